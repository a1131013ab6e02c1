// Stand-in for libGDX's BitmapFont (stubs/): a font measured with java.awt metrics of its .ttf; draws nothing.
package com.badlogic.gdx.graphics.g2d;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * A font at one pixel size. Text widths and the line metrics come from java.awt (works headless);
 * its data holds the line height.
 */
public class BitmapFont {

    private static final Graphics2D GRAPHICS = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();

    private final FontMetrics metrics;
    private final float capHeight;
    private final BitmapFontData data = new BitmapFontData();

    public BitmapFont(Font awtFont) {
        metrics = GRAPHICS.getFontMetrics(awtFont);
        capHeight = (float) awtFont.createGlyphVector(GRAPHICS.getFontRenderContext(), "H").getVisualBounds().getHeight();
        data.lineHeight = metrics.getHeight();
    }

    public BitmapFontData getData() {
        return data;
    }

    public float getLineHeight() {
        return data.lineHeight;
    }

    /** The height of a capital letter. */
    public float getCapHeight() {
        return capHeight;
    }

    /** How far the font reaches below the baseline, as a negative number. */
    public float getDescent() {
        return -metrics.getDescent();
    }

    /** Advance width of the text in pixels. */
    public float textWidth(CharSequence text) {
        return metrics.stringWidth(text.toString());
    }

    /**
     * The font's line metrics. The game sets lineHeight and down itself; the stand-in reads lineHeight.
     */
    public static class BitmapFontData {

        public float scaleY = 1f;
        public float lineHeight;
        public float down;
        public boolean flipped;
    }
}
