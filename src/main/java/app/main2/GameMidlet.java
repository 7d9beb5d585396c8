/*
 * Sets up and runs the game at startup and holds its shared static state. The constructor loads
 * player data and registers the instance. It then decodes several strings from the shared
 * encodedData table, reads one resource into message and parses another into state, and prints a
 * header line. Next it starts config and watchdog support, shows the canvas holder on the display,
 * and starts its thread unless Board reports running. Each decodeX helper forwards to its own
 * decoder only when a guard() test passes and returns null otherwise; getShorts, decodeInt,
 * decodeResource and showDisplay are gated the same way.
 */
package app.main2;

import CyroRia.ChainHelper;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.TextDecoderThree;
import game.CellTable;

import app.main.ResourceLookup;
import game.main.CameraControl;
import app.main.ConfigLookup;

import ui.PlayerInfo;
import ui.CanvasHolder;
import app.ui.Watchdog;
import ui.GameCanvas;
import ui.World;

import lib.Display;
import lib.MIDlet;
import lib.Registry;
import lib.GraphicsUtil;
import lib.Keys;
import lib.StringTable;
import lib.SystemCalls;

import main.TimeSource;
import main.Loader;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.GuardedAccessors;
import unnamed.ResourceStreams;

import java.io.InputStream;
import java.io.PrintStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Displayable;

public class GameMidlet extends MIDlet {

	/**
	 * Set by the constructor and set back to null by clears.
	 */
	public static GameMidlet instance;
	/**
	 * tags, ids, flags and indexes are seven-element arrays that cinitclone fills together and
	 * clears nulls together.
	 */
	public static String[] tags;
	public static int[] ids;
	public static byte[] flags;
	public static int[] indexes;
	public static byte mode;
	public static int count;
	public static String label;
	public static byte state;
	/**
	 * Text of the resource whose name is decoded at the start of the constructor; null again after
	 * clears.
	 */
	public static String message;

	public static byte level;
	
	public GameMidlet() {
		PlayerInfo.getInstance().data = BoardLayout.loadData();
		instance = this;
		// Each decode call takes start, length and key as a constant XORed with decodeInt of a
		// seed, so when decodeInt yields 0 the constant itself is used, e.g. start 0x1aa7dd.
		short[] messageData = getShorts();
		int messageKey = decodeInt(CellTable.seed());
		message = decodeResource(decodeB(messageData, 0x1aa7dd ^ decodeInt(TimeSource.seed()),
				0x1aab8b ^ decodeInt(Board.seed()), 0x1abf34 ^ messageKey));
		short[] stateData = getShorts();
		int stateKey = decodeInt(CanvasHolder.seed());
		// The decoded name is read as a resource and its text parsed to a byte, so state depends
		// on that resource's content.
		state = ConfigValues.parseByte(decodeResource(decodeG(stateData,
				0xdc4a ^ decodeInt(AlertHelper.seed()),
				0x1ac208 ^ decodeInt(AlertHelper.altSeed()), 0x1ab8a4 ^ stateKey)));
		PrintStream stream = SystemCalls.getOut();
		short[] headerData = getShorts();
		int headerKey = decodeInt(Loader.seed());
		// The printed line is decoded prefix, then CellTable.getInfo(), then decoded suffix, then
		// GameStateHelper.getDetail(), written to the stream from SystemCalls.getOut().
		StringBuffer buffer = Registry.append(new StringBuffer(decodeC(headerData,
				0x1ac559 ^ decodeInt(ResourceStreams.seed()),
				0x1ac8ed ^ decodeInt(CellTable.altSeed()), 0x1ababa ^ headerKey)), CellTable.getInfo());
		short[] trailerData = getShorts();
		int trailerKey = decodeInt(CanvasHolder.altSeed());
		ChainHelper.println(stream, BoardLayout.asString(ResourceStreams.append(Registry.append(buffer,
				decodeC(trailerData, 0x1abdd8 ^ decodeInt(FieldAccessors.seed()),
				0x1aa78e ^ decodeInt(Loader.altSeed()), 0x1ac6b1 ^ trailerKey)), GameStateHelper.getDetail())));
		ConfigLookup.start();
		GuardedAccessors.init();
		// The counter is reset before the new Watchdog is handed to MainCanvas.
		Watchdog.counter = 0;
	    MainCanvas.watchdog = new Watchdog();
	    
	    MainCanvas canvas = BoardLayout.createCanvas();
	    // The canvas is made the holder's listener before the holder is shown and its thread
	    // started, so it is attached before the first run.
	    CanvasHolder.getInstance().listener = canvas;
	    GameCanvas screen = CanvasHolder.getInstance();
	    showDisplay(StringTable.getDisplay(this), screen);
	    GameCanvas runner = CanvasHolder.getInstance();
		// The runner thread is started only while Board.isRunning() is false.
		if (!Board.isRunning()) {
			SystemCalls.startThread(new Thread(runner));
		}

		short[] startData = getShorts();
		int startKey = decodeInt(GuardedAccessors.seed());
	    // After display and thread setup, a decoded string is passed to ConfigValues.start.
	    ConfigValues.start(decodeA(startData, 0xdc2b ^ decodeInt(World.seed()),
	    		0x1ab296 ^ decodeInt(Keys.seed()), 0x1ac57e ^ startKey));
	}

	/**
	 * Default values: flags marks only slot 3, indexes runs 0 to 5 then repeats 0 in the last
	 * slot, mode is 1, and state and level are 0. message and instance are left as they are.
	 */
	public static void cinitclone() {
		tags   = new String[] { GraphicsUtil.getTag(), GraphicsUtil.getTag(),GraphicsUtil.getTag(), GraphicsUtil.getTag(), GraphicsUtil.getTag(),GraphicsUtil.getTag(), GraphicsUtil.getTag() };
		ids    = new int[] { StringTable.getId(), StringTable.getId(),StringTable.getId(), StringTable.getId(), StringTable.getId(),StringTable.getId(), StringTable.getId() };
		flags  = new byte[] { 0, 0, 0, 1, 0, 0, 0 };
		indexes= new int[] { 0, 1, 2, 3, 4, 5, 0 };
		mode= 1;

		state   = 0;
		count   = StringTable.getId();
		label   = Board.getEmpty();
		level   = 0;
	}

	/**
	 * Resets every static, including instance and message, which cinitclone does not touch.
	 */
	public static void clears() {
		tags = null;
		ids = null;
		flags = null;
		indexes = null;
		mode = (byte) 0;
		count = 0;
		label = null;
		state = (byte) 0;
		message = null;
        instance = null;
		level = (byte) 0;
	}

	/**
	 * The lifecycle callbacks do nothing; all setup happens in the constructor.
	 */
	@Override
	protected void destroyApp(boolean unconditional) { }
	@Override
	protected void pauseApp() { }
	@Override
	protected void startApp() { }

	/**
	 * A url matching Board.getEmpty() skips the request and goes straight to the fallback. A
	 * successful request returns early. A ConnectionNotFoundException is passed to
	 * StringTable.handleError and then falls through to the same fallback.
	 */
	public static void platformRequest(String url) {
		if (!AlertHelper.equalsAny(url, Board.getEmpty())) {
			try {
				AlertHelper.requestUrl(ConfigValues.getConnection(), url);
				Board.goUrl(ConfigValues.getConnection());
				return;
			}
			catch (ConnectionNotFoundException ex) {
                StringTable.handleError(ex);
            }
		}
		short[] failData = getShorts();
		int failKey = decodeInt(World.altSeed());
        // The fallback passes a string decoded by decodeF to ConfigValues.start.
        ConfigValues.start(decodeF(failData, 0x1ab6bb ^ decodeInt(GraphicsUtil.seed()),
        		0x1ac621 ^ decodeInt(ChainHelper.seed()), 0x1aad07 ^ failKey));
	}

    /**
     * decodeA to decodeG share one shape: cast table to short[] and forward start, length and key,
     * or return null when the guard test fails. The tests differ in sign (<0, >0, >=0, <=0), and a
     * null table from getShorts is still forwarded.
     */
    public static String decodeA(Object table, int start, int length, int key) {
        return PlayerInfo.guard()<0 ? TextDecoderThree.decode((short[]) table, start, length, key) : (String) null;
    }

    public static String decodeB(Object table, int start, int length, int key) {
        return CameraControl.guard()>0 ? Loader.decode((short[]) table, start, length, key) : (String) null;
    }

    public static String decodeC(Object table, int start, int length, int key) {
        return StringTable.guard()<0 ? FieldAccessors.decode((short[]) table, start, length, key) : (String) null;
    }

    public static String decodeD(Object table, int start, int length, int key) {
        return ResourceLookup.guard()>=0 ? World.decode((short[]) table, start, length, key) : (String) null;
    }
    
    public static String decodeE(Object table, int start, int length, int key) {
        return CanvasHolder.guard()<=0 ? GuardedAccessors.decode((short[]) table, start, length, key) : (String) null;
    }
    
    public static String decodeF(Object table, int start, int length, int key) {
        return GraphicsUtil.guard()<0 ? ConfigLookup.decode((short[]) table, start, length, key) : (String) null;
    }
    
    public static String decodeG(Object table, int start, int length, int key) {
        return GuardedAccessors.guard()>=0 ? CanvasHolder.decode((short[]) table, start, length, key) : (String) null;
    }

    // String constants are kept encoded in encodedData and decoded on demand
    public static short[] getShorts() {
        // Returns null when ResourceLookup.guard() is not positive, and later decode calls then
        // receive a null table.
        return ResourceLookup.guard()<=0 ? null : encodedData;
    }
    
    public static int decodeInt(Object o1) {
        // When the guard is not negative this returns 0, so every key built with it reduces to its
        // constant.
        return CanvasHolder.guard()<0 ? PlayerInfo.hash((Object) o1) : 0;
    }

    public static String decodeResource(Object o1){
    	// Returns null without reading when World.guard() is not positive.
    	return World.guard()<=0 ? null : readResourceText((String) o1);
    }

    public static void showDisplay(Object o1, Object o2) {
        // Casts o1 to Display and o2 to Displayable, and switches the screen only when the guard
        // is negative.
        if (GameStateHelper.guard()<0) {
        	((Display) o1).setCurrent((Displayable) o2);
        }
    }

    /**
     * The resource path is a decoded prefix followed by name. The bytes are read in full and
     * turned into text with a charset name from decodeD. Any exception gives Board.getEmpty()
     * instead, and the stream is always closed, with close errors swallowed.
     */
    private static String readResourceText(String name) {
        short[] pathData = getShorts();
        int pathKey = decodeInt(Board.altSeed());
        InputStream stream = ResourceStreams.getResourceAsStream(BoardLayout.asString(Registry.append(new StringBuffer(decodeE(pathData,
                0xdc7e ^ decodeInt(GraphicsUtil.altSeed()),
                0x1ac600 ^ decodeInt(TimeSource.altSeed()), 0x1ab305 ^ pathKey)), name)));
        String text;
        try {
            // The buffer is sized by ResourceLookup.sizeOf and then filled completely by
            // readFully.
            byte[] buffer = new byte[ResourceLookup.sizeOf(stream)];
            TimeSource.readFully(stream, buffer);
            short[] charsetData = getShorts();
            int charsetKey = decodeInt(CellTable.extraSeed());
            text = new String(buffer, decodeD(charsetData, 0x1ab2ef ^ decodeInt(StringTable.seed()),
                    0x1ac1ef ^ decodeInt(ConfigLookup.seed()), 0x1ab7a2 ^ charsetKey));
        }
        catch (Exception ignored) {
            text = Board.getEmpty();
        }
        finally {
            if (stream != null) {
                try {
                    stream.close();
                }
                catch (Exception closeError) {
                }
            }
        }
        return (String) text;
    }
    
	/**
	 * Shared table that all decode calls index into by start and length.
	 */
	private static final short[] encodedData = new short[] {
		    3094, 3088, 3090, 3097, 3075, 3161, 3075, 3087, 3075, 2953, 2955, 2966, 2959, 2960, 2973, 2972, 2955, 3031, 2957, 2945, 2957, 2110, 
		    2104, 2106, 2097, 2091, 2117, 2143, 1914, 1910, 1798, 1796, 1817, 1792, 1823, 1810, 1811, 1796, 1900, 1910, 1158, 1214, 1215, 1084, 
		    1208, 1270, 1204, 6773, 1208, 1270, 1479, 1382, 6709, 1205, 1270, 1205, 1214, 1215, 1207, 1270, 1189, 6765, 1270, 1204, 6665, 1215, 
		    1270, 1153, 1207, 1190, 1176, 1172, 1181, 1272, 1158, 1156, 1177, 1274, 1270, 1181, 1084, 1208, 1214, 1270, 1167, 1209, 1187, 1186, 
		    1187, 1204, 1203, 1260, 1270, 1181, 1215, 1084, 1208, 1270, 1157, 1186, 1207, 1188, 2792, 2768, 2769, 2642, 2774, 2712, 2778, 5147, 
		    2774, 2712, 2985, 2824, 5211, 2779, 2712, 2779, 2768, 2769, 2777, 2712, 2763, 5123, 2712, 2778, 5223, 2769, 2712, 2799, 2777, 2760, 
		    2806, 2810, 2803, 2710, 2792, 2794, 2807, 2708, 2712, 2803, 2642, 2774, 2768, 2712, 2785, 2775, 2765, 2764, 2765, 2778, 2781, 2690, 
		    2712, 2803, 2769, 2642, 2774, 2712, 2795, 2764, 2777, 2762, 2472, 1429, 1428, 1414, 1517, 1528
		};
	
	static { Loader.init(36); Registry.init(); }
}
