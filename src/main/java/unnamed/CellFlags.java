package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class CellFlags {
// Per-cell flag bits.
public static int[] flags() {
    return game.GameState.cellValues;
}

// Clears every flag.
public static void flush() {
    int[] flags = game.GameState.cellValues;
    if (flags != null) {
        for (int i = 0; i < flags.length; i++) {
            flags[i] = 0;
        }
    }
}

public static Object lookupEntry(java.util.Hashtable table, String key) {
    return table.get(key);
}
}
