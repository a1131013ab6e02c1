// Stand-in for libGDX's FileHandle (stubs/): a packaged file, read from the Android assets.
package com.badlogic.gdx.files;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A path in the app's assets (Android's AssetManager). Without an AssetManager the path is read
 * from the file system.
 */
public class FileHandle {

    protected final String path;
    protected final android.content.res.AssetManager assets;

    public FileHandle(String path, android.content.res.AssetManager assets) {
        this.path = path.replace('\\', '/');
        this.assets = assets;
    }

    public String path() {
        return path;
    }

    public String name() {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    public FileHandle parent() {
        int slash = path.lastIndexOf('/');
        return new FileHandle(slash < 0 ? "" : path.substring(0, slash), assets);
    }

    public FileHandle child(String name) {
        return new FileHandle(path.isEmpty() ? name : path + "/" + name, assets);
    }

    public FileHandle sibling(String name) {
        return parent().child(name);
    }

    public InputStream read() {
        try {
            return assets != null ? assets.open(path) : new FileInputStream(path);
        } catch (IOException e) {
            throw new RuntimeException("Error reading file: " + path, e);
        }
    }

    public boolean exists() {
        try (InputStream in = assets != null ? assets.open(path) : new FileInputStream(path)) {
            return true;
        } catch (FileNotFoundException e) {
            return false;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public String toString() {
        return path;
    }
}
