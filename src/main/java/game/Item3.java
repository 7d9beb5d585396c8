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

    /**
     * Categories 0 to 15 inclusive count as weapons.
     */
    public final boolean isWeapon() {
        return StringTable.getCategory(this) >= 0 && StringTable.getCategory(this) <= 15;
    }

    /**
     * Only categories 23 to 25 inclusive count as shields. Categories 16 to 22 are neither weapons
     * nor shields.
     */
    public final boolean isShield() {
        return StringTable.getCategory(this) >= 23 && StringTable.getCategory(this) <= 25;
    }
}
