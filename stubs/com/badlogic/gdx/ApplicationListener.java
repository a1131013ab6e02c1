// Stand-in for libGDX's ApplicationListener (stubs/): the life-cycle calls the backend makes.
package com.badlogic.gdx;

/** Life-cycle callbacks, all called on the main (render) thread. */
public interface ApplicationListener {

    void create();

    void resize(int width, int height);

    void render();

    void pause();

    void resume();

    void dispose();
}
