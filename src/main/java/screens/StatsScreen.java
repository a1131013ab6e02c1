/*
 * Statistics screen showing, for each difficulty level, games played, best time and average time
 * read from stored preferences. It is laid out as a header, a row of column titles and five level
 * rows. The constructor builds every actor, adds them to the stage and picks layoutPortrait or
 * layoutLandscape by comparing the graphics height with the width; resize repeats that choice.
 * Each layout puts the title row and level rows off screen, alternating right and left, then
 * slides them in with staggered delays. Tapping the header or pressing the back key reverses the
 * slide and, 0.4 s later, switches to a new MenuScreen if this screen is still current.
 */
package screens;

import app.sudoku.Game;
import app.sudoku.GameConfig;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import base.BaseScreen;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.badlogic.gdx.backends.android.AndroidGraphics;

public class StatsScreen extends BaseScreen {

    /**
     * Set by the layout methods: 1024 by 575 in landscape and 575 by 1024 in portrait; used to
     * right-align the title.
     */
    public float layoutWidth;
    public float layoutHeight;

    /**
     * headerGroup holds the back strip, icon and label; contentGroup holds headerGroup and the
     * title, so both slide together on enter and exit.
     */
    public Group headerGroup;
    public Group contentGroup;
    public Group columnTitleGroup;

    /**
     * Each row is built by createStatRow, placed by the layout methods and flown off by the exit
     * sequence.
     */
    public Group veryEasyRow;
    public Group easyRow;
    public Group mediumRow;
    public Group hardRow;
    public Group extremeRow;

    public Label titleLabel;

    public StatsScreen(Game gameInstance) {
        super(gameInstance);

        //Ad Show
        if (!GameConfig.preferences.isAdsRemoved()) {//if ads not removed
            // Banner visibility follows the stored ads-removed flag each time this screen is
            // constructed.
            game.launcher.setBannerVisible(true); // Show banner
        } else {
            game.launcher.setBannerVisible(false);
        }

        LabelStyle labelTitleLight = new LabelStyle();
        labelTitleLight.font = GameConfig.fontActorTitle;

        //region title
        headerGroup = new Group();
        contentGroup = new Group();

        Image background = new Image(GameConfig.iconButtonBcg);
        background.color.set(GameConfig.colorTurquoise);
        background.addAction(Actions.rotateBy(180));
        background.setBounds(background.width / 2, background.height, background.width, background.height);

        // Back icon
        Image btnBack = new Image(GameConfig.iconMenu);
        btnBack.setPosition(10f, 10f);

        Label backLabel = new Label(GameConfig.menuLabel, labelTitleLight);
        // With the icon at (10, 10), the label sits at x 10 + 40 + 20 = 70 and y 10 − 5 = 5.
        backLabel.setPosition(btnBack.x + 40f + 20f, btnBack.y - 5f);

        LabelStyle titleStyle = new LabelStyle();
        titleStyle.font = GameConfig.fontActorTitle;
        titleStyle.fontColor = GameConfig.commonColorBase;
        // The title's position is set later by the layout methods, once its width is known.
        titleLabel = new Label(GameConfig.menuLabelStats, titleStyle);

        headerGroup.addActor(background);
        headerGroup.addActor(btnBack);
        headerGroup.addActor(backLabel);

        contentGroup.addActor(headerGroup);
        contentGroup.addActor(titleLabel);

        // contentGroup starts 100 above its rest place and drops to y 0 over 0.2 s.
        contentGroup.setPosition(0f, 100f);
        contentGroup.addAction(Actions.moveTo(0f, 0f, 0.2f));
        //endregion

        //region menu
        columnTitleGroup = new Group();

        LabelStyle labelText = new LabelStyle();
        labelText.font = GameConfig.fontActorButton;
        labelText.fontColor = GameConfig.commonColorBase;

        Label timeLabel = new Label(GameConfig.labelTime, labelText);
        // Header columns match the stat rows in createStatRow: games 195–300, best
        // 300–430, average 430–560. timeLabel spans the last two, 40 higher.
        timeLabel.setBounds(300f, 40f, 260, 60);
        timeLabel.setAlignment(Align.center);

        Label bestLabel = new Label(GameConfig.labelBest, labelText);
        bestLabel.setBounds(300f, 0, 130, 60);
        bestLabel.setAlignment(Align.center);

        Label averageLabel = new Label(GameConfig.labelAverage, labelText);
        averageLabel.setBounds(430f, 0, 130, 60);
        averageLabel.setAlignment(Align.center);

        Label gamesLabel = new Label(GameConfig.labelGamesPlayed, labelText);
        gamesLabel.setBounds(195f, 0, 105, 60);
        gamesLabel.setAlignment(Align.center);

        columnTitleGroup.addActor(timeLabel);
        columnTitleGroup.addActor(bestLabel);
        columnTitleGroup.addActor(averageLabel);
        columnTitleGroup.addActor(gamesLabel);
        //endregion

        //region values
        veryEasyRow = createStatRow(
                GameConfig.colorLevel1,
                GameConfig.iconLevel1,
                GameConfig.labelLevel1,
                GameConfig.preferences.getBestVeryEasyTime(),
                ((AndroidPreferences) GameConfig.preferences.getPreferences()).sharedPrefs.getFloat("totalVeryEasyTime", 0f),
                ((AndroidPreferences) GameConfig.preferences.getPreferences()).sharedPrefs.getInt("veryEasyGames", 0)
        );
        // As for the row above, the best time comes from the preferences wrapper, while total
        // seconds and games played are read from the Android shared preferences under per-level
        // keys, defaulting to 0. The cast requires the Android backend, and a level that has never
        // been played shows --:-- and 0.
        easyRow = createStatRow(
                GameConfig.colorLevel2,
                GameConfig.iconLevel2,
                GameConfig.labelLevel2,
                GameConfig.preferences.getBestEasyTime(),
                ((AndroidPreferences) GameConfig.preferences.getPreferences()).sharedPrefs.getFloat("totalEasyTime", 0f),
                ((AndroidPreferences) GameConfig.preferences.getPreferences()).sharedPrefs.getInt("easyGames", 0)
        );
        mediumRow = createStatRow(
                GameConfig.colorLevel3,
                GameConfig.iconLevel3,
                GameConfig.labelLevel3,
                GameConfig.preferences.getBestMediumTime(),
                ((AndroidPreferences) GameConfig.preferences.getPreferences()).sharedPrefs.getFloat("totalMediumTime", 0f),
                ((AndroidPreferences) GameConfig.preferences.getPreferences()).sharedPrefs.getInt("mediumGames", 0)
        );
        hardRow = createStatRow(
                GameConfig.colorLevel4,
                GameConfig.iconLevel4,
                GameConfig.labelLevel4,
                GameConfig.preferences.getBestHardTime(),
                ((AndroidPreferences) GameConfig.preferences.getPreferences()).sharedPrefs.getFloat("totalHardTime", 0f),
                ((AndroidPreferences) GameConfig.preferences.getPreferences()).sharedPrefs.getInt("hardGames", 0)
        );
        extremeRow = createStatRow(
                GameConfig.colorLevel5,
                GameConfig.iconLevel5,
                GameConfig.labelLevel5,
                GameConfig.preferences.getBestExtremeTime(),
                ((AndroidPreferences) GameConfig.preferences.getPreferences()).sharedPrefs.getFloat("totalExtremeTime", 0f),
                ((AndroidPreferences) GameConfig.preferences.getPreferences()).sharedPrefs.getInt("extremeGames", 0)
        );
        //endregion

        stage.root.addActor(contentGroup);
        // Actors added later draw over earlier ones, so the rows draw above contentGroup.
        stage.root.addActor(columnTitleGroup);

        stage.root.addActor(veryEasyRow);
        stage.root.addActor(easyRow);
        stage.root.addActor(mediumRow);
        stage.root.addActor(hardRow);
        stage.root.addActor(extremeRow);

        //region layout
        AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
        // The orientation comes from the graphics height and width, not from the viewport.
        if (graphics.height > graphics.width) {
            layoutPortrait();
        } else {
            layoutLandscape();
        }
        //endregion

        //region input listener
        headerGroup.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                // The sound plays on press, before the header nudge.
                GameConfig.playClickSound(GameConfig.soundButton);

                // The header nudges 20 left on press and 20 back on release.
                headerGroup.addAction(Actions.moveTo(headerGroup.x - 20, headerGroup.y));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                headerGroup.addAction(Actions.moveTo(headerGroup.x + 20, headerGroup.y));

                // On exit, contentGroup rises to twice the world height, the title row and the
                // even rows fly right to 3× world width, and the odd rows fly left to −2× world
                // width, matching the sides the layout methods start them from.
                contentGroup.addAction(Actions.moveTo(contentGroup.x, stage.viewport.worldHeight * 2, 0.3f));

                columnTitleGroup.addAction(Actions.moveTo(stage.viewport.worldWidth * 3, columnTitleGroup.y, 0.3f));

                veryEasyRow.addAction(Actions.moveTo(-stage.viewport.worldWidth * 2, veryEasyRow.y, 0.3f));
                easyRow.addAction(Actions.moveTo(stage.viewport.worldWidth * 3, easyRow.y, 0.3f));
                mediumRow.addAction(Actions.moveTo(-stage.viewport.worldWidth * 2, mediumRow.y, 0.3f));
                hardRow.addAction(Actions.moveTo(stage.viewport.worldWidth * 3, hardRow.y, 0.3f));
                extremeRow.addAction(Actions.moveTo(-stage.viewport.worldWidth * 2, extremeRow.y, 0.3f));

                // The 0.4 s delay lets the 0.3 s slides finish before the screen changes.
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        // The guard makes a second tap's task do nothing once the first has
                        // already switched screens, so only one MenuScreen is made.
                        if (game.getScreen() != StatsScreen.this) return;
                        game.setScreen(new MenuScreen(game));
                    }
                }, 0.4f);
            }
        });
        //endregion
    }

    /**
     * All motion is driven by stage actions, so there is nothing to step per frame.
     */
    @Override
    public void update(float delta) {
    }

    @Override
    public void render(float delta) {

        // The theme is read from preferences every frame; theme 2 selects the dark clear colour
        // and any other value the light one.
        if (GameConfig.preferences.getColorTheme() == 2) {
            Gdx.gl.glClearColor(0.2f, 0.29f, 0.37f, 1);//Game.Dark Theme
        } else {
            Gdx.gl.glClearColor(0.96875f, 0.9453125f, 0.890625f, 1);//Game.Light Theme
        }
    }

    /**
     * Builds one row: a background strip, an icon, the levelName label, then games, best and average in
     * the same columns as the header labels. best and total are in seconds and must be non-null,
     * since they are unboxed for comparison.
     */
    public final Group createStatRow(Color background, Drawable icon, String levelName, Float best, Float total, int games) {

        // This style sets no fontColor, unlike the header styles, so row text keeps the label's
        // default colour.
        LabelStyle labelText = new LabelStyle();
        labelText.font = GameConfig.fontActorButton;

        Group row = new Group();

        Image bg = new Image(GameConfig.iconLevelBcg);
        bg.color.set(background);
        // The strip overhangs both sides. With viewWidth 575 it starts at x −287.5 and is 1725
        // wide, reaching 1437.5.
        bg.setBounds(-287.5f - (BaseScreen.viewWidth - 575f) / 2f, 0, BaseScreen.viewWidth + 1150f, bg.height);

        // The icon sits 5 in from the row's left and 10 above the strip's bottom.
        Image rowIcon = new Image(icon);
        rowIcon.setPosition(5f, bg.y + 10f);

        Label rowText = new Label(levelName, labelText);
        // The level name starts 45 right of the icon and 2 higher.
        rowText.setPosition(rowIcon.x + 40f + 5f, rowIcon.y + 2f);

        // format seconds as mm:ss
        String bestText = "--:--";
        String averageText = "--:--";

        // Example: best 125.7 gives minutes floor(2.095) = 2 and seconds (int)(125.7 − 120) = 5,
        // so the text is "02:05". Fractions of a second are cut off, not rounded.
        if (best > 0) {
            int minutes = (int) (Math.floor(best / 60));
            int seconds = (int) (best - (minutes * 60));
            bestText = String.format("%02d:%02d", minutes, seconds);
        }
        // Both values must be positive, so zero games never divides and keeps "--:--". Example:
        // total 600 over 4 games gives 150, which is "02:30".
        if ((total > 0) && (games > 0)) {
            total = total / games;
            int averageMinutes = (int) (Math.floor(total / 60));
            int averageSeconds = (int) (total - (averageMinutes * 60));
            averageText = String.format("%02d:%02d", averageMinutes, averageSeconds);
        }

        Label rowTextBest = new Label(bestText, labelText);
        // Best uses 300–430 and average 430–560, lining up under bestLabel and averageLabel.
        rowTextBest.setBounds(300f, rowText.y, 130f, rowTextBest.height);
        // Centring each value in its column's width keeps short and long values lined up under the
        // header.
        rowTextBest.setAlignment(Align.center);

        Label rowTextAverage = new Label(averageText, labelText);
        rowTextAverage.setBounds(430f, rowText.y, 130f, rowTextAverage.height);
        rowTextAverage.setAlignment(Align.center);

        // The games count is shown even when it is 0.
        Label rowTextGames = new Label(Integer.toString(games), labelText);
        rowTextGames.setBounds(195f, rowText.y, 105f, rowTextGames.height);
        rowTextGames.setAlignment(Align.center);

        // The strip is added first so that it draws beneath the icon and the text.
        row.addActor(bg);
        row.addActor(rowIcon);
        row.addActor(rowText);
        row.addActor(rowTextBest);
        row.addActor(rowTextAverage);
        row.addActor(rowTextGames);

        return row;
    }

    /**
     * Landscape layout: a 575-wide block of rows centred in a 1024-wide view.
     */
    public final void layoutLandscape() {
        layoutWidth = 1024;
        layoutHeight = 575;

        // y of the lowest row; the other rows are stacked above it
        float baseY = 80f;
        // By default the header sits 80 below the top, at y 495.
        headerGroup.setPosition(0f, layoutHeight - 80f);

        // if ads not removed
        if ((BaseScreen.viewHeight / BaseScreen.viewWidth < 0.61f) && !GameConfig.preferences.isAdsRemoved()) {
            // When height/width is under 0.61 and ads show, the header drops to 100 below the top
            // and baseY stays 80; otherwise baseY becomes 50. Example: 575/1024 ≈ 0.56 with ads
            // puts the header at y 475.
            headerGroup.setPosition(0f, layoutHeight - 100f);
        } else {
            baseY = 50f;
        }

        // The title is right-aligned 10 units from the view's right edge.
        titleLabel.setPosition(layoutWidth - 10f - titleLabel.width, layoutHeight - 100f + 5f);

        // Rows are spaced 70 apart above baseY and start off screen: the title row and even rows
        // to the right, the odd rows to the left.
        columnTitleGroup.setPosition(stage.viewport.worldWidth * 3f, 350f + baseY);
        veryEasyRow.setPosition(-stage.viewport.worldWidth * 2f, 280f + baseY);
        easyRow.setPosition(stage.viewport.worldWidth * 3f, 210f + baseY);
        mediumRow.setPosition(-stage.viewport.worldWidth * 2f, 140f + baseY);
        hardRow.setPosition(stage.viewport.worldWidth * 3f, 70f + baseY);
        extremeRow.setPosition(-stage.viewport.worldWidth * 2f, baseY);

        // Everything slides to x 224.5, which is (1024 − 575) / 2. Delays step by 0.02 s from 0.1
        // to 0.18, so the rows arrive one after another.
        columnTitleGroup.addAction(Actions.sequence(Actions.delay(0.1f), Actions.moveTo(224.5f, 350f + baseY, 0.3f)));//Column titles
        veryEasyRow.addAction(Actions.sequence(Actions.delay(0.1f), Actions.moveTo(224.5f, 280f + baseY, 0.3f)));//Very Easy
        easyRow.addAction(Actions.sequence(Actions.delay(0.12f), Actions.moveTo(224.5f, 210f + baseY, 0.3f)));//Easy
        mediumRow.addAction(Actions.sequence(Actions.delay(0.14f), Actions.moveTo(224.5f, 140f + baseY, 0.3f)));//Medium
        hardRow.addAction(Actions.sequence(Actions.delay(0.16f), Actions.moveTo(224.5f, 70f + baseY, 0.3f)));//Hard
        extremeRow.addAction(Actions.sequence(Actions.delay(0.18f), Actions.moveTo(224.5f, baseY, 0.3f)));//Extreme
    }

    /**
     * Portrait layout: rows fill the full 575-wide view from x 0.
     */
    public final void layoutPortrait() {
        layoutWidth = 575;
        layoutHeight = 1024;

        // Portrait places the header from BaseScreen.viewHeight, whereas landscape places it from
        // this screen's layoutHeight.
        headerGroup.setPosition(0f, BaseScreen.viewHeight - 100f);

        // The title is right-aligned 10 from the 575 edge, 5 above the header's y.
        titleLabel.setPosition(layoutWidth - 10f - titleLabel.width, BaseScreen.viewHeight - 100f + 5f);

        // Rows are spaced 90 apart, from 660 down to 300, with the title row at 750; their start
        // sides match landscape.
        columnTitleGroup.setPosition(stage.viewport.worldWidth * 3f, 750f);
        veryEasyRow.setPosition(-stage.viewport.worldWidth * 2f, 660f);
        easyRow.setPosition(stage.viewport.worldWidth * 3f, 570f);
        mediumRow.setPosition(-stage.viewport.worldWidth * 2f, 480f);
        hardRow.setPosition(stage.viewport.worldWidth * 3f, 390f);
        extremeRow.setPosition(-stage.viewport.worldWidth * 2f, 300f);

        // Same staggered delays as landscape, but the rows slide to x 0.
        columnTitleGroup.addAction(Actions.sequence(Actions.delay(0.1f), Actions.moveTo(0f, 750f, 0.3f)));
        veryEasyRow.addAction(Actions.sequence(Actions.delay(0.1f), Actions.moveTo(0f, 660f, 0.3f)));
        easyRow.addAction(Actions.sequence(Actions.delay(0.12f), Actions.moveTo(0f, 570f, 0.3f)));
        mediumRow.addAction(Actions.sequence(Actions.delay(0.14f), Actions.moveTo(0f, 480f, 0.3f)));
        hardRow.addAction(Actions.sequence(Actions.delay(0.16f), Actions.moveTo(0f, 390f, 0.3f)));
        extremeRow.addAction(Actions.sequence(Actions.delay(0.18f), Actions.moveTo(0f, 300f, 0.3f)));
    }

    @Override
    public void resize(int width, int height) {
        // Each resize re-runs a layout method, which puts the rows back off screen and plays the
        // slide-in again.
        super.resize(width, height);

        AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
        if (graphics.height > graphics.width) {
            layoutPortrait();
        } else {
            layoutLandscape();
        }
    }

    @Override
    public boolean keyUp(int keycode) {
        // Android back key
        if (keycode == Input.Keys.BACK) {

            // Same exit sequence and 0.4 s delayed menu switch as tapping the header.
            contentGroup.addAction(Actions.moveTo(contentGroup.x, stage.viewport.worldHeight * 2, 0.3f));

            columnTitleGroup.addAction(Actions.moveTo(stage.viewport.worldWidth * 3, columnTitleGroup.y, 0.3f));

            veryEasyRow.addAction(Actions.moveTo(-stage.viewport.worldWidth * 2, veryEasyRow.y, 0.3f));
            easyRow.addAction(Actions.moveTo(stage.viewport.worldWidth * 3, easyRow.y, 0.3f));
            mediumRow.addAction(Actions.moveTo(-stage.viewport.worldWidth * 2, mediumRow.y, 0.3f));
            hardRow.addAction(Actions.moveTo(stage.viewport.worldWidth * 3, hardRow.y, 0.3f));
            extremeRow.addAction(Actions.moveTo(-stage.viewport.worldWidth * 2, extremeRow.y, 0.3f));

            Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    if (game.getScreen() != StatsScreen.this) return;
                    game.setScreen(new MenuScreen(game));
                }
            }, 0.4f);
        }
        // The method returns false even after handling the back key, so the event is reported as
        // unhandled.
        return false;
    }
}
