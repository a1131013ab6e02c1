// Stand-in for libGDX's Actor (stubs/): bounds, origin/scale/rotation, colour, visibility, touchability,
// listeners and actions, in its parent's coordinates. Fields read and written directly by the game
// (x, y, width, height, visible, scale, origin, name, color) are public. The renamed forms live in the
// superclass s2.b_2: j/k/l/m/h are refreshed from x/y/width/height/visible by every setter here and on
// every act(), and s is the same Color object as color.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class Actor extends s2.b_2 {
    public float x, y, width, height;
    public float originX, originY;
    public float scaleX = 1f, scaleY = 1f;
    public float rotation;
    public boolean visible = true;
    public String name;
    public final Color color = s;
    public Touchable touchable = Touchable.enabled;
    Group parent;
    Stage stage;
    final Array<EventListener> listeners = new Array<>();
    final Array<Action> actions = new Array<>();

    /**
     * Copies the canonical fields into the renamed mirrors.
     */
    protected void mirror() {
        j = x;
        k = y;
        l = width;
        m = height;
        h = visible;
    }

    /**
     * Runs this actor's actions; a finished action is removed.
     */
    public void act(float delta) {
        mirror();
        if (actions.size > 0) {
            for (Object o : actions.snapshot()) {
                Action action = (Action) o;
                if (action.act(delta)) {
                    int index = actions.indexOf(action, true);
                    if (index != -1) {
                        actions.removeIndex(index);
                        action.setActor(null);
                    }
                }
            }
        }
        mirror();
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
        for (Object o : listeners.snapshot()) {
            if (((EventListener) o).handle(event)) {
                event.handle();
            }
        }
    }

    /**
     * The deepest actor at the point (this actor's coordinates), or null.
     */
    public Actor hit(float x, float y, boolean touchable) {
        if (touchable && this.touchable != Touchable.enabled) {
            return null;
        }
        if (!isVisible()) {
            return null;
        }
        return x >= 0 && x < width && y >= 0 && y < height ? this : null;
    }

    public boolean remove() {
        if (parent != null) {
            return parent.removeActor(this, true);
        }
        return false;
    }

    public boolean addListener(EventListener listener) {
        if (!listeners.contains(listener, true)) {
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
        mirror();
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
        mirror();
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
        mirror();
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
     * Parent coordinates to this actor's, undoing position, scale and rotation about the origin.
     */
    public Vector2 parentToLocalCoordinates(Vector2 p) {
        if (rotation == 0) {
            if (scaleX == 1 && scaleY == 1) {
                p.x -= x;
                p.y -= y;
            } else {
                p.x = (p.x - x - originX) / scaleX + originX;
                p.y = (p.y - y - originY) / scaleY + originY;
            }
        } else {
            double rad = Math.toRadians(rotation);
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);
            float tox = p.x - x - originX;
            float toy = p.y - y - originY;
            p.x = (tox * cos + toy * sin) / scaleX + originX;
            p.y = (tox * -sin + toy * cos) / scaleY + originY;
        }
        return p;
    }

    /**
     * This actor's coordinates to its parent's.
     */
    public Vector2 localToParentCoordinates(Vector2 p) {
        if (rotation == 0) {
            if (scaleX == 1 && scaleY == 1) {
                p.x += x;
                p.y += y;
            } else {
                p.x = (p.x - originX) * scaleX + originX + x;
                p.y = (p.y - originY) * scaleY + originY + y;
            }
        } else {
            double rad = Math.toRadians(-rotation);
            float cos = (float) Math.cos(rad);
            float sin = (float) Math.sin(rad);
            float tox = (p.x - originX) * scaleX;
            float toy = (p.y - originY) * scaleY;
            p.x = tox * cos + toy * sin + originX + x;
            p.y = tox * -sin + toy * cos + originY + y;
        }
        return p;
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

    @Override
    public String toString() {
        String type = getClass().getSimpleName();
        return name != null ? name : type.isEmpty() ? getClass().getName() : type;
    }
}
