package game;

/**
 * Emits the effects of a scene.
 */
public class Emitter {
}
