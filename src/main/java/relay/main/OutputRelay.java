/*
 * Writes ints and longs to a DataOutputStream passed in as an Object, and describes a screen by
 * its toString. Also offers fixed key getters, a guard of 1 and a hex text builder. Nothing is
 * stored between calls.
 */
package relay.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class OutputRelay {
    public static String describe(Object displayable) {
        return displayable.toString();
    }

    /**
     * The output must be a DataOutputStream or the cast fails. Write errors pass on to the caller
     * as IOException.
     */
    public static void writeInt(Object output, int value) throws java.io.IOException {
        ((java.io.DataOutputStream) output).writeInt(value);
    }

    public static void writeLong(Object output, long value) throws java.io.IOException {
        ((java.io.DataOutputStream) output).writeLong(value);
    }

    public static String backupFileLabelOffset() {
        return "s";
    }

    public static String closeKeysLabelLength() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        // Offset 255, length 0 and key 0 yield "ff" plus "0", so "ff0". A negative part prints as
        // eight hex digits, as -1 gives "ffffffff".
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String exitDelayLabelKey() {
        return "s";
    }

    public static int guard() {
        return 1;
    }

    public static String infoTitleOffset() {
        return "s";
    }

    public static String lightBackLabelLength() {
        return "s";
    }

    public static String lightCoarseLabelLength() {
        return "s";
    }

    public static String lightSaveLabelOffset() {
        return "s";
    }

    public static String restoreDoneLength() {
        return "s";
    }

    public static String screenLabelKey() {
        return "s";
    }

    public static String settingsLabelLength() {
        return "s";
    }
}
