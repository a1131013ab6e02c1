// Stand-in for libGDX's Skin (stubs/): drawables looked up by atlas region name.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.HashMap;
import java.util.Map;

/** Named regions (from atlases) and the drawables made from them, one per name. */
public class Skin {

    private final Map<String, TextureRegion> regions = new HashMap<>();
    private final Map<String, Drawable> drawables = new HashMap<>();

    /** Adds every region of the atlas under its name. */
    public void addRegions(TextureAtlas atlas) {
        for (TextureAtlas.AtlasRegion region : atlas.getRegions()) {
            regions.put(region.name, region);
        }
    }

    /** The drawable for the region of this name; the same object on every call. */
    public Drawable getDrawable(String name) {
        return drawables.computeIfAbsent(name, key -> new TextureRegionDrawable(regions.get(key)));
    }
}
