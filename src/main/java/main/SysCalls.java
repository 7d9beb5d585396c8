package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class SysCalls {
public static void copyArray(byte[][] from, int fromIndex, byte[][] to, int toIndex, int length) {
    System.arraycopy(from, fromIndex, to, toIndex, length);
}

public static int maxScrollX() {
    return game.GameCanvas.getInstance().getScaledWidth();
}
}
