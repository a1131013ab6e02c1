/*
 * Click listener for an image on a MenuScreen: on press it shrinks the image to 0.8 scale and
 * plays the button sound. On release it restores scale 1, slides the screen's ad group to x 1150
 * over 0.4 s, hides the ad overlay and, on app type 1, sends the launcher's background handler a
 * theme-based message. Unlike the back listener, it opens no link.
 */
package screens;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import app.sudoku.GameConfig;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class PlayButtonListener extends ClickListener {

    public final MenuScreen screen;
    public final Image button;

    public PlayButtonListener(MenuScreen screen, Image button) {
        this.screen = screen;
        this.button = button;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

        // The int parameter named button shadows the image field, so the image is reached through
        // this.button; both axes are set together.
        if (this.button.scaleX != 0.8f || this.button.scaleY != 0.8f) {
            this.button.scaleX = 0.8f;
            this.button.scaleY = 0.8f;}

        GameConfig.playClickSound(GameConfig.soundButton);

        // Returning true lets this listener receive the matching touchUp.
        return true;
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

        if (this.button.scaleX != 1f || this.button.scaleY != 1f) {
            this.button.scaleX = 1f;
            this.button.scaleY = 1f;}

        // The ad group slides away over 0.4 s, while the overlay is hidden at once.
        screen.adGroup.addAction(Actions.moveTo(1150, 0, 0.4f));
        screen.adOverlay.visible = false;

        // The launcher message is only sent when the app type is 1. The message number
        // depends on whether the theme is 1.
        if (Gdx.app.getType() == 1) {

            if (GameConfig.preferences.getColorTheme() == 1) {
                screen.game.launcher.backgroundColorHandler.sendEmptyMessage(0);
            } else {
                screen.game.launcher.backgroundColorHandler.sendEmptyMessage(1);
            }
        }
    }
}
