package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Lookups {
// Static hook: nothing to set up.
public static void setup() {
        new game.Static().cinitLast();
}

public static Object lookup(game.SyncTable table, String key) {
    return table.get(key);
}

    public static int guardStep() {
        return -1;
    }

    public static int yOf(game.Player player) {
        return player.y;
    }
}
