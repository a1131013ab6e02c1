// Stand-in for libGDX's BitmapFont (stubs/): a font measured with java.awt metrics of its .ttf; draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.image.BufferedImage;

/**
 * A font at one pixel size. Text widths and the line metrics come from java.awt (works headless);
 * the obfuscated data field e (from c2.b_2) is the one BitmapFontData.
 */
public class BitmapFont extends c2.b_2 {

    /** Font metrics: line height and down live in the obfuscated fields m and q of c2.b_2.a_2. */
    public static class BitmapFontData extends c2.b_2.a_2 {

        public float scaleX = 1f;
        public float capHeight, ascent, descent;

        /** Sets lineHeight (scaled) and down (negative unless flipped). */
        @Override
        public void setLineHeight(float height) {
            m = height * s;
            q = h ? m : -m;
        }
    }

    private static final Graphics2D GRAPHICS = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();

    public final Font awtFont;
    private final FontMetrics metrics;
    private final Color color = new Color(1f, 1f, 1f, 1f);

    public BitmapFont(Font awtFont, Color color, boolean flip) {
        this.awtFont = awtFont;
        this.metrics = GRAPHICS.getFontMetrics(awtFont);
        this.color.set(color);
        BitmapFontData data = new BitmapFontData();
        e = data;
        FontRenderContext context = GRAPHICS.getFontRenderContext();
        data.h = flip;
        data.capHeight = (float) awtFont.createGlyphVector(context, "H").getVisualBounds().getHeight();
        data.ascent = metrics.getAscent() - data.capHeight;
        data.descent = -metrics.getDescent();
        data.m = metrics.getHeight();
        data.q = flip ? data.m : -data.m;
    }

    public BitmapFontData getData() {
        return (BitmapFontData) e;
    }

    public float getLineHeight() {
        return e.m;
    }

    public float getCapHeight() {
        return getData().capHeight;
    }

    /** Negative, as in libGDX. */
    public float getDescent() {
        return getData().descent;
    }

    public Color getColor() {
        return color;
    }

    /** Advance width of the text in pixels, at the font's x scale. */
    public float textWidth(CharSequence text) {
        return metrics.stringWidth(text.toString()) * getData().scaleX;
    }
}
