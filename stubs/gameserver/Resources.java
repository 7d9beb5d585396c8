/*
 * Stand-in game server (see GameServer): the art is not in the tree, so every resource the
 * client asks for comes back as a blank placeholder of the layout its reader expects.
 */
package gameserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import game.PacketSender;

final class Resources {
    // frames in the atlas frame table; images of a mob type (the mob code draws up to frame 10)
    static final int FRAMES = 2048;
    static final int MOB_FRAMES = 11;

    private Resources() {
    }

    // 1x1 transparent PNG
    private static final byte[] BLANK_IMAGE = {
        (byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R', 0, 0, 0, 1, 0, 0, 0, 1, 8, 6, 0, 0,
        0, 31, 21, (byte) 0xc4, (byte) 0x89, 0, 0, 0, 11, 'I', 'D', 'A', 'T', 'x', (byte) 0x9c, 'c', 96, 0, 2, 0, 0,
        5, 0, 1, 'z', 94, (byte) 0xab, 63, 0, 0, 0, 0, 'I', 'E', 'N', 'D', (byte) 0xae, 'B', 96, (byte) 0x82 };

    // kind 0 image, 1 animation, 2 a mob type's images
    static void send(Client client, int kind, int id) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        if (kind == 2) {
            data.writeByte(MOB_FRAMES);
            for (int i = 0; i < MOB_FRAMES; i++) {
                data.writeShort(BLANK_IMAGE.length);
                data.write(BLANK_IMAGE);
            }
        } else if (kind == 1) {
            // one 1x1 tile, one entity drawing it, a one-step sequence
            data.writeByte(1);
            data.writeByte(0);
            data.writeShort(0);
            data.writeShort(0);
            data.writeShort(1);
            data.writeShort(1);
            data.writeShort(1);
            data.writeByte(1);
            data.writeShort(0);
            data.writeShort(0);
            data.writeByte(0);
            data.writeShort(1);
            data.writeShort(0);
        } else {
            data.write(BLANK_IMAGE);
        }
        resource(client, kind, id, bytes.toByteArray());
    }

    // The atlas frame table: every frame a 1x1 cell of atlas image 0.
    static void sendFrameTable(Client client) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream data = new DataOutputStream(bytes);
        data.writeShort(FRAMES);
        for (int i = 0; i < FRAMES; i++) {
            data.writeByte(0);
            data.writeShort(0);
            data.writeShort(0);
            data.writeShort(1);
            data.writeShort(1);
        }
        resource(client, 3, 0, bytes.toByteArray());
    }

    // The mob types the zones hold: a melee attack, reach 40, eight rows of four frames, a loop
    // of two.
    static void sendMobTypes(Client client) throws IOException {
        Client.Reply r = new Client.Reply(PacketSender.MOB_TYPES);
        r.writeShort(3);
        for (int type = 1; type <= 3; type++) {
            r.writeShort(type);
            r.writeByte(0);
            r.writeShort(40);
            r.writeByte(8);
            for (int row = 0; row < 8; row++) {
                r.writeByte(4);
                r.write(new byte[] { 0, 1, 2, 3 });
            }
            r.writeByte(2);
            r.write(new byte[] { 0, 1 });
        }
        client.send(r);
    }

    private static void resource(Client client, int kind, int id, byte[] payload) throws IOException {
        Client.Reply r = new Client.Reply(PacketSender.RESOURCE);
        r.writeByte(kind);
        r.writeShort(id);
        r.writeInt(payload.length);
        r.write(payload);
        client.send(r);
    }
}
