/*
 * Static helpers: four getters that each return the string "s", one that returns -1, and
 * forwarders for SyncVector lookup and ScrollPanel update.
 */
package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Lists {
    public static String nonce() {
        return "s";
    }

    public static String salt() {
        return "s";
    }

    public static String seed() {
        return "s";
    }

public static Object elementAt(game.SyncVector list, int index) {
    return list.elementAt(index);
}

    public static String token() {
        return "s";
    }

    public static int guard() {
        return -1;
    }

    /**
     * A null panel throws NullPointerException before update runs.
     */
    public static void refresh(game.ScrollPanel panel) {
        panel.update();
    }
}
