/*
 * A PlayerAgent, built by passing 6 to the base constructor, that carries a title and an active
 * flag. When runStep sees a cell of kind 3 while inactive, it sends the title, a string decoded
 * from the static table and the board key through the shared sender. It then waits 5000 ms and
 * marks itself active; all other steps go to the base handler. isReady needs a cell kind of at
 * least 17. toString returns a second string decoded from the same table.
 */
package game;

import CyroRia.Board;
import CyroRia.Timing;

import game.CellTable;

import app.main.ConfigLookup;
import app.main2.ConfigValues;

import app.ui.ComparisonUtil;
import ui.GuardedAccessors2;

import lib.GuardedAccessors;
import lib.GraphicsUtil;

import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.MediaBox;

public final class TextItem extends PlayerAgent {

    private String title;
    /**
     * Starts false when GraphicsUtil.isReady is true, which leaves the one-time send in runStep
     * enabled.
     */
    private boolean active;
    /**
     * Read only through getEncodedTable, which returns null when its check fails; both decoders
     * read slices of it.
     */
    private static final short[] encodedTable;

    // The static helpers below perform their call only when the guard check passes.
    public static String decodeFirst(Object table, int start, int length, int key) {
        return CellTable.guardPositive() > 0
                ? ConfigValues.decodeA((short[]) table, start, length, key)
                : null;
    }

    public static String decodeSecond(Object table, int start, int length, int key) {
        return ConfigValues.guardNegative() < 0
                ? CellTable.decodeB((short[]) table, start, length, key)
                : null;
    }

    public static short[] getEncodedTable() {
        return FieldAccessors.guardTranslate() > 0 ? encodedTable : null;
    }

    public static int textLength(Object value) {
        return Timing.guardLength() > 0 ? ui.GuardedAccessors.lengthOf(value) : 0;
    }

    public static String getTitle(Object item) {
        return game.main.GuardedAccessors.guardTitle() <= 0 ? ((TextItem) item).title : null;
    }

    public static boolean isActive(Object item) {
        return Board.guardBoard() <= 0 ? ((TextItem) item).active : false;
    }

    public TextItem(int i, String title) {
        super(6);
        active = !GraphicsUtil.isReady();
        this.title = title;
    }

    @Override
    public final void runStep(Player cell, byte first, byte second) throws InterruptedException {
        // Sends the title once for kind 3, then waits; everything else goes to the base handler.
        if (GuardedAccessors.getKind(cell) == 3 && !isActive(this)) {
            MediaBox.prepare(ui.GuardedAccessors.getSender());
            PacketSender sender = ui.GuardedAccessors.getSender();
            String text = getTitle(this);
            short[] table = getEncodedTable();
            // Each start, length and key below is a constant XORed with the length of some current
            // value. The slice decoded therefore depends on those values at call time.
            int key = textLength(FieldAccessors.getFieldA());
            // Offsets into the encoded table are derived at run time.
            GuardedAccessors2.sendPacket(sender, text,
                    decodeFirst(table, 0x1aa761 ^ textLength(FieldAccessors.getFieldB()),
                            0x1aaeb5 ^ textLength(ConfigLookup.getFieldC()), 0x1ab935 ^ key),
                    Board.getBoardKey());
            // If this call throws InterruptedException, it leaves runStep before active is set, so
            // the send can repeat on a later step.
            ConfigValues.pause(5000L);
            active = true;
        } else {
            super.runStep(cell, first, second);
        }
    }

    @Override
    public final boolean isReady(Player cell) {
        // Kinds 17 and above count as ready; kind 16 does not.
        return GuardedAccessors.getKind(cell) >= 17;
    }

    @Override
    public final String toString() {
        // Uses decodeSecond, a different decoder from runStep's, over the same table; the result
        // is null when its check fails.
        short[] table = getEncodedTable();
        int key = textLength(lib.GuardedAccessors2.getOffset());
        return decodeSecond(table, 0x1aaecc ^ textLength(TimeSource.getTimeKey()),
                0x1ac19a ^ textLength(ComparisonUtil.compareKey()),
                0x1aae01 ^ key);
    }

    static {
        // Filled once at class load; these values are only meaningful through the decoders.
        encodedTable = new short[]{3002, 3004, 3000, 3005, 2982, 2980, 3001, 3055, 3041, 3043, 1310, 1322,
                1323, 1328, 1407, 1297, 1335, 1334, 7064, 1330, 1407, 1289, 7098, 1407, 1389, 1391, 1292};
    }
}
