// Stand-in for libGDX's TextureRegion (stubs/): a rectangle of a Texture.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

/** A rectangle of a texture, in texels (y down from the image's top). */
public class TextureRegion {

    protected Texture texture;
    protected int regionX, regionY, regionWidth, regionHeight;

    public TextureRegion() {
    }

    public Texture getTexture() {
        return texture;
    }

    public int getRegionWidth() {
        return regionWidth;
    }

    public int getRegionHeight() {
        return regionHeight;
    }
}
