/*
 * Relays small calls: appending to a StringBuffer, reading the system clock and the canvas wait
 * time, and a placeholder decode. Every other getter returns a fixed value, the string "s", except
 * guard, which returns 1.
 */
package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TimeRelay {
    /**
     * Both arguments arrive as Object; the buffer is cast, so anything but a StringBuffer throws
     * ClassCastException, and the same buffer comes back for chaining.
     */
    public static StringBuffer append(Object buffer, Object value) {
        return ((StringBuffer) buffer).append(value);
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    public static long waitTime() {
        return lib.Canvas.waittime;
    }

    public static String alertTitleLength() {
        return "s";
    }

    public static String backupSuffixKey() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        // Offset in hex followed by length XOR key in hex: offset 16, length 5, key 3 gives "10"
        // and "6", so "106".
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String defaultMapKeyOffset() {
        return "s";
    }

    public static String deleteEntryLabelOffset() {
        return "s";
    }

    public static String editEntryLabelKey() {
        return "s";
    }

    public static String entryCancelLabelKey() {
        return "s";
    }

    public static String entryKeyLabelLength() {
        return "s";
    }

    public static String freeSuffixKey() {
        return "s";
    }

    public static int guard() {
        return 1;
    }

    public static String keysTitleCheckKey() {
        return "s";
    }

    public static String menuKeyLabelLength() {
        return "s";
    }

    public static String settingsLabelKey() {
        return "s";
    }

    public static String settingsStoreLoadKey() {
        return "s";
    }

    public static String totalLabelKey() {
        return "s";
    }
}
