package app.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MidletInfoAccess {
    // The entry's MIDlet class name.
    public static String nameOf(Object info) {
        return ((CyroRia.MidletInfo) info).classname;
    }

    public static String seed() {
        return "s";
    }
}
