// Stand-in for libGDX's Widget (stubs/): an actor with a preferred size. There is no Table here, so
// nothing lays widgets out; the preferred size is measured when asked and invalidation does nothing.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class Widget extends Actor {
    public float getPrefWidth() {
        return 0;
    }

    public float getPrefHeight() {
        return 0;
    }

    public void invalidateHierarchy() {
    }
}
