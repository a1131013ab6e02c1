// Stand-in for the renamed Actor (stubs/): the superclass of libGDX's Actor holding only the renamed
// members. Fields j/k/l/m/h mirror x/y/width/height/visible (Actor keeps them in step) and s is the very
// same Color object as Actor.color; the methods are one-line delegates.
package s2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;

public abstract class b_2 {
    public float j, k, l, m;
    public boolean h = true;
    public final Color s = new Color(1f, 1f, 1f, 1f);

    /** setPosition */
    public void z(float x, float y) { ((Actor) this).setPosition(x, y); }

    /** setBounds */
    public void w(float x, float y, float width, float height) { ((Actor) this).setBounds(x, y, width, height); }

    /** setSize */
    public void A(float width, float height) { ((Actor) this).setSize(width, height); }

    /** addAction */
    public void k(Action action) { ((Actor) this).addAction(action); }

    /** addListener */
    public boolean l(EventListener listener) { return ((Actor) this).addListener(listener); }
}
