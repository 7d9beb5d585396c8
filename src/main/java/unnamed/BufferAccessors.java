package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class BufferAccessors {
    public static int getCountG() {
        return 1;
    }

    public static StringBuffer append(Object buffer, int value) {
        return ((StringBuffer) buffer).append(value);
    }
}
