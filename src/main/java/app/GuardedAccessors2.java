package app;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GuardedAccessors2 {
// Image ids of the template's pages.
public static int[] getFrames(game.SpriteSet set) {
    int[] ids = new int[set.pages.length];
    for (int i = 0; i < ids.length; i++) {
        ids[i] = set.pages[i] == null ? 0 : set.pages[i][0];
    }
    return ids;
}

// Map height in tiles.
public static int getColumns() {
    return game.GameState.speedX;
}

    public static javax.microedition.lcdui.Image getSheet() {
        return game.GameScreen2.sheets[4];
    }

    public static javax.microedition.lcdui.Image getIcon() {
        return game.GameScreen2.sheets[6];
    }
}
