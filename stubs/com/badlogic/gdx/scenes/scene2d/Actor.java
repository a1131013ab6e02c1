// Stand-in for libGDX's Actor (stubs/): bounds, origin/scale/rotation, colour, visibility, touchability,
// listeners and actions, in its parent's coordinates. Fields read and written directly by the game
// (x, y, width, height, visible, scale, origin, name, color) are public.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class Actor {
    public float x, y, width, height;
    public float originX, originY;
    public float scaleX = 1f, scaleY = 1f;
    public float rotation;
    public boolean visible = true;
    public String name;
    public final Color color = new Color(1f, 1f, 1f, 1f);
    public Touchable touchable = Touchable.enabled;
    Group parent;
    Stage stage;
    final Array<EventListener> listeners = new Array<>();
    final Array<Action> actions = new Array<>();

    /**
     * Runs this actor's actions; a finished action is removed.
     */
    public void act(float delta) {
        for (Action action : actions.snapshot()) {
            if (action.act(delta) && actions.remove(action)) {
                action.setActor(null);
            }
        }
    }

    /**
     * Nothing is rendered by the stand-in; subclasses hand their drawable to the batch.
     */
    public void draw(Batch batch, float parentAlpha) {
    }

    /**
     * Notifies this actor's listeners and then its ancestors' (bubbling); returns whether one handled it.
     */
    public boolean fire(Event event) {
        if (event.getStage() == null) {
            event.setStage(getStage());
        }
        event.setTarget(this);
        for (Actor a = this; a != null; a = a.parent) {
            a.notify(event);
        }
        return event.isHandled();
    }

    /**
     * Hands the event to this actor's listeners.
     */
    void notify(Event event) {
        event.setListenerActor(this);
        for (EventListener listener : listeners.snapshot()) {
            if (listener.handle(event)) {
                event.handle();
            }
        }
    }

    /**
     * This actor when the point (its own coordinates) lies inside it and it may be hit, else null.
     */
    public Actor hit(float x, float y, boolean touchable) {
        return canBeHit(touchable) && x >= 0 && x < width && y >= 0 && y < height ? this : null;
    }

    /**
     * Hidden actors are never hit; with touchable set, only touchable ones are.
     */
    boolean canBeHit(boolean touchable) {
        return visible && (!touchable || this.touchable == Touchable.enabled);
    }

    public boolean remove() {
        if (parent != null) {
            return parent.removeActor(this, true);
        }
        return false;
    }

    public boolean addListener(EventListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            return true;
        }
        return false;
    }

    public void addAction(Action action) {
        action.setActor(this);
        actions.add(action);
    }

    public Stage getStage() {
        return stage;
    }

    protected void setStage(Stage stage) {
        this.stage = stage;
    }

    public Group getParent() {
        return parent;
    }

    protected void setParent(Group parent) {
        this.parent = parent;
    }

    public boolean isDescendantOf(Actor actor) {
        for (Actor a = this; a != null; a = a.parent) {
            if (a == actor) {
                return true;
            }
        }
        return false;
    }

    public void setTouchable(Touchable touchable) {
        this.touchable = touchable;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public void setWidth(float width) {
        setSize(width, height);
    }

    public void setHeight(float height) {
        setSize(width, height);
    }

    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public void setBounds(float x, float y, float width, float height) {
        setPosition(x, y);
        setSize(width, height);
    }

    public void setOrigin(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    public void rotateBy(float amountInDegrees) {
        rotation += amountInDegrees;
    }

    public Color getColor() {
        return color;
    }

    public void setColor(Color color) {
        this.color.set(color);
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Parent coordinates to this actor's: off its position, then turned back and unscaled about its origin.
     */
    public Vector2 parentToLocalCoordinates(Vector2 p) {
        double angle = Math.toRadians(rotation);
        float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
        float dx = p.x - x - originX, dy = p.y - y - originY;
        return p.set((dx * cos + dy * sin) / scaleX + originX, (dy * cos - dx * sin) / scaleY + originY);
    }

    /**
     * This actor's coordinates to its parent's: the inverse of parentToLocalCoordinates.
     */
    public Vector2 localToParentCoordinates(Vector2 p) {
        double angle = Math.toRadians(rotation);
        float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
        float dx = (p.x - originX) * scaleX, dy = (p.y - originY) * scaleY;
        return p.set(dx * cos - dy * sin + originX + x, dx * sin + dy * cos + originY + y);
    }

    public Vector2 localToStageCoordinates(Vector2 localCoords) {
        for (Actor a = this; a != null; a = a.parent) {
            a.localToParentCoordinates(localCoords);
        }
        return localCoords;
    }

    public Vector2 stageToLocalCoordinates(Vector2 stageCoords) {
        if (parent != null) {
            parent.stageToLocalCoordinates(stageCoords);
        }
        return parentToLocalCoordinates(stageCoords);
    }
}
