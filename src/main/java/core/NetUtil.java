/*
 * Static helpers for a game.ServerLink that close its output or connect it to a host and port,
 * plus a probe value and a null-safe hash.
 */
package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class NetUtil {
    public static int probe() {
        return -1;
    }

    public static int asInt(Object value) {
        return value == null ? 0 : value.toString().hashCode();
    }

    public static void closeOutput(game.ServerLink link) {
        // An IOException from close is swallowed, so callers get no sign that closing failed.
        try {
            link.output.close();
        } catch (java.io.IOException e) {
        }
    }

    public static void connect(game.ServerLink link, String host, int port) {
        link.connect(host, port);
    }
}
