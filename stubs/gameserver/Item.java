/*
 * Stand-in game server (see GameServer): an item in a bag, of a few kinds the stand-in knows.
 */
package gameserver;

final class Item {
    static final short POTION = 1;
    static final short SWORD = 2;
    static final short SCROLL = 490;

    final short id;
    int count;

    Item(short id, int count) {
        this.id = id;
        this.count = count;
    }

    // category: 0-15 weapons, 16 HP potions, 26 other consumables
    byte category() {
        return (byte) (id == SWORD ? 1 : id == POTION ? 16 : 26);
    }

    boolean stackable() {
        return id != SWORD;
    }

    String name() {
        return id == POTION ? "Potion" : id == SWORD ? "Sword" : id == SCROLL ? "Scroll" : "Item " + id;
    }

    short price() {
        return (short) (id == SWORD ? 500 : 20);
    }
}
