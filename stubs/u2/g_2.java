// Stand-in for the renamed Label (stubs/): H = setAlignment, g = invalidateHierarchy, and a_2 = the
// LabelStyle whose renamed fields a (font) and b (fontColor) are copied to font/fontColor when the style
// is given to a label.
package u2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class g_2 extends Label {
    public g_2(CharSequence text, a_2 style) {
        super(text, style.resolve());
    }

    /** setAlignment */
    public void H(int alignment) { setAlignment(alignment); }

    /** invalidateHierarchy */
    public void g() { invalidateHierarchy(); }

    /**
     * Stand-in for the renamed LabelStyle: a = font, b = fontColor.
     */
    public static class a_2 extends Label.LabelStyle {
        public c2.b_2 a;
        public Color b;

        /**
         * Copies the renamed fields, where set, to the real ones.
         */
        a_2 resolve() {
            if (a != null) {
                font = (BitmapFont) a;
            }
            if (b != null) {
                fontColor = b;
            }
            return this;
        }
    }
}
