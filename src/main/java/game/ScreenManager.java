package game;

/**
 * ScreenManager record used by the accessor hubs.
 */
public class ScreenManager {
    public static BattleScreen messages;
    public static String dialogText;
    public static Entity2 leftButton;
    public static Entity2 rightButton;

    public static void showDualButtonDialog(String a, Entity2 b, Entity2 c) {
        dialogText = a;
        leftButton = b;
        rightButton = c;
    }

    public static void cinitclone() {
        dialogText = null;
        leftButton = null;
        rightButton = null;
        messages = null;
    }

    public static void paint(MenuRenderer a) {
        // The background is drawn by the current screen; nothing is kept here.
        if (a == null) {
            return;
        }
    }
}
