// Stand-in for the obfuscated libGDX Graphics type t1.f_2 (stubs/): implemented by AndroidGraphics through y1.j_2.
package t1;

import com.badlogic.gdx.Graphics;

/** Graphics as some screens name it; no members of its own. */
public interface f_2 extends Graphics {
}
