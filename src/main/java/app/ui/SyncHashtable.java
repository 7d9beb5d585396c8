/*
 * A Hashtable whose clear, get, put and remove each lock on the table itself before handing the
 * call to the superclass.
 */
package app.ui;

import java.util.Hashtable;

public final class SyncHashtable extends Hashtable {

	public final void clear() {
		synchronized(this) {
			super.clear();
		}
	}

	public final Object get(Object o1) {
		synchronized(this) {
			return super.get(o1);
		}
	}

	public final Object put(Object o1, Object o2) {
		synchronized(this) {
			return super.put(o1, o2);
		}
	}

	public final Object remove(Object o1) {
		synchronized(this) {
			return super.remove(o1);
		}
	}
}
