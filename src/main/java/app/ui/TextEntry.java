/*
 * Builds display text for an entry and caches it. On the first call, resolveText decodes a
 * template looked up by the entry's kind, using a segment of shortTable and the entry's time
 * value, and stores the result in text. Later calls return the stored string. The static helpers
 * wrap field reads and table slicing behind sign() guards.
 */
package app.ui;

import CyroRia.Board;
import game.BoardLayout;
import app.main.ConfigLookup;
import app.main.ResourceLookup;
import lib.Strings;
import lib.StringTable;
import unnamed.FieldAccessors;

public final class TextEntry {
    private static final short[] shortTable = new short[] { 1390, 1404 };
    public int index;
    public Label source;
    private String text;

    /**
     * Returns the helper's index for the object only while main.GuardedAccessors.sign() is
     * negative, otherwise 0.
     */
    public static int toIndex(Object entry) {
        if (main.GuardedAccessors.sign() < 0) {
            return GuardedAccessors.fetchIndex(entry);
        }
        return 0;
    }

    public static String textOf(Object entry) {
        if (ResourceLookup.sign() >= 0) {
            return ((TextEntry) entry).text;
        }
        return null;
    }

    /**
     * part and part2 slice the same short table through different helpers.
     */
    public static String part(Object table, int keyA, int keyB, int index) {
        if (Board.sign() <= 0) {
            return lib.GuardedAccessors.segmentOf((short[]) table, keyA, keyB, index);
        }
        return null;
    }

    public static String part2(Object table, int keyA, int keyB, int index) {
        if (main.TimeSource.sign() >= 0) {
            return main.TimeSource.slice((short[]) table, keyA, keyB, index);
        }
        return null;
    }

    public static short[] getShortTable() {
        if (Strings.sign() < 0) {
            return shortTable;
        }
        return null;
    }

    public final String resolveText() {
        // Text is rebuilt only while the stored value is null.
        if (TextEntry.textOf(this) == null) {
            // Kinds 62, 64 and 70 show their time value in seconds.
            if (main.GuardedAccessors.codeOf(main.GuardedAccessors.kindOf(this)) == 62 || main.GuardedAccessors.codeOf(main.GuardedAccessors.kindOf(this)) == 64 || main.GuardedAccessors.codeOf(main.GuardedAccessors.kindOf(this)) == 70) {
                // A time of 2500 becomes 2.5F before BoardLayout.format.
                float seconds = main.TimeSource.timeOf(this) / 1000.0F;
                String template = StringTable.lookup(main.GuardedAccessors.kindOf(this));
                short[] table = getShortTable();
                int keyA = toIndex(ResourceLookup.keyC());
                int keyB = toIndex(lib.GuardedAccessors2.keyD());
                int index = toIndex(FieldAccessors.keyE());
                // The XOR constants combine with the keys in the order keyB, index, keyA.
                this.text = lib.GuardedAccessors2.decode(template, part2(table, 0x1aa79a ^ keyB, 0x1aaac9 ^ index, 0x1ab8b7 ^ keyA), BoardLayout.format(seconds));
            } else {
                String template = StringTable.lookup(main.GuardedAccessors.kindOf(this));
                short[] table = getShortTable();
                int keyA = toIndex(GuardedAccessors.nextKey());
                int keyB = toIndex(main.GuardedAccessors.keyA());
                int keyC = toIndex(GuardedAccessors2.keyB());
                // Other kinds pass the raw time through ConfigLookup.codeFor, unscaled, and use
                // part instead of part2.
                this.text = lib.GuardedAccessors2.decode(template, part(table, 0x1ab9ea ^ keyB, 0x1ac223 ^ keyC, 0x1ac4ea ^ keyA), ConfigLookup.codeFor(main.TimeSource.timeOf(this)));
            }
        }
        return TextEntry.textOf(this);
    }
}
