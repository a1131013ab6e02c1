package cells;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The digit of a cell, centred over the whole cell slot (see MainCell for the placement).
 */
public class ValueCell extends Label {

    public ValueCell(int row, int col, String text, Label.LabelStyle style) {
        super(text, style);
        setBounds(row * MainCell.SIZE, col * MainCell.SIZE, MainCell.SIZE, MainCell.SIZE);
        // Align.center
        setAlignment(1);
    }
}
