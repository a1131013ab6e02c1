// Stand-in for libGDX's Drawable (stubs/): something with a minimum size that can draw itself into a
// rectangle.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.Batch;

public interface Drawable {
    void draw(Batch batch, float x, float y, float width, float height);

    float getMinWidth();

    float getMinHeight();
}
