package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class HeaderSeeds {
    public static int flag() {
        return 1;
    }

    public static String headerKey() {
        return "s";
    }
}
