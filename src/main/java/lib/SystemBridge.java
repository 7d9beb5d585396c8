package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SystemBridge {
    public static int getKeyState() {
        return -1;
    }
}
