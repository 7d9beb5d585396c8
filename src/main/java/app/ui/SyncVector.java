/*
 * Vector subclass whose element add, insert, read and remove operations each run synchronized on
 * the instance and delegate to Vector.
 */
package app.ui;

import java.util.Vector;

public final class SyncVector
extends Vector {
	/**
	 * All six overrides lock this same instance, so a caller can also synchronize on it to group
	 * several calls together.
	 */
	public final synchronized boolean removeElement(Object object) {
		return super.removeElement(object);
	}

	public final synchronized void addElement(Object object) {
		super.addElement(object);
	}

	public final synchronized void insertElementAt(Object object, int n) {
		super.insertElementAt(object, n);
	}

	public final synchronized Object elementAt(int n) {
		return super.elementAt(n);
	}

	public final synchronized void removeAllElements() {
		super.removeAllElements();
	}

	public final synchronized void removeElementAt(int n) {
		super.removeElementAt(n);
	}
}
