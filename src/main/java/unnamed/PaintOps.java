package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class PaintOps {
public static int durationOf(game.Notice notice) {
    return notice.duration;
}

// The board clips to the given box before drawing into it.
public static void fillRect(game.GraphicsWrapper g, int x, int y, int width, int height) {
    g.setClip(x, y, width, height);
}
}
