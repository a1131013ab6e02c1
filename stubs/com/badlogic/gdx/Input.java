// Stand-in for libGDX's Input (stubs/): the input processor and the key codes.
package com.badlogic.gdx;

/** Where the events go: the processor that receives them. */
public interface Input {

    /** Key codes used by the game (Android's). */
    class Keys {
        public static final int BACK = 4;
    }

    void setInputProcessor(InputProcessor processor);
}
