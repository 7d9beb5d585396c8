package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SysUtil {
    // Registers a class's static hooks under its number.
    public static void register(int n) {
        game.Static.regClass(n);
    }

    public static void close(java.io.ByteArrayOutputStream out) throws java.io.IOException {
        out.close();
    }

    // Where popup menus are shown.
    public static game.BoardScreen getStack() {
        return main.GuardedAccessors.boardScreen();
    }

    // copy(target, targetStart, source, sourceStart, length)
    public static void copy(short[] target, int targetStart, short[] source, int sourceStart, int length) {
        System.arraycopy(source, sourceStart, target, targetStart, length);
    }
}
