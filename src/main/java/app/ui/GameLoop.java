/*
 * Runs a one-line scrolling notice banner: handleInput queues message strings in a static
 * NoticeList, update advances a state machine once per call, and draw paints the current notice at
 * the horizontal offset. The states run 5 (take a queued notice), 0 (slide in from the right
 * edge), 2 (hold for a count tied to the notice's size), 3 (scroll left past the margin) and 4
 * (pause ten ticks), then back to 5. A message equal to the shown or queued text is dropped, and
 * one sharing its first eight characters with either is appended to it instead. cinitclone creates
 * the list that every other method reads through getSession.
 */
package app.ui;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;

import game.TextBook;
import game.CellTable;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.DisplayOps;

import app.main2.ConfigValues;

import lib.GraphicsUtil;
import lib.StringAccess;
import lib.StringTable;
import lib.ListTrim;

import main.Startup;
import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.ScreenInfo;

public final class GameLoop {
    private static NoticeList session;
    /**
     * Current phase of the update state machine; one of 0, 2, 3, 4 or 5.
     */
    private static int state;
    private static Notice pending;
    /**
     * X position of the notice text: starts at the screen width and moves toward flag, then past
     * it.
     */
    private static int offset;
    /**
     * Left margin that the slide-in settles near; 2 by default and 1 on a 128-pixel-wide screen.
     */
    private static int flag;
    /**
     * Extent of the pending text from TextMetrics.findPos; offset plus value gives where the text
     * ends.
     */
    private static int value;
    public static int timer;
    /**
     * Ticks spent in the current hold or pause phase; reset to 0 on every state change.
     */
    private static int counter;
    private static final short[] shortTable;

    /**
     * Starts in state 5 so the first update takes a notice from the new empty list.
     */
    public static void cinitclone() {
        GameLoop.session = new NoticeList();
        GameLoop.state = 5;
        GameLoop.flag = 2;
        GameLoop.timer = 15;
    }

    public static void clears() {
        GameLoop.session = null;
        GameLoop.pending = null;
        // The chained assignment sets timer, state, counter, value, flag and offset all to 0.
        GameLoop.timer = (GameLoop.state = (GameLoop.counter = (GameLoop.value = (GameLoop.flag = (GameLoop.offset = 0)))));
    }

    public static void update() {
        // timer is 20 while TimeSource is enabled, and only the idle branch below sets it back to
        // 0.
        if (TimeSource.isEnabled()) {
            GameLoop.timer = 20;
        }
        if (getState() == 0) {
            // Slide the notice in towards its resting position
            final int next = getOffset() + (getFlag() - getOffset()) / 3;
            GameLoop.offset = next;
            // Integer division stops moving once the gap is under 3 (4 + (2 − 4) / 3 stays 4), so
            // the gap check snaps to flag + 2 instead of stalling.
            if (next - getFlag() < 3) {
                GameLoop.offset = getFlag() + 2;
                GameLoop.state = 2;
                GameLoop.counter = 0;
            }
        } else if (getState() == 2) {
            final int next = getCounter() + 1;
            GameLoop.counter = next;
            // The hold lasts one tick more than DisplayOps.sizeOf reports for the pending notice.
            if (next > DisplayOps.sizeOf(getPending())) {
                GameLoop.state = 3;
                GameLoop.counter = 0;
            }
        } else if (getState() == 3) {
            // Steps 6 pixels while the text's end is left of flag + width − 160, otherwise 2.
            if (getOffset() + getValue() < getFlag() + ScreenInfo.screenWidth() - 160) {
                GameLoop.offset = getOffset() - 6;
            } else {
                GameLoop.offset = getOffset() - 2;
            }
            // Ends once the right end of the text has crossed the left margin.
            if (getOffset() + getValue() < getFlag()) {
                GameLoop.state = 4;
                GameLoop.counter = 0;
            }
        } else if (getState() == 4) {
            final int next = getCounter() + 1;
            GameLoop.counter = next;
            if (next > 10) {
                GameLoop.state = 5;
                GameLoop.counter = 0;
            }
        } else if (getState() == 5) {
            if (GraphicsUtil.countOf(getSession()) > 0) {
                // Takes one notice and then empties the list, so other queued entries are
                // discarded.
                Notice notice = (Notice) TextBook.grabScroll(getSession());
                ListTrim.setLength(getSession(), 0);
                // A notice whose text matches the one just shown is ignored and the banner stays
                // idle.
                if (getPending() == null || !AlertHelper.matches(CellTable.textOf(notice), CellTable.textOf(getPending()))) {
                    GameLoop.pending = notice;
                    // getPending already returns the new notice here, so the width is measured
                    // from its text.
                    GameLoop.value = TextMetrics.findPos(getFont(notice), CellTable.textOf(getPending()));
                    GameLoop.counter = 0;
                    GameLoop.state = 0;
                    // The new notice starts just off the right edge and slides in from state 0.
                    GameLoop.offset = ScreenInfo.screenWidth();
                }
            }
            else {
                // With nothing queued, draw paints nothing until another notice arrives.
                GameLoop.pending = null;
                if (TimeSource.isEnabled()) {
                    GameLoop.timer = 0;
                }
            }
        }
    }

    /**
     * Paints only while a notice is pending, with the text at x = offset and y = 5.
     */
    public static void draw(final ScaledGraphics g) {
        CellTable.prepare();
        final int gap = ScreenInfo.screenWidth();
        if (getPending() != null) {
            ConfigLookup.drawBackground(g, 0, 0, ScreenInfo.screenWidth(), Timing.elapsed());
            if (!TimeSource.isEnabled()) {
                // Without TimeSource enabled, a panel slightly larger than the strip is drawn;
                // otherwise a clipped box of exactly screen width.
                ComparisonUtil.drawPanel(-6, -4, gap + 10, ChainHelper.getHeight() + 8, g);
            }
            else {
                AlertHelper.clip(g, 0);
                DisplayOps.drawBox(g, 0, 0, gap, ChainHelper.getHeight());
            }
            ConfigLookup.drawBackground(g, 0, 0, gap, ChainHelper.getHeight() + 5);
            ResourceLookup.drawEntry(getFont(getPending()), g, CellTable.textOf(getPending()), getOffset(), 5, 0);
        }
    }

    public static void handleInput(final String str, final int m, final BitmapFont f) {
        boolean merged;
        // The checks run in order: exact match with the shown text, exact match with the first
        // queued one, then the eight-character prefix merge.
        if (getPending() != null && CellTable.textOf(getPending()) != null && AlertHelper.matches(str, CellTable.textOf(getPending()))) {
            merged = true;
        } else if (GraphicsUtil.countOf(getSession()) > 0 && AlertHelper.matches(str, CellTable.textOf((Notice) ResourceLookup.lookup(getSession())))) {
            merged = true;
        } else if (FieldAccessors.length(str) >= 8) {
            // Messages sharing their first 8 characters are joined instead of queued again
            if (getPending() != null && CellTable.textOf(getPending()) != null && getState() < 3 && FieldAccessors.length(CellTable.textOf(getPending())) >= 8 && AlertHelper.matches(ConfigValues.slice(str, 0, 8), ConfigValues.slice(CellTable.textOf(getPending()), 0, 8))) {
                int pos2;
                // Starts at index 7 and stops at the first differing character or at the end of
                // either string, so for "Score: 10" against "Score: 15" pos is 8 and the tail is
                // "0".
                for (pos2 = 7; pos2 < FieldAccessors.length(str) && pos2 < FieldAccessors.length(CellTable.textOf(getPending())) && StringAccess.charAt(str, pos2) == StringAccess.charAt(CellTable.textOf(getPending()), pos2); ++pos2) {}
                final String add2 = ConfigValues.slice(str, pos2, FieldAccessors.length(str));
                final Notice back = getPending();
                final StringBuffer append = new StringBuffer(TextMetrics.normalize(CellTable.textOf(getPending())));
                final short[] sourceText2 = getShortTable();
                final int keyHash2 = hashOf(FieldAccessors.pendingLengthKey());
                // The new text is the normalized old text, then a string toText builds from the
                // short table, then the differing tail.
                back.text = TextBook.build(StringAccess.append(StringAccess.append(append,
                        toText(sourceText2, 0x1ac988 ^ hashOf(StringTable.pendingStartKey()),
                        0x1aa7dc ^ hashOf(TimeSource.pendingEndKey()), 0x1ab6fc ^ keyHash2)), add2));
                GameLoop.value = TextMetrics.findPos(getFont(back), CellTable.textOf(back));
                // Returns to the hold state with counter 0, so the lengthened text gets a full
                // hold.
                GameLoop.state = 2;
                GameLoop.counter = 0;
                merged = true;
            } else if (GraphicsUtil.countOf(getSession()) > 0) {
                // Only the queued notice that ResourceLookup.lookup returns is compared and
                // extended.
                final String other = CellTable.textOf((Notice) ResourceLookup.lookup(getSession()));
                if (FieldAccessors.length(other) >= 8 && AlertHelper.matches(ConfigValues.slice(str, 0, 8), ConfigValues.slice(other, 0, 8))) {
                    int pos;
                    for (pos = 7; pos < FieldAccessors.length(str) && pos < FieldAccessors.length(other) && StringAccess.charAt(str, pos) == StringAccess.charAt(other, pos); ++pos) {}
                    final String add = ConfigValues.slice(str, pos, FieldAccessors.length(str));
                    final StringBuffer inner = new StringBuffer(TextMetrics.normalize(other));
                    final short[] sourceText = getShortTable();
                    final int keyHash = hashOf(ConfigLookup.queuedLengthKey());
                    ((Notice) ResourceLookup.lookup(getSession())).text = TextBook.build(StringAccess.append(StringAccess.append(inner,
                            toTextAlt(sourceText, 0x1aba61 ^ hashOf(StringTable.queuedStartKey()),
                            0x1ac585 ^ hashOf(ConfigLookup.queuedEndKey()), 0x1aac15 ^ keyHash)), add));
                    merged = true;
                } else {
                    merged = false;
                }
            } else {
                merged = false;
            }
        } else {
            merged = false;
        }
        if (!merged) {
            if (ScreenInfo.screenWidth() == 128) {
                GameLoop.flag = 1;
            }
            // A backlog of more than 10 is dropped before the new notice is added.
            if (GraphicsUtil.countOf(getSession()) > 10) {
                ListTrim.setLength(getSession(), 0);
            }
            DisplayOps.put(getSession(), new Notice(str, f, m));
        }
    }

    /**
     * Each getter below returns its field only when its probe check passes and otherwise returns 0
     * or null.
     */
    public static int getValue() {
        int value = 0;
        if (TextBook.probe() > 0) {
            value = GameLoop.value;
        }
        return value;
    }

    public static int getOffset() {
        int offset = 0;
        if (ScrollGuard.probe() > 0) {
            offset = GameLoop.offset;
        }
        return offset;
    }

    public static short[] getShortTable() {
        short[] shortTable = null;
        if (ResourceLookup.probe() >= 0) {
            shortTable = GameLoop.shortTable;
        }
        return shortTable;
    }

    public static int hashOf(final Object key) {
        int hash = 0;
        if (StringAccess.probe() < 0) {
            hash = TextMetrics.codeOf(key);
        }
        return hash;
    }

    public static int getState() {
        int state = 0;
        if (GameStateHelper.probe() >= 0) {
            state = GameLoop.state;
        }
        return state;
    }

    /**
     * toText and toTextAlt pass the table and range to different shortsToText helpers and return
     * null when their probe check fails.
     */
    public static String toText(final Object data, final int start, final int end, final int key) {
        String text = null;
        if (Timing.probe() > 0) {
            text = ConfigValues.shortsToText((short[]) data, start, end, key);
        }
        return text;
    }

    public static int getFlag() {
        int flag = 0;
        if (DisplayOps.size() <= 0) {
            flag = GameLoop.flag;
        }
        return flag;
    }

    public static Notice getPending() {
        Notice pending = null;
        if (Timing.probe() > 0) {
            pending = GameLoop.pending;
        }
        return pending;
    }

    public static BitmapFont getFont(final Object notice) {
        BitmapFont font = null;
        if (ListTrim.probe() <= 0) {
            font = ((Notice) notice).font;
        }
        return font;
    }

    public static NoticeList getSession() {
        NoticeList session = null;
        if (ComparisonUtil.probe() < 0) {
            session = GameLoop.session;
        }
        return session;
    }

    public static String toTextAlt(final Object data, final int start, final int end, final int key) {
        String text = null;
        if (ResourceLookup.probe() >= 0) {
            text = TimeSource.shortsToText((short[]) data, start, end, key);
        }
        return text;
    }

    public static int getCounter() {
        int counter = 0;
        if (Timing.probe() >= 0) {
            counter = GameLoop.counter;
        }
        return counter;
    }

    static {
        // The table is read only through getShortTable by the two merge paths in handleInput.
        shortTable = new short[] { 1139, 1151, 701, 689 };
        Startup.configure(26);
        CellTable.setup();
    }
}
