package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Randoms {
public static int between(int low, int high) {
    return low + (int) ((java.util.concurrent.ThreadLocalRandom.current().nextLong() & 0x7fffffffL) % (high - low + 1));
}
}
