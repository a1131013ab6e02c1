// Stand-in for libGDX's DelayAction (stubs/): finishes once its duration has passed.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public class DelayAction extends Action {
    private float duration;
    private float time;

    public DelayAction(float duration) {
        this.duration = duration;
    }

    @Override
    public boolean act(float delta) {
        time += delta;
        return time >= duration;
    }

    @Override
    public void restart() {
        time = 0;
    }
}
