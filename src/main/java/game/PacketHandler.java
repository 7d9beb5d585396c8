package game;

/**
 * Listener of a ServerLink session: every frame other than the key frame, and the connect
 * results.
 */
public interface PacketHandler {

    void onMessage(PacketBuffer packet);

    void onConnectOK();

    void onConnectionFail();

    void onDisconnected();
}
