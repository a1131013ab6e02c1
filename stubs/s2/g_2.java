// Stand-in for the renamed ClickListener (stubs/): d = touchDown and f = touchUp, as one-line delegates
// both ways, so overriding either name works.
package s2;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class g_2 extends ClickListener {
    /** touchDown */
    public boolean d(f_2 event, float x, float y, int pointer, int button) { return super.touchDown(event, x, y, pointer, button); }

    /** touchUp */
    public void f(f_2 event, float x, float y, int pointer, int button) { super.touchUp(event, x, y, pointer, button); }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) { return d((f_2) event, x, y, pointer, button); }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) { f((f_2) event, x, y, pointer, button); }
}
