/*
 * Keeps heroes in one shared static list, looked up by index or name; valueN holds the size only
 * as of the last refresh.
 */
package game;

/**
 * Heroes record used by the accessor hubs.
 */
public class Heroes {
    public String[] textsBe;
    public String textBv;
    public static int valueN;
    public static int valueCc;
    public static int valueL;
    public static SyncVector list = new SyncVector();

    public static void refresh() {
        valueN = list.size();
    }

    /**
     * Returns the first match, or null for a null name or none.
     */
    public static Hero find(String a) {
        for (int i = 0; i < list.size(); i++) {
            Hero hero = (Hero) list.elementAt(i);
            if (a != null && a.equals(hero.name)) {
                return hero;
            }
        }
        return null;
    }

    public static Hero get(int a) {
        return (Hero) list.elementAt(a);
    }
}
