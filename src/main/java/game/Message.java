package game;

/**
 * A received message: its type, data and text.
 */
public class Message {

    public byte type;
    public byte[] data;
    public String text;
}
