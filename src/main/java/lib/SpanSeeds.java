package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SpanSeeds {
    public static String daysSpan() {
        return "s";
    }

    public static int flag() {
        return -1;
    }
}
