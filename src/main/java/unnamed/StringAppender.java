/*
 * Reads sprite-sheet and animated-sprite fields and appends a short to a StringBuffer.
 */
package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class StringAppender {
    public static String keySource() {
        return "s";
    }

public static short getFrameWidth(game.SpriteSheet frame) {
    return frame.frameWidth;
}

public static StringBuffer appendTo(StringBuffer buffer, short key) {
    // A short widens to int here, so the key is written as decimal digits.
    return buffer.append(key);
}

public static int getMaxOffset(game.AnimatedSprite sprite) {
    return sprite.maxOffset;
}

public static boolean isLoaded(game.AnimatedSprite sprite) {
    return game.AnimatedSprite.isLoaded(sprite);
}
}
