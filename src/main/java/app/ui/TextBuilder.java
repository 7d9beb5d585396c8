/*
 * Collects text as a list of line entries. writePair appends a decoded prefix joined with a title,
 * then the body wrapped at width 160 with a decoded prefix on each line, while writeText appends
 * wrapped text without prefixes. Both writers check a flush condition before appending, flush
 * afterwards if it held, and end with finish, which may trim the list. The decode helpers and
 * loadShortTable return null or 0 unless the mode value they check falls in their range.
 */
package app.ui;

import CyroRia.ChainHelper;

import game.BoardLayout;
import game.CellTable;
import game.main.ListWriter;
import app.main.ResourceLookup;

import app.main2.ConfigValues;

import lib.BufferUtil;
import lib.GraphicsUtil;
import lib.ListAccess;
import lib.Strings;

import main.GuardedAccessors;
import main.TimeSource;

import unnamed.BuilderAccess;
import unnamed.GameStateHelper;
import unnamed.KeyTable;

public final class TextBuilder {
    /**
     * Handed to the decode helpers by loadShortTable, and only when ConfigValues.checkValue() is
     * negative.
     */
    private static final short[] shortTable = new short[] { 1388, 1340, 1359, 2272, 2227 };
    public int index;
    public String label;
    public LineList chunks;
    public long lastTouched;

    public TextBuilder(String label, int index) {
        this.chunks = new LineList();
        this.lastTouched = 0L;
        this.label = label;
        this.index = index;
    }

    // Keeps the list at no more than 50 entries by removing the entry at position 1.
    private void trimChunks() {
        // Removing position 1 keeps entry 0, so with 53 entries three passes run and the first
        // entry stays.
        while (GraphicsUtil.size(BuilderAccess.chunksOf(this)) > 50)
            ListAccess.trim(BuilderAccess.chunksOf(this), 1);
    }

    public static void finish(Object builder) {
        // Trimming runs only when GraphicsUtil.mode() is negative, so in any other mode the list
        // can grow past 50 entries.
        if (GraphicsUtil.mode() < 0)
            ((TextBuilder) builder).trimChunks();
    }

    public static String decodeMain(Object table, int start, int length, int key) {
        // Decodes only when FontSource.checkValue() is positive; zero or negative gives null.
        return FontSource.checkValue() <= 0 ? null : GuardedAccessors.decodeString((short[]) table, start, length, key);
    }

    public static String decodeResource(Object table, int start, int length, int key) {
        return GraphicsUtil.mode() < 0 ? ResourceLookup.decodeString((short[]) table, start, length, key) : null;
    }

    public static int lengthOf(Object value) {
        // Yields 0 when KeyHash.checkValue() is positive, so each XOR below then uses its constant
        // unchanged.
        return KeyHash.checkValue() <= 0 ? KeyHash.lengthOf(value) : 0;
    }

    public static short[] loadShortTable() {
        return ConfigValues.checkValue() < 0 ? shortTable : null;
    }

    // Adds a heading line built from the title, then the body wrapped at width 160 with a prefix on each line.
    public final void writePair(String title, String body) {
        int i = 0;
        // Computed before any append, so it compares against the old last index: with 10 entries,
        // position 9 matches.
        boolean flushAfter = ListAccess.enabled() && GraphicsUtil.ownerOf(TimeSource.current()) == this
                && ConfigValues.position() == GraphicsUtil.size(BuilderAccess.chunksOf(this)) - 1;
        LineList target = BuilderAccess.chunksOf(this);
        short[] table = loadShortTable();
        // Each of the three arguments is a constant XORed with a length from a key source.
        int thirdKey = lengthOf(GameStateHelper.keySource());
        ListWriter.append(target,
                BoardLayout.combine(BufferUtil.append(new StringBuffer(decodeResource(table,
                0x1ac92a ^ lengthOf(Strings.keySource()),
                0x1ac16a ^ lengthOf(ChainHelper.keySource()), 0x1aa2d3 ^ thirdKey)), title)));
        for (LineList lines = BoardLayout.layout(FontSource.font(), body, 160); i < GraphicsUtil.size(lines); i++) {
            LineList lineTarget = BuilderAccess.chunksOf(this);
            short[] lineTable = loadShortTable();
            int lineKey = lengthOf(GuardedAccessors.keySource());
            ListWriter.append(lineTarget,
                    BoardLayout.combine(TimeSource.append(new StringBuffer(decodeMain(lineTable,
                    0xdc99 ^ lengthOf(KeyTable.keySource()),
                    0x1aaf61 ^ lengthOf(ComparisonUtil.index()), 0x1ab2cb ^ lineKey)),
                    BoardLayout.elementAt(lines, i))));
        }

        // Flushing waits until every line is appended, so it covers the whole write.
        if (flushAfter)
            CellTable.flush(GuardedAccessors.token());

        finish(this);
    }

    // Adds the text wrapped at width 160, one entry per line.
    public final void writeText(String text) {
        int i = 0;
        boolean flushAfter = ListAccess.enabled() && GraphicsUtil.ownerOf(TimeSource.current()) == this
                && ConfigValues.position() == GraphicsUtil.size(BuilderAccess.chunksOf(this)) - 1;

        for (LineList lines = BoardLayout.layout(FontSource.font(), text, 160); i < GraphicsUtil.size(lines); i++)
            ListWriter.append(BuilderAccess.chunksOf(this), BoardLayout.elementAt(lines, i));

        if (flushAfter)
            CellTable.flush(GuardedAccessors.token());

        // Runs last so the 50-entry limit counts the lines just added.
        finish(this);
    }
}
