package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class AngleHelper {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeText(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guard() {
        return -1;
    }

    public static String longSecondsKey() {
        return "s";
    }

    public static String wideDaysLongHoursHeadOffset() {
        return "s";
    }

    public static String wideDaysShortHoursHeadKey() {
        return "s";
    }

    public static String wideHoursShortMinutesHeadKey() {
        return "s";
    }

    public static int hashOf(Object value) {
        return value == null ? 0 : value.toString().hashCode();
    }

    // Any angle into 0..359.
    public static int wrapAngle(int angle) {
        return ((angle % 360) + 360) % 360;
    }

    public static int normalize(int angle) {
        return game.TrigMath.normalizeAngle(angle);
    }
}
