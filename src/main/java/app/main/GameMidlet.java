/*
 * Serves as the MIDlet entry point, with all startup work done in the constructor and empty
 * lifecycle callbacks. The constructor records itself in INSTANCE, then reads two text resources
 * whose names come from the shared ENCODED_DATA table. It prints a composed line to a system
 * stream, prepares config and timing, installs a fresh TickTask and shows the game screen. Text
 * comes from decode helpers that take the table plus three int keys and return null when their
 * guard check fails. cinitclone and clears set and reset the shared static fields.
 */
package app.main;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.TextDecoderThree;
import game.CellTable;
import game.TickTask;
import game.main.GameCanvas;

import app.ui.ComparisonUtil;
import ui.UiState;
import ui.ValueUtil;
import app.main2.ConfigValues;

import java.io.InputStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Displayable;

import lib.Display;
import lib.MIDlet;
import lib.ElementAccess;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.SystemAccess;

import main.MainSetup;
import main.TimeSource;

import unnamed.PositionUtil;
import unnamed.StateFlags;
import unnamed.TileAccess;

public class GameMidlet extends MIDlet {
    public static String[] text;
    public static int[] intTabel;
    public static byte[] byteTable;
    public static int[] welfare;
    public static byte activeFlag;
    public static int numberValue;
    public static String stringValue;
    public static byte resourceMode;
    public static String resourceText;
    public static GameMidlet INSTANCE;
    public static byte extraFlag;
    // Encoded string table
    private static final short[] ENCODED_DATA = new short[]{1869, 1867, 1865, 1858, 1880, 1794, 1880, 1876, 1880, 2056, 2058, 2071, 2062, 2065, 2076, 2077, 2058, 2134, 2060, 2048, 2060, 1071, 1065, 1067, 1056, 1082, 1108, 1102, 1307, 1303, 1383, 1381, 1400, 1377, 1406, 1395, 1394, 1381, 1293, 1303, 517, 573, 572, 703, 571, 629, 567, 7414, 571, 629, 836, 997, 7350, 566, 629, 566, 573, 572, 564, 629, 550, 7406, 629, 567, 7306, 572, 629, 514, 564, 549, 539, 535, 542, 635, 517, 519, 538, 633, 629, 542, 703, 571, 573, 629, 524, 570, 544, 545, 544, 567, 560, 623, 629, 542, 572, 703, 571, 629, 518, 545, 564, 551, 628, 588, 589, 718, 586, 516, 582, 7303, 586, 516, 821, 916, 7367, 583, 516, 583, 588, 589, 581, 516, 599, 7327, 516, 582, 7419, 589, 516, 627, 581, 596, 618, 614, 623, 522, 628, 630, 619, 520, 516, 623, 718, 586, 588, 516, 637, 587, 593, 592, 593, 582, 577, 542, 516, 623, 589, 718, 586, 516, 631, 592, 581, 598, 775, 1166, 1167, 1181, 1270, 1251};

    /**
     * Whenever BoardLayout.getState() is negative this returns 0, so each key built as constant
     * XOR toInt(...) then equals its constant.
     */
    public static int toInt(Object i) {
        return BoardLayout.getState() >= 0 ? ValueUtil.toInt(i) : 0;
    }

    static {
        // Runs once on class load, before any constructor.
        MainSetup.setup(36);
        PositionUtil.setup();
    }

    public GameMidlet() {
        // The index table is assigned before INSTANCE, so the CellTable singleton has it before
        // any later step here reads shared state.
        CellTable.getInstance().indexTable = SystemAccess.getValue();
        INSTANCE = this;
        // Each key is a constant XORed with toInt of an accessor result, so a 0 from toInt leaves
        // the constant unchanged.
        String resourceName = decodeStringD(getEncodedData(), 0x1aa702 ^ toInt(TimeSource.getSeed()), 0x1ab70b ^ toInt(TileAccess.getKey()), 0x1ab470 ^ toInt(MainSetup.getCount()));
        // Stays null if decodeResource's guard fails, and becomes Board.getEmpty() if reading
        // throws.
        resourceText = decodeResource(resourceName);
        String modeResourceName = decodeString(getEncodedData(), 0xdcb6 ^ toInt(CellTable.getOffset()), 0x1aaf12 ^ toInt(ConfigValues.getOffset()), 0x1ac131 ^ toInt(GraphicsUtil.getSize()));
        resourceMode = ConfigValues.decodeMode(decodeResource(modeResourceName));
        // The line is built as decoded prefix, DisplayState suffix and a second decoded part, then
        // passed with ResourceLookup's default through TileAccess.getValueAt and wrap before
        // printing.
        ChainHelper.println(SystemAccess.getStream(), BoardLayout.wrap(TileAccess.getValueAt(ElementAccess.append(ElementAccess.append(new StringBuffer(decodeString(getEncodedData(), 0x1ac5f6 ^ toInt(ValueUtil.getBase()), 0x1aa7f9 ^ toInt(ChainHelper.getBase()), 0x1aa34a ^ toInt(PositionUtil.getLength()))), DisplayState.getSuffix()), decodeString(getEncodedData(), 0x1abd96 ^ toInt(Strings.getBase()), 0x1ac901 ^ toInt(TileAccess.getBase()), 0xded6 ^ toInt(ConfigValues.getTotal()))), ResourceLookup.getDefault())));
        ConfigValues.init();
        TimeSource.prepare();
        // The tick counter is zeroed before the new TickTask is installed, so it starts from 0.
        TickTask.tickCount = 0;
        GameCanvas.stateManager = new TickTask();
        // The input canvas is attached before the screen is shown, so the first display already
        // has it.
        GraphicsUtil.getGameScreen().input = SystemAccess.createCanvas();
        showScreen(StringTable.getDisplay(this), GraphicsUtil.getGameScreen());
        // The screen's thread starts only when the cell table reports it is not loaded.
        if (!CellTable.isLoaded()) {
            SystemAccess.startThread(new Thread(GraphicsUtil.getGameScreen()));
        }

        Board.showMessage(decodeString(getEncodedData(), 0x1aaef7 ^ toInt(TimeSource.getVersion()), 0x1aaf41 ^ toInt(ComparisonUtil.getTitle()), 0x1aa9d5 ^ toInt(StringTable.getTitle())));
    }

    /**
     * On success the request is followed by Board.exit and an early return. An empty url or a
     * ConnectionNotFoundException instead ends with the decoded message.
     */
    public static void openUrl(String url) {
        if (!AlertHelper.isEmpty(url, Board.getEmpty())) {
            try {
                AlertHelper.platformRequest(ConfigValues.getUrl(), url);
                Board.exit(ConfigValues.getUrl());
                return;
            } catch (ConnectionNotFoundException e) {
                StringTable.printError(e);
            }
        }

        Board.showMessage(decodeStringC(getEncodedData(), 0x1ab6bb ^ toInt(GraphicsUtil.getKey()), 0xdc5a ^ toInt(UiState.getKey()), 0x1ac7c6 ^ toInt(ResourceLookup.getMessageId())));
    }

    // Writes one log line.
    public static void log(String line) {
        System.out.println(line);
    }

    /**
     * The path is a decoded prefix with resName appended, and the charset name is decoded too. Any
     * exception gives Board.getEmpty(), and the stream is closed in finally with close errors
     * ignored.
     */
    private static String readResource(String resName) {
        InputStream is = GraphicsUtil.openStream(BoardLayout.wrap(ElementAccess.append(new StringBuffer(decodeStringA(getEncodedData(), 0x1aab04 ^ toInt(Board.getBase()), 0x1abe26 ^ toInt(ResourceLookup.getBase()), 0x1ac644 ^ toInt(Timing.getName()))), resName)));
        try {
            // A negative length throws NegativeArraySizeException here, which the catch turns into
            // the empty result.
            byte[] data = new byte[ResourceLookup.readLength(is)];
            TimeSource.readFully(is, data);
            return new String(data, decodeStringB(getEncodedData(), 0x1ab6c2 ^ toInt(Timing.getOffset()), 0xdc81 ^ toInt(StateFlags.getOffset()), 0x1ab6bd ^ toInt(ChainHelper.getOffset())));
        } catch (Exception e) {
            return Board.getEmpty();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Rebuilds all seven-entry arrays and scalar defaults. It does not set resourceText or
     * INSTANCE, so those keep whatever clears or the constructor left.
     */
    public static void cinitclone() {
        text = new String[]{StateQueries.getText(), StateQueries.getText(), StateQueries.getText(), StateQueries.getText(), StateQueries.getText(), StateQueries.getText(), StateQueries.getText()};
        intTabel = new int[]{ComparisonUtil.getZero(), ComparisonUtil.getZero(), ComparisonUtil.getZero(), ComparisonUtil.getZero(), ComparisonUtil.getZero(), ComparisonUtil.getZero(), ComparisonUtil.getZero()};
        byteTable = new byte[]{0, 0, 0, 1, 0, 0, 0};
        welfare = new int[]{0, 1, 2, 3, 4, 5, 0};
        activeFlag = 1;
        numberValue = ComparisonUtil.getZero();
        stringValue = Board.getEmpty();
        resourceMode = 0;
        extraFlag = 0;
    }

    /**
     * After this the arrays are null, so cinitclone must run before any code indexes them again.
     */
    public static void clears() {
        text = null;
        intTabel = null;
        byteTable = null;
        welfare = null;
        activeFlag = 0;
        numberValue = 0;
        stringValue = null;
        resourceMode = 0;
        resourceText = null;
        INSTANCE = null;
        extraFlag = 0;
    }

    /**
     * The decode helpers differ only in their guard and decoder. This one decodes only when
     * GraphicsUtil.getMode() is negative, and otherwise returns null.
     */
    public static String decodeString(Object val, int key1, int key2, int key3) {
        return GraphicsUtil.getMode() < 0 ? MainSetup.decodeChars((short[]) val, key1, key2, key3) : null;
    }

    /**
     * Decodes when Board.getMode() is zero or negative.
     */
    public static String decodeStringA(Object val, int key1, int key2, int key3) {
        return Board.getMode() <= 0 ? ComparisonUtil.decodeChars((short[]) val, key1, key2, key3) : null;
    }

    /**
     * Decodes when UiState.getMode() is zero or positive.
     */
    public static String decodeStringB(Object val, int key1, int key2, int key3) {
        return UiState.getMode() >= 0 ? Timing.decodeChars((short[]) val, key1, key2, key3) : null;
    }

    public static String decodeResource(Object val) {
        return StateFlags.getState() >= 0 ? readResource((String) val) : null;
    }

    /**
     * Needs a strictly positive StateFlags state, unlike decodeResource, which accepts zero.
     */
    public static String decodeStringC(Object val, int key1, int key2, int key3) {
        return StateFlags.getState() > 0 ? TextDecoderThree.decodeChars((short[]) val, key1, key2, key3) : null;
    }

    /**
     * Both arguments are cast, so a wrong type throws ClassCastException. Nothing changes unless
     * DisplayState.getState() is positive.
     */
    public static void showScreen(Object display, Object disp) {
        if (DisplayState.getState() > 0) {
            ((Display) display).setCurrent((Displayable) disp);
        }

    }

    public static String decodeStringD(Object val, int key1, int key2, int key3) {
        return Board.getMode() < 0 ? PositionUtil.decodeChars((short[]) val, key1, key2, key3) : null;
    }

    /**
     * A positive flag yields null, which the decoders then receive as their table.
     */
    public static short[] getEncodedData() {
        return ValueUtil.getFlag() > 0 ? null : ENCODED_DATA;
    }

    /**
     * Lifecycle callbacks are empty, so pause and destroy release nothing.
     */
    @Override
    protected void destroyApp(boolean unconditional) {
    }

    @Override
    protected void pauseApp() {
    }

    @Override
    protected void startApp() {
    }
}
