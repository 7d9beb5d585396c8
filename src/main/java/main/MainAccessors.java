package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MainAccessors {
    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int getCountU() {
        return 1;
    }

    public static int guardI() {
        return -1;
    }

    public static int guardValue() {
        return -1;
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String guardedDecode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String keyAnchor() {
        return "s";
    }

    public static String slotAJ() {
        return "s";
    }

public static void write(game.SyncVector list, int key, int start, int step) {
    list.addElement(new Integer(start + key * step));
}

    public static game.TextGroup groupOf(game.LocalizedText text) {
        return text.group;
    }

    // Registers a class's static hooks under its number.
    public static void guardInit(int n) {
        game.Static.regClass(n);
    }

    // Registers a class's static hooks under its number.
    public static void register(int seed) {
        game.Static.regClass(seed);
    }

    public static int randomBetween(int min, int max) {
        return game.TrigMath.randomRange(min, max);
    }

    public static String keySource() {
        return "s";
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String emptyNameText() {
        return Integer.toHexString(0xa464);
    }

    public static game.GameCanvas getCanvas() {
        return game.GameCanvas.getInstance();
    }

    // the popup strip of the canvas
    public static game.BoardScreen getMenu() {
        return game.main.GameCanvas.listStore;
    }

    public static int getPosY(Object e) {
        return ((game.Entity2) e).posY;
    }

    // the two soft key icons are used on touch devices
    public static boolean hasIcons() {
        return game.main.GameCanvas.touchDevice;
    }

    public static int panelHeight() {
        return game.GameCanvas.getInstance().getHeight();
    }

    // registers the in-game screen and sets its static initial values
    public static void setupGuards(int n) {
        game.Static.regClass(n); game.main.GameCanvas.cinitclone();
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String yesLabel() {
        return Integer.toHexString(0xa10e);
    }

    public static void dispose(Object s) {
        if (s != null) ((game.BaseScreen) s).onEnter();
    }

    public static int idOf(Object template) {
        return template == null ? 0 : ((game.Item3) template).itemId;
    }
}
