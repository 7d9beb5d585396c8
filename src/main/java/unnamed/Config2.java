/*
 * Holds one static string, set from a character array by cinitclone and reset to null by clears.
 */
package unnamed;

import lib.GuardedAccessors;
import lib.Strings;

public class Config2 {
    public static String kien;

    static {
        Strings.setKey(58);
        GuardedAccessors.load();
    }

    public static void cinitclone() {
        kien = new String(new char[]{'G', 'a', 'm', 'e', 'P', 'o', 'r', 't', 'a', 'l', '.', 'e', 'x', 'a', 'm', 'p', 'l', 'e'});
    }

    public static void clears() {
        kien = null;
    }
}
