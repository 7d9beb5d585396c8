package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class Commands {
    // A message with a title and two buttons goes to the canvas dialog; the title is not shown there.
    public static void dispatch(Object title, Object text, Object left, Object right) {
        game.main.GameCanvas.showDialogPair((String) text, (game.Entity2) left, (game.Entity2) right);
    }
}
