// Stand-in for libGDX's SpriteBatch (stubs/): keeps the batch state; draw calls are counted, not rendered.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

/** A Batch that keeps the projection matrix and drawing state; nothing reaches the GPU. */
public class SpriteBatch implements Batch {

    public final Matrix4 projectionMatrix = new Matrix4();
    public boolean drawing;
    /** Draw calls since the last begin(). */
    public int renderCalls;

    @Override
    public void begin() {
        if (drawing) {
            throw new IllegalStateException("SpriteBatch.end must be called before begin.");
        }
        drawing = true;
        renderCalls = 0;
        setupMatrices();
    }

    @Override
    public void end() {
        if (!drawing) {
            throw new IllegalStateException("SpriteBatch.begin must be called before end.");
        }
        flush();
        drawing = false;
    }

    @Override
    public void draw(TextureRegion region, float x, float y, float width, float height) {
        draw(region.getTexture(), x, y, width, height);
    }

    public void draw(Texture texture, float x, float y, float width, float height) {
        if (!drawing) {
            throw new IllegalStateException("SpriteBatch.begin must be called before draw.");
        }
        renderCalls++;
    }

    public void flush() {
    }

    /** Hands the matrices to the shader; there is none here. */
    public void setupMatrices() {
    }

    @Override
    public void setProjectionMatrix(Matrix4 projection) {
        if (drawing) {
            flush();
        }
        projectionMatrix.set(projection);
        if (drawing) {
            setupMatrices();
        }
    }
}
