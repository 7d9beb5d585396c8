package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class CommonOps {
public static StringBuffer append(StringBuffer buffer, int value) {
    return buffer.append(value);
}

public static void notifyAllOn(Object lock) {
    lock.notifyAll();
}

// Top of the 24-pixel tile row that holds y.
public static int rowStart(int y) {
    return y / 24 * 24;
}
}
