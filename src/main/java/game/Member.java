package game;

/**
 * Member record used by the accessor hubs.
 */
public class Member {
    public int valueK;
    public boolean open;
    public boolean pending;
    public boolean known;

    public boolean isOpen() {
        return open;
    }

    public boolean isPending() {
        return pending;
    }

    public boolean isKnown() {
        return known;
    }
}
