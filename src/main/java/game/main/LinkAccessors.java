package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class LinkAccessors {
    public static int getCountR() {
        return -1;
    }
}
