package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SlotLookup {
    public static String headLengthSpan10() {
        return "s";
    }
}
