package ui;

import java.util.Vector;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Scheduler {
    private static Vector sprites = new Vector();

    public static void add(game.Sprite sprite) {
        sprites.addElement(sprite);
    }
}
