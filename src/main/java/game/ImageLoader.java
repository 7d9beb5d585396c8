package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ImageLoader {
    private static ImageLoader shared;

    public static ImageLoader getInstance() {
        if (shared == null) {
            shared = new ImageLoader();
        }
        return shared;
    }

    // An image from its encoded bytes, or null when there are none or they do not decode.
    public static javax.microedition.lcdui.Image decode(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            return javax.microedition.lcdui.Image.createImage(data, 0, data.length);
        } catch (Exception e) {
            return null;
        }
    }
}
