package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class CommonUtil {
// The pointer is inside the box.
public static boolean contains(int x, int y, int width, int height) {
    int px = game.main.GameCanvas.pointerX;
    int py = game.main.GameCanvas.pointerY;
    return px >= x && px <= x + width && py >= y && py <= y + height;
}

    public static void closeOutput(java.io.DataOutputStream out) throws java.io.IOException {
        out.close();
    }
}
