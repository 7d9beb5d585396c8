/*
 * Runs a start-menu canvas. start() sizes a centred panel, builds four command items and a two-row
 * command grid, picks three or four row labels depending on whether a session name or stored name
 * is present, and restores a saved server index. paint() draws the logo and one 35-pixel row per
 * label, and processPending() moves the selection with keys or the pointer and runs the grid entry
 * for the touched row. onEvent() receives the codes given to those items and either picks a
 * server, opens a dialog, shows the register screen or sends credentials. Labels, account text and
 * commands sit in static fields shared by all instances; cinitclone() and clears() reset them.
 * Field reads, image sizes, hashes and table text all go through static helpers that return null
 * or 0 unless a state check in another class passes.
 */
package app.ui;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.TextDecoderThree;
import game.CellTable;
import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.Painter;

import app.main2.GameMidlet;
import app.main2.ConfigValues;

import javax.microedition.lcdui.Image;

import lib.BufferUtil;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.TextTools;

import main.TimeSource;
import main.AccountStore;

import unnamed.FieldAccessors;
import unnamed.LoginState;
import unnamed.ScreenInfo;
import unnamed.GameStateHelper;

/**
 * Implements MenuListener so that each MenuItem built here with this as target reports its code
 * back to onEvent: 1000 to 1003 from the grid, 10001 and 10004 from dialogs, and 20006, 200041 and
 * 200042 from the server list.
 */
public final class MenuScreen2 extends CanvasScreen implements MenuListener {
    /**
     * start() rebuilds this list each time. It has three entries (play, register, server) when no
     * session or stored name is present and four (login first) otherwise. Its length decides how
     * many rows paint() draws and where the selection wraps. clears() sets it to null, so start()
     * must run again before paint() or processPending() read its length.
     */
    private static String[] menuLabels;
    /**
     * Filled from a stored record in cinitclone(), set to Board.emptyString() there when
     * TimeSource has no session name, and overwritten with AccountStore.getStoredName() after
     * commands 1003 and 10001 when a stored name is present.
     */
    public static String accountName = null;
    public static String locale = null;
    /**
     * appVersion and cacheKey are only ever set to Board.emptyString() or null in this class, by
     * cinitclone(), clears() and the two login paths.
     */
    public static String appVersion = null;
    public static String cacheKey = null;
    /**
     * These four items are created together in start(), and only when getOptionsCommand() returns
     * null. Their codes are 1000 for options, 1001 for select, 1002 for info and 1003 for exit.
     */
    private static MenuItem optionsCommand = null, selectCommand = null, exitCommand = null, infoCommand = null;
    /**
     * Row 0 holds {options, select, info} and serves the three-label menu; row 1 holds {exit,
     * options, select, info} and serves the four-label menu. A row index therefore maps straight
     * to a label. For example, with no login, index 1 is "register" and runs code 1001; with a
     * login, index 0 is "login" and runs code 1003.
     */
    private static MenuItem[][] commandGrid = null;

    /**
     * Set in start(): 170 by 175 by default, or 126 by 160 on small screens, centred, and moved up
     * 10 pixels on short screens. paint() and processPending() lay out and hit-test rows from
     * these values.
     */
    private int panelWidth, panelHeight, panelX, panelY;
    /**
     * A value of -1 means no row is highlighted and the bounds checks in onPause() and
     * processPending() skip running anything. start() resets it to 0 unless
     * TimeSource.isRunning().
     */
    private int selectedIndex = -1;

    // Encoded text, read back through the decodeText helpers
    private static final short[] lookupTable = {515, 516, 526, 569, 527, 536, 540, 527, 536, 2903, 2894, 2899, 2902, 2896, 2897, 2042, 2040, 2040, 302, 319, 301, 301, 919, 907, 1973, 1974, 1975, 1968, 1969, 683, 692, 684, 692, 685, 3127, 3124, 3128, 3130, 3127, 3163, 3151, 3151, 2110, 2105, 2099, 2052, 2098, 2085, 2081, 2098, 2085, 2555, 2556, 2550, 2497, 2551, 2528, 2532, 2551, 2528, 1085, 1086, 1074, 1072, 1085, 1105, 1093, 1095, 598, 596, 596, 846, 863, 845, 845, 3122, 3117, 3125, 3117, 3124, 648, 660, 2200, 2203, 2202, 2205, 2204, 1173, 1162, 1170, 1162, 1171, 2338, 2336, 2336, 1960, 1977, 1963, 1963, 1306, 1309, 1303, 1312, 1302, 1281, 1285, 1302, 1281, 1371, 1372, 1366, 1377, 1367, 1344, 1348, 1367, 1344, 1534, 1529, 1523, 1476, 1522, 1509, 1505, 1522, 1509, 946, 949, 959, 904, 958, 937, 941, 958, 937, 908, 907, 897, 950, 896, 919, 915, 896, 919, 634, 637, 631, 576, 630, 609, 613, 630, 609, 2635, 2636, 2630, 2673, 2631, 2640, 2644, 2631, 2640, 2980, 2979, 2985, 2974, 2984, 3007, 3003, 2984, 3007, 1206, 1196, 606, 583, 602, 607, 601, 600, 3236, 3262, 1164, 1183, 1168, 1178, 1169, 1171, 3163, 3144, 3143, 3149, 3142, 3140, 2092, 2091, 2081, 2070, 2080, 2103, 2099, 2080, 2103};

    static {
        // Runs once when the class loads, before any constructor or static helper, so AccountStore
        // is initialised before the first readNumber or getStoredName call below.
        AccountStore.init(43);
        // Runs after AccountStore.init, so that order holds for every load of the class.
        GameStateHelper.prepare();
    }

    /**
     * Chooses the initial server index for the shared menu, using the same steps as the end of
     * start().
     */
    public MenuScreen2() {
        // Starts with entry 6 of Board.getIndexes() and the default label. These stay in place
        // when no saved number matches.
        BoardLayout.getMenu().selectedIndex = Board.getIndexes()[6];
        GameMidlet.label = GraphicsUtil.getDefaultLabel();
        // Compares one saved number against each entry of Board.getIndexes() in turn. The first
        // match wins and the loop stops. For example, if the saved number equals entry 3, the menu
        // index becomes getIndexes()[3] and the label becomes getLabels()[3].
        for (int index = 0; index < Board.getIndexes().length; index++) {
            short[] table = getLookupTable();
            int seed = hashOf(AccountStore.serverRecordKey());
            // The record name is built again on every pass from the lookup table. Its offset,
            // length and key each come from hashOf(...) XOR a constant.
            String recordName = decodeText9(table, hashOf(RandomUtil.serverRecordOffset()) ^ 0x1ac58a, hashOf(BoardLayout.serverRecordLength()) ^ 0x1ac26f, seed ^ 0x1ab82a);
            // A record that is missing or unreadable gives whatever readNumber returns. It only
            // matters here if that value equals one of the indexes.
            int savedIndex = AccountStore.readNumber(recordName);
            if (savedIndex == Board.getIndexes()[index]) {
                BoardLayout.getMenu().selectedIndex = Board.getIndexes()[index];
                GameMidlet.label = GraphicsUtil.getLabels()[index];
                break;
            }
        }
    }

    /**
     * Returns true only when TimeSource has a non-null session name and that name equals either
     * the text read from the table or Board.emptyString(). A null session name gives false without
     * reading the table.
     */
    public static boolean isActivated() {
        if (TimeSource.getSessionName() != null) {
            String sessionName = TimeSource.getSessionName();
            short[] table = getLookupTable();
            int seed = hashOf(ConfigValues.guestNameKey());
            String guestName = decodeText17(table, hashOf(Strings.guestNameOffset()) ^ 0x1aab4c, hashOf(BufferUtil.guestNameLength()) ^ 0x1ac1a2, seed ^ 0x1abd61);
            // The session name is read a second time for the Board.emptyString() comparison rather
            // than reusing sessionName.
            if (TextTools.equalsText(sessionName, guestName) || AlertHelper.isSameText(TimeSource.getSessionName(), Board.emptyString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resets the shared menu state for a fresh screen. Unlike clears(), it keeps menuLabels, sets
     * the version and cache strings to Board.emptyString() instead of null, and reloads account
     * and locale text from storage.
     */
    public static void cinitclone() {
        appVersion = Board.emptyString();
        cacheKey = Board.emptyString();
        // Nulling the commands makes the next start() build a new set and a new grid, because
        // start() only builds them when getOptionsCommand() returns null.
        optionsCommand = selectCommand = exitCommand = infoCommand = null;
        commandGrid = null;

        short[] accountTable = getLookupTable();
        int accountSeed = hashOf(Painter.accountRecordKey());
        // UiUtil.readText looks up a stored value under a record name taken from the table. The
        // locale read below uses the same steps with its own offset, length and key.
        accountName = UiUtil.readText(decodeText13(accountTable, hashOf(UiUtil.accountRecordOffset()) ^ 0x1ab669, hashOf(Strings.accountRecordLength()) ^ 0x1ab625, accountSeed ^ 0x1ab485));
        short[] localeTable = getLookupTable();
        int localeSeed = hashOf(UiUtil.localeRecordKey());
        locale = UiUtil.readText(decodeText6(localeTable, hashOf(AccountStore.localeRecordOffset()) ^ 0x1abd9c, hashOf(Timing.localeRecordLength()) ^ 0x1ac5c0, localeSeed ^ 0x1ac033));
        // The stored reads happen first and are then discarded: with no session name the account
        // text becomes Board.emptyString(), and with no locale name the locale text does too,
        // whatever storage held.
        if (TimeSource.getSessionName() == null) {
            accountName = Board.emptyString();
        }
        if (LoginState.getLocaleName() == null) {
            locale = Board.emptyString();
        }
    }

    /**
     * Drops every static reference, including menuLabels. After this, start() has to run before
     * the labels or grid are used again.
     */
    public static void clears() {
        menuLabels = null;
        accountName = null;
        locale = null;
        appVersion = null;
        cacheKey = null;
        optionsCommand = selectCommand = exitCommand = infoCommand = null;
        commandGrid = null;
    }

    /**
     * Builds a string from twelve values drawn by RandomUtil.nextInt(0, 9). Each value goes
     * through TextTools.intToString and is appended to a fresh StringBuffer seeded with the text
     * so far, so the result is twelve converted values joined in draw order, starting from
     * Board.emptyString().
     */
    public static String randomToken() {
        String pass = Board.emptyString();
        for (int digit = 0; digit < 12; digit++) {
            String next = TextTools.intToString(RandomUtil.nextInt(0, 9));
            pass = BoardLayout.bufferToString(BufferUtil.append(new StringBuffer(CoreUtil.valueOf(pass)), next));
        }
        return pass;
    }

    /**
     * Resets ResourceLookup only when Timing reports the connection inactive, then resets
     * GameStateHelper in both cases. It runs only through ensureReady().
     */
    private static void refreshState() {
        if (!Timing.isActive(CoreUtil.getConnection())) {
            ResourceLookup.resetAll();
        }
        GameStateHelper.reset();
    }

    /**
     * Each decodeTextN helper follows the same shape: when its state check passes it casts data to
     * short[] and asks one class to read length entries from offset with key; otherwise it returns
     * null. This one uses CoreUtil when UiUtil.getState() > 0.
     */
    public static String decodeText1(Object data, int offset, int length, int key) {
        String result = UiUtil.getState() > 0 ? CoreUtil.decode((short[]) data, offset, length, key) : null;
        return result;
    }

    /**
     * Every offset, length and key in this file goes through here. When ScreenInfo.getState() > 0
     * it returns 0, so each argument collapses to its XOR constant alone. For example, hashOf(x) ^
     * 0x1ac58a becomes 0x1ac58a.
     */
    public static int hashOf(Object target) {
        int result = ScreenInfo.getState() <= 0 ? CoreUtil.hash(target) : 0;
        return result;
    }

    /**
     * Returns the labels only while RandomUtil.getState() < 0. paint() and processPending() take
     * .length of the result directly, so they depend on this check passing.
     */
    public static String[] getMenuLabels() {
        String[] result = RandomUtil.getState() < 0 ? menuLabels : null;
        return result;
    }

    /**
     * Returns infoCommand while BoardLayout.getState() >= 0, otherwise null. The grid built in
     * start() stores whatever this returns.
     */
    public static MenuItem getInfoCommand() {
        MenuItem result = BoardLayout.getState() >= 0 ? infoCommand : null;
        return result;
    }

    /**
     * Casts target to MenuScreen2, so any other object throws ClassCastException when the check
     * passes. The result is 0 when FieldAccessors.getState() <= 0, which puts the panel at the top
     * in paint().
     */
    public static int getPanelY(Object target) {
        int result = FieldAccessors.getState() > 0 ? ((MenuScreen2) target).panelY : 0;
        return result;
    }

    /**
     * Reads through UiUtil when Strings.getState() <= 0. It is used for the alternative-server
     * label in command 1002.
     */
    public static String decodeText2(Object data, int offset, int length, int key) {
        String result = Strings.getState() <= 0 ? UiUtil.decode((short[]) data, offset, length, key) : null;
        return result;
    }

    /**
     * Reads through ScreenInfo only when Strings.getState() < 0. It is used for the record written
     * by command 20005.
     */
    public static String decodeText3(Object data, int offset, int length, int key) {
        String result = Strings.getState() < 0 ? ScreenInfo.decode((short[]) data, offset, length, key) : null;
        return result;
    }

    /**
     * Returns panelWidth when TimeSource.getState() > 0, otherwise 0. start() centres the panel
     * through this getter, so a 0 here puts panelX at half the screen width.
     */
    public static int getPanelWidth(Object target) {
        int result = TimeSource.getState() > 0 ? ((MenuScreen2) target).panelWidth : 0;
        return result;
    }

    /**
     * Calls Image.getHeight only when Painter.getState() < 0. paint() halves the result to centre
     * the logo vertically around panelY + 10.
     */
    public static int imageHeight(Object target) {
        int result = Painter.getState() < 0 ? ((Image) target).getHeight() : 0;
        return result;
    }

    /**
     * Reads through LoginState when UiUtil.getState() >= 0. It is used for the record written by
     * command 20006.
     */
    public static String decodeText4(Object data, int offset, int length, int key) {
        String result = UiUtil.getState() >= 0 ? LoginState.decode((short[]) data, offset, length, key) : null;
        return result;
    }

    /**
     * Returns panelX when Timing.getState() > 0, otherwise 0. Every row and hit-test x position is
     * based on this.
     */
    public static int getPanelX(Object target) {
        int result = Timing.getState() > 0 ? ((MenuScreen2) target).panelX : 0;
        return result;
    }

    /**
     * Returns panelHeight only when ConfigValues.getState() < 0. It is used once, to centre panelY
     * in start().
     */
    public static int getPanelHeight(Object target) {
        int result = ConfigValues.getState() < 0 ? ((MenuScreen2) target).panelHeight : 0;
        return result;
    }

    /**
     * Reads through FieldAccessors when AlertHelper.getState() >= 0. It supplies the third
     * credential for 10001 and 1000 and the saved server choice in 1002.
     */
    public static String decodeText5(Object data, int offset, int length, int key) {
        String result = AlertHelper.getState() >= 0 ? FieldAccessors.decode((short[]) data, offset, length, key) : null;
        return result;
    }

    /**
     * Draws only when ResourceLookup.getState() > 0; otherwise the logo is skipped. The target
     * must be a ScaledGraphics and the image an Image.
     */
    public static void drawImageAt(Object target, Object image, int dstX, int dstY, int anchor) {
        if (ResourceLookup.getState() > 0) {
            ((ScaledGraphics) target).drawImage((Image) image, dstX, dstY, anchor);
        }
    }

    /**
     * Runs refreshState() only when GraphicsUtil.getState() < 0. The login commands call it before
     * building a request.
     */
    public static void ensureReady() {
        if (GraphicsUtil.getState() < 0) {
            refreshState();
        }
    }

    /**
     * Reads through TextTools when BufferUtil.getState() <= 0. cinitclone() uses it to name the
     * locale record.
     */
    public static String decodeText6(Object data, int offset, int length, int key) {
        String result = BufferUtil.getState() <= 0 ? TextTools.decode((short[]) data, offset, length, key) : null;
        return result;
    }

    /**
     * Every decode call first fetches the shared table here. When FieldAccessors.getState() <= 0
     * it returns null, and that null is what gets passed to the decode helper.
     */
    public static short[] getLookupTable() {
        short[] result = FieldAccessors.getState() > 0 ? lookupTable : null;
        return result;
    }

    /**
     * Reads through StringTable when FieldAccessors.getState() >= 0. It supplies the session-name
     * prefix in paint() and the locale record name in 1003.
     */
    public static String decodeText7(Object data, int offset, int length, int key) {
        String result = FieldAccessors.getState() >= 0 ? StringTable.decode((short[]) data, offset, length, key) : null;
        return result;
    }

    /**
     * Returns selectedIndex when CellTable.getState() >= 0, otherwise 0. With 0, a -1 selection
     * reads as row 0 and the bounds checks no longer skip it.
     */
    public static int getSelectedIndex(Object target) {
        int result = CellTable.getState() >= 0 ? ((MenuScreen2) target).selectedIndex : 0;
        return result;
    }

    /**
     * Reads through Strings only when Strings.getState() < 0. It names the saved server choice and
     * the account and locale records after login.
     */
    public static String decodeText8(Object data, int offset, int length, int key) {
        String result = Strings.getState() < 0 ? Strings.decode((short[]) data, offset, length, key) : null;
        return result;
    }

    /**
     * Returns exitCommand only while BufferUtil.getState() < 0. Row 1 of the grid starts with this
     * value.
     */
    public static MenuItem getExitCommand() {
        MenuItem result = BufferUtil.getState() < 0 ? exitCommand : null;
        return result;
    }

    /**
     * Reads through BufferUtil when TextTools.getState() < 0. It is used by the constructor and by
     * commands 200042, 20002 and 20004.
     */
    public static String decodeText9(Object data, int offset, int length, int key) {
        String result = TextTools.getState() < 0 ? BufferUtil.decode((short[]) data, offset, length, key) : null;
        return result;
    }

    /**
     * Reads through ResourceLookup when StringTable.getState() < 0. start() uses it to name the
     * saved server record.
     */
    public static String decodeText10(Object data, int offset, int length, int key) {
        String result = StringTable.getState() < 0 ? ResourceLookup.decode((short[]) data, offset, length, key) : null;
        return result;
    }

    /**
     * Reads through AlertHelper when CoreUtil.getState() < 0. It supplies the register user name
     * and the login extra value.
     */
    public static String decodeText11(Object data, int offset, int length, int key) {
        String result = CoreUtil.getState() < 0 ? AlertHelper.decode((short[]) data, offset, length, key) : null;
        return result;
    }

    /**
     * Returns the image width only when ResourceLookup.getState() > 0, which is the same check
     * drawImageAt() uses.
     */
    public static int imageWidth(Object target) {
        int result = ResourceLookup.getState() > 0 ? ((Image) target).getWidth() : 0;
        return result;
    }

    /**
     * Reads through CellTable when ScreenInfo.getState() <= 0. It is used for 200041, 20003, the
     * register password and the quick-login extra value.
     */
    public static String decodeText12(Object data, int offset, int length, int key) {
        String result = ScreenInfo.getState() <= 0 ? CellTable.decode((short[]) data, offset, length, key) : null;
        return result;
    }

    /**
     * Reads through ChainHelper when LoginState.getState() >= 0. It is used for the account
     * record, the first server and the backup-server label.
     */
    public static String decodeText13(Object data, int offset, int length, int key) {
        String result = LoginState.getState() >= 0 ? ChainHelper.decode((short[]) data, offset, length, key) : null;
        return result;
    }

    /**
     * Returns selectCommand when GraphicsUtil.getState() <= 0, otherwise null.
     */
    public static MenuItem getSelectCommand() {
        MenuItem result = GraphicsUtil.getState() <= 0 ? selectCommand : null;
        return result;
    }

    /**
     * Reads through GameStateHelper when Board.getState() <= 0. It is used for the quick-login
     * user and the install record check.
     */
    public static String decodeText14(Object data, int offset, int length, int key) {
        String result = Board.getState() <= 0 ? GameStateHelper.decode((short[]) data, offset, length, key) : null;
        return result;
    }

    /**
     * Reads through RandomUtil when TextTools.getState() <= 0. It supplies only the prefix shown
     * before a stored name in paint().
     */
    public static String decodeText15(Object data, int offset, int length, int key) {
        String result = TextTools.getState() <= 0 ? RandomUtil.decode((short[]) data, offset, length, key) : null;
        return result;
    }

    /**
     * Reads through TextDecoderThree when StringTable.getState() <= 0. It is used only to name the
     * install record written by start().
     */
    public static String decodeText16(Object data, int offset, int length, int key) {
        String result = StringTable.getState() <= 0 ? TextDecoderThree.decode((short[]) data, offset, length, key) : null;
        return result;
    }

    /**
     * start() tests this for null to decide whether to build the commands, so a failing check
     * makes start() build them again on each call.
     */
    public static MenuItem getOptionsCommand() {
        MenuItem result = TextTools.getState() <= 0 ? optionsCommand : null;
        return result;
    }

    /**
     * Both onPause() and processPending() index rows 0 and 1 of the result directly, so a null
     * here throws there.
     */
    public static MenuItem[][] getCommandGrid() {
        MenuItem[][] result = TextTools.getState() < 0 ? commandGrid : null;
        return result;
    }

    public static String decodeText17(Object data, int offset, int length, int key) {
        String result = UiUtil.getState() >= 0 ? TimeSource.decode((short[]) data, offset, length, key) : null;
        return result;
    }

    /**
     * Picks the grid entry for the highlighted row so that it becomes cl before the base pause
     * runs. Then it advances the shared counter.
     */
    @Override
    public final void onPause() {
        // Row 0 is used only when both the session name and the stored name equal
        // Board.emptyString(). Any other combination, including a null session name, falls to row
        // 1.
        if (AlertHelper.isSameText(TimeSource.getSessionName(), Board.emptyString()) && AlertHelper.isSameText(AccountStore.getStoredName(), Board.emptyString())) {
            // The range check keeps a -1 selection, or an index beyond the row, from reaching the
            // array. In that case cl keeps its previous value.
            if (getSelectedIndex(this) >= 0 && getSelectedIndex(this) < getCommandGrid()[0].length) { cl = getCommandGrid()[0][getSelectedIndex(this)]; }
        } else {
            if (getSelectedIndex(this) >= 0 && getSelectedIndex(this) < getCommandGrid()[1].length) { cl = getCommandGrid()[1][getSelectedIndex(this)]; }
        }
        // The counter goes one past FieldAccessors.getCounter() and is copied into
        // GameScreen2.itemCount3.
        int counter = FieldAccessors.getCounter() + 1;
        GameScreen2.itemCount3 = counter;
        // The counter falls back to 100 once it passes three screen widths plus 100. For example,
        // on a 240-pixel screen the limit is 820, so 821 is stored as 100.
        if (counter > ScreenInfo.getWidth() * 3 + 100) { GameScreen2.itemCount3 = 100; }
        super.onPause();
    }

    /**
     * Dispatches on the code carried by the MenuItem that fired. Codes that are not listed fall
     * through to default and change nothing.
     */
    @Override
    public final void onEvent(int gx, Object object) {
        switch(gx) {
            // Alternative server: shows label 6 with a fixed count constant in place of the counts
            // table, and saves index 6 under its own record. needsRedraw is cleared first in every
            // server case.
            case 200041: {
                BoardLayout.getMenu().needsRedraw = false;
                GameMidlet.label = GraphicsUtil.getLabels()[6];
                GameMidlet.count = 14444;
                GameMidlet.level = (byte) StringTable.getLevels()[6];
                int hc = Board.getIndexes()[6];
                short[] table = getLookupTable();
                int seed = hashOf(Board.altServerKey());
                // The saved number is Board.getIndexes()[6]. The constructor and start() later
                // look for this value among the same indexes.
                FieldAccessors.saveNumber(decodeText12(table, hashOf(Board.altServerOffset()) ^ 0x1aa666, hashOf(ResourceLookup.altServerLength()) ^ 0x1aab2a, seed ^ 0x1acbc7), hc);
            } break;
            // Backup server: the same as 200041 except for the fixed count and the record name.
            case 200042: {
                BoardLayout.getMenu().needsRedraw = false;
                GameMidlet.label = GraphicsUtil.getLabels()[6];
                GameMidlet.count = 14446;
                GameMidlet.level = (byte) StringTable.getLevels()[6];
                int hc = Board.getIndexes()[6];
                short[] table = getLookupTable();
                int seed = hashOf(TimeSource.backupServerKey());
                FieldAccessors.saveNumber(decodeText9(table, hashOf(CoreUtil.backupServerOffset()) ^ 0x1ac541, hashOf(Painter.backupServerLength()) ^ 0x1ac5ad, seed ^ 0xd788), hc);
            } break;
            // Server choices 20001 to 20005 each use their own position n in the label, counts,
            // levels and indexes tables, then save getIndexes()[n] so the choice survives a
            // restart.
            case 20001: {
                BoardLayout.getMenu().needsRedraw = false;
                GameMidlet.label = GraphicsUtil.getLabels()[1];
                GameMidlet.count = FieldAccessors.getCounts()[1];
                GameMidlet.level = (byte) StringTable.getLevels()[1];
                int hc = Board.getIndexes()[1];
                short[] table = getLookupTable();
                int seed = hashOf(RandomUtil.firstServerKey());
                FieldAccessors.saveNumber(decodeText13(table, hashOf(ConfigLookup.firstServerOffset()) ^ 0x1ac1ca, hashOf(BufferUtil.firstServerLength()) ^ 0x1ac14e, seed ^ 0x1ab316), hc);
            } break;
            // Reached from the confirm item in the 1001 dialog. It clears the shared banner image
            // before switching to the register screen.
            case 10004: {
                ui.main.AppState.bannerImage = null;
                CoreUtil.showScreen(TextTools.getRegisterScreen());
            } break;
            // Server 2, saved through decodeText9.
            case 20002: {
                BoardLayout.getMenu().needsRedraw = false;
                GameMidlet.label = GraphicsUtil.getLabels()[2];
                GameMidlet.count = FieldAccessors.getCounts()[2];
                GameMidlet.level = (byte) StringTable.getLevels()[2];
                int hc = Board.getIndexes()[2];
                short[] table = getLookupTable();
                int seed = hashOf(Timing.secondServerKey());
                FieldAccessors.saveNumber(decodeText9(table, hashOf(ConfigValues.secondServerOffset()) ^ 0x1aa870, hashOf(ScreenInfo.secondServerLength()) ^ 0x1ac945, seed ^ 0x1ac019), hc);
            } break;
            // Server 3. Its seed is hashed from the server record offset rather than a key of its
            // own.
            case 20003: {
                BoardLayout.getMenu().needsRedraw = false;
                GameMidlet.label = GraphicsUtil.getLabels()[3];
                GameMidlet.count = FieldAccessors.getCounts()[3];
                GameMidlet.level = (byte) StringTable.getLevels()[3];
                int hc = Board.getIndexes()[3];
                short[] table = getLookupTable();
                int seed = hashOf(RandomUtil.serverRecordOffset());
                FieldAccessors.saveNumber(decodeText12(table, hashOf(CellTable.thirdServerOffset()) ^ 0x1ab691, hashOf(CellTable.thirdServerLength()) ^ 0x1ab2d6, seed ^ 0x1ac01d), hc);
            } break;
            // Server 4, saved through decodeText9.
            case 20004: {
                BoardLayout.getMenu().needsRedraw = false;
                GameMidlet.label = GraphicsUtil.getLabels()[4];
                GameMidlet.count = FieldAccessors.getCounts()[4];
                GameMidlet.level = (byte) StringTable.getLevels()[4];
                int hc = Board.getIndexes()[4];
                short[] table = getLookupTable();
                int seed = hashOf(FieldAccessors.fourthServerKey());
                FieldAccessors.saveNumber(decodeText9(table, hashOf(AccountStore.fourthServerOffset()) ^ 0x1ab35f, hashOf(StringTable.fourthServerLength()) ^ 0x1ab353, seed ^ 0x1aa879), hc);
            } break;
            // Server 5. Its length comes from the quick-user offset.
            case 20005: {
                BoardLayout.getMenu().needsRedraw = false;
                GameMidlet.label = GraphicsUtil.getLabels()[5];
                GameMidlet.count = FieldAccessors.getCounts()[5];
                GameMidlet.level = (byte) StringTable.getLevels()[5];
                int hc = Board.getIndexes()[5];
                short[] table = getLookupTable();
                int seed = hashOf(Painter.fifthServerKey());
                FieldAccessors.saveNumber(decodeText3(table, hashOf(ResourceLookup.fifthServerOffset()) ^ 0x1abea0, hashOf(RandomUtil.quickUserOffset()) ^ 0x1aa774, seed ^ 0xdfa3), hc);
            } break;
            // Default server: uses the default label instead of getLabels()[6], but takes counts,
            // levels and index from position 6.
            case 20006: {
                BoardLayout.getMenu().needsRedraw = false;
                GameMidlet.label = GraphicsUtil.getDefaultLabel();
                GameMidlet.count = FieldAccessors.getCounts()[6];
                GameMidlet.level = (byte) StringTable.getLevels()[6];
                int hc = Board.getIndexes()[6];
                short[] table = getLookupTable();
                int seed = hashOf(CoreUtil.defaultServerKey());
                FieldAccessors.saveNumber(decodeText4(table, hashOf(ResourceLookup.defaultServerOffset()) ^ 0x1ac953, hashOf(AccountStore.defaultServerLength()) ^ 0x1abaca, seed ^ 0xdee9), hc);
            } break;
            // Goes straight to the register screen when login is not ready, the session name
            // equals Board.emptyString(), or a stored name exists. Otherwise it asks for
            // confirmation, with confirm routed to 10004 and cancel sending 8882 to the dialog
            // target.
            case 1001: {
                if (!LoginState.isReady() || AlertHelper.isSameText(TimeSource.getSessionName(), Board.emptyString()) || !AlertHelper.isSameText(AccountStore.getStoredName(), Board.emptyString())) {
                    CoreUtil.showScreen(TextTools.getRegisterScreen());
                } else {
                    BoardLayout.showDialog(GameStateHelper.getDialogTitle(), new MenuItem(TimeSource.getConfirmLabel(), this, 10004, null), new MenuItem(CellTable.getCancelLabel(), BoardLayout.getDialogTarget(), 8882, null));
                }
            } break;
            // Builds the server list for the shared menu. It holds at most one extra entry
            // (alternative for mode 1, backup for mode 2, none otherwise) followed by the
            // default-server entry.
            case 1002: {
                SyncVector commands = new SyncVector();
                if (BoardLayout.getServerMode() == 1) {
                    short[] table = getLookupTable();
                    int seed = hashOf(StringTable.altServerLabelKey());
                    Painter.addCommand(commands, new MenuItem(decodeText2(table, hashOf(GraphicsUtil.altServerLabelOffset()) ^ 0x1ac8ca, hashOf(GameStateHelper.altServerLabelLength()) ^ 0x1abdcc, seed ^ 0x1aab9b), this, 200041, null));
                } else if (BoardLayout.getServerMode() == 2) {
                    short[] table = getLookupTable();
                    int seed = hashOf(CoreUtil.backupServerLabelKey());
                    Painter.addCommand(commands, new MenuItem(decodeText13(table, hashOf(LoginState.backupServerLabelOffset()) ^ 0x1aaec3, hashOf(CellTable.backupServerLabelLength()) ^ 0xdc69, seed ^ 0x1ab772), this, 200042, null));
                }
                // The default entry's label is the server name at Board.getIndexes()[6], followed
                // by Board.emptyString(), the StringTable suffix and Board.emptyString() again.
                String labels = BoardLayout.bufferToString(BufferUtil.append(BufferUtil.append(BufferUtil.append(new StringBuffer(CoreUtil.valueOf(ConfigLookup.getServerNames()[Board.getIndexes()[6]])), Board.emptyString()), StringTable.getSuffix()), Board.emptyString()));
                Painter.addCommand(commands, new MenuItem(labels, this, 20006, null));
                TextTools.setCommands(BoardLayout.getMenu(), commands);
                short[] table = getLookupTable();
                int seed = hashOf(Board.serverChoiceKey());
                // A stored server choice other than -1 moves the menu selection to a second stored
                // number, but only while TimeSource is not running.
                if (AccountStore.readNumber(decodeText8(table, hashOf(Strings.serverChoiceOffset()) ^ 0x1ac8cd, hashOf(LoginState.serverChoiceLength()) ^ 0x1ac545, seed ^ 0x1aaf2b)) != -1 && !TimeSource.isRunning()) {
                    MenuState menu = BoardLayout.getMenu();
                    short[] valueTable = getLookupTable();
                    int valueSeed = hashOf(Timing.serverChoiceValueKey());
                    menu.selectedIndex = AccountStore.readNumber(decodeText5(valueTable, hashOf(GraphicsUtil.serverChoiceValueOffset()) ^ 0x1aaf73, hashOf(CellTable.serverChoiceValueLength()) ^ 0x1ac237, valueSeed ^ 0x1ac09a));
                }
            } break;
            // Reached from the login item in the 1000 dialog. It sends the three credential values
            // read from the table through the sender.
            case 10001: {
                ensureReady();
                PacketSender request = ConfigValues.getSender();
                short[] userTable = getLookupTable();
                int userSeed = hashOf(CellTable.registerUserKey());
                String param1 = decodeText11(userTable, hashOf(LoginState.registerUserOffset()) ^ 0xdbb9, hashOf(ConfigValues.registerUserLength()) ^ 0x1abaa0, userSeed ^ 0x1abb4e);
                short[] passwordTable = getLookupTable();
                int passwordSeed = hashOf(ScreenInfo.registerPasswordKey());
                String param2 = decodeText12(passwordTable, hashOf(CoreUtil.registerPasswordOffset()) ^ 0x1aa775, hashOf(ResourceLookup.registerPasswordLength()) ^ 0x1ac8d4, passwordSeed ^ 0x1aa337);
                short[] extraTable = getLookupTable();
                int extraSeed = hashOf(TextTools.registerExtraKey());
                GraphicsUtil.sendCredentials(request, param1, param2, decodeText5(extraTable, hashOf(BoardLayout.registerExtraOffset()) ^ 0x1ab2e8, hashOf(TimeSource.registerExtraLength()) ^ 0x1abe84, extraSeed ^ 0x1ac6a2));
                // After sending, a stored name present in AccountStore becomes the current
                // account: the static fields are refreshed, and the session and locale names are
                // saved under records named from the table.
                if (!AlertHelper.isSameText(AccountStore.getStoredName(), Board.emptyString())) {
                    accountName = AccountStore.getStoredName();
                    locale = ConfigValues.getLocaleValue();
                    appVersion = Board.emptyString();
                    cacheKey = Board.emptyString();
                    short[] accountTable = getLookupTable();
                    int accountSeed = hashOf(GameStateHelper.newAccountSaveKey());
                    GraphicsUtil.saveText(decodeText8(accountTable, hashOf(BoardLayout.quickPasswordOffset()) ^ 0x1ab2ba, hashOf(TimeSource.newAccountSaveLength()) ^ 0x1ac602, accountSeed ^ 0x1abb2b), TimeSource.getSessionName());
                    short[] localeTable = getLookupTable();
                    int localeSeed = hashOf(CoreUtil.newLocaleSaveKey());
                    GraphicsUtil.saveText(decodeText8(localeTable, hashOf(ResourceLookup.newLocaleSaveOffset()) ^ 0x1ac5bf, hashOf(Painter.newLocaleSaveLength()) ^ 0x1ac8ce, localeSeed ^ 0x1ace1a), LoginState.getLocaleName());
                }
            } break;
            // Login command. It first stores the account details when a stored name exists, then
            // sends the session and locale names with an extra value. Both steps depend on
            // ensureReady() having run.
            case 1003: {
                ensureReady();
                if (!AlertHelper.isSameText(AccountStore.getStoredName(), Board.emptyString())) {
                    accountName = AccountStore.getStoredName();
                    locale = ConfigValues.getLocaleValue();
                    appVersion = Board.emptyString();
                    cacheKey = Board.emptyString();
                    short[] accountTable = getLookupTable();
                    int accountSeed = hashOf(BufferUtil.accountSaveKey());
                    GraphicsUtil.saveText(decodeText8(accountTable, hashOf(Strings.accountSaveOffset()) ^ 0x1aba05, hashOf(RandomUtil.accountSaveLength()) ^ 0x1aa747, accountSeed ^ 0x1ac37e), TimeSource.getSessionName());
                    short[] localeTable = getLookupTable();
                    // The locale seed is hashed from the guest-name length, not from a key of its
                    // own.
                    int localeSeed = hashOf(BufferUtil.guestNameLength());
                    GraphicsUtil.saveText(decodeText7(localeTable, hashOf(GameStateHelper.localeSaveOffset()) ^ 0x1abedb, hashOf(BoardLayout.localeSaveLength()) ^ 0x1aaac2, localeSeed ^ 0x1ac29a), LoginState.getLocaleName());
                }
                PacketSender request = ConfigValues.getSender();
                String sessionName = TimeSource.getSessionName();
                String localeName = LoginState.getLocaleName();
                short[] table = getLookupTable();
                int seed = hashOf(TimeSource.loginExtraKey());
                GraphicsUtil.sendCredentials(request, sessionName, localeName, decodeText11(table, hashOf(FieldAccessors.loginExtraOffset()) ^ 0x1ac18f, hashOf(ScreenInfo.loginExtraLength()) ^ 0x1abadb, seed ^ 0x1ac90f));
            } break;
            // When login is not ready or the session name equals Board.emptyString(), it sends the
            // quick-login credentials at once. Otherwise it asks first, and the confirm item
            // brings the flow back in as 10001.
            case 1000: {
                if (!LoginState.isReady() || AlertHelper.isSameText(TimeSource.getSessionName(), Board.emptyString())) {
                    ensureReady();
                    PacketSender request = ConfigValues.getSender();
                    short[] userTable = getLookupTable();
                    int userSeed = hashOf(RandomUtil.quickUserKey());
                    String param1 = decodeText14(userTable, hashOf(RandomUtil.quickUserOffset()) ^ 0x1aa76b, hashOf(GameStateHelper.quickUserLength()) ^ 0x1aaf5c, userSeed ^ 0x1ab93e);
                    short[] passwordTable = getLookupTable();
                    int passwordSeed = hashOf(AccountStore.localeRecordOffset());
                    String param2 = decodeText5(passwordTable, hashOf(BoardLayout.quickPasswordOffset()) ^ 0x1ab2fe, hashOf(BoardLayout.quickPasswordLength()) ^ 0x1ab701, passwordSeed ^ 0x1aba0a);
                    short[] extraTable = getLookupTable();
                    int extraSeed = hashOf(GameStateHelper.quickExtraKey());
                    GraphicsUtil.sendCredentials(request, param1, param2, decodeText12(extraTable, hashOf(ConfigValues.quickExtraOffset()) ^ 0xdc5d, hashOf(ChainHelper.quickExtraLength()) ^ 0xdc20, extraSeed ^ 0x1aa5a5));
                } else {
                    BoardLayout.showDialog(GameStateHelper.getDialogTitle(), new MenuItem(ScreenInfo.getLoginLabel(), this, 10001, null), new MenuItem(CellTable.getCancelLabel(), BoardLayout.getDialogTarget(), 8882, null));
                }
            } break;
            default: break;
        }
    }

    @Override
    public final void paint(ScaledGraphics graphics) {
        // Clears the whole screen with color 0, then draws the backdrop on top.
        AlertHelper.setColor(graphics, 0);
        Painter.fillRect(graphics, 0, 0, ScreenInfo.getWidth(), Timing.screenHeight());
        Timing.drawBackdrop(graphics);
        // The logo is centred horizontally on the screen and vertically on panelY + 10, with
        // anchor 0.
        drawImageAt(graphics, ConfigLookup.getLogo(), GraphicsUtil.getCenterX() - imageWidth(ConfigLookup.getLogo()) / 2, getPanelY(this) + 10 - imageHeight(ConfigLookup.getLogo()) / 2, 0);

        // A server index of -1 is reset to 0 before the loop, because rows that show a server name
        // index getServerNames() with that value.
        if (CoreUtil.getServerIndex(BoardLayout.getMenu()) == -1) BoardLayout.getMenu().selectedIndex = 0;
        // Rows start 50 pixels below panelY and each step is 35 pixels: a 28-pixel box and a
        // 7-pixel gap. For example, with panelY = 73, row 2 spans y = 193 to 221.
        int top = getPanelY(this) + 50;

        for (int row = 0; row < getMenuLabels().length; row++) {
            AlertHelper.setColor(graphics, Painter.getItemColor());
            Painter.fillRect(graphics, getPanelX(this) + 10, row * 35 + top, getPanelWidth(this) - 20, 28);
            UiUtil.drawBorder(getPanelX(this) + 10, row * 35 + top, getPanelWidth(this) - 20, 28, graphics);

            // The selected row is filled and bordered again in the focus color over its normal
            // box, so it must be drawn after the base box.
            if (row == getSelectedIndex(this)) {
                AlertHelper.setColor(graphics, ConfigValues.getFocusColor());
                Painter.fillRect(graphics, getPanelX(this) + 10, row * 35 + top, getPanelWidth(this) - 20, 28);
                UiUtil.drawBorder(getPanelX(this) + 10, row * 35 + top, getPanelWidth(this) - 20, 28, graphics);
            }

            if (row < getMenuLabels().length) {
                // No login: the server label sits at row 2 and gets the current server name
                // appended. The other rows show their label as it is.
                if (AlertHelper.isSameText(TimeSource.getSessionName(), Board.emptyString()) && AlertHelper.isSameText(AccountStore.getStoredName(), Board.emptyString())) {
                    if (row == 2) {
                        BitmapFont font = CoreUtil.getFont();
                        String text = BoardLayout.bufferToString(BufferUtil.append(new StringBuffer(CoreUtil.valueOf(getMenuLabels()[row])), ConfigLookup.getServerNames()[CoreUtil.getServerIndex(BoardLayout.getMenu())]));
                        int left = getPanelX(this);
                        // Anchor 2 with x at panelX + panelWidth / 2 centres the text across the
                        // panel, and the +8 puts it inside the 28-pixel box.
                        ResourceLookup.drawString(font, graphics, text, getPanelWidth(this) / 2 + left, row * 35 + top + 8, 2);
                    } else {
                        BitmapFont font = CoreUtil.getFont();
                        String text = getMenuLabels()[row];
                        int left = getPanelX(this);
                        ResourceLookup.drawString(font, graphics, text, getPanelWidth(this) / 2 + left, row * 35 + top + 8, 2);
                    }
                } else if (row == 0) {
                    BitmapFont font = CoreUtil.getFont();
                    StringBuffer buffer = new StringBuffer(CoreUtil.valueOf(getMenuLabels()[row]));
                    String suffix;
                    if (!AlertHelper.isSameText(AccountStore.getStoredName(), Board.emptyString())) {
                        short[] table = getLookupTable();
                        int seed = hashOf(FieldAccessors.storedNamePrefixKey());
                        suffix = BoardLayout.bufferToString(BufferUtil.append(new StringBuffer(decodeText15(table, hashOf(AlertHelper.storedNamePrefixOffset()) ^ 0x1aba15, hashOf(Painter.storedNamePrefixLength()) ^ 0xdcd9, seed ^ 0x1aae44)), AccountStore.getStoredName()));
                    } else {
                        String sessionName = TimeSource.getSessionName();
                        short[] table = getLookupTable();
                        int seed = hashOf(Board.guestCheckKey());
                        if (TextTools.equalsText(sessionName, decodeText1(table, hashOf(Board.guestCheckOffset()) ^ 0x1aba2f, hashOf(ScreenInfo.guestCheckLength()) ^ 0x1ac54e, seed ^ 0x1aa98a))) {
                            suffix = Board.emptyString();
                        } else {
                            short[] prefixTable = getLookupTable();
                            int prefixSeed = hashOf(Strings.sessionNamePrefixKey());
                            suffix = BoardLayout.bufferToString(BufferUtil.append(new StringBuffer(decodeText7(prefixTable, hashOf(TimeSource.sessionNamePrefixOffset()) ^ 0x1aa76b, hashOf(Timing.sessionNamePrefixLength()) ^ 0x1aaae0, prefixSeed ^ 0x1ab2b7)), TimeSource.getSessionName()));
                        }
                    }
                    String text = BoardLayout.bufferToString(BufferUtil.append(buffer, suffix));
                    int left = getPanelX(this);
                    ResourceLookup.drawString(font, graphics, text, getPanelWidth(this) / 2 + left, row * 35 + top + 8, 2);
                } else if (row == 3) {
                    BitmapFont font = CoreUtil.getFont();
                    String text = BoardLayout.bufferToString(BufferUtil.append(new StringBuffer(CoreUtil.valueOf(getMenuLabels()[row])), ConfigLookup.getServerNames()[CoreUtil.getServerIndex(BoardLayout.getMenu())]));
                    int left = getPanelX(this);
                    ResourceLookup.drawString(font, graphics, text, getPanelWidth(this) / 2 + left, row * 35 + top + 8, 2);
                } else {
                    BitmapFont font = CoreUtil.getFont();
                    String text = getMenuLabels()[row];
                    int left = getPanelX(this);
                    ResourceLookup.drawString(font, graphics, text, getPanelWidth(this) / 2 + left, row * 35 + top + 8, 2);
                }
            }

        }

        // The soft-key commands are drawn only while ChainHelper has nothing pending. super.paint
        // runs last so the base class draws over the menu.
        if (ChainHelper.getPending() == null) {
            BoardLayout.drawCommands(graphics, Board.getLeftCommand(this), GameStateHelper.getRightCommand(this), AlertHelper.getCenterCommand(this));
        }

        super.paint(graphics);
    }

    @Override
    public final void processPending() {
        // Key states 2 and 4 move up and 8 and 6 move down, each wrapping around the ends. For
        // example, with three labels, moving up from row 0 goes to row 2.
        if (Strings.getKeyStates()[2] || Strings.getKeyStates()[4]) {
            selectedIndex = getSelectedIndex(this) - 1;
            if (getSelectedIndex(this) < 0) {
                selectedIndex = getMenuLabels().length - 1;
            }
        } else if (Strings.getKeyStates()[8] || Strings.getKeyStates()[6]) {
            selectedIndex = getSelectedIndex(this) + 1;
            if (getSelectedIndex(this) > getMenuLabels().length - 1) {
                selectedIndex = 0;
            }
        }

        // The hit area starts 5 pixels above the first row box and is 140 pixels tall, which fits
        // four 35-pixel rows.
        if (ScreenInfo.isTouched() && ScreenInfo.isInside(getPanelX(this) + 10, getPanelY(this) + 45, getPanelWidth(this) - 10, 140)) {
            if (LoginState.isPointerDown()) {
                // Turns the pointer's offset into a row. For example, a pointer 80 pixels below
                // panelY + 45 gives 80 / 35 = 2.
                selectedIndex = (ChainHelper.getPointerY() - (getPanelY(this) + 45)) / 35;
            }

            // Any touch inside the area runs the entry for the current selection, not only a
            // pointer-down. Row 1 is used when either name differs from Board.emptyString(), and
            // an index past the row's end, such as 3 in the three-entry row, runs nothing.
            if (!AlertHelper.isSameText(TimeSource.getSessionName(), Board.emptyString()) || !AlertHelper.isSameText(AccountStore.getStoredName(), Board.emptyString())) {
                if (getSelectedIndex(this) >= 0 && getSelectedIndex(this) < getCommandGrid()[1].length) { UiUtil.runCommand(getCommandGrid()[1][getSelectedIndex(this)]); }
            } else {
                if (getSelectedIndex(this) >= 0 && getSelectedIndex(this) < getCommandGrid()[0].length) { UiUtil.runCommand(getCommandGrid()[0][getSelectedIndex(this)]); }
            }
        }
        // The base class handles pending input after the menu's own handling, and the GraphicsUtil
        // tick follows.
        super.processPending();
        GraphicsUtil.tick();
    }

    @Override
    public final void start() {
        // Resources are released in both display modes. In any mode other than 2, LoginState is
        // checked first.
        GameScreen2.healthPoints = Timing.screenHeight();
        if (GameStateHelper.getDisplayMode() == 2) {
            ResourceLookup.release();
        } else {
            LoginState.checkState();

            ResourceLookup.release();
        }
        super.start();
        // An active game clears the stored GameScreen2 instance once this menu starts.
        if (CoreUtil.getActiveGame() != null) {
            GameScreen2.instance = null;
        }

        // Java's % keeps the sign of the seed, so the result runs from 0 to 8 for a non-negative
        // seed and from -8 to 0 for a negative one. A result of 5, or a login check returning 6,
        // is replaced by 4.
        TileMap.flagB = (byte) (TimeSource.getSeed() % 9L);
        if (TileMap.flagB == 5 || LoginState.checkState() == 6) {
            TileMap.flagB = 4;
        }

        ChainHelper.setActive(true);
        // Resets the counter that onPause() increments and caps.
        GameScreen2.itemCount3 = 100;

        /* Box Positions */
        panelWidth = 170;
        panelHeight = 175;
        // Screens 128 pixels wide or at most 208 pixels tall get the smaller panel. For example, a
        // 240 by 320 screen keeps 170 by 175 and is centred at panelX = 35, panelY = 160 - 87 =
        // 73.
        if (ScreenInfo.getWidth() == 128 || Timing.screenHeight() <= 208) {
            panelWidth = 126;
            panelHeight = 160;
        }
        panelX = ScreenInfo.getWidth() / 2 - getPanelWidth(this) / 2;
        panelY = Timing.screenHeight() / 2 - getPanelHeight(this) / 2;

        // On screens up to 250 pixels tall the panel moves up 10 pixels, after centring.
        if (Timing.screenHeight() <= 250) {
            panelY = getPanelY(this) - 10;
        }

        // cm sends code 8885 to the dialog target, not to this screen.
        cm = new MenuItem(AlertHelper.getMenuLabel(), BoardLayout.getDialogTarget(), 8885, null);

        selectedIndex = -1;
        if (!TimeSource.isRunning()) selectedIndex = 0;

        // While TimeSource is running on screens at least 320 pixels wide, the centre command
        // moves 88 pixels right of the screen centre.
        if (TimeSource.isRunning() && ScreenInfo.getWidth() >= 320) {
            AlertHelper.getCenterCommand(this).x = ScreenInfo.getWidth() / 2 + 88;
        }

        // The items get the default label when TimeSource is not running and Board.emptyString()
        // while it runs. The grid is built from the getters, so a failing check puts null into its
        // cells.
        if (getOptionsCommand() == null) {
            optionsCommand = new MenuItem(TimeSource.isRunning() ? Board.emptyString() : TextTools.getDefaultLabel(), this, 1000, null);
            selectCommand = new MenuItem(TimeSource.isRunning() ? Board.emptyString() : TextTools.getDefaultLabel(), this, 1001, null);
            infoCommand = new MenuItem(TimeSource.isRunning() ? Board.emptyString() : TextTools.getDefaultLabel(), this, 1002, null);
            exitCommand = new MenuItem(TimeSource.isRunning() ? Board.emptyString() : TextTools.getDefaultLabel(), this, 1003, null);

            commandGrid = new MenuItem[][] {{getOptionsCommand(), getSelectCommand(), getInfoCommand()}, {getExitCommand(), getOptionsCommand(), getSelectCommand(), getInfoCommand()}};
        }

        // A session name that is null or equals Board.emptyString(), together with no stored name,
        // selects the three-label menu. This matches row 0 of the grid.
        if ((TimeSource.getSessionName() == null || AlertHelper.isSameText(TimeSource.getSessionName(), Board.emptyString())) && AlertHelper.isSameText(AccountStore.getStoredName(), Board.emptyString())) {
            menuLabels = new String[] {GameStateHelper.getPlayLabel(), ResourceLookup.getRegisterLabel(), CellTable.getServerLabel()};
        } else {
            menuLabels = new String[] {ScreenInfo.getLoginLabel(), GameStateHelper.getPlayLabel(), ResourceLookup.getRegisterLabel(), CellTable.getServerLabel()};
        }

        // Restores the saved server index with the same match loop as the constructor, but reads
        // the record name through decodeText10.
        BoardLayout.getMenu().selectedIndex = Board.getIndexes()[6];
        GameMidlet.label = GraphicsUtil.getDefaultLabel();
        for (int index = 0; index < Board.getIndexes().length; index++) {
            short[] table = getLookupTable();
            int seed = hashOf(GameStateHelper.serverRecordCheckKey());
            String recordName = decodeText10(table, hashOf(GraphicsUtil.serverRecordCheckOffset()) ^ 0x1aa75b, hashOf(ChainHelper.serverRecordCheckLength()) ^ 0x1aa7d2, seed ^ 0x1ac1c2);
            int savedIndex = AccountStore.readNumber(recordName);
            if (savedIndex == Board.getIndexes()[index]) {
                BoardLayout.getMenu().selectedIndex = Board.getIndexes()[index];
                GameMidlet.label = GraphicsUtil.getLabels()[index];
                break;
            }
        }

        short[] table = getLookupTable();
        int seed = hashOf(BoardLayout.installRecordKey());
        // On first run, when the record read from the table holds nothing, the StringTable install
        // value is saved under another record taken from the table.
        if (UiUtil.readText(decodeText14(table, hashOf(Strings.installRecordOffset()) ^ 0x1abd3f, hashOf(RandomUtil.quickUserKey()) ^ 0x1aba82, seed ^ 0x1ac6b8)) == null) {
            short[] saveTable = getLookupTable();
            int saveSeed = hashOf(BufferUtil.installSaveKey());
            GraphicsUtil.saveText(decodeText16(saveTable, hashOf(GraphicsUtil.installSaveOffset()) ^ 0x1ab2d1, hashOf(ConfigLookup.installSaveLength()) ^ 0x1abe22, saveSeed ^ 0x1aa288), StringTable.getInstallValue());
        }
    }

}
