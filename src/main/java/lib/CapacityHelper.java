package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class CapacityHelper {
public static int capacityOf(game.Marker marker) {
    return marker.y;
}
}
