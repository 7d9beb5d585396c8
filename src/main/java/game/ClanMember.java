package game;

/**
 * ClanMember record used by the accessor hubs.
 */
public class ClanMember {
    public long createdAt;
}
