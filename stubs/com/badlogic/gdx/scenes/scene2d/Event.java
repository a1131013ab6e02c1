// Stand-in for libGDX's Event (stubs/): an event fired at a target actor and bubbled up its parents.
package com.badlogic.gdx.scenes.scene2d;

public class Event {
    private Stage stage;
    private Actor target;
    private Actor listenerActor;
    private boolean handled;

    public void handle() {
        handled = true;
    }

    public boolean isHandled() {
        return handled;
    }

    public Stage getStage() {
        return stage;
    }

    public void setStage(Stage stage) {
        this.stage = stage;
    }

    public Actor getTarget() {
        return target;
    }

    public void setTarget(Actor target) {
        this.target = target;
    }

    public Actor getListenerActor() {
        return listenerActor;
    }

    public void setListenerActor(Actor listenerActor) {
        this.listenerActor = listenerActor;
    }
}
