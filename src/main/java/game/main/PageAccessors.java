/*
 * Returns fixed values and reads two page bounds, limit and endPage, straight from a
 * game.PageRecord.
 */
package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class PageAccessors {
    public static String encodingKey() {
        return "s";
    }

    public static String ninthStoreKey() {
        return "s";
    }

    public static int pageGuard() {
        return 1;
    }

    public static String prefixLength() {
        return "s";
    }

    public static int endOf(game.PageRecord record) {
        return record.limit;
    }

    /**
     * A null record throws NullPointerException here and in endOf.
     */
    public static int nextStartOf(game.PageRecord record) {
        return record.endPage;
    }
}
