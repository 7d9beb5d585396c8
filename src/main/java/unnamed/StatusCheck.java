package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class StatusCheck {
    public static int state() {
        return -1;
    }
}
