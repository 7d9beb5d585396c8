package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ThreadUtil {
public static void pause(long millis) throws InterruptedException {
    Thread.sleep(millis);
}

    public static String getEntryKey() {
        return "s";
    }

    public static String getTitleFactor() {
        return "s";
    }
}
