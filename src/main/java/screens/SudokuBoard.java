/*
 * Holds the game state behind the grid drawn by BoardView and keeps those actors in step with it.
 * The constructor restores values and notes from preferences when a game was started, or takes a
 * fresh puzzle otherwise. It then loads the solution and fills in the value labels and per-digit
 * counters. onTouch picks the selected cell and highlights matching digits, and inputDigit then
 * places, clears or toggles notes on that cell. markCell, highlightDigit, clearHighlights and
 * decrementDigitCount keep styles, colours and counts consistent, and saveState hands values,
 * notes and elapsed time back to preferences.
 */
package screens;

import app.sudoku.GameConfig;
import cells.MainCell;
import cells.NoteCell;
import cells.ValueCell;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class SudokuBoard {
	// Positive values are given digits, negative values are digits entered by the player
	public int[][] values;
	public int[][] solution;
	
	/**
	 * notes[r][c][d - 1] holds d while the note for digit d is set, and 0 otherwise.
	 */
	public int[][][] notes = new int[9][9][9];
	/**
	 * digitCounts[d - 1] counts every placed d, given or entered; reaching 9 recolours that
	 * digit's button.
	 */
	public int[] digitCounts = new int[9];
	
	/**
	 * Aliases of BoardView's static arrays taken at construction; the cell actors must already
	 * exist, because the constructor calls setText and setVisible on them.
	 */
	public MainCell[][] cells = BoardView.mainCells;
	public ValueCell[][] valueCells = BoardView.valueCells;
	public NoteCell[][][] noteCells = BoardView.noteCells;
	
	public Label[] digitCountViews = GameScreen.remainingLabels;
	public Image[] digitButtons = GameScreen.numberBackgrounds;
	
	/**
	 * onTouch sets this only to an empty or player-filled cell, never to a given one.
	 */
	public MainCell selectedCell = null;
	public boolean solved = false;
	
	public SudokuBoard() {
		if (GameConfig.preferences.isSudokuStarted()) {
			int[][] savedPlaying;
			
			// Saved grid: rows are separated by spaces and cells by commas, with entered digits
			// stored as negatives. Both loops are bounded by the row count, so the data is read as
			// a square of 9 rows by 9 cells.
			String playingData = GameConfig.preferences.getPreferences().getString("sudokuPlaying", "");
			if (playingData.length() > 0) {
				String[] rowTokens = playingData.split(" ");
				
				String[][] cellTokens = new String[rowTokens.length][];
				int index = 0;
				for (String row : rowTokens) {
					cellTokens[index++] = row.split(",");
				}
				
				savedPlaying = new int[9][9];
				for (int i = 0; i < cellTokens.length; i++) {
					for (int j = 0; j < cellTokens.length; j++) {
						savedPlaying[i][j] = Integer.parseInt(cellTokens[i][j]);
					}
				}
			} else {
				savedPlaying = new int[][] {
					{8,  5, 1, 3, 9, 2, 6, 4, 7},
					{4,  0, 2, 6, 0, 8, 1, 0, 5},
					{7,  9, 6, 5, 1, 4, 3, 8, 2},
					{6,  1, 4, 8, 2, 3, 7, 5, 9},
					{5,  0, 8, 9, 0, 1, 4, 0, 3},
					{3,  2, 9, 4, 5, 7, 8, 1, 6},
					{9,  4, 7, 2, 8, 6, 5, 3, 1},
					{1,  0, 5, 7, 0, 9, 2, 0, 4},
					{2,  6, 3, 1, 4, 5, 9, 7, 8}
				};
			}
			
			values = savedPlaying;
			
			int[][][] savedNotes;
			
			// Notes: rows are split on spaces, cells on commas, and a cell's nine slots on '|'.
			// For example, 0|2|0|0|0|0|0|0|9 means notes 2 and 9 are set. split takes a regex,
			// hence the escaped bar, and every cell needs all nine slots.
			String notesData = GameConfig.preferences.getPreferences().getString("sudokuNotes", "");
			if (notesData.length() > 0) {
				String[] notesRowTokens = notesData.split(" ");
				
				String[][] notesCellTokens = new String[notesRowTokens.length][];
				int notesTokenIndex = 0;
				for (String row : notesRowTokens) {
					notesCellTokens[notesTokenIndex++] = row.split(",");
				}
				
				String[][][] noteTokenValues = new String[9][9][];
				for (int row = 0; row < 9; row++) {
					for (int col = 0; col < 9; col++) {
						noteTokenValues[row][col] = notesCellTokens[row][col].split("\\|");
					}
				}
				
				savedNotes = new int[9][9][9];
				for (int row = 0; row < 9; row++) {
					for (int col = 0; col < 9; col++) {
						for (int index = 0; index < 9; index++) {
							savedNotes[row][col][index] = Integer.parseInt(noteTokenValues[row][col][index]);
						}
					}
				}
			} else {
				savedNotes = new int[9][9][9];
				for (int row = 0; row < 9; row++) {
					for (int col = 0; col < 9; col++) {
						for (int index = 0; index < 9; index++) {
							savedNotes[row][col][index] = 0;
						}
					}
				}
			}
			
			notes = savedNotes;
			
			// Note labels get their saved digit either way. They are shown only on empty cells and
			// stay hidden under a value, so showCellNotes can reveal them if that value is later
			// cleared.
			for (int row = 0; row < 9; row++) {
				for (int col = 0; col < 9; col++) {
					if (values[row][col] == 0) {
						for (int index = 0; index < 9; index++) {
							if (notes[row][col][index] > 0) {
								noteCells[row][col][index].setText(Integer.toString(notes[row][col][index]));
								noteCells[row][col][index].setVisible(true);
							}
						}
						continue;
					}
					for (int index = 0; index < 9; index++) {
						if (notes[row][col][index] > 0) {
							noteCells[row][col][index].setText(Integer.toString(notes[row][col][index]));
							noteCells[row][col][index].setVisible(false);
						}
					}
				}
			}
		} else {
			values = GameConfig.preferences.getSudoku();
			
			for (int row = 0; row < 9; row++) {
				for (int col = 0; col < 9; col++) {
					for (int index = 0; index < 9; index++) {
						notes[row][col][index] = 0;
					}
				}
			}
		}
		
		int[][] savedSolution;
		
		// Solution rows are separated by '-' instead of spaces; cells are still separated by
		// commas.
		String solutionData = GameConfig.preferences.getPreferences().getString("sudokuSolved", "");
		
		if (solutionData.length() > 0) {
			String[] solutionRowTokens = solutionData.split("-");
			
			String[][] solutionCellTokens = new String[solutionRowTokens.length][];
			int solutionTokenIndex = 0;
			for (String row : solutionRowTokens) {
				solutionCellTokens[solutionTokenIndex++] = row.split(",");
			}
			
			savedSolution = new int[9][9];
			for (int row = 0; row < solutionCellTokens.length; row++) {
				for (int col = 0; col < solutionCellTokens.length; col++) {
					savedSolution[row][col] = Integer.parseInt(solutionCellTokens[row][col]);
				}
			}
		} else {
			savedSolution = new int[][] {
				{8,  5, 1, 3, 9, 2, 6, 4, 7},
				{4,  3, 2, 6, 7, 8, 1, 9, 5},
				{7,  9, 6, 5, 1, 4, 3, 8, 2},
				{6,  1, 4, 8, 2, 3, 7, 5, 9},
				{5,  7, 8, 9, 6, 1, 4, 2, 3},
				{3,  2, 9, 4, 5, 7, 8, 1, 6},
				{9,  4, 7, 2, 8, 6, 5, 3, 1},
				{1,  8, 5, 7, 3, 9, 2, 6, 4},
				{2,  6, 3, 1, 4, 5, 9, 7, 8}
			};
		}
		
		// Assigned before the counting loop because markCell compares entered digits against
		// solution.
		solution = savedSolution;
		
		for (int index = 0; index < 9; index++) {
			digitCounts[index] = 0;
		}
		
		// Entered digits go through markCell, so wrong entries show in the error style again after
		// a reload; given digits keep the style BoardView chose.
		for (int row = 0; row < 9; row++) {
			for (int col = 0; col < 9; col++) {
				if (values[row][col] != 0) {
					int cellValue;
					
					if (values[row][col] < 0) {
						markCell(row, col, false);
						cellValue = values[row][col] * -1;
						valueCells[row][col].setText(Integer.toString(cellValue));
					} else {
						valueCells[row][col].setText(Integer.toString(values[row][col]));
						cellValue = values[row][col];
					}
					
					if (cellValue > 0) {
						digitCounts[cellValue - 1]++;
						digitCountViews[cellValue - 1].setText(Integer.toString(digitCounts[cellValue - 1]));
					}
				}
			}
		}
		
		// A digit placed nine times gets its button recoloured with the difficulty accent.
		for (int index = 0; index < 9; index++) {
			if (digitCounts[index] >= 9) {
				digitButtons[index].getColor().set(GameScreen.difficultyAccentColor);
			}
		}
	}

	/**
	 * digit runs from 1 to 9 and is used as digit - 1 to index the arrays. fixed is passed
	 * to markCell as alwaysShow.
	 */
	public void inputDigit(int digit, boolean isNote, boolean fixed) {
		// Note mode changes only the notes of an empty selected cell; highlights and counts are
		// left untouched.
		if (isNote) {
			if (selectedCell != null) {
				int row = selectedCell.row;
				int col = selectedCell.col;
				
				if (values[row][col] != 0) {
					return;
				}
				
				// A set note slot stores its own digit, so this tests whether note digit is on
				// and toggles it.
				if (notes[row][col][digit - 1] == digit) {
					notes[row][col][digit - 1] = 0;
					noteCells[row][col][digit - 1].setText("");
					noteCells[row][col][digit - 1].setVisible(false);
				} else {
					notes[row][col][digit - 1] = digit;
					noteCells[row][col][digit - 1].setText(Integer.toString(digit));
					noteCells[row][col][digit - 1].setVisible(true);
				}
				return;
			}
			return;
		}
		
		// Highlights are cleared first so that only the new digit's cells end up marked.
		clearHighlights();
		
		if (selectedCell != null) {
			int row = selectedCell.row;
			int col = selectedCell.col;
			
			// Entering the digit the cell already holds removes it: a cell at -5 given 5 becomes
			// 0, its notes reappear and the count for 5 drops by one.
			if (values[row][col] == digit * -1) {
				values[row][col] = 0;
				markCell(row, col, fixed);
				valueCells[row][col].setText("");
				showCellNotes(row, col);
				
				decrementDigitCount(digit);
			} else {
				// Overwriting another entered digit gives its count back first: -5 replaced by 3
				// lowers the count for 5 and then raises the one for 3.
				if (values[row][col] < 0) {
					decrementDigitCount(values[row][col] * -1);
				}
				
				values[row][col] = digit * -1;
				// Notes are only hidden and stay in notes, so clearing the value shows them again.
				for (int index = 0; index < 9; index++) {
					noteCells[row][col][index].setVisible(false);
				}
				
				markCell(row, col, fixed);
				valueCells[row][col].setText(Integer.toString(digit));
				highlightDigit(digit);
				digitCounts[digit - 1]++;
				digitCountViews[digit - 1].setText(Integer.toString(digitCounts[digit - 1]));
				
				if (digitCounts[digit - 1] >= 9) {
					digitButtons[digit - 1].getColor().set(GameScreen.difficultyAccentColor);
				}
			}
		} else {
			highlightDigit(digit);
		}
	}
	
	/**
	 * Picks the value label's style. If alwaysShow is set or the showErrors pref is off, the label
	 * gets the cell's normal style from getValueStyle. With showErrors on, an entered digit that
	 * differs from solution gets a highlight-coloured style; for example, -4 against a solution of
	 * 7 gives 4 != 7, so it shows as an error. A correct entry, a given digit (its negation is
	 * never positive) and an empty cell get the normal style.
	 */
	public void markCell(int row, int col, boolean alwaysShow) {
		Label.LabelStyle valueStyle;
		
		if (alwaysShow) {
			valueStyle = cells[row][col].getValueStyle();
		} else if (GameConfig.preferences.getPreferences().getBoolean("showErrors", false)) {
			valueStyle = new Label.LabelStyle();
			valueStyle.font = GameConfig.fontDigit;
			valueStyle.fontColor = GameConfig.commonColorHighlight;
			
			if (values[row][col] * -1 == solution[row][col]) {
				valueStyle = cells[row][col].getValueStyle();
			} else if (values[row][col] * -1 > 0) {
				// Wrong player digit: show it in the error style
				valueCells[row][col].setStyle(valueStyle);
				return;
			} else {
				valueStyle = cells[row][col].getValueStyle();
			}
		} else {
			valueStyle = cells[row][col].getValueStyle();
		}
		
		valueCells[row][col].setStyle(valueStyle);
	}
	
	/**
	 * Matches both a given d and an entered -d. The selected cell keeps colorCellMarked. Nothing changes
	 * when the "higlihgtDigits" pref is off (default on).
	 */
	public void highlightDigit(int digit) {
		BitmapFont font = GameConfig.fontDigit;
		Color fontColor = GameConfig.commonColorAccent;
		
		if (GameConfig.preferences.getPreferences().getBoolean("higlihgtDigits", true)) {
			for (int row = 0; row < 9; row++) {
				for (int col = 0; col < 9; col++) {
					// Matching both signs lets onTouch pass a cell's signed value, so -4 still
					// marks every 4.
					if (values[row][col] == digit || values[row][col] == digit * -1) {
						if (selectedCell != null && selectedCell.equals(cells[row][col])) {
							cells[row][col].getColor().set(GameConfig.colorCellMarked);
						} else {
							cells[row][col].getColor().set(GameConfig.commonColorAccent);
						}
					}
				}
			}
		}
	}
	
	/**
	 * Resets every filled cell to its box colour and re-marks the selected cell. Empty cells are
	 * skipped because highlightDigit only ever receives nonzero digits and so never colours them;
	 * this is why onTouch resets a previously selected empty cell itself.
	 */
	public void clearHighlights() {
		for (int row = 0; row < 9; row++) {
			for (int col = 0; col < 9; col++) {
				if (values[row][col] > 0) {
					cells[row][col].getColor().set(boxColor(cells[row][col].styleIndex));
				}
				
				if (values[row][col] < 0) {
					cells[row][col].getColor().set(boxColor(cells[row][col].styleIndex));
				}
				
				if (selectedCell != null && selectedCell.equals(cells[row][col])) {
					cells[row][col].getColor().set(GameConfig.colorCellMarked);
				}
			}
		}
	}
	
	/**
	 * Keeps the count from going below zero, and returns the digit's button to the difficulty
	 * colour once fewer than nine remain placed.
	 */
	public void decrementDigitCount(int value) {
		if (digitCounts[value - 1] > 0) {
			digitCounts[value - 1]--;
		} else {
			digitCounts[value - 1] = 0;
		}
		
		digitCountViews[value - 1].setText(Integer.toString(digitCounts[value - 1]));
		
		if (digitCounts[value - 1] < 9) {
			digitButtons[value - 1].getColor().set(GameScreen.difficultyColor);
		}
	}
	
	public void saveState(float gameTime) {
		GameConfig.preferences.setSudokuStarted(true);
		
		GameConfig.preferences.setPlayingData(values);
		GameConfig.preferences.setPlayingNotesData(notes);
		
		GameConfig.preferences.setGameTime(gameTime);
	}
	
	/**
	 * Makes all nine note labels visible; unset slots carry empty text, so only set notes actually
	 * show.
	 */
	public void showCellNotes(int row, int col) {
		for (int i = 0; i < 9; i++) {
			noteCells[row][col][i].setVisible(true);
		}
	}
	
	/**
	 * Takes the first MainCell whose hit test succeeds. The old selection is recoloured to its box
	 * colour directly, since clearHighlights leaves empty cells alone. Entered digits are selected
	 * and highlighted, with highlightDigit(-d) still matching d. Empty cells are selected and the
	 * method returns early, because highlightDigit(0) would mark every empty cell.
	 */
	public void onTouch(float x, float y) {
		MainCell targetCell = null;
		
		for (int row = 0; row < 9 && targetCell == null; row++) {
			for (int col = 0; col < 9 && targetCell == null; col++) {
				// hit is called with touchable true, so a cell that is not touchable is passed
				// over.
				if (cells[row][col].hit(x, y, true) != null && cells[row][col].hit(x, y, true) instanceof MainCell) {
					targetCell = (MainCell)cells[row][col].hit(x, y, true);
				}
			}
		}
		
		if (targetCell != null) {
			if (selectedCell != null) {
				int selectedRow = selectedCell.row;
				int selectedCol = selectedCell.col;
				
				cells[selectedRow][selectedCol].getColor().set(boxColor(cells[selectedRow][selectedCol].styleIndex));
			}
			
			selectedCell = null;
			clearHighlights();
			
			// Given digits are not selectable, only their digit gets highlighted
			if (getCellValue(targetCell) < 0) {
				selectedCell = targetCell;
				selectedCell.getColor().set(GameConfig.colorCellMarked);
			} else if (getCellValue(targetCell) == 0) {
				selectedCell = targetCell;
				selectedCell.getColor().set(GameConfig.colorCellMarked);
				return;
			}
			
			highlightDigit(getCellValue(targetCell));
		}
	}
	
	public int getCellValue(MainCell cell) {
		int row = cell.row;
		int col = cell.col;
		
		return values[row][col];
	}
	
	/**
	 * styleIndex 1 gives the secondary colour and anything else gives the primary, matching the
	 * pairs BoardView passes to createCell.
	 */
	public Color boxColor(int styleIndex) {
		if (styleIndex == 1) {
			return GameConfig.commonColorSecondary;
		}
		if (styleIndex == 2) {
			return GameConfig.commonColorPrimary;
		}
		
		return GameConfig.commonColorPrimary;
	}
}
