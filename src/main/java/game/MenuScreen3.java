/*
 * Runs a login and start menu inside a boxed panel, holding its labels, texts, buttons and button
 * grid in static fields that every instance shares. activate sizes and centres the box, builds the
 * buttons once, picks a three- or four-item menu depending on whether a user name or account id is
 * present, and restores the saved server choice from storage. paint draws one row per menu item,
 * and handleInput moves the selection by keys or pointer and fires the matching button from one
 * grid row. Each button sends its action code back to onEvent, which logs in, opens the account
 * screen, lists servers, or stores a chosen server. Nearly every field read and string decode goes
 * through a wrapper that yields null or 0 when its guard check fails, and callers pass those
 * results on unchecked.
 */
package game;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.main.GameCanvas;
import app.main.GameMidlet;
import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.SessionAccessors;

import game.CellTable;
import app.ui.ComparisonUtil;
import core.DialogHelper;
import app.main2.ConfigValues;

import javax.microedition.lcdui.Image;

import lib.BufferTools;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.StringOps;

import main.GuardedAccessors;
import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.FrameTimer;
import unnamed.MediaBox;
import unnamed.GameStateHelper;

public final class MenuScreen3 extends BaseScreen implements Drawable {
    /**
     * Shared by all instances. cinitclone fills title and body from stored strings, and onEvent
     * codes 1003 and 10001 replace them with the account id and the default body. This class only
     * ever sets footer and hint to blank or null.
     */
    public static String titleText;
    public static String bodyText;
    public static String footerText;
    public static String hintText;
    public static String textA;
    /**
     * Box geometry in pixels, set only in activate: 170 by 175, or 126 by 160 on small screens.
     * paint and the pointer hit test read it through the guarded accessors below.
     */
    private int boxWidth;
    private int boxHeight;
    private int boxX;
    private int boxY;
    /**
     * Holds three labels when no user name or account id is present, otherwise four, so its length
     * sets the wrap limits in handleInput. paint reads its length with no null check, so activate
     * must run before paint or handleInput, and again after clears.
     */
    private static String[] menuItems;
    /**
     * -1 means no row is selected. activate sets 0 unless GuardedAccessors.isFlagged() holds, and
     * the first down key from -1 also gives 0.
     */
    private int selectedIndex = -1;
    /**
     * Built once by activate with action codes 1000 to 1003 and this screen as their handler.
     * cinitclone and clears null them, so the next activate rebuilds them against the then-current
     * instance.
     */
    private static Entity2 firstButton;
    private static Entity2 secondButton;
    private static Entity2 fourthButton;
    private static Entity2 thirdButton;
    /**
     * Row 0 holds the first, second and third buttons, matching the three-item menu. Row 1 puts
     * the fourth button (code 1003) in front of those three, matching the four-item menu. The row
     * index is chosen by whether both user name and account id match blank, and the selected index
     * picks the column.
     */
    private static Entity2[][] buttonGrid;
    // Encrypted string pool, read through the decodeVia* wrappers
    private static final short[] encodedData = {2976, 2983, 2989, 2970, 2988, 3003, 3007, 2988, 3003, 1908, 1901, 1904,
            1909, 1907, 1906, 2194, 2192, 2192, 1660, 1645, 1663, 1663, 1458, 1454, 3149, 3150, 3151, 3144, 3145, 948,
            939, 947, 939, 946, 1314, 1313, 1325, 1327, 1314, 1358, 1370, 1370, 3283, 3284, 3294, 3305, 3295, 3272,
            3276, 3295, 3272, 1132, 1131, 1121, 1110, 1120, 1143, 1139, 1120, 1143, 2166, 2165, 2169, 2171, 2166, 2074,
            2062, 2060, 1047, 1045, 1045, 943, 958, 940, 940, 3065, 3046, 3070, 3046, 3071, 3237, 3257, 601, 602, 603,
            604, 605, 2810, 2789, 2813, 2789, 2812, 2061, 2063, 2063, 1438, 1423, 1437, 1437, 2542, 2537, 2531, 2516,
            2530, 2549, 2545, 2530, 2549, 599, 592, 602, 621, 603, 588, 584, 603, 588, 444, 443, 433, 390, 432, 423,
            419, 432, 423, 3073, 3078, 3084, 3131, 3085, 3098, 3102, 3085, 3098, 1311, 1304, 1298, 1317, 1299, 1284,
            1280, 1299, 1284, 3279, 3272, 3266, 3317, 3267, 3284, 3280, 3267, 3284, 874, 877, 871, 848, 870, 881, 885,
            870, 881, 1186, 1189, 1199, 1176, 1198, 1209, 1213, 1198, 1209, 3260, 3238, 2889, 2896, 2893, 2888, 2894,
            2895, 3024, 3018, 1096, 1115, 1108, 1118, 1109, 1111, 290, 305, 318, 308, 319, 317, 1286, 1281, 1291, 1340,
            1290, 1309, 1305, 1290, 1309};

    static {
        // Runs once when the class loads, so both tables are set up before any constructor or
        // static method here decodes from the pool.
        GuardedAccessors.initStatic(43);
        Board.initTable();
    }

    /**
     * Starts on the default server id and default host, then looks for the stored server id among
     * the known ids. The decode arguments do not depend on the loop index, so each pass reads the
     * same stored value, and the first id equal to it wins. For example, if the stored value
     * equals serverIds()[3], the cursor becomes that id and the host becomes serverHosts()[3]. If
     * no id matches, the defaults set before the loop stay.
     */
    public MenuScreen3() {
        // The cursor holds a server id, not a position. paint turns it back into a position with
        // StringTable.serverIndexOf.
        GuardedAccessors.boardScreen().cursor = ComparisonUtil.serverIds()[6];
        GameMidlet.stringValue = SessionAccessors.defaultHost();
        for (int idx = 0; idx < ComparisonUtil.serverIds().length; idx++) {
            final short[] data = getEncodedData();
            final int key1 = intValue(GraphicsUtil.serverLookupKey());
            // Each decode takes the shared pool plus three ints, each formed as a literal XOR a
            // value from intValue. When intValue's guard fails it returns 0, and the argument
            // falls back to the bare literal.
            final int stored = GraphicsUtil.loadInt(decodeViaFrameTimer(data, 0xdc81 ^ intValue(ConfigValues.serverLookupOffset()), 0x1ac525 ^ intValue(LoginHelper.serverLookupLength()), 0x1ab5cf ^ key1));
            final boolean labelMatches = stored == ComparisonUtil.serverIds()[idx];
            if (labelMatches) {
                GuardedAccessors.boardScreen().cursor = ComparisonUtil.serverIds()[idx];
                GameMidlet.stringValue = BoardLayout.serverHosts()[idx];
                break;
            }
        }
    }

    /**
     * Returns false when no user name is set. Otherwise it returns true if the name equals a
     * decoded default name or matches the blank string.
     */
    public static boolean isDefaultUserName() {
        if (ConfigValues.userName() != null) {
            final String currentName = ConfigValues.userName();
            final short[] data = getEncodedData();
            final int key = intValue(CellTable.sharedSalt());
            final String expectedName = decodeViaBufferTools(data, 0x1ac963 ^ intValue(TimeSource.defaultNameOffset()), 0x1ac562 ^ intValue(Timing.defaultNameLength()), 0x1ab422 ^ key);
            final boolean sameAsDefault = StringOps.isSame(currentName, expectedName);
            return sameAsDefault || AlertHelper.matches(ConfigValues.userName(), Board.blank());
        }
        return false;
    }

    /**
     * Resets the shared texts and buttons for a fresh session. The buttons are nulled so activate
     * rebuilds them, title and body are reloaded from storage under decoded keys, and then each is
     * blanked when its credential is missing.
     */
    public static void cinitclone() {
        footerText = Board.blank();
        hintText = Board.blank();
        firstButton = null;
        secondButton = null;
        fourthButton = null;
        thirdButton = null;
        buttonGrid = null;
        final short[] data = getEncodedData();
        final int key = intValue(GuardedAccessors.savedTitleKey());
        titleText = MediaBox.loadString(decodeViaSession(data, 0x1aa7b4 ^ intValue(ComparisonUtil.savedTitleOffset()), 0x1ac988 ^ intValue(Strings.savedTitleLength()), 0x1ab536 ^ key));
        final short[] data1 = getEncodedData();
        final int key1 = intValue(ConfigLookup.sharedSalt());
        bodyText = MediaBox.loadString(decodeViaChain(data1, 0x1aa796 ^ intValue(AlertHelper.savedBodyOffset()), 0x1aa7dd ^ intValue(LoginHelper.savedBodyLength()), 0x1abc25 ^ key1));
        // These checks come after the loads on purpose, so a missing user name or password
        // overrides whatever text was stored.
        if (ConfigValues.userName() == null) {
            titleText = Board.blank();
        }
        if (SessionAccessors.password() == null) {
            bodyText = Board.blank();
        }

    }

    /**
     * Drops every piece of shared static state, including menuItems. After this call activate has
     * to run before paint or handleInput can dereference the menu list.
     */
    public static void clears() {
        menuItems = null;
        titleText = null;
        bodyText = null;
        footerText = null;
        hintText = null;
        firstButton = null;
        secondButton = null;
        fourthButton = null;
        thirdButton = null;
        buttonGrid = null;
    }

    // Builds a string of 12 random digits
    public static String makeToken() {
        // Starts from the blank string and grows by one digit per pass, so the result has exactly
        // 12 characters, assuming randomRange yields one digit each time.
        String token = Board.blank();
        for (int pos = 0; pos < 12; pos++) {
            final String digit = StringOps.ofInt(GuardedAccessors.randomRange(0, 9));
            // Each pass builds a new StringBuffer from the token so far and appends the digit, so
            // no buffer outlives one iteration.
            token = BoardLayout.asString(BufferTools.append(new StringBuffer(CellTable.toText(token)), digit));
        }

        return token;
    }

    /**
     * Before leaving, hands the button under the current selection to leftButton, using the same
     * row choice as handleInput. A selection of -1, or one past the row's end, leaves leftButton
     * unchanged.
     */
    @Override
    public final void onExit() {
        if (AlertHelper.matches(ConfigValues.userName(), Board.blank()) && AlertHelper.matches(DialogHelper.accountId(), Board.blank())) {
            if (selectedIndexOf(this) >= 0 && selectedIndexOf(this) < MenuScreen3.getButtonGrid()[0].length) {
                leftButton = MenuScreen3.getButtonGrid()[0][selectedIndexOf(this)];
            }
        } else if (selectedIndexOf(this) >= 0 && selectedIndexOf(this) < MenuScreen3.getButtonGrid()[1].length) {
            leftButton = MenuScreen3.getButtonGrid()[1][selectedIndexOf(this)];
        }
        // Sets progress one past the current tick and wraps it to 100 above screenWidth * 3 + 100.
        // On a 240-pixel-wide screen the limit is 820, so a tick of 900 gives 901, which becomes
        // 100.
        GameScreen2.progress = LoginHelper.tickValue() + 1;
        if (GameScreen2.progress > BoardLayout.screenWidth() * 3 + 100) {
            GameScreen2.progress = 100;
        }

        super.onExit();
    }

    /**
     * Shows the default alert only while the login session is not ready, then always calls
     * ChainHelper.finish, whatever the session state.
     */
    private static void refresh() {
        if (!ConfigValues.isReady(LoginHelper.session())) {
            AlertHelper.showDefault();
        }
        ChainHelper.finish();
    }

    // The accessors below only pass through when another class's guard value allows it
    public static void drawImageIfVisible(final Object g, final Object img, final int x, final int y, final int anchor) {
        // Draws only when the guard is negative, so with the guard at zero or above the icon is
        // skipped without any error.
        if (ComparisonUtil.guard() < 0) {
            ((GraphicsWrapper) g).drawImage2((Image) img, x, y, anchor);
        }
    }

    /**
     * Every decodeVia wrapper forwards the pool and three ints to a different class's decode and
     * returns null when its guard check fails. The same pool slice decodes through whichever
     * wrapper a call site picks.
     */
    public static String decodeViaGameState(final Object data, final int len, final int xor1, final int xor2) {
        return Strings.guard() <= 0 ? GameStateHelper.decode((short[]) data, len, xor1, xor2) : null;
    }

    public static Entity2 getFourthButton() {
        return LoginHelper.guard() > 0 ? fourthButton : null;
    }

    /**
     * The geometry accessors return 0 when their guard fails, so rows and icon positions computed
     * from them fall back toward the screen origin.
     */
    public static int boxYOf(final Object obj) {
        return Strings.guard() < 0 ? ((MenuScreen3) obj).boxY : 0;
    }

    public static int imageHeightOf(final Object img) {
        return GraphicsUtil.guard() <= 0 ? ((Image) img).getHeight() : 0;
    }

    public static String decodeViaSession(final Object data, final int len, final int xor1, final int xor2) {
        return GameStateHelper.guard() >= 0 ? SessionAccessors.decode((short[]) data, len, xor1, xor2) : null;
    }

    public static String decodeViaFrameTimer(final Object data, final int len, final int xor1, final int xor2) {
        return ConfigValues.guard() <= 0 ? FrameTimer.decode((short[]) data, len, xor1, xor2) : null;
    }

    public static Entity2 getSecondButton() {
        return SessionAccessors.guard() <= 0 ? secondButton : null;
    }

    public static String decodeViaBoard(final Object data, final int len, final int xor1, final int xor2) {
        return ConfigLookup.guard() >= 0 ? Board.decode((short[]) data, len, xor1, xor2) : null;
    }

    public static String decodeViaAlert(final Object data, final int len, final int xor1, final int xor2) {
        return FieldAccessors.guard() >= 0 ? AlertHelper.decode((short[]) data, len, xor1, xor2) : null;
    }

    public static String decodeViaComparison(final Object data, final int len, final int xor1, final int xor2) {
        return ResourceLookup.guard() >= 0 ? ComparisonUtil.decode((short[]) data, len, xor1, xor2) : null;
    }

    public static String decodeViaStringTable(final Object data, final int len, final int xor1, final int xor2) {
        return CellTable.guard() <= 0 ? StringTable.decode((short[]) data, len, xor1, xor2) : null;
    }

    public static String decodeViaChain(final Object data, final int len, final int xor1, final int xor2) {
        return FieldAccessors.guard() > 0 ? ChainHelper.decode((short[]) data, len, xor1, xor2) : null;
    }

    public static int boxHeightOf(final Object obj) {
        return MediaBox.guard() <= 0 ? ((MenuScreen3) obj).boxHeight : 0;
    }

    public static Entity2 getFirstButton() {
        return AlertHelper.guard() > 0 ? firstButton : null;
    }

    public static String decodeViaTimeSource(final Object data, final int len, final int xor1, final int xor2) {
        return StringOps.guard() <= 0 ? TimeSource.decode((short[]) data, len, xor1, xor2) : null;
    }

    public static int imageWidthOf(final Object img) {
        return GraphicsUtil.guard() < 0 ? ((Image) img).getWidth() : 0;
    }

    /**
     * Returns 0, not the real index, when the guard is not negative. Callers doing range checks
     * therefore see row 0 in that case.
     */
    public static int selectedIndexOf(final Object obj) {
        return ChainHelper.guard() < 0 ? ((MenuScreen3) obj).selectedIndex : 0;
    }

    public static String decodeViaDialog(final Object data, final int len, final int xor1, final int xor2) {
        return Timing.guard() >= 0 ? DialogHelper.decode((short[]) data, len, xor1, xor2) : null;
    }

    public static String decodeViaResources(final Object data, final int len, final int xor1, final int xor2) {
        return FieldAccessors.guard() > 0 ? ResourceLookup.decode((short[]) data, len, xor1, xor2) : null;
    }

    /**
     * Returns the class's own pool array rather than a copy, so every caller shares it and none
     * may write into it.
     */
    public static short[] getEncodedData() {
        return Strings.guard() <= 0 ? MenuScreen3.encodedData : null;
    }

    public static String decodeViaBufferTools(final Object data, final int len, final int xor1, final int xor2) {
        return GameStateHelper.guard() >= 0 ? BufferTools.decode((short[]) data, len, xor1, xor2) : null;
    }

    public static String decodeViaMediaBox(final Object data, final int len, final int xor1, final int xor2) {
        return ChainHelper.guard() <= 0 ? MediaBox.decode((short[]) data, len, xor1, xor2) : null;
    }

    public static int boxWidthOf(final Object obj) {
        return ResourceLookup.guard() > 0 ? ((MenuScreen3) obj).boxWidth : 0;
    }

    public static Entity2[][] getButtonGrid() {
        return StringOps.guard() <= 0 ? buttonGrid : null;
    }

    public static int boxXOf(final Object obj) {
        return TimeSource.guard() > 0 ? ((MenuScreen3) obj).boxX : 0;
    }

    public static String decodeViaLogin(final Object data, final int len, final int xor1, final int xor2) {
        return BufferTools.guard() < 0 ? LoginHelper.decode((short[]) data, len, xor1, xor2) : null;
    }

    public static String decodeViaTiming(final Object data, final int len, final int xor1, final int xor2) {
        return ChainHelper.guard() <= 0 ? Timing.decode((short[]) data, len, xor1, xor2) : null;
    }

    public static String decodeViaConfigLookup(final Object data, final int len, final int xor1, final int xor2) {
        return ConfigLookup.guard() >= 0 ? ConfigLookup.decode((short[]) data, len, xor1, xor2) : null;
    }

    /**
     * Converts through CellTable.intOf only when TimeSource's guard is positive, and otherwise
     * yields 0. Every key and offset XOR in this class depends on it.
     */
    public static int intValue(final Object obj) {
        return TimeSource.guard() > 0 ? CellTable.intOf(obj) : 0;
    }

    public static String decodeViaGuarded(final Object data, final int len, final int xor1, final int xor2) {
        return GameStateHelper.guard() >= 0 ? GuardedAccessors.decode((short[]) data, len, xor1, xor2) : null;
    }

    public static String[] getMenuItems() {
        return StringOps.guard() <= 0 ? menuItems : null;
    }

    public static String decodeViaFieldAccessors(final Object data, final int len, final int xor1, final int xor2) {
        return GraphicsUtil.guard() < 0 ? FieldAccessors.decode((short[]) data, len, xor1, xor2) : null;
    }

    public static String decodeViaConfigValues(final Object data, final int len, final int xor1, final int xor2) {
        return FieldAccessors.guard() > 0 ? ConfigValues.decode((short[]) data, len, xor1, xor2) : null;
    }

    /**
     * Calls refresh only when Timing's guard is positive. The login paths in onEvent call this
     * before contacting the server.
     */
    public static void refreshIfNeeded() {
        if (Timing.guard() > 0) {
            refresh();
        }
    }

    public static Entity2 getThirdButton() {
        return SessionAccessors.guard() <= 0 ? thirdButton : null;
    }

    @Override
    public final void paint(final GraphicsWrapper g) {
        // Clears the whole screen to colour 0 before the backdrop, so nothing from the previous
        // frame shows around the box.
        GraphicsUtil.setColor(g, 0);
        ConfigValues.fillRect(g, 0, 0, BoardLayout.screenWidth(), FrameTimer.screenHeight());
        TimeSource.drawBackdrop(g);
        // Centres the icon horizontally on the screen and vertically on boxY + 10, using half the
        // image's width and height.
        drawImageIfVisible(g, ChainHelper.iconImage(), ResourceLookup.centerX() - imageWidthOf(ChainHelper.iconImage()) / 2, boxYOf(this) + 10 - imageHeightOf(ChainHelper.iconImage()) / 2, 0);
        // When the cursor's server id maps to no position, resets the cursor to 0. This runs
        // before the item rows index serverNames with serverIndexOf.
        if (StringTable.serverIndexOf(GuardedAccessors.boardScreen()) == -1) {
            GuardedAccessors.boardScreen().cursor = 0;
        }
        // Rows begin 50 pixels below the box top and sit 35 pixels apart, each 28 pixels tall.
        // With boxY at 73, row 0 spans 123 to 151 and row 2 starts at 193.
        final int startY = boxYOf(this) + 50;
        for (int idx = 0; idx < MenuScreen3.getMenuItems().length; idx++) {
            GraphicsUtil.setColor(g, StringTable.normalColor());
            ConfigValues.fillRect(g, boxXOf(this) + 10, startY + idx * 35, boxWidthOf(this) - 20, 28);
            FrameTimer.drawTextRect(boxXOf(this) + 10, startY + idx * 35, boxWidthOf(this) - 20, 28, g);
            // The selected row is filled and framed a second time in the selected colour, over the
            // normal-colour pass just drawn.
            if (idx == selectedIndexOf(this)) {
                GraphicsUtil.setColor(g, BufferTools.selectedColor());
                ConfigValues.fillRect(g, boxXOf(this) + 10, startY + idx * 35, boxWidthOf(this) - 20, 28);
                FrameTimer.drawTextRect(boxXOf(this) + 10, startY + idx * 35, boxWidthOf(this) - 20, 28, g);
            }
            if (idx < MenuScreen3.getMenuItems().length) {
                // With both user name and account id blank, the three-item menu is shown and its
                // third row (the server label) gets the current server's name appended.
                if (AlertHelper.matches(ConfigValues.userName(), Board.blank()) && AlertHelper.matches(DialogHelper.accountId(), Board.blank())) {
                    if (idx == 2) {
                        DialogHelper.drawString(GameStateHelper.font(), g, BoardLayout.asString(BufferTools.append(new StringBuffer(CellTable.toText(MenuScreen3.getMenuItems()[idx])), TimeSource.serverNames()[StringTable.serverIndexOf(GuardedAccessors.boardScreen())])), boxXOf(this) + boxWidthOf(this) / 2, startY + idx * 35 + 8, 2);
                    } else {
                        DialogHelper.drawString(GameStateHelper.font(), g, MenuScreen3.getMenuItems()[idx], boxXOf(this) + boxWidthOf(this) / 2, startY + idx * 35 + 8, 2);
                    }
                } else if (idx == 0) {
                    String suffix;
                    // An account id takes priority: the suffix is a decoded prefix followed by the
                    // account id. Without one, the suffix is empty when the user name equals a
                    // decoded hidden name, and otherwise a decoded prefix followed by the user
                    // name.
                    final boolean noAccount = AlertHelper.matches(DialogHelper.accountId(), Board.blank());
                    if (!noAccount) {
                        final short[] data = getEncodedData();
                        final int key = intValue(GameStateHelper.guestPrefixKey());
                        suffix = BoardLayout.asString(BufferTools.append(new StringBuffer(decodeViaBufferTools(data, 0x1abec9 ^ intValue(FieldAccessors.guestPrefixOffset()), 0x1ac5a4 ^ intValue(Board.guestPrefixLength()), 0x1aa3d8 ^ key)), DialogHelper.accountId()));
                    } else {
                        final String currentName = ConfigValues.userName();
                        final short[] data = getEncodedData();
                        final int key2 = intValue(ChainHelper.hiddenNameKey());
                        final String hiddenName = decodeViaGuarded(data, 0x1ac5c6 ^ intValue(ConfigLookup.hiddenNameOffset()), 0x1ac50b ^ intValue(Board.hiddenNameLength()), 0x1abdfb ^ key2);
                        final boolean isHidden = StringOps.isSame(currentName, hiddenName);
                        if (isHidden) {
                            suffix = Board.blank();
                        } else {
                            final short[] data2 = getEncodedData();
                            final int key3 = intValue(GuardedAccessors.userPrefixKey());
                            suffix = BoardLayout.asString(BufferTools.append(new StringBuffer(decodeViaComparison(data2, 0x1abe37 ^ intValue(MediaBox.userPrefixOffset()), 0x1aa7b8 ^ intValue(TimeSource.userPrefixLength()), 0x1abdac ^ key3)), ConfigValues.userName()));
                        }
                    }
                    DialogHelper.drawString(GameStateHelper.font(), g, BoardLayout.asString(BufferTools.append(new StringBuffer(CellTable.toText(MenuScreen3.getMenuItems()[idx])), suffix)), boxXOf(this) + boxWidthOf(this) / 2, startY + idx * 35 + 8, 2);
                } else if (idx == 3) {
                    DialogHelper.drawString(GameStateHelper.font(), g, BoardLayout.asString(BufferTools.append(new StringBuffer(CellTable.toText(MenuScreen3.getMenuItems()[idx])), TimeSource.serverNames()[StringTable.serverIndexOf(GuardedAccessors.boardScreen())])), boxXOf(this) + boxWidthOf(this) / 2, startY + idx * 35 + 8, 2);
                } else {
                    DialogHelper.drawString(GameStateHelper.font(), g, MenuScreen3.getMenuItems()[idx], boxXOf(this) + boxWidthOf(this) / 2, startY + idx * 35 + 8, 2);
                }
            }
        }
        // Soft-key commands are drawn only when FieldAccessors.imageOrNull() returns null.
        if (FieldAccessors.imageOrNull() == null) {
            MediaBox.drawCommands(g, StringOps.leftCommandOf(this), ChainHelper.centerCommandOf(this), ConfigValues.rightCommandOf(this));
        }

        super.paint(g);
    }

    @Override
    public final void handleInput() {
        // Keys 2 or 4 move up and take priority; keys 8 or 6 move down only when neither up key is
        // pressed. Both directions wrap. In a four-item menu, down from 3 goes to 4, which is past
        // the last index 3, so it becomes 0. Up from 0 becomes -1 and wraps to 3.
        if (!GameStateHelper.keysPressed()[2] && !GameStateHelper.keysPressed()[4]) {
            if (GameStateHelper.keysPressed()[8] || GameStateHelper.keysPressed()[6]) {
                this.selectedIndex = selectedIndexOf(this) + 1;
                if (selectedIndexOf(this) > MenuScreen3.getMenuItems().length - 1) {
                    this.selectedIndex = 0;
                }
            }
        } else {
            this.selectedIndex = selectedIndexOf(this) - 1;
            if (selectedIndexOf(this) < 0) {
                this.selectedIndex = MenuScreen3.getMenuItems().length - 1;
            }
        }
        // The hit area starts 45 pixels below the box top and is 140 pixels tall, enough for four
        // 35-pixel rows. A press inside it fires the selected row's button even when pointerDown
        // is false, in which case the current selection is used.
        if (ResourceLookup.isPointerPressed() && MediaBox.hitRect(boxXOf(this) + 10, boxYOf(this) + 45, boxWidthOf(this) - 10, 140)) {
            if (ConfigValues.pointerDown()) {
                // Integer division maps the pointer to a row. With boxY at 73 the area starts at
                // 118, so a pointer at y 190 gives (190 - 118) / 35 = 2.
                this.selectedIndex = (FrameTimer.pointerY() - (boxYOf(this) + 45)) / 35;
            }
            // A row beyond the chosen grid row's length fires nothing, so a selection set by the
            // pointer past the last item has no effect.
            if (AlertHelper.matches(ConfigValues.userName(), Board.blank()) && AlertHelper.matches(DialogHelper.accountId(), Board.blank())) {
                if (selectedIndexOf(this) >= 0 && selectedIndexOf(this) < MenuScreen3.getButtonGrid()[0].length) {
                    BufferTools.runCommand(MenuScreen3.getButtonGrid()[0][selectedIndexOf(this)]);
                }
            } else if (selectedIndexOf(this) >= 0 && selectedIndexOf(this) < MenuScreen3.getButtonGrid()[1].length) {
                BufferTools.runCommand(MenuScreen3.getButtonGrid()[1][selectedIndexOf(this)]);
            }
        }
        super.handleInput();
        // Frame state is reset after the base class has handled input, so the base class still
        // sees this frame's key state.
        SessionAccessors.resetFrame();
    }

    @Override
    public final void onEvent(final int action, final Object data) {
        switch (action) {
            case 1000: {
                // When a confirmation is required and a user name is present, shows a dialog whose
                // login choice sends 10001 back here and whose cancel choice goes to the default
                // handler with 8882. Otherwise it logs in at once with a user, password and tag
                // decoded from the pool.
                if (ResourceLookup.shouldConfirm() && !AlertHelper.matches(ConfigValues.userName(), Board.blank())) {
                    DialogHelper.showConfirm(LoginHelper.confirmMessage(), new Entity2(StringTable.loginLabel(), this, 10001, null), new Entity2(Board.cancelLabel(), ResourceLookup.defaultHandler(), 8882, null));
                    break;
                }
                MenuScreen3.refreshIfNeeded();
                final PacketSender service = ResourceLookup.loginService();
                final short[] data1 = getEncodedData();
                final int key1 = intValue(ChainHelper.presetUserKey());
                final String user = decodeViaFrameTimer(data1, 0xdc32 ^ intValue(ComparisonUtil.presetUserOffset()), 0x1ac92b ^ intValue(GuardedAccessors.presetUserLength()), 0x1ac4f6 ^ key1);
                final short[] data2 = getEncodedData();
                final int key2 = intValue(BoardLayout.presetPasswordKey());
                final String password = decodeViaResources(data2, 0xdcef ^ intValue(BoardLayout.presetPasswordOffset()), 0x1aaf9d ^ intValue(BufferTools.presetPasswordLength()), 0x1aabe1 ^ key2);
                final short[] data3 = getEncodedData();
                final int key3 = intValue(Timing.presetTagKey());
                final String tag = decodeViaBoard(data3, 0x1ab282 ^ intValue(ConfigValues.presetTagOffset()), 0xdc0d ^ intValue(FrameTimer.presetTagLength()), 0x1aad61 ^ key3);
                LoginHelper.login(service, user, password, tag);
                break;
            }
            case 1001:
                // Asks for confirmation only when one is required, a user name is present and no
                // account id exists; the confirm choice sends 10004. In all other cases it opens
                // the account screen directly.
                if (ResourceLookup.shouldConfirm() && !AlertHelper.matches(ConfigValues.userName(), Board.blank()) && AlertHelper.matches(DialogHelper.accountId(), Board.blank())) {
                    DialogHelper.showConfirm(LoginHelper.confirmMessage(), new Entity2(CellTable.confirmLabel(), this, 10004, null), new Entity2(Board.cancelLabel(), ResourceLookup.defaultHandler(), 8882, null));
                } else {
                    AlertHelper.showScreen(GraphicsUtil.accountScreen());
                }
                break;
            case 1002: {
                // Builds the server choice list. The mode from Strings.extraServerMode() adds at
                // most one extra entry first (code 200041 for mode 1, 200042 for mode 2), and the
                // default server entry (code 20006) always comes last.
                final SyncVector listener = new SyncVector();
                if (Strings.extraServerMode() == 1) {
                    final short[] data1 = getEncodedData();
                    final int key1 = intValue(Strings.firstExtraLabelKey());
                    Board.addChoice(listener, new Entity2(decodeViaAlert(data1, 0x1aaf58 ^ intValue(ChainHelper.firstExtraLabelOffset()), 0x1aaf37 ^ intValue(DialogHelper.firstExtraLabelLength()), 0x1ac041 ^ key1), this, 200041, null));
                } else if (Strings.extraServerMode() == 2) {
                    final short[] data2 = getEncodedData();
                    final int key2 = intValue(AlertHelper.sharedSalt());
                    Board.addChoice(listener, new Entity2(decodeViaBufferTools(data2, 0xdce2 ^ intValue(ChainHelper.secondExtraLabelOffset()), 0x1aa76c ^ intValue(ConfigLookup.secondExtraLabelLength()), 0x1aca3f ^ key2), this, 200042, null));
                }
                // The default entry's name is taken from serverNames() indexed by the id
                // serverIds()[6], so that id is used here as an array position. The blank strings
                // pad around the empty label.
                final String line = BoardLayout.asString(BufferTools.append(BufferTools.append(BufferTools.append(new StringBuffer(CellTable.toText(TimeSource.serverNames()[ComparisonUtil.serverIds()[6]])), Board.blank()), ConfigValues.emptyLabel()), Board.blank()));
                Board.addChoice(listener, new Entity2(line, this, 20006, null));
                CellTable.addEntry(GuardedAccessors.boardScreen(), listener);
                final short[] data3 = getEncodedData();
                final int key3 = intValue(ResourceLookup.storedServerKey());
                // After the list is attached to the board screen, moves its cursor to a second
                // stored value, but only when the stored server value is not -1 and
                // GuardedAccessors.isFlagged() is false.
                if (GraphicsUtil.loadInt(decodeViaLogin(data3, 0x1abda7 ^ intValue(ComparisonUtil.storedServerOffset()), 0x1aaef4 ^ intValue(GraphicsUtil.storedServerLength()), 0x1ac51c ^ key3)) != -1 && !GuardedAccessors.isFlagged()) {
                    final BoardScreen screen = GuardedAccessors.boardScreen();
                    final short[] data4 = getEncodedData();
                    final int key4 = intValue(GameStateHelper.storedServerIndexKey());
                    screen.cursor = GraphicsUtil.loadInt(decodeViaBufferTools(data4, 0x1aabea ^ intValue(AlertHelper.storedServerIndexOffset()), 0x1ac16e ^ intValue(ComparisonUtil.storedServerIndexLength()), 0x1acd62 ^ key4));
                }
                break;
            }
            case 1003: {
                MenuScreen3.refreshIfNeeded();
                // With an account id present, shows it as the title and saves the current user
                // name and password under decoded keys before logging in with those same
                // credentials.
                if (!AlertHelper.matches(DialogHelper.accountId(), Board.blank())) {
                    titleText = DialogHelper.accountId();
                    bodyText = Board.defaultBody();
                    footerText = Board.blank();
                    hintText = Board.blank();
                    final short[] data4 = getEncodedData();
                    final int key4 = intValue(ComparisonUtil.saveUserKey());
                    CellTable.saveString(decodeViaFieldAccessors(data4, 0x1ab6fa ^ intValue(Strings.saveUserOffset()), 0x1ab33c ^ intValue(GraphicsUtil.saveUserLength()), 0x1ab213 ^ key4), ConfigValues.userName());
                    final short[] data5 = getEncodedData();
                    final int key5 = intValue(TimeSource.savePasswordKey());
                    CellTable.saveString(decodeViaMediaBox(data5, 0x1ac201 ^ intValue(BoardLayout.savePasswordOffset()), 0x1ab247 ^ intValue(ConfigValues.savePasswordLength()), 0x1abd5e ^ key5), SessionAccessors.password());
                }
                final PacketSender service = ResourceLookup.loginService();
                final String user = ConfigValues.userName();
                final String password = SessionAccessors.password();
                final short[] data4 = getEncodedData();
                final int key4 = intValue(ConfigLookup.loginTagKey());
                // This path logs in with the stored user name and password and only the tag is
                // decoded, unlike code 1000, which decodes all three.
                final String tag = decodeViaSession(data4, 0x1aafd0 ^ intValue(StringOps.loginTagOffset()), 0x1ac143 ^ intValue(SessionAccessors.loginTagLength()), 0x1aac75 ^ key4);
                LoginHelper.login(service, user, password, tag);
                break;
            }
            case 10004:
                // Clears the pending dialog first so the confirmation raised by code 1001 does not
                // remain open over the account screen.
                GameCanvas.pendingDialog = null;
                AlertHelper.showScreen(GraphicsUtil.accountScreen());
                break;
            // Reached from the confirmation raised by code 1000. It logs in with decoded
            // credentials first and saves the user name and password afterwards, the reverse of
            // the order used by code 1003.
            case 10001: {
                MenuScreen3.refreshIfNeeded();
                final PacketSender service = ResourceLookup.loginService();
                final short[] data4 = getEncodedData();
                final int key4 = intValue(Board.confirmUserKey());
                final String user = decodeViaAlert(data4, 0x1ab753 ^ intValue(GuardedAccessors.confirmUserOffset()), 0x1aab7d ^ intValue(MediaBox.confirmUserLength()), 0x1ab121 ^ key4);
                final short[] data5 = getEncodedData();
                final int key5 = intValue(TimeSource.confirmPasswordKey());
                final String password = decodeViaMediaBox(data5, 0x1aa844 ^ intValue(GameStateHelper.sharedSalt()), 0x1aab59 ^ intValue(BoardLayout.confirmPasswordLength()), 0x1abc0e ^ key5);
                final short[] data6 = getEncodedData();
                final int key6 = intValue(LoginHelper.confirmTagKey());
                final String tag = decodeViaSession(data6, 0x1ab6c9 ^ intValue(BufferTools.confirmTagOffset()), 0xdcb8 ^ intValue(ConfigLookup.commonSalt()), 0x1ab0a9 ^ key6);
                LoginHelper.login(service, user, password, tag);
                if (!AlertHelper.matches(DialogHelper.accountId(), Board.blank())) {
                    titleText = DialogHelper.accountId();
                    bodyText = Board.defaultBody();
                    footerText = Board.blank();
                    hintText = Board.blank();
                    final short[] encoded1 = getEncodedData();
                    final int key7 = intValue(Board.confirmSaveUserKey());
                    CellTable.saveString(decodeViaStringTable(encoded1, 0x1ac114 ^ intValue(GraphicsUtil.confirmSaveUserOffset()), 0x1ab2c7 ^ intValue(GraphicsUtil.confirmSaveUserLength()), 0x1aaf10 ^ key7), ConfigValues.userName());
                    final short[] encoded2 = getEncodedData();
                    final int key8 = intValue(GuardedAccessors.confirmSavePasswordKey());
                    CellTable.saveString(decodeViaTiming(encoded2, 0x1abefb ^ intValue(Timing.confirmSavePasswordOffset()), 0x1aa79e ^ intValue(GraphicsUtil.confirmSavePasswordLength()), 0x1abc04 ^ key8), SessionAccessors.password());
                }
                break;
            }
            // Codes 20001 to 20005 each pick server n (1 to 5): they deactivate the board screen,
            // take host, port and code from position n of the server tables, and save
            // serverIds()[n] under a decoded key. The constructor and activate then read that id
            // back.
            case 20001: {
                GuardedAccessors.boardScreen().active = false;
                GameMidlet.stringValue = BoardLayout.serverHosts()[1];
                GameMidlet.numberValue = GameStateHelper.serverPorts()[1];
                GameMidlet.extraFlag = (byte) StringOps.serverCodes()[1];
                final int serverId = ComparisonUtil.serverIds()[1];
                final short[] encodedDataArr = getEncodedData();
                final int key9 = intValue(BoardLayout.serverOneKey());
                final String recordKey = decodeViaDialog(encodedDataArr, 0x1abae6 ^ intValue(TimeSource.serverOneOffset()), 0x1ab32b ^ intValue(CellTable.sharedSalt()), 0x1aa364 ^ key9);
                BufferTools.saveInt(recordKey, serverId);
                break;
            }
            case 20002: {
                GuardedAccessors.boardScreen().active = false;
                GameMidlet.stringValue = BoardLayout.serverHosts()[2];
                GameMidlet.numberValue = GameStateHelper.serverPorts()[2];
                GameMidlet.extraFlag = (byte) StringOps.serverCodes()[2];
                final int serverId = ComparisonUtil.serverIds()[2];
                final short[] encodedDataArr = getEncodedData();
                final int key9 = intValue(ConfigLookup.sharedSalt());
                final String recordKey = decodeViaFieldAccessors(encodedDataArr, 0x1abda5 ^ intValue(SessionAccessors.serverTwoOffset()), 0x1aba77 ^ intValue(SessionAccessors.serverTwoLength()), 0x1ab817 ^ key9);
                BufferTools.saveInt(recordKey, serverId);
                break;
            }
            case 20003: {
                GuardedAccessors.boardScreen().active = false;
                GameMidlet.stringValue = BoardLayout.serverHosts()[3];
                GameMidlet.numberValue = GameStateHelper.serverPorts()[3];
                GameMidlet.extraFlag = (byte) StringOps.serverCodes()[3];
                final int serverId = ComparisonUtil.serverIds()[3];
                final short[] encodedDataArr = getEncodedData();
                final int key9 = intValue(GameStateHelper.sharedSalt());
                final String recordKey = decodeViaTimeSource(encodedDataArr, 0x1ac270 ^ intValue(AlertHelper.sharedSalt()), 0x1aabb5 ^ intValue(StringTable.serverThreeLength()), 0x1aa9c3 ^ key9);
                BufferTools.saveInt(recordKey, serverId);
                break;
            }
            case 20004: {
                GuardedAccessors.boardScreen().active = false;
                GameMidlet.stringValue = BoardLayout.serverHosts()[4];
                GameMidlet.numberValue = GameStateHelper.serverPorts()[4];
                GameMidlet.extraFlag = (byte) StringOps.serverCodes()[4];
                final int serverId = ComparisonUtil.serverIds()[4];
                final short[] encodedDataArr = getEncodedData();
                final int key9 = intValue(FieldAccessors.serverFourKey());
                final String recordKey = decodeViaFrameTimer(encodedDataArr, 0x1ab361 ^ intValue(BufferTools.serverFourOffset()), 0x1ac1aa ^ intValue(ChainHelper.serverFourLength()), 0x1ace08 ^ key9);
                BufferTools.saveInt(recordKey, serverId);
                break;
            }
            case 20005: {
                GuardedAccessors.boardScreen().active = false;
                GameMidlet.stringValue = BoardLayout.serverHosts()[5];
                GameMidlet.numberValue = GameStateHelper.serverPorts()[5];
                GameMidlet.extraFlag = (byte) StringOps.serverCodes()[5];
                final int serverId = ComparisonUtil.serverIds()[5];
                final short[] encodedDataArr = getEncodedData();
                final int key9 = intValue(GameStateHelper.serverFiveKey());
                final String recordKey = decodeViaConfigLookup(encodedDataArr, 0x1abaa2 ^ intValue(StringOps.serverFiveOffset()), 0x1ac581 ^ intValue(LoginHelper.serverFiveLength()), 0x1accf1 ^ key9);
                BufferTools.saveInt(recordKey, serverId);
                break;
            }
            // Differs from the numbered cases by taking the host from
            // SessionAccessors.defaultHost() instead of serverHosts()[6]; the port, code and saved
            // id still come from position 6.
            case 20006: {
                GuardedAccessors.boardScreen().active = false;
                GameMidlet.stringValue = SessionAccessors.defaultHost();
                GameMidlet.numberValue = GameStateHelper.serverPorts()[6];
                GameMidlet.extraFlag = (byte) StringOps.serverCodes()[6];
                final int serverId = ComparisonUtil.serverIds()[6];
                final short[] encodedDataArr = getEncodedData();
                final int key9 = intValue(Strings.serverSixKey());
                final String recordKey = decodeViaFieldAccessors(encodedDataArr, 0x1ac571 ^ intValue(LoginHelper.serverSixOffset()), 0x1aba49 ^ intValue(GuardedAccessors.serverSixLength()), 0x1ac965 ^ key9);
                BufferTools.saveInt(recordKey, serverId);
                break;
            }
            // Both extra-server codes reuse host, code and id from position 6 but set numberValue
            // to a fixed literal, 14444 here and 14446 for 200042. The two differ in that number
            // only.
            case 200041: {
                GuardedAccessors.boardScreen().active = false;
                GameMidlet.stringValue = BoardLayout.serverHosts()[6];
                GameMidlet.numberValue = 14444;
                GameMidlet.extraFlag = (byte) StringOps.serverCodes()[6];
                final int serverId = ComparisonUtil.serverIds()[6];
                final short[] encodedDataArr = getEncodedData();
                final int key9 = intValue(BufferTools.extraServerOneKey());
                final String recordKey = decodeViaConfigValues(encodedDataArr, 0x1ababe ^ intValue(ResourceLookup.extraServerOneOffset()), 0x1aba4b ^ intValue(DialogHelper.extraServerOneLength()), 0x1abec5 ^ key9);
                BufferTools.saveInt(recordKey, serverId);
                break;
            }
            case 200042: {
                GuardedAccessors.boardScreen().active = false;
                GameMidlet.stringValue = BoardLayout.serverHosts()[6];
                GameMidlet.numberValue = 14446;
                GameMidlet.extraFlag = (byte) StringOps.serverCodes()[6];
                final int serverId = ComparisonUtil.serverIds()[6];
                final short[] encodedDataArr = getEncodedData();
                final int key9 = intValue(BoardLayout.extraServerTwoKey());
                final String recordKey = decodeViaDialog(encodedDataArr, 0x1aaf22 ^ intValue(ConfigLookup.extraServerTwoOffset()), 0x1ac52f ^ intValue(FrameTimer.extraServerTwoLength()), 0x1aba88 ^ key9);
                BufferTools.saveInt(recordKey, serverId);
                break;
            }
            default:
                break;
        }

    }

    /**
     * Prepares the screen each time it is shown: music, layout, shared buttons, the menu list, the
     * restored server choice and a first-run record. The base class's activate runs partway
     * through, before the box is laid out.
     */
    @Override
    public final void activate() {
        GameScreen2.viewHeight = FrameTimer.screenHeight();
        // Music starts in both branches. The second branch only adds a call to
        // ResourceLookup.mode() first and ignores its result.
        if (GraphicsUtil.stateValue() == 2) {
            AlertHelper.startMusic();
        } else {
            ResourceLookup.mode();
            AlertHelper.startMusic();
        }
        super.activate();
        if (FieldAccessors.labelOrNull() != null) {
            GameScreen2.overlay = null;
        }
        // Picks a random byte from the remainder mod 9, which is 0 to 8 for non-negative values.
        // Java keeps the sign of the dividend, so a negative random value gives -8 to -1. A result
        // of 5, or mode 6, is forced to 4.
        GameState.isLevelUnblocked = (byte) (TimeSource.randomValue() % 9L);
        if (GameState.isLevelUnblocked == 5 || ResourceLookup.mode() == 6) {
            GameState.isLevelUnblocked = 4;
        }
        StringOps.setFlag(true);
        GameScreen2.progress = 100;
        this.boxWidth = 170;
        this.boxHeight = 175;
        // Check if screen is very small
        if (BoardLayout.screenWidth() == 128 || FrameTimer.screenHeight() <= 208) {
            this.boxWidth = 126;
            this.boxHeight = 160;
        }
        // Centres the box, then lifts it 10 pixels on screens at most 250 tall. At 240 by 320 the
        // box lands at x 35, y 73. At 128 by 160 it starts at x 1, y 0 and is lifted to y -10.
        this.boxX = BoardLayout.screenWidth() / 2 - boxWidthOf(this) / 2;
        this.boxY = FrameTimer.screenHeight() / 2 - boxHeightOf(this) / 2;
        if (FrameTimer.screenHeight() <= 250) {
            this.boxY = boxYOf(this) - 10;
        }
        rightButton = new Entity2(ChainHelper.backLabel(), ResourceLookup.defaultHandler(), 8885, null);
        this.selectedIndex = -1;
        if (!GuardedAccessors.isFlagged()) {
            this.selectedIndex = 0;
        }
        // On flagged runs with screens at least 320 wide, the right command is moved to 88 pixels
        // right of centre.
        if (GuardedAccessors.isFlagged() && BoardLayout.screenWidth() >= 320) {
            ConfigValues.rightCommandOf(this).posX = BoardLayout.screenWidth() / 2 + 88;
        }
        // Builds the shared buttons only when none exist yet, so they persist across activations
        // until cinitclone or clears drops them. Their labels are blank when
        // GuardedAccessors.isFlagged() holds.
        if (MenuScreen3.getFirstButton() == null) {
            MenuScreen3.firstButton = new Entity2(GuardedAccessors.isFlagged() ? Board.blank() : BufferTools.defaultLabel(), this, 1000, null);
            MenuScreen3.secondButton = new Entity2(GuardedAccessors.isFlagged() ? Board.blank() : BufferTools.defaultLabel(), this, 1001, null);
            MenuScreen3.thirdButton = new Entity2(GuardedAccessors.isFlagged() ? Board.blank() : BufferTools.defaultLabel(), this, 1002, null);
            MenuScreen3.fourthButton = new Entity2(GuardedAccessors.isFlagged() ? Board.blank() : BufferTools.defaultLabel(), this, 1003, null);
            MenuScreen3.buttonGrid = new Entity2[][]{{MenuScreen3.getFirstButton(), MenuScreen3.getSecondButton(), MenuScreen3.getThirdButton()}, {MenuScreen3.getFourthButton(), MenuScreen3.getFirstButton(), MenuScreen3.getSecondButton(), MenuScreen3.getThirdButton()}};
        }
        // && binds tighter than ||, so the four-item menu appears either when a non-null,
        // non-blank user name exists or when the account id is not blank. Otherwise the login
        // entry is left out.
        if (ConfigValues.userName() != null && !AlertHelper.matches(ConfigValues.userName(), Board.blank()) || !AlertHelper.matches(DialogHelper.accountId(), Board.blank())) {
            MenuScreen3.menuItems = new String[]{StringTable.loginLabel(), Board.quickPlayLabel(), GuardedAccessors.accountLabel(), FieldAccessors.serverLabel()};
        } else {
            MenuScreen3.menuItems = new String[]{Board.quickPlayLabel(), GuardedAccessors.accountLabel(), FieldAccessors.serverLabel()};
        }
        // Repeats the constructor's restore of the stored server id, so each activation starts
        // from the saved choice rather than from one picked earlier without being saved.
        GuardedAccessors.boardScreen().cursor = ComparisonUtil.serverIds()[6];
        GameMidlet.stringValue = SessionAccessors.defaultHost();
        for (int idx = 0; idx < ComparisonUtil.serverIds().length; idx++) {
            final short[] data = getEncodedData();
            final int key2 = intValue(BufferTools.serverRestoreKey());
            final int stored = GraphicsUtil.loadInt(decodeViaFrameTimer(data, 0x1ab6e7 ^ intValue(Strings.serverRestoreOffset()), 0x1aba0d ^ intValue(FrameTimer.serverRestoreLength()), 0x1ab34d ^ key2));
            final boolean same = stored == ComparisonUtil.serverIds()[idx];
            if (same) {
                GuardedAccessors.boardScreen().cursor = ComparisonUtil.serverIds()[idx];
                GameMidlet.stringValue = BoardLayout.serverHosts()[idx];
                break;
            }
        }
        final short[] data2 = getEncodedData();
        final int key2 = intValue(Timing.firstRunCheckKey());
        // A null stored value marks a first run, in which case the first-run value is saved once
        // under a decoded key. Later activations find it and skip the save.
        final String storedValue = MediaBox.loadString(decodeViaFrameTimer(data2, 0x1abad0 ^ intValue(ConfigValues.firstRunCheckOffset()), 0x1abac4 ^ intValue(Strings.firstRunCheckLength()), 0x1ac111 ^ key2));
        if (storedValue == null) {
            final short[] data3 = getEncodedData();
            final int key3 = intValue(ConfigLookup.commonSalt());
            CellTable.saveString(decodeViaGameState(data3, 0x1ab3e0 ^ intValue(ChainHelper.firstRunSaveOffset()), 0x1ac20e ^ intValue(GameStateHelper.firstRunSaveLength()), 0xdded ^ key3), ResourceLookup.firstRunValue());
        }
    }

}
