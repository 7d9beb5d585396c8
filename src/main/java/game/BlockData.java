/*
 * Holds a block's tiles, entities and heights, stamped with its creation time and zero expiry.
 */
package game;

import main.TimeSource;

public final class BlockData {
    public FrameRecord[] tiles;
    public Entity[] entities;
    public short[] heights;

    public long expiry;
    public long timestamp;

    public BlockData() {
        this.expiry = 0;
        this.timestamp = TimeSource.now();
    }
}
