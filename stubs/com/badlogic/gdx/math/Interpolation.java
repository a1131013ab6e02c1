// Stand-in for libGDX's Interpolation (stubs/): an easing curve mapping progress 0..1 to 0..1.
package com.badlogic.gdx.math;

public abstract class Interpolation {
    /**
     * Starts and ends slowly (smoothstep).
     */
    public static final Interpolation fade = new Interpolation() {
        @Override
        public float apply(float a) {
            return a * a * (3 - 2 * a);
        }
    };

    public abstract float apply(float a);
}
