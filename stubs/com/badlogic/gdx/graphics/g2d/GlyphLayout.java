// Stand-in for libGDX's GlyphLayout (stubs/): the size of a text in a BitmapFont, with word wrap.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays a text out in lines: explicit newlines, and word wrap at targetWidth when asked. width is
 * the widest line; height is capHeight plus one lineHeight per further line, as in libGDX.
 */
public class GlyphLayout {

    public float width, height;
    public final List<String> lines = new ArrayList<>();

    public GlyphLayout() {
    }

    public void setText(BitmapFont font, CharSequence text) {
        setText(font, text, font.getColor(), 0f, 8, false);
    }

    public void setText(BitmapFont font, CharSequence text, Color color, float targetWidth, int halign,
            boolean wrap) {
        lines.clear();
        for (String paragraph : text.toString().split("\n", -1)) {
            if (!wrap || targetWidth <= 0f) {
                lines.add(paragraph);
                continue;
            }
            String line = "";
            for (String word : paragraph.split(" ", -1)) {
                String longer = line.isEmpty() ? word : line + " " + word;
                if (!line.isEmpty() && font.textWidth(longer) > targetWidth) {
                    lines.add(line);
                    line = word;
                } else {
                    line = longer;
                }
            }
            lines.add(line);
        }
        width = 0f;
        for (String line : lines) {
            width = Math.max(width, font.textWidth(line));
        }
        height = font.getCapHeight() + (lines.size() - 1) * Math.abs(font.getLineHeight());
    }
}
