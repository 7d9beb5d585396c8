/*
 * A menu screen shows eight labelled rows over a scroller, and the first seven rows each carry a
 * text input item. The constructor builds two label arrays from a shared short table, makes the
 * seven input items (each titled from both arrays) and publishes itself as the static instance.
 * onShow wraps the camera, advances the items and may take the selection from the scroller, and
 * updateFlags moves that selection by key or pointer and keeps the caret on the selected item.
 * Message type 1 sends all seven item values to StringTable.invoke and changes state. Fields are
 * read through static accessors, each of which returns null or 0 when its guard check fails.
 */
package unnamed;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.TextDecoderThree;
import game.CellTable;
import app.main.ResourceLookup;
import app.main.ConfigLookup;
import app.ui.ComparisonUtil;
import app.main2.ConfigValues;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import main.GameCanvas;
import main.TimeSource;

public final class MenuScreen5 extends GameScreen implements Listener2 {

    // Encoded data for the label strings built in the constructor.
    private static final short[] shortTable = {310, 8115, 350, 264, 414, 350, 266, 404, 272, 1975, 1950, 1817, 1920, 2005,
            2009, 1933, 1937, 1816, 1943, 1950, 2005, 2009, 1943, 1786, 1940, 2009, 1930, 1936, 1943, 1937, 2888, 5267,
            2617, 2680, 2619, 2608, 5265, 2680, 2604, 2608, 3048, 5253, 2614, 2623, 2680, 2604, 2602, 2722, 684, 674,
            673, 683, 2516, 2557, 2426, 2531, 2490, 2553, 5951, 2538, 1575, 1992, 1536, 1609, 1546, 6348, 1561, 629,
            7415, 518, 823, 591, 7393, 584, 518, 594, 590, 585, 7303, 591, 522, 518, 823, 7405, 583, 518, 581, 590,
            7407, 518, 594, 590, 918, 518, 823, 591, 7393, 584, 518, 594, 7371, 518, 526, 584, 7321, 595, 518, 581, 725,
            527, 520, 1914, 1904, 1812, 1760, 6539, 1849, 1904, 1889, 1896, 1904, 1828, 1829, 6533, 1849, 1904, 1843,
            1848, 6553, 1904, 1843, 1955, 1904, 1828, 1848, 6547, 1904, 1843, 1848, 1777, 1849, 1904, 1889, 1896, 1888,
            1824, 1904, 1889, 1904, 1854, 1847, 1968, 1833, 1464, 1425, 1411, 1423, 1427, 1432, 1494, 1440, 1431, 1432,
            1494, 1463, 937, 943, 949, 936, 939, 949, 937, 929, 929, 937, 2572, 2571, 2591, 2671, 2647, 2654, 2641,
            2591, 2686, 2591, 2639, 2577, 2574, 2573, 2591, 2638, 2577, 2685, 2667, 788, 789, 794, 795, 792, 793, 798,
            799, 796, 559, 558, 562, 559, 558, 562, 557, 559, 558, 558, 1545, 1549, 1651, 1557, 6286, 1661, 1566, 1589,
            1712, 1661, 1552, 1588, 1587, 1589, 2617, 2618, 2619, 2584, 2623, 2613, 2617, 2609, 2612, 2678, 2619, 2615,
            2613};

    /**
     * The scroller is used for grid and panel drawing, scroll offsets, refresh on show and reset
     * on hide, and it is always read back through GuardedAccessors.sceneOf.
     */
    public Scroller scene;

    /**
     * startX, spacing, rowHeight3 and width form the panel rectangle passed to drawHeaderRow,
     * drawGrid, drawPanel and the pointer hit test. innerHeight and offsetY are copied into every
     * input item.
     */
    private int startX, spacing, rowHeight3, width, innerHeight, offsetY;

    /**
     * labelsA has eight entries. Entries 0 to 6 label input items, and entry 7 is drawn with a
     * separate font and has no item.
     */
    private String[] labelsA;
    /**
     * labelsB also has eight entries. Only the first seven are used, as item titles in the
     * constructor.
     */
    private String[] labelsB;

    /**
     * selectedIndex starts at 0 and normally stays within 0 to 7. onShow may overwrite it with a
     * byte-cast scroller index, and a value of -1 there hides every caret.
     */
    private int selectedIndex;

    /**
     * There are exactly seven items, and every loop is bounded by this length, so both label
     * arrays must hold at least seven entries.
     */
    private TextInputScreen[] items = new TextInputScreen[7];

    /**
     * The constructor sets this field and clears() sets it back to null.
     */
    public static MenuScreen5 instance;

    
    public MenuScreen5() {


        // Each entry calls one decodeString variant with the shared table and three salts, each
        // salt being a constant XORed with keyOf of a seed value. A variant whose guard fails
        // yields null for that entry.
        this.labelsA = new String[]{decodeString11(loadShortTable(), 0x1ab722 ^ keyOf(Board.seed2()), 0x1ac9c0 ^ keyOf(game.main.GuardedAccessors.seed3()), 0x1aae61 ^ keyOf(Timing.seed1())), decodeString5(loadShortTable(), 0x1ab24c ^ keyOf(app.GuardedAccessors2.seed5()), 0xdbf6 ^ keyOf(TimeSource.seed6()), 0x1aafe5 ^ keyOf(ConfigValues.seed4())), decodeString9(loadShortTable(), 0x1ac1b4 ^ keyOf(main.GuardedAccessors.seed8()), 0x1abe11 ^ keyOf(ConfigValues.seed9()), 0x1aa104 ^ keyOf(BoardLayout.seed7())), decodeString2(loadShortTable(), 0x1abaaf ^ keyOf(Timing.seed11()), 0x1aba42 ^ keyOf(AlertHelper.seed12()), 0x1acbe0 ^ keyOf(StringTable.seed10())), decodeString7(loadShortTable(), 0xdc6a ^ keyOf(lib.GuardedAccessors.seed14()), 0x1abe76 ^ keyOf(FieldAccessors.seed15()), 0x1aa21b ^ keyOf(ConfigValues.seed13())), decodeString3(loadShortTable(), 0x1abab9 ^ keyOf(TimeSource.seed17()), 0x1aab9c ^ keyOf(ConfigLookup.seed18()), 0x1ab408 ^ keyOf(Timing.seed16())), decodeString9(loadShortTable(), 0x1abdcb ^ keyOf(Timing.seed20()), 0x1ab289 ^ keyOf(BoardLayout.seed21()), 0x1ac7c1 ^ keyOf(lib.GuardedAccessors.seed19())), decodeString8(loadShortTable(), 0x1ab6ec ^ keyOf(Timing.seed23()), 0x1aa751 ^ keyOf(AlertHelper.seed24()), 0x1ac240 ^ keyOf(FieldAccessors.seed22()))};
        // The eighth entry comes straight from Board.seed44() and is not decoded.
        this.labelsB = new String[]{decodeString3(loadShortTable(), 0x1aafbb ^ keyOf(GuardedAccessors2.seed26()), 0x1aab0b ^ keyOf(Timing.seed27()), 0x1aaf3f ^ keyOf(ConfigValues.seed25())), decodeString11(loadShortTable(), 0x1ac9c3 ^ keyOf(GuardedAccessors2.seed29()), 0x1ac22b ^ keyOf(Strings.seed30()), 0x1ab979 ^ keyOf(AlertHelper.seed28())), decodeString10(loadShortTable(), 0x1aafaf ^ keyOf(Strings.seed32()), 0x1ac979 ^ keyOf(TimeSource.seed33()), 0x1aa19e ^ keyOf(app.GuardedAccessors.seed31())), decodeString4(loadShortTable(), 0x1ac5a9 ^ keyOf(ConfigLookup.seed35()), 0x1ab72b ^ keyOf(Board.seed2()), 0x1aa451 ^ keyOf(Board.seed34())), decodeString6(loadShortTable(), 0x1ab689 ^ keyOf(ConfigValues.seed37()), 0x1ab26b ^ keyOf(Timing.seed16()), 0x1aaa02 ^ keyOf(GraphicsUtil.seed36())), decodeString11(loadShortTable(), 0x1ab6ff ^ keyOf(GameStateHelper.seed39()), 0x1aa76d ^ keyOf(CellTable.seed40()), 0x1ab49b ^ keyOf(AlertHelper.seed38())), decodeString1(loadShortTable(), 0x1ac522 ^ keyOf(GuardedAccessors2.seed42()), 0x1ab688 ^ keyOf(lib.GuardedAccessors.seed43()), 0x1aade1 ^ keyOf(ResourceLookup.seed41())), Board.seed44()};
        this.scene = new Scroller();

        instance = this;

        // startX is the screen width minus 100, and width is the screen height minus 40.
        startX = GraphicsUtil.screenWidth() - 100;
        spacing = 10;
        rowHeight3 = 200;
        width = CellTable.screenHeight() - 40;

        // innerHeight reads rowHeight3 through its accessor, so it is 160 when that guard passes
        // and -40 when it fails. offsetY is the screen width minus half of innerHeight: a 240-wide
        // screen gives 240 - 80 = 160.
        innerHeight = rowHeight3Of(this) - 40;
            offsetY = GraphicsUtil.screenWidth() - innerHeightOf(this) / 2;

        for (int i = 0; i < itemsOf(this).length; i++) {
            itemsOf(this)[i] = new TextInputScreen();
                itemsOf(this)[i].label = labelsAOf(this)[i];
                    itemsOf(this)[i].reserved = offsetYOf(this);
                    // Item rows are 50 apart, from 50 for item 0 to 350 for item 6. This matches
                    // the label y position (i + 1) * 50 - 13 in paint.
                    itemsOf(this)[i].padding = (i + 1) * 50;
                    itemsOf(this)[i].margin = innerHeightOf(this);
                    itemsOf(this)[i].fontHeight = BoardLayout.lineHeight() + 2;
                    itemsOf(this)[i].showCaret = false;
                Strings.setMode(itemsOf(this)[i], 3);
                ResourceLookup.setTitle(itemsOf(this)[i], labelsBOf(this)[i]);

            // Only item 0 starts with a visible caret, which agrees with selectedIndex starting at
            // 0.
            if (i == 0) {
                itemsOf(this)[i].showCaret = true;
            }
        }
        // The left soft key is built with this screen as its listener and the value 1.
        softKeyLeft = new Widget(main.GuardedAccessors.labelText(), this, 1, null);
    }

    
    @Override
    public final void onShow() {
        super.onShow();
        // cameraX becomes the tick count plus one. It wraps to 100 once it passes three view
        // widths plus 100, so a 240-wide view gives a limit of 820.
        MenuScreen.cameraX = GuardedAccessors2.tickCount() + 1;
        

        if (MenuScreen.cameraX > game.main.GuardedAccessors.viewWidth() * 3 + 100) {
            MenuScreen.cameraX = 100;
        }

        for (int i = 0; i < itemsOf(this).length; i++) {
            FieldAccessors.advance(itemsOf(this)[i]);
        }

        MoveResult cur = new MoveResult();
        cur = ChainHelper.resolve(GuardedAccessors.sceneOf(this));
        // The selection changes only when the resolved result is enabled or selectable. The byte
        // cast keeps the stored index within -128 to 127.
        if (GuardedAccessors2.isEnabled(cur) || GraphicsUtil.isSelectable(cur)) {
            selectedIndex = (byte) game.main.GuardedAccessors.toIndex(cur);
        }

        BoardLayout.refresh(GuardedAccessors.sceneOf(this));
        // A selection of -1 means no row is chosen, so every caret is hidden. Otherwise the carets
        // keep their earlier state.
        if (selectedIndexOf(this) == -1) {
            for (int i = 0; i < itemsOf(this).length; i++) {
                itemsOf(this)[i].showCaret = false;
            }
        }
    }

    @Override
    public final void onKey(int keyCode) {
        super.onKey(keyCode);
        // The key goes to every item that reports active, not only to the selected one.
        for (int i = 0; i < itemsOf(this).length; i++) {
            if (Board.isActive(itemsOf(this)[i])) {
                main.GuardedAccessors.dispatchKey(itemsOf(this)[i], keyCode);
            }
        }
    }
    
    @Override
    public final void onMessage(int messageType, Object param) {
        switch (messageType) {
            case 1:

                // The text colour and the values of items 0 to 6 are passed in row order. Message
                // types other than 1 are ignored.
                StringTable.invoke(app.GuardedAccessors.textColor(),
                        TimeSource.itemValue(itemsOf(this)[0]),
                        TimeSource.itemValue(itemsOf(this)[1]),
                        TimeSource.itemValue(itemsOf(this)[2]),
                        TimeSource.itemValue(itemsOf(this)[3]),
                        TimeSource.itemValue(itemsOf(this)[4]),
                        TimeSource.itemValue(itemsOf(this)[5]),
                        TimeSource.itemValue(itemsOf(this)[6]));

                // The sound flag is cleared before the state changes, after the values have been
                // handed over.
                GameCanvas.soundReady = false;
                GuardedAccessors2.setState(TimeSource.tick());
            break;
        }
    }

    
    @Override
    public final void paint(GraphicsHelper g) {
        // Drawing goes back to front: background, header, header row, title, grid, panel, labels
        // and then items. super.paint runs last, so base-class drawing sits on top.
        game.main.GuardedAccessors.beginFrame(g, 0);
        ResourceLookup.drawBackground(g, 0, 0, game.main.GuardedAccessors.viewWidth(), CellTable.screenHeight());

        lib.GuardedAccessors2.drawHeader(g);
        StringTable.drawHeaderRow(startXOf(this), spacingOf(this), rowHeight3Of(this), widthOf(this), g);

        // The title is drawn 10 pixels below the top spacing. The grid and panel start 25 below it
        // and lose 25 from their width.
        app.GuardedAccessors.drawText(GuardedAccessors2.textColor(), g, main.GuardedAccessors.labelText(), GraphicsUtil.screenWidth(), spacingOf(this) + 10, 2);

        GraphicsUtil.drawGrid(GuardedAccessors.sceneOf(this), labelsAOf(this).length, 50, startXOf(this), spacingOf(this) + 25, rowHeight3Of(this), widthOf(this) - 25, true, 0);
        lib.GuardedAccessors2.drawPanel(GuardedAccessors.sceneOf(this), g, startXOf(this), spacingOf(this) + 25, rowHeight3Of(this), widthOf(this) - 25);

        // Row labels sit 13 pixels above their item's y. For i = 0 the label is at 37 and the item
        // at 50.
        for (int i = 0; i < labelsAOf(this).length; i++) {
            if (i != labelsAOf(this).length - 1) {
                app.GuardedAccessors.drawText(GameStateHelper.normalFont(), g, labelsAOf(this)[i], GraphicsUtil.screenWidth(), (i + 1) * 50 - 13, 2);
            } else {
                app.GuardedAccessors.drawText(lib.GuardedAccessors2.lastFont(), g, labelsAOf(this)[i], GraphicsUtil.screenWidth(), (i + 1) * 50 - 13, 2);
            }
        }

        for (int i = 0; i < itemsOf(this).length; i++) {
            AlertHelper.paintItem(itemsOf(this)[i], g);
        }
        super.paint(g);
    }

    
    @Override
    public final void updateFlags() {

        // selectedIndex cycles over 0 through labelsA.length - 1, so up from 0 wraps to 7
        // and down from 7 wraps to 0. Only 0 to 6 have an input item. The scroll offset is the
        // index times the scroller's scale.
        if (Strings.keyStates()[2]) {
            selectedIndex = selectedIndexOf(this) - 1;

            if (selectedIndexOf(this) < 0) {
                selectedIndex = labelsAOf(this).length - 1;
            }

            TimeSource.setScroll(GuardedAccessors.sceneOf(this), selectedIndexOf(this) * FieldAccessors.scaleOf(GuardedAccessors.sceneOf(this)));
        } else if (Strings.keyStates()[8]) {
            selectedIndex = selectedIndexOf(this) + 1;

            if (selectedIndexOf(this) >= labelsAOf(this).length) {
                selectedIndex = 0;
            }

            TimeSource.setScroll(GuardedAccessors.sceneOf(this), selectedIndexOf(this) * FieldAccessors.scaleOf(GuardedAccessors.sceneOf(this)));
        }

        // After any up or down move, the carets are cleared and then shown only on the selected
        // item. Index 7 has no item, so selecting it leaves no caret.
        if (Strings.keyStates()[2] || Strings.keyStates()[8]) {
            FieldAccessors.flush();
            for (int i = 0; i < itemsOf(this).length; i++) {
                itemsOf(this)[i].showCaret = false;
            }

            if (selectedIndexOf(this) < itemsOf(this).length) {
                itemsOf(this)[selectedIndexOf(this)].showCaret = true;
            }

            TimeSource.setScroll(GuardedAccessors.sceneOf(this), selectedIndexOf(this) * FieldAccessors.scaleOf(GuardedAccessors.sceneOf(this)));
        }

        // A pointer hit inside the panel, while CellTable reports active, selects every item whose
        // rectangle passes inRange in turn, so the last match wins. This path does not move the
        // caret or the scroll offset.
        if (GraphicsUtil.inRange(startXOf(this), spacingOf(this), rowHeight3Of(this), widthOf(this)) && CellTable.isActive()) {
            for (int i = 0; i < itemsOf(this).length; i++) {
                if (GraphicsUtil.inRange(ConfigLookup.itemA(itemsOf(this)[i]), lib.GuardedAccessors.itemB(itemsOf(this)[i]), GuardedAccessors.itemC(itemsOf(this)[i]), lib.GuardedAccessors.itemD(itemsOf(this)[i]))) {
                    selectedIndex = i;
                }
            }
        }

        // The base class updates first, and then pending input is flushed so it is not handled
        // again next frame.
        super.updateFlags();
        FieldAccessors.flush();

    }

    @Override
    public final void onHide() {
        super.onHide();
        // Resetting the scroller on hide leaves it at its start for the next onShow.
        AlertHelper.reset(GuardedAccessors.sceneOf(this));
    }

    static {
        // This runs once when the class loads, before any constructor uses the decoders or
        // CellTable.
        Strings.setSeed(46);
        CellTable.prepare();
    }
    public static void cinitclone() {
    }

    /**
     * Dropping the static reference leaves the screen to be collected once nothing else holds it.
     */
    public static void clears() {
        instance = null;
    }

    // The static accessors and decoders below only act when their guard check passes.
    public static TextInputScreen[] itemsOf(Object p) {
        // A failed guard returns null, and every loop that calls itemsOf(this).length would then
        // throw.
        if (CellTable.guard2() < 0) return null;
        return ((MenuScreen5) p).items;
    }

    public static int selectedIndexOf(Object p) {
        // This accessor and loadShortTable both test guard5, but against different thresholds (>=
        // 0 here, > 0 there).
        if (app.GuardedAccessors.guard5() >= 0) return 0;
        return ((MenuScreen5) p).selectedIndex;
    }

    public static String decodeString11(Object tableRef, int saltA, int saltB, int saltC) {
        if (ComparisonUtil.guard10() > 0) return null;
        return lib.GuardedAccessors.decodeChars((short[]) tableRef, saltA, saltB, saltC);
    }

    public static String[] labelsBOf(Object p) {
        if (Timing.guard4() <= 0) return null;
        return ((MenuScreen5) p).labelsB;
    }

    public static String decodeString10(Object tableRef, int saltA, int saltB, int saltC) {
        if (FieldAccessors.guard3() <= 0) return null;
        return ChainHelper.decodeChars((short[]) tableRef, saltA, saltB, saltC);
    }

    public static String decodeString6(Object tableRef, int saltA, int saltB, int saltC) {
        if (app.GuardedAccessors2.guard6() <= 0) return null;
        return FieldAccessors.decodeChars((short[]) tableRef, saltA, saltB, saltC);
    }

    /**
     * All decoders read this one table, and the salts alone decide what each call yields.
     */
    public static short[] loadShortTable() {
        if (app.GuardedAccessors.guard5() > 0) return null;
        return MenuScreen5.shortTable;
    }

    public static int rowHeight3Of(Object p) {
        // With a failed guard this returns 0, which changes innerHeight in the constructor to -40.
        if (CellTable.guard2() < 0) return 0;
        return ((MenuScreen5) p).rowHeight3;
    }

    public static int widthOf(Object p) {
        if (Strings.guard11() > 0) return 0;
        return ((MenuScreen5) p).width;
    }

    public static int innerHeightOf(Object p) {
        if (GameStateHelper.guard1() <= 0) return 0;
        return ((MenuScreen5) p).innerHeight;
    }

    public static String decodeString5(Object tableRef, int saltA, int saltB, int saltC) {
        if (ConfigValues.guard12() >= 0) return null;
        return GuardedAccessors.decodeChars((short[]) tableRef, saltA, saltB, saltC);
    }

    public static String decodeString9(Object tableRef, int saltA, int saltB, int saltC) {
        if (GameStateHelper.guard1() < 0) return null;
        return Board.decodeChars((short[]) tableRef, saltA, saltB, saltC);
    }

    /**
     * When the guard fails the key is 0, so each salt in the constructor reduces to its bare
     * constant.
     */
    public static int keyOf(Object obj) {
        if (game.main.GuardedAccessors.guard14() > 0) return 0;
        return app.GuardedAccessors.keyAt(obj);
    }

    public static String decodeString2(Object tableRef, int saltA, int saltB, int saltC) {
        if (GuardedAccessors.guard9() < 0) return null;
        return GameStateHelper.decodeChars((short[]) tableRef, saltA, saltB, saltC);
    }

    public static int offsetYOf(Object p) {
        // A failed guard makes every item's reserved value 0 instead of the computed offsetY.
        if (BoardLayout.guard13() <= 0) return 0;
        return ((MenuScreen5) p).offsetY;
    }

    public static String decodeString1(Object tableRef, int saltA, int saltB, int saltC) {
        if (CellTable.guard2() <= 0) return null;
        return TextDecoderThree.decodeChars((short[]) tableRef, saltA, saltB, saltC);
    }

    public static String decodeString3(Object tableRef, int saltA, int saltB, int saltC) {
        if (ComparisonUtil.guard10() >= 0) return null;
        return ConfigLookup.decodeChars((short[]) tableRef, saltA, saltB, saltC);
    }

    public static String decodeString7(Object tableRef, int saltA, int saltB, int saltC) {
        if (lib.GuardedAccessors.guard7() >= 0) return null;
        return app.GuardedAccessors2.decodeChars((short[]) tableRef, saltA, saltB, saltC);
    }

    public static int spacingOf(Object p) {
        if (GameStateHelper.guard1() < 0) return 0;
        return ((MenuScreen5) p).spacing;
    }

    public static int startXOf(Object p) {
        if (FieldAccessors.guard3() <= 0) return 0;
        return ((MenuScreen5) p).startX;
    }

    public static String decodeString4(Object tableRef, int saltA, int saltB, int saltC) {
        if (CellTable.guard2() < 0) return null;
        return StringTable.decodeChars((short[]) tableRef, saltA, saltB, saltC);
    }

    public static String decodeString8(Object tableRef, int saltA, int saltB, int saltC) {
        if (lib.GuardedAccessors.guard7() >= 0) return null;
        return AlertHelper.decodeChars((short[]) tableRef, saltA, saltB, saltC);
    }

    public static String[] labelsAOf(Object p) {
        // paint and updateFlags take their row count from this array's length, so returning null
        // here would throw there.
        if (GuardedAccessors.guard9() <= 0) return null;
        return ((MenuScreen5) p).labelsA;
    }
}
