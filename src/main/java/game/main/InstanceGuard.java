package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class InstanceGuard {
    public static int flag() {
        return 1;
    }
}
