package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Builders {
    public static StringBuffer append(StringBuffer buffer, short value) {
        return buffer.append(value);
    }

    public static StringBuffer append(StringBuffer buffer, byte value) {
        return buffer.append(value);
    }

    // SpriteAnimation's static hook: its caches.
    public static void init() {
        new game.Static().cinitLast();
    }
}
