// Stand-in for libGDX's TemporalAction (stubs/): runs over a duration, feeding update() the
// interpolated progress 0..1.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;

public abstract class TemporalAction extends Action {
    private float duration;
    private float time;
    private Interpolation interpolation;
    private boolean started;

    /** Moves the clock on (never past the duration) and updates the target; true once the time is up. */
    @Override
    public boolean act(float delta) {
        if (!started) {
            begin();
            started = true;
        }
        time = Math.min(time + delta, duration);
        float progress = duration > 0 ? time / duration : 1f;
        update(interpolation == null ? progress : interpolation.apply(progress));
        return time >= duration;
    }

    /** Reads the target's starting state. */
    protected abstract void begin();

    protected abstract void update(float percent);

    @Override
    public void restart() {
        time = 0;
        started = false;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setInterpolation(Interpolation interpolation) {
        this.interpolation = interpolation;
    }
}
