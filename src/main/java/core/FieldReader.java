package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class FieldReader {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeStringB(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int intOf(Object value) {
        return value == null ? 0 : value.toString().hashCode();
    }

    public static game.Item3 skillsOf(game.Unit unit) {
        return unit.skills;
    }

    public static game.SyncVector slotsOf(game.Unit unit) {
        return unit.slots;
    }
}
