package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class DataCalls {
    public static int state() {
        return -1;
    }

    public static byte readByte(java.io.DataInputStream in) throws java.io.IOException {
        return in.readByte();
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeChars(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static java.util.Enumeration keys(game.SyncTable table) {
        return table.keys();
    }

    // Queues a resource request: kind 0 is an image, 1 an animation.
    public static void post(game.SyncVector queue, byte kind, short id) {
        queue.addElement(new short[] { kind, id });
    }
}
