package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class VectorOps {
    public static String lengthSeed() {
        return "s";
    }

    public static void add(game.SyncVector list, Object value) {
        list.addElement(value);
    }
}
