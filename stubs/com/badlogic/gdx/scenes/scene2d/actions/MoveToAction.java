// Stand-in for libGDX's MoveToAction (stubs/): moves the target from where it is to (x, y).
package com.badlogic.gdx.scenes.scene2d.actions;

public class MoveToAction extends TemporalAction {
    private float startX, startY;
    private float endX, endY;

    @Override
    protected void begin() {
        startX = target.getX();
        startY = target.getY();
    }

    @Override
    protected void update(float percent) {
        target.setPosition(startX + (endX - startX) * percent, startY + (endY - startY) * percent);
    }

    public void setPosition(float x, float y) {
        endX = x;
        endY = y;
    }
}
