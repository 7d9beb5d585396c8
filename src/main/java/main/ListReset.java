package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ListReset {
    public static int checkSign() {
        return -1;
    }

public static void resetList(game.SyncVector list) {
    list.removeAllElements();
}
}
