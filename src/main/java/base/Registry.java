package base;

import java.util.Hashtable;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Registry {
    private static Hashtable settings = new Hashtable();

    public static Settings find(String name) {
        return (Settings) settings.get(name);
    }
}
