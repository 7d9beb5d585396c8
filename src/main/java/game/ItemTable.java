/*
 * Finds and stores item definitions in GraphicsUtil's item table, keyed by a boxed short id. A
 * separate cache is created by cinitclone and dropped by clears.
 */
package game;

import CyroRia.Board;
import CyroRia.ChainHelper;

import app.ui.ComparisonUtil;

import lib.GraphicsUtil;
import lib.Strings;

import main.MainAccessors;

import unnamed.GuardedAccessors2;

public final class ItemTable {
    public static SyncTable cache;

    static {
        // Runs once when the class loads, before any lookup or store.
        MainAccessors.guardInit(45);
        GraphicsUtil.guardD();
    }

    public ItemTable() {
    }

    public static Item3 findItem(short itemId) {
        // Short compares by value, so a new box holding the same id matches the key used by
        // storeItem.
        return (Item3)GuardedAccessors2.lookup(GraphicsUtil.itemTable(), new Short(itemId));
    }

    public static void storeItem(Item3 item) {
        Board.put(GraphicsUtil.itemTable(), new Short(Strings.getItemId(item)), item);
    }

    public static short resolveItemId(short itemId) {
        return ChainHelper.itemIdOf(ComparisonUtil.lookupItem(itemId));
    }

    public static void cinitclone() {
        cache = new SyncTable();
    }

    public static void clears() {
        cache = null;
    }
}
