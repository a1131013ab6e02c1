// Stand-in for libGDX's Drawable (stubs/): something with a minimum size that can draw itself into a
// rectangle. It extends the renamed v2.e_2 so a Drawable passes for either name.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.Batch;

public interface Drawable extends v2.e_2 {
    void draw(Batch batch, float x, float y, float width, float height);

    float getMinWidth();

    float getMinHeight();
}
