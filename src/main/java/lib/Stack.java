package lib;

import java.util.Vector;

/**
 * Registry of the static hooks of a hosted MIDlet's classes: cinitclones(n) runs the static
 * initialiser registered under n, clears(n) its cleanup. The vector may be null.
 */
public abstract class Stack {
    protected Vector vector;

    public Stack(Vector vector) {
        this.vector = vector;
    }

    public abstract void cinitclones(int n);

    public abstract void clears(int n);

    // Runs the static initialiser of the class that registered last.
    public final void cinitLast() {
        if (vector == null || vector.isEmpty()) {
            return;
        }
        cinitclones(((Integer) vector.lastElement()).intValue());
    }
}
