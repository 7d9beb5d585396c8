/*
 * Static guard values, key seeds and thin forwarders: byte writes to a ByteArrayOutputStream, text
 * hashing, a list lookup and a reset of the shared waypoint index.
 */
package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GuardedAccessors {
    public static int check() {
        return -1;
    }

    public static String lengthSeed() {
        return "s";
    }

    public static int xorKey() {
        return -1;
    }

    /**
     * The stream must be a ByteArrayOutputStream or the cast throws; only the low eight bits of
     * value are written.
     */
    public static void write(Object stream, int value) {
        ((java.io.ByteArrayOutputStream) stream).write(value);
    }

    /**
     * hash and codeOf throw on null, while hashOf maps null to 0.
     */
    public static int hash(Object text) {
        return text.toString().hashCode();
    }

public static void reset() {
    game.BotState.waypointIndex = -1;
}

    public static int codeOf(Object seed) {
        return seed.toString().hashCode();
    }

    public static boolean contains(game.SyncVector list, String text) {
        return list.contains(text);
    }

    public static int hashOf(Object value) {
        return value == null ? 0 : value.toString().hashCode();
    }
}
