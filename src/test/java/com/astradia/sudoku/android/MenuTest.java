/*
 * Tests the menu through GameDriver: the consent prompt with its links and agree button, Resume,
 * New game with and without a saved game, the other rows, turning the view and the back key. Each
 * test seeds preferences before GameDriver.start, because the menu reads them when it is built;
 * startConsented skips the consent prompt and startWithSavedGame adds a started game on top.
 * Outcomes are read from stored preferences, the consent status, started intents and the current
 * screen.
 */
package com.astradia.sudoku.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import app.sudoku.GameConfig;
import screens.BoardView;
import screens.GameScreen;
import screens.LevelSelectScreen;
import screens.MainMenuScreen;
import screens.MainMenuScreen2;
import screens.MenuScreen;
import screens.SettingsScreen;
import screens.StatsScreen;

/** The menu's jobs: consent prompt, resume, new game with its confirm panel, the other rows and the back key. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    /**
     * Expected data of the view intents, in the same order as the rows tapped below.
     */
    private static final String[] LINKS = {"https://example.com/privacy", "https://example.com/terms",
            "https://example.com/sale"};

    @Test
    public void consentLinksOpenAndAgreeStoresTheConsent() {
        GameDriver driver = GameDriver.start();
        ConsentInformation consent = ConsentInformation.getInstance(driver.launcher);
        // Marks the user as inside the EEA or unknown, so agreeing stores that consent for ads is
        // needed and given.
        consent.setRequestLocationInEeaOrUnknown(true);

        String[] rows = {"Privacy Policy", "Terms of Use", "Terms of Sale"};
        for (int i = 0; i < 3; i++) {
            driver.tap(rows[i]);
            Intent intent = shadowOf(driver.launcher).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(LINKS[i], intent.getDataString());
        }
        // Two seconds let the prompt close and the menu rows appear, which the last assert checks.
        driver.tap("I AGREE").waitSeconds(2);

        Map<String, ?> prefs = GameDriver.prefs().getAll();
        assertEquals(true, prefs.get("isAcceptBtnCLicked"));
        assertEquals(false, prefs.get("showConsentMsg"));
        assertEquals(true, prefs.get("isConsentGiven"));
        assertEquals(true, prefs.get("isConsentForAdsNeeded"));
        assertEquals(ConsentStatus.PERSONALIZED, consent.getConsentStatus());
        assertTrue(driver.describe(), driver.texts().contains("New game"));
    }

    @Test
    @Config(qualifiers = "land")
    public void consentPromptFitsEachOrientation() {
        GameDriver driver = GameDriver.start();
        MenuScreen menu = (MenuScreen) driver.screen();
        // Started in landscape, the logo is drawn at 90 percent of its preferred width; after the
        // turn it takes its full preferred width and the footer stays inside the world width.
        assertEquals(menu.logoImage.getPrefWidth() * 0.9f, menu.logoImage.getWidth(), 0.01f);

        driver.turn();
        assertEquals(menu.logoImage.getPrefWidth(), menu.logoImage.getWidth(), 0.01f);
        assertTrue(menu.footerLabel.getX() + menu.footerLabel.getWidth() <= menu.stage.getViewport().getWorldWidth());
    }

    @Test
    public void agreeOutsideTheEeaStoresNoConsentForAds() {
        // No EEA flag is set here, so agreeing stores no consent for ads and the launcher keeps
        // personalized ads.
        GameDriver driver = GameDriver.start();

        driver.tap("I AGREE");

        Map<String, ?> prefs = GameDriver.prefs().getAll();
        assertEquals(true, prefs.get("isAcceptBtnCLicked"));
        assertEquals(false, prefs.get("isConsentGiven"));
        assertEquals(false, prefs.get("isConsentForAdsNeeded"));
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(driver.launcher).getConsentStatus());
        assertFalse(driver.launcher.nonPersonalizedAds);
    }

    @Test
    public void agreeWithAdsRemovedAsksForNoConsent() {
        // With ads removed, agreeing leaves the consent status unknown and the menu drops its
        // Remove ads row.
        GameDriver.prefs().edit().putBoolean("adsRemoved", true).commit();
        GameDriver driver = GameDriver.start();

        driver.tap("I AGREE").waitSeconds(2);

        assertEquals(true, GameDriver.prefs().getBoolean("isAcceptBtnCLicked", false));
        assertEquals(false, GameDriver.prefs().getBoolean("isConsentGiven", true));
        assertEquals(ConsentStatus.UNKNOWN, ConsentInformation.getInstance(driver.launcher).getConsentStatus());
        assertTrue(driver.describe(), driver.texts().contains("New game"));
        assertFalse(driver.texts().contains("Remove ads"));
    }

    @Test
    public void resumeOpensTheSavedGame() {
        GameDriver driver = startConsented();
        // A game saved as GameScreen saves it, on the built-in sample grid: 3 entered at row 1 col 1, note 7 at row 1
        // col 4, 42.5 s played.
        int[][] values = GameConfig.preferences.getSudoku();
        // A negative value marks a digit the player entered; notes are indexed by digit minus one,
        // so note 7 sits in slot 6.
        values[1][1] = -3;
        int[][][] notes = new int[9][9][9];
        notes[1][4][6] = 7;
        GameConfig.preferences.setPlayingData(values);
        GameConfig.preferences.setPlayingNotesData(notes);
        GameConfig.preferences.setGameTime(42.5f);
        GameConfig.preferences.setSudokuStarted(true);
        // A fresh MenuScreen is needed so the menu reads the saved game just stored and offers
        // Resume.
        driver.game().setScreen(new MenuScreen(driver.game()));
        driver.waitSeconds(2);

        driver.tap("Resume").waitSeconds(1);

        assertTrue(driver.describe(), driver.screen() instanceof GameScreen);
        assertEquals("3", BoardView.valueCells[1][1].getText().toString());
        assertEquals(-3, ((GameScreen) driver.screen()).sudokuBoard.values[1][1]);
        assertTrue(BoardView.noteCells[1][4][6].isVisible());
        assertEquals("7", BoardView.noteCells[1][4][6].getText().toString());
        assertEquals("", BoardView.noteCells[1][4][0].getText().toString());
        float time = ((GameScreen) driver.screen()).gameTime;
        // The upper bound leaves room for the frames run while the menu and game screen slide in.
        assertTrue("time " + time, time >= 42.5f && time < 46f);
    }

    @Test
    public void newGameWithoutSavedGameOpensTheLevelPicker() {
        GameDriver driver = startConsented();
        assertFalse(driver.texts().contains("Resume"));

        driver.tap("New game");

        assertTrue(driver.describe(), driver.screen() instanceof LevelSelectScreen);
    }

    @Test
    public void newGameWithSavedGameAsksFirst() {
        GameDriver driver = startWithSavedGame();

        driver.tap("New game");
        // With a saved game, New game first opens a confirm panel; NO closes it and keeps
        // sudokuStarted.
        assertTrue(driver.describe(), driver.texts().contains("YES"));
        driver.tap("NO");
        assertFalse(driver.texts().contains("YES"));
        assertTrue(GameDriver.prefs().getBoolean("sudokuStarted", false));

        driver.tap("New game").tap("YES");
        // YES drops the saved game and goes on to the level picker.
        assertFalse(GameDriver.prefs().getBoolean("sudokuStarted", true));
        assertTrue(driver.describe(), driver.screen() instanceof LevelSelectScreen);
    }

    @Test
    public void rowsOpenTheirScreens() {
        GameDriver driver = startConsented();
        String[] rows = {"Statistics", "Settings", "How to play", "About"};
        // Paired by index with rows; each screen's class is compared with the one shown after the
        // tap.
        Class<?>[] screens = {StatsScreen.class, SettingsScreen.class, MainMenuScreen2.class, MainMenuScreen.class};

        for (int i = 0; i < rows.length; i++) {
            driver.tap(rows[i]);
            assertEquals(rows[i], screens[i], driver.screen().getClass());
            // Setting a new MenuScreen returns to the menu without relying on each screen's own
            // way back.
            driver.game().setScreen(new MenuScreen(driver.game()));
            driver.waitSeconds(2);
        }
    }

    @Test
    public void rowsKeepTheirPlaceWhenTheViewTurnsAndTurnsBack() {
        GameDriver driver = startConsented();
        MenuScreen menu = (MenuScreen) driver.screen();
        float x = menu.newGameItem.getX();

        // Two turns swap width and height and swap them back, so the row must end where it
        // started.
        driver.turn().turn();

        assertEquals(x, menu.newGameItem.getX(), 0.01f);
    }

    @Test
    public void backClosesThePanelElseLeaves() {
        GameDriver driver = startWithSavedGame();
        driver.tap("New game");

        // The first back only closes the confirm panel; the second, with no panel open, finishes
        // the activity.
        driver.back();
        assertFalse(driver.texts().contains("YES"));
        assertFalse(driver.launcher.isFinishing());

        driver.back();
        assertTrue(driver.launcher.isFinishing());
    }

    private static GameDriver startConsented() {
        GameDriver.prefs().edit().putBoolean("isAcceptBtnCLicked", true).putInt("adShowedTimes", 3).commit();
        return GameDriver.start();
    }

    private static GameDriver startWithSavedGame() {
        // The started flag alone is enough for the menu to ask before a new game.
        GameDriver.prefs().edit().putBoolean("sudokuStarted", true).commit();
        return startConsented();
    }
}
