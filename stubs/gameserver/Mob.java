/*
 * Stand-in game server (see GameServer): the monsters of a zone, made on its first visit. They
 * step about each second, take the damage of the characters' attacks, die and come back.
 */
package gameserver;

import java.io.IOException;
import java.util.Vector;

import game.PacketSender;

final class Mob {
    static final int PER_ZONE = 3;
    // mobs live in the zones below this one, and not on the sweep's maps (157 and up)
    static final int ZONES = 10;
    static final int DAMAGE = 30;
    // the hit effect the client plays on a mob that takes damage
    static final short EFFECT = 1;
    // ticks (seconds) a dead mob stays away
    static final int AWAY = 5;

    final short id;
    final short type;
    // 0 a plain mob; the last of a zone is of kind 3 (the kind the grinder hunts)
    final byte kind;
    final int map;
    final int zone;
    int x;
    int y;
    int hp;
    final int maxHp = 90;
    int away;

    Mob(short id, int map, int zone, int x, int y, int kind) {
        this.id = id;
        this.type = (short) (1 + id % 3);
        this.kind = (byte) kind;
        this.map = map;
        this.zone = zone;
        this.x = x;
        this.y = y;
        hp = maxHp;
    }

    // The mobs of the zone, made on its first visit.
    static Vector inZone(GameServer server, int map, int zone) {
        Vector found = new Vector();
        synchronized (server) {
            for (int i = 0; i < server.mobs.size(); i++) {
                Mob m = (Mob) server.mobs.elementAt(i);
                if (m.map == map && m.zone == zone) {
                    found.addElement(m);
                }
            }
            for (int i = found.size(); i < PER_ZONE && zone < ZONES && map < 157; i++) {
                Mob m = new Mob((short) server.mobs.size(), map, zone, 160 + 40 * i, 110, i == PER_ZONE - 1 ? 3 : 0);
                server.mobs.addElement(m);
                found.addElement(m);
            }
        }
        return found;
    }

    // The zone's live mobs for a character that arrives.
    static void arrive(GameServer server, Client client) throws IOException {
        Vector mobs = inZone(server, client.character.map, client.character.zone);
        for (int i = 0; i < mobs.size(); i++) {
            Mob m = (Mob) mobs.elementAt(i);
            if (m.hp > 0) {
                client.send(m.appears());
            }
        }
    }

    // MOB_IN starts as MOB_STATE does, then the type, the most hp, the level and the kind.
    Client.Reply appears() throws IOException {
        Client.Reply r = state(PacketSender.MOB_IN);
        r.writeShort(type);
        r.writeInt(maxHp);
        r.writeByte(1);
        r.writeByte(kind);
        return r;
    }

    Client.Reply state(byte opcode) throws IOException {
        Client.Reply r = new Client.Reply(opcode);
        r.writeShort(id);
        r.writeInt(hp);
        r.writeShort(x);
        r.writeShort(y);
        return r;
    }

    // An attack on the mob of this id in the attacker's zone: the hit with its effect, the new
    // state, and at 0 hp the mob leaves.
    static void attack(GameServer server, Client client, int id) throws IOException {
        Vector mobs = inZone(server, client.character.map, client.character.zone);
        for (int i = 0; i < mobs.size(); i++) {
            Mob m = (Mob) mobs.elementAt(i);
            if (m.id == id && m.hp > 0) {
                m.hp = Math.max(0, m.hp - DAMAGE);
                Client.Reply hit = new Client.Reply(PacketSender.HIT);
                hit.writeInt(-1);
                hit.writeShort(m.id);
                hit.writeInt(DAMAGE);
                hit.writeShort(EFFECT);
                m.toZone(server, hit);
                m.toZone(server, m.state(PacketSender.MOB_STATE));
                if (m.hp == 0) {
                    Client.Reply out = new Client.Reply(PacketSender.MOB_OUT);
                    out.writeShort(m.id);
                    m.toZone(server, out);
                    m.away = AWAY;
                    World.drop(server, m);
                }
            }
        }
    }

    void toZone(GameServer server, Client.Reply reply) {
        Vector clients;
        synchronized (server) {
            clients = (Vector) server.clients.clone();
        }
        for (int i = 0; i < clients.size(); i++) {
            Client c = (Client) clients.elementAt(i);
            PlayerRecord at = c.character;
            if (at != null && at.map == map && at.zone == zone) {
                c.send(reply);
            }
        }
    }

    // Each second every live mob steps to and fro, and a dead one comes back after a while.
    static void step(GameServer server) throws IOException {
        Vector mobs;
        synchronized (server) {
            mobs = (Vector) server.mobs.clone();
        }
        for (int i = 0; i < mobs.size(); i++) {
            Mob m = (Mob) mobs.elementAt(i);
            if (m.hp > 0) {
                m.x += server.ticks % 4 < 2 ? 8 : -8;
                m.toZone(server, m.state(PacketSender.MOB_STATE));
            } else if (--m.away == 0) {
                m.hp = m.maxHp;
                m.toZone(server, m.appears());
            }
        }
    }
}
