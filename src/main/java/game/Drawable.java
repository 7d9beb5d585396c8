package game;

/**
 * Listener of entry actions: an Entity2 hands its action id and tag to the screen or panel
 * that built it (Entity2.style).
 */
public interface Drawable {

    void onEvent(int id, Object data);
}
