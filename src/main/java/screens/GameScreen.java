/*
 * Runs one sudoku game screen with libGDX scene2d actors. The constructor reads stored preferences
 * to choose between playing a puzzle and typing one in, and to pick the difficulty label and
 * colours. It then builds the header, board, control row, win panel and puzzle-check panel, lays
 * them out for the current orientation and attaches a ClickListener to each button. Each frame,
 * update runs a small state machine on gameState: it advances the clock and compares
 * sudokuBoard.values with sudokuBoard.solution, records per-level statistics once on a win, then
 * shows the result panel, possibly after an interstitial ad. The layout methods overwrite
 * screenWidth, screenHeight and the buttonRestY fields that the digit listeners read on every
 * press.
 */
package screens;

import android.opengl.GLES20;

import app.sudoku.Game;
import app.sudoku.GameConfig;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.badlogic.gdx.graphics.Color;
import base.BaseScreen;
import cells.MainCell;
import cells.ValueCell;
import com.astradia.sudoku.android.AndroidLauncher;
import core.SudokuSolver;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Timer;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.backends.android.AndroidPreferences;

public class GameScreen extends BaseScreen {
    /**
     * gameTime counts seconds of play and is restored from "game_time" when a game resumes.
     * finalTime freezes that value on the frame the win is found. screenWidth and screenHeight are
     * set to 1024x575 or 575x1024 by the layout methods, and the panel slide targets are computed
     * from them.
     */
    public float gameTime, finalTime, screenWidth, screenHeight;
    public String difficultyName, elapsedText;
    /**
     * gameState 0 runs the clock and the win check, 1 lasts a single frame while the result panel
     * is prepared, 2 means the game is over, and 3 is typing-in mode, where only touches are
     * forwarded to the board.
     */
    public int gameState;

    // === TOP BAR ===
    public Group headerGroup, topBar;
    public Label timerLabel, difficultyLabel;
    public Label.LabelStyle timerStyle, digitStyle, digitCountStyle;
    /**
     * Static, so each new GameScreen overwrites the entries left by the previous one.
     * createDigitButton stores digit n at index n - 1, so digit 1 lands in slot 0 and digit 9 in
     * slot 8.
     */
    public static Label[] remainingLabels = new Label[9];

    public static Image[] numberBackgrounds = new Image[9];
    /**
     * Set in the constructor before the digit buttons are built, because createDigitButton tints
     * every button background with difficultyColor.
     */
    public static Color difficultyColor, difficultyAccentColor;

    // === BOARD ===
    public Group boardView;
    /**
     * The win panel is added to the stage only when a puzzle is set. It waits at a negative x off
     * screen and slides to the centre once the game is won.
     */
    public Group resultGroup;
    /**
     * A full-screen dark image. Its visible flag also records whether a panel is currently shown:
     * the layout methods read it to place resultGroup or checkPanelGroup at either the centred or
     * the parked spot.
     */
    public Image dimOverlay;
    public SudokuBoard sudokuBoard;

    // === CONTROLS ===
    public Group noteGroup, revealGroup, checkGroup, eraseGroup;
    public Image revealIcon, revealTextIcon;
    public Image checkIcon, checkTextIcon;
    public Image eraseIcon, eraseTextIcon;
    public Image noteIcon, noteTextIcon;
    public Group digitRow;
    public Group digit1Group, digit2Group, digit3Group, digit4Group, digit5Group;
    public Group digit6Group, digit7Group, digit8Group, digit9Group;
    public float buttonRestY1 = 1029 - 900; // default bottom position for button row
    /**
     * Each buttonRestY holds the resting y of one digit button, with a default of 1029 - 900 =
     * 129. A press lifts that button to its rest y + 10 and a release moves it back. Both layout
     * methods replace every default, so the press animation follows the current row layout.
     */
    public float buttonRestY2 = 1029 - 900;
    public float buttonRestY3 = 1029 - 900;
    public float buttonRestY4 = 1029 - 900;
    public float buttonRestY5 = 1029 - 900;
    public float buttonRestY6 = 1029 - 900;
    public float buttonRestY7 = 1029 - 900;
    public float buttonRestY8 = 1029 - 900;
    public float buttonRestY9 = 1029 - 900;

    // === WIN PANEL ===
    public Group shareGroup, rateGroup, leftGroup, rightGroup;
    public Label leftLabel, rightLabel, shareLabel, rateLabel, resultTimeLabel;

    // === CHECK PANEL ===
    public Group checkPanelGroup, checkFixGroup, checkNewGameGroup;
    public Label checkNewGameLabel, checkFixLabel;

    /**
     * typingInMode is true only in typing-in mode. noteMode is switched by the note button and
     * passed to every digit input.
     */
    public boolean typingInMode = false, noteMode = false;
    /**
     * waitingForAd is set when the launcher's adState is 1 at construction; the entrance animation
     * is then held back until update sees the ad finish. Otherwise isAdLoaded is set to true, and
     * it later allows an interstitial to be tried when the game is won.
     */
    public boolean waitingForAd = false, isAdLoaded = false;

    public GameScreen(Game game) {
        super(game);
        GameConfig.preferences.isAdsRemoved();
        this.game.launcher.setBannerVisible(false);
        this.game.launcher.resetAdState();
        // Typing-in mode is for the default level when no puzzle has been set yet. In that mode
        // the clock stays stopped (gameState 3) and inputDigit is told so through typingInMode.
        if (GameConfig.preferences.getLevel() == GameConfig.levelCustom && !GameConfig.preferences.isGameSet()) {
            gameState = 3;
            typingInMode = true;
        } else {
            gameState = 0;
            typingInMode = false;
        }

        // A fresh game offers an ad unless ads are removed, and its clock starts from zero. A
        // resumed game offers an ad only while the stored "adShowedOnResume" flag is false, and
        // restores the elapsed seconds from "game_time", which defaults to 0.
        if (!GameConfig.preferences.isSudokuStarted()) {
            if (!GameConfig.preferences.isAdsRemoved()) {
                this.game.launcher.showAdIfAllowed();
            }
            gameTime = 0;
        } else {
            boolean adShown = ((AndroidPreferences) GameConfig.preferences.getPreferences()).sharedPrefs.getBoolean("adShowedOnResume", false);
            if (!adShown && !GameConfig.preferences.isAdsRemoved()) {
                this.game.launcher.showAdIfAllowed();
            }
            gameTime = ((AndroidPreferences) GameConfig.preferences.getPreferences()).sharedPrefs.getFloat("game_time", 0);
        }


        // Each of the three chains maps the stored level to a label or colour. A level matching
        // none of the six constants falls back to the level-3 entry: labelLevel3, colorLevel3 or
        // colorLevel3Dark.
        difficultyName = (GameConfig.preferences.getLevel() == GameConfig.levelVeryEasy) ? GameConfig.labelLevel1 :
                (GameConfig.preferences.getLevel() == GameConfig.levelEasy) ? GameConfig.labelLevel2 :
                        (GameConfig.preferences.getLevel() == GameConfig.levelMedium) ? GameConfig.labelLevel3 :
                                (GameConfig.preferences.getLevel() == GameConfig.levelHard) ? GameConfig.labelLevel4 :
                                        (GameConfig.preferences.getLevel() == GameConfig.levelExtreme) ? GameConfig.labelLevel5 :
                                                (GameConfig.preferences.getLevel() == GameConfig.levelCustom) ? GameConfig.labelLevel6 :
                                                        GameConfig.labelLevel3;
        difficultyColor = (GameConfig.preferences.getLevel() == GameConfig.levelVeryEasy) ? GameConfig.colorLevel1 :
                (GameConfig.preferences.getLevel() == GameConfig.levelEasy) ? GameConfig.colorLevel2 :
                        (GameConfig.preferences.getLevel() == GameConfig.levelMedium) ? GameConfig.colorLevel3 :
                                (GameConfig.preferences.getLevel() == GameConfig.levelHard) ? GameConfig.colorLevel4 :
                                        (GameConfig.preferences.getLevel() == GameConfig.levelExtreme) ? GameConfig.colorLevel5 :
                                                (GameConfig.preferences.getLevel() == GameConfig.levelCustom) ? GameConfig.colorLevel6 :
                                                        GameConfig.colorLevel3;
        difficultyAccentColor = (GameConfig.preferences.getLevel() == GameConfig.levelVeryEasy) ? GameConfig.colorLevel1Dark :
                (GameConfig.preferences.getLevel() == GameConfig.levelEasy) ? GameConfig.colorLevel2Dark :
                        (GameConfig.preferences.getLevel() == GameConfig.levelMedium) ? GameConfig.colorLevel3Dark :
                                (GameConfig.preferences.getLevel() == GameConfig.levelHard) ? GameConfig.colorLevel4Dark :
                                        (GameConfig.preferences.getLevel() == GameConfig.levelExtreme) ? GameConfig.colorLevel5Dark :
                                                (GameConfig.preferences.getLevel() == GameConfig.levelCustom) ? GameConfig.colorLevel6Dark :
                                                        GameConfig.colorLevel3Dark;

        // This single style object is passed to all nine digit Labels, so it must exist before the
        // createDigitButton calls below.
        digitStyle = new Label.LabelStyle();
        digitStyle.font = GameConfig.fontDigit;

        digitCountStyle = new Label.LabelStyle();
        digitCountStyle.font = GameConfig.fontDigitCount;

        Label.LabelStyle titleStyle = new Label.LabelStyle();
        titleStyle.font = GameConfig.fontActorTitle;

        // --- Top Bar ---
        topBar = new Group();

        // The logo is turned 180 degrees by an instant action that takes effect when the actor
        // next acts. Its bounds are offset by half its width and by its full height, and topBar
        // takes the logo's height.
        Image logoIcon = new Image(GameConfig.iconButtonBcg);
        logoIcon.color.set(GameConfig.colorTurquoise);
        logoIcon.addAction(Actions.rotateBy(180));
        logoIcon.setBounds(logoIcon.width / 2, logoIcon.height, logoIcon.width, logoIcon.height);

        topBar.setHeight(logoIcon.height);

        Image backIcon = new Image(GameConfig.iconMenu);
        backIcon.setPosition(10, 10);
        Label title = new Label(GameConfig.menuLabel, titleStyle);
        // The title sits 60 px (40 + 20) to the right of the menu icon and 5 px lower.
        title.setPosition(backIcon.x + 40 + 20, backIcon.y - 5);

        topBar.addActor(logoIcon);
        topBar.addActor(backIcon);
        topBar.addActor(title);

        timerStyle = new Label.LabelStyle();
        timerStyle.font = GameConfig.fontActorTitle;
        timerStyle.fontColor = GameConfig.commonColorBase;
        timerLabel = new Label("00:00", timerStyle);

        Label.LabelStyle diffStyle = new Label.LabelStyle();
        diffStyle.font = GameConfig.fontActorMessage;
        diffStyle.fontColor = difficultyColor;

        // diffStyle gives the difficulty label the level colour chosen above.
        difficultyLabel = new Label(this.difficultyName, diffStyle);

        headerGroup = new Group();
        headerGroup.addActor(topBar);
        headerGroup.addActor(difficultyLabel);
        // The timer label joins the header only when the timer option is on. update still writes
        // its text on every frame in either case.
        if (GameConfig.preferences.isShowTimer()) {
            headerGroup.addActor(timerLabel);
        }
        // The header starts at y = 1024 - 824 = 200, above its resting y of 0. The entrance
        // animation slides it down to 0, and animateOut sends it back to 200.
        headerGroup.setPosition(0, 1024 - 824);
        stage.addActor(headerGroup);

        // --- Digit Row ---
        digit1Group = createDigitButton(1);
        digit2Group = createDigitButton(2);
        digit3Group = createDigitButton(3);
        digit4Group = createDigitButton(4);
        digit5Group = createDigitButton(5);
        digit6Group = createDigitButton(6);
        digit7Group = createDigitButton(7);
        digit8Group = createDigitButton(8);
        digit9Group = createDigitButton(9);

        boardView = new BoardView();
        stage.addActor(boardView);

        // sudokuBoard holds the values, solution, notes, cell actors, selected cell and solved
        // flag that the listeners and update read and change.
        sudokuBoard = new SudokuBoard();
        noteGroup = new Group();

        noteIcon = new Image(GameConfig.iconColoredButton);
        noteIcon.color.set(GameConfig.colorTurquoise);
        noteTextIcon = new Image(GameConfig.iconPencil);
        noteTextIcon.setPosition(noteIcon.width / 2 - noteTextIcon.width / 2, noteIcon.y);
        noteGroup.addActor(noteIcon);
        noteGroup.addActor(noteTextIcon);

        noteGroup.setHeight(noteIcon.height);

        revealGroup = new Group();
        revealIcon = new Image(GameConfig.iconColoredButton);
        revealIcon.color.set(GameConfig.colorTurquoise);
        revealTextIcon = new Image(GameConfig.iconCheck);
        revealTextIcon.setPosition(revealIcon.width / 2 - revealTextIcon.width / 2, revealIcon.y);
        revealGroup.addActor(revealIcon);
        revealGroup.addActor(revealTextIcon);

        checkGroup = new Group();
        checkIcon = new Image(GameConfig.iconColoredButton);
        checkIcon.color.set(GameConfig.colorTurquoise);
        checkTextIcon = new Image(GameConfig.iconCustomPlay);
        checkTextIcon.setPosition(checkIcon.width / 2 - checkTextIcon.width / 2, checkIcon.y);
        checkGroup.addActor(checkIcon);
        checkGroup.addActor(checkTextIcon);

        eraseGroup = new Group();
        eraseIcon = new Image(GameConfig.iconColoredButton);
        eraseIcon.color.set(GameConfig.colorTurquoise);
        eraseTextIcon = new Image(GameConfig.iconRemover);
        eraseTextIcon.setPosition(eraseIcon.width / 2 - eraseTextIcon.width / 2, eraseIcon.y);
        eraseGroup.addActor(eraseIcon);
        eraseGroup.addActor(eraseTextIcon);

        digitRow = new Group();
        // The first slot holds the check button in typing-in mode and the note button otherwise.
        // The same condition selects gameState 3 above.
        digitRow.addActor((GameConfig.preferences.getLevel() == GameConfig.levelCustom && !GameConfig.preferences.isGameSet()) ? checkGroup : noteGroup);
        digitRow.addActor(eraseGroup);
        // The reveal button joins the row only when the verify option is on and a puzzle is set.
        // Buttons left out of the row still get positions and listeners, but they are never drawn
        // or touched.
        if (GameConfig.preferences.isButtonVerify() && GameConfig.preferences.isGameSet()) {
            digitRow.addActor(revealGroup);
        }
        digitRow.addActor(digit1Group);
        digitRow.addActor(digit2Group);
        digitRow.addActor(digit3Group);
        digitRow.addActor(digit4Group);
        digitRow.addActor(digit5Group);
        digitRow.addActor(digit6Group);
        digitRow.addActor(digit7Group);
        digitRow.addActor(digit8Group);
        digitRow.addActor(digit9Group);
        // The row starts 1024 px below its resting y of 0 and slides up in the entrance animation.
        digitRow.setPosition(0, -1024);
        stage.addActor(digitRow);
        dimOverlay = new Image(GameConfig.iconDarkBcg);
        // The overlay spans -200 to 1800 on both axes, so it covers the 1024x575 and 575x1024
        // layouts alike. It stays hidden until a panel is shown.
        dimOverlay.setBounds(-200, -200, 2000, 2000);
        dimOverlay.visible = false;

        Label.LabelStyle titleWinStyle = new Label.LabelStyle();
        titleWinStyle.font = GameConfig.fontActorTitle;

        Label.LabelStyle menuStyle = new Label.LabelStyle();
        menuStyle.font = GameConfig.fontActorButton;
        menuStyle.fontColor = GameConfig.colorGray;

        Label.LabelStyle buttonStyle = new Label.LabelStyle();
        buttonStyle.font = GameConfig.fontActorButton;

        resultGroup = new Group();

        Image backplate = new Image(GameConfig.iconLevelBcg);

        Image header = new Image(GameConfig.iconLevelBcg);
        header.color.set(difficultyColor);

        Label winLabel = new Label(GameConfig.labelGameOverTitle, titleWinStyle);
        Label timeLabel = new Label(GameConfig.labelGameOverTime, menuStyle);
        timeLabel.setAlignment(Align.center);//horizontal alignment center;

        Label.LabelStyle resultTimeStyle = new Label.LabelStyle();
        resultTimeStyle.font = GameConfig.fontActorTitle;
        resultTimeStyle.fontColor = GameConfig.colorGray;
        resultTimeLabel = new Label("00:00", resultTimeStyle);
        resultTimeLabel.setAlignment(Align.center);//horizontal alignment center;

        Image leftButton = new Image(GameConfig.iconLevelBcg);
        leftButton.color.set(GameConfig.colorTurquoise);
        leftLabel = new Label(GameConfig.menuLabel, buttonStyle);

        Image rightButton = new Image(GameConfig.iconLevelBcg);
        rightButton.color.set(GameConfig.colorMint);
        rightLabel = new Label(GameConfig.menuLabelNewGame, buttonStyle);

        rateGroup = new Group();

        Image shareButton = new Image(GameConfig.iconLevelBcg);
        shareButton.color.set(GameConfig.colorBottomButton);
        shareLabel = new Label(GameConfig.labelShareTitle, buttonStyle);

        // When "appRated" is set, the win panel is 364 px high: left and right buttons at y 0,
        // share at 64, and the time label at 170 + 64 = 234. Otherwise it is 428 = 364 + 64 px
        // high, and every row moves up 64 to make room for a full-width rate button at y 0. Both
        // side buttons are 248 px wide; the right one starts at 250 + 2 = 252, so it ends at the
        // panel's 500 px edge.
        if (((AndroidPreferences) GameConfig.preferences.getPreferences()).sharedPrefs.getBoolean("appRated", false)) {
            backplate.setBounds(0, 0, 500, 364);

            header.setBounds(0, backplate.y + backplate.height - header.height, 500, header.height);
            winLabel.setPosition(header.width / 2 - winLabel.width / 2, header.y + 5);

            timeLabel.setBounds(backplate.x + 50, backplate.y + 170 + 64, 400, timeLabel.height);
            resultTimeLabel.setBounds(backplate.x + 50, timeLabel.y - 15 - resultTimeLabel.height, 400, resultTimeLabel.height);

            leftButton.setBounds(backplate.x, backplate.y, 248, leftButton.height);
            leftLabel.setPosition(leftButton.width / 2 + leftButton.x - leftLabel.width / 2, leftButton.y + 12);

            rightButton.setBounds(backplate.width / 2 + 2, backplate.y, 248, rightButton.height);
            rightLabel.setPosition(rightButton.width / 2 + rightButton.x - rightLabel.width / 2, rightButton.y + 12);

            shareButton.setBounds(0, backplate.y + 64, backplate.width, shareButton.height);
            shareLabel.setPosition(shareButton.width / 2 + shareButton.x - shareLabel.width / 2, shareButton.y + 12);
        } else {
            backplate.setBounds(0, 0, 500, 428);

            header.setBounds(0, backplate.y + backplate.height - header.height, 500, header.height);
            winLabel.setPosition(header.width / 2 - winLabel.width / 2, header.y + 5);

            timeLabel.setBounds(backplate.x + 50, backplate.y + 170 + 64 + 64, 400, timeLabel.height);
            resultTimeLabel.setBounds(backplate.x + 50, timeLabel.y - 15 - resultTimeLabel.height, 400, resultTimeLabel.height);

            leftButton.setBounds(backplate.x, backplate.y + 64, 248, leftButton.height);
            leftLabel.setPosition(leftButton.width / 2 + leftButton.x - leftLabel.width / 2, leftButton.y + 12);

            rightButton.setBounds(backplate.width / 2 + 2, backplate.y + 64, 248, rightButton.height);
            rightLabel.setPosition(rightButton.width / 2 + rightButton.x - rightLabel.width / 2, rightButton.y + 12);

            shareButton.setBounds(0, backplate.y + 64 + 64, backplate.width, shareButton.height);
            shareLabel.setPosition(shareButton.width / 2 + shareButton.x - shareLabel.width / 2, shareButton.y + 12);

            // rateLabel and the rate button are created only in this branch. When the app is
            // already rated, rateGroup stays empty and is never added to resultGroup.
            Image rateButton = new Image(GameConfig.iconLevelBcg);
            rateButton.color.set(GameConfig.colorRateButton);
            rateButton.setBounds(0, backplate.y, backplate.width, rateButton.height);

            rateLabel = new Label(GameConfig.labelRate, buttonStyle);
            rateLabel.setPosition(rateButton.width / 2 + rateButton.x - rateLabel.width / 2, rateButton.y + 12);
            rateGroup.addActor(rateButton);
            rateGroup.addActor(rateLabel);
        }

        shareGroup = new Group();
        shareGroup.addActor(shareButton);
        shareGroup.addActor(shareLabel);
        leftGroup = new Group();
        leftGroup.addActor(leftButton);
        leftGroup.addActor(leftLabel);
        rightGroup = new Group();
        rightGroup.addActor(rightButton);
        rightGroup.addActor(rightLabel);

        resultGroup.addActor(backplate);
        resultGroup.addActor(header);
        resultGroup.addActor(winLabel);
        resultGroup.addActor(timeLabel);
        resultGroup.addActor(resultTimeLabel);
        resultGroup.addActor(leftGroup);
        resultGroup.addActor(rightGroup);
        resultGroup.addActor(shareGroup);
        // Reads the same "appRated" flag as the branch above, so rateGroup joins the panel exactly
        // when a rate button was built into it.
        if (!((AndroidPreferences) GameConfig.preferences.getPreferences()).sharedPrefs.getBoolean("appRated", false)) {
            resultGroup.addActor(rateGroup);
        }

        // Stage actors are drawn in the order they were added. The overlay therefore covers the
        // header, board and digit row, and a panel added after it is drawn on top of it.
        stage.addActor(dimOverlay);
        // Only one panel reaches the stage: the win panel when a puzzle is set, or the check panel
        // in typing-in mode.
        if (GameConfig.preferences.isGameSet()) {
            stage.addActor(resultGroup);
        }

        checkPanelGroup = new Group();

        Image checkPanel = new Image(GameConfig.iconLevelBcg);

        Image checkHeader = new Image(GameConfig.iconLevelBcg);
        checkHeader.color.set(GameConfig.colorMint);

        Label checkTitle = new Label(GameConfig.labelCustomErrorTitle, titleWinStyle);
        Label checkMessage = new Label(GameConfig.labelCustomErrorMessage, menuStyle);
        checkMessage.setAlignment(Align.center);//horizontal alignment center;
        checkMessage.setWrap(true);

        Image checkNewGameButton = new Image(GameConfig.iconLevelBcg);
        checkNewGameButton.color.set(GameConfig.colorTurquoise);
        checkNewGameLabel = new Label(GameConfig.menuLabelNewGame, buttonStyle);

        Image checkFixButton = new Image(GameConfig.iconLevelBcg);
        checkFixButton.color.set(GameConfig.colorCloseButton);
        checkFixLabel = new Label(GameConfig.labelCustomErrorFix, buttonStyle);

        // The check panel uses the same 500x364 frame as the rated win panel. Its wrapped message
        // is 400 px wide at y 170, and New Game and Fix split the bottom row as 248 px at x 0 and
        // 248 px at x 252.
        checkPanel.setBounds(0, 0, 500, 364);
        checkHeader.setBounds(0, checkPanel.y + checkPanel.height - checkHeader.height, 500, checkHeader.height);
        checkTitle.setPosition(checkHeader.width / 2 - checkTitle.width / 2, checkHeader.y + 5);
        checkMessage.setBounds(checkPanel.x + 50, checkPanel.y + 170, 400, checkMessage.height);

        checkNewGameButton.setBounds(checkPanel.x, checkPanel.y, 248, checkNewGameButton.height);
        checkNewGameLabel.setPosition(checkNewGameButton.width / 2 + checkNewGameButton.x - checkNewGameLabel.width / 2, checkNewGameButton.y + 12);

        checkFixButton.setBounds(checkPanel.width / 2 + 2, checkPanel.y, 248, checkFixButton.height);
        checkFixLabel.setPosition(checkFixButton.width / 2 + checkFixButton.x - checkFixLabel.width / 2, checkFixButton.y + 12);

        checkFixGroup = new Group();
        checkFixGroup.addActor(checkFixButton);
        checkFixGroup.addActor(checkFixLabel);
        checkNewGameGroup = new Group();
        checkNewGameGroup.addActor(checkNewGameButton);
        checkNewGameGroup.addActor(checkNewGameLabel);

        checkPanelGroup.addActor(checkPanel);
        checkPanelGroup.addActor(checkHeader);
        checkPanelGroup.addActor(checkTitle);
        checkPanelGroup.addActor(checkMessage);
        checkPanelGroup.addActor(checkNewGameGroup);
        checkPanelGroup.addActor(checkFixGroup);
        if (!GameConfig.preferences.isGameSet()) {
            stage.addActor(checkPanelGroup);
        }

        AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
        // Portrait versus landscape is decided by comparing the raw graphics height and width.
        // resize applies the same test.
        if (graphics.height > graphics.width) {
            layoutPortrait();
        } else {
            layoutLandscape();
        }

        // Entrance: the header slides from 200 to 0 in 0.2 s, the board waits 0.3 s and then fades
        // in over 0.4 s, and the digit row rises from -1024 to 0 in 0.3 s. When adState is 1,
        // nothing moves yet; waitingForAd tells update to play the slides once the ad is done.
        if (this.game.launcher.adState != 1) {
            isAdLoaded = true;
            headerGroup.addAction(Actions.moveTo(0, 0, 0.2f));
            boardView.addAction(Actions.sequence(Actions.delay(0.3f), Actions.fadeIn(0.4f)));
            digitRow.addAction(Actions.moveTo(0, 0, 0.3f));

        } else {
            waitingForAd = true;
        }

        leftGroup.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                leftLabel.color.set(GameConfig.colorGray);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                leftLabel.color.set(Color.WHITE);


                // Hiding the overlay sends message 0 when getColorTheme() is 1 and message 1
                // otherwise. Showing it elsewhere sends 2 or 3 under the same rule. The messages
                // go only when Gdx.app.getType() returns 1.
                if (dimOverlay.visible) {
                    dimOverlay.visible = false;
                    if (Gdx.app.getType() == 1) {
                        if (GameConfig.preferences.getColorTheme() == 1)
                            game.launcher.backgroundColorHandler.sendEmptyMessage(0);
                        else
                            game.launcher.backgroundColorHandler.sendEmptyMessage(1);

                    }

                }

                // animateOut starts the exit slides first. The screen switch is delayed 0.25 s so
                // that they are seen before the new screen replaces this one.
                animateOut();

                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        game.setScreen(new MenuScreen(game));
                    }
                }, 0.25f);
            }
        });


        checkNewGameGroup.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                checkNewGameLabel.color.set(GameConfig.colorGray);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The New Game button on the check panel leaves the puzzle being typed in and
                // opens LevelSelectScreen after the same 0.25 s delay.
                checkNewGameLabel.color.set(Color.WHITE);

                if (dimOverlay.visible) {
                    dimOverlay.visible = false;
                    if (Gdx.app.getType() == 1) {
                        if (GameConfig.preferences.getColorTheme() == 1)
                            game.launcher.backgroundColorHandler.sendEmptyMessage(0);
                        else
                            game.launcher.backgroundColorHandler.sendEmptyMessage(1);

                    }

                }

                animateOut();

                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        game.setScreen(new LevelSelectScreen(game));
                    }
                }, 0.25f);
            }
        });


        checkFixGroup.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                checkFixLabel.color.set(GameConfig.colorGray);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Fix only hides the overlay and slides the check panel away, leaving the typed-in
                // board as it is so it can be corrected.
                checkFixLabel.color.set(Color.WHITE);

                if (dimOverlay.visible) {
                    dimOverlay.visible = false;
                    if (Gdx.app.getType() == 1) {
                        if (GameConfig.preferences.getColorTheme() == 1)
                            game.launcher.backgroundColorHandler.sendEmptyMessage(0);
                        else
                            game.launcher.backgroundColorHandler.sendEmptyMessage(1);

                    }

                }

                // slide the check panel off screen to the left
                checkPanelGroup.addAction(Actions.moveTo(screenWidth / 2 + -screenWidth * 2 - 250, screenHeight / 2 - 150, 0.3f));
            }
        });


        rightGroup.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                rightLabel.color.set(GameConfig.colorGray);

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // New Game on the win panel follows the same exit sequence as the menu button but
                // opens LevelSelectScreen.
                rightLabel.color.set(Color.WHITE);

                if (dimOverlay.visible) {
                    dimOverlay.visible = false;
                    if (Gdx.app.getType() == 1) {
                        if (GameConfig.preferences.getColorTheme() == 1)
                            game.launcher.backgroundColorHandler.sendEmptyMessage(0);
                        else
                            game.launcher.backgroundColorHandler.sendEmptyMessage(1);

                    }

                }
                animateOut();

                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        game.setScreen(new LevelSelectScreen(game));
                    }
                }, 0.25f);
            }
        });


        shareGroup.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                shareLabel.color.set(GameConfig.colorGray);

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                shareLabel.color.set(Color.WHITE);

                // elapsedText is filled when gameState 1 is handled. resultGroup is brought on
                // screen only after that point, so the share button cannot be reached while
                // elapsedText is still null. The web link is sent when getType() returns 1 and the
                // other link when it returns 6.
                if (Gdx.app.getType() == 1) {
                    game.platform.shareResult(GameConfig.labelShareTitle, elapsedText, GameConfig.labelShareText1, GameConfig.labelShareText2, difficultyName, GameConfig.labelShareText3, GameConfig.rateLinkWeb);
                }


                if (Gdx.app.getType() == 6) {
                    game.platform.shareResult(GameConfig.labelShareTitle, elapsedText, GameConfig.labelShareText1, GameConfig.labelShareText2, difficultyName, GameConfig.labelShareText3, GameConfig.rateLinkIos);
                }
            }
        });

        rateGroup.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                rateLabel.color.set(GameConfig.colorGray);

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                rateLabel.color.set(Color.WHITE);

                // The "appRated" flag is written and flushed before the store link opens. The next
                // GameScreen then builds the shorter panel without a rate button; the panel
                // already on screen keeps its button.
                AndroidPreferences winPreferences = (AndroidPreferences) GameConfig.preferences.getPreferences();
                winPreferences.edit();
                winPreferences.editor.putBoolean("appRated", true); // Save that user rated
                ((AndroidPreferences) GameConfig.preferences.getPreferences()).flush();

                if (Gdx.app.getType() == 1) {
                    game.platform.openRateLink(GameConfig.rateLinkMarket);
                }


                if (Gdx.app.getType() == 6) {
                    game.platform.openRateLink(GameConfig.rateLinkIos);
                }


            }
        });


        topBar.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                // Press feedback moves the bar 20 px left with an instant action. The release
                // below adds 20 to the x it reads at that moment, which brings the bar back.
                topBar.addAction(Actions.moveTo(topBar.x - 20, topBar.y));

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                // The board and elapsed time are saved before leaving. In typing-in mode the
                // started flag is also cleared, so the next GameScreen takes the fresh-game branch
                // instead of restoring "game_time".
                sudokuBoard.saveState(gameTime);

                if (!GameConfig.preferences.isGameSet())
                    GameConfig.preferences.setSudokuStarted(false);

                topBar.addAction(Actions.moveTo(topBar.x + 20, topBar.y));
                animateOut();

                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                        game.setScreen(new MenuScreen(game));
                    }
                }, 0.25f);
            }
        });

        revealGroup.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                revealIcon.color.set(GameConfig.colorTeal);
                revealTextIcon.color.set(GameConfig.colorLightYellow);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                revealIcon.color.set(GameConfig.colorTurquoise);
                revealTextIcon.color.set(Color.WHITE);

                // mark every entered value that differs from the solution
                SudokuBoard board = sudokuBoard;
                // A new style object is built on each press. Only the cells found wrong switch to
                // it; the other cells keep their current style, and nothing here switches a marked
                // cell back.
                Label.LabelStyle wrongStyle = new Label.LabelStyle();
                wrongStyle.font = GameConfig.fontDigit;
                wrongStyle.fontColor = GameConfig.commonColorHighlight;
                for (int row = 0; row < 9; row++) {
                    for (int col = 0; col < 9; col++) {
                        int value = board.values[row][col];
                        // Only negative values are tested, by their magnitude. For example, -4
                        // where the solution holds 7 is marked, -7 there is not, and cells holding
                        // 0 or a positive value are skipped.
                        if (value < 0 && board.solution[row][col] != value * -1) {
                            board.valueCells[row][col].setStyle(wrongStyle);
                        }
                    }
                }
            }
        });

        checkGroup.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                checkIcon.color.set(GameConfig.colorTeal);
                checkTextIcon.color.set(GameConfig.colorLightYellow);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                checkIcon.color.set(GameConfig.colorTurquoise);
                checkTextIcon.color.set(Color.WHITE);
                int[][] validateBoard = new int[9][9];
                for (int row = 0; row < 9; row++) {
                    for (int col = 0; col < 9; col++) {
                        int value = sudokuBoard.values[row][col];
                        // The board is copied with every sign flipped and empty cells turned into
                        // -1. For example, -5 becomes 5, 3 becomes -3 and 0 becomes -1.
                        validateBoard[row][col] = value != 0 ? value * -1 : -1;
                    }
                }

                SudokuSolver solver = new SudokuSolver(validateBoard);
                // Only a count of exactly one accepts the puzzle. Zero solutions and more than one
                // both lead to the error panel.
                int solutionsCount = solver.countSolutions();

                if (solutionsCount == 1) {
                    for (int row = 0; row < 9; row++) {
                        for (int col = 0; col < 9; col++) {
                            int solvedValue = validateBoard[row][col];
                            // Positive entries left in validateBoard become the stored givens, and
                            // every other entry becomes 0. With the mapping above, 5 stays 5 while
                            // -3 and -1 both become 0.
                            sudokuBoard.values[row][col] = (solvedValue > 0) ? solvedValue : 0;
                        }
                    }
                    GameConfig.preferences.setSudoku(sudokuBoard.values);
                    // The solver's solution is what update compares the board with to detect the win.
                    GameConfig.preferences.setSudokuSolved(solver.getSolution());
                    // Marking the game as set and not started, then opening a new GameScreen,
                    // makes that screen start in gameState 0 with a zero clock and the note button
                    // in the row.
                    GameConfig.preferences.setGameSet(true);
                    GameConfig.preferences.setSudokuStarted(false);
                    game.setScreen(new GameScreen(game));
                } else {
                    // An unsolvable or ambiguous puzzle dims the screen and slides the check panel
                    // in from its parked spot.
                    dimOverlay.visible = true;
                    if (Gdx.app.getType() == 1) {
                        if (GameConfig.preferences.getColorTheme() == 1)
                            game.launcher.backgroundColorHandler.sendEmptyMessage(2);
                        else
                            game.launcher.backgroundColorHandler.sendEmptyMessage(3);

                    }
                    // In portrait, with screenWidth 575 and screenHeight 1024, the target is 287.5
                    // - 250 = 37.5 and 512 - 150 = 362, which is the visible spot layoutPortrait
                    // uses. The Fix button's target of 287.5 - 1150 - 250 = -1112.5 matches its
                    // parked x.
                    checkPanelGroup.addAction(Actions.moveTo(screenWidth / 2f - 250, screenHeight / 2f - 150, 0.3f));
                }
            }
        });


        eraseGroup.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                eraseIcon.color.set(GameConfig.colorTeal);
                eraseTextIcon.color.set(GameConfig.colorLightYellow);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                eraseIcon.color.set(GameConfig.colorTurquoise);
                eraseTextIcon.color.set(Color.WHITE);
                // Without a selected cell, erase changes nothing except the button colours.
                MainCell selected = sudokuBoard.selectedCell;
                if (selected != null) {
                    int row = selected.row;
                    int col = selected.col;

                    // An empty cell has its notes cleared instead. Each of the nine note labels
                    // loses its text and visibility, and its flag in sudokuBoard.notes returns to
                    // 0.
                    if (sudokuBoard.values[row][col] == 0) {
                        for (int num = 0; num < 9; num++) {
                            sudokuBoard.noteCells[row][col][num].setText("");
                            sudokuBoard.noteCells[row][col][num].visible = false;
                            sudokuBoard.notes[row][col][num] = 0;
                        }
                    } else {
                        // The negated value is computed before the cell is zeroed. A cell holding
                        // -6 passes 6 to decrementDigitCount. The cell is then emptied, its notes
                        // are shown again, its text is cleared and the highlights are reset.
                        int clearedValue = sudokuBoard.values[row][col] * -1;
                        sudokuBoard.decrementDigitCount(clearedValue);

                        sudokuBoard.values[row][col] = 0;
                        sudokuBoard.showCellNotes(row, col);
                        sudokuBoard.valueCells[row][col].setText("");
                        sudokuBoard.clearHighlights();
                    }
                }
            }
        });

        noteGroup.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Only the touchUp toggles the mode; touchDown here plays the sound without
                // recolouring. Teal with light yellow marks note mode on, and turquoise with white
                // marks it off.
                if (noteMode) {
                    noteMode = false;
                    noteIcon.color.set(GameConfig.colorTurquoise);
                    noteTextIcon.color.set(Color.WHITE);
                    // digitStyle is the style given to every digit button label. Its
                    // colour is switched along with the note icon.
                    digitStyle.fontColor = Color.WHITE;
                } else {

                    noteMode = true;
                    noteIcon.color.set(GameConfig.colorTeal);
                    noteTextIcon.color.set(GameConfig.colorLightYellow);
                    digitStyle.fontColor = GameConfig.colorLightYellow;

                }

            }
        });
        digit1Group.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                // The lift reads buttonRestY1 at press time, so it follows whichever layout ran
                // last.
                digit1Group.addAction(Actions.moveTo(digit1Group.x, buttonRestY1 + 10));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {

                digit1Group.addAction(Actions.moveTo(digit1Group.x, buttonRestY1));
                // The current noteMode and typingInMode go with every digit, and inputDigit
                // decides between writing a note and writing a value.
                sudokuBoard.inputDigit(1, noteMode, typingInMode);
            }
        });

        digit2Group.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                digit2Group.addAction(Actions.moveTo(digit2Group.x, buttonRestY2 + 10));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {

                digit2Group.addAction(Actions.moveTo(digit2Group.x, buttonRestY2));
                sudokuBoard.inputDigit(2, noteMode, typingInMode);
            }
        });

        digit3Group.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                digit3Group.addAction(Actions.moveTo(digit3Group.x, buttonRestY3 + 10));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {

                digit3Group.addAction(Actions.moveTo(digit3Group.x, buttonRestY3));
                sudokuBoard.inputDigit(3, noteMode, typingInMode);
            }
        });

        digit4Group.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                digit4Group.addAction(Actions.moveTo(digit4Group.x, buttonRestY4 + 10));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {

                digit4Group.addAction(Actions.moveTo(digit4Group.x, buttonRestY4));
                sudokuBoard.inputDigit(4, noteMode, typingInMode);
            }
        });

        digit5Group.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                digit5Group.addAction(Actions.moveTo(digit5Group.x, buttonRestY5 + 10));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {

                digit5Group.addAction(Actions.moveTo(digit5Group.x, buttonRestY5));
                sudokuBoard.inputDigit(5, noteMode, typingInMode);
            }
        });

        digit6Group.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                digit6Group.addAction(Actions.moveTo(digit6Group.x, buttonRestY6 + 10));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {

                digit6Group.addAction(Actions.moveTo(digit6Group.x, buttonRestY6));
                sudokuBoard.inputDigit(6, noteMode, typingInMode);
            }
        });

        digit7Group.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                digit7Group.addAction(Actions.moveTo(digit7Group.x, buttonRestY7 + 10));
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {

                digit7Group.addAction(Actions.moveTo(digit7Group.x, buttonRestY7));
                sudokuBoard.inputDigit(7, noteMode, typingInMode);
            }
        });

        digit8Group.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                digit8Group.addAction(Actions.moveTo(digit8Group.x, buttonRestY8 + 10));

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {

                // This button passes the digit to the board before queuing its move back. Both
                // happen within the same release event.
                sudokuBoard.inputDigit(8, noteMode, typingInMode);
                digit8Group.addAction(Actions.moveTo(digit8Group.x, buttonRestY8));
            }
        });

        digit9Group.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                GameConfig.playClickSound(GameConfig.soundButton);
                digit9Group.addAction(Actions.moveTo(digit9Group.x, buttonRestY9 + 10));

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {

                digit9Group.addAction(Actions.moveTo(digit9Group.x, buttonRestY9));
                sudokuBoard.inputDigit(9, noteMode, typingInMode);
            }
        });
    }

    @Override
    public void render(float delta) {
        // Chooses the GL clear colour: the first RGB set when getColorTheme() is 2, the second for
        // any other theme.
        if (GameConfig.preferences.getColorTheme() == 2) {
            GLES20.glClearColor(0.20f, 0.29f, 0.37f, 1);
        } else {
            GLES20.glClearColor(0.96875f, 0.9453125f, 0.890625f, 1);
        }
    }

    @Override
    public void update(float delta) {

        // In state 0 the clock runs and the board is checked on every frame.
        if (this.gameState == 0) {
            this.gameTime = this.gameTime + delta;
            // For gameTime 125.7, minutes = floor(2.095) = 2 and seconds = 5.7, which prints as
            // "02:05". %02d only pads to two digits, so 100 minutes or more prints three.
            float minutes = (float) Math.floor(this.gameTime / 60.0F);
            float seconds = this.gameTime - minutes * 60.0F;
            this.timerLabel.setText(String.format("%02d:%02d", (int) minutes, (int) seconds));
            SudokuBoard board = this.sudokuBoard;
            float timeGame = this.gameTime;
            boolean allCorrect = true;

            // The first cell whose magnitude differs from the solution ends both loops, so a
            // partly filled board usually stops early. An empty cell holding 0 fails unless its
            // solution entry is 0.
            for (int r = 0; r < 9; ++r) {
                for (int c = 0; c < 9; ++c) {
                    int v = board.values[r][c];
                    if (v < 0) {
                        v *= -1;
                    }

                    if (board.solution[r][c] != v) {
                        allCorrect = false;
                        break;
                    }
                }

                if (!allCorrect) {
                    break;
                }
            }

            // board.solved makes sure the win is handled once. Without it the stats would be
            // counted again on every frame after the last digit.
            if (allCorrect && !board.solved) {
                board.solved = true;
                // The win animation collects all 81 value cells and shuffles their order. Each
                // cell falls to y -500 at a random x from 0 to 517, then the cell actor is
                // removed.
                ArrayList<ValueCell> allCells = new ArrayList<>();

                for (int r = 0; r < 9; ++r) {
                    for (int c = 0; c < 9; ++c) {
                        allCells.add(board.valueCells[r][c]);
                    }
                }

                Random random = new Random();
                Collections.shuffle(allCells);

                for (int i = 0; i < allCells.size(); ++i) {
                    ValueCell cell = allCells.get(i);
                    // The duration is nextFloat() in [0, 1) plus nextInt(4) in 0..3 plus 1, giving
                    // between 1 and 5 seconds per cell.
                    cell.addAction(Actions.sequence(Actions.moveTo((float) random.nextInt(518), -500.0F, random.nextFloat() + (float) random.nextInt(4) + 1.0F), Actions.action(RemoveActorAction.class)));
                }

                // Statistics are kept per level: the game count goes up by one, the time is added
                // to the running total, and the time becomes the best when it is lower or the
                // stored best is 0. Level 0 counts as no record yet. The custom level matches no
                // branch, so typed-in puzzles are not counted.
                int level = GameConfig.preferences.getLevel();
                if (level == GameConfig.levelVeryEasy) {
                    AndroidPreferences prefs = (AndroidPreferences) GameConfig.preferences.getPreferences();
                    int games = prefs.sharedPrefs.getInt("veryEasyGames", 0) + 1;
                    prefs.edit();
                    prefs.editor.putInt("veryEasyGames", games);
                    prefs.flush();
                    float total = prefs.sharedPrefs.getFloat("totalVeryEasyTime", 0.0f) + timeGame;
                    prefs.edit();
                    prefs.editor.putFloat("totalVeryEasyTime", total);
                    prefs.flush();
                    if (timeGame < GameConfig.preferences.getBestVeryEasyTime() || GameConfig.preferences.getBestVeryEasyTime() == 0.0f) {
                        prefs.edit();
                        prefs.editor.putFloat("bestVeryEasyTime", timeGame);
                        prefs.flush();
                    }
                } else if (level == GameConfig.levelEasy) {
                    AndroidPreferences prefs = (AndroidPreferences) GameConfig.preferences.getPreferences();
                    int games = prefs.sharedPrefs.getInt("easyGames", 0) + 1;
                    prefs.edit();
                    prefs.editor.putInt("easyGames", games);
                    prefs.flush();
                    float total = prefs.sharedPrefs.getFloat("totalEasyTime", 0.0f) + timeGame;
                    prefs.edit();
                    prefs.editor.putFloat("totalEasyTime", total);
                    prefs.flush();
                    if (timeGame < GameConfig.preferences.getBestEasyTime() || GameConfig.preferences.getBestEasyTime() == 0.0f) {
                        prefs.edit();
                        prefs.editor.putFloat("bestEasyTime", timeGame);
                        prefs.flush();
                    }
                } else if (level == GameConfig.levelMedium) {
                    AndroidPreferences prefs = (AndroidPreferences) GameConfig.preferences.getPreferences();
                    int games = prefs.sharedPrefs.getInt("mediumGames", 0) + 1;
                    prefs.edit();
                    prefs.editor.putInt("mediumGames", games);
                    prefs.flush();
                    float total = prefs.sharedPrefs.getFloat("totalMediumTime", 0.0f) + timeGame;
                    prefs.edit();
                    prefs.editor.putFloat("totalMediumTime", total);
                    prefs.flush();
                    if (timeGame < GameConfig.preferences.getBestMediumTime() || GameConfig.preferences.getBestMediumTime() == 0.0f) {
                        prefs.edit();
                        prefs.editor.putFloat("bestMediumTime", timeGame);
                        prefs.flush();
                    }
                } else if (level == GameConfig.levelHard) {
                    AndroidPreferences prefs = (AndroidPreferences) GameConfig.preferences.getPreferences();
                    int games = prefs.sharedPrefs.getInt("hardGames", 0) + 1;
                    prefs.edit();
                    prefs.editor.putInt("hardGames", games);
                    prefs.flush();
                    float total = prefs.sharedPrefs.getFloat("totalHardTime", 0.0f) + timeGame;
                    prefs.edit();
                    prefs.editor.putFloat("totalHardTime", total);
                    prefs.flush();
                    if (timeGame < GameConfig.preferences.getBestHardTime() || GameConfig.preferences.getBestHardTime() == 0.0f) {
                        prefs.edit();
                        prefs.editor.putFloat("bestHardTime", timeGame);
                        prefs.flush();
                    }
                } else if (level == GameConfig.levelExtreme) {
                    AndroidPreferences prefs = (AndroidPreferences) GameConfig.preferences.getPreferences();
                    int games = prefs.sharedPrefs.getInt("extremeGames", 0) + 1;
                    prefs.edit();
                    prefs.editor.putInt("extremeGames", games);
                    prefs.flush();
                    float total = prefs.sharedPrefs.getFloat("totalExtremeTime", 0.0f) + timeGame;
                    prefs.edit();
                    prefs.editor.putFloat("totalExtremeTime", total);
                    prefs.flush();
                    if (timeGame < GameConfig.preferences.getBestExtremeTime() || GameConfig.preferences.getBestExtremeTime() == 0.0f) {
                        prefs.edit();
                        prefs.editor.putFloat("bestExtremeTime", timeGame);
                        prefs.flush();
                    }
                }

                GameConfig.playClickSound(GameConfig.soundFinish);
            }

            // State is saved on every running frame, so the stored time stays within one frame of
            // the clock if the app is closed.
            this.sudokuBoard.saveState(this.gameTime);
            // Touches reach the board by polling instead of through a listener. Screen coordinates
            // are unprojected through the stage viewport into world coordinates before onTouch,
            // and this happens only in states 0 and 3.
            if (((AndroidInput) Gdx.input).justTouched()) {
                Vector3 touch = new Vector3(((AndroidInput) Gdx.input).getX(), ((AndroidInput) Gdx.input).getY(), 0.0F);
                this.stage.viewport.unproject(touch);
                this.sudokuBoard.onTouch(touch.x, touch.y);
            }

            // solved was set above in the same frame, so the change to state 1 happens on the
            // winning frame itself.
            if (this.sudokuBoard.solved) {
                Gdx.app.log("Sudoku", "state = GAME_OVER");
                this.finalTime = this.gameTime;
                this.gameState = 1;
            }
        }

        if (this.gameState == 1) {
            // State 1 is left at once, so this block runs a single time per game. Clearing the
            // started flag makes the next screen open as a fresh game.
            this.gameState = 2;
            GameConfig.preferences.setSudokuStarted(false);
            float minutes = (float) Math.floor(this.finalTime / 60.0F);
            float seconds = this.finalTime - 60.0F * minutes;
            this.resultTimeLabel.setText(String.format("%02d:%02d", (int) minutes, (int) seconds));
            // elapsedText keeps the final time for the result log sent by the share button.
            this.elapsedText = String.format("%02d:%02d", (int) minutes, (int) seconds);
            this.dimOverlay.visible = true;
            if (Gdx.app.getType() == 1) {
                if (GameConfig.preferences.getColorTheme() == 1) {
                    this.game.launcher.backgroundColorHandler.sendEmptyMessage(2);
                } else {
                    this.game.launcher.backgroundColorHandler.sendEmptyMessage(3);
                }
            }

            // An interstitial is tried only when isAdLoaded is set, no ad has been shown on resume
            // and ads are not removed. If an ad object exists, it is shown and the panel waits for
            // the state-2 check below. Otherwise ads are initialised and the panel slides in now.
            if (this.isAdLoaded && !((AndroidPreferences) GameConfig.preferences.getPreferences()).sharedPrefs.getBoolean("adShowedOnResume", false) && !GameConfig.preferences.isAdsRemoved()) {
                AndroidLauncher launcher = this.game.launcher;
                boolean adReady;
                if (launcher.interstitialAd != null) {
                    adReady = true;
                } else {
                    launcher.initializeAds();
                    adReady = false;
                }
                if (adReady) {
                    this.game.launcher.showAdIfAllowed();
                } else {
                    // Portrait example: screenWidth 1024 and screenHeight 575 give 512 - 250 = 262
                    // and 287.5 - 200 = 87.5. This matches the visible spot used by
                    // layoutLandscape.
                    this.isAdLoaded = false;
                    this.resultGroup.addAction(Actions.moveTo(this.screenWidth / 2.0F - 250.0F, this.screenHeight / 2.0F - 200.0F, 0.3F));
                }
            } else {
                this.isAdLoaded = false;
                // In portrait the target is 287.5 - 250 = 37.5 and 512 - 200 = 312.
                this.resultGroup.addAction(Actions.moveTo(this.screenWidth / 2.0F - 250.0F, this.screenHeight / 2.0F - 200.0F, 0.3F));
            }
        }

        if (this.gameState == 3 && ((AndroidInput) Gdx.input).justTouched()) {
            Vector3 touch = new Vector3(((AndroidInput) Gdx.input).getX(), ((AndroidInput) Gdx.input).getY(), 0.0F);
            this.stage.viewport.unproject(touch);
            this.sudokuBoard.onTouch(touch.x, touch.y);
        }

        // The held-back entrance animation is queued again on every frame while adState is 1. Once
        // interstitialPending is true, waiting ends, the launcher's ad state is reset and the
        // shown-on-resume flag is stored.
        if (this.game.launcher.adState == 1 && this.waitingForAd) {
            this.headerGroup.addAction(Actions.moveTo(0.0F, 0.0F, 0.2F));
            this.boardView.addAction(Actions.fadeIn(0.4F));
            this.digitRow.addAction(Actions.moveTo(0.0F, 0.0F, 0.3F));
            AndroidLauncher launcher = this.game.launcher;
            if (launcher.interstitialPending) {
                this.waitingForAd = false;
                launcher.resetAdState();
                GameConfig.preferences.setAdShownOnResume(true);
            }
        }

        // After a win that tried an ad, the panel waits until adState is 1 with
        // interstitialPending set, or adState is 2. Clearing isAdLoaded afterwards stops the slide
        // from being queued again.
        if (this.isAdLoaded && this.gameState == 2) {
            AndroidLauncher launcher = this.game.launcher;
            int state = launcher.adState;
            boolean adFinished;
            if (state == 1) {
                adFinished = launcher.interstitialPending;
            } else {
                adFinished = state == 2;
            }

            if (adFinished) {
                launcher.resetAdState();
                this.resultGroup.addAction(Actions.moveTo(this.screenWidth / 2.0F - 250.0F, this.screenHeight / 2.0F - 200.0F, 0.3F));
                this.isAdLoaded = false;
            }
        }

    }

    public void animateOut() {
        // Parked panels sit at a negative x, so only a panel currently on screen is faded.
        if (resultGroup.x > 0)
            resultGroup.addAction(Actions.fadeOut(0.1f));


        if (checkPanelGroup.x > 0)

            checkPanelGroup.addAction(Actions.fadeOut(0.1f));

        // The exit mirrors the entrance: the header rises to 200, the board fades after a 0.3 s
        // delay and the digit row drops to -600. Callers switch screens 0.25 s later.
        headerGroup.addAction(Actions.moveTo(0, 200, 0.3f));
        boardView.addAction(Actions.sequence(Actions.delay(0.3f), Actions.fadeOut(0.3f)));
        digitRow.addAction(Actions.moveTo(0, -600, 0.3f));
    }

    public final Group createDigitButton(int number) {
        Group btn = new Group();

        Image bg = new Image(GameConfig.iconNumberButton);
        bg.color.set(difficultyColor);

        Label digit = new Label(Integer.toString(number), digitStyle);
        // The digit is centred on its background and set 5 px lower. The count label sits 3 px to
        // its right, with its top 3 px below the digit's top.
        digit.setPosition(bg.width / 2 - digit.width / 2, digit.y - 5);

        Label count = new Label(Integer.toString(0), digitCountStyle);
        count.setPosition(digit.x + digit.width + 3, digit.y + digit.height - (count.height) - 3);

        // number is used as number - 1, so only 1 to 9 fit the nine slots; 0 or 10 would throw
        // ArrayIndexOutOfBoundsException.
        remainingLabels[number - 1] = count;
        numberBackgrounds[number - 1] = bg;
        btn.addActor(bg);
        btn.addActor(digit);
        btn.addActor(count);

        return btn;
    }

    public final void layoutLandscape() {
        // The board fills an h x h square on the left, and the controls are centred in the w - h
        // strip to its right. For example, if w were 1024 and h were 575, halfFree would be 224.5
        // and centerX 799.5.
        screenWidth = 1024;
        screenHeight = 575;
        float w = BaseScreen.viewWidth;
        float h = BaseScreen.viewHeight;


        topBar.setPosition(h + 10, 500);
        float halfFree = (w - h) / 2;
        float centerX = h + halfFree;
        difficultyLabel.setPosition(centerX - difficultyLabel.width / 2, topBar.y - 20 - difficultyLabel.height);
        timerLabel.setPosition(1024 - timerLabel.width - 15, 500);

        boardView.setPosition(15, (screenHeight - BaseScreen.viewHeight) / 2);
        boardView.addAction(Actions.fadeOut(0f));
        boardView.addAction(Actions.fadeIn(0.4f));

        float bottomRowY = 80;
        float buttonY = 350;
        // In typing-in mode, erase and check flank centerX with a 20 px gap on each side at y 350.
        if (!GameConfig.preferences.isGameSet()) {
            checkGroup.setPosition(centerX + 20, 350);

            eraseGroup.setPosition(centerX - eraseIcon.width - 20, 350);

        } else {
            Group lastButton;
            float lastButtonX;
            if (GameConfig.preferences.isButtonVerify()) {
                // When the view's height-to-width ratio exceeds 0.60, the digit grid drops to 40.
                // Note and erase move up to 370, and reveal sits centred below them at 300 through
                // lastButton. Otherwise reveal, erase and note form one row at 350 with erase
                // centred.
                if (BaseScreen.viewHeight / BaseScreen.viewWidth > 0.60f) {
                    bottomRowY = 40;
                    noteGroup.setPosition(centerX + 20, 370);
                    eraseGroup.setPosition((w + BoardView.gridOriginX - h) / 2 + h - eraseIcon.width - 20, 370);
                    lastButton = revealGroup;
                    lastButtonX = halfFree - revealIcon.width / 2 + h;
                    buttonY = 300;
                } else {

                    revealGroup.setPosition(centerX - revealIcon.width * 1.5f - 20, 350);
                    eraseGroup.setPosition(centerX - eraseIcon.width * 0.5f, 350);
                    lastButton = noteGroup;
                    lastButtonX = eraseIcon.width * 0.5f + centerX + 20;
                }
            } else {

                noteGroup.setPosition(centerX + 20, 350);
                lastButton = eraseGroup;
                lastButtonX = (w + BoardView.gridOriginX - h) / 2 + h - eraseIcon.width - 20;
            }
            lastButton.setPosition(lastButtonX, buttonY);
        }

        // Rows are 90 px apart. With the default bottom row at 80 they sit at 260, 170 and 80. The
        // rest y values are updated so that each press returns its button to the right row.
        float topRowY = bottomRowY + 180;
        buttonRestY1 = topRowY;
        buttonRestY2 = topRowY;
        buttonRestY3 = topRowY;
        float middleRowY = bottomRowY + 90;
        buttonRestY4 = middleRowY;
        buttonRestY5 = middleRowY;
        buttonRestY6 = middleRowY;
        buttonRestY7 = bottomRowY;
        buttonRestY8 = bottomRowY;
        buttonRestY9 = bottomRowY;

        // Columns are 90 px apart, starting 120 px left of centerX, so they sit at centerX - 120,
        // centerX - 30 and centerX + 60.
        float firstColumnX = halfFree - 120 + h;
        digit1Group.setPosition(firstColumnX, topRowY);
        float secondColumnX = 90 + firstColumnX;
        digit2Group.setPosition(secondColumnX, topRowY);
        float thirdColumnX = 180 + firstColumnX;
        digit3Group.setPosition(thirdColumnX, topRowY);
        digit4Group.setPosition(firstColumnX, middleRowY);
        digit5Group.setPosition(secondColumnX, middleRowY);
        digit6Group.setPosition(thirdColumnX, middleRowY);
        digit7Group.setPosition(firstColumnX, bottomRowY);
        digit8Group.setPosition(secondColumnX, bottomRowY);
        digit9Group.setPosition(thirdColumnX, bottomRowY);

        // The visible x is 262 = 1024 / 2 - 250. The parked x of -1786 equals 512 - 2048 - 250,
        // the same spot the Fix button sends the check panel to in landscape.
        if (GameConfig.preferences.isGameSet()) {
            if (dimOverlay.visible) {
                resultGroup.setPosition(262, 87.5f);
            } else {
                resultGroup.setPosition(-1786, 87.5f);
            }
        } else {
            if (dimOverlay.visible) {
                checkPanelGroup.setPosition(262, 37.5f);
            } else {
                checkPanelGroup.setPosition(-1786, 37.5f);
            }
        }
    }

    public final void layoutPortrait() {
        screenWidth = 575;
        screenHeight = 1024;

        Gdx.app.log("Height / Width", String.valueOf(BaseScreen.viewHeight / BaseScreen.viewWidth));
        float h = BaseScreen.viewHeight;
        float w = BaseScreen.viewWidth;
        // The view's aspect ratio picks one of three bands. Below 1.30 and below 1.50, the board
        // is stacked on the note row at y 85 or 110. For taller views the board is placed two
        // thirds of the way up the space below the header.
        if (h / w < 1.30f) {
            noteGroup.setPosition(screenWidth - noteIcon.width - 9, 85);
            checkGroup.setPosition(screenWidth - noteIcon.width - 9, 85);
            boardView.setPosition(0, noteGroup.y + noteGroup.height + 15 - BoardView.gridOriginY);
            topBar.setPosition(0, BaseScreen.viewHeight - topBar.height - 5);
            timerLabel.setPosition(screenWidth - 10 - timerLabel.width, topBar.y + 5);
        } else if (h / w < 1.50f) {
            noteGroup.setPosition(screenWidth - noteIcon.width - 9, 110);
            checkGroup.setPosition(screenWidth - noteIcon.width - 9, 110);
            boardView.setPosition(0, noteGroup.y + noteGroup.height + 15 - BoardView.gridOriginY);
            topBar.setPosition(0, BaseScreen.viewHeight - topBar.height - 15);
            timerLabel.setPosition(screenWidth - 10 - timerLabel.width, topBar.y + 5);
        } else {
            boardView.setPosition(0, (h - BaseScreen.headerHeight) * 2f / 3f);
            noteGroup.setPosition(screenWidth - noteIcon.width - 9, boardView.y - 80 - noteIcon.height);
            checkGroup.setPosition(screenWidth - noteIcon.width - 9, boardView.y - 80 - noteIcon.height);
            // The top bar is centred in the gap between the board's top edge, boardView.y +
            // viewWidth, and the top of the view.
            topBar.setPosition(0, ((BaseScreen.viewHeight - (boardView.y + BaseScreen.viewWidth)) / 2) + (boardView.y + BaseScreen.viewWidth) - topBar.height / 2);
            timerLabel.setPosition(screenWidth - 10 - timerLabel.width, topBar.y + 5);
        }
        // The difficulty label sits 20 px left of the timer when the timer is shown; otherwise it
        // takes the timer's right-aligned spot.
        if (GameConfig.preferences.isShowTimer())
            difficultyLabel.setPosition(timerLabel.x - 20 - difficultyLabel.width, topBar.y + 10);
        else
            difficultyLabel.setPosition(screenWidth - 10 - difficultyLabel.width, topBar.y + 5);
        boardView.addAction(Actions.fadeOut(0f));
        boardView.addAction(Actions.fadeIn(0.4f));
        // Erase sits 30 px left of the note button, and reveal is at x 5.5. Digits are spaced 0.5
        // * 126 = 63 px apart, from 5.5 to 509.5, in one row 80 px below the erase button.
        eraseGroup.setPosition(noteGroup.x - 30 - eraseIcon.width, noteGroup.y);
        revealGroup.setPosition(0.5f * 11, noteGroup.y);
        digit1Group.setPosition(0.5f * 11, eraseGroup.y - 20 - 60);
        digit2Group.setPosition(0.5f * 137, eraseGroup.y - 20 - 60);
        digit3Group.setPosition(0.5f * 263, eraseGroup.y - 20 - 60);
        digit4Group.setPosition(0.5f * 389, eraseGroup.y - 20 - 60);
        digit5Group.setPosition(0.5f * 515, eraseGroup.y - 20 - 60);
        digit6Group.setPosition(0.5f * 641, eraseGroup.y - 20 - 60);
        digit7Group.setPosition(0.5f * 767, eraseGroup.y - 20 - 60);
        digit8Group.setPosition(0.5f * 893, eraseGroup.y - 20 - 60);
        digit9Group.setPosition(0.5f * 1019, eraseGroup.y - 20 - 60);

        // All nine rest values get this single row's y, so every press lifts the button to rowY +
        // 10.
        float rowY = eraseGroup.y - 20 - 60;
        buttonRestY9 = rowY;
        buttonRestY8 = rowY;
        buttonRestY7 = rowY;
        buttonRestY6 = rowY;
        buttonRestY5 = rowY;
        buttonRestY4 = rowY;
        buttonRestY3 = rowY;
        buttonRestY2 = rowY;
        buttonRestY1 = rowY;


        // The visible spot is (37.5, 362) = (287.5 - 250, 512 - 150). The parked x of -1112.5 =
        // 287.5 - 1150 - 250 matches the target of the Fix slide.
        if (dimOverlay.visible) {
            if (GameConfig.preferences.isGameSet()) {
                resultGroup.setPosition(37.5f, 362);

            } else {
                checkPanelGroup.setPosition(37.5f, 362);
            }

        } else {
            resultGroup.setPosition(-1112.5f, 362);
            checkPanelGroup.setPosition(-1112.5f, 362);
        }
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        // The viewport is updated with the camera centred, then the layout is rebuilt for the new
        // orientation. Each layout call also queues the board fade-out and fade-in again.
        this.viewport.update(width, height, true);
        AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
        if (graphics.height > graphics.width) {
            this.layoutPortrait();
        } else {
            this.layoutLandscape();
        }

    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK) {
            // A running or typing-in game saves its board and time. After a win, the started flag
            // is cleared instead, so the finished game is not resumed.
            if (this.gameState != 1 && this.gameState != 2) {
                this.sudokuBoard.saveState(this.gameTime);
            } else {
                GameConfig.preferences.setSudokuStarted(false);
            }

            if (this.dimOverlay.visible) {
                this.dimOverlay.visible = false;
                if (Gdx.app.getType() == 1) {
                    if (GameConfig.preferences.getColorTheme() == 1) {
                        this.game.launcher.backgroundColorHandler.sendEmptyMessage(0);
                    } else {
                        this.game.launcher.backgroundColorHandler.sendEmptyMessage(1);
                    }
                }
            }

            // Back switches to the menu at once, without animateOut or a delay. Returning false
            // leaves the key event unhandled for other processors.
            this.game.setScreen(new MenuScreen(this.game));
        }

        return false;
    }

    @Override
    public void hide() {
        // Queues a 0.1 s fade-in so the board's alpha recovers from the fade-out that animateOut
        // adds.
        this.boardView.addAction(Actions.fadeIn(0.1f));
    }

}
