// Stand-in for libGDX's Matrix4 (stubs/): sixteen values copied from camera to batch; nothing reads them.
package com.badlogic.gdx.math;

public class Matrix4 {
    public final float[] val = new float[16];

    public Matrix4 set(Matrix4 matrix) {
        System.arraycopy(matrix.val, 0, val, 0, 16);
        return this;
    }
}
