// Stand-in for libGDX's Label (stubs/): text in a LabelStyle's font. Its size starts as the text's
// measured size (GlyphLayout on the style's font); wrap measures the text at the label's width.
// Nothing is drawn.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;

public class Label extends Widget {
    private LabelStyle style;
    private final StringBuilder text = new StringBuilder();
    private final GlyphLayout layout = new GlyphLayout();
    private int labelAlign = Align.left;
    private boolean wrap;

    public Label(CharSequence text, LabelStyle style) {
        if (text != null) {
            this.text.append(text);
        }
        setStyle(style);
        if (text != null && text.length() > 0) {
            setSize(getPrefWidth(), getPrefHeight());
        }
    }

    public void setStyle(LabelStyle style) {
        if (style == null) {
            throw new IllegalArgumentException("style cannot be null.");
        }
        if (style.font == null) {
            throw new IllegalArgumentException("Missing LabelStyle font.");
        }
        this.style = style;
        invalidateHierarchy();
    }

    public LabelStyle getStyle() {
        return style;
    }

    public void setText(CharSequence newText) {
        if (newText == null) {
            newText = "";
        }
        if (text.toString().contentEquals(newText)) {
            return;
        }
        text.setLength(0);
        text.append(newText);
        invalidateHierarchy();
    }

    public CharSequence getText() {
        return text;
    }

    public void setAlignment(int alignment) {
        labelAlign = alignment;
    }

    public void setWrap(boolean wrap) {
        this.wrap = wrap;
        invalidateHierarchy();
    }

    /**
     * Measures the text: on one line, or wrapped at the label's width.
     */
    private GlyphLayout measure() {
        BitmapFont font = style.font;
        Color fontColor = style.fontColor != null ? style.fontColor : color;
        if (wrap) {
            layout.setText(font, text, fontColor, width, labelAlign, true);
        } else {
            layout.setText(font, text);
        }
        return layout;
    }

    public float getPrefWidth() {
        return wrap ? 0 : measure().width;
    }

    /**
     * The text's height plus the font's descent below the last line and above the first.
     */
    public float getPrefHeight() {
        return measure().height - style.font.getDescent() * 2;
    }

    @Override
    public String toString() {
        return (name != null ? name : "Label") + ": " + text;
    }

    /**
     * The font and colour of a Label.
     */
    public static class LabelStyle {
        public BitmapFont font;
        public Color fontColor;

        public LabelStyle() {
        }

        public LabelStyle(BitmapFont font, Color fontColor) {
            this.font = font;
            this.fontColor = fontColor;
        }

    }
}
