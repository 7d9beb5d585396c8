package game;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Request builder. Each request is one PacketBuffer: its opcode, then its fields written with
 * DataOutputStream (big-endian, strings as writeUTF), queued on the current ServerLink session.
 * The session's sender thread sends it once the cipher key is installed.
 */
public final class PacketSender {

    // Opcodes. The real values are not in the checkout: these are picked here, one per request,
    // distinct and small, and a stand-in server must use the same table.
    public static final byte LOGIN = 1;
    public static final byte REGISTER = 2;
    public static final byte SELECT_CHAR = 3;
    public static final byte CREATE_CHAR = 4;
    public static final byte CHAT = 5;
    public static final byte FORM = 6;
    public static final byte NAME = 7;
    public static final byte POSITION = 8;
    public static final byte VALUE = 9;
    public static final byte TRADE = 10;
    public static final byte REFRESH = 11;
    public static final byte RESET = 12;
    public static final byte CODE = 13;
    public static final byte PAIR = 14;
    public static final byte PAIR2 = 15;
    public static final byte TEXT = 16;
    public static final byte TRIPLE = 17;
    public static final byte OPEN = 18;
    public static final byte RECEIVE = 19;
    public static final byte SUFFIXED_PAIR = 20;
    public static final byte RETRY = 21;
    public static final byte FETCH = 22;
    public static final byte APPLY = 23;
    public static final byte REQUEST = 24;
    public static final byte SHORT = 25;
    public static final byte SHORT_TEXT = 26;
    public static final byte UPDATE = 27;
    public static final byte INT_TRIPLE = 28;
    public static final byte TAGGED_PAIR = 29;
    public static final byte FLUSH = 30;
    public static final byte USE_ITEM = 31;
    public static final byte ATTACK_MOB = 32;
    public static final byte CAST_SELF = 33;
    public static final byte PICK_ITEM = 34;
    public static final byte SELECT_SKILL = 35;
    public static final byte PK_MODE = 36;
    public static final byte REVIVE = 37;
    public static final byte GO_HOME = 38;
    public static final byte ZONE_MENU = 39;
    public static final byte CHANGE_ZONE = 40;
    public static final byte NPC_MENU = 41;
    public static final byte TALK_NPC = 42;
    public static final byte ATTACK = 43;
    public static final byte SKILL_TARGETS = 44;
    public static final byte LEVEL = 45;
    public static final byte ADD_RECORD = 46;
    public static final byte REFRESH_ITEM = 47;
    public static final byte STRING_BYTES = 48;
    public static final byte TEXT_CODE = 49;
    public static final byte SIGNAL = 50;
    public static final byte FLAG = 51;
    public static final byte INT_VALUE = 52;
    public static final byte REQUEST3 = 53;
    public static final byte ROW = 54;
    public static final byte SUBMIT = 55;
    public static final byte ADD_ITEM = 56;
    public static final byte RECORD = 57;
    public static final byte LIST = 58;
    public static final byte FRAME = 59;
    public static final byte NAMED = 60;
    public static final byte INFO = 61;
    public static final byte MOVE = 62;
    public static final byte REQUEST_ITEM = 63;
    public static final byte SELECT = 64;
    public static final byte LOGOUT = 65;
    public static final byte COMMAND = 66;
    public static final byte DATA = 67;
    public static final byte BEGIN = 68;
    public static final byte ITEM_LIST = 69;
    public static final byte ITEM_ARRAY = 70;
    public static final byte CANCEL_TRADE = 71;
    public static final byte CONFIRM_TRADE = 72;
    public static final byte REQUEST_TRADE = 73;
    public static final byte PRIVATE = 74;
    public static final byte SPLIT = 75;
    public static final byte SORT_BAG = 76;
    public static final byte UNEQUIP = 77;
    public static final byte TRANSFER = 78;
    public static final byte QUERY_PLAYER = 79;
    public static final byte ZONE_COUNTS = 80;
    public static final byte SELL = 81;
    public static final byte SHOP = 82;
    public static final byte UPGRADE = 83;
    public static final byte COMBINE = 84;

    // Replies, server to client: ServerListener reads them, the stand-in server writes them.
    // Blocks: player = int charId, UTF name, byte classId, short x, short y, int hp, int maxHp,
    // int mp, int maxMp, short level, long exp, int gold, int gems; item = short slot, short
    // itemId, byte category, byte tier, UTF name, UTF description, byte level, short price,
    // short weight, boolean stackable, short count.
    // UTF text: a refused request or the server's word
    public static final byte MESSAGE = 100;
    // UTF code of the quick-play account
    public static final byte ACCOUNT = 101;
    // byte n, then per slot UTF name, short head, short body, byte legs, short weapon,
    // short fallback part, int level, UTF note
    public static final byte CHARACTERS = 102;
    // short n, then per part template short id, byte n, n x (short image, short x, short y)
    public static final byte PARTS = 103;
    // player block, byte map, byte zone, bag: the own character enters (bag = byte size,
    // byte n, n x item block, each in its slot)
    public static final byte ENTER = 104;
    // byte map, byte zone, short x, short y: a zone change is done
    public static final byte ZONE = 105;
    // byte n, n x int: players in each zone of the map
    public static final byte ZONE_LIST = 106;
    // player block of the player asked for
    public static final byte PLAYER_INFO = 107;
    // byte status (0 closed, 1 open, 2 done: both confirmed), UTF status line, byte n,
    // n x item block the other side offers
    public static final byte TRADE_STATE = 108;
    // bag: the own bag (after a use, and the answer to REFRESH)
    public static final byte BAG = 109;
    // int hp, int maxHp, int mp, int maxMp, int level, int gold
    public static final byte STATS = 110;
    // byte kind (0 image, 1 animation, 2 a mob type's images: byte n, n x (short length, image
    // bytes); 3 the atlas frame table), short id, int length, bytes
    public static final byte RESOURCE = 111;
    // the world's messages, read by the world screen
    // short head, short body, short legs, player block: another player appears
    public static final byte PLAYER_IN = 112;
    // int charId, short x, short y
    public static final byte PLAYER_MOVE = 113;
    // int charId
    public static final byte PLAYER_OUT = 114;
    // byte kind (0 zone, 2 private), UTF channel, UTF speaker, UTF text
    public static final byte CHAT_LINE = 115;
    // byte board (0 the notice board at the bottom, 1 the banner at the top), UTF text
    public static final byte NOTICE = 116;
    // short id, int hp, short x, short y, short type, int maxHp, byte level, byte kind (0 plain,
    // 1 elite, 2 boss, 3 the grinder's kind)
    public static final byte MOB_IN = 117;
    // short id, int hp, short x, short y
    public static final byte MOB_STATE = 118;
    // short id
    public static final byte MOB_OUT = 119;
    // int id, short x, short y, byte 1, item block: an item lies on the ground
    public static final byte ITEM_IN = 120;
    // int id, boolean picked by the own character
    public static final byte ITEM_OUT = 121;
    // int charId of the target (-1: a mob), short mob id, int damage, short effect
    public static final byte HIT = 122;
    // short n, then per mob type short type, byte attack kind, short reach, byte n, n x (byte n,
    // n x byte frame): its frame rows, byte n, n x byte frame: its loop
    public static final byte MOB_TYPES = 123;
    // byte n, n x (short template, short x, short y, byte status): the NPCs of the zone entered
    public static final byte NPCS = 124;
    // byte n, n x (byte id, int type, int cooldown ms, short width, short height, short speed):
    // the own character's skills, the first selected
    public static final byte SKILLS = 125;

    private static PacketSender instance;

    // position kept for the next frame (setPendingPosition, update)
    private boolean pending;
    private int pendingX;
    private int pendingY;

    public static PacketSender getInstance() {
        if (instance == null) {
            instance = new PacketSender();
        }
        return instance;
    }

    public static void clears() {
        instance = null;
    }

    // Queues the packet on the current session; without a session it is dropped.
    private static void send(PacketBuffer packet) {
        ServerLink link = ServerLink.instance;
        if (link != null) {
            link.send(packet);
        }
    }

    private static void sendStrings(byte opcode, String[] values) {
        PacketBuffer packet = new PacketBuffer(opcode);
        try {
            DataOutputStream out = packet.getWriter();
            for (int i = 0; i < values.length; i++) {
                out.writeUTF(values[i] == null ? "" : values[i]);
            }
            send(packet);
        } catch (IOException e) {
        }
    }

    private static void sendInts(byte opcode, int[] values) {
        PacketBuffer packet = new PacketBuffer(opcode);
        try {
            DataOutputStream out = packet.getWriter();
            for (int i = 0; i < values.length; i++) {
                out.writeInt(values[i]);
            }
            send(packet);
        } catch (IOException e) {
        }
    }

    // user, password and the client tag
    public final void login(String user, String password, String tag) {
        sendStrings(LOGIN, new String[] { user, password, tag });
    }

    // user, password and the referral field
    public final void register(String user, String password, String referral) {
        sendStrings(REGISTER, new String[] { user, password, referral });
    }

    public final void selectCharacter(String name) {
        sendStrings(SELECT_CHAR, new String[] { name });
    }

    // name, then the row and card picked in the preview
    public final void createCharacter(String name, int row, int cardId) {
        PacketBuffer packet = new PacketBuffer(CREATE_CHAR);
        try {
            DataOutputStream out = packet.getWriter();
            out.writeUTF(name == null ? "" : name);
            out.writeByte(row);
            out.writeShort(cardId);
            send(packet);
        } catch (IOException e) {
        }
    }

    // one chat line
    public final void send(String text) {
        sendStrings(CHAT, new String[] { text });
    }

    // the seven values of the text form, in field order
    public final void sendForm(String[] values) {
        sendStrings(FORM, values);
    }

    public final void sendName(String name) {
        sendStrings(NAME, new String[] { name });
    }

    public final void sendPosition(int x, int y) {
        sendInts(POSITION, new int[] { x, y });
    }

    public final void sendValue(int value) {
        sendInts(VALUE, new int[] { value });
    }

    // amount, count, then the slot index of each item
    public final void writeArray(int amount, Unit[] items) {
        PacketBuffer packet = new PacketBuffer(TRADE);
        try {
            DataOutputStream out = packet.getWriter();
            out.writeInt(amount);
            int count = items == null ? 0 : items.length;
            out.writeByte(count);
            for (int i = 0; i < count; i++) {
                out.writeShort(items[i] == null ? -1 : items[i].index);
            }
            send(packet);
        } catch (IOException e) {
        }
    }

    public final void refresh() {
        send(new PacketBuffer(REFRESH));
    }

    public final void reset() {
        send(new PacketBuffer(RESET));
    }

    public final void flush() {
        send(new PacketBuffer(FLUSH));
    }

    public final void sendCode(int code) {
        sendInts(CODE, new int[] { code });
    }

    public final void sendPair(int first, int second) {
        sendInts(PAIR, new int[] { first, second });
    }

    public final void sendIntPair2(int first, int second) {
        sendInts(PAIR2, new int[] { first, second });
    }

    public final void sendText(String text, int first, int second) {
        PacketBuffer packet = new PacketBuffer(TEXT);
        try {
            DataOutputStream out = packet.getWriter();
            out.writeUTF(text == null ? "" : text);
            out.writeInt(first);
            out.writeInt(second);
            send(packet);
        } catch (IOException e) {
        }
    }

    public final void sendTriple(int first, int second, int third) {
        sendInts(TRIPLE, new int[] { first, second, third });
    }

    public final void open() {
        send(new PacketBuffer(OPEN));
    }

    public final void receive() {
        send(new PacketBuffer(RECEIVE));
    }

    public final void sendSuffixedPair(int first, int second) {
        sendInts(SUFFIXED_PAIR, new int[] { first, second });
    }

    public final void writeRetry(int value) {
        sendInts(RETRY, new int[] { value });
    }

    public final void fetch(int value) {
        sendInts(FETCH, new int[] { value });
    }

    public final void openAndApply(int value) {
        sendInts(APPLY, new int[] { value });
    }

    public final void request(int first, int second) {
        sendInts(REQUEST, new int[] { first, second });
    }

    public final void send(short value) {
        PacketBuffer packet = new PacketBuffer(SHORT);
        try {
            packet.getWriter().writeShort(value);
            send(packet);
        } catch (IOException e) {
        }
    }

    public final void send(short value, String text) {
        PacketBuffer packet = new PacketBuffer(SHORT_TEXT);
        try {
            DataOutputStream out = packet.getWriter();
            out.writeShort(value);
            out.writeUTF(text == null ? "" : text);
            send(packet);
        } catch (IOException e) {
        }
    }

    public final void sendUpdate(int value) {
        sendInts(UPDATE, new int[] { value });
    }

    public final void writeIntTriple(int first, int second, int third) {
        sendInts(INT_TRIPLE, new int[] { first, second, third });
    }

    public final void writeTaggedPair(int first, int second) {
        sendInts(TAGGED_PAIR, new int[] { first, second });
    }

    public final void useItem(int bagIndex) {
        sendInts(USE_ITEM, new int[] { bagIndex });
    }

    public final void attackMob(int mobId) {
        sendInts(ATTACK_MOB, new int[] { mobId });
    }

    public final void castOnSelf() {
        send(new PacketBuffer(CAST_SELF));
    }

    public final void pickItem(int itemId) {
        sendInts(PICK_ITEM, new int[] { itemId });
    }

    public final void selectSkill(int skillId) {
        sendInts(SELECT_SKILL, new int[] { skillId });
    }

    public final void setPkMode(int mode) {
        sendInts(PK_MODE, new int[] { mode });
    }

    public final void revivePlayer(int charId) {
        sendInts(REVIVE, new int[] { charId });
    }

    public final void returnHome() {
        send(new PacketBuffer(GO_HOME));
    }

    public final void openZoneMenu() {
        send(new PacketBuffer(ZONE_MENU));
    }

    // itemSlot -1: through the NPC
    public final void requestZone(int zone, int itemSlot) {
        sendInts(CHANGE_ZONE, new int[] { zone, itemSlot });
    }

    public final void menuRequest(int menu, int row, int option) {
        sendInts(NPC_MENU, new int[] { menu, row, option });
    }

    public final void talkToNpc(int npcId, int option) {
        sendInts(TALK_NPC, new int[] { npcId, option });
    }

    // kind, the mob count and ids, then the player count and ids
    public final void sendAttack(SyncVector mobs, SyncVector players, int kind) {
        PacketBuffer packet = new PacketBuffer(ATTACK);
        try {
            DataOutputStream out = packet.getWriter();
            out.writeByte(kind);
            int count = mobs == null ? 0 : mobs.size();
            out.writeByte(count);
            for (int i = 0; i < count; i++) {
                out.writeShort(((ByteTables) mobs.elementAt(i)).timer);
            }
            count = players == null ? 0 : players.size();
            out.writeByte(count);
            for (int i = 0; i < count; i++) {
                out.writeInt(((Player) players.elementAt(i)).charId);
            }
            send(packet);
        } catch (IOException e) {
        }
    }

    // origin and direction, then each target position
    public final void sendSkillTargets(SyncVector positions, Position origin, int direction) {
        PacketBuffer packet = new PacketBuffer(SKILL_TARGETS);
        try {
            DataOutputStream out = packet.getWriter();
            out.writeShort(origin == null ? 0 : origin.posX);
            out.writeShort(origin == null ? 0 : origin.posY);
            out.writeByte(direction);
            int count = positions == null ? 0 : positions.size();
            out.writeByte(count);
            for (int i = 0; i < count; i++) {
                Position p = (Position) positions.elementAt(i);
                out.writeShort(p.posX);
                out.writeShort(p.posY);
            }
            send(packet);
        } catch (IOException e) {
        }
    }

    private static void sendStringsInts(byte opcode, String text, int[] values) {
        PacketBuffer packet = new PacketBuffer(opcode);
        try {
            DataOutputStream out = packet.getWriter();
            out.writeUTF(text == null ? "" : text);
            for (int i = 0; i < values.length; i++) {
                out.writeInt(values[i]);
            }
            send(packet);
        } catch (IOException e) {
        }
    }

    // the item's slot, the count and slot of each material, then the flag
    private static void sendItems(byte opcode, Unit item, Unit[] items, boolean flag) {
        PacketBuffer packet = new PacketBuffer(opcode);
        try {
            DataOutputStream out = packet.getWriter();
            out.writeShort(item == null ? -1 : item.index);
            int count = items == null ? 0 : items.length;
            out.writeByte(count);
            for (int i = 0; i < count; i++) {
                out.writeShort(items[i] == null ? -1 : items[i].index);
            }
            out.writeBoolean(flag);
            send(packet);
        } catch (IOException e) {
        }
    }

    public final void setPendingPosition(int x, int y) {
        pendingX = x;
        pendingY = y;
        pending = true;
    }

    // one frame: a pending position goes out
    public final void update() {
        if (pending) {
            pending = false;
            sendPosition(pendingX, pendingY);
        }
    }

    public final void clear() {
        pending = false;
    }

    // the next getInstance builds a new sender
    public final void release() {
        if (instance == this) {
            instance = null;
        }
    }

    public final void notifyQueue() {
        ServerLink.flushQueue();
    }

    public final void begin() {
        open();
    }

    public final void addLevel(int level) {
        sendInts(LEVEL, new int[] { level });
    }

    public final void addRecord() {
        send(new PacketBuffer(ADD_RECORD));
    }

    public final void refreshItem(int id) {
        sendInts(REFRESH_ITEM, new int[] { id });
    }

    public final void sendStringAndBytes(String text, byte[] data, byte type) {
        PacketBuffer packet = new PacketBuffer(STRING_BYTES);
        try {
            DataOutputStream out = packet.getWriter();
            out.writeByte(type);
            out.writeUTF(text == null ? "" : text);
            int length = data == null ? 0 : data.length;
            out.writeInt(length);
            if (length > 0) {
                out.write(data);
            }
            send(packet);
        } catch (IOException e) {
        }
    }

    public final void sendText(String text, int code) {
        sendStringsInts(TEXT_CODE, text, new int[] { code });
    }

    public final void signal() {
        send(new PacketBuffer(SIGNAL));
    }

    public final void writeFlag(byte flag, String text) {
        sendNamedPacket(FLAG, flag, text);
    }

    public final void writeInt(int value) {
        sendInts(INT_VALUE, new int[] { value });
    }

    public final void send(String type, String path, String body) {
        sendStrings(REQUEST3, new String[] { type, path, body });
    }

    public final void addRow(String text) {
        sendStrings(ROW, new String[] { text });
    }

    public final void submit(String value) {
        sendStrings(SUBMIT, new String[] { value });
    }

    public final void addItem(String name) {
        sendStrings(ADD_ITEM, new String[] { name });
    }

    public final void sendRecord(short id, String text, byte kind) {
        PacketBuffer packet = new PacketBuffer(RECORD);
        try {
            DataOutputStream out = packet.getWriter();
            out.writeShort(id);
            out.writeUTF(text == null ? "" : text);
            out.writeByte(kind);
            send(packet);
        } catch (IOException e) {
        }
    }

    public final void requestList() {
        send(new PacketBuffer(LIST));
    }

    public final void requestFrame(int frame) {
        sendInts(FRAME, new int[] { frame });
    }

    private static void sendNamedPacket(byte opcode, byte kind, String text) {
        PacketBuffer packet = new PacketBuffer(opcode);
        try {
            DataOutputStream out = packet.getWriter();
            out.writeByte(kind);
            out.writeUTF(text == null ? "" : text);
            send(packet);
        } catch (IOException e) {
        }
    }

    public final void sendNamed(byte kind, String name) {
        sendNamedPacket(NAMED, kind, name);
    }

    public final void requestInfo() {
        send(new PacketBuffer(INFO));
    }

    public final void move(int x, int y) {
        sendInts(MOVE, new int[] { x, y });
    }

    public final void requestItem(int id) {
        sendInts(REQUEST_ITEM, new int[] { id });
    }

    public final void select(int index) {
        sendInts(SELECT, new int[] { index });
    }

    public final void logout() {
        send(new PacketBuffer(LOGOUT));
    }

    // The command carries no data of its own: the opcode alone goes out.
    public final void sendCommand(unnamed.Command command) {
        send(new PacketBuffer(COMMAND));
    }

    // The prepared packet carries no data of its own: the opcode alone goes out.
    public final void send(DataPacket data) {
        send(new PacketBuffer(DATA));
    }

    public final void sendItemList(Unit[] units) {
        writeUnits(ITEM_LIST, units);
    }

    public final void sendItemArray(Unit[] units) {
        writeUnits(ITEM_ARRAY, units);
    }

    private static void writeUnits(byte opcode, Unit[] units) {
        PacketBuffer packet = new PacketBuffer(opcode);
        try {
            DataOutputStream out = packet.getWriter();
            int count = units == null ? 0 : units.length;
            out.writeByte(count);
            for (int i = 0; i < count; i++) {
                out.writeShort(units[i] == null ? -1 : units[i].index);
            }
            send(packet);
        } catch (IOException e) {
        }
    }

    public final void cancelTrade() {
        send(new PacketBuffer(CANCEL_TRADE));
    }

    public final void confirmTrade() {
        send(new PacketBuffer(CONFIRM_TRADE));
    }

    public final void requestTrade(int charId) {
        sendInts(REQUEST_TRADE, new int[] { charId });
    }

    public final void sendPrivate(String toName, String text) {
        sendStrings(PRIVATE, new String[] { toName, text });
    }

    public final void splitItem(int bagIndex, int amount) {
        sendInts(SPLIT, new int[] { bagIndex, amount });
    }

    public final void sortBag() {
        send(new PacketBuffer(SORT_BAG));
    }

    public final void unequip(int slotKind) {
        sendInts(UNEQUIP, new int[] { slotKind });
    }

    public final void transferItem(int bagIndex, int amount) {
        sendInts(TRANSFER, new int[] { bagIndex, amount });
    }

    public final void queryPlayer(int charId) {
        sendInts(QUERY_PLAYER, new int[] { charId });
    }

    public final void requestZoneCounts() {
        send(new PacketBuffer(ZONE_COUNTS));
    }

    public final void sellItem(int bagIndex) {
        sendInts(SELL, new int[] { bagIndex });
    }

    public final void shopRequest(int shop, int row, int count) {
        sendInts(SHOP, new int[] { shop, row, count });
    }

    // upgrade: the item and its materials, flag = use the protecting stone
    public final void sendBatchFlagged(Unit item, Unit[] items, boolean flag) {
        sendItems(UPGRADE, item, items, flag);
    }

    // the combine variant of the upgrade
    public final void writeFlaggedNodes(Unit item, Unit[] items, boolean flag) {
        sendItems(COMBINE, item, items, flag);
    }
}
