package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class LaunchSupport {
    // The launcher, which reports a hosted MIDlet that cannot be created.
    public static lib.MidControl current() {
        return lib.Display.mc;
    }

    public static int find(Object text, Object part) {
        return ((String) text).indexOf((String) part);
    }

    public static int stateFlag() {
        return 1;
    }
}
