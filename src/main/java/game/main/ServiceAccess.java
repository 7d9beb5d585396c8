/*
 * Reads bot flags, the current zone and fields of game objects, and forwards chat text through the
 * game.PacketSender singleton.
 */
package game.main;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class ServiceAccess {
public static boolean canChangeZone() {
    return game.BotState.changeZone;
}

public static int currentZone() {
    return game.Player.zoneId;
}

public static int indexOf(game.SkillTemplate skill) {
    return skill.id;
}

public static boolean isAlertOn() {
    return game.BotState.alertOn;
}

public static int maxHp(game.ByteTables mob) {
    return mob.depth;
}

public static int rangeX(game.Effect2 skill) {
    return skill.width;
}

public static game.PacketSender service() {
    return game.PacketSender.getInstance();
}

public static game.Level templateOf(game.Stage stage) {
    return stage.level;
}

/**
 * Sends the text unchanged through the given sender; a null sender throws NullPointerException.
 */
public static void chat(game.PacketSender sender, String text) {
    sender.send(text);
}
}
