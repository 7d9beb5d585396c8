package core;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class AngleTable {
    public static int angleAt(int angle) {
        return game.TrigMath.normalizeAngle(angle);
    }
}
