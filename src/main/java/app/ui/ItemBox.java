/*
 * Keeps a list of item ids as shorts, with -1 marking an empty slot, and offers the menu commands
 * that act on it. cinitclone sets up the texts in pp and fills every slot with -1, themitem adds
 * an id if it is absent, xoaitem empties matching slots, sapxep moves positive ids toward the
 * front, and luu saves the used ids. refreshChoice picks a command code from 3 to 6 from the mode
 * and the selection, and handleMessage carries out codes 1 to 6. Texts are decoded at run time
 * from encodedItemData through decode helpers, and each helper works only when its enable check
 * passes.
 */
package app.ui;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.PrintStream;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;
import game.main.MenuSupport;
import app.main.ResourceLookup;

import app.main2.ConfigValues;

import lib.GraphicsUtil;
import lib.GuardedAccessors;
import lib.GuardedAccessors2;
import lib.StringTable;
import lib.Strings;

import main.MainCanvas;
import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.KeySource;

public class ItemBox extends CanvasScreen implements MenuListener {
    public static short[] itembo;

    public static String[] pp;

    public static boolean item;

    /**
     * Source table for every decode call in this class; each call passes three keys that choose
     * and unmask its text.
     */
    private static final short[]encodedItemData=
      {607,610,627,635,566,596,7385,2919,
       3023,2881,2887,2831,2939,2909,2894,2881,
       2888,1567,1581,1594,1577,1012,1001,1016,
       1008,1017,1016,1009,2075,2086,2103,2111,
       2162,2064,5789,1386,1373,1491,1372,7072,
       1407,1327,1399,7088,1407,1175,1195,1065,
       1198,1066,6870,1033,1113,1034,6854,1033
      };
    /**
     * Hands out the table only when FieldAccessors.isEnabled() is positive, otherwise null, which
     * the decode helpers receive as their data.
     */
    public static short[] encodedData(){
        if(FieldAccessors.isEnabled()>0)return encodedItemData;
        return null;
    }

    // Runs after encodedItemData is set, since the init call may decode the strings.
    static {
        MainCanvas.init(32);
        Timing.reset();
    }

    public ItemBox() {
        // The flag is set before the thread is started, so it is already true when the task begins
        // to run.
        BackgroundTask.running = true;
        GuardedAccessors2.startThread(new Thread(new BackgroundTask()));
    }

    /**
     * Returns null when Strings.isEnabled() is positive, and callers store that null as the text.
     */
    public static String decodeStrings(Object data, int k1, int k2, int k3) {
        if (Strings.isEnabled() <= 0) {
            return Strings.decode((short[]) data, k1, k2, k3);
        }
        return null;
    }

    /**
     * When Timing.isEnabled() is negative the result is 0, so each key built from it is just its
     * constant, since x ^ 0 is x.
     */
    public static int toInt(Object v) {
        if (Timing.isEnabled() >= 0) {
            return StateUtil.asInt(v);
        }
        return (int) 0;
    }

    public static Sprite createItem(String name, int x) {
        return new Sprite(name, FieldAccessors.defaultValue(), x, null);
    }

    /**
     * Each key passed to a decoder is a constant XOR a value read from another class, for example
     * 0x4f5 ^ key for the third key of the first text.
     */
    public static void cinitclone() {
        item = false;
        itembo = new short[30];
        short[] data = encodedData();
        int key = toInt(KeySource.xorKey());
        String name = decodeLib(data, 0x1ac1e4 ^ toInt(StringTable.maskKey()), 0x1ac964 ^ toInt(FieldAccessors.xorKey()), 0x4f5 ^ key);
        short[] data2 = encodedData();
        int key2 = toInt(AlertHelper.xorKey());
        pp = new String[]{name, decodeStrings(data2, 0x1ab6c3 ^ toInt(BoardLayout.xorKey()), 0x1aa7b4 ^ toInt(Timing.xorKey()), 0x1ac243 ^ key2)};
        // Every slot starts at -1, the empty mark that themitem fills first and luu skips.
        for (int i = 0; i < GameStateHelper.itemArray().length; ++i) {
            GameStateHelper.itemArray()[i] = (short) (-1);
        }
    }

    public static void clears() {
        item = false;
        itembo = null;
        pp = null;
    }

    /**
     * Only positive slots can match, so an event whose normalized id is 0 or negative is never
     * reported as held.
     */
    public static boolean locitem(EventRecord event) {
        for (int i = 0; i < GameStateHelper.itemArray().length; ++i) {
            if (GameStateHelper.itemArray()[i] > 0 && ComparisonUtil.normalize(Board.idOf(event)) == GameStateHelper.itemArray()[i]) {
                return true;
            }
        }
        return false;
    }

    public static void luu() {
        // A decoded line is printed to the stream before the record is built.
        PrintStream stream = GuardedAccessors2.printStream();
        short[] data = encodedData();
        int key = toInt(ChainHelper.xorKey());
        ChainHelper.print(stream, decodeResource(data, 0x1aab14 ^ toInt(Timing.maskKey()), 0x1aab22 ^ toInt(GraphicsUtil.xorKey()), 0x1aacab ^ key));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            // Count of used slots, then each used item id.
            int count = 0;
            for (int i = 0; i < GameStateHelper.itemArray().length; ++i) {
                if (GameStateHelper.itemArray()[i] >= 0) {
                    count++;
                }
            }
            // The count goes first so a reader knows how many shorts follow. For slots {5,-1,0,7}
            // it writes 3, then 5, 0 and 7, because this check keeps zero while other methods test
            // for positive ids.
            ResourceLookup.writeInt(out, count);
            for (int i = 0; i < GameStateHelper.itemArray().length; ++i) {
                if (GameStateHelper.itemArray()[i] >= 0) {
                    GraphicsUtil.writeShort(out, GameStateHelper.itemArray()[i]);
                }
            }
            // Both streams are closed before Board.bytesOf reads the finished buffer.
            FieldAccessors.close(out);
            MainCanvas.close(bytes);
            short[] data2 = encodedData();
            int key2 = toInt(FieldAccessors.maskKey());
            // The bytes are stored under a name decoded from the same table.
            GuardedAccessors.saveRecord(decodeGame(data2, 0x1aab30 ^ toInt(StateUtil.xorKey()), 0x1aaec6 ^ toInt(ResourceLookup.xorKey()), 0x1aa465 ^ key2), Board.bytesOf(bytes));
        } catch (Exception e) {
            // Any failure is only printed, so no record is saved and the caller is not told.
            StringTable.printError(e);
        }
    }

    /**
     * Moves each positive id into the first -1 slot at or before it, in one pass. For {-1,4,-1,9},
     * 4 moves to slot 0 and then 9 to slot 1, giving {4,9,-1,-1}. Slots holding 0 or a negative
     * other than -1 are never moved or filled.
     */
    public static void sapxep() {
        for (int i = 0; i < GameStateHelper.itemArray().length; ++i) {
            if (GameStateHelper.itemArray()[i] > 0) {
                for (int j = 0; j <= i; ++j) {
                    if (GameStateHelper.itemArray()[j] == -1) {
                        GameStateHelper.itemArray()[j] = (short) GameStateHelper.itemArray()[i];
                        GameStateHelper.itemArray()[i] = (short) (-1);
                        break;
                    }
                }
            }
        }
    }

    public static void themitem(short id) {
        int i;
        // An id that is already present returns at once, so the list never gets a duplicate from
        // this method.
        for (i = 0; i < GameStateHelper.itemArray().length; ++i) {
            if (GameStateHelper.itemArray()[i] == id) {
                return;
            }
        }
        i = -1;
        // Takes the first negative slot, not only -1, as the free one.
        for (int j = 0; j < GameStateHelper.itemArray().length; ++j) {
            if (GameStateHelper.itemArray()[j] < 0) {
                i = j;
                break;
            }
        }
        // No free slot: grow the list by ten empty slots.
        if (i == -1) {
            // The id goes into the first new slot at the old length; a full list of 30 grows to 40
            // and the id lands at index 30.
            i = GameStateHelper.itemArray().length;
            short[] k1 = new short[GameStateHelper.itemArray().length + 10];
            MainCanvas.copyArray(k1, 0, GameStateHelper.itemArray(), 0, GameStateHelper.itemArray().length);
            // The ten new slots are set to -1 so they count as empty.
            for (int j = GameStateHelper.itemArray().length; j < k1.length; ++j) {
                k1[j] = (short) (-1);
            }
            itembo = k1;
        }
        GameStateHelper.itemArray()[i] = id;
    }

    public static void xoaitem(short id) {
        // Every slot equal to id is emptied, which leaves -1 gaps that sapxep can close.
        for (int i = 0; i < GameStateHelper.itemArray().length; ++i) {
            if (GameStateHelper.itemArray()[i] == id) {
                GameStateHelper.itemArray()[i] = (short) (-1);
            }
        }
    }

    public static ItemBox newInstance() {
        return new ItemBox();
    }

    /**
     * Each decode helper sends the data to a different decoder and returns null when its own
     * enable check fails; the checks differ in sign, so this one runs only when
     * GraphicsUtil.isEnabled() is negative.
     */
    public static String decodeResource(Object data, int k1, int k2, int k3) {
        if (GraphicsUtil.isEnabled() < 0) {
            return ResourceLookup.decode((short[]) data, k1, k2, k3);
        }
        return null;
    }

    public static String decodeTime(Object data, int k1, int k2, int k3) {
        // Runs only when TimeSource.isEnabled() is positive.
        if (TimeSource.isEnabled() > 0) {
            return TimeSource.decode((short[]) data, k1, k2, k3);
        }
        return null;
    }

    public static String decodeLib(Object data, int k1, int k2, int k3) {
        // Runs only when Board.isEnabled() is zero or less.
        if (Board.isEnabled() <= 0) {
            return GuardedAccessors2.decode((short[]) data, k1, k2, k3);
        }
        return null;
    }

    public static String decodeGame(Object data, int k1, int k2, int k3) {
        // Runs only when ChainHelper.isEnabled() is zero or less.
        if (ChainHelper.isEnabled() <= 0) {
            return GuardedAccessors.decode((short[]) data, k1, k2, k3);
        }
        return null;
    }

    public static String decodeMain(Object data, int k1, int k2, int k3) {
        // Runs only when CheckUtil.isEnabled() is zero or more.
        if (CheckUtil.isEnabled() >= 0) {
            return MainCanvas.decode((short[]) data, k1, k2, k3);
        }
        return null;
    }

    public static String decodeBoard(Object data, int k1, int k2, int k3) {
        // Runs only when Strings.isEnabled() is zero or less.
        if (Strings.isEnabled() <= 0) {
            return BoardLayout.decode((short[]) data, k1, k2, k3);
        }
        return null;
    }

    @Override
    public void handleMessage(int actionCode, Object undoTxt) {
        // Codes outside 1 to 6 are ignored.
        switch (actionCode) {
            case 1: {
                // Builds a list with one command that carries code 2 and sends it to
                // BoardLayout.current().
                SyncVector data3 = new SyncVector();
                short[] data = encodedData();
                int key = toInt(StringTable.saltKey());
                MenuSupport.addCommand(data3, GuardedAccessors2.command(decodeMain(data, 0x1aab78 ^ toInt(StateUtil.maskKey()), 0x1aa7bb ^ toInt(GameStateHelper.xorKey()), 0x1aafb2 ^ key), 2));
                GuardedAccessors2.send(BoardLayout.current(), data3);
                break;
            }
            case 2:
                CellTable.update(MainCanvas.currentState());
                break;
            case 3:
                // Indexes with no bounds check; refreshChoice gives code 3 only when this index is
                // in range and its slot holds a positive id.
                MainCanvas.select(GameStateHelper.itemArray()[AlertHelper.index()]);
                break;
            case 4:
                Timing.step();
                break;
            case 5:
                // Passes the normalized id of the picked entry that refreshChoice found non-null
                // for code 5.
                Timing.apply(ComparisonUtil.normalize(Board.idOf(GraphicsUtil.pick(MenuSupport.currentItems())[AlertHelper.index()])));
                break;
            case 6:
                ChainHelper.post(ConfigValues.current());
                break;
        }
    }

    public void refreshChoice() {
        // Nothing changes unless MainCanvas.isReady(), and any mode other than 0 or 1 leaves
        // actionCommand as it was.
        if (MainCanvas.isReady()) {
            if (StateUtil.mode() == 0) {
                // The range checks come first so the short-circuit test never reads past the list.
                if (AlertHelper.index() >= 0
                        && AlertHelper.index() < GameStateHelper.itemArray().length
                        && GameStateHelper.itemArray()[AlertHelper.index()] > 0) {
                    short[] data = encodedData();
                    int key = toInt(ComparisonUtil.maskKey());
                    // A positive id is selected, so the command carries code 3.
                    actionCommand = GuardedAccessors2.command(decodeResource(data, 0x1ac98a ^ toInt(ResourceLookup.maskKey()), 0x1abde5 ^ toInt(KeySource.maskKey()), 0x1acc39 ^ key), 3);
                } else {
                    short[] data = encodedData();
                    int key = toInt(Strings.xorKey());
                    // The index is out of range or its slot is empty, so the command carries code
                    // 4.
                    actionCommand = GuardedAccessors2.command(decodeTime(data, 0x1ab2da ^ toInt(GuardedAccessors.maskKey()), 0x1aab98 ^ toInt(GameStateHelper.maskKey()), 0x1aae4a ^ key), 4);
                }
            } else if (StateUtil.mode() == 1) {
                // In mode 1, a non-null picked entry in range gives code 5, otherwise code 6.
                if (AlertHelper.index() >= 0
                        && AlertHelper.index() < GraphicsUtil.pick(MenuSupport.currentItems()).length
                        && GraphicsUtil.pick(MenuSupport.currentItems())[AlertHelper.index()] != null) {
                    short[] data = encodedData();
                    int key = toInt(ChainHelper.maskKey());
                    actionCommand = GuardedAccessors2.command(decodeBoard(data, 0x1aa7f6 ^ toInt(ChainHelper.saltKey()), 0x1ac8ee ^ toInt(CellTable.xorKey()), 0x1aab81 ^ key), 5);
                } else {
                    short[] data = encodedData();
                    int key = toInt(Board.xorKey());
                    actionCommand = GuardedAccessors2.command(decodeMain(data, 0x1ac558 ^ toInt(BoardLayout.maskKey()), 0x1ac581 ^ toInt(ConfigValues.xorKey()), 0x1aabe6 ^ key), 6);
                }
            }
        }
    }
}
