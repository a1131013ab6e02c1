// Stand-in for libGDX's Action (stubs/): a piece of timed work run by its actor's act(delta). The actor
// and target fields are public (the game reads them).
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
    public Actor actor;
    public Actor target;

    /**
     * Advances the action by delta seconds; returns true once it is done.
     */
    public abstract boolean act(float delta);

    /**
     * Sets the actor this action belongs to; the target follows it unless set apart.
     */
    public void setActor(Actor actor) {
        this.actor = actor;
        if (target == null || actor != null) {
            target = actor;
        }
    }

    /**
     * Sets the action back to its start so it can run again.
     */
    public void restart() {
    }
}
