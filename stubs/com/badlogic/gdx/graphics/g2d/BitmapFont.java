// Stand-in for libGDX's BitmapFont (stubs/): a font measured with java.awt metrics of its .ttf; draws nothing.
package com.badlogic.gdx.graphics.g2d;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * A font at one pixel size. Text widths and the line metrics come from java.awt (works headless);
 * the renamed data field e (from c2.b_2) holds the line height.
 */
public class BitmapFont extends c2.b_2 {

    private static final Graphics2D GRAPHICS = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();

    private final FontMetrics metrics;
    private final float capHeight;

    public BitmapFont(Font awtFont) {
        metrics = GRAPHICS.getFontMetrics(awtFont);
        capHeight = (float) awtFont.createGlyphVector(GRAPHICS.getFontRenderContext(), "H").getVisualBounds().getHeight();
        e = new c2.b_2.a_2();
        e.m = metrics.getHeight();
    }

    public float getLineHeight() {
        return e.m;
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
}
