// Stand-in for libGDX's Gdx (stubs/): the static holders the backend fills in initialize().
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL20;

/**
 * Global access to the running application, graphics, input, files and GL, set by
 * AndroidApplication.initialize.
 */
public class Gdx {

    public static Application app;
    public static Graphics graphics;
    public static Input input;
    public static Files files;
    public static GL20 gl;
}
