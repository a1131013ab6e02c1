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
 * Removal alone stops at a minimal puzzle, often above low targets such as 20. From there a local
 * search puts one removed cell (or pair) back and takes two others away, keeping one solution; a
 * move that keeps the count is taken too, so the search wanders on. A fresh grid is started after
 * STEPS_PER_GRID moves. 20 is reached within a second or two, with symmetry too as the grid is
 * then point-symmetric as well (see createFullGrid); should the target not be met within
 * TIME_LIMIT_MILLIS, the puzzle with the fewest clues found is kept.
 */
public class LevelGenerator {

    private static final long TIME_LIMIT_MILLIS = 5000;
    private static final int STEPS_PER_GRID = 300;

    private final Random random = new Random();

    public LevelGenerator(int givens) {
        boolean symmetric = GameConfig.preferences.getPreferences().getBoolean("symetricSudoku", false);

        long deadline = System.currentTimeMillis() + TIME_LIMIT_MILLIS;
        int[][] bestSolution = null;
        int[][] bestPuzzle = null;
        int bestGivens = 82;
        do {
            int[][] solution = createFullGrid(symmetric);
            int[][] puzzle = removeClues(solution, givens, symmetric);
            int count = countClues(puzzle);
            for (int step = 0; step < STEPS_PER_GRID && count > givens && System.currentTimeMillis() < deadline; step++) {
                count = swapClues(puzzle, solution, count, givens, symmetric);
            }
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
     * A random valid 9x9 grid, filled cell by cell with the digits tried in random order. For
     * symmetric puzzles the grid is point-symmetric too: the digits are paired at random, the one
     * left over is its own partner and fills the centre, and the cell opposite each filled one gets
     * its partner. On such a grid point-symmetric puzzles get down to 20 clues within a second; on
     * other grids they seldom get below 21-22.
     */
    private int[][] createFullGrid(boolean symmetric) {
        int[][] grid = new int[9][9];
        int[] partner = null;
        if (symmetric) {
            int[] digits = shuffledDigits();
            partner = new int[10];
            for (int i = 0; i < 8; i += 2) {
                partner[digits[i]] = digits[i + 1];
                partner[digits[i + 1]] = digits[i];
            }
            partner[digits[8]] = digits[8];
            grid[4][4] = digits[8];
        }
        fill(grid, 0, partner);
        return grid;
    }

    /**
     * Fills the cells from index on, or with partners only up to the centre, each with its mirror.
     */
    private boolean fill(int[][] grid, int index, int[] partner) {
        if (index == (partner == null ? 81 : 40)) {
            return true;
        }
        int row = index / 9;
        int col = index % 9;
        for (int digit : shuffledDigits()) {
            if (canPlace(grid, row, col, digit)) {
                grid[row][col] = digit;
                if (partner == null) {
                    if (fill(grid, index + 1, null)) {
                        return true;
                    }
                } else if (canPlace(grid, 8 - row, 8 - col, partner[digit])) {
                    grid[8 - row][8 - col] = partner[digit];
                    if (fill(grid, index + 1, partner)) {
                        return true;
                    }
                    grid[8 - row][8 - col] = 0;
                }
                grid[row][col] = 0;
            }
        }
        return false;
    }

    private int[] shuffledDigits() {
        int[] digits = {1, 2, 3, 4, 5, 6, 7, 8, 9};
        for (int i = 8; i > 0; i--) {
            int j = random.nextInt(i + 1);
            int swap = digits[i];
            digits[i] = digits[j];
            digits[j] = swap;
        }
        return digits;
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
        int[][] puzzle = copy(solution);

        int[] order = shuffledCells(symmetric);
        int remaining = 81;
        for (int i = 0; i < order.length && remaining > givens; i++) {
            int cell = order[i];
            int removed = cellsIn(cell, symmetric);
            if (remaining - removed < givens) {
                continue;
            }
            setCell(puzzle, solution, cell, symmetric, false);
            if (new SudokuSolver(puzzle).countSolutions() == 1) {
                remaining -= removed;
            } else {
                setCell(puzzle, solution, cell, symmetric, true);
            }
        }
        return puzzle;
    }

    /**
     * One local-search move on a puzzle with one solution and count clues: a random removed cell
     * (or pair) is put back, then the clues that could go alone while one solution remains are
     * listed, and two of them that can go together are taken away. When no two can, one is taken
     * away when that keeps the count, so the search moves on; else the move is undone. The target
     * is never passed. Returns the clue count afterwards.
     */
    private int swapClues(int[][] puzzle, int[][] solution, int count, int givens, boolean symmetric) {
        int[] order = shuffledCells(symmetric);
        int back = -1;
        for (int cell : order) {
            if (puzzle[cell / 9][cell % 9] == 0) {
                back = cell;
                break;
            }
        }
        if (back < 0) {
            return count;
        }
        setCell(puzzle, solution, back, symmetric, true);
        int remaining = count + cellsIn(back, symmetric);

        int[] removable = new int[order.length];
        int found = 0;
        for (int cell : order) {
            if (cell != back && puzzle[cell / 9][cell % 9] != 0 && remaining - cellsIn(cell, symmetric) >= givens) {
                setCell(puzzle, solution, cell, symmetric, false);
                if (new SudokuSolver(puzzle).countSolutions() == 1) {
                    removable[found++] = cell;
                }
                setCell(puzzle, solution, cell, symmetric, true);
            }
        }

        for (int i = 1; i < found; i++) {
            for (int j = 0; j < i; j++) {
                int removed = cellsIn(removable[i], symmetric) + cellsIn(removable[j], symmetric);
                if (remaining - removed < givens) {
                    continue;
                }
                setCell(puzzle, solution, removable[i], symmetric, false);
                setCell(puzzle, solution, removable[j], symmetric, false);
                if (new SudokuSolver(puzzle).countSolutions() == 1) {
                    return remaining - removed;
                }
                setCell(puzzle, solution, removable[i], symmetric, true);
                setCell(puzzle, solution, removable[j], symmetric, true);
            }
        }

        for (int i = 0; i < found; i++) {
            if (cellsIn(removable[i], symmetric) >= cellsIn(back, symmetric)) {
                setCell(puzzle, solution, removable[i], symmetric, false);
                return remaining - cellsIn(removable[i], symmetric);
            }
        }
        setCell(puzzle, solution, back, symmetric, false);
        return count;
    }

    /**
     * Cells 0..80 in random order, or with symmetry 0..40, where cell i stands for the pair i and
     * 80 - i and 40 is the centre.
     */
    private int[] shuffledCells(boolean symmetric) {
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
        return order;
    }

    private static int cellsIn(int cell, boolean symmetric) {
        return symmetric && cell != 40 ? 2 : 1;
    }

    /**
     * Puts the solution's digit back into the cell and its mirror, or empties them.
     */
    private static void setCell(int[][] puzzle, int[][] solution, int cell, boolean symmetric, boolean given) {
        int mirror = symmetric ? 80 - cell : cell;
        puzzle[cell / 9][cell % 9] = given ? solution[cell / 9][cell % 9] : 0;
        puzzle[mirror / 9][mirror % 9] = given ? solution[mirror / 9][mirror % 9] : 0;
    }

    private static int[][] copy(int[][] grid) {
        int[][] copy = new int[9][9];
        for (int row = 0; row < 9; row++) {
            System.arraycopy(grid[row], 0, copy[row], 0, 9);
        }
        return copy;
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
