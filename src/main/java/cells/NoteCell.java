package cells;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * One pencil-mark digit of a cell. The cell is split 3x3; digit 1 sits top left, 3 top right and
 * 9 bottom right, each centred in its third of the cell.
 */
public class NoteCell extends Label {

    public NoteCell(int row, int col, int digit, String text, Label.LabelStyle style) {
        super(text, style);
        float slot = MainCell.SIZE / 3f;
        int index = digit - 1;
        setBounds(row * MainCell.SIZE + (index % 3) * slot, col * MainCell.SIZE + (2 - index / 3) * slot, slot, slot);
        setAlignment(Align.center);
    }
}
