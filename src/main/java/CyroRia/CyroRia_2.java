/*
 * Runs a launcher for applications listed in numbered application properties, keeping each entry's
 * MidletInfo and its running instance in two arrays indexed like the launcher list. Every user
 * action arrives in commandAction, which switches on the Command's priority as an action code.
 * Actions that launch or wait hand a code to run() through pendingAction before starting a new
 * Thread on this object. Settings and a string table are each stored as record 1 of a record
 * store, and initialize parses the settings in the field order saveState writes them. Most
 * platform calls go through static one-line wrappers that act only when a relay's guard check
 * passes and otherwise return null, 0 or false.
 */
package CyroRia;

import relay.LabelRelay;
import relay.TableRelay;
import relay.ThreadRelay;
import relay.main.InputRelay;
import relay.main.OutputRelay;
import relay.main.StatsRelay;

import support.KeysRelay;
import support.ParseRelay;
import support.SeedRelay;
import support.main.TextRelay;

import com.nokia.mid.ui.DeviceControl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordComparator;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordFilter;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import lib.Canvas;
import lib.MapRelay;
import lib.MenuKeyRelay;
import lib.MidControl;
import lib.MidletRelay;
import lib.SystemRelay;
import lib.WriterRelay;

import main.SubstringRelay;
import main.TimeRelay;

import unnamed.CanvasRelay;
import unnamed.FlushRelay;
import unnamed.InfoRelay;
import unnamed.SeedPool;

public class CyroRia_2 extends MIDlet implements Runnable, CommandListener, ItemStateListener, MidControl {
	/**
	 * Time of the last alert shown by showError(String), used to drop any alert arriving within
	 * 1500 ms of the previous one.
	 */
	private static long lastErrorTime;
	/**
	 * Text that the first field of the startup password form must equal (action 12); a non-empty
	 * value makes initialize show that form before the launcher list. Settings field 8 overwrites
	 * it.
	 */
	private static String storedPath;
	/**
	 * Last error passed to showError(Throwable, Object), listed by the info menu while non-null.
	 */
	private static Throwable lastError;
	/**
	 * One shared Alert, created in initialize and refilled by each showError(String) call.
	 */
	private static Alert alertBox;
	/**
	 * Each Command built in the static block carries its action code as the priority argument,
	 * which commandAction switches on; the type argument only sets how the device places it.
	 */
	private static final Command refreshCommand;
	private static Display mainDisplay;
	/**
	 * Screen whose action 17 opened the key list, so that action 26 can return to it; action 10
	 * clears it.
	 */
	private static Displayable currentDisplayable;
	/**
	 * Single List reused by buildList for both the info menu and the key list.
	 */
	private static List menuList;
	/**
	 * Fixed capacity of 30 bounds how many numbered properties showLauncherList can store; index i
	 * matches launcher list item i.
	 */
	private static MidletInfo[] midletInfos;
	/**
	 * Parallel to the launcher list: slot i is non-null while entry i runs. showLauncherList
	 * allocates it to the list's size, so each call resets every slot to null.
	 */
	private static lib.MIDlet[] runningMidlets;
	/**
	 * Backlight level from 0 to 100, default 30, changed by the light gauges and saved with the
	 * settings.
	 */
	private static int lightLevel;
	/**
	 * Milliseconds the exit timer thread sleeps before destroying everything; default 300000,
	 * which the settings form shows as 300 seconds.
	 */
	private static long keyTimeout;
	private static String backupPath;
	private static final Command startRepaintCommand;
	/**
	 * Entry list that opened the input form; action 22 casts it back to List and action 23 returns
	 * to it.
	 */
	private static Displayable infoScreen;
	private static List launcherList;
	/**
	 * Handoff to run(): a value of 0 or more is a launcher index to start, -1 starts the exit
	 * timer, and -2 starts the repaint loop. run reads it once on entry, so it must be set before
	 * the thread starts.
	 */
	private static int pendingAction;
	/**
	 * Interval in milliseconds for the repaint loop in run, default 5000; a value of 0 or less
	 * makes that thread end at once.
	 */
	private static long waitTimeout;
	/**
	 * Background image path. It is loaded as a resource when it starts with the decoded prefix and
	 * read through FileConnection otherwise.
	 */
	private static String iconPath;
	private static final Command stopRepaintCommand;
	/**
	 * Screen that resume restores; pause stores the current screen here and destroy stores the
	 * launcher list.
	 */
	private static Displayable previousDisplayable;
	/**
	 * Alpha byte applied to every background pixel in loadBackground, default 100; the settings
	 * form limits it to three digits.
	 */
	private static int gaugeMax;
	private static final Command backCommand;
	public static final PrintStream debugout;
	private static final Command startExitTimerCommand;
	private static final Command stopExitTimerCommand;
	private static final Command closeKeysCommand;
	private static final Command saveKeysCommand;
	private static final Command deleteEntryCommand;
	private static final Command editEntryCommand;
	private static final Command addEntryCommand;
	public static final Hashtable map;
	public static int now;
	// encoded string pool read by the decode helpers
	private static final short[] encodedStrings = { 1074, 1034, 6791, 1025, 1090, 1034, 6833, 1035, 1090, 1072, 1059, 1071, 541,
			549, 7336, 558, 621, 549, 7326, 548, 621, 613, 514, 515, 612, 2547, 5980, 2498, 2982, 2946, 2966, 2958,
			3031, 2971, 5462, 2974, 1304, 1331, 7140, 1403, 1098, 7042, 1403, 1333, 1340, 7100, 1403, 1395, 1300, 1301,
			1394, 2529, 2506, 5917, 2434, 2227, 6011, 2434, 2508, 2501, 5957, 2434, 2442, 2541, 2532, 2532, 2443, 2464,
			2436, 2448, 2440, 2513, 2461, 5968, 2456, 1862, 1722, 1919, 2752, 2667, 2809, 1345, 7167, 1395, 780, 816,
			946, 821, 888, 821, 7555, 817, 771, 865, 862, 893, 857, 853, 841, 856, 771, 865, 862, 893, 857, 853, 841,
			856, 770, 860, 834, 843, 607, 611, 955, 555, 614, 7406, 616, 555, 615, 955, 638, 3090, 3118, 3574, 3174,
			3115, 4771, 3109, 3174, 3114, 3574, 3123, 1529, 6983, 1483, 523, 7409, 549, 614, 855, 7309, 552, 558, 636,
			2321, 6023, 2357, 2406, 1538, 1723, 1593, 1658, 1588, 1586, 6391, 1588, 2634, 5349, 2683, 2611, 5288, 2641,
			2591, 2585, 5290, 2641, 2912, 2584, 5302, 2591, 2641, 2565, 2585, 2590, 5328, 2584, 2010, 1993, 1989, 1970,
			2595, 2664, 2712, 2699, 2695, 2794, 2750, 2744, 5147, 2724, 2733, 2800, 462, 389, 1916, 6544, 1874, 1881,
			1803, 2595, 2562, 5288, 2565, 2635, 2591, 2563, 5280, 2635, 2641, 2635, 1358, 1395, 1384, 1390, 1403, 1407,
			1378, 1380, 1381, 1323, 1329, 1323, 2146, 2141, 2174, 2138, 2134, 2122, 2139, 2160, 2141, 2114, 2140, 2160,
			2138, 2141, 2115, 2114, 2126, 2143, 2784, 2767, 2758, 2756, 2765, 2786, 2761, 2760, 2769, 2689, 2796, 2756,
			2767, 2772, 706, 717, 712, 705, 670, 651, 651, 651, 711, 651, 2189, 2185, 2180, 2220, 2213, 2228, 2285,
			2190, 2209, 2221, 2213, 393, 451, 453, 1667, 1704, 6241, 1721, 1760, 6185, 1710, 1703, 1760, 1700, 6181,
			1710, 1703, 2108, 5779, 2070, 2079, 2136, 5777, 2070, 2079, 2136, 2076, 5789, 2070, 2079, 1900, 1872, 1869,
			1816, 1878, 1872, 6647, 674, 649, 7208, 655, 649, 705, 1008, 7224, 705, 658, 512, 655, 646, 3027, 2942,
			3070, 2983, 3044, 3055, 5450, 3049, 2983, 3029, 3014, 3018, 511, 348, 469, 412, 173, 7947, 456, 412, 479,
			29, 412, 478, 7967, 466, 735, 739, 740, 618, 767, 2658, 2961, 2898, 2822, 5587, 2845, 2898, 2817, 2835,
			2845, 2898, 2846, 2754, 2823, 2902, 2725, 2662, 2600, 2606, 5355, 2614, 2662, 2605, 2606, 5359, 2611, 2662,
			2613, 2599, 2601, 2662, 2602, 3062, 2721, 388, 510, 386, 511, 398, 426, 422, 442, 427, 443, 446, 438, 436,
			511, 388, 510, 386, 1805, 1842, 1809, 1845, 1849, 1829, 1844, 1823, 1842, 1837, 1843, 1823, 1845, 1842,
			1836, 1837, 1825, 1840, 1394, 1357, 1390, 1354, 1350, 1370, 1355, 1376, 1357, 1362, 1356, 1376, 1356, 1370,
			1355, 1355, 1366, 1361, 1368, 1084, 1058, 1084, 1141, 1120, 1120, 1150, 1151, 1145, 1125, 1243, 1221, 1243,
			1170, 1159, 1159, 1177, 1176, 1176, 1168, 1182, 1268, 6676, 1229, 1177, 1234, 1233, 6672, 1228, 3279, 3169,
			3234, 3318, 3312, 3319, 3323, 3234, 3297, 4655, 3314, 3256, 1632, 1753, 1627, 1560, 1622, 1616, 6293, 1622,
			397, 433, 438, 312, 429, 2486, 2441, 2474, 2446, 2434, 2462, 2447, 2468, 2441, 2454, 2440, 2468, 2440, 2462,
			2447, 2447, 2450, 2453, 2460, 933, 933, 933, 3320, 3163, 3282, 3227, 3498, 4620, 3279, 3227, 3288, 3354,
			3227, 3289, 4632, 3285, 1399, 1363, 1351, 1375, 1286, 1354, 7047, 1359, 3283, 3375, 3306, 1489, 1513, 1388,
			1516, 1441, 1525, 1513, 1524, 1441, 1519, 1513, 6990, 1467, 602, 614, 7379, 615, 558, 617, 615, 623, 608,
			558, 799, 751, 638, 558, 7399, 608, 617, 564, 2119, 5792, 2152, 2085, 2146, 2156, 5848, 2085, 2155, 2146,
			5858, 2111, 747, 7241, 648, 705, 715, 711, 710, 648, 640, 730, 7281, 710, 719, 648, 642, 648, 715, 713, 711,
			641, 658, 1414, 1962, 1929, 1934, 6466, 1935, 1926, 1985, 1971, 1952, 1964, 1985, 1776, 1617, 6402, 1922,
			1985, 1937, 1929, 6404, 1922, 1985, 1929, 6450, 1928, 2011, 716, 7429, 1020, 936, 942, 947, 946, 955, 1020,
			943, 937, 7437, 936, 1020, 1012, 1005, 1009, 1006, 1001, 1001, 1013, 998, 1627, 1787, 6550, 1829, 1836,
			1899, 1839, 6624, 1829, 1899, 1827, 1959, 1829, 1827, 1899, 1829, 6538, 1829, 1905, 5155, 2775, 2692, 2710,
			2712, 2775, 2715, 2887, 2690, 2765, 746, 580, 647, 723, 725, 722, 734, 647, 708, 7178, 727, 669, 2354, 6087,
			2313, 2374, 2325, 2311, 2313, 2374, 2314, 2262, 2323, 292, 258, 8135, 282, 330, 257, 258, 8131, 287, 330,
			281, 267, 261, 330, 262, 218, 287, 1307, 1319, 1279, 1391, 1314, 7082, 1324, 1391, 1315, 1279, 1338, 2490,
			2449, 5936, 2455, 2449, 2521, 2280, 2321, 2455, 2521, 2452, 2329, 2455, 2521, 2449, 2325, 2455, 2449, 3545,
			4624, 3305, 3258, 3112, 3239, 3246, 2267, 5906, 2539, 2488, 2346, 2469, 2476, 1228, 1256, 1276, 1252, 1213,
			1265, 6716, 1268, 1627, 1959, 1634, 1233, 6705, 1256, 1212, 1271, 1268, 6709, 1257, 1212, 1264, 6731, 1269,
			2100, 2094 };
	/**
	 * Index of the key-list item being edited, or -1 when action 18 opened the form for a new
	 * entry; action 22 replaces the item or appends one depending on its sign.
	 */
	private int savedSelection;
	/**
	 * Non-null while the exit timer is counted as running; action 25 starts it or interrupts it
	 * based on this reference.
	 */
	private Thread exitTimerThread;
	/**
	 * Blocks a second launch while one is starting: action 0 clears it and run sets it back once
	 * that launch is done.
	 */
	private boolean idle = true;
	/**
	 * Handled like exitTimerThread, but for the repaint loop toggled by action 27.
	 */
	private Thread repaintThread;

	static {
		// Each label comes from the encoded pool: the decode helper gets an offset, length and
		// key, each made by XORing a constant with keyOf of a relay value, and the result is
		// passed to Command(label, type, priority).
		short[] pool = getEncodedStrings();
		int key = keyOf(ErrorRelay.refreshLabelKey());
		refreshCommand = new Command(decodeViaInput(pool, 0x1ab9c8 ^ keyOf(SeedPool.refreshLabelOffset()),
				0x1ab646 ^ keyOf(MapRelay.refreshLabelLength()), 0x1aab7d ^ key), 4, 11);
		pool = getEncodedStrings();
		key = keyOf(MidletRelay.startRepaintLabelKey());
		startRepaintCommand = new Command(decodeViaFlush(pool, 0x1abdcf ^ keyOf(StatsRelay.startRepaintLabelOffset()),
				0x1abdc7 ^ keyOf(WriterRelay.startRepaintLabelLength()), 0xde52 ^ key), 4, 27);
		pool = getEncodedStrings();
		key = keyOf(MapRelay.stopRepaintLabelKey());
		stopRepaintCommand = new Command(decodeViaTable(pool, 0x1abdff ^ keyOf(InfoRelay.stopRepaintLabelOffset()),
				0x1aa7df ^ keyOf(CanvasRelay.stopRepaintLabelLength()), 0x1ab3c4 ^ key), 4, 27);
		pool = getEncodedStrings();
		key = keyOf(SubstringRelay.backLabelKey());
		backCommand = new Command(decodeViaMap(pool, 0x1aaba0 ^ keyOf(MidletRelay.backLabelOffset()),
				0x1aae8a ^ keyOf(StatsRelay.backLabelLength()), 0x1aa529 ^ key), 2, 10);
		pool = getEncodedStrings();
		key = keyOf(KeysRelay.exitTimerLabelKey());
		startExitTimerCommand = new Command(decodeViaInput(pool, 0x1ac52c ^ keyOf(TextRelay.exitTimerLabelOffset()),
				0x1ac206 ^ keyOf(MemoryRelay.exitTimerLabelLength()), 0x1aaa78 ^ key), 4, 25);
		pool = getEncodedStrings();
		key = keyOf(SeedPool.stopExitTimerLabelKey());
		stopExitTimerCommand = new Command(decodeViaInfo(pool, 0x1ac5cc ^ keyOf(MapRelay.stopExitTimerLabelOffset()),
				0x1aba1a ^ keyOf(ThreadRelay.stopExitTimerLabelLength()), 0x1abbca ^ key), 4, 25);
		pool = getEncodedStrings();
		key = keyOf(SeedPool.closeKeysLabelKey());
		closeKeysCommand = new Command(decodeViaSeed(pool, 0x1aaeea ^ keyOf(KeysRelay.closeKeysLabelOffset()),
				0x1ac9ae ^ keyOf(OutputRelay.closeKeysLabelLength()), 0x1aa6d5 ^ key), 2, 26);
		pool = getEncodedStrings();
		key = keyOf(StatsRelay.saveKeysLabelKey());
		saveKeysCommand = new Command(decodeViaLabel(pool, 0x1aab34 ^ keyOf(CanvasRelay.saveKeysLabelOffset()),
				0x1aa702 ^ keyOf(KeysRelay.saveKeysLabelLength()), 0x1acfc0 ^ key), 1, 21);
		pool = getEncodedStrings();
		key = keyOf(SeedRelay.deleteEntryLabelKey());
		deleteEntryCommand = new Command(decodeViaMap(pool, 0x1ac64b ^ keyOf(TimeRelay.deleteEntryLabelOffset()),
				0x1ac240 ^ keyOf(KeysRelay.deleteEntryLabelLength()), 0x1ab044 ^ key), 1, 19);
		pool = getEncodedStrings();
		key = keyOf(TimeRelay.editEntryLabelKey());
		editEntryCommand = new Command(decodeViaSystem(pool, 0x1aa7ef ^ keyOf(ErrorRelay.editEntryLabelOffset()),
				0x1abea0 ^ keyOf(ThreadRelay.editEntryLabelLength()), 0xdef1 ^ key), 1, 20);
		pool = getEncodedStrings();
		key = keyOf(MapRelay.addEntryLabelKey());
		addEntryCommand = new Command(decodeViaThread(pool, 0x1ac20a ^ keyOf(ErrorRelay.addEntryLabelOffset()),
				0x1ac8f8 ^ keyOf(StatsRelay.addEntryLabelLength()), 0x1ac215 ^ key), 1, 18);
		// Defaults for state that initialize may later replace from the settings record.
		lastErrorTime = 0L;
		lightLevel = 30;
		midletInfos = new MidletInfo[30];
		debugout = SystemRelay.systemOut();
		map = new Hashtable();
		pool = getEncodedStrings();
		key = keyOf(MapRelay.defaultBackgroundKey());
		iconPath = decodeViaMidlet(pool, 0x1aafc3 ^ keyOf(StreamRelay.defaultBackgroundOffset()),
				0x1aaf75 ^ keyOf(MidletRelay.defaultBackgroundLength()), 0x1ab9ad ^ key);
		// 300000 ms is five minutes for the exit timer, and 5000 ms is five seconds between
		// repaints.
		keyTimeout = 300000L;
		waitTimeout = 5000L;
		gaugeMax = 100;
	}

	/**
	 * initialize runs inside the constructor, so the display, alert, string table and settings are
	 * ready before startApp, which is empty.
	 */
	public CyroRia_2() {
		callInitialize(this);

		// Catching Throwable also covers a missing DeviceControl class on the device, so startup
		// goes on without backlight control.
		try {
			setLights(0, getLightLevel());
		} catch (Throwable e) {
		}
	}

	/**
	 * Returns the parsed value, or the caller's fallback unchanged if parsing throws on
	 * non-numeric or empty text.
	 */
	private static int parseIntSafe(String text, int fallback) {
		try {
			fallback = SystemRelay.parseInt(text);
		} catch (Exception e) {
		}

		return fallback;
	}

	/**
	 * Works like parseIntSafe for long values, with the same fallback on any exception.
	 */
	private static long parseLongSafe(String text, long fallback) {
		try {
			fallback = ParseRelay.parseLong(text);
		} catch (Exception e) {
		}

		return fallback;
	}

	/**
	 * Assumes the item at index is a TextField; any other item type makes the cast throw.
	 */
	private static String fieldText(Form form, int index) {
		return getFieldString((TextField) getFormItem(form, index));
	}

	/**
	 * Creates the shared IMPLICIT list (type 3) on first use. Later calls reuse it, so commands
	 * left by the screen it showed before must be removed first, or they would build up across
	 * screens.
	 */
	private List buildList(String title) {
		if (getMenuList() == null) {
			List list = new List(title, 3);
			menuList = list;
			setListListener(list, this);
		} else {
			// The title is read before clearing, because it decides which screen's commands are
			// still attached.
			String currentTitle = listTitle(getMenuList());
			clearList(getMenuList());
			short[] pool = getEncodedStrings();
			int key = keyOf(TimeRelay.keysTitleCheckKey());
			// A title equal to the decoded key-list title means the list was showing the key list,
			// so its five commands go; any other title means the info menu, whose six commands go.
			if (ControlRelay.textEquals(currentTitle, decodeViaSubstring(pool, 0x1abab2 ^ keyOf(WriterRelay.keysTitleCheckOffset()),
					0x1aa757 ^ keyOf(CanvasRelay.keysTitleCheckLength()), 0x1ab4e9 ^ key))) {
				removeListCommand(getMenuList(), getAddEntryCommand());
				removeListCommand(getMenuList(), getEditEntryCommand());
				removeListCommand(getMenuList(), getDeleteEntryCommand());
				removeListCommand(getMenuList(), getSaveKeysCommand());
				removeListCommand(getMenuList(), getCloseKeysCommand());
			} else {
				removeListCommand(getMenuList(), getRefreshCommand());
				removeListCommand(getMenuList(), getStartRepaintCommand());
				removeListCommand(getMenuList(), getStopRepaintCommand());
				removeListCommand(getMenuList(), getBackCommand());
				removeListCommand(getMenuList(), getStartExitTimerCommand());
				removeListCommand(getMenuList(), getStopExitTimerCommand());
			}

			// Only the title changes here; callers add their own commands and items afterwards.
			setListTitle(getMenuList(), title);
		}

		return getMenuList();
	}

	private void showMainMenu(Displayable from) {
		// Saved so that action 26 can return to the screen that opened the key list.
		currentDisplayable = from;
		short[] pool = getEncodedStrings();
		int key = keyOf(ThreadRelay.keysTitleKey());
		List list = callBuildList(this, decodeViaTime(pool, 0x69d ^ keyOf(TextRelay.keysTitleOffset()),
				0x1ac202 ^ keyOf(MemoryRelay.exitTimerLabelLength()), 0x1ac5a1 ^ key));
		// Action codes 18 to 21 and 26 are attached here.
		addListCommand(list, getAddEntryCommand());
		addListCommand(list, getEditEntryCommand());
		// Making edit the select command lets pressing select on an item open it for editing
		// (action 20).
		setSelectCommand(list, getEditEntryCommand());
		addListCommand(list, getDeleteEntryCommand());
		addListCommand(list, getSaveKeysCommand());
		addListCommand(list, getCloseKeysCommand());
		// One list item per key of the table, in Hashtable enumeration order, so items are not
		// sorted.
		Enumeration keys = KeysRelay.keys(MapRelay.map());

		while (CanvasRelay.hasMoreElements(keys)) {
			appendListItem(list, (String) StreamRelay.nextElement(keys), null);
		}

		setListListener(list, this);
		setDisplayable(getMainDisplay(), list);
	}

	private void showInputForm(Displayable from, String entryKey, String entryValue) {
		// Remembered for action 22, which adds the result to this list, and for action 23, which
		// returns to it.
		infoScreen = from;
		short[] pool = getEncodedStrings();
		int key = keyOf(TextRelay.entryFormTitleKey());
		Form form = new Form(decodeViaInfo(pool, 0x666 ^ keyOf(WriterRelay.entryFormTitleOffset()),
				0x1ac564 ^ keyOf(MapRelay.entryFormTitleLength()), 0xd929 ^ key));
		pool = getEncodedStrings();
		key = keyOf(MenuKeyRelay.entryKeyLabelKey());
		// Key and value fields allow 512 characters with constraint 0 (any text); action 22 reads
		// them back by index 0 and 1.
		appendFormItem(form, new TextField(decodeViaTime(pool, 0x1aa781 ^ keyOf(ControlRelay.entryKeyLabelOffset()),
				0x1aab94 ^ keyOf(TimeRelay.entryKeyLabelLength()), 0x1ab49b ^ key), entryKey, 512, 0));
		pool = getEncodedStrings();
		key = keyOf(ErrorRelay.entryValueLabelKey());
		appendFormItem(form, new TextField(decodeViaMemory(pool, 0x1aba99 ^ keyOf(InfoRelay.entryValueLabelOffset()),
				0x1ac54f ^ keyOf(ThreadRelay.entryValueLabelLength()), 0x1ab7f8 ^ key), entryValue, 512, 0));
		setFormListener(form, this);
		pool = getEncodedStrings();
		key = keyOf(ControlRelay.entryOkLabelKey());
		// OK carries action 22 and cancel carries action 23.
		addFormCommand(form, new Command(decodeViaSeed(pool, 0x1aba2b ^ keyOf(MidletRelay.entryOkLabelOffset()),
				0x1ac1a3 ^ keyOf(CanvasRelay.entryOkLabelLength()), 0x1ab4df ^ key), 4, 22));
		pool = getEncodedStrings();
		key = keyOf(TimeRelay.entryCancelLabelKey());
		addFormCommand(form, new Command(decodeViaStats(pool, 0x1ab3a2 ^ keyOf(SeedRelay.entryCancelLabelOffset()),
				0x1aa79d ^ keyOf(InfoRelay.entryCancelLabelLength()), 0xd647 ^ key), 2, 23));
		setDisplayable(getMainDisplay(), form);
	}

	/**
	 * Returns the whole file as bytes, or null if opening fails (the error is reported) or if any
	 * read or close throws.
	 */
	private static byte[] readFileBytes(String path) {
		FileConnection connection;
		try {
			// Mode 1 opens the file read-only.
			connection = (FileConnection) openConnection(path, 1);
		} catch (Throwable e) {
			ErrorRelay.reportError(ControlRelay.errorTarget(), e, ControlRelay.errorTarget());
			return null;
		}

		byte[] data;
		InputStream stream = null;
		try {
			stream = openInput(connection);
			// The file size is cast to int, so the buffer is sized from the value fileSize reports
			// when the read starts.
			int size = (int) fileSize(connection);
			data = new byte[size];

			// Each read fills from offset size - left. For example, with size 10, a first read of
			// 6 bytes leaves left 4, so the next read starts at offset 6 and asks for 4 bytes.
			for (int left = size; left > 0; left -= SystemRelay.read(stream, data, size - left, left)) {
			}

			ErrorRelay.closeInput(stream);
			closeFile(connection);
		} catch (Exception e) {
			// On failure both the stream and the connection are closed separately, and errors from
			// closing are ignored so that null still comes back.
			data = null;
			try {
				if (stream != null) {
					ErrorRelay.closeInput(stream);
				}
			} catch (Exception ignored) {
			}

			try {
				closeFile(connection);
			} catch (Exception ignored) {
			}
		}

		return data;
	}

	/**
	 * Shows memory, thread and screen status in the shared menu list, along with commands for
	 * refresh, back, repaint and exit timer.
	 */
	private void showInfoMenu() {
		short[] pool = getEncodedStrings();
		int key = keyOf(ThreadRelay.infoTitleKey());
		List list = callBuildList(this, decodeViaText(pool, 0x1abe86 ^ keyOf(OutputRelay.infoTitleOffset()),
				0x1ab34f ^ keyOf(InfoRelay.infoTitleLength()), 0x1ab4f4 ^ key));
		addListCommand(list, getRefreshCommand());
		// Attaching the start or stop command according to whether the thread reference exists
		// lets action 27 act as a toggle with a correctly named label.
		Command repaintCommand = getRepaintThread(this) == null ? getStartRepaintCommand() : getStopRepaintCommand();
		addListCommand(list, repaintCommand);
		addListCommand(list, getBackCommand());
		Command exitTimerCommand = getExitTimerThread(this) == null ? getStartExitTimerCommand() : getStopExitTimerCommand();
		addListCommand(list, exitTimerCommand);
		// Fit policy 1 wraps long item text so that screen and error descriptions stay readable.
		setListFitPolicy(list, 1);
		Runtime runtime = InputRelay.runtime();
		StringBuffer buffer = new StringBuffer();
		pool = getEncodedStrings();
		key = keyOf(TimeRelay.totalLabelKey());
		// Memory is shown in kilobytes by integer division: 2097152 bytes totals 2048.
		StringBuffer totalLine = TextRelay.append(MapRelay.append(buffer,
				decodeViaWriter(pool, 0x1ab257 ^ keyOf(FlushRelay.totalLabelOffset()),
				0x1ac9a0 ^ keyOf(KeysRelay.totalLabelLength()), 0x1acee2 ^ key)),
				MemoryRelay.totalMemory(runtime) / 1024L);
		pool = getEncodedStrings();
		key = keyOf(MemoryRelay.totalSuffixKey());
		appendListItem(list, TableRelay.asString(MapRelay.append(totalLine,
				decodeViaStream(pool, 0x1ac571 ^ keyOf(ControlRelay.totalSuffixOffset()),
				0x1aa7f5 ^ keyOf(ParseRelay.totalSuffixLength()), 0xd6b8 ^ key))), null);
		StringBuffer freeBuffer = new StringBuffer();
		pool = getEncodedStrings();
		key = keyOf(FlushRelay.freeLabelKey());
		StringBuffer freeLine = TextRelay.append(MapRelay.append(freeBuffer,
				decodeViaText(pool, 0xdcd8 ^ keyOf(KeysRelay.freeLabelOffset()),
				0x1aab95 ^ keyOf(SeedPool.freeLabelLength()), 0x1aa2d0 ^ key)),
				SystemRelay.freeMemory(runtime) / 1024L);
		pool = getEncodedStrings();
		key = keyOf(TimeRelay.freeSuffixKey());
		appendListItem(list, TableRelay.asString(MapRelay.append(freeLine,
				decodeViaSubstring(pool, 0x1ab6c4 ^ keyOf(ThreadRelay.freeSuffixOffset()),
				0x1aba82 ^ keyOf(MidletRelay.freeSuffixLength()), 0x1ab3a9 ^ key))), null);
		StringBuffer threadsBuffer = new StringBuffer();
		pool = getEncodedStrings();
		key = keyOf(TableRelay.threadsLabelKey());
		appendListItem(list, TableRelay.asString(InfoRelay.append(MapRelay.append(threadsBuffer,
				decodeViaFlush(pool, 0x1ac924 ^ keyOf(SeedPool.threadsLabelOffset()),
				0x1ac529 ^ keyOf(ThreadRelay.threadsLabelLength()), 0x1ace77 ^ key)), StatsRelay.activeThreads())),
				null);
		// The screen line appears only once pause or destroy has stored a screen to return to.
		if (getPreviousDisplayable() != null) {
			pool = getEncodedStrings();
			key = keyOf(OutputRelay.screenLabelKey());
			appendListItem(list, decodeViaTable(pool, 0x1aab09 ^ keyOf(MenuKeyRelay.screenLabelOffset()),
					0x1aab91 ^ keyOf(MenuKeyRelay.screenLabelLength()), 0x1aa1e8 ^ key), null);
			appendListItem(list, OutputRelay.describe(getPreviousDisplayable()), null);
		}

		// The error line appears only after showError(Throwable, Object) has recorded an error.
		if (getLastError() != null) {
			pool = getEncodedStrings();
			key = keyOf(MenuKeyRelay.errorLabelKey());
			appendListItem(list, decodeViaStats(pool, 0x1aaa34 ^ keyOf(ErrorRelay.errorLabelOffset()),
					0x6ef ^ keyOf(InfoRelay.errorLabelLength()), 0x1ab369 ^ key), null);
			appendListItem(list, CanvasRelay.textOf(getLastError()), null);
		}

		setDisplayable(getMainDisplay(), list);
	}

	/**
	 * Writes the string table into record 1 as alternating UTF key and value strings, which is the
	 * layout initialize reads back pair by pair.
	 */
	private static void saveSettings() {
		Hashtable table = MapRelay.map();

		try {
			short[] pool = getEncodedStrings();
			int key = keyOf(ErrorRelay.mapStoreNameKey());
			// The store is opened with create set to true, so the first save creates it.
			RecordStore store = openStore(decodeViaText(pool, 0x1ac566 ^ keyOf(TextRelay.mapStoreNameOffset()),
					0x1aaf0e ^ keyOf(InputRelay.mapStoreNameLength()), 0x1abb0c ^ key), true);
			// An empty table over an existing record overwrites record 1 with zero bytes; reading
			// it back yields no pairs.
			if (MidletRelay.isEmpty(MapRelay.map()) && recordCount(store) > 0) {
				setRecord(store, 1, new byte[0], 0, 0);
				closeStore(store);
			} else {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream output = new DataOutputStream(bytes);
				Enumeration keys = KeysRelay.keys(table);

				while (CanvasRelay.hasMoreElements(keys)) {
					String name = (String) StreamRelay.nextElement(keys);
					WriterRelay.writeUTF(output, name);
					WriterRelay.writeUTF(output, (String) TableRelay.get(table, name));
				}

				FlushRelay.flush(output);
				CanvasRelay.closeOutput(output);
				byte[] data = StreamRelay.toByteArray(bytes);
				// The first save adds the record and later saves overwrite record 1 in place.
				if (recordCount(store) > 0) {
					setRecord(store, 1, data, 0, data.length);
				} else {
					addRecord(store, data, 0, data.length);
				}

				closeStore(store);
			}
		} catch (Exception e) {
			ErrorRelay.reportError(ControlRelay.errorTarget(), e, ControlRelay.errorTarget());
		}
	}

	/**
	 * Builds a new launcher list on each call, fills it from the numbered properties, attaches
	 * action codes 0 to 8 and shows it.
	 */
	private void showLauncherList() {
		short[] pool = getEncodedStrings();
		int key = keyOf(InfoRelay.launcherTitleKey());
		List list = new List(decodeViaFlush(pool, 0x1ac291 ^ keyOf(MidletRelay.launcherTitleOffset()),
				0x1ab607 ^ keyOf(ThreadRelay.launcherTitleLength()), 0x1ab0a5 ^ key), 3);
		launcherList = list;
		// A backup path is built only when none is set, from a decoded prefix, an application
		// property value and a decoded suffix.
		if (getBackupPath() == null) {
			StringBuffer buffer = new StringBuffer();
			pool = getEncodedStrings();
			key = keyOf(InputRelay.backupPrefixKey());
			StringBuffer withPrefix = MapRelay.append(buffer,
					decodeViaCanvas(pool, 0x1aa646 ^ keyOf(SeedRelay.backupPrefixOffset()),
					0x1aaf0e ^ keyOf(TextRelay.backupPrefixLength()), 0x1aa5a3 ^ key));
			pool = getEncodedStrings();
			key = keyOf(TableRelay.backupPropertyKey());
			StringBuffer withProperty = MapRelay.append(withPrefix,
					appProperty(this,
					decodeViaParse(pool, 0x1ab789 ^ keyOf(ErrorRelay.backupPropertyOffset()),
					0x1ab9ef ^ keyOf(ThreadRelay.backupPropertyLength()), 0x1abe04 ^ key)));
			pool = getEncodedStrings();
			key = keyOf(TimeRelay.backupSuffixKey());
			backupPath = TableRelay.asString(MapRelay.append(withProperty,
					decodeViaLabel(pool, 0x1ab3ab ^ keyOf(FlushRelay.backupSuffixOffset()),
					0x1aaf78 ^ keyOf(ErrorRelay.backupSuffixLength()), 0x1ab723 ^ key)));
		}

		// one launcher entry per numbered application property
		int index = 0;
		// Properties are looked up as "0", "1", "2" and so on, and the first missing number ends
		// the scan, so a gap hides every later entry.
		while (true) {
			String property = appProperty(this, InputRelay.valueOf(index));
			if (property == null) {
				break;
			}

			MidletInfo info = CanvasRelay.createInfo(property);
			getMidletInfos()[index] = info;
			appendListItem(list, InfoRelay.name(info), MidletRelay.icon(info));
			index++;
		}

		// Sized after the scan so that its slots match the list items one to one.
		runningMidlets = new lib.MIDlet[listSize(getLauncherList())];
		pool = getEncodedStrings();
		key = keyOf(FlushRelay.launchLabelKey());
		// Launch 0, close 1, hide 5, light 8, info 4, settings 3; exit uses type 7 (EXIT) with
		// code 2.
		addListCommand(list, new Command(decodeViaKeys(pool, 0x1ac33b ^ keyOf(ThreadRelay.launchLabelOffset()),
				0x1aae8a ^ keyOf(SystemRelay.launchLabelLength()), 0x1ab884 ^ key), 1, 0));
		pool = getEncodedStrings();
		key = keyOf(MidletRelay.closeMidletLabelKey());
		addListCommand(list, new Command(decodeViaStats(pool, 0xdd7b ^ keyOf(MapRelay.closeMidletLabelOffset()),
				0x1abdc6 ^ keyOf(MapRelay.closeMidletLabelLength()), 0x1aa33c ^ key), 1, 1));
		pool = getEncodedStrings();
		key = keyOf(WriterRelay.hideLabelKey());
		addListCommand(list, new Command(decodeViaMidlet(pool, 0x1ac47f ^ keyOf(ParseRelay.hideLabelOffset()),
				0x1ac943 ^ keyOf(ErrorRelay.hideLabelLength()), 0x1ab55b ^ key), 1, 5));
		pool = getEncodedStrings();
		key = keyOf(MemoryRelay.lightLabelKey());
		addListCommand(list, new Command(decodeViaTime(pool, 0x1aaea2 ^ keyOf(SystemRelay.lightLabelOffset()),
				0x1aba8b ^ keyOf(StreamRelay.lightLabelLength()), 0x1aa9be ^ key), 1, 8));
		pool = getEncodedStrings();
		key = keyOf(ParseRelay.infoLabelKey());
		addListCommand(list, new Command(decodeViaTable(pool, 0x1ab3b8 ^ keyOf(StreamRelay.infoLabelOffset()),
				0x1abe08 ^ keyOf(StreamRelay.infoLabelLength()), 0x1aa0a2 ^ key), 1, 4));
		pool = getEncodedStrings();
		key = keyOf(TimeRelay.settingsLabelKey());
		addListCommand(list, new Command(decodeViaError(pool, 0xdd56 ^ keyOf(WriterRelay.settingsLabelOffset()),
				0x1abe50 ^ keyOf(OutputRelay.settingsLabelLength()), 0x1aaf7a ^ key), 1, 3));
		pool = getEncodedStrings();
		key = keyOf(ControlRelay.exitLabelKey());
		addListCommand(list, new Command(decodeViaControl(pool, 0x1abb02 ^ keyOf(ThreadRelay.exitLabelOffset()),
				0xdcda ^ keyOf(KeysRelay.exitLabelLength()), 0xdead ^ key), 7, 2));
		setListListener(list, this);
		setDisplayable(getMainDisplay(), getLauncherList());
		// The background is reloaded on each call while a path is set.
		if (getIconPath() != null) {
			callLoadBackground();
		}
	}

	/**
	 * Writes every record store into the backup file, then shows a completion message. Open or
	 * create failures are reported, and if no output stream can be opened the method returns.
	 */
	private static void backupRecordsImpl() {
		FileConnection connection = null;
		try {
			// Mode 2 opens for writing. Truncating to zero throws when the file does not exist
			// yet, and the catch then creates it.
			connection = (FileConnection) openConnection(getBackupPath(), 2);
			try {
				truncateFile(connection, 0L);
			} catch (Exception e) {
				createFile(connection);
			}
		} catch (Throwable e) {
			ErrorRelay.reportError(ControlRelay.errorTarget(), e, ControlRelay.errorTarget());
		}

		DataOutputStream output;
		try {
			// If opening the connection failed, connection is still null here and this call
			// throws, so the error is reported and nothing is written.
			output = openDataOutput(connection);
		} catch (Exception e) {
			ErrorRelay.reportError(ControlRelay.errorTarget(), e, ControlRelay.errorTarget());
			return;
		}

		// per store: its name, then (id, length, bytes) for each record, ended by id 0
		try {
			try {
				String[] names = recordStoreNames();
				int count = names.length;
				for (int index = 0; index < count; index++) {
					String name = names[index];
					WriterRelay.writeUTF(output, name);
					RecordStore store = openStore(name, false);
					RecordEnumeration records = null;
					try {
						// A null filter and comparator cover every record in an unspecified order;
						// restore does not depend on the order.
						records = enumerateRecords(store, null, null, false);
						while (hasMoreRecords(records)) {
							int id = nextEnumRecordId(records);
							byte[] data = readRecord(store, id);
							OutputRelay.writeInt(output, id);
							// Empty or null records are written as the id followed by a length of
							// 0, with no bytes, which restore reads as a record to keep empty.
							if (data != null && data.length > 0) {
								OutputRelay.writeInt(output, data.length);
								MidletRelay.write(output, data);
								FlushRelay.flush(output);
								continue;
							}

							OutputRelay.writeInt(output, 0);
						}

						// Record ids start at 1, so an id of 0 can mark the end of a store's
						// records.
						OutputRelay.writeInt(output, 0);
					} finally {
						// The enumeration is destroyed and the store closed even when writing
						// throws, before the outer catch reports the error.
						if (records != null) {
							records.destroy();
						}

						closeStore(store);
					}
				}

				short[] pool = getEncodedStrings();
				int key = keyOf(MidletRelay.backupDoneKey());
				ErrorRelay.showMessage(decodeViaInput(pool,
						0x1ac98a ^ keyOf(InputRelay.backupDoneOffset()),
						0x1aab4b ^ keyOf(WriterRelay.backupDoneLength()), 0x1ab111 ^ key));
			} catch (Throwable e) {
				ErrorRelay.reportError(ControlRelay.errorTarget(), e, ControlRelay.errorTarget());
			}
		} finally {
			// Flushing and closing run on both success and failure, and their own failures are
			// ignored.
			try {
				FlushRelay.flush(output);
				CanvasRelay.closeOutput(output);
				closeFile(connection);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Reads back the layout written by backupRecordsImpl into stores opened with create set to
	 * true. Existing records with matching ids are overwritten and others are kept.
	 */
	private static void restoreRecordsImpl() {
		// A missing or unreadable backup file yields null, and the method then does nothing.
		byte[] data = readFile(getBackupPath());
		if (data != null) {
			try {
				DataInputStream input = new DataInputStream(new ByteArrayInputStream(data));
				// The loop ends when reading the next store name throws, which at the end of the
				// data is the normal exit.
				while (true) {
					String name;
					try {
						name = InputRelay.readUTF(input);
					} catch (Exception e) {
						break;
					}

					RecordStore store = openStore(name, true);
					try {
						while (true) {
							// An id of 0 or less marks the end of this store's records.
							int id = MapRelay.readInt(input);
							if (id <= 0) {
								break;
							}

							int length = MapRelay.readInt(input);
							// Empty records are added until the next id passes the saved one, so
							// setRecord has an existing id to replace. For example, a new store
							// with next id 1 and a saved id 3 gets records 1, 2 and 3 added, then
							// 3 is set.
							while (nextRecordId(store) <= id) {
								addRecord(store, new byte[0], 0, 0);
							}

							// A saved length of 0 leaves the empty record created by the padding
							// step in place.
							if (length > 0) {
								byte[] record = new byte[length];
								StreamRelay.readFully(input, record);
								setRecord(store, id, record, 0, record.length);
							}
						}
					} finally {
						closeStore(store);
					}
				}

				MidletRelay.closeInput(input);
				short[] pool = getEncodedStrings();
				int key = keyOf(ControlRelay.restoreDoneKey());
				ErrorRelay.showMessage(decodeViaInput(pool,
						0x1ac4f6 ^ keyOf(TextRelay.restoreDoneOffset()),
						0x1abacc ^ keyOf(OutputRelay.restoreDoneLength()), 0x1aad65 ^ key));
			} catch (Throwable e) {
				ErrorRelay.reportError(ControlRelay.errorTarget(), e, ControlRelay.errorTarget());
			}
		}
	}

	/**
	 * Clears the current background, then loads the image at iconPath, lowers its alpha to the
	 * alpha setting and installs it as Canvas.image.
	 */
	private static void loadBackground() {
		Image image = null;
		// Clearing both fields and repainting first means a failed load leaves no background
		// rather than the previous one.
		Canvas.buff = null;
		Canvas.image = null;
		CanvasRelay.repaint();
		// An empty path leaves the cleared background in place.
		if (getIconPath() != null && FlushRelay.length(getIconPath()) > 0) {
			String path = getIconPath();
			short[] pool = getEncodedStrings();
			int key = keyOf(ThreadRelay.resourcePrefixKey());
			// Paths without the decoded prefix are read as files; paths with it are passed to
			// Image.createImage(String) as resource names.
			if (!SystemRelay.startsWith(path,
					decodeViaSubstring(pool, 0x1ac84e ^ keyOf(StreamRelay.resourcePrefixOffset()),
					0x1ac56c ^ keyOf(ParseRelay.resourcePrefixLength()), 0x1ab9cd ^ key))) {
				// An unreadable file ends the method with the background cleared.
				byte[] data = readFile(getIconPath());
				if (data == null) {
					return;
				}

				try {
					image = createImageFromBytes(data, 0, data.length);
				} catch (Throwable e) {
				}
			} else {
				try {
					image = createImageFromPath(getIconPath());
				} catch (Throwable e) {
				}
			}

			if (image != null) {
				int width = imageWidth(image);
				int height = imageHeight(image);
				int[] pixels = new int[width * height];
				readImagePixels(image, pixels, 0, width, 0, 0, width, height);
				// Only the low eight bits of the alpha setting survive the shift into the top
				// byte, so 999 acts as 0xE7.
				int alpha = getGaugeMax();
				for (int index = pixels.length - 1; index >= 0; index--) {
					// ANDing keeps the color bits and limits the alpha byte: an opaque 0xFF112233
					// with an alpha setting of 100 (0x64) becomes 0x64112233.
					pixels[index] &= 0xffffff | alpha << 24;
				}

				// true keeps the per-pixel alpha when the image is created.
				Canvas.image = createRgbImage(pixels, width, height, true);
				CanvasRelay.repaint();
			}
		}
	}

	/**
	 * Registers this object with the lib classes, creates the alert, loads the string table and
	 * settings, and shows either the password form or the launcher list.
	 */
	private void initialize() {
		// Set first so that the lib classes can reach this controller and MIDlet during the rest
		// of startup.
		lib.Display.mc = this;
		lib.MIDlet.mid = this;
		Display display = getDisplay(this);
		mainDisplay = display;
		lib.Display.d = display;
		short[] pool = getEncodedStrings();
		int key = keyOf(MidletRelay.alertTitleKey());
		// The alert starts with empty text and INFO type; showError(String) fills in the message
		// each time.
		alertBox = new Alert(decodeViaWriter(pool, 0xdd1b ^ keyOf(KeysRelay.alertTitleOffset()),
				0x1aaed1 ^ keyOf(TimeRelay.alertTitleLength()), 0x1ab285 ^ key), StreamRelay.emptyText(),
				null, alertType());
		try {
			pool = getEncodedStrings();
			key = keyOf(CanvasRelay.mapStoreLoadKey());
			// Opened with create set to false, so a missing store throws and the catch seeds one
			// default entry instead.
			RecordStore store = openStore(decodeViaControl(pool, 0x1ac47e ^ keyOf(CanvasRelay.mapStoreLoadOffset()),
					0x1aab11 ^ keyOf(WriterRelay.mapStoreLoadLength()), 0x1ac285 ^ key), false);
			if (recordCount(store) > 0) {
				byte[] data = readRecord(store, 1);
				if (data != null) {
					DataInputStream input = new DataInputStream(new ByteArrayInputStream(data));
					try {
						// Arguments are evaluated left to right, so the first read is the key and
						// the second the value; the loop ends when a read throws at the end of the
						// data.
						while (true) {
							TableRelay.put(MapRelay.map(), InputRelay.readUTF(input), InputRelay.readUTF(input));
						}
					} catch (Exception e) {
						MidletRelay.closeInput(input);
					}
				}
			}

			closeStore(store);
		} catch (Exception e) {
			// Runs only when the store cannot be opened or read, adding one decoded key and value
			// pair to the table.
			Hashtable table = MapRelay.map();
			pool = getEncodedStrings();
			key = keyOf(SubstringRelay.defaultMapKeyKey());
			String name = decodeViaMidlet(pool, 0x1aa6bf ^ keyOf(TimeRelay.defaultMapKeyOffset()),
					0x1aae8f ^ keyOf(TextRelay.defaultMapKeyLength()), 0x1ab9c1 ^ key);
			pool = getEncodedStrings();
			key = keyOf(MenuKeyRelay.defaultMapValueKey());
			TableRelay.put(table, name,
					decodeViaStream(pool, 0x1ac041 ^ keyOf(SeedPool.defaultMapValueOffset()),
					0x1abaea ^ keyOf(ControlRelay.defaultMapValueLength()), 0x1abd6d ^ key));
		}

		// The settings store is opened without create, so a first run throws and falls to the
		// catch, which shows the launcher list.
		try {
			pool = getEncodedStrings();
			key = keyOf(TimeRelay.settingsStoreLoadKey());
			RecordStore store = openStore(decodeViaLabel(pool, 0x1ac7b5 ^ keyOf(MemoryRelay.settingsStoreLoadOffset()),
					0x1aab4e ^ keyOf(SystemRelay.settingsStoreLoadLength()), 0x1abffe ^ key), false);
			// With a count of 0 neither branch runs and no screen is set here.
			if (recordCount(store) > 0) {
				byte[] data = readRecord(store, 1);
				if (data == null) {
					callShowLauncherList(this);
					closeStore(store);
					return;
				}

				// Fields are read in exactly the order saveState writes them; adding a field
				// requires changing both methods together.
				DataInputStream input = new DataInputStream(new ByteArrayInputStream(data));
				Canvas.menukey = MapRelay.readInt(input);
				Canvas.waittime = MapRelay.readInt(input);
				storedPath = InputRelay.readUTF(input);
				backupPath = InputRelay.readUTF(input);
				lightLevel = TableRelay.readInt(input);
				keyTimeout = InputRelay.readLong(input);
				iconPath = InputRelay.readUTF(input);
				gaugeMax = TableRelay.readInt(input);
				MidletInfo.iconwidth = TableRelay.readInt(input);
				MidletInfo.iconheight = TableRelay.readInt(input);
				waitTimeout = InputRelay.readLong(input);
				MidletRelay.closeInput(input);
				// A non-empty value means a password was saved, so a form that must be answered by
				// action 12 or 13 replaces the launcher list.
				if (FlushRelay.length(getStoredPath()) > 0) {
					pool = getEncodedStrings();
					key = keyOf(FlushRelay.passwordTitleKey());
					Form form = new Form(decodeViaWriter(pool, 0x1aa650 ^ keyOf(SubstringRelay.passwordTitleOffset()),
							0x1ab309 ^ keyOf(MidletRelay.passwordTitleLength()), 0x1ab2dd ^ key));
					pool = getEncodedStrings();
					key = keyOf(SeedPool.passwordLabelKey());
					appendFormItem(form,
							new TextField(decodeViaOutput(pool, 0x1ac890 ^ keyOf(InputRelay.passwordLabelOffset()),
							0x1ab60b ^ keyOf(ControlRelay.passwordLabelLength()), 0x1ac9ea ^ key),
							StreamRelay.emptyText(), 20, 0));
					setFormListener(form, this);
					pool = getEncodedStrings();
					key = keyOf(InfoRelay.passwordOkKey());
					addFormCommand(form,
							new Command(decodeViaSeedPool(pool, 0x1ab743 ^ keyOf(TextRelay.passwordOkOffset()),
							0x1aa74e ^ keyOf(SeedRelay.backupPrefixOffset()), 0x1acff8 ^ key), 4, 12));
					pool = getEncodedStrings();
					key = keyOf(TextRelay.mapStoreNameOffset());
					addFormCommand(form,
							new Command(decodeViaText(pool, 0x1ac8c5 ^ keyOf(StreamRelay.passwordExitOffset()),
							0x1abade ^ keyOf(SeedRelay.passwordExitLength()), 0x1ac45f ^ key), 7, 13));
					// The launcher list is not built on this path until the password matches.
					setDisplayable(getMainDisplay(), form);
				} else {
					callShowLauncherList(this);
				}
			}

			closeStore(store);
		} catch (Exception e) {
			callShowLauncherList(this);
		}
	}

	/**
	 * Writes every setting into record 1 of the settings store, reports any failure, and then
	 * shows the launcher list.
	 */
	private static void saveState() {
		try {
			short[] pool = getEncodedStrings();
			int key = keyOf(MenuKeyRelay.settingsStoreKey());
			RecordStore store = openStore(decodeViaSubstring(pool, 0x1aa9e8 ^ keyOf(TableRelay.settingsStoreOffset()),
					0x1aaf13 ^ keyOf(WriterRelay.settingsStoreLength()), 0x1abae0 ^ key), true);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream output = new DataOutputStream(bytes);
			OutputRelay.writeInt(output, MenuKeyRelay.menuKey());
			// The wait time is written with writeInt, so a value outside the int range loses its
			// high bits; initialize reads it back with readInt.
			OutputRelay.writeInt(output, (int) TimeRelay.waitTime());
			WriterRelay.writeUTF(output, getStoredPath());
			WriterRelay.writeUTF(output, getBackupPath());
			MenuKeyRelay.writeInt(output, getLightLevel());
			OutputRelay.writeLong(output, getKeyTimeout());
			WriterRelay.writeUTF(output, getIconPath());
			MenuKeyRelay.writeInt(output, getGaugeMax());
			MenuKeyRelay.writeInt(output, getIconWidth());
			MenuKeyRelay.writeInt(output, getIconHeight());
			OutputRelay.writeLong(output, getWaitTimeout());
			CanvasRelay.closeOutput(output);
			byte[] data = StreamRelay.toByteArray(bytes);
			// The first save adds the record and later saves overwrite record 1.
			if (recordCount(store) > 0) {
				setRecord(store, 1, data, 0, data.length);
			} else {
				addRecord(store, data, 0, data.length);
			}

			closeStore(store);
		} catch (Exception e) {
			ErrorRelay.reportError(ControlRelay.errorTarget(), e, ControlRelay.errorTarget());
		}

		// Runs after both success and failure, so actions 9 and 24 always end on the launcher
		// list.
		setDisplayable(getMainDisplay(), getLauncherList());
	}

	/**
	 * Shows the message in the shared alert unless another alert appeared less than 1500 ms
	 * earlier. For example, calls at 1000 and 2000 ms show only the first.
	 */
	public static void showError(String message) {
		if (TimeRelay.currentTime() - getLastErrorTime() > 1500L) {
			lastErrorTime = TimeRelay.currentTime();
			// -2 is Alert.FOREVER, so the alert stays until the user dismisses it.
			setAlertTimeout(getAlertBox(), -2);
			setAlertText(getAlertBox(), message);
			Display display = getMainDisplay();
			Alert alert = getAlertBox();
			// An Alert cannot be the screen that follows another Alert, so the launcher list is
			// used when an alert is already showing.
			Displayable next = getDisplayCurrent(getMainDisplay()) instanceof Alert
					? (Displayable) getLauncherList() : getDisplayCurrent(getMainDisplay());
			setAlertCurrent(display, alert, next);
		}
	}

	/**
	 * This and the static helpers after it forward one platform or lib call when a relay's guard
	 * check passes, and otherwise do nothing or return null, 0 or false.
	 */
	public static void setListListener(Object list, Object listener) {
		if (SubstringRelay.guard() < 0) {
			((List) list).setCommandListener((CommandListener) listener);
		}
	}

	public static void setDisplayable(Object display, Object displayable) {
		if (KeysRelay.guard() <= 0) {
			((Display) display).setCurrent((Displayable) displayable);
		}
	}

	public static void updateIcon(Object info) {
		if (ErrorRelay.guard() >= 0) {
			((MidletInfo) info).updateIcon();
		}
	}

	/**
	 * Each decode helper passes the pool, offset, length and key to a different relay's decode
	 * method and gives null when its guard check fails.
	 */
	public static String decodeViaSubstring(Object pool, int offset, int length, int key) {
		return InputRelay.guard() >= 0 ? SubstringRelay.decode((short[]) pool, offset, length, key) : null;
	}

	public static String decodeViaCanvas(Object pool, int offset, int length, int key) {
		return MemoryRelay.guard() <= 0 ? CanvasRelay.decode((short[]) pool, offset, length, key) : null;
	}

	public static void readImagePixels(Object image, Object pixels, int offset, int scanLength, int x, int y, int width,
			int height) {
		if (StatsRelay.guard() < 0) {
			((Image) image).getRGB((int[]) pixels, offset, scanLength, x, y, width, height);
		}
	}

	public static String decodeViaKeys(Object pool, int offset, int length, int key) {
		return MidletRelay.guard() < 0 ? KeysRelay.decode((short[]) pool, offset, length, key) : null;
	}

	/**
	 * Read once by run() to choose which job the new thread performs.
	 */
	public static int getPendingAction() {
		return ParseRelay.guard() <= 0 ? pendingAction : 0;
	}

	/**
	 * RMS record ids start at 1; every stored layout here uses record 1.
	 */
	public static byte[] readRecord(Object store, int id) throws RecordStoreException {
		return KeysRelay.guard() <= 0 ? ((RecordStore) store).getRecord(id) : null;
	}

	public static int getGaugeMaxValue(Object gauge) {
		return InputRelay.guard() >= 0 ? ((Gauge) gauge).getMaxValue() : 0;
	}

	/**
	 * Callers reach loadBackground only through this guard, from showLauncherList and action 9.
	 */
	public static void callLoadBackground() {
		if (SubstringRelay.guard() <= 0) {
			loadBackground();
		}
	}

	public static String decodeViaTime(Object pool, int offset, int length, int key) {
		return WriterRelay.guard() < 0 ? TimeRelay.decode((short[]) pool, offset, length, key) : null;
	}

	public static void truncateFile(Object connection, long size) throws IOException {
		if (StreamRelay.guard() < 0) {
			((FileConnection) connection).truncate(size);
		}
	}

	public static Image createRgbImage(Object pixels, int width, int height, boolean alpha) {
		return SubstringRelay.guard() <= 0 ? Image.createRGBImage((int[]) pixels, width, height, alpha) : null;
	}

	public static Displayable getDisplayCurrent(Object display) {
		return InfoRelay.guard() > 0 ? ((Display) display).getCurrent() : null;
	}

	/**
	 * Passed to every decode helper, together with an offset and length into this pool.
	 */
	public static short[] getEncodedStrings() {
		return ThreadRelay.guard() > 0 ? encodedStrings : null;
	}

	public static String decodeViaText(Object pool, int offset, int length, int key) {
		return MidletRelay.guard() <= 0 ? TextRelay.decode((short[]) pool, offset, length, key) : null;
	}

	public static String decodeViaParse(Object pool, int offset, int length, int key) {
		return MapRelay.guard() < 0 ? ParseRelay.decode((short[]) pool, offset, length, key) : null;
	}

	public static int recordCount(Object store) throws RecordStoreException {
		return MidletRelay.guard() < 0 ? ((RecordStore) store).getNumRecords() : 0;
	}

	public static Command getCloseKeysCommand() {
		return InputRelay.guard() > 0 ? closeKeysCommand : null;
	}

	public static String formFieldText(Object form, int index) {
		return OutputRelay.guard() > 0 ? fieldText((Form) form, index) : null;
	}

	public static String decodeViaControl(Object pool, int offset, int length, int key) {
		return FlushRelay.guard() >= 0 ? ControlRelay.decode((short[]) pool, offset, length, key) : null;
	}

	public static void callShowLauncherList(Object midlet) {
		if (StreamRelay.guard() <= 0) {
			((CyroRia_2) midlet).showLauncherList();
		}
	}

	public static Command getBackCommand() {
		return KeysRelay.guard() < 0 ? backCommand : null;
	}

	public static Command getStartExitTimerCommand() {
		return ParseRelay.guard() < 0 ? startExitTimerCommand : null;
	}

	public static long getLastErrorTime() {
		return KeysRelay.guard() <= 0 ? lastErrorTime : 0L;
	}

	public static int appendListItem(Object list, Object text, Object image) {
		return OutputRelay.guard() >= 0 ? ((List) list).append((String) text, (Image) image) : 0;
	}

	public static String decodeViaMidlet(Object pool, int offset, int length, int key) {
		return SubstringRelay.guard() <= 0 ? MidletRelay.decode((short[]) pool, offset, length, key) : null;
	}

	public static void setSelectCommand(Object list, Object command) {
		if (SystemRelay.guard() <= 0) {
			((List) list).setSelectCommand((Command) command);
		}
	}

	public static Display getDisplay(Object midlet) {
		return StreamRelay.guard() <= 0 ? Display.getDisplay((MIDlet) midlet) : null;
	}

	public static int commandPriority(Object command) {
		return InputRelay.guard() >= 0 ? ((Command) command).getPriority() : 0;
	}

	public static Image createImageFromBytes(Object data, int offset, int length) {
		return ParseRelay.guard() <= 0 ? Image.createImage((byte[]) data, offset, length) : null;
	}

	public static String decodeViaMemory(Object pool, int offset, int length, int key) {
		return SeedRelay.guard() >= 0 ? MemoryRelay.decode((short[]) pool, offset, length, key) : null;
	}

	public static int appendFormItem(Object form, Object item) {
		return WriterRelay.guard() <= 0 ? ((Form) form).append((Item) item) : 0;
	}

	public static Alert getAlertBox() {
		return MenuKeyRelay.guard() < 0 ? alertBox : null;
	}

	public static void setListItem(Object list, int index, Object text, Object image) {
		if (ErrorRelay.guard() > 0) {
			((List) list).set(index, (String) text, (Image) image);
		}
	}

	/**
	 * The fallback is returned when the text does not parse, for example 42 for the menu key.
	 */
	public static int parseIntGuarded(Object text, int fallback) {
		return KeysRelay.guard() < 0 ? parseIntSafe((String) text, fallback) : 0;
	}

	public static int getLightLevel() {
		return WriterRelay.guard() <= 0 ? lightLevel : 0;
	}

	public static void setAlertCurrent(Object display, Object alert, Object next) {
		if (MemoryRelay.guard() < 0) {
			((Display) display).setCurrent((Alert) alert, (Displayable) next);
		}
	}

	/**
	 * Lists every store in this suite; backup walks them in the order returned.
	 */
	public static String[] recordStoreNames() {
		return ParseRelay.guard() < 0 ? RecordStore.listRecordStores() : null;
	}

	public static Item getFormItem(Object form, int index) {
		return ThreadRelay.guard() > 0 ? ((Form) form).get(index) : null;
	}

	/**
	 * Turns a relay value into the int that is XORed with constants to make pool offsets, lengths
	 * and keys.
	 */
	public static int keyOf(Object seed) {
		return MemoryRelay.guard() <= 0 ? ParseRelay.keyOf(seed) : 0;
	}

	public static void setListTitle(Object list, Object title) {
		if (TableRelay.guard() > 0) {
			((List) list).setTitle((String) title);
		}
	}

	public static InputStream openInput(Object connection) throws IOException {
		return KeysRelay.guard() <= 0 ? ((FileConnection) connection).openInputStream() : null;
	}

	public static String decodeViaSystem(Object pool, int offset, int length, int key) {
		return FlushRelay.guard() >= 0 ? SystemRelay.decode((short[]) pool, offset, length, key) : null;
	}

	/**
	 * Looks up the field on the given instance; commandAction passes this object.
	 */
	public static Thread getExitTimerThread(Object midlet) {
		return WriterRelay.guard() < 0 ? ((CyroRia_2) midlet).exitTimerThread : null;
	}

	public static void deleteListItem(Object list, int index) {
		if (SeedPool.guard() >= 0) {
			((List) list).delete(index);
		}
	}

	public static void callShowInfoMenu(Object midlet) {
		if (StatsRelay.guard() <= 0) {
			((CyroRia_2) midlet).showInfoMenu();
		}
	}

	public static String decodeViaLabel(Object pool, int offset, int length, int key) {
		return SeedPool.guard() >= 0 ? LabelRelay.decode((short[]) pool, offset, length, key) : null;
	}

	public static Command getAddEntryCommand() {
		return MenuKeyRelay.guard() < 0 ? addEntryCommand : null;
	}

	public static Command getDeleteEntryCommand() {
		return SeedPool.guard() > 0 ? deleteEntryCommand : null;
	}

	public static Displayable getPreviousDisplayable() {
		return TimeRelay.guard() >= 0 ? previousDisplayable : null;
	}

	public static void callSaveSettings() {
		if (MapRelay.guard() < 0) {
			saveSettings();
		}
	}

	public static void clearForm(Object form) {
		if (TableRelay.guard() >= 0) {
			((Form) form).deleteAll();
		}
	}

	/**
	 * Returns the new record's id; restore uses it only for padding, so the value is ignored.
	 */
	public static int addRecord(Object store, Object data, int offset, int length) throws RecordStoreException {
		return MenuKeyRelay.guard() < 0 ? ((RecordStore) store).addRecord((byte[]) data, offset, length) : 0;
	}

	public static Throwable getLastError() {
		return WriterRelay.guard() <= 0 ? lastError : null;
	}

	/**
	 * Gives the icon variant used for entries while they run; action 9 and run use it, while
	 * destroy restores the plain icon.
	 */
	public static Image runImage(Object icon) {
		return SubstringRelay.guard() <= 0 ? MidletInfo.runimg((Image) icon) : null;
	}

	public static void removeListCommand(Object list, Object command) {
		if (InfoRelay.guard() > 0) {
			((List) list).removeCommand((Command) command);
		}
	}

	public static void closeStore(Object store) throws RecordStoreException {
		if (OutputRelay.guard() >= 0) {
			((RecordStore) store).closeRecordStore();
		}
	}

	public static String decodeViaMap(Object pool, int offset, int length, int key) {
		return TextRelay.guard() < 0 ? MapRelay.decode((short[]) pool, offset, length, key) : null;
	}

	public static void setRecord(Object store, int id, Object data, int offset, int length)
			throws RecordStoreException {
		if (InputRelay.guard() > 0) {
			((RecordStore) store).setRecord(id, (byte[]) data, offset, length);
		}
	}

	/**
	 * Gives null when the file cannot be read, the same result as a failed guard, so callers test
	 * only for null.
	 */
	public static byte[] readFile(Object path) {
		return MenuKeyRelay.guard() < 0 ? readFileBytes((String) path) : null;
	}

	public static DataOutputStream openDataOutput(Object connection) throws IOException {
		return StreamRelay.guard() <= 0 ? ((FileConnection) connection).openDataOutputStream() : null;
	}

	public static int getGaugeValue(Object gauge) {
		return MenuKeyRelay.guard() <= 0 ? ((Gauge) gauge).getValue() : 0;
	}

	public static String decodeViaStream(Object pool, int offset, int length, int key) {
		return ControlRelay.guard() >= 0 ? StreamRelay.decode((short[]) pool, offset, length, key) : null;
	}

	public static String decodeViaError(Object pool, int offset, int length, int key) {
		return CanvasRelay.guard() < 0 ? ErrorRelay.decode((short[]) pool, offset, length, key) : null;
	}

	public static void showInputFormFor(Object midlet, Object from, Object entryKey, Object entryValue) {
		if (TextRelay.guard() <= 0) {
			((CyroRia_2) midlet).showInputForm((Displayable) from, (String) entryKey, (String) entryValue);
		}
	}

	public static String appProperty(Object midlet, Object name) {
		return MenuKeyRelay.guard() < 0 ? ((CyroRia_2) midlet).getAppProperty((String) name) : null;
	}

	public static void setListFitPolicy(Object list, int policy) {
		if (ControlRelay.guard() >= 0) {
			((List) list).setFitPolicy(policy);
		}
	}

	public static int imageHeight(Object image) {
		return TableRelay.guard() >= 0 ? ((Image) image).getHeight() : 0;
	}

	public static int getGaugeMax() {
		return MidletRelay.guard() <= 0 ? gaugeMax : 0;
	}

	public static int getSavedSelection(Object midlet) {
		return KeysRelay.guard() <= 0 ? ((CyroRia_2) midlet).savedSelection : 0;
	}

	public static MidletInfo[] getMidletInfos() {
		return MemoryRelay.guard() <= 0 ? midletInfos : null;
	}

	public static void createFile(Object connection) throws IOException {
		if (ControlRelay.guard() > 0) {
			((FileConnection) connection).create();
		}
	}

	public static void setItemListener(Object form, Object listener) {
		if (SubstringRelay.guard() < 0) {
			((Form) form).setItemStateListener((ItemStateListener) listener);
		}
	}

	public static String decodeViaOutput(Object pool, int offset, int length, int key) {
		return ControlRelay.guard() >= 0 ? OutputRelay.decode((short[]) pool, offset, length, key) : null;
	}

	/**
	 * Callers pass mode 1 (read) for reading files and 2 (write) for the backup file.
	 */
	public static Connection openConnection(Object url, int mode) throws IOException {
		return MemoryRelay.guard() < 0 ? Connector.open((String) url, mode) : null;
	}

	public static int getIconHeight() {
		return MidletRelay.guard() < 0 ? MidletInfo.iconheight : 0;
	}

	public static void setAlertTimeout(Object alert, int timeout) {
		if (SubstringRelay.guard() <= 0) {
			((Alert) alert).setTimeout(timeout);
		}
	}

	public static String decodeViaFlush(Object pool, int offset, int length, int key) {
		return MidletRelay.guard() <= 0 ? FlushRelay.decode((short[]) pool, offset, length, key) : null;
	}

	public static Displayable getCurrentDisplayable() {
		return ParseRelay.guard() < 0 ? currentDisplayable : null;
	}

	public static void clearList(Object list) {
		if (InputRelay.guard() >= 0) {
			((List) list).deleteAll();
		}
	}

	/**
	 * create decides whether a missing store is created or throws RecordStoreNotFoundException,
	 * which initialize relies on to detect a first run.
	 */
	public static RecordStore openStore(Object name, boolean create) throws RecordStoreException {
		return StreamRelay.guard() < 0 ? RecordStore.openRecordStore((String) name, create) : null;
	}

	public static boolean isIdle(Object midlet) {
		return SubstringRelay.guard() <= 0 ? ((CyroRia_2) midlet).idle : false;
	}

	public static long getKeyTimeout() {
		return ThreadRelay.guard() > 0 ? keyTimeout : 0L;
	}

	/**
	 * Restore compares this value with a saved id to decide how many empty records to add.
	 */
	public static int nextRecordId(Object store) throws RecordStoreException {
		return StreamRelay.guard() < 0 ? ((RecordStore) store).getNextRecordID() : 0;
	}

	public static int getIconWidth() {
		return StatsRelay.guard() <= 0 ? MidletInfo.iconwidth : 0;
	}

	public static long fileSize(Object connection) throws IOException {
		return TableRelay.guard() >= 0 ? ((FileConnection) connection).fileSize() : 0L;
	}

	public static int selectedIndexOf(Object list) {
		return SeedRelay.guard() >= 0 ? ((List) list).getSelectedIndex() : 0;
	}

	public static Command getStopExitTimerCommand() {
		return TimeRelay.guard() > 0 ? stopExitTimerCommand : null;
	}

	public static long getWaitTimeout() {
		return SeedRelay.guard() > 0 ? waitTimeout : 0L;
	}

	public static String decodeViaInput(Object pool, int offset, int length, int key) {
		return SeedPool.guard() > 0 ? InputRelay.decode((short[]) pool, offset, length, key) : null;
	}

	public static long parseLongGuarded(Object text, long fallback) {
		return InfoRelay.guard() >= 0 ? parseLongSafe((String) text, fallback) : 0L;
	}

	public static String decodeViaSeedPool(Object pool, int offset, int length, int key) {
		return KeysRelay.guard() < 0 ? SeedPool.decode((short[]) pool, offset, length, key) : null;
	}

	public static String listString(Object list, int index) {
		return OutputRelay.guard() > 0 ? ((List) list).getString(index) : null;
	}

	public static void callNotifyPaused(Object midlet) {
		if (ThreadRelay.guard() >= 0) {
			((CyroRia_2) midlet).notifyPaused();
		}
	}

	public static void setAlertText(Object alert, Object text) {
		if (InputRelay.guard() > 0) {
			((Alert) alert).setString((String) text);
		}
	}

	/**
	 * Light 0 is set to level 0 to 100; itemStateChanged calls it after each gauge change.
	 */
	public static void setLights(int light, int level) {
		if (StreamRelay.guard() <= 0) {
			DeviceControl.setLights(light, level);
		}
	}

	public static String getFieldString(Object field) {
		return KeysRelay.guard() <= 0 ? ((TextField) field).getString() : null;
	}

	public static void setGaugeValue(Object gauge, int value) {
		if (ErrorRelay.guard() >= 0) {
			((Gauge) gauge).setValue(value);
		}
	}

	public static int imageWidth(Object image) {
		return TimeRelay.guard() >= 0 ? ((Image) image).getWidth() : 0;
	}

	public static void addListCommand(Object list, Object command) {
		if (InfoRelay.guard() >= 0) {
			((List) list).addCommand((Command) command);
		}
	}

	public static List getLauncherList() {
		return CanvasRelay.guard() <= 0 ? launcherList : null;
	}

	public static void callNotifyDestroyed(Object midlet) {
		if (TableRelay.guard() > 0) {
			((CyroRia_2) midlet).notifyDestroyed();
		}
	}

	/**
	 * The constructor's only route to initialize.
	 */
	public static void callInitialize(Object midlet) {
		if (MapRelay.guard() < 0) {
			((CyroRia_2) midlet).initialize();
		}
	}

	public static String getStoredPath() {
		return OutputRelay.guard() > 0 ? storedPath : null;
	}

	public static void callRestoreRecords() {
		if (ControlRelay.guard() > 0) {
			restoreRecordsImpl();
		}
	}

	public static Command getRefreshCommand() {
		return TextRelay.guard() < 0 ? refreshCommand : null;
	}

	public static void addFormCommand(Object form, Object command) {
		if (InputRelay.guard() >= 0) {
			((Form) form).addCommand((Command) command);
		}
	}

	public static void callShowMainMenu(Object midlet, Object from) {
		if (OutputRelay.guard() > 0) {
			((CyroRia_2) midlet).showMainMenu((Displayable) from);
		}
	}

	public static Command getStartRepaintCommand() {
		return InputRelay.guard() > 0 ? startRepaintCommand : null;
	}

	/**
	 * Instance methods are reached through wrappers like this one that take the object as a
	 * parameter.
	 */
	public static List callBuildList(Object midlet, Object title) {
		return WriterRelay.guard() < 0 ? ((CyroRia_2) midlet).buildList((String) title) : null;
	}

	public static String decodeViaTable(Object pool, int offset, int length, int key) {
		return InfoRelay.guard() >= 0 ? TableRelay.decode((short[]) pool, offset, length, key) : null;
	}

	/**
	 * keepUpdated false gives a fixed snapshot, so records added during backup are not visited.
	 */
	public static RecordEnumeration enumerateRecords(Object store, Object filter, Object comparator, boolean keepUpdated)
			throws RecordStoreException {
		return SubstringRelay.guard() <= 0
				? ((RecordStore) store).enumerateRecords((RecordFilter) filter, (RecordComparator) comparator, keepUpdated)
				: null;
	}

	public static String listTitle(Object list) {
		return WriterRelay.guard() <= 0 ? ((List) list).getTitle() : null;
	}

	public static void setFormListener(Object form, Object listener) {
		if (InfoRelay.guard() >= 0) {
			((Form) form).setCommandListener((CommandListener) listener);
		}
	}

	public static String decodeViaInfo(Object pool, int offset, int length, int key) {
		return ErrorRelay.guard() >= 0 ? InfoRelay.decode((short[]) pool, offset, length, key) : null;
	}

	public static Command getEditEntryCommand() {
		return ThreadRelay.guard() > 0 ? editEntryCommand : null;
	}

	public static String getBackupPath() {
		return SeedRelay.guard() >= 0 ? backupPath : null;
	}

	public static Displayable getInfoScreen() {
		return FlushRelay.guard() > 0 ? infoScreen : null;
	}

	public static String decodeViaWriter(Object pool, int offset, int length, int key) {
		return TableRelay.guard() > 0 ? WriterRelay.decode((short[]) pool, offset, length, key) : null;
	}

	public static List getMenuList() {
		return MidletRelay.guard() <= 0 ? menuList : null;
	}

	public static AlertType alertType() {
		return WriterRelay.guard() < 0 ? AlertType.INFO : null;
	}

	public static String decodeViaSeed(Object pool, int offset, int length, int key) {
		return SystemRelay.guard() <= 0 ? SeedRelay.decode((short[]) pool, offset, length, key) : null;
	}

	public static void callBackupRecords() {
		if (TableRelay.guard() >= 0) {
			backupRecordsImpl();
		}
	}

	public static String decodeViaStats(Object pool, int offset, int length, int key) {
		return MenuKeyRelay.guard() < 0 ? StatsRelay.decode((short[]) pool, offset, length, key) : null;
	}

	public static boolean hasMoreRecords(Object records) {
		return MidletRelay.guard() < 0 ? ((RecordEnumeration) records).hasNextElement() : false;
	}

	public static String decodeViaThread(Object pool, int offset, int length, int key) {
		return ParseRelay.guard() <= 0 ? ThreadRelay.decode((short[]) pool, offset, length, key) : null;
	}

	public static Display getMainDisplay() {
		return OutputRelay.guard() >= 0 ? mainDisplay : null;
	}

	public static void callSaveState() {
		if (FlushRelay.guard() > 0) {
			saveState();
		}
	}

	public static int listSize(Object list) {
		return TimeRelay.guard() >= 0 ? ((List) list).size() : 0;
	}

	public static Command getStopRepaintCommand() {
		return TimeRelay.guard() > 0 ? stopRepaintCommand : null;
	}

	public static String getIconPath() {
		return StreamRelay.guard() <= 0 ? iconPath : null;
	}

	public static lib.MIDlet[] getRunningMidlets() {
		return ParseRelay.guard() < 0 ? runningMidlets : null;
	}

	public static int nextEnumRecordId(Object records) throws RecordStoreException {
		return KeysRelay.guard() <= 0 ? ((RecordEnumeration) records).nextRecordId() : 0;
	}

	public static Command getSaveKeysCommand() {
		return InfoRelay.guard() > 0 ? saveKeysCommand : null;
	}

	public static void closeFile(Object connection) throws IOException {
		if (StreamRelay.guard() <= 0) {
			((FileConnection) connection).close();
		}
	}

	public static Image createImageFromPath(Object path) throws IOException {
		return WriterRelay.guard() <= 0 ? Image.createImage((String) path) : null;
	}

	public static Thread getRepaintThread(Object midlet) {
		return MidletRelay.guard() < 0 ? ((CyroRia_2) midlet).repaintThread : null;
	}

	/**
	 * Handles every command, switching on its priority as the action code. Codes 0 to 8 belong to
	 * the launcher list, 9 to 13 to the settings, info and password screens, 17 to 23 and 26 to
	 * the key list and input form, and 24, 25 and 27 to the light and info screens.
	 */
	@Override
	public void commandAction(Command command, Displayable displayable) {
		// The selection is always taken from the launcher list; only cases 0 and 1 use it, and
		// only after checking that the command came from that list.
		int selected = getLauncherList() == null ? 0 : selectedIndexOf(getLauncherList());
		switch (commandPriority(command)) {
			case 0:
				// A negative selection means nothing is chosen, so the action is skipped.
				if (displayable == getLauncherList() && selected >= 0 && selected < getRunningMidlets().length) {
					// An entry that is already running is resumed instead of started a second
					// time.
					if (getRunningMidlets()[selected] != null) {
						InfoRelay.resumeMidlet(getRunningMidlets()[selected]);
						break;
					}

					// Only one launch runs at a time; a press while a launch is starting is
					// ignored until run sets idle back to true.
					if (isIdle(this)) {
						pendingAction = selected;
						idle = false;
						SystemRelay.startThread(new Thread(this));
					}
				}
				break;
			// Closes only the selected running entry; destroy() later clears its slot and icon.
			case 1:
				if (displayable == getLauncherList() && selected >= 0 && selected < getRunningMidlets().length
						&& getRunningMidlets()[selected] != null) {
					try {
						StreamRelay.destroyMidlet(getRunningMidlets()[selected]);
					} catch (Exception e) {
						WriterRelay.reportError(this, e, this);
					}
				}
				break;
			// Destroys every running entry and ignores individual failures, then ends this MIDlet;
			// destroyApp is empty, so nothing else cleans up.
			case 2:
				for (int index = 0; index < getRunningMidlets().length; index++) {
					if (getRunningMidlets()[index] != null) {
						try {
							StreamRelay.destroyMidlet(getRunningMidlets()[index]);
						} catch (Throwable e) {
						}
					}
				}

				callNotifyDestroyed(this);
				break;
			// Builds the settings form. Field order 0 to 8 must match the indexes read by action
			// 9: menu key, wait time, exit delay in seconds, icon size, repaint interval, alpha,
			// background, backup file and password.
			case 3: {
				short[] pool = getEncodedStrings();
				int key = keyOf(ErrorRelay.settingsTitleKey());
				Form form = new Form(decodeViaSeedPool(pool, 0x1abbe3 ^ keyOf(SubstringRelay.settingsTitleOffset()),
						0x1ab2c8 ^ keyOf(ControlRelay.settingsTitleLength()), 0x1ac97d ^ key));
				pool = getEncodedStrings();
				key = keyOf(ErrorRelay.settingsBackLabelKey());
				addFormCommand(form,
						new Command(decodeViaCanvas(pool, 0x1aa935 ^ keyOf(MenuKeyRelay.settingsBackLabelOffset()),
						0x1abe49 ^ keyOf(InfoRelay.settingsBackLabelLength()), 0x1aaef8 ^ key), 2, 10));
				pool = getEncodedStrings();
				key = keyOf(MemoryRelay.settingsSaveLabelKey());
				addFormCommand(form,
						new Command(decodeViaTable(pool, 0x1ab434 ^ keyOf(TextRelay.settingsSaveLabelOffset()),
						0x1aaf7d ^ keyOf(TableRelay.settingsSaveLabelLength()), 0x1aa747 ^ key), 4, 9));
				pool = getEncodedStrings();
				key = keyOf(CanvasRelay.menuKeyLabelKey());
				// Constraint 2 (numeric) holds digit-only fields; fields with constraint 0 accept
				// any text.
				appendFormItem(form,
						new TextField(decodeViaWriter(pool, 0x1ab160 ^ keyOf(ErrorRelay.menuKeyLabelOffset()),
						0x1aaed2 ^ keyOf(TimeRelay.menuKeyLabelLength()), 0x1aa2a5 ^ key),
						InputRelay.valueOf(MenuKeyRelay.menuKey()), 10, 2));
				pool = getEncodedStrings();
				key = keyOf(MapRelay.waitTimeLabelKey());
				appendFormItem(form,
						new TextField(decodeViaError(pool, 0x1aa9f6 ^ keyOf(ControlRelay.waitTimeLabelOffset()),
						0x1ab349 ^ keyOf(MemoryRelay.waitTimeLabelLength()), 0x1abfc8 ^ key),
						WriterRelay.valueOf(TimeRelay.waitTime()), 10, 2));
				pool = getEncodedStrings();
				key = keyOf(OutputRelay.exitDelayLabelKey());
				// Shown in seconds by dividing the stored milliseconds by 1000, for example 300000
				// shows as 300.
				appendFormItem(form,
						new TextField(decodeViaMap(pool, 0x1ac3c6 ^ keyOf(StatsRelay.exitDelayLabelOffset()),
						0x1aab57 ^ keyOf(MapRelay.exitDelayLabelLength()), 0x1ac0c8 ^ key),
						WriterRelay.valueOf(getKeyTimeout() / 1000L), 12, 2));
				pool = getEncodedStrings();
				key = keyOf(StatsRelay.iconSizeLabelKey());
				// Icon size is shown as width, a decoded separator and height in one field, which
				// action 9 splits again.
				String label = decodeViaThread(pool, 0x1ac029 ^ keyOf(SeedRelay.iconSizeLabelOffset()),
						0x1ac552 ^ keyOf(TableRelay.iconSizeLabelLength()), 0x1ac342 ^ key);
				StringBuffer buffer = InfoRelay.append(new StringBuffer(), getIconWidth());
				pool = getEncodedStrings();
				key = keyOf(InfoRelay.iconSeparatorKey());
				appendFormItem(form,
						new TextField(label,
						TableRelay.asString(InfoRelay.append(MapRelay.append(buffer,
						decodeViaSeed(pool, 0x1ab841 ^ keyOf(SeedRelay.iconSeparatorOffset()),
						0x1ac609 ^ keyOf(MenuKeyRelay.iconSeparatorLength()), 0x1ac0ea ^ key)),
						getIconHeight())), 12, 0));
				pool = getEncodedStrings();
				key = keyOf(CanvasRelay.repaintIntervalLabelKey());
				appendFormItem(form,
						new TextField(decodeViaParse(pool, 0x1ab103 ^ keyOf(InputRelay.repaintIntervalLabelOffset()),
						0xdcc1 ^ keyOf(ErrorRelay.repaintIntervalLabelLength()), 0x1aa863 ^ key),
						WriterRelay.valueOf(getWaitTimeout()), 12, 2));
				pool = getEncodedStrings();
				key = keyOf(WriterRelay.alphaLabelKey());
				appendFormItem(form,
						new TextField(decodeViaMidlet(pool, 0x1ac01e ^ keyOf(InputRelay.alphaLabelOffset()),
						0x1ab631 ^ keyOf(SubstringRelay.alphaLabelLength()), 0xdf3c ^ key),
						InputRelay.valueOf(getGaugeMax()), 3, 2));
				pool = getEncodedStrings();
				key = keyOf(WriterRelay.backgroundLabelKey());
				appendFormItem(form,
						new TextField(decodeViaMidlet(pool, 0x1ac731 ^ keyOf(CanvasRelay.backgroundLabelOffset()),
						0x1ab711 ^ keyOf(InfoRelay.backgroundLabelLength()), 0x1ab9d6 ^ key),
						ParseRelay.textOf(getIconPath()), 256, 0));
				pool = getEncodedStrings();
				key = keyOf(ThreadRelay.exitLabelOffset());
				appendFormItem(form,
						new TextField(decodeViaError(pool, 0x1aac62 ^ keyOf(OutputRelay.backupFileLabelOffset()),
						0x1ac609 ^ keyOf(SystemRelay.backupFileLabelLength()), 0x1ab095 ^ key), getBackupPath(), 256, 0));
				pool = getEncodedStrings();
				key = keyOf(SystemRelay.passwordSettingLabelKey());
				// The password field starts empty, so saving without typing it again clears the
				// stored password.
				appendFormItem(form,
						new TextField(decodeViaWriter(pool, 0x1ac7c3 ^ keyOf(ErrorRelay.passwordSettingLabelOffset()),
						0x1aba8d ^ keyOf(MapRelay.defaultBackgroundKey()), 0x1abf0c ^ key),
						StreamRelay.emptyText(), 20, 0));
				pool = getEncodedStrings();
				key = keyOf(TableRelay.backupLabelKey());
				// Backup (6), restore (7) and key list (17) are also offered from this form.
				addFormCommand(form,
						new Command(decodeViaSeed(pool, 0x1aaaa1 ^ keyOf(FlushRelay.freeLabelKey()),
						0x1ac566 ^ keyOf(ParseRelay.resourcePrefixLength()), 0x1abf2f ^ key), 4, 6));
				pool = getEncodedStrings();
				key = keyOf(WriterRelay.restoreLabelKey());
				addFormCommand(form,
						new Command(decodeViaKeys(pool, 0x1ab1db ^ keyOf(StatsRelay.restoreLabelOffset()),
						0x1aa737 ^ keyOf(KeysRelay.restoreLabelLength()), 0x1ac443 ^ key), 4, 7));
				pool = getEncodedStrings();
				key = keyOf(TimeRelay.backupSuffixKey());
				addFormCommand(form,
						new Command(decodeViaStream(pool, 0x1acbb3 ^ keyOf(SeedPool.keysLabelOffset()),
						0x1ab334 ^ keyOf(MenuKeyRelay.keysLabelLength()), 0x1ab3cb ^ key), 4, 17));
				setFormListener(form, this);
				setDisplayable(getMainDisplay(), form);
				break;
			}
			case 4:
				callShowInfoMenu(this);
				break;
			// Setting a null screen asks the device to move this MIDlet to the background before
			// notifyPaused.
			case 5:
				setDisplayable(getMainDisplay(), null);
				callNotifyPaused(this);
				break;
			case 6:
				callBackupRecords();
				break;
			case 7:
				callRestoreRecords();
				break;
			// Builds the light form with a fine gauge (0 to 100) as item 0 and a coarse gauge (0
			// to 10) as item 1; itemStateChanged keeps them in step.
			case 8: {
				short[] pool = getEncodedStrings();
				int key = keyOf(ErrorRelay.lightTitleKey());
				Form form = new Form(decodeViaOutput(pool, 0x1ac0c6 ^ keyOf(TextRelay.lightTitleOffset()),
						0x1abe94 ^ keyOf(WriterRelay.lightTitleLength()), 0x1ac0b2 ^ key));
				setFormListener(form, this);
				pool = getEncodedStrings();
				key = keyOf(MapRelay.lightFineLabelKey());
				appendFormItem(form,
						new Gauge(decodeViaParse(pool, 0x1ab093 ^ keyOf(ControlRelay.lightFineLabelOffset()),
						0x1ac222 ^ keyOf(KeysRelay.lightFineLabelLength()), 0x1aa22e ^ key), true, 100,
						getLightLevel()));
				pool = getEncodedStrings();
				key = keyOf(StatsRelay.lightCoarseLabelKey());
				appendFormItem(form,
						new Gauge(decodeViaMemory(pool, 0x1ac350 ^ keyOf(CanvasRelay.entryOkLabelLength()),
						0xdc64 ^ keyOf(OutputRelay.lightCoarseLabelLength()), 0x1abad5 ^ key), true, 10,
						getLightLevel() / 10));
				// The item listener makes gauge changes take effect at once; save (24) only stores
				// the level.
				setItemListener(form, this);
				pool = getEncodedStrings();
				key = keyOf(StreamRelay.lightBackLabelKey());
				addFormCommand(form,
						new Command(decodeViaOutput(pool, 0x1acac7 ^ keyOf(SeedRelay.lightBackLabelOffset()),
						0x1ab6aa ^ keyOf(OutputRelay.lightBackLabelLength()), 0x1ab222 ^ key), 2, 10));
				pool = getEncodedStrings();
				key = keyOf(KeysRelay.exitTimerLabelKey());
				addFormCommand(form,
						new Command(decodeViaMemory(pool, 0x1aa82e ^ keyOf(OutputRelay.lightSaveLabelOffset()),
						0x1aaf7e ^ keyOf(MidletRelay.lightSaveLabelLength()), 0x1aa934 ^ key), 4, 24));
				setDisplayable(getMainDisplay(), form);
				break;
			}
			// Reads the settings form back by field index and applies each value, using fixed
			// fallbacks when parsing fails.
			case 9: {
				Form form = (Form) displayable;
				Canvas.menukey = parseIntGuarded(formFieldText(form, 0), 42);
				Canvas.waittime = parseLongGuarded(formFieldText(form, 1), 500L);
				String seconds = formFieldText(form, 2);
				short[] pool = getEncodedStrings();
				int key = keyOf(StreamRelay.thousandSuffixKey());
				// The seconds text is joined with a decoded suffix and then parsed; on failure the
				// delay returns to 300000 ms.
				keyTimeout = parseLongGuarded(ParseRelay.concat(seconds,
						decodeViaKeys(pool, 0x1aacce ^ keyOf(InfoRelay.thousandSuffixOffset()),
						0x1aaf1c ^ keyOf(ErrorRelay.refreshLabelKey()), 0x1aa4e9 ^ key)), 300000L);
				String iconSize = formFieldText(form, 3);
				// Splits at character code 42. For example, in a five-character text with it at
				// index 2, characters 0 to 1 give the width and 3 to 4 the height.
				int separator = MidletRelay.indexOf(iconSize, 42);
				// A separator at index 0 or a missing separator leaves the icon size and icons
				// unchanged.
				if (separator > 0) {
					MidletInfo.iconwidth = parseIntGuarded(TextRelay.substring(iconSize, 0, separator), 20);
					MidletInfo.iconheight = parseIntGuarded(SubstringRelay.substring(iconSize, separator + 1), 20);
					// Rebuilds every launcher icon at the new size, keeping the running variant
					// for entries that are running.
					for (int index = 0; index < getRunningMidlets().length; index++) {
						MidletInfo info = getMidletInfos()[index];
						updateIcon(info);
						List list = getLauncherList();
						String name = InfoRelay.name(info);
						Image image;
						if (getRunningMidlets()[index] == null) {
							image = MidletRelay.icon(info);
						} else {
							image = runImage(MidletRelay.icon(info));
						}

						setListItem(list, index, name, image);
					}
				}

				// The old background and alpha are kept to decide below whether the image must be
				// reloaded.
				String previousBackground = getIconPath();
				int previousAlpha = getGaugeMax();
				waitTimeout = parseLongGuarded(formFieldText(form, 4), 5000L);
				gaugeMax = parseIntGuarded(formFieldText(form, 5), 100);
				iconPath = formFieldText(form, 6);
				backupPath = formFieldText(form, 7);
				storedPath = formFieldText(form, 8);
				// The new values are saved before reloading, and saveState shows the launcher
				// list.
				callSaveState();
				clearForm(form);
				// && binds tighter than ||, so a reload happens when the path changed to a text
				// longer than one character, or when the alpha changed even if the path did not.
				if (getIconPath() != null && FlushRelay.length(getIconPath()) > 1
						&& !ControlRelay.textEquals(getIconPath(), previousBackground) || previousAlpha != getGaugeMax()) {
					callLoadBackground();
				}
				break;
			}
			// Leaving the info menu clears both return screens and shows the launcher list.
			case 10:
				infoScreen = null;
				currentDisplayable = null;
				setDisplayable(getMainDisplay(), getLauncherList());
				break;
			case 11:
				CanvasRelay.repaint();
				callShowInfoMenu(this);
				break;
			// A match with the stored password unlocks the launcher; otherwise a message appears
			// and the form stays for another try.
			case 12: {
				Form form = (Form) displayable;
				if (ControlRelay.textEquals(formFieldText(form, 0), getStoredPath())) {
					clearForm(form);
					callShowLauncherList(this);
					break;
				}

				short[] pool = getEncodedStrings();
				int key = keyOf(MidletRelay.wrongPasswordKey());
				ErrorRelay.showMessage(decodeViaLabel(pool,
						0x1ab5d1 ^ keyOf(ControlRelay.wrongPasswordOffset()),
						0x1abe06 ^ keyOf(SeedPool.wrongPasswordLength()), 0x1acd14 ^ key));
				break;
			}
			case 13:
				callNotifyDestroyed(this);
				break;
			case 17:
				callShowMainMenu(this, displayable);
				break;
			// -1 tells action 22 to append a new item instead of replacing one.
			case 18:
				savedSelection = -1;
				showInputFormFor(this, displayable, StreamRelay.emptyText(), StreamRelay.emptyText());
				break;
			// Removes the selected key from the table and then the item from the list; any
			// exception, such as no selection, leaves both as they are.
			case 19: {
				List list = (List) displayable;
				try {
					ControlRelay.remove(MapRelay.map(), listString(list, selectedIndexOf(list)));
					deleteListItem(list, selectedIndexOf(list));
					break;
				} catch (Exception e) {
					break;
				}
			}
			// Stores the selection before opening the form so that action 22 knows which item to
			// replace.
			case 20: {
				List list = (List) displayable;
				try {
					savedSelection = selectedIndexOf(list);
					showInputFormFor(this, list, listString(list, getSavedSelection(this)),
							(String) TableRelay.get(MapRelay.map(), listString(list, getSavedSelection(this))));
					break;
				} catch (Exception e) {
					break;
				}
			}
			case 21:
				callSaveSettings();
				break;
			// Saves the entered key and value into the table and the list, then falls through to
			// case 23 to go back.
			case 22: {
				Form form = (Form) displayable;
				// infoScreen is the entry list whose command (18 or 20) opened the form.
				List list = (List) getInfoScreen();
				String entryKey = getFieldString((TextField) getFormItem(form, 0));
				String entryValue = getFieldString((TextField) getFormItem(form, 1));
				if (getSavedSelection(this) >= 0) {
					// The old key is removed first so that renaming an entry does not leave it
					// behind: editing "a" to "b" removes "a", sets the item to "b" and then puts
					// "b".
					ControlRelay.remove(MapRelay.map(), listString(list, getSavedSelection(this)));
					setListItem(list, getSavedSelection(this), entryKey, null);
				} else {
					appendListItem(list, entryKey, null);
				}

				// A key that already exists is overwritten by the new value.
				TableRelay.put(MapRelay.map(), entryKey, entryValue);
			}
			// falls through to return to the entry list
			case 23:
				setDisplayable(getMainDisplay(), getInfoScreen());
				break;
			case 24:
				callSaveState();
				break;
			// Interrupting the sleeping thread makes run() catch the exception and return without
			// destroying anything.
			case 25:
				if (getExitTimerThread(this) != null) {
					ThreadRelay.interrupt(getExitTimerThread(this));
					exitTimerThread = null;
				} else {
					// -1 tells run() to sleep and then exit.
					pendingAction = -1;
					Thread thread = new Thread(this);
					exitTimerThread = thread;
					SystemRelay.startThread(thread);
				}

				callShowInfoMenu(this);
				break;
			case 26:
				// currentDisplayable is the screen whose command (17) opened the key list.
				setDisplayable(getMainDisplay(), getCurrentDisplayable());
				break;
			// Same toggle as action 25, with -2 choosing the repaint loop in run().
			case 27:
				if (getRepaintThread(this) != null) {
					ThreadRelay.interrupt(getRepaintThread(this));
					repaintThread = null;
				} else {
					pendingAction = -2;
					Thread thread = new Thread(this);
					repaintThread = thread;
					SystemRelay.startThread(thread);
				}

				callShowInfoMenu(this);
				break;
			default:
				break;
		}
	}

	@Override
	public void destroy(lib.MIDlet midlet) {
		// Called when a hosted entry ends. The entry must be found in runningMidlets, because its
		// slot index selects the list item and MidletInfo to reset.
		setDisplayable(getMainDisplay(), getLauncherList());
		ControlRelay.remove(TableRelay.runningTable(), midlet);
		int index;
		// Matches by identity, not equals, to find the slot.
		for (index = 0; index < getRunningMidlets().length && midlet != getRunningMidlets()[index]; index++) {
		}

		getRunningMidlets()[index] = null;
		MidletInfo info = getMidletInfos()[index];
		setListItem(getLauncherList(), index, InfoRelay.name(info), MidletRelay.icon(info));
		// Stored so that a later resume returns to the launcher list instead of the ended entry's
		// screen.
		previousDisplayable = getLauncherList();
		FlushRelay.release(info, midlet);
		CanvasRelay.repaint();
	}

	public void destroyApp(boolean unconditional) {
	}

	/**
	 * Keeps the two light gauges in step: a change to the fine gauge sets the coarse one to level
	 * / 10 (47 gives 4), and a coarse change sets the level to value * 10 (4 gives 40). The
	 * backlight is then updated.
	 */
	public void itemStateChanged(Item item) {
		try {
			Form form = (Form) getDisplayCurrent(getMainDisplay());
			Gauge gauge = (Gauge) item;
			// Only the fine gauge has a maximum above 10, which tells which gauge changed.
			if (getGaugeMaxValue(gauge) > 10) {
				lightLevel = getGaugeValue(gauge);
				setGaugeValue((Gauge) getFormItem(form, 1), getLightLevel() / 10);
			} else {
				lightLevel = getGaugeValue(gauge) * 10;
				setGaugeValue((Gauge) getFormItem(form, 0), getLightLevel());
			}

			setLights(0, getLightLevel());
		} catch (Throwable e) {
		}
	}

	/**
	 * Saves the screen currently shown, when there is one, then shows the launcher list.
	 */
	@Override
	public void pause() {
		if (getDisplayCurrent(getMainDisplay()) != null) {
			previousDisplayable = getDisplayCurrent(getMainDisplay());
		}

		setDisplayable(getMainDisplay(), getLauncherList());
	}

	public void pauseApp() {
	}

	/**
	 * Shows the screen saved by pause or destroy; if none was saved the screen passed is null.
	 */
	@Override
	public void resume() {
		setDisplayable(getMainDisplay(), getPreviousDisplayable());
	}

	/**
	 * Performs the job chosen by pendingAction on its own thread: launching an entry, a delayed
	 * exit, or a repaint loop.
	 */
	@Override
	public void run() {
		// Read once at start; the value is fixed for the life of this thread.
		int action = getPendingAction();
		if (action >= 0) {
			try {
				MidletInfo info = getMidletInfos()[action];
				lib.MIDlet midlet = MidletRelay.createMidlet(info);
				// A null result leaves the slot empty and starts nothing.
				if (midlet != null) {
					getRunningMidlets()[action] = midlet;
					setListItem(getLauncherList(), action, InfoRelay.name(info),
							runImage(MidletRelay.icon(info)));
					MidletRelay.startMidlet(midlet);
				}
			} catch (Throwable e) {
				WriterRelay.reportError(this, e, this);
			}

			// Set after the try so that a failed launch still permits the next one.
			idle = true;
		} else if (action == -1) {
			try {
				// An interrupt from action 25 throws out of the sleep, and the catch below ends
				// the thread without exiting.
				TextRelay.sleep(getKeyTimeout());
				for (int index = 0; index < getRunningMidlets().length; index++) {
					lib.MIDlet midlet = getRunningMidlets()[index];
					if (midlet != null) {
						try {
							StreamRelay.destroyMidlet(getRunningMidlets()[index]);
						} catch (Throwable e) {
						}
					}
				}

				callNotifyDestroyed(this);
			} catch (Exception e) {
			}
		} else if (getWaitTimeout() > 0L) {
			try {
				while (true) {
					// Repaints every waitTimeout milliseconds until an interrupt from action 27
					// throws out of the sleep.
					TextRelay.sleep(getWaitTimeout());
					CanvasRelay.repaint();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Records the error for the info menu and shows the source's text, a decoded separator and the
	 * error's text in one message.
	 */
	@Override
	public void showError(Throwable error, Object source) {
		CyroRia_2.lastError = error;
		StringBuffer buffer = TimeRelay.append(new StringBuffer(), source);
		short[] pool = getEncodedStrings();
		int key = keyOf(TextRelay.errorSeparatorKey());
		ErrorRelay.showMessage(TableRelay.asString(MapRelay.append(MapRelay.append(buffer,
				decodeViaMap(pool, 0x5fa ^ keyOf(InfoRelay.errorLabelLength()),
				0x1aaae2 ^ keyOf(ErrorRelay.errorLabelOffset()), 0xd44e ^ key)),
				CanvasRelay.textOf(error))));
	}

	public void startApp() {
	}
}
