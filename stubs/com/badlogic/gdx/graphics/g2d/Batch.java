// Stand-in for libGDX's Batch (stubs/): the calls the stage and images make on it; nothing is drawn.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public interface Batch {

    void begin();

    void end();

    void draw(TextureRegion region, float x, float y, float width, float height);

    void setProjectionMatrix(Matrix4 projection);
}
