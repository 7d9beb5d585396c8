package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MarkAccess {
    public static String dayUnitFirstSeed() {
        return "s";
    }

    public static String dayUnitThirdSeed() {
        return "s";
    }

    public static int getKindOf(game.Unit unit) {
        return unit.counter;
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String hourSuffix() {
        return Integer.toHexString(0xe04);
    }

    public static boolean isMarkedBy(game.Unit unit) {
        return unit.paused;
    }
}
