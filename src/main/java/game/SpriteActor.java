package game;

/**
 * SpriteActor record used by the accessor hubs.
 */
public class SpriteActor {
    public boolean alive;
    public boolean blocked;
    public int power;
}
