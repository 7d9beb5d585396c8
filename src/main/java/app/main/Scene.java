package app.main;

/**
 * Scene statics.
 */
public class Scene {

    public static game.Emitter emitter;
}
