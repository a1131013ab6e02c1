package screens;

import com.badlogic.gdx.utils.Timer;

/**
 * Timer task that opens GameScreen for the given screen's game.
 */
public class ScreenSwitchTask extends Timer.Task {
    public final LevelSelectScreen screen;

    public ScreenSwitchTask(LevelSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.game.setScreen(new GameScreen(screen.game));
    }
}
