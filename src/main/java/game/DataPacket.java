package game;

/**
 * A packet of data for the sender.
 */
public class DataPacket {
}
