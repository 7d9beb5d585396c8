package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class StreamUtil {
    public static void close(java.io.ByteArrayOutputStream out) throws java.io.IOException {
        out.close();
    }

    // Registers a class's static hooks under its number.
    public static void init(int n) {
        game.Static.regClass(n);
    }

    public static void removeAllElements(game.SyncVector list) {
        list.removeAllElements();
    }
}
