package screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;

import app.sudoku.Game;
import app.sudoku.GameConfig;
import base.BaseScreen;
import com.astradia.sudoku.android.AndroidLauncher;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Timer;

/**
 * Screen with a header group, a right-aligned label and a wrapped label that slide in. Tapping the
 * header or pressing back slides them out and opens MenuScreen.
 */
public class MainMenuScreen2 extends BaseScreen {

    public float menuWidth, menuHeight;
    public Group menuGroup, contentGroup;
    public Label playButton, resumeButton;

    public MainMenuScreen2(final Game game) {
        super(game);

        // The banner shows unless ads are removed. The cast needs game.launcher to be an
        // AndroidLauncher, or it throws ClassCastException.
        if (!GameConfig.preferences.isAdsRemoved())
            ((AndroidLauncher) game.launcher).setBannerVisible(true);
        else
            ((AndroidLauncher) game.launcher).setBannerVisible(false);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = GameConfig.fontActorTitle;

        menuGroup = new Group();
        contentGroup = new Group();

        Image background = new Image(GameConfig.iconButtonBcg);
        background.setColor(GameConfig.colorTurquoise);
        background.addAction(rotateBy(180));
        background.setBounds(background.getWidth() / 2.0f, background.getHeight(), background.getWidth(), background.getHeight());
        Actor playIcon = new Image(GameConfig.iconMenu);
        playIcon.setPosition(10, 10);
        Actor playLabel = new Label(GameConfig.menuLabel, labelStyle);
        playLabel.setPosition(playIcon.getX() + 40 + 20, playIcon.getY() - 5);
        resumeButton = new Label(GameConfig.menuLabelHowto, new Label.LabelStyle(GameConfig.fontActorTitle, GameConfig.commonColorBase));
        resumeButton.setPosition(565 - resumeButton.getWidth(), playLabel.getY());

        menuGroup.addActor(background);
        menuGroup.addActor(playIcon);
        menuGroup.addActor(playLabel);
        contentGroup.addActor(menuGroup);
        contentGroup.addActor(resumeButton);
        // Starts 100 units above its rest position and slides down to 0 over 0.2 s.
        contentGroup.setPosition(0, 100);
        contentGroup.addAction(moveTo(0, 0, 0.2f));

        playButton = new Label(GameConfig.labelAboutHowto, new Label.LabelStyle(GameConfig.fontActorButton, GameConfig.commonColorBase));
        playButton.setWrap(true);
        // 10 = top | left
        playButton.setAlignment(10);

        stage.addActor(contentGroup);
        stage.addActor(playButton);

        menuGroup.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                // Shifts the header 20 left while pressed, and touchUp shifts it back. Returning
                // true lets this listener receive the matching touchUp.
                menuGroup.addAction(moveTo(menuGroup.getX() - 20, menuGroup.getY()));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                menuGroup.addAction(moveTo(menuGroup.getX() + 20, menuGroup.getY()));

                // Slides everything out over 0.3 s. The switch at 0.29 s fires just before the
                // slide ends.
                contentGroup.addAction(moveTo(contentGroup.getX(), stage.getViewport().getWorldHeight() * 2, 0.3f));
                playButton.addAction(moveTo(10, -1024, 0.3f));
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        if (game.getScreen() != MainMenuScreen2.this) return;
                        game.setScreen(new MenuScreen(game));
                    }
                }, 0.29f);
            }
        });
    }

    @Override
    public void render(float delta) {
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);

        // Branches on the window's pixel size, not the viewport. Taller than wide gets the
        // 575x1024 layout.
        if (Gdx.graphics.getHeight() > Gdx.graphics.getWidth()) {
            menuWidth = 575;
            menuHeight = 1024;

            menuGroup.setPosition(0, viewHeight - 100);
            resumeButton.setPosition(menuWidth - 10 - resumeButton.getWidth(), (viewHeight - 100) + 5);
            playButton.setWidth(menuWidth - 20);
            playButton.setHeight(900);
            // Starts below the view and slides up so its top ends 150 below viewHeight. With
            // viewHeight 1024 it ends at y = 1024 - 150 - 900 = -26.
            playButton.setPosition(10, -menuHeight);
            playButton.addAction(moveTo(10, (viewHeight - 150) - playButton.getHeight(), 0.2f));
        } else {
            menuWidth = 1024;
            menuHeight = 575;

            menuGroup.setPosition(0, 495);
            resumeButton.setPosition(menuWidth - 10 - resumeButton.getWidth(), (menuHeight - 80) + 5);

            // With a ratio below 0.61 and ads shown, the header and the right label sit 10 units
            // lower than the default 495.
            if ((viewHeight / viewWidth) < 0.61f && !GameConfig.preferences.isAdsRemoved()) {
                menuGroup.setPosition(0, menuHeight - 90);
                resumeButton.setPosition(menuWidth - 10 - resumeButton.getWidth(), (menuHeight - 90) + 5);
            }

            playButton.setWidth(menuWidth - 20);
            playButton.setHeight(850);
            playButton.setPosition(10, -menuHeight);
            // Its top ends at 465, so y = 575 - 110 - 850 = -385.
            playButton.addAction(moveTo(10, (menuHeight - 110) - playButton.getHeight(), 0.2f));
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        // Android back key
        if (keycode == 4) {
            contentGroup.addAction(moveTo(contentGroup.getX(), stage.getViewport().getWorldHeight() * 2, 0.3f));
            playButton.addAction(moveTo(10, -1024, 0.3f));
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    if (game.getScreen() != MainMenuScreen2.this) return;
                    game.setScreen(new MenuScreen(game));
                }
            }, 0.29f);
        }
        // Always false, so the back key is reported as unhandled even after the transition starts.
        return false;
    }

    @Override
    public void update(float delta) {
    }
}
