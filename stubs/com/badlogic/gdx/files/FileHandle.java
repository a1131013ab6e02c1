// Stand-in for libGDX's FileHandle (stubs/): a packaged file, read from the Android assets.
package com.badlogic.gdx.files;

import java.io.IOException;
import java.io.InputStream;

/** A path in the app's assets (Android's AssetManager). */
public class FileHandle {

    protected final String path;
    protected final android.content.res.AssetManager assets;

    public FileHandle(String path, android.content.res.AssetManager assets) {
        this.path = path;
        this.assets = assets;
    }

    public String path() {
        return path;
    }

    public InputStream read() {
        try {
            return assets.open(path);
        } catch (IOException e) {
            throw new RuntimeException("The app has no asset " + path, e);
        }
    }

    /** Whether the app ships this asset. */
    public boolean exists() {
        try (InputStream in = assets.open(path)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
