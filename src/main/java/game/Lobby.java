package game;

/**
 * A lobby and its mode.
 */
public class Lobby {

    public byte mode;
}
