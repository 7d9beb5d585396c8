package game;

/**
 * Host record used by the accessor hubs.
 */
public class Host {
    public String address;
    public int port;

    public void connect(String a, int b) {
        address = a;
        port = b;
    }
}
