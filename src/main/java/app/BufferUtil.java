package app;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class BufferUtil {
    public static String render(Object buffer) {
        return buffer.toString();
    }

    public static int stateFlag() {
        return 1;
    }
}
