package generator;

import app.sudoku.GameConfig;
import core.SudokuSolver;
import java.util.Random;

/**
 * Makes a new puzzle with the given number of clues and stores it: a random full grid is the
 * solution, then clues are taken away one by one (or in point-symmetric pairs when the
 * "symetricSudoku" pref is on) as long as the puzzle keeps exactly one solution. The work is done
 * in the constructor; the puzzle goes to setSudoku (clues > 0, empty 0) and the grid to
 * setSudokuSolved.
 *
 * Low targets such as 20 are often below what removal can reach while keeping one solution, so
 * new grids are tried for up to TIME_LIMIT_MILLIS and the puzzle with the fewest clues is kept.
 */
public class LevelGenerator {

    private static final long TIME_LIMIT_MILLIS = 1000;

    private final Random random = new Random();

    public LevelGenerator(int givens) {
        boolean symmetric = GameConfig.preferences.getPreferences().getBoolean("symetricSudoku", false);

        long deadline = System.currentTimeMillis() + TIME_LIMIT_MILLIS;
        int[][] bestSolution = null;
        int[][] bestPuzzle = null;
        int bestGivens = 82;
        do {
            int[][] solution = createFullGrid();
            int[][] puzzle = removeClues(solution, givens, symmetric);
            int count = countClues(puzzle);
            if (count < bestGivens) {
                bestGivens = count;
                bestSolution = solution;
                bestPuzzle = puzzle;
            }
        } while (bestGivens > givens && System.currentTimeMillis() < deadline);

        GameConfig.preferences.setSudoku(bestPuzzle);
        GameConfig.preferences.setSudokuSolved(bestSolution);
    }

    /**
     * A random valid 9x9 grid, filled cell by cell with the digits tried in random order.
     */
    private int[][] createFullGrid() {
        int[][] grid = new int[9][9];
        fill(grid, 0);
        return grid;
    }

    private boolean fill(int[][] grid, int index) {
        if (index == 81) {
            return true;
        }
        int row = index / 9;
        int col = index % 9;
        int[] digits = {1, 2, 3, 4, 5, 6, 7, 8, 9};
        for (int i = 8; i > 0; i--) {
            int j = random.nextInt(i + 1);
            int swap = digits[i];
            digits[i] = digits[j];
            digits[j] = swap;
        }
        for (int digit : digits) {
            if (canPlace(grid, row, col, digit)) {
                grid[row][col] = digit;
                if (fill(grid, index + 1)) {
                    return true;
                }
                grid[row][col] = 0;
            }
        }
        return false;
    }

    private static boolean canPlace(int[][] grid, int row, int col, int digit) {
        int boxRow = (row / 3) * 3;
        int boxCol = (col / 3) * 3;
        for (int i = 0; i < 9; i++) {
            if (grid[row][i] == digit || grid[i][col] == digit
                    || grid[boxRow + i / 3][boxCol + i % 3] == digit) {
                return false;
            }
        }
        return true;
    }

    /**
     * Tries each cell (or symmetric pair) once in random order and empties it when the puzzle still
     * has one solution, stopping at the target. A pair is skipped when it would go below the target.
     */
    private int[][] removeClues(int[][] solution, int givens, boolean symmetric) {
        int[][] puzzle = new int[9][9];
        for (int row = 0; row < 9; row++) {
            System.arraycopy(solution[row], 0, puzzle[row], 0, 9);
        }

        // With symmetry only cells 0..40 are listed; cell i pairs with 80 - i, and 40 is the centre.
        int cells = symmetric ? 41 : 81;
        int[] order = new int[cells];
        for (int i = 0; i < cells; i++) {
            order[i] = i;
        }
        for (int i = cells - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            int swap = order[i];
            order[i] = order[j];
            order[j] = swap;
        }

        int remaining = 81;
        for (int i = 0; i < cells && remaining > givens; i++) {
            int cell = order[i];
            int mirror = symmetric ? 80 - cell : cell;
            int removed = (mirror == cell) ? 1 : 2;
            if (remaining - removed < givens) {
                continue;
            }
            int value = puzzle[cell / 9][cell % 9];
            int mirrorValue = puzzle[mirror / 9][mirror % 9];
            puzzle[cell / 9][cell % 9] = 0;
            puzzle[mirror / 9][mirror % 9] = 0;
            if (new SudokuSolver(puzzle).countSolutions() == 1) {
                remaining -= removed;
            } else {
                puzzle[cell / 9][cell % 9] = value;
                puzzle[mirror / 9][mirror % 9] = mirrorValue;
            }
        }
        return puzzle;
    }

    private static int countClues(int[][] puzzle) {
        int count = 0;
        for (int[] row : puzzle) {
            for (int value : row) {
                if (value > 0) {
                    count++;
                }
            }
        }
        return count;
    }
}
