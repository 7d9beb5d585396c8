/*
 * Overrides six element methods so that each runs its inherited call inside synchronized (this),
 * the same monitor that Vector's own methods lock.
 */
package game;

import java.util.Vector;

public final class SyncVector extends Vector {
    @Override
    public final void addElement(Object obj) {
        synchronized (this) {
            super.addElement(obj);
        }
    }

    @Override
    public final Object elementAt(int i) {
        Object elementAt;
        synchronized (this) {
            elementAt = super.elementAt(i);
        }
        return elementAt;
    }

    @Override
    public final void insertElementAt(Object obj, int i) {
        synchronized (this) {
            super.insertElementAt(obj, i);
        }
    }

    @Override
    public final void removeAllElements() {
        synchronized (this) {
            super.removeAllElements();
        }
    }

    @Override
    public final boolean removeElement(Object obj) {
        boolean removeElement;
        synchronized (this) {
            removeElement = super.removeElement(obj);
        }
        return removeElement;
    }

    /**
     * Later elements shift down by one index.
     */
    @Override
    public final void removeElementAt(int i) {
        synchronized (this) {
            super.removeElementAt(i);
        }
    }
}
