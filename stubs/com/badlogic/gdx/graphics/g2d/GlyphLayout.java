// Stand-in for libGDX's GlyphLayout (stubs/): the size of a text in a BitmapFont, with word wrap.
package com.badlogic.gdx.graphics.g2d;

import java.util.ArrayList;
import java.util.List;

/**
 * Breaks a text into lines at its newlines and, given a wrap width, between words. width is the
 * widest line; height is the cap height of the first line plus a line height for each one after it.
 */
public class GlyphLayout {

    public float width, height;

    /** Measures the text; a wrap width of 0 keeps each paragraph on one line. */
    public GlyphLayout measure(BitmapFont font, CharSequence text, float wrapWidth) {
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.toString().split("\n", -1)) {
            String line = "";
            for (String word : paragraph.split(" ", -1)) {
                String longer = line.isEmpty() ? word : line + " " + word;
                if (wrapWidth > 0 && !line.isEmpty() && font.textWidth(longer) > wrapWidth) {
                    lines.add(line);
                    line = word;
                } else {
                    line = longer;
                }
            }
            lines.add(line);
        }
        width = 0;
        for (String line : lines) {
            width = Math.max(width, font.textWidth(line));
        }
        height = font.getCapHeight() + (lines.size() - 1) * font.getLineHeight();
        return this;
    }
}
