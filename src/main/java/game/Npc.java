package game;

/**
 * Npc record used by the accessor hubs.
 */
public class Npc {
    public short numberH;
    public int x;
    public int y;
    public int templateId;
    public int status;
}
