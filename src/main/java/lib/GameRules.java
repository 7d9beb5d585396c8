/*
 * Pure reads of fields from game objects, a text search and an identity mapping of class ids.
 */
package lib;

/**
 * Static helpers of the obfuscated code: guard getters and forwarders.
 */
public class GameRules {
    public static int guardLib() {
        return -1;
    }

/**
 * False when either argument is null; for example text "abc" with part "bc" gives indexOf 1, so
 * true.
 */
public static boolean containsText(String text, String part) {
    return text != null && part != null && text.indexOf(part) >= 0;
}

public static int timeOf(game.Stage stage) {
    return stage.durationSeconds;
}

public static int heightOf(game.Effect2 skill) {
    return skill.height;
}

public static int teamOf(game.Player player) {
    return player.pkType;
}

public static int modeOf(game.ScanTask task) {
    return task.targetIndex;
}

public static int indexCode(int classId) {
    return classId;
}

public static int kindOfStage(game.Level template) {
    return template.effectType;
}
}
