package ui;

import java.util.Hashtable;

/**
 * An item by id.
 */
public class Item {

    private static Hashtable names = new Hashtable();
    public short id;

    public Item(short id) {
        this.id = id;
    }

    public static void clears() {
        names = new Hashtable();
    }

    /**
     * The display form of the text: trimmed.
     */
    public static String format(String text) {
        return text == null ? null : text.trim();
    }
}
