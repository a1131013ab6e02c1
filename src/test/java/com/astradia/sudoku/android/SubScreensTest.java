/*
 * Each test starts on the menu, opens one sub-screen by tapping its label, and checks that
 * screen's texts, the intents it starts, or the preferences and GameConfig state it changes. Most
 * tests end in headerAndBackReturn, which checks that the header and the back key both lead back
 * to the menu. The waits after taps let screen transitions finish before driver.screen() is read.
 */
package com.astradia.sudoku.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import app.sudoku.GameConfig;
import screens.MainMenuScreen;
import screens.MainMenuScreen2;
import screens.MenuScreen;
import screens.SettingsScreen;
import screens.StatsScreen;

/** Statistics, About, How to play and Settings, each opened from the menu. */
@RunWith(RobolectricTestRunner.class)
public class SubScreensTest {

    /**
     * JUnit makes a new instance for each test, so each test writes this store before its own
     * GameDriver.start.
     */
    private final SharedPreferences prefs = GameDriver.prefs();

    /** Starts on the menu: consent given, promo shown its three times. */
    private GameDriver menu() {
        // Three promo shows keep the promo panel from opening over the menu items.
        prefs.edit().putBoolean("isAcceptBtnCLicked", true).putInt("adShowedTimes", 3).commit();
        return GameDriver.start();
    }

    /** The header, then the back key, each lead from the sub-screen back to the menu. */
    private void headerAndBackReturn(GameDriver driver, String item, Class<?> screen) {
        // The first leg starts on the sub-screen and returns through the "MENU" header. The item
        // is then opened again so the back key can be checked from the same screen.
        driver.tap("MENU").waitSeconds(2);
        assertTrue(driver.describe(), driver.screen() instanceof MenuScreen);
        driver.tap(item).waitSeconds(1);
        assertTrue(driver.describe(), screen.isInstance(driver.screen()));
        driver.back().waitSeconds(1);
        assertTrue(driver.describe(), driver.screen() instanceof MenuScreen);
    }

    /** Best, average and games shown after a level's name. */
    private List<String> row(GameDriver driver, String level) {
        List<String> texts = driver.texts();
        // indexOf matches whole texts, so "Easy" does not find "Very easy". A missing level gives
        // -1, and subList(0, 3) then returns the first three texts.
        int at = texts.indexOf(level);
        return texts.subList(at + 1, at + 4);
    }

    @Test
    public void statisticsShowBestAverageAndGamesPerLevel() {
        // Shown times drop the fraction: Very easy best 61.9 gives 01:01 and its average 150 / 2 =
        // 75 gives 01:15. Medium gives 02:05 and 600 / 4 = 150, or 02:30. Hard best 59.5 gives
        // 00:59, and an average of 3600 shows as 60:00, with no hours. Extreme 6300 / 3 = 2100
        // gives 35:00. Easy has no games stored, so it shows dashes and 0.
        prefs.edit().putInt("veryEasyGames", 2).putFloat("totalVeryEasyTime", 150f).putFloat("bestVeryEasyTime", 61.9f)
                .putInt("mediumGames", 4).putFloat("totalMediumTime", 600f).putFloat("bestMediumTime", 125.7f)
                .putInt("hardGames", 1).putFloat("totalHardTime", 3600f).putFloat("bestHardTime", 59.5f)
                .putInt("extremeGames", 3).putFloat("totalExtremeTime", 6300f).putFloat("bestExtremeTime", 1800f)
                .commit();
        GameDriver driver = menu();

        driver.tap("Statistics").waitSeconds(1);

        assertEquals(Arrays.asList("01:01", "01:15", "2"), row(driver, "Very easy"));
        assertEquals(Arrays.asList("--:--", "--:--", "0"), row(driver, "Easy"));
        assertEquals(Arrays.asList("02:05", "02:30", "4"), row(driver, "Medium"));
        assertEquals(Arrays.asList("00:59", "60:00", "1"), row(driver, "Hard"));
        assertEquals(Arrays.asList("30:00", "35:00", "3"), row(driver, "Extreme"));
        headerAndBackReturn(driver, "Statistics", StatsScreen.class);
    }

    @Test
    public void aboutOpensThePrivacyLinkAndAMailChooser() {
        GameDriver driver = menu();
        driver.tap("About").waitSeconds(1);

        // Each tap starts one intent, which getNextStartedActivity takes off the launcher's queue
        // in order.
        driver.tap("Privacy Policy");
        Intent view = shadowOf(driver.launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/privacy", view.getDataString());

        driver.tap("Contact us");
        Intent chooser = shadowOf(driver.launcher).getNextStartedActivity();
        // The chooser carries the actual mail intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Sudoku feedback", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:contact@puzzles.example?subject=&body=", mail.getDataString());
        // About opens as MainMenuScreen and How to play as MainMenuScreen2.
        headerAndBackReturn(driver, "About", MainMenuScreen.class);
    }

    @Test
    public void howToPlayShowsTheInstructions() {
        GameDriver driver = menu();
        driver.tap("How to play").waitSeconds(1);

        assertTrue(driver.describe(), driver.label("Fill the 9x9 grid").getText().toString().contains("pencil"));
        headerAndBackReturn(driver, "How to play", MainMenuScreen2.class);
    }

    /** A check row shows its flag with its third child, the ticked box. */
    private static boolean checked(Group row) {
        // The row's third child is the ticked box.
        return row.getChildren().get(2).isVisible();
    }

    @Test
    public void settingsRowsShowPersistAndTakeEffect() {
        // The keys must match the stored preference names exactly as written. Their order, and the
        // order of defaults, follows settings.rows.
        String[] keys = {"soundEnabled", "musicEnabled", "showErrors", "showTimer", "higlihgtDigits", "symetricSudoku",
                "landscapeMode", "buttonVerify"};
        boolean[] defaults = {true, true, false, true, true, false, false, false};
        GameDriver driver = menu();
        driver.tap("Settings").waitSeconds(1);
        SettingsScreen settings = (SettingsScreen) driver.screen();
        assertTrue(driver.texts().containsAll(Arrays.asList("Sound", "Music", "Show errors", "Show timer",
                "Highlight numbers", "Symmetric puzzles", "Landscape mode", "Verify button", "Theme", "Ads consent")));
        // Play count before any toggle; the sound row's own click is the only one expected after
        // it.
        int clicks = GameConfig.soundButton.getPlayCount();

        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i], defaults[i], checked(settings.rows[i]));
            driver.tap(settings.rows[i]);
            assertEquals(keys[i], !defaults[i], checked(settings.rows[i]));
            // The default passed to getBoolean equals the expected default, so a key that was
            // never written fails this check.
            assertEquals(keys[i], !defaults[i], prefs.getBoolean(keys[i], defaults[i]));
        }
        // The sound row's own press still clicked; every press after it is silent.
        assertEquals(clicks + 1, GameConfig.soundButton.getPlayCount());
        // After the loop, music, the timer and the five rows that start unchecked have all
        // flipped. Music has stopped, and the preferences object reflects each new value.
        assertFalse(GameConfig.music.isPlaying());
        assertFalse(GameConfig.preferences.isShowTimer());
        assertTrue(GameConfig.preferences.isLandscapeMode() && GameConfig.preferences.isButtonVerify());
        // Tapping the music row again restarts playback, so playback follows the toggle both ways.
        driver.tap(settings.rows[1]);
        assertTrue(GameConfig.music.isPlaying());

        headerAndBackReturn(driver, "Settings", SettingsScreen.class);
        driver.tap("Settings").waitSeconds(1);
        settings = (SettingsScreen) driver.screen();
        // Rows from index 2 on must keep their flipped state once the screen is rebuilt. Starting
        // at 2 leaves out the sound row and the music row, which was tapped a second time.
        for (int i = 2; i < keys.length; i++) {
            assertEquals(keys[i], !defaults[i], checked(settings.rows[i]));
        }
    }

    /**
     * Eight GameConfig colours in a fixed order. Arrays.equals compares them with Color.equals, so
     * colour values count, not object identity.
     */
    private static Color[] palette() {
        return new Color[] {GameConfig.commonColorBase, GameConfig.commonColorBcgPrimary, GameConfig.commonColorBackground,
                GameConfig.commonColorSecondary, GameConfig.commonColorPrimary, GameConfig.commonColorAccent, GameConfig.commonColorHighlight,
                GameConfig.commonColorBcgSecondary};
    }

    @Test
    public void themeRowRecoloursAndSwitchingBackGivesTheSamePalette() {
        prefs.edit().putInt("colorTheme", 2).commit();
        GameDriver driver = menu();
        Color[] atStart = palette();
        driver.tap("Settings").waitSeconds(1);
        // A stored colorTheme of 2 opens with the dark option ticked.
        assertTrue(((SettingsScreen) driver.screen()).darkOn.isVisible());

        // The tap goes to the option's parent row, not to the tick image itself.
        driver.tap(((SettingsScreen) driver.screen()).lightOn.getParent()).waitSeconds(1);
        SettingsScreen settings = (SettingsScreen) driver.screen();
        assertEquals(1, prefs.getInt("colorTheme", 0));
        assertTrue(settings.lightOn.isVisible() && !settings.darkOn.isVisible());
        // The light theme uses the colorGray object itself as its base colour.
        assertSame(GameConfig.colorGray, GameConfig.commonColorBase);
        Color[] light = palette();
        assertFalse(Arrays.equals(atStart, light));

        driver.tap(settings.darkOn.getParent()).waitSeconds(1);
        assertEquals(2, prefs.getInt("colorTheme", 0));
        assertFalse(Arrays.equals(light, palette()));

        driver.tap(((SettingsScreen) driver.screen()).lightOn.getParent()).waitSeconds(1);
        // Going light, dark and light again gives equal colours, so a palette depends only on the
        // chosen theme, not on earlier switches.
        assertArrayEquals(light, palette());
    }

    @Test
    public void consentRowAsksForConsentAgainOnTheMenu() {
        GameDriver driver = menu();
        driver.tap("Settings").waitSeconds(1);

        driver.tap("Ads consent").waitSeconds(1);

        assertTrue(driver.describe(), driver.screen() instanceof MenuScreen && driver.texts().contains("I AGREE"));
        // The default true means only a stored false passes, so consent must be written off, not
        // just removed.
        assertFalse(prefs.getBoolean("isAcceptBtnCLicked", true));
    }
}
