package game;

/**
 * One target of a skill: a mob or a player.
 */
public final class TargetEntry {
    public Object skill;
    public ByteTables mob;
    public Player player;
}
