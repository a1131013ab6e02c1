// Stand-in for the obfuscated libGDX colour type b2.a_2 (stubs/): a supertype of Color, holding its static e.
package b2;

import com.badlogic.gdx.graphics.Color;

/**
 * Colour as some screens name it. Only Color implements it. An interface, so that Color's class
 * initialisation does not depend on it: e is Color.WHITE.
 */
public interface a_2 {

    /** Obfuscated form of Color.WHITE. */
    Color e = Color.WHITE;
}
