package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TaskControl {
// Marks the game busy until the worker has run.
public static void prepare() {
    game.main.GameCanvas.paused = true;
}
}
