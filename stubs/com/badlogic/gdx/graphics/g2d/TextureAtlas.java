// Stand-in for libGDX's TextureAtlas (stubs/): named regions and their sizes, read from a text .atlas file.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The regions of a .atlas file. A page starts with its image's name after a blank line, then its own
 * settings; each region is a name followed by indented "key: values" lines, of which only size is kept.
 */
public class TextureAtlas {

    /** A named region of an atlas page. */
    public static class AtlasRegion extends TextureRegion {

        public final String name;

        public AtlasRegion(String name) {
            this.name = name;
        }
    }

    private final List<AtlasRegion> regions = new ArrayList<>();

    public TextureAtlas(FileHandle packFile) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(packFile.read(),
                StandardCharsets.UTF_8))) {
            boolean pageName = true;
            AtlasRegion region = null;
            for (String line; (line = reader.readLine()) != null; ) {
                String text = line.trim();
                if (text.isEmpty()) {
                    pageName = true;
                    region = null;
                } else if (!text.contains(":")) {
                    if (!pageName) {
                        region = new AtlasRegion(text);
                        regions.add(region);
                    }
                    pageName = false;
                } else if (region != null && text.startsWith("size:")) {
                    String[] size = text.substring("size:".length()).split(",");
                    region.regionWidth = Integer.parseInt(size[0].trim());
                    region.regionHeight = Integer.parseInt(size[1].trim());
                }
            }
        } catch (IOException e) {
            throw new RuntimeException("The atlas " + packFile.path() + " could not be read", e);
        }
    }

    public List<AtlasRegion> getRegions() {
        return regions;
    }
}
