package game;

/**
 * A room and its kind.
 */
public class Room {

    public byte kind;
}
