package app.sudoku;

import base.BaseScreen;
import com.astradia.sudoku.android.AndroidLauncher;
import com.badlogic.gdx.Gdx;
import platform.AndroidPlatform;
import screens.SplashScreen;

/**
 * The application: starts on SplashScreen and drives one frame of the current screen per render.
 * launcher is the activity (banner, ads, analytics, consent and billing state) and platform the
 * helper that opens links and share intents.
 */
public class Game extends com.badlogic.gdx.Game {

    public AndroidLauncher launcher;
    public AndroidPlatform platform;

    public Game(AndroidLauncher launcher, AndroidPlatform platform) {
        this.launcher = launcher;
        this.platform = platform;
    }

    @Override
    public void create() {
        setScreen(new SplashScreen(this));
    }

    /**
     * BaseScreen.render only sets the clear colour, so the frame is run through renderFrame.
     */
    @Override
    public void render() {
        ((BaseScreen) getScreen()).renderFrame(Gdx.graphics.getDeltaTime());
    }
}
