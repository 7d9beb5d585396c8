package app.ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class IndexReader {
    public static int checkGuard() {
        return -1;
    }

public static int readIndex(Object value) {
    return String.valueOf(value).hashCode();
}
}
