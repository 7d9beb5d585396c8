/*
 * Stand-in game server (see GameServer): the requests of a character in the world, answered from
 * the server's own state: walking, chat, items, zones, player queries and trade.
 */
package gameserver;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import game.PacketSender;

final class World {
    private World() {
    }

    static void handle(GameServer server, Client client, byte type, DataInputStream data) throws IOException {
        PlayerRecord me = client.character;
        switch (type) {
            case PacketSender.POSITION:
            case PacketSender.MOVE: {
                me.x = data.readInt();
                me.y = data.readInt();
                Client.Reply r = new Client.Reply(PacketSender.PLAYER_MOVE);
                r.writeInt(me.charId);
                r.writeShort(me.x);
                r.writeShort(me.y);
                toZone(server, client, r);
                break;
            }
            case PacketSender.CHAT: {
                Client.Reply r = new Client.Reply(PacketSender.CHAT_LINE);
                r.writeByte(0);
                r.writeUTF("");
                r.writeUTF(me.name);
                r.writeUTF(data.readUTF());
                toZone(server, client, r);
                break;
            }
            case PacketSender.PRIVATE: {
                Client to = server.online(data.readUTF());
                if (to == null) {
                    client.message("Not online.");
                    break;
                }
                Client.Reply r = new Client.Reply(PacketSender.CHAT_LINE);
                r.writeByte(2);
                r.writeUTF(me.name);
                r.writeUTF(me.name);
                r.writeUTF(data.readUTF());
                to.send(r);
                break;
            }
            case PacketSender.USE_ITEM:
                useItem(server, client, data.readInt());
                break;
            case PacketSender.REFRESH:
                sendBag(client);
                break;
            case PacketSender.CHANGE_ZONE: {
                int zone = data.readInt();
                if (zone < 0 || zone >= PlayerRecord.ZONES) {
                    client.message("No such zone.");
                    break;
                }
                changeZone(server, client, me.map, zone);
                break;
            }
            case PacketSender.GO_HOME:
                changeZone(server, client, 0, 0);
                break;
            case PacketSender.PAIR2:
                // a link of the map taken: the map, the map the link leads to
                data.readInt();
                changeZone(server, client, data.readInt(), me.zone);
                break;
            case PacketSender.TALK_NPC:
                // on maps 0, 56 and 73 the map's character takes the character on
                for (int i = 0; i < EXITS.length; i += 2) {
                    if (me.map == EXITS[i]) {
                        changeZone(server, client, EXITS[i + 1], me.zone);
                    }
                }
                break;
            case PacketSender.TRIPLE:
                specialMove(server, client, data.readInt(), data.readInt(), data.readInt());
                break;
            case PacketSender.SHOP:
                buy(client, data.readInt(), data.readInt(), data.readInt());
                break;
            case PacketSender.ZONE_MENU:
            case PacketSender.ZONE_COUNTS: {
                int[] counts = server.zoneCounts(me.map);
                Client.Reply r = new Client.Reply(PacketSender.ZONE_LIST);
                r.writeByte(counts.length);
                for (int i = 0; i < counts.length; i++) {
                    r.writeInt(counts[i]);
                }
                client.send(r);
                break;
            }
            case PacketSender.QUERY_PLAYER: {
                Client other = server.online(data.readInt());
                if (other == null) {
                    client.message("Not online.");
                    break;
                }
                Client.Reply r = new Client.Reply(PacketSender.PLAYER_INFO);
                Client.writePlayer(r, other.character);
                client.send(r);
                break;
            }
            case PacketSender.REQUEST_TRADE:
                Trade.open(server, client, data.readInt());
                break;
            case PacketSender.TRADE:
                Trade.offer(client, data);
                break;
            case PacketSender.CONFIRM_TRADE:
                Trade.confirm(client);
                break;
            case PacketSender.CANCEL_TRADE:
                Trade.cancel(me, "Trade cancelled.");
                break;
            case PacketSender.REQUEST:
                Resources.send(client, data.readInt(), data.readInt());
                break;
            case PacketSender.PICK_ITEM:
                pick(server, client, data.readInt());
                break;
            case PacketSender.ATTACK_MOB:
                Mob.attack(server, client, data.readInt());
                break;
            case PacketSender.ATTACK: {
                data.readByte();
                for (int i = data.readByte(); i > 0; i--) {
                    Mob.attack(server, client, data.readShort());
                }
                break;
            }
            default:
                break;
        }
    }

    // The others in the zone see the character appear, with a notice, and it sees them.
    static void arrive(GameServer server, Client client) throws IOException {
        // NPC 13, where zones are changed, stands on every map
        Client.Reply npcs = new Client.Reply(PacketSender.NPCS);
        npcs.writeByte(1);
        npcs.writeShort(13);
        npcs.writeShort(120);
        npcs.writeShort(100);
        npcs.writeByte(0);
        client.send(npcs);
        Vector mates = server.zoneMates(client);
        Client.Reply me = appears(client.character);
        Client.Reply notice = new Client.Reply(PacketSender.NOTICE);
        notice.writeByte(0);
        notice.writeUTF(client.character.name + " +");
        for (int i = 0; i < mates.size(); i++) {
            Client other = (Client) mates.elementAt(i);
            other.send(me.type, me.bytes());
            other.send(notice.type, notice.bytes());
            client.send(appears(other.character));
        }
        Mob.arrive(server, client);
        Vector ground;
        synchronized (server) {
            ground = (Vector) server.ground.clone();
        }
        for (int i = 0; i < ground.size(); i++) {
            Ground g = (Ground) ground.elementAt(i);
            if (g.map == client.character.map && g.zone == client.character.zone) {
                client.send(g.appears());
            }
        }
    }

    // An item on the ground: its id, where it lies, what it is.
    static final class Ground {
        final int id;
        final int map;
        final int zone;
        final int x;
        final int y;
        final Item item;

        Ground(int id, Mob from, Item item) {
            this.id = id;
            map = from.map;
            zone = from.zone;
            x = from.x;
            y = from.y;
            this.item = item;
        }

        Client.Reply appears() throws IOException {
            Client.Reply r = new Client.Reply(PacketSender.ITEM_IN);
            r.writeInt(id);
            r.writeShort(x);
            r.writeShort(y);
            r.writeByte(1);
            Client.writeItem(r, -1, item);
            return r;
        }
    }

    // A mob that dies leaves a potion where it stood.
    static void drop(GameServer server, Mob m) throws IOException {
        Ground g;
        synchronized (server) {
            g = new Ground(server.nextItemId++, m, new Item(Item.POTION, 1));
            server.ground.addElement(g);
        }
        m.toZone(server, g.appears());
    }

    // An item of the zone into the bag: the zone sees it go, the picker took it.
    static void pick(GameServer server, Client client, int id) throws IOException {
        PlayerRecord me = client.character;
        Ground found = null;
        int slot = me.freeSlot();
        synchronized (server) {
            for (int i = 0; i < server.ground.size(); i++) {
                Ground g = (Ground) server.ground.elementAt(i);
                if (g.id == id && g.map == me.map && g.zone == me.zone && slot >= 0) {
                    found = g;
                }
            }
            server.ground.removeElement(found);
        }
        if (found == null) {
            client.message("Nothing to pick up.");
            return;
        }
        me.bag[slot] = found.item;
        Client.Reply gone = new Client.Reply(PacketSender.ITEM_OUT);
        gone.writeInt(id);
        gone.writeBoolean(false);
        toZone(server, client, gone);
        Client.Reply taken = new Client.Reply(PacketSender.ITEM_OUT);
        taken.writeInt(id);
        taken.writeBoolean(true);
        client.send(taken);
        sendBag(client);
    }

    static void depart(GameServer server, Client client) {
        try {
            Trade.cancel(client.character, "Trade cancelled.");
            Client.Reply r = new Client.Reply(PacketSender.PLAYER_OUT);
            r.writeInt(client.character.charId);
            toZone(server, client, r);
        } catch (IOException e) {
        }
    }

    private static Client.Reply appears(PlayerRecord c) throws IOException {
        Client.Reply r = new Client.Reply(PacketSender.PLAYER_IN);
        r.writeShort(c.parts[0]);
        r.writeShort(c.parts[1]);
        r.writeShort(c.parts[2]);
        Client.writePlayer(r, c);
        return r;
    }

    static void toZone(GameServer server, Client from, Client.Reply reply) {
        Vector mates = server.zoneMates(from);
        byte[] bytes = reply.bytes();
        for (int i = 0; i < mates.size(); i++) {
            ((Client) mates.elementAt(i)).send(reply.type, bytes);
        }
    }

    // A route's special move: 7 to village p1, 5 to 139, 8 to portal p1, 0 to the portal's maps.
    private static void specialMove(GameServer server, Client client, int action, int p1, int p2) throws IOException {
        int map = action == 7 ? VILLAGES[p1 - 1] : action == 5 ? 139 : action == 8 ? PORTALS[p1]
                : action == 0 ? (p1 == 1 ? 80 : PORTAL_MAPS[p2 - 1]) : -1;
        if (map < 0) {
            client.message("No such move.");
            return;
        }
        changeZone(server, client, map, client.character.zone);
    }

    static final int[] EXITS = {0, 27, 56, 72, 73, 1};
    static final int[] VILLAGES = {10, 17, 22, 32, 38, 43, 48};
    static final int[] PORTALS = {1, 27, 72};
    static final int[] PORTAL_MAPS = {91, 94, 105, 114, 125, 157};

    // The shop sells the route's item (490) for 10 gold each: shop, row, count.
    private static void buy(Client client, int shop, int row, int count) throws IOException {
        PlayerRecord me = client.character;
        int slot = me.freeSlot();
        if (count < 1 || slot < 0 || me.gold < 10 * count) {
            client.message("Cannot buy.");
            return;
        }
        me.gold -= 10 * count;
        me.bag[slot] = new Item(Item.SCROLL, count);
        sendBag(client);
        sendStats(client);
    }

    static void changeZone(GameServer server, Client client, int map, int zone) throws IOException {
        PlayerRecord me = client.character;
        depart(server, client);
        me.map = map;
        me.zone = zone;
        Client.Reply r = new Client.Reply(PacketSender.ZONE);
        r.writeByte(map);
        r.writeByte(zone);
        r.writeShort(me.x);
        r.writeShort(me.y);
        client.send(r);
        arrive(server, client);
    }

    // A potion heals, the route's item (490) takes the character to map 138; an item that is not
    // used up by use is refused.
    static void useItem(GameServer server, Client client, int slot) throws IOException {
        PlayerRecord me = client.character;
        Item item = slot >= 0 && slot < me.bag.length ? me.bag[slot] : null;
        if (item == null || item.id != Item.POTION && item.id != Item.SCROLL) {
            client.message("That cannot be used.");
            return;
        }
        if (item.id == Item.POTION) {
            me.hp = Math.min(me.maxHp, me.hp + 50);
        }
        if (--item.count == 0) {
            me.bag[slot] = null;
        }
        sendStats(client);
        sendBag(client);
        if (item.id == Item.SCROLL) {
            changeZone(server, client, 138, me.zone);
        }
    }

    static void sendStats(Client client) throws IOException {
        PlayerRecord me = client.character;
        Client.Reply r = new Client.Reply(PacketSender.STATS);
        r.writeInt(me.hp);
        r.writeInt(me.maxHp);
        r.writeInt(me.mp);
        r.writeInt(me.maxMp);
        r.writeInt(me.level);
        r.writeInt(me.gold);
        client.send(r);
    }

    static void sendBag(Client client) throws IOException {
        Client.Reply r = new Client.Reply(PacketSender.BAG);
        Client.writeBag(r, client.character);
        client.send(r);
    }
}
