package game;

/**
 * SpriteAnimator record used by the accessor hubs.
 */
public class SpriteAnimator {
    public int frame;
    public int frames = 1;

    public void update() {
        frame = (frame + 1) % frames;
    }
}
