/*
 * Holds one shared dialog: show sets its title and two button labels and makes it visible, and
 * choose records the picked index and hides it.
 */
package game;

/**
 * Dialog record used by the accessor hubs.
 */
public class Dialog {
    public static Dialog instance;
    public int index;
    public int width;
    public int height;
    public String title;
    public String left;
    public String right;
    public boolean visible;

    /**
     * Unlike setIndex, this also hides the dialog.
     */
    public void choose(int a) {
        index = a;
        visible = false;
    }

    public void setIndex(int a) {
        index = a;
    }

    /**
     * Made on the first call; once cinitclone clears it, the next call makes a fresh dialog with
     * every field at its default.
     */
    public static Dialog getInstance() {
        if (instance == null) {
            instance = new Dialog();
        }
        return instance;
    }

    public void setSize(int a, int b) {
        width = a;
        height = b;
    }

    public void show(String a, String b, String c) {
        title = a;
        left = b;
        right = c;
        visible = true;
    }

    public static void cinitclone() {
        instance = null;
    }
}
