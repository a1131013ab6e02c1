// Stand-in for the renamed Image (stubs/): built from a Drawable under its renamed name v2.e_2.
package u2;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class d_2 extends Image {
    public d_2(v2.e_2 drawable) {
        super((Drawable) drawable);
    }
}
