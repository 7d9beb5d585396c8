/*
 * Holds Effect2 instances in one static SyncTable keyed by each effect's frame, boxed as a Short.
 * initCache must run before getEffect or putEffect. After clearCache, or when
 * GameAccessors.guard() is not negative, getCache returns null instead of the table.
 */
package game;

import CyroRia.Board;

import game.main.GameAccessors;

import lib.GuardedAccessors2;

import main.MainAccessors;

import unnamed.SharedAccessors;
import unnamed.TableAccessors;

public final class EffectCache {

    // cache
    private static SyncTable cache;

    static {
        MainAccessors.register(13);
        GuardedAccessors2.initialize();
    }

    // getEffect
    public static Effect2 getEffect(short id) {
        // Short compares and hashes by value, so a freshly boxed id finds an entry stored under
        // any equal Short.
        return (Effect2) TableAccessors.lookup(getCache(), new Short(id));
    }

    // putEffect
    public static void putEffect(Effect2 item) {
        // The key comes from the effect's frame, so storing a second effect with the same frame
        // replaces the first.
        Board.store(getCache(), new Short(SharedAccessors.frameOf(item)), item);
    }

    public static void initCache() {
        cache = new SyncTable();
    }

    public static void clearCache() {
        cache = null;
    }

    public static final SyncTable getCache() {
        SyncTable ret;
        if (GameAccessors.guard() < 0) {
            ret = cache;
        } else {
            ret = null;
        }
        return ret;
    }
}
