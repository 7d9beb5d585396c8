/*
 * Static pass-through helpers that reach fields, shared text tables, fonts, images and methods of
 * screen, match, network, timer and settings classes, most of them behind a comparison of some
 * class's state() result with zero. When the comparison holds, a helper that returns a value
 * yields the field or the call result, and a void helper makes its call. When it fails, the first
 * kind yields null, zero or false and the second does nothing. Arguments come in as Object and are
 * cast inside the taken branch, so callers need not name the target type. The class also offers
 * unguarded hashing, class lookup and XOR character decoding, a two-stage text decoder, and the
 * guard sources stateValue and check.
 */
package app;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;
import game.GraphicsWrapper;
import game.BitmapFont;
import game.MenuRenderer;
import game.PacketSender;
import game.SyncTable;
import game.SyncVector;
import game.Animator;
import game.Chunk;
import game.Client;
import game.Emitter;
import game.Entry;
import game.Match;
import game.Message;
import game.Node;
import game.Panel;
import game.Player;
import game.Query;
import game.QueryList;
import game.Queue;
import game.Room;
import game.Screen;
import game.Selector;
import game.Sprite;
import game.Stats;
import game.Store;
import game.TextUtil;
import game.Texts;
import game.Tiles;
import game.Timer;
import game.Worker;
import app.main.GameMidlet;
import app.main.ResourceLookup;
import app.main.ConfigLookup;
import base.main.StartupCheck;

import app.main2.ConfigValues;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Array;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.TextOps;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.LibraryState;

import main.TimeSource;
import main.RunState;

import unnamed.FieldAccessors;
import unnamed.BufferOps;
import unnamed.StatusCheck;
import unnamed.GameStateHelper;

/**
 * Every member is static and cacheOffset is the only field. Each guard calls state() afresh on
 * every invocation, so nothing is cached, and the branch taken can differ between calls if a
 * guarding class's state() result changes. The comparisons vary from method to method (below zero,
 * at most zero, at least zero, above zero), so a state() result of exactly zero enables some
 * helpers and disables others.
 */
public class GuardedAccessors {

    /**
     * Public and non-final, so the -8 set here holds only until some other class assigns a new
     * value.
     */
    public static int cacheOffset = -8;

    /**
     * Casts sit inside the guarded branch. A null or wrongly typed argument therefore passes
     * unnoticed when the guard fails, and throws NullPointerException or ClassCastException when
     * it holds. The same holds for every Object parameter in this class.
     */
    public static void refreshIfReady(Object canvasObj) {
        if (ConfigLookup.state() >= 0) {
            ((Panel) canvasObj).refresh();
        }
    }

    /**
     * The array reference itself is returned, so writing into it changes the shared table for
     * every reader; null means the guard failed, not that the table is empty.
     */
    public static String[] optionLabels() {
        return RunState.state() <= 0 ? Texts.optionLabels : null;
    }

    public static String[] menuLabels() {
        return TextOps.state() <= 0 ? game.Texts.menuLabels : null;
    }

    /**
     * Calls TimerControl.reset only when Timing.state() is at least zero; resetTimersIfReady
     * guards a different reset method with GraphicsUtil.state() below zero.
     */
    public static void resetIfReady() {
        if (Timing.state() >= 0) base.TimerControl.reset();
    }

    /**
     * The first argument is the font that draws, and the last is passed to it as a second font;
     * both must be BitmapFont, and the text a String, when the guard holds.
     */
    public static void drawIfReady(Object achievementObj, Object screenObj, Object text,
            int x, int y, int textColor, Object font) {
        if (BoardLayout.state() >= 0) {
            ((game.BitmapFont) achievementObj).drawShadowText((GraphicsWrapper) screenObj, (String) text, x, y, textColor, (game.BitmapFont) font);
        }
    }

    /**
     * Uses a strict above-zero test, so a state() of zero gives false even if Match.buffered is
     * true; callers cannot tell a disabled guard from a false flag.
     */
    public static boolean bufferedFlag() {
        return GameStateHelper.state() > 0 ? game.Match.buffered : false;
    }

    /**
     * Zero is also a legitimate depth, so a result of 0 does not by itself show that the guard
     * failed.
     */
    public static int depthOf(Object screenObj) {
        return Board.state() <= 0 ? ((Layer) screenObj).depth : 0;
    }

    /**
     * Forwards only when StatusCheck.state() is strictly negative; on zero or above, the pending
     * position is left as it was.
     */
    public static void setPendingPosition(Object writerObj, int x, int y) {
        if (StatusCheck.state() < 0) {
            ((PacketSender) writerObj).setPendingPosition(x, y);
        }
    }

    public static void clearIfReady(Object socketObj) {
        if (BufferOps.state() >= 0) {
            ((game.SyncTable) socketObj).clear();
        }
    }

    public static boolean isRunningFor(Object timerObj) {
        return ResourceLookup.state() > 0 ? ((game.Timer) timerObj).isRunning() : false;
    }

    /**
     * As with the other numeric getters, the zero default looks the same as a real zero offset.
     */
    public static int pageOffset() {
        return ConfigLookup.state() > 0 ? game.Screen.pageOffset : 0;
    }

    public static int countSelected() {
        return StartupCheck.state() <= 0 ? game.ChatView.selectedCount : 0;
    }

    /**
     * Hands out the message's own byte array, so changes made through it are seen by the Message
     * object.
     */
    public static byte[] dataOf(Object msgObj) {
        return Board.state() < 0 ? ((game.Message) msgObj).data : null;
    }

    public static int indexValue() {
        return Strings.state() <= 0 ? game.ChatView.index : 0;
    }

    /**
     * Screen here is game.Screen through the import, the same class that game.Screen names
     * elsewhere in this file.
     */
    public static byte modeByte() {
        return ReadyState.state() >= 0 ? Screen.mode : 0;
    }

    public static void clearAllTables() {
        if (Timing.state() >= 0) unnamed.Tables.clears();
    }

    /**
     * Returns the match's live item vector reference, or null when ConfigValues.state() is zero or
     * above.
     */
    public static game.SyncVector itemsOf(Object paneObj) {
        return ConfigValues.state() < 0 ? ((game.Match) paneObj).items : null;
    }

    public static String[] helpLines() {
        return AlertHelper.state() >= 0 ? game.Texts.helpLines : null;
    }

    /**
     * Yields a fixed three-character string only while ConfigValues.state() is negative, otherwise
     * null. The other literal helpers follow the same shape with their own guards and strings, so
     * callers must handle null.
     */
    public static String literalE2E2E6() {
        return ConfigValues.state() < 0 ? "\u06e2\u06e2\u06e6" : null;
    }

    public static void notifyIfReady(Object notifierObj) {
        if (LibraryState.state() < 0) ((game.Notifier) notifierObj).signal();
    }

    public static short[] textCodes() {
        return GraphicsUtil.state() < 0 ? TextUtil.codes : null;
    }

    public static int cellValue(Object boardObj) {
        return ReadyState.state() >= 0 ? ((unnamed.Cell) boardObj).value : 0;
    }

    /**
     * Calls the single-short overload of send; sendIfReady uses the three-String overload of the
     * same method.
     */
    public static void writeShortIfReady(Object dataOutputObj, short value) {
        if (TimeSource.state() >= 0) {
            ((PacketSender) dataOutputObj).send(value);
        }
    }

    public static int panelWidth(Object layoutObj) {
        return CharCodes.state() < 0 ? ((game.Panel) layoutObj).width : 0;
    }

    public static game.SyncVector timerEntries(Object timerObj) {
        return Strings.state() < 0 ? ((game.Timer) timerObj).entries : null;
    }

    /**
     * Several helpers read the same font slot under different guards; plainFont, standardFont,
     * altPlainFont and baseStandardFont all read fontSlot1. Whether a caller gets the font or null
     * therefore depends on which helper it picks.
     */
    public static game.BitmapFont smallFont() {
        return StatusCheck.state() <= 0 ? game.BitmapFont.fontSlot4 : null;
    }

    public static void writeNameIfReady(Object comObj, Object text) {
        if (TextOps.state() < 0) {
            ((game.PacketSender) comObj).sendName((String) text);
        }
    }

    /**
     * Calls getLineHeight on each use rather than reading a stored field; 0 also stands for a
     * failed guard.
     */
    public static int fontHeight(Object coArg) {
        return ChainHelper.state() <= 0 ? ((game.BitmapFont) coArg).getLineHeight() : 0;
    }

    /**
     * False is returned both for a chain that has not ended and when Board.state() is zero or
     * above.
     */
    public static boolean isEnded(Object chainObj) {
        return Board.state() < 0 ? ((game.Chain) chainObj).ended : false;
    }

    public static void clearUnits() {
        if (BufferOps.state() > 0) Units.clears();
    }

    public static String literalE7E1E7() {
        return GameStateHelper.state() > 0 ? "\u06e7\u06e1\u06e7" : null;
    }

    public static int slotIndex(Object coArg) {
        return CharCodes.state() <= 0 ? ((game.ItemRef) coArg).index : 0;
    }

    public static String[] altSplitText(Object a, Object b) {
        return ResourceLookup.state() > 0 ? game.StringUtils.split((String) a, (String) b) : null;
    }

    /**
     * Guarded by stateValue, whose result is fixed for the run, so this returns the image on every
     * call or null on every call.
     */
    public static Image backgroundImage() {
        return stateValue() < 0 ? game.Screen.background : null;
    }

    public static void clearCacheIfReady() {
        if (ReadyState.state() >= 0) Cache.clear();
    }

    public static int screenBaseline(Object mainObj) {
        return ConfigValues.state() <= 0 ? ((game.Screen) mainObj).baseline : 0;
    }

    public static String literalE3E8E6() {
        return AlertHelper.state() > 0 ? "\u06e3\u06e8\u06e6" : null;
    }

    public static boolean isRequestDone(Object reqObj) {
        return Timing.state() > 0 ? ((game.Request) reqObj).isDone() : false;
    }

    public static int entryAmount(Object reqObj) {
        return TimeSource.state() > 0 ? ((Entry) reqObj).amount : 0;
    }

    public static Graphics graphicsOf(Object gfxObj) {
        return BoardLayout.state() >= 0 ? ((GraphicsWrapper) gfxObj).graphics : null;
    }

    public static void loadTablesIfReady() {
        if (ChainHelper.state() <= 0) game.Tiles.init();
    }

    /**
     * writeFlag receives the byte first and the String second.
     */
    public static void writeFlagIfReady(Object comObj, byte a, Object b) {
        if (ConfigValues.state() < 0) {
            ((PacketSender) comObj).writeFlag(a, (String) b);
        }
    }

    public static byte midletMode() {
        return AlertHelper.state() > 0 ? GameMidlet.activeFlag : 0;
    }

    public static int playerScore(Object playerObj) {
        return LibraryState.state() <= 0 ? ((Player) playerObj).score : 0;
    }

    public static int formatGap(Object chatFmtObj) {
        return CharCodes.state() <= 0 ? ((game.ChatFormat) chatFmtObj).gap : 0;
    }

    /**
     * Not guarded, so a null argument throws NullPointerException. For a String the result depends
     * only on its characters, which is what stateValue relies on.
     */
    public static int hashOf(Object obj) {
        return obj.hashCode();
    }

    /**
     * Not guarded; a ClassNotFoundException from Class.forName passes straight to the caller.
     */
    public static Class<?> classFor(String name) throws ClassNotFoundException {
        return Class.forName(name);
    }

    /**
     * Reads len values starting at offset. A range past the end of src throws
     * ArrayIndexOutOfBoundsException, and a negative len throws NegativeArraySizeException.
     */
    public static String xorDecode(short[] src, int offset, int len, int key) {
        char[] out = new char[len];
        for (int i = 0; i < len; i++) {
            // XOR with key, after which the char cast keeps the low 16 bits. For example, a source
            // value 0x0041 with key 0x0003 yields 0x0042, and key bits above bit 15 have no
            // effect.
            out[i] = (char) (src[offset + i] ^ key);
        }
        // A len of 0 gives an empty string.
        return new String(out);
    }

    /**
     * Guarded by GameStateHelper.state() at least zero, unlike writeShortIfReady and
     * writeByteIfReady, so one kind of value may be written while another is skipped.
     */
    public static void writeIntIfReady(Object dataOutputObj, int value) {
        if (GameStateHelper.state() >= 0) {
            ((PacketSender) dataOutputObj).writeInt(value);
        }
    }

    public static String literalE1E6DF() {
        return BufferOps.state() > 0 ? "\u06e1\u06e6\u06df" : null;
    }

    public static String literalE8E2() {
        return BufferOps.state() > 0 ? "\u06e8\u06e2" : null;
    }

    public static String literalE5E3E5() {
        return StringTable.state() < 0 ? "\u06e5\u06e3\u06e5" : null;
    }

    /**
     * String.valueOf turns a null argument into the text "null", so a null result here means only
     * that the guard failed.
     */
    public static String stringValueOf(Object obj) {
        return CharCodes.state() <= 0 ? String.valueOf(obj) : null;
    }

    public static Timer screenTimer() {
        return CharCodes.state() < 0 ? Screen.timer : null;
    }

    /**
     * Null comes both from the end of a node chain and from a failed guard.
     */
    public static Node nextNode(Object bedObj) {
        return ReadyState.state() >= 0 ? ((Node) bedObj).next : null;
    }

    /**
     * Reads the same game.Screen.margin field as baseScreenMargin, but under Board.state() at most
     * zero instead of GameStateHelper.state() above zero.
     */
    public static int screenMargin() {
        return Board.state() <= 0 ? Screen.margin : 0;
    }

    public static int baseScreenMargin() {
        return GameStateHelper.state() > 0 ? game.Screen.margin : 0;
    }

    /**
     * Texts is game.Texts, so caption and altCaption read one field under different guards. The
     * same holds for the title, footer, notice, hint, prompt, message, status, options and lines
     * helpers with their base and alt counterparts.
     */
    public static String caption() {
        return FieldAccessors.state() > 0 ? Texts.caption : null;
    }

    public static void handleIfReady(Object storeObj, int type, Object handleObj) {
        if (GameStateHelper.state() >= 0) {
            ((game.Store) storeObj).handle(type, handleObj);
        }
    }

    public static BitmapFont boldFont() {
        return LibraryState.state() < 0 ? BitmapFont.fontSlot2 : null;
    }

    public static String replyText(Object reqObj) {
        return ConfigLookup.state() > 0 ? ((game.Reply) reqObj).text : null;
    }

    /**
     * setRetry runs only while ChainHelper.state() is strictly negative.
     */
    public static void setRetryIfReady(Object queueObj, int retry) {
        if (ChainHelper.state() < 0) {
            ((Queue) queueObj).setRetry(retry);
        }
    }

    public static String title() {
        return ChainHelper.state() < 0 ? Texts.title : null;
    }

    /**
     * The first argument must be a SyncTable, whose put receives the index and then the value.
     */
    public static void addIfReady(Object playerObj, int index, Object a) {
        if (ConfigValues.state() < 0) {
            ((SyncTable) playerObj).put(index, a);
        }
    }

    /**
     * The context must be an int[]. The boolean comes from Tiles.load when LibraryState.state() is
     * negative and is false otherwise, so false can also mean the load was never attempted.
     */
    public static boolean loadIfAbsent(int slot, int id, Object loadContext) {
        return LibraryState.state() < 0
                ? game.Tiles.load(slot, id, (int[]) loadContext)
                : false;
    }

    public static int matchOrder(Object raceObj) {
        return Timing.state() > 0 ? ((Match) raceObj).order : 0;
    }

    public static void startIfAbsent() {
        if (stateValue() < 0) Queue.start();
    }

    /**
     * Makes the same drawSlider call as drawIfAbsent, but runs when ReadyState.state() is at least
     * zero rather than when StartupCheck.state() is at most zero; the last argument must be a
     * String.
     */
    public static void drawIfReadyLong(Object hornObj, boolean paused, int x, int y, int width,
            int height, int color, Object painterObj) {
        if (ReadyState.state() >= 0) {
            game.MenuRenderer.drawSlider((GraphicsWrapper) hornObj, paused, x, y, width, height, color, (String) painterObj);
        }
    }

    public static void resetSound() {
        if (CharCodes.state() < 0) game.SoundSettings.reset();
    }

    public static BitmapFont plainFont() {
        return Board.state() < 0 ? BitmapFont.fontSlot1 : null;
    }

    /**
     * Vector.contains compares with equals; a null item is allowed and matches a null element.
     */
    public static boolean containsIfAbsent(Object list, Object item) {
        return Strings.state() < 0 ? ((Vector) list).contains(item) : false;
    }

    public static game.Trigger matchTrigger(Object selectorObj) {
        return ConfigLookup.state() > 0 ? ((game.Match) selectorObj).trigger : null;
    }

    public static String baseFooter() {
        return CharCodes.state() <= 0 ? game.Texts.footer : null;
    }

    public static String notice() {
        return GameStateHelper.state() > 0 ? Texts.notice : null;
    }

    /**
     * The three String casts run before send, so a non-String argument fails before anything is
     * sent.
     */
    public static void sendIfReady(Object conn, Object msgType, Object path, Object body) {
        if (ConfigValues.state() <= 0) {
            ((PacketSender) conn).send((String) msgType, (String) path, (String) body);
        }
    }

    public static boolean matchFinished(Object magnetObj) {
        return BoardLayout.state() > 0 ? ((game.Match) magnetObj).finished : false;
    }

    public static Session sessionIfAbsent() {
        return TextOps.state() < 0 ? Session.getInstance() : null;
    }

    public static game.BitmapFont outlineFont() {
        return FieldAccessors.state() >= 0 ? game.BitmapFont.fontSlot3 : null;
    }

    /**
     * The key is cast to String and stored with the int value through the session's put.
     */
    public static void setIfReady(Object sessionObj, Object key, int value) {
        if (ConfigLookup.state() >= 0) {
            ((game.Session) sessionObj).put((String) key, value);
        }
    }

    public static String baseHeader() {
        return RunState.state() <= 0 ? game.Texts.header : null;
    }

    public static String literalE4E2E0() {
        return ResourceLookup.state() > 0 ? "\u06e4\u06e2\u06e0" : null;
    }

    /**
     * Returns the client's own int array, not a copy.
     */
    public static int[] clientValues(Object clientObj) {
        return ConfigValues.state() <= 0 ? ((Client) clientObj).values : null;
    }

    public static String literalDFE8E8() {
        return TextOps.state() <= 0 ? "\u06df\u06e8\u06e8" : null;
    }

    // Builds the lookup and XOR key strings, then decodes the input two characters at a time.
    public static String decodeText(String input) {
        // key and iv both start from Board.key() and are then extended in step by the loop below.
        String key = Board.key();
        String iv = Board.key();

        // Runs fifteen rounds, with i from 0 to 14, and each round adds to both key and iv.
        for (int i = 0; i < 0x0f; i++) {
            // The new key is built in a fresh StringBuffer from the old key plus
            // CharCodes.toChar(i), then turned back into a String by BoardLayout.append.
            key = BoardLayout.append(TextOps.append(TextOps.append(new StringBuffer(), key),
                    CharCodes.toChar(i)));

            // Multiplying by 10 and casting truncates toward zero, so a random() of 0.73 gives 7.3
            // and then 7. This value is XORed with the round number before insertion; 7 in round 3
            // inserts 4.
            int xorVal = (int) (BoardLayout.random() * 10);
            iv = BoardLayout.append(BufferOps.insert(TextOps.append(new StringBuffer(), iv), xorVal ^ i));
        }

        // One output byte per two input characters, so a 10-character input starts the stream with
        // room for 5 bytes. The capacity is only an initial size, and the stream grows as needed.
        int inputLen = FieldAccessors.length(input);
        ByteArrayOutputStream bos =
                new ByteArrayOutputStream(inputLen / 2);

        // Each pass reads two characters through TextOps.charAt and looks both up in key, so every
        // input character is expected to occur in key.
        while (FieldAccessors.length(input) > 0) {
            int hi = StringTable.indexOf(
                    key, TextOps.charAt(input, -2));
            int lo = StringTable.indexOf(
                    key, TextOps.charAt(input, -1));
            // The two positions become the high and low four bits of one byte: positions 3 and 10
            // give (3 << 4) | 10 = 58, that is 0x3A.
            int value = (hi << 4) | lo;
            // Goes through the guarded writer, which writes only when TimeSource.state() is above
            // zero; ByteArrayOutputStream.write keeps only the low 8 bits of value.
            writeByteIfReady(bos, value);
        }

        // Board.toBytes supplies the collected bytes, which the XOR loop below rewrites in place.
        byte[] result = Board.toBytes(bos);
        int resultLen = result.length;
        int ivLen = FieldAccessors.length(iv);

        for (int idx = 0; idx < resultLen; idx++) {
            // Cycles through iv: with an iv of length 4, byte 5 uses iv character 1. An iv of
            // length zero would make % throw ArithmeticException.
            int k = idx % ivLen;
            // The byte cast keeps only the low 8 bits of each XOR result.
            result[idx] = (byte) (result[idx] ^ TextOps.charAt(iv, k));
        }

        // new String(byte[]) decodes with the platform default charset, so bytes above 0x7F may
        // read differently on different devices.
        return new String(result);
    }

    /**
     * Parses only when TimeSource.state() is above zero; a non-numeric String throws
     * NumberFormatException, and a non-String argument throws ClassCastException.
     */
    public static long longFromObj(Object obj) {
        return TimeSource.state() > 0 ? Long.parseLong((String) obj) : 0;
    }

    public static void cloneUnitsIfReady() {
        if (Timing.state() >= 0) Units.cinitclone();
    }

    public static int baseHits() {
        return ConfigValues.state() < 0 ? game.Stats.hits : 0;
    }

    public static byte baseLayer() {
        return CellTable.state() >= 0 ? game.Screen.layer : 0;
    }

    public static int configCount(Object configObj) {
        return StringTable.state() <= 0 ? ((base.Config) configObj).count : 0;
    }

    public static void clearTileIfAbsent(int x, int y, int flag, int player) {
        if (StatusCheck.state() < 0) {
            unnamed.Tiles.clear(x, y, flag, player);
        }
    }

    public static Image splashImage() {
        return BoardLayout.state() >= 0 ? game.Screen.splash : null;
    }

    public static void stopIfReady(Object sessionObj) {
        if (ResourceLookup.state() > 0) {
            ((game.Session) sessionObj).stop();
        }
    }

    public static game.Task unitsHead(Object baseObj) {
        return ResourceLookup.state() >= 0 ? ((game.Units) baseObj).head : null;
    }

    public static int matchDuration(Object hubObj) {
        return GraphicsUtil.state() <= 0 ? ((Match) hubObj).duration : 0;
    }

    public static game.SyncVector baseScreenEntries() {
        return ReadyState.state() >= 0 ? game.Screen.entries : null;
    }

    public static game.Engine engine() {
        return RunState.state() < 0 ? game.Engine.instance : null;
    }

    public static boolean altTextActive() {
        return TimeSource.state() > 0 ? game.StringUtils.active : false;
    }

    public static boolean tilesGenerated() {
        return FieldAccessors.state() >= 0 ? game.Tiles.generated : false;
    }

    /**
     * Requires a strictly positive CellTable.state(); the returned array is the list's own.
     */
    public static Query[] queriesOf(Object chatObj) {
        return CellTable.state() > 0 ? ((QueryList) chatObj).queries : null;
    }

    public static int frameStyle() {
        return GameStateHelper.state() >= 0 ? game.MenuRenderer.itemHeight : 0;
    }

    /**
     * Array.newInstance with an int[] builds a multi-dimensional array with one length per entry.
     * A negative length throws NegativeArraySizeException, and an empty dims array throws
     * IllegalArgumentException.
     */
    public static Object newArrayOf(Object type, Object dims) {
        return StartupCheck.state() < 0 ? Array.newInstance((Class) type, (int[]) dims) : null;
    }

    public static String[] altEntries() {
        return Board.state() <= 0 ? game.Texts.entries : null;
    }

    public static void paintIfReady(Object menuObj, Object screenObj, Object text,
            int x, int y, int width) {
        if (CellTable.state() > 0) {
            ((game.BitmapFont) menuObj).drawText((GraphicsWrapper) screenObj, (String) text, x, y, width);
        }
    }

    /**
     * chatView and currentChatView read the same game.ChatView.current field; here the guard is
     * stateValue, so the branch is fixed for the whole run.
     */
    public static game.ChatView chatView() {
        return stateValue() < 0 ? game.ChatView.current : null;
    }

    public static void updateScreen() {
        if (ConfigLookup.state() >= 0) Screen.refresh();
    }

    public static int matchCredits(Object mainObj) {
        return StatusCheck.state() < 0 ? ((Match) mainObj).credits : 0;
    }

    public static void showDialogIfAbsent(Object a, int code, Object b) {
        if (Board.state() < 0) {
            Dialogs.show((String) a, code, (BitmapFont) b);
        }
    }

    public static void resetTimersIfReady() {
        if (GraphicsUtil.state() < 0) base.TimerControl.resetTimers();
    }

    public static void notifyTaskIfAbsent(Object queueObj) {
        if (Strings.state() < 0) ((Task) queueObj).notifyDone();
    }

    public static void addRowIfReady(Object writerObj, Object line) {
        if (BoardLayout.state() > 0) {
            ((game.PacketSender) writerObj).addRow((String) line);
        }
    }

    public static int connectionStatus(Object conn) {
        return stateValue() < 0 ? ((Connection) conn).status : 0;
    }

    /**
     * Logs only when Strings.state() is at most zero; a non-String argument throws
     * ClassCastException before log runs.
     */
    public static void logIfAbsent(Object a) {
        if (Strings.state() <= 0) {
            GameMidlet.log((String) a);
        }
    }

    public static String literalE3DFE4() {
        return BufferOps.state() > 0 ? "\u06e3\u06df\u06e4" : null;
    }

    public static Image iconImage() {
        return ConfigValues.state() < 0 ? Screen.icon : null;
    }

    public static String hint() {
        return ReadyState.state() > 0 ? Texts.hint : null;
    }

    public static long elapsedTime() {
        return ConfigValues.state() < 0 ? game.Clock.elapsed : 0;
    }

    public static String warning() {
        return FieldAccessors.state() > 0 ? Texts.warning : null;
    }

    public static String literalE3DFE6() {
        return RunState.state() < 0 ? "\u06e3\u06df\u06e6" : null;
    }

    public static String literalE4E8E6() {
        return ReadyState.state() >= 0 ? "\u06e4\u06e8\u06e6" : null;
    }

    public static long sessionTime(Object sessionObj) {
        return StartupCheck.state() < 0 ? ((game.Session) sessionObj).lastTime : 0;
    }

    public static String altStatus() {
        return GameStateHelper.state() > 0 ? game.Texts.status : null;
    }

    public static void stepIfReady(Object mainObj) {
        if (LibraryState.state() <= 0) ((Sprite) mainObj).step();
    }

    public static Cell[] effectCells(Object effectObj) {
        return TimeSource.state() > 0 ? ((Effect) effectObj).cells : null;
    }

    public static String baseTip() {
        return Timing.state() > 0 ? game.Texts.tip : null;
    }

    public static short[] matchRounds(Object roundObj) {
        return StringTable.state() <= 0 ? ((game.Match) roundObj).rounds : null;
    }

    public static long timerStart(Object queryObj) {
        return LibraryState.state() <= 0 ? ((game.Timer) queryObj).startTime : 0;
    }

    public static byte messageType(Object msgObj) {
        return BufferOps.state() > 0 ? ((Message) msgObj).type : 0;
    }

    public static String literalE6E6DF() {
        return TimeSource.state() >= 0 ? "\u06e6\u06e6\u06df" : null;
    }

    public static Image avatarImage(Object playerStateObj) {
        return LibraryState.state() <= 0 ? ((game.Avatar) playerStateObj).image : null;
    }

    public static void flushIfAbsent(Object writerObj) {
        if (StartupCheck.state() < 0) {
            ((PacketSender) writerObj).flush();
        }
    }

    /**
     * XORs a fixed constant with the hash of a fixed string. Since String.hashCode depends only on
     * the characters, the result never changes, and the helpers guarded by it, such as
     * startIfAbsent, chatView, tilesWidth and clearSettings, take the same branch on every call.
     */
    public static int stateValue() {
        return 0xffe53eda ^ hashOf("\u06e6\u06e0\u06e6");
    }

    public static boolean chatEnabled() {
        return GraphicsUtil.state() <= 0 ? game.ChatView.enabled : false;
    }

    public static game.Target[] triggerTargets(Object triggerObj) {
        return Strings.state() < 0 ? ((game.Trigger) triggerObj).targets : null;
    }

    public static int chunkSize(Object chunkObj) {
        return LibraryState.state() <= 0 ? ((game.Chunk) chunkObj).size : 0;
    }

    public static String literalE1E0E1() {
        return TimeSource.state() > 0 ? "\u06e1\u06e0\u06e1" : null;
    }

    public static boolean requestLoaded(Object reqObj) {
        return Timing.state() >= 0 ? ((game.Request) reqObj).loaded : false;
    }

    public static base.Settings findSettings(Object name) {
        return TextOps.state() < 0 ? base.Registry.find((String) name) : null;
    }

    public static String altLabel() {
        return StringTable.state() < 0 ? game.Texts.label : null;
    }

    public static int altMatchSlot(int index) {
        return Timing.state() > 0 ? game.Match.slotAt(index) : 0;
    }

    public static int probeSize(Object playerStateObj) {
        return TimeSource.state() >= 0 ? ((game.Probe) playerStateObj).size() : 0;
    }

    /**
     * Same computation as xorDecode, with the same bounds rules and the same 16-bit truncation of
     * key.
     */
    public static String xorDecodeAlt(short[] src, int offset, int len, int key) {
        char[] out = new char[len];
        for (int i = 0; i < len; i++) {
            out[i] = (char) (src[offset + i] ^ key);
        }
        return new String(out);
    }

    public static void drawFrameIfAbsent(int x, int y, int width, int height, Object gfxObj) {
        if (StringTable.state() < 0) {
            game.MenuRenderer.drawFrame(x, y, width, height, (GraphicsWrapper) gfxObj);
        }
    }

    public static String literalE2E5E6() {
        return BufferOps.state() >= 0 ? "\u06e2\u06e5\u06e6" : null;
    }

    public static unnamed.Client altClient() {
        return ResourceLookup.state() > 0 ? unnamed.Client.getInstance() : null;
    }

    public static String literalDFE8E0() {
        return CharCodes.state() < 0 ? "\u06df\u06e8\u06e0" : null;
    }

    public static void releaseIfAbsent(Object writerObj) {
        if (CharCodes.state() < 0) {
            ((PacketSender) writerObj).release();
        }
    }

    public static void drawSpriteIfReady(Object graphicObj, Object screenObj, int x, int y) {
        if (Timing.state() > 0) {
            ((game.Sprite) graphicObj).draw((GraphicsWrapper) screenObj, x, y);
        }
    }

    public static byte roomKind(Object roomObj) {
        return TextOps.state() <= 0 ? ((Room) roomObj).kind : 0;
    }

    public static String baseStatus() {
        return ConfigValues.state() <= 0 ? game.Texts.status : null;
    }

    public static byte lobbyMode(Object lobbyObj) {
        return StartupCheck.state() < 0 ? ((game.Lobby) lobbyObj).mode : 0;
    }

    public static String prompt() {
        return RunState.state() < 0 ? Texts.prompt : null;
    }

    public static void redrawScreen() {
        if (ConfigLookup.state() > 0) Screen.redraw();
    }

    public static void startTimers() {
        if (AlertHelper.state() >= 0) TimerControl.start();
    }

    public static String literalE0E8E3() {
        return GraphicsUtil.state() <= 0 ? "\u06e0\u06e8\u06e3" : null;
    }

    /**
     * The second argument must be a SyncVector and is handed whole to addEntries.
     */
    public static void addPairIfReady(Object storeObj, Object chatPair) {
        if (ConfigLookup.state() > 0) {
            ((game.Store) storeObj).addEntries((game.SyncVector) chatPair);
        }
    }

    /**
     * The board argument is cast to unnamed.Layout and the page argument to String before
     * Page.create.
     */
    public static unnamed.Page createPageIfReady(Object boardObj, Object pageNum) {
        return BoardLayout.state() >= 0 ? unnamed.Page.create((unnamed.Layout) boardObj, (String) pageNum) : null;
    }

    public static int[] textWidths() {
        return BufferOps.state() >= 0 ? TextUtil.widths : null;
    }

    public static void clearBaseCache() {
        if (CharCodes.state() < 0) base.Cache.clears();
    }

    public static String message() {
        return BufferOps.state() > 0 ? Texts.message : null;
    }

    public static int basePlayerRank(Object playerObj) {
        return LibraryState.state() < 0 ? ((game.Player) playerObj).rank : 0;
    }

    public static int hallCapacity(Object hallObj) {
        return CharCodes.state() < 0 ? ((game.Hall) hallObj).capacity : 0;
    }

    public static Screen currentScreen() {
        return ReadyState.state() >= 0 ? Screen.current : null;
    }

    public static int[] screenOffsets() {
        return ReadyState.state() > 0 ? Screen.offsets : null;
    }

    public static String literalE7E6E2() {
        return CharCodes.state() < 0 ? "\u06e7\u06e6\u06e2" : null;
    }

    public static String literalE0E1DF() {
        return stateValue() < 0 ? "\u06e0\u06e1\u06df" : null;
    }

    public static int matchTurn(Object matchObj) {
        return BoardLayout.state() > 0 ? ((game.Match) matchObj).turn : 0;
    }

    public static Chunk[] matchChunks(Object matchObj) {
        return BoardLayout.state() >= 0 ? ((Match) matchObj).chunks : null;
    }

    /**
     * String.concat throws NullPointerException when second is null, and returns first itself when
     * second is empty.
     */
    public static String concatIfAbsent(Object first, Object second) {
        return GraphicsUtil.state() < 0 ? ((String) first).concat((String) second) : null;
    }

    public static void paintScreen(Object surfaceObj) {
        if (TextOps.state() <= 0) {
            Screen.paint((GraphicsWrapper) surfaceObj);
        }
    }

    public static boolean hasName(Object name) {
        return GraphicsUtil.state() <= 0 ? base.Names.contains((String) name) : false;
    }

    /**
     * Stats is game.Stats, so hits and baseHits read one counter, under BufferOps.state() at least
     * zero and ConfigValues.state() below zero respectively.
     */
    public static int hits() {
        return BufferOps.state() >= 0 ? Stats.hits : 0;
    }

    public static int altMatchNumber(Object matchObj) {
        return TextOps.state() < 0 ? ((game.Match) matchObj).number : 0;
    }

    public static short[] trackNotes(Object trackObj) {
        return ChainHelper.state() <= 0 ? ((game.Track) trackObj).notes : null;
    }

    public static void clearSettings() {
        if (stateValue() < 0) base.Settings.clears();
    }

    public static void cloneAssets() {
        if (ConfigValues.state() < 0) Assets.cinitclone();
    }

    /**
     * screenPhase and baseScreenPhase read the same game.Screen.phase byte, and the zero default
     * is also a value that byte can hold.
     */
    public static byte screenPhase() {
        return Board.state() < 0 ? Screen.phase : 0;
    }

    public static byte baseScreenPhase() {
        return GraphicsUtil.state() < 0 ? game.Screen.phase : 0;
    }

    public static game.Panel altScreenPanel() {
        return ResourceLookup.state() >= 0 ? game.Screen.panel : null;
    }

    public static void clearMessenger(Object writerObj) {
        if (Timing.state() > 0) {
            ((PacketSender) writerObj).clear();
        }
    }

    public static void tickTimers() {
        if (CellTable.state() > 0) unnamed.TimerControl.tick();
    }

    public static int spriteFrame(Object spriteObj) {
        return ResourceLookup.state() >= 0 ? ((game.Sprite) spriteObj).frame : 0;
    }

    public static String footer() {
        return ConfigLookup.state() >= 0 ? Texts.footer : null;
    }

    public static String baseTitle() {
        return ResourceLookup.state() >= 0 ? game.Texts.title : null;
    }

    public static String literalE0E2E7() {
        return Board.state() <= 0 ? "\u06e0\u06e2\u06e7" : null;
    }

    /**
     * The width comes from measureWidth on every call, and 0 also stands for a failed guard.
     */
    public static int stringWidth(Object fontObj, Object text) {
        return BoardLayout.state() > 0 ? ((BitmapFont) fontObj).measureWidth((String) text) : 0;
    }

    public static int targetId(Object targetObj) {
        return TimeSource.state() >= 0 ? ((game.Target) targetObj).id : 0;
    }

    /**
     * screenVisible and altScreenVisible read the same flag; a zero state() gives false here but
     * reads the field in altScreenVisible.
     */
    public static boolean screenVisible() {
        return GameStateHelper.state() > 0 ? Screen.visible : false;
    }

    public static String literalE0E4E8() {
        return StringTable.state() <= 0 ? "\u06e0\u06e4\u06e8" : null;
    }

    public static void stopAnimator(Object animatorObj) {
        if (TextOps.state() <= 0) {
            ((Animator) animatorObj).stop();
        }
    }

    public static void cloneMaps() {
        if (Board.state() <= 0) base.Maps.cinitclone();
    }

    public static String[] splitText(Object a, Object b) {
        return RunState.state() <= 0 ? TextUtil.split((String) a, (String) b) : null;
    }

    public static game.Timer[] altScreenTimers() {
        return ConfigValues.state() < 0 ? game.Screen.timers : null;
    }

    public static game.SyncVector groupEntries(Object groupObj) {
        return RunState.state() < 0 ? ((game.Group) groupObj).entries : null;
    }

    public static game.PacketSender altMessenger() {
        return LibraryState.state() <= 0 ? game.PacketSender.getInstance() : null;
    }

    public static int[] baseScreenWidths() {
        return AlertHelper.state() >= 0 ? game.Screen.widths : null;
    }

    public static String literalE0E1E3() {
        return BufferOps.state() > 0 ? "\u06e0\u06e1\u06e3" : null;
    }

    public static game.Timer[] altPendingTimers() {
        return ResourceLookup.state() > 0 ? game.Screen.pendingTimers : null;
    }

    public static String chatPrefix(Object formatObj) {
        return RunState.state() <= 0 ? ((game.ChatFormat) formatObj).prefix : null;
    }

    public static String heading() {
        return ReadyState.state() > 0 ? Texts.heading : null;
    }

    public static String literalE7E4() {
        return CharCodes.state() < 0 ? "\u06e7\u06e4" : null;
    }

    public static String literalE7E2E8() {
        return FieldAccessors.state() >= 0 ? "\u06e7\u06e2\u06e8" : null;
    }

    public static void submitIfAbsent(Object writerObj, Object value) {
        if (ReadyState.state() > 0) {
            ((game.PacketSender) writerObj).submit((String) value);
        }
    }

    public static String baseNotice() {
        return ReadyState.state() >= 0 ? game.Texts.notice : null;
    }

    public static boolean isPointerInRect(int x, int y) {
        return StringTable.state() < 0 ? game.Engine.isPointerInRect(x, y) : false;
    }

    /**
     * Makes the same drawSlider call as drawIfReadyLong; the two differ only in guard, so the same
     * slider may draw through one helper and be skipped through the other.
     */
    public static void drawIfAbsent(Object handlerObj, boolean pressed, int x, int y,
            int width, int height, int color, Object painterObj) {
        if (StartupCheck.state() <= 0) {
            MenuRenderer.drawSlider((GraphicsWrapper) handlerObj, pressed, x, y, width, height, color, (String) painterObj);
        }
    }

    public static String literalE6E2E3() {
        return ChainHelper.state() < 0 ? "\u06e6\u06e2\u06e3" : null;
    }

    public static String literalDFE0E8() {
        return stateValue() <= 0 ? "\u06df\u06e0\u06e8" : null;
    }

    public static String literalE7E2E5() {
        return Strings.state() <= 0 ? "\u06e7\u06e2\u06e5" : null;
    }

    public static void writeValueIfReady(Object comObj, int value) {
        if (BoardLayout.state() > 0) {
            ((game.PacketSender) comObj).sendValue(value);
        }
    }

    public static game.SyncVector pendingItems() {
        return ReadyState.state() >= 0 ? game.NoticeBoard.getQueue() : null;
    }

    public static String literalE0E6E7() {
        return GraphicsUtil.state() < 0 ? "\u06e0\u06e6\u06e7" : null;
    }

    /**
     * Hands out the match grid's three-level array reference, so edits through it reach
     * Match.grid.
     */
    public static int[][][] matchGrid() {
        return RunState.state() <= 0 ? Match.grid : null;
    }

    public static String[] lines() {
        return FieldAccessors.state() > 0 ? Texts.lines : null;
    }

    public static String literalE7E8E5() {
        return GraphicsUtil.state() <= 0 ? "\u06e7\u06e8\u06e5" : null;
    }

    public static boolean altMatchPaused() {
        return ConfigLookup.state() > 0 ? game.Match.paused : false;
    }

    /**
     * Writes into a ByteArrayOutputStream, which stores only the low 8 bits, so a value of 0x13A
     * is stored as 0x3A. decodeText sends each decoded byte through here.
     */
    public static void writeByteIfReady(Object blobObj, int value) {
        if (TimeSource.state() > 0) {
            ((ByteArrayOutputStream) blobObj).write(value);
        }
    }

    public static game.Match matchOpponent(Object raceObj) {
        return CellTable.state() > 0 ? ((game.Match) raceObj).opponent : null;
    }

    public static Player[] matchPlayers(Object raceObj) {
        return Timing.state() > 0 ? ((Match) raceObj).players : null;
    }

    public static base.Connection matchConnection(Object raceObj) {
        return CellTable.state() > 0 ? ((game.Match) raceObj).connection : null;
    }

    public static char[] tileSymbols() {
        return CellTable.state() > 0 ? Tiles.symbols : null;
    }

    public static void cloneConstants() {
        if (TextOps.state() < 0) Constants.cinitclone();
    }

    public static boolean altMatchLocked(Object trackObj) {
        return ReadyState.state() >= 0 ? ((game.Match) trackObj).locked : false;
    }

    public static boolean isTileFree(int key) {
        return StringTable.state() <= 0 ? unnamed.Tiles.isFree(key) : false;
    }

    public static void addStringsIfReady(Object first, Object second) {
        if (TimeSource.state() >= 0) {
            base.Settings.set((String) first, (String) second);
        }
    }

    public static byte screenState() {
        return TextOps.state() <= 0 ? Screen.state : 0;
    }

    public static int nodeValue(Object nodeObj) {
        return AlertHelper.state() > 0 ? ((game.FrameRecord) nodeObj).value : 0;
    }

    public static String[] baseOptions() {
        return RunState.state() < 0 ? game.Texts.options : null;
    }

    public static byte queryCode(Object queryObj) {
        return FieldAccessors.state() >= 0 ? ((Query) queryObj).code : 0;
    }

    public static int frameColor() {
        return StartupCheck.state() <= 0 ? game.MenuRenderer.colorBorder : 0;
    }

    public static game.ChatView currentChatView() {
        return CharCodes.state() <= 0 ? game.ChatView.current : null;
    }

    public static String literalE2E6E6() {
        return ChainHelper.state() <= 0 ? "\u06e2\u06e6\u06e6" : null;
    }

    public static String baseHint() {
        return Strings.state() <= 0 ? game.Texts.hint : null;
    }

    public static String literalE0DFE4() {
        return RunState.state() < 0 ? "\u06e0\u06df\u06e4" : null;
    }

    public static void advanceAltScreen() {
        if (LibraryState.state() < 0) game.Screen.advance();
    }

    public static game.BitmapFont baseStandardFont() {
        return stateValue() <= 0 ? game.BitmapFont.fontSlot1 : null;
    }

    /**
     * Hashtable.containsKey throws NullPointerException for a null key when the guard holds.
     */
    public static boolean containsKeyIfAbsent(Object map, Object key) {
        return ChainHelper.state() <= 0 ? ((Hashtable) map).containsKey(key) : false;
    }

    public static boolean animatorRunning() {
        return ReadyState.state() > 0 ? game.Animator.running : false;
    }

    public static String[] screenCaptions(Object mainObj) {
        return StartupCheck.state() <= 0 ? ((Screen) mainObj).captions : null;
    }

    public static int playerLevel(Object playerObj) {
        return GraphicsUtil.state() <= 0 ? ((Player) playerObj).level : 0;
    }

    public static SyncVector screenItems() {
        return CharCodes.state() < 0 ? Screen.items : null;
    }

    /**
     * writeIntTriple receives the three ints in the order given.
     */
    public static void writeTripleIfReady(Object comObj, int a, int b, int c) {
        if (ReadyState.state() >= 0) {
            ((game.PacketSender) comObj).writeIntTriple(a, b, c);
        }
    }

    public static int engineSpeed() {
        return ConfigValues.state() < 0 ? game.Engine.speed : 0;
    }

    public static String altCaption() {
        return TimeSource.state() >= 0 ? game.Texts.caption : null;
    }

    public static String[] altOptions() {
        return Board.state() <= 0 ? game.Texts.options : null;
    }

    public static game.Queue engineQueue() {
        return TextOps.state() <= 0 ? game.Engine.queue : null;
    }

    public static int altScreenColumns(Object screenObj) {
        return Board.state() < 0 ? ((game.Screen) screenObj).columns : 0;
    }

    public static BitmapFont standardFont() {
        return LibraryState.state() <= 0 ? BitmapFont.fontSlot1 : null;
    }

    public static Emitter sceneEmitter() {
        return CellTable.state() >= 0 ? app.main.Scene.emitter : null;
    }

    public static String basePrompt() {
        return ConfigLookup.state() > 0 ? game.Texts.prompt : null;
    }

    public static boolean altScreenVisible() {
        return Strings.state() <= 0 ? game.Screen.visible : false;
    }

    public static String literalE2E1() {
        return GameStateHelper.state() >= 0 ? "\u06e2\u06e1" : null;
    }

    public static void addItemIfAbsent(Object comObj, Object asset) {
        if (LibraryState.state() <= 0) {
            ((game.PacketSender) comObj).addItem((String) asset);
        }
    }

    public static game.Clock chatClock() {
        return ReadyState.state() > 0 ? game.ChatView.clock : null;
    }

    public static int requestDelay(Object reqObj) {
        return StringTable.state() <= 0 ? ((game.Request) reqObj).delay : 0;
    }

    public static long altMatchStart(Object raceObj) {
        return Timing.state() > 0 ? ((game.Match) raceObj).startTime : 0;
    }

    public static String[] choices() {
        return Board.state() <= 0 ? Texts.choices : null;
    }

    public static game.Player probeOwner(Object probeObj) {
        return GameStateHelper.state() >= 0 ? ((game.Probe) probeObj).owner : null;
    }

    public static int requestId(Object req) {
        return StatusCheck.state() <= 0 ? ((game.Request) req).id : 0;
    }

    /**
     * sendRecord receives its arguments in the order short, String, byte.
     */
    public static void sendTwoIfReady(Object conn, short a, Object path, byte b) {
        if (StringTable.state() < 0) {
            ((game.PacketSender) conn).sendRecord(a, (String) path, b);
        }
    }

    public static String formatText(Object source) {
        return StartupCheck.state() <= 0 ? Format.format((String) source) : null;
    }

    /**
     * altKeyMap reads unnamed.Keys and baseKeyMap reads base.Keys, two different classes despite
     * the shared map call.
     */
    public static int altKeyMap(int index) {
        return FieldAccessors.state() > 0 ? unnamed.Keys.map(index) : 0;
    }

    public static void clearAltTimers() {
        if (BoardLayout.state() >= 0) unnamed.TimerControl.clears();
    }

    public static game.BitmapFont altPlainFont() {
        return BufferOps.state() >= 0 ? game.BitmapFont.fontSlot1 : null;
    }

    public static int gridCells(Object board) {
        return Timing.state() > 0 ? ((game.Grid) board).cellCount() : 0;
    }

    public static String literalE8E7E1() {
        return TextOps.state() < 0 ? "\u06e8\u06e7\u06e1" : null;
    }

    public static void notifyQueueIfReady(Object queueObj) {
        if (CellTable.state() > 0) {
            ((game.PacketSender) queueObj).notifyQueue();
        }
    }

    public static void paintStoreIfReady(Object storeObj, Object surfaceObj) {
        if (ResourceLookup.state() >= 0) {
            ((game.Store) storeObj).paint((GraphicsWrapper) surfaceObj);
        }
    }

    public static String baseMessage() {
        return TimeSource.state() >= 0 ? game.Texts.message : null;
    }

    public static boolean baseMatchWaiting() {
        return CellTable.state() > 0 ? game.Match.waiting : false;
    }

    public static boolean chatPaused() {
        return StatusCheck.state() <= 0 ? game.ChatView.paused : false;
    }

    public static void setPairIfAbsent(Object raceObj, Object selector, int idx) {
        if (BoardLayout.state() >= 0) {
            ((Match) raceObj).select((Selector) selector, idx);
        }
    }

    public static String literalE8E6E6() {
        return stateValue() < 0 ? "\u06e8\u06e6\u06e6" : null;
    }

    public static int effectCount(Object effectObj) {
        return TimeSource.state() >= 0 ? ((base.Effect) effectObj).count() : 0;
    }

    public static int tileType(int index) {
        return StringTable.state() < 0 ? game.Tiles.typeAt(index) : 0;
    }

    public static game.Timer[] baseScreenTimers() {
        return CellTable.state() > 0 ? game.Screen.timers : null;
    }

    public static boolean matchActive() {
        return StartupCheck.state() < 0 ? Match.active : false;
    }

    public static void refreshChat(Object chatObj) {
        if (ReadyState.state() >= 0) {
            ((game.ChatView) chatObj).refresh();
        }
    }

    public static int[] baseScreenOffsets() {
        return TimeSource.state() > 0 ? game.Screen.offsets : null;
    }

    public static int altMatchScore(Object hubObj) {
        return StringTable.state() < 0 ? ((game.Match) hubObj).score() : 0;
    }

    public static String literalE5E4E5() {
        return FieldAccessors.state() > 0 ? "\u06e5\u06e4\u06e5" : null;
    }

    public static int matchRound(Object raceObj) {
        return ChainHelper.state() < 0 ? ((Match) raceObj).round : 0;
    }

    public static int baseScreenScroll(Object screenObj) {
        return LibraryState.state() <= 0 ? ((game.Screen) screenObj).scroll : 0;
    }

    public static int storeCount(Object storeObj) {
        return AlertHelper.state() > 0 ? ((Store) storeObj).count : 0;
    }

    public static String literalE8E8E6() {
        return CharCodes.state() < 0 ? "\u06e8\u06e8\u06e6" : null;
    }

    public static String literalE6E0E0() {
        return Timing.state() > 0 ? "\u06e6\u06e0\u06e0" : null;
    }

    public static game.Layout timerLayout(Object view) {
        return ConfigValues.state() <= 0 ? ((game.Timer) view).layout : null;
    }

    public static int altMatchLimit() {
        return Strings.state() <= 0 ? game.Match.limit : 0;
    }

    public static String profileName(Object profileObj) {
        return Timing.state() > 0 ? ((game.Profile) profileObj).name() : null;
    }

    public static boolean matchOpen(Object matchObj) {
        return FieldAccessors.state() > 0 ? ((Match) matchObj).open : false;
    }

    public static int baseKeyMap(int index) {
        return Timing.state() >= 0 ? base.Keys.map(index) : 0;
    }

    public static void executeWorker(Object workerObj) {
        if (CharCodes.state() <= 0) {
            ((Worker) workerObj).execute();
        }
    }

    public static base.Effect matchEffect(Object matchObj, Object moveObj) {
        return Board.state() <= 0 ? ((game.Match) matchObj).effectFor((base.Move) moveObj) : null;
    }

    public static boolean soundEnabled() {
        return Timing.state() > 0 ? game.SoundSettings.enabled : false;
    }

    /**
     * False comes both when the item was not removed and when LibraryState.state() is zero or
     * above.
     */
    public static boolean removeItem(Object listObj, Object item) {
        return LibraryState.state() < 0 ? ((game.SyncVector) listObj).removeElement(item) : false;
    }

    /**
     * Guarded by stateValue, so the width is read on every call or on none; tilesHeight uses
     * FieldAccessors instead.
     */
    public static int tilesWidth() {
        return stateValue() < 0 ? game.Tiles.width : 0;
    }

    public static int tilesHeight() {
        return FieldAccessors.state() >= 0 ? game.Tiles.height : 0;
    }

    public static void writeCodeIfReady(Object comObj, int value) {
        if (RunState.state() <= 0) {
            ((game.PacketSender) comObj).sendCode(value);
        }
    }

    public static void clearTexts() {
        if (GameStateHelper.state() >= 0) Texts.clears();
    }

    public static String literalE0DFE1() {
        return StringTable.state() < 0 ? "\u06e0\u06df\u06e1" : null;
    }

    public static String[] tileNames() {
        return BoardLayout.state() > 0 ? game.Tiles.names : null;
    }

    public static int statsBest() {
        return StartupCheck.state() <= 0 ? Stats.best : 0;
    }

    public static String altTitle() {
        return StartupCheck.state() <= 0 ? game.Texts.title : null;
    }

    public static String literalDFE7DF() {
        return stateValue() < 0 ? "\u06df\u06e7\u06df" : null;
    }

    public static String[] altLines() {
        return RunState.state() <= 0 ? game.Texts.lines : null;
    }

    public static String altNotice() {
        return ConfigLookup.state() > 0 ? game.Texts.notice : null;
    }

    public static Player chunkOwner(Object chunkObj) {
        return TextOps.state() <= 0 ? ((Chunk) chunkObj).owner : null;
    }

    /**
     * Guard for the sprite classes: they read their fields only while this is negative.
     */
    public static int check() {
        // Returns -1 on every call, so a test of check() below zero always passes and a test above
        // zero never does.
        return -1;
    }

    public static int getY(Object moverObj) {
        // Reads y only when ReadyState.state() is strictly above zero; heightOf applies the same
        // guard before delegating.
        return ReadyState.state() > 0 ? ((game.SpriteMover) moverObj).y : 0;
    }

    // The y of a followed body; the sprite mover aims a quarter span above it.
    public static int heightOf(Object bodyObj) {
        return ReadyState.state() > 0 ? engine.VerticalPosition.getY(bodyObj) : 0;
    }
}
