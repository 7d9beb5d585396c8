package game;

/**
 * Game data tables: unit lists, flags, values and texts.
 */
public class GameData {
    public static Unit[] unitsAe;
    public static boolean flagAc;
    public static Unit[] unitsT;
    public static boolean flagCj;
    public int valueBb;
    public static int[] valuesAv;
    public static boolean flagAh;
    public static byte codeCd;
    public static int valueD;
    public String[] textsCg;
    public static int valueM;
}
