package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ImageLoader {
public static javax.microedition.lcdui.Image load(String name) {
    return game.main.GameCanvas.loadImage(name);
}
}
