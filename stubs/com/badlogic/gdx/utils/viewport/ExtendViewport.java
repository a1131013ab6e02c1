// Stand-in for libGDX's ExtendViewport (stubs/): the minimum world size is scaled to fit the screen, then
// the world is lengthened along one axis to fill the screen's aspect (no maximum, no black bars).
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.graphics.Camera;

public class ExtendViewport extends Viewport {
    private float minWorldWidth;
    private float minWorldHeight;

    public ExtendViewport(float minWorldWidth, float minWorldHeight, Camera camera) {
        this.minWorldWidth = minWorldWidth;
        this.minWorldHeight = minWorldHeight;
        this.camera = camera;
        setWorldSize(minWorldWidth, minWorldHeight);
    }

    /** The world takes the screen's shape at the largest scale that still shows all of the minimum. */
    @Override
    public void update(int screenWidth, int screenHeight, boolean centerCamera) {
        float pixelsPerUnit = Math.min(screenWidth / minWorldWidth, screenHeight / minWorldHeight);
        setWorldSize(screenWidth / pixelsPerUnit, screenHeight / pixelsPerUnit);
        super.update(screenWidth, screenHeight, centerCamera);
    }

    public void setMinWorldWidth(float minWorldWidth) {
        this.minWorldWidth = minWorldWidth;
    }

    public void setMinWorldHeight(float minWorldHeight) {
        this.minWorldHeight = minWorldHeight;
    }
}
