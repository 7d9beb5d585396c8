/*
 * Fixed gate and key values, plus two readers of a PageRecord's id and name.
 */
package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TextDecoderSeven {
    public static String slotAD() {
        return "s";
    }

    public static String slotU() {
        return "s";
    }

    public static int textGate() {
        return 1;
    }

    public static String charsetKey() {
        return "s";
    }

    public static String sixthStoreLength() {
        return "s";
    }

    public static String tenthStoreLength() {
        return "s";
    }

    public static String thirdStoreLength() {
        return "s";
    }

    public static String thirteenthStoreKey() {
        return "s";
    }

    public static int guard() {
        return 1;
    }

    public static int idOf(game.PageRecord record) {
        // Reads the field directly, so a null record throws NullPointerException.
        return record.id;
    }

    public static String nameOf(game.PageRecord record) {
        return record.name;
    }
}
