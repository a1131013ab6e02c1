// Stand-in for libGDX's AlphaAction (stubs/): fades the target's colour alpha to a value.
package com.badlogic.gdx.scenes.scene2d.actions;

public class AlphaAction extends TemporalAction {
    private float start;
    private float end;

    @Override
    protected void begin() {
        start = target.getColor().a;
    }

    @Override
    protected void update(float percent) {
        target.getColor().a = start + (end - start) * percent;
    }

    public void setAlpha(float alpha) {
        end = alpha;
    }
}
