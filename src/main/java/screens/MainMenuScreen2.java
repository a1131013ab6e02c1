/*
 * Shows a wrapped help text under a header that leads back to MenuScreen. The constructor builds
 * the header, the title and the text and wires the header listener. resize sets the text's size
 * and every position by orientation, so the text is placed only when resize runs. The header
 * release and the back key share one exit: the top group rises, the text drops, and MenuScreen
 * opens after 0.29 s if this screen is still current.
 */
package screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;

import app.sudoku.Game;
import app.sudoku.GameConfig;
import base.BaseScreen;
import com.astradia.sudoku.android.AndroidLauncher;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Align;

public class MainMenuScreen2 extends BaseScreen {

    /**
     * resize sets this design grid for the current orientation.
     */
    public float layoutWidth, layoutHeight;
    public Group headerGroup, contentGroup;
    /**
     * resize sizes and moves howToText, and right-aligns titleLabel against layoutWidth.
     */
    public Label howToText, titleLabel;

    public MainMenuScreen2(final Game game) {
        super(game);

        // The banner shows unless ads are removed.
        if (!GameConfig.preferences.isAdsRemoved())
            game.launcher.setBannerVisible(true);
        else
            game.launcher.setBannerVisible(false);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = GameConfig.fontActorTitle;

        headerGroup = new Group();
        contentGroup = new Group();

        Image background = new Image(GameConfig.iconButtonBcg);
        background.setColor(GameConfig.colorTurquoise);
        background.addAction(rotateBy(180));
        // This builds the same flipped header background as the level menu: the 180° turn about
        // the lower-left corner leaves it spanning x from -width/2 to width/2.
        background.setBounds(background.getWidth() / 2.0f, background.getHeight(), background.getWidth(), background.getHeight());
        Actor backIcon = new Image(GameConfig.iconMenu);
        backIcon.setPosition(10, 10);
        Actor backLabel = new Label(GameConfig.menuLabel, labelStyle);
        backLabel.setPosition(backIcon.getX() + 40 + 20, backIcon.getY() - 5);
        titleLabel = new Label(GameConfig.menuLabelHowto, new Label.LabelStyle(GameConfig.fontActorTitle, GameConfig.commonColorBase));
        // The title's right edge sits at 565, 10 short of the 575 portrait width; resize
        // recomputes this position.
        titleLabel.setPosition(565 - titleLabel.getWidth(), backLabel.getY());

        headerGroup.addActor(background);
        headerGroup.addActor(backIcon);
        headerGroup.addActor(backLabel);
        contentGroup.addActor(headerGroup);
        contentGroup.addActor(titleLabel);
        // contentGroup carries the header and the title down from 100 above to the origin in 0.2
        // s.
        contentGroup.setPosition(0, 100);
        contentGroup.addAction(moveTo(0, 0, 0.2f));

        howToText = new Label(GameConfig.labelAboutHowto, new Label.LabelStyle(GameConfig.fontActorButton, GameConfig.commonColorBase));
        // Lines wrap at the width resize sets, which is layoutWidth - 20.
        howToText.setWrap(true);
        // 10 = top | left
        howToText.setAlignment(Align.top | Align.left);

        stage.addActor(contentGroup);
        stage.addActor(howToText);

        headerGroup.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                headerGroup.addAction(moveTo(headerGroup.getX() - 20, headerGroup.getY()));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                headerGroup.addAction(moveTo(headerGroup.getX() + 20, headerGroup.getY()));

                // On exit the top group rises to twice the world height while the text drops to y
                // -1024, both over 0.3 s.
                contentGroup.addAction(moveTo(contentGroup.getX(), stage.getViewport().getWorldHeight() * 2, 0.3f));
                howToText.addAction(moveTo(10, -1024, 0.3f));
                // At 0.29 s the switch comes just before the 0.3 s slides end. The guard skips it
                // if another exit has already replaced this screen.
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

        if (Gdx.graphics.getHeight() > Gdx.graphics.getWidth()) {
            layoutWidth = 575;
            layoutHeight = 1024;

            headerGroup.setPosition(0, viewHeight - 100);
            // The title ends 10 from the right edge and 5 above the header's base, at y 929 when
            // viewHeight is 1024.
            titleLabel.setPosition(layoutWidth - 10 - titleLabel.getWidth(), (viewHeight - 100) + 5);
            howToText.setWidth(layoutWidth - 20);
            howToText.setHeight(900);
            // Starts below the view and slides up so its top ends 150 below viewHeight. With
            // viewHeight 1024 it ends at y = 1024 - 150 - 900 = -26.
            howToText.setPosition(10, -layoutHeight);
            howToText.addAction(moveTo(10, (viewHeight - 150) - howToText.getHeight(), 0.2f));
        } else {
            layoutWidth = 1024;
            layoutHeight = 575;

            // The landscape header sits at 495, 80 below the grid top, and the title 5 above it,
            // at 500.
            headerGroup.setPosition(0, 495);
            titleLabel.setPosition(layoutWidth - 10 - titleLabel.getWidth(), (layoutHeight - 80) + 5);

            // A short window with ads showing lowers both by 10, putting the header at 485 and the
            // title at 490.
            if ((viewHeight / viewWidth) < 0.61f && !GameConfig.preferences.isAdsRemoved()) {
                headerGroup.setPosition(0, layoutHeight - 90);
                titleLabel.setPosition(layoutWidth - 10 - titleLabel.getWidth(), (layoutHeight - 90) + 5);
            }

            howToText.setWidth(layoutWidth - 20);
            howToText.setHeight(850);
            howToText.setPosition(10, -layoutHeight);
            // The text box is 1004 wide and 850 tall and ends at y -385. Its top edge, where the
            // top alignment starts the text, is then at 465.
            howToText.addAction(moveTo(10, (layoutHeight - 110) - howToText.getHeight(), 0.2f));
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        // Android back key
        if (keycode == Input.Keys.BACK) {
            // This is the same exit as the header release, without the click sound or the nudge.
            contentGroup.addAction(moveTo(contentGroup.getX(), stage.getViewport().getWorldHeight() * 2, 0.3f));
            howToText.addAction(moveTo(10, -1024, 0.3f));
            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    if (game.getScreen() != MainMenuScreen2.this) return;
                    game.setScreen(new MenuScreen(game));
                }
            }, 0.29f);
        }
        // The method returns false, so the key is reported as unhandled.
        return false;
    }

    @Override
    public void update(float delta) {
    }
}
