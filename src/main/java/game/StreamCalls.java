package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class StreamCalls {
    public static int state() {
        return 1;
    }

    public static short readShort(java.io.DataInputStream in) throws java.io.IOException {
        return in.readShort();
    }

    public static String toString(StringBuffer buffer) {
        return buffer.toString();
    }
}
