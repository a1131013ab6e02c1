// Stand-in for libGDX's EventListener (stubs/).
package com.badlogic.gdx.scenes.scene2d;

public interface EventListener {
    /**
     * @return true if the event was handled.
     */
    boolean handle(Event event);
}
