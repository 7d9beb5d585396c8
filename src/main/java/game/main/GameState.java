package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GameState {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int guardValue() {
        return -1;
    }

    public static String keyTable3KeySeed() {
        return "s";
    }

    public static String keyTable3LengthSeed() {
        return "s";
    }

    public static String keyTable8OffsetSeed() {
        return "s";
    }

    public static String symbolTable11LengthSeed() {
        return "s";
    }

    public static String symbolTable11OffsetSeed() {
        return "s";
    }

    public static String symbolTable1KeySeed() {
        return "s";
    }

    // the seven-field input screen
    public static game.MenuScreen4 holderInstance() {
        return game.MenuScreen4.instance;
    }

    public static void initialize() {
        new game.Static().cinitLast();
    }
}
