package unnamed;

import java.util.Hashtable;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Item {
    private static Hashtable records = new Hashtable();

    public static void put(String key, String value) {
        records.put(key, value);
    }
}
