// Stand-in for libGDX's AndroidPreferences (stubs/): Preferences over an Android SharedPreferences file.
package com.badlogic.gdx.backends.android;

import android.content.SharedPreferences;

import com.badlogic.gdx.Preferences;

/**
 * Preferences stored in SharedPreferences. Reads go to sharedPrefs;
 * puts go to editor (made by edit()) and are committed by flush().
 */
public class AndroidPreferences implements Preferences {

    public final SharedPreferences sharedPrefs;
    public SharedPreferences.Editor editor;

    public AndroidPreferences(SharedPreferences preferences) {
        this.sharedPrefs = preferences;
    }

    /** Creates the editor if there is none yet. */
    public void edit() {
        if (editor == null) {
            editor = sharedPrefs.edit();
        }
    }

    /** Commits the pending puts. */
    @Override
    public void flush() {
        if (editor != null) {
            editor.commit();
            editor = null;
        }
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return sharedPrefs.getBoolean(key, defValue);
    }

    @Override
    public String getString(String key, String defValue) {
        return sharedPrefs.getString(key, defValue);
    }

    @Override
    public Preferences putInteger(String key, int value) {
        edit();
        editor.putInt(key, value);
        return this;
    }
}
