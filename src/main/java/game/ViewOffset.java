package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ViewOffset {
    public static int getVerticalOffset() {
        return 0;
    }
}
