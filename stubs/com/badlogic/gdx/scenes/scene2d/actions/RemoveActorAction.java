// Stand-in for libGDX's RemoveActorAction (stubs/): takes its target off its parent.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public class RemoveActorAction extends Action {

    @Override
    public boolean act(float delta) {
        target.remove();
        return true;
    }
}
