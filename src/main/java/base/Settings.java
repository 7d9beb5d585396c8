package base;

import java.util.Hashtable;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Settings {
    private static Hashtable values = new Hashtable();

    public static void clears() {
        values = new Hashtable();
    }

    public static void set(String key, String value) {
        values.put(key, value);
    }
}
