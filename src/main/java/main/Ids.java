package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Ids {
public static int itemIndex(game.Unit item) {
    return item.index;
}

public static int toId(int id) {
    return id;
}
}
