package game;

/**
 * Level record a stage points at: id and name.
 */
public final class Level {

    public int id;
    public String name;
    // effect kind of a buff template (12 = regeneration)
    public int effectType;

    public Level() {
    }

    public Level(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
