package game;

/**
 * A player profile.
 */
public class Profile {

    private String name;

    public String name() {
        return name;
    }
}
