package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ShortcutAccessors {
    public static int getCountV() {
        return -1;
    }
}
