// Stand-in for libGDX's InputListener (stubs/): turns InputEvents into touch callbacks with the
// position in the listener actor's coordinates. A touchDown that returns true gets the later touchUp
// (the Stage keeps it as a touch focus).
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.math.Vector2;

public class InputListener implements EventListener {
    private final Vector2 tmp = new Vector2();

    @Override
    public boolean handle(Event e) {
        if (!(e instanceof InputEvent)) {
            return false;
        }
        InputEvent event = (InputEvent) e;
        event.toCoordinates(event.getListenerActor(), tmp);
        switch (event.getType()) {
            case touchDown:
                boolean handled = touchDown(event, tmp.x, tmp.y, event.getPointer(), event.getButton());
                if (handled && event.getStage() != null) {
                    event.getStage().addTouchFocus(this, event.getListenerActor(), event.getTarget(), event.getPointer());
                }
                return handled;
            case touchUp:
                touchUp(event, tmp.x, tmp.y, event.getPointer(), event.getButton());
                return true;
            case touchDragged:
                touchDragged(event, tmp.x, tmp.y, event.getPointer());
                return true;
            default:
                return false;
        }
    }

    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return false;
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
    }

    public void touchDragged(InputEvent event, float x, float y, int pointer) {
    }
}
