package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ListAppender {
    public static int guard() {
        return 1;
    }

    public static void addItem(java.util.Vector list, game.SpriteFrame frame) {
        list.addElement(frame);
    }
}
