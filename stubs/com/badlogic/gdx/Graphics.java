// Stand-in for libGDX's Graphics (stubs/): the view's size and the frame time.
package com.badlogic.gdx;

/** Size of the game's view in pixels and the time the last frame took. */
public interface Graphics {

    int getWidth();

    int getHeight();

    /** Seconds since the previous frame. */
    float getDeltaTime();
}
