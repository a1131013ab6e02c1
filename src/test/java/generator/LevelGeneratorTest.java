/*
 * Builds puzzles with LevelGenerator for several counts of givens and checks what it stores in the
 * "sudokuAstradia" preferences. The puzzle is read through GameConfig.preferences.getSudoku(). The
 * solution is read from "sudokuSolved", with rows split by '-' and cells by ','. check then
 * confirms several things: each given matches the solution, the count of givens is right, the
 * mirror symmetry holds when it is on, and the solution is a valid grid. It also confirms that
 * SudokuSolver finds exactly that one solution.
 */
package generator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.sudoku.GameConfig;
import app.sudoku.SudokuPreferences;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import core.SudokuSolver;

@RunWith(RobolectricTestRunner.class)
public class LevelGeneratorTest {

    private final SharedPreferences shared =
            RuntimeEnvironment.getApplication().getSharedPreferences("sudokuAstradia", 0);

    /**
     * A fresh SudokuPreferences backed by the same SharedPreferences the test reads, so what the
     * generator writes is visible through shared.
     */
    @Before
    public void preferences() {
        GameConfig.preferences = new SudokuPreferences();
        GameConfig.preferences.preferences = new AndroidPreferences(shared);
    }

    @Test
    public void eachLevelGetsItsGivensAndOneSolution() {
        for (int givens : new int[]{46, 41, 36, 31, 20}) {
            // The constructor does the generation; its result is read back from preferences, not
            // from the object.
            new LevelGenerator(givens);
            check(givens, false);
        }
    }

    @Test
    public void symmetricPuzzlesMirrorTheirGivensThroughTheCentre() {
        // The flag must be stored before the generator runs.
        shared.edit().putBoolean("symetricSudoku", true).commit();
        // an odd count needs the centre cell; 20 is the lowest level
        for (int givens : new int[]{41, 20}) {
            new LevelGenerator(givens);
            check(givens, true);
        }
    }

    private void check(int givens, boolean symmetric) {
        int[][] puzzle = GameConfig.preferences.getSudoku();
        int[][] solution = new int[9][9];
        String[] rows = shared.getString("sudokuSolved", "").split("-");
        int count = 0;
        for (int row = 0; row < 9; row++) {
            int[] used = new int[3];
            for (int col = 0; col < 9; col++) {
                solution[row][col] = Integer.parseInt(rows[row].split(",")[col]);
                if (puzzle[row][col] > 0) {
                    count++;
                    assertEquals(solution[row][col], puzzle[row][col]);
                }
                if (symmetric) {
                    // A cell and its mirror through the centre are either both given or both
                    // empty. For example, (0,1) pairs with (8,7), and (4,4) pairs with itself.
                    assertEquals(puzzle[row][col] > 0, puzzle[8 - row][8 - col] > 0);
                }
            }
        }
        assertEquals(givens, count);
        // a valid grid: each row, column and box holds 1..9
        for (int unit = 0; unit < 9; unit++) {
            int rowDigits = 0, colDigits = 0, boxDigits = 0;
            for (int i = 0; i < 9; i++) {
                // Digit d sets bit d, so 1..9 give bits 1..9, which is 0x3FE. A 0 or a repeated
                // digit leaves some bit unset.
                rowDigits |= 1 << solution[unit][i];
                colDigits |= 1 << solution[i][unit];
                // unit / 3 * 3 and unit % 3 * 3 give the box's top-left cell. For example, unit 5
                // with i 4 reads row 3 + 1 = 4, column 6 + 1 = 7.
                boxDigits |= 1 << solution[unit / 3 * 3 + i / 3][unit % 3 * 3 + i % 3];
            }
            assertEquals(0x3FE, rowDigits);
            assertEquals(0x3FE, colDigits);
            assertEquals(0x3FE, boxDigits);
        }
        SudokuSolver solver = new SudokuSolver(puzzle);
        // Exactly one solution, and it must equal the stored grid.
        assertEquals(1, solver.countSolutions());
        assertArrayEquals(solution, solver.getSolution());
    }
}
