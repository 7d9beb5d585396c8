package base;

import java.util.Vector;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Names {
    private static Vector names = new Vector();

    public static boolean contains(String name) {
        return names.contains(name);
    }
}
