package game;

/**
 * Option template of a board cell: its name and its kind (the kind picks how the cell text is
 * built).
 */
public final class Codec {

    // templates by index, filled from the server data
    public static Codec[] table = new Codec[0];

    public String name;
    public int kind;
    // group of kinds the cell counts toward
    public int group;

    public Codec() {
    }

    public Codec(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }
}
