// Stand-in for libGDX's TextureAtlas (stubs/): named regions read from a libGDX text .atlas file.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Regions of the pages named in a .atlas file. Both layouts are read: the older one (page name
 * after a blank line, "xy:" and "size:" per region) and the newer one ("bounds:").
 */
public class TextureAtlas {

    /** A named region of an atlas page. */
    public static class AtlasRegion extends TextureRegion {

        public final String name;
        public int index = -1;
        public boolean rotate;

        public AtlasRegion(Texture texture, String name) {
            this.texture = texture;
            this.name = name;
        }
    }

    private final List<AtlasRegion> regions = new ArrayList<>();

    public TextureAtlas(FileHandle packFile) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(packFile.read(),
                StandardCharsets.UTF_8))) {
            Texture page = null;
            AtlasRegion region = null;
            boolean newPage = true;
            for (String line; (line = reader.readLine()) != null; ) {
                String text = line.trim();
                if (text.isEmpty()) {
                    newPage = true;
                    region = null;
                    continue;
                }
                int colon = text.indexOf(':');
                if (colon < 0) {
                    if (newPage) {
                        page = new Texture(packFile.sibling(text));
                    } else {
                        region = new AtlasRegion(page, text);
                        regions.add(region);
                    }
                    newPage = false;
                    continue;
                }
                newPage = false;
                if (region == null) {
                    continue; // page settings: size, format, filter, repeat
                }
                String key = text.substring(0, colon).trim();
                String[] values = text.substring(colon + 1).trim().split("\\s*,\\s*");
                switch (key) {
                    case "xy":
                        region.regionX = Integer.parseInt(values[0]);
                        region.regionY = Integer.parseInt(values[1]);
                        break;
                    case "size":
                        region.regionWidth = Integer.parseInt(values[0]);
                        region.regionHeight = Integer.parseInt(values[1]);
                        break;
                    case "bounds":
                        region.regionX = Integer.parseInt(values[0]);
                        region.regionY = Integer.parseInt(values[1]);
                        region.regionWidth = Integer.parseInt(values[2]);
                        region.regionHeight = Integer.parseInt(values[3]);
                        break;
                    case "rotate":
                        region.rotate = "true".equals(values[0]);
                        break;
                    case "index":
                        region.index = Integer.parseInt(values[0]);
                        break;
                    default:
                        break;
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("Error reading texture atlas file: " + packFile, e);
        }
    }

    public List<AtlasRegion> getRegions() {
        return regions;
    }
}
