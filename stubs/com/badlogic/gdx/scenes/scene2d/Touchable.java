// Stand-in for libGDX's Touchable (stubs/): whether hit-testing may return an actor or its children.
package com.badlogic.gdx.scenes.scene2d;

public enum Touchable {
    enabled, disabled, childrenOnly
}
