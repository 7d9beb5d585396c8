/*
 * Implements a phone-keypad text field: the digit keys, '*' and '#' step through per-key character
 * strings the way multi-tap keypads do, and showEditor can open a TextBox holding the same text.
 * cinitclone builds static tables holding the per-key strings and the commit delays. handleKey
 * edits text and cursor and sets pendingKey and pendingTimer, so a repeat of the same key within
 * the delay replaces the last character instead of inserting a new one. tick counts that delay
 * down, commits the pending character, drives the cursor blink and moves focus on touch. paint and
 * paintCursor draw displayText, which is the text or, in input mode 2, a masked copy kept by
 * rebuildBuffer. Most field reads and library calls go through static accessors that act only when
 * a check value from another class has a given sign, and fixed strings are decoded from
 * encodedTable where they are used.
 */
package app.ui;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;

import app.main.ResourceLookup;
import game.main.PaintKit;
import app.main.ConfigLookup;

import app.main2.ConfigValues;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import lib.Display;
import lib.TextBox;
import lib.GuardedAccessors;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.GuardedAccessors2;

import main.TimeSource;
import main.Bootstrap;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.TouchInput;
import unnamed.ViewPort;

public final class MultiTapEditor
implements MenuListener {
    /**
     * Key code that steps multiTapIndex through its four case modes instead of typing; cinitclone
     * sets it to 11 and clears resets it to 0.
     */
    private static int cycleKey;
    /**
     * Shared by all editors; set when a code in 65..122 arrives while StringTable is not locked,
     * or when the constructor's Bootstrap check returns 1, and cleared only by clears.
     */
    public static boolean modified;
    /**
     * Selects the entry of cycleLengths used as the multi-tap commit delay; cinitclone sets 2, so
     * the delay is 11 ticks.
     */
    private static int modeIndex;
    /**
     * Ticks a just-typed multi-tap character stays open for cycling; null until cinitclone runs.
     */
    private static int[] cycleLengths;
    /**
     * Cursor bar height in pixels, the default font height plus one, recomputed by each
     * constructor and shared by every instance.
     */
    private static int counter;
    /**
     * Twelve strings indexed by key code minus 48: '0'..'9' at 0..9, '*' (mapped to 58) at 10 and
     * '#' (mapped to 59) at 11; used for multi-tap in input mode 0.
     */
    private static String[] keyChars;
    /**
     * Same twelve-entry layout as keyChars, used for multi-tap in input modes 2 and 3.
     */
    private static String[] altKeyChars;
    /**
     * Countdown that keeps the cursor steadily visible; reset to 10 on each successful cursor move
     * and lowered by one each tick.
     */
    private int idleTicks = 10;
    /**
     * 0 is multi-tap with keyChars, 1 types key codes directly, 2 is multi-tap with altKeyChars
     * and a masked display, 3 is multi-tap with altKeyChars; modes 2 and 3 also limit
     * insertCharacter to ASCII letters and digits.
     */
    private int inputMode = 0;
    /**
     * Case mode 0..3: 0 lower case, 1 upper case for one character, 2 upper case until changed, 3
     * always the last character of the key's string.
     */
    private int multiTapIndex = 0;
    public int flags;
    public int timerTicks;
    public int lastKey;
    public int depth;
    public boolean focused;
    public String title = Board.emptyString();
    /**
     * Drawn in place of the text when the string to display equals Board.emptyString().
     */
    public String hint = Board.emptyString();
    public boolean repaintNeeded;
    public String initialText = Board.emptyString();
    /**
     * Created with 1000 and this editor as listener; onEvent acts only on event 1000.
     */
    public Sprite timer;
    /**
     * Committed contents, including a multi-tap character still open for cycling; cursor indexes
     * into it from 0 to its length.
     */
    private String text = Board.emptyString();
    /**
     * Mode 2 display copy built by rebuildBuffer; in other modes it keeps whatever was last built.
     */
    private String predictedWord = Board.emptyString();
    /**
     * What paint measures and draws: text, predictedWord in mode 2, or hint when empty; the cursor
     * x is measured on this string.
     */
    private String displayText = Board.emptyString();
    private int cursor = 0;
    /**
     * Free-running tick counter that drives the cursor blink.
     */
    private int tickCount = 0;
    /**
     * Insertion limit; cycling replaces a character in place and so is not bound by it.
     */
    private int maxLength = 500;
    /**
     * Horizontal text shift in pixels, kept at or below 0 by updateScroll.
     */
    private int scrollOffset = 0;
    /**
     * -1984 means no key is pending; otherwise it holds the last key, and a repeat of a digit key
     * before tick clears it cycles the previous character.
     */
    private int pendingKey = -1984;
    /**
     * Ticks left before the pending multi-tap character is committed; while above 0 the cursor is
     * hidden and, in mode 2, that character stays unmasked.
     */
    private int pendingTimer = 0;
    /**
     * Position, within the pressed key's string, of the character last typed.
     */
    private int cycleIndex = 0;
    /**
     * Source data for the fixed strings; read only through encodedTableValues and decoded at each
     * use.
     */
    private static final short[] encodedTable;

    static {
        encodedTable = new short[]{2900, 2898, 2880, 2903, 2897, 2908, 2732, 2748, 2816, 2818, 2926, 2833, 2831, 2929, 2847, 2828, 2817, 2826, 2819, 2822, 2823, 2836, 2820, 2821, 2834, 2835, 2832, 2837, 2827, 2824, 2896, 2829, 2827, 2928, 2824, 2820, 2901, 2899, 2933, 2931, 2837, 2825, 2817, 2847, 1735, 1732, 1733, 1684, 1607, 1606, 6149, 1605, 6151, 1604, 6147, 6145, 6159, 6157, 6155, 1957, 6153, 6167, 6165, 6163, 6161, 1684, 1504, 1505, 1506, 1463, 1173, 1389, 1388, 6975, 6969, 6973, 1390, 6971, 6981, 6983, 6977, 6979, 1463, 2599, 2600, 2601, 2676, 2733, 2732, 5257, 2921, 5259, 2676, 1044, 1045, 1042, 1099, 3014, 3013, 3012, 2973, 2904, 2905, 5476, 2910, 5478, 2911, 5498, 5496, 5502, 5500, 5490, 2570, 5488, 5494, 5492, 5450, 5448, 2973, 1639, 1638, 1637, 1636, 1568, 670, 671, 668, 722, 528, 531, 7181, 899, 7183, 858, 7171, 7169, 7175, 7173, 7195, 722, 3159, 3160, 3161, 3162, 3097, 3293, 4819, 4823, 4825, 4821, 3097, 397, 2641, 969, 2182, 1200, 1203, 1202, 1251, 468, 469, 470, 387, 445, 434, 435, 494, 1461, 1460, 1459, 1514, 525, 526, 527, 598, 3105, 3104, 3107, 3106, 3174, 2968, 2969, 2970, 3028, 427, 420, 421, 422, 485, 332, 2536, 401, 1248, 1218, 1229, 1216, 1222, 1231, 3029, 3027, 3009, 3030, 3024, 3037};
        Bootstrap.setup(42);
    }

    static {
        Strings.prepare();
    }

    /**
     * Tests ASCII only: '0'..'9', 'A'..'Z' and 'a'..'z' give true; every other char, including
     * non-ASCII letters, gives false.
     */
    public static boolean isAlphanumeric(char c) {
        boolean result = false;
        if (c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z') {
            result = true;
        }
        return result;
    }

    /**
     * Fills the static tables and must run before any editor handles a digit key, since handleKey
     * indexes cycleLengths and the key tables directly; clears undoes it. Each string is decoded
     * from encodedTable with a start, a length and a mask, each a constant XORed with keyOf of a
     * value from another class, and the table is re-read before every decode.
     */
    public static void cinitclone() {
        modeIndex = 2;
        cycleLengths = new int[]{18, 14, 11, 9, 6, 4, 2};
        counter = 0;
        short[] table = MultiTapEditor.encodedTableValues();
        int mask = MultiTapEditor.keyOf(BoardLayout.keyZeroMask());
        String keyZero = MultiTapEditor.decodeViaConfigLookup(table, (0x1aa778 ^ MultiTapEditor.keyOf(Board.keyZeroStart())), (0x1abaa4 ^ MultiTapEditor.keyOf(KeyTable.keyZeroLength())), (0x1ac3ca ^ mask));
        table = MultiTapEditor.encodedTableValues();
        mask = MultiTapEditor.keyOf(TextDecoder.keyOneMask());
        String keyOne = MultiTapEditor.decodeViaTextKit(table, (0x1aa76a ^ MultiTapEditor.keyOf(ResourceLookup.keyOneStart())), (0x1ac8ca ^ MultiTapEditor.keyOf(FieldAccessors.keyOneLength())), (0x1aa054 ^ mask));
        table = MultiTapEditor.encodedTableValues();
        mask = MultiTapEditor.keyOf(StringTable.keyTwoMask());
        String keyTwo = MultiTapEditor.decodeViaKeyTable(table, (0x1ab64d ^ MultiTapEditor.keyOf(TouchInput.keyTwoStart())), (0x1ab6a8 ^ MultiTapEditor.keyOf(Strings.keyTwoLength())), (0x1acfa9 ^ mask));
        table = MultiTapEditor.encodedTableValues();
        mask = MultiTapEditor.keyOf(TextDecoder.keyThreeMask());
        String keyThree = MultiTapEditor.decodeViaTimeSource(table, (0x1ac665 ^ MultiTapEditor.keyOf(StringTable.keyThreeStart())), (0x1abdd5 ^ MultiTapEditor.keyOf(ViewPort.keyThreeLength())), (0x1acc41 ^ mask));
        table = MultiTapEditor.encodedTableValues();
        mask = MultiTapEditor.keyOf(CellTable.keyFourMask());
        String keyFour = MultiTapEditor.decodeViaConfigLookup(table, (0x1abace ^ MultiTapEditor.keyOf(GameStateHelper.keyFourStart())), (0x1aaae2 ^ MultiTapEditor.keyOf(Strings.keyFourLength())), (0x1acbcc ^ mask));
        table = MultiTapEditor.encodedTableValues();
        mask = MultiTapEditor.keyOf(BoardLayout.keyFiveMask());
        String keyFive = MultiTapEditor.decodeViaAlertHelper(table, (0x1ab2df ^ MultiTapEditor.keyOf(PaintKit.keyFiveStart())), (0x1ab71a ^ MultiTapEditor.keyOf(GraphicsUtil.keyFiveLength())), (0x1ac196 ^ mask));
        table = MultiTapEditor.encodedTableValues();
        mask = MultiTapEditor.keyOf(ResourceLookup.keyOneStart());
        String keySix = MultiTapEditor.decodeViaBootstrap(table, (0x1ac969 ^ MultiTapEditor.keyOf(Timing.keySixStart())), (0x1ab714 ^ MultiTapEditor.keyOf(GameStateHelper.keySixLength())), (0x1aacc9 ^ mask));
        table = MultiTapEditor.encodedTableValues();
        mask = MultiTapEditor.keyOf(FieldAccessors.keySevenMask());
        String keySeven = MultiTapEditor.decodeViaTextDecoder(table, (0x1aa86b ^ MultiTapEditor.keyOf(ConfigValues.keySevenStart())), (0x1ab9cc ^ MultiTapEditor.keyOf(TimeSource.keySevenLength())), (0xdaea ^ mask));
        table = MultiTapEditor.encodedTableValues();
        mask = MultiTapEditor.keyOf(BoardLayout.keyEightMask());
        String keyEight = MultiTapEditor.decodeViaTouchInput(table, (0x1ac59c ^ MultiTapEditor.keyOf(ResourceLookup.keyEightStart())), (0x1ac60e ^ MultiTapEditor.keyOf(PaintKit.keyEightLength())), (0xde1d ^ mask));
        table = MultiTapEditor.encodedTableValues();
        mask = MultiTapEditor.keyOf(FieldAccessors.keyNineMask());
        String keyNine = MultiTapEditor.decodeViaAlertHelper(table, (0x1ab6ef ^ MultiTapEditor.keyOf(ChainHelper.keyNineStart())), (0x1aab70 ^ MultiTapEditor.keyOf(Timing.keyNineLength())), (0x1aa743 ^ mask));
        table = MultiTapEditor.encodedTableValues();
        mask = MultiTapEditor.keyOf(FieldAccessors.keyStarMask());
        String keyStar = MultiTapEditor.decodeViaGuardedAccessors(table, (0x1ac1f0 ^ MultiTapEditor.keyOf(KeyTable.keyStarStart())), (0x1ab246 ^ MultiTapEditor.keyOf(TimeSource.keyStarLength())), (0x1ab2c6 ^ mask));
        table = MultiTapEditor.encodedTableValues();
        mask = MultiTapEditor.keyOf(TouchInput.keyPoundMask());
        // Entry 11 of keyChars is decoded inline; handleKey reaches it through '#', which it maps
        // to 59.
        keyChars = new String[]{keyZero, keyOne, keyTwo, keyThree, keyFour, keyFive, keySix, keySeven, keyEight, keyNine, keyStar,
                MultiTapEditor.decodeViaTextKit(table, (0x1aaa70 ^ MultiTapEditor.keyOf(Strings.keyFourLength())), (0x1ac166 ^ MultiTapEditor.keyOf(KeyTable.keyStarStart())), (0x1acf3a ^ mask))};
        table = MultiTapEditor.encodedTableValues();
        mask = MultiTapEditor.keyOf(ViewPort.altZeroMask());
        String altZero = MultiTapEditor.decodeViaCellTable(table, (0x1aafbd ^ MultiTapEditor.keyOf(ViewPort.altZeroStart())), (0x1aae86 ^ MultiTapEditor.keyOf(GuardedAccessors2.altZeroLength())), (0x1aa4a4 ^ mask));
        table = MultiTapEditor.encodedTableValues();
        mask = MultiTapEditor.keyOf(Board.altOneMask());
        String altOne = MultiTapEditor.decodeViaGuardedAccessors(table, (0x1ab6d3 ^ MultiTapEditor.keyOf(BoardLayout.altOneStart())), (0xdc23 ^ MultiTapEditor.keyOf(TextDecoder.altOneLength())), (0x1ac05e ^ mask));
        table = MultiTapEditor.encodedTableValues();
        mask = MultiTapEditor.keyOf(ViewPort.altTwoMask());
        String altTwo = MultiTapEditor.decodeViaResourceLookup(table, (0xdc9e ^ MultiTapEditor.keyOf(Board.altTwoStart())), (0xdcbd ^ MultiTapEditor.keyOf(GuardedAccessors.altTwoLength())), (0x1abadb ^ mask));
        table = MultiTapEditor.encodedTableValues();
        mask = MultiTapEditor.keyOf(TimeSource.altThreeMask());
        String altThree = MultiTapEditor.decodeViaStrings(table, (0x1abaf7 ^ MultiTapEditor.keyOf(GuardedAccessors.altThreeStart())), (0x1abe07 ^ MultiTapEditor.keyOf(ConfigValues.altThreeLength())), (0x1abbf5 ^ mask));
        table = MultiTapEditor.encodedTableValues();
        mask = MultiTapEditor.keyOf(TextDecoder.keyOneMask());
        String altFour = MultiTapEditor.decodeViaTouchInput(table, (0x1ab3a7 ^ MultiTapEditor.keyOf(ConfigLookup.altFourStart())), (0x1aa7bf ^ MultiTapEditor.keyOf(KeyTable.altFourLength())), (0x1ab6f9 ^ mask));
        table = MultiTapEditor.encodedTableValues();
        mask = MultiTapEditor.keyOf(StringTable.altFiveMask());
        String altFive = MultiTapEditor.decodeViaChainHelper(table, (0x1ac5ed ^ MultiTapEditor.keyOf(ConfigValues.altFiveStart())), (0x1ac94c ^ MultiTapEditor.keyOf(GraphicsUtil.altFiveLength())), (0x1abff7 ^ mask));
        table = MultiTapEditor.encodedTableValues();
        mask = MultiTapEditor.keyOf(FieldAccessors.altSixMask());
        String altSix = MultiTapEditor.decodeViaResourceLookup(table, (0x1ac1c3 ^ MultiTapEditor.keyOf(Strings.altSixStart())), (0x1aab24 ^ MultiTapEditor.keyOf(GuardedAccessors.altSixLength())), (0x1aa598 ^ mask));
        table = MultiTapEditor.encodedTableValues();
        mask = MultiTapEditor.keyOf(ViewPort.altSevenMask());
        String altSeven = MultiTapEditor.decodeViaConfigLookup(table, (0x1aaf8d ^ MultiTapEditor.keyOf(TouchInput.altSevenStart())), (0x1aab44 ^ MultiTapEditor.keyOf(BoardLayout.altSevenLength())), (0x1ac5b9 ^ mask));
        table = MultiTapEditor.encodedTableValues();
        mask = MultiTapEditor.keyOf(TimeSource.altEightMask());
        String altEight = MultiTapEditor.decodeViaTimeSource(table, (0xdc68 ^ MultiTapEditor.keyOf(GuardedAccessors2.altEightStart())), (0x1aa6fb ^ MultiTapEditor.keyOf(Board.altEightLength())), (0x1acee0 ^ mask));
        table = MultiTapEditor.encodedTableValues();
        mask = MultiTapEditor.keyOf(GuardedAccessors.altNineMask());
        String altNine = MultiTapEditor.decodeViaBoardLayout(table, (0x1abd32 ^ MultiTapEditor.keyOf(Strings.altNineStart())), (0xdc24 ^ MultiTapEditor.keyOf(Board.altNineLength())), (0x1ac095 ^ mask));
        table = MultiTapEditor.encodedTableValues();
        mask = MultiTapEditor.keyOf(Bootstrap.altStarMask());
        String altStar = MultiTapEditor.decodeViaBootstrap(table, (0x1aabf9 ^ MultiTapEditor.keyOf(StringTable.altStarStart())), (0x1ac606 ^ MultiTapEditor.keyOf(GuardedAccessors.altStarLength())), (0x1ac0bb ^ mask));
        table = MultiTapEditor.encodedTableValues();
        mask = MultiTapEditor.keyOf(StringTable.altPoundMask());
        altKeyChars = new String[]{altZero, altOne, altTwo, altThree, altFour, altFive, altSix, altSeven, altEight, altNine, altStar,
                MultiTapEditor.decodeViaChainHelper(table, (0x1abe3c ^ MultiTapEditor.keyOf(GuardedAccessors2.altPoundStart())), (0x1aab5d ^ MultiTapEditor.keyOf(BoardLayout.altPoundLength())), (0x1ac03c ^ mask))};
        // Set after both tables, so cycleKeyValue stays 0 until they are in place.
        cycleKey = 11;
    }

    /**
     * Returns the statics to their unloaded state; cinitclone must run again before keys are
     * handled.
     */
    public static void clears() {
        modeIndex = 0;
        cycleLengths = null;
        counter = 0;
        keyChars = null;
        altKeyChars = null;
        modified = false;
        cycleKey = 0;
    }

    /**
     * Sets the shared cursor height from the default font, creates the Sprite with 1000, the same
     * value onEvent answers, and sets modified when Bootstrap.check on a decoded string returns 1.
     */
    public MultiTapEditor() {
        counter = Board.heightOf(TextKit.defaultFont()) + 1;
        this.timer = new Sprite(GraphicsUtil.currentDisplay(), this, 1000, null);
        short[] table = MultiTapEditor.encodedTableValues();
        int mask = MultiTapEditor.keyOf(GameStateHelper.checkMask());
        if (Bootstrap.check(MultiTapEditor.decodeViaAlertHelper(table, (0x1abae4 ^ MultiTapEditor.keyOf(ChainHelper.checkStart())), (0x1ab2f8 ^ MultiTapEditor.keyOf(Board.checkLength())), (0x1aa5c5 ^ mask))) == 1) {
            modified = true;
        }
    }

    /**
     * Opens a TextBox titled by Board.titleOf, holding the current text and limited to maxLength,
     * with an OK command (lcdui type 4) and a command with a decoded label of lcdui type 3,
     * CANCEL; an InputCommandListener built from this editor and the box receives both.
     */
    public final void showEditor() {
        TextBox box = new TextBox(Board.titleOf(this), Board.emptyString(), MultiTapEditor.maxLengthOf(this), 0);
        MultiTapEditor.addCommandTo(box, new Command(GuardedAccessors2.okLabel(), 4, 0));
        short[] table = MultiTapEditor.encodedTableValues();
        int mask = MultiTapEditor.keyOf(BoardLayout.keyEightMask());
        MultiTapEditor.addCommandTo(box, new Command(MultiTapEditor.decodeViaAlertHelper(table, (0xdcbb ^ MultiTapEditor.keyOf(Timing.cancelStart())), (0x1ac580 ^ MultiTapEditor.keyOf(ConfigValues.cancelLength())), (0xd854 ^ mask)), 3, 0));
        MultiTapEditor.setCommandListenerOn(box, new InputCommandListener(this, box));
        try {
            // Mode 2 asks for constraint 65536, mode 1 for 2 and every other mode for 0; if
            // setting them throws, the exception is logged and the text, size and display steps
            // still run.
            if (MultiTapEditor.inputModeOf(this) == 2) {
                MultiTapEditor.setConstraintsOn(box, 65536);
            } else if (MultiTapEditor.inputModeOf(this) == 1) {
                MultiTapEditor.setConstraintsOn(box, 2);
            } else {
                MultiTapEditor.setConstraintsOn(box, 0);
            }
        }
        catch (Exception e1) {
            StringTable.logError(e1);
        }
        MultiTapEditor.setTextOn(box, MultiTapEditor.textOf(this));
        MultiTapEditor.setMaxSizeOn(box, MultiTapEditor.maxLengthOf(this));
        MultiTapEditor.setDisplayCurrent(StringTable.displayOf(ConfigValues.midlet()), box);
    }

    /**
     * Only event 1000, the value given to the Sprite in the constructor, does anything; the object
     * argument is ignored.
     */
    @Override
    public final void onEvent(int n, Object object) {
        switch (n) {
            case 1000: {
                GraphicsUtil.openEditor(this);
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * Clips to the whole screen to draw the field box and its text, then narrows the clip to the
     * box interior, inset 3 pixels left and 1 top and 4 smaller each way, so the cursor bar cannot
     * spill out. Text starts 4 pixels in plus scrollOffset and is centred vertically on the font
     * height.
     */
    public final void paint(ScaledGraphics s) {
        PaintKit.setClip(s, 0, 0, TouchInput.screenWidth(), Timing.screenHeight());
        boolean active = TimeSource.hasFocus(this);
        if (MultiTapEditor.inputModeOf(this) == 2) {
            // Same choice of string as updateScroll, so drawing and scrolling measure the same
            // widths.
            this.displayText = MultiTapEditor.predictedWordOf(this);
        } else {
            this.displayText = MultiTapEditor.textOf(this);
        }
        if (AlertHelper.areEqual(MultiTapEditor.displayTextOf(this), Board.emptyString())) {
            this.displayText = CellTable.hintOf(this);
        }
        int x = GameStateHelper.xOf(this);
        int y = ChainHelper.yOf(this);
        int width = ChainHelper.widthOf(this);
        int height = PaintKit.heightOf(this);
        int scroll = MultiTapEditor.scrollOffsetOf(this);
        int textX = GameStateHelper.xOf(this);
        int textY = ChainHelper.yOf(this);
        GraphicsUtil.drawField(s, active, x, y, width, height, textX + (scroll + 4), (PaintKit.heightOf(this) - Board.heightOf(TextKit.defaultFont())) / 2 + textY, MultiTapEditor.displayTextOf(this));
        PaintKit.setClip(s, GameStateHelper.xOf(this) + 3, ChainHelper.yOf(this) + 1, ChainHelper.widthOf(this) - 4, PaintKit.heightOf(this) - 4);
        AlertHelper.setColor(s, 0);
        // blinking cursor, kept visible for a while after moving it
        if (TimeSource.hasFocus(this) && MultiTapEditor.pendingTimerOf(this) == 0 && (MultiTapEditor.idleTicksOf(this) > 0 || MultiTapEditor.tickCountOf(this) / 5 % 2 == 0)) {
            // Grey 0xAAAAAA bar, one pixel wide and counter pixels tall. It blinks 5 ticks on and
            // 5 off via tickCount / 5 % 2. Its x is scroll + 5 + field x + width of the first
            // cursor characters - 1: field x 20, scroll -10 and prefix width 30 give 44.
            AlertHelper.setColor(s, 11184810);
            ConfigLookup.fillRect(s, MultiTapEditor.scrollOffsetOf(this) + 5 + GameStateHelper.xOf(this) + TextKit.stringWidth(TextKit.defaultFont(), ConfigValues.substring(MultiTapEditor.displayTextOf(this), 0, MultiTapEditor.cursorOf(this))) - 1, ChainHelper.yOf(this) + (PaintKit.heightOf(this) - MultiTapEditor.counterValue()) / 2 + 1, 1, MultiTapEditor.counterValue());
        }
    }

    /**
     * Ignores null. pendingTimer is zeroed before rebuildBuffer so its unmasking step, which reads
     * the old cursor, does not run. The new text is not open for cycling, and the cursor goes
     * after its last character.
     */
    public final void setText(String string) {
        if (string != null) {
            this.pendingKey = -1984;
            this.pendingTimer = 0;
            this.cycleIndex = 0;
            this.text = string;
            this.displayText = string;
            MultiTapEditor.rebuildBufferOf(this);
            this.cursor = FieldAccessors.lengthOf(string);
            MultiTapEditor.updateScrollOf(this);
        }
    }

    /**
     * Routes one key code. 8, -8 and 204 open the editor. Under the StringTable lock, printable
     * codes are inserted as typed. The cycle key changes case mode. Digit keys, '*' and '#' do
     * multi-tap or direct typing by input mode. 14 and 15 move the cursor and 19 opens the editor.
     * It returns false for the cycle key, locked inserts, the '-' swap, successful cursor moves
     * and 19, and true for every other path, including a full text.
     */
    public final boolean handleKey(int key) {
        boolean handled;
        if (key != 8 && key != -8 && key != 204) {
            // The range 65..122 spans 'A' through 'z'; such a code records modified and saves a
            // decoded flag with value 1.
            if (key >= 65 && key <= 122 && !StringTable.isLocked()) {
                modified = true;
                short[] table = MultiTapEditor.encodedTableValues();
                int mask = MultiTapEditor.keyOf(GraphicsUtil.keyboardMask());
                FieldAccessors.saveFlag(MultiTapEditor.decodeViaPaintKit(table, (0x1ab399 ^ MultiTapEditor.keyOf(TextDecoder.keyboardStart())), (0x1ab322 ^ MultiTapEditor.keyOf(ViewPort.keyboardLength())), (0x1ab608 ^ mask)), 1);
            }
            if (StringTable.isLocked()) {
                // While locked, a second '-' right after another '-' puts '_' in place of the
                // character before the cursor and keeps the text after it. The cursor is not
                // moved.
                if (key == 45) {
                    // The swap needs the previous key to have been '-' and pendingTimer below
                    // cycleLengths[modeIndex]; locked inserts never set pendingTimer, so unless a
                    // multi-tap timer is still running it is 0 and passes.
                    if (key == MultiTapEditor.pendingKeyOf(this) && MultiTapEditor.pendingTimerOf(this) < MultiTapEditor.cycleLengthsValue()[MultiTapEditor.modeIndexValue()]) {
                        this.text = BoardLayout.asString(GuardedAccessors.append(GuardedAccessors2.append(new StringBuffer(TextKit.valueOf(ConfigValues.substring(MultiTapEditor.textOf(this), 0, MultiTapEditor.cursorOf(this) - 1))), '_'), ConfigValues.substring(MultiTapEditor.textOf(this), MultiTapEditor.cursorOf(this), FieldAccessors.lengthOf(MultiTapEditor.textOf(this)))));
                        this.displayText = MultiTapEditor.textOf(this);
                        MultiTapEditor.rebuildBufferOf(this);
                        MultiTapEditor.updateScrollOf(this);
                        this.pendingKey = -1984;
                        // Returning here skips the insert below, so a '-' pair leaves a single '_'
                        // where the first '-' was.
                        return false;
                    }
                    // A lone '-' arms the swap and still reaches the insert below.
                    this.pendingKey = 45;
                } else {
                    this.pendingKey = -1984;
                }
                // Codes below 32 skip the insert and go on to the normal handling, so the cycle
                // key and the cursor keys still work while locked.
                if (key >= 32) {
                    MultiTapEditor.insertCharOn(this, key);
                    return false;
                }
            }
            if (key == MultiTapEditor.cycleKeyValue()) {
                // cycles the letter case mode: 0..3
                this.multiTapIndex = MultiTapEditor.multiTapIndexOf(this) + 1;
                if (MultiTapEditor.multiTapIndexOf(this) > 3) {
                    this.multiTapIndex = 0;
                }
                // A one-tick timer with the cycle key as pendingKey lets tick keep case mode 1
                // when it expires; for any other pending key tick drops mode 1 back to 0.
                this.pendingTimer = 1;
                this.pendingKey = key;
                handled = false;
            } else {
                // '*' and '#' become 58 and 59 so that key - 48 indexes entries 10 and 11 of the
                // key tables.
                if (key == 42) {
                    key = 58;
                }
                if (key == 35) {
                    key = 59;
                }
                if (key >= 48 && key <= 59) {
                    // Mode 1 inserts the key code itself, so '*' and '#' arrive as ':' and ';';
                    // modes above 3 insert nothing for these keys and return true.
                    if (MultiTapEditor.inputModeOf(this) != 0 && MultiTapEditor.inputModeOf(this) != 2 && MultiTapEditor.inputModeOf(this) != 3) {
                        if (MultiTapEditor.inputModeOf(this) == 1) {
                            MultiTapEditor.insertCharOn(this, key);
                            // The one-tick timer hides the cursor until the next tick; pendingKey
                            // is left as it was.
                            this.pendingTimer = 1;
                        }
                    } else {
                        String[] keyMap;
                        // Mode 0 takes keyChars; modes 2 and 3 take altKeyChars.
                        if (MultiTapEditor.inputModeOf(this) != 2 && MultiTapEditor.inputModeOf(this) != 3) {
                            keyMap = MultiTapEditor.keyCharsValue();
                        } else {
                            keyMap = MultiTapEditor.altKeyCharsValue();
                        }
                        if (key == MultiTapEditor.pendingKeyOf(this)) {
                            // same key pressed again: replace the last character with the next one
                            this.cycleIndex = (MultiTapEditor.cycleIndexOf(this) + 1) % FieldAccessors.lengthOf(keyMap[key - 48]);
                            char baseChar = GuardedAccessors.charAt(keyMap[key - 48], MultiTapEditor.cycleIndexOf(this));
                            char charToInsert;
                            // Case modes 1 and 2 both give upper case here; they differ only in
                            // when mode 1 drops back to 0. Mode 3 ignores cycleIndex and always
                            // gives the string's last character.
                            if (MultiTapEditor.multiTapIndexOf(this) == 0) {
                                charToInsert = CellTable.toLowerCase(baseChar);
                            } else if (MultiTapEditor.multiTapIndexOf(this) == 1) {
                                charToInsert = BoardLayout.toUpperCase(baseChar);
                            } else if (MultiTapEditor.multiTapIndexOf(this) == 2) {
                                charToInsert = BoardLayout.toUpperCase(baseChar);
                            } else {
                                charToInsert = GuardedAccessors.charAt(keyMap[key - 48], FieldAccessors.lengthOf(keyMap[key - 48]) - 1);
                            }
                            // Keeps the text before the character left of the cursor, puts the new
                            // character in its place and reattaches the tail, so length and cursor
                            // are unchanged. It needs cursor of at least 1, which the earlier
                            // press of the same key provided by inserting.
                            String replaced = BoardLayout.asString(GuardedAccessors2.append(new StringBuffer(TextKit.valueOf(ConfigValues.substring(MultiTapEditor.textOf(this), 0, MultiTapEditor.cursorOf(this) - 1))), charToInsert));
                            String updated = replaced;
                            if (MultiTapEditor.cursorOf(this) < FieldAccessors.lengthOf(MultiTapEditor.textOf(this))) {
                                updated = BoardLayout.asString(GuardedAccessors.append(new StringBuffer(TextKit.valueOf(replaced)), ConfigValues.substring(MultiTapEditor.textOf(this), MultiTapEditor.cursorOf(this), FieldAccessors.lengthOf(MultiTapEditor.textOf(this)))));
                            }
                            this.text = updated;
                            // Each repeat restarts the full delay, 11 ticks with modeIndex 2.
                            this.pendingTimer = MultiTapEditor.cycleLengthsValue()[MultiTapEditor.modeIndexValue()];
                            MultiTapEditor.rebuildBufferOf(this);
                        } else if (FieldAccessors.lengthOf(MultiTapEditor.textOf(this)) < MultiTapEditor.maxLengthOf(this)) {
                            // A new key while another key is still pending ends a one-character
                            // shift, so mode 1 falls back to lower case before this character.
                            // When nothing is pending, as right after the cycle key's timer
                            // expired, the shift applies to this character.
                            if (MultiTapEditor.multiTapIndexOf(this) == 1 && MultiTapEditor.pendingKeyOf(this) != -1984) {
                                this.multiTapIndex = 0;
                            }
                            this.cycleIndex = 0;
                            char baseChar = GuardedAccessors.charAt(keyMap[key - 48], MultiTapEditor.cycleIndexOf(this));
                            char charToInsert;
                            if (MultiTapEditor.multiTapIndexOf(this) == 0) {
                                charToInsert = CellTable.toLowerCase(baseChar);
                            } else if (MultiTapEditor.multiTapIndexOf(this) == 1) {
                                charToInsert = BoardLayout.toUpperCase(baseChar);
                            } else if (MultiTapEditor.multiTapIndexOf(this) == 2) {
                                charToInsert = BoardLayout.toUpperCase(baseChar);
                            } else {
                                charToInsert = GuardedAccessors.charAt(keyMap[key - 48], FieldAccessors.lengthOf(keyMap[key - 48]) - 1);
                            }
                            // Splices the character in at the cursor; the cursor then moves past
                            // it.
                            String inserted = BoardLayout.asString(GuardedAccessors2.append(new StringBuffer(TextKit.valueOf(ConfigValues.substring(MultiTapEditor.textOf(this), 0, MultiTapEditor.cursorOf(this)))), charToInsert));
                            String updated = inserted;
                            if (MultiTapEditor.cursorOf(this) < FieldAccessors.lengthOf(MultiTapEditor.textOf(this))) {
                                updated = BoardLayout.asString(GuardedAccessors.append(new StringBuffer(TextKit.valueOf(inserted)), ConfigValues.substring(MultiTapEditor.textOf(this), MultiTapEditor.cursorOf(this), FieldAccessors.lengthOf(MultiTapEditor.textOf(this)))));
                            }
                            this.text = updated;
                            this.pendingTimer = MultiTapEditor.cycleLengthsValue()[MultiTapEditor.modeIndexValue()];
                            this.cursor = MultiTapEditor.cursorOf(this) + 1;
                            MultiTapEditor.rebuildBufferOf(this);
                            MultiTapEditor.updateScrollOf(this);
                        } else {
                            // At the length limit the key is dropped and pendingKey cleared, so a
                            // repeat also starts fresh rather than cycling.
                            this.pendingKey = -1984;
                            return true;
                        }
                        // Set on both the cycle and insert paths, so the next press of the same
                        // key before tick clears it cycles again.
                        this.pendingKey = key;
                    }
                } else {
                    // Any other key ends multi-tap, so the next digit press starts a new
                    // character.
                    this.cycleIndex = 0;
                    this.pendingKey = -1984;
                    // 14 moves the cursor left and 15 right, each restarting the 10-tick steady
                    // cursor; at either end of the text nothing moves and true is returned.
                    if (key == 14) {
                        if (MultiTapEditor.cursorOf(this) > 0) {
                            this.cursor = MultiTapEditor.cursorOf(this) - 1;
                            MultiTapEditor.updateScrollOf(this);
                            this.idleTicks = 10;
                            return false;
                        }
                    } else if (key == 15) {
                        if (MultiTapEditor.cursorOf(this) < FieldAccessors.lengthOf(MultiTapEditor.textOf(this))) {
                            this.cursor = MultiTapEditor.cursorOf(this) + 1;
                            MultiTapEditor.updateScrollOf(this);
                            this.idleTicks = 10;
                            return false;
                        }
                    } else {
                        if (key == 19) {
                            GraphicsUtil.openEditor(this);
                            return false;
                        }
                        // Unhandled codes are remembered; because pendingKey is then not -1984, a
                        // one-character shift in mode 1 ends at the next digit.
                        this.pendingKey = key;
                    }
                }
                handled = true;
            }
        } else {
            GraphicsUtil.openEditor(this);
            handled = true;
        }
        return handled;
    }

    /**
     * Deletes the character before the cursor and steps back; nothing happens at position 0 or on
     * empty text. pendingKey is cleared so the next press of the same key inserts rather than
     * cycling the character now left of the cursor. Scroll is updated before the mask is rebuilt,
     * so in mode 2 updateScroll measures predictedWord from before the deletion.
     */
    public final void backspace() {
        if (MultiTapEditor.cursorOf(this) > 0 && FieldAccessors.lengthOf(MultiTapEditor.textOf(this)) > 0) {
            this.text = BoardLayout.asString(GuardedAccessors.append(new StringBuffer(TextKit.valueOf(ConfigValues.substring(MultiTapEditor.textOf(this), 0, MultiTapEditor.cursorOf(this) - 1))), ConfigValues.substring(MultiTapEditor.textOf(this), MultiTapEditor.cursorOf(this), FieldAccessors.lengthOf(MultiTapEditor.textOf(this)))));
            this.cursor = MultiTapEditor.cursorOf(this) - 1;
            this.pendingKey = -1984;
            MultiTapEditor.updateScrollOf(this);
            MultiTapEditor.rebuildBufferOf(this);
        }
    }

    /**
     * Not checked against the current text; a smaller value leaves longer text as it is and only
     * blocks further inserts.
     */
    public final void setMaxLength(int n) {
        this.maxLength = n;
    }

    /**
     * Repeats paint's text and cursor drawing without the clipping steps, drawing the text through
     * TextKit.drawText, which takes no field height.
     */
    public final void paintCursor(ScaledGraphics s) {
        boolean active = TimeSource.hasFocus(this);
        if (MultiTapEditor.inputModeOf(this) == 2) {
            this.displayText = MultiTapEditor.predictedWordOf(this);
        } else {
            this.displayText = MultiTapEditor.textOf(this);
        }
        if (AlertHelper.areEqual(MultiTapEditor.displayTextOf(this), Board.emptyString())) {
            this.displayText = CellTable.hintOf(this);
        }
        int x = GameStateHelper.xOf(this);
        int y = ChainHelper.yOf(this);
        int width = ChainHelper.widthOf(this);
        int scroll = MultiTapEditor.scrollOffsetOf(this);
        int textX = GameStateHelper.xOf(this);
        int textY = ChainHelper.yOf(this);
        TextKit.drawText(s, active, x, y, width, textX + (scroll + 4), (PaintKit.heightOf(this) - Board.heightOf(TextKit.defaultFont())) / 2 + textY, MultiTapEditor.displayTextOf(this));
        AlertHelper.setColor(s, 0);
        if (TimeSource.hasFocus(this) && MultiTapEditor.pendingTimerOf(this) == 0 && (MultiTapEditor.idleTicksOf(this) > 0 || MultiTapEditor.tickCountOf(this) / 5 % 2 == 0)) {
            AlertHelper.setColor(s, 11184810);
            ConfigLookup.fillRect(s, MultiTapEditor.scrollOffsetOf(this) + 5 + GameStateHelper.xOf(this) + TextKit.stringWidth(TextKit.defaultFont(), ConfigValues.substring(MultiTapEditor.displayTextOf(this), 0, MultiTapEditor.cursorOf(this))) - 1, ChainHelper.yOf(this) + (PaintKit.heightOf(this) - MultiTapEditor.counterValue()) / 2 + 1, 1, MultiTapEditor.counterValue());
        }
    }

    /**
     * Advances editor time one step: counts pendingTimer down and commits the open multi-tap
     * character when it reaches 0, counts idleTicks down, and moves focus when the touch input
     * reports a press.
     */
    public final void tick() {
        this.tickCount = MultiTapEditor.tickCountOf(this) + 1;
        if (MultiTapEditor.pendingTimerOf(this) > 0) {
            this.pendingTimer = MultiTapEditor.pendingTimerOf(this) - 1;
            // Commit drops the cycling state and ends a one-character shift unless the timer came
            // from the cycle key. It then rebuilds the mask, so in mode 2 the last typed character
            // becomes masked.
            if (MultiTapEditor.pendingTimerOf(this) == 0) {
                this.cycleIndex = 0;
                if (MultiTapEditor.multiTapIndexOf(this) == 1 && MultiTapEditor.pendingKeyOf(this) != MultiTapEditor.cycleKeyValue()) {
                    this.multiTapIndex = 0;
                }
                this.pendingKey = -1984;
                MultiTapEditor.rebuildBufferOf(this);
            }
        }
        if (MultiTapEditor.idleTicksOf(this) > 0) {
            this.idleTicks = MultiTapEditor.idleTicksOf(this) - 1;
        }

        // A press inside the field's box requests focus through ViewPort; a press outside clears
        // focused. On the menu screen the box is tested with y shifted up by the offset of the
        // menu's touch state.
        if (TouchInput.isPressed()) {
            if (TextDecoder.currentScreen() == Board.menuInstance()) {
                // Reached only when the current screen and the menu instance are both null; a Menu
                // is then assigned to Menu.instance before the offset is looked up.
                if (Board.menuInstance() == null) {
                    Menu.instance = new Menu();
                }
                int offset = Timing.offsetOf(TouchInput.stateOf(Board.menuInstance()));
                if (!TouchInput.isInside(GameStateHelper.xOf(this), ChainHelper.yOf(this) - offset, ChainHelper.widthOf(this), PaintKit.heightOf(this))) {
                    this.focused = false;
                } else {
                    ViewPort.requestFocus(this);
                }
            } else if (TouchInput.isInside(GameStateHelper.xOf(this), ChainHelper.yOf(this), ChainHelper.widthOf(this), PaintKit.heightOf(this))) {
                ViewPort.requestFocus(this);
            } else {
                this.focused = false;
            }
        }
    }

    /**
     * Rebuilds neither predictedWord nor the scroll; those follow the next change to the text.
     */
    public final void setInputMode(int n) {
        this.inputMode = n;
    }

    /**
     * Includes a multi-tap character that is still open for cycling.
     */
    public final String getText() {
        return MultiTapEditor.textOf(this);
    }

    /**
     * Inserts a raw character at the cursor. Modes 2 and 3 accept only ASCII letters and digits,
     * and no mode inserts once text reaches maxLength. Example: text "ac", cursor 1 and key 'b'
     * give "a" + 'b', then + "c" = "abc", with cursor 2.
     */
    private void insertCharacter(int key) {
        if ((MultiTapEditor.inputModeOf(this) != 2 && MultiTapEditor.inputModeOf(this) != 3 || key >= 48 && key <= 57 || key >= 65 && key <= 90
                || key >= 97 && key <= 122) && FieldAccessors.lengthOf(MultiTapEditor.textOf(this)) < MultiTapEditor.maxLengthOf(this)) {
            String inserted = BoardLayout.asString(GuardedAccessors2.append(new StringBuffer(TextKit.valueOf(ConfigValues.substring(MultiTapEditor.textOf(this), 0, MultiTapEditor.cursorOf(this)))), (char) key));
            String updated = inserted;
            if (MultiTapEditor.cursorOf(this) < FieldAccessors.lengthOf(MultiTapEditor.textOf(this))) {
                updated = BoardLayout.asString(GuardedAccessors.append(new StringBuffer(TextKit.valueOf(inserted)), ConfigValues.substring(MultiTapEditor.textOf(this), MultiTapEditor.cursorOf(this), FieldAccessors.lengthOf(MultiTapEditor.textOf(this)))));
            }
            this.text = updated;
            this.cursor = MultiTapEditor.cursorOf(this) + 1;
            MultiTapEditor.rebuildBufferOf(this);
            MultiTapEditor.updateScrollOf(this);
        }
    }

    /**
     * Recomputes scrollOffset so the cursor stays inside the field, using default-font pixel
     * widths of displayText, which is chosen again here. If the text is scrolled and its end sits
     * more than 17 pixels short of the right edge, the end is pulled to width - 10.
     */
    private void updateScroll() {
        if (MultiTapEditor.inputModeOf(this) == 2) {
            this.displayText = MultiTapEditor.predictedWordOf(this);
        } else {
            this.displayText = MultiTapEditor.textOf(this);
        }
        if (MultiTapEditor.scrollOffsetOf(this) < 0 && TextKit.stringWidth(TextKit.defaultFont(), MultiTapEditor.displayTextOf(this))
                + MultiTapEditor.scrollOffsetOf(this) < ChainHelper.widthOf(this) - 4 - 13) {
            this.scrollOffset = ChainHelper.widthOf(this) - 10
                    - TextKit.stringWidth(TextKit.defaultFont(), MultiTapEditor.displayTextOf(this));
        }
        // A cursor at or left of the visible start jumps to 40 pixels in: prefix width 120 and
        // offset -130 give -10, so the offset becomes -120 + 40 = -80.
        if (MultiTapEditor.scrollOffsetOf(this) + TextKit.stringWidth(TextKit.defaultFont(),
                ConfigValues.substring(MultiTapEditor.displayTextOf(this), 0, MultiTapEditor.cursorOf(this))) <= 0) {
            this.scrollOffset = -TextKit.stringWidth(TextKit.defaultFont(),
                    ConfigValues.substring(MultiTapEditor.displayTextOf(this), 0, MultiTapEditor.cursorOf(this)));
            this.scrollOffset = MultiTapEditor.scrollOffsetOf(this) + 40;
        } else if (MultiTapEditor.scrollOffsetOf(this) + TextKit.stringWidth(TextKit.defaultFont(),
                ConfigValues.substring(MultiTapEditor.displayTextOf(this), 0, MultiTapEditor.cursorOf(this)))
                >= ChainHelper.widthOf(this) - 12) {
            // A cursor within 12 pixels of the right edge is pulled to width - 18: width 100,
            // prefix 95 and offset 0 give 95 >= 88, so offset = 100 - 10 - 95 - 8 = -13 and the
            // cursor lands at 82.
            this.scrollOffset = ChainHelper.widthOf(this) - 10 - TextKit.stringWidth(TextKit.defaultFont(),
                    ConfigValues.substring(MultiTapEditor.displayTextOf(this), 0, MultiTapEditor.cursorOf(this))) - 8;
        }
        // Never shifts right, so short texts stay left-aligned.
        if (MultiTapEditor.scrollOffsetOf(this) > 0) {
            this.scrollOffset = 0;
        }
    }

    /**
     * Only mode 2 builds anything; other modes leave predictedWord untouched.
     */
    private void rebuildBuffer() {
        if (MultiTapEditor.inputModeOf(this) == 2) {
            // masked text: one mask character per typed character
            this.predictedWord = Board.emptyString();
            int n = 0;
            // Starts from empty each time and appends the decoded mask string once for each
            // character of text.
            while (n < FieldAccessors.lengthOf(MultiTapEditor.textOf(this))) {
                StringBuffer buffer = new StringBuffer(TextKit.valueOf(MultiTapEditor.predictedWordOf(this)));
                short[] table = MultiTapEditor.encodedTableValues();
                int mask = MultiTapEditor.keyOf(PaintKit.maskCharMask());
                this.predictedWord = BoardLayout.asString(GuardedAccessors.append(buffer,
                        MultiTapEditor.decodeViaBootstrap(table, (0x1aae39 ^ MultiTapEditor.keyOf(TimeSource.maskCharStart())),
                        (0x1aa7df ^ MultiTapEditor.keyOf(TimeSource.maskCharLength())), (0x1ac4b5 ^ mask))));
                ++n;
            }
            // the character still being cycled stays readable
            if (MultiTapEditor.pendingTimerOf(this) > 0 && MultiTapEditor.cursorOf(this) > 0) {
                this.predictedWord = BoardLayout.asString(GuardedAccessors.append(GuardedAccessors2.append(new StringBuffer(TextKit.valueOf(ConfigValues.substring(MultiTapEditor.predictedWordOf(this),
                        0, MultiTapEditor.cursorOf(this) - 1))),
                        GuardedAccessors.charAt(MultiTapEditor.textOf(this), MultiTapEditor.cursorOf(this) - 1)),
                        ConfigValues.substring(MultiTapEditor.predictedWordOf(this), MultiTapEditor.cursorOf(this),
                        FieldAccessors.lengthOf(MultiTapEditor.predictedWordOf(this)))));
            }
        }
    }

    /**
     * Like the other static accessors below, reads the field only when another class's check value
     * has a given sign, here Bootstrap.checkValue() below 0, and otherwise returns null.
     */
    public static String textOf(Object object) {
        String value = null;
        if (Bootstrap.checkValue() < 0) {
            value = ((MultiTapEditor) object).text;
        }
        return value;
    }

    /**
     * Supplies the XOR operand for decode arguments: TextKit.hashOf of the value when
     * FieldAccessors.checkValue() is at least 0, otherwise 0, which leaves the constant unchanged.
     */
    public static int keyOf(Object object) {
        int value = 0;
        if (FieldAccessors.checkValue() >= 0) {
            value = TextKit.hashOf(object);
        }
        return value;
    }

    /**
     * Casts and adds only when GuardedAccessors.checkValue() is negative; otherwise the command is
     * not added and nothing reports it.
     */
    public static void addCommandTo(Object object, Object object2) {
        if (GuardedAccessors.checkValue() < 0) {
            ((Displayable) object).addCommand((Command) object2);
        }
    }

    public static int cursorOf(Object object) {
        int value = 0;
        if (TouchInput.checkValue() <= 0) {
            value = ((MultiTapEditor) object).cursor;
        }
        return value;
    }

    /**
     * Like every decode wrapper below, passes table, start, length and mask to one class's decode
     * and returns null when its check fails.
     */
    public static String decodeViaTimeSource(Object table, int start, int length, int mask) {
        String s = null;
        if (BoardLayout.checkValue() > 0) {
            s = TimeSource.decode((short[]) table, start, length, mask);
        }
        return s;
    }

    public static int pendingTimerOf(Object object) {
        int value = 0;
        if (Bootstrap.checkValue() <= 0) {
            value = ((MultiTapEditor) object).pendingTimer;
        }
        return value;
    }

    public static String decodeViaBootstrap(Object table, int start, int length, int mask) {
        String s = null;
        if (GameStateHelper.checkValue() > 0) {
            s = Bootstrap.decode((short[]) table, start, length, mask);
        }
        return s;
    }

    public static String displayTextOf(Object object) {
        String value = null;
        if (Strings.checkValue() <= 0) {
            value = ((MultiTapEditor) object).displayText;
        }
        return value;
    }

    public static String decodeViaTextKit(Object table, int start, int length, int mask) {
        String s = null;
        if (Timing.checkValue() > 0) {
            s = TextKit.decode((short[]) table, start, length, mask);
        }
        return s;
    }

    public static int scrollOffsetOf(Object object) {
        int value = 0;
        if (ConfigValues.checkValue() <= 0) {
            value = ((MultiTapEditor) object).scrollOffset;
        }
        return value;
    }

    /**
     * Returns the shared array itself when ChainHelper.checkValue() is negative, and null
     * otherwise.
     */
    public static short[] encodedTableValues() {
        short[] value = null;
        if (ChainHelper.checkValue() < 0) {
            value = encodedTable;
        }
        return value;
    }

    /**
     * A failed check gives 0, not the -1984 sentinel.
     */
    public static int pendingKeyOf(Object object) {
        int value = 0;
        if (KeyTable.checkValue() < 0) {
            value = ((MultiTapEditor) object).pendingKey;
        }
        return value;
    }

    /**
     * Instance methods are reached through wrappers like this one, which skip the call entirely
     * when their check fails.
     */
    public static void rebuildBufferOf(Object object) {
        if (StringTable.checkValue() <= 0) {
            ((MultiTapEditor) object).rebuildBuffer();
        }
    }

    public static int inputModeOf(Object object) {
        int value = 0;
        if (StringTable.checkValue() <= 0) {
            value = ((MultiTapEditor) object).inputMode;
        }
        return value;
    }

    public static void setCommandListenerOn(Object object, Object object2) {
        if (Bootstrap.checkValue() <= 0) {
            ((Displayable) object).setCommandListener((CommandListener) object2);
        }
    }

    public static String decodeViaKeyTable(Object table, int start, int length, int mask) {
        String s = null;
        if (TouchInput.checkValue() <= 0) {
            s = KeyTable.decode((short[]) table, start, length, mask);
        }
        return s;
    }

    public static String decodeViaConfigLookup(Object table, int start, int length, int mask) {
        String s = null;
        if (ConfigLookup.checkValue() <= 0) {
            s = ConfigLookup.decode((short[]) table, start, length, mask);
        }
        return s;
    }

    public static String decodeViaBoardLayout(Object table, int start, int length, int mask) {
        String s = null;
        if (Timing.checkValue() >= 0) {
            s = BoardLayout.decode((short[]) table, start, length, mask);
        }
        return s;
    }

    public static String decodeViaPaintKit(Object table, int start, int length, int mask) {
        String s = null;
        if (FieldAccessors.checkValue() > 0) {
            s = PaintKit.decode((short[]) table, start, length, mask);
        }
        return s;
    }

    /**
     * Null before cinitclone, after clears, or when the check fails.
     */
    public static String[] keyCharsValue() {
        String[] value = null;
        if (GraphicsUtil.checkValue() < 0) {
            value = keyChars;
        }
        return value;
    }

    public static String predictedWordOf(Object object) {
        String value = null;
        if (StringTable.checkValue() < 0) {
            value = ((MultiTapEditor) object).predictedWord;
        }
        return value;
    }

    public static void setDisplayCurrent(Object object, Object object2) {
        if (FieldAccessors.checkValue() > 0) {
            ((Display) object).setCurrent((Displayable) object2);
        }
    }

    /**
     * 0 on a failed check, at which length every insert is refused.
     */
    public static int maxLengthOf(Object object) {
        int value = 0;
        if (ConfigLookup.checkValue() <= 0) {
            value = ((MultiTapEditor) object).maxLength;
        }
        return value;
    }

    /**
     * Unlike most accessors here, reads the field only on a positive check value.
     */
    public static int tickCountOf(Object object) {
        int value = 0;
        if (ViewPort.checkValue() > 0) {
            value = ((MultiTapEditor) object).tickCount;
        }
        return value;
    }

    public static int cycleIndexOf(Object object) {
        int value = 0;
        if (ConfigValues.checkValue() <= 0) {
            value = ((MultiTapEditor) object).cycleIndex;
        }
        return value;
    }

    public static String decodeViaAlertHelper(Object table, int start, int length, int mask) {
        String s = null;
        if (BoardLayout.checkValue() >= 0) {
            s = AlertHelper.decode((short[]) table, start, length, mask);
        }
        return s;
    }

    /**
     * Returns what setMaxSize returns, or 0 when the call is skipped.
     */
    public static int setMaxSizeOn(Object object, int n) {
        int value = 0;
        if (PaintKit.checkValue() > 0) {
            value = ((TextBox) object).setMaxSize(n);
        }
        return value;
    }

    public static String decodeViaChainHelper(Object table, int start, int length, int mask) {
        String s = null;
        if (FieldAccessors.checkValue() >= 0) {
            s = ChainHelper.decode((short[]) table, start, length, mask);
        }
        return s;
    }

    public static int multiTapIndexOf(Object object) {
        int value = 0;
        if (Board.checkValue() <= 0) {
            value = ((MultiTapEditor) object).multiTapIndex;
        }
        return value;
    }

    public static String decodeViaStrings(Object table, int start, int length, int mask) {
        String s = null;
        if (StringTable.checkValue() < 0) {
            s = Strings.decode((short[]) table, start, length, mask);
        }
        return s;
    }

    public static String decodeViaTouchInput(Object table, int start, int length, int mask) {
        String s = null;
        if (StringTable.checkValue() <= 0) {
            s = TouchInput.decode((short[]) table, start, length, mask);
        }
        return s;
    }

    /**
     * Cursor bar height; 0 on a failed check, which draws a bar of no height.
     */
    public static int counterValue() {
        int value = 0;
        if (CellTable.checkValue() > 0) {
            value = counter;
        }
        return value;
    }

    public static String[] altKeyCharsValue() {
        String[] value = null;
        if (CellTable.checkValue() >= 0) {
            value = altKeyChars;
        }
        return value;
    }

    /**
     * Skipped unless TextDecoder.checkValue() is positive; when skipped, the locked and mode 1
     * inserts add nothing.
     */
    public static void insertCharOn(Object object, int key) {
        if (TextDecoder.checkValue() > 0) {
            ((MultiTapEditor) object).insertCharacter(key);
        }
    }

    public static void updateScrollOf(Object object) {
        if (GraphicsUtil.checkValue() <= 0) {
            ((MultiTapEditor) object).updateScroll();
        }
    }

    public static String decodeViaGuardedAccessors(Object table, int start, int length, int mask) {
        String s = null;
        if (Bootstrap.checkValue() <= 0) {
            s = GuardedAccessors.decode((short[]) table, start, length, mask);
        }
        return s;
    }

    /**
     * Null before cinitclone or on a failed check; handleKey indexes the result with
     * modeIndexValue.
     */
    public static int[] cycleLengthsValue() {
        int[] value = null;
        if (ConfigLookup.checkValue() < 0) {
            value = cycleLengths;
        }
        return value;
    }

    /**
     * 0 before cinitclone, after clears, or on a failed check.
     */
    public static int cycleKeyValue() {
        int value = 0;
        if (FieldAccessors.checkValue() >= 0) {
            value = cycleKey;
        }
        return value;
    }

    public static int idleTicksOf(Object object) {
        int value = 0;
        if (ConfigValues.checkValue() <= 0) {
            value = ((MultiTapEditor) object).idleTicks;
        }
        return value;
    }

    public static String decodeViaResourceLookup(Object table, int start, int length, int mask) {
        String s = null;
        if (ConfigValues.checkValue() < 0) {
            s = ResourceLookup.decode((short[]) table, start, length, mask);
        }
        return s;
    }

    public static String decodeViaCellTable(Object table, int start, int length, int mask) {
        String s = null;
        if (ChainHelper.checkValue() < 0) {
            s = CellTable.decode((short[]) table, start, length, mask);
        }
        return s;
    }

    public static void setTextOn(Object object, Object object2) {
        if (ConfigValues.checkValue() <= 0) {
            ((TextBox) object).setString((String) object2);
        }
    }

    /**
     * 0 on a failed check, which selects the 18-tick delay instead of 11.
     */
    public static int modeIndexValue() {
        int value = 0;
        if (Strings.checkValue() < 0) {
            value = modeIndex;
        }
        return value;
    }

    public static String decodeViaTextDecoder(Object table, int start, int length, int mask) {
        String s = null;
        if (Strings.checkValue() <= 0) {
            s = TextDecoder.decode((short[]) table, start, length, mask);
        }
        return s;
    }

    /**
     * showEditor calls this inside its try block, so an exception from setConstraints there is
     * logged rather than thrown on.
     */
    public static void setConstraintsOn(Object object, int n) {
        if (PaintKit.checkValue() > 0) {
            ((TextBox) object).setConstraints(n);
        }
    }
}
