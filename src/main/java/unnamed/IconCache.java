package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class IconCache {
    public static java.util.Vector icons = new java.util.Vector();

    public static void put(Object icon) {
        icons.addElement(icon);
    }
}
