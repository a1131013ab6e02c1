// Stand-in for libGDX's Align (stubs/): the alignment flags Label uses, as an int.
package com.badlogic.gdx.utils;

public class Align {
    public static final int center = 1 << 0;
    public static final int top = 1 << 1;
    public static final int left = 1 << 3;
}
