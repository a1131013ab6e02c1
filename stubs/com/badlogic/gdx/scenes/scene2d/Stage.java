// Stand-in for libGDX's Stage (stubs/): the root group on a viewport; the screen hands it the touches,
// which it turns into InputEvents. touchDown unprojects the pixel through the viewport, hit-tests the
// root (visible, touchable actors only) and fires at the hit actor, bubbling to its parents; every
// listener whose touchDown returns true becomes a touch focus and alone receives the matching touchUp.
// act(delta) runs all actions; draw() hands images to the batch, which draws nothing.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.Viewport;

public class Stage {
    public Viewport viewport;
    public final Group root;
    private final Batch batch;
    private final Vector2 tmp = new Vector2();
    private final Array<TouchFocus> touchFocuses = new Array<>();

    public Stage(Viewport viewport, Batch batch) {
        this.viewport = viewport;
        this.batch = batch;
        root = new Group();
        root.setStage(this);
        if (Gdx.graphics != null) {
            viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        }
    }

    public void act(float delta) {
        root.act(delta);
    }

    public void draw() {
        viewport.getCamera().update();
        if (!root.isVisible()) {
            return;
        }
        batch.setProjectionMatrix(viewport.getCamera().combined);
        batch.begin();
        root.draw(batch, 1f);
        batch.end();
    }

    public void addActor(Actor actor) {
        root.addActor(actor);
    }

    public Group getRoot() {
        return root;
    }

    public Viewport getViewport() {
        return viewport;
    }

    /**
     * The deepest actor at the stage point, or null; with touchable set only touchable actors count.
     */
    public Actor hit(float stageX, float stageY, boolean touchable) {
        Vector2 point = root.parentToLocalCoordinates(new Vector2(stageX, stageY));
        return root.hit(point.x, point.y, touchable);
    }

    /**
     * Screen pixels (y down) to stage coordinates.
     */
    public Vector2 screenToStageCoordinates(Vector2 screenCoords) {
        return viewport.unproject(screenCoords);
    }

    /**
     * Stage coordinates to screen pixels (y down); the inverse of screenToStageCoordinates.
     */
    public Vector2 stageToScreenCoordinates(Vector2 stageCoords) {
        return viewport.project(stageCoords);
    }

    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        screenToStageCoordinates(tmp.set(screenX, screenY));
        InputEvent event = newEvent(InputEvent.Type.touchDown, tmp.x, tmp.y, pointer, button);
        Actor target = hit(event.getStageX(), event.getStageY(), true);
        return target != null && target.fire(event);
    }

    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return toFocuses(InputEvent.Type.touchUp, screenX, screenY, pointer, button);
    }

    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return toFocuses(InputEvent.Type.touchDragged, screenX, screenY, pointer, -1);
    }

    private boolean toFocuses(InputEvent.Type type, int screenX, int screenY, int pointer, int button) {
        if (touchFocuses.isEmpty()) {
            return false;
        }
        screenToStageCoordinates(tmp.set(screenX, screenY));
        InputEvent event = newEvent(type, tmp.x, tmp.y, pointer, button);
        for (TouchFocus focus : touchFocuses.snapshot()) {
            if (focus.pointer != pointer) {
                continue;
            }
            if (type == InputEvent.Type.touchUp) {
                touchFocuses.remove(focus);
            }
            event.setTarget(focus.target);
            event.setListenerActor(focus.listenerActor);
            if (focus.listener.handle(event)) {
                event.handle();
            }
        }
        return event.isHandled();
    }

    private InputEvent newEvent(InputEvent.Type type, float stageX, float stageY, int pointer, int button) {
        InputEvent event = new InputEvent();
        event.setStage(this);
        event.setType(type);
        event.setStageX(stageX);
        event.setStageY(stageY);
        event.setPointer(pointer);
        event.setButton(button);
        return event;
    }

    /**
     * Keeps the listener that took a touchDown, so it gets that pointer's touchUp.
     */
    public void addTouchFocus(EventListener listener, Actor listenerActor, Actor target, int pointer) {
        TouchFocus focus = new TouchFocus();
        focus.listener = listener;
        focus.listenerActor = listenerActor;
        focus.target = target;
        focus.pointer = pointer;
        touchFocuses.add(focus);
    }

    /**
     * Drops the touch focuses of the actor and its descendants (it left the stage).
     */
    public void unfocus(Actor actor) {
        touchFocuses.removeIf(focus -> focus.listenerActor.isDescendantOf(actor));
    }

    private static final class TouchFocus {
        EventListener listener;
        Actor listenerActor;
        Actor target;
        int pointer;
    }
}
