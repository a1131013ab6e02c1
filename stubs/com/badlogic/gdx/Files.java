// Stand-in for libGDX's Files (stubs/): access to the app's packaged files.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

/** Packaged (internal) files: the Android assets. */
public interface Files {

    FileHandle internal(String path);
}
