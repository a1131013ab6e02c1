// Stand-in for libGDX's Group (stubs/): an actor holding child actors in its own coordinates; acts,
// draws and hit-tests them (last added on top).
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class Group extends Actor {
    final Array<Actor> children = new Array<>();

    @Override
    public void act(float delta) {
        super.act(delta);
        for (Actor child : children.snapshot()) {
            child.act(delta);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        for (Actor child : children.snapshot()) {
            if (child.isVisible()) {
                child.draw(batch, parentAlpha * color.a);
            }
        }
    }

    /**
     * The topmost child under the point (children added later lie on top), else the group itself.
     */
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        if (!canBeHit(touchable)) {
            return null;
        }
        for (int i = children.size() - 1; i >= 0; i--) {
            Actor child = children.get(i);
            Vector2 point = child.parentToLocalCoordinates(new Vector2(x, y));
            Actor hit = child.hit(point.x, point.y, touchable);
            if (hit != null) {
                return hit;
            }
        }
        return super.hit(x, y, touchable);
    }

    public void addActor(Actor actor) {
        // An actor already in this group is moved to the top here, while libGDX leaves it where it
        // is.
        if (actor.parent != null) {
            actor.parent.removeActor(actor, false);
        }
        children.add(actor);
        actor.setParent(this);
        actor.setStage(getStage());
    }

    public boolean removeActor(Actor actor, boolean unfocus) {
        if (!children.contains(actor)) {
            return false;
        }
        if (unfocus && getStage() != null) {
            getStage().unfocus(actor);
        }
        children.remove(actor);
        actor.setParent(null);
        actor.setStage(null);
        return true;
    }

    public Array<Actor> getChildren() {
        return children;
    }

    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        for (Actor child : children) {
            child.setStage(stage);
        }
    }
}
