// Stand-in for libGDX's Touchable (stubs/): whether a touch may hit an actor.
package com.badlogic.gdx.scenes.scene2d;

public enum Touchable {
    enabled, disabled
}
