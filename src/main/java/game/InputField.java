/*
 * Implements a one-line text entry field for phone keypads. Digit keys become letters or symbols
 * by multi-tap: handleKey picks slot key - 48 from the shared key or symbol tables, then either
 * inserts a character at the cursor or, while repeatTicks runs, cycles the character before it;
 * tick() closes that window. After each edit, rebuildBuffer refreshes the masked copy used in mode
 * 2 and adjustScroll moves scrollX, so paint and paintPlain can draw the text and a blinking
 * cursor in view. On QWERTY devices printable codes are inserted directly, and show() moves
 * editing to a full-screen TextBox. The static tables are shared by every field, so cinitclone
 * must run before keys are handled, and clears releases them.
 */
package game;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.GameState;

import ui.CoreUtil;
import ui.LayoutHelper;
import app.main2.ConfigValues;
import ui.TextRenderer;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import lib.Display;
import lib.TextBox;
import lib.StringOps;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.InputSupport;

import main.TimeSource;
import main.MainRegistry;

import unnamed.FieldAccessors;
import unnamed.ScreenInfo;
import unnamed.ClipHelper;
import unnamed.GameStateHelper;

/**
 * Instance fields hold one field's text, cursor and multi-tap progress. The static fields are
 * shared by every instance and hold the keypad tables and timing set up in cinitclone.
 */
public final class InputField
        implements Drawable {
    // encoded string data
    private static final short[] codeTable =
            {412, 410, 392, 415, 409, 404, 2733, 2749, 2136, 2138, 2102, 2121, 2135, 2089, 2119, 2132, 2137, 2130, 2139,
                    2142, 2143, 2124, 2140, 2141, 2122, 2123, 2120, 2125, 2131, 2128, 2056, 2133, 2131, 2088, 2128, 2140,
                    2061, 2059, 2093, 2091, 2125, 2129, 2137, 2119, 930, 929, 928, 1009, 802, 803, 7520, 800, 7522, 801,
                    7526, 7524, 7530, 7528, 7534, 704, 7532, 7538, 7536, 7542, 7540, 1009, 1344, 1345, 1346, 1303, 1077,
                    1485, 1484, 7071, 7065, 7069, 1486, 7067, 7141, 7143, 7137, 7139, 1303, 3010, 3021, 3020, 2961, 2888,
                    2889, 5484, 2700, 5486, 2961, 1229, 1228, 1227, 1170, 1424, 1427, 1426, 1483, 1294, 1295, 6962, 1288,
                    6960, 1289, 6956, 6958, 6952, 6954, 6948, 1116, 6950, 6944, 6946, 6940, 6942, 1483, 1764, 1765, 1766,
                    1767, 1699, 398, 399, 396, 450, 256, 259, 7965, 147, 7967, 74, 7955, 7953, 7959, 7957, 7947, 450, 504,
                    503, 502, 501, 438, 370, 8060, 8056, 8054, 8058, 438, 3127, 1676, 944, 2728, 1955, 1952, 1953, 2032,
                    2105, 2104, 2107, 2158, 2542, 2529, 2528, 2493, 2601, 2600, 2607, 2678, 1966, 1965, 1964, 2037, 1076,
                    1077, 1078, 1079, 1139, 282, 283, 280, 342, 2057, 2054, 2055, 2052, 2119, 925, 3091, 1977, 2506, 2536,
                    2535, 2538, 2540, 2533, 811, 813, 831, 808, 814, 803};

    /**
     * Selects the entry of cycleSizes used as the multi-tap repeat window. cinitclone sets it to
     * 2, so the window is 11 tick() calls.
     */
    private static int cycleIndex;
    /**
     * Key code that changes tapCount instead of typing. cinitclone sets it to 11, and handleKey
     * compares it before '*' and '#' are remapped.
     */
    private static int pendingKey;
    /**
     * Candidate lengths, counted in tick() calls, of the window during which pressing the same key
     * again replaces the last character instead of inserting a new one.
     */
    private static int[] cycleSizes;
    /**
     * Used as the height of the cursor bar. Each constructor sets it to font height + 1, but
     * cinitclone and clears set it to 0, and it stays 0 until another field is constructed.
     */
    private static int cursorWidth;
    /**
     * Twelve strings indexed by key - 48: digits '0'..'9' use slots 0..9, and the remapped '*' and
     * '#' use slots 10 and 11. Each string lists the characters that key cycles through in mode 0.
     */
    private static String[] keyTables;
    /**
     * Same slot layout as keyTables, used instead of it in modes 2 and 3.
     */
    private static String[] symbolTables;
    /**
     * Shared flag set by the constructor when a setting read equals 1, and by handleKey when a
     * letter code arrives on a device without a QWERTY keyboard. Only clears resets it.
     */
    public static boolean active;

    static {
        // Runs once when the class loads, before any constructor or static method here.
        MainRegistry.initialize(42);
        GameState.initialize();
    }

    public String label;
    public String hint;
    public boolean editing;
    public String text;
    public Entity2 timer;
    public int anchorX;
    public int scrollOffset;
    public int lineCount;
    public int pageIndex;
    public boolean dirty;
    /**
     * The real edited text. cursor indexes into it, and getText returns it.
     */
    private String buffer;
    /**
     * Masked copy of buffer, used only in mode 2 and rebuilt by rebuildBuffer.
     */
    private String prefix;
    /**
     * What paint draws and adjustScroll measures: prefix in mode 2, buffer otherwise. Paint also
     * swaps in a placeholder when this is empty.
     */
    private String displayText;
    /**
     * Insertion point, from 0 to the buffer length. A new character goes in at this index, and a
     * multi-tap repeat rewrites the character at cursor - 1.
     */
    private int cursor;
    /**
     * Counts tick() calls and is never reset; it drives the cursor blink phase.
     */
    private int idleTicks;
    private int maxSize;
    /**
     * Horizontal pixel offset of the drawn text. adjustScroll keeps it at 0 or below.
     */
    private int scrollX;
    /**
     * The previous key that started a character, or -1984 meaning none. A repeat of this key
     * inside the repeat window cycles the last character instead of inserting.
     */
    private int lastKey;
    /**
     * Ticks left in the repeat window. While it is above 0 the cursor is hidden and, in mode 2,
     * the last typed character is shown unmasked.
     */
    private int repeatTicks;
    /**
     * Despite its name, this is the index of the current character within the pressed key's table
     * string.
     */
    private int pendingTicks;
    /**
     * Set to 10 after a cursor move and counted down by tick(). While it is above 0 the cursor
     * stays visible regardless of the blink phase.
     */
    private int pauseTicks;
    /**
     * Mode 0 uses keyTables, modes 2 and 3 use symbolTables, and mode 1 inserts key codes
     * directly. Mode 2 also masks the text, and modes 2 and 1 pick the TextBox constraints in
     * show().
     */
    private int inputMode;
    /**
     * Case state from 0 to 3, advanced by pendingKey: 0 gives lower case, 1 and 2 upper case, and
     * 3 takes the last character of the key's table string. handleKey and tick() drop state 1 back
     * to 0 after one character.
     */
    private int tapCount;

    /**
     * Starts empty with the cursor at 0, a 500-character limit and lastKey at the -1984 sentinel.
     */
    public InputField() {
        label = Board.emptyString();
        hint = Board.emptyString();
        pauseTicks = 10;
        prefix = Board.emptyString();
        displayText = Board.emptyString();
        cursor = 0;
        idleTicks = 0;
        maxSize = 500;
        inputMode = 0;
        scrollX = 0;
        lastKey = -1984;
        repeatTicks = 0;
        pendingTicks = 0;
        tapCount = 0;
        text = Board.emptyString();
        buffer = Board.emptyString();
        // This value is shared by all instances, so building any field resets it from the current
        // default font.
        cursorWidth = AlertHelper.fontHeight(CoreUtil.defaultFont()) + 1;
        // The 1000 passed here equals the only event type onEvent acts on.
        timer = new Entity2(InputSupport.scheduler(), this, 1000, null);
        // Sets the shared active flag when the setting read with a decoded string equals 1;
        // otherwise the flag keeps its current value.
        if (GraphicsUtil.readSetting(decodeViaStrings(codeTable(),
                decodeKey(CellTable.flagOffsetSeed()) ^ 0x1ac8c9,
                decodeKey(CoreUtil.flagLengthSeed()) ^ 0x1ab727,
                decodeKey(BoardLayout.flagKeySeed()) ^ 0x1ab348)) == 1) {
            active = true;
        }
    }

    /**
     * True only for ASCII digits and unaccented letters. appendChar applies the same ranges in
     * modes 2 and 3.
     */
    public static boolean isAlphanumeric(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z';
    }

    /**
     * Fills the shared keypad state. It must run before handleKey, because handleKey indexes
     * keyTables, symbolTables and cycleSizes without null checks. Every table string is decoded
     * from codeTable in the same way, and its position in the array, not the decode order, decides
     * which key uses it.
     */
    public static void cinitclone() {
        cycleIndex = 2;
        cycleSizes = new int[]{18, 14, 11, 9, 6, 4, 2};
        // Zeroes the cursor bar height; a field constructed afterwards sets it again.
        cursorWidth = 0;
        String tmpA = decodeTextM(codeTable(),
                decodeKey(StringTable.keyTable0OffsetSeed()) ^ 0x1ababb,
                decodeKey(ResourceLookup.keyTable0LengthSeed()) ^ 0x1ab2c2,
                decodeKey(LayoutHelper.keyTable0KeySeed()) ^ 0x1aa42e);
        String tmpP = decodeTextO(codeTable(),
                decodeKey(GraphicsUtil.keyTable1OffsetSeed()) ^ 0x1ac162,
                decodeKey(ClipHelper.keyTable1LengthSeed()) ^ 0x1aba23,
                decodeKey(GraphicsUtil.keyTable1KeySeed()) ^ 0x1acdd4);
        String tmpC = decodeTextC(codeTable(),
                decodeKey(TextRenderer.keyTable2OffsetSeed()) ^ 0x1ac273,
                decodeKey(CellTable.keyTable2LengthSeed()) ^ 0x1ac614,
                decodeKey(BoardLayout.keyTable2KeySeed()) ^ 0x1ab17c);
        String tmpQ = decodeViaInputSupport(codeTable(),
                decodeKey(ScreenInfo.keyTable3OffsetSeed()) ^ 0x1aaebc,
                decodeKey(GameState.keyTable3LengthSeed()) ^ 0x1ab30c,
                decodeKey(GameState.keyTable3KeySeed()) ^ 0x1ab63a);
        String tmpB = decodeTextB(codeTable(),
                decodeKey(GameStateHelper.keyTable4OffsetSeed()) ^ 0x1ac11c,
                decodeKey(StringOps.keyTable4LengthSeed()) ^ 0x1aaaeb,
                decodeKey(BoardLayout.keyTable4KeySeed()) ^ 0x1ac9f8);
        String tmpH = decodeTextH(codeTable(),
                decodeKey(StringTable.keyTable5OffsetSeed()) ^ 0x1ab307,
                decodeKey(LayoutHelper.keyTable5LengthSeed()) ^ 0x1aa779,
                decodeKey(AlertHelper.keyTable5KeySeed()) ^ 0x1ac160);
        String tmpG = decodeViaGameStateHelper(codeTable(),
                decodeKey(TextRenderer.keyTable6OffsetSeed()) ^ 0xdc43,
                decodeKey(BoardLayout.keyTable6LengthSeed()) ^ 0x1ab716,
                decodeKey(ScreenInfo.keyTable6KeySeed()) ^ 0x1aab77);
        String tmpL = decodeTextL(codeTable(),
                decodeKey(TextRenderer.keyTable7OffsetSeed()) ^ 0x1abee9,
                decodeKey(ConfigValues.keyTable7LengthSeed()) ^ 0x1abe20,
                decodeKey(Strings.keyTable7KeySeed()) ^ 0x1aa16d);
        String tmpA2 = decodeTextA(codeTable(),
                decodeKey(GameState.keyTable8OffsetSeed()) ^ 0x1abdb5,
                decodeKey(ChainHelper.keyTable8LengthSeed()) ^ 0xdcab,
                decodeKey(Timing.keyTable8KeySeed()) ^ 0xda1a);
        String tmpB2 = decodeTextB(codeTable(),
                decodeKey(ScreenInfo.keyTable9OffsetSeed()) ^ 0xdc2f,
                decodeKey(ClipHelper.keyTable9LengthSeed()) ^ 0x1ac1ce,
                decodeKey(CellTable.keyTable9KeySeed()) ^ 0x1abfac);
        String tmpC2 = decodeTextC(codeTable(),
                decodeKey(Board.keyTable10OffsetSeed()) ^ 0x1aba11,
                decodeKey(GameStateHelper.keyTable10LengthSeed()) ^ 0xdc03,
                decodeKey(InputSupport.keyTable10KeySeed()) ^ 0x1ac991);
        String tmpD2 = decodeTextP(codeTable(),
                decodeKey(ConfigValues.keyTable11OffsetSeed()) ^ 0x1aaf05,
                decodeKey(ScreenInfo.keyTable11LengthSeed()) ^ 0x1aaefe,
                decodeKey(ChainHelper.keyTable11KeySeed()) ^ 0x1ac4a6);
        // Slot i serves key code 48 + i, so twelve entries cover the ten digits plus the remapped
        // '*' and '#'.
        keyTables = new String[]{
                tmpA, tmpP, tmpC, tmpQ, tmpB, tmpH, tmpG, tmpL, tmpA2, tmpB2, tmpC2, tmpD2};
        String tmpN = decodeTextN(codeTable(),
                decodeKey(LayoutHelper.symbolTable0OffsetSeed()) ^ 0x1ac91f,
                decodeKey(ConfigValues.symbolTable0LengthSeed()) ^ 0x1ac225,
                decodeKey(Timing.symbolTable0KeySeed()) ^ 0xdf58);
        String tmpI = decodeTextI(codeTable(),
                decodeKey(ConfigLookup.symbolTable1OffsetSeed()) ^ 0x1abebe,
                decodeKey(AlertHelper.symbolTable1LengthSeed()) ^ 0x1abac4,
                decodeKey(GameState.symbolTable1KeySeed()) ^ 0x1ac31b);
        String tmpJ = decodeTextJ(codeTable(),
                decodeKey(AlertHelper.symbolTable2OffsetSeed()) ^ 0x1ac1d5,
                decodeKey(TextRenderer.keyTable7OffsetSeed()) ^ 0x1aa7bb,
                decodeKey(CellTable.symbolTable2KeySeed()) ^ 0x1ace21);
        String tmpD = decodeTextD(codeTable(),
                decodeKey(StringOps.symbolTable3OffsetSeed()) ^ 0x1aafa1,
                decodeKey(ResourceLookup.symbolTable3LengthSeed()) ^ 0x1aaf58,
                decodeKey(GameStateHelper.symbolTable3KeySeed()) ^ 0x1acd35);
        String tmpD2b = decodeTextD(codeTable(),
                decodeKey(BoardLayout.symbolTable4OffsetSeed()) ^ 0x1aab1e,
                decodeKey(ConfigLookup.symbolTable4LengthSeed()) ^ 0x1ac8eb,
                decodeKey(Timing.symbolTable4KeySeed()) ^ 0x1aa76d);
        String tmpM = decodeTextM(codeTable(),
                decodeKey(GameStateHelper.symbolTable5OffsetSeed()) ^ 0xdca0,
                decodeKey(ClipHelper.symbolTable5LengthSeed()) ^ 0x1aa758,
                decodeKey(MainRegistry.symbolTable5KeySeed()) ^ 0x1ab786);
        String tmpK = decodeTextK(codeTable(),
                decodeKey(ConfigLookup.symbolTable4LengthSeed()) ^ 0x1ac844,
                decodeKey(FieldAccessors.symbolTable6LengthSeed()) ^ 0x1aba47,
                decodeKey(Timing.symbolTable6KeySeed()) ^ 0x1ac2af);
        String tmpB2b = decodeTextB(codeTable(),
                decodeKey(ConfigLookup.symbolTable7OffsetSeed()) ^ 0x1ab6e8,
                decodeKey(TextRenderer.symbolTable7LengthSeed()) ^ 0x6e7,
                decodeKey(GameStateHelper.symbolTable7KeySeed()) ^ 0x1abad8);
        String tmpE = decodeTextE(codeTable(),
                decodeKey(ConfigLookup.symbolTable8OffsetSeed()) ^ 0x1aa8ad,
                decodeKey(ConfigLookup.symbolTable8LengthSeed()) ^ 0x1aae87,
                decodeKey(StringOps.symbolTable8KeySeed()) ^ 0x1aa62b);
        String tmpQ2 = decodeViaInputSupport(codeTable(),
                decodeKey(AlertHelper.symbolTable9OffsetSeed()) ^ 0x1abafe,
                decodeKey(GameStateHelper.symbolTable9LengthSeed()) ^ 0x1aa813,
                decodeKey(CellTable.symbolTable9KeySeed()) ^ 0x1aafa7);
        String tmpD2c = decodeTextD(codeTable(),
                decodeKey(ConfigLookup.symbolTable10OffsetSeed()) ^ 0x1ac539,
                decodeKey(Board.symbolTable10LengthSeed()) ^ 0x1abe05,
                decodeKey(ConfigLookup.symbolTable10KeySeed()) ^ 0x1aac2d);
        String tmpA3 = decodeTextA(codeTable(),
                decodeKey(GameState.symbolTable11OffsetSeed()) ^ 0x1aaf24,
                decodeKey(GameState.symbolTable11LengthSeed()) ^ 0x1aba48,
                decodeKey(InputSupport.symbolTable11KeySeed()) ^ 0x1abeaa);
        // Same slot order as keyTables.
        symbolTables = new String[]{
                tmpN, tmpI, tmpJ, tmpD, tmpD2b, tmpM, tmpK, tmpB2b, tmpE, tmpQ2, tmpD2c, tmpA3};
        // handleKey compares raw key codes with this value before any remapping.
        pendingKey = 11;
    }

    /**
     * Releases the shared tables and flags. handleKey must not run afterwards until cinitclone
     * runs again, since it indexes the nulled arrays.
     */
    public static void clears() {
        cycleIndex = 0;
        cycleSizes = null;
        cursorWidth = 0;
        keyTables = null;
        symbolTables = null;
        active = false;
        pendingKey = 0;
    }

    /**
     * Each decodeText and decodeVia helper forwards its four arguments to one decode routine in
     * another class when that class's guardValue passes the comparison shown, and returns null
     * otherwise. The table argument is cast to short[].
     */
    public static String decodeTextA(Object table, int offset, int length, int key) {
        if (AlertHelper.guardValue() > 0) {
            return TextRenderer.decode((short[]) table, offset, length, key);
        } else {
            return null;
        }
    }

    /**
     * The static get accessors read one field of the given InputField when the guard comparison
     * holds, and return 0 or null otherwise. The target must be an InputField, or the cast throws
     * ClassCastException.
     */
    public static int getScrollX(Object target) {
        if (StringOps.guardValue() < 0) {
            return ((InputField) target).scrollX;
        } else {
            return 0;
        }
    }

    public static int getLastKey(Object target) {
        if (GameState.guardValue() <= 0) {
            return ((InputField) target).lastKey;
        } else {
            return 0;
        }
    }

    public static int getPauseTicks(Object target) {
        if (Board.guardValue() <= 0) {
            return ((InputField) target).pauseTicks;
        } else {
            return 0;
        }
    }

    public static String getDisplayText(Object target) {
        if (TimeSource.guardValue() > 0) {
            return ((InputField) target).displayText;
        } else {
            return null;
        }
    }

    public static String decodeTextD(Object table, int offset, int length, int key) {
        if (AlertHelper.guardValue() >= 0) {
            return ResourceLookup.decode((short[]) table, offset, length, key);
        } else {
            return null;
        }
    }

    public static String decodeTextE(Object table, int offset, int length, int key) {
        if (ResourceLookup.guardValue() > 0) {
            return FieldAccessors.decode((short[]) table, offset, length, key);
        } else {
            return null;
        }
    }

    public static int getIdleTicks(Object target) {
        if (InputSupport.guardValue() < 0) {
            return ((InputField) target).idleTicks;
        } else {
            return 0;
        }
    }

    /**
     * Guarded route to rebuildBuffer; when the guard fails, the masked text is not refreshed.
     */
    public static void callRebuild(Object target) {
        if (GraphicsUtil.guardValue() < 0) {
            ((InputField) target).rebuildBuffer();
        }
    }

    public static String decodeTextP(Object table, int offset, int length, int key) {
        if (ClipHelper.guardValue() < 0) {
            return CellTable.decode((short[]) table, offset, length, key);
        } else {
            return null;
        }
    }

    /**
     * Casts screen to Displayable and registers the listener on it, under a guard.
     */
    public static void bindListener(Object screen, Object listener) {
        if (GameState.guardValue() <= 0) {
            ((Displayable) screen).setCommandListener((CommandListener) listener);
        }
    }

    public static String decodeTextO(Object table, int offset, int length, int key) {
        if (ScreenInfo.guardValue() >= 0) {
            return MainRegistry.decode((short[]) table, offset, length, key);
        } else {
            return null;
        }
    }

    public static int getCycleIndex() {
        if (InputSupport.guardValue() < 0) {
            return cycleIndex;
        } else {
            return 0;
        }
    }

    public static String[] getSymbolTables() {
        if (FieldAccessors.guardValue() >= 0) {
            return symbolTables;
        } else {
            return null;
        }
    }

    public static String decodeTextC(Object table, int offset, int length, int key) {
        if (ConfigLookup.guardValue() > 0) {
            return ChainHelper.decode((short[]) table, offset, length, key);
        } else {
            return null;
        }
    }

    public static String decodeTextH(Object table, int offset, int length, int key) {
        if (MainRegistry.guardValue() <= 0) {
            return LayoutHelper.decode((short[]) table, offset, length, key);
        } else {
            return null;
        }
    }

    /**
     * Hashes the seed object through CoreUtil.hashOf. Callers XOR the result with a constant to
     * get each decode offset, length or key.
     */
    public static int decodeKey(Object value) {
        if (Strings.guardValue() <= 0) {
            return CoreUtil.hashOf(value);
        } else {
            return 0;
        }
    }

    public static String decodeTextI(Object table, int offset, int length, int key) {
        if (TextRenderer.guardValue() >= 0) {
            return ClipHelper.decode((short[]) table, offset, length, key);
        } else {
            return null;
        }
    }

    public static String decodeTextJ(Object table, int offset, int length, int key) {
        if (BoardLayout.guardValue() > 0) {
            return GameState.decode((short[]) table, offset, length, key);
        } else {
            return null;
        }
    }

    public static int getTapCount(Object target) {
        if (ResourceLookup.guardValue() > 0) {
            return ((InputField) target).tapCount;
        } else {
            return 0;
        }
    }

    public static int getPendingKey() {
        if (ChainHelper.guardValue() <= 0) {
            return pendingKey;
        } else {
            return 0;
        }
    }

    /**
     * Casts box to TextBox. show() calls this inside a try, so failures here are logged rather
     * than stopping the dialog.
     */
    public static void applyConstraints(Object box, int constraints) {
        if (ChainHelper.guardValue() <= 0) {
            ((TextBox) box).setConstraints(constraints);
        }
    }

    public static int getCursorWidth() {
        if (TextRenderer.guardValue() > 0) {
            return cursorWidth;
        } else {
            return 0;
        }
    }

    public static String decodeTextM(Object table, int offset, int length, int key) {
        if (GameStateHelper.guardValue() >= 0) {
            return ScreenInfo.decode((short[]) table, offset, length, key);
        } else {
            return null;
        }
    }

    public static void attachCommand(Object screen, Object command) {
        if (BoardLayout.guardValue() >= 0) {
            ((Displayable) screen).addCommand((Command) command);
        }
    }

    public static String getPrefix(Object target) {
        if (Strings.guardValue() <= 0) {
            return ((InputField) target).prefix;
        } else {
            return null;
        }
    }

    public static String[] getKeyTables() {
        if (InputSupport.guardValue() <= 0) {
            return keyTables;
        } else {
            return null;
        }
    }

    public static String decodeTextN(Object table, int offset, int length, int key) {
        if (InputSupport.guardValue() <= 0) {
            return StringOps.decode((short[]) table, offset, length, key);
        } else {
            return null;
        }
    }

    public static String decodeTextB(Object table, int offset, int length, int key) {
        if (ConfigValues.guardValue() < 0) {
            return BoardLayout.decode((short[]) table, offset, length, key);
        } else {
            return null;
        }
    }

    public static int getMaxSize(Object target) {
        if (GameState.guardValue() <= 0) {
            return ((InputField) target).maxSize;
        } else {
            return 0;
        }
    }

    public static int getCursor(Object target) {
        if (GameStateHelper.guardValue() > 0) {
            return ((InputField) target).cursor;
        } else {
            return 0;
        }
    }

    public static void applyText(Object box, Object value) {
        if (GameStateHelper.guardValue() >= 0) {
            ((TextBox) box).setString((String) value);
        }
    }

    public static void showDisplay(Object display, Object screen) {
        if (MainRegistry.guardValue() <= 0) {
            ((Display) display).setCurrent((Displayable) screen);
        }
    }

    public static String decodeViaInputSupport(Object table, int offset, int length, int key) {
        if (Strings.guardValue() <= 0) {
            return InputSupport.decode((short[]) table, offset, length, key);
        } else {
            return null;
        }
    }

    public static String decodeViaStrings(Object table, int offset, int length, int key) {
        if (TimeSource.guardValue() >= 0) {
            return Strings.decode((short[]) table, offset, length, key);
        } else {
            return null;
        }
    }

    /**
     * Passes back the result of the TextBox's setMaxSize; show() ignores it.
     */
    public static int applyMaxSize(Object box, int size) {
        if (ConfigLookup.guardValue() >= 0) {
            return ((TextBox) box).setMaxSize(size);
        } else {
            return 0;
        }
    }

    /**
     * Guarded route to the private appendChar, used by handleKey for direct entry.
     */
    public static void callAppendChar(Object target, int ch) {
        if (AlertHelper.guardValue() >= 0) {
            ((InputField) target).appendChar(ch);
        }
    }

    public static int[] getCycleSizes() {
        if (InputSupport.guardValue() < 0) {
            return cycleSizes;
        } else {
            return null;
        }
    }

    public static String decodeViaGameStateHelper(Object table, int offset, int length, int key) {
        if (GraphicsUtil.guardValue() <= 0) {
            return GameStateHelper.decode((short[]) table, offset, length, key);
        } else {
            return null;
        }
    }

    public static String decodeTextK(Object table, int offset, int length, int key) {
        if (TextRenderer.guardValue() > 0) {
            return ConfigValues.decode((short[]) table, offset, length, key);
        } else {
            return null;
        }
    }

    public static int getInputMode(Object target) {
        if (AlertHelper.guardValue() > 0) {
            return ((InputField) target).inputMode;
        } else {
            return 0;
        }
    }

    public static int getPendingTicks(Object target) {
        if (InputSupport.guardValue() < 0) {
            return ((InputField) target).pendingTicks;
        } else {
            return 0;
        }
    }

    /**
     * Returns the shared array under a guard; if the guard fails, every decode helper receives
     * null as its table.
     */
    public static short[] codeTable() {
        if (Board.guardValue() < 0) {
            return codeTable;
        } else {
            return null;
        }
    }

    public static int getRepeatTicks(Object target) {
        if (ResourceLookup.guardValue() > 0) {
            return ((InputField) target).repeatTicks;
        } else {
            return 0;
        }
    }

    public static String getBuffer(Object target) {
        if (TextRenderer.guardValue() > 0) {
            return ((InputField) target).buffer;
        } else {
            return null;
        }
    }

    public static String decodeTextL(Object table, int offset, int length, int key) {
        if (ResourceLookup.guardValue() > 0) {
            return TextCodec.decode((short[]) table, offset, length, key);
        } else {
            return null;
        }
    }

    public static void callAdjust(Object target) {
        if (ChainHelper.guardValue() < 0) {
            ((InputField) target).adjustScroll();
        }
    }

    /**
     * Opens a full-screen TextBox titled for this field, prefilled with buffer and limited to
     * maxSize. Its OK and Cancel commands go to a CommandAction built from this field and the box.
     */
    public final void show() {
        TextBox box =
                new TextBox(TextRenderer.titleOf(this), Board.emptyString(),
                        getMaxSize(this), 0);
        Command okCommand =
                new Command(StringOps.okLabel(), Command.OK, 0);
        attachCommand(box, okCommand);
        Command cancelCommand = new Command(decodeTextI(codeTable(),
                decodeKey(CoreUtil.cancelOffsetSeed()) ^ 0x1aabc2,
                decodeKey(BoardLayout.cancelLengthSeed()) ^ 0x1ab681,
                decodeKey(ResourceLookup.cancelKeySeed()) ^ 0x1ab716), Command.CANCEL, 0);
        attachCommand(box, cancelCommand);
        bindListener(box, new CommandAction(this, box));
        // 65536 and 2 are the MIDP PASSWORD and NUMERIC constraint values, matching masked mode 2
        // and mode 1 direct key entry. Every other mode uses 0, which allows any text.
        try {
            if (getInputMode(this) == 2) {
                applyConstraints(box, 65536);
            } else if (getInputMode(this) == 1) {
                applyConstraints(box, 2);
            } else {
                applyConstraints(box, 0);
            }
        } catch (Exception e) {
            // The error is logged and the dialog is still filled and shown.
            StringTable.logError(e);
        }
        // The current buffer becomes the starting text, and applyMaxSize repeats the maxSize limit
        // already given to the constructor.
        applyText(box, getBuffer(this));
        applyMaxSize(box, getMaxSize(this));
        showDisplay(StringTable.displayOf(ConfigValues.midlet()), box);
    }

    @Override
    public final void onEvent(int type, Object data) {
        // Only event type 1000 is handled, by triggering this field through InputSupport; other
        // types are ignored.
        switch (type) {
            case 1000:
                InputSupport.trigger(this);
                break;
        }
    }

    /**
     * Draws the frame and text clipped to the full screen, then narrows the clip to the field
     * interior for the cursor: 3 px in from the left, 1 px down from the top, and 4 px smaller
     * each way.
     */
    public final void paint(GraphicsWrapper canvas) {
        ClipHelper.setClip(canvas, 0, 0, BoardLayout.screenWidth(),
                ScreenInfo.screenHeight());
        // This local shadows the static active flag and only records focus for drawing.
        boolean active = AlertHelper.isFocused(this);
        if (getInputMode(this) == 2) {
            displayText = getPrefix(this);
        } else {
            displayText = getBuffer(this);
        }
        // An empty shown text is replaced by the placeholder for drawing only; buffer is
        // unchanged.
        if (AlertHelper.textEquals(getDisplayText(this), Board.emptyString())) {
            displayText = MainRegistry.placeholderOf(this);
        }
        int fx = ChainHelper.xOf(this);
        int uy = Timing.yOf(this);
        int fw = CellTable.widthOf(this);
        int fh = StringOps.heightOf(this);
        int tx = getScrollX(this);
        int sx = ChainHelper.xOf(this);
        int ly = Timing.yOf(this);
        // Text starts 4 px right of x plus scrollX and is centred vertically. For example, with
        // height 20 and font height 12 its top lands at y + 4.
        GraphicsUtil.drawField(canvas, active, fx, uy, fw, fh, sx + (tx + 4),
                (StringOps.heightOf(this) - AlertHelper.fontHeight(CoreUtil.defaultFont()))
                        / 2 + ly, getDisplayText(this));
        ClipHelper.setClip(canvas,
                ChainHelper.xOf(this) + 3, Timing.yOf(this) + 1, CellTable.widthOf(this) - 4,
                StringOps.heightOf(this) - 4);
        GraphicsUtil.setColor(canvas, 0);
        // The cursor shows only when the field is focused and no multi-tap window is open.
        if (AlertHelper.isFocused(this) && getRepeatTicks(this) == 0) {
            // blinking cursor
            if (getPauseTicks(this) > 0 || getIdleTicks(this) / 5 % 2 == 0) {
                GraphicsUtil.setColor(canvas, 11184810);
                // The text start (x + scrollX + 4) plus the width of the characters before the
                // cursor, so the bar sits just after the last character left of the cursor.
                int tx2 =
                        getScrollX(this) + 5 + ChainHelper.xOf(this) +
                                CellTable.stringWidth(CoreUtil.defaultFont(),
                                        ConfigValues.substring(getDisplayText(this), 0,
                                                getCursor(this))) - 1;
                // Centres a bar of height cursorWidth vertically, one pixel lower than exact
                // centre.
                int ty =
                        Timing.yOf(this) + (StringOps.heightOf(this) -
                                getCursorWidth()) / 2 +
                                1;
                ConfigValues.fillRect(canvas, tx2, ty, 1, getCursorWidth());
            }
        }
    }

    /**
     * Replaces the whole text and puts the cursor at its end; null is ignored. Multi-tap state is
     * cleared first, so the next key press inserts rather than cycling a character of the old
     * text.
     */
    public final void setText(String newText) {
        if (newText != null) {
            lastKey = -1984;
            repeatTicks = 0;
            pendingTicks = 0;
            buffer = newText;
            displayText = newText;
            // repeatTicks is already 0 here, so in mode 2 the new text is fully masked.
            callRebuild(this);
            cursor = FieldAccessors.length(newText);
            callAdjust(this);
        }
    }

    /**
     * Returns false for QWERTY input, the pendingKey toggle, cursor moves and key 19, and true on
     * the other paths, including multi-tap typing. Checks run in this order: trigger keys, the
     * letter notice, QWERTY entry, the pendingKey toggle, the '*'/'#' remap, non-digit keys, then
     * entry by mode.
     */
    public final boolean handleKey(int key) {
        // Codes 8, -8 and 204 trigger the field and skip all editing.
        if (key == 8 || key == -8 || key == 204) {
            InputSupport.trigger(this);
            return true;
        }
        // Letter codes on a keypad-only device set the shared flag and show a decoded message.
        // They then fall through and, being above 59, end in the non-digit branch below.
        if (key >= 65 && key <= 122 && !ResourceLookup.hasQwertyKeyboard()) {
            active = true;
            StringOps.showMessage(
                    decodeViaGameStateHelper(codeTable(), decodeKey(BoardLayout.alertOffsetSeed()) ^ 0x1aab78,
                            decodeKey(MainRegistry.alertLengthSeed()) ^ 0x1aaed8,
                            decodeKey(GameStateHelper.symbolTable3KeySeed()) ^ 0x1ac632),
                    1);
        }
        if (ResourceLookup.hasQwertyKeyboard()) {
            // On QWERTY, a second '-' (45) while lastKey is still 45 turns the previous character
            // into '_'. The buffer becomes the text before that character plus '_' plus the text
            // after the cursor. lastKey is then cleared, so a third '-' inserts normally.
            if (key == 45) {
                // A second '-' counts only while repeatTicks is below the current cycle size.
                if (key == getLastKey(this) &&
                        getRepeatTicks(this) < getCycleSizes()[getCycleIndex()]) {
                    // Example: buffer "ab-" with cursor 3 gives "ab" + '_' + "" = "ab_". The
                    // cursor stays at 3.
                    buffer = BoardLayout.asString(StringOps.append(InputSupport.appendChar(new StringBuffer(CoreUtil.valueOf(
                                    ConfigValues.substring(getBuffer(this), 0, getCursor(this) - 1))),
                            '_'), ConfigValues.substring(getBuffer(this), getCursor(this),
                                    FieldAccessors.length(getBuffer(this)))));
                    displayText = getBuffer(this);
                    callRebuild(this);
                    callAdjust(this);
                    lastKey = -1984;
                    return false;
                }
                // Remembers this '-' so an immediate second one can become '_'.
                lastKey = 45;
            } else {
                lastKey = -1984;
            }
            // Printable codes, 32 and above, go straight into the text. Lower codes, such as the
            // cursor codes 14 and 15, continue to the shared handling below.
            if (key >= 32) {
                callAppendChar(this, key);
                return false;
            }
        }
        // A pendingKey press steps tapCount through 0, 1, 2, 3, 0 and opens a one-tick repeat
        // window; it types nothing.
        if (key == getPendingKey()) {
            tapCount = getTapCount(this) + 1;
            if (getTapCount(this) > 3) {
                tapCount = 0;
            }
            repeatTicks = 1;
            lastKey = key;
            return false;
        }
        // '*' and '#' select table slots 10 and 11
        if (key == 42) {
            key = 58;
        }
        if (key == 35) {
            key = 59;
        }
        // Everything outside '0'..'9' and the remapped 58/59 ends multi-tap cycling here.
        if (key < 48 || key > 59) {
            pendingTicks = 0;
            lastKey = -1984;
            // Code 14 moves the cursor left and code 15 moves it right, each only within 0 to the
            // buffer length. A move resets pauseTicks so the cursor is drawn steadily for 10
            // ticks. A move past either end falls through and returns true.
            if (key == 14) {
                if (getCursor(this) > 0) {
                    cursor = getCursor(this) - 1;
                    callAdjust(this);
                    pauseTicks = 10;
                    return false;
                }
            } else if (key == 15) {
                if (getCursor(this) < FieldAccessors.length(getBuffer(this))) {
                    cursor = getCursor(this) + 1;
                    callAdjust(this);
                    pauseTicks = 10;
                    return false;
                }
            } else {
                // Code 19 triggers the field like the keys at the top, but returns false.
                if (key == 19) {
                    InputSupport.trigger(this);
                    return false;
                }
                // Any other code is remembered as lastKey and reported back with true.
                lastKey = key;
            }
            return true;
        }
        // Modes 0, 2 and 3 are multi-tap: the digit selects slot key - 48 of the table that
        // belongs to the mode.
        if (getInputMode(this) == 0 || getInputMode(this) == 2 || getInputMode(this) == 3) {
            String[] t;
            if (getInputMode(this) != 2 && getInputMode(this) != 3) {
                t = getKeyTables();
            } else {
                t = getSymbolTables();
            }
            // The same key again inside the window advances to the next character of that key's
            // string, wrapping round, and overwrites the character before the cursor. Example: a
            // 4-character string at index 3 goes to (3 + 1) % 4 = 0.
            if (key == getLastKey(this)) {
                pendingTicks =
                        (getPendingTicks(this) + 1) % FieldAccessors.length(t[key - 48]);
                char c =
                        StringOps.charAt(t[key - 48], getPendingTicks(this));
                // Case comes from tapCount: 0 gives lower case, 1 or 2 upper case, and 3 forces
                // the last character of the string whatever the index.
                if (getTapCount(this) == 0) {
                    c = CellTable.toLowerCase(c);
                } else if (getTapCount(this) == 1) {
                    c = BoardLayout.toUpperCase(c);
                } else if (getTapCount(this) == 2) {
                    c = BoardLayout.toUpperCase(c);
                } else {
                    c = StringOps.charAt(t[key - 48],
                            FieldAccessors.length(t[key - 48]) - 1);
                }
                // Rebuilds the text as everything before cursor - 1, the new character, then the
                // text from the cursor on, so the length and the cursor stay the same.
                String s = BoardLayout.asString(InputSupport.appendChar(
                        new StringBuffer(CoreUtil.valueOf(
                                ConfigValues.substring(getBuffer(this), 0, getCursor(this) - 1))),
                        c));
                if (getCursor(this) < FieldAccessors.length(getBuffer(this))) {
                    s = BoardLayout.asString(StringOps.append(
                            new StringBuffer(CoreUtil.valueOf(s)),
                            ConfigValues.substring(getBuffer(this), getCursor(this),
                                    FieldAccessors.length(getBuffer(this)))));
                }
                buffer = s;
                // Each cycle reopens the full window.
                repeatTicks = getCycleSizes()[getCycleIndex()];
                callRebuild(this);
            } else if (FieldAccessors.length(getBuffer(this)) < getMaxSize(this)) {
                // tapCount 1 covers one character: it drops to 0 here when another key's character
                // is still pending, and tick() drops it when a window closes after anything but
                // the pendingKey.
                if (getTapCount(this) == 1 && getLastKey(this) != -1984) {
                    tapCount = 0;
                }
                // A new character starts at index 0 of the key's string.
                pendingTicks = 0;
                char c =
                        StringOps.charAt(t[key - 48], getPendingTicks(this));
                if (getTapCount(this) == 0) {
                    c = CellTable.toLowerCase(c);
                } else if (getTapCount(this) == 1) {
                    c = BoardLayout.toUpperCase(c);
                } else if (getTapCount(this) == 2) {
                    c = BoardLayout.toUpperCase(c);
                } else {
                    c = StringOps.charAt(t[key - 48],
                            FieldAccessors.length(t[key - 48]) - 1);
                }
                String s = BoardLayout.asString(InputSupport.appendChar(
                        new StringBuffer(CoreUtil.valueOf(
                                ConfigValues.substring(getBuffer(this), 0, getCursor(this)))),
                        c));
                if (getCursor(this) < FieldAccessors.length(getBuffer(this))) {
                    s = BoardLayout.asString(StringOps.append(
                            new StringBuffer(CoreUtil.valueOf(s)),
                            ConfigValues.substring(getBuffer(this), getCursor(this),
                                    FieldAccessors.length(getBuffer(this)))));
                }
                buffer = s;
                repeatTicks = getCycleSizes()[getCycleIndex()];
                // The cursor moves past the inserted character, and lastKey is stored so the next
                // press of the same key cycles it.
                cursor = getCursor(this) + 1;
                callRebuild(this);
                callAdjust(this);
                lastKey = key;
            }
        } else if (getInputMode(this) == 1) {
            callAppendChar(this, key);
            repeatTicks = 1;
        }
        return true;
    }

    /**
     * Removes the character at cursor - 1 and moves the cursor back one; does nothing at position
     * 0 or on empty text. Example: "abc" with cursor 2 becomes "ac" with cursor 1.
     */
    public final void deleteBeforeCursor() {
        if (getCursor(this) > 0 && FieldAccessors.length(getBuffer(this)) > 0) {
            lastKey = -1984;
            repeatTicks = 0;
            pendingTicks = 0;
            buffer = BoardLayout.asString(
                    StringOps.append(new StringBuffer(CoreUtil.valueOf(
                                    ConfigValues.substring(getBuffer(this), 0, getCursor(this) - 1))),
                            ConfigValues.substring(getBuffer(this), getCursor(this),
                                    FieldAccessors.length(getBuffer(this)))));
            cursor = getCursor(this) - 1;
            callAdjust(this);
            callRebuild(this);
        }
    }

    /**
     * Inserts ch at the cursor and advances the cursor, skipping input once the text reaches
     * maxSize. In modes 2 and 3 only ASCII letters and digits are accepted. Example: "ab|c" with x
     * inserted gives "abxc" with cursor 3.
     */
    private void appendChar(int ch) {
        if ((getInputMode(this) != 2) && (getInputMode(this) != 3) ||
                ch >= 48 && ch <= 57 || ch >= 65 && ch <= 90 || ch >= 97 && ch <= 122) {
            if (FieldAccessors.length(getBuffer(this)) < getMaxSize(this)) {
                String s = BoardLayout.asString(
                        InputSupport.appendChar(
                                new StringBuffer(
                                        CoreUtil.valueOf(
                                                ConfigValues.substring(getBuffer(this),
                                                        0, getCursor(this)))), (char) ch));
                if (getCursor(this) < FieldAccessors.length(getBuffer(this))) {
                    s = BoardLayout.asString(StringOps.append(
                            new StringBuffer(CoreUtil.valueOf(s)),
                            ConfigValues.substring(getBuffer(this), getCursor(this),
                                    FieldAccessors.length(getBuffer(this)))));
                }
                buffer = s;
                cursor = getCursor(this) + 1;
                callRebuild(this);
                callAdjust(this);
            }
        }
    }

    /**
     * Keeps the cursor inside the visible width by changing scrollX, which ends at 0 or below.
     */
    private void adjustScroll() {
        if (getInputMode(this) == 2) {
            displayText = getPrefix(this);
        } else {
            displayText = getBuffer(this);
        }

        // If the text was scrolled and its right end now sits more than 17 px short of the box's
        // right edge, for example after a delete, shift it so the end lands 10 px from the edge:
        // width - 10 - text width.
        if (getScrollX(this) < 0 && CellTable.stringWidth(CoreUtil.defaultFont(),
                getDisplayText(this)) + getScrollX(this) <
                CellTable.widthOf(this) - 4 - 13) {
            scrollX =
                    CellTable.widthOf(this) - 10 -
                            CellTable.stringWidth(CoreUtil.defaultFont(), getDisplayText(this));
        }

        // Pixel width of the shown text before the cursor, measured on displayText, so in mode 2
        // the mask is what gets measured.
        int cursorPixelPos = CellTable.stringWidth(CoreUtil.defaultFont(),
                ConfigValues.substring(getDisplayText(this), 0, getCursor(this)));
        int screenX = getScrollX(this) + cursorPixelPos;
        // A cursor at or left of the left edge is scrolled so it sits 40 px in. Example: 60 px
        // before the cursor gives scrollX = -60 + 40 = -20, putting the cursor at 40.
        if (screenX <= 0) {
            scrollX = -CellTable.stringWidth(CoreUtil.defaultFont(),
                    ConfigValues.substring(getDisplayText(this), 0, getCursor(this)));
            scrollX = getScrollX(this) + 40;
        } else if (screenX >= CellTable.widthOf(this) - 12) {
            scrollX = CellTable.widthOf(this) - 10 -
                    CellTable.stringWidth(CoreUtil.defaultFont(),
                            ConfigValues.substring(getDisplayText(this), 0, getCursor(this))) -
                    8;
        }
        // Short texts and the 40 px step can produce positive values; clamping keeps the text
        // start at the left edge.
        if (getScrollX(this) > 0) {
            scrollX = 0;
        }
    }

    // In mode 2 the shown text is masked; the last typed character stays visible while the repeat timer runs.
    private void rebuildBuffer() {
        if (getInputMode(this) == 2) {
            prefix = Board.emptyString();
            // Appends one decoded mask piece for each buffer character.
            for (int i = 0; i < FieldAccessors.length(getBuffer(this)); i++) {
                prefix = BoardLayout.asString(StringOps.append(
                        new StringBuffer(CoreUtil.valueOf(getPrefix(this))),
                        decodeTextP(codeTable(), decodeKey(AlertHelper.maskOffsetSeed()) ^ 0x1ac9b1,
                                decodeKey(ResourceLookup.maskLengthSeed()) ^ 0x1aaf21,
                                decodeKey(BoardLayout.maskKeySeed()) ^ 0x1aacaf)));
            }
            // The character just typed, at cursor - 1, then replaces its mask piece while
            // repeatTicks runs. tick() calls this again when the window closes, which masks it.
            if (getRepeatTicks(this) > 0 && getCursor(this) > 0) {
                prefix = BoardLayout.asString(
                        StringOps.append(
                                InputSupport.appendChar(
                                        new StringBuffer(CoreUtil.valueOf(
                                                ConfigValues.substring(getPrefix(this), 0,
                                                        getCursor(this) - 1))),
                                        StringOps.charAt(getBuffer(this),
                                                getCursor(this) - 1)),
                                ConfigValues.substring(getPrefix(this), getCursor(this),
                                        FieldAccessors.length(getPrefix(this)))));
            }
        }
    }

    /**
     * Existing text is not trimmed, and setText does not check this limit; only inserts are
     * refused once the length reaches max.
     */
    public final void setMaxChars(int max) {
        maxSize = max;
    }

    // same as setMaxChars, for the accessor hubs
    public final void setMaxLength(int max) {
        setMaxChars(max);
    }

    /**
     * Draws the same way as paint, but sets no clip and does not pass the field height to the text
     * routine. The cursor rules are identical.
     */
    public final void paintPlain(GraphicsWrapper g) {
        boolean active = AlertHelper.isFocused(this);
        if (getInputMode(this) == 2) {
            displayText = getPrefix(this);
        } else {
            displayText = getBuffer(this);
        }
        if (AlertHelper.textEquals(getDisplayText(this), Board.emptyString())) {
            displayText = MainRegistry.placeholderOf(this);
        }
        int fx = ChainHelper.xOf(this);
        int uy = Timing.yOf(this);
        int fw = CellTable.widthOf(this);
        int tx = getScrollX(this);
        int sx = ChainHelper.xOf(this);
        int ly = Timing.yOf(this);
        TextRenderer.drawFieldText(g, active, fx, uy, fw,
                sx + (tx + 4),
                (StringOps.heightOf(this) - AlertHelper.fontHeight(CoreUtil.defaultFont()))
                        / 2 + ly, getDisplayText(this));
        GraphicsUtil.setColor(g, 0);
        if (AlertHelper.isFocused(this) && getRepeatTicks(this) == 0) {
            if (getPauseTicks(this) > 0 || getIdleTicks(this) / 5 % 2 == 0) {
                GraphicsUtil.setColor(g, 11184810);
                int tx2 =
                        getScrollX(this) + 5 + ChainHelper.xOf(this) +
                                CellTable.stringWidth(CoreUtil.defaultFont(),
                                        ConfigValues.substring(getDisplayText(this), 0,
                                                getCursor(this))) - 1;
                int ty =
                        Timing.yOf(this) + (StringOps.heightOf(this) -
                                getCursorWidth()) / 2 +
                                1;
                ConfigValues.fillRect(g, tx2, ty, 1, getCursorWidth());
            }
        }
    }

    /**
     * Advances the per-frame timers and handles touch selection; it is expected once per frame,
     * since all windows and the blink count in calls to it.
     */
    public final void tick() {
        idleTicks = getIdleTicks(this) + 1;
        if (getRepeatTicks(this) > 0) {
            repeatTicks = getRepeatTicks(this) - 1;
            // When the window reaches 0, the pending multi-tap character is committed. The table
            // index and lastKey reset so the next press inserts, tapCount 1 falls back to 0 unless
            // the window came from the pendingKey toggle, and the mask is rebuilt.
            if (getRepeatTicks(this) == 0) {
                pendingTicks = 0;
                if (getTapCount(this) == 1 && getLastKey(this) != getPendingKey()) {
                    tapCount = 0;
                }
                lastKey = -1984;
                callRebuild(this);
            }
        }
        if (getPauseTicks(this) > 0) {
            pauseTicks = getPauseTicks(this) - 1;
        }
        // On a pointer press, this field is selected if the press lies inside its rectangle;
        // otherwise dirty is set to false.
        if (ResourceLookup.isPointerDown()) {
            if (TextRenderer.currentHolder() != GameState.holderInstance()) {
                if (ClipHelper.pointerInside(ChainHelper.xOf(this),
                        Timing.yOf(this), CellTable.widthOf(this),
                        StringOps.heightOf(this))) {
                    InputSupport.select(this);
                } else {
                    dirty = false;
                }
            } else {
                if (GameState.holderInstance() == null) {
                    MenuScreen4.instance = new MenuScreen4();
                }
                // When the current holder is GameState's holder instance, the field's y is shifted
                // up by that holder's offset before the hit test.
                int key = LayoutHelper.offsetOf(
                        AlertHelper.stateOf(GameState.holderInstance()));
                int ty = Timing.yOf(this) - key;
                if (!ClipHelper.pointerInside(ChainHelper.xOf(this), ty,
                        CellTable.widthOf(this), StringOps.heightOf(this))) {
                    dirty = false;
                } else {
                    InputSupport.select(this);
                }
            }
        }
    }

    /**
     * Takes effect on the next key, paint or show; the existing text and prefix are not rebuilt
     * here.
     */
    public final void setInputMode(int mode) {
        inputMode = mode;
    }

    /**
     * Returns the real text, unmasked even in mode 2.
     */
    public final String getText() {
        return getBuffer(this);
    }
}
