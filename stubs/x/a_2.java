// Stand-in for the obfuscated libGDX Gdx holder x.a_2 (stubs/): a = Gdx.app, b = Gdx.graphics.
package x;

import com.badlogic.gdx.Application;

/** Gdx as some screens name it; the backend sets a and b together with Gdx.app and Gdx.graphics. */
public final class a_2 {

    /** Same object as Gdx.app. */
    public static Application a;
    /** Same object as Gdx.graphics. */
    public static t1.f_2 b;

    private a_2() {
    }
}
