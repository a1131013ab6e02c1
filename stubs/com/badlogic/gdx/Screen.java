// Stand-in for libGDX's Screen (stubs/): one screen of a Game.
package com.badlogic.gdx;

/** A screen shown by Game: show/hide when switched, render once per frame. */
public interface Screen {

    void show();

    void render(float delta);

    void resize(int width, int height);

    void pause();

    void resume();

    void hide();

    void dispose();
}
