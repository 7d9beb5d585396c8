/*
 * Item definition whose category number decides whether it counts as a weapon, a shield or an item
 * used from the bag. Static helpers read fields of units and players and return shared size tables
 * and the map's width.
 */
package game;

import lib.StringTable;

public final class Item3 {
    public short itemId;
    public byte category;
    public byte tier;
    public String name;
    public String description;
    public byte level;
    public short price;
    public short weight;
    public boolean stackable;

    public Item3(short itemId, byte category, byte tier, String name, String description, byte level, short price, short weight, boolean stackable) {
        this.itemId = (short)itemId;
        this.category = (byte)category;
        this.tier = (byte)tier;
        this.name = name;
        this.description = description;
        this.level = (byte)level;
        this.price = (short)price;
        this.weight = (short)weight;
        this.stackable = stackable;
    }

    public final boolean isWeapon() {
        // Both bounds are inclusive, so categories 0 and 15 are weapons and 16 is not.
        return StringTable.getCategory(this) >= 0 && StringTable.getCategory(this) <= 15;
    }

    public final boolean isShield() {
        // Only the three categories 23, 24 and 25 qualify.
        return StringTable.getCategory(this) >= 23 && StringTable.getCategory(this) <= 25;
    }

    // The item template of a bag unit.
    public static Item3 keyOf(Object unit) {
        return ((Unit) unit).skills;
    }

    /**
     * null hashes to 0; any other value hashes by its toString text, so values with equal text
     * hash alike.
     */
    public static int hashOf(Object value) {
        return value == null ? 0 : value.toString().hashCode();
    }

    // Items that are neither weapons nor shields are used from the bag.
    public final boolean isUsable() {
        // For example, category 20 is neither a weapon nor a shield and so counts as usable, as
        // does any negative category.
        return !isWeapon() && !isShield();
    }

    public static void commit() {
        game.Player.dirty = true;
    }

    // weapon variant 124/125 by class
    public static int variant(Object player) {
        // Java's remainder keeps the sign of the dividend: class 3 gives 1, class 4 gives 0 and
        // class -3 gives -1.
        return ((game.Player) player).classId % 2;
    }

    public static boolean isLarge(Object unit) {
        return ((game.Unit) unit).kind >= 32;
    }

    public static int[] rowSizes() {
        // Returns the shared array itself, so writes through it change BotState.itemHeights.
        return game.BotState.itemHeights;
    }

    public static int[] colSizes() {
        return game.BotState.itemWidths;
    }

    // right edge of the map
    public static int rowLimit() {
        return game.GameState.mapWidth;
    }
}
