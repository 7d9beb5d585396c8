/*
 * Holds one item definition: id, colours, flags, option strings, and name and description arrays
 * decoded from single strings.
 */
package app.ui;

import lib.StringTable;

public final class ItemDefinition {
    public int id;
    public short[] colors;
    public String[] names;
    public String[] descriptions;
    public String[] options;
    public short flags;

    public ItemDefinition(byte id, String names, String descriptions, String[] options, short[] colors, short flags) {
        this.id = id;
        // Names and descriptions use the same decode call and constant 155 but different key
        // tables.
        this.names = GuardedAccessors2.decode(GuardedAccessors.nameKeys(), names, 155);
        this.descriptions = GuardedAccessors2.decode(StringTable.keys(), descriptions, 155);
        this.options = options;
        this.colors = colors;
        this.flags = (short) flags;
    }
}
