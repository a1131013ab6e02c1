// Stand-in for libGDX's Batch (stubs/): the drawing calls actors make; nothing is drawn.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

/** Collects draw calls between begin() and end(). */
public interface Batch {

    void begin();

    void end();

    void draw(TextureRegion region, float x, float y, float width, float height);

    void setProjectionMatrix(Matrix4 projection);
}
