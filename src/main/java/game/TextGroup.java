package game;

/**
 * Group a localized text belongs to: its type (62, 64 and 70 show the index as a decimal) and
 * its name.
 */
public final class TextGroup {

    public int type;
    public String name;

    public TextGroup() {
    }

    public TextGroup(int type, String name) {
        this.type = type;
        this.name = name;
    }
}
