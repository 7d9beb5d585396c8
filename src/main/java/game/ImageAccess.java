package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ImageAccess {
    public static javax.microedition.lcdui.Image imageOf(game.ImageHolder holder) {
        return holder.image;
    }
}
