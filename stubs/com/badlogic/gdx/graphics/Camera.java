// Stand-in for libGDX's Camera (stubs/): position, viewport size and the combined matrix; maps between
// screen pixels and world units. Nothing is rendered.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public abstract class Camera {
    public final Vector3 position = new Vector3();
    public final Matrix4 projection = new Matrix4();
    public final Matrix4 combined = new Matrix4();
    public float viewportWidth;
    public float viewportHeight;
    public float near = 1f;
    public float far = 100f;

    public abstract void update();

    /**
     * Visible world width and height (viewport size times zoom).
     */
    protected float zoomFactor() {
        return 1f;
    }

    /**
     * Screen pixels (y up from the bottom of the screen area vx, vy, vw, vh) to world units.
     */
    public Vector3 unproject(Vector3 coords, float vx, float vy, float vw, float vh) {
        float z = zoomFactor();
        coords.x = position.x + ((coords.x - vx) / vw - 0.5f) * viewportWidth * z;
        coords.y = position.y + ((coords.y - vy) / vh - 0.5f) * viewportHeight * z;
        return coords;
    }

    /**
     * World units to screen pixels (y up), the inverse of unproject.
     */
    public Vector3 project(Vector3 coords, float vx, float vy, float vw, float vh) {
        float z = zoomFactor();
        coords.x = vx + ((coords.x - position.x) / (viewportWidth * z) + 0.5f) * vw;
        coords.y = vy + ((coords.y - position.y) / (viewportHeight * z) + 0.5f) * vh;
        return coords;
    }
}
