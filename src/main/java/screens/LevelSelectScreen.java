/*
 * Shows the difficulty menu: a header that leads back to MenuScreen and six coloured options that
 * each start a game. The constructor builds every group and places it with layoutPortrait or
 * layoutLandscape, chosen by window shape, then wires the listeners; resize repeats the layout.
 * Choosing an option runs startLevel, which stores the level and the board in
 * GameConfig.preferences, slides every group off-screen and hands over to GameScreen through
 * ScreenSwitchTask 0.4 s later. Each exit through the header or an option slides the groups out
 * first, then switches only if this screen is still current, so repeated taps open one screen.
 */
package screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import app.sudoku.Game;
import app.sudoku.GameConfig;
import base.BaseScreen;
import com.astradia.sudoku.android.AndroidLauncher;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import generator.LevelGenerator;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Timer;

public class LevelSelectScreen extends BaseScreen {

    /**
     * layoutWidth and layoutHeight hold the design grid of the current orientation (1024x575 or
     * 575x1024). buttonWidth is the option background width, which createDifficultyOption writes
     * and the layout methods read when centring.
     */
    public float layoutWidth, layoutHeight, buttonWidth;
    /**
     * Each group is a field because the listeners, startLevel and the layout methods move it after
     * construction.
     */
    public Group headerGroup, veryEasyButton, easyButton, mediumButton, hardButton, extremeButton, customButton, mainGroup;

    public LevelSelectScreen(final Game game) {
        super(game);

        // The banner shows unless ads are removed.
        if (!GameConfig.preferences.isAdsRemoved())
            game.launcher.setBannerVisible(true);
        else
            game.launcher.setBannerVisible(false);

        // This style serves only the header label; createDifficultyOption builds its own style for
        // each option.
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = GameConfig.fontActorTitle;

        headerGroup = new Group();

        Image background = new Image(GameConfig.iconButtonBcg);
        background.setColor(GameConfig.colorTurquoise);
        background.addAction(rotateBy(180));
        // The origin stays at the lower-left corner, so the 180° turn pivots the image about that
        // corner. Placing it at (width/2, height) makes the flipped image span x from -width/2 to
        // width/2 and y from 0 to height.
        background.setBounds(background.getWidth() / 2.0f, background.getHeight(), background.getWidth(), background.getHeight());
        Actor backIcon = new Image(GameConfig.iconMenu);
        backIcon.setPosition(10, 10);
        Actor backLabel = new Label(GameConfig.menuLabel, labelStyle);
        // The label sits 60 right of the icon and 5 lower, at (70, 5) inside the header.
        backLabel.setPosition(backIcon.getX() + 40 + 20, backIcon.getY() - 5);

        headerGroup.addActor(background);
        headerGroup.addActor(backIcon);
        headerGroup.addActor(backLabel);

        mainGroup = new Group();
        mainGroup.addActor(headerGroup);
        // mainGroup starts 100 units up and slides to the origin over 0.2 s.
        mainGroup.setPosition(0, 100);
        mainGroup.addAction(moveTo(0, 0, 0.2f));

        // Each call overwrites buttonWidth with its background's width. All six use iconLevelBcg, and
        // the last value centres every option.
        veryEasyButton = createDifficultyOption(GameConfig.colorLevel1, GameConfig.iconLevel1, GameConfig.labelLevel1);
        easyButton = createDifficultyOption(GameConfig.colorLevel2, GameConfig.iconLevel2, GameConfig.labelLevel2);
        mediumButton = createDifficultyOption(GameConfig.colorLevel3, GameConfig.iconLevel3, GameConfig.labelLevel3);
        hardButton = createDifficultyOption(GameConfig.colorLevel4, GameConfig.iconLevel4, GameConfig.labelLevel4);
        extremeButton = createDifficultyOption(GameConfig.colorLevel5, GameConfig.iconLevel5, GameConfig.labelLevel5);
        customButton = createDifficultyOption(GameConfig.colorLevel6, GameConfig.iconLevel6, GameConfig.labelLevel6);

        stage.addActor(headerGroup);
        stage.addActor(veryEasyButton);
        stage.addActor(easyButton);
        stage.addActor(mediumButton);
        stage.addActor(hardButton);
        stage.addActor(extremeButton);
        stage.addActor(customButton);

        // Orientation comes from the window size, and the test is strictly greater, so a square
        // window counts as landscape.
        if (Gdx.graphics.getHeight() > Gdx.graphics.getWidth()) {
            layoutPortrait();
        } else {
            layoutLandscape();
        }

        // touchDown returns true so this listener also receives the matching touchUp. The press
        // nudges the header 20 left, and the release moves it back before the exit starts.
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
                // On exit the header flies to twice the world height over 0.3 s. The options leave
                // alternately left and right, by the same sides the layout brought them in from.
                headerGroup.addAction(moveTo(headerGroup.getX(), stage.getViewport().getWorldHeight() * 2, 0.3f));
                veryEasyButton.addAction(moveTo(-stage.getViewport().getWorldWidth(), veryEasyButton.getY(), 0.3f));
                easyButton.addAction(moveTo(stage.getViewport().getWorldWidth() * 2, easyButton.getY(), 0.3f));
                mediumButton.addAction(moveTo(-stage.getViewport().getWorldWidth(), mediumButton.getY(), 0.3f));
                hardButton.addAction(moveTo(stage.getViewport().getWorldWidth() * 2, hardButton.getY(), 0.3f));
                extremeButton.addAction(moveTo(-stage.getViewport().getWorldWidth(), extremeButton.getY(), 0.3f));
                customButton.addAction(moveTo(stage.getViewport().getWorldWidth() * 2, customButton.getY(), 0.3f));
                // The 0.4 s delay lets the 0.3 s slides finish first. The guard skips the switch
                // if the back key, an option or an earlier tap has already replaced this screen.
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        if (game.getScreen() != LevelSelectScreen.this) return;
                        game.setScreen(new MenuScreen(game));
                    }
                }, 0.4f);
            }
        });

        // Every option listener follows one pattern. The press plays the click sound and nudges
        // the option 40 right. The release logs a select-content event through the launcher,
        // nudges it back and calls startLevel with its level constant.
        veryEasyButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                veryEasyButton.addAction(moveTo(veryEasyButton.getX() + 40, veryEasyButton.getY()));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                game.launcher.logSelectContent("LS_very_easy", "very_easy", "btn");
                veryEasyButton.addAction(moveTo(veryEasyButton.getX() - 40, veryEasyButton.getY()));
                startLevel(LevelSelectScreen.this, GameConfig.levelVeryEasy, true);
            }
        });

        easyButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                easyButton.addAction(moveTo(easyButton.getX() + 40, easyButton.getY()));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                game.launcher.logSelectContent("LS_easy", "easy", "btn");
                easyButton.addAction(moveTo(easyButton.getX() - 40, easyButton.getY()));
                startLevel(LevelSelectScreen.this, GameConfig.levelEasy, true);
            }
        });

        mediumButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                mediumButton.addAction(moveTo(mediumButton.getX() + 40, mediumButton.getY()));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                game.launcher.logSelectContent("LS_medium", "medium", "btn");
                mediumButton.addAction(moveTo(mediumButton.getX() - 40, mediumButton.getY()));
                startLevel(LevelSelectScreen.this, GameConfig.levelMedium, true);
            }
        });

        hardButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                hardButton.addAction(moveTo(hardButton.getX() + 40, hardButton.getY()));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                game.launcher.logSelectContent("LS_hard", "hard", "btn");
                hardButton.addAction(moveTo(hardButton.getX() - 40, hardButton.getY()));
                startLevel(LevelSelectScreen.this, GameConfig.levelHard, true);
            }
        });

        extremeButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                extremeButton.addAction(moveTo(extremeButton.getX() + 40, extremeButton.getY()));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                game.launcher.logSelectContent("LS_extreme", "extreme", "btn");
                extremeButton.addAction(moveTo(extremeButton.getX() - 40, extremeButton.getY()));
                startLevel(LevelSelectScreen.this, GameConfig.levelExtreme, true);
            }
        });

        customButton.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                customButton.addAction(moveTo(customButton.getX() + 40, customButton.getY()));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                game.launcher.logSelectContent("LS_custom", "custom", "btn");
                customButton.addAction(moveTo(customButton.getX() - 40, customButton.getY()));
                // levelCustom takes the zeroed-board branch of startLevel, and false is what
                // setGameSet receives.
                startLevel(LevelSelectScreen.this, GameConfig.levelCustom, false);
            }
        });
    }

    /**
     * Saves the chosen level and prepares the board, then records generate through setGameSet.
     * Then it plays the exit animation and opens GameScreen 0.4 s later. The screen's option
     * groups must already exist.
     */
    public static void startLevel(LevelSelectScreen screen, int difficulty, boolean generate) {
        // The level is stored under the key "level", and flushing writes it to storage at once,
        // before the board is set up.
        GameConfig.preferences.getPreferences().putInteger("level", difficulty);
        GameConfig.preferences.getPreferences().flush();
        // levelCustom resets both the puzzle and the solution to 9x9 grids of zeros. Any other
        // value goes to LevelGenerator.
        if (difficulty == GameConfig.levelCustom) {
            GameConfig.preferences.setSudoku(new int[][]{
                    {0, 0, 0, 0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0, 0, 0, 0}});
            GameConfig.preferences.setSudokuSolved(new int[][]{
                    {0, 0, 0, 0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0, 0, 0, 0},
                    {0, 0, 0, 0, 0, 0, 0, 0, 0}});
        } else {
            // The generator instance is not kept, so only what its constructor does takes effect.
            new LevelGenerator(difficulty);
        }
        // Per the listeners, generate is true for the five preset levels and false only for
        // custom.
        GameConfig.preferences.setGameSet(generate);
        // A saved game would otherwise be resumed by GameScreen in place of the new board.
        GameConfig.preferences.setSudokuStarted(false);
        // This is the same exit slide as the header's release, driven from this static method
        // through the screen reference.
        screen.headerGroup.addAction(moveTo(screen.headerGroup.getX(), screen.stage.getViewport().getWorldHeight() * 2, 0.3f));
        screen.veryEasyButton.addAction(moveTo(-screen.stage.getViewport().getWorldWidth(), screen.veryEasyButton.getY(), 0.3f));
        screen.easyButton.addAction(moveTo(screen.stage.getViewport().getWorldWidth() * 2, screen.easyButton.getY(), 0.3f));
        screen.mediumButton.addAction(moveTo(-screen.stage.getViewport().getWorldWidth(), screen.mediumButton.getY(), 0.3f));
        screen.hardButton.addAction(moveTo(screen.stage.getViewport().getWorldWidth() * 2, screen.hardButton.getY(), 0.3f));
        screen.extremeButton.addAction(moveTo(-screen.stage.getViewport().getWorldWidth(), screen.extremeButton.getY(), 0.3f));
        screen.customButton.addAction(moveTo(screen.stage.getViewport().getWorldWidth() * 2, screen.customButton.getY(), 0.3f));
        // ScreenSwitchTask opens GameScreen after 0.4 s, but only if this screen is still the
        // game's current screen, so a second tap's task does nothing.
        Timer.schedule(new ScreenSwitchTask(screen), 0.4f);
    }

    /**
     * This override only sets the clear colour, one value for colour theme 2 and another for every
     * other theme, and draws nothing itself.
     */
    @Override
    public void render(float delta) {
        // theme 2 uses the dark background
        if (GameConfig.preferences.getColorTheme() == 2)
            Gdx.gl.glClearColor(0.2f, 0.29f, 0.37f, 1);
        else
            Gdx.gl.glClearColor(0.96875f, 0.9453125f, 0.890625f, 1);
    }

    /**
     * Builds one option. The tinted iconLevelBcg background sits at the group origin, and the icon
     * sits 50 right and 10 up. The label sits 60 right of the icon and 5 lower. Sets buttonWidth
     * as a side effect.
     */
    public final Group createDifficultyOption(Color color, Drawable icon, String text) {
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = GameConfig.fontActorTitle;

        Group group = new Group();

        Image background = new Image(GameConfig.iconLevelBcg);
        background.setColor(color);
        background.setPosition(0, 0);
        background.setSize(background.getWidth(), background.getHeight());

        // The layout methods read this width to centre each group at layoutWidth/2 -
        // buttonWidth/2. A new Group keeps width 0, so this field is the only width the layout
        // has.
        buttonWidth = background.getWidth();

        Actor iconImage = new Image(icon);
        iconImage.setPosition(background.getX() + 50, background.getY() + 10);
        Actor label = new Label(text, labelStyle);
        // With the icon at (50, 10), the label lands at (110, 5) inside the group.
        label.setPosition(iconImage.getX() + 40 + 20, iconImage.getY() - 5);

        group.addActor(background);
        group.addActor(iconImage);
        group.addActor(label);

        return group;
    }

    /**
     * Layout for a window wider than tall, on a 1024x575 grid. Options sit 75 apart, from
     * baseY - 75 to baseY + 300. That is 55..430 by default and 100..475 when the
     * header is lowered.
     */
    public final void layoutLandscape() {
        layoutWidth = 1024;
        layoutHeight = 575;

        // By default the header sits at y 495, 80 below the top of the 575-high grid.
        headerGroup.setPosition(0, layoutHeight - 80);
        float baseY = 130;

        // A window shorter than 0.61 of its width, with the ad banner showing, lowers the header
        // by 20 to 475 and lifts every option by 45. A 1024x575 view gives 575/1024 ≈ 0.56, so it
        // takes this branch while ads are on.
        if ((viewHeight / viewWidth) < 0.61f && !GameConfig.preferences.isAdsRemoved()) {
            headerGroup.setPosition(0, layoutHeight - 100);
            baseY = 175;
        }

        // Options start off-screen, alternating between -worldWidth on the left and twice
        // worldWidth on the right, so neighbouring options slide in from opposite sides.
        veryEasyButton.setPosition(-stage.getViewport().getWorldWidth(), baseY + 300);
        easyButton.setPosition(stage.getViewport().getWorldWidth() * 2, baseY + 225);
        mediumButton.setPosition(-stage.getViewport().getWorldWidth(), baseY + 150);
        hardButton.setPosition(stage.getViewport().getWorldWidth() * 2, baseY + 75);
        extremeButton.setPosition(-stage.getViewport().getWorldWidth(), baseY);
        customButton.setPosition(stage.getViewport().getWorldWidth() * 2, baseY - 75);

        // Delays grow by 0.02 s per option, so the options cascade in from the top. All six end at
        // x = 512 - buttonWidth/2, for example 312 for a 400-wide background. Each call snaps the
        // options back off-screen and queues a fresh slide, so every resize replays the entrance.
        veryEasyButton.addAction(sequence(delay(0.1f), moveTo(layoutWidth / 2f - buttonWidth / 2f, baseY + 300, 0.3f)));
        easyButton.addAction(sequence(delay(0.12f), moveTo(layoutWidth / 2f - buttonWidth / 2f, baseY + 225, 0.3f)));
        mediumButton.addAction(sequence(delay(0.14f), moveTo(layoutWidth / 2f - buttonWidth / 2f, baseY + 150, 0.3f)));
        hardButton.addAction(sequence(delay(0.16f), moveTo(layoutWidth / 2f - buttonWidth / 2f, baseY + 75, 0.3f)));
        extremeButton.addAction(sequence(delay(0.18f), moveTo(layoutWidth / 2f - buttonWidth / 2f, baseY, 0.3f)));
        customButton.addAction(sequence(delay(0.2f), moveTo(layoutWidth / 2f - buttonWidth / 2f, baseY - 75, 0.3f)));
    }

    /**
     * Layout for a window taller than wide, on a 575x1024 grid, centred on half the screen height.
     * With viewHeight 1024 the options land at y 782, 692, 602, 512, 422 and 287. The last gap
     * is 135 instead of 90.
     */
    public final void layoutPortrait() {
        layoutWidth = 575;
        layoutHeight = 1024;

        // Vertical placement follows viewHeight, not layoutHeight, while centring uses
        // layoutWidth: x = 287.5 - buttonWidth/2, for example 87.5 for a 400-wide background.
        float baseY = (viewHeight / 2);
        // The header stays 100 below the top of the view whatever the view height.
        headerGroup.setPosition(0, viewHeight - 100);
        veryEasyButton.setPosition(-stage.getViewport().getWorldWidth(), baseY + 270);
        easyButton.setPosition(stage.getViewport().getWorldWidth() * 2, baseY + 180);
        mediumButton.setPosition(-stage.getViewport().getWorldWidth(), baseY + 90);
        hardButton.setPosition(stage.getViewport().getWorldWidth() * 2, baseY);
        extremeButton.setPosition(-stage.getViewport().getWorldWidth(), baseY - 90);
        customButton.setPosition(stage.getViewport().getWorldWidth() * 2, baseY - 135 - 90);

        veryEasyButton.addAction(sequence(delay(0.1f), moveTo(layoutWidth / 2f - buttonWidth / 2f, baseY + 270, 0.3f)));
        easyButton.addAction(sequence(delay(0.12f), moveTo(layoutWidth / 2f - buttonWidth / 2f, baseY + 180, 0.3f)));
        mediumButton.addAction(sequence(delay(0.14f), moveTo(layoutWidth / 2f - buttonWidth / 2f, baseY + 90, 0.3f)));
        hardButton.addAction(sequence(delay(0.16f), moveTo(layoutWidth / 2f - buttonWidth / 2f, baseY, 0.3f)));
        extremeButton.addAction(sequence(delay(0.18f), moveTo(layoutWidth / 2f - buttonWidth / 2f, baseY - 90, 0.3f)));
        customButton.addAction(sequence(delay(0.2f), moveTo(layoutWidth / 2f - buttonWidth / 2f, baseY - 135 - 90, 0.3f)));
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);

        // Laying out again on every resize lets a rotation switch grids. It also restarts the
        // slide-in from off-screen.
        if (Gdx.graphics.getHeight() > Gdx.graphics.getWidth()) {
            layoutPortrait();
        } else {
            layoutLandscape();
        }
    }

    @Override
    public void update(float delta) {
    }

    @Override
    public boolean keyDown(int keycode) {
        // Android back key
        if (keycode == Input.Keys.BACK) {
            // Unlike the header's exit, this switch to MenuScreen happens at once, with no timer
            // and no current-screen guard.
            veryEasyButton.addAction(fadeOut(0.3f));
            easyButton.addAction(fadeOut(0.3f));
            mediumButton.addAction(fadeOut(0.3f));
            hardButton.addAction(fadeOut(0.3f));
            extremeButton.addAction(fadeOut(0.3f));
            customButton.addAction(fadeOut(0.3f));
            game.setScreen(new MenuScreen(game));
        }
        // The method returns false even for BACK, so the key is reported as unhandled.
        return false;
    }
}
