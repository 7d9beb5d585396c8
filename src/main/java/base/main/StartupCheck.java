package base.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class StartupCheck {
    public static int state() {
        return -1;
    }
}
