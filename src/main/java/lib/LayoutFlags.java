package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class LayoutFlags {
// Static hook: nothing to set up.
public static void init() {
        new game.Static().cinitLast();
}

// Set when the title is shown with its icon, centred in the panel.
public static boolean iconTitle;

public static boolean isEnabled() {
    return iconTitle;
}
}
