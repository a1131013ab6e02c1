package cells;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * The digit of a cell, centred over the whole cell slot (see MainCell for the placement).
 */
public class ValueCell extends Label {

    public ValueCell(int row, int col, String text, Label.LabelStyle style) {
        super(text, style);
        setBounds(row * MainCell.SIZE, col * MainCell.SIZE, MainCell.SIZE, MainCell.SIZE);
        setAlignment(Align.center);
    }
}
