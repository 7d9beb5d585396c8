package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class MapState {
    public static int guardValue() {
        return -1;
    }

    public static String noLinkKey() {
        return "s";
    }

    public static String useItemKey() {
        return "s";
    }

public static game.SyncVector effectsOf(game.Player player) {
    return player.effects;
}

public static int hp(game.ByteTables mob) {
    return mob.cursor;
}

public static boolean isPvpOn() {
    return game.BotState.pvpOn;
}

public static int itemXOf(game.MapItem item) {
    return item.x;
}

public static int mapId() {
    return game.Player.mapId;
}

public static int zoneCursor() {
    return game.BotState.zoneIndex;
}

public static int idOf(game.Item3 template) {
    return template.itemId;
}

public static int idOf(int templateId) {
    return templateId;
}

public static int skillId(game.Filter template) {
    return template.id;
}

// Hidden text stays hidden: a placeholder made from the key arguments.
public static String decode(short[] table, int offset, int length, int key) {
    return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
}

public static int guard() {
    return -1;
}

// Seed of a key: a fixed value.
public static String firstBadAmountLengthSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String thirdCommandOffsetSeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String farFromTargetKeySeed() {
    return "s";
}

// Seed of a key: a fixed value.
public static String firstBadAmountSuffixKeySeed() {
    return "s";
}

public static boolean isTradable(game.Unit item) {
    return !item.locked;
}

public static void set(game.SyncVector list, Integer value, int index) {
    list.setElementAt(value, index);
}

public static int currentMapId() {
    return game.Player.mapId;
}

public static short currentMap() {
    return (short) game.Player.mapId;
}

public static void sendCommand(int command) {
    game.PacketSender.getInstance().sendCode(command);
}
}
