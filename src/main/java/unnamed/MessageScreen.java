/*
 * A two-field input dialog that lays out two labelled text items, shows a wrapped message in a
 * frame and moves the focus between the items. setTexts sizes and places the items, and open gives
 * them icons and indexes, wraps the message and sets this screen as GameCanvas.dialog. Each cycle,
 * cancelAll picks the focused item from key states or a pointer hit and places the soft keys.
 * handleCode sends key codes to the focused item, and render draws the frame, the labels and both
 * items. Instance fields are read through static accessors that return the field or a fallback,
 * depending on global flags.
 */
package unnamed;

import CyroRia.Timing;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.ScreenMetrics;

import ui.DialogAccess;
import ui.TextRenderer;

import app.main2.ConfigValues;

import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.ItemAccessors;
import lib.Strings;
import lib.StringTable;

import main.GameCanvas;
import main.KeyDispatch;
import main.TimeSource;

public final class MessageScreen
extends SceneRenderer
implements Selectable
{
    /**
     * Message lines wrapped by open, passed to the frame in render.
     */
    private String[] lines;
    public TextInputScreen leftItem; public TextInputScreen rightItem;
    /**
     * Focused item: 0 is the left item, any other value the right one.
     */
    private int selected;
    /**
     * Width of the wider of the two label texts, used to keep room for labels left of the items.
     */
    private int maxWidth;
    /**
     * Also used as a horizontal inset: the frame starts this far from the left edge, and the wrap
     * width subtracts three times it.
     */
    private int lineHeight;
    /**
     * Set by open; render multiplies it by 13 for the frame height.
     */
    private int textWidth;
    
    // Encoded text that is decoded and appended to the item labels
    private static final short[] keyTable = new short[]{ 2912, 2938, 2486, 2476 };
    
    @Override
    public final void onEvent(int code, Object data)
    {
    }
    
    
    /**
     * Must run before the dialog is shown, since it sets the geometry that render and cancelAll
     * rely on.
     */
    public final void setTexts(String text1, String text2)
    {
        // Takes the larger of the two widths; for widths 30 and 45 it stores 45.
        this.maxWidth = TimeSource.stringWidth(GraphicsUtil.getFont(), text1) > TimeSource.stringWidth(GraphicsUtil.getFont(), text2) ? TimeSource.stringWidth(GraphicsUtil.getFont(), text1) : TimeSource.stringWidth(GraphicsUtil.getFont(), text2);
        this.lineHeight = 40;
        this.selected = 0;
        // Small screens (176 px wide or less) get a 10 px inset instead of 40.
        if (ScreenMetrics.getScreenWidth() <= 176) {
            this.lineHeight = 10;
        }

        // With inset 40 and label width 45 this is 40+45+10 = 95. The values are read through the
        // gated accessors, so they may be 0.
        Timing.getLeftItem(this).reserved = this.getLineHeight(this) + this.getMaxWidth(this) + 10;
        // The left item sits higher than the right one: two line spacings plus 50 above the
        // bottom, against one spacing plus 43.
        Timing.getLeftItem(this).padding = CellTable.getScreenHeight() - BoardLayout.getLineSpacing() * 2 - 50;
        // On a 240 px screen with inset 40 and label width 45: 240-80-45-20 = 95.
        Timing.getLeftItem(this).margin = ScreenMetrics.getScreenWidth() - this.getLineHeight(this) * 2 - this.getMaxWidth(this) - 20;
        Timing.getLeftItem(this).fontHeight = 2 + BoardLayout.getLineSpacing();
        Timing.getLeftItem(this).showCaret = true;
        Timing.getLeftItem(this).title = text1;
        DialogAccess.getRightItem(this).reserved = this.getLineHeight(this) + this.getMaxWidth(this) + 10;
        DialogAccess.getRightItem(this).padding = CellTable.getScreenHeight() - BoardLayout.getLineSpacing() - 43;
        DialogAccess.getRightItem(this).margin = ScreenMetrics.getScreenWidth() - this.getLineHeight(this) * 2 - this.getMaxWidth(this) - 20;
        DialogAccess.getRightItem(this).fontHeight = 2 + BoardLayout.getLineSpacing();
        DialogAccess.getRightItem(this).title = text2;
        // Measured from the left item because selected was just reset to 0.
        this.tertiaryTimer = ResourceLookup.measureItem(Timing.getLeftItem(this));
    }
    
    public final void open(String message, MenuItem primary, MenuItem secondary, int leftIndex, int rightIndex)
    {
        ResourceLookup.setItemIcon(Timing.getLeftItem(this), Board.getDefaultIcon());
        Strings.setItemIndex(Timing.getLeftItem(this), leftIndex);
        ResourceLookup.setItemIcon(DialogAccess.getRightItem(this), Board.getDefaultIcon());
        Strings.setItemIndex(DialogAccess.getRightItem(this), rightIndex);
        // The wrap width leaves three insets; on 240 px with inset 40 that is 120 px.
        this.lines = GraphicsUtil.wrapText(GraphicsUtil.getFont(), message, ScreenMetrics.getScreenWidth() - this.getLineHeight(this) * 3);
        this.textWidth = GraphicsUtil.widthOf(Timing.layoutText(GraphicsUtil.getFont(), message, ScreenMetrics.getScreenWidth() - this.getLineHeight(this) * 3));        
        this.primaryTimer = primary;
        this.secondaryTimer = secondary;
        // Publishing the screen here makes it the active dialog, so the lines and width above are
        // set before it is drawn.
        GameCanvas.dialog = this;
    }

    @Override
    public final void render(Graphics3 g)
    {
        Strings.flushInput();
        // The frame is centred horizontally. Its bottom edge sits 5 px plus the top margin above
        // the screen bottom: with height 320, margin 0 and width value 3, y = 320-85-0-39 = 196
        // and height = 119, ending at 315.
        drawFrame
	(
            g,
            this.getLineHeight(this),
            CellTable.getScreenHeight() - 85 - Board.getTopMargin() - this.getTextWidth(this) * 13,
            ScreenMetrics.getScreenWidth() - (this.getLineHeight(this) << 1),
            this.getTextWidth(this) * 13 + 80,
            this.getLines(this),
            null
	);
        // The label is the item's resolved label with decoded text appended. It is drawn maxWidth
        // plus 5 px to the left of the item and 5 px below its top.
        TextRenderer.drawText(GraphicsUtil.getFont(), g, BoardLayout.finishText(ItemAccessors.appendDecoded(new StringBuffer(TextRenderer.resolveLabel(ConfigLookup.getItemLabel(Timing.getLeftItem(this)))), decodeSpan(getKeyTable(), 0x1ac8ec ^ safeInt(ItemAccessors.getKeyC()), 0x1ac8d2 ^ safeInt(BoardLayout.getKeyB()), 0xd7bb ^ safeInt(ResourceLookup.getKeyA())))), ConfigLookup.getItemX(Timing.getLeftItem(this)) - this.getMaxWidth(this) - 5, ItemAccessors.getItemY(Timing.getLeftItem(this)) + 5, 0);
        StringTable.paintItem(Timing.getLeftItem(this), g);

        Board.fillBackground(g, 0, 0, ScreenMetrics.getScreenWidth(), CellTable.getScreenHeight());
        // Same placement rule as the left label, but the suffix comes from decodeChars instead of
        // decodeSpan.
        TextRenderer.drawText
        (
            GraphicsUtil.getFont(),
            g,
            BoardLayout.finishText
            (
                ItemAccessors.appendDecoded
                (
                    new StringBuffer(TextRenderer.resolveLabel(ConfigLookup.getItemLabel(DialogAccess.getRightItem(this)))),
                    decodeChars
                    (
                        getKeyTable(),
                        0x1aa81f ^ safeInt(GraphicsUtil.getKeyE()),
                        0x1abe27 ^ safeInt(ConfigValues.getKeyF()),
                        0xd5ce ^ safeInt(ConfigLookup.getKeyD())
                    )
                )
            ),
            ConfigLookup.getItemX(DialogAccess.getRightItem(this)) - this.getMaxWidth(this) - 5,
            ItemAccessors.getItemY(DialogAccess.getRightItem(this)) + 5,
            0
        );
        
        StringTable.paintItem(DialogAccess.getRightItem(this), g);
        
        // The base class draws after this screen's own content.
        super.render(g);
    }
    
    @Override
    public final void handleCode(int code)
    {
        // Only the focused item gets the key code; any value other than 0 counts as the right
        // item.
        if (this.getSelected(this) == 0) {
            KeyDispatch.dispatchKey(Timing.getLeftItem(this), code);
        } else {
            KeyDispatch.dispatchKey(DialogAccess.getRightItem(this), code);
        }
        super.handleCode(code);
    }
    
    @Override
    public final void cancelAll()
    {
        // Key state 2 focuses the left item and 8 the right one; if both are set, the right one
        // wins because it is checked second.
        if (Strings.getKeyStates()[2]) {
            this.selected = 0;
        }
        if (Strings.getKeyStates()[8]) {
            this.selected = 1;
        }
        // Only the focused item shows a caret, and tertiaryTimer follows the focused item.
        if (this.getSelected(this) == 0) {
            Timing.getLeftItem(this).showCaret = true;
            DialogAccess.getRightItem(this).showCaret = false;
            this.tertiaryTimer = ResourceLookup.measureItem(Timing.getLeftItem(this));
            FieldAccessors.refreshItem(Timing.getLeftItem(this));
        } else {
            Timing.getLeftItem(this).showCaret = false;
            DialogAccess.getRightItem(this).showCaret = true;
            this.tertiaryTimer = ResourceLookup.measureItem(DialogAccess.getRightItem(this));
            FieldAccessors.refreshItem(DialogAccess.getRightItem(this));
        }
        // Pointer selection: pick the item whose area was touched
        if (Strings.canSelect() && CellTable.checkReady() && StringTable.isActive()) {
            if (GraphicsUtil.isInsideRect(ConfigLookup.getItemX(Timing.getLeftItem(this)), ItemAccessors.getItemY(Timing.getLeftItem(this)), GuardedAccessors.getItemWidth(Timing.getLeftItem(this)), ItemAccessors.getItemHeight(Timing.getLeftItem(this)))) {
                this.selected = 0;
            }
            if (GraphicsUtil.isInsideRect(ConfigLookup.getItemX(DialogAccess.getRightItem(this)), ItemAccessors.getItemY(DialogAccess.getRightItem(this)), GuardedAccessors.getItemWidth(DialogAccess.getRightItem(this)), ItemAccessors.getItemHeight(DialogAccess.getRightItem(this)))) {
                this.selected = 1;
            }
        }
        // All soft keys sit 26 px above the bottom. On a 360 px screen their x values are 20, 145
        // and 268.
        if (GameStateHelper.getLeftSoftKey(this) != null) {
            GameStateHelper.getLeftSoftKey(this).x = ScreenMetrics.getScreenWidth() / 2 - 160;
            GameStateHelper.getLeftSoftKey(this).y = CellTable.getScreenHeight() - 26;
        }
        if (StringTable.getCenterKey(this) != null) {
            StringTable.getCenterKey(this).x = ScreenMetrics.getScreenWidth() / 2 - 35;
            StringTable.getCenterKey(this).y = CellTable.getScreenHeight() - 26;
        }
        if (ScreenMetrics.getRightSoftKey(this) != null) {
            ScreenMetrics.getRightSoftKey(this).x = ScreenMetrics.getScreenWidth() / 2 + 88;
            ScreenMetrics.getRightSoftKey(this).y = CellTable.getScreenHeight() - 26;
        }
        super.cancelAll();
    }

    /**
     * Both input items are created here, before setTexts or open configures them.
     */
    public MessageScreen() { super(); new MenuItem(Board.getDefaultIcon(), 1000, null); this.leftItem = new  TextInputScreen();this.rightItem = new  TextInputScreen(); }
    
    
    /**
     * Returns 0 whenever flagA is negative.
     */
    public static int safeInt(Object value)
    {
        return FieldAccessors.flagA() < 0 ? 0 : TextRenderer.readInt(value);
    }
    
    /**
     * Returns the stored width only while timerRunning is positive, otherwise 0.
     */
    public static int getTextWidth(Object target)
    {
        return Timing.timerRunning() > 0 ? ((MessageScreen)target).textWidth : 0;
    }
    
    public static String[] getLines(Object target)
    {
        // Null whenever flagD is positive.
        return Strings.flagD() > 0 ? null : ((MessageScreen)target).lines;
    }
    
    public static int getSelected(Object target)
    {
        // Falls back to 0, the left item, when configCheck is negative.
        return ConfigLookup.configCheck() >= 0 ? ((MessageScreen)target).selected : 0;
    }
    
    public static String decodeChars(Object table, int offset, int count, int key)
    {
        // Decodes the span of the short table for the given offset, count and key, or returns null
        // when stateFlag is positive.
        return StringTable.stateFlag() > 0 ? null : ConfigValues.decodeRange((short[])table, offset, count, key);
    }
    
    public static int getLineHeight(Object target)
    {
        // Returns the field only when stateFlag is negative, the same condition under which
        // decodeSpan returns text.
        return StringTable.stateFlag() >= 0 ? 0 : ((MessageScreen)target).lineHeight;
    }
    
    public static int getMaxWidth(Object target)
    {
        return ConfigLookup.configCheck() >= 0 ? ((MessageScreen)target).maxWidth : 0;
    }
    
    public static String decodeSpan(Object table, int offset, int count, int key)
    {
        // Decodes through GameStateHelper instead of ConfigValues, and returns null when stateFlag
        // is zero or positive.
        return StringTable.stateFlag() >= 0 ? null : GameStateHelper.decodeText((short[])table, offset, count, key);
    }
    
    public static void drawFrame(Object graphics, int x, int y, int width, int height, Object textLines, Object image)
    {
        // Nothing is drawn unless flagA is positive.
        if (FieldAccessors.flagA() > 0) {
            HudDrawer.colorBorder((Graphics3)graphics, x, y, width, height, (String[])textLines, (Image)image);
        }
    }
    
    public static short[] getKeyTable()
    {
        // Null when flagC is positive, so the decode helpers then get no table.
        return GraphicsUtil.flagC() <= 0 ? MessageScreen.keyTable : null;
    }
}
