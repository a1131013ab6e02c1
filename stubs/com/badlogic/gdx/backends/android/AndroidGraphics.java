// Stand-in for libGDX's AndroidGraphics (stubs/): the game view's size and the frame time.
package com.badlogic.gdx.backends.android;

/**
 * Size of the game's view in pixels and the last frame's delta. width/height and the inherited
 * obfuscated b/c are always set together by setSize.
 */
public class AndroidGraphics extends y1.j_2 {

    public int width;
    public int height;
    protected float deltaTime;

    /** Sets width/height and their mirrors b/c. */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        this.b = width;
        this.c = height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public float getDeltaTime() {
        return deltaTime;
    }
}
