package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ClassInit {
    public static int guard() {
        return -1;
    }

    // Registers a class's static hooks under its number.
    public static void prepare(int n) {
        game.Static.regClass(n);
    }

    public static void finish() {
        new game.Static().cinitLast();
    }
}
