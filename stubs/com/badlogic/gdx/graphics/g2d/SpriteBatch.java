// Stand-in for libGDX's SpriteBatch (stubs/): holds the projection and whether drawing is on; draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.math.Matrix4;

public class SpriteBatch implements Batch {

    public final Matrix4 projectionMatrix = new Matrix4();
    public boolean drawing;

    @Override
    public void begin() {
        drawing = true;
    }

    @Override
    public void end() {
        drawing = false;
    }

    @Override
    public void draw(TextureRegion region, float x, float y, float width, float height) {
    }

    /** Nothing is queued, so there is nothing to send. */
    public void flush() {
    }

    /** There is no shader to hand the projection to. */
    public void setupMatrices() {
    }

    @Override
    public void setProjectionMatrix(Matrix4 projection) {
        projectionMatrix.set(projection);
    }
}
