// Stand-in for libGDX's AssetManager (stubs/): queued loading of atlases, textures, music and sounds.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

/** load() queues an asset, each update() loads one, get() returns a loaded one. */
public class AssetManager {

    private final ArrayDeque<Object[]> queue = new ArrayDeque<>();
    private final Map<String, Object> loaded = new HashMap<>();

    public <T> void load(String fileName, Class<T> type) {
        queue.add(new Object[] {fileName, type});
    }

    /** Loads the next queued asset; true once nothing is left to load. */
    public boolean update() {
        Object[] next = queue.poll();
        if (next != null) {
            String fileName = (String) next[0];
            loaded.put(fileName, create(fileName, (Class<?>) next[1]));
        }
        return queue.isEmpty();
    }

    public <T> T get(String fileName, Class<T> type) {
        Object asset = loaded.get(fileName);
        if (asset == null) {
            throw new RuntimeException("Asset not loaded: " + fileName);
        }
        return type.cast(asset);
    }

    private static Object create(String fileName, Class<?> type) {
        FileHandle file = Gdx.files.internal(fileName);
        if (!file.exists()) {
            throw new RuntimeException("Couldn't load dependencies of asset: " + fileName + " (file not found)");
        }
        if (type == TextureAtlas.class) {
            return new TextureAtlas(file);
        }
        if (type == Texture.class) {
            return new Texture(file);
        }
        if (type == Music.class) {
            return new Music(file);
        }
        if (type == Sound.class) {
            return new Sound(file);
        }
        throw new RuntimeException("No loader for type: " + type.getSimpleName());
    }
}
