package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MenuData {
    // Hidden text stays hidden: the two choices as short placeholders.
    public static String[] getMenuItems() {
        return new String[] { Integer.toHexString(0xf57), Integer.toHexString(0xf58) };
    }

    // No choice was stored yet.
    public static boolean isFirstRun() {
        return game.PageRecord.firstByte(Integer.toHexString(0xf59)) == -1;
    }
}
