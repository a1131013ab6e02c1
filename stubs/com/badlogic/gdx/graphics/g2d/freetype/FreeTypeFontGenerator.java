// Stand-in for libGDX's FreeTypeFontGenerator (stubs/): builds BitmapFonts from a .ttf through java.awt.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;

/** Reads a TrueType file; generateFont (obfuscated g) derives it at the parameter's pixel size. */
public class FreeTypeFontGenerator {

    /** Settings for one generated font; h and g are the obfuscated min and mag filters (ints). */
    public static class FreeTypeFontParameter {

        public int size = 16;
        /** Obfuscated minFilter (1 Nearest, 2 Linear). */
        public int h = 1;
        /** Obfuscated magFilter (1 Nearest, 2 Linear). */
        public int g = 1;
        public Color color = Color.WHITE;
        public String characters;
        public boolean flip;
    }

    private final Font font;

    public FreeTypeFontGenerator(FileHandle fontFile) {
        try (InputStream in = fontFile.read()) {
            font = Font.createFont(Font.TRUETYPE_FONT, in);
        } catch (IOException | FontFormatException e) {
            throw new RuntimeException("Couldn't load font: " + fontFile, e);
        }
    }

    public BitmapFont generateFont(FreeTypeFontParameter parameter) {
        return new BitmapFont(font.deriveFont((float) parameter.size), parameter.color, parameter.flip);
    }

    /** Obfuscated form of generateFont. */
    public BitmapFont g(FreeTypeFontParameter parameter) {
        return generateFont(parameter);
    }
}
