// Stand-in for the renamed Group (stubs/): E = addActor, y = setHeight, as one-line delegates.
package s2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class e_2 extends Group {
    /** addActor */
    public void E(b_2 actor) { addActor((Actor) actor); }

    /** setHeight */
    public void y(float height) { setHeight(height); }
}
