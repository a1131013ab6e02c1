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

    @Override
    public void update(int screenWidth, int screenHeight, boolean centerCamera) {
        windowWidth = screenWidth;
        windowHeight = screenHeight;
        centered = centerCamera;
        float worldWidth = minWorldWidth;
        float worldHeight = minWorldHeight;
        if (screenWidth <= 0 || screenHeight <= 0) {
            setWorldSize(worldWidth, worldHeight);
            setScreenBounds(0, 0, Math.max(screenWidth, 0), Math.max(screenHeight, 0));
            apply(centerCamera);
            return;
        }
        float scale = Math.min(screenWidth / worldWidth, screenHeight / worldHeight);
        int viewportWidth = Math.round(worldWidth * scale);
        int viewportHeight = Math.round(worldHeight * scale);
        if (viewportWidth < screenWidth) {
            worldWidth += (screenWidth - viewportWidth) * (worldHeight / viewportHeight);
            viewportWidth = screenWidth;
        } else if (viewportHeight < screenHeight) {
            worldHeight += (screenHeight - viewportHeight) * (worldWidth / viewportWidth);
            viewportHeight = screenHeight;
        }
        setWorldSize(worldWidth, worldHeight);
        setScreenBounds((screenWidth - viewportWidth) / 2, (screenHeight - viewportHeight) / 2, viewportWidth, viewportHeight);
        apply(centerCamera);
    }

    public void setMinWorldWidth(float minWorldWidth) {
        this.minWorldWidth = minWorldWidth;
    }

    public void setMinWorldHeight(float minWorldHeight) {
        this.minWorldHeight = minWorldHeight;
    }
}
