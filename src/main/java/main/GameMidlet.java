/*
 * Serves as the MIDlet entry point, and its constructor does all startup. It publishes itself as
 * instance, reads the title and status from resource text, prints a log line, loads resources,
 * shows the game canvas, starts a thread for the canvas when PlatformState is not running, and
 * shows a message. Every string comes from one shared short array: a decodeWith* helper turns it
 * into a string using three ints, each built by XOR of a constant with toInt of a seed. cinitclone
 * fills the static fields and clears resets them; the lifecycle callbacks do nothing.
 */
package main;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;

import app.main.ResourceLookup;
import game.main.DisplayState;
import game.main.TextKeys;

import app.ui.ComparisonUtil;
import app.PlatformState;
import app.StringKeys;
import app.main2.ConfigValues;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Displayable;

import lib.Display;
import lib.MIDlet;
import lib.NameTable;
import lib.Strings;
import lib.StringTable;
import lib.SystemBridge;
import lib.TextUtil;

import unnamed.FrameTimer;
import unnamed.Ticker;
import unnamed.GameCanvas;
import unnamed.GameStateHelper;

public class GameMidlet extends MIDlet {
    /**
     * cinitclone sets this to {0, 1, 2, 3, 4, 5, 0}, so each slot holds its own index except the
     * last.
     */
    public static int[] counters;
    public static byte mode;
    public static int code;
    public static String label;
    public static byte status;
    public static GameMidlet instance;
    public static byte enabled;

    public static String title;
    /**
     * cinitclone fills names, ids, flags and counters with seven slots each.
     */
    public static String[] names;
    public static int[] ids;
    public static byte[] flags;

    // Encoded strings, decoded through the decodeWith* helpers below.
    private static final short[] encodedData = new short[]{714, 716, 718, 709, 735, 645, 735, 723, 735, 2528, 2530, 2559, 2534, 2553, 2548, 2549, 2530, 2494, 2532, 2536, 2532, 494, 488, 490, 481, 507, 405, 399, 1711, 1699, 1747, 1745, 1740, 1749, 1738, 1735, 1734, 1745, 1721, 1699, 1271, 1231, 1230, 1101, 1225, 1159, 1221, 6660, 1225, 1159, 1462, 1303, 6724, 1220, 1159, 1220, 1231, 1230, 1222, 1159, 1236, 6684, 1159, 1221, 6776, 1230, 1159, 1264, 1222, 1239, 1257, 1253, 1260, 1161, 1271, 1269, 1256, 1163, 1159, 1260, 1101, 1225, 1231, 1159, 1278, 1224, 1234, 1235, 1234, 1221, 1218, 1181, 1159, 1260, 1230, 1101, 1225, 1159, 1268, 1235, 1222, 1237, 998, 990, 991, 860, 984, 918, 980, 7445, 984, 918, 679, 518, 7509, 981, 918, 981, 990, 991, 983, 918, 965, 7437, 918, 980, 7529, 991, 918, 993, 983, 966, 1016, 1012, 1021, 920, 998, 996, 1017, 922, 918, 1021, 860, 984, 990, 918, 1007, 985, 963, 962, 963, 980, 979, 908, 918, 1021, 991, 860, 984, 918, 997, 962, 983, 964, 1681, 317, 316, 302, 325, 336};

    static {
        // Runs once when the class loads, so the seed and chain are set before the constructor's
        // decode calls.
        Strings.setSeed(36);
        ChainHelper.initChain();
    }

    public GameMidlet() {
        // Hands the FrameTimer counter array to the ComparisonUtil instance before the rest of
        // startup.
        ComparisonUtil.getInstance().counters = FrameTimer.getCounters();
        // Set early so that code called later in the constructor can reach the running MIDlet
        // through the static field.
        instance = this;

        short[] data7 = getEncodedData();
        int xKey = toInt(TextKeys.titleKeySeed());
        // The decoded string is used as a resource name and not as the title itself: toString
        // reads that resource, so title becomes the file's text, an empty string if reading fails,
        // or null when the resource gate is closed.
        title = toString(decodeWithText(data7, 0x1ab6c0 ^ toInt(BoardLayout.titleOffsetSeed()),
                0xdc4d ^ toInt(ConfigValues.titleLengthSeed()), 0x1aac29 ^ xKey));

        short[] data8 = getEncodedData();
        xKey = toInt(Timing.statusKeySeed());
        // Reads a resource in the same way and lets ConfigValues.getStatus turn its text into the
        // status byte.
        status = ConfigValues.getStatus(toString(decodeWithStrings(data8,
                0x1ac167 ^ toInt(GameStateHelper.statusOffsetSeed()),
                0x1ac900 ^ toInt(Timing.statusLengthSeed()), 0x1ac0d4 ^ xKey)));
        PrintStream ps = SystemBridge.getStream();
        short[] data1 = getEncodedData();
        xKey = toInt(ComparisonUtil.prefixKeySeed());
        // The log line is put together as the decoded prefix, then the ResourceLookup suffix, then
        // a decoded separator, then the config log value, and is printed to the SystemBridge
        // stream.
        String plainText = decodeWithUi(data1, 0x1abe56 ^ toInt(BoardLayout.prefixOffsetSeed()),
                0x1ab685 ^ toInt(ComparisonUtil.prefixLengthSeed()), 0x1ab2f2 ^ xKey);
        StringBuffer sb = new StringBuffer(plainText);
        StringBuffer sb2 = TextUtil.append(sb, ResourceLookup.getSuffix());
        short[] data2 = getEncodedData();
        xKey = toInt(ConfigValues.separatorKeySeed());
        String encodedText = decodeWithGuarded(data2, 0x1aaedf ^ toInt(AlertHelper.separatorOffsetSeed()),
                0x1ab32c ^ toInt(Strings.separatorLengthSeed()), 0x1abce6 ^ xKey);
        StringBuffer sb3 = TextUtil.append(sb2, encodedText);
        StringBuffer sb4 = FrameTimer.appendValue(sb3, ConfigValues.getLogValue());
        String logLine = BoardLayout.getText(sb4);
        ChainHelper.println(ps, logLine);

        // Resources are loaded and initialized before the menu screen, the game screen and the
        // canvas are built below.
        ResourceLookup.load();
        ResourceLookup.init();
        Ticker.ticks = 0;
        GameScreen.menuScreen = new Ticker();
        GameScreen screen = Timing.getScreen();
        // Attaches the screen to the canvas before the canvas is shown, so the first display
        // already has a screen.
        TimeSource.getGameCanvas().screen = screen;
        GameCanvas canvas = TimeSource.getGameCanvas();
        setCurrentDisplay(StringTable.getDisplay(this), canvas);
        GameCanvas object = TimeSource.getGameCanvas();
        if (!(PlatformState.isRunning())) {
            // Passing the canvas to Thread requires GameCanvas to be Runnable; the thread is
            // started only when PlatformState.isRunning() is false.
            Thread thread2 = new Thread(object);
            SystemBridge.startThread(thread2);
        }
        short[] data3 = getEncodedData();
        xKey = toInt(AlertHelper.messageKeySeed());
        // The startup message is shown last, after the canvas is current.
        String message = decodeWithTiming(data3, 0x1ab329 ^ toInt(StringTable.messageOffsetSeed()),
                0x1ac5bd ^ toInt(TextUtil.messageLengthSeed()), 0x1ab2a0 ^ xKey);
        AlertHelper.showMessage(message);
    }

    public static void openUrl(String url) {
        // A non-empty URL that opens without error returns early. An empty URL, or one that throws
        // ConnectionNotFoundException (which is logged), falls through to the decoded error
        // message. Other exceptions are not caught here.
        if (!AlertHelper.isEmptyUrl(url, Board.getEmptyString())) {
            try {
                AlertHelper.connect(PlatformState.getConnection(), url);
                Board.open(PlatformState.getConnection());
                return;
            }
            catch (ConnectionNotFoundException e3) {
                StringTable.logError(e3);
            }
        }
        short[] data2 = getEncodedData();
        int xKey = toInt(CellTable.errorKeySeed());
        String message = decodeWithUi(data2, 0x1abe6c ^ toInt(GameStateHelper.errorOffsetSeed()),
                0x1aa821 ^ toInt(StringKeys.errorLengthSeed()), 0x1ac63e ^ xKey);
        AlertHelper.showMessage(message);
    }

    /**
     * Builds a path from a decoded prefix plus the name, reads the entire resource into a byte
     * array sized by ResourceLookup.readLength, and converts the bytes using a decoded encoding
     * name.
     */
    private static String readResourceText(String resourceName) {
        String string;
        short[] data2 = getEncodedData();
        int xKey = toInt(GuardedAccessors.pathKeySeed());
        String plainText = decodeWithLib(data2, 0x1ac2f9 ^ toInt(BoardLayout.pathOffsetSeed()),
                0x1aaac0 ^ toInt(CellTable.pathLengthSeed()), 0x1ac758 ^ xKey);
        StringBuffer sb = new StringBuffer(plainText);
        StringBuffer sb2 = TextUtil.append(sb, resourceName);
        InputStream stream = TextUtil.openResource(BoardLayout.getText(sb2));
        try {
            byte[] data = new byte[ResourceLookup.readLength(stream)];
            TimeSource.readFully(stream, data);
            short[] data1 = getEncodedData();
            xKey = toInt(FrameTimer.encodingKeySeed());
            String encodingName = decodeWithGameState(data1, 0x1aba1b ^ toInt(AlertHelper.encodingOffsetSeed()),
                    0x1ab35e ^ toInt(ChainHelper.encodingLengthSeed()), 0xdd60 ^ xKey);
            string = new String(data, encodingName);
            return string;
        }
        catch (Exception e3) {
            return Board.getEmptyString();
        }
        finally {
            // Closing happens on every path; an IOException while closing is ignored so that it
            // cannot replace the return value.
            try {
                if (stream != null) {
                    stream.close();
                }
            }
            catch (IOException e4) {
            }
        }
    }

    public static void cinitclone() {
        // Each of the seven entries comes from a separate NameTable.getName() or
        // StringTable.getId() call, filled in array order.
        names = new String[]{NameTable.getName(), NameTable.getName(), NameTable.getName(), NameTable.getName(), NameTable.getName(), NameTable.getName(), NameTable.getName()};
        ids = new int[]{StringTable.getId(), StringTable.getId(), StringTable.getId(), StringTable.getId(), StringTable.getId(), StringTable.getId(), StringTable.getId()};
        flags = new byte[7];
        // Only slot 3 of flags is set to 1; the others stay 0.
        flags[3] = (byte)1;
        counters = new int[7];
        counters[1] = 1;
        counters[2] = 2;
        counters[3] = 3;
        counters[4] = 4;
        counters[5] = 5;
        mode = (byte)1;
        code = StringTable.getId();
        label = Board.getEmptyString();
        // This overwrites the status set by the constructor. title and instance are not touched
        // here.
        status = (byte)0;
        enabled = (byte)0;
    }

    public static void clears() {
        // Resets every static field, including title and instance, which cinitclone does not set.
        names = null;
        ids = null;
        flags = null;
        counters = null;
        mode = (byte)0;
        code = 0;
        label = null;
        status = (byte)0;
        title = null;
        instance = null;
        enabled = (byte)0;
    }

    @Override
    protected void startApp() {
    }

    @Override
    protected void pauseApp() {
    }

    @Override
    protected void destroyApp(boolean unconditional) {
    }

    public static void setCurrentDisplay(Object paramDisplay, Object paramDisplayable) {
        // The canvas is made current only when DisplayState.getDisplayState() is zero or more.
        if (DisplayState.getDisplayState() >= 0) {
            ((Display)paramDisplay).setCurrent((Displayable)paramDisplayable);
        }
    }

    /**
     * Each decodeWith* helper passes its three ints unchanged, in the same order, to a different
     * decoder class and returns null when its own state gate is closed. Here the gate is
     * GuardedAccessors.getThreadState() being positive.
     */
    public static String decodeWithLib(Object paramShortArray, int paramInt1, int paramInt2, int paramInt3) {
        if (GuardedAccessors.getThreadState() > 0) {
            return null;
        }
        return StringKeys.decode((short[])paramShortArray, paramInt1, paramInt2, paramInt3);
    }

    public static String decodeWithGameState(Object paramShortArray, int paramInt1, int paramInt2, int paramInt3) {
        if (GameStateHelper.getCanvasState() > 0) {
            return GuardedAccessors.decode((short[])paramShortArray, paramInt1, paramInt2, paramInt3);
        }
        return null;
    }

    public static short[] getEncodedData() {
        // Hands out the shared array itself, not a copy, and null when NameTable.getDataState() is
        // zero or more.
        if (NameTable.getDataState() < 0) {
            return encodedData;
        }
        return null;
    }

    public static int toInt(Object value) {
        // Returns 0 when StringTable.getTableState() is zero or more; the XOR arguments then equal
        // their constants, so 0x1ab6c0 ^ 0 stays 0x1ab6c0.
        if (StringTable.getTableState() >= 0) {
            return 0;
        }
        return StringKeys.toInt(value);
    }

    public static String decodeWithGuarded(Object data, int key1, int key2, int key3) {
        if (TextKeys.getGuardState() > 0) {
            return null;
        }
        return FrameTimer.decode((short[]) data, key1, key2, key3);
    }
    public static String decodeWithStrings(final Object o, final int n, final int n2, final int n3) {
        // decodeWithStrings and decodeWithTiming share the same gate:
        // PlatformState.getDecodeState() must be positive.
        if (PlatformState.getDecodeState() <= 0) {
            return null;
        }
        return Strings.decode((short[])o, n, n2, n3);
    }
    public static String decodeWithUi(final Object o, final int n, final int n2, final int n3) {
        if (ConfigValues.getFlag() > 0) {
            return null;
        }
        return GameStateHelper.decode((short[])o, n, n2, n3);
    }

    public static String decodeWithTiming(final Object o, final int n, final int n2, final int n3) {
        if (PlatformState.getDecodeState() <= 0) {
            return null;
        }
        return Timing.decode((short[])o, n, n2, n3);
    }

    public static String decodeWithText(final Object o, final int n, final int n2, final int n3) {
        // Unlike the other helpers, this one returns null only when AlertHelper.getPressState() is
        // negative.
        if (AlertHelper.getPressState() < 0) {
            return null;
        }
        return TextUtil.decode((short[])o, n, n2, n3);
    }

    /**
     * A static overload that treats its argument as a resource name and returns the resource's
     * text, not the object's own string form; it returns null when TextUtil.getResourceState() is
     * positive.
     */
    public static String toString(Object resourceName) {
        if (TextUtil.getResourceState() > 0) {
            return null;
        }
        return readResourceText((String) resourceName);
    }
}
