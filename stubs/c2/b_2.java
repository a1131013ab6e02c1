// Stand-in for the renamed libGDX font type c2.b_2 (stubs/): the superclass of BitmapFont, holding its data as e.
package c2;

/** BitmapFont as some screens name it: e is the font's data. */
public abstract class b_2 {

    /** The font's data under its renamed name. */
    public a_2 e;

    /**
     * Renamed BitmapFontData: s = scaleY, m = lineHeight, q = down, h = flipped. The game sets m and q
     * itself; the stand-in reads m as the line height.
     */
    public static class a_2 {

        public float s = 1f;
        public float m;
        public float q;
        public boolean h;
    }
}
