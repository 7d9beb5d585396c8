package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Settings {
    public static int state() {
        return -1;
    }

    public static int hashOf(Object value) {
        return value.toString().hashCode();
    }

    // Storage mode: anything but 1 also keeps the raw bytes.
    public static int mode() {
        return 0;
    }
}
