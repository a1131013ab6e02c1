/*
 * Starts the game through GameDriver, once on empty preferences and once with stored consent, and
 * checks which screen and texts come up. With nothing stored, the splash must lead to MenuScreen
 * with fonts, icons and preferences loaded and the consent texts shown. With isAcceptBtnCLicked
 * stored, the menu items show without "I AGREE".
 */
package com.astradia.sudoku.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import app.sudoku.GameConfig;
import screens.MenuScreen;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartPassesTheSplashAndAsksForConsent() {
        GameDriver driver = GameDriver.start();

        assertTrue(driver.screen() instanceof MenuScreen);
        assertNotNull(GameConfig.fontActorTitle);
        assertNotNull(GameConfig.iconButtonBcg);
        // 36 is the level getLevel returns when nothing is stored.
        assertEquals(36, GameConfig.preferences.getLevel());
        assertTrue(driver.texts().containsAll(Arrays.asList("Privacy Policy", "Terms of Use", "Terms of Sale", "I AGREE")));
    }

    @Test
    public void storedConsentOpensTheMenu() {
        GameDriver.prefs().edit().putBoolean("isAcceptBtnCLicked", true).commit();

        GameDriver driver = GameDriver.start();

        assertTrue(driver.describe(), driver.texts().containsAll(
                Arrays.asList("New game", "Statistics", "Settings", "How to play", "About", "Remove ads")));
        assertTrue(!driver.texts().contains("I AGREE"));
    }
}
