/*
 * Stage definition tied to a level from UiHelper's level list, with its duration kept in whole
 * seconds.
 */
package game;

import app.main2.ConfigValues;

import ui.UiHelper;

import main.MainAccessors;

public final class Stage {
    public static Level[] levelTable;
    public static Tile tileC;
    public int stageId;
    public int durationSeconds;
    public short score;
    public Level level;

    static {
        MainAccessors.guardInit(0);
        ConfigValues.guardQ();
    }

    public Stage(byte levelId, int stageId, int durationMs, short score) {
        // levelId indexes the level array directly, so a negative or too-large value throws
        // ArrayIndexOutOfBoundsException.
        this.level = UiHelper.getLevels()[levelId];
        this.stageId = stageId;
        // Integer division drops the remainder: 2500 ms becomes 2 s and 999 ms becomes 0.
        this.durationSeconds = durationMs / 1000;
        this.score = (short)score;
    }

    public static void cinitclone() {
    }

    public static void clears() {
        levelTable = null;
    }
}
