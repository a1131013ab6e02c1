package app.sudoku;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.astradia.sudoku.android.GameDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SudokuPreferencesTest {

    @Test
    public void theBoardInPlayItsNotesAndTheTimeAreStoredInTheFormatsTheGameReads() {
        new GameDriver();
        int[][] board = new int[9][9];
        board[0][0] = 8;
        board[0][1] = -3;
        int[][][] notes = new int[9][9][9];
        notes[8][8][0] = 1;
        notes[8][8][2] = 3;
        SudokuPreferences preferences = new SudokuPreferences();
        preferences.setPlayingData(board);
        preferences.setPlayingNotesData(notes);
        preferences.setGameTime(75.5f);

        SharedPreferences stored = GameDriver.prefs();
        assertEquals("8,-3,0,0,0,0,0,0,0" + " 0,0,0,0,0,0,0,0,0".repeat(8), stored.getString("sudokuPlaying", ""));
        String none = "0|0|0|0|0|0|0|0|0";
        String rows = (" " + none + ("," + none).repeat(8)).repeat(8);
        assertEquals(rows.substring(1) + " " + (none + ",").repeat(8) + "1|0|3|0|0|0|0|0|0", stored.getString("sudokuNotes", ""));
        assertEquals(75.5f, stored.getFloat("game_time", 0), 0);
    }
}
