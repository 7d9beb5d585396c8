package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class StateCheck {
    public static int stateValue() {
        return -1;
    }

    public static String seed() {
        return "s";
    }

    public static int stateFlag() {
        return 1;
    }
}
