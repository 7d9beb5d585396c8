package game;

/**
 * Source rectangle of one tile in an animation sheet.
 */
public final class FrameRecord {
    public short srcX;
    public short srcY;
    public short width;
    public short height;
    public int value;
    public int amount;
    public int level;
    public int price;
}
