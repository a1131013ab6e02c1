// Stand-in for the obfuscated libGDX font type c2.b_2 (stubs/): the superclass of BitmapFont, holding its data as e.
package c2;

/** BitmapFont as some screens name it: e is the font's data (getData()). */
public abstract class b_2 {

    /** Obfuscated form of BitmapFont's data field; the same object getData() returns. */
    public a_2 e;

    /**
     * Obfuscated BitmapFontData: s = scaleY, m = lineHeight, q = down, h = flipped. These fields
     * are the only storage of those values.
     */
    public abstract static class a_2 {

        public float s = 1f;
        public float m;
        public float q;
        public boolean h;

        public abstract void setLineHeight(float height);
    }
}
