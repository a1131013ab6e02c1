// Stand-in for libGDX's SequenceAction (stubs/): runs its actions one after another. The actions list
// is public (the game adds to it directly and binds each to `actor` when set).
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class SequenceAction extends Action {
    public final Array<Action> actions = new Array<>();
    private int index;

    @Override
    public void setActor(Actor actor) {
        for (Action action : actions) {
            action.setActor(actor);
        }
        super.setActor(actor);
    }

    /** Runs the current action; when it finishes, the next one takes its place on the next frame. */
    @Override
    public boolean act(float delta) {
        if (index < actions.size() && actions.get(index).act(delta)) {
            index++;
        }
        return index >= actions.size();
    }

    @Override
    public void restart() {
        index = 0;
        for (Action action : actions) {
            action.restart();
        }
    }
}
