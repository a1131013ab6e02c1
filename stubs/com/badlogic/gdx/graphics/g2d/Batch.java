// Stand-in for libGDX's Batch (stubs/): the drawing calls actors make; nothing is drawn.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

/** Collects draw calls between begin() and end(). */
public interface Batch {

    void begin();

    void end();

    void draw(TextureRegion region, float x, float y, float width, float height);

    void draw(Texture texture, float x, float y, float width, float height);

    void flush();

    boolean isDrawing();

    void setColor(Color tint);

    void setColor(float r, float g, float b, float a);

    Color getColor();

    Matrix4 getProjectionMatrix();

    void setProjectionMatrix(Matrix4 projection);

    Matrix4 getTransformMatrix();

    void setTransformMatrix(Matrix4 transform);

    void dispose();
}
