package core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SudokuSolverTest {

    private static final String PUZZLE =
            "003020600900305001001806400008102900700000008006708200002609500800203009005010300";
    private static final String SOLUTION =
            "483921657967345821251876493548132976729564138136798245372689514814253769695417382";

    /** The grid from 81 digits, with "0" as the empty mark given. */
    private static int[][] grid(String digits, int empty) {
        int[][] grid = new int[9][9];
        for (int i = 0; i < 81; i++) {
            int digit = digits.charAt(i) - '0';
            grid[i / 9][i % 9] = digit == 0 ? empty : digit;
        }
        return grid;
    }

    @Test
    public void oneSolutionIsFoundAndTheInputIsLeftAlone() {
        // Typed-in boards mark empty cells -1 and keep only their positive cells afterwards.
        int[][] board = grid(PUZZLE, -1);
        SudokuSolver solver = new SudokuSolver(board);

        assertEquals(1, solver.countSolutions());
        assertArrayEquals(grid(SOLUTION, 0), solver.getSolution());
        assertArrayEquals(grid(PUZZLE, -1), board);
    }

    @Test
    public void noneOrSeveralSolutions() {
        assertEquals(2, new SudokuSolver(new int[9][9]).countSolutions());
        // without its 6 in the top row the puzzle above is open
        int[][] open = grid(PUZZLE, 0);
        open[0][6] = 0;
        assertEquals(2, new SudokuSolver(open).countSolutions());

        // two 5s in the top row
        int[][] clash = grid(PUZZLE, 0);
        clash[0][0] = 5;
        clash[0][8] = 5;
        assertEquals(0, new SudokuSolver(clash).countSolutions());
        assertNull(new SudokuSolver(clash).getSolution());

        // no clash, but the top left cell has no digit left: 1..8 in its row, 9 in its column
        int[][] stuck = grid("012345678900000000" + "0".repeat(63), 0);
        assertEquals(0, new SudokuSolver(stuck).countSolutions());
    }
}
