package screens;

import com.badlogic.gdx.utils.Timer;

/**
 * Timer task that opens GameScreen for the given screen's game, while that screen is still shown.
 */
public class ScreenSwitchTask extends Timer.Task {
    public final LevelSelectScreen screen;

    public ScreenSwitchTask(LevelSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        if (screen.game.getScreen() != screen) return;
        screen.game.setScreen(new GameScreen(screen.game));
    }
}
