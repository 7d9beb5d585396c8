/*
 * Stands in for the platform's javax.microedition.io.Connector by passing each requested name
 * through a rewrite step before opening it. Every public open method calls resolveUrl and hands
 * its result to a helper that calls the platform Connector with the same arguments. resolveUrl
 * calls mapUrl, which reads the hashtable from CellTable.getTable(). An exact key returns its
 * value; otherwise keys are tried as patterns checked against strings decoded from the shared
 * shortValues array. Each helper does its work only when a guard value from another class passes a
 * sign test, and returns null otherwise.
 */
package lib;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.Timing;

import app.main.ConfigLookup;
import app.main2.ConfigValues;

import game.BoardLayout;
import game.CellTable;

import app.ui.ComparisonUtil;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.io.Connection;

import main.TimeSource;

import unnamed.FieldAccessors;

public class Connector {

    /**
     * These match the platform Connector's READ, WRITE and READ_WRITE values, so a mode is
     * forwarded unchanged.
     */
    public static final int READ = 1;
    public static final int WRITE = 2;
    public static final int READ_WRITE = 3;

    public static final Hashtable UrlMap = new Hashtable();
    /**
     * Every decode call receives this one array; only the XOR-derived offset, length and fill
     * arguments differ between calls.
     */
    private static final short[] shortValues = new short[] {1627, 2051, 979, 2000, 3223};

    /**
     * A null from resolveUrl is passed on as is, since no step here checks for it.
     */
    public static Connection open(String name) throws IOException {
        name = resolveUrl(name);
        return connectionOf(name);
    }

    public static Connection open(String name, int mode) throws IOException {
        name = resolveUrl(name);
        return connectionOfMode(name, mode);
    }

    /**
     * timeouts goes to the three-argument platform open unchanged.
     */
    public static Connection open(String name, int mode, boolean timeouts) throws IOException {
        name = resolveUrl(name);
        return connectionOfFull(name, mode, timeouts);
    }


    /**
     * Follows the same resolve-then-delegate pattern as open; the four stream openers differ only
     * in which helper and platform method they reach.
     */
    public static DataInputStream openDataInputStream(String name) throws IOException {
        name = resolveUrl(name);
        return dataInputStreamOf(name);
    }

    public static DataOutputStream openDataOutputStream(String name) throws IOException {
        name = resolveUrl(name);
        return dataOutputStreamOf(name);
    }


    public static InputStream openInputStream(String name) throws IOException {
        name = resolveUrl(name);
        return inputStreamOf(name);
    }

    public static OutputStream openOutputStream(String name) throws IOException {
        name = resolveUrl(name);
        return outputStreamOf(name);
    }

    // Rewrites the URL through the table from CellTable; returns it unchanged when nothing applies
    private static String mapUrl(String url) {
        // Check mapping table first
        Hashtable map = CellTable.getTable();
        if (!StringTable.isEmpty(map)) {
            // An exact key is used before any pattern scan, so an exact entry wins over any
            // pattern that would also match.
            if (ui.GuardedAccessors.containsKey(map, url))
                return (String) BoardLayout.get(map, url);
            // Otherwise try each key of the table as a pattern
            Enumeration keys = ComparisonUtil.keys(map);
            // The first key that produces a result returns. Hashtable enumeration order is
            // unspecified, so when patterns overlap, which one wins is not fixed.
            while (unnamed.GuardedAccessors2.hasMoreElements(keys)) {
                String pattern = (String) Board.nextElement(keys);
                // One-character keys are skipped, since the steps below drop the last character
                // and then the first.
                if (FieldAccessors.length(pattern) > 1) {
                    short[] _es = getShortValues();
                    // The offset, length and fill for each decode are a constant XOR toInt(guard
                    // value); when toInt yields 0, the constant is used as is.
                    int _ek0 = toInt(GuardedAccessors.keyA());
                    String _edec = decodeE(_es, 0x1aaea1 ^ toInt(GuardedAccessors.keyB()),
                        0x1ac929 ^ toInt(TimeSource.ticks()), 0x1aad51 ^ _ek0);
                    if (Board.matches(pattern, _edec)) {
                        // prefix takes indexes 0 to length minus 1 of the pattern, which removes
                        // its final character.
                        String prefix = ConfigValues.optionalSubstring(pattern, 0,
                            FieldAccessors.length(pattern) - 1);
                        short[] _ds = getShortValues();
                        int _dk0 = toInt(GuardedAccessors.keyC());
                        String _ddec = decodeD(_ds, 0x1aaf01 ^ toInt(Strings.value()),
                            0x1ababf ^ toInt(AlertHelper.marker()), 0x1acd22 ^ _dk0);
                        // When prefix equals this decoded string, the suffix is searched for
                        // inside url; otherwise the else branch needs url to equal prefix exactly.
                        if (GuardedAccessors2.sameString(prefix, _ddec)) {
                            String suffix = ConfigValues.optionalSubstring(prefix, 1,
                                FieldAccessors.length(prefix));
                            // A result of 0 or below moves on to the next key, so the suffix must
                            // appear after url's first character.
                            int spos = AlertHelper.indexOf(url, suffix);
                            if (spos > 0) {
                                String mapped = (String) BoardLayout.get(map, pattern);
                                short[] _cs = getShortValues();
                                int _ck0 = toInt(unnamed.GuardedAccessors.keyD());
                                // When the table value equals this decoded string, the result is
                                // url up to spos followed by the value minus its first character.
                                // For example, with spos 7, url's first 7 characters are kept.
                                if (GuardedAccessors2.sameString(mapped,
                                    decodeC(_cs, 0x1ac1e6 ^ toInt(StringTable.countA()),
                                        0x1aa723 ^ toInt(ui.GuardedAccessors2.countB()), 0x1ac5d9 ^ _ck0))) {
                                    mapped = BoardLayout.finish(GuardedAccessors.appendTo(GuardedAccessors.appendTo(new StringBuffer(),
                                        ConfigValues.optionalSubstring(url, 0, spos)),
                                        main.GuardedAccessors.substringFrom(mapped, 1)));
                                }
                                short[] _as = getShortValues();
                                int _ak0 = toInt(unnamed.GuardedAccessors2.countC());
                                // When the result matches this decoded string, its last character
                                // is replaced by url's tail after the suffix. For example, with
                                // spos 7 and a suffix of length 5, the tail starts at index 12.
                                if (Board.matches(mapped,
                                    decodeA(_as, 0x1ab245 ^ toInt(StringTable.countD()),
                                        0x1ac9c4 ^ toInt(ui.GuardedAccessors2.countE()), 0x1ac632 ^ _ak0))) {
                                    mapped = BoardLayout.finish(GuardedAccessors.appendTo(GuardedAccessors.appendTo(new StringBuffer(),
                                        ConfigValues.optionalSubstring(mapped, 0,
                                            FieldAccessors.length(mapped) - 1)),
                                        main.GuardedAccessors.substringFrom(
                                            url, FieldAccessors.length(suffix) + spos)));
                                }
                                return mapped;
                            }
                        } else if (GuardedAccessors2.sameString(url, prefix)) {
                            // Here url and prefix compared equal, so the tail appended below
                            // starts at url's end.
                            String result = (String) BoardLayout.get(map, pattern);
                            short[] _bs = getShortValues();
                            int _bk0 = toInt(ConfigValues.offset());
                            if (Board.matches(result,
                                decodeB(_bs, 0x1ac18e ^ toInt(CellTable.keyCount()),
                                    0x1aaf83 ^ toInt(unnamed.GuardedAccessors2.limit()), 0x1ac9f3 ^ _bk0))) {
                                result = BoardLayout.finish(GuardedAccessors.appendTo(GuardedAccessors.appendTo(new StringBuffer(),
                                    ConfigValues.optionalSubstring(result, 0, FieldAccessors.length(result) - 1)),
                                    main.GuardedAccessors.substringFrom(url, FieldAccessors.length(prefix))));
                            }
                            return result;
                        }
                    }
                }
            }
        }

        // Reached when the table is empty, no key passes its checks, or a matching key's suffix is
        // not found past index 0.
        return url;
    }

    /**
     * Returns 0 unless Board.levelA() is negative; only then does it return the hash from
     * ui.GuardedAccessors.hashOf.
     */
    public static int toInt(Object obj) {
        int result = 0;
        if (Board.levelA() < 0) {
            result = ui.GuardedAccessors.hashOf(obj);
        }
        return result;
    }

    /**
     * When its guard fails, each opener helper returns null instead of throwing, so callers must
     * be ready for a null stream. The guards use different tests (< 0, <= 0, > 0, >= 0), so one
     * level value can enable some helpers and disable others.
     */
    public static OutputStream outputStreamOf(Object obj) throws IOException {
        OutputStream result = null;
        if (ComparisonUtil.levelB() < 0) {
            result = javax.microedition.io.Connector.openOutputStream((String) obj);
        }
        return result;
    }

    public static InputStream inputStreamOf(Object obj) throws IOException {
        InputStream result = null;
        if (unnamed.GuardedAccessors2.levelC() <= 0) {
            result = javax.microedition.io.Connector.openInputStream((String) obj);
        }
        return result;
    }

    public static DataOutputStream dataOutputStreamOf(Object obj) throws IOException {
        DataOutputStream result = null;
        if (FieldAccessors.levelD() > 0) {
            result = javax.microedition.io.Connector.openDataOutputStream((String) obj);
        }
        return result;
    }

    /**
     * Hands out the shared array itself when Board.levelA() is not positive, and null otherwise.
     */
    public static short[] getShortValues() {
        short[] result = null;
        if (Board.levelA() <= 0) {
            result = shortValues;
        }
        return result;
    }

    /**
     * decodeA to decodeE all take the array, offset, length and fill and forward them to a
     * different decoder. Each one returns null when its guard fails.
     */
    public static String decodeA(Object obj, int offset, int length, int fill) {
        String result = null;
        if (TimeSource.levelE() > 0) {
            result = StringTable.decodeChars((short[]) obj, offset, length, fill);
        }
        return result;
    }

    public static DataInputStream dataInputStreamOf(Object obj) throws IOException {
        DataInputStream result = null;
        if (game.main.GuardedAccessors.levelF() <= 0) {
            result = javax.microedition.io.Connector.openDataInputStream((String) obj);
        }
        return result;
    }

    public static String decodeB(Object obj, int offset, int length, int fill) {
        String result = null;
        if (GraphicsUtil.levelG() <= 0) {
            result = Timing.decodeSpan((short[]) obj, offset, length, fill);
        }
        return result;
    }

    public static Connection connectionOf(Object obj) throws IOException {
        Connection result = null;
        if (Strings.levelH() <= 0) {
            result = javax.microedition.io.Connector.open((String) obj);
        }
        return result;
    }

    public static String decodeC(Object obj, int offset, int length, int fill) {
        String result = null;
        if (TimeSource.levelE() >= 0) {
            result = ConfigLookup.decodeLookup((short[]) obj, offset, length, fill);
        }
        return result;
    }

    public static Connection connectionOfMode(Object obj, int mode) throws IOException {
        Connection result = null;
        if (unnamed.GuardedAccessors.levelI() >= 0) {
            result = javax.microedition.io.Connector.open((String) obj, mode);
        }
        return result;
    }

    public static String decodeE(Object obj, int offset, int length, int fill) {
        String result = null;
        if (GuardedAccessors2.levelJ() <= 0) {
            result = unnamed.GuardedAccessors.decodeAt((short[]) obj, offset, length, fill);
        }
        return result;
    }

    public static Connection connectionOfFull(Object obj, int mode, boolean timeouts) throws IOException {
        Connection result = null;
        if (CellTable.levelK() > 0) {
            result = javax.microedition.io.Connector.open((String) obj, mode, timeouts);
        }
        return result;
    }

    public static String decodeD(Object obj, int offset, int length, int fill) {
        String result = null;
        if (BoardLayout.levelL() > 0) {
            result = GuardedAccessors.decodeFrom((short[]) obj, offset, length, fill);
        }
        return result;
    }

    /**
     * When StringTable.levelM() is not negative, this returns null rather than the input, and that
     * null reaches every opener.
     */
    public static String resolveUrl(Object obj) {
        String result = null;
        if (StringTable.levelM() < 0) {
            result = mapUrl((String) obj);
        }
        return result;
    }

}
