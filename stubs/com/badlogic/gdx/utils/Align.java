// Stand-in for libGDX's Align (stubs/): the alignment flag Label uses, as an int.
package com.badlogic.gdx.utils;

public class Align {
    public static final int left = 1 << 3;
}
