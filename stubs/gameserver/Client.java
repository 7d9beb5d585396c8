/*
 * Stand-in game server (see GameServer): one client's connection. Frames are [type][length:2]
 * [payload]; the client opens with E5 00 00, the server answers with a plain E5 frame holding
 * the key, and from then on each byte either way is XORed with the chained key at that side's
 * own index (the length of a client frame of type E1 goes in clear).
 */
package gameserver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Random;
import java.util.Vector;

import game.PacketSender;

final class Client implements Runnable {
    // part templates the characters are drawn with (head, body, legs, weapon): ids 0..PARTS-1
    static final int PARTS = 32;
    private final GameServer server;
    private final Socket socket;
    private InputStream in;
    private OutputStream out;
    private byte[] key;
    private int readIndex;
    private int writeIndex;
    Account account;
    PlayerRecord character;

    Client(GameServer server, Socket socket) {
        this.server = server;
        this.socket = socket;
    }

    public void run() {
        try {
            in = socket.getInputStream();
            out = socket.getOutputStream();
            while (true) {
                int type = readByte();
                int length;
                if (type == 0xe1) {
                    length = (in.read() << 8) | in.read();
                } else {
                    length = (readByte() << 8) | readByte();
                }
                byte[] payload = new byte[length];
                for (int i = 0; i < length; i++) {
                    payload[i] = (byte) readByte();
                }
                if (type == 0xe5 && key == null) {
                    sendKey();
                } else {
                    handle((byte) type, new DataInputStream(new ByteArrayInputStream(payload)));
                }
            }
        } catch (IOException e) {
        } finally {
            leave();
            try {
                socket.close();
            } catch (IOException e) {
            }
        }
    }

    private int readByte() throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new IOException("closed");
        }
        if (key != null) {
            b = (b ^ key[readIndex]) & 0xff;
            readIndex = (readIndex + 1) % key.length;
        }
        return b;
    }

    // The key frame goes in plain; the client chains it (k[i] ^= k[i-1]), and so does this side.
    private synchronized void sendKey() throws IOException {
        byte[] raw = new byte[8];
        new Random().nextBytes(raw);
        byte[] frame = new byte[4 + raw.length];
        frame[0] = (byte) 0xe5;
        frame[2] = (byte) (raw.length + 1);
        frame[3] = (byte) raw.length;
        System.arraycopy(raw, 0, frame, 4, raw.length);
        out.write(frame);
        out.flush();
        for (int i = 1; i < raw.length; i++) {
            raw[i] ^= raw[i - 1];
        }
        key = raw;
    }

    synchronized void send(byte type, byte[] payload) {
        try {
            byte[] frame = new byte[3 + payload.length];
            frame[0] = type;
            frame[1] = (byte) (payload.length >> 8);
            frame[2] = (byte) payload.length;
            System.arraycopy(payload, 0, frame, 3, payload.length);
            for (int i = 0; i < frame.length; i++) {
                frame[i] ^= key[writeIndex];
                writeIndex = (writeIndex + 1) % key.length;
            }
            out.write(frame);
            out.flush();
        } catch (IOException e) {
        }
    }

    // A reply being written: its payload, then send().
    static final class Reply extends DataOutputStream {
        final byte type;

        Reply(byte type) {
            super(new ByteArrayOutputStream());
            this.type = type;
        }

        byte[] bytes() {
            return ((ByteArrayOutputStream) out).toByteArray();
        }
    }

    void send(Reply reply) {
        send(reply.type, reply.bytes());
    }

    void message(String text) throws IOException {
        Reply r = new Reply(PacketSender.MESSAGE);
        r.writeUTF(text);
        send(r);
    }

    private void handle(byte type, DataInputStream data) throws IOException {
        switch (type) {
            case PacketSender.LOGIN:
                login(data.readUTF(), data.readUTF());
                break;
            case PacketSender.REGISTER:
                register(data.readUTF(), data.readUTF());
                break;
            case PacketSender.CREATE_CHAR:
                create(data.readUTF(), data.readByte(), data.readShort());
                break;
            case PacketSender.SELECT_CHAR:
                select(data.readUTF());
                break;
            default:
                if (character != null) {
                    World.handle(server, this, type, data);
                }
                break;
        }
    }

    // A registered account needs its password; an unknown name gets a new quick-play account.
    private void login(String user, String password) throws IOException {
        Account found;
        synchronized (server) {
            found = (Account) server.accounts.get(user);
            if (found == null) {
                found = new Account("g" + server.nextCode++, "", true);
                server.accounts.put(found.user, found);
                Reply r = new Reply(PacketSender.ACCOUNT);
                r.writeUTF(found.user);
                send(r);
            }
        }
        if (!found.accepts(password)) {
            message("Wrong password.");
            return;
        }
        account = found;
        sendCharacters();
    }

    private void register(String user, String password) throws IOException {
        synchronized (server) {
            if (user.length() == 0 || server.accounts.get(user) != null) {
                message("That name is taken.");
                return;
            }
            account = new Account(user, password, false);
            server.accounts.put(user, account);
        }
        sendCharacters();
    }

    // The name is the character's; row and card pick its parts.
    private void create(String name, int row, int card) throws IOException {
        name = name.trim();
        synchronized (server) {
            if (account == null) {
                message("Log in first.");
                return;
            }
            if (name.length() == 0 || server.characters.get(name) != null) {
                message(name.length() == 0 ? "Give a name." : "That name is taken.");
                return;
            }
            if (account.characters.size() >= 3) {
                message("No free slot.");
                return;
            }
            short[] parts = { (short) (card & 7), (short) (8 + (row & 7)), (short) (16 + (row & 7)), (short) (24 + (card & 7)), 0 };
            PlayerRecord created = new PlayerRecord(server.nextCharId++, name, parts);
            server.characters.put(name, created);
            account.characters.addElement(created);
        }
        sendCharacters();
    }

    private void select(String name) throws IOException {
        PlayerRecord picked = null;
        if (account != null) {
            for (int i = 0; i < account.characters.size(); i++) {
                PlayerRecord c = (PlayerRecord) account.characters.elementAt(i);
                if (c.name.equals(name)) {
                    picked = c;
                }
            }
        }
        if (picked == null) {
            message("No such character.");
            return;
        }
        leave();
        character = picked;
        picked.client = this;
        Reply r = new Reply(PacketSender.ENTER);
        writePlayer(r, picked);
        r.writeByte(picked.map);
        r.writeByte(picked.zone);
        writeBag(r, picked);
        send(r);
        // one skill: a hit on what stands within 200 px, every 300 ms
        Reply skills = new Reply(PacketSender.SKILLS);
        skills.writeByte(1);
        skills.writeByte(0);
        skills.writeInt(1);
        skills.writeInt(300);
        skills.writeShort(200);
        skills.writeShort(200);
        skills.writeShort(1);
        send(skills);
        synchronized (server) {
            server.clients.addElement(this);
        }
        World.arrive(server, this);
    }

    // Out of the world: the others in the zone see it leave; an open trade ends.
    void leave() {
        if (character == null) {
            return;
        }
        synchronized (server) {
            server.clients.removeElement(this);
        }
        World.depart(server, this);
        character.client = null;
        character = null;
    }

    // The account's characters, and the part templates they are drawn with.
    private void sendCharacters() throws IOException {
        Resources.sendFrameTable(this);
        Resources.sendMobTypes(this);
        Vector list = account.characters;
        Reply parts = new Reply(PacketSender.PARTS);
        parts.writeShort(PARTS);
        for (int id = 0; id < PARTS; id++) {
            parts.writeShort(id);
            parts.writeByte(8);
            for (int page = 0; page < 8; page++) {
                parts.writeShort(id * 8 + page);
                parts.writeShort(0);
                parts.writeShort(0);
            }
        }
        send(parts);
        Reply r = new Reply(PacketSender.CHARACTERS);
        r.writeByte(list.size());
        for (int i = 0; i < list.size(); i++) {
            PlayerRecord c = (PlayerRecord) list.elementAt(i);
            r.writeUTF(c.name);
            r.writeShort(c.parts[0]);
            r.writeShort(c.parts[1]);
            r.writeByte(c.parts[2]);
            r.writeShort(c.parts[3]);
            r.writeShort(c.parts[4]);
            r.writeInt(c.level);
            r.writeUTF("");
        }
        send(r);
    }

    static void writePlayer(DataOutputStream r, PlayerRecord c) throws IOException {
        r.writeInt(c.charId);
        r.writeUTF(c.name);
        r.writeByte(0);
        r.writeShort(c.x);
        r.writeShort(c.y);
        r.writeInt(c.hp);
        r.writeInt(c.maxHp);
        r.writeInt(c.mp);
        r.writeInt(c.maxMp);
        r.writeShort(c.level);
        r.writeLong(0);
        r.writeInt(c.gold);
        r.writeInt(0);
    }

    static void writeItem(DataOutputStream r, int slot, Item item) throws IOException {
        r.writeShort(slot);
        r.writeShort(item.id);
        r.writeByte(item.category());
        r.writeByte(0);
        r.writeUTF(item.name());
        r.writeUTF("");
        r.writeByte(1);
        r.writeShort(item.price());
        r.writeShort(1);
        r.writeBoolean(item.stackable());
        r.writeShort(item.count);
    }

    static void writeBag(DataOutputStream r, PlayerRecord c) throws IOException {
        r.writeByte(c.bag.length);
        int count = 0;
        for (int i = 0; i < c.bag.length; i++) {
            if (c.bag[i] != null) {
                count++;
            }
        }
        r.writeByte(count);
        for (int i = 0; i < c.bag.length; i++) {
            if (c.bag[i] != null) {
                writeItem(r, i, c.bag[i]);
            }
        }
    }
}
