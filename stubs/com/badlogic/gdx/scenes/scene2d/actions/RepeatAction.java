// Stand-in for libGDX's RepeatAction (stubs/): restarts its action each time it finishes, a number of
// times or (FOREVER) until removed.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class RepeatAction extends Action {
    public static final int FOREVER = -1;

    private Action action;
    private int repeatCount;
    private int executedCount;

    @Override
    public void setActor(Actor actor) {
        if (action != null) {
            action.setActor(actor);
        }
        super.setActor(actor);
    }

    @Override
    public boolean act(float delta) {
        if (executedCount == repeatCount) {
            return true;
        }
        if (action.act(delta)) {
            if (repeatCount > 0) {
                executedCount++;
            }
            if (executedCount == repeatCount) {
                return true;
            }
            action.restart();
        }
        return false;
    }

    @Override
    public void restart() {
        executedCount = 0;
        if (action != null) {
            action.restart();
        }
    }

    public void setAction(Action action) {
        this.action = action;
        if (actor != null) {
            action.setActor(actor);
        }
    }

    public void setCount(int count) {
        repeatCount = count;
    }
}
