package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class CommandFactory {
    public static String getLabelKey() {
        return "s";
    }

    public static String getLabelOffset() {
        return "s";
    }

    public static String getNamePart() {
        return "s";
    }

    public static game.Entity2 create(String label, int kind) {
        return game.ItemManager.createEntity(label, kind);
    }
}
