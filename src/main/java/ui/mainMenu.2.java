/*
 * A card player variant, built with 6 passed to CardPlayer, that holds a message and a sent flag.
 * It accepts cells whose type is 17 or higher. The first type-3 cell it handles while not yet sent
 * makes it send the message together with text built from its short table, pause, and then mark
 * itself sent; every other event goes to the superclass. toString builds its text from the same
 * table with different arguments.
 */
package ui;

import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;
import game.CellTable;
import app.main.ResourceLookup;
import lib.GraphicsUtil;
import lib.Strings;
import main.TimeSource;
import app.main2.ConfigValues;
import unnamed.DisplayScale;
import unnamed.GuardedAccessors2;

public final class mainMenu
extends CardPlayer {

    private String message;
    private boolean sent;
    /**
     * Shared by toString and handleEvent; each builds its text from it with its own three
     * arguments.
     */
    private static final short[] encodedTable = new short[]{1715, 1717, 1713, 1716, 1711, 1709, 1712, 1766, 1768, 1770, 1106, 1126, 1127, 1148, 1075, 1117, 1147, 1146, 6868, 1150, 1075, 1093, 6902, 1075, 1057, 1059, 1088};

    public static String encodedText(Object table, int n, int n2, int n3) {
        if (Timing.timingGate() >= 0) {
            return GuardedAccessors.buildText((short[])table, n, n2, n3);
        }
        return null;
    }

    public static String messageOf(Object object) {
        if (Timing.timingGate() > 0) {
            return ((mainMenu)object).message;
        }
        return null;
    }

    public static int intValueOf(Object object) {
        if (GuardedAccessors2.valueGate() <= 0) {
            return GuardedAccessors.toInt(object);
        }
        return 0;
    }

    public static short[] tableOf() {
        if (ConfigValues.configGate() <= 0) {
            return encodedTable;
        }
        return null;
    }

    public static boolean isSent(Object object) {
        if (Board.fillGate() < 0) {
            return ((mainMenu)object).sent;
        }
        return false;
    }

    public static String cellText(Object object, int n, int n2, int n3) {
        if (ResourceLookup.lookupGate() >= 0) {
            return CellTable.buildCellText((short[])object, n, n2, n3);
        }
        return null;
    }

    public mainMenu(int n, String string) {
        super(6);
        // Starts as the negation of DisplayScale.initGate(); when that starts it as true,
        // handleEvent forwards every event to the superclass.
        this.sent = !DisplayScale.initGate();
        this.message = string;
    }

    @Override
    public final boolean canAccept(Cell2 cell) {
        if (lib.GuardedAccessors.typeOf(cell) >= 17) {
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        short[] stArray = mainMenu.tableOf();
        int n = mainMenu.intValueOf(TimeSource.nowValue());
        int n2 = mainMenu.intValueOf(Board.keyB());
        int n3 = mainMenu.intValueOf(GraphicsUtil.keyC());
        // Each argument is a fixed constant XORed with a value read at call time, so the built
        // text depends on those three values.
        return mainMenu.encodedText(stArray, 1750709 ^ n2, 1755574 ^ n3, 1748878 ^ n);
    }

    @Override
    public final void handleEvent(Cell2 cell, byte by, byte by2) throws InterruptedException {
        // Type is tested first, so the sent flag matters only for type-3 cells.
        if (lib.GuardedAccessors.typeOf(cell) != 3 || mainMenu.isSent(this)) {
            super.handleEvent(cell, by, by2);
            return;
        }
        GuardedAccessors.prepare(ConfigValues.graphicsInstance());
        int n = mainMenu.intValueOf(TimeSource.timeStamp());
        int n2 = mainMenu.intValueOf(ChainHelper.keyA());
        int n3 = mainMenu.intValueOf(Strings.keyD());
        GuardedAccessors.sendEncoded(ConfigValues.graphicsInstance(), mainMenu.messageOf(this), mainMenu.cellText(mainMenu.tableOf(), 1751780 ^ n2, 1754569 ^ n3, 1749053 ^ n), Board.outcomeFlag());
        // Waits 5000 ms after sending. If this throws, sent stays false and the next type-3 cell
        // sends again.
        ConfigValues.pauseFor(5000L);
        // Set last, so any later type-3 cell takes the superclass path.
        this.sent = true;
    }
}
