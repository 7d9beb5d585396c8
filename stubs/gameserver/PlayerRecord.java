/*
 * Stand-in game server (see GameServer): a character, where it stands, its stats, bag and the
 * trade it has open.
 */
package gameserver;

import java.util.Vector;

final class PlayerRecord {
    static final int ZONES = 30;
    static final int BAG_SIZE = 30;

    final int charId;
    final String name;
    // part templates: head, body, legs, weapon, fallback
    final short[] parts;
    int level = 1;
    int map;
    int zone;
    int x = 100;
    int y = 100;
    int hp = 100;
    int maxHp = 100;
    int mp = 50;
    int maxMp = 50;
    int gold = 1000;
    // bag slots: null when empty
    final Item[] bag = new Item[BAG_SIZE];
    // the open trade: the partner, what this side offers, whether it confirmed
    PlayerRecord partner;
    // the connection while the character is in the world
    Client client;
    Vector offer = new Vector();
    int offerGold;
    boolean confirmed;

    PlayerRecord(int charId, String name, short[] parts) {
        this.charId = charId;
        this.name = name;
        this.parts = parts;
        bag[0] = new Item(Item.POTION, 5);
        bag[1] = new Item(Item.SWORD, 1);
    }

    // The first free bag slot, -1 when full.
    int freeSlot() {
        for (int i = 0; i < bag.length; i++) {
            if (bag[i] == null) {
                return i;
            }
        }
        return -1;
    }
}
