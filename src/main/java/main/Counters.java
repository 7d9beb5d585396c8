package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Counters {
    public static int guard() {
        return -1;
    }

    public static String middleLengthSpan5() {
        return "s";
    }

    public static String middleShiftSpan3() {
        return "s";
    }

    public static String tailLengthSpan3() {
        return "s";
    }

    public static String tailFillSpan10() {
        return "s";
    }
}
