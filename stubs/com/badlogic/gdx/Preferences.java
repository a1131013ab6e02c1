// Stand-in for libGDX's Preferences (stubs/): a key-value store that persists on flush().
package com.badlogic.gdx;

/** Key-value settings; put calls are kept until flush() writes them. */
public interface Preferences {

    boolean getBoolean(String key, boolean defValue);

    String getString(String key, String defValue);

    Preferences putInteger(String key, int value);

    void flush();
}
