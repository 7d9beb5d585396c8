package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SpriteInfo {
    public static int getFrameId() {
        return 0;
    }

    public static int getHighlightColor() {
        return 0xffcc00;
    }

    public static int spriteOffsetX(short[] page) {
        return page[1];
    }
}
