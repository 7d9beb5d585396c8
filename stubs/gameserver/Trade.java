/*
 * Stand-in game server (see GameServer): a trade between two characters in one zone. Each side
 * offers gold and bag slots, each confirms; once both confirmed the goods change hands.
 */
package gameserver;

import java.io.DataInputStream;
import java.io.IOException;

import game.PacketSender;

final class Trade {
    private Trade() {
    }

    static void open(GameServer server, Client client, int charId) throws IOException {
        PlayerRecord me = client.character;
        Client other = server.online(charId);
        if (other == null || other == client || !server.zoneMates(client).contains(other)) {
            client.message("Nobody to trade with.");
            return;
        }
        if (me.partner != null || other.character.partner != null) {
            client.message("Already trading.");
            return;
        }
        me.partner = other.character;
        other.character.partner = me;
        reset(me);
        reset(other.character);
        state(client, 1, "Trade open.", other.character);
        state(other, 1, "Trade open.", me);
    }

    private static void reset(PlayerRecord c) {
        c.offer.removeAllElements();
        c.offerGold = 0;
        c.confirmed = false;
    }

    // gold, then the bag slots offered; a new offer takes back both confirmations
    static void offer(Client client, DataInputStream data) throws IOException {
        PlayerRecord me = client.character;
        int gold = data.readInt();
        int count = data.readByte();
        if (me.partner == null) {
            client.message("No trade open.");
            return;
        }
        if (gold < 0 || gold > me.gold) {
            client.message("Not enough gold.");
            return;
        }
        reset(me);
        me.offerGold = gold;
        for (int i = 0; i < count; i++) {
            int slot = data.readShort();
            if (slot >= 0 && slot < me.bag.length && me.bag[slot] != null && !me.offer.contains(new Integer(slot))) {
                me.offer.addElement(new Integer(slot));
            }
        }
        me.partner.confirmed = false;
        Client other = partnerClient(client);
        state(other, 1, me.name + " offers " + gold + " gold.", me);
    }

    static void confirm(Client client) throws IOException {
        PlayerRecord me = client.character;
        PlayerRecord other = me.partner;
        if (other == null) {
            client.message("No trade open.");
            return;
        }
        me.confirmed = true;
        Client otherClient = partnerClient(client);
        if (!other.confirmed) {
            state(otherClient, 1, me.name + " confirmed.", me);
            return;
        }
        if (free(me) < other.offer.size() - me.offer.size() || free(other) < me.offer.size() - other.offer.size()) {
            cancel(me, "No room in the bag.");
            return;
        }
        // (take clears the offers: the gold is counted first)
        int gold = other.offerGold - me.offerGold;
        Item[] mine = take(me);
        Item[] theirs = take(other);
        give(me, theirs, gold);
        give(other, mine, -gold);
        me.partner = null;
        other.partner = null;
        state(client, 2, "Trade done.", null);
        state(otherClient, 2, "Trade done.", null);
        World.sendBag(client);
        World.sendStats(client);
        World.sendBag(otherClient);
        World.sendStats(otherClient);
    }

    static void cancel(PlayerRecord me, String line) throws IOException {
        PlayerRecord other = me.partner;
        if (other == null) {
            return;
        }
        me.partner = null;
        other.partner = null;
        reset(me);
        reset(other);
        Client a = me.client;
        Client b = other.client;
        if (a != null) {
            state(a, 0, line, null);
        }
        if (b != null) {
            state(b, 0, line, null);
        }
    }

    private static Client partnerClient(Client client) {
        return client.character.partner.client;
    }

    private static int free(PlayerRecord c) {
        int free = 0;
        for (int i = 0; i < c.bag.length; i++) {
            if (c.bag[i] == null) {
                free++;
            }
        }
        return free;
    }

    private static Item[] take(PlayerRecord c) {
        Item[] items = new Item[c.offer.size()];
        for (int i = 0; i < items.length; i++) {
            int slot = ((Integer) c.offer.elementAt(i)).intValue();
            items[i] = c.bag[slot];
            c.bag[slot] = null;
        }
        reset(c);
        return items;
    }

    private static void give(PlayerRecord c, Item[] items, int gold) {
        for (int i = 0; i < items.length; i++) {
            c.bag[c.freeSlot()] = items[i];
        }
        c.gold += gold;
    }

    // status, the line, then what the other side offers
    private static void state(Client to, int status, String line, PlayerRecord offering) throws IOException {
        if (to == null) {
            return;
        }
        Client.Reply r = new Client.Reply(PacketSender.TRADE_STATE);
        r.writeByte(status);
        r.writeUTF(line);
        int count = offering == null ? 0 : offering.offer.size();
        r.writeByte(count);
        for (int i = 0; i < count; i++) {
            int slot = ((Integer) offering.offer.elementAt(i)).intValue();
            Client.writeItem(r, slot, offering.bag[slot]);
        }
        to.send(r);
    }
}
