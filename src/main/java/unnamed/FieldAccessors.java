package unnamed;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class FieldAccessors {
    public static String calendarKey() {
        return "s";
    }

    public static int check() {
        return 1;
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
    public static String decodeShorts(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeStringC(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeText(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String fieldDecode(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int fieldFlag() {
        return 1;
    }

    public static int fieldGuard() {
        return 1;
    }

    public static String fieldKey() {
        return "s";
    }

    public static String fieldObject() {
        return "s";
    }

    public static int fieldValue() {
        return 1;
    }

    public static String fontSlot12ImageLength() {
        return "s";
    }

    public static String fontSlot13DataKey() {
        return "s";
    }

    public static String fontSlot16NameStart() {
        return "s";
    }

    public static String fontSlot17DataLength() {
        return "s";
    }

    public static String fontSlot19DataLength() {
        return "s";
    }

    public static String fontSlot1ImageLength() {
        return "s";
    }

    public static String fontSlot3DataLength() {
        return "s";
    }

    public static String fontSlot4ImageLength() {
        return "s";
    }

    public static int getCountK() {
        return 1;
    }

    public static String getFieldB() {
        return "s";
    }

    public static String getSeed() {
        return "s";
    }

    public static int guard() {
        return 1;
    }

    public static int guardField() {
        return 1;
    }

    public static int guardState() {
        return 1;
    }

    public static int guardTranslate() {
        return 1;
    }

    public static int guardValue() {
        return 1;
    }

    public static String guestPrefixOffset() {
        return "s";
    }

    public static String headShiftSpan3() {
        return "s";
    }

    public static String keySeed() {
        return "s";
    }

    public static String keySource() {
        return "s";
    }

    public static String leadLengthSpan50() {
        return "s";
    }

    public static String lengthSeed() {
        return "s";
    }

    public static int levelD() {
        return 1;
    }

    public static String narrowHoursAloneOffset() {
        return "s";
    }

    public static String narrowMinutesShortSecondsHeadLength() {
        return "s";
    }

    public static int probe() {
        return 1;
    }

    public static String slotA() {
        return "s";
    }

    public static String slotAP() {
        return "s";
    }

    public static String slotK() {
        return "s";
    }

    public static String slotR() {
        return "s";
    }

    public static String slotW() {
        return "s";
    }

    public static int state() {
        return 1;
    }

    public static String symbolTable6LengthSeed() {
        return "s";
    }

    public static String wideDaysAloneOffset() {
        return "s";
    }

    public static String wideDaysLongHoursTailKey() {
        return "s";
    }

    public static String wideHoursShortMinutesHeadLength() {
        return "s";
    }

    public static String wideMinutesLongSecondsHeadLength() {
        return "s";
    }

    public static int xorKey() {
        return 1;
    }

    public static int level() {
        return 1;
    }

    public static int levelAt(String text) {
        return text.length();
    }

// Guard and key seed: 0 passes the >= 0 guards.
public static int mode() {
    return 0;
}

// Seed of a key: a fixed value.
public static String fieldLevel() {
    return "s";
}

public static int[] widths() {
    return game.BotState.itemWidths;
}

public static int getBonus(game.Player player) {
    return player.maxHp;
}

public static game.Level getStageId(game.Stage stage) {
    return stage.level;
}

public static int[] rowData(int level) {
    return game.BotState.mobBaseHp;
}

public static int stateOf(game.HandshakeTask task) {
    return task.state;
}

public static void setIndex(int index) {
    game.buildMainMenu.selectedIndex = index;
}

public static Object getFieldA() {
    return "s";
}

public static String defaultKey() {
    return "s";
}

public static int[] rowsFor(int level) {
    return game.BotState.mobBaseHp;
}

    public static int lengthOf(Object text) {
        return ((String) text).length();
    }

    public static int length(Object text) {
        return ((String) text).length();
    }

    public static int stateFlag() {
        return 1;
    }

// Key of the board (dialog) shown over the notices; null while none is.
public static Object boardKey;

public static Object getBoardKey() {
    return boardKey;
}

// Static hook: nothing to set up.
public static void init() {
        new game.Static().cinitLast();
}

public static void drawItem(game.Entity2 button, game.GraphicsWrapper g) {
    button.paint(g);
}

public static int isValid() {
    return 1;
}

public static int getTime(int[] sample) {
    return sample[0];
}

// The atlas index of a frame row is one byte.
public static int readValue(java.io.DataInputStream in) throws java.io.IOException {
    return in.readUnsignedByte();
}

// Seed of a key: a fixed value.
public static String offset() {
    return "s";
}

// Seed of a key: a fixed value.
public static String getIndexB() {
    return "s";
}

// Hidden text stays hidden: a placeholder made from the key arguments.
public static String buildChars(short[] table, int offset, int length, int key) {
    return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
}

public static void readFully(java.io.DataInputStream in, byte[] data, int offset, int length) throws java.io.IOException {
    in.readFully(data, offset, length);
}

public static int readUnsigned(java.io.DataInputStream in) throws java.io.IOException {
    return in.readUnsignedShort();
}

public static boolean isActive(game.TileSprite sprite) {
    return !sprite.hidden;
}

public static short[][] getFrameArray(game.TileSprite sprite) {
    return sprite.currentFrame.pages;
}

// Seed of a key: a fixed value.
public static String frameKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String imagesSuffixKeySeed() {
    return "s";
}

// The map's tile codes, one char per cell, row by row.
public static char[] cellValues() {
    return game.GameState.charBuffer;
}

public static char[] charTable() {
    return game.GameState.charBuffer;
}

public static char[] tileIds() {
    return game.GameState.charBuffer;
}

public static char[] getMapData() {
    return game.GameState.charBuffer;
}

// The minimap draws each tile as a 2-pixel cell (1/12 of 24).
public static int cellSize() {
    return 2;
}

public static int tileWidth() {
    return 2;
}

// Tile size in pixels.
public static int mapRows() {
    return 24;
}

public static int maxScrollY() {
    return game.GameCanvas.getInstance().getScaledHeight();
}

public static int panelHeight() {
    return unnamed.FieldAccessors.getMinimapHeight();
}

public static int getMinimapHeight() {
    return 64;
}

// A read failure reaches the caller unchecked, as the map loader declares none.
public static int readChar(java.io.DataInputStream in) {
    try {
        return in.readChar();
    } catch (java.io.IOException e) {
        throw new RuntimeException(e.toString());
    }
}

public static int getActiveY(game.Rect rect) {
    return rect.y;
}

// x offset of a template page.
public static int getWidth(short[] page) {
    return page[1];
}

    public static String middleFillSpan3() {
        return "s";
    }

    public static String monthSepFirstSeed() {
        return "s";
    }

    public static String serverFourKey() {
        return "s";
    }

    public static String tailFillSpan3() {
        return "s";
    }

    // Hidden text stays hidden: a placeholder made from the key arguments.
    public static String decodeFields(short[] table, int offset, int length, int key) {
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static String getNameKey() {
        return "s";
    }

    public static String token() {
        return "s";
    }

    public static int expectedStatus() {
        return game.GameScreen.STATE_LOADING;
    }

    public static int read(java.io.DataInputStream in, byte[] buffer, int offset, int length) throws java.io.IOException {
        return in.read(buffer, offset, length);
    }

    public static void flush(java.io.DataOutputStream out) throws java.io.IOException {
        out.flush();
    }

    public static int length(String text) {
        return text.length();
    }

    public static void close(java.io.DataOutputStream out) throws java.io.IOException {
        out.close();
    }

    // The current page was just read to its end.
    public static void flush(game.PageIndex index) {
        index.currentPage().lastAccess = System.currentTimeMillis();
    }

    public static String emptyText() {
        return "";
    }

    // A dialog that holds the keys.
    public static game.ScreenBase currentOwner() {
        return game.main.GameCanvas.pendingDialog;
    }

    public static game.ScreenBase imageOrNull() {
        return game.main.GameCanvas.pendingDialog;
    }

    public static Object labelOrNull() {
        return game.GameScreen2.overlay;
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String serverLabel() {
        return Integer.toHexString(0xd0b);
    }

    public static int getHealth(game.Unit unit) {
        return unit.health;
    }

    public static int getSpeed(game.Unit unit) {
        return unit.speed;
    }

    public static boolean isFlagOne(game.Unit unit) {
        return unit.locked;
    }

    public static int getTopOffset() {
        return game.GameScreen2.dialogY;
    }

    public static void paintItem(game.Entity2 entry, game.GraphicsWrapper g) {
        entry.paint(g);
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String getHeaderLabel() {
        return Integer.toHexString(0xf43);
    }

    public static game.GameScreen2 getCurrent() {
        return game.GameScreen2.instance;
    }

    public static void fillRoundRect(game.GraphicsWrapper g, int x, int y, int width, int height, int arcW, int arcH) {
        g.fillRoundRect4(x, y, width, height, arcW, arcH);
    }

    // A channel with unread lines is kept in the registry's name list.
    public static boolean isMarked(game.PageIndex index, String name) {
        return index.hasName(name);
    }

    public static int guardFrame() {
        return 1;
    }

    public static int xOffset(short[] frame) {
        return frame[0];
    }

    public static int nextInt(int bound) {
        return game.TrigMath.randomBelow(bound);
    }

    public static int nextRandom(int bound) {
        return game.TrigMath.randomBelow(bound);
    }

    public static int random(int bound) {
        return game.TrigMath.randomBelow(bound);
    }

    // A particle animates over as many frames as its size.
    public static int frameCount(game.Sprite2 sprite) {
        return sprite.size;
    }

    public static int getX(game.Sprite2 sprite) {
        return sprite.x;
    }

    public static void drawLine(game.GraphicsWrapper g, int x1, int y1, int x2, int y2) {
        g.drawLine4(x1, y1, x2, y2);
    }

    public static String key() {
        return "s";
    }

    public static long requestedAtOf(game.BlockData animation) {
        return animation.expiry;
    }

    public static byte[] frameIds(game.Entity frame) {
        return frame.frameIds;
    }

    public static short readShort(java.io.DataInputStream in) throws java.io.IOException {
        return in.readShort();
    }

    public static game.Player getTarget(game.ByteTables mob) {
        return game.ByteTables.getEffect(mob);
    }

    public static boolean isVisible(game.ByteTables mob) {
        return game.ByteTables.isAlive(mob);
    }

    public static byte[] getSubFrames(game.Entity frame) {
        return frame.frameIds;
    }

    public static int operationType(game.SpriteData template) {
        return template.kind;
    }

    public static int getMobility(game.SpriteData template) {
        return template.group;
    }

    public static void spawnEffect(short effectId, int x, int y, int step) {
        game.Effect.spawnWithStep(effectId, x, y, 1, (byte) step);
    }

    // registry hook: static init of the class registered under 2
    public static void initFields() {
        game.PlayerAgent.initTables();
    }

    // registry hook: static init of the class registered under 40
    public static void initMeta() {
        game.NoticeBoard.cinitclone();
    }

    public static game.MessageBox getDialog() {
        return game.main.GameCanvas.battleState;
    }

    public static game.ScreenBase getFocus() {
        return game.main.GameCanvas.pendingDialog;
    }

    // the world screen
    public static game.GameScreen2 getGameScreen() {
        return game.GameScreen2.instance;
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String getLabel() {
        return Integer.toHexString(0xa2af);
    }

    public static long getLastTickTime() {
        return game.main.GameCanvas.lastTickTime;
    }

    public static game.ScreenBase getPopup() {
        return game.main.GameCanvas.pendingDialog;
    }

    // the row height of the menu screens follows the screen size
    public static void prepareLayout() {
        game.BaseScreen.initRowHeight();
    }

    // Hidden text stays hidden: a short placeholder in its place.
    public static String tooSmallText() {
        return Integer.toHexString(0xace7);
    }

    public static int lengthOf(String s) {
        return s == null ? 0 : s.length();
    }

    public static void confirm(String text, int firstId, Object firstData, int secondId, Object secondData) {
        game.main.GameCanvas.showChoiceDialog(text, firstId, firstData, secondId, secondData);
    }

    public static void sendItem(Object r, int id) {
        ((game.PacketSender) r).sendCode(id);
    }
}
