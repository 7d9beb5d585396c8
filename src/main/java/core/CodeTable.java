package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class CodeTable {
    public static int state() {
        return -1;
    }

    public static int codeOf(Object seed) {
        return seed.toString().hashCode();
    }
}
