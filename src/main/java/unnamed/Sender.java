package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Sender {
    public static String lastText;

    public static void sendText(Object text) {
        lastText = (String) text;
    }
}
