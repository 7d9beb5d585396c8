/*
 * A dialog screen with a message box and two labelled input fields, left and right. layoutLabels
 * measures and positions both labels. setup wraps the message, stores two entities in the
 * inherited queue fields and registers the screen as GameCanvas.pendingDialog. Each flushQueues
 * pass picks the selected label from key slots 2 and 8 or a pointer hit, marks only that label as
 * editing and makes it the overlay target, then pins three footer items near the bottom. handleKey
 * forwards keys to the selected label, and render draws the message box, each label's caption and
 * the labels themselves. The private fields are read back through static getters that yield 0 or
 * null unless a flag check passes.
 */
package game;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import app.main.ConfigLookup;
import game.main.GameCanvas;
import app.main.ResourceLookup;

import app.ui.ComparisonUtil;
import ui.TextPainter;
import app.main2.ConfigValues;

import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.StringTable;

import main.SessionState;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;

public final class BattleScreen
extends ScreenBase
implements Drawable {
    /**
     * Shared short table passed to decode and decodeAlt when building the caption suffixes;
     * getTable returns it only when lib.GuardedAccessors.flagA() is negative.
     */
    private static final short[] table = new short[]{1530, 1504, 2402, 2424};
    /**
     * Message lines wrapped by setup and drawn inside the message box by render through
     * drawLabels.
     */
    private String[] names;
    public InputField leftHud;
    public InputField rightHud;
    private int spacing;
    /**
     * 0 selects the left label and anything else the right, because flushQueues and handleKey only
     * test for 0.
     */
    private int selected;
    /**
     * Set by setup from the fitted message; render scales it by 13 both to raise the message box
     * top and to grow its height.
     */
    private int textWidth;
    /**
     * The wider of the two caption texts, measured by layoutLabels; labels are shifted right by it
     * and captions are drawn in the gap it leaves.
     */
    private int maxWidth;
    // read by the accessor hubs
    public Actor2 actorE;

    /**
     * The label fields start unpositioned, so layoutLabels and setup must run before render uses
     * spacing, maxWidth and names.
     */
    public BattleScreen() {
        new Entity2(Board.defaultKey(), 1000, null);
        this.leftHud = new InputField();
        this.rightHud = new InputField();
    }

    @Override
    public final void flushQueues() {
        // Slot 2 selects left and slot 8 right; if both are pressed in one pass, the later check
        // wins and right is selected.
        if (GameStateHelper.pressedKeys()[2]) {
            this.selected = 0;
        }
        if (GameStateHelper.pressedKeys()[8]) {
            this.selected = 1;
        }
        // Exactly one label is editing, and backupQueue is recomputed from the selected label so
        // it follows the selection every pass.
        if (BattleScreen.getSelected(this) == 0) {
            game.main.GuardedAccessors.getLeftLabel(this).editing = true;
            ConfigValues.getRightLabel(this).editing = false;
            this.backupQueue = AlertHelper.computeY(game.main.GuardedAccessors.getLeftLabel(this));
            GameStateHelper.setOverlayTarget(game.main.GuardedAccessors.getLeftLabel(this));
        } else {
            game.main.GuardedAccessors.getLeftLabel(this).editing = false;
            ConfigValues.getRightLabel(this).editing = true;
            this.backupQueue = AlertHelper.computeY(ConfigValues.getRightLabel(this));
            GameStateHelper.setOverlayTarget(ConfigValues.getRightLabel(this));
        }
        // Pointer selection: pick the label whose bounds were hit
        if (!(!SessionState.isActive() || !ResourceLookup.isLoaded() || !ConfigValues.isReady())) {
            // The right-label test runs second, so a point inside both rectangles selects right;
            // because the editing flags were already set above, a pointer change takes effect on
            // the next pass.
            if (unnamed.GuardedAccessors2.isInRect(ChainHelper.getPosX(game.main.GuardedAccessors.getLeftLabel(this)), Timing.getPosY(game.main.GuardedAccessors.getLeftLabel(this)), CellTable.getWidth(game.main.GuardedAccessors.getLeftLabel(this)), lib.GuardedAccessors.getHeight(game.main.GuardedAccessors.getLeftLabel(this)))) {
                this.selected = 0;
            }
            if (unnamed.GuardedAccessors2.isInRect(ChainHelper.getPosX(ConfigValues.getRightLabel(this)), Timing.getPosY(ConfigValues.getRightLabel(this)), CellTable.getWidth(ConfigValues.getRightLabel(this)), lib.GuardedAccessors.getHeight(ConfigValues.getRightLabel(this)))) {
                this.selected = 1;
            }
        }
        // Footer items are re-placed every pass relative to the current screen size: 160 left of
        // centre, 35 left and 88 right, all 26 above the bottom. On a 240-wide screen their x
        // values are -40, 85 and 208.
        if (GameStateHelper.getOverlay(this) != null) {
            GameStateHelper.getOverlay(this).posX = BoardLayout.screenWidth() / 2 - 160;
            GameStateHelper.getOverlay(this).posY = unnamed.GuardedAccessors.screenHeight() - 26;
        }
        if (Board.getBoardItem(this) != null) {
            Board.getBoardItem(this).posX = BoardLayout.screenWidth() / 2 - 35;
            Board.getBoardItem(this).posY = unnamed.GuardedAccessors.screenHeight() - 26;
        }
        if (CellTable.getRightMenu(this) != null) {
            CellTable.getRightMenu(this).posX = BoardLayout.screenWidth() / 2 + 88;
            CellTable.getRightMenu(this).posY = unnamed.GuardedAccessors.screenHeight() - 26;
        }
        // The base pass runs only after selection and positions are settled.
        super.flushQueues();
    }

    @Override
    public final void handleKey(int n) {
        // Only the selected label receives the key before the base class handles it.
        if (BattleScreen.getSelected(this) == 0) {
            unnamed.GuardedAccessors2.dispatchKey(game.main.GuardedAccessors.getLeftLabel(this), n);
        } else {
            unnamed.GuardedAccessors2.dispatchKey(ConfigValues.getRightLabel(this), n);
        }
        super.handleKey(n);
    }

    @Override
    public final void onEvent(int n, Object object) {
    }

    @Override
    public final void render(GraphicsWrapper graphicsWrapper) {
        GraphicsUtil.clearCanvas();
        // The box spans the width minus one spacing per side. Its top rises 13 per textWidth unit
        // while its height grows equally, so its bottom stays at screenHeight - 5 - panelWidth.
        // With textWidth 2, height 320 and panelWidth p, the top is 209 - p and the height 106.
        BattleScreen.drawLabels(graphicsWrapper, BattleScreen.getSpacing(this), unnamed.GuardedAccessors.screenHeight() - 85 - Timing.panelWidth() - BattleScreen.getTextWidth(this) * 13, BoardLayout.screenWidth() - (BattleScreen.getSpacing(this) << 1), BattleScreen.getTextWidth(this) * 13 + 80, BattleScreen.getNames(this), null);
        // Caption of the first label, followed by an encoded suffix
        BitmapFont bitmapFont = ui.GuardedAccessors.getFont();
        // Each caption starts maxWidth + 5 left of its label's x and 5 below its y, inside the gap
        // layoutLabels reserved; its suffix comes from decode with keys mixed from getSeed
        // results.
        StringBuffer stringBuffer = new StringBuffer(ui.GuardedAccessors.textOf(game.main.GuardedAccessors.getLabelText(game.main.GuardedAccessors.getLeftLabel(this))));
        short[] arrs = BattleScreen.getTable();
        int n = BattleScreen.getSeed(ResourceLookup.primaryKey());
        TextPainter.drawText(bitmapFont, graphicsWrapper, BoardLayout.centerX(lib.GuardedAccessors.appendDecoded(stringBuffer, BattleScreen.decode(arrs, 0x1abe82 ^ BattleScreen.getSeed(lib.GuardedAccessors2.seedKey()), 0x1aa73c ^ BattleScreen.getSeed(AlertHelper.titleKey()), 0x1ab828 ^ n))), ChainHelper.getPosX(game.main.GuardedAccessors.getLeftLabel(this)) - BattleScreen.getMaxWidth(this) - 5, Timing.getPosY(game.main.GuardedAccessors.getLeftLabel(this)) + 5, 0);
        ComparisonUtil.paintLabel(game.main.GuardedAccessors.getLeftLabel(this), graphicsWrapper);
        unnamed.GuardedAccessors2.fillBackground(graphicsWrapper, 0, 0, BoardLayout.screenWidth(), unnamed.GuardedAccessors.screenHeight());
        // Caption of the second label, followed by an encoded suffix
        BitmapFont bitmapFont2 = ui.GuardedAccessors.getFont();
        // The second caption mirrors the first but builds its suffix with decodeAlt and a
        // different set of keys.
        StringBuffer stringBuffer2 = new StringBuffer(ui.GuardedAccessors.textOf(game.main.GuardedAccessors.getLabelText(ConfigValues.getRightLabel(this))));
        short[] arrs2 = BattleScreen.getTable();
        int n2 = BattleScreen.getSeed(SessionState.sessionKey());
        TextPainter.drawText(bitmapFont2, graphicsWrapper, BoardLayout.centerX(lib.GuardedAccessors.appendDecoded(stringBuffer2, BattleScreen.decodeAlt(arrs2, 0x1ac168 ^ BattleScreen.getSeed(GraphicsUtil.libKey()), 0x1ab9c5 ^ BattleScreen.getSeed(ResourceLookup.secondaryKey()), 0x1aaefa ^ n2))), ChainHelper.getPosX(ConfigValues.getRightLabel(this)) - BattleScreen.getMaxWidth(this) - 5, Timing.getPosY(ConfigValues.getRightLabel(this)) + 5, 0);
        ComparisonUtil.paintLabel(ConfigValues.getRightLabel(this), graphicsWrapper);
        super.render(graphicsWrapper);
    }

    /**
     * n and n2 become the left and right label indices. The wrap width is the screen width minus
     * three spacings, one spacing narrower than the box render draws. spacing comes from
     * layoutLabels, so calling it first matters; otherwise the wrap uses the full width.
     */
    public final void setup(String string, Entity2 entity2, Entity2 entity22, int n, int n2) {
        Board.setStyle(game.main.GuardedAccessors.getLeftLabel(this), Board.defaultKey());
        game.main.GuardedAccessors.setLabelIndex(game.main.GuardedAccessors.getLeftLabel(this), n);
        Board.setStyle(ConfigValues.getRightLabel(this), Board.defaultKey());
        game.main.GuardedAccessors.setLabelIndex(ConfigValues.getRightLabel(this), n2);
        this.names = unnamed.GuardedAccessors2.wrapLines(ui.GuardedAccessors.getFont(), string, BoardLayout.screenWidth() - BattleScreen.getSpacing(this) * 3);
        this.textWidth = GraphicsUtil.toWidth(ChainHelper.fitText(ui.GuardedAccessors.getFont(), string, BoardLayout.screenWidth() - BattleScreen.getSpacing(this) * 3));
        this.pendingQueue = entity2;
        this.activeQueue = entity22;
        GameCanvas.pendingDialog = this;
    }

    public final void layoutLabels(String string, String string2) {
        // Keeps the larger of the two measured widths, so caption widths 30 and 42 give maxWidth
        // 42.
        this.maxWidth = CellTable.measureText(ui.GuardedAccessors.getFont(), string) > CellTable.measureText(ui.GuardedAccessors.getFont(), string2) ? CellTable.measureText(ui.GuardedAccessors.getFont(), string) : CellTable.measureText(ui.GuardedAccessors.getFont(), string2);
        this.spacing = 40;
        this.selected = 0;
        // Narrow screens get a smaller margin
        if (BoardLayout.screenWidth() <= 176) {
            this.spacing = 10;
        }
        // Both labels start at spacing + maxWidth + 10 with lineCount screenWidth - 2*spacing -
        // maxWidth - 20, so each ends 10 short of the right margin. At width 240 with maxWidth 42
        // this gives anchorX 92 and lineCount 98, ending at 190.
        game.main.GuardedAccessors.getLeftLabel(this).anchorX = BattleScreen.getSpacing(this) + BattleScreen.getMaxWidth(this) + 10;
        // The left label's scrollOffset is two line heights plus 50 above the bottom, the right
        // label's one line height plus 43. With line height 16 these are screenHeight - 82 and -
        // 59, 23 apart, while pageIndex is 18.
        game.main.GuardedAccessors.getLeftLabel(this).scrollOffset = unnamed.GuardedAccessors.screenHeight() - (ConfigValues.lineHeight() << 1) - 50;
        game.main.GuardedAccessors.getLeftLabel(this).lineCount = BoardLayout.screenWidth() - (BattleScreen.getSpacing(this) << 1) - BattleScreen.getMaxWidth(this) - 20;
        game.main.GuardedAccessors.getLeftLabel(this).pageIndex = ConfigValues.lineHeight() + 2;
        // Only the left label starts editing, matching selected reset to 0, and backupQueue is
        // computed from it at the end.
        game.main.GuardedAccessors.getLeftLabel(this).editing = true;
        game.main.GuardedAccessors.getLeftLabel(this).text = string;
        ConfigValues.getRightLabel(this).anchorX = BattleScreen.getSpacing(this) + BattleScreen.getMaxWidth(this) + 10;
        ConfigValues.getRightLabel(this).scrollOffset = unnamed.GuardedAccessors.screenHeight() - ConfigValues.lineHeight() - 43;
        ConfigValues.getRightLabel(this).lineCount = BoardLayout.screenWidth() - (BattleScreen.getSpacing(this) << 1) - BattleScreen.getMaxWidth(this) - 20;
        ConfigValues.getRightLabel(this).pageIndex = ConfigValues.lineHeight() + 2;
        ConfigValues.getRightLabel(this).text = string2;
        this.backupQueue = AlertHelper.computeY(game.main.GuardedAccessors.getLeftLabel(this));
    }

    /**
     * Yields 0 unless game.main.GuardedAccessors.flagE() is negative; render XORs the result into
     * the decode keys.
     */
    public static int getSeed(Object object) {
        int n = 0;
        if (game.main.GuardedAccessors.flagE() < 0) {
            n = ui.GuardedAccessors.readSeed(object);
        }
        return n;
    }

    /**
     * Returns null unless ConfigValues.flagC() is negative; object must be a short[] or the cast
     * throws ClassCastException.
     */
    public static String decode(Object object, int n, int n2, int n3) {
        String string = null;
        if (ConfigValues.flagC() < 0) {
            string = ConfigLookup.decodeShorts((short[])object, n, n2, n3);
        }
        return string;
    }

    /**
     * Same shape as decode, but the check is flagA() <= 0 and decoding goes through
     * decodeShortsAlt.
     */
    public static String decodeAlt(Object object, int n, int n2, int n3) {
        String string = null;
        if (lib.GuardedAccessors.flagA() <= 0) {
            string = ui.GuardedAccessors.decodeShortsAlt((short[])object, n, n2, n3);
        }
        return string;
    }

    /**
     * Does nothing unless ComparisonUtil.flagG() is negative; the arguments are cast to
     * GraphicsWrapper, String[] and Image, and render passes null for the image.
     */
    public static void drawLabels(Object object, int n, int n2, int n3, int n4, Object object2, Object object3) {
        if (ComparisonUtil.flagG() < 0) {
            MenuRenderer.drawTextLines((GraphicsWrapper)object, n, n2, n3, n4, (String[])object2, (Image)object3);
        }
    }

    public static short[] getTable() {
        short[] arrs = null;
        if (lib.GuardedAccessors.flagA() < 0) {
            arrs = table;
        }
        return arrs;
    }

    /**
     * Returns the field only when its flag check passes, otherwise 0, which would collapse margins
     * and wrap widths computed from it.
     */
    public static int getSpacing(Object object) {
        int n = 0;
        if (ConfigValues.flagC() < 0) {
            n = ((BattleScreen)object).spacing;
        }
        return n;
    }

    /**
     * Unlike the other getters, the check here is >= 0; when it fails, 0 is returned and the left
     * label counts as selected.
     */
    public static int getSelected(Object object) {
        int n = 0;
        if (FieldAccessors.fieldFlag() >= 0) {
            n = ((BattleScreen)object).selected;
        }
        return n;
    }

    /**
     * Returns 0 when GraphicsUtil.flagB() is positive, which gives the message box its minimum
     * height of 80.
     */
    public static int getTextWidth(Object object) {
        int n = 0;
        if (GraphicsUtil.flagB() <= 0) {
            n = ((BattleScreen)object).textWidth;
        }
        return n;
    }

    /**
     * Yields 0 unless StringTable.flagD() is negative, and captions then start just 5 left of
     * their labels.
     */
    public static int getMaxWidth(Object object) {
        int n = 0;
        if (StringTable.flagD() < 0) {
            n = ((BattleScreen)object).maxWidth;
        }
        return n;
    }

    /**
     * Returns null unless the flag is negative; that value is handed to drawLabels as the line
     * array.
     */
    public static String[] getNames(Object object) {
        String[] arrstring = null;
        if (lib.GuardedAccessors2.flagF() < 0) {
            arrstring = ((BattleScreen)object).names;
        }
        return arrstring;
    }

}
