// Stand-in for libGDX's Preferences (stubs/): a key-value store that persists on flush().
package com.badlogic.gdx;

/** Key-value settings; put calls are kept until flush() writes them. */
public interface Preferences {

    boolean getBoolean(String key, boolean defValue);

    int getInteger(String key, int defValue);

    long getLong(String key, long defValue);

    float getFloat(String key, float defValue);

    String getString(String key, String defValue);

    boolean contains(String key);

    Preferences putBoolean(String key, boolean value);

    Preferences putInteger(String key, int value);

    Preferences putLong(String key, long value);

    Preferences putFloat(String key, float value);

    Preferences putString(String key, String value);

    void flush();
}
