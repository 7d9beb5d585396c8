/*
 * Checks values against the shared short table numbersJ.
 */
package game;

/**
 * ItemDef record used by the accessor hubs.
 */
public class ItemDef {
    public static short[] numbersJ;

    /**
     * Compares numberH with the first entry, or with 0 when the table is null or empty.
     */
    public static boolean matches(Npc a) {
        return a != null && a.numberH == (numbersJ != null && numbersJ.length > 0 ? numbersJ[0] : 0);
    }

    public static boolean contains(String a) {
        return a != null && numbersJ != null && a.length() <= numbersJ.length;
    }
}
