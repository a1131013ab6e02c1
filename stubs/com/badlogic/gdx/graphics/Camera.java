// Stand-in for libGDX's Camera (stubs/): position and viewport size; maps between screen pixels and world
// units. Nothing is rendered, so combined is never filled.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;

public abstract class Camera {
    public final Vector3 position = new Vector3();
    public final Matrix4 combined = new Matrix4();
    public float viewportWidth;
    public float viewportHeight;

    /** There is no projection to rebuild. */
    public void update() {
    }

    /**
     * Screen pixels (y up from the bottom of the screen area vx, vy, vw, vh) to world units.
     */
    public Vector3 unproject(Vector3 coords, float vx, float vy, float vw, float vh) {
        coords.x = position.x + ((coords.x - vx) / vw - 0.5f) * viewportWidth;
        coords.y = position.y + ((coords.y - vy) / vh - 0.5f) * viewportHeight;
        return coords;
    }

    /**
     * World units to screen pixels (y up), the inverse of unproject.
     */
    public Vector3 project(Vector3 coords, float vx, float vy, float vw, float vh) {
        coords.x = vx + ((coords.x - position.x) / viewportWidth + 0.5f) * vw;
        coords.y = vy + ((coords.y - position.y) / viewportHeight + 0.5f) * vh;
        return coords;
    }
}
