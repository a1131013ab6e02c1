// Stand-in for libGDX's I18NBundle (stubs/): localized strings from <base>_<lang>.properties files.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.files.FileHandle;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;

/**
 * Strings for one locale. Lookup falls back along base_lang_COUNTRY_variant, base_lang_COUNTRY,
 * base_lang and base; a key found in none of them throws MissingResourceException.
 */
public class I18NBundle {

    private final Properties properties;
    private final I18NBundle parent;
    private final Locale locale;

    private I18NBundle(Properties properties, I18NBundle parent, Locale locale) {
        this.properties = properties;
        this.parent = parent;
        this.locale = locale;
    }

    /** Loads the bundle chain for the locale; the base file must exist. */
    public static I18NBundle createBundle(FileHandle baseFile, Locale locale, String encoding) {
        I18NBundle bundle = load(baseFile.sibling(baseFile.name() + ".properties"), encoding, null, Locale.ROOT);
        if (bundle == null) {
            throw new MissingResourceException("Can't find bundle for base file handle " + baseFile.path()
                    + ", locale " + locale, baseFile + "_" + locale, "");
        }
        String suffix = "";
        String[] parts = {locale.getLanguage(), locale.getCountry(), locale.getVariant()};
        for (String part : parts) {
            if (part.isEmpty()) {
                break;
            }
            suffix += "_" + part;
            I18NBundle child = load(baseFile.sibling(baseFile.name() + suffix + ".properties"), encoding, bundle,
                    locale);
            if (child != null) {
                bundle = child;
            }
        }
        return bundle;
    }

    private static I18NBundle load(FileHandle file, String encoding, I18NBundle parent, Locale locale) {
        if (!file.exists()) {
            return null;
        }
        Properties properties = new Properties();
        try (Reader reader = new InputStreamReader(file.read(), encoding)) {
            properties.load(reader);
        } catch (IOException e) {
            throw new RuntimeException("Error reading " + file, e);
        }
        return new I18NBundle(properties, parent, locale);
    }

    /** The string for the key, from this locale or the nearest fallback. */
    public String get(String key) {
        for (I18NBundle bundle = this; bundle != null; bundle = bundle.parent) {
            String value = bundle.properties.getProperty(key);
            if (value != null) {
                return value;
            }
        }
        throw new MissingResourceException("Can't find bundle key " + key, getClass().getName(), key);
    }
}
