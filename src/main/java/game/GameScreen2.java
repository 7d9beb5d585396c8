package game;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.GameStateHelper;
import unnamed.ScreenInfo;

/**
 * The world screen: the own character, the others and the mobs of its zone on the map, their
 * effects, the notice boards, the touch stick and the chat. It also holds the statics the menus
 * share (animation tick, view height, music flag, overlay, dialog origin, item tables).
 */
public class GameScreen2 extends BaseScreen implements Drawable, Runnable {
    // animation tick of the menu backgrounds, wraps to 100
    public static int currentIndex2;
    public static int bonusCount;
    public static int canvasHeight;
    public static int viewHeight;
    public static int dialogX;
    public static int dialogY;
    public static int drawX;
    public static int progress;
    public static boolean musicOn;
    public static boolean finished;
    public static byte mode;
    public static Object overlay;
    public static GameScreen2 instance;
    public static ScrollPanel cursor;
    public static Unit[] itemTableD;
    public static Unit selectedItem;
    public static Unit[] pendingItems;
    public static Image[] sheets;
    public static int[] skillIds;
    public static SyncVector items = new SyncVector();

    // the world's live actor list (update then render each frame), its wanderers and its
    // pending resource requests (short[]{kind, id}: 0 image, 1 animation)
    public static SyncVector stage = new SyncVector();
    public static SyncVector particles = new SyncVector();
    public static SyncVector requests = new SyncVector();

    // state the accessor hubs read
    public static boolean loaded;
    public static String title;
    public static Image iconImage;
    public static SaveRecord[] saves;
    public static Piece[] pieces;
    public static Piece[] allies;
    public static Piece[] enemies;
    public static Board activeBoard;
    public static Unit currentMenu;
    public static Unit[] columns;
    public static int cameraY;
    public static int halfHeight;
    public static int height;
    public static TileSprite[] itemSprites;

    public int score;
    public String titleText;
    public boolean blinkOn;
    public int challengeCount;
    public long lastSeen;
    public int tickCount;

    // the touch stick, the world's own soft keys, and the messages the listener handed over
    final CompassOverlay stick = new CompassOverlay();
    private final Entity2 menuButton = new Entity2(Integer.toHexString(0xa3d1), this, 12011, null);
    private final Entity2 chatButton = new Entity2(Integer.toHexString(0xa3d2), this, 12000, null);
    private final Entity2 attackButton = new Entity2(Integer.toHexString(0xa3d3), this, 12010, null);
    private final SyncVector inbox = new SyncVector();
    // the item menu (12012), made once
    private static ItemManager itemMenu;
    // the thread the running bot takes its steps on (they sleep), started on a frame
    private Thread botThread;
    // pixels per step of a walking key
    public static final int STEP = 6;

    // The listener runs on the reader thread: its messages wait for the next frame.
    public void handleMessage(int index, Object value) {
        inbox.addElement(value);
    }

    // The world becomes current on the enter-zone answer: its images, its map, empty lists, its
    // soft keys.
    public void activate() {
        instance = this;
        super.activate();
        loadImages();
        GameState.loadTables();
        GameState.loadLayer(ui.LevelView.renderMode());
        layout(true);
        GameState.computeOrigin();
        overlay = null;
        updateCommands();
    }

    // Another screen took over (BaseScreen.activate): the world is left.
    public void onEnter() {
        if (instance == this) {
            instance = null;
        }
        layout(true);
    }

    public void handleInput() {
        tick(1);
        super.handleInput();
    }

    public void onExit() {
        updateCommands();
    }

    public void onKeyPressed(int keyCode) {
        ConnectionManager bar = ConnectionManager.getInstance();
        if (bar.active) {
            bar.packet.handleKey(keyCode);
        }
    }

    public void onEvent(int id, Object data) {
        PageIndex pages = PageIndex.getInstance();
        switch (id) {
            case 8000: {
                // a typed line: to the player of a private channel, else to the zone; the level
                // gate takes it as its code
                if (BotState.running instanceof LevelGate) {
                    ((LevelGate) BotState.running).checkKey((String) data);
                }
                PageBuffer page = pages.currentPage();
                if (page.index == 2) {
                    PacketSender.getInstance().sendPrivate(page.name, (String) data);
                } else {
                    PacketSender.getInstance().send((String) data);
                }
                page.send(Player.current().name, (String) data, (byte) 0);
                break;
            }
            case 12000:
                openTabs();
                break;
            case 12001:
                pages.setIndex(((Integer) data).intValue());
                pages.removeName(pages.currentPage().name);
                break;
            case 12006: {
                ConnectionManager bar = ConnectionManager.getInstance();
                bar.target = this;
                bar.setName(pages.currentPage().name);
                break;
            }
            case 12008:
                game.main.GameCanvas.listStore.active = false;
                break;
            case 12009:
                game.main.GameCanvas.showChoiceDialog(Integer.toHexString(0xa3d4), 8884, null, 8882, null);
                break;
            case 12010:
                attack();
                break;
            case 12011:
                openMenu();
                break;
            case 12012:
                // the item menu on the filter list, its watcher started once; the world stays
                // the screen its way back (entry 2) goes to
                if (itemMenu == null) {
                    itemMenu = ItemManager.newInstance();
                }
                ui.GuardedAccessors.itemMenuMode = 0;
                itemMenu.activate();
                itemMenu.rightButton = ItemManager.createEntity(Integer.toHexString(0xa3d8), 1);
                instance = this;
                break;
            case 12013:
                TimeOffsetForm.installListener().refreshFields();
                break;
            case 12014:
                openBots();
                break;
            case 12019:
                // stop: the bot thread sees the request, also while its bot sleeps
                game.main.GameCanvas.listStore.active = false;
                if (botThread != null && botThread.isAlive()) {
                    BotState.stopRequested = true;
                    botThread.interrupt();
                } else {
                    BotState.running = null;
                }
                break;
            default:
                if (id >= 12020 && id < 12020 + BOTS) {
                    game.main.GameCanvas.listStore.active = false;
                    BotState.stopRequested = false;
                    CyroRia.Board.addTask(newBot(id - 12020));
                }
                break;
        }
    }

    // The world's menu on the strip, as the title's (1004) is built: its entries (items 12012,
    // the bots' run-time limit 12013, the bots 12014), then leave.
    private void openMenu() {
        SyncVector cells = new SyncVector();
        cells.addElement(new Entity2(Integer.toHexString(0xa3d6), this, 12012, null));
        cells.addElement(new Entity2(Integer.toHexString(0xa3d7), this, 12013, null));
        cells.addElement(new Entity2(Integer.toHexString(0xa3da), this, 12014, null));
        cells.addElement(new Entity2(Integer.toHexString(0xa3d5), this, 12009, null));
        game.main.GameCanvas.listStore.setItems(cells);
    }

    // the bot kinds on the bots strip
    public static final int BOTS = 12;

    // The bots strip: stop, then one cell per bot kind (12020 + kind).
    private void openBots() {
        SyncVector cells = new SyncVector();
        cells.addElement(new Entity2(Integer.toHexString(0xa3db), this, 12019, null));
        for (int i = 0; i < BOTS; i++) {
            cells.addElement(new Entity2(Integer.toHexString(0xa3e0 + i), this, 12020 + i, null));
        }
        game.main.GameCanvas.listStore.setItems(cells);
    }

    // A bot of this kind, set up where the character stands (a bot is set up before it is
    // pushed: reset clears its parent).
    public static Actor2 newBot(int kind) {
        switch (kind) {
            case 0: {
                PageLoader grinder = new PageLoader();
                grinder.resetTo(Player.mapId, -1);
                return grinder;
            }
            case 1: {
                PageLoader2 entry = new PageLoader2();
                entry.hasNearbyEntry(-1, Player.mapId, Player.zoneId);
                return entry;
            }
            case 2: {
                PageWriter here = new PageWriter();
                here.reset();
                return here;
            }
            case 3:
                // side 1: the first class of its class-change tables
                return new PlayerAgent(1);
            case 4:
                // its line goes once to the player of the channel shown
                return new TextItem(0, PageIndex.getInstance().currentPage().name);
            case 5: {
                TaskRunner trader = new TaskRunner();
                trader.reset();
                return trader;
            }
            case 6:
                return new PollingWorker();
            case 7:
                return new LevelGate(Player.current().level);
            case 8:
                return new HandshakeTask(Player.mapId);
            case 9:
                return new GameSession();
            case 10:
                return new initOptionScreen();
            default:
                return new PageSizeCheck();
        }
    }

    // The bot thread: while a bot is set and the world is current, the bot on top of the task
    // stack takes its step, unless a time-out (BotState.deadline) holds it back; a stop request
    // (the run-time limit's check goes beside it) ends the run; a bot that fails is dropped.
    public void run() {
        long started = System.currentTimeMillis();
        try {
            for (Actor2 bot; (bot = BotState.running) != null && instance == this; Thread.sleep(100L)) {
                if (BotState.stopRequested || GameClock.timeUp(started)) {
                    // the stop, or the run-time limit used up: the code's stop-all
                    CyroRia.LogHelper.flush();
                } else if (System.currentTimeMillis() >= BotState.deadline) {
                    bot.tick();
                }
            }
        } catch (InterruptedException e) {
            BotState.running = null;
        } catch (RuntimeException e) {
            lib.StringTable.report(e);
            BotState.running = null;
        }
        BotState.stopRequested = false;
    }

    // The channel tabs at the current channel: BoardScreen builds one cell per channel.
    private static void openTabs() {
        BoardScreen tabs = game.main.GameCanvas.listStore;
        SyncVector cells = new SyncVector();
        cells.addElement(new Entity2("", null, 12008, null));
        tabs.setItems(cells);
        tabs.onEvent(1000, PageIndex.getInstance().currentPage());
        tabs.setItems(cells);
    }

    // Fire: the first mob within the own reach is attacked (the server sends the hit).
    private static void attack() {
        Player self = Player.current();
        for (int i = 0; i < Player.mobs.size(); i++) {
            ByteTables mob = (ByteTables) Player.mobs.elementAt(i);
            if (Math.abs(mob.count - self.x) <= self.reachX && Math.abs(mob.attackPower - self.y) <= self.reachY) {
                PacketSender.getInstance().attackMob(mob.timer);
                return;
            }
        }
    }

    // One step per frame a direction key is down (the touch stick sets the same keys).
    private static void walk() {
        boolean[] keys = GameStateHelper.getPressedKeys();
        int dx = (keys[6] || keys[3] ? STEP : 0) - (keys[4] || keys[1] ? STEP : 0);
        int dy = (keys[8] ? STEP : 0) - (keys[2] || keys[1] || keys[3] ? STEP : 0);
        Player self = Player.current();
        if (dx != 0 || dy != 0) {
            if (dx != 0) {
                self.direction = dx > 0 ? 1 : -1;
            }
            Player.move(self.x + dx, self.y + dy);
            PacketSender.getInstance().setPendingPosition(self.x, self.y);
        }
    }

    // The messages of the zone, on the frame.
    private void apply(PacketBuffer packet) throws IOException {
        DataInputStream in = packet.getReader();
        switch (packet.opcode) {
            case PacketSender.ZONE:
                // the others, the mobs and the items of the zone left go; the new zone's come after
                Player.players.removeAllElements();
                Player.mobs.removeAllElements();
                Player.mapItems.removeAllElements();
                break;
            case PacketSender.ITEM_IN: {
                MapItem item = new MapItem();
                item.id = in.readInt();
                item.x = in.readShort();
                item.y = in.readShort();
                item.template = ServerListener.readItems(in)[0].skills;
                Player.mapItems.addElement(item);
                break;
            }
            case PacketSender.ITEM_OUT: {
                // an item was taken; the own pick-up is what a bot waits for
                int id = in.readInt();
                for (int i = Player.mapItems.size() - 1; i >= 0; i--) {
                    if (((MapItem) Player.mapItems.elementAt(i)).id == id) {
                        Player.mapItems.removeElementAt(i);
                    }
                }
                BotState.itemPicked |= in.readBoolean();
                break;
            }
            case PacketSender.PLAYER_IN: {
                SpriteSlot look = new SpriteSlot(0, in.readShort(), in.readShort(), in.readShort(), null);
                SpriteSlot[] looks = new SpriteSlot[TileSprite.cacheEntries == null ? 1 : TileSprite.cacheEntries.length + 1];
                if (TileSprite.cacheEntries != null) {
                    System.arraycopy(TileSprite.cacheEntries, 0, looks, 0, looks.length - 1);
                }
                looks[looks.length - 1] = look;
                TileSprite.cacheEntries = looks;
                TileSprite other = new TileSprite(0, 0, 0, looks.length - 1);
                ServerListener.readPlayer(in, other);
                look.label = other.name;
                Player.players.addElement(other);
                break;
            }
            case PacketSender.PLAYER_MOVE: {
                Player other = main.TimeSource.findEntry(in.readInt());
                if (other != null) {
                    int x = in.readShort();
                    other.direction = x < other.x ? -1 : 1;
                    other.x = x;
                    other.y = in.readShort();
                }
                break;
            }
            case PacketSender.PLAYER_OUT:
                Player.players.removeElement(main.TimeSource.findEntry(in.readInt()));
                break;
            case PacketSender.CHAT_LINE:
                chatLine(in.readByte(), in.readUTF(), in.readUTF(), in.readUTF());
                break;
            case PacketSender.MOB_IN: {
                short id = in.readShort();
                int hp = in.readInt();
                short x = in.readShort();
                short y = in.readShort();
                int type = in.readShort();
                in.readInt();
                Player.mobs.addElement(new ByteTables(id, false, false, false, false, false, type, in.readByte(), hp, 0, 0,
                        x, y, (byte) 5, in.readByte(), false, false));
                break;
            }
            case PacketSender.MOB_STATE: {
                ByteTables mob = mob(in.readShort());
                if (mob != null) {
                    mob.cursor = in.readInt();
                    mob.count = in.readShort();
                    mob.attackPower = in.readShort();
                }
                break;
            }
            case PacketSender.MOB_OUT: {
                // a mob that left is no longer live (mode 0) for one still holding it
                ByteTables gone = mob(in.readShort());
                if (gone != null) {
                    gone.mode2 = 0;
                    Player.mobs.removeElement(gone);
                }
                break;
            }
            case PacketSender.HIT: {
                // the hit's effect on the mob or the character it reached; the own one flashes
                int charId = in.readInt();
                ByteTables mob = mob(in.readShort());
                in.readInt();
                short effect = in.readShort();
                Player target = charId == Player.current().charId ? Player.current() : main.TimeSource.findEntry(charId);
                if (charId == -1 && mob != null) {
                    Effect.spawn(effect, mob.count, mob.attackPower, 1);
                } else if (target != null) {
                    Effect.spawnTarget(effect, target, 1);
                    if (target == Player.current()) {
                        HitFeedback.flash = 1;
                        HitFeedback.flashTimer = 0;
                    }
                }
                break;
            }
            case PacketSender.NOTICE:
                if (in.readByte() == 0) {
                    NoticeBoard.show(in.readUTF());
                } else {
                    HudController.onMessage(in.readUTF(), 0, null);
                }
                break;
            default:
                break;
        }
    }

    // the mob of this id in view, or null
    private static ByteTables mob(int id) {
        for (int i = 0; i < Player.mobs.size(); i++) {
            ByteTables mob = (ByteTables) Player.mobs.elementAt(i);
            if (mob.timer == id) {
                return mob;
            }
        }
        return null;
    }

    // A line into its channel (a private one is opened for its sender); a speaker in view shows
    // it in a bubble; a channel not shown is marked.
    private static void chatLine(int kind, String channel, String speaker, String text) {
        PageIndex pages = PageIndex.getInstance();
        PageBuffer page = null;
        for (int i = 0; i < pages.pages.size() && page == null; i++) {
            PageBuffer p = (PageBuffer) pages.pages.elementAt(i);
            if (p.index == kind && (kind != 2 || p.name.equals(channel))) {
                page = p;
            }
        }
        if (page == null) {
            page = pages.addPage(channel);
        }
        page.appendPair(speaker, text);
        if (page != pages.currentPage()) {
            pages.addName(page.name);
        }
        for (int i = 0; i < Player.players.size(); i++) {
            Player other = (Player) Player.players.elementAt(i);
            if (other.name.equals(speaker)) {
                ServerPanel.open(text, other);
            }
        }
        // a private line to the trade bot is its command
        if (kind == 2 && BotState.running instanceof TaskRunner) {
            try {
                ((TaskRunner) BotState.running).parseAndRegister(speaker, text);
            } catch (InterruptedException e) {
            }
        }
    }

    // adds a text entry with its three values to the world's item list
    public static void addEntry(String text, int a, int b, int c) {
        items.addElement(new Object[]{text, new int[]{a, b, c}});
    }

    // the item sprite closest to the given index, or null
    public static TileSprite findClosestItem(int index) {
        if (itemSprites == null || itemSprites.length == 0) {
            return null;
        }
        if (index < 0) {
            index = 0;
        }
        return itemSprites[index < itemSprites.length ? index : itemSprites.length - 1];
    }

    // centres the view on (x, y)
    public static void centerPanel(int x, int y) {
        drawX = x - GameCanvas.getInstance().getWidth() / 2;
        cameraY = y - GameCanvas.getInstance().getHeight() / 2;
    }

    // the scene is drawn by the world's actors
    public static void drawScene(Surface surface) {
        if (instance != null) {
            instance.paint(new GraphicsWrapper(surface.graphics));
        }
    }

    // The map and what is on it in map pixels, then the boards, the stick and the chat over it.
    public void paint(GraphicsWrapper g) {
        int w = BoardLayout.getWidth();
        int h = ScreenInfo.getHeight();
        g.setColor4(0x204020);
        g.fillRect4(0, 0, w, h);
        int viewX = GameState.getAmmoCount();
        int viewY = GameState.getComboCount();
        g.translate4(-viewX, -viewY);
        GameState.paintMap(g);
        GameState.drawTiles(g);
        for (int i = 0; i < Player.mobs.size(); i++) {
            ((ByteTables) Player.mobs.elementAt(i)).render(g);
        }
        g.setColor4(0xc0c0ff);
        for (int i = 0; i < Player.players.size(); i++) {
            ((Player) Player.players.elementAt(i)).draw(g);
        }
        g.setColor4(0xffff80);
        Player.current().draw(g);
        for (int i = 0; i < stage.size(); i++) {
            ((Actor) stage.elementAt(i)).render(g);
        }
        for (int i = 0; i < particles.size(); i++) {
            ((Actor) particles.elementAt(i)).render(g);
        }
        g.translate4(viewX, viewY);
        if (HitFeedback.flash == 1) {
            g.setColor4(0xff0000);
            g.drawRect4(0, 0, w - 1, h - 1);
        }
        drawStick(g);
        drawChat(g, w, h);
        ConnectionManager.getInstance().sendMessage(g);
        // the boards clip to themselves, so they come after what is drawn on the whole screen
        HudController.drawFrame(g);
        NoticeBoard.draw(g);
        CompassOverlay.draw(g);
        // the minimap of the map loadLayer drew; without map data there is none
        if (GameState.backgroundImage != null) {
            GameState.drawMap(g);
        }
        super.paint(g);
    }

    // the stick's base and knob while it is held
    private void drawStick(GraphicsWrapper g) {
        if (game.main.GameCanvas.repaintPending) {
            g.setColor4(0xffffff);
            g.drawArc3(stick.lastX - 28, stick.lastY - 28, 56, 56, 0, 360);
            g.fillRoundRect4(stick.targetX - 8, stick.targetY - 8, 16, 16, 16, 16);
        }
    }

    // the last lines of the channel shown, above the soft keys
    private static void drawChat(GraphicsWrapper g, int w, int h) {
        SyncVector lines = PageIndex.getInstance().currentPage().buffer;
        Graphics raw = g.graphics;
        int lineHeight = raw.getFont().getHeight();
        int shown = Math.min(3, lines.size());
        g.setColor4(0xffffff);
        for (int i = 0; i < shown; i++) {
            raw.drawString((String) lines.elementAt(lines.size() - shown + i), 2,
                    h - 24 - (shown - i) * lineHeight, Graphics.TOP | Graphics.LEFT);
        }
    }

    // recomputes the view size; a clear drops the world lists
    public static void layout(boolean clear) {
        height = GameCanvas.getInstance().getHeight();
        halfHeight = height / 2;
        if (clear) {
            stage.removeAllElements();
            particles.removeAllElements();
        }
    }

    // the trigonometry tables of the missiles and bolts, the map's images, the sprite atlas
    public void loadImages() {
        app.main2.ConfigValues.initTables();
        GameState.loadImages();
        // the effect sheets, which no copy loads: a missile's (0), the frames it leaves (1-6 by
        // their kind)
        if (sheets == null) {
            sheets = new Image[7];
            for (int i = 0; i < sheets.length; i++) {
                sheets[i] = game.main.GameCanvas.loadImage("fx" + i);
            }
        }
        SpriteSheet.ensureLoaded();
        // held since the login or an earlier entry: reloading would drop it under a paint
        if (SpriteSheet.getImages() == null) {
            SpriteSheet.loadImages();
        }
        loaded = true;
    }

    // One frame: the stick, walking, the view, the actors, the boards, the messages, the
    // resource requests and the position for the server.
    public void tick(int n) {
        tickCount += n;
        if (BotState.running != null && (botThread == null || !botThread.isAlive())) {
            botThread = new Thread(this);
            botThread.start();
        }
        stick.updateTracking();
        ConnectionManager bar = ConnectionManager.getInstance();
        // moving: moved on this frame
        Player.moving = false;
        if (bar.active) {
            bar.packet.tick();
        } else if (!game.main.GameCanvas.listStore.active) {
            walk();
        }
        Player self = Player.current();
        // the view follows the own character and stays on the map
        GameState.setViewport(GameState.centerY, GameState.gameMode,
                Math.max(0, Math.min(self.x - BoardLayout.getWidth() / 2, GameState.loadPhase * 24 - BoardLayout.getWidth())),
                Math.max(0, Math.min(self.y - ScreenInfo.getHeight() / 2, GameState.speedX * 24 - ScreenInfo.getHeight())));
        GameState.updateScroll();
        for (int i = Player.mobs.size() - 1; i >= 0; i--) {
            ((ByteTables) Player.mobs.elementAt(i)).update();
        }
        for (int i = Player.players.size() - 1; i >= 0; i--) {
            ((Player) Player.players.elementAt(i)).update();
        }
        self.update();
        for (int i = stage.size() - 1; i >= 0; i--) {
            if (i < stage.size()) {
                ((Actor) stage.elementAt(i)).update();
            }
        }
        for (int i = particles.size() - 1; i >= 0; i--) {
            ((Actor) particles.elementAt(i)).update();
        }
        HudController.update();
        NoticeBoard.update();
        CompassOverlay.tick();
        // after the actors moved, so what a message spawns is drawn before its first update
        while (inbox.size() > 0) {
            PacketBuffer packet = (PacketBuffer) inbox.elementAt(0);
            inbox.removeElementAt(0);
            try {
                apply(packet);
            } catch (IOException e) {
                lib.StringTable.report(e);
            }
        }
        for (int i = 0; i < requests.size(); i++) {
            short[] request = (short[]) requests.elementAt(i);
            PacketSender.getInstance().request(request[0], request[1]);
        }
        requests.removeAllElements();
        PacketSender.getInstance().update();
        if (HitFeedback.flash == 1 && ++HitFeedback.flashTimer > 6) {
            HitFeedback.flash = 0;
        }
    }

    // the soft keys: the chat bar's send and close while it is open, else quit and the channel
    // tabs; the middle key shows a bubble's next page, else attacks
    public void updateCommands() {
        ConnectionManager bar = ConnectionManager.getInstance();
        leftButton = bar.active ? bar.heartbeatTimer : menuButton;
        rightButton = bar.active ? bar.reconnectTimer : chatButton;
        middleButton = ServerPanel.current != null ? ServerPanel.current.connection : attackButton;
    }
}
