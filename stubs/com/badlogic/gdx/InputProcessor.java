// Stand-in for libGDX's InputProcessor (stubs/): receives key and touch events.
package com.badlogic.gdx;

/** Receives input events; screen coordinates are view pixels with y down. */
public interface InputProcessor {

    boolean keyDown(int keycode);

    boolean keyUp(int keycode);

    boolean touchDown(int screenX, int screenY, int pointer, int button);

    boolean touchUp(int screenX, int screenY, int pointer, int button);

    boolean touchDragged(int screenX, int screenY, int pointer);
}
