package game;

/**
 * A session that takes outgoing packets.
 */
public interface Connection2 {

    void send(PacketBuffer packet);
}
