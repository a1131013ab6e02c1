/*
 * Walks the level picker from the menu: the back key and the MENU header both return to the menu,
 * and picking Extreme opens a GameScreen. The board must then show the stored puzzle digit for
 * digit, with 20 givens and level 20 saved.
 */
package com.astradia.sudoku.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.sudoku.GameConfig;
import screens.BoardView;
import screens.GameScreen;
import screens.LevelSelectScreen;
import screens.MenuScreen;

@RunWith(RobolectricTestRunner.class)
public class LevelPickTest {

    @Test
    public void aLevelOpensItsPuzzleAndTheHeaderOrBackReturnsToTheMenu() {
        // These two values let the menu open without the consent prompt.
        GameDriver.prefs().edit().putBoolean("isAcceptBtnCLicked", true).putInt("adShowedTimes", 3).commit();
        GameDriver driver = GameDriver.start();

        driver.tap("New game").waitSeconds(1);
        assertTrue(driver.describe(), driver.screen() instanceof LevelSelectScreen);
        driver.back();
        assertTrue(driver.describe(), driver.screen() instanceof MenuScreen);
        // Each tap is preceded by a second of frames so the menu or picker has finished sliding
        // in.
        driver.waitSeconds(1).tap("New game").waitSeconds(1).tap("MENU").waitSeconds(1);
        assertTrue(driver.describe(), driver.screen() instanceof MenuScreen);

        driver.waitSeconds(1).tap("New game").waitSeconds(1).tap("Extreme").waitSeconds(1);
        assertTrue(driver.describe(), driver.screen() instanceof GameScreen);
        // Extreme stores level 20, and the loop below finds the same number of givens on the
        // board.
        assertEquals(20, GameDriver.prefs().getInt("level", 0));
        int[][] puzzle = GameConfig.preferences.getSudoku();
        int givens = 0;
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                String shown = BoardView.valueCells[row][col].getText().toString();
                // Only positive puzzle values are shown; blank cells must show an empty text.
                assertEquals(puzzle[row][col] > 0 ? "" + puzzle[row][col] : "", shown);
                givens += shown.isEmpty() ? 0 : 1;
            }
        }
        assertEquals(20, givens);
    }
}
