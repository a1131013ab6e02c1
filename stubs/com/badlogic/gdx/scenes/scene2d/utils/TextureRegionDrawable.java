// Stand-in for libGDX's TextureRegionDrawable (stubs/): a texture region whose minimum size is the
// region's pixel size.
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TextureRegionDrawable implements Drawable {
    private TextureRegion region;

    public TextureRegionDrawable(TextureRegion region) {
        this.region = region;
    }

    @Override
    public void draw(Batch batch, float x, float y, float width, float height) {
        batch.draw(region, x, y, width, height);
    }

    @Override
    public float getMinWidth() {
        return region == null ? 0 : region.getRegionWidth();
    }

    @Override
    public float getMinHeight() {
        return region == null ? 0 : region.getRegionHeight();
    }
}
