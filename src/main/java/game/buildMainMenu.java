package game;

/**
 * The row picked in the trade bot's reply menu; -1 when none.
 */
public final class buildMainMenu {
    public static int selectedIndex = -1;

    private buildMainMenu() {
    }
}
