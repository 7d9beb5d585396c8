/*
 * Builds and runs a settings menu screen with eight labelled rows and seven input fields inside a
 * scrollable panel. The constructor first decodes the label and description texts from a packed
 * short table, then sizes the panel and creates one field per row. handleInput moves a selection
 * index with up/down keys or pointer taps and marks only the chosen field dirty, paint draws the
 * panel, labels and fields, and onEvent saves the seven field values and returns to the main
 * screen. Every field read goes through a static accessor that returns the field only while a
 * helper's guard value allows it, and 0 or null otherwise.
 */
package game;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.MenuSupport;
import game.main.GameCanvas;

import core.PanelSupport;
import core.ListSupport;
import core.TextSupport;
import core.main.DrawSupport;

import lib.Bounds;
import lib.Colors;
import lib.Lists;
import lib.Texts;
import lib.Checks;

import main.Backdrop;
import main.Navigator;

import unnamed.Values;
import unnamed.Display;
import unnamed.Pointer;
import unnamed.Keys;

public final class MenuScreen4 extends BaseScreen implements Drawable {

    static {
        // The argument evaluates to 46; both helpers are initialised once, when the class loads,
        // before any instance exists.
        Navigator.init(46 + 8 - 8);
        ConfigLookup.init();
    }

    /**
     * Scroll panel created in the constructor; the rows themselves are laid out and drawn through
     * the list returned by AlertHelper.listOf.
     */
    public ScrollPanel model;
    /**
     * Last constructed screen, published by the constructor and cleared by clears().
     */
    public static MenuScreen4 instance;

    /**
     * Seven fields, one per row 0 to 6; the eighth label has no field.
     */
    private InputField[] items = new InputField[7];

    /**
     * Eight row titles, filled by the constructor; the last one is drawn in a different font.
     */
    private String[] labels;

    /**
     * Eight texts paired by index with labels; only the first seven are attached to fields.
     */
    private String[] descriptions;

    private int maxWidth;
    private int left;
    private int top;

    private int spacing;

    private int selectedIndex;

    private int innerHeight;

    private int panelHeight;

    /**
     * Packed table read by every decodeString call; each call takes three further ints, each the
     * XOR of a constant with readInt of a helper value, and the table is never modified here.
     */
    private static final short[] encodedStrings = {
            2418, 6135, 2330, 2380, 2522, 2330, 2382, 2512, 2388, 2379, 2402,
            2533, 2428, 2345, 2341, 2417, 2413, 2532, 2411, 2402, 2345, 2341,
            2411, 2054, 2408, 2341, 2422, 2412, 2411, 2413, 77, 8086, 316, 381,
            318, 309, 8084, 381, 297, 309, 237, 8064, 307, 314, 381, 297, 303,
            423, 1324, 1314, 1313, 1323, 284, 309, 434, 299, 370, 305, 8183,
            290, 1952, 1615,
            1927, 1998, 1933, 6475, 1950, 776, 7562, 891, 586, 818,
            7580, 821, 891, 815, 819, 820, 7674, 818, 887, 891, 586, 7568, 826,
            891, 824, 819, 7570, 891, 815, 819, 747, 891, 586, 818, 7580, 821,
            891, 815, 7606, 891, 883, 821, 7652, 814, 891, 824, 936, 882, 885,
            562, 568, 604, 936, 7363,
            625, 568, 553, 544, 568, 620, 621, 7373, 625, 568, 635,
            624, 7377, 568, 635, 747, 568, 620, 624, 7387, 568, 635, 624, 953,
            625, 568, 553, 544, 552, 616, 568, 553, 568, 630, 639, 760, 609,
            2720, 2697, 2715, 2711, 2699, 2688, 2766, 2744, 2703, 2688, 2766,
            2735,
            905, 911, 917, 904, 907, 917, 905, 897, 897, 905, 2273,
            2278, 2290, 2178, 2234, 2227, 2236, 2290, 2195, 2290, 2210, 2300,
            2275, 2272, 2290, 2211, 2300, 2192, 2182, 2942, 2943, 2928, 2929,
            2930, 2931, 2932, 2933, 2934, 1746, 1747, 1743, 1746, 1747, 1743,
            1744, 1746, 1747, 1747,
            956, 952, 966, 928, 7483, 968, 939, 896, 773, 968, 933,
            897, 902, 896, 1740, 1743, 1742, 1773, 1738, 1728, 1740, 1732,
            1729, 1667, 1742, 1730, 1728 };

    // Constructor
    public MenuScreen4() {
        super();
        // Each text is decoded by fetching the table afresh, then passing three XOR-combined
        // values; when a guard blocks the fetch or the decoder, the result is null.
        short[] table = encodedStrings();
        int mask = readInt(Values.seed());
        String label0 = decodeString11(table, 0x1aba60 ^ readInt(Lists.seed()),
                0x1ac5e8 ^ readInt(ScreenSupport.seed()), 0x1ab758 ^ mask);
        table = encodedStrings();
        mask = readInt(Navigator.seed());
        String label1 = decodeString10(table, 0x1ac925 ^ readInt(ConfigLookup.seed()),
                0x1aaf55 ^ readInt(Colors.seed()), 0x1aba59 ^ mask);
        table = encodedStrings();
        mask = readInt(Board.seed());
        String label2 = decodeString3(table, 0x1ab324 ^ readInt(Colors.salt()),
                0x1ac95b ^ readInt(Colors.token()), 0x1aaa40 ^ mask);
        table = encodedStrings();
        mask = readInt(Texts.seed());
        String label3 = decodeString6(table, 0x1aba52 ^ readInt(ScreenSupport.salt()),
                0x1abe20 ^ readInt(ConfigLookup.salt()), 0x1aae50 ^ mask);
        table = encodedStrings();
        mask = readInt(ListSupport.seed());
        String label4 = decodeString9(table, 0x1abaea ^ readInt(Pointer.seed()),
                0x1aab69 ^ readInt(Backdrop.seed()), 0x1aaffb ^ mask);
        table = encodedStrings();
        mask = readInt(PanelSupport.seed());
        String label5 = decodeString8(table, 0x1abddb ^ readInt(Backdrop.salt()),
                0x1aaf99 ^ readInt(ConfigLookup.token()), 0x1ab0cf ^ mask);
        table = encodedStrings();
        mask = readInt(MenuSupport.seed());
        String label6 = decodeString7(table, 0xdcde ^ readInt(Timing.seed()),
                0x1ab64c ^ readInt(Values.salt()), 0x1ab99b ^ mask);
        table = encodedStrings();
        mask = readInt(Texts.salt());
        // Seven named labels plus one decoded inline give eight entries, one more than items.
        labels = new String[] { label0, label1, label2, label3, label4, label5, label6,
                decodeString3(table, 0x1abaaf ^ readInt(MenuSupport.seed()),
                        0x1aaed4 ^ readInt(Display.seed()), 0x1aad79 ^ mask) };

        table = encodedStrings();
        mask = readInt(MenuSupport.salt());
        String description0 = decodeString2(table, 0x1abef8 ^ readInt(Lists.salt()),
                0x1aae88 ^ readInt(ConfigLookup.nonce()), 0x1acb69 ^ mask);
        table = encodedStrings();
        mask = readInt(Lists.token());
        String description1 = decodeString6(table, 0x1abd29 ^ readInt(Keys.seed()),
                0x1ac24b ^ readInt(Values.token()), 0xdf58 ^ mask);
        table = encodedStrings();
        mask = readInt(AlertHelper.seed());
        String description2 = decodeString7(table, 0x1aba74 ^ readInt(TextSupport.seed()),
                0x1aba8d ^ readInt(ChainHelper.seed()), 0xd491 ^ mask);
        table = encodedStrings();
        mask = readInt(Colors.nonce());
        String description3 = decodeString4(table, 0x1ab2a3 ^ readInt(Timing.salt()),
                0x1ac164 ^ readInt(TextSupport.salt()), 0x1ab9cf ^ mask);
        table = encodedStrings();
        mask = readInt(ListSupport.salt());
        String description4 = decodeString5(table, 0x1aa7c8 ^ readInt(ConfigLookup.marker()),
                0x1aba62 ^ readInt(Bounds.seed()), 0x1acf23 ^ mask);
        table = encodedStrings();
        mask = readInt(Pointer.salt());
        String description5 = decodeString1(table, 0xdc57 ^ readInt(ChainHelper.salt()),
                0x1ac166 ^ readInt(Lists.nonce()), 0x1aad4f ^ mask);
        table = encodedStrings();
        mask = readInt(ResourceLookup.seed());
        // The eighth description comes from Board rather than from the table.
        descriptions = new String[] { description0, description1, description2,
                description3, description4, description5,
                decodeString9(table, 0x1ac506 ^ readInt(Display.salt()),
                        0x1aba6d ^ readInt(Lists.seed()), 0x1ac0ab ^ mask),
                Board.extraDescription() };

        model = new ScrollPanel();

        instance = this;

        // Layout constants: with spacing 10 the title sits at y 20 and the list starts at y 35 in
        // paint.
        top = ResourceLookup.centerX() - 100;

        spacing = 10;

        panelHeight = 200;

        maxWidth = Display.height() - 40;

        // Relies on panelHeight being set first: 200 - 40 gives 160 when the guard allows the
        // read, otherwise -40.
        innerHeight = panelHeightOf(this) - 40;

        // Centres the fields horizontally: with innerHeight 160 each field starts 80 pixels left
        // of centerX.
        left = ResourceLookup.centerX() - innerHeightOf(this) / 2;

        // Fills fields 0 to 6 with labels and descriptions of the same index, so label 7 and
        // description 7 stay unbound.
        for (int cycle = 0; cycle < itemsOf(this).length; cycle++) {

            itemsOf(this)[cycle] = new InputField();

            itemsOf(this)[cycle].text = labelsOf(this)[cycle];
            itemsOf(this)[cycle].anchorX = leftOf(this);
            // Field offsets 50, 100 ... 350 follow the same 50-pixel step as the label positions
            // in paint.
            itemsOf(this)[cycle].scrollOffset = 50 * (cycle + 1);
            itemsOf(this)[cycle].lineCount = innerHeightOf(this);
            itemsOf(this)[cycle].pageIndex = DrawSupport.lineHeight() + 2;
            itemsOf(this)[cycle].dirty = false;

            MenuSupport.setMode(itemsOf(this)[cycle], 3);

            Board.setItem(itemsOf(this)[cycle],
                    descriptionsOf(this)[cycle]);

            // Starts with only the first field dirty, matching selectedIndex 0.
            if (cycle == 0) {
                itemsOf(this)[cycle].dirty = true;
            }

        }

        leftButton = new Entity2(Texts.title(),
                MenuScreen4.this, 1, null);

        return;
    }

    @Override
    public final void onExit() {

        // Runs the base exit first, then records progress and restores the saved selection.
        super.onExit();

        int counter = ScreenSupport.counter() + 1;
        GameScreen2.progress = counter;

        // Caps progress: with a width of 240 the limit is 820, so a counter of 821 or more is
        // stored as 100.
        if (counter > ScreenMetrics.width() * 3 + 100) {

            GameScreen2.progress = 100;

        }

        for (int cycle = 0; cycle < itemsOf(this).length; cycle++) {

            // Resets every field before the saved selection is read back.
            Keys.reset(itemsOf(this)[cycle]);

        }

        MenuCard save = new MenuCard();

        save = ScreenSupport.load(AlertHelper.listOf(MenuScreen4.this));

        if (MenuSupport.isValid(save)
                || Navigator.hasData(save)) {

            // The byte cast keeps only the low eight bits, so the stored selection becomes a value
            // from -128 to 127.
            this.selectedIndex = (byte) Values.selectionOf(save);

        }

        Lists.refresh(AlertHelper.listOf(MenuScreen4.this));

        // A selection of -1 means nothing is chosen, so no field stays dirty.
        if (selectedIndexOf(MenuScreen4.this) == -1) {

            for (int a = 0; a < itemsOf(MenuScreen4.this).length; a++) {

                itemsOf(MenuScreen4.this)[a].dirty = false;

            }

        }

    }

    @Override
    public final void onKeyPressed(int clip) {

        super.onKeyPressed(clip);

        // Passes the key code only to fields that report themselves active; inactive fields ignore
        // it.
        for (int cycle = 0; cycle < itemsOf(this).length; cycle++) {

            if (AlertHelper.isActive(itemsOf(this)[cycle])) {

                Pointer.tick(itemsOf(this)[cycle],
                        clip);

            }

        }

    }

    @Override
    public final void onEvent(final int action, Object data) {

        // Action 1 stores the values of fields 0 to 6 in that order; every other action is
        // ignored.
        if (action == 1) {

            ListSupport.save(ResourceLookup.settings(),
                    PanelSupport.itemValue(itemsOf(this)[0]), PanelSupport.itemValue(itemsOf(this)[1]),
                    PanelSupport.itemValue(itemsOf(this)[2]), PanelSupport.itemValue(itemsOf(this)[3]),
                    PanelSupport.itemValue(itemsOf(this)[4]), PanelSupport.itemValue(itemsOf(this)[5]),
                    PanelSupport.itemValue(itemsOf(this)[6]));

            // Turns sound off before switching to the main screen.
            GameCanvas.soundOn = false;

            Navigator.show(ChainHelper.mainScreen());

        }

        return;

    }

    @Override
    public final void paint(GraphicsWrapper s) {

        // clearing

        Colors.setColor(s, 0);

        // Fills the whole screen with colour 0 before the backdrop, so nothing from the last frame
        // remains.
        DrawSupport.fillRect(s, 0, 0, ScreenMetrics.width(),
                Display.height());

        Backdrop.paint(s);

        PanelSupport.drawPanel(topOf(MenuScreen4.this),
                spacingOf(MenuScreen4.this),
                panelHeightOf(MenuScreen4.this),
                maxWidthOf(MenuScreen4.this), s);

        // title
        TextSupport.drawString(Keys.titleFont(), s,
                Texts.title(),
                ResourceLookup.centerX(), spacingOf(this) + 10, 2);

        // Lays out one row per label, eight rows of height 50, in a list area narrowed by 25
        // pixels and starting 25 below the panel's spacing value.
        ListSupport.layout(AlertHelper.listOf(this),
                labelsOf(this).length, 50, topOf(this),
                spacingOf(this) + 25,
                panelHeightOf(this), maxWidthOf(this) - 25, true, 0);

        ChainHelper.paintList(AlertHelper.listOf(this), s,
                topOf(this), spacingOf(this) + 25,
                panelHeightOf(this), maxWidthOf(this) - 25);

        // Label k is drawn at y 50*(k+1) - 13, e.g. 37 for row 0 and 387 for row 7, 13 pixels
        // above the matching field offset.
        for (int k = 0; k < labelsOf(this).length; k++) {

            // the last label is drawn with a different font
            if (k != labelsOf(this).length - 1) {

                TextSupport.drawString(
                        MenuSupport.labelFont(), s,
                        labelsOf(this)[k],
                        ResourceLookup.centerX(), 50 * (k + 1) - 13,
                        2);

            } else {

                TextSupport.drawString(
                        Navigator.selectedFont(), s,
                        labelsOf(this)[k],
                        ResourceLookup.centerX(), 50 * (k + 1) - 13,
                        2);

            }

        }

        for (int cycle = 0; cycle < itemsOf(this).length; cycle++) {

            TextSupport.paintItem(itemsOf(this)[cycle],
                    s);

        }

        // The base class paints last, so its elements appear over the menu.
        super.paint(s);

        return;
    }

    @Override
    public final void handleInput() {

        // Index 2 of the pressed-key array moves the selection up, index 8 moves it down; only one
        // branch runs per frame.
        if (Keys.pressed()[2]) {

            this.selectedIndex = selectedIndexOf(this) - 1;

            if (selectedIndexOf(this) < 0) {

                // Moving up from 0 wraps to labels.length - 1, so the cursor cycles through 8
                // positions, 0 to 7.
                this.selectedIndex = labelsOf(this).length - 1;

            }

            // Scrolls so the selected row is visible: with a row height of 50, index 3 scrolls to
            // 150.
            ScreenMetrics.scrollTo(
                    AlertHelper.listOf(this),
                    selectedIndexOf(this)
                            * ChainHelper.rowHeight(AlertHelper.listOf(this)));

        } else if (Keys.pressed()[8]) {

            this.selectedIndex = selectedIndexOf(this) + 1;

            // Moving down wraps to 0 only after passing labels.length - 1, matching the upward
            // wrap above.
            if (selectedIndexOf(this) > labelsOf(this).length - 1) {

                this.selectedIndex = 0;

            }

            ScreenMetrics.scrollTo(
                    AlertHelper.listOf(this),
                    selectedIndexOf(this)
                            * ChainHelper.rowHeight(AlertHelper.listOf(this)));

        }

        if (Keys.pressed()[2]
                || Keys.pressed()[8]) {

            // After either key, the selection is re-marked: all fields are cleared, then only the
            // selected one is set dirty.
            MenuSupport.resetKeys();

            for (int a = 0; a < itemsOf(this).length; a++) {

                itemsOf(this)[a].dirty = false;

            }

            // selectedIndex can reach labels.length - 1 (7) while items holds only 7 entries, so
            // index 7 has no item; this check keeps it from indexing past the array.
            if (selectedIndexOf(this) < itemsOf(this).length) {

                itemsOf(this)[selectedIndexOf(this)].dirty = true;

            }

            ScreenMetrics.scrollTo(
                    AlertHelper.listOf(this),
                    selectedIndexOf(this)
                            * ChainHelper.rowHeight(AlertHelper.listOf(this)));

        }

        // Pointer taps count only inside the panel; each field whose bounds contain the pointer
        // sets the selection, so when bounds overlap the last one wins.
        if (Pointer.isInside(topOf(this),
                spacingOf(this), panelHeightOf(this),
                maxWidthOf(this))) {

            if (ResourceLookup.isPressed()) {

                for (int cycle = 0; cycle < itemsOf(this).length; cycle++) {

                    if (Pointer.isInside(
                            ChainHelper.itemX(itemsOf(this)[cycle]),
                            Timing.itemY(itemsOf(this)[cycle]),
                            ScreenSupport.itemWidth(itemsOf(this)[cycle]),
                            Bounds.itemHeight(itemsOf(this)[cycle]))) {

                        // Only selectedIndex changes here; the dirty flags and scroll position
                        // follow on the next up or down key.
                        this.selectedIndex = cycle;

                    }

                }

            }

        }

        // The base class handles its own input, then the key state is reset after it has seen this
        // frame's keys.
        super.handleInput();

        MenuSupport.resetKeys();

        return;
    }

    @Override
    public final void activate() {

        super.activate();

        // Releases the row list held through AlertHelper after the base activation.
        Texts.release(
                AlertHelper.listOf(this));

    }

    public static void initClone() {

    }

    /**
     * Drops the static reference so the last screen can be collected.
     */
    public static void clears() {
        instance = null;
    }

    // Each decoder reads an entry of encodedStrings when its guard allows it.
    public static String decodeString11(Object array, int len, int sRandom,int mask){
        // Returns null instead of decoding when ScreenMetrics' guard is negative; the other
        // decoders follow the same pattern, each with its own helper and guard test.
        return ScreenMetrics.guard() >= 0 ? ResourceLookup.decode((short[])array, len, sRandom, mask) : null;
    }
    
    public static String decodeString10(Object array, int len, int sRandom,int mask){
        return Board.guard() <= 0 ? ListSupport.decode((short[])array, len, sRandom, mask) : null;
    }

	public static String decodeString9(Object array, int len, int sRandom,
			int mask) {
		return Lists.guard() < 0 ? Checks.decode((short[]) array, len, sRandom, mask) : null;
	}

	public static String decodeString8(Object array, int len, int sRandom,
			int mask) {
		return Lists.guard() < 0 ? ConfigLookup.decode((short[]) array, len, sRandom, mask) : null;
	}

	public static String decodeString7(Object array, int len, int sRandom,
			int mask) {
		return Bounds.guard() <= 0 ? TextSupport.decode((short[]) array, len, sRandom,
				mask) : null;
	}

	public static String decodeString6(Object array, int len, int sRandom,
			int mask) {
		return Bounds.guard() <= 0 ? ScreenSupport.decode((short[]) array, len, sRandom, mask) : null;
	}

	public static String decodeString5(Object array, int len, int sRandom,
			int mask) {
		return ChainHelper.guard() < 0 ? Backdrop.decode((short[]) array, len, sRandom, mask) : null;
	}

	public static String decodeString4(Object array, int len, int sRandom,
			int mask) {
		return ScreenMetrics.guard() > 0 ? Keys.decode((short[]) array, len, sRandom, mask) : null;
	}

	public static String decodeString3(Object array, int len, int sRandom,
			int mask) {
		return Keys.guard() > 0 ? DrawSupport.decode((short[]) array, len, sRandom, mask) : null;
	}

	public static String decodeString2(Object array, int len, int sRandom,
			int mask) {
		return ScreenMetrics.guard() > 0 ? PanelSupport.decode((short[]) array, len, sRandom, mask) : null;
	}

	public static String decodeString1(Object array, int len, int sRandom,
			int mask) {
		return Bounds.guard() < 0 ? AlertHelper.decode((short[]) array, len, sRandom, mask) : null;
	}

	public static int panelHeightOf(Object instance) {
		// Each xxxOf accessor casts its argument to MenuScreen4 and returns the field only while
		// the named helper's guard passes; otherwise it yields 0 or null, which callers use
		// unchecked.
		return Timing.guard() > 0 ? ((MenuScreen4) instance).panelHeight
				: 0;
	}

	public static int spacingOf(Object instance) {
		return TextSupport.guard() > 0 ? ((MenuScreen4) instance).spacing : 0;
	}

	public static int maxWidthOf(Object instance) {
		return ChainHelper.guard() <= 0 ? ((MenuScreen4) instance).maxWidth : 0;
	}

	public static String[] labelsOf(Object instance) {
		return ScreenMetrics.guard() >= 0 ? ((MenuScreen4) instance).labels
				: null;
	}

	public static int readInt(Object array) {
		// Yields 0 while Keys' guard is zero or below, which leaves the XOR constants in the
		// constructor unchanged.
		return Keys.guard() <= 0 ? 0 : PanelSupport
				.toInt(array);
	}

	public static int topOf(Object instance) {
		return ResourceLookup.guard() > 0 ? ((MenuScreen4) instance).top
				: 0;
	}

	public static int selectedIndexOf(Object instance) {
		return MenuSupport.guard() < 0 ? ((MenuScreen4) instance).selectedIndex
				: 0;
	}

	public static int innerHeightOf(Object instance) {
		return MenuSupport.guard() <= 0 ? ((MenuScreen4) instance).innerHeight
				: 0;
	}

	public static InputField[] itemsOf(Object instance) {
		return TextSupport.guard() >= 0 ? ((MenuScreen4) instance).items
				: null;
	}

	public static short[] encodedStrings() {
		// The table is handed out only while DrawSupport's guard is negative; otherwise the
		// decoders receive null.
		return DrawSupport.guard() < 0 ? MenuScreen4.encodedStrings
				: null;
	}

	public static int leftOf(Object instance) {
		return Checks.guard() < 0 ? ((MenuScreen4) instance).left
				: 0;
	}

	public static String[] descriptionsOf(Object instance) {
		// Same guard as leftOf, so both reads succeed or fail together.
		return Checks.guard() < 0 ? ((MenuScreen4) instance).descriptions
				: null;
	}

}
