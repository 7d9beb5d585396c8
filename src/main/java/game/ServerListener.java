package game;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Image;

import game.main.GameCanvas;

/**
 * The listener of the game's server link: the connect results, and each frame the reader takes,
 * by its opcode (PacketSender's reply table). It fills the state the screens and the bots read;
 * the world's own messages go to the world screen. It runs on the link's threads.
 */
public final class ServerListener implements PacketHandler {
    private final ServerLink link;

    public ServerListener(ServerLink link) {
        this.link = link;
    }

    // The login waiting in the send queue goes out once the key frame is in.
    public final void onConnectOK() {
    }

    // The link closes as its own code closes it, so the next connect runs.
    public final void onConnectionFail() {
        link.disconnect();
        GameCanvas.showErrorMessage(connectFailedText());
    }

    // In the world the canvas runs the reconnect loop (log in, pick the character again);
    // elsewhere the error shows.
    public final void onDisconnected() {
        link.disconnect();
        if (GameScreen2.instance != null) {
            PageRecord.pending = true;
        } else {
            GameCanvas.showErrorMessage(connectionLostText());
        }
    }

    public final void onMessage(PacketBuffer packet) {
        try {
            DataInputStream in = packet.getReader();
            switch (packet.opcode) {
                case PacketSender.MESSAGE:
                    GameCanvas.showErrorMessage(in.readUTF());
                    break;
                case PacketSender.ACCOUNT:
                    // the start menu logs in with the code from now on, as after its confirm
                    LoginInfo.accountId = in.readUTF();
                    MenuScreen3.titleText = LoginInfo.accountId;
                    MenuScreen3.bodyText = CyroRia.Board.defaultBody();
                    break;
                case PacketSender.CHARACTERS:
                    readCharacters(in);
                    break;
                case PacketSender.PARTS:
                    readParts(in);
                    break;
                case PacketSender.ENTER:
                    enter(in);
                    break;
                case PacketSender.ZONE:
                    Player.mapId = in.readByte() & 0xff;
                    Player.zoneId = in.readByte();
                    Player.move(in.readShort(), in.readShort());
                    BotState.zoneChanging = false;
                    // the world drops what the zone left held, in order with its messages
                    if (GameScreen2.instance != null) {
                        GameScreen2.instance.handleMessage(packet.opcode, packet);
                    }
                    break;
                case PacketSender.SKILLS: {
                    Player self = Player.current();
                    SkillTemplate[] table = new SkillTemplate[in.readByte()];
                    self.skills.removeAllElements();
                    for (int i = 0; i < table.length; i++) {
                        Effect2 skill = new Effect2();
                        skill.owner = new Filter();
                        skill.owner.id = in.readByte();
                        skill.owner.code = in.readInt();
                        skill.duration = in.readInt();
                        skill.width = in.readShort();
                        skill.height = in.readShort();
                        skill.speed = in.readShort();
                        self.skills.addElement(skill);
                        table[i] = new SkillTemplate();
                        table[i].id = skill.owner.id;
                        table[i].type = skill.owner.code;
                    }
                    self.selectedSkill = table.length > 0 ? (Effect2) self.skills.elementAt(0) : null;
                    BotState.skillTable = table;
                    break;
                }
                case PacketSender.NPCS: {
                    SyncVector npcs = new SyncVector();
                    for (int i = in.readByte(); i > 0; i--) {
                        Npc npc = new Npc();
                        npc.templateId = in.readShort();
                        npc.x = in.readShort();
                        npc.y = in.readShort();
                        npc.status = in.readByte();
                        npcs.addElement(npc);
                    }
                    Player.npcs = npcs;
                    break;
                }
                case PacketSender.ZONE_LIST: {
                    int[] counts = new int[in.readByte()];
                    for (int i = 0; i < counts.length; i++) {
                        counts[i] = in.readInt();
                    }
                    ZoneInfo.current.playerCounts = counts;
                    break;
                }
                case PacketSender.PLAYER_INFO: {
                    Player info = readPlayer(in, new Player());
                    for (int i = 0; i < Player.players.size(); i++) {
                        Player other = (Player) Player.players.elementAt(i);
                        if (other.charId == info.charId) {
                            other.classId = info.classId;
                            other.level = info.level;
                        }
                    }
                    break;
                }
                case PacketSender.TRADE_STATE: {
                    TradeState trade = TradeState.current;
                    trade.status = in.readByte();
                    trade.lastStatus = in.readUTF();
                    Unit[] offered = readItems(in);
                    System.arraycopy(offered, 0, trade.offered = new Unit[12], 0, Math.min(12, offered.length));
                    trade.open = trade.status != 0;
                    break;
                }
                case PacketSender.BAG:
                    Player.bag = readBag(in);
                    break;
                case PacketSender.STATS: {
                    Player self = Player.current();
                    if (self != null) {
                        self.read(packet);
                        self.gold = in.readInt();
                    }
                    break;
                }
                case PacketSender.RESOURCE:
                    readResource(in);
                    break;
                case PacketSender.MOB_TYPES:
                    readMobTypes(in);
                    break;
                default:
                    if (GameScreen2.instance != null) {
                        GameScreen2.instance.handleMessage(packet.opcode, packet);
                    }
                    break;
            }
        } catch (IOException e) {
            lib.StringTable.report(e);
        }
    }

    // The character list: the select screen's slots, then that screen.
    private static void readCharacters(DataInputStream in) throws IOException {
        GameScreen screen = GameScreen.getInstance();
        screen.slotNames = new String[3];
        screen.slotIds = new int[3];
        screen.slotRows = new int[3];
        screen.slotCounts = new byte[3];
        screen.slotLevels = new int[3];
        screen.statusFlags = new int[3];
        screen.slotScores = new int[3];
        screen.messages = new String[] { "", "", "" };
        int count = in.readByte();
        for (int i = 0; i < count; i++) {
            screen.slotNames[i] = in.readUTF();
            screen.slotIds[i] = in.readShort();
            screen.slotRows[i] = in.readShort();
            screen.slotCounts[i] = in.readByte();
            screen.slotLevels[i] = in.readShort();
            screen.statusFlags[i] = in.readShort();
            screen.slotScores[i] = in.readInt();
            screen.messages[i] = in.readUTF();
        }
        GameCanvas.pendingDialog = null;
        screen.activate();
    }

    // Part templates: each page is {image, x offset, y offset}.
    private static void readParts(DataInputStream in) throws IOException {
        int count = in.readShort();
        for (int i = 0; i < count; i++) {
            SpriteSet part = SpriteSet.get(in.readShort());
            part.pages = new short[in.readByte()][];
            for (int j = 0; j < part.pages.length; j++) {
                part.pages[j] = new short[] { in.readShort(), in.readShort(), in.readShort() };
            }
        }
    }

    // The own character enters its map and zone: the world screen becomes current.
    private static void enter(DataInputStream in) throws IOException {
        Player self = readPlayer(in, new Player());
        Player.mapId = in.readByte() & 0xff;
        Player.zoneId = in.readByte();
        Player.bag = readBag(in);
        Player.setCurrent(self);
        GameState.gameState = GameScreen.STATE_LOADING;
        // a reconnect loop that brought the character back ends here
        ServerLink.running = false;
        GameCanvas.pendingDialog = null;
        GameScreen2 world = new GameScreen2();
        GameScreen2.instance = world;
        world.activate();
    }

    static Player readPlayer(DataInputStream in, Player player) throws IOException {
        player.charId = in.readInt();
        player.name = in.readUTF();
        player.classId = in.readByte();
        player.x = in.readShort();
        player.y = in.readShort();
        player.hp = in.readInt();
        player.maxHp = in.readInt();
        player.mp = in.readInt();
        player.maxMp = in.readInt();
        player.level = in.readShort();
        player.exp = in.readLong();
        player.gold = in.readInt();
        player.gems = in.readInt();
        return player;
    }

    // A bag: its size, then its items, each in its slot; null where a slot is empty.
    static Unit[] readBag(DataInputStream in) throws IOException {
        Unit[] bag = new Unit[in.readByte()];
        Unit[] items = readItems(in);
        for (int i = 0; i < items.length; i++) {
            bag[items[i].index] = items[i];
        }
        return bag;
    }

    // Items, each with its slot index.
    static Unit[] readItems(DataInputStream in) throws IOException {
        int count = in.readByte();
        Unit[] items = new Unit[count];
        for (int i = 0; i < count; i++) {
            Unit unit = new Unit();
            unit.index = in.readShort();
            unit.skills = new Item3(in.readShort(), in.readByte(), in.readByte(), in.readUTF(), in.readUTF(),
                    in.readByte(), in.readShort(), in.readShort(), in.readBoolean());
            unit.counter = in.readShort();
            items[i] = unit;
        }
        return items;
    }

    // Resources come where the code reads them: images and animations to the animation cache,
    // a mob type's images to its type (the mob asked for them), the atlas frame table to the
    // store the sprite sheet loads it from.
    private static void readResource(DataInputStream in) throws IOException {
        byte kind = in.readByte();
        short id = in.readShort();
        byte[] data = new byte[in.readInt()];
        in.readFully(data);
        if (kind == 0) {
            SpriteAnimation.putImage((byte) id, data);
        } else if (kind == 1) {
            SpriteAnimation.loadAnimation(id, data);
        } else if (kind == 2) {
            DataInputStream images = new DataInputStream(new ByteArrayInputStream(data));
            Image[] frames = new Image[images.readByte()];
            for (int i = 0; i < frames.length; i++) {
                byte[] image = new byte[images.readShort()];
                images.readFully(image);
                frames[i] = Image.createImage(image, 0, image.length);
            }
            ByteTables.frameSets[id].images = frames;
        } else {
            SpriteSheet.storeTable(data);
        }
    }

    // The mob types: how each attacks, its reach, its frame rows and its loop.
    private static void readMobTypes(DataInputStream in) throws IOException {
        if (ByteTables.frameSets == null) {
            ByteTables.frameSets = new SpriteData[256];
        }
        int count = in.readShort();
        for (int i = 0; i < count; i++) {
            SpriteData type = new SpriteData();
            ByteTables.frameSets[in.readShort()] = type;
            type.group = in.readByte();
            type.width = in.readShort();
            type.tiles = new byte[in.readByte()][];
            for (int j = 0; j < type.tiles.length; j++) {
                type.tiles[j] = readBytes(in);
            }
            type.data = readBytes(in);
        }
    }

    private static byte[] readBytes(DataInputStream in) throws IOException {
        byte[] bytes = new byte[in.readByte()];
        in.readFully(bytes);
        return bytes;
    }

    // Hidden text stays hidden: short placeholders in its place.
    static String connectFailedText() {
        return Integer.toHexString(0xa3c1);
    }

    static String connectionLostText() {
        return Integer.toHexString(0xa3c2);
    }
}
