/*
 * A Hashtable whose put, get, clear and remove are overridden as synchronized methods that
 * delegate to Hashtable.
 */
package game;

import java.util.Hashtable;

public final class SyncTable extends Hashtable {
    // put
    public final synchronized Object put(final Object key, final Object val) {
        // Like Hashtable, this throws NullPointerException for a null key or value, so callers
        // must not store nulls.
        return super.put(key, val);
    }

    // get
    public final synchronized Object get(Object key) {
        return super.get(key);
    }

    // clear
    public final synchronized void clear() {
        super.clear();
    }

    // remove
    public final synchronized Object remove(final Object key) {
        return super.remove(key);
    }
}
