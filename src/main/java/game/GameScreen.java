/*
 * Shows three save-game slots as a centred row of cells, draws the stored sprites and texts of
 * each filled slot, and loads the slot the player picks. The constructor fixes the cell geometry
 * once, and paint and handleInput share it to draw cells and to map touches to slots. Keys and
 * touches move a cursor; a release inside the row arms touchDragFrames, which onExit counts down
 * before it calls handleSelection, as event 1000 also does. Picking a filled slot records its
 * name, stores it through ConfigLookup and switches the canvas state, while an empty one shows an
 * error. getInstance keeps one shared screen until clears drops it.
 */
package game;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.GameCanvas;
import game.main.GameFlags;

import ui.FontCache;
import ui.SpriteMetrics;
import ui.TextRenderer;
import app.main2.ConfigValues;

import lib.TextUtil;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.SlotLabels;

import main.TimeSource;
import main.EventDispatcher;

import unnamed.ScreenInfo;
import unnamed.SpriteBank;
import unnamed.GameStateHelper;

/**
 * Screen that shows the 3 save-game slots and lets the player pick one.
 * Selecting a populated slot stores its name and switches to the loading state.
 */
public final class GameScreen extends BaseScreen implements Drawable
{
    public int[] slotIds;
    public int[] slotRows;
    public String[] messages;
    public String[] slotNames;
    public int[] statusFlags;
    /**
     * handleInput writes this from keys and touches, and a release outside the cell row sets it to
     * -1.
     */
    public int cursor;
    public byte[] slotCounts;
    public int[] slotLevels;
    public int[] slotScores;
    /**
     * Starts true, and activate clears it as soon as any slot holds a name.
     */
    public boolean saveLoaded = true;
    /**
     * cinitclone sets it to Board's label, handleSelection to the chosen slot's name, and clears
     * resets it to null.
     */
    public static String selectedSlot;
    // App states held in GameState.gameState (values picked here): the reconnect loop runs
    // until the state is STATE_LOADING again.
    public static final int STATE_TITLE = 0;
    public static final int STATE_WAITING = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_LOGIN = 3;
    public static final int STATE_SAVING = 4;
    public static final int STATE_LOADING = 5;
    /**
     * getInstance creates this lazily and clears drops it, so the next getInstance builds a new
     * screen with its layout worked out again for the current screen size.
     */
    private static GameScreen instance;
    /**
     * Input to the three decode calls in paint; the offset, length and key passed with it come
     * from XOR-ing fixed constants with seed values at draw time.
     */
    private static final short[] shortTable = {1345, 1371, 2199, 2189, 1929, 1939};
    private int cellWidth = 48;
    private int cellHeight = 85;
    /**
     * Horizontal gap between cells; together with cellWidth it gives the step from one cell to the
     * next.
     */
    private int layoutSpacing;
    /**
     * Used as the x of the left edge of the first cell in both drawing and touch hit tests.
     */
    private int touchConsumed;
    /**
     * Used as the top y of the cell row and as the base for every text line drawn above or below
     * it.
     */
    private int touchKeyCount;
    private Entity2 backBtn;
    /**
     * Frames left before a released touch selects the slot: handleInput sets 5 and onExit counts
     * it down.
     */
    private int touchDragFrames;

    static {
        // Runs once when the class loads, before any instance is built.
        EventDispatcher.init(6);
        ResourceLookup.init();
    }

    public GameScreen()
    {
        if (BoardLayout.screenWidth() < 160) {
            this.cellWidth = 32;
        }
        this.layoutSpacing = 7;
        int n3 = this.cellWidth * 3;
        // Centres three bare cells, spacing not counted; the shift binds looser than the
        // subtraction, so with width 240 and cells of 48 it gives (240 - 144) >> 1 = 48, minus 5 =
        // 43.
        this.touchConsumed = (BoardLayout.screenWidth() - n3 >> 1) - 5;
        // With a cell height of 85, 85 >> 1 is 42, so the row starts 32 pixels above
        // Strings.screenHeight().
        this.touchKeyCount = (Strings.screenHeight() - (this.cellHeight >> 1)) + 10;
        // Tablets wider than 200 get 74 by 110 cells, and below a width of 320 the gap shrinks
        // from 25 to 6 so the row still fits.
        if (EventDispatcher.isTablet() && BoardLayout.screenWidth() > 200) {
            this.cellWidth = 74;
            this.layoutSpacing = 25;
            this.cellHeight = 110;
            int n2 = this.cellWidth * 3;
            this.touchConsumed = (BoardLayout.screenWidth() - n2 >> 1) - 20;
            this.touchKeyCount = Strings.screenHeight() - (this.cellHeight >> 1);
            if (BoardLayout.screenWidth() < 320) {
                this.layoutSpacing = 6;
                int n = this.cellWidth * 3;
                this.touchConsumed = (BoardLayout.screenWidth() - n >> 1) - 6;
            }
        }
        this.leftButton = null;
        // Ids 1000 and 1001 come back through onEvent: 1000 selects the cursor slot and 1001
        // applies a tick and shows the next pending alert.
        this.backBtn = new Entity2(ConfigValues.getLabel(), this, 1000, null);
        this.rightButton = new Entity2(Board.getLabel(), this, 1000, null);
        this.middleButton = new Entity2(ChainHelper.getLabel(), this, 1001, null);
        this.leftButton = this.backBtn;
        // On tablets both soft buttons are dropped and only middleButton stays.
        if (EventDispatcher.isTablet()) {
            this.rightButton = null;
            this.leftButton = null;
        }
        if (EventDispatcher.isTablet() && BoardLayout.screenWidth() >= 320) {
            // Places the ConfigValues button 88 pixels right of centre and 26 above the bottom,
            // only on tablets at least 320 wide.
            ConfigValues.getButton(this).posX = BoardLayout.screenWidth() / 2 + 88;
            ConfigValues.getButton(this).posY = ScreenInfo.screenBottom() - 26;
        }
    }

    public static GameScreen getInstance() {
        if (GameScreen.instance == null) {
            GameScreen.instance = new GameScreen();
        }
        return GameScreen.instance;
    }

    public static void cinitclone() {
        GameScreen.selectedSlot = Board.getLabel();
    }

    public static void clears() {
        GameScreen.instance = null;
        GameScreen.selectedSlot = null;
    }

    /**
     * Callers check a cursor of at least 0 first, because a negative index would throw
     * ArrayIndexOutOfBoundsException. A filled slot is recorded in three places before the state
     * change: the static field, ConfigLookup under the key from ResourceLookup.get(), and
     * GameFlags.
     */
    private void handleSelection() {
        if (EventDispatcher.slots(this)[StringTable.getCursor(this)] != null) {
            GameScreen.selectedSlot = EventDispatcher.slots(this)[StringTable.getCursor(this)];
            ConfigLookup.put(ResourceLookup.get(), EventDispatcher.slots(this)[StringTable.getCursor(this)]);
            GameCanvas.setState(TextRenderer.getLoadState());
            GameFlags.slotLoaded = true;
        }
        else {
            ChainHelper.showError(CellTable.getErrorText());
        }
    }

    /**
     * Returns null unless BoardLayout reports ready; otherwise array must be a short[], or the
     * cast throws ClassCastException.
     */
    public static String decodeSlot(final Object array, final int offset, final int length, final int key) {
        String decodeShort = null;
        if (BoardLayout.isReady() > 0) {
            decodeShort = EventDispatcher.decode((short[]) array, offset, length, key);
        }
        return decodeShort;
    }

    @Override
    public final void onExit() {
        // The next tick plus one is stored, capped back to 100 past three screen widths plus 100;
        // with width 240 the limit is 820, so a tick of 821 stores 100.
        final int tick = CellTable.nextTick() + 1;
        GameScreen2.currentIndex2 = tick;
        if (tick > BoardLayout.screenWidth() * 3 + 100) {
            GameScreen2.currentIndex2 = 100;
        }
        if (this.touchDragFrames > 0) {
            // a released touch selects the slot once the short delay runs out
            if (--this.touchDragFrames == 0 && StringTable.getCursor(this) >= 0) {
                if (GameStateHelper.isActive() > 0) {
                    this.handleSelection();
                }
            }
        }
    }

    @Override
    public final void onEvent(final int n, final Object o) {
        switch (n) {
            case 1000: {
                // Same guards as the delayed touch path in onExit: an active game state and a
                // cursor of at least 0.
                if (GameStateHelper.isActive() > 0 && StringTable.getCursor(this) >= 0) {
                    this.handleSelection();
                }
                break;
            }
            case 1001: {
                Timing.applyTick(CellTable.getTickValue());
                AlertHelper.showNext(ResourceLookup.getPending());
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final void paint(final GraphicsWrapper g) {
        TimeSource.beginFrame(g);
        // First pass draws every cell background, the selected one differently, and then a frame
        // over each; with x 43 and a step of 55, the cells start at 43, 98 and 153.
        for (int i = 0; i < 3; ++i) {
            if (StringTable.getCursor(this) == i) {
                Board.drawSelectedCell(this.touchConsumed + (this.cellWidth + this.layoutSpacing) * i,
                        this.touchKeyCount, this.cellWidth, this.cellHeight, g);
            }
            else {
                StringTable.drawCell(this.touchConsumed + (this.cellWidth + this.layoutSpacing) * i,
                        this.touchKeyCount, this.cellWidth, this.cellHeight, g);
            }
            ScreenInfo.drawFrame(this.touchConsumed + (this.cellWidth + this.layoutSpacing) * i,
                    this.touchKeyCount, this.cellWidth, this.cellHeight, g);
        }
        // Second pass draws content only for slots that hold a name.
        for (int i = 0; i < 3; ++i) {
            if (EventDispatcher.slots(this)[i] != null) {
                SpriteSet array = SpriteBank.templates()[BoardLayout.slotIds(this)[i]];
                final SpriteSet array2 = SpriteBank.templates()[CellTable.slotRows(this)[i]];
                final SpriteSet array3 = SpriteBank.templates()[TimeSource.counts(this)[i]];
                final SpriteSet array4 = SpriteBank.templates()[GraphicsUtil.levels(this)[i]];
                // fall back to the default template when the stored one is incomplete or invalid
                if (AlertHelper.pages(array) != null && AlertHelper.pages(array).length >= 8) {
                    for (int j = 0; j < AlertHelper.pages(array).length; ++j) {
                        if (AlertHelper.pages(array)[j] == null || !ConfigLookup.isValid(Timing.toShort(AlertHelper.pages(array)[j]))) {
                            GraphicsUtil.reset();
                            array = EventDispatcher.loadTemplate(SpriteBank.templateIdx(this)[i]);
                            break;
                        }
                    }
                }
                else {
                    GraphicsUtil.reset();
                    array = EventDispatcher.loadTemplate(SpriteBank.templateIdx(this)[i]);
                }
                // Horizontal centre of cell i, for example 98 + 24 = 122 for the middle cell.
                final int top_x = this.touchConsumed + (this.cellWidth + this.layoutSpacing) * i + this.cellWidth / 2;
                // Sprite anchor y: the cell's mid-height, 5 pixels higher on tablets and 16 lower
                // elsewhere.
                int top_top;
                if (EventDispatcher.isTablet()) {
                    top_top = this.touchKeyCount + this.cellHeight / 2 - 5;
                }
                else {
                    top_top = this.touchKeyCount + this.cellHeight / 2 + 16;
                }
                // Each layout()[0][k] row gives a page index, an x offset added to the anchor and
                // a y offset subtracted from it, plus the page's own offsets; drawing rows 3, 0,
                // 1, 2 in this order puts the fourth set underneath.
                BoardLayout.drawSprite(g, Timing.toShort(AlertHelper.pages(array4)[GameStateHelper.layout()[0][3][0]]),
                        TextUtil.offsetX(AlertHelper.pages(array4)[GameStateHelper.layout()[0][3][0]]) + (GameStateHelper.layout()[0][3][1] + top_x),
                        SpriteMetrics.offsetY(AlertHelper.pages(array4)[GameStateHelper.layout()[0][3][0]]) + (top_top - GameStateHelper.layout()[0][3][2]), 0, 0);
                BoardLayout.drawSprite(g, Timing.toShort(AlertHelper.pages(array)[GameStateHelper.layout()[0][0][0]]),
                        TextUtil.offsetX(AlertHelper.pages(array)[GameStateHelper.layout()[0][0][0]]) + (GameStateHelper.layout()[0][0][1] + top_x),
                        SpriteMetrics.offsetY(AlertHelper.pages(array)[GameStateHelper.layout()[0][0][0]]) + (top_top - GameStateHelper.layout()[0][0][2]), 0, 0);
                BoardLayout.drawSprite(g, Timing.toShort(AlertHelper.pages(array2)[GameStateHelper.layout()[0][1][0]]),
                        TextUtil.offsetX(AlertHelper.pages(array2)[GameStateHelper.layout()[0][1][0]]) + (GameStateHelper.layout()[0][1][1] + top_x),
                        SpriteMetrics.offsetY(AlertHelper.pages(array2)[GameStateHelper.layout()[0][1][0]]) + (top_top - GameStateHelper.layout()[0][1][2]), 0, 0);
                BoardLayout.drawSprite(g, Timing.toShort(AlertHelper.pages(array3)[GameStateHelper.layout()[0][2][0]]),
                        TextUtil.offsetX(AlertHelper.pages(array3)[GameStateHelper.layout()[0][2][0]]) + (GameStateHelper.layout()[0][2][1] + top_x),
                        SpriteMetrics.offsetY(AlertHelper.pages(array3)[GameStateHelper.layout()[0][2][0]]) + (top_top - GameStateHelper.layout()[0][2][2]), 0, 0);
                if (!EventDispatcher.isTablet()) {
                    // phone: only the selected slot shows its texts, above the cells
                    if (StringTable.getCursor(this) == i) {
                        final BitmapFont font = FontCache.getFont();
                        // Name line, 45 pixels above the row and centred on the screen, built from
                        // a label, a decoded string and the slot name.
                        final StringBuffer buffer = new StringBuffer(FontCache.getText(TextUtil.labelKeys()[0]));
                        final int seed = FontCache.toInt(FontCache.getSeed());
                        TextRenderer.draw(font, g,
                                BoardLayout.toText(TextUtil.append(TextUtil.append(buffer,
                                        decodeSlot(GameScreen.shortTable, 0xdcfe ^ FontCache.toInt(TextRenderer.getSeed()),
                                                0x1ab244 ^ FontCache.toInt(StringTable.getSeed()), 0x1aaa21 ^ seed)),
                                        EventDispatcher.slots(this)[i])), ResourceLookup.centerX(),
                                this.touchKeyCount - 45, 2);
                        final BitmapFont font1 = GameStateHelper.getSmallFont();
                        final StringBuffer buffer1 = new StringBuffer(FontCache.getText(TextUtil.labelKeys()[1]));
                        final int seed1 = FontCache.toInt(GameStateHelper.getSeed());
                        FontCache.drawColored(font1, g,
                                BoardLayout.toText(ScreenInfo.append(TextUtil.append(buffer1,
                                        SpriteBank.decode(GameScreen.shortTable, 0x1aab3c ^ FontCache.toInt(Strings.getSeed()),
                                                0x1aab62 ^ FontCache.toInt(GameCanvas.getSeed()), 0x1ac1aa ^ seed1)),
                                        SlotLabels.levelLabels(this)[i])), ResourceLookup.centerX(),
                                this.touchKeyCount - 28, 2, Strings.highlightColor());
                        FontCache.drawColored(GameStateHelper.getSmallFont(), g,
                                ConfigLookup.timeLabels(this)[i], ResourceLookup.centerX(),
                                this.touchKeyCount - 16, 2, Strings.highlightColor());
                    }
                }
                else {
                    // tablet: every filled slot shows its texts below its cell
                    TextRenderer.draw(FontCache.getFont(), g,
                            EventDispatcher.slots(this)[i], top_x,
                            this.touchKeyCount + this.cellHeight / 2 + 5, 2);
                    final BitmapFont font = GameStateHelper.getSmallFont();
                    final StringBuffer buffer = new StringBuffer(FontCache.getText(TextUtil.labelKeys()[1]));
                    final int seed = FontCache.toInt(CellTable.getSeed());
                    TextRenderer.draw(font, g,
                            BoardLayout.toText(ScreenInfo.append(TextUtil.append(buffer,
                                    ChainHelper.decode(GameScreen.shortTable, 0x1aa81d ^ FontCache.toInt(ConfigLookup.getSeed()),
                                            0x1ac246 ^ FontCache.toInt(Board.getSeed()), 0x1aa010 ^ seed)),
                                    SlotLabels.levelLabels(this)[i])), top_x,
                            this.touchKeyCount + this.cellHeight / 2 + 22, 2);
                    if (BoardLayout.screenWidth() > 200) {
                        TextRenderer.draw(GameStateHelper.getSmallFont(), g,
                                ConfigLookup.timeLabels(this)[i], top_x,
                                this.touchKeyCount + this.cellHeight / 2 + 34, 2);
                    }
                }
            }
        }
        // Called last, so the base screen's content draws over the slots.
        super.paint(g);
    }

    @Override
    public final void handleInput() {
        // Index of the last slot, used both for wrapping the key cursor and for clamping touches.
        final int n = 2;
        super.handleInput();
        // The key at index 6 moves one slot ahead of the reported cursor and wraps to 0 once the
        // reported cursor reaches 3; the key at index 4 moves back and wraps to 2 below 0.
        if (GameStateHelper.keys()[6]) {
            this.cursor = StringTable.getCursor(this) + 1;
            if (StringTable.getCursor(this) >= 3) {
                this.cursor = 0;
            }
        }
        if (GameStateHelper.keys()[4]) {
            this.cursor = StringTable.getCursor(this) - 1;
            if (StringTable.getCursor(this) < 0) {
                this.cursor = n;
            }
        }
        // The hit box spans three cell steps, so a touch maps to a slot by dividing by the step; x
        // = 43 + 165 gives 165 / 55 = 3, which clamps to 2.
        if (ResourceLookup.isPointerDown() && SpriteBank.isInside(this.touchConsumed, this.touchKeyCount, (this.cellWidth + this.layoutSpacing) * 3, this.cellHeight)) {
            int cursor = (ChainHelper.getPointerX() - this.touchConsumed) / (this.cellWidth + this.layoutSpacing);
            if (cursor > 2) {
                cursor = n;
            }
            if (cursor < 0) {
                cursor = 0;
            }
            this.cursor = cursor;
        }
        // Releasing inside the row arms the delayed selection, while releasing outside clears the
        // cursor.
        if (ResourceLookup.isPointerReleased()) {
            if (SpriteBank.isInside(this.touchConsumed, this.touchKeyCount, (this.cellWidth + this.layoutSpacing) * 3, this.cellHeight)) {
                this.touchDragFrames = 5;
            }
            else {
                this.cursor = -1;
            }
        }
        // Touch and key state are cleared every frame, so each press is handled only once.
        GraphicsUtil.clearTouch();
        GameCanvas.clearKeys();
    }

    @Override
    public final void activate() {
        // Layout and sprite reset run before the base activation, and the slot check after it
        // decides saveLoaded afresh only by clearing it.
        BoardLayout.layoutAll();
        SpriteBank.resetAll();
        super.activate();
        for (int i = 0; i < EventDispatcher.slots(this).length; ++i) {
            if (EventDispatcher.slots(this)[i] != null) {
                this.saveLoaded = false;
                break;
            }
        }
        if (ConfigValues.isActive(this)) {
            ChainHelper.showError(CellTable.getErrorText());
        }
    }

    // Read by the accessor hubs.
    public int depth;
    public static boolean dialogOpen;
    public static int mode;
    public static byte state;
    public static int selection;
    public static Quest[] quests;
    public static javax.microedition.lcdui.Image background;
    public static ui.Command okCommand;
    public static ui.Command cancelCommand;
    public static ui.Command menuCommand;
    public static Entity2 selectCommand;
    public static int[] colors;
    public static javax.microedition.lcdui.Image logo;
    public static int count;
    public static Mob[] mobs;
    public static Tile[] tiles;
    // set while a command runner steps the owner's screen
    public static boolean visible;

    // A received message: its text is shown.
    public final void handle(Message message) {
        // A message without text is ignored.
        if (message.text != null) {
            game.main.GameCanvas.showMessage(message.text);
        }
    }

    /**
     * Reruns the full activation, so layout, sprites and the saveLoaded check are redone.
     */
    public final void refresh() {
        activate();
    }

    public final void alert(String title, String text, boolean blocking) {
        // The text is shown, or the title when the text is null; blocking is not read.
        game.main.GameCanvas.showMessage(text != null ? text : title);
    }

    // count follows the quest list.
    public static void layout() {
        // A null list gives a count of 0.
        count = quests == null ? 0 : quests.length;
    }

    public static void scroll(int dx, int dy) {
        // Both deltas add to one index and only the lower bound is clamped, so selection 1 with
        // scroll(-3, 0) gives 0.
        selection = selection + dx + dy;
        if (selection < 0) {
            selection = 0;
        }
    }
}
