/*
 * Caches ProgressBar effects in a shared static SyncHashtable keyed by a boxed short. putEffect
 * takes its key from main.TimeSource.keyOf(effect), and getEffect looks up the same kind of key.
 */
package app.ui;

import CyroRia.ChainHelper;
import lib.Strings;

public final class EffectCache {
    private static SyncHashtable cache;

    public static ProgressBar getEffect(short key) {
        return (ProgressBar) ChainHelper.lookup(cache(), new Short(key));
    }

    public static void putEffect(ProgressBar effect) {
        unnamed.GuardedAccessors.put(cache(), new Short(main.TimeSource.keyOf(effect)), effect);
    }

    /**
     * Creates the table, so it must run before getEffect or putEffect; until then, and after
     * clears(), cache() yields null.
     */
    public static void cinitclone() {
        cache = new SyncHashtable();
    }

    public static void clears() {
        cache = null;
    }

    /**
     * Returns the table only while Strings.sign() is zero or negative, otherwise null.
     */
    public static SyncHashtable cache() {
        if (Strings.sign() <= 0) {
            return cache;
        }
        return null;
    }

    static {
        main.GuardedAccessors.init(13);
        lib.GuardedAccessors.initLookup();
    }
}
