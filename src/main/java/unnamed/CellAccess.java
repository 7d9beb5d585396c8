package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class CellAccess {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeChars(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static game.Codec codecOf(game.Cell cell) {
        return cell.codec;
    }

    public static String nameOf(game.Codec codec) {
        return codec.name;
    }
}
