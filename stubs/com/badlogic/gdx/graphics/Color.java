// Stand-in for libGDX's Color (stubs/): a mutable RGBA colour.
package com.badlogic.gdx.graphics;

/**
 * A mutable RGBA colour, components 0..1.
 */
public class Color {

    public static final Color WHITE = new Color(1f, 1f, 1f, 1f);
    public static final Color BLACK = new Color(0f, 0f, 0f, 1f);

    public float r, g, b, a;

    public Color(float r, float g, float b, float a) {
        set(r, g, b, a);
    }

    public Color set(Color color) {
        return set(color.r, color.g, color.b, color.a);
    }

    /**
     * Components are stored as given, without clamping, unlike libGDX, whose set clamps each one
     * to 0..1.
     */
    public Color set(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Color)) {
            return false;
        }
        Color c = (Color) o;
        return r == c.r && g == c.g && b == c.b && a == c.a;
    }

    @Override
    public int hashCode() {
        return java.util.Arrays.hashCode(new float[] {r, g, b, a});
    }

    /** RRGGBBAA in hex, as libGDX prints it. */
    @Override
    public String toString() {
        int bits = ((int) (255 * r) << 24) | ((int) (255 * g) << 16) | ((int) (255 * b) << 8) | (int) (255 * a);
        return String.format("%08x", bits);
    }
}
