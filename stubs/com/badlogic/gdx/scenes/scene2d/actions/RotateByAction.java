// Stand-in for libGDX's RotateByAction (stubs/): turns the target by an amount of degrees over time.
package com.badlogic.gdx.scenes.scene2d.actions;

public class RotateByAction extends TemporalAction {
    private float start;
    private float amount;

    @Override
    protected void begin() {
        start = target.rotation;
    }

    @Override
    protected void update(float percent) {
        target.rotation = start + amount * percent;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
