/*
 * Builds the settings page as scene2d actors on the BaseScreen stage. The constructor creates the
 * header, the title and a fixed array of ten row groups, then lays them out for the current window
 * shape, and resize repeats that layout. Check rows read their flag from the stored preferences
 * with a per-row default and write it back through setFlag. The theme row keeps four radio images
 * in fields that showTheme toggles, and the consent row clears a key through the launcher's
 * preferences editor. Every exit goes through leave, which animates the groups off screen and then
 * swaps in MenuScreen from a timer.
 */
package screens;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.rotateBy;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import app.sudoku.Game;
import app.sudoku.GameConfig;
import base.BaseScreen;
import com.astradia.sudoku.android.AndroidLauncher;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;

/**
 * Settings: a header plus one row per setting that slide in from alternating sides. A check row
 * flips its setting on tap, the theme row has one radio icon per theme, and the consent row shows
 * the consent prompt again. Every change is saved at once. Tapping the header or the back key
 * returns to MenuScreen.
 */
public class SettingsScreen extends BaseScreen {

    /**
     * layoutWidth and layoutHeight hold the design grid of the last layout pass. rowWidth is
     * overwritten by every createRow call; the check box and radio positions and the portrait
     * column all read it.
     */
    public float layoutWidth, layoutHeight, rowWidth;
    public Group headerGroup, mainGroup;
    public Label titleLabel;
    /**
     * Row order matters. leave and slideIn pick the side from even or odd index, and
     * layoutLandscape puts indexes 0 to 4 in the left column and the rest in the right.
     */
    public Group[] rows;
    /**
     * Kept as fields so showTheme can switch them. They are only set once createThemeRow has run,
     * so showTheme can't be called before that.
     */
    public Image lightOn, lightOff, darkOn, darkOff;

    public SettingsScreen(final Game game) {
        super(game);

        // The banner is shown unless the ads-removed flag is stored.
        if (!GameConfig.preferences.isAdsRemoved())
            game.launcher.setBannerVisible(true);
        else
            game.launcher.setBannerVisible(false);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = GameConfig.fontActorTitle;

        headerGroup = new Group();

        Image background = new Image(GameConfig.iconButtonBcg);
        background.setColor(GameConfig.colorTurquoise);
        background.addAction(rotateBy(180));
        // Turned half a turn about its bottom-left origin, the image covers the area to the left
        // of and below its position. Placing it at (w/2, h) therefore puts it over x from -w/2 to
        // w/2 and y from 0 to h.
        background.setBounds(background.getWidth() / 2.0f, background.getHeight(), background.getWidth(), background.getHeight());
        Actor menuIcon = new Image(GameConfig.iconMenu);
        menuIcon.setPosition(10, 10);
        Actor menuLabel = new Label(GameConfig.menuLabel, labelStyle);
        // The label sits 60 to the right of the icon and 5 lower.
        menuLabel.setPosition(menuIcon.getX() + 40 + 20, menuIcon.getY() - 5);

        headerGroup.addActor(background);
        headerGroup.addActor(menuIcon);
        headerGroup.addActor(menuLabel);

        titleLabel = new Label(GameConfig.menuLabelPref, new Label.LabelStyle(GameConfig.fontActorTitle, GameConfig.commonColorBase));

        mainGroup = new Group();
        mainGroup.addActor(headerGroup);
        mainGroup.addActor(titleLabel);
        // The whole title group starts 100 above its resting place and drops to 0 over 0.2 s.
        mainGroup.setPosition(0, 100);
        mainGroup.addAction(moveTo(0, 0, 0.2f));

        // Each check row gets its stored key and the default used when that key was never saved.
        // The key strings must match the branches in setFlag, or a tap flips the box without
        // storing anything.
        rows = new Group[]{createCheckRow(GameConfig.labelSound, "soundEnabled", true),
                createCheckRow(GameConfig.labelMusic, "musicEnabled", true),
                createCheckRow(GameConfig.labelErrors, "showErrors", false),
                createCheckRow(GameConfig.labelTimer, "showTimer", true),
                createCheckRow(GameConfig.labelHighlight, "higlihgtDigits", true),
                createCheckRow(GameConfig.labelSymmetric, "symetricSudoku", false),
                createCheckRow(GameConfig.labelLandscape, "landscapeMode", false),
                createCheckRow(GameConfig.labelButtonVerify, "buttonVerify", false),
                createThemeRow(), createConsentRow()};

        // Rows go straight onto the stage rather than into mainGroup, so each one can slide on its
        // own.
        stage.addActor(mainGroup);
        for (Group row : rows) {
            stage.addActor(row);
        }

        // The layout is chosen from the real window size, not the viewport. A square window takes
        // the landscape layout.
        if (Gdx.graphics.getHeight() > Gdx.graphics.getWidth()) {
            layoutPortrait();
        } else {
            layoutLandscape();
        }

        headerGroup.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                // A press nudges the header 20 to the left, and release moves it back. moveTo with
                // no duration takes effect at the next act.
                headerGroup.addAction(moveTo(headerGroup.getX() - 20, headerGroup.getY()));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                headerGroup.addAction(moveTo(headerGroup.getX() + 20, headerGroup.getY()));
                // touchUp reaches this listener on any release that followed its touchDown, even
                // one outside the header, so every such release leaves the screen.
                leave();
            }
        });
    }

    /**
     * A row with the label and a check box showing the stored flag; a tap flips, saves and applies
     * it.
     */
    public final Group createCheckRow(String text, final String key, boolean defaultValue) {
        // createRow has to run first: it sets rowWidth, which the check box positions below depend
        // on.
        final Group row = createRow(text);

        final Image on = new Image(GameConfig.iconPrefCheckboxOn);
        final Image off = new Image(GameConfig.iconPrefCheckboxOff);
        on.setPosition(rowWidth - on.getWidth() - 10, 10);
        off.setPosition(rowWidth - off.getWidth() - 10, 10);
        // The box starts from the stored value, or from defaultValue when the key is missing.
        boolean value = GameConfig.preferences.getPreferences().getBoolean(key, defaultValue);
        on.setVisible(value);
        off.setVisible(!value);
        row.addActor(on);
        row.addActor(off);

        row.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                // As pressed feedback, a press shifts the row 40 to the right and release shifts
                // it back.
                row.addAction(moveTo(row.getX() + 40, row.getY()));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                row.addAction(moveTo(row.getX() - 40, row.getY()));
                // The new value comes from the visible image, not from storage. If on was showing,
                // checked becomes false and off is shown.
                boolean checked = !on.isVisible();
                on.setVisible(checked);
                off.setVisible(!checked);
                setFlag(key, checked);
            }
        });
        return row;
    }

    /**
     * Saves one flag through its SudokuPreferences setter; music starts or stops at once.
     */
    public static void setFlag(String key, boolean value) {
        // A key that matches no branch changes nothing.
        if (key.equals("soundEnabled")) {
            GameConfig.preferences.setSoundEnabled(value);
        } else if (key.equals("musicEnabled")) {
            GameConfig.preferences.setMusicEnabled(value);
            // Of all the flags, only music also acts on playback: it starts or stops the track
            // right away.
            if (value)
                GameConfig.music.play();
            else
                GameConfig.music.stop();
        } else if (key.equals("showErrors")) {
            GameConfig.preferences.setShowErrors(value);
        } else if (key.equals("showTimer")) {
            GameConfig.preferences.setShowTimer(value);
        } else if (key.equals("higlihgtDigits")) {
            GameConfig.preferences.setHighlightDigits(value);
        } else if (key.equals("symetricSudoku")) {
            GameConfig.preferences.setSymmetricSudoku(value);
        } else if (key.equals("landscapeMode")) {
            GameConfig.preferences.setLandscapeMode(value);
        } else if (key.equals("buttonVerify")) {
            GameConfig.preferences.setButtonVerify(value);
        }
    }

    /**
     * The theme row: a radio icon for the light theme (1) and one for the dark theme (2).
     */
    public final Group createThemeRow() {
        Group row = createRow(GameConfig.labelTheme);

        lightOn = new Image(GameConfig.iconPrefRadioOnPrimary);
        lightOff = new Image(GameConfig.iconPrefRadioOffPrimary);
        darkOn = new Image(GameConfig.iconPrefRadioOnSecondary);
        darkOff = new Image(GameConfig.iconPrefRadioOffSecondary);
        Group light = new Group();
        light.addActor(lightOn);
        light.addActor(lightOff);
        // The light pair sits one icon width plus 10 to the left of the dark pair. Dark's x is
        // rowWidth - w - 10 and light's is rowWidth - 2w - 20.
        light.setBounds(rowWidth - 2 * lightOn.getWidth() - 20, 0, lightOn.getWidth(), lightOn.getHeight());
        Group dark = new Group();
        dark.addActor(darkOn);
        dark.addActor(darkOff);
        dark.setBounds(rowWidth - darkOn.getWidth() - 10, 0, darkOn.getWidth(), darkOn.getHeight());
        // This runs only after all four images exist. Any stored value other than 2 shows light as
        // selected.
        showTheme(GameConfig.preferences.getColorTheme());
        row.addActor(light);
        row.addActor(dark);

        // The listeners sit on the groups, so a tap anywhere on either pair picks that theme.
        light.addListener(new ThemeListener(1));
        dark.addListener(new ThemeListener(2));
        return row;
    }

    /**
     * Only 2 counts as dark. For example, showTheme(0) or showTheme(1) shows lightOn and darkOff.
     */
    public final void showTheme(int theme) {
        lightOn.setVisible(theme != 2);
        lightOff.setVisible(theme == 2);
        darkOn.setVisible(theme == 2);
        darkOff.setVisible(theme != 2);
    }

    /**
     * Saves the theme, recolours through GameConfig.applyColorTheme and rebuilds this screen so
     * its texts take the new colours.
     */
    public class ThemeListener extends ClickListener {
        public final int theme;

        public ThemeListener(int theme) {
            this.theme = theme;
        }

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            GameConfig.playClickSound(GameConfig.soundButton);
            return true;
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // Tapping the theme that is already stored does nothing, so there is no rebuild.
            if (GameConfig.preferences.getColorTheme() == theme)
                return;
            // The theme is stored before the palette is applied, the icons switch and the screen
            // is rebuilt.
            GameConfig.preferences.setColorTheme(theme);
            GameConfig.applyColorTheme();
            showTheme(theme);
            // 0/1: the native area behind the view takes the light/dark colour
            if (Gdx.app.getType() == 1)
                game.launcher.backgroundColorHandler.sendEmptyMessage(theme == 1 ? 0 : 1);
            // A fresh SettingsScreen replaces this one, so every label is created again with the
            // newly applied colours, and its rows slide in again.
            game.setScreen(new SettingsScreen(game));
        }
    }

    /**
     * The consent row: a tap clears the stored consent answer, so MenuScreen asks again.
     */
    public final Group createConsentRow() {
        final Group row = createRow(GameConfig.labelConsent);
        row.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                row.addAction(moveTo(row.getX() + 40, row.getY()));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                row.addAction(moveTo(row.getX() - 40, row.getY()));
                AndroidLauncher launcher = game.launcher;
                // Stores false under the consent key rather than removing it, then leaves as the
                // header does.
                launcher.prefsEditor.putBoolean("isAcceptBtnCLicked", false);
                launcher.prefsEditor.apply();
                leave();
            }
        });
        return row;
    }

    /**
     * The row frame with its label 20 in from the left. Sets rowWidth as a side effect.
     */
    public final Group createRow(String text) {
        // Each call makes a new label style and background. The group takes the background's size,
        // so a tap anywhere on the row hits it.
        Label.LabelStyle labelStyle = new Label.LabelStyle(GameConfig.fontActorButton, GameConfig.commonColorBase);

        Group group = new Group();

        Image background = new Image(GameConfig.iconPrefBcg);
        background.setPosition(0, 0);
        // Every row uses the same iconPrefBcg image, so rowWidth comes out the same whichever row
        // was built last.
        rowWidth = background.getWidth();
        group.setSize(background.getWidth(), background.getHeight());

        Label label = new Label(text, labelStyle);
        // The label is centred vertically: y = (row height - label height) / 2.
        label.setPosition(20, background.getHeight() / 2f - label.getHeight() / 2f);

        group.addActor(background);
        group.addActor(label);
        return group;
    }

    /**
     * Slides everything out over 0.3 s and opens MenuScreen at 0.4 s.
     */
    public final void leave() {
        // The header group flies up to twice the world height. Rows exit to the side slideIn
        // brought them from: even indexes to minus one world width, odd ones to twice the world
        // width.
        mainGroup.addAction(moveTo(mainGroup.getX(), stage.getViewport().getWorldHeight() * 2, 0.3f));
        for (int i = 0; i < rows.length; i++) {
            float x = (i % 2 == 0) ? -stage.getViewport().getWorldWidth() : stage.getViewport().getWorldWidth() * 2;
            rows[i].addAction(moveTo(x, rows[i].getY(), 0.3f));
        }
        // The 0.4 s timer outlasts the 0.3 s moves. The screen check means that pressing back
        // twice schedules two tasks, but only the first one switches.
        Timer.schedule(new Timer.Task() {
            @Override
            public void run() {
                if (game.getScreen() != SettingsScreen.this) return;
                game.setScreen(new MenuScreen(game));
            }
        }, 0.4f);
    }

    /**
     * Taller than wide, on a 575x1024 grid: the header on top and one column of rows 70 apart.
     */
    public final void layoutPortrait() {
        layoutWidth = 575;
        layoutHeight = 1024;

        // The header sits 100 below viewHeight, and the title is right-aligned 10 from the grid's
        // edge, 5 above the header's y.
        headerGroup.setPosition(0, viewHeight - 100);
        titleLabel.setPosition(layoutWidth - 10 - titleLabel.getWidth(), viewHeight - 100 + 5);
        // Rows are centred on the 575-wide grid: x = 287.5 - rowWidth / 2.
        float x = layoutWidth / 2f - rowWidth / 2f;
        for (int i = 0; i < rows.length; i++) {
            // Rows step down 70 from 190 below viewHeight, so row 0 is at viewHeight - 190 and row
            // 9 at viewHeight - 820.
            slideIn(rows[i], i, x, viewHeight - 190 - 70 * i);
        }
    }

    /**
     * Wider than tall, on a 1024x575 grid: two columns of five rows, 70 apart.
     */
    public final void layoutLandscape() {
        layoutWidth = 1024;
        layoutHeight = 575;

        // On the 575-high grid this puts the header at 495, or at 475 when the check below lowers
        // it.
        headerGroup.setPosition(0, layoutHeight - 80);
        // With a ratio below 0.61 and ads shown, the header drops 20 for the banner.
        if ((viewHeight / viewWidth) < 0.61f && !GameConfig.preferences.isAdsRemoved()) {
            headerGroup.setPosition(0, layoutHeight - 100);
        }
        titleLabel.setPosition(layoutWidth - 10 - titleLabel.getWidth(), headerGroup.getY() + 5);
        for (int i = 0; i < rows.length; i++) {
            // Indexes 0 to 4 go in the left column, ending 10 left of centre (x = 512 - rowWidth -
            // 10). Indexes 5 to 9 start at 522. i % 5 restarts the vertical step, so with the
            // header at 495, rows 0 and 5 sit at 405 and rows 4 and 9 at 125.
            float x = (i < 5) ? layoutWidth / 2f - rowWidth - 10 : layoutWidth / 2f + 10;
            slideIn(rows[i], i, x, headerGroup.getY() - 90 - 70 * (i % 5));
        }
    }

    /**
     * Puts a row off screen, left or right by its index, and slides it to x, y after a delay that
     * grows down the list.
     */
    public final void slideIn(Group row, int index, float x, float y) {
        // Even indexes start one world width to the left of 0 and odd ones at twice the world
        // width. The delay grows by 0.02 s per index, so row 0 starts moving at 0.1 s and row 9 at
        // 0.28 s.
        float startX = (index % 2 == 0) ? -stage.getViewport().getWorldWidth() : stage.getViewport().getWorldWidth() * 2;
        // Because the layout methods call this again on every resize, a resize replays the
        // slide-in from off screen.
        row.setPosition(startX, y);
        row.addAction(sequence(delay(0.1f + 0.02f * index), moveTo(x, y, 0.3f)));
    }

    /**
     * The clear colour follows the stored theme every frame, so it changes as soon as a new theme
     * is saved.
     */
    @Override
    public void render(float delta) {
        // theme 2 uses the dark background
        if (GameConfig.preferences.getColorTheme() == 2)
            Gdx.gl.glClearColor(0.2f, 0.29f, 0.37f, 1);
        else
            Gdx.gl.glClearColor(0.96875f, 0.9453125f, 0.890625f, 1);
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);

        // The same orientation test as in the constructor, run after the base resize.
        if (Gdx.graphics.getHeight() > Gdx.graphics.getWidth()) {
            layoutPortrait();
        } else {
            layoutLandscape();
        }
    }

    @Override
    public boolean keyDown(int keycode) {
        // Android back key
        if (keycode == Input.Keys.BACK) {
            leave();
        }
        // Returns false even for BACK, so libGDX still treats the key as unhandled.
        return false;
    }
}
