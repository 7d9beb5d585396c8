package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class CalendarHelper {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeText(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int gate() {
        return -1;
    }

    public static String narrowMinutesLongSecondsTailOffset() {
        return "s";
    }

    public static String wideDaysLongHoursTailOffset() {
        return "s";
    }

    public static String wideDaysShortHoursTailLength() {
        return "s";
    }

    public static java.util.Calendar toCalendar(String zoneId) {
        return java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone(zoneId));
    }
}
