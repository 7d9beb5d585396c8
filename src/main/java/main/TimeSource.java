package main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class TimeSource {
    public static String anchor() {
        return "s";
    }

    public static String bindCode() {
        return "s";
    }

    public static int check() {
        return 1;
    }

    public static int count() {
        return 1;
    }

    public static String cursor() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeChars(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeString(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeText(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String defaultNameOffset() {
        return "s";
    }

    public static String fontSlot14ImageStart() {
        return "s";
    }

    public static String fontSlot15DataKey() {
        return "s";
    }

    public static String fontSlot17ImageStart() {
        return "s";
    }

    public static String fontSlot20DataLength() {
        return "s";
    }

    public static String fontSlot2DataLength() {
        return "s";
    }

    public static String fontSlot6ImageLength() {
        return "s";
    }

    public static int gate() {
        return 1;
    }

    public static int get() {
        return 1;
    }

    public static String getCode() {
        return "s";
    }

    public static String getSeed() {
        return "s";
    }

    public static String getTimeKey() {
        return "s";
    }

    public static String getVersion() {
        return "s";
    }

    public static int guardH() {
        return 1;
    }

    public static int guardStroke() {
        return 1;
    }

    public static int guardValue() {
        return 1;
    }

    public static String keyA() {
        return "s";
    }

    public static String keyB() {
        return "s";
    }

    public static String keyC() {
        return "s";
    }

    public static String keyObject() {
        return "s";
    }

    public static int levelE() {
        return 1;
    }

    public static String marker() {
        return "s";
    }

    public static String modelSeed() {
        return "s";
    }

    public static String narrowDaysShortHoursTailLength() {
        return "s";
    }

    public static String seal() {
        return "s";
    }

    public static String serverOneOffset() {
        return "s";
    }

    public static String slotAK() {
        return "s";
    }

    public static String slotB() {
        return "s";
    }

    public static String slotS() {
        return "s";
    }

    public static String startSeed() {
        return "s";
    }

    public static int state() {
        return 1;
    }

    public static int stateFlag() {
        return 1;
    }

    public static String tag() {
        return "s";
    }

    public static String tailLengthSpan5() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String textOfB(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String ticks() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String timeDecode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int timeGate() {
        return 1;
    }

    public static String timeKey() {
        return "s";
    }

    public static int timeValue() {
        return 1;
    }

    public static String token() {
        return "s";
    }

    public static String userPrefixLength() {
        return "s";
    }

    public static String wideHoursLongMinutesTailLength() {
        return "s";
    }

    public static String wideMinutesLongSecondsHeadOffset() {
        return "s";
    }

    public static int xorKey() {
        return 1;
    }

    public static int guardState() {
        return 1;
    }

    public static int level() {
        return 1;
    }

public static long nowMillis() {
    return System.currentTimeMillis();
}

// Seed of a key: a fixed value.
public static String confirmTimeoutOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String notEnoughSuffixOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String firstEmptyOffsetSeed() {
    return "s";
}

public static int remaining() {
    return -1;
}

public static long clock() {
    return System.currentTimeMillis();
}

// Seed of a key: a fixed value.
public static String notEnoughSuffixKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String secondEmptyKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String thirdCommandKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String missingTargetTailKeySeed() {
    return "s";
}

public static int getId(game.Player player) {
    return player.x;
}

// Private reply to a player.
public static void send(String to, String text) {
    game.PacketSender sender = game.PacketSender.getInstance();
    if (sender != null) {
        sender.sendPrivate(to, text);
    }
}

public static game.Unit[] tradeSlots() {
    return game.TradeState.current.offered;
}

public static int levelOf(game.Item3 template) {
    return template.level;
}

public static int countPlayers() {
    return game.Player.players.size();
}

public static int stepOf(game.ByteTables mob) {
    return mob.mode2;
}

public static boolean isDirty(game.ByteTables mob) {
    return mob.slowed;
}

public static boolean isMarked(game.ByteTables mob) {
    return mob.blinded;
}

public static game.SyncVector playerTargets() {
    return game.BotState.targetPlayers;
}

public static void placeCell(game.PacketSender sender, int itemId) {
    sender.pickItem(itemId);
}

public static void emit(String text) {
    game.ServerPanel.open(text, game.Player.current());
}

public static int tagOf(game.Player player) {
    return player.classId;
}

public static int capacityOf(game.Player player) {
    return player.gold;
}

public static game.SyncVector tempValue() {
    return game.BotState.targetPlayers;
}

public static int countB() {
    return game.Player.players.size();
}

public static int xOf(game.Npc npc) {
    return npc.x;
}

public static void bindSlot(game.PacketSender sender, int itemId) {
    sender.pickItem(itemId);
}

public static game.Player getTarget(game.PartyMember member) {
    return member.player;
}

public static boolean isMode() {
    return game.BotState.summonOn;
}

public static int getMaxPercent() {
    return game.BotState.hpLimitPercent;
}

public static long getDelay(game.Effect2 skill) {
    return skill.width;
}

public static int cellX(game.Player player) {
    return player.x;
}

public static int rowOf(game.Player player) {
    return player.level;
}

public static game.SyncVector turnId() {
    return game.BotState.targetPlayers;
}

public static int actorType(game.ByteTables mob) {
    return mob.mode2;
}

public static void recordEvent(game.PacketSender sender, int charId) {
    sender.revivePlayer(charId);
}

public static int lookupId(game.Player player) {
    return player.level;
}

public static int getX(game.Player player) {
    return player.x;
}

public static int getFlag(game.ByteTables mob) {
    return mob.mode2;
}

public static int getX(game.Npc npc) {
    return npc.x;
}

    // No key source is set, so ConfigValues.checkState fails on it and the dispatcher's catch
    // block delivers the key.
    public static Object getSource() {
        return null;
    }

    public static void prepare() {
        game.main.GameCanvas.prepare();
    }

    public static void readFully(Object stream, byte[] data) throws java.io.IOException {
        new java.io.DataInputStream((java.io.InputStream) stream).readFully(data);
    }

    public static String seed() {
        return "s";
    }

// The frame decorations: corner piece and top ornament.
public static javax.microedition.lcdui.Image[] getImages() {
    return game.main.GameCanvas.tileImages;
}

public static int isRunning() {
    return 1;
}

// A dialog over the game hides the title panel.
public static boolean isBlocked() {
    return game.main.GameCanvas.pendingDialog != null;
}

// Bearing of (dx, dy) in degrees, 0 to 359, clockwise from the right as y grows down the
// screen: up is 270.
public static int computeAngle(int dx, int dy) {
    int ax = dx < 0 ? -dx : dx;
    int ay = dy < 0 ? -dy : dy;
    int a;
    if (ax == 0 && ay == 0) {
        return 0;
    }
    // octant angle from the ratio of the shorter side to the longer one
    if (ax >= ay) {
        a = 45 * ay / ax;
    } else {
        a = 90 - 45 * ax / ay;
    }
    if (dx < 0) {
        a = 180 - a;
    }
    if (dy < 0) {
        a = 360 - a;
    }
    return a % 360;
}

public static boolean intersects(int x, int y, int width, int height, int px, int py) {
    return px >= x && px <= x + width && py >= y && py <= y + height;
}

public static long createdAtOf(game.ImageHolder holder) {
    return holder.createdAt;
}

public static javax.microedition.lcdui.Image lookupRecord(game.Record record) {
    return record.image;
}

// Seed of a key: a fixed value.
public static String getTimeRef() {
    return "s";
}

// Seed of a key: a fixed value.
public static String tokenKey() {
    return "s";
}

public static long currentTimeMillis() {
    return System.currentTimeMillis();
}

public static javax.microedition.lcdui.Image getImage(game.Record record) {
    return record.image;
}

public static short key(game.AnimatedSprite sprite) {
    return sprite.key;
}

// Figures stand two tiles tall.
public static int getHeight(game.TileSprite sprite) {
    return 48;
}

// The context figure while its overlay runs, else null.
public static game.TileSprite getNext(game.Player player) {
    if (player instanceof game.TileSprite && ((game.TileSprite) player).currentFrame != null) {
        return (game.TileSprite) player;
    }
    return null;
}

// Bearing of (x, y) with y pointing up, in degrees 0 to 359.
public static int distance(int x, int y) {
    return computeAngle(x, -y);
}

public static int fitWidth(game.Player player) {
    return player.x;
}

// The rendered map doubles as the minimap image.
public static javax.microedition.lcdui.Image getMinimapImage() {
    return game.GameState.backgroundImage;
}

public static int widthOf(game.MapItem item) {
    return 24;
}

public static int halfSpan(game.MapItem item) {
    return 24;
}

    public static String confirmPasswordKey() {
        return "s";
    }

    public static String headFillSpan5() {
        return "s";
    }

    public static String middleFillSpan5() {
        return "s";
    }

    public static String monthSepSecondSeed() {
        return "s";
    }

    public static String savePasswordKey() {
        return "s";
    }

    // Sites disagree; this sign runs the real work at most of them.
    public static int guard() {
        return 1;
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeTime(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String fifthStoreStart() {
        return "s";
    }

    public static String firstLabelLength() {
        return "s";
    }

    public static String fourthStoreStart() {
        return "s";
    }

    public static int getCheckB() {
        return 1;
    }

    public static int isReady() {
        return 1;
    }

    public static String key2() {
        return "s";
    }

    public static String sixthStoreStart() {
        return "s";
    }

    public static String tenthStoreStart() {
        return "s";
    }

    // End of a frame: the key presses of this frame are used up.
    public static void tick() {
        game.main.GameCanvas.clearPressedKeys();
    }

    public static int kindOf(game.Player player) {
        return player.pkType;
    }

    // The player with this id among the players in view, or null.
    public static game.Player findEntry(int id) {
        game.SyncVector players = game.Player.players;
        for (int i = 0; i < players.size(); i++) {
            game.Player p = (game.Player) players.elementAt(i);
            if (p.charId == id) {
                return p;
            }
        }
        return null;
    }

    public static void close(java.io.ByteArrayInputStream in) throws java.io.IOException {
        in.close();
    }

    // Whether the line under a new channel is left out: never here.
    public static boolean isActive() {
        return false;
    }

    public static StringBuffer joinWith(StringBuffer buffer, Object value) {
        return buffer.append(value);
    }

    public static void drawBackdrop(game.GraphicsWrapper g) {
        game.MenuRenderer.drawPanel(g);
    }

    public static long randomValue() {
        return System.currentTimeMillis() & 0xffffL;
    }

    // Server names by slot. Hidden text stays hidden: short placeholders.
    public static String[] serverNames() {
        String[] names = new String[7];
        for (int i = 0; i < names.length; i++) {
            names[i] = Integer.toHexString(0xd10 + i);
        }
        return names;
    }

    public static int offsetOf(game.Cell cell) {
        return cell.offset;
    }

    public static int tierOf(game.Item3 item) {
        return item.tier;
    }

    // A cell's position is its offset.
    public static int positionOf(game.Cell cell) {
        return cell.offset;
    }

    // The item menu on screen takes the commands.
    public static game.Drawable itemMenu() {
        if (game.main.GameCanvas.stateManager instanceof game.Drawable) {
            return (game.Drawable) game.main.GameCanvas.stateManager;
        }
        return game.main.GameCanvas.getInstance();
    }

    public static void beginPaint(game.GraphicsWrapper g) {
        g.setColor4(0);
        g.fillRect4(0, 0, game.GameCanvas.getInstance().getScaledWidth(), game.GameCanvas.getInstance().getScaledHeight());
    }

    public static int getBtnState(game.Entity2 entry) {
        return app.ui.ComparisonUtil.getButtonWidth();
    }

    // Hidden text stays hidden: row names as short placeholders.
    public static String[] getTimeArray() {
        return new String[] { Integer.toHexString(0xf20), Integer.toHexString(0xf21) };
    }

    public static int getTimeBase() {
        return ui.TextDrawer.panelHeight;
    }

    public static void beginFrame(game.GraphicsWrapper g) {
        g.setColor4(0);
        g.fillRect4(0, 0, game.GameCanvas.getInstance().getScaledWidth(), game.GameCanvas.getInstance().getScaledHeight());
    }

    public static byte[] counts(game.GameScreen screen) {
        return screen.slotCounts;
    }

    public static void drawBackground(game.GraphicsWrapper g) {
        game.MenuRenderer.drawPanel(g);
    }

    public static long randomLong() {
        return game.StringUtils.randomInt(1 << 16);
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static int xOf(game.Player player) {
        return player.x;
    }

    public static int playerXOf(game.Player player) {
        return player.x;
    }

    public static int playerHeightOf(game.Player player) {
        return player.height;
    }

    public static int centerX(game.Player player) {
        return player.x;
    }

    public static int widthOf(game.Player player) {
        return player.height;
    }

    public static int angle(int dx, int dy) {
        return game.TrigMath.atan2(dx, dy);
    }

    public static int angleOf(int dx, int dy) {
        return game.TrigMath.atan2(dx, dy);
    }

    public static String key() {
        return "s";
    }

    public static String altKey() {
        return "s";
    }

    public static long lastUsedOf(game.ImageHolder holder) {
        return holder.lastUsed;
    }

    public static game.SpriteData[] getFrameSets() {
        return game.ByteTables.frameSets;
    }

    public static game.SpriteData[] opcodes() {
        return game.ByteTables.frameSets;
    }

    public static game.SpriteData[] getTemplates() {
        return game.ByteTables.frameSets;
    }

    public static game.SpriteData[] getSprites() {
        return game.ByteTables.frameSets;
    }

    public static game.SpriteData[] types() {
        return game.ByteTables.frameSets;
    }

    public static int getMode2(game.ByteTables mob) {
        return mob.mode2;
    }

    public static int getMode(game.ByteTables mob) {
        return mob.mode2;
    }

    public static int getFlags(game.ByteTables mob) {
        return mob.mode2;
    }

    public static int getState(game.ByteTables mob) {
        return mob.mode2;
    }

    public static long nowTicks() {
        return System.currentTimeMillis();
    }

    public static int getPosX(game.Player player) {
        return player.x;
    }

    public static int getPlayerHeight(game.Player player) {
        return player.height;
    }

    public static int getCellX(game.Cell2 body) {
        return body.posX;
    }

    public static game.Player frameIndex(game.ByteTables mob) {
        return game.ByteTables.getEffect(mob);
    }

    public static boolean isFinished(game.ByteTables mob) {
        return mob.frozen;
    }

    public static boolean stopOperation(game.ByteTables mob) {
        return mob.slowed;
    }

    public static boolean hasEffect(game.ByteTables mob) {
        return mob.frozen;
    }

    public static boolean hasAura(game.ByteTables mob) {
        return mob.burning;
    }

    public static Object getHolder(game.ByteTables mob) {
        return game.ByteTables.getEffect(mob);
    }

    public static boolean isChasing(game.ByteTables mob) {
        return !mob.slowed;
    }

    public static boolean isAggressive(game.ByteTables mob) {
        return !mob.blinded;
    }

    public static boolean isReady(game.ByteTables mob) {
        return !mob.slowed;
    }

    public static boolean isAwake(game.ByteTables mob) {
        return !mob.blinded;
    }

    // registry hook: static init of the class registered under 35
    public static void initClock() {
        game.PageLoader.cinitclone();
    }

    // registry hook: no class is registered under 4
    public static void clearClock() {
    }

    // registry hook: static cleanup of the class registered under 15
    public static void clearTicks() {
        game.ByteTables.clears();
    }

    // registry hook: static cleanup of the class registered under 36
    public static void clearIntervals() {
        app.main.GameMidlet.clears();
    }

    // registry hook: no class is registered under 38
    public static void clearAlarms() {
    }

    // registry hook: static cleanup of the class registered under 39
    public static void clearDelays() {
        game.SpriteSheet.clears();
    }

    // registry hook: static cleanup of the class registered under 40
    public static void clearSchedule() {
        game.NoticeBoard.clears();
    }

    // registry hook: static cleanup of the class registered under 42
    public static void clearQueue() {
        game.InputField.clears();
    }

    public static javax.microedition.lcdui.Image[] getIcons() {
        return game.main.GameCanvas.tileImages;
    }

    public static long getLastFrameTime() {
        return game.main.GameCanvas.lastFrameTime;
    }

    public static long getRetryAt() {
        return game.main.GameCanvas.lastTickTime + 5000L;
    }

    // the retry runs unless the app is back at its title (state 0)
    public static int getRetryCode() {
        return game.GameState.gameState;
    }

    public static int getSecondsTick() {
        return game.main.GameCanvas.secondsTick;
    }

    public static int getWidth(Object e) {
        return ((game.Entity2) e).seedA;
    }

    public static void stopAll() {
        game.main.GameCanvas.secondsTick = 0;
    }
}
