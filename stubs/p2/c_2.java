// Stand-in for the renamed Interpolation (stubs/): the type name p2.c_2 and its one constant `a`.
// Which curve `a` is was not identified; it stands as Interpolation.fade (same end points).
package p2;

import com.badlogic.gdx.math.Interpolation;

public abstract class c_2 extends Interpolation {
    public static final c_2 a = new c_2() {
        @Override
        public float apply(float t) {
            return fade.apply(t);
        }
    };
}
