/*
 * Builds an inventory item record whose fields are public and assigned from constructor arguments.
 * The constructor also stamps createdTime with TimeSource.now(). It is the only constructor and
 * assigns name, count, description, stats, slot and level, so the field initializers below never
 * survive construction.
 */
package game;

import CyroRia.Board;

import main.TimeSource;

// Item
public final class Item4 {
    // name
    public String name = Board.emptyText();

    // kind
    public byte kind;

    // itemWidth, itemHeight
    public short itemWidth, itemHeight;

    // count
    public int count = -1;
    
    // description
    public String description = Board.emptyText();
    
    // stats
    public SyncVector stats = new SyncVector();

    // slot
    public int slot = -1;

    // level
    public int level = -1;

    // createdTime
    public long createdTime;
    
    public Item4(
        final String name,
        final byte kind,
        final short itemWidth,
        final short itemHeight,
        final int count,
        final String description,
        final SyncVector stats,
        final int slot,
        final int level
    ) {
        this.name = name;
        this.itemWidth = (short) itemWidth;
        this.itemHeight = (short) itemHeight;
        this.count = count;
        this.description = description;
        this.stats = stats;
        this.slot = slot;
        this.level = level;

        // The creation time is taken when the object is built, not passed in, so two items built
        // at different moments differ here even if every argument matches.
        createdTime = TimeSource.now();

        // kind
        this.kind = (byte) kind;
    }
}
