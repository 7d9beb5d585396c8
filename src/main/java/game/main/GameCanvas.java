/*
 * Runs the game's main canvas: the constructor sizes the display, loads tile, effect and icon
 * images and builds the shared screen objects, and the platform then drives update, paint and the
 * key and pointer callbacks. Key presses are mapped to fourteen slot indices in held, pressed and
 * release-latch flag arrays, while pointer events fill shared coordinates and a four-entry drag
 * trail. update turns elapsed time into one-update timer pulses, a seconds countdown and an
 * idle-session close, then updates and repaints the current screen. Dialog buttons carry numeric
 * command ids that come back through onEvent, which reads form fields, validates them and sends
 * requests. Most state lives in public statics that clears wipes and cinitclone refills, and many
 * small helpers perform a read, call or decode only when some helper's guard value passes a sign
 * test.
 */
package game.main;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BattleScreen;
import game.BitmapFont;
import game.BoardLayout;
import game.BoardScreen;
import game.Screen;
import game.Cell2;
import game.CellTable;
import game.Drawable;
import game.BaseScreen;
import game.GameScreen2;
import game.GameScreen3;
import game.PacketSender;
import game.GraphicsWrapper;
import game.MainMenu;
import game.Entity2;
import game.MenuRenderer;
import game.MenuScreen2;
import game.MenuScreen3;
import game.MenuScreen4;
import game.MessageBox;
import game.PageRecord;
import game.Point;
import game.ScreenBase;
import game.ScrollPanel;
import game.Sprite2;
import game.SyncVector;
import game.Unit;

import app.ui.ComparisonUtil;
import ui.UiAccessors;
import ui.UiHelpers;
import app.main2.ConfigValues;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Canvas;
import lib.GraphicsUtil;
import lib.LibAccessors;
import lib.LibHelpers;
import lib.StringTable;
import lib.Strings;

import main.MainAccessors;
import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.SharedAccessors;
import unnamed.SharedHelpers;

public final class GameCanvas extends Screen implements Drawable {

    public static int offsetY;
    public static int centerX;
    public static int centerY;
    public static BaseScreen stateManager;
    public static BoardScreen listStore;
    public static MenuScreen3 menuModel;
    public static MainMenu mapModel;
    public static MenuScreen2 shopModel;
    public static ScreenBase pendingDialog;
    public static MessageBox battleState;
    public static GameScreen3 itemState;
    public static BattleScreen heroState;
    public static MenuRenderer sceneManager;
    public static MenuScreen4 effectManager;
    /**
     * Counted down by tickSelection and reset to 0 by clears.
     */
    public static int selectedIndex;
    public static Image[] tileImages;
    public static int iconWidth;
    public static int iconHeight;
    public static int focusIndex;
    public static int lastKeyCode;
    public static boolean musicOn;
    public static boolean soundOn;
    public static Image backgroundImage;
    /**
     * Seconds countdown; while positive, paint draws the countdown box and update lowers it once
     * per 1000 ms.
     */
    public static int secondsTick;
    public static long lastTickTime;
    public static long lastFrameTime;
    public static boolean loaded;

    /**
     * Fourteen flags set true by keyReleased for the slot whose key went up; nothing in this class
     * sets an entry back to false.
     */
    private static boolean[] keyLatches;
    private static long lastKeyTime;
    private static long lastRepaintTime;
    /**
     * Position in the four-entry drag trail, cycled 0..3 by pointerDragged.
     */
    private static int touchIndex;
    /**
     * Time of the latest key press or pointer press; isIdle measures 800 ms from it.
     */
    private static long lastInputTime;
    /**
     * animFrames, touchXs and keyStates form two effect slots created by loadEffectImages:
     * keyStates holds -1 for a free slot, and startEffect stores x in animFrames and y in touchXs
     * for the slot it claims.
     */
    private static int[] animFrames;
    private static int[] touchXs;
    private static int[] keyStates;
    private static Image[] menuImages;
    private static Image tileImage;
    /**
     * Press-effect frames in two rows (one per press slot) of five images, picked by the slot's
     * press count in drawPending.
     */
    private static Image[][] tiles;
    private static int sessionSeed;

    public static boolean running;
    public static boolean active;
    public static boolean busy;
    public static boolean paused;
    public static boolean ready;
    public static boolean wide;
    public static boolean narrow;
    public static boolean tall;
    public static GameCanvas instance;
    /**
     * Allocated with fourteen entries by cinitclone, matching the slot indices 0..13 used by the
     * key handlers.
     */
    public static boolean[] keyDown;
    public static boolean[] keyHeld;
    public static boolean repaintPending;
    /**
     * True from a pointer press until release; a drag of 10 px or more also clears it, so it marks
     * a press that is still a tap.
     */
    public static boolean pointerActive;
    /**
     * Set on pointer release and cleared by clearPressedKeys.
     */
    public static boolean idleFlag;
    public static int pointerX;
    public static int pointerY;
    /**
     * lastX and lastY keep the latest press point, while pointerX and pointerY follow drags and
     * the release.
     */
    public static int lastX;
    public static int lastY;
    // encoded string data, decoded piecewise by the decodeVia* helpers
    private static final short[] encodedTable = new short[] {
        (short)2192, (short)2196, (short)2206, (short)2191, (short)2194, (short)2200, (short)2201, (short)2196, (short)2185, (short)2196, (short)2194, (short)2195, (short)2259,
        (short)2189, (short)2193, (short)2204, (short)2185, (short)2203, (short)2194, (short)2191, (short)2192, (short)490, (short)497, (short)501, (short)1364, (short)1363,
        (short)1369, (short)1393, (short)1372, (short)1363, (short)1370, (short)1352, (short)1372, (short)1370, (short)1368, (short)937, (short)1011, (short)937, (short)992,
        (short)936, (short)1014, (short)1000, (short)993, (short)536, (short)594, (short)536, (short)595, (short)2936, (short)2854, (short)2872, (short)2865, (short)2487,
        (short)2544, (short)2556, (short)2487, (short)2554, (short)2556, (short)2014, (short)1920, (short)1950, (short)1943, (short)715, (short)712, (short)720, (short)736,
        (short)725, (short)710, (short)727, (short)719, (short)718, (short)708, (short)2534, (short)2481, (short)484, (short)430, (short)484, (short)444, (short)698,
        (short)740, (short)762, (short)755, (short)3231, (short)3246, (short)3241, (short)3303, (short)3236, (short)3247, (short)4634, (short)3303, (short)3253, (short)3304,
        (short)3304, (short)3304
    };
    /**
     * Ring of four drag points, written by pointerDragged at the current touch index.
     */
    public static Sprite2[] trail;
    /**
     * Advanced once per update and wrapped to 0 after passing 10000.
     */
    public static int frameCounter;
    public static int frameIndex;
    /**
     * One-update pulses: timerFired is true only on an update where 780 ms have passed since the
     * previous pulse, repaintTimerFired likewise for 7800 ms.
     */
    public static boolean timerFired;
    public static boolean repaintTimerFired;
    /**
     * True when a platform property compares equal to a decoded string, as computed in the
     * constructor.
     */
    public static boolean touchDevice;
    public static int offsetX;

    /**
     * One wrapper reused for every frame; paint rebinds its graphics to the Graphics the platform
     * passes in.
     */
    private GraphicsWrapper graphicsBuffer = new GraphicsWrapper();
    /**
     * Per-instance press-effect slots, two entries each: pressCountsInst is -1 when free and
     * otherwise the frame 0..4 to show, with the slot's position in pressXsInst and touchYsInst.
     */
    private int[] pressXsInst;
    private int[] touchYsInst;
    private int[] pressCountsInst;
    /**
     * Set by pause and cleared by startGame; update calls SharedHelpers.onHold while isPointerHeld
     * reports it.
     */
    private boolean pointerHeldInst;

    static {
        // Runs once when the class loads, so the guard setup and the string table exist before the
        // constructor or any guarded helper below is used.
        MainAccessors.setupGuards(25);
        StringTable.init();
    }

    public GameCanvas() {
        game.GameCanvas canvas = GraphicsUtil.getCanvas();
        // Switches the shared canvas to full screen and routes its input to this instance before
        // any offset or size is read.
        setFullScreen(canvas, true);
        canvas.input = this;
        offsetX = Strings.offsetXOf(canvas);
        offsetY = AlertHelper.offsetYOf(canvas);
        // Center is half the reported size; a 240x320 screen gives (120, 160).
        centerX = BoardLayout.screenWidth() / 2;
        centerY = SharedAccessors.screenHeight() / 2;
        short[] propertyTable = getEncodedTable();
        int propertyKey = guardedInt(SharedAccessors.keySource());
        // Reads a platform property whose name is decoded from the shared table; each decode
        // argument is a constant XORed with guardedInt of some object, so the arguments depend on
        // those values at run time.
        String property = CellTable.getProperty(decodeViaCellTable(propertyTable,
                0x1ac987 ^ guardedInt(GameStateHelper.keySource()),
                0xdc15 ^ guardedInt(ConfigValues.keySource()), 0x1aafe3 ^ propertyKey));
        short[] touchTable = getEncodedTable();
        int touchKey = guardedInt(SharedAccessors.keyAnchor());
        // touchDevice is true only when the property and a second decoded string compare as 0,
        // that is, equal.
        touchDevice = AlertHelper.compare(property, decodeViaUiHelpers(touchTable,
                0x1ab295 ^ guardedInt(LibAccessors.keySource()),
                0x1aae80 ^ guardedInt(DisplayHelpers.keySource()), 0x1ab79c ^ touchKey)) == 0;
        // The size flags are only set on a canvas that reports pointer events; otherwise ready,
        // wide, narrow and tall keep their earlier values.
        if (hasPointerEvents(MainAccessors.getCanvas())) {
            ready = true;
            // The thresholds overlap: width 240 sets wide and narrow, 360 sets wide and tall, and
            // 176 sets only narrow.
            if (BoardLayout.screenWidth() >= 240) {
                wide = true;
            }
            if (BoardLayout.screenWidth() < 320) {
                narrow = true;
            }
            if (BoardLayout.screenWidth() >= 320) {
                tall = true;
            }
        }
        short[] settingTable = getEncodedTable();
        int settingKey = guardedInt(CanvasHelpers.keySource());
        int setting = GraphicsUtil.readSetting(decodeViaUiHelpers(settingTable,
                0x1ac9fb ^ guardedInt(CellTable.keySource()),
                0x1ab32f ^ guardedInt(GameStateHelper.keyAnchor()), 0x1aaa1d ^ settingKey));
        // Negative setting values are clamped to 0, so Point.storedIndex is never negative after
        // this line.
        Point.storedIndex = setting < 0 ? 0 : setting;
        CanvasHelpers.reset();
        battleState = new MessageBox();
        // Screens 160 px high or less get tighter menu rows: item height 15 and base offset 17.
        if (SharedAccessors.screenHeight() <= 160) {
            MenuRenderer.itemHeight = 15;
            BaseScreen.baseOffset = 17;
        }
        instance = this;
        SharedHelpers.prepare();
        sceneManager = new MenuRenderer();
        AlertHelper.resetAll();
        // Tiles and press slots are set up only with effects enabled; otherwise the press arrays
        // stay null, and tryAddPress, drawPending and updateTouchCounters return before touching
        // them.
        if (!BoardLayout.effectsDisabled()) {
            // The 2x5 grid is static and only loaded while getTiles reports none, so later
            // constructions reuse it.
            if (getTiles() == null) {
                tiles = (Image[][]) UiAccessors.newArray(Image.class, new int[]{2, 5});
                for (int row = 0; row < 2; ++row) {
                    for (int column = 0; column < 5; ++column) {
                        Image[] images = getTiles()[row];
                        short[] prefixTable = getEncodedTable();
                        int prefixKey = guardedInt(AlertHelper.keySource());
                        // Each path is a decoded prefix, the row number, the column number and a
                        // decoded suffix; a resource that fails to load leaves a null entry,
                        // because loadImage returns null on IOException.
                        StringBuffer buffer = SharedAccessors.append(SharedAccessors.append(new StringBuffer(decodeViaAlertHelper(prefixTable,
                                0x1abe6c ^ guardedInt(ComparisonUtil.keySource()),
                                0x1abe84 ^ guardedInt(CanvasHelpers.keyAnchor()), 0x1ab07e ^ prefixKey)), row), column);
                        short[] suffixTable = getEncodedTable();
                        int suffixKey = guardedInt(Board.keySource());
                        images[column] = loadImageSafe(BoardLayout.asString(LibAccessors.append(buffer,
                                decodeViaMainAccessors(suffixTable, 0x1ab2ce ^ guardedInt(BoardLayout.keySource()),
                                0x1aa6fb ^ guardedInt(Board.keyAnchor()), 0x1ac912 ^ suffixKey))));
                    }
                }
            }
            pressXsInst = new int[2];
            touchYsInst = new int[2];
            pressCountsInst = new int[2];
            // Both press counts start at -1, marking the two slots free for tryAddPress.
            getPressCounts(this)[1] = getPressCounts(this)[0] = -1;
        }
        // Menu images and the two effect slots are created next; tileImage is then loaded, and
        // drawTile reads it as three 16x16 frames stacked vertically.
        loadImagesIfNeeded();
        short[] imageTable = getEncodedTable();
        int imageKey = guardedInt(MainAccessors.keySource());
        tileImage = loadImageSafe(decodeViaStringTable(imageTable, 0x1abea0 ^ guardedInt(FieldAccessors.keySource()),
                0xdc08 ^ guardedInt(ConfigValues.keySource()), 0x1ab145 ^ imageKey));
        // With icons available, two images go into the array TimeSource.getIcons returns and the
        // first one's scaled size becomes iconWidth and iconHeight; otherwise a stored setting
        // equal to 1 marks loaded.
        if (MainAccessors.hasIcons()) {
            for (int index = 0; index < 2; ++index) {
                Image[] images = TimeSource.getIcons();
                short[] prefixTable = getEncodedTable();
                int prefixKey = guardedInt(MenuHelpers.keySource());
                StringBuffer buffer = SharedAccessors.append(new StringBuffer(decodeViaAlertHelper(prefixTable,
                        0x6db ^ guardedInt(StringTable.keySource()),
                        0x1abea3 ^ guardedInt(AlertHelper.keyAnchor()), 0x1ab3e6 ^ prefixKey)), index);
                short[] suffixTable = getEncodedTable();
                int suffixKey = guardedInt(CellTable.keyAnchor());
                images[index] = loadImageSafe(BoardLayout.asString(LibAccessors.append(buffer,
                        decodeViaDisplayHelpers(suffixTable, 0x1ababe ^ guardedInt(UiHelpers.keySource()),
                        0x1ab6f9 ^ guardedInt(AlertHelper.keyMarker()), 0x1abdfa ^ suffixKey))));
            }
            iconWidth = imageWidth(TimeSource.getIcons()[0]);
            iconHeight = imageHeight(TimeSource.getIcons()[0]);
            imageWidth(TimeSource.getIcons()[1]);
            imageHeight(TimeSource.getIcons()[1]);
        } else {
            short[] flagTable = getEncodedTable();
            int flagKey = guardedInt(Strings.keySource());
            if (GraphicsUtil.readSetting(decodeViaMenuHelpers(flagTable, 0x1abaff ^ guardedInt(Strings.keyAnchor()),
                    0x1ac56f ^ guardedInt(ChainHelper.keySource()), 0x1acb2c ^ flagKey)) == 1) {
                loaded = true;
            }
        }
        // Resources and layout are prepared only after all images above, and the shop screen model
        // is created last.
        AlertHelper.loadResources();
        FieldAccessors.prepareLayout();
        shopModel = new MenuScreen2();
    }

    /**
     * Draws one 16x16 frame chosen by the frame counter: frame % 3 picks the frame and << 4 turns
     * it into a source y of 0, 16 or 32, so frame 7 gives 7 % 3 = 1 and source y 16; modulo binds
     * tighter than the shift.
     */
    public static void drawTile(int x, int y, GraphicsWrapper target) {
        int frame = StringTable.getFrameCounter();
        drawRegionStatic(target, getTileImage(), 0, frame % 3 << 4, 16, 16, 0, x, y, 3);
    }

    /**
     * Fills the whole panel area, from the target's origin, with color value 0.
     */
    public static void drawBackdrop(GraphicsWrapper target) {
        GraphicsUtil.setColor(target, 0);
        ConfigValues.fillRect(target, 0, 0, DisplayHelpers.panelWidth(), MainAccessors.panelHeight());
    }

    /**
     * Shows the shared dialog with one middle button whose command 8882 makes onEvent clear
     * pendingDialog; recording pendingDialog here lets other code see that a dialog is up until
     * that button is handled.
     */
    public static void showMessage(String text) {
        CanvasHelpers.showDialog(FieldAccessors.getDialog(), text, null,
                new Entity2(LibAccessors.okLabel(), CanvasHelpers.getInstance(), 8882, null), null);
        pendingDialog = FieldAccessors.getDialog();
    }

    /**
     * Same single-button dialog, but the button carries the caller's command id and sits 35 px
     * left of the horizontal center and 50 px above the bottom; on 240x320 that is (85, 270).
     */
    public static void showMessage(String text, int commandId) {
        CanvasHelpers.showDialog(FieldAccessors.getDialog(), text, null,
                new Entity2(LibAccessors.okLabel(), CanvasHelpers.getInstance(), commandId, null,
                BoardLayout.screenWidth() / 2 - 35, SharedAccessors.screenHeight() - 50), null);
        pendingDialog = FieldAccessors.getDialog();
    }

    /**
     * Three buttons: yes and the middle one both send firstId with firstData, and no sends
     * secondId with secondData; all go to the instance CanvasHelpers.getInstance reports, whose
     * onEvent handles the ids.
     */
    public static void showChoiceDialog(String text, int firstId, Object firstData, int secondId, Object secondData) {
        CanvasHelpers.showDialog(FieldAccessors.getDialog(), text,
                new Entity2(MainAccessors.yesLabel(), CanvasHelpers.getInstance(), firstId, firstData),
                new Entity2(Board.emptyText(), CanvasHelpers.getInstance(), firstId, firstData),
                new Entity2(Board.noLabel(), CanvasHelpers.getInstance(), secondId, secondData));
        pendingDialog = FieldAccessors.getDialog();
    }

    /**
     * Caller-supplied left and right buttons, with no middle button.
     */
    public static void showDialogPair(String text, Entity2 left, Entity2 right) {
        CanvasHelpers.showDialog(FieldAccessors.getDialog(), text, left, null, right);
        pendingDialog = FieldAccessors.getDialog();
    }

    /**
     * Hit test in panel space: the pointer is shifted by the panel origin and compared with
     * inclusive edges, so a box at x 10 of width 20 accepts px 10 through 30. It is false whenever
     * neither a pointer down nor a pointer up is reported.
     */
    public static boolean isPointerInRect(int x, int y, int width, int height) {
        int px = ChainHelper.getPointerX() + CellTable.panelX();
        int py = SharedHelpers.panelY() + SharedAccessors.getPointerY();
        return (CanvasHelpers.isPointerDown() || CanvasHelpers.isPointerUp()) && px >= x && px <= x + width && py >= y && py <= y + height;
    }

    /**
     * Same inclusive test, with the pointer shifted by a scroll panel's component position instead
     * of the panel origin.
     */
    public static boolean isComponentHit(int x, int y, int width, int height, ScrollPanel panel) {
        int px = ChainHelper.getPointerX() + BoardLayout.componentX(panel);
        int py = ComparisonUtil.componentY(panel) + SharedAccessors.getPointerY();
        return (CanvasHelpers.isPointerDown() || CanvasHelpers.isPointerUp()) && px >= x && px <= x + width && py >= y && py <= y + height;
    }

    /**
     * Creates the canvas when CanvasHelpers reports none, then returns what
     * CanvasHelpers.getInstance reports rather than the instance field; the constructor itself
     * stores instance.
     */
    public static GameCanvas getInstance() {
        if (CanvasHelpers.getInstance() == null) {
            instance = new GameCanvas();
        }
        return CanvasHelpers.getInstance();
    }

    /**
     * Like showMessage but with the close label, and the dialog is marked selected right after it
     * is shown.
     */
    public static void showErrorMessage(String text) {
        CanvasHelpers.showDialog(FieldAccessors.getDialog(), text, null,
                new Entity2(ChainHelper.closeLabel(), CanvasHelpers.getInstance(), 8882, null), null);
        pendingDialog = FieldAccessors.getDialog();
        FieldAccessors.getDialog().selected = true;
    }

    /**
     * Hit test in raw screen coordinates without any panel offset, with inclusive edges;
     * isPointerInArea performs the identical test.
     */
    public static boolean isPointerInBounds(int x, int y, int width, int height) {
        return (CanvasHelpers.isPointerDown() || CanvasHelpers.isPointerUp()) && ChainHelper.getPointerX() >= x && ChainHelper.getPointerX() <= x + width && SharedAccessors.getPointerY() >= y && SharedAccessors.getPointerY() <= y + height;
    }

    public static Image loadImage(String path) {
        short[] table = getEncodedTable();
        int key = guardedInt(UiHelpers.keySource());
        // The path is a decoded prefix, the current image scale and the given name, so one name
        // resolves to the file for the current scale.
        String fullPath = BoardLayout.asString(LibAccessors.append(SharedAccessors.append(new StringBuffer(decodeViaCanvasHelpers(table,
                0x1abd8b ^ guardedInt(ConfigValues.keyAnchor()),
                0x1abe05 ^ guardedInt(UiAccessors.keySource()), 0x1ab34e ^ key)),
                BoardLayout.imageScale()), path));
        Image image = null;
        try {
            // An IOException from the platform leaves image null, which is what callers get for a
            // missing resource.
            image = createImageRaw(fullPath);
        }
        catch (IOException ignored) {
        }
        return image;
    }

    public static void openSession() {
        UiAccessors.openSession(CellTable.getSession(), GraphicsUtil.sessionTarget(), SharedAccessors.sessionOption());
    }

    public static boolean isPointerInArea(int x, int y, int width, int height) {
        return (CanvasHelpers.isPointerDown() || CanvasHelpers.isPointerUp()) && ChainHelper.getPointerX() >= x && ChainHelper.getPointerX() <= x + width && SharedAccessors.getPointerY() >= y && SharedAccessors.getPointerY() <= y + height;
    }

    /**
     * Restores the start-up values that clears wipes: fourteen-slot key arrays, a four-entry
     * trail, a fresh list screen, and running and active on. It has to run before keys are
     * released, because keyReleased indexes keyLatches without a null check.
     */
    public static void cinitclone() {
        loaded = false;
        running = true;
        active = true;
        busy = false;
        ready = false;
        keyDown = new boolean[14];
        keyLatches = new boolean[14];
        keyHeld = new boolean[14];
        trail = new Sprite2[4];
        listStore = new BoardScreen();
        touchIndex = 0;
        tileImages = new Image[2];
        // focusIndex starts at -1 here, while clears sets it to 0.
        focusIndex = -1;
        lastInputTime = 0L;
        musicOn = false;
        soundOn = false;
        sessionSeed = BoardLayout.screenWidth();
    }

    /**
     * Returns every static of this class to its type default; afterwards the key arrays and trail
     * are null until cinitclone runs again.
     */
    public static void clears() {
        loaded = false;
        running = false;
        active = false;
        busy = false;
        paused = false;
        ready = false;
        wide = false;
        narrow = false;
        tall = false;
        instance = null;
        keyDown = null;
        keyLatches = null;
        keyHeld = null;
        repaintPending = false;
        pointerActive = false;
        idleFlag = false;
        pointerX = 0;
        pointerY = 0;
        lastX = 0;
        lastY = 0;
        trail = null;
        frameCounter = 0;
        frameIndex = 0;
        timerFired = false;
        repaintTimerFired = false;
        lastKeyTime = 0L;
        lastRepaintTime = 0L;
        touchDevice = false;
        offsetX = 0;
        offsetY = 0;
        centerX = 0;
        centerY = 0;
        stateManager = null;
        listStore = null;
        menuModel = null;
        mapModel = null;
        shopModel = null;
        pendingDialog = null;
        battleState = null;
        itemState = null;
        heroState = null;
        sceneManager = null;
        effectManager = null;
        touchIndex = 0;
        selectedIndex = 0;
        tileImages = null;
        iconWidth = 0;
        iconHeight = 0;
        focusIndex = 0;
        lastInputTime = 0L;
        lastKeyCode = 0;
        animFrames = null;
        touchXs = null;
        keyStates = null;
        menuImages = null;
        tileImage = null;
        tiles = null;
        musicOn = false;
        soundOn = false;
        backgroundImage = null;
        sessionSeed = 0;
        secondsTick = 0;
        lastTickTime = 0L;
        lastFrameTime = 0L;
    }

    /**
     * Recomputes offsets and center from the canvas as it is at call time, then creates fresh map,
     * menu, effect, item and hero screen models, replacing any earlier ones.
     */
    public static void initScreens() {
        offsetX = Strings.offsetXOf(MainAccessors.getCanvas());
        offsetY = AlertHelper.offsetYOf(MainAccessors.getCanvas());
        centerX = BoardLayout.screenWidth() / 2;
        centerY = SharedAccessors.screenHeight() / 2;
        mapModel = new MainMenu();
        menuModel = new MenuScreen3();
        effectManager = new MenuScreen4();
        itemState = new GameScreen3();
        heroState = new BattleScreen();
    }

    /**
     * Claims one of two effect slots: slot 0 if it is free (-1), otherwise slot 1 if that is free.
     * With both busy, or effects disabled, it returns false and stores nothing. loadEffectImages
     * must have run first, since it creates the arrays used here.
     */
    public static boolean startEffect(int x, int y) {
        boolean started = false;
        if (!BoardLayout.effectsDisabled()) {
            int slot = getKeyStates()[0] == -1 ? 0 : 1;
            if (getKeyStates()[slot] == -1) {
                getKeyStates()[slot] = 0;
                getAnimFrames()[slot] = x;
                getTouchXsStatic()[slot] = y;
                started = true;
            }
        }
        return started;
    }

    /**
     * Inclusive test against the panel rectangle extended 30 px below its bottom: with panel y 40
     * and height 100, y from 40 to 170 counts.
     */
    public static boolean isInPanel(int x, int y) {
        return x >= CellTable.panelX() && x <= CellTable.panelX() + DisplayHelpers.panelWidth() && y >= SharedHelpers.panelY() && y <= SharedHelpers.panelY() + MainAccessors.panelHeight() + 30;
    }

    /**
     * While counting, sets selectedIndex one below the value SharedAccessors reports; when that
     * drops below 0 busy is cleared, so selectedIndex itself can reach -1.
     */
    public static void tickSelection() {
        if (DisplayHelpers.isCounting()) {
            int next = SharedAccessors.getSelectedIndex() - 1;
            selectedIndex = next;
            if (next < 0) {
                busy = false;
            }
        }
    }

    public static void prepare() {
    }

    public static void cleanup() {
    }

    public static void refresh() {
    }

    /**
     * True once 800 ms have passed since the last input: with the last press at 5000 ms, 5800 is
     * idle and 5799 is not.
     */
    public static boolean isIdle() {
        return TimeSource.now() - getLastInputTime() >= 800L;
    }

    /**
     * Consumes the presses of this frame by clearing all fourteen pressed flags, and clears
     * idleFlag with them.
     */
    public static void clearPressedKeys() {
        for (int index = 0; index < 14; ++index) {
            GameStateHelper.getPressedKeys()[index] = false;
        }
        idleFlag = false;
    }

    /**
     * Clears only the held flags; pressed flags and latches are left as they are.
     */
    public static void clearHeldKeys() {
        for (int index = 0; index < 14; ++index) {
            UiHelpers.getHeldKeys()[index] = false;
        }
    }

    /**
     * Sets the input field and both pair-form fields back to 500 characters, undoing the
     * 6-character limit that command 88836 applies, and forgets the dialog.
     */
    public static void resetInputLimits() {
        LibAccessors.setMaxSize(StringTable.getField(GameStateHelper.getInputForm()), 500);
        LibAccessors.setMaxSize(MenuHelpers.getFirstField(MenuHelpers.getPairForm()), 500);
        LibAccessors.setMaxSize(ConfigValues.getSecondField(MenuHelpers.getPairForm()), 500);
        pendingDialog = null;
    }

    public static void showWait() {
        MenuHelpers.showProgress(UiHelpers.waitText());
    }

    /**
     * A dialog with text and no buttons, so no command from it reaches onEvent; selectedIndex 500
     * is set before it is shown, and it is marked selected after.
     */
    public static void showWaitDialog() {
        FieldAccessors.getDialog().selectedIndex = 500;
        CanvasHelpers.showDialog(FieldAccessors.getDialog(), UiHelpers.waitText(), null, null, null);
        pendingDialog = FieldAccessors.getDialog();
        FieldAccessors.getDialog().selected = true;
    }

    /**
     * Loads three menu images from a decoded prefix, the index and a decoded suffix, then creates
     * the two effect slots; with effects disabled none of these arrays exist.
     */
    private static void loadEffectImages() {
        if (!BoardLayout.effectsDisabled()) {
            menuImages = new Image[3];
            for (int index = 0; index < 3; ++index) {
                Image[] images = getMenuImages();
                short[] prefixTable = getEncodedTable();
                int prefixKey = guardedInt(ConfigValues.keyMarker());
                StringBuffer buffer = SharedAccessors.append(new StringBuffer(decodeViaSharedHelpers(prefixTable,
                        0x1aaf4f ^ guardedInt(UiHelpers.keyAnchor()),
                        0x1abe2d ^ guardedInt(Strings.keyMarker()), 0xdd4b ^ prefixKey)), index);
                short[] suffixTable = getEncodedTable();
                int suffixKey = guardedInt(SharedHelpers.keySource());
                images[index] = loadImageSafe(BoardLayout.asString(LibAccessors.append(buffer,
                        decodeViaLibHelpers(suffixTable, 0x1ac9cf ^ guardedInt(MenuHelpers.keyAnchor()),
                        0x1ac8ce ^ guardedInt(MenuHelpers.keyMarker()), 0xdeb3 ^ suffixKey))));
            }
            animFrames = new int[2];
            touchXs = new int[2];
            int[] states = new int[2];
            keyStates = states;
            // states and keyStates are the same array, so both entries end up -1, marking both
            // effect slots free.
            getKeyStates()[1] = -1;
            states[0] = -1;
        }
    }

    /**
     * Each decodeVia helper hands the shared table and three int arguments to one helper's decode,
     * and returns null when that helper's guard value fails the sign test.
     */
    public static String decodeViaAlertHelper(Object table, int start, int end, int key) {
        return SharedAccessors.guardValue() > 0 ? AlertHelper.decode((short[])table, start, end, key) : null;
    }

    /**
     * Each guarded getter returns its field only when its guard value has the required sign, and a
     * default (0, null or false) otherwise; with 0 returned here, isIdle measures from time 0.
     */
    public static long getLastInputTime() {
        return MainAccessors.guardValue() < 0 ? lastInputTime : 0L;
    }

    public static int[] getTouchXsStatic() {
        return LibHelpers.guardValue() <= 0 ? touchXs : null;
    }

    public static int getTouchIndex() {
        return CellTable.guardValue() >= 0 ? touchIndex : 0;
    }

    /**
     * Reads the per-instance wrapper through an owner cast to GameCanvas; paint passes this.
     */
    public static GraphicsWrapper getGraphicsBuffer(Object owner) {
        return ChainHelper.guardValue() < 0 ? ((GameCanvas)owner).graphicsBuffer : null;
    }

    public static int[] getTouchYs(Object owner) {
        return GameStateHelper.guardValue() > 0 ? ((GameCanvas)owner).touchYsInst : null;
    }

    public static long getLastRepaintTime() {
        return LibAccessors.guardValue() <= 0 ? lastRepaintTime : 0L;
    }

    public static String decodeViaMenuHelpers(Object table, int start, int end, int key) {
        return StringTable.guardValue() < 0 ? MenuHelpers.decode((short[])table, start, end, key) : null;
    }

    public static String decodeViaSharedHelpers(Object table, int start, int end, int key) {
        return UiHelpers.guardValue() >= 0 ? SharedHelpers.decode((short[])table, start, end, key) : null;
    }

    public static boolean isPointerHeld(Object owner) {
        return LibHelpers.guardValue() < 0 ? ((GameCanvas)owner).pointerHeldInst : false;
    }

    /**
     * Draws only when the guard is positive; otherwise the call does nothing.
     */
    public static void drawRegionStatic(Object target, Object image, int srcX, int srcY, int width, int height, int transform, int x, int y, int anchor) {
        if (FieldAccessors.guardValue() > 0) {
            ((GraphicsWrapper)target).drawRegion2((Image)image, srcX, srcY, width, height, transform, x, y, anchor);
        }
    }

    public static Image getTileImage() {
        return MainAccessors.guardValue() < 0 ? tileImage : null;
    }

    /**
     * Returns false without asking the canvas when the guard is positive, which leaves the
     * constructor's size flags unset.
     */
    public static boolean hasPointerEvents(Object canvas) {
        return ChainHelper.guardValue() <= 0 ? ((Canvas)canvas).hasPointerEvents() : false;
    }

    public static long getLastKeyTime() {
        return UiAccessors.guardValue() < 0 ? lastKeyTime : 0L;
    }

    /**
     * Runs loadEffectImages only when the guard is positive, so the effect arrays can stay null.
     */
    public static void loadImagesIfNeeded() {
        if (FieldAccessors.guardValue() > 0) {
            loadEffectImages();
        }
    }

    /**
     * Loads only when the guard is not positive; otherwise the slot gets null, just as for a
     * missing resource.
     */
    public static Image loadImageSafe(Object path) {
        return Board.guardValue() <= 0 ? loadImage((String)path) : null;
    }

    public static int[] getKeyStates() {
        return DisplayHelpers.guardValue() > 0 ? keyStates : null;
    }

    public static String decodeViaDisplayHelpers(Object table, int start, int end, int key) {
        return ComparisonUtil.guardValue() < 0 ? DisplayHelpers.decode((short[])table, start, end, key) : null;
    }

    public static String decodeViaLibHelpers(Object table, int start, int end, int key) {
        return Board.guardValue() <= 0 ? LibHelpers.decode((short[])table, start, end, key) : null;
    }

    public static String decodeViaMainAccessors(Object table, int start, int end, int key) {
        return Timing.guardValue() >= 0 ? MainAccessors.decode((short[])table, start, end, key) : null;
    }

    /**
     * update calls this right after repaintGuard, so a requested repaint is followed by the
     * service call on the same canvas.
     */
    public static void repaintCanvasGuard(Object canvas) {
        if (Board.guardValue() < 0) {
            ((Canvas)canvas).serviceRepaints();
        }
    }

    public static int imageWidth(Object image) {
        return CanvasHelpers.guardValue() > 0 ? GraphicsWrapper.scaledWidth((Image)image) : 0;
    }

    public static String decodeViaBoard(Object table, int start, int end, int key) {
        return SharedAccessors.guardValue() > 0 ? Board.decode((short[])table, start, end, key) : null;
    }

    public static boolean[] getKeyLatches() {
        return LibAccessors.guardValue() <= 0 ? keyLatches : null;
    }

    public static String decodeViaCellTable(Object table, int start, int end, int key) {
        return DisplayHelpers.guardValue() > 0 ? CellTable.decode((short[])table, start, end, key) : null;
    }

    public static int[] getPressCounts(Object owner) {
        return SharedAccessors.guardValue() >= 0 ? ((GameCanvas)owner).pressCountsInst : null;
    }

    /**
     * Guarded sends behind commands 88813 and 88814; with the guard failing, nothing is sent.
     */
    public static void sendItemListGuard(Object requests, Object units) {
        if (LibHelpers.guardValue() <= 0) {
            ((PacketSender)requests).sendItemList((Unit[])units);
        }
    }

    public static Image[][] getTiles() {
        return DisplayHelpers.guardValue() > 0 ? tiles : null;
    }

    public static void repaintGuard(Object canvas) {
        if (GameStateHelper.guardValue() > 0) {
            ((Canvas)canvas).repaint();
        }
    }

    public static String decodeViaStringTable(Object table, int start, int end, int key) {
        return TimeSource.guardValue() >= 0 ? StringTable.decode((short[])table, start, end, key) : null;
    }

    public static void sendItemArrayGuard(Object requests, Object units) {
        if (GameStateHelper.guardValue() >= 0) {
            ((PacketSender)requests).sendItemArray((Unit[])units);
        }
    }

    public static int[] getPressXs(Object owner) {
        return StringTable.guardValue() <= 0 ? ((GameCanvas)owner).pressXsInst : null;
    }

    /**
     * Every decode in this class reads this one shared table; a failing guard hands null to the
     * decoder instead.
     */
    public static short[] getEncodedTable() {
        return UiHelpers.guardValue() >= 0 ? encodedTable : null;
    }

    public static String decodeViaTimeSource(Object table, int start, int end, int key) {
        return MainAccessors.guardValue() <= 0 ? TimeSource.decode((short[])table, start, end, key) : null;
    }

    public static Image[] getMenuImages() {
        return UiHelpers.guardValue() >= 0 ? menuImages : null;
    }

    /**
     * Supplies the run-time part of each decode argument: the object's hash when the guard is
     * positive, else 0, in which case the XOR leaves the constant unchanged.
     */
    public static int guardedInt(Object object) {
        return UiHelpers.guardValue() > 0 ? UiAccessors.hashOf(object) : 0;
    }

    /**
     * Image.createImage loads a resource by name and throws IOException when it cannot; loadImage
     * catches that exception.
     */
    public static Image createImageRaw(Object path) throws IOException {
        return UiAccessors.guardValue() < 0 ? Image.createImage((String)path) : null;
    }

    public static int[] getAnimFrames() {
        return FieldAccessors.guardValue() > 0 ? animFrames : null;
    }

    public static void setFullScreen(Object canvas, boolean fullScreen) {
        if (MenuHelpers.guardValue() < 0) {
            ((Canvas)canvas).setFullScreenMode(fullScreen);
        }
    }

    public static String decodeViaCanvasHelpers(Object table, int start, int end, int key) {
        return UiHelpers.guardValue() > 0 ? CanvasHelpers.decode((short[])table, start, end, key) : null;
    }

    public static int imageHeight(Object image) {
        return MenuHelpers.guardValue() <= 0 ? GraphicsWrapper.scaledHeight((Image)image) : 0;
    }

    public static String decodeViaUiHelpers(Object table, int start, int end, int key) {
        return MenuHelpers.guardValue() < 0 ? UiHelpers.decode((short[])table, start, end, key) : null;
    }

    public static void drawImageGuard(Object target, Object image, int x, int y, int anchor) {
        if (CellTable.guardValue() > 0) {
            ((GraphicsWrapper)target).drawImage2((Image)image, x, y, anchor);
        }
    }

    @Override
    public final void update() {
        // A positive countdown records the frame time on every update; once at least 1000 ms
        // separate now from the last tick time, the count drops by one and the tick time moves on,
        // so 3 reaches 0 after about three seconds, and reaching 0 closes the session.
        if (TimeSource.getSecondsTick() > 0) {
            long tickNow = TimeSource.now();
            lastFrameTime = tickNow;
            if (tickNow - FieldAccessors.getLastTickTime() >= 1000L) {
                int remaining = TimeSource.getSecondsTick() - 1;
                secondsTick = remaining;
                if (remaining == 0) {
                    UiHelpers.closeSession(CellTable.getSession());
                }
                lastTickTime = TimeSource.getLastFrameTime();
            }
        } else if (ConfigValues.isSessionOpen(CellTable.getSession())
                && TimeSource.now() - UiAccessors.lastActivity(CellTable.getSession()) > 300000L) {
            // close a session that has been inactive for five minutes
            UiHelpers.closeSession(CellTable.getSession());
        }
        long now = TimeSource.now();
        // Key pulse: true for exactly one update each time 780 ms have passed and Timing is not
        // busy; with the previous pulse at 1000 ms, an update at 1780 fires and the next can fire
        // at 2560.
        if (now - getLastKeyTime() >= 780L && !Timing.isBusy()) {
            lastKeyTime = now;
            timerFired = true;
        } else {
            timerFired = false;
        }
        // Same pulse pattern every 7800 ms, held back while SharedHelpers reports idle.
        if (now - getLastRepaintTime() >= 7800L && !SharedHelpers.isIdle()) {
            lastRepaintTime = now;
            repaintTimerFired = true;
        } else {
            repaintTimerFired = false;
        }
        // Counts frameIndex down toward 0 and stops there.
        if (GameStateHelper.getFrameIndex() > 0) {
            frameIndex = GameStateHelper.getFrameIndex() - 1;
        }
        int nextFrame = StringTable.getFrameCounter() + 1;
        frameCounter = nextFrame;
        // Keeps the counter within 0..10000: 10000 + 1 = 10001 exceeds the limit and becomes 0.
        if (nextFrame > 10000) {
            frameCounter = 0;
        }
        // A popup updates ahead of the menu, and only one of the two is updated; the screen itself
        // is skipped while frozen but animated in either case.
        if (UiHelpers.getCurrentScreen() != null) {
            if (FieldAccessors.getPopup() != null) {
                ComparisonUtil.updatePopup(FieldAccessors.getPopup());
            } else if (ConfigValues.isVisible(MainAccessors.getMenu())) {
                Timing.updateMenu(MainAccessors.getMenu());
                MenuHelpers.tickMenu(MainAccessors.getMenu());
            }
            if (!GameStateHelper.isFrozen()) {
                SharedHelpers.updateScreen(UiHelpers.getCurrentScreen());
            }
            ComparisonUtil.animateScreen(UiHelpers.getCurrentScreen());
        }
        long checkTime = TimeSource.now();
        // A due retry clears the pending flag first; only a positive retry code triggers the
        // retry, and any exception is logged rather than leaving update.
        if (SharedHelpers.isRetryPending() && checkTime > TimeSource.getRetryAt()) {
            PageRecord.pending = false;
            try {
                if (TimeSource.getRetryCode() > 0) {
                    LibAccessors.retry(ChainHelper.getLink(), TimeSource.getRetryCode(), null);
                }
            }
            catch (Exception e) {
                StringTable.logError(e);
            }
        }
        TimeSource.tick();
        // While a hold is reported (pause sets it), onHold runs on every update.
        if (isPointerHeld(this)) {
            SharedHelpers.onHold(this);
        }
        // Requests a repaint and then services it.
        repaintGuard(MainAccessors.getCanvas());
        repaintCanvasGuard(MainAccessors.getCanvas());
    }

    @Override
    protected final void keyPressed(int keyCode) {
        // Every key press counts as input for isIdle, even one that a popup consumes.
        lastInputTime = TimeSource.now();
        // remember digits, letters and editing keys for text entry
        if (keyCode >= 48 && keyCode <= 57 || keyCode >= 65 && keyCode <= 122 || keyCode == 10 || keyCode == 8 || keyCode == 13 || keyCode == 32) {
            // The range 65..122 runs from 'A' to 'z' and so also admits the six symbols between
            // 'Z' and 'a'; 8, 10, 13 and 32 are backspace, line feed, carriage return and space.
            lastKeyCode = keyCode;
        }
        // An open popup takes the key and lastKeyCode drops back to 0, so no slot flag is set for
        // it.
        if (FieldAccessors.getPopup() != null) {
            Timing.popupKeyPressed(FieldAccessors.getPopup(), keyCode);
            lastKeyCode = 0;
        } else {
            // The current screen sees the key first, then the code is mapped to a slot: '0'..'9'
            // (48..57) use slots 0..9, '*' (42) slot 10 and '#' (35) slot 11. Negative device
            // codes share slots with digits, e.g. -1 and -38 with '2' in slot 2, and 10 shares
            // slot 5; slots 12 and 13 come only from -6/-21 and -7/-22.
            GraphicsUtil.screenKeyPressed(UiHelpers.getCurrentScreen(), keyCode);
            switch (keyCode) {
                case -39:
                case -2:
                    UiHelpers.getHeldKeys()[8] = true;
                    GameStateHelper.getPressedKeys()[8] = true;
                    break;
                case -38:
                case -1:
                    UiHelpers.getHeldKeys()[2] = true;
                    GameStateHelper.getPressedKeys()[2] = true;
                    break;
                case -22:
                case -7:
                    UiHelpers.getHeldKeys()[13] = true;
                    GameStateHelper.getPressedKeys()[13] = true;
                    break;
                case -21:
                case -6:
                    UiHelpers.getHeldKeys()[12] = true;
                    GameStateHelper.getPressedKeys()[12] = true;
                    break;
                case -5:
                case 10:
                    UiHelpers.getHeldKeys()[5] = true;
                    GameStateHelper.getPressedKeys()[5] = true;
                    break;
                case -4:
                    UiHelpers.getHeldKeys()[6] = true;
                    GameStateHelper.getPressedKeys()[6] = true;
                    break;
                case -3:
                    UiHelpers.getHeldKeys()[4] = true;
                    GameStateHelper.getPressedKeys()[4] = true;
                    break;
                case 35:
                    UiHelpers.getHeldKeys()[11] = true;
                    GameStateHelper.getPressedKeys()[11] = true;
                    break;
                case 42:
                    UiHelpers.getHeldKeys()[10] = true;
                    GameStateHelper.getPressedKeys()[10] = true;
                    break;
                case 48:
                    UiHelpers.getHeldKeys()[0] = true;
                    GameStateHelper.getPressedKeys()[0] = true;
                    break;
                case 49:
                    // Digits 1 and 3 register only on the game screen during play with the overlay
                    // closed; 2, 4, 5, 6 and 8 also need AlertHelper not blocked, while 0, 7, 9,
                    // '*' and '#' always register. The negative codes for slots 2, 4, 5, 6 and 8
                    // skip these checks.
                    if (UiHelpers.getCurrentScreen() == FieldAccessors.getGameScreen() && LibHelpers.isPlaying()
                            && !Strings.isOpen(MenuHelpers.getOverlay())) {
                        UiHelpers.getHeldKeys()[1] = true;
                        GameStateHelper.getPressedKeys()[1] = true;
                    }
                    break;
                case 50:
                    if (UiHelpers.getCurrentScreen() == FieldAccessors.getGameScreen() && LibHelpers.isPlaying()
                            && !Strings.isOpen(MenuHelpers.getOverlay())
                            && !AlertHelper.isBlocked()) {
                        UiHelpers.getHeldKeys()[2] = true;
                        GameStateHelper.getPressedKeys()[2] = true;
                    }
                    break;
                case 51:
                    if (UiHelpers.getCurrentScreen() == FieldAccessors.getGameScreen() && LibHelpers.isPlaying()
                            && !Strings.isOpen(MenuHelpers.getOverlay())) {
                        UiHelpers.getHeldKeys()[3] = true;
                        GameStateHelper.getPressedKeys()[3] = true;
                    }
                    break;
                case 52:
                    if (UiHelpers.getCurrentScreen() == FieldAccessors.getGameScreen() && LibHelpers.isPlaying()
                            && !Strings.isOpen(MenuHelpers.getOverlay())
                            && !AlertHelper.isBlocked()) {
                        UiHelpers.getHeldKeys()[4] = true;
                        GameStateHelper.getPressedKeys()[4] = true;
                    }
                    break;
                case 53:
                    if (UiHelpers.getCurrentScreen() == FieldAccessors.getGameScreen() && LibHelpers.isPlaying()
                            && !Strings.isOpen(MenuHelpers.getOverlay())
                            && !AlertHelper.isBlocked()) {
                        UiHelpers.getHeldKeys()[5] = true;
                        GameStateHelper.getPressedKeys()[5] = true;
                    }
                    break;
                case 54:
                    if (UiHelpers.getCurrentScreen() == FieldAccessors.getGameScreen() && LibHelpers.isPlaying()
                            && !Strings.isOpen(MenuHelpers.getOverlay())
                            && !AlertHelper.isBlocked()) {
                        UiHelpers.getHeldKeys()[6] = true;
                        GameStateHelper.getPressedKeys()[6] = true;
                    }
                    break;
                case 55:
                    UiHelpers.getHeldKeys()[7] = true;
                    GameStateHelper.getPressedKeys()[7] = true;
                    break;
                case 56:
                    if (UiHelpers.getCurrentScreen() == FieldAccessors.getGameScreen() && LibHelpers.isPlaying()
                            && !Strings.isOpen(MenuHelpers.getOverlay())
                            && !AlertHelper.isBlocked()) {
                        UiHelpers.getHeldKeys()[8] = true;
                        GameStateHelper.getPressedKeys()[8] = true;
                    }
                    break;
                case 57:
                    UiHelpers.getHeldKeys()[9] = true;
                    GameStateHelper.getPressedKeys()[9] = true;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected final void pointerPressed(int x, int y) {
        // A press starts a possible tap: both flags go true, and the press point is kept in lastX
        // and lastY as well as the current pointer.
        repaintPending = true;
        pointerActive = true;
        lastInputTime = TimeSource.now();
        lastX = x;
        lastY = y;
        pointerX = x;
        pointerY = y;
    }

    @Override
    public final void onEvent(int commandId, Object data) {
        // Dispatches button commands from the dialogs and forms; the type of data depends on the
        // id, and each cast relies on the sender attaching the matching type.
        switch (commandId) {
            // 1608 and 16081 both send the pair form's two texts and differ only in the trailing
            // flag byte, 0 or 1.
            case 1608:
                GraphicsUtil.submitPair(CanvasHelpers.getRequests(),
                        UiAccessors.getText(MenuHelpers.getFirstField(MenuHelpers.getPairForm())),
                        UiAccessors.getText(ConfigValues.getSecondField(MenuHelpers.getPairForm())),
                        (byte) 0);
                ChainHelper.closeForm();
                break;
            case 1700:
                UiAccessors.submitText(CanvasHelpers.getRequests(), (short) 100,
                        UiAccessors.getText(StringTable.getField(GameStateHelper.getInputForm())),
                        ConfigValues.getExtra());
                ChainHelper.closeForm();
                break;
            // Accept from showConfirmDialog: the string attached there is passed on and the dialog
            // forgotten.
            case 8881:
                StringTable.accept((String) data);
                pendingDialog = null;
                break;
            // The OK and cancel buttons in this class use 8882 to forget the dialog without any
            // other action.
            case 8882:
                pendingDialog = null;
                break;
            // Vector built by showPromptDialog: element 0 is the Short value, element 1 the name.
            case 8883: {
                short value = Strings.shortValue((Short) LibAccessors.elementAt((SyncVector) data, 0));
                GraphicsUtil.sendPrompt((String) LibAccessors.elementAt((SyncVector) data, 1), value);
                pendingDialog = null;
                break;
            }
            case 8884:
                ChainHelper.closeForm();
                ChainHelper.show(BoardLayout.getStartScreen());
                break;
            case 8885:
                Board.open(ConfigValues.getNotice());
                break;
            // 8887 closes the form before selecting the option, while 8888 chooses first and
            // closes afterwards.
            case 8887: {
                ChainHelper.closeForm();
                int option = ConfigValues.intValue((Integer) data);
                MenuHelpers.selectOption(CanvasHelpers.getRequests(), option);
                break;
            }
            case 8888: {
                int option = ConfigValues.intValue((Integer) data);
                BoardLayout.choose(CanvasHelpers.getRequests(), option);
                ChainHelper.closeForm();
                break;
            }
            case 8889: {
                String text = (String) data;
                ChainHelper.closeForm();
                UiAccessors.sendText(CanvasHelpers.getRequests(), text);
                break;
            }
            case 8890:
                ChainHelper.closeForm();
                GameStateHelper.sendChoice(CanvasHelpers.getRequests(),
                        ConfigValues.intValue((Integer) data));
                break;
            case 16081:
                GraphicsUtil.submitPair(CanvasHelpers.getRequests(),
                        UiAccessors.getText(MenuHelpers.getFirstField(MenuHelpers.getPairForm())),
                        UiAccessors.getText(ConfigValues.getSecondField(MenuHelpers.getPairForm())),
                        (byte) 1);
                ChainHelper.closeForm();
                break;
            case 88810: {
                int index = ConfigValues.intValue((Integer) data);
                ChainHelper.closeForm();
                SharedHelpers.sendIndex(CanvasHelpers.getRequests(), index);
                break;
            }
            case 88811:
                ChainHelper.closeForm();
                LibAccessors.sendRefresh(CanvasHelpers.getRequests());
                break;
            case 88812: {
                Cell2 cell = (Cell2) data;
                ChainHelper.closeForm();
                Timing.sendItem(CanvasHelpers.getRequests(), LibAccessors.idOf(cell));
                break;
            }
            case 88813: {
                ChainHelper.closeForm();
                Unit[] units = (Unit[]) data;
                sendItemListGuard(CanvasHelpers.getRequests(), units);
                break;
            }
            case 88814: {
                Unit[] units = (Unit[]) data;
                ChainHelper.closeForm();
                sendItemArrayGuard(CanvasHelpers.getRequests(), units);
                break;
            }
            case 88815: {
                ChainHelper.getLink();
                Strings.resetAll();
                break;
            }
            case 88816:
                SharedHelpers.submitPair(CanvasHelpers.getRequests(),
                        UiAccessors.getText(MenuHelpers.getFirstField(MenuHelpers.getPairForm())),
                        UiAccessors.getText(ConfigValues.getSecondField(MenuHelpers.getPairForm())));
                ChainHelper.closeForm();
                break;
            // With an item selected, its template id is sent; with none, id 0 is sent, both with
            // the menu's selected index.
            case 88817:
                if (ComparisonUtil.selectedItem(GraphicsUtil.getPlayer()) != null) {
                    Timing.sendItemAction(CanvasHelpers.getRequests(),
                            MainAccessors.idOf(CellTable.itemTemplate(ComparisonUtil.selectedItem(GraphicsUtil.getPlayer()))),
                            StringTable.selectedIndexOf(MainAccessors.getMenu()), 0);
                    break;
                }
                Timing.sendItemAction(CanvasHelpers.getRequests(), 0,
                        StringTable.selectedIndexOf(MainAccessors.getMenu()), 0);
                break;
            case 88818: {
                short value = Strings.shortValue((Short) data);
                SharedAccessors.sendNamed(CanvasHelpers.getRequests(), value,
                        UiAccessors.getText(StringTable.getField(GameStateHelper.getInputForm())));
                ChainHelper.closeForm();
                break;
            }
            case 88819: {
                short value = Strings.shortValue((Short) data);
                UiHelpers.sendShort(CanvasHelpers.getRequests(), value);
                GameStateHelper.markSent(ChainHelper.getLink());
                break;
            }
            // An options array of 0 or 1 entries acts at once; longer arrays become menu entries
            // for options[1] onward, so length 3 gives two entries, each carrying command 88821
            // and the menu index at this moment. With no item selected, nothing happens.
            case 88820: {
                String[] options = (String[]) data;
                if (ComparisonUtil.selectedItem(GraphicsUtil.getPlayer()) != null) {
                    Integer menuIndex = new Integer(StringTable.selectedIndexOf(MainAccessors.getMenu()));
                    if (options.length <= 1) {
                        SharedHelpers.setStatus(Board.emptyText(), 1,
                                ComparisonUtil.selectedItem(GraphicsUtil.getPlayer()));
                        Timing.sendItemAction(CanvasHelpers.getRequests(),
                                MainAccessors.idOf(CellTable.itemTemplate(ComparisonUtil.selectedItem(GraphicsUtil.getPlayer()))),
                                ConfigValues.intValue(menuIndex), 0);
                        break;
                    }
                    SyncVector items = new SyncVector();
                    for (int index = 0; index < options.length - 1; ++index) {
                        Board.addElement(items,
                                new Entity2(options[index + 1], CanvasHelpers.getInstance(), 88821, menuIndex));
                    }
                    UiAccessors.setOptions(MainAccessors.getMenu(), items);
                }
                break;
            }
            // Data is the menu index captured in 88820; it is sent as the second value, with the
            // menu's current selected index as the third.
            case 88821: {
                int option = ConfigValues.intValue((Integer) data);
                SharedHelpers.setStatus(Board.emptyText(), 1,
                        ComparisonUtil.selectedItem(GraphicsUtil.getPlayer()));
                Timing.sendItemAction(CanvasHelpers.getRequests(),
                        MainAccessors.idOf(CellTable.itemTemplate(ComparisonUtil.selectedItem(GraphicsUtil.getPlayer()))),
                        option, StringTable.selectedIndexOf(MainAccessors.getMenu()));
                break;
            }
            case 88822: {
                SharedHelpers.setStatus(Board.emptyText(), 1,
                        ComparisonUtil.selectedItem(GraphicsUtil.getPlayer()));
                Timing.sendItemAction(CanvasHelpers.getRequests(),
                        MainAccessors.idOf(CellTable.itemTemplate(ComparisonUtil.selectedItem(GraphicsUtil.getPlayer()))),
                        StringTable.selectedIndexOf(MainAccessors.getMenu()), 0);
                break;
            }
            // 88823 to 88828 each show a fixed notice text taken from a different helper.
            case 88823:
                Board.showNotice(Strings.infoText());
                break;
            case 88824:
                Board.showNotice(ComparisonUtil.infoText());
                break;
            case 88825:
                Board.showNotice(Strings.hintText());
                break;
            case 88826:
                Board.showNotice(GameStateHelper.infoText());
                break;
            case 88827:
                Board.showNotice(UiHelpers.infoText());
                break;
            case 88828:
                Board.showNotice(LibAccessors.infoText());
                break;
            // Non-empty text is sent with the id attached to the button and a progress indicator
            // is shown; this case leaves the form open.
            case 88829: {
                String text = UiAccessors.getText(StringTable.getField(GameStateHelper.getInputForm()));
                if (!AlertHelper.same(text, Board.emptyText())) {
                    LibHelpers.sendTextWithId(CanvasHelpers.getRequests(), text,
                            ConfigValues.intValue((Integer) data));
                    MenuHelpers.showProgress(UiHelpers.waitText());
                }
                break;
            }
            case 88830: {
                int amount = ConfigValues.intValue((Integer) data);
                ChainHelper.closeForm();
                UiAccessors.sendAmount(CanvasHelpers.getRequests(), amount);
                break;
            }
            case 88831: {
                int count = ConfigValues.intValue((Integer) data);
                ChainHelper.closeForm();
                LibAccessors.sendCount(CanvasHelpers.getRequests(), count);
                break;
            }
            case 88832: {
                String text = UiAccessors.getText(StringTable.getField(GameStateHelper.getInputForm()));
                ChainHelper.closeForm();
                if (!AlertHelper.same(text, Board.emptyText())) {
                    CanvasHelpers.sendText(CanvasHelpers.getRequests(), text);
                }
                break;
            }
            // Sends only when 0 <= value <= balance: with balance 50, '60' and '-5' show the
            // toast, '30' is sent, and text that does not parse is ignored silently.
            case 88833: {
                String text = UiAccessors.getText(StringTable.getField(GameStateHelper.getInputForm()));
                ChainHelper.closeForm();
                if (!AlertHelper.same(text, Board.emptyText())) {
                    try {
                        int value = LibHelpers.parseInt(text);
                        if (LibHelpers.balanceOf(GraphicsUtil.getPlayer()) >= value && value >= 0) {
                            Timing.sendValue(CanvasHelpers.getRequests(), value);
                            break;
                        }
                        GraphicsUtil.showToast(Timing.notEnoughText(), 20,
                                MenuHelpers.toastStyle());
                    } catch (Exception ignored) {
                    }
                }
                break;
            }
            // Only positive quantities are sent; zero, negatives and unparsable text do nothing.
            case 88834: {
                String text = UiAccessors.getText(StringTable.getField(GameStateHelper.getInputForm()));
                ChainHelper.closeForm();
                if (!AlertHelper.same(text, Board.emptyText())) {
                    try {
                        int quantity = LibHelpers.parseInt(text);
                        if (quantity > 0) {
                            UiHelpers.sendQuantity(CanvasHelpers.getRequests(), quantity);
                        }
                    } catch (Exception ignored) {
                    }
                }
                break;
            }
            // The slot comes from the button data and the amount from the input field; if either
            // fails to parse, the range notice is shown.
            case 88835: {
                int slot;
                int amount;
                try {
                    slot = LibHelpers.parseInt((String) data);
                    amount = LibHelpers.parseInt(UiAccessors.getText(StringTable.getField(GameStateHelper.getInputForm())));
                } catch (Exception e) {
                    pendingDialog = null;
                    Board.showNotice(GameStateHelper.rangeErrorText());
                    break;
                }
                pendingDialog = null;
                // The amount must be positive and strictly below the count at that slot: with 5
                // there, 1..4 are sent and 5 shows the range notice.
                if (amount > 0 && amount
                        < Strings.countOf(ChainHelper.itemsOf(GraphicsUtil.getPlayer())[slot])) {
                    CanvasHelpers.sendPair(CanvasHelpers.getRequests(), slot, amount);
                    break;
                }
                Board.showNotice(GameStateHelper.rangeErrorText());
                break;
            }
            // Limits the field to 6 characters before prompting; its confirm button sends 888361,
            // and resetInputLimits later restores 500.
            case 88836:
                LibAccessors.setMaxSize(StringTable.getField(GameStateHelper.getInputForm()), 6);
                StringTable.showInput(GameStateHelper.getInputForm(), MenuHelpers.codePrompt(),
                        new Entity2(SharedHelpers.confirmLabel(), CanvasHelpers.getInstance(), 888361, null), 1);
                break;
            case 88837: {
                String text = UiAccessors.getText(StringTable.getField(GameStateHelper.getInputForm()));
                ChainHelper.closeForm();
                try {
                    GameStateHelper.sendCode(CanvasHelpers.getRequests(),
                            LibHelpers.parseInt(ConfigValues.trim(text)));
                } catch (Exception ignored) {
                }
                break;
            }
            // Both trimmed codes need at least 6 characters and values of at least 99999: '123456'
            // passes, '012345' parses to 12345 and shows the too-small notice, and non-digits show
            // the format notice.
            case 88838: {
                String first = ConfigValues.trim(UiAccessors.getText(MenuHelpers.getFirstField(MenuHelpers.getPairForm())));
                String second = ConfigValues.trim(UiAccessors.getText(ConfigValues.getSecondField(MenuHelpers.getPairForm())));
                ChainHelper.closeForm();
                if (FieldAccessors.lengthOf(first) >= 6 && FieldAccessors.lengthOf(second) >= 6) {
                    try {
                        int firstCode = LibHelpers.parseInt(first);
                        int secondCode = LibHelpers.parseInt(second);
                        if (firstCode >= 99999 && secondCode >= 99999) {
                            SharedAccessors.sendCodes(CanvasHelpers.getRequests(), firstCode, secondCode);
                            break;
                        }
                        Board.showNotice(FieldAccessors.tooSmallText());
                        break;
                    } catch (Exception e) {
                        Board.showNotice(Board.formatErrorText());
                        break;
                    }
                }
                Board.showNotice(MenuHelpers.tooShortText());
                break;
            }
            // Checks that the text parses, then asks for confirmation: yes sends 888391 with the
            // text, no sends 8882.
            case 88839: {
                String text = UiAccessors.getText(StringTable.getField(GameStateHelper.getInputForm()));
                ChainHelper.closeForm();
                try {
                    LibHelpers.parseInt(text);
                    FieldAccessors.confirm(LibAccessors.confirmQuestion(), 888391, text, 8882, null);
                } catch (Exception e) {
                    GraphicsUtil.showToast(Board.badNumberText(), 20,
                            MenuHelpers.toastStyle());
                }
                break;
            }
            case 88840: {
                Cell2 cell = (Cell2) data;
                ChainHelper.closeForm();
                FieldAccessors.sendItem(CanvasHelpers.getRequests(), LibAccessors.idOf(cell));
                break;
            }
            case 88841: {
                Cell2 cell = (Cell2) data;
                ChainHelper.closeForm();
                LibHelpers.sendItem(CanvasHelpers.getRequests(), LibAccessors.idOf(cell));
                break;
            }
            case 88842:
                BoardLayout.sendRefresh(CanvasHelpers.getRequests());
                break;
            // An empty name shows a notice and nothing is sent.
            case 88843: {
                String text = UiAccessors.getText(StringTable.getField(GameStateHelper.getInputForm()));
                ChainHelper.closeForm();
                if (AlertHelper.same(text, Board.emptyText())) {
                    Board.showNotice(MainAccessors.emptyNameText());
                    break;
                }
                MenuHelpers.sendName(CanvasHelpers.getRequests(), text);
                break;
            }
            // Same as 88818, but sent through ChainHelper.
            case 888181: {
                short value = Strings.shortValue((Short) data);
                ChainHelper.sendNamed(CanvasHelpers.getRequests(), value,
                        UiAccessors.getText(StringTable.getField(GameStateHelper.getInputForm())));
                ChainHelper.closeForm();
                break;
            }
            // Confirm of the 6-character prompt from 88836: shorter or empty text shows the
            // too-short notice, and unparsable text the format notice.
            case 888361: {
                String text = UiAccessors.getText(StringTable.getField(GameStateHelper.getInputForm()));
                ChainHelper.closeForm();
                if (FieldAccessors.lengthOf(text) >= 6 && !AlertHelper.same(text, Board.emptyText())) {
                    try {
                        ChainHelper.sendCode(CanvasHelpers.getRequests(), LibHelpers.parseInt(text));
                        break;
                    } catch (Exception e) {
                        Board.showNotice(Board.formatErrorText());
                        break;
                    }
                }
                Board.showNotice(MenuHelpers.tooShortText());
                break;
            }
            // A parse failure here is ignored, after the form has already been closed.
            case 888391:
                try {
                    ChainHelper.closeForm();
                    int number = LibHelpers.parseInt((String) data);
                    ChainHelper.sendNumber(CanvasHelpers.getRequests(), number);
                } catch (Exception ignored) {
                }
                break;
            default:
                break;
        }
    }

    /**
     * Accept sends 8881 with acceptData, which onEvent hands to StringTable.accept; cancel sends
     * 8882, which only forgets the dialog.
     */
    public final void showConfirmDialog(String acceptLabel, String cancelLabel, String acceptData, String text) {
        CanvasHelpers.showDialog(FieldAccessors.getDialog(), text, new Entity2(acceptLabel, this, 8881, acceptData), null, new Entity2(cancelLabel, this, 8882, null));
        pendingDialog = FieldAccessors.getDialog();
    }

    public final void showPromptDialog(String acceptLabel, String cancelLabel, short value, String name, String text) {
        // Value then name, in that order, because command 8883 reads element 0 as a Short and
        // element 1 as a String.
        SyncVector values = new SyncVector();
        Board.addElement(values, new Short(value));
        Board.addElement(values, name);
        CanvasHelpers.showDialog(FieldAccessors.getDialog(), text, new Entity2(acceptLabel, this, 8883, values), null, new Entity2(cancelLabel, this, 8882, null));
        pendingDialog = FieldAccessors.getDialog();
    }

    @Override
    protected final void paint(Graphics graphics) {
        // The reused wrapper is pointed at this frame's Graphics before any drawing.
        getGraphicsBuffer(this).graphics = graphics;
        try {
            // A frozen screen is not painted, just as update does not update it.
            if (UiHelpers.getCurrentScreen() != null && !GameStateHelper.isFrozen()) {
                ChainHelper.paintScreen(UiHelpers.getCurrentScreen(), getGraphicsBuffer(this));
                SharedHelpers.setClip(getGraphicsBuffer(this), 0, 0, BoardLayout.screenWidth(), SharedAccessors.screenHeight());
            }
            // Translates by the negative of the current translation, which puts the origin back at
            // (0, 0) whatever the screen left, then resets the clip to the whole screen before the
            // overlays.
            CanvasHelpers.translate(getGraphicsBuffer(this), -Timing.translateXOf(getGraphicsBuffer(this)), -LibAccessors.translateYOf(getGraphicsBuffer(this)));
            SharedHelpers.setClip(getGraphicsBuffer(this), 0, 0, BoardLayout.screenWidth(), SharedAccessors.screenHeight());
            SharedHelpers.beginFrame(getGraphicsBuffer(this));
            // The popup wins over the menu, as in update, so only one of them is painted.
            if (FieldAccessors.getPopup() != null) {
                Strings.paintPopup(FieldAccessors.getPopup(), getGraphicsBuffer(this));
            } else if (ConfigValues.isVisible(MainAccessors.getMenu())) {
                UiAccessors.paintMenu(MainAccessors.getMenu(), getGraphicsBuffer(this));
            }
            LibHelpers.paintOverlay(getGraphicsBuffer(this));
            if (TimeSource.getSecondsTick() > 0) {
                // Countdown box inset 30 px on each side, 80 px high, with its top 118 px above
                // the bottom; on 240x320 it spans (30, 202) to (210, 282), with the icon at y 222
                // and the text at y 242.
                UiAccessors.paintBox(30, SharedAccessors.screenHeight() - 118, BoardLayout.screenWidth() - 60, 80, getGraphicsBuffer(this));
                DisplayHelpers.paintTimerIcon(CanvasHelpers.getCenterX(), SharedAccessors.screenHeight() - 98, getGraphicsBuffer(this));
                BitmapFont font = UiAccessors.getFont();
                GraphicsWrapper target = getGraphicsBuffer(this);
                short[] prefixTable = getEncodedTable();
                int prefixKey = guardedInt(MenuHelpers.keyToken());
                // The text is a decoded prefix, the current seconds value and a decoded suffix.
                StringBuffer buffer = SharedAccessors.append(new StringBuffer(decodeViaBoard(prefixTable,
                        0x1abe56 ^ guardedInt(UiAccessors.keySource()),
                        0x1aba0a ^ guardedInt(BoardLayout.keyAnchor()), 0x1abfd9 ^ prefixKey)),
                        TimeSource.getSecondsTick());
                short[] suffixTable = getEncodedTable();
                int suffixKey = guardedInt(Strings.keyToken());
                UiHelpers.drawString(font, target, BoardLayout.asString(LibAccessors.append(buffer,
                        decodeViaTimeSource(suffixTable, 0xdbbc ^ guardedInt(Timing.keySource()),
                        0x1aaeda ^ guardedInt(MainAccessors.keyAnchor()), 0x1aab3f ^ suffixKey))),
                        CanvasHelpers.getCenterX(), SharedAccessors.screenHeight() - 78, 2);
            }
        }
        catch (Exception e) {
            // An exception while painting is logged and ends the frame, so it never leaves paint.
            StringTable.logError(e);
        }
    }

    /**
     * Side 1 uses slot 0 and any other value slot 1; only a free slot (count -1) is taken,
     * starting at frame 0 at (x, y). A busy slot or disabled effects return false without trying
     * the other slot.
     */
    public final boolean tryAddPress(int side, int x, int y) {
        boolean added = false;
        if (!BoardLayout.effectsDisabled()) {
            int slot = side == 1 ? 0 : 1;
            if (getPressCounts(this)[slot] == -1) {
                getPressCounts(this)[slot] = 0;
                getPressXs(this)[slot] = x;
                getTouchYs(this)[slot] = y;
                added = true;
            }
        }
        return added;
    }

    @Override
    protected final void keyReleased(int keyCode) {
        // Releasing any key ends the text-entry code. Releases clear the slot's held flag and set
        // its latch, except that -1/-38, -2/-39, -3 and -4 clear held without a latch; digits 1..6
        // and 8 use the press checks without the blocked test.
        lastKeyCode = 0;
        switch (keyCode) {
            case -39:
            case -2:
                UiHelpers.getHeldKeys()[8] = false;
                break;
            case -38:
            case -1:
                UiHelpers.getHeldKeys()[2] = false;
                break;
            case -22:
            case -7:
                UiHelpers.getHeldKeys()[13] = false;
                getKeyLatches()[13] = true;
                break;
            case -21:
            case -6:
                UiHelpers.getHeldKeys()[12] = false;
                getKeyLatches()[12] = true;
                break;
            case -5:
            case 10:
                UiHelpers.getHeldKeys()[5] = false;
                getKeyLatches()[5] = true;
                break;
            case -4:
                UiHelpers.getHeldKeys()[6] = false;
                break;
            case -3:
                UiHelpers.getHeldKeys()[4] = false;
                break;
            case 35:
                UiHelpers.getHeldKeys()[11] = false;
                getKeyLatches()[11] = true;
                break;
            case 42:
                UiHelpers.getHeldKeys()[10] = false;
                getKeyLatches()[10] = true;
                break;
            case 48:
                UiHelpers.getHeldKeys()[0] = false;
                getKeyLatches()[0] = true;
                break;
            case 49:
                if (UiHelpers.getCurrentScreen() == FieldAccessors.getGameScreen() && LibHelpers.isPlaying()
                        && !Strings.isOpen(MenuHelpers.getOverlay())) {
                    UiHelpers.getHeldKeys()[1] = false;
                    getKeyLatches()[1] = true;
                }
                break;
            case 50:
                if (UiHelpers.getCurrentScreen() == FieldAccessors.getGameScreen() && LibHelpers.isPlaying()
                        && !Strings.isOpen(MenuHelpers.getOverlay())) {
                    UiHelpers.getHeldKeys()[2] = false;
                    getKeyLatches()[2] = true;
                }
                break;
            case 51:
                if (UiHelpers.getCurrentScreen() == FieldAccessors.getGameScreen() && LibHelpers.isPlaying()
                        && !Strings.isOpen(MenuHelpers.getOverlay())) {
                    UiHelpers.getHeldKeys()[3] = false;
                    getKeyLatches()[3] = true;
                }
                break;
            case 52:
                if (UiHelpers.getCurrentScreen() == FieldAccessors.getGameScreen() && LibHelpers.isPlaying()
                        && !Strings.isOpen(MenuHelpers.getOverlay())) {
                    UiHelpers.getHeldKeys()[4] = false;
                    getKeyLatches()[4] = true;
                }
                break;
            case 53:
                if (UiHelpers.getCurrentScreen() == FieldAccessors.getGameScreen() && LibHelpers.isPlaying()
                        && !Strings.isOpen(MenuHelpers.getOverlay())) {
                    UiHelpers.getHeldKeys()[5] = false;
                    getKeyLatches()[5] = true;
                }
                break;
            case 54:
                if (UiHelpers.getCurrentScreen() == FieldAccessors.getGameScreen() && LibHelpers.isPlaying()
                        && !Strings.isOpen(MenuHelpers.getOverlay())) {
                    UiHelpers.getHeldKeys()[6] = false;
                    getKeyLatches()[6] = true;
                }
                break;
            case 55:
                UiHelpers.getHeldKeys()[7] = false;
                getKeyLatches()[7] = true;
                break;
            case 56:
                if (UiHelpers.getCurrentScreen() == FieldAccessors.getGameScreen() && LibHelpers.isPlaying()
                        && !Strings.isOpen(MenuHelpers.getOverlay())) {
                    UiHelpers.getHeldKeys()[8] = false;
                    getKeyLatches()[8] = true;
                }
                break;
            case 57:
                UiHelpers.getHeldKeys()[9] = false;
                getKeyLatches()[9] = true;
                break;
            default:
                break;
        }
    }

    @Override
    protected final void pointerDragged(int x, int y) {
        // Moving 10 px or more on either axis from the point DisplayHelpers and ComparisonUtil
        // report ends the tap; a 9 px drag keeps pointerActive.
        if (UiHelpers.abs(x - DisplayHelpers.getLastX()) >= 10 || UiHelpers.abs(y - ComparisonUtil.getLastY()) >= 10) {
            pointerActive = false;
        }
        pointerX = x;
        pointerY = y;
        // Advances the ring index through 0..3, wrapping from 3 to 0, and the new point overwrites
        // that entry of the trail.
        int next = getTouchIndex() + 1;
        touchIndex = next;
        if (next > 3) {
            touchIndex = 0;
        }
        StringTable.getTrail()[getTouchIndex()] = new Sprite2(x, y);
    }

    public final void drawPending(GraphicsWrapper target) {
        if (BoardLayout.effectsDisabled()) {
            return;
        }
        for (int index = 0; index < 2; ++index) {
            // Skips free slots and off-screen positions; a busy slot draws tiles[slot][count], so
            // slot 0 uses row 0 and counts 0..4 pick the column.
            if (getPressCounts(this)[index] == -1 || !DisplayHelpers.isOnScreen(getPressXs(this)[index], getTouchYs(this)[index])) continue;
            drawImageGuard(target, getTiles()[index][getPressCounts(this)[index]], getPressXs(this)[index], getTouchYs(this)[index], 3);
        }
    }

    @Override
    protected final void pointerReleased(int x, int y) {
        // Release ends the press: both flags are cleared, idleFlag is set until clearPressedKeys,
        // and BaseScreen keeps no selected slot.
        repaintPending = false;
        idleFlag = true;
        BaseScreen.selectedSlot = -1;
        pointerX = x;
        pointerY = y;
    }

    public final void startGame() {
        // Drops any hold and shows the start screen before the teardown, so the start screen is
        // shown even if a later step throws; an exception is logged and skips the remaining steps.
        pointerHeldInst = false;
        ChainHelper.show(BoardLayout.getStartScreen());
        try {
            TimeSource.stopAll();
            StringTable.clearCache();
            AlertHelper.releaseAll();
            ChainHelper.closeForm();
            CanvasHelpers.resetState();
            LibHelpers.setEnabled(true);
            GameScreen2.progress = 100;
            CanvasHelpers.clearScreens();
            MainAccessors.dispose(Board.cachedScreen());
            MainAccessors.dispose(GraphicsUtil.cachedScreen());
            MainAccessors.dispose(LibHelpers.cachedScreen());
            MainAccessors.dispose(UiAccessors.cachedScreen());
            Cell2.cache = null;
        }
        catch (Exception e) {
            StringTable.logError(e);
        }
    }

    public final void updateTouchCounters() {
        if (BoardLayout.effectsDisabled()) {
            return;
        }
        for (int index = 0; index < 2; ++index) {
            // Each call advances a busy slot's frame and frees it (-1) on reaching 5, so frames
            // 0..4 are drawn. Slot 0 moves 1 px left and slot 1 1 px right per call, both 1 px up;
            // a slot-0 press at (100, 50) shows its last frame at (96, 46).
            if (getPressCounts(this)[index] == -1) continue;
            getPressCounts(this)[index] = getPressCounts(this)[index] + 1;
            if (getPressCounts(this)[index] >= 5) {
                getPressCounts(this)[index] = -1;
            }
            if (index == 0) {
                getPressXs(this)[index] = getPressXs(this)[index] - 1;
            } else {
                getPressXs(this)[index] = getPressXs(this)[index] + 1;
            }
            getTouchYs(this)[index] = getTouchYs(this)[index] - 1;
        }
    }

    public final void pause() {
        // Sets the hold flag that update checks on every update; startGame clears it again.
        paused = false;
        pointerHeldInst = true;
    }

    // state the accessor hubs read
    public static boolean flagN;
    public static int valueQ;
    public static int valueS;
    // set while an effect of kind 120 runs
    public static boolean effectActive;

    // the app state, kept with the game state (title, waiting, connecting, login, saving, loading);
    // loading the picked character asks the server for it and waits
    public static void setState(int state) {
        game.GameState.gameState = state;
        if (state == game.GameScreen.STATE_LOADING) {
            PacketSender.getInstance().selectCharacter(game.GameScreen.selectedSlot);
            showWaitDialog();
        }
    }

    // drops the key and pointer state and any open dialog
    public static void reset() {
        clearPressedKeys();
        clearHeldKeys();
        pendingDialog = null;
    }

    // seed of a text key: a fixed value
    public static String getSeed() {
        return "s";
    }

    // the key presses read this frame are used up
    public static void clearKeys() {
        clearPressedKeys();
    }

    // guard read by the game state (string pool)
    public static int guard() {
        return -1;
    }

    // resumes the game after a pause
    public static void resume() {
        paused = false;
    }
}
