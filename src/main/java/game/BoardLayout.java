package game;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class BoardLayout {
    public static String alertOffsetSeed() {
        return "s";
    }

    public static String boardCell() {
        return "s";
    }

    public static String boardName() {
        return "s";
    }

    public static String buttonOffsetSeed() {
        return "s";
    }

    public static String cancelLengthSeed() {
        return "s";
    }

    public static int check() {
        return 1;
    }

    public static int checkSign() {
        return 1;
    }

    public static String confirmPasswordLength() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String copyRange(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String current() {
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

    public static String decodeKeyA() {
        return "s";
    }

    public static String decodeKeyB() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeText(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String flagKeySeed() {
        return "s";
    }

    public static String fontSlot14ImageKey() {
        return "s";
    }

    public static String fontSlot16DataLength() {
        return "s";
    }

    public static String fontSlot16ImageStart() {
        return "s";
    }

    public static String fontSlot16NameKey() {
        return "s";
    }

    public static String fontSlot18DataLength() {
        return "s";
    }

    public static String fontSlot1ImageKey() {
        return "s";
    }

    public static String fontSlot20NameLength() {
        return "s";
    }

    public static String fontSlot5ImageLength() {
        return "s";
    }

    public static String fontSlot6DataKey() {
        return "s";
    }

    public static String fontSlot6DataStart() {
        return "s";
    }

    public static int gate() {
        return 1;
    }

    public static int getCountO() {
        return 1;
    }

    public static String getLayout() {
        return "s";
    }

    public static int getLayoutState() {
        return 1;
    }

    public static int getOffset() {
        return 1;
    }

    public static int getState() {
        return 1;
    }

    public static int guard() {
        return 1;
    }

    public static int guardTranslateY() {
        return 1;
    }

    public static int guardValue() {
        return 1;
    }

    public static int isReady() {
        return 1;
    }

    public static String keyAnchor() {
        return "s";
    }

    public static String keyTable2KeySeed() {
        return "s";
    }

    public static String keyTable4KeySeed() {
        return "s";
    }

    public static String keyTable6LengthSeed() {
        return "s";
    }

    public static int layoutValue() {
        return 1;
    }

    public static int levelL() {
        return 1;
    }

    public static String marker() {
        return "s";
    }

    public static String maskKeySeed() {
        return "s";
    }

    public static String middleLengthSpan10() {
        return "s";
    }

    public static String middleLengthSpan3() {
        return "s";
    }

    public static String narrowDaysShortHoursHeadOffset() {
        return "s";
    }

    public static String narrowHoursAloneKey() {
        return "s";
    }

    public static String plainShift() {
        return "s";
    }

    public static String presetPasswordOffset() {
        return "s";
    }

    public static int probe() {
        return 1;
    }

    public static String savePasswordOffset() {
        return "s";
    }

    public static String slotAQ() {
        return "s";
    }

    public static String slotBB() {
        return "s";
    }

    public static String slotD() {
        return "s";
    }

    public static String slotH2() {
        return "s";
    }

    public static String slotL() {
        return "s";
    }

    public static int state() {
        return 1;
    }

    public static String symbolTable4OffsetSeed() {
        return "s";
    }

    public static int tableGate() {
        return 1;
    }

    public static String wideDaysShortHoursHeadOffset() {
        return "s";
    }

    public static String wideMinutesShortSecondsTailLength() {
        return "s";
    }

    public static int xorKey() {
        return 1;
    }

    public static int guardState() {
        return 1;
    }

    public static double random() {
        return Math.random();
    }

    public static double nextFraction() {
        return Math.random();
    }

    public static String toText(Object buffer) {
        return buffer.toString();
    }

    public static String toString(Object buffer) {
        return buffer.toString();
    }

    public static int level() {
        return 1;
    }

    public static String append(StringBuffer buffer) {
        return buffer.toString();
    }

    public static String shiftKey(StringBuffer buffer) {
        return buffer.toString();
    }

public static Object keyObject() {
    return "s";
}

public static Object pendingSlot(game.Player player) {
    return player.pet;
}

public static int stageType(game.Level template) {
    return template.effectType;
}

public static String wrap(StringBuffer buffer) {
    return buffer.toString();
}

public static void reserve(game.PacketSender sender, int charId) {
    sender.revivePlayer(charId);
}

public static game.Unit[] buffer() {
    return game.GameScreen2.pendingItems;
}

// Moves the bag item to the storage box.
public static void pushValue(game.PacketSender sender, int index, int amount) {
    sender.transferItem(index, amount);
}

public static int kindOf(int value) {
    return value;
}

public static game.SyncVector getItems() {
    return game.Player.party;
}

public static long getCooldown(game.Effect2 skill) {
    return skill.duration;
}

public static boolean isAutoMode() {
    return game.BotState.skillPaused;
}

public static int kindOfStage(game.Level template) {
    return template.effectType;
}

public static int indexIn(int level) {
    return level;
}

public static String buildText(String text, int value) {
    return text + value;
}

public static int countOf(game.Marker marker) {
    return marker.count;
}

public static int slotOf(game.PageLoader loader) {
    return loader.slot;
}

public static int getRemaining() {
    int free = 0;
    for (int i = 0; i < game.Player.bag.length; i++) {
        if (game.Player.bag[i] == null) {
            free++;
        }
    }
    return free;
}

public static int getEntryIndex(game.PageLoader2 loader) {
    return loader.index;
}

public static int kindOf(game.Level template) {
    return template.effectType;
}

public static int indexFor(int level) {
    return level;
}

public static Object itemAt(game.SyncVector list, int index) {
    return list.elementAt(index);
}

    public static Object get(Object table, Object key) {
        return ((java.util.Hashtable) table).get(key);
    }

    // The screen that follows the show counter: the login screen.
    public static game.BaseScreen status2() {
        return game.main.GameCanvas.mapModel;
    }

    public static void apply(Object text) {
        game.main.GameCanvas.showErrorMessage((String) text);
    }

    public static String wrap(Object buffer) {
        return buffer.toString();
    }

    public static String finish(Object buffer) {
        return buffer.toString();
    }

// The Graphics a scaled wrapper draws on.
public static javax.microedition.lcdui.Graphics graphicsOf(game.GraphicsWrapper g) {
    return g.graphics;
}

// Set while the map view is hidden; tiles and markers are not drawn then.
public static boolean hidden;

public static boolean isHidden() {
    return hidden;
}

public static Object itemAt(game.SyncVector list) {
    return list.elementAt(0);
}

public static Object getAt(game.SyncVector list) {
    return list.elementAt(0);
}

public static String concat(StringBuffer buffer) {
    return buffer.toString();
}

// Static hook run before the banner is drawn: nothing to set up.
public static void prepare() {
}

public static void drawRect(game.GraphicsWrapper g, int x, int y, int width, int height) {
    g.drawRect4(x, y, width, height);
}

// Soft key labels use the second font while frames are decorated.
public static game.BitmapFont getFont() {
    return game.BitmapFont.fontSlot2;
}

public static javax.microedition.lcdui.Image getLeftIcon() {
    return game.main.GameCanvas.tileImages == null ? null : game.main.GameCanvas.tileImages[1];
}

// Glyph table entries are stored as shorts.
public static int readValue(java.io.DataInputStream in) throws java.io.IOException {
    return in.readShort();
}

public static short readShort(java.io.DataInputStream in) throws java.io.IOException {
    return in.readShort();
}

public static short getFrameX(game.SpriteSheet frame) {
    return frame.frameX;
}

public static game.SyncVector getFrameSet(game.AnimatedSprite sprite) {
    return sprite.frameSet;
}

// The frame the figure's overlay has reached.
public static int countOf(game.TileSprite sprite) {
    return sprite.frameCounter2;
}

public static byte tileSize() {
    return 24;
}

public static int getTileSize() {
    return 24;
}

// Images are made at the screen's unit scale.
public static int scale() {
    return game.GraphicsWrapper.renderFlag;
}

public static int getScreenWidth() {
    return game.GameCanvas.getInstance().getScaledWidth();
}

public static String buildString(StringBuffer buffer) {
    return buffer.toString();
}

public static String resourcePath(String name) {
    return name;
}

public static String decodeText(StringBuffer buffer) {
    return buffer.toString();
}

public static String createImageFrom(StringBuffer name) {
    return name.toString();
}

    public static String daySepSecondSeed() {
        return "s";
    }

    public static String extraServerTwoKey() {
        return "s";
    }

    public static String presetPasswordKey() {
        return "s";
    }

    public static String serverOneKey() {
        return "s";
    }

    public static String tailFillSpan50() {
        return "s";
    }

    public static String getCurrentKey() {
        return "s";
    }

    public static String token() {
        return "s";
    }

    // Whether a platform suffix goes on the socket URL: never on this host.
    public static boolean appendsOptions() {
        return false;
    }

    public static byte commandOf(game.PacketBuffer packet) {
        return packet.opcode;
    }

    public static byte[] dataOf(game.PacketBuffer packet) {
        return packet.toBytes();
    }

    // The state in which the session counts as logged in again.
    public static int expectedState() {
        return game.GameScreen.STATE_LOADING;
    }

    // ready stays true while the connect thread sets the session up.
    public static boolean isConnecting(game.ServerLink link) {
        return link.ready;
    }

    public static byte peekOpcode(game.PacketBuffer packet) {
        return packet.opcode;
    }

    public static String formatFloat(float value) {
        return String.valueOf(value);
    }

    public static String decodeLabel(StringBuffer buffer) {
        return buffer.toString();
    }

    public static String bufferToString(StringBuffer buffer) {
        return buffer.toString();
    }

    public static int nextInt(java.util.Random random, int bound) {
        return random.nextInt(bound);
    }

    public static String valueOf(char c) {
        return String.valueOf(c);
    }

    public static String asString(StringBuffer buffer) {
        return buffer.toString();
    }

    public static Object elementAt(game.SyncVector list, int index) {
        return list.elementAt(index);
    }

    // Hosts by slot: the default host from the string table in each (the launcher's URL map
    // points them at a server).
    public static String[] serverHosts() {
        String[] hosts = new String[7];
        for (int i = 0; i < hosts.length; i++) {
            hosts[i] = game.StringTable.sv;
        }
        return hosts;
    }

    public static String formatText(StringBuffer buffer) {
        return buffer.toString();
    }

    public static int groupOf(game.Codec codec) {
        return codec.group;
    }

    public static void applyLayout(game.BaseScreen screen) {
        screen.activate();
    }

    public static String finish(StringBuffer buffer) {
        return buffer.toString();
    }

    public static String appendText(StringBuffer buffer) {
        return buffer.toString();
    }

    // The select screen, shown by the back button when there is one.
    public static game.BaseScreen getCursor() {
        return game.main.GameCanvas.menuModel;
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String loadIcon1() {
        return Integer.toHexString(0xf04);
    }

    // Create: the typed name, the row and the card picked.
    public static void drawBoardCell(game.PacketSender sender, String name, int row, int cardId) {
        sender.createCharacter(name, row, cardId);
    }

    // Templates are built again for the slots shown.
    public static void layoutAll() {
        game.SpriteSet.get(31);
    }

    public static int[] slotIds(game.GameScreen screen) {
        return screen.slotIds;
    }

    public static game.Drawable getListener(game.Entity2 entry) {
        return entry.style;
    }

    // The next stage: the start menu.
    public static game.BaseScreen getDefaultLayout() {
        return game.main.GameCanvas.menuModel;
    }

    // Draws frame id of the shared sprite sheet.
    public static void drawImage(game.GraphicsWrapper g, int frameId, int x, int y, int transform, int anchor) {
        game.SpriteSheet.drawFrame(g, frameId, x, y, transform, anchor);
    }

    // The flag is off: the effect's own index is used.
    public static boolean hasFlag() {
        return false;
    }

    public static int getWidth() {
        return game.GameCanvas.getInstance().getScaledWidth();
    }

    public static int getCameraX(game.ScrollPanel camera) {
        return camera.offsetX;
    }

    public static void drawSprite(game.GraphicsWrapper g, int frameId, int x, int y, int transform, int anchor) {
        game.SpriteSheet.drawFrame(g, frameId, x, y, transform, anchor);
    }

    public static void drawFrame(game.GraphicsWrapper g, int frameId, int x, int y, int transform, int anchor) {
        game.SpriteSheet.drawFrame(g, frameId, x, y, transform, anchor);
    }

    // The black frame of the health bar, drawn over the fill.
    public static void fillFrame(game.GraphicsWrapper g, int x, int y, int width, int height) {
        g.drawRect4(x, y, width, height);
    }

    // registry hook: no class is registered under 63
    public static void initGridLayout() {
    }

    // registry hook: no class is registered under 11
    public static void clearCells() {
    }

    // registry hook: no class is registered under 27
    public static void clearSpacing() {
    }

    // registry hook: no class is registered under 60
    public static void clearMargins() {
    }

    public static String keySource() {
        return "s";
    }

    public static int componentX(Object p) {
        return ((game.ScrollPanel) p).offsetY;
    }

    public static game.BitmapFont defaultIcon() {
        return game.BitmapFont.fontSlot1;
    }

    // the touch effects are drawn only on pointer devices
    public static boolean effectsDisabled() {
        return !game.main.GameCanvas.ready;
    }

    public static int getColumns() {
        return 3;
    }

    // the login screen is the start screen
    public static Object getStartScreen() {
        return game.main.GameCanvas.mapModel;
    }

    public static game.Drawable getTarget(Object e) {
        return ((game.Entity2) e).style;
    }

    public static int getTargetY(Object p) {
        return ((game.ScrollPanel) p).offsetY;
    }

    public static int screenWidth() {
        return game.GameCanvas.getInstance().getWidth();
    }

    public static javax.microedition.lcdui.Image hoverIcon() {
        return game.main.GameCanvas.tileImages == null ? null : game.main.GameCanvas.tileImages[1];
    }

    public static int imageScale() {
        return game.GameCanvas.getScale(game.GameCanvas.getInstance());
    }

    public static char toUpperCase(char c) {
        return Character.toUpperCase(c);
    }

    public static String asString(Object sb) {
        return sb.toString();
    }

    public static void choose(Object r, int option) {
        ((game.PacketSender) r).sendCode(option);
    }

    public static void sendRefresh(Object r) {
        ((game.PacketSender) r).refresh();
    }

    public static String centerX(StringBuffer sb) {
        return sb.toString();
    }

    // Uses a skill: the character's current action becomes the skill.
    public static void set(game.Player player, game.SkillTemplate skill, int delay) {
        game.main.WorldAccess.useSkill(player, skill, delay);
    }
}
