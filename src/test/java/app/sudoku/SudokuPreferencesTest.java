/*
 * Runs under Robolectric against the real SharedPreferences file sudokuAstradia, wrapped in libGDX
 * AndroidPreferences, and checks the text that SudokuPreferences writes. Each preferences() call
 * builds a fresh SudokuPreferences over the same file, so a value written through one instance is
 * visible to the next. The first test parses the stored board and notes strings by hand and
 * compares them with the input. The second checks that a saved puzzle reads back unchanged through
 * getSudoku.
 */
package app.sudoku;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.badlogic.gdx.backends.android.AndroidPreferences;

@RunWith(RobolectricTestRunner.class)
public class SudokuPreferencesTest {

    private final SharedPreferences shared =
            RuntimeEnvironment.getApplication().getSharedPreferences("sudokuAstradia", 0);

    private SudokuPreferences preferences() {
        SudokuPreferences preferences = new SudokuPreferences();
        preferences.preferences = new AndroidPreferences(shared);
        return preferences;
    }

    /** A board with givens, entered digits (negative) and empty cells. */
    private static int[][] board() {
        int[][] board = new int[9][9];
        for (int i = 0; i < 81; i++) {
            // Cycles by index: i % 3 == 0 gives 0, i % 3 == 1 gives 1 + i % 9, and i % 3 == 2
            // gives its negation. For example, i = 10 gives 2 and i = 11 gives -3.
            board[i / 9][i % 9] = i % 3 == 0 ? 0 : i % 3 == 1 ? 1 + i % 9 : -(1 + i % 9);
        }
        return board;
    }

    @Test
    public void theBoardBeingPlayedComesBackAsSudokuBoardReadsIt() {
        int[][] board = board();
        int[][][] notes = new int[9][9][9];
        // Note slots are set at the first and last slot and in the last cell, so a wrong split at
        // any edge would change a parsed value.
        notes[0][0][0] = 1;
        notes[0][0][8] = 9;
        notes[8][8][4] = 5;

        preferences().setPlayingData(board);
        preferences().setPlayingNotesData(notes);
        preferences().setGameTime(83.5f);

        // SudokuBoard: rows split on " ", cells on ",", a cell's note slots on "|"
        String[] rows = shared.getString("sudokuPlaying", "").split(" ");
        String[] noteRows = shared.getString("sudokuNotes", "").split(" ");
        assertEquals(9, rows.length);
        assertEquals(9, noteRows.length);
        int[][] playing = new int[9][9];
        int[][][] noted = new int[9][9][9];
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                // Negative digits must come back from their text, for example -3 from "-3".
                playing[row][col] = Integer.parseInt(rows[row].split(",")[col]);
                String[] slots = noteRows[row].split(",")[col].split("\\|");
                assertEquals(9, slots.length);
                for (int slot = 0; slot < 9; slot++) {
                    noted[row][col][slot] = Integer.parseInt(slots[slot]);
                }
            }
        }
        assertArrayEquals(board, playing);
        assertArrayEquals(notes, noted);
        // A delta of 0 requires the stored float to equal 83.5 exactly.
        assertEquals(83.5f, shared.getFloat("game_time", 0), 0);
    }

    @Test
    public void thePuzzleComesBackFromGetSudoku() {
        int[][] puzzle = board();
        for (int[] row : puzzle) {
            for (int col = 0; col < 9; col++) {
                // The puzzle keeps only non-negative values, so entered digits become positive
                // givens.
                row[col] = Math.abs(row[col]);
            }
        }
        preferences().setSudoku(puzzle);
        assertArrayEquals(puzzle, preferences().getSudoku());
    }
}
