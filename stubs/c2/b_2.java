// Stand-in for the renamed libGDX font type c2.b_2 (stubs/): the superclass of BitmapFont, holding its data as e.
package c2;

/** BitmapFont as some screens name it: e is the font's data. */
public abstract class b_2 {

    /** The font's data under its renamed name. */
    public a_2 e;

    /**
     * Renamed BitmapFontData: s = scaleY, m = lineHeight. These fields are the only storage of those values.
     */
    public abstract static class a_2 {

        public float s = 1f;
        public float m;

        public abstract void setLineHeight(float height);
    }
}
