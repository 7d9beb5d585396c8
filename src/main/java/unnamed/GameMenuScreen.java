/*
 * A single shared menu screen lets the player step through a small table of card ids by row and
 * column, previews the chosen entry as three stacked sprites, and hosts a text input model. The
 * constructor sizes the panel, builds the input model and four widgets. It registers itself as
 * their listener, and handleEvent dispatches on their ids 8000 to 8003. Selection and focus live
 * in static fields that every instance shares, so updateFlags, handleEvent and paint all read and
 * write the same rowIndex, colIndex and focus. cinitclone must fill the cards, piles and extras
 * tables before paint or event 8000 index them, and clears resets all static state so the next
 * getInstance builds a fresh screen.
 */
package unnamed;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import app.ScreenInfo;
import app.main.ConfigLookup;
import app.main.ResourceLookup;
import app.main.ScreenMetrics;

import app.ui.ComparisonUtil;
import ui.FocusState;
import ui.Renderer;
import app.main2.ConfigValues;

import java.io.PrintStream;

import lib.GraphicsUtil;
import lib.PanelMetrics;
import lib.PanelSize;
import lib.StringTable;
import lib.Strings;

import main.GameActions;
import main.GuardedAccessors;

public final class GameMenuScreen extends GameScreen implements Listener2 {
    /**
     * Holds the screen returned by getInstance; clears sets it back to null so a later call
     * constructs a new one.
     */
    private static GameMenuScreen instance = null;
    /**
     * Text input model created in the constructor; paint re-centres it every frame and updateFlags
     * binds it while focus is 0.
     */
    private static TextInputScreen model = null;
    private static int colIndex = 0;
    private static int rowIndex = 0;
    /**
     * Which slot the directional keys act on: 0 is the text input, 1 steps rowIndex and 2 steps
     * colIndex, wrapping over the length of FieldAccessors.getSlots().
     */
    private static int focus = 0;
    /**
     * Indexed as cards[rowIndex][colIndex], while piles and extras are indexed by rowIndex alone;
     * each value selects a sprite set in paint.
     */
    private static int[][] cards = null;
    private static int[] piles = null;
    private static int[] extras = null;

    /**
     * Only read in paint's error path, where decodeRange turns it into the printed message using
     * three hash-derived keys.
     */
    private static final short[] encodedText = {1111, 1126, 1137, 1141, 1120, 1137, 1111, 1148, 1141, 1126, 1095, 1143, 1126, 1082, 1124, 1141, 1149, 1146, 1120, 1084, 1085, 1070, 1076, 1060};

    /**
     * Set to 1 or 2 by the prev and next events together with focus, so the following getMode ==
     * getFocus comparison passes only when both guarded getters return their fields.
     */
    private int mode = 0;
    private Widget prevButton = null;
    private Widget nextButton = null;

    static {
        // Runs once when the class loads, before any constructor, so Strings and GuardedAccessors2
        // are set up before the screen builds widgets or paints.
        Strings.setSeed(52);
        GuardedAccessors2.initialize();
    }

    public GameMenuScreen() {
        // A 128-pixel-wide screen gets a 128x120 panel at the top-left. Otherwise the panel is
        // 170x190, centred across and centred on a 220-pixel band; e.g. 240x320 gives originX
        // (240-170)/2 = 35 and originY (320-220)/2 = 50.
        if (ScreenMetrics.getScreenWidth() == 128) {
            PanelSize.setSize(128, 120);
            MenuScreen.originX = (ScreenMetrics.getScreenWidth() - 128) / 2;
            MenuScreen.originY = 0;
        } else {
            PanelSize.setSize(170, 190);
            MenuScreen.originX = (ScreenMetrics.getScreenWidth() - 170) / 2;
            MenuScreen.originY = (ScreenInfo.getScreenHeight() - 220) / 2;
        }
        rowIndex = 1;
        TextInputScreen textInput = new TextInputScreen();
        model = textInput;
        textInput.baseY = AlertHelper.getBaseY();
        getModel().width = 100;
        getModel().x = PanelMetrics.getOffsetX() + 45;
        // Centres the model inside the panel: panel offset plus half the panel width, minus half
        // the model's measured width.
        getModel().x = PanelMetrics.getOffsetX() + (AlertHelper.getPanelWidth() / 2) - Metrics.measureWidth(getModel()) / 2;
        getModel().y = ComparisonUtil.getLayoutY() + 62;
        if (ScreenMetrics.getScreenWidth() == 128) {
            getModel().width = 60;
        }
        getModel().height = 26;
        getModel().active = true;
        Strings.register(getModel(), 0);
        rowIndex = 1;
        colIndex = 0;
        rightSoftKey = new Widget(FieldAccessors.getRightKind(), this, 8000, null);
        leftSoftKey = new Widget(GuardedAccessors.getLeftKind(), this, 8001, null);
        // Both arrow widgets share the same centred x and sit 40 pixels apart vertically, at
        // layoutY+100 and layoutY+140; their ids 8002 and 8003 are the cases handleEvent switches
        // on.
        this.prevButton = new Widget(Board.getArrowKind(), this, 8002, null, PanelMetrics.getOffsetX() + (AlertHelper.getPanelWidth() / 2) - ViewPort.getArrowWidth() / 2, ComparisonUtil.getLayoutY() + 70 + 30);
        this.nextButton = new Widget(Board.getArrowKind(), this, 8003, null, PanelMetrics.getOffsetX() + (AlertHelper.getPanelWidth() / 2) - ViewPort.getArrowWidth() / 2, ComparisonUtil.getLayoutY() + 70 + 70);
        centerSoftKey = ResourceLookup.loadResource(getModel());
    }

    /**
     * Lazily creates the screen. Both the null test and the result go through peekInstance, so
     * they obey the same Renderer.checkState guard.
     */
    public static GameMenuScreen getInstance() {
        if (peekInstance() == null) {
            instance = new GameMenuScreen();
        }
        return peekInstance();
    }

    /**
     * Two rows of four card ids, plus one pile id and one extra id per row. This matches init's
     * ranges: rowIndex from randomInt % 2 and colIndex from randomInt % 4.
     */
    public static void cinitclone() {
        cards = new int[][]{new int[]{11, 26, 27, 28}, new int[]{2, 23, 24, 25}};
        piles = new int[]{9, 0};
        extras = new int[]{10, 1};
    }

    /**
     * Resets every static field, including the tables cinitclone fills, so cinitclone must run
     * again before the screen paints.
     */
    public static void clears() {
        instance = null;
        model = null;
        rowIndex = 0;
        colIndex = 0;
        focus = 0;
        cards = null;
        piles = null;
        extras = null;
    }

    /**
     * Each accessor below gates its field on a readiness check from another class and otherwise
     * returns null or 0; callers such as onShow test for null before using widgets.
     */
    public static Widget getNextButton(Object instance) {
        if (ComparisonUtil.isNextReady() > 0) {
            return null;
        }
        return ((GameMenuScreen) instance).nextButton;
    }

    public static short[] getEncodedText() {
        if (ScreenInfo.isEncodedReady() > 0) {
            return encodedText;
        }
        return null;
    }

    public static int[] getPileIds() {
        if (FieldAccessors.isPileReady() < 0) {
            return null;
        }
        return piles;
    }

    public static int getMode(Object instance) {
        if (ConfigValues.isModeReady() < 0) {
            return ((GameMenuScreen) instance).mode;
        }
        return 0;
    }

    public static TextInputScreen getModel() {
        if (StringTable.isModelReady() > 0) {
            return null;
        }
        return model;
    }

    public static int[][] getCardIds() {
        if (PanelSize.isCardsReady() < 0) {
            return cards;
        }
        return null;
    }

    /**
     * Casts arr to a short array and passes the three keys through to
     * GuardedAccessors2.decodeChars when the renderer check is negative; otherwise it yields null.
     */
    public static String decodeRange(Object arr, int key1, int key2, int key3) {
        if (Renderer.checkState() < 0) {
            return GuardedAccessors2.decodeChars((short[]) arr, key1, key2, key3);
        }
        return null;
    }

    public static int getFocus() {
        if (FocusState.isFocusReady() < 0) {
            return 0;
        }
        return focus;
    }

    public static Widget getPrevButton(Object instance) {
        if (ScreenMetrics.isPrevReady() < 0) {
            return ((GameMenuScreen) instance).prevButton;
        }
        return null;
    }

    public static GameMenuScreen peekInstance() {
        if (Renderer.checkState() < 0) {
            return instance;
        }
        return null;
    }

    public static int hashOf(Object instance) {
        if (GraphicsUtil.isHashReady() < 0) {
            return Renderer.identityHash(instance);
        }
        return 0;
    }

    public static int getRowIndex() {
        if (Strings.isRowReady() > 0) {
            return 0;
        }
        return rowIndex;
    }

    public static int getColIndex() {
        if (GuardedAccessors.isColReady() > 0) {
            return 0;
        }
        return colIndex;
    }

    public static int[] getExtraIds() {
        if (Metrics.isExtraReady() > 0) {
            return extras;
        }
        return null;
    }

    @Override
    public final void onShow() {
        // Advances cameraX from a shared counter and wraps it back to 100 once it passes three
        // screen widths plus 100; for width 240 the limit is 820.
        MenuScreen.cameraX = GuardedAccessors2.nextCounter() + 1;
        if (MenuScreen.cameraX > (ScreenMetrics.getScreenWidth() * 3) + 100) {
            MenuScreen.cameraX = 100;
        }
        // In landscape on screens at least 320 wide, the three soft keys are pinned 26 pixels
        // above the bottom. For width 320 the left key is at x 0, the centre at 125 and the right
        // at 248.
        if (Strings.isLandscape() && ScreenMetrics.getScreenWidth() >= 320) {
            if (ChainHelper.getSoftKeyLeft(this) != null) {
                ChainHelper.getSoftKeyLeft(this).x = (ScreenMetrics.getScreenWidth() / 2) - 160;
                ChainHelper.getSoftKeyLeft(this).y = ScreenInfo.getScreenHeight() - 26;
            }
            if (Strings.getSoftKeyCenter(this) != null) {
                Strings.getSoftKeyCenter(this).x = (ScreenMetrics.getScreenWidth() / 2) - 35;
                Strings.getSoftKeyCenter(this).y = ScreenInfo.getScreenHeight() - 26;
            }
            if (GuardedAccessors.getSoftKeyRight(this) != null) {
                GuardedAccessors.getSoftKeyRight(this).x = (ScreenMetrics.getScreenWidth() / 2) + 88;
                GuardedAccessors.getSoftKeyRight(this).y = ScreenInfo.getScreenHeight() - 26;
            }
        }
        // Each widget accessor is re-fetched after the null test because it can return null
        // whenever its readiness check fails.
        if (getNextButton(this) != null) {
            GuardedAccessors.updateWidget(getNextButton(this));
        }
        if (getPrevButton(this) != null) {
            GuardedAccessors.updateWidget(getPrevButton(this));
        }
    }

    @Override
    public final void onKey(int key) {
        GuardedAccessors.handleKey(getModel(), key);
    }

    @Override
    public final void handleEvent(int type, Object arg0) {
        switch (type) {
            case 8000:
                // Confirm: moves the model's cell using the card id at the current row and column,
                // so cards must already be filled by cinitclone.
                GameActions.moveCell(Renderer.getLevel(), GameActions.getCell(getModel()), getRowIndex(), getCardIds()[getRowIndex()][getColIndex()]);
                return;
            case 8001:
                // If the current action is enabled, only an effect plays and the action is not
                // run.
                if (AlertHelper.isEnabled(Renderer.getCurrentAction())) {
                    GameActions.playEffect(StringTable.getStatus());
                    return;
                }
                GraphicsUtil.run(Renderer.getCurrentAction());
                return;
            case 8002:
                this.mode = 1;
                focus = 1;
                if (getMode(this) == getFocus()) {
                    // Steps the row back and wraps below 0 to the last label; e.g. with two
                    // labels, row 0 becomes 1.
                    rowIndex = getRowIndex() - 1;
                    if (rowIndex < 0) {
                        rowIndex = ComparisonUtil.getLabels().length - 1;
                        return;
                    }
                    return;
                }
                return;
            case 8003:
                this.mode = 2;
                focus = 2;
                if (getMode(this) == getFocus()) {
                    // Steps the column forward and wraps past the last grid column; with four
                    // columns, 3 becomes 0.
                    colIndex = getColIndex() + 1;
                    if (colIndex > FieldAccessors.getGrid()[0].length - 1) {
                        colIndex = 0;
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void paint(GraphicsHelper g) {
        int x2;
        int c;
        int w;
        int i;
        try {
            PanelMetrics.beginPaint(g);
            StringTable.fillBackground(PanelMetrics.getOffsetX(), ComparisonUtil.getLayoutY(), AlertHelper.getPanelWidth(), StringTable.getBackdropHeight(), g);
            if (ScreenMetrics.getScreenWidth() == 128) {
                // Vertical spacing between the two selector rows, halved on 128-wide screens; the
                // focus arrows and icons below are placed at multiples of it.
                x2 = 20;
            } else {
                x2 = 40;
            }
            // The card, pile and extra ids for the current selection each pick a sprite set, and
            // the three are drawn stacked around the screen centre.
            int card = getCardIds()[getRowIndex()][getColIndex()];
            int p = getPileIds()[getRowIndex()];
            int e = getExtraIds()[getRowIndex()];
            SpriteSet cSpr = ScreenMetrics.getSprites()[card];
            SpriteSet pSpr = ScreenMetrics.getSprites()[p];
            SpriteSet eSpr = ScreenMetrics.getSprites()[e];
            int x = ScreenMetrics.getScreenWidth() / 2;
            int y = ComparisonUtil.getLayoutY() + 50;
            // Each frame-table entry [0][n] holds a cell index, an x offset and a y offset; the
            // cell's own anchor and sprite width are added to place it.
            ConfigValues.drawSprite(g, ScreenMetrics.toShort(GuardedAccessors2.getSpriteCells(cSpr)[StringTable.getFrameTable()[0][0][0]]), StringTable.getFrameTable()[0][0][1] + x + Metrics.getAnchor(GuardedAccessors2.getSpriteCells(cSpr)[StringTable.getFrameTable()[0][0][0]]), (y - StringTable.getFrameTable()[0][0][2]) + PanelSize.getSpriteWidth(GuardedAccessors2.getSpriteCells(cSpr)[StringTable.getFrameTable()[0][0][0]]), 0, 0);
            ConfigValues.drawSprite(g, ScreenMetrics.toShort(GuardedAccessors2.getSpriteCells(pSpr)[StringTable.getFrameTable()[0][1][0]]), StringTable.getFrameTable()[0][1][1] + x + Metrics.getAnchor(GuardedAccessors2.getSpriteCells(pSpr)[StringTable.getFrameTable()[0][1][0]]), (y - StringTable.getFrameTable()[0][1][2]) + PanelSize.getSpriteWidth(GuardedAccessors2.getSpriteCells(pSpr)[StringTable.getFrameTable()[0][1][0]]), 0, 0);
            ConfigValues.drawSprite(g, ScreenMetrics.toShort(GuardedAccessors2.getSpriteCells(eSpr)[StringTable.getFrameTable()[0][2][0]]), StringTable.getFrameTable()[0][2][1] + x + Metrics.getAnchor(GuardedAccessors2.getSpriteCells(eSpr)[StringTable.getFrameTable()[0][2][0]]), (y - StringTable.getFrameTable()[0][2][2]) + PanelSize.getSpriteWidth(GuardedAccessors2.getSpriteCells(eSpr)[StringTable.getFrameTable()[0][2][0]]), 0, 0);
            // In portrait, sprite 989 is drawn on both sides of the focused slot. Slots after the
            // first move up 5 pixels, and each side jitters by one pixel when randomInt % 7
            // exceeds 3. With focus 1 and spacing 40, both sit at layoutY + 76 + 40 - 5 = layoutY
            // + 111.
            if (!Strings.isLandscape()) {
                for (int i2 = 0; i2 < FieldAccessors.getSlots().length; i2++) {
                    if (getFocus() == i2) {
                        if (i2 > 0) {
                            w = -5;
                        } else {
                            w = 0;
                        }
                        int col = PanelMetrics.getOffsetX();
                        if (FieldAccessors.randomInt() % 7 > 3) {
                            i = 1;
                        } else {
                            i = 0;
                        }
                        int x3 = col + 10 + i;
                        int y2 = ComparisonUtil.getLayoutY() + 76 + (x2 * i2) + w;
                        ConfigValues.drawSprite(g, 989, x3, y2, 2, Timing.getColor());
                        int col2 = PanelMetrics.getOffsetX();
                        int panelWidth = AlertHelper.getPanelWidth();
                        if (FieldAccessors.randomInt() % 7 > 3) {
                            c = 1;
                        } else {
                            c = 0;
                        }
                        int x4 = (col2 + panelWidth) - 15 - c;
                        int y3 = ComparisonUtil.getLayoutY() + 76 + (x2 * i2) + w;
                        ConfigValues.drawSprite(g, 989, x4, y3, 0, Timing.getColor());
                    }
                }
            }
            // Landscape shows the selected row label and grid entry as the arrow widgets' own
            // labels. Portrait draws framed boxes, highlights the one matching focus 1 or 2, and
            // draws the labels as icons one and two spacings below layoutY+66.
            if (Strings.isLandscape()) {
                getPrevButton(this).label = ComparisonUtil.getLabels()[getRowIndex()];
                ConfigLookup.drawWidget(getPrevButton(this), g);
                getNextButton(this).label = FieldAccessors.getGrid()[getRowIndex()][getColIndex()];
                ConfigLookup.drawWidget(getNextButton(this), g);
            } else {
                ChainHelper.drawFrame(AlertHelper.getX(getPrevButton(this)), PanelMetrics.getY(getPrevButton(this)), GraphicsUtil.getWidth(getPrevButton(this)), ResourceLookup.getHeight(getPrevButton(this)), g);
                if (getFocus() == 1) {
                    ScreenMetrics.setColor(g, Strings.getColor());
                    ResourceLookup.drawFocus(g, AlertHelper.getX(getPrevButton(this)), PanelMetrics.getY(getPrevButton(this)), GraphicsUtil.getWidth(getPrevButton(this)), ResourceLookup.getHeight(getPrevButton(this)));
                    ChainHelper.drawFrame(AlertHelper.getX(getPrevButton(this)), PanelMetrics.getY(getPrevButton(this)), GraphicsUtil.getWidth(getPrevButton(this)), ResourceLookup.getHeight(getPrevButton(this)), g);
                }
                ChainHelper.drawFrame(AlertHelper.getX(getNextButton(this)), PanelMetrics.getY(getNextButton(this)), GraphicsUtil.getWidth(getNextButton(this)), ResourceLookup.getHeight(getNextButton(this)), g);
                if (getFocus() == 2) {
                    ScreenMetrics.setColor(g, Strings.getColor());
                    ResourceLookup.drawFocus(g, AlertHelper.getX(getNextButton(this)), PanelMetrics.getY(getNextButton(this)), GraphicsUtil.getWidth(getNextButton(this)), ResourceLookup.getHeight(getNextButton(this)));
                    ChainHelper.drawFrame(AlertHelper.getX(getNextButton(this)), PanelMetrics.getY(getNextButton(this)), GraphicsUtil.getWidth(getNextButton(this)), ResourceLookup.getHeight(getNextButton(this)), g);
                }
                Renderer.drawIcon(GuardedAccessors2.getImageSet(), g, ComparisonUtil.getLabels()[getRowIndex()], PanelMetrics.getOffsetX() + 85, ComparisonUtil.getLayoutY() + 66 + x2, 2);
                Renderer.drawIcon(GuardedAccessors2.getImageSet(), g, FieldAccessors.getGrid()[getRowIndex()][getColIndex()], PanelMetrics.getOffsetX() + 85, (x2 << 1) + (ComparisonUtil.getLayoutY() + 66), 2);
            }
            // Recomputed every frame from the model's current measured width and base line, rather
            // than kept from the constructor.
            getModel().x = PanelMetrics.getOffsetX() + (AlertHelper.getPanelWidth() / 2) - Metrics.measureWidth(getModel()) / 2;
            getModel().y = ComparisonUtil.getLayoutY() + 62;
            getModel().drawBaseY = AlertHelper.getBaseY();
            StringTable.paintModel(getModel(), g);
            // The superclass paints after the menu contents, so whatever it draws appears on top,
            // and the colour is reset to 0 afterwards.
            super.paint(g);
            ScreenMetrics.setColor(g, 0);
        } catch (Exception e2) {
            // Print the decoded message, then log the exception
            PrintStream stream = PanelMetrics.getOut();
            // The three decode keys are hashes of separate key sources, each XORed with its own
            // constant before decodeRange uses them.
            short[] text = getEncodedText();
            int key3 = hashOf(Timing.getKeySource());
            ChainHelper.printLine(stream, BoardLayout.toText(new StringBuffer(decodeRange(text,
                    0x1ac567 ^ hashOf(PanelSize.getKeySource()),
                    0xdc3c ^ hashOf(ComparisonUtil.getKeySource()), 0xd876 ^ key3))));
            StringTable.logError(e2);
        }
    }

    @Override
    public final void updateFlags() {
        // Key states 2 and 8 move focus backward and forward, wrapping over the slot count; e.g.
        // with three slots, moving back from 0 gives 2.
        if (Strings.getKeyStates()[2]) {
            focus = getFocus() - 1;
            if (focus < 0) {
                focus = FieldAccessors.getSlots().length - 1;
            }
        }
        if (Strings.getKeyStates()[8]) {
            focus = getFocus() + 1;
            if (focus >= FieldAccessors.getSlots().length) {
                focus = 0;
            }
        }
        // The text input slot restores the centre soft key and binds the model on each update;
        // slot 1 clears the centre key instead.
        if (getFocus() == 0) {
            centerSoftKey = ResourceLookup.loadResource(getModel());
            FieldAccessors.bind(getModel());
        }
        if (getFocus() == 1) {
            // Key states 4 and 6 change the row while focus is 1 and the column while focus is 2,
            // each wrapping at both ends.
            if (Strings.getKeyStates()[4]) {
                rowIndex = getRowIndex() - 1;
                if (rowIndex < 0) {
                    rowIndex = ComparisonUtil.getLabels().length - 1;
                }
            }
            if (Strings.getKeyStates()[6]) {
                rowIndex = getRowIndex() + 1;
                if (rowIndex > ComparisonUtil.getLabels().length - 1) {
                    rowIndex = 0;
                }
            }
            centerSoftKey = null;
        }
        if (getFocus() == 2) {
            if (Strings.getKeyStates()[4]) {
                colIndex = getColIndex() - 1;
                if (colIndex < 0) {
                    colIndex = FieldAccessors.getGrid()[0].length - 1;
                }
            }
            if (Strings.getKeyStates()[6]) {
                colIndex = getColIndex() + 1;
                if (colIndex > FieldAccessors.getGrid()[0].length - 1) {
                    colIndex = 0;
                }
            }
        }
        // With touch enabled, a hit inside the band just above the selectors returns focus to the
        // text input, overriding any key movement made in this update.
        if (ScreenInfo.isTouchEnabled() && GraphicsUtil.isInside(PanelMetrics.getOffsetX() + 5, ComparisonUtil.getLayoutY() + 65, AlertHelper.getPanelWidth() - 5, BoardLayout.getHitHeight())) {
            focus = 0;
        }
        // Superclass handling runs after the menu has applied its own focus and selection changes,
        // and the two shared ticks follow it.
        super.updateFlags();
        GuardedAccessors2.step();
        FieldAccessors.tick();
    }

    @Override
    public final void init() {
        // Starts on a random entry inside the two-by-four card table before the superclass
        // initialises.
        rowIndex = FieldAccessors.randomInt() % 2;
        colIndex = FieldAccessors.randomInt() % 4;
        super.init();
    }
}
