// Stand-in for libGDX's OrthographicCamera (stubs/): the camera type the screens create.
package com.badlogic.gdx.graphics;

public class OrthographicCamera extends Camera {
}
