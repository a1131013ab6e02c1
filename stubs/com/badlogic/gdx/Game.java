// Stand-in for libGDX's Game (stubs/): an ApplicationListener that forwards to the current Screen.
package com.badlogic.gdx;

/** Shows one Screen at a time and forwards the life-cycle calls to it. */
public abstract class Game implements ApplicationListener {

    protected Screen screen;

    /** Hides the old screen, shows the new one and sizes it to the current graphics size. */
    public void setScreen(Screen screen) {
        if (this.screen != null) {
            this.screen.hide();
        }
        this.screen = screen;
        if (this.screen != null) {
            this.screen.show();
            this.screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        }
    }

    public Screen getScreen() {
        return screen;
    }

    @Override
    public void resize(int width, int height) {
        if (screen != null) {
            screen.resize(width, height);
        }
    }

    @Override
    public void pause() {
        if (screen != null) {
            screen.pause();
        }
    }

    @Override
    public void resume() {
        if (screen != null) {
            screen.resume();
        }
    }

    @Override
    public void dispose() {
        if (screen != null) {
            screen.hide();
        }
    }
}
