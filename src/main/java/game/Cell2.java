/*
 * Grid cell that ties an item looked up by id to a pixel origin and a current position. Its column
 * and row come from the offset to an origin, in steps of four pixels, using an arithmetic right
 * shift; setPosition sets state 2 when the cell moves.
 */
package game;

import app.main.ConfigLookup;

import app.ui.ComparisonUtil;

import lib.Strings;

public final class Cell2 {
    public int originX;
    public int originY;
    public int posX;
    public int posY;
    public int col;
    public int row;
    public int type;
    public Item3 itemInfo;
    public byte state;
    public ImageHolder image;
    public boolean selected;
    public long lastTick;
    public int valueG;
    // Shared cache of bodies; dropped at game start.
    public static SyncVector cache;

    /**
     * Starts the cell at its origin with state 1; col and row stay 0 until setPosition runs.
     */
    public Cell2(short type, short itemId, int originX, int originY) {
        this.selected = false;
        this.lastTick = 0L;
        this.type = type;
        this.itemInfo = ComparisonUtil.lookupItem(itemId);
        this.originX = originX;
        this.posX = originX;
        this.originY = originY;
        this.posY = originY;
        this.state = 1;
    }

    public Cell2(short type, short itemId, int startX, int originY, int originX, int posY) {
        this.selected = false;
        this.lastTick = 0L;
        this.type = type;
        this.itemInfo = ComparisonUtil.lookupItem(itemId);
        this.originX = originX;
        this.originY = originY;
        this.posX = originX;
        this.posY = posY;
        // Shift binds looser than subtraction, so this is (originX - startX) >> 2: originX 20 and
        // startX 8 give 12 >> 2 = 3, and a negative offset rounds down, so -5 gives -2. state
        // keeps its default 0 in this constructor.
        this.col = originX - startX >> 2;
        this.row = 5;
    }

    public final void setPosition(int x, int y) {
        this.posX = x;
        this.posY = y;
        // Same rule as the constructor: x 30 with an origin of 10 gives 20 >> 2 = 5.
        this.col = x - Strings.getOriginX(this) >> 2;
        this.row = y - ConfigLookup.getOriginY(this) >> 2;
        this.state = 2;
    }
}
