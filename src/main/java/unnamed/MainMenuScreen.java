/*
 * Drives the game's main menu screen: it lays out a centered panel of selectable rows, paints
 * them, moves the selection from keys or pointer, and turns row activations into numbered commands
 * handled in onCommand. State lives mostly in static fields shared across instances: init must run
 * before onShow, paint or updateFlags, because it creates the command widgets, the two button rows
 * and the label list that those methods index into. Which button row and label set apply depends
 * on whether a stored code or a pending name is present; with neither, three rows show, otherwise
 * four. Strings used as storage keys and request parts are produced by decode helpers reading the
 * shared encodedData table, each forwarding only when a guard value has the expected sign.
 * cinitclone and clears reset the shared statics so the next init rebuilds them.
 */
package unnamed;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;
import app.main.ConfigLookup;
import app.main.ResourceLookup;
import game.main.ViewPort;

import app.ui.ComparisonUtil;
import app.Preferences;
import app.Selectable;
import app.main2.ConfigValues;

import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.StringOps;
import lib.StringTable;
import lib.Strings;
import lib.TextDecoderSeven;

import main.GameMidlet;
import main.ScreenManager;
import main.TimeSource;

/**
 * Acts as its own listener: every command widget built in init passes this as its listener, so
 * widget ids 1000 to 1003, the dialog ids 10001 and 10004, and the popup ids 20006, 200041 and
 * 200042 come back into onCommand. The popup entries for ids 20001 to 20005 are not built in this
 * class.
 */
public final class MainMenuScreen extends GameScreen implements Listener2 {
	// Content
	public static String statusText;
	/**
	 * Set alongside statusText; it becomes the pending secret in cases 1003 and 10001 and is
	 * blanked by cinitclone when no stored secret exists.
	 */
	public static String messageText;
	/**
	 * Reset to an empty string whenever statusText and messageText are adopted from the pending
	 * values, and nulled by clears.
	 */
	public static String pendingText;
	public static String lastText;
	/**
	 * Row texts drawn by paint and used by updateFlags for wrap-around; init builds either three
	 * or four entries, and clears sets it to null until the next init.
	 */
	private static String[] labels;
	/**
	 * The four command widgets are created together in init only while firstCommand is null, so
	 * nulling them in cinitclone or clears forces a rebuild on the next init.
	 */
	private static Widget firstCommand;
	private static Widget secondCommand;
	private static Widget fourthCommand;
	private static Widget thirdCommand;
	/**
	 * Two rows indexed by the selected row: row 0 (first, second, third command) is used when both
	 * the stored code and pending name are empty, row 1 (fourth, first, second, third) otherwise,
	 * matching the three- or four-entry label list.
	 */
	private static Widget[][] buttons;
	/**
	 * Shared table that every decode helper receives through getEncodedData; each call selects its
	 * part with three ints built by XOR-ing a literal with toInt of an outside value.
	 */
	private static final short[] encodedData = {2342, 2337, 2347, 2332, 2346, 2365, 2361, 2346, 2365, 3151, 3158, 3147, 3150, 3144, 3145, 421, 423, 423, 2981, 2996, 2982, 2982, 624, 620, 1117, 1118, 1119, 1112, 1113, 809, 822, 814, 822, 815, 1015, 1012, 1016, 1018, 1015, 923, 911, 911, 2795, 2796, 2790, 2769, 2791, 2800, 2804, 2791, 2800, 1820, 1819, 1809, 1830, 1808, 1799, 1795, 1808, 1799, 668, 671, 659, 657, 668, 752, 740, 742, 1942, 1940, 1940, 1556, 1541, 1559, 1559, 1805, 1810, 1802, 1810, 1803, 2988, 2992, 2412, 2415, 2414, 2409, 2408, 955, 932, 956, 932, 957, 3171, 3169, 3169, 1444, 1461, 1447, 1447, 2431, 2424, 2418, 2373, 2419, 2404, 2400, 2419, 2404, 1236, 1235, 1241, 1262, 1240, 1231, 1227, 1240, 1231, 843, 844, 838, 881, 839, 848, 852, 839, 848, 1564, 1563, 1553, 1574, 1552, 1543, 1539, 1552, 1543, 2010, 2013, 2007, 2016, 2006, 1985, 1989, 2006, 1985, 455, 448, 458, 509, 459, 476, 472, 459, 476, 956, 955, 945, 902, 944, 935, 931, 944, 935, 482, 485, 495, 472, 494, 505, 509, 494, 505, 1820, 1798, 2047, 2022, 2043, 2046, 2040, 2041, 3207, 3229, 2938, 2921, 2918, 2924, 2919, 2917, 2405, 2422, 2425, 2419, 2424, 2426, 3120, 3127, 3133, 3082, 3132, 3115, 3119, 3132, 3115};
	// Internal state
	private int width;
	private int height;
	private int x;
	private int y;
	/**
	 * Selected row index, where -1 means no row is selected (the touch-mode start state).
	 */
	private int selectedIndex;

	/**
	 * Starts from the default option (codes[6] and the default label), then scans the code list
	 * for one equal to the int read from a decoded value; the first match replaces both, and if
	 * none matches the defaults stay.
	 */
	public MainMenuScreen() {
		selectedIndex = -1;
		TimeSource.getMenu().selectedIndex = ConfigLookup.getCodes()[6];
		GameMidlet.label = GraphicsUtil.defaultLabel();
		for(int i = 0; i < ConfigLookup.getCodes().length; i++) {
			short[] data = getEncodedData();
			int seed = toInt(GraphicsUtil.startupKey());
			// The same decode and readInt run again on every iteration, and each result is
			// compared against the code at position i.
			if(FrameTimer.readInt(decodeViaFieldAccessors(data, 0x1ac9a8 ^ toInt(ComparisonUtil.startupOffset()), 0x1ac248 ^ toInt(FieldAccessors.startupLength()), 0x1acced ^ seed)) == ConfigLookup.getCodes()[i]) {
				TimeSource.getMenu().selectedIndex = ConfigLookup.getCodes()[i];
				GameMidlet.label = AlertHelper.getLabels()[i];
				break;
			}
		}
	}

	/**
	 * Reports true only when a stored code exists and either passes TextDecoderSeven.verify
	 * against a decoded value or equals Board.emptyString(); a null stored code yields false
	 * without any decode.
	 */
	public static boolean isActivated() {
		if(GraphicsUtil.getStoredCode() != null) {
			String string_1 = GraphicsUtil.getStoredCode();
			short[] data = getEncodedData();
			int index = toInt(Timing.activationKey());
			if(TextDecoderSeven.verify(string_1, decodeViaTiming(data, 0x1ac54c ^ toInt(Preferences.activationOffset()), 0x1aa81c ^ toInt(FieldAccessors.activationLength()), 0x1abe5a ^ index))
				|| AlertHelper.isEqual(GraphicsUtil.getStoredCode(), Board.emptyString()))
				return true;
		}
		return false;
	}

	/**
	 * Resets the commands and buttons so the next init recreates them, clears the two spare texts,
	 * then reloads statusText and messageText from decoded storage keys.
	 */
	public static void cinitclone() {
		firstCommand = null;
		secondCommand = null;
		fourthCommand = null;
		thirdCommand = null;
		buttons = null;
		lastText = Board.emptyString();
		pendingText = Board.emptyString();
		short[] data = getEncodedData();
		int index = toInt(ChainHelper.statusKey());
		statusText = CellTable.readString(decodeViaBoardLayout(data, 0x1ab2ce ^ toInt(FieldAccessors.statusOffset()), 0x1ab302 ^ toInt(StringTable.statusLength()), 0x1ac841 ^ index));
		short[] data_1 = getEncodedData();
		int index_1 = toInt(AlertHelper.messageKey());
		messageText = CellTable.readString(decodeViaBoard(data_1, 0x1ac990 ^ toInt(ViewPort.messageOffset()), 0x1aba85 ^ toInt(StringOps.messageLength()), 0xd7d4 ^ index_1));
		// Blanks each loaded text when its backing stored value is null, so paint and later cases
		// never see a value without a source.
		if(GraphicsUtil.getStoredCode() == null)
			statusText = Board.emptyString();
		if(FrameTimer.getStoredSecret() == null)
			messageText = Board.emptyString();
	}

	/**
	 * Releases every static reference, including labels; getLabels then returns null until init
	 * runs again, so paint and updateFlags must not run in between.
	 */
	public static void clears() {
		labels = null;
		statusText = null;
		messageText = null;
		pendingText = null;
		lastText = null;
		firstCommand = null;
		secondCommand = null;
		fourthCommand = null;
		thirdCommand = null;
		buttons = null;
	}

	/**
	 * Builds the result by twelve rounds of appending the string form of
	 * AlertHelper.randomOffset(0, 9) to the text so far, creating a fresh StringBuffer from the
	 * current string on each round.
	 */
	public static String buildToken() {
		String string_2 = Board.emptyString();
		for(int i = 0; 12 > i; i++) {
			String string_3 = TextDecoderSeven.intToString(AlertHelper.randomOffset(0, 9));
			StringBuffer sbTemp_4 = new StringBuffer(ComparisonUtil.toStr(string_2));
			string_2 = BoardLayout.concat(StringOps.append(sbTemp_4, string_3));
		}
		return string_2;
	}

	/**
	 * Loads images only when the asset set is not yet ready, but always flushes MediaBox
	 * afterwards.
	 */
	private static void loadAssets() {
		if(!ViewPort.isReady(Selectable.getAssets()))
			StringTable.loadImages();
		MediaBox.flush();
	}

	/**
	 * Like every decodeVia helper below, forwards the table and three ints to the named class's
	 * decode only when its guard test holds, and returns null otherwise; callers pass that result
	 * straight on to readInt, readString, writeString or a widget label.
	 */
	public static String decodeViaConfigLookup(Object your_data, int your_first, int your_second, int your_third) {
		return MediaBox.guardState() < 0 ? ConfigLookup.decode((short[])your_data, your_first, your_second, your_third) : null;
	}

	public static String decodeViaTimeSource(Object your_data, int your_first, int your_second, int your_third) {
		return StringTable.guardState() < 0 ? TimeSource.decode((short[])your_data, your_first, your_second, your_third) : null;
	}

	/**
	 * Returns the shared table only while ConfigValues.guardState() is negative; otherwise every
	 * decode call receives null.
	 */
	public static short[] getEncodedData() {
		return ConfigValues.guardState() < 0 ? encodedData : null;
	}

	public static String decodeViaAlertHelper(Object your_data, int your_first, int your_second, int your_third) {
		return TimeSource.guardState() >= 0 ? AlertHelper.decode((short[])your_data, your_first, your_second, your_third) : null;
	}

	public static String decodeViaConfigValues(Object your_data, int your_first, int your_second, int your_third) {
		return DeviceInfo.guardState() > 0 ? ConfigValues.decode((short[])your_data, your_first, your_second, your_third) : null;
	}

	/**
	 * Returns the button rows only while FrameTimer.guardState() is positive; onShow and
	 * updateFlags index rows 0 and 1 of the result directly.
	 */
	public static Widget[][] getButtons() {
		return FrameTimer.guardState() > 0 ? buttons : null;
	}

	/**
	 * Like the other instance accessors here, casts the argument to MainMenuScreen and returns the
	 * field, or 0 when its guard test fails, which would collapse the panel geometry used by
	 * paint.
	 */
	public static int heightOf( Object your_obj) {
		return Strings.guardState() < 0 ? ((MainMenuScreen)your_obj).height : 0;
	}

	public static String decodeViaTextDecoderSeven(Object your_data, int your_first, int your_second, int your_third) {
		return ResourceLookup.guardState() >= 0 ? TextDecoderSeven.decode((short[])your_data, your_first, your_second, your_third) : null;
	}

	/**
	 * Asset loading runs only while ConfigLookup.guardState() is non-negative; cases 1000, 1003
	 * and 10001 call this before sending.
	 */
	public static void refreshState() {
		if(ConfigLookup.guardState() >= 0)
			loadAssets();
	}

	public static String decodeViaStrings(Object your_data, int your_first, int your_second, int your_third) {
		return Strings.guardState() <= 0 ? Strings.decode((short[])your_data, your_first, your_second, your_third) : null;
	}

	public static String[] getLabels() {
		return Preferences.guardState() >= 0 ? labels : null;
	}

	/**
	 * Draws only when MediaBox.guardState() is zero or negative; paint relies on it for the logo.
	 */
	public static void drawImageAt(Object your_g, Object your_image, int your_x, int your_y, int your_anchor) {
		if(MediaBox.guardState() <= 0)
			((GraphicsHelper)your_g).drawImage((Image)your_image, your_x, your_y, your_anchor);
	}

	public static String decodeViaResourceLookup(Object your_data, int your_first, int your_second, int your_third) {
		return StringTable.guardState() <= 0 ? ResourceLookup.decode((short[])your_data, your_first, your_second, your_third) : null;
	}

	/**
	 * Width and height of an image are reported as 0 when the guard fails, which leaves the logo
	 * offset at the center point itself.
	 */
	public static int imageWidth( Object your_obj) {
		return ComparisonUtil.guardState() < 0 ? ((Image)your_obj).getWidth() : 0;
	}

	public static String decodeViaBoard(Object your_data, int your_first, int your_second, int your_third) {
		return CellTable.guardState() >= 0 ? Board.decode((short[])your_data, your_first, your_second, your_third) : null;
	}

	public static int xOf( Object your_obj) {
		return TextDecoderSeven.guardState() < 0 ? ((MainMenuScreen)your_obj).x : 0;
	}

	public static Widget getFirstCommand() {
		return Timing.guardState() >= 0 ? firstCommand : null;
	}

	public static Widget getThirdCommand() {
		return ScreenManager.guardState() <= 0 ? thirdCommand : null;
	}

	public static String decodeViaComparisonUtil(Object your_data, int your_first, int your_second, int your_third) {
		return TextDecoderSeven.guardState() < 0 ? ComparisonUtil.decode((short[])your_data, your_first, your_second, your_third) : null;
	}

	/**
	 * Every key, offset and length argument passes through here before being XOR-ed with its
	 * literal; when the guard is negative the result is 0, so the argument equals the literal
	 * alone.
	 */
	public static int toInt(Object your_pseudo) {
		return ConfigLookup.guardState() >= 0 ? ComparisonUtil.toIntValue(your_pseudo) : 0;
	}

	public static int imageHeight( Object your_obj) {
		return TextDecoderSeven.guardState() <= 0 ? ((Image)your_obj).getHeight() : 0;
	}

	public static Widget getFourthCommand() {
		return TextDecoderSeven.guardState() < 0 ? fourthCommand : null;
	}

	public static String decodeViaScreenManager(Object your_data, int your_first, int your_second, int your_third) {
		return CellTable.guardState() > 0 ? ScreenManager.decode((short[])your_data, your_first, your_second, your_third) : null;
	}

	public static int yOf( Object your_obj) {
		return ScreenManager.guardState() < 0 ? ((MainMenuScreen)your_obj).y : 0;
	}

	public static String decodeViaStringTable(Object your_data, int your_first, int your_second, int your_third) {
		return Timing.guardState() >= 0 ? StringTable.decode((short[])your_data, your_first, your_second, your_third) : null;
	}

	public static String decodeViaFrameTimer(Object your_data, int your_first, int your_second, int your_third) {
		return ResourceLookup.guardState() >= 0 ? FrameTimer.decode((short[])your_data, your_first, your_second, your_third) : null;
	}

	public static String decodeViaViewPort(Object your_data, int your_first, int your_second, int your_third) {
		return StringTable.guardState() < 0 ? ViewPort.decode((short[])your_data, your_first, your_second, your_third) : null;
	}

	public static int widthOf( Object your_obj) {
		return FrameTimer.guardState() >= 0 ? ((MainMenuScreen)your_obj).width : 0;
	}

	public static String decodeViaFieldAccessors(Object your_data, int your_first, int your_second, int your_third) {
		return FieldAccessors.guardState() > 0 ? FieldAccessors.decode((short[])your_data, your_first, your_second, your_third) : null;
	}

	public static String decodeViaChainHelper(Object your_data, int your_first, int your_second, int your_third) {
		return GraphicsUtil.guardState() <= 0 ? ChainHelper.decode((short[])your_data, your_first, your_second, your_third) : null;
	}

	public static Widget getSecondCommand() {
		return Preferences.guardState() >= 0 ? secondCommand : null;
	}

	public static String decodeViaBoardLayout(Object your_data, int your_first, int your_second, int your_third) {
		return TextDecoderSeven.guardState() <= 0 ? BoardLayout.decode((short[])your_data, your_first, your_second, your_third) : null;
	}

	public static int selectedIndexOf( Object your_obj) {
		return TimeSource.guardState() >= 0 ? ((MainMenuScreen)your_obj).selectedIndex : 0;
	}

	public static String decodeViaTiming(Object your_data, int your_first, int your_second, int your_third) {
		return ScreenManager.guardState() <= 0 ? Timing.decode((short[])your_data, your_first, your_second, your_third) : null;
	}

	/**
	 * Picks the right soft key from button row 0 when both the stored code and pending name are
	 * empty, otherwise from row 1, skipping the choice if the selection is outside the row.
	 * cameraX then becomes the MediaBox counter plus one, wrapping to 100 past three screen widths
	 * plus 100: on a 240-wide screen the limit is 820, so a counter of 820 gives 821 and resets to
	 * 100.
	 */
	@Override
	public final void onShow() {
		if(AlertHelper.isEqual(GraphicsUtil.getStoredCode(), Board.emptyString()) && AlertHelper.isEqual(TextDecoderSeven.getPendingName(), Board.emptyString())) {
			if(selectedIndexOf( this) >= 0 && selectedIndexOf( this) < getButtons()[0].length)
				softKeyRight = getButtons()[0][selectedIndexOf( this)];
		}
		else if(selectedIndexOf( this) >= 0 && selectedIndexOf( this) < getButtons()[1].length)
			softKeyRight = getButtons()[1][selectedIndexOf( this)];
		int i = MediaBox.getCounter() + 1;
		MenuScreen.cameraX = i;
		if(i > (ViewPort.getScreenWidth() * 3 + 100))
			MenuScreen.cameraX = 100;
		// The base class show runs last, after softKeyRight and cameraX are set.
		super.onShow();
	}

	@Override
	public final void onCommand(int commandId, Object source) {
		// Ids 1000 to 1003 come from the menu rows, 10001 and 10004 from confirmation dialogs, and
		// the 2000x and 20004x ids from option popup entries.
		switch(commandId) {
			case 1000: {
				// With a session and a non-empty stored code, a confirmation dialog is shown
				// first: its confirm widget returns id 10001 here and its back widget sends 8882
				// to the screen listener.
				if(GraphicsUtil.hasSession() && !AlertHelper.isEqual(GraphicsUtil.getStoredCode(), Board.emptyString())) {
					TextDecoderSeven.showChoiceDialog(Board.getDialogTitle(), new Widget(Strings.getItemLabel(), this, 10001, null), new Widget(ScreenManager.getBackLabel(), ComparisonUtil.getScreenListener(), 8882, null));
				}
				else {
					// Without that condition, assets are refreshed, then three decoded strings are
					// sent as one request; the third part is decoded inline as the last argument.
					refreshState();
					PacketSender sock = ComparisonUtil.getSender();
					short[] data = getEncodedData();
					int index = toInt(ConfigValues.openingHeadKey());
					String string_4 = decodeViaStringTable(data, 0xdce1 ^ toInt(BoardLayout.openingHeadOffset()), 0x1aa741 ^ toInt(Preferences.sharedSeed()), 0x1aa5fd ^ index);
					short[] data_1 = getEncodedData();
					int index_1 = toInt(ConfigLookup.openingBodyKey());
					String string_5 = decodeViaTextDecoderSeven(data_1, 0x1ab2b8 ^ toInt(Selectable.openingBodyOffset()), 0x1ac606 ^ toInt(TextDecoderSeven.sharedSeed()), 0x1ab22b ^ index_1);
					short[] data_2 = getEncodedData();
					int index_2 = toInt(Preferences.openingTailKey());
					BoardLayout.sendStringPair(sock, string_4, string_5, decodeViaTimeSource(data_2, 0x1ac153 ^ toInt(AlertHelper.openingTailOffset()), 0x1ab6c3 ^ toInt(ChainHelper.openingTailLength()), 0x1abd86 ^ index_2));
				}
			break;
			}
			case 1001:
				// The dialog appears only when a session exists, a stored code is set and no
				// pending name exists; its confirm returns id 10004. Otherwise the screen goes
				// straight to the return screen.
				if(GraphicsUtil.hasSession() && !AlertHelper.isEqual(GraphicsUtil.getStoredCode(), Board.emptyString()) && AlertHelper.isEqual(TextDecoderSeven.getPendingName(), Board.emptyString())) {
					TextDecoderSeven.showChoiceDialog(Board.getDialogTitle(), new Widget(TimeSource.getConfirmLabel(), this, 10004, null), new Widget(ScreenManager.getBackLabel(), ComparisonUtil.getScreenListener(), 8882, null));
				}
				else
					ScreenManager.show(MediaBox.getReturnScreen());
			break;
			// Builds the option popup: an entry for variant 1 (id 200041) or variant 2 (id 200042)
			// when the device variant matches, then an entry for id 20006 whose text is the option
			// name at index codes[6] plus a suffix.
			case 1002: {
				PopupMenu menu = new PopupMenu();
				if(DeviceInfo.getVariant() == 1) {
					short[] data = getEncodedData();
					int index = toInt(TextDecoderSeven.variantOneKey());
					Board.addCommand(menu, new Widget(decodeViaBoard(data, 0x1aaec3 ^ toInt(DeviceInfo.variantOneOffset()), 0x1ac5c0 ^ toInt(StringTable.variantOneLength()), 0x1ac1bd ^ index), this, 200041, null));
				}
				else if(DeviceInfo.getVariant() == 2) {
					short[] data = getEncodedData();
					int index = toInt(FrameTimer.variantTwoKey());
					Board.addCommand(menu, new Widget(decodeViaFieldAccessors(data, 0x1aaeb8 ^ toInt(ConfigLookup.variantTwoOffset()), 0x1aba0c ^ toInt(FrameTimer.variantTwoLength()), 0x1aad8f ^ index), this, 200042, null));
				}
				StringBuffer sbTemp_2 = new StringBuffer(ComparisonUtil.toStr(Timing.getOptionNames()[ConfigLookup.getCodes()[6]]));
				Board.addCommand(menu, new Widget(BoardLayout.concat(StringOps.append(StringOps.append(StringOps.append(sbTemp_2, Board.emptyString()), BoardLayout.getSuffix()), Board.emptyString())), this, 20006, null));
				// After the popup is attached to the menu state, a saved index is read; if it is
				// not -1 and touch mode is off, the menu selection is restored from a second
				// decoded value.
				BoardLayout.setMenu(TimeSource.getMenu(), menu);
				short[] data = getEncodedData();
				int index = toInt(Selectable.savedIndexKey());
				if(FrameTimer.readInt(decodeViaStrings(data, 0x1aa7ab ^ toInt(StringOps.savedIndexOffset()), 0x1aaeec ^ toInt(ResourceLookup.savedIndexLength()), 0x1ab9df ^ index)) != -1 && !Strings.isTouchMode()) {
					MenuState state = TimeSource.getMenu();
					short[] data_1 = getEncodedData();
					int index_1 = toInt(StringOps.restoredIndexKey());
					state.selectedIndex = FrameTimer.readInt(decodeViaChainHelper(data_1, 0x1abeb6 ^ toInt(CellTable.restoredIndexOffset()), 0x1ac62a ^ toInt(ScreenManager.restoredIndexLength()), 0x1abafe ^ index_1));
				}
			break;
			}
			case 1003: {
				// When a pending name exists, it and the pending secret replace statusText and
				// messageText, the spare texts are cleared, and the stored code and secret are
				// written under two decoded keys before the send below.
				refreshState();
				if(!AlertHelper.isEqual(TextDecoderSeven.getPendingName(), Board.emptyString())) {
					statusText = TextDecoderSeven.getPendingName();
					messageText = TimeSource.getPendingSecret();
					pendingText = Board.emptyString();
					lastText = Board.emptyString();
					short[] data = getEncodedData();
					int index = toInt(GraphicsUtil.resumeNameKey());
					Preferences.writeString(decodeViaConfigLookup(data, 0x1ac983 ^ toInt(FrameTimer.resumeNameOffset()), 0x1ab6e7 ^ toInt(CellTable.resumeNameLength()), 0x1ab533 ^ index), GraphicsUtil.getStoredCode());
					short[] data_3 = getEncodedData();
					int index_3 = toInt(GraphicsUtil.resumeSecretKey());
					Preferences.writeString(decodeViaStrings(data_3, 0x1ab66c ^ toInt(ConfigValues.resumeSecretOffset()), 0x1aa81f ^ toInt(BoardLayout.resumeSecretLength()), 0x1ab0c3 ^ index_3), FrameTimer.getStoredSecret());
				}
				// Runs in every case of id 1003, sending the stored code and secret with a decoded
				// third part.
				PacketSender sock = ComparisonUtil.getSender();
				String string_6 = GraphicsUtil.getStoredCode();
				String string_7 = FrameTimer.getStoredSecret();
				short[] data_4 = getEncodedData();
				int index_4 = toInt(GraphicsUtil.resumeSendKey());
				BoardLayout.sendStringPair(sock, string_6, string_7, decodeViaFieldAccessors(data_4, 0x1ac648 ^ toInt(TextDecoderSeven.sharedSeed()), 0x1ab9ce ^ toInt(ConfigValues.resumeSendLength()), 0x1ac134 ^ index_4));
			break;
			}
			case 10001: {
				// Confirmed from the id 1000 dialog: sends the three decoded request parts first,
				// and only afterwards adopts and writes the pending name and secret, the reverse
				// of the order in case 1003.
				refreshState();
				PacketSender sock = ComparisonUtil.getSender();
				short[] data = getEncodedData();
				int index = toInt(TextDecoderSeven.retryHeadKey());
				String string_8 = decodeViaTimeSource(data, 0x1aa84d ^ toInt(GraphicsUtil.retryHeadOffset()), 0x1aaea1 ^ toInt(Selectable.retryHeadLength()), 0x1ac349 ^ index);
				short[] data_5 = getEncodedData();
				int index_5 = toInt(StringTable.retryBodyKey());
				String string_9 = decodeViaFrameTimer(data_5, 0x1ac578 ^ toInt(ConfigValues.retryBodyOffset()), 0xdc78 ^ toInt(AlertHelper.retryBodyLength()), 0x1abf83 ^ index_5);
				short[] data_6 = getEncodedData();
				int index_6 = toInt(GraphicsUtil.retryTailKey());
				BoardLayout.sendStringPair(sock, string_8, string_9, decodeViaComparisonUtil(data_6, 0x1ac53b ^ toInt(Timing.retryTailOffset()), 0x1aa744 ^ toInt(Timing.retryTailLength()), 0x1ab1e0 ^ index_6));
				if(!AlertHelper.isEqual(TextDecoderSeven.getPendingName(), Board.emptyString())) {
					statusText = TextDecoderSeven.getPendingName();
					messageText = TimeSource.getPendingSecret();
					pendingText = Board.emptyString();
					lastText = Board.emptyString();
					short[] data_7 = getEncodedData();
					int index_7 = toInt(Strings.retryNameKey());
					Preferences.writeString(decodeViaFieldAccessors(data_7, 0x1abdba ^ toInt(FrameTimer.retryNameOffset()), 0x1ab9ce ^ toInt(ScreenManager.retryNameLength()), 0x1abf22 ^ index_7), GraphicsUtil.getStoredCode());
					short[] data_8 = getEncodedData();
					int index_8 = toInt(BoardLayout.retrySecretKey());
					Preferences.writeString(decodeViaViewPort(data_8, 0x1aabc1 ^ toInt(MediaBox.retrySecretOffset()), 0x1ac9cd ^ toInt(ViewPort.retrySecretLength()), 0x1ac093 ^ index_8), FrameTimer.getStoredSecret());
				}
			break;
			}
			case 10004:
				// Clears the open dialog before leaving for the return screen.
				main.GameCanvas.dialog = null;
				ScreenManager.show(MediaBox.getReturnScreen());
			break;
			// Each of ids 20001 to 20005 hides the menu and takes label, code, type byte and
			// option code from position n = id - 20000 of the four tables; for example 20003 uses
			// index 3 throughout before applying the choice with a decoded name.
			case 20001: {
				TimeSource.getMenu().visible = false;
				GameMidlet.label = AlertHelper.getLabels()[1];
				GameMidlet.code = MediaBox.getCodeTable()[1];
				GameMidlet.enabled = (byte)BoardLayout.getTypeCodes()[1];
				int code = ConfigLookup.getCodes()[1];
				short[] data = getEncodedData();
				int index = toInt(ChainHelper.slotOneKey());
				ChainHelper.applyChoice(decodeViaBoard(data, 0x1abdc4 ^ toInt(ViewPort.slotOneOffset()), 0x1ab6ea ^ toInt(ResourceLookup.slotOneLength()), 0x1aa797 ^ index), code);
			break;
			}
			case 20002: {
				TimeSource.getMenu().visible = false;
				GameMidlet.label = AlertHelper.getLabels()[2];
				GameMidlet.code = MediaBox.getCodeTable()[2];
				GameMidlet.enabled = (byte)BoardLayout.getTypeCodes()[2];
				int code_1 = ConfigLookup.getCodes()[2];
				short[] data = getEncodedData();
				int index = toInt(ResourceLookup.slotTwoKey());
				ChainHelper.applyChoice(decodeViaFrameTimer(data, 0x1ac585 ^ toInt(BoardLayout.slotTwoOffset()), 0x1ab9cc ^ toInt(GraphicsUtil.slotTwoLength()), 0xd841 ^ index), code_1);
			break;
			}
			case 20003: {
				TimeSource.getMenu().visible = false;
				GameMidlet.label = AlertHelper.getLabels()[3];
				GameMidlet.code = MediaBox.getCodeTable()[3];
				GameMidlet.enabled = (byte)BoardLayout.getTypeCodes()[3];
				int code_2 = ConfigLookup.getCodes()[3];
				short[] data = getEncodedData();
				int index = toInt(Board.slotThreeKey());
				ChainHelper.applyChoice(decodeViaComparisonUtil(data, 0x1ab757 ^ toInt(Board.slotThreeOffset()), 0x1aaf54 ^ toInt(TextDecoderSeven.slotThreeLength()), 0x1aac07 ^ index), code_2);
			break;
			}
			case 20004: {
				TimeSource.getMenu().visible = false;
				GameMidlet.label = AlertHelper.getLabels()[4];
				GameMidlet.code = MediaBox.getCodeTable()[4];
				GameMidlet.enabled = (byte)BoardLayout.getTypeCodes()[4];
				int code_3 = ConfigLookup.getCodes()[4];
				short[] data = getEncodedData();
				int index = toInt(FrameTimer.slotFourKey());
				ChainHelper.applyChoice(decodeViaStrings(data, 0x1aa73d ^ toInt(Preferences.sharedSeed()), 0xdc89 ^ toInt(ConfigValues.slotFourLength()), 0xdd9c ^ index), code_3);
			break;
			}
			case 20005: {
				TimeSource.getMenu().visible = false;
				GameMidlet.label = AlertHelper.getLabels()[5];
				GameMidlet.code = MediaBox.getCodeTable()[5];
				GameMidlet.enabled = (byte)BoardLayout.getTypeCodes()[5];
				int code_4 = ConfigLookup.getCodes()[5];
				short[] data = getEncodedData();
				int index = toInt(MediaBox.slotFiveKey());
				ChainHelper.applyChoice(decodeViaTimeSource(data, 0x1ac965 ^ toInt(Selectable.slotFiveOffset()), 0xdc48 ^ toInt(StringTable.slotFiveLength()), 0x1abe75 ^ index), code_4);
			break;
			}
			// Same as the numbered options at index 6, except the label comes from
			// GraphicsUtil.defaultLabel() instead of AlertHelper.getLabels().
			case 20006: {
				TimeSource.getMenu().visible = false;
				GameMidlet.label = GraphicsUtil.defaultLabel();
				GameMidlet.code = MediaBox.getCodeTable()[6];
				GameMidlet.enabled = (byte)BoardLayout.getTypeCodes()[6];
				int code_5 = ConfigLookup.getCodes()[6];
				short[] data = getEncodedData();
				int index = toInt(ComparisonUtil.slotSixKey());
				ChainHelper.applyChoice(decodeViaConfigValues(data, 0x1ab97a ^ toInt(ScreenManager.slotSixOffset()), 0x1ab64a ^ toInt(FrameTimer.slotSixLength()), 0x1aaf0c ^ index), code_5);
			break;
			}
			// The variant entries take label, type and option code from index 6 but set
			// GameMidlet.code to a fixed literal; 200042 differs from this one in that literal and
			// in the decoded name.
			case 200041: {
				TimeSource.getMenu().visible = false;
				GameMidlet.label = AlertHelper.getLabels()[6];
				GameMidlet.code = 14444;
				GameMidlet.enabled = (byte)BoardLayout.getTypeCodes()[6];
				int code_6 = ConfigLookup.getCodes()[6];
				short[] data = getEncodedData();
				int index = toInt(ChainHelper.variantOneSlotKey());
				ChainHelper.applyChoice(decodeViaTextDecoderSeven(data, 0x1aba19 ^ toInt(StringTable.variantOneSlotOffset()), 0x1aa7d6 ^ toInt(Selectable.variantOneSlotLength()), 0x1ab575 ^ index), code_6);
			break;
			}
			case 200042: {
				TimeSource.getMenu().visible = false;
				GameMidlet.label = AlertHelper.getLabels()[6];
				GameMidlet.code = 14446;
				GameMidlet.enabled = (byte)BoardLayout.getTypeCodes()[6];
				int code_7 = ConfigLookup.getCodes()[6];
				short[] data = getEncodedData();
				int index = toInt(MediaBox.variantTwoSlotKey());
				ChainHelper.applyChoice(decodeViaTimeSource(data, 0x1aae62 ^ toInt(TimeSource.variantTwoSlotOffset()), 0x1aba4d ^ toInt(DeviceInfo.variantTwoSlotLength()), 0x1aae09 ^ index), code_7);
			break;
			}
		}
	}

	/**
	 * Clears the whole screen with color 0, draws the background and the logo centered at y + 10,
	 * then one 28-pixel-high row per label at y + 50 + i * 35, so rows are 7 pixels apart; for
	 * example row 2 starts at y + 120.
	 */
	@Override
	public final void paint(GraphicsHelper your_g) {
		ViewPort.setColor(your_g, 0);
		ResourceLookup.fillRect(your_g, 0, 0, ViewPort.getScreenWidth(), CellTable.getScreenHeight());
		TextDecoderSeven.drawBackground(your_g);
		drawImageAt(your_g, Strings.getLogo(), GraphicsUtil.getCenterX() - imageWidth(Strings.getLogo()) / 2, yOf( this) + 10 - imageHeight(Strings.getLogo()) / 2, 0);
		// A selection of -1 is reset to 0 before drawing, since the option name lookups below use
		// the selection as an array index.
		if(StringOps.getSelection(TimeSource.getMenu()) == -1)
			TimeSource.getMenu().selectedIndex = 0;
		int y = yOf( this) + 50;
		for(int i = 0; i < getLabels().length; i++) {
			ViewPort.setColor(your_g, Preferences.getItemColor());
			ResourceLookup.fillRect(your_g, xOf( this) + 10, i * 35 + y, widthOf( this) - 20, 28);
			ChainHelper.drawFrame(xOf( this) + 10, i * 35 + y, widthOf( this) - 20, 28, your_g);
			// The selected row is filled and framed a second time in the highlight color over the
			// normal fill.
			if(i == selectedIndexOf( this)) {
				ViewPort.setColor(your_g, Strings.getHighlightColor());
				ResourceLookup.fillRect(your_g, xOf( this) + 10, i * 35 + y, widthOf( this) - 20, 28);
				ChainHelper.drawFrame(xOf( this) + 10, i * 35 + y, widthOf( this) - 20, 28, your_g);
			}
			if(i < getLabels().length) {
				// With no stored code and no pending name there are three rows and row 2 (the row
				// for command 1002) gets the current option name appended; the other rows show
				// their label alone.
				if(AlertHelper.isEqual(GraphicsUtil.getStoredCode(), Board.emptyString()) && AlertHelper.isEqual(TextDecoderSeven.getPendingName(), Board.emptyString())) {
					if(i == 2) {
						StringBuffer sbTemp_1 = new StringBuffer(ComparisonUtil.toStr(getLabels()[i]));
						ComparisonUtil.drawText(MediaBox.getFont(), your_g, BoardLayout.concat(StringOps.append(sbTemp_1, Timing.getOptionNames()[StringOps.getSelection(TimeSource.getMenu())])), xOf( this) + widthOf( this) / 2, i * 35 + y + 8, 2);
					}
					else
						ComparisonUtil.drawText(MediaBox.getFont(), your_g, getLabels()[i], xOf( this) + widthOf( this) / 2, i * 35 + y + 8, 2);
				}
				else if(i == 0) {
					// In the four-row layout, row 0 (command 1003) appends a decoded prefix plus
					// the pending name if one exists, or else nothing when the stored code passes
					// verify against a decoded value, or otherwise a decoded prefix plus the
					// stored code.
					StringBuffer sbTemp_1 = new StringBuffer(ComparisonUtil.toStr(getLabels()[i]));
					String string_10;
					if(!AlertHelper.isEqual(TextDecoderSeven.getPendingName(), Board.emptyString())) {
						short[] data_9 = getEncodedData();
						int index = toInt(Board.pendingPrefixKey());
						StringBuffer sbTemp_2 = new StringBuffer(decodeViaAlertHelper(data_9, 0x1aa7ab ^ toInt(Preferences.pendingPrefixOffset()), 0x1ab607 ^ toInt(MediaBox.pendingPrefixLength()), 0xda26 ^ index));
						string_10 = BoardLayout.concat(StringOps.append(sbTemp_2, TextDecoderSeven.getPendingName()));
					}
					else {
						String string_11 = GraphicsUtil.getStoredCode();
						short[] data_9 = getEncodedData();
						int index = toInt(MediaBox.hiddenNameKey());
						if(TextDecoderSeven.verify(string_11, decodeViaResourceLookup(data_9, 0x1ac2f3 ^ toInt(Timing.hiddenNameOffset()), 0x1abdee ^ toInt(ResourceLookup.hiddenNameLength()), 0x1ac643 ^ index)))
							string_10 = Board.emptyString();
						else {
							short[] data_10 = getEncodedData();
							int index_1 = toInt(TextDecoderSeven.storedPrefixKey());
							StringBuffer sbTemp_3 = new StringBuffer(decodeViaTextDecoderSeven(data_10, 0x1abeb2 ^ toInt(DeviceInfo.storedPrefixOffset()), 0x1ac525 ^ toInt(Selectable.storedPrefixLength()), 0x1aaba2 ^ index_1));
							string_10 = BoardLayout.concat(StringOps.append(sbTemp_3, GraphicsUtil.getStoredCode()));
						}
					}
					// Text is drawn at the horizontal center of the panel, 8 pixels below the row
					// top, with anchor 2.
					ComparisonUtil.drawText(MediaBox.getFont(), your_g, BoardLayout.concat(StringOps.append(sbTemp_1, string_10)), xOf( this) + widthOf( this) / 2, i * 35 + y + 8, 2);
				}
				else if(i == 3) {
					StringBuffer sbTemp_2 = new StringBuffer(ComparisonUtil.toStr(getLabels()[i]));
					ComparisonUtil.drawText(MediaBox.getFont(), your_g, BoardLayout.concat(StringOps.append(sbTemp_2, Timing.getOptionNames()[StringOps.getSelection(TimeSource.getMenu())])), xOf( this) + widthOf( this) / 2, i * 35 + y + 8, 2);
				}
				else
					ComparisonUtil.drawText(MediaBox.getFont(), your_g, getLabels()[i], xOf( this) + widthOf( this) / 2, i * 35 + y + 8, 2);
			}
		}
		// Soft keys are drawn only while no overlay is set, before the base class paint.
		if(ConfigValues.getOverlay() == null)
			FrameTimer.drawSoftKeys(your_g, ChainHelper.leftKeyOf( this), Strings.centerKeyOf( this), ScreenManager.rightKeyOf( this));
		super.paint(your_g);
	}

	@Override
	public final void updateFlags() {
		// Key states 2 or 4 move the selection up and 8 or 6 move it down, each wrapping: with
		// three labels, moving up from 0 gives -1 and then 2, and moving down from 2 gives 0.
		if(Strings.getKeyStates()[2] || Strings.getKeyStates()[4])
		{
			selectedIndex = selectedIndexOf( this) - 1;
			if(selectedIndexOf( this) < 0)
				selectedIndex = getLabels().length - 1;
		}
		else if(Strings.getKeyStates()[8] || Strings.getKeyStates()[6])
		{
			selectedIndex = selectedIndexOf( this) + 1;
			if(selectedIndexOf( this) > getLabels().length - 1)
				selectedIndex = 0;
		}
		// The pointer region starts at x + 10, y + 45 and is 140 pixels high, four 35-pixel rows.
		// A press maps its y to a row, e.g. pointer y = panel y + 45 + 80 gives 80 / 35 = 2. The
		// selected row's button is then invoked from the same row choice onShow uses, as long as
		// the pointer is down.
		if(CellTable.isPointerDown() && GraphicsUtil.isInside(xOf( this) + 10, yOf( this) + 45, widthOf( this) - 10, 140)) {
			if(StringTable.isPointerPressed())
				selectedIndex = (Preferences.getPointerY() - (yOf( this) + 45)) / 35;
			if(AlertHelper.isEqual(GraphicsUtil.getStoredCode(), Board.emptyString()) && AlertHelper.isEqual(TextDecoderSeven.getPendingName(), Board.emptyString())) {
				if(selectedIndexOf( this) >= 0 && selectedIndexOf( this) < getButtons()[0].length)
					MediaBox.invoke(getButtons()[0][selectedIndexOf( this)]);
			}
			else if(selectedIndexOf( this) >= 0 && selectedIndexOf( this) < getButtons()[1].length)
				MediaBox.invoke(getButtons()[1][selectedIndexOf( this)]);
		}
		// Base updates and the FieldAccessors tick run after selection handling on every call,
		// whether or not input arrived.
		super.updateFlags();
		FieldAccessors.tick();
	}

	@Override
	public final void init() {
		// Platform type 2 only resets the session; other platforms reset FieldAccessors before the
		// session.
		MenuScreen.dy = CellTable.getScreenHeight();
		if(ComparisonUtil.getPlatformType() == 2)
			ChainHelper.resetSession();
		else
		{
			FieldAccessors.reset();
			ChainHelper.resetSession();
		}
		super.init();
		if(FrameTimer.getActiveAlert() != null)
			MenuScreen.statusText = null;
		// Direction is the current time modulo 9. It is forced to 4 when it equals 5, and
		// otherwise FieldAccessors.reset() is called again and a result of 6 also forces 4.
		byte val = (byte)(TimeSource.now() % 9);
		TileMap.direction = val;
		if(TileMap.direction == 5 || FieldAccessors.reset() == 6)
			TileMap.direction = 4;
		FrameTimer.setActive(true);
		MenuScreen.cameraX = 100;
		// The panel is 170 by 175, or 126 by 160 on 128-wide or at most 208-high screens. It is
		// centered and lifted 10 pixels on screens up to 250 high: 176 by 208 gives x = 88 - 63 =
		// 25 and y = 104 - 80 - 10 = 14.
		width = 170;
		height = 175;
		if(ViewPort.getScreenWidth() == 128 || CellTable.getScreenHeight() <= 208)
		{
			width = 126;
			height = 160;
		}
		x = ViewPort.getScreenWidth() / 2 - widthOf( this) / 2;
		y = CellTable.getScreenHeight() / 2 - heightOf( this) / 2;
		if(CellTable.getScreenHeight() <= 250)
			y = yOf( this) - 10;
		// Touch mode starts with no row selected (-1); key mode starts on row 0.
		softKeyCenter = new Widget(GraphicsUtil.getSelectLabel(), ComparisonUtil.getScreenListener(), 8885, null);
		selectedIndex = -1;
		if(!Strings.isTouchMode())
			selectedIndex = 0;
		// On wide touch screens the right soft key height becomes half the width plus 88, e.g. 268
		// for a 360-wide screen.
		if(Strings.isTouchMode() && ViewPort.getScreenWidth() >= 320)
			ScreenManager.rightKeyOf( this).height = ViewPort.getScreenWidth() / 2 + 88;
		// Commands are created once and kept until cinitclone or clears nulls them; in touch mode
		// their labels are empty, otherwise they use the select label.
		if(getFirstCommand() == null) {
			String label;
			if(Strings.isTouchMode())
				label = Board.emptyString();
			else
				label = Selectable.getSelectLabel();
			firstCommand = new Widget(label, this, 1000, null);
			String label_1;
			if(Strings.isTouchMode())
				label_1 = Board.emptyString();
			else
				label_1 = Selectable.getSelectLabel();
			secondCommand = new Widget(label_1, this, 1001, null);
			String label_2;
			if(Strings.isTouchMode())
				label_2 = Board.emptyString();
			else
				label_2 = Selectable.getSelectLabel();
			thirdCommand = new Widget(label_2, this, 1002, null);
			String label_3;
			if(Strings.isTouchMode())
				label_3 = Board.emptyString();
			else
				label_3 = Selectable.getSelectLabel();
			fourthCommand = new Widget(label_3, this, 1003, null);
			buttons = new Widget[][]{
			{getFirstCommand(), getSecondCommand(), getThirdCommand()},
			{getFourthCommand(), getFirstCommand(), getSecondCommand(), getThirdCommand()}};
		}
		// Four labels appear when a non-empty stored code or a pending name exists, otherwise
		// three, keeping label positions aligned with button rows 1 and 0 respectively.
		if(GraphicsUtil.getStoredCode() != null && !AlertHelper.isEqual(GraphicsUtil.getStoredCode(), Board.emptyString()) || !AlertHelper.isEqual(TextDecoderSeven.getPendingName(), Board.emptyString()))
			labels = new String[]{Strings.getItemLabel(), Preferences.getItemLabel(), TimeSource.getItemLabel(), ViewPort.getItemLabel()};
		else
			labels = new String[]{Preferences.getItemLabel(), TimeSource.getItemLabel(), ViewPort.getItemLabel()};
		// Restores the option selection and label the same way the constructor does, so each init
		// picks up a value stored since construction.
		TimeSource.getMenu().selectedIndex = ConfigLookup.getCodes()[6];
		GameMidlet.label = GraphicsUtil.defaultLabel();
		for(int i = 0; i < ConfigLookup.getCodes().length; i++) {
			short[] data = getEncodedData();
			int index = toInt(Strings.reloadKey());
			if(FrameTimer.readInt(decodeViaViewPort(data, 0x1ac106 ^ toInt(ScreenManager.reloadOffset()), 0x1aaf0f ^ toInt(Preferences.reloadLength()), 0x1acdbb ^ index)) == ConfigLookup.getCodes()[i]) {
				TimeSource.getMenu().selectedIndex = ConfigLookup.getCodes()[i];
				GameMidlet.label = AlertHelper.getLabels()[i];
				break;
			}
		}
		short[] data = getEncodedData();
		int index = toInt(ComparisonUtil.defaultCheckKey());
		// When the decoded setting reads back as null, the default setting is written under a
		// second decoded key.
		if(CellTable.readString(decodeViaScreenManager(data, 0xdc93 ^ toInt(AlertHelper.defaultCheckOffset()), 0x1aba98 ^ toInt(ChainHelper.defaultCheckLength()), 0x1aa0d3 ^ index)) == null) {
			short[] data_10 = getEncodedData();
			int index_10 = toInt(Preferences.defaultWriteKey());
			Preferences.writeString(decodeViaResourceLookup(data_10, 0x1ac51e ^ toInt(ChainHelper.defaultWriteOffset()), 0x1ac16a ^ toInt(ConfigValues.defaultWriteLength()), 0xd514 ^ index_10), GraphicsUtil.getDefaultSetting());
		}
	}

	static {
		// Runs once when the class loads, setting the Strings seed before ChainHelper is
		// initialized.
		Strings.setSeed(43);
		ChainHelper.init();
	}
}
