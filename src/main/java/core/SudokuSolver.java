package core;

/**
 * Counts the solutions of a 9x9 grid by backtracking, always filling the empty cell with the fewest
 * candidates first, or a digit that has one place left in a row, column or box. Positive values are clues; 0 and negative values are empty cells. The grid
 * passed in is copied, never written to.
 */
public class SudokuSolver {

    /**
     * Counting stops here: callers only need to tell none, one and several apart.
     */
    private static final int MAX_COUNT = 2;

    /**
     * The 27 units as cell indexes (row * 9 + col): rows 0..8, columns 9..17, boxes 18..26.
     */
    private static final int[][] UNITS = new int[27][9];

    static {
        for (int i = 0; i < 9; i++) {
            for (int j = 0; j < 9; j++) {
                UNITS[i][j] = i * 9 + j;
                UNITS[9 + i][j] = j * 9 + i;
                UNITS[18 + i][j] = ((i / 3) * 3 + j / 3) * 9 + (i % 3) * 3 + j % 3;
            }
        }
    }

    private final int[][] board = new int[9][9];
    // the first solution found, or null while none is known
    private int[][] solution;

    // Bit d - 1 is set when digit d is used in that row, column or 3x3 box.
    private final int[] rowMask = new int[9];
    private final int[] colMask = new int[9];
    private final int[] boxMask = new int[9];
    private int count;

    public SudokuSolver(int[][] grid) {
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                board[row][col] = grid[row][col] > 0 ? grid[row][col] : 0;
            }
        }
    }

    /**
     * Returns 0, 1 or 2 (2 meaning two or more). Clues that clash, or a digit above 9, give 0.
     * Keeps the first solution for getSolution.
     */
    public int countSolutions() {
        int[][] work = new int[9][9];
        for (int i = 0; i < 9; i++) {
            rowMask[i] = 0;
            colMask[i] = 0;
            boxMask[i] = 0;
        }
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                int value = board[row][col];
                work[row][col] = value;
                if (value == 0) {
                    continue;
                }
                if (value > 9) {
                    return 0;
                }
                int bit = 1 << (value - 1);
                int box = (row / 3) * 3 + col / 3;
                if ((rowMask[row] & bit) != 0 || (colMask[col] & bit) != 0 || (boxMask[box] & bit) != 0) {
                    return 0;
                }
                rowMask[row] |= bit;
                colMask[col] |= bit;
                boxMask[box] |= bit;
            }
        }
        count = 0;
        solution = null;
        search(work);
        return count;
    }

    /**
     * The first solution, or null when countSolutions found none (or has not run yet).
     */
    public int[][] getSolution() {
        return solution;
    }

    private void search(int[][] work) {
        // pick the empty cell with the fewest candidates
        int[] free = new int[81];
        int bestRow = -1;
        int bestCol = -1;
        int bestFree = 0;
        int bestCount = 10;
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                if (work[row][col] != 0) {
                    continue;
                }
                int cellFree = ~(rowMask[row] | colMask[col] | boxMask[(row / 3) * 3 + col / 3]) & 0x1FF;
                int candidates = Integer.bitCount(cellFree);
                if (candidates == 0) {
                    return;
                }
                free[row * 9 + col] = cellFree;
                if (candidates < bestCount) {
                    bestCount = candidates;
                    bestRow = row;
                    bestCol = col;
                    bestFree = cellFree;
                }
            }
        }

        // Without a forced cell, a digit with one place left in a unit is taken instead; a digit
        // with no place left ends this branch.
        for (int unit = 0; unit < 27 && bestCount > 1; unit++) {
            int once = 0;
            int twice = 0;
            for (int cell : UNITS[unit]) {
                twice |= once & free[cell];
                once |= free[cell];
            }
            int placed = unit < 9 ? rowMask[unit] : unit < 18 ? colMask[unit - 9] : boxMask[unit - 18];
            if ((once | placed) != 0x1FF) {
                return;
            }
            int single = once & ~twice;
            if (single != 0) {
                int bit = single & -single;
                for (int cell : UNITS[unit]) {
                    if ((free[cell] & bit) != 0) {
                        bestRow = cell / 9;
                        bestCol = cell % 9;
                        bestFree = bit;
                        bestCount = 1;
                    }
                }
            }
        }

        if (bestRow < 0) {
            // no empty cell left: a full solution
            if (count == 0) {
                solution = new int[9][9];
                for (int row = 0; row < 9; row++) {
                    System.arraycopy(work[row], 0, solution[row], 0, 9);
                }
            }
            count++;
            return;
        }

        int box = (bestRow / 3) * 3 + bestCol / 3;
        while (bestFree != 0 && count < MAX_COUNT) {
            int bit = bestFree & -bestFree;
            bestFree &= ~bit;
            work[bestRow][bestCol] = Integer.numberOfTrailingZeros(bit) + 1;
            rowMask[bestRow] |= bit;
            colMask[bestCol] |= bit;
            boxMask[box] |= bit;
            search(work);
            rowMask[bestRow] &= ~bit;
            colMask[bestCol] &= ~bit;
            boxMask[box] &= ~bit;
        }
        work[bestRow][bestCol] = 0;
    }
}
