package ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class InfoPanel {
    public static String getLabelSeed() {
        return "s";
    }

    // Item menu entry 5: the selected bag item's id joins the filter list.
    public static void show(short id) {
        game.ItemManager.themitem(id);
    }
}
