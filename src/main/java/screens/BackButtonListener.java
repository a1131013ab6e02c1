/*
 * Click listener for a MenuScreen that, on release, opens the configured other-app link, slides
 * the screen's ad group to x 1150 over 0.4 s and hides the ad overlay. On app type 1 it also
 * signals the launcher's background handler, choosing the message by colour theme.
 */
package screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import app.sudoku.GameConfig;
import com.astradia.sudoku.android.AndroidLauncher;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class BackButtonListener extends ClickListener {

    public final MenuScreen screen;

    public BackButtonListener(MenuScreen screen) {
        this.screen = screen;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

        // Returning true claims the touch, so this listener gets the matching touchUp.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        screen.game.platform.openAppLink(GameConfig.otherAppLink);

        screen.adGroup.addAction(Actions.moveTo(1150, 0, 0.4f));
        screen.adOverlay.visible = false;

        // The launcher is only told when the app type is 1.
        if (Gdx.app.getType() == 1) {

            // Theme 1 sends message 0; any other theme value sends 1.
            if (GameConfig.preferences.getColorTheme() == 1) {
                screen.game.launcher.backgroundColorHandler.sendEmptyMessage(0);
            } else {
                screen.game.launcher.backgroundColorHandler.sendEmptyMessage(1);
            }
        }
    }
}
