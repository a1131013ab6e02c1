// Stand-in for libGDX's AssetManager (stubs/): queued loading of the atlas, music and sounds.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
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
        return type.cast(loaded.get(fileName));
    }

    /** An atlas is read; music and sounds only need their file to be there. */
    private static Object create(String fileName, Class<?> type) {
        FileHandle file = Gdx.files.internal(fileName);
        if (!file.exists()) {
            throw new RuntimeException("The asset " + fileName + " is queued but the app does not ship it");
        }
        if (type == TextureAtlas.class) {
            return new TextureAtlas(file);
        }
        return type == Music.class ? new Music() : new Sound();
    }
}
