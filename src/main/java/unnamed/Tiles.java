package unnamed;

import java.util.Hashtable;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Tiles {
    private static Hashtable taken = new Hashtable();

    // Frees the tile at (x, y); flag and player name who held it.
    public static void clear(int x, int y, int flag, int player) {
        taken.remove(new Integer(x << 16 | y & 0xffff));
    }

    public static boolean isFree(int key) {
        return !taken.containsKey(new Integer(key));
    }
}
