// Stand-in for libGDX's I18NBundle (stubs/): the game's strings from <base>.properties.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Locale;
import java.util.Properties;

/** The strings of the one properties file the game ships; every locale reads it. */
public class I18NBundle {

    private final Properties properties = new Properties();

    public static I18NBundle createBundle(FileHandle baseFile, Locale locale, String encoding) {
        I18NBundle bundle = new I18NBundle();
        FileHandle file = Gdx.files.internal(baseFile.path() + ".properties");
        try (Reader reader = new InputStreamReader(file.read(), encoding)) {
            bundle.properties.load(reader);
        } catch (IOException e) {
            throw new RuntimeException("The strings in " + file.path() + " could not be read", e);
        }
        return bundle;
    }

    /** The string under the key, or null when the file has none. */
    public String get(String key) {
        return properties.getProperty(key);
    }
}
