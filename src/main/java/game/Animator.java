package game;

/**
 * Runs an animation; running is true while one plays.
 */
public class Animator {

    public static boolean running;

    public void stop() {
        running = false;
    }
}
