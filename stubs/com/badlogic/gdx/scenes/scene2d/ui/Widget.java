// Stand-in for libGDX's Widget (stubs/): the superclass of Label and Image, which measure their own preferred
// size when asked. There is no Table here, so nothing lays widgets out and invalidation does nothing.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Widget extends Actor {
    public void invalidateHierarchy() {
    }
}
