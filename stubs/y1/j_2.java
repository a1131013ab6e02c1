// Stand-in for the obfuscated AndroidGraphics type y1.j_2 (stubs/): the superclass of AndroidGraphics.
package y1;

/** AndroidGraphics as some screens name it: b = width, c = height, kept in step by AndroidGraphics. */
public abstract class j_2 implements t1.f_2 {

    /** Obfuscated width; always equal to AndroidGraphics.width. */
    public int b;
    /** Obfuscated height; always equal to AndroidGraphics.height. */
    public int c;
}
