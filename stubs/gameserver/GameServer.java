/*
 * Stand-in for the game's server, which is not in the tree: a plain server on loopback that
 * speaks the client's framing, key exchange and XOR stream cipher (shared JOBS.md section 3) and
 * answers the client's own requests (game.PacketSender's opcodes, requests and replies) from the
 * accounts, characters and zones it keeps in memory.
 * Start: java -cp target/classes gameserver.GameServer [port ...]   (default 14444)
 */
package gameserver;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Vector;

public final class GameServer implements Runnable {
    // accounts by user name, characters by name, the clients online
    final Hashtable accounts = new Hashtable();
    final Hashtable characters = new Hashtable();
    final Vector clients = new Vector();
    // the monsters of the zones visited, the items on the ground, and the seconds the server has run
    final Vector mobs = new Vector();
    final Vector ground = new Vector();
    int nextItemId = 1;
    int ticks;
    int nextCode = 1000;
    int nextCharId = 1;
    private final ServerSocket socket;

    public GameServer(int port) throws IOException {
        socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public static void main(String[] args) throws IOException {
        if (args.length == 0) {
            args = new String[] { "14444" };
        }
        for (int i = 0; i < args.length; i++) {
            GameServer server = new GameServer(Integer.parseInt(args[i]));
            new Thread(server).start();
            System.out.println("game server stand-in on port " + server.getPort());
        }
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    public void close() throws IOException {
        socket.close();
    }

    public void run() {
        new Thread(new Runnable() {
            public void run() {
                try {
                    while (!socket.isClosed()) {
                        Thread.sleep(1000);
                        ticks++;
                        Mob.step(GameServer.this);
                    }
                } catch (Exception e) {
                }
            }
        }).start();
        try {
            while (true) {
                Socket client = socket.accept();
                new Thread(new Client(this, client)).start();
            }
        } catch (IOException e) {
        }
    }

    // The client named so, when online.
    synchronized Client online(String name) {
        for (int i = 0; i < clients.size(); i++) {
            Client c = (Client) clients.elementAt(i);
            if (c.character != null && c.character.name.equals(name)) {
                return c;
            }
        }
        return null;
    }

    synchronized Client online(int charId) {
        for (int i = 0; i < clients.size(); i++) {
            Client c = (Client) clients.elementAt(i);
            if (c.character != null && c.character.charId == charId) {
                return c;
            }
        }
        return null;
    }

    // The others in the same map and zone.
    synchronized Vector zoneMates(Client of) {
        Vector mates = new Vector();
        for (int i = 0; i < clients.size(); i++) {
            Client c = (Client) clients.elementAt(i);
            if (c != of && c.character != null && of.character != null && c.character.map == of.character.map
                    && c.character.zone == of.character.zone) {
                mates.addElement(c);
            }
        }
        return mates;
    }

    // Players in each zone of a map.
    synchronized int[] zoneCounts(int map) {
        int[] counts = new int[PlayerRecord.ZONES];
        for (int i = 0; i < clients.size(); i++) {
            Client c = (Client) clients.elementAt(i);
            if (c.character != null && c.character.map == map) {
                counts[c.character.zone]++;
            }
        }
        return counts;
    }
}
