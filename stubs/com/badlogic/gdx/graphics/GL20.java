// Stand-in for libGDX's GL20 (stubs/): the two GL calls the game makes through Gdx.gl.
package com.badlogic.gdx.graphics;

/** OpenGL ES 2.0 calls used by the game. */
public interface GL20 {

    int GL_COLOR_BUFFER_BIT = 0x00004000;

    void glClearColor(float red, float green, float blue, float alpha);

    void glClear(int mask);
}
