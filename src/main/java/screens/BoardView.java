/*
 * Builds the on-screen sudoku grid as a scene2d Group: a background image sized for landscape or
 * portrait, then nine 3x3 box groups. Each cell in a box stacks a MainCell, nine NoteCells and a
 * ValueCell. The constructor reads the puzzle from preferences and passes each cell position to
 * createCell, which records the new actors in the static mainCells, valueCells and noteCells
 * arrays. SudokuBoard copies references to those arrays and calls methods on their elements, so a
 * BoardView has to be built before it. A later BoardView replaces the array elements in place.
 */
package screens;

import app.sudoku.GameConfig;
import cells.MainCell;
import cells.NoteCell;
import cells.ValueCell;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import base.BaseScreen;

public class BoardView extends Group {
	/**
	 * Indexed [row][col]. The array objects exist from class load and createCell only replaces
	 * their elements, so references taken to these arrays elsewhere keep seeing the current
	 * actors.
	 */
	public static MainCell[][] mainCells = new MainCell[9][9];
	public static ValueCell[][] valueCells = new ValueCell[9][9];
	/**
	 * The third index is the note digit minus one: [0] holds the note for 1 and [8] the note for
	 * 9.
	 */
	public static NoteCell[][][] noteCells = new NoteCell[9][9][9];
	
	/**
	 * Static and reassigned by every constructor; createCell reads all three styles, so they are
	 * set before the first cell is built.
	 */
	public static Label.LabelStyle givenStyle;
	public static Label.LabelStyle valueStyle;
	public static Label.LabelStyle noteStyle;
	
	public static float gridOriginX;
	public static float gridOriginY;
	
	/**
	 * Gap between neighbouring 3x3 boxes; each box step across the grid adds one more boxPadding
	 * to the box offset.
	 */
	public float boxPadding = 4f;
	
	public int[][] values;
	
	public Group topLeftBox;
	public Group topCenterBox;
	public Group topRightBox;
	public Group midLeftBox;
	public Group midCenterBox;
	public Group midRightBox;
	public Group bottomLeftBox;
	public Group bottomCenterBox;
	public Group bottomRightBox;
	
	public BoardView() {
		Image background = new Image(GameConfig.iconCellBcg);
		background.getColor().set(GameConfig.colorNeutral);
		
		// Landscape puts the background at the group origin and insets the grid 7.5 units.
		// Portrait centres a portraitSize square on 287.5 and insets the grid 10 units from its
		// corner, e.g. a portraitSize of 500 puts the background at 37.5 and the grid origin at
		// 47.5.
		if (GameConfig.preferences.isLandscapeMode()) {
			gridOriginX = 7.5f;
			gridOriginY = 7.5f;
			
			background.setBounds(0, 0, BaseScreen.landscapeSize, BaseScreen.landscapeSize);
		} else {
			gridOriginX = 287.5f - BaseScreen.portraitSize / 2f + 10f;
			gridOriginY = 287.5f - BaseScreen.portraitSize / 2f + 10f;
			
			background.setBounds(287.5f - BaseScreen.portraitSize / 2f, 287.5f - BaseScreen.portraitSize / 2f, BaseScreen.portraitSize, BaseScreen.portraitSize);
		}
		
		addActor(background);
		
		// Must be read before any createCell call, which indexes values[row][col] to pick each
		// value style.
		values = GameConfig.preferences.getSudoku();
		
		topLeftBox = new Group();
		topCenterBox = new Group();
		topRightBox = new Group();
		midLeftBox = new Group();
		midCenterBox = new Group();
		midRightBox = new Group();
		bottomLeftBox = new Group();
		bottomCenterBox = new Group();
		bottomRightBox = new Group();
		
		// Initialize all the styles
		// Given styles are the initial values given
		givenStyle = new Label.LabelStyle();
		givenStyle.font = GameConfig.fontGivenDigit;
		givenStyle.fontColor = GameConfig.commonColorBackground;
		// Value style is when the user places a new value
		valueStyle = new Label.LabelStyle();
		valueStyle.font = GameConfig.fontDigit;
		valueStyle.fontColor = GameConfig.commonColorBcgPrimary;
		// Notes are small numbers to assist the user
		noteStyle = new Label.LabelStyle();
		noteStyle.font = GameConfig.fontActorLevel;
		noteStyle.fontColor = GameConfig.commonColorBcgSecondary;
		
		// Boxes alternate in a checkerboard: corner and centre boxes use commonColorPrimary with
		// styleIndex 2, edge boxes use commonColorSecondary with styleIndex 1.
		// SudokuBoard.boxColor maps the index back to the same colour when it clears highlights.
		for (int row = 0; row < 3; row++) {
			for (int col = 0; col < 3; col++) {
				topLeftBox.addActor(createCell(row, col, GameConfig.commonColorPrimary, 2));
			}
		}
		
		for (int row = 3; row < 6; row++) {
			for (int col = 0; col < 3; col++) {
				midLeftBox.addActor(createCell(row, col, GameConfig.commonColorSecondary, 1));
			}
		}
		
		for (int row = 6; row < 9; row++) {
			for (int col = 0; col < 3; col++) {
				bottomLeftBox.addActor(createCell(row, col, GameConfig.commonColorPrimary, 2));
			}
		}
		
		for (int row = 0; row < 3; row++) {
			for (int col = 3; col < 6; col++) {
				topCenterBox.addActor(createCell(row, col, GameConfig.commonColorSecondary, 1));
			}
		}
		
		for (int row = 3; row < 6; row++) {
			for (int col = 3; col < 6; col++) {
				midCenterBox.addActor(createCell(row, col, GameConfig.commonColorPrimary, 2));
			}
		}
		
		for (int row = 6; row < 9; row++) {
			for (int col = 3; col < 6; col++) {
				bottomCenterBox.addActor(createCell(row, col, GameConfig.commonColorSecondary, 1));
			}
		}
		
		for (int row = 0; row < 3; row++) {
			for (int col = 6; col < 9; col++) {
				topRightBox.addActor(createCell(row, col, GameConfig.commonColorPrimary, 2));
			}
		}
		
		for (int row = 3; row < 6; row++) {
			for (int col = 6; col < 9; col++) {
				midRightBox.addActor(createCell(row, col, GameConfig.commonColorSecondary, 1));
			}
		}
		
		for (int row = 6; row < 9; row++) {
			for (int col = 6; col < 9; col++) {
				bottomRightBox.addActor(createCell(row, col, GameConfig.commonColorPrimary, 2));
			}
		}
		
		// The x offset grows by boxPadding with each row band and the y offset with each column
		// band. The third band sits 2 * 4 = 8 units past the first.
		topLeftBox.setPosition(gridOriginX, gridOriginY);
		midLeftBox.setPosition(gridOriginX + boxPadding, gridOriginY);
		bottomLeftBox.setPosition(gridOriginX + (2 * boxPadding), gridOriginY);
		
		topCenterBox.setPosition(gridOriginX, gridOriginY + boxPadding);
		midCenterBox.setPosition(gridOriginX + boxPadding, gridOriginY + boxPadding);
		bottomCenterBox.setPosition(gridOriginX + (2 * boxPadding), gridOriginY + boxPadding);
		
		topRightBox.setPosition(gridOriginX, gridOriginY + (2 * boxPadding));
		midRightBox.setPosition(gridOriginX + boxPadding, gridOriginY + (2 * boxPadding));
		bottomRightBox.setPosition(gridOriginX + (2 * boxPadding), gridOriginY + (2 * boxPadding));
		
		addActor(topLeftBox);
		addActor(midLeftBox);
		addActor(bottomLeftBox);
		addActor(topCenterBox);
		addActor(midCenterBox);
		addActor(bottomCenterBox);
		addActor(topRightBox);
		addActor(midRightBox);
		addActor(bottomRightBox);
	}
	
	/**
	 * Builds one cell group and registers its actors at [row][col]. The main cell is added first,
	 * then the nine notes, then the value cell, so the value label is drawn above the notes. The
	 * value cell starts with empty text and only its style depends on the saved value: positive
	 * (given) gets givenStyle, while negative (entered) or zero gets valueStyle. SudokuBoard's
	 * constructor writes the digit text later.
	 */
	public final Group createCell(int row, int col, Color cellColor, int styleIndex) {
		Group cell = new Group();
		
		MainCell main = new MainCell(row, col, cellColor, styleIndex);
		mainCells[row][col] = main;
		cell.addActor(main);
		
		for (int index = 0; index < 9; index++) {
			// Notes start with empty text; index + 1 is the digit this slot represents.
			NoteCell note = new NoteCell(row, col, index + 1, "", noteStyle);
			noteCells[row][col][index] = note;
			cell.addActor(note);
		}
		
		Label.LabelStyle currStyle;
		String text = "";
		int value = values[row][col];
		
		if (value > 0) {
			currStyle = givenStyle;
			text = Integer.toString(value);
		} else if (value < 0) {
			currStyle = valueStyle;
			text = Integer.toString(value * -1);
		} else {
			currStyle = valueStyle;
		}
		
		ValueCell valueCell = new ValueCell(row, col, "", currStyle);
		valueCells[row][col] = valueCell;
		cell.addActor(valueCell);
		
		return cell;
	}
}
