// Stand-in for libGDX's AndroidGraphics (stubs/): the game view's size and the frame time.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Graphics;

/**
 * Size of the game's view in pixels and the last frame's delta.
 */
public class AndroidGraphics implements Graphics {

    public int width;
    public int height;
    protected float deltaTime;

    /** Sets width/height. */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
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
