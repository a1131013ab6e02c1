// Stand-in for libGDX's AndroidGL20 (stubs/): forwards the GL calls to android.opengl.GLES20.
package com.badlogic.gdx.backends.android;

import android.opengl.GLES20;

import com.badlogic.gdx.graphics.GL20;

/** GL20 over Android's GLES20 (a no-op without a GL context, as under Robolectric). */
public class AndroidGL20 implements GL20 {

    @Override
    public void glClearColor(float red, float green, float blue, float alpha) {
        GLES20.glClearColor(red, green, blue, alpha);
    }

    @Override
    public void glClear(int mask) {
        GLES20.glClear(mask);
    }
}
