// Stand-in for libGDX's OrthographicCamera (stubs/): an orthographic projection around position.
package com.badlogic.gdx.graphics;

public class OrthographicCamera extends Camera {
    public float zoom = 1f;

    public OrthographicCamera() {
        near = 0f;
    }

    @Override
    protected float zoomFactor() {
        return zoom;
    }

    @Override
    public void update() {
        float halfW = zoom * viewportWidth / 2f;
        float halfH = zoom * viewportHeight / 2f;
        combined.setToOrtho(position.x - halfW, position.x + halfW, position.y - halfH, position.y + halfH, near, far);
        projection.set(combined);
    }
}
