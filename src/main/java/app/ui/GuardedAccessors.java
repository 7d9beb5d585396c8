package app.ui;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GuardedAccessors {
    public static int guardState() {
        return -1;
    }

    public static void write(Object stream, int value) {
        ((java.io.ByteArrayOutputStream) stream).write(value);
    }

    public static int hashOf(Object text) {
        return text.toString().hashCode();
    }
}
