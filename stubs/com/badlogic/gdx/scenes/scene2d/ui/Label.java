// Stand-in for libGDX's Label (stubs/): text in a LabelStyle's font. Its size starts as the text's
// measured size (GlyphLayout on the style's font); wrap measures the text at the label's width.
// Nothing is drawn.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;

public class Label extends Widget {
    private LabelStyle style;
    private final StringBuilder text = new StringBuilder();
    private final GlyphLayout layout = new GlyphLayout();
    private boolean wrap;

    public Label(CharSequence text, LabelStyle style) {
        if (text != null) {
            this.text.append(text);
        }
        this.style = style;
        if (this.text.length() > 0) {
            setSize(getPrefWidth(), getPrefHeight());
        }
    }

    public void setStyle(LabelStyle style) {
        this.style = style;
    }

    public LabelStyle getStyle() {
        return style;
    }

    public void setText(CharSequence newText) {
        text.setLength(0);
        if (newText != null) {
            text.append(newText);
        }
    }

    public CharSequence getText() {
        return text;
    }

    /** The text is not drawn, so where it sits in the label does not matter. */
    public void setAlignment(int alignment) {
    }

    public void setWrap(boolean wrap) {
        this.wrap = wrap;
    }

    public float getPrefWidth() {
        return wrap ? 0 : layout.measure(style.font, text, 0).width;
    }

    /**
     * The text's height plus the font's descent below the last line and above the first.
     */
    public float getPrefHeight() {
        return layout.measure(style.font, text, wrap ? width : 0).height - style.font.getDescent() * 2;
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
