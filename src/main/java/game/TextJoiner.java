package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TextJoiner {
    public static String join(StringBuffer buffer) {
        return buffer.toString();
    }
}
