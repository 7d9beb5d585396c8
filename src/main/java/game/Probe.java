package game;

import java.util.Vector;

/**
 * A probe run by a player; collects what it finds.
 */
public class Probe {

    public Player owner;
    private final Vector found = new Vector();

    public int size() {
        return found.size();
    }
}
