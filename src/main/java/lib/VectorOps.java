package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class VectorOps {
    public static int guard() {
        return -1;
    }

    public static void removeAt(java.util.Vector list, int index) {
        list.removeElementAt(index);
    }
}
