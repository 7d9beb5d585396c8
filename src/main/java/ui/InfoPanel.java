package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class InfoPanel {
    public static String getLabelSeed() {
        return "s";
    }

    // The item's name, or its id when the item is not known.
    public static void show(short id) {
        game.Item3 item = game.ItemTable.findItem(id);
        game.main.GameCanvas.showMessage(item != null ? item.name : String.valueOf(id));
    }
}
