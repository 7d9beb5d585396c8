package CyroRia;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MiscOps {
    public static String monthUnitSecondSeed() {
        return "s";
    }

    public static String zoneThirdSeed() {
        return "s";
    }

    public static int getField(java.util.Calendar calendar, int field) {
        return calendar.get(field);
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String underMinuteText() {
        return Integer.toHexString(0xe01);
    }

    public static int codeOf(game.Codec codec) {
        return codec.kind;
    }

    public static void addElement(game.SyncVector list, game.Cell cell) {
        list.addElement(cell);
    }
}
