// Stand-in for libGDX's Input (stubs/): touch state and the input processor.
package com.badlogic.gdx;

/** Touch state of the last frame and the processor that receives the events. */
public interface Input {

    /** Key codes used by the game (Android's). */
    class Keys {
        public static final int BACK = 4;
    }

    /** x of the last touch, in view pixels. */
    int getX();

    /** y of the last touch, in view pixels, y down. */
    int getY();

    boolean isTouched();

    /** True for the frame that follows a touch down. */
    boolean justTouched();

    void setInputProcessor(InputProcessor processor);

    InputProcessor getInputProcessor();
}
