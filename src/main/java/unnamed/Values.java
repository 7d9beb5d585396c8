package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Values {
    public static String salt() {
        return "s";
    }

    public static String token() {
        return "s";
    }

    public static String seed() {
        return "s";
    }

    public static int selectionOf(game.MenuCard card) {
        return card.hoverIndex;
    }
}
