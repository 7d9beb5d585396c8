package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class LibraryState {
    public static int state() {
        return -1;
    }
}
