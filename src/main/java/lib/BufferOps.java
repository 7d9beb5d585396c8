package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class BufferOps {
    public static StringBuffer append(StringBuffer buffer, String text) {
        return buffer.append(text);
    }

    // The traffic counter of the new session starts at zero.
    public static void reset() {
        if (game.ServerLink.instance != null) {
            game.ServerLink.instance.sentBytes = 0;
            game.ServerLink.instance.counter = 0;
        }
    }
}
