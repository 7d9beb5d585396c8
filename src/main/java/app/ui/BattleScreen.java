/*
 * Shows a two-field entry screen: a wrapped prompt near the bottom and two labelled MultiTapEditor
 * panels stacked above the soft-key bar, with three buttons centred along the bottom edge.
 * setLabels sizes and places the panels, and setupButtons fills them, wraps the prompt and
 * registers the screen in MainCanvas.battleScreen. After setup, resetKeyStates picks the focused
 * panel from keys or pointer hits, handleKeyCode sends input to that panel, and drawFrame paints
 * both panels. The static accessors return the instance fields only when their state checks allow
 * it, and otherwise return 0 or null.
 */
package app.ui;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;
import app.main.ConfigLookup;
import app.main.ResourceLookup;

import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.StringTable;
import lib.Strings;

import main.TimeSource;

import app.main2.MainCanvas;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;

public final class BattleScreen extends ChannelBase implements MenuListener {

    /**
     * Four shorts that drawFrame passes, together with three key-derived ints, to decodeTextA and
     * decodeTextB when it builds the panel labels.
     */
    private static final short[] encodedTable = { (short) 2030, (short) 2036,
            (short) 3146, (short) 3152 };
    /**
     * Created in the constructor.
     */
    public MultiTapEditor leftPanel;
    public MultiTapEditor rightPanel;
    /**
     * Wrapped prompt lines. It stays null until setupButtons runs, so getOptions hands null to
     * drawFrame before then.
     */
    private String[] options;
    /**
     * Side margin in pixels, despite its name. It is 40, or 10 when the screen is at most 176
     * wide, and it is 0 until setLabels runs.
     */
    private int itemHeight;
    /**
     * 0 focuses the left panel and 1 focuses the right one.
     */
    private int selectedIndex;
    private int textWidth;
    private int maxWidth;

    /**
     * The panels start right of the wider label. With a 240-wide screen and labels measuring 50
     * and 60: maxWidth 60, margin 40, x = 40+60+10 = 110, width = 240-80-60-20 = 80, so the right
     * edge at 190 leaves margin+10 free.
     */
    public void setLabels(String leftText, String rightText) {
        this.maxWidth = GuardedAccessors.measureText(GuardedAccessors.getFont(), leftText) > GuardedAccessors
                .measureText(GuardedAccessors.getFont(), rightText) ? GuardedAccessors
                .measureText(GuardedAccessors.getFont(), leftText) : GuardedAccessors
                .measureText(GuardedAccessors.getFont(), rightText);
        itemHeight = 40;
        selectedIndex = 0;
        if (unnamed.GuardedAccessors2.getScreenWidth() <= 176) {
            itemHeight = 10;
        }
        // Both panels share the same x and width. Only their y differs: the left panel sits one
        // bar height plus 7 pixels higher than the right.
        Strings.getLeftPanel(this).x = getItemHeight(this)
                + this.getMaxWidth(this) + 10;
        Strings.getLeftPanel(this).y =
                Timing.getScreenHeight() - AlertHelper.getBarHeight() * 2 - 50;
        Strings.getLeftPanel(this).width =
                unnamed.GuardedAccessors2.getScreenWidth()
                        - getItemHeight(this)
                        * 2
                        - getMaxWidth(this) - 20;
        Strings.getLeftPanel(this).pageHeight =
                AlertHelper.getBarHeight() + 2;
        // The left panel starts focused, matching selectedIndex 0 and the timer measured from it
        // below.
        Strings.getLeftPanel(this).repaintNeeded = true;
        Strings.getLeftPanel(this).title = leftText;
        ConfigLookup.getRightPanel(this).x =
                getItemHeight(this) + this.getMaxWidth(this) + 10;
        ConfigLookup.getRightPanel(this).y =
                Timing.getScreenHeight()
                        - AlertHelper.getBarHeight()
                        - 43;
        ConfigLookup.getRightPanel(this).width =
                unnamed.GuardedAccessors2.getScreenWidth()
                        - getItemHeight(this)
                        * 2
                        - getMaxWidth(this) - 20;
        ConfigLookup.getRightPanel(this).pageHeight =
                AlertHelper.getBarHeight() + 2;
        ConfigLookup.getRightPanel(this).title = rightText;
        lastSwitchTime = TimeSource.measure(Strings.getLeftPanel(this));
    }

    public static int getItemHeight(Object obj) {
        // The cast throws ClassCastException if a non-BattleScreen reaches the field branch. The
        // same holds for the other instance accessors here.
        return GraphicsUtil.itemState() > 0 ? 0 : ((BattleScreen) obj).itemHeight;
    }

    public static String[] getOptions(Object obj) {
        return CellTable.optionsState() >= 0 ? ((BattleScreen) obj).options : null;
    }

    /**
     * Skips drawing entirely when lib.GuardedAccessors2.stateA() is positive. Otherwise it casts
     * the arguments for Painter.drawTextLines.
     */
    public static void drawTextLinesChecked(Object graphics, int x, int y,
            int width, int height, Object value, Object image) {
        if (lib.GuardedAccessors2.stateA() > 0) {
            return;
        }

        Painter.drawTextLines((ScaledGraphics) graphics, x, y, width, height,
                (String[]) value, (Image) image);
    }

    /**
     * Returns 0 when the state check is positive. drawFrame XORs each result with a fixed constant
     * before decoding.
     */
    public static int keyOf(Object obj) {
        return game.main.GuardedAccessors.stateD() > 0 ? 0 : GuardedAccessors.toKey(obj);
    }

    public static int getTextWidth(Object obj) {
        return BoardLayout.layoutState() >= 0 ? ((BattleScreen) obj).textWidth : 0;
    }

    public static int getMaxWidth(Object obj) {
        return StringTable.maxState() >= 0 ? 0 : ((BattleScreen) obj).maxWidth;
    }

    /**
     * Returns null instead of decoding when Board.boardState() is positive.
     */
    public static String decodeTextA(Object obj, int a, int b, int c) {
        return Board.boardState() > 0 ? null : TimeSource.decodeChars(
                (short[]) obj, a, b, c);
    }

    public static short[] getEncodedTable() {
        return FieldAccessors.encodedState() >= 0 ? encodedTable : null;
    }

    /**
     * Same shape as decodeTextA, but it uses a different guard and GameStateHelper's decoder.
     */
    public static String decodeTextB(Object obj, int a, int b, int c) {
        return lib.GuardedAccessors2.stateA() > 0 ? null : GameStateHelper
                .decodeChars((short[]) obj, a, b, c);
    }

    public static int getSelectedIndex(Object obj) {
        return ChainHelper.selState() > 0 ? 0 : ((BattleScreen) obj).selectedIndex;
    }

    @Override
    public void onItemChanged(int index, Object label) {
    }

    /**
     * The Sprite built here is not kept in any field.
     */
    public BattleScreen() {
        new Sprite(Board.getDefaultImage(), 1000, null);
        leftPanel = new MultiTapEditor();
        rightPanel = new MultiTapEditor();
    }

    /**
     * Relies on setLabels having run first: the margin then comes from itemHeight, and with the
     * default of 0 the prompt would wrap to the full screen width.
     */
    public void setupButtons(String promptText, Sprite leftButtonSprite,
            Sprite rightButtonSprite, int leftAttack, int rightAttack) {
        ComparisonUtil.setPanelData(Strings.getLeftPanel(this),
                Board.getDefaultImage());
        lib.GuardedAccessors.setPanelPos(Strings.getLeftPanel(this), leftAttack);
        ComparisonUtil.setPanelData(ConfigLookup.getRightPanel(this),
                Board.getDefaultImage());
        lib.GuardedAccessors.setPanelPos(ConfigLookup.getRightPanel(this), rightAttack);
        // The wrap width is the screen minus three margins. For example, 240 - 3*40 = 120.
        options = GuardedAccessors2
                .wrapLines(GuardedAccessors.getFont(), promptText,
                        unnamed.GuardedAccessors2.getScreenWidth()
                                - getItemHeight(this)
                                * 3);
        // drawFrame grows the prompt box by 13 pixels for each unit of this value.
        this.textWidth = GraphicsUtil.toWidth(BoardLayout.measureLines(
                GuardedAccessors.getFont(), promptText,
                unnamed.GuardedAccessors2.getScreenWidth()
                        - getItemHeight(this)
                        * 3));
        this.primary = leftButtonSprite;
        this.secondary = rightButtonSprite;
        // Publishes this instance through a shared static field, so a later setup call replaces
        // the previous screen there.
        MainCanvas.battleScreen = this;
    }

    @Override
    public void resetKeyStates() {
        // If both keys are set, index 8 wins because it is checked second.
        if (Strings.keyStates()[2]) {
            this.selectedIndex = 0;
        }
        if (Strings.keyStates()[8]) {
            this.selectedIndex = 1;
        }
        // Only the focused panel is marked for repaint, restarts lastSwitchTime and is refreshed,
        // so focus moves visually in the same call.
        if (this.getSelectedIndex(this) == 0) {
            Strings.getLeftPanel(this).repaintNeeded = true;
            ConfigLookup.getRightPanel(this).repaintNeeded = false;
            lastSwitchTime = TimeSource.measure(Strings.getLeftPanel(this));
            lib.GuardedAccessors.refreshPanel(Strings.getLeftPanel(this));
        } else {
            Strings.getLeftPanel(this).repaintNeeded = false;
            ConfigLookup.getRightPanel(this).repaintNeeded = true;
            lastSwitchTime = TimeSource.measure(ConfigLookup
                    .getRightPanel(this));
            lib.GuardedAccessors.refreshPanel(ConfigLookup
                    .getRightPanel(this));
        }
        // Pointer hits are tested after the focus flags are applied. A tap changes selectedIndex
        // now, but the panel flags follow on the next call.
        if (TimeSource.isEnabled() && unnamed.GuardedAccessors2.isPointerEnabled()
                && unnamed.GuardedAccessors.isTouchEnabled()) {
            if (unnamed.GuardedAccessors2.pointerInside(
                    unnamed.GuardedAccessors.getX(Strings
                            .getLeftPanel(this)), ChainHelper.getY(Strings
                            .getLeftPanel(this)), ChainHelper.getWidth(Strings
                            .getLeftPanel(this)), ConfigLookup
                            .getPanelHeight(Strings.getLeftPanel(this)))) {
                this.selectedIndex = 0;
            }
            if (unnamed.GuardedAccessors2.pointerInside(
                    unnamed.GuardedAccessors
                            .getX(ConfigLookup.getRightPanel(this)),
                    ChainHelper.getY(ConfigLookup
                            .getRightPanel(this)), ChainHelper
                            .getWidth(ConfigLookup.getRightPanel(this)),
                    ConfigLookup.getPanelHeight(ConfigLookup
                            .getRightPanel(this)))) {
                this.selectedIndex = 1;
            }
        }
        // Buttons sit 26 pixels above the bottom. On a 480-wide screen the left, middle and right
        // x values are 80, 205 and 328.
        if (AlertHelper.getButtonLeft(this) != null) {
            AlertHelper.getButtonLeft(this).x = unnamed.GuardedAccessors2
                    .getScreenWidth() / 2 - 160;
            AlertHelper.getButtonLeft(this).y = Timing.getScreenHeight() - 26;
        }
        if (main.GuardedAccessors.getButtonMiddle(this) != null) {
            main.GuardedAccessors.getButtonMiddle(this).x = unnamed.GuardedAccessors2
                    .getScreenWidth() / 2 - 35;
            main.GuardedAccessors.getButtonMiddle(this).y = Timing
                    .getScreenHeight() - 26;
        }
        if (game.main.GuardedAccessors.getButtonRight(this) != null) {
            game.main.GuardedAccessors.getButtonRight(this).x = unnamed.GuardedAccessors2
                    .getScreenWidth() / 2 + 88;
            game.main.GuardedAccessors.getButtonRight(this).y = Timing
                    .getScreenHeight() - 26;
        }
        // The base class runs after this screen's own focus and layout updates.
        super.resetKeyStates();
    }

    @Override
    public void handleKeyCode(int whichKey) {
        // Keys go only to the focused panel, then to the base class.
        if (this.getSelectedIndex(this) == 0) {
            game.main.GuardedAccessors.handleKey(Strings.getLeftPanel(this),
                    whichKey);
        } else {
            game.main.GuardedAccessors.handleKey(ConfigLookup
                    .getRightPanel(this), whichKey);
        }
        super.handleKeyCode(whichKey);
    }

    @Override
    public void drawFrame(ScaledGraphics graphics) {
        ResourceLookup.prepare();
        // The prompt box sits above the panels. For a 320-high screen, top offset 0 and textWidth
        // 3: y = 320-85-0-39 = 196, height = 39+80 = 119, width = screen minus two margins.
        drawTextLinesChecked(graphics, getItemHeight(this),
                Timing.getScreenHeight()
                        - 85
                        - unnamed.GuardedAccessors.getTopOffset()
                        - this
                                .getTextWidth(this) * 13, unnamed.GuardedAccessors2.getScreenWidth()
                        - (this.getItemHeight(this) << 1), this
                        .getTextWidth(this) * 13 + 80,
                this.getOptions(this), null);
        // The left label is the panel's data string plus decoded text. It is drawn at panel x -
        // maxWidth - 5, which equals margin + 5, and 5 pixels below the panel top.
        ResourceLookup.drawText(GuardedAccessors.getFont(), graphics,
                BoardLayout.layoutText(lib.GuardedAccessors
                        .appendText(new StringBuffer(GuardedAccessors
                                .toStr(ComparisonUtil
                                        .getPanelData(Strings
                                                .getLeftPanel(this)))),
                                this.decodeTextA(this
                                        .getEncodedTable(), this
                                        .keyOf(GuardedAccessors2
                                                .keySource())
                                        ^ 0x1aa746, this
                                        .keyOf(unnamed.GuardedAccessors
                                                .keySourceB())
                                        ^ 0x1aaee2, this
                                        .keyOf(GraphicsUtil
                                                .keySourceD())
                                        ^ 0x1ac276))), unnamed.GuardedAccessors
                        .getX(Strings.getLeftPanel(this))
                        - this.getMaxWidth(this)
                        - 5, ChainHelper
                        .getY(Strings.getLeftPanel(this)) + 5, 0);
        GuardedAccessors2.paintPanel(Strings.getLeftPanel(this),
                graphics);
        // The full-screen fill runs after the left panel is painted and before the right one, so
        // reordering these calls changes which drawing ends up underneath.
        ConfigLookup.fillBackground(graphics, 0, 0,
                unnamed.GuardedAccessors2.getScreenWidth(), Timing
                        .getScreenHeight());
        // Builds the right label the same way as the left, but uses decodeTextB and three other
        // key sources and constants.
        ResourceLookup.drawText(GuardedAccessors.getFont(), graphics,
                BoardLayout.layoutText(lib.GuardedAccessors
                        .appendText(new StringBuffer(GuardedAccessors
                                .toStr(ComparisonUtil
                                        .getPanelData(ConfigLookup
                                                .getRightPanel(this)))),
                                this.decodeTextB(this
                                        .getEncodedTable(), this
                                        .keyOf(main.GuardedAccessors
                                                .keySourceC())
                                        ^ 0x1ab9e1, this
                                        .keyOf(game.main.GuardedAccessors
                                                .keyStateSource())
                                        ^ 0x1abea2, this
                                        .keyOf(FieldAccessors
                                                .keySourceE())
                                        ^ 0x1aab88))), unnamed.GuardedAccessors
                        .getX(ConfigLookup.getRightPanel(this))
                        - this.getMaxWidth(this)
                        - 5, ChainHelper.getY(ConfigLookup
                        .getRightPanel(this)) + 5, 0);
        GuardedAccessors2.paintPanel(ConfigLookup
                .getRightPanel(this), graphics);
        // The base class draws last, so its output lies over the panels.
        super.drawFrame(graphics);
    }
}
