package game;

import javax.microedition.lcdui.Image;

/**
 * World/in-game screen statics shared by the menus: animation tick, view height, music flag,
 * overlay, dialog origin and the item tables.
 */
public class GameScreen2 extends BaseScreen {
    // animation tick of the menu backgrounds, wraps to 100
    public static int currentIndex2;
    public static int bonusCount;
    public static int canvasHeight;
    public static int viewHeight;
    public static int dialogX;
    public static int dialogY;
    public static int drawX;
    public static int progress;
    public static boolean musicOn;
    public static boolean finished;
    public static byte mode;
    public static Object overlay;
    public static GameScreen2 instance;
    public static ScrollPanel cursor;
    public static Unit[] itemTableD;
    public static Unit selectedItem;
    public static Unit[] pendingItems;
    public static int[] skillIds;
    public static SyncVector items = new SyncVector();

    // the world's live actor list (update then render each frame), its wanderers and its
    // pending resource requests (short[]{kind, id}: 0 image, 1 animation)
    public static SyncVector stage = new SyncVector();
    public static SyncVector particles = new SyncVector();
    public static SyncVector requests = new SyncVector();

    // state the accessor hubs read
    public static boolean loaded;
    public static String title;
    public static Image iconImage;
    public static SaveRecord[] saves;
    public static Piece[] pieces;
    public static Piece[] allies;
    public static Piece[] enemies;
    public static Board activeBoard;
    public static Unit currentMenu;
    public static Unit[] columns;
    public static int cameraY;
    public static int halfHeight;
    public static int height;
    public static TileSprite[] itemSprites;

    public int score;
    public String titleText;
    public boolean blinkOn;
    public int challengeCount;
    public long lastSeen;
    public int tickCount;

    public void handleMessage(int index, Object value) {
    }

    // adds a text entry with its three values to the world's item list
    public static void addEntry(String text, int a, int b, int c) {
        items.addElement(new Object[]{text, new int[]{a, b, c}});
    }

    // the item sprite closest to the given index, or null
    public static TileSprite findClosestItem(int index) {
        if (itemSprites == null || itemSprites.length == 0) {
            return null;
        }
        if (index < 0) {
            index = 0;
        }
        return itemSprites[index < itemSprites.length ? index : itemSprites.length - 1];
    }

    // centres the view on (x, y)
    public static void centerPanel(int x, int y) {
        drawX = x - GameCanvas.getInstance().getWidth() / 2;
        cameraY = y - GameCanvas.getInstance().getHeight() / 2;
    }

    // the scene is drawn by the world's actors
    public static void drawScene(Surface surface) {
    }

    // recomputes the view size; a clear drops the world lists
    public static void layout(boolean clear) {
        height = GameCanvas.getInstance().getHeight();
        halfHeight = height / 2;
        if (clear) {
            stage.removeAllElements();
            particles.removeAllElements();
        }
    }

    public void loadImages() {
        loaded = true;
    }

    public void tick(int n) {
        tickCount += n;
    }

    // the soft keys follow the open dialog
    public void updateCommands() {
        blinkOn = !blinkOn;
    }
}
