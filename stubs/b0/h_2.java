// Stand-in for the renamed Actions (stubs/): the renamed static factories as one-line delegates.
package b0;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class h_2 {
    /** moveTo(x, y) */
    public static Action m(float x, float y) { return Actions.moveTo(x, y); }

    /** moveTo(x, y, duration) */
    public static Action n(float x, float y, float duration) { return Actions.moveTo(x, y, duration); }

    /** moveTo(x, y, duration, interpolation) */
    public static Action o(float x, float y, float duration, p2.c_2 interpolation) { return Actions.moveTo(x, y, duration, interpolation); }

    /** rotateBy */
    public static Action p(float amount) { return Actions.rotateBy(amount); }

    /** alpha */
    public static Action b(float alpha) { return Actions.alpha(alpha); }

    /** fadeIn */
    public static Action j(float duration) { return Actions.fadeIn(duration); }

    /** fadeOut */
    public static Action k(float duration) { return Actions.fadeOut(duration); }

    /** delay */
    public static t2.b_2 i(float duration) { return new t2.b_2(duration); }

    /** sequence(first, second) */
    public static Action q(Action first, Action second) { return Actions.sequence(first, second); }
}
