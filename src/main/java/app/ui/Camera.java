package app.ui;

/**
 * Camera record used by the accessor hubs.
 */
public class Camera {
    public game.Frame[] frames;
}
