/*
 * Holds two texts and a number set at start-up: cinitclone decodes sv and ten from stringData and
 * sets pr, and clears resets all three.
 */
package app.ui;

import CyroRia.ChainHelper;

import game.CellTable;

import lib.GraphicsUtil;
import lib.GuardedAccessors;
import lib.GuardedAccessors2;
import lib.StringTable;

import main.MainCanvas;

import unnamed.GameStateHelper;
import unnamed.KeyProvider;

public class ItemText {
    public ItemText () {
    }

    public static String ten;
    public static String sv;
    public static int pr;

    public static void cinitclone() {
        short[] array = loadStringData();
        int key = toInt(ChainHelper.versionKey());
        // Each key is a constant XOR a value from another class, passed through toInt.
        sv = decodeLib(array, 0x1ac9a2 ^ toInt(KeyProvider.xorKey()), 0x1ac22e ^ toInt(ComparisonUtil.xorKey()), 0x1aa277 ^ key);

        array = loadStringData();
        key = toInt(CheckUtil.xorKey());
        ten = decodeGame(array, 0x1ac598 ^ toInt(GuardedAccessors.xorKey()), 0x1aaf66 ^ toInt(StringTable.xorKey()), 0x1ab1c7 ^ key);
        pr = (int) 14444;
    }

    /**
     * Resets both texts to null and pr to 0.
     */
    public static void clears() {

        sv = null;
        ten = null;
        pr = (int) 0;
    }

    public static String decodeGame(Object data,int k1,int k2,int k3) {
        // Returns null unless ChainHelper.isEnabled() is zero or less.
        if(ChainHelper.isEnabled()<=0)return GameStateHelper.decode((short[])data,k1,k2,k3);
        return null;
    }

    public static String decodeLib(Object data,int k1,int k2,int k3) {
        // Returns null unless CellTable.isEnabled() is positive.
        if(CellTable.isEnabled()>0)return GuardedAccessors2.decode((short[])data,k1,k2,k3);
        return null;
    }

    public static int toInt(Object v) {
        // Gives 0 when MainCanvas.isEnabled() is positive, which leaves each key at its constant.
        if(MainCanvas.isEnabled()<=0)return StateUtil.asInt(v);
        return (int)0;
    }

    /**
     * Source table that cinitclone decodes both texts from.
     */
    private static final short[]stringData=
      {2308,2305,2321,2307,2307,2393,2307,2326,
       2330,2332,2333,2331,2331,2393,2324,2328,
       2330,726,715,727,711,734,716,716
      };
    public static short[] loadStringData(){
        // Returns null when GraphicsUtil.isEnabled() is positive.
        if(GraphicsUtil.isEnabled()<=0)return stringData;
        return null;
    }

    // Runs after stringData is set, since the init call may decode the strings.
    static {
        MainCanvas.init(20);
        GuardedAccessors2.prepare();
    }
}
