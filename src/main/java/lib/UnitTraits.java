package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class UnitTraits {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeChars(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int getPower(game.Unit unit) {
        return unit.power;
    }

    public static boolean isFlagCheck(game.Unit unit) {
        return unit.flagged;
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String monthSuffix() {
        return Integer.toHexString(0xe05);
    }
}
