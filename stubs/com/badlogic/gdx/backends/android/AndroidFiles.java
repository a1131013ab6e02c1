// Stand-in for libGDX's AndroidFiles (stubs/): internal files are the APK's assets.
package com.badlogic.gdx.backends.android;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.files.FileHandle;

/** Files of the app: internal paths are read with the context's AssetManager. */
public class AndroidFiles implements Files {

    protected final android.content.res.AssetManager assets;

    public AndroidFiles(android.content.res.AssetManager assets) {
        this.assets = assets;
    }

    @Override
    public FileHandle internal(String path) {
        return new FileHandle(path, assets);
    }
}
