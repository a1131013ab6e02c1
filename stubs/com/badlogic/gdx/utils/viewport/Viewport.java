// Stand-in for libGDX's Viewport (stubs/): world size, screen area and the camera; maps screen pixels
// (y down) to world units and back.
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public abstract class Viewport {
    public Camera camera;
    public float worldWidth;
    public float worldHeight;
    public int screenX;
    public int screenY;
    public int screenWidth;
    public int screenHeight;
    /** Full size of the window last passed to update, for the y flip. */
    int windowWidth;
    int windowHeight;

    private final Vector3 tmp = new Vector3();

    public void update(int screenWidth, int screenHeight, boolean centerCamera) {
        windowWidth = screenWidth;
        windowHeight = screenHeight;
        setScreenBounds(0, 0, screenWidth, screenHeight);
        apply(centerCamera);
    }

    public void apply() {
        apply(false);
    }

    public void apply(boolean centerCamera) {
        camera.viewportWidth = worldWidth;
        camera.viewportHeight = worldHeight;
        if (centerCamera) {
            camera.position.set(worldWidth / 2f, worldHeight / 2f, 0f);
        }
        camera.update();
    }

    /**
     * Screen pixels (y down from the window top) to world units.
     */
    public Vector3 unproject(Vector3 screenCoords) {
        screenCoords.y = windowHeight - screenCoords.y - 1;
        return camera.unproject(screenCoords, screenX, screenY, screenWidth, screenHeight);
    }

    public Vector2 unproject(Vector2 screenCoords) {
        tmp.set(screenCoords.x, screenCoords.y, 1f);
        unproject(tmp);
        return screenCoords.set(tmp.x, tmp.y);
    }

    /**
     * World units to screen pixels, y down from the window top (the inverse of unproject).
     */
    public Vector2 project(Vector2 worldCoords) {
        tmp.set(worldCoords.x, worldCoords.y, 1f);
        camera.project(tmp, screenX, screenY, screenWidth, screenHeight);
        return worldCoords.set(tmp.x, windowHeight - 1 - tmp.y);
    }

    public Camera getCamera() {
        return camera;
    }

    public float getWorldWidth() {
        return worldWidth;
    }

    public float getWorldHeight() {
        return worldHeight;
    }

    public void setWorldSize(float worldWidth, float worldHeight) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
    }

    public void setScreenBounds(int screenX, int screenY, int screenWidth, int screenHeight) {
        this.screenX = screenX;
        this.screenY = screenY;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }
}
