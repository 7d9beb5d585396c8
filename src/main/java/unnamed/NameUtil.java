package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class NameUtil {
public static String buildName(StringBuffer buffer, int index) {
    return buffer.append(index).toString();
}

// A queue type names the 24-pixel row it starts from.
public static int normalize(int value) {
    return value / 24 * 24;
}
}
