package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Labels {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String exitLabelKey() {
        return "s";
    }

    public static String forgetSettingLength() {
        return "s";
    }

    public static int guard() {
        return 1;
    }

    public static String passSettingLength() {
        return "s";
    }

    public static String pausedMenuLabelOffset() {
        return "s";
    }

    public static String savedNameMatchKey() {
        return "s";
    }

    public static String savedNameMatchLength() {
        return "s";
    }

    public static String soundButtonLabelLength() {
        return "s";
    }

    public static String soundSettingKey() {
        return "s";
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String infoLabel() {
        return Integer.toHexString(0xad79);
    }

    // the static initial values of game.MainMenu
    public static void init() {
        new game.Static().cinitLast();
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String shortHint() {
        return Integer.toHexString(0xa508);
    }
}
