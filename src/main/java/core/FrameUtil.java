package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class FrameUtil {
    public static int guardIndex() {
        return 1;
    }

    public static int frameIdOf(short[] frame) {
        return frame[2];
    }
}
