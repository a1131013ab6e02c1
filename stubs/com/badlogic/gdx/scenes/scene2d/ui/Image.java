// Stand-in for libGDX's Image (stubs/): shows a drawable stretched over its bounds; its size starts as
// the drawable's minimum size (a texture's pixel size for Image(Texture)).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class Image extends Widget {
    private Drawable drawable;

    public Image(Drawable drawable) {
        this.drawable = drawable;
        setSize(getPrefWidth(), getPrefHeight());
    }

    public Image(final Texture texture) {
        this(new Drawable() {
            @Override
            public void draw(Batch batch, float x, float y, float width, float height) {
            }

            @Override
            public float getMinWidth() {
                return texture.getWidth();
            }

            @Override
            public float getMinHeight() {
                return texture.getHeight();
            }
        });
    }

    public float getPrefWidth() {
        return drawable == null ? 0 : drawable.getMinWidth();
    }

    public float getPrefHeight() {
        return drawable == null ? 0 : drawable.getMinHeight();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        if (drawable != null) {
            drawable.draw(batch, x, y, width * scaleX, height * scaleY);
        }
    }
}
