// Stand-in for libGDX's Interpolation (stubs/): an easing curve mapping progress 0..1 to 0..1.
package com.badlogic.gdx.math;

public abstract class Interpolation {
    /**
     * Smoothstep-like ease in and out.
     */
    public static final Interpolation fade = new Interpolation() {
        @Override
        public float apply(float a) {
            return a * a * a * (a * (a * 6 - 15) + 10);
        }
    };

    public abstract float apply(float a);
}
