// Stand-in for libGDX's FreeTypeFontGenerator (stubs/): builds BitmapFonts from a .ttf through java.awt.
package com.badlogic.gdx.graphics.g2d.freetype;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;

/** Reads a TrueType file; generateFont derives it at the parameter's pixel size. */
public class FreeTypeFontGenerator {

    /** Settings for one generated font; only size is used, the rest is set by the game and not needed here. */
    public static class FreeTypeFontParameter {

        public int size;
        public int minFilter;
        public int magFilter;
        public Color color;
        public String characters;
    }

    private final Font font;

    public FreeTypeFontGenerator(FileHandle fontFile) {
        try (InputStream in = fontFile.read()) {
            font = Font.createFont(Font.TRUETYPE_FONT, in);
        } catch (IOException | FontFormatException e) {
            throw new RuntimeException("The font " + fontFile.path() + " could not be read", e);
        }
    }

    public BitmapFont generateFont(FreeTypeFontParameter parameter) {
        return new BitmapFont(font.deriveFont((float) parameter.size));
    }

    /** Nothing to release: the java.awt font is garbage collected, and fonts already generated stay usable. */
    public void dispose() {
    }
}
