package game;

/**
 * A member of the own party; player is null while the member is not in view.
 */
public final class PartyMember {
    public int charId;
    public String name;
    public Player player;
}
