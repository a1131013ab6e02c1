// Stand-in for libGDX's RotateByAction (stubs/): turns the target by an amount of degrees over time.
package com.badlogic.gdx.scenes.scene2d.actions;

public class RotateByAction extends TemporalAction {
    private float amount;
    private float lastPercent;

    @Override
    protected void begin() {
        lastPercent = 0;
    }

    @Override
    protected void update(float percent) {
        target.rotateBy(amount * (percent - lastPercent));
        lastPercent = percent;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
