// Stand-in for the renamed DelayAction (stubs/): what b0.h_2.i returns; no members of its own.
package t2;

import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;

public class b_2 extends DelayAction {
    public b_2(float duration) {
        super(duration);
    }
}
