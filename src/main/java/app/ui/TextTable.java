/*
 * Static text slots shared by the menus, plus one entry count; nothing in this class assigns them.
 */
package app.ui;

/**
 * Shared text slots of the menus and the entry count.
 */
public class TextTable {
    public static String closeText;
    public static String acceptText;
    public static String cancelText;
    public static String welcomeText;
    public static String deleteText;
    public static String inviteText;
    public static String okText;
    public static String addText;
    public static String downloadText;
    public static String connectText;
    public static String emptyText;
    /**
     * This array is the one slot that holds several labels; like the single strings, it is null
     * until other code assigns it.
     */
    public static String[] unitLabels;
    public static String busyText;
    public static String ignoreText;
    public static String equipText;
    /**
     * This is the only numeric slot; as a static int it starts at 0.
     */
    public static int entryCount;
    public static String buyText;
    public static String resultText;
    public static String retryText;
}
