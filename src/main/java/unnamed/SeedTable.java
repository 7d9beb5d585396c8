package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SeedTable {
    public static String minuteUnitSecondSeed() {
        return "s";
    }

    public static String minuteUnitThirdSeed() {
        return "s";
    }

    public static String weekUnitThirdSeed() {
        return "s";
    }
}
