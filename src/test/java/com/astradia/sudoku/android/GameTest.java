/*
 * Drives whole games through GameDriver, so each test starts the app, reaches a GameScreen by the
 * menu and acts only by taps and the back key, then checks the board, the pad, the panels and the
 * stored preferences. Most tests seed the preferences first: newGame goes through the level
 * picker, while resume writes a medium game built by grid from SOLVED and opens it with Resume.
 * Entered digits are kept as negative values in the board and in the saved strings, which is why
 * the asserts look for "-8" or -4. The driver field is replaced by each helper, so helpers must
 * run before any tap.
 */
package com.astradia.sudoku.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.sudoku.GameConfig;
import cells.ValueCell;
import screens.BoardView;
import screens.GameScreen;
import screens.LevelSelectScreen;
import screens.MenuScreen;
import screens.SudokuBoard;

/** Playing a game: the board, the pad, saving, the win, a custom puzzle and leaving. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /** A solved grid, row by row. */
    private static final String SOLVED = "851392647432678195796514382614823759578961423329457816947286531185739264263145978";

    private GameDriver driver;

    @Test
    public void theBoardTakesDigitsNotesErasingAndVerify() {
        // The verify button only appears when this flag is stored before the game starts; the
        // reveal taps below depend on it.
        GameDriver.prefs().edit().putBoolean("buttonVerify", true).commit();
        GameScreen game = newGame("Medium");
        SudokuBoard board = game.sudokuBoard;
        // given stops on the first cell holding a puzzle digit (greater than zero), empty on the
        // first cell that is still blank.
        int given = 0, empty = 0;
        while (board.values[given / 9][given % 9] <= 0) given++;
        while (board.values[empty / 9][empty % 9] != 0) empty++;
        // solution % 9 + 1 never equals the solution, so the digit is always wrong: 9 gives 1, 3
        // gives 4.
        int row = empty / 9, col = empty % 9, wrong = board.solution[row][col] % 9 + 1;
        ValueCell value = BoardView.valueCells[row][col];

        // Tapping a given does not select it; it only lights in the accent colour.
        driver.tap(BoardView.mainCells[given / 9][given % 9]);
        assertNull(board.selectedCell);
        assertEquals(GameConfig.commonColorAccent, BoardView.mainCells[given / 9][given % 9].getColor());

        int count = count(wrong);
        enter(row, col, wrong);
        assertEquals(String.valueOf(wrong), value.getText().toString());
        assertEquals(count + 1, count(wrong));
        // A wrong digit is not marked until the reveal icon is tapped.
        assertNotEquals(GameConfig.commonColorHighlight, value.getStyle().fontColor);
        driver.tap(game.revealIcon);
        assertEquals(GameConfig.commonColorHighlight, value.getStyle().fontColor);
        // Tapping the digit already in the selected cell takes it out again, and the pad count
        // drops back.
        driver.tap(GameScreen.numberBackgrounds[wrong - 1]);
        assertEquals("", value.getText().toString());
        assertEquals(count, count(wrong));

        // In note mode, pad index 2 is digit 3 and goes to note slot 2; a second tap on it removes
        // that note while slot 3 stays.
        driver.tap(game.noteIcon).tap(GameScreen.numberBackgrounds[2]).tap(GameScreen.numberBackgrounds[3]);
        assertTrue(BoardView.noteCells[row][col][2].isVisible());
        assertEquals("3", BoardView.noteCells[row][col][2].getText().toString());
        driver.tap(GameScreen.numberBackgrounds[2]);
        assertFalse(BoardView.noteCells[row][col][2].isVisible());
        assertTrue(BoardView.noteCells[row][col][3].isVisible());
        driver.tap(game.eraseIcon);
        assertFalse(BoardView.noteCells[row][col][3].isVisible());
        // Turns note mode off again, enters the wrong digit as a value and erases it, so both
        // notes and values are cleared by the erase icon.
        driver.tap(game.noteIcon).tap(GameScreen.numberBackgrounds[wrong - 1]).tap(game.eraseIcon);
        assertEquals(0, board.values[row][col]);
        assertEquals("", value.getText().toString());
    }

    @Test
    public void theTimeBoardAndNotesAreSavedAndRestored() {
        SudokuBoard board = newGame("Medium").sudokuBoard;
        int empty = 0;
        while (board.values[empty / 9][empty % 9] != 0) empty++;
        int next = empty + 1;
        while (board.values[next / 9][next % 9] != 0) next++;
        int digit = board.solution[empty / 9][empty % 9];
        // The right digit goes into the first empty cell; note mode is then switched on so 5 at
        // the next empty cell becomes a note in slot 4.
        enter(empty / 9, empty % 9, digit);
        driver.tap(((GameScreen) driver.screen()).noteIcon);
        enter(next / 9, next % 9, 5);
        // Sixty-one seconds make the timer read 01:0x, and the saved game_time must already exceed
        // 61.
        driver.waitSeconds(61);
        assertTrue(((GameScreen) driver.screen()).timerLabel.getText().toString().matches("01:0\\d"));

        SharedPreferences prefs = GameDriver.prefs();
        assertTrue(prefs.getBoolean("sudokuStarted", false));
        // sudokuPlaying keeps rows split by spaces and cells by commas, with entered digits
        // negative, so the cell is read as "-" plus the digit.
        assertEquals("-" + digit, prefs.getString("sudokuPlaying", "").split(" ")[empty / 9].split(",")[empty % 9]);
        assertTrue(prefs.getFloat("game_time", 0) > 61);
        // Finishing the activity and starting a new driver checks the state comes back from
        // preferences, not from the running game.
        driver.launcher.finish();
        driver = GameDriver.start().tap("Resume");

        board = ((GameScreen) driver.screen()).sudokuBoard;
        assertEquals(-digit, board.values[empty / 9][empty % 9]);
        assertEquals(String.valueOf(digit), BoardView.valueCells[empty / 9][empty % 9].getText().toString());
        assertEquals("5", BoardView.noteCells[next / 9][next % 9][4].getText().toString());
        assertTrue(((GameScreen) driver.screen()).timerLabel.getText().toString().startsWith("01:0"));
    }

    @Test
    public void theRightGridWinsAndThePanelSharesRatesAndLeaves() {
        // grid(0) leaves only cell 0 empty; SOLVED starts with 8, so entering 8 there completes
        // the grid and wins.
        GameScreen game = resume(grid(0));
        int sounds = GameConfig.soundFinish.getPlayCount();
        enter(0, 0, 8);
        driver.waitSeconds(1);

        assertEquals(sounds + 1, GameConfig.soundFinish.getPlayCount());
        String time = game.resultTimeLabel.getText().toString();
        assertTrue(time.matches("00:0\\d"));
        assertTrue(driver.texts().contains("Well done!"));
        SharedPreferences prefs = GameDriver.prefs();
        // resume stores level 36, and the win is counted under the medium keys; on a first win the
        // total time is also the best time.
        assertEquals(1, prefs.getInt("mediumGames", 0));
        assertTrue(prefs.getFloat("totalMediumTime", 0) > 0);
        assertEquals(prefs.getFloat("totalMediumTime", 0), prefs.getFloat("bestMediumTime", 0), 0);
        driver.waitSeconds(5);
        // Five seconds after the win the board cells have been taken off the stage.
        assertNull(BoardView.valueCells[4][4].getParent());

        // Share starts a chooser that wraps an ACTION_SEND whose text includes the shown result
        // time.
        Intent chooser = shadowOf(driver.tap("Share").launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(time));
        Intent rate = shadowOf(driver.tap("Rate the game").launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(GameConfig.rateLinkMarket, rate.getDataString());
        // Tapping the rate row opens the market link and stores appRated, which hides that row on
        // later wins.
        assertTrue(prefs.getBoolean("appRated", false));

        // After a win the left panel label goes back to the menu, and the finished game is not
        // offered for resume.
        driver.tap(game.leftLabel);
        assertFalse(menuOffersResume());
    }

    @Test
    public void aTypedPuzzleWithOneSolutionBecomesAGame() {
        String puzzle = "530070000600195000098000060800060003400803001700020006060000280000419005000080079";
        GameScreen game = newGame("Custom");
        for (int i = 0; i < 81; i++) {
            if (puzzle.charAt(i) != '0') enter(i / 9, i % 9, puzzle.charAt(i) - '0');
            // At i == 1 only 5 and 3 are on the board, so the check refuses it; FIX closes the
            // panel and keeps what was typed.
            if (i == 1) {
                driver.tap(game.checkIcon);
                assertTrue(driver.texts().contains("Invalid sudoku"));
                driver.tap("FIX");
                assertFalse(driver.texts().contains("Invalid sudoku"));
                assertEquals("3", BoardView.valueCells[0][1].getText().toString());
            }
        }
        // With all givens typed the check turns the board into a game and stores it: rows split by
        // "-" in both the puzzle and the solution.
        driver.tap(game.checkIcon);

        game = (GameScreen) driver.screen();
        assertEquals(0, game.gameState);
        assertEquals("5,3,0,0,7,0,0,0,0", GameDriver.prefs().getString("sudoku", "").split("-")[0]);
        assertEquals("5,3,4,6,7,8,9,1,2", GameDriver.prefs().getString("sudokuSolved", "").split("-")[0]);
        // A cell left blank in the typed puzzle now takes an entry stored as -4, like any game
        // cell.
        enter(0, 2, 4);
        assertEquals(-4, game.sudokuBoard.values[0][2]);
        assertEquals(3, game.sudokuBoard.solution[8][0]);
    }

    @Test
    public void theHeaderAndTheBackKeySaveAndLeave() {
        resume(grid(0, 1));
        enter(0, 0, 8);
        // The MENU header saves the game: 8 is entered at (0,0) and (0,1) is still 0.
        driver.tap("MENU");
        assertTrue(menuOffersResume());
        assertTrue(GameDriver.prefs().getString("sudokuPlaying", "").startsWith("-8,0,"));

        driver.tap("Resume");
        enter(0, 1, 1);
        // The back key saves too, even with a wrong digit: 1 at (0,1), where the solution is 5, is
        // stored as -1.
        driver.back();
        assertTrue(menuOffersResume());
        assertTrue(GameDriver.prefs().getString("sudokuPlaying", "").startsWith("-8,-1,"));
    }

    // --- the branches the jobs rest on ---

    @Test
    public void withShowErrorsAWrongDigitShowsAtOnceARightOneDoesNotAndVerifyIsOff() {
        GameDriver.prefs().edit().putBoolean("showErrors", true).commit();
        // With showErrors on, the verify group is not on the stage; a wrong 1 at (0,0) is marked
        // at once and the right 5 at (0,1) keeps the plain value style.
        assertNull(resume(grid(0, 1)).revealGroup.getParent());
        enter(0, 0, 1);
        assertEquals(GameConfig.commonColorHighlight, BoardView.valueCells[0][0].getStyle().fontColor);
        enter(0, 1, 5);
        assertEquals(BoardView.valueStyle, BoardView.valueCells[0][1].getStyle());
    }

    @Test
    public void aDigitPlacedNineTimesMarksItsButtonUntilOneIsErased() {
        GameScreen game = resume(grid(0, 1));
        enter(0, 0, 8);
        // grid(0,1) leaves cells 0 and 1 empty; after 8 goes in, all nine eights are placed, so
        // button index 7 takes the accent colour until erase takes one out.
        assertEquals(9, count(8));
        assertEquals(GameScreen.difficultyAccentColor, GameScreen.numberBackgrounds[7].getColor());
        driver.tap(game.eraseIcon);
        assertEquals(8, count(8));
        assertEquals(GameScreen.difficultyColor, GameScreen.numberBackgrounds[7].getColor());
    }

    @Test
    public void aSlowerWinKeepsTheBestTimeAndIsNotOfferedForResume() {
        // The stored best of 0.5 s is faster than any real win, so a win raises the count to 3 and
        // the total, but leaves the best as it was.
        GameDriver.prefs().edit().putInt("mediumGames", 2).putFloat("totalMediumTime", 100).putFloat("bestMediumTime", 0.5f)
                .commit();
        resume(grid(0));
        enter(0, 0, 8);
        SharedPreferences prefs = GameDriver.prefs();
        assertEquals(3, prefs.getInt("mediumGames", 0));
        assertTrue(prefs.getFloat("totalMediumTime", 0) > 100);
        assertEquals(0.5f, prefs.getFloat("bestMediumTime", 0), 0);

        driver.back();
        assertFalse(menuOffersResume());
    }

    @Test
    public void aRatedAppHasNoRateButtonAndNewGameOpensTheLevels() {
        GameDriver.prefs().edit().putBoolean("appRated", true).commit();
        GameScreen game = resume(grid(0));
        enter(0, 0, 8);
        driver.waitSeconds(1);
        assertTrue(driver.texts().contains("Share"));
        assertFalse(driver.texts().contains("Rate the game"));
        // The right panel label opens the level picker after a second of frames.
        driver.tap(game.rightLabel).waitSeconds(1);
        assertTrue(driver.screen() instanceof LevelSelectScreen);
    }

    @Test
    public void anEmptyCustomBoardIsInvalidAndItsPanelOffersANewGame() {
        GameScreen game = newGame("Custom");
        // An empty typed board fails the check; the panel's new game label leads to the level
        // picker.
        driver.tap(game.checkIcon);
        assertTrue(driver.texts().contains("Invalid sudoku"));
        driver.tap(game.checkNewGameLabel).waitSeconds(1);
        assertTrue(driver.screen() instanceof LevelSelectScreen);
    }

    @Test
    public void leavingATypedPuzzleByTheHeaderLeavesNothingToResume() {
        newGame("Custom");
        // A typed puzzle that was never checked is not saved by the header, so the menu offers no
        // Resume.
        enter(0, 0, 5);
        driver.tap("MENU");
        assertFalse(menuOffersResume());
    }

    private static void consent() {
        // Storing the accepted flag lets the menu open past the consent prompt; adShowedTimes is
        // stored alongside.
        GameDriver.prefs().edit().putBoolean("isAcceptBtnCLicked", true).putInt("adShowedTimes", 3).commit();
    }

    /** From the menu: New game, then the level with this label. */
    private GameScreen newGame(String level) {
        consent();
        driver = GameDriver.start().tap("New game").tap(level).waitSeconds(1);
        return (GameScreen) driver.screen();
    }

    /** Stores a medium game in play (given digits only) and resumes it from the menu. */
    private GameScreen resume(String grid) {
        consent();
        // The puzzle goes into "sudoku", the full grid into "sudokuSolved", and the same puzzle
        // with spaces for rows into "sudokuPlaying", so nothing is entered yet.
        GameDriver.prefs().edit().putInt("level", 36).putBoolean("gameSetted", true).putBoolean("sudokuStarted", true)
                .putString("sudoku", grid).putString("sudokuSolved", grid()).putString("sudokuPlaying", grid.replace('-', ' '))
                .commit();
        driver = GameDriver.start().tap("Resume");
        return (GameScreen) driver.screen();
    }

    /** The solved grid in the "sudoku" format, with the cells at these indexes (row * 9 + col) empty. */
    private static String grid(int... empty) {
        StringBuilder grid = new StringBuilder();
        for (int i = 0; i < 81; i++) {
            // No separator before the first cell, "-" before each new row (i = 9, 18, ...) and ","
            // between cells of a row.
            grid.append(i == 0 ? "" : i % 9 == 0 ? "-" : ",");
            final int index = i;
            // A listed index writes '0' for a blank cell; every other cell copies SOLVED.
            grid.append(java.util.stream.IntStream.of(empty).anyMatch(e -> e == index) ? '0' : SOLVED.charAt(i));
        }
        return grid.toString();
    }

    /** Taps a cell, then a digit on the pad. */
    private void enter(int row, int col, int digit) {
        driver.tap(BoardView.mainCells[row][col]).tap(GameScreen.numberBackgrounds[digit - 1]);
    }

    /** Whether the menu, its rows in place, offers the saved game. */
    private boolean menuOffersResume() {
        // Waits two seconds for the menu rows to slide in; New game must show first, so a false
        // result means Resume is missing, not that the menu is unfinished.
        assertTrue(driver.waitSeconds(2).screen() instanceof MenuScreen);
        assertTrue(driver.texts().contains("New game"));
        return driver.texts().contains("Resume");
    }

    /** The count shown on a pad button. */
    private static int count(int digit) {
        // The pad label shows how many of that digit are on the board: it rises by one on each
        // entry and reads 9 when all are placed.
        return Integer.parseInt(GameScreen.remainingLabels[digit - 1].getText().toString());
    }
}
