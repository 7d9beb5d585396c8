package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class InputSupport {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guardValue() {
        return -1;
    }

    public static String keyTable10KeySeed() {
        return "s";
    }

    public static String symbolTable11KeySeed() {
        return "s";
    }

    public static StringBuffer appendChar(StringBuffer sb, char c) {
        return sb.append(c);
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String scheduler() {
        return Integer.toHexString(0xac18);
    }

    public static void select(Object f) {
        ((game.InputField) f).dirty = true;
    }

    // event 1000 and the field's editor keys open the native text box
    public static void trigger(Object f) {
        ((game.InputField) f).show();
    }
}
