// Stand-in for libGDX's RepeatAction (stubs/): starts its action again each time it finishes, for as
// long as the actor keeps it.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class RepeatAction extends Action {
    private final Action action;

    public RepeatAction(Action action) {
        this.action = action;
    }

    @Override
    public void setActor(Actor actor) {
        action.setActor(actor);
        super.setActor(actor);
    }

    @Override
    public boolean act(float delta) {
        if (action.act(delta)) {
            action.restart();
        }
        return false;
    }
}
