/*
 * Holds a message's name, type, size, value, text, owner vector and position, and stamps it with
 * main.TimeSource.now() when it is built.
 */
package app.ui;

public final class MessageRecord {
    public String name;
    public byte type;
    public short width;
    public short height;
    public int value;
    public String text;
    public SyncVector owner;
    public int posX;
    public int posY;
    public long createdAt;

    public MessageRecord(String name, byte type, short width, short height, int value, String text, SyncVector owner, int posX, int posY) {
        // The Board.empty() strings, the -1 value and position, and the new vector set here are
        // all overwritten by the parameters below, so a null argument leaves a null field.
        this.name = CyroRia.Board.empty();
        this.value = -1;
        this.text = CyroRia.Board.empty();
        this.owner = new SyncVector();
        this.posX = -1;
        this.posY = -1;
        this.name = name;
        this.width = (short) width;
        this.height = (short) height;
        this.value = value;
        this.text = text;
        this.owner = owner;
        this.posX = posX;
        this.posY = posY;
        this.createdAt = main.TimeSource.now();
        this.type = (byte) type;
    }
}
