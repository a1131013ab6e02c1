// Stand-in for libGDX's TextureRegion (stubs/): the pixel size of a part of a texture.
package com.badlogic.gdx.graphics.g2d;

public class TextureRegion {

    protected int regionWidth, regionHeight;

    public int getRegionWidth() {
        return regionWidth;
    }

    public int getRegionHeight() {
        return regionHeight;
    }
}
