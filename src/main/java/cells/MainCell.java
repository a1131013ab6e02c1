package cells;

import app.sudoku.GameConfig;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import screens.BoardView;

/**
 * Background square of one board cell, tinted with its box colour. It places itself from row and
 * col inside its box group (BoardView adds the box padding): x grows with the row and y with the
 * column, SIZE units per cell, with a 1-unit gap on each side that shows the board as grid lines.
 */
public class MainCell extends Image {
    /**
     * Side of one cell slot. The grid is 9 * 60 + 2 * 4 (box padding) = 548 units wide.
     */
    public static final float SIZE = 60f;

    public int row;
    public int col;
    /**
     * 1 = muted box colour, 2 = slate box colour (SudokuBoard.boxColor maps it back).
     */
    public int styleIndex;

    public MainCell(int row, int col, Color cellColor, int styleIndex) {
        super(GameConfig.iconCellBcg);
        this.row = row;
        this.col = col;
        this.styleIndex = styleIndex;
        getColor().set(cellColor);
        setBounds(row * SIZE + 1f, col * SIZE + 1f, SIZE - 2f, SIZE - 2f);
    }

    /**
     * Style of a digit the player enters in this cell.
     */
    public Label.LabelStyle getValueStyle() {
        return BoardView.valueStyle;
    }

    /**
     * Takes STAGE coordinates (SudokuBoard.onTouch passes the unprojected touch) and returns this
     * cell when the point lies in its slot, gap included.
     */
    @Override
    public Actor hit(float x, float y, boolean touchable) {
        Vector2 origin = localToStageCoordinates(new Vector2(-1f, -1f));
        if (x >= origin.x && x < origin.x + SIZE && y >= origin.y && y < origin.y + SIZE) {
            return this;
        }
        return null;
    }

    /**
     * hit reads stage coordinates, so the stage's own hit search (which passes local ones) must not
     * reach it: the cell group it is added to takes no touches. The board has no listeners.
     */
    @Override
    protected void setParent(Group parent) {
        super.setParent(parent);
        if (parent != null) {
            parent.setTouchable(Touchable.disabled);
        }
    }
}
