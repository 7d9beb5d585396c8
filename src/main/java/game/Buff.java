package game;

/**
 * Buff record used by the accessor hubs.
 */
public class Buff {
    public short bonus;
    public byte codeB;
    public byte type;
}
