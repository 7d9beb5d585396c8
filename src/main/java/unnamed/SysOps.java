package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SysOps {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String token() {
        return "s";
    }

    public static int guard() {
        return 1;
    }

    // The static initial values of game.ServerLink.
    public static void init() {
        new game.Static().cinitLast();
    }

    public static boolean isAlive(Thread thread) {
        return thread.isAlive();
    }

    // The alternative URL suffix is never chosen on this host.
    public static boolean isAlternate() {
        return false;
    }

    public static void wakeAll(Object lock) {
        lock.notifyAll();
    }

    public static StringBuffer appendInt(StringBuffer buffer, int value) {
        return buffer.append(value);
    }
}
