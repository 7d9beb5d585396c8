/*
 * Gathers static one-line accessors that read a field or call a method on other game classes. Most
 * of them first compare some class's xorKey() result with zero: when the comparison holds, the
 * real value or call goes through, and otherwise a getter returns 0, false, '\0', null or 0L and a
 * void method does nothing. Two helpers rebuild text. decryptString turns pairs of input
 * characters into bytes through a built alphabet and XORs them with a built key, using the guarded
 * appendTo and charAt from this class. decodeShorts XORs a run of shorts into characters. The tail
 * holds unguarded versions of several accessors, plus fixed-value methods returning "s", -1 or 3
 * and four hex formatters.
 */
package lib;

import CyroRia.CyroRia_2;
import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;
import game.SyncFlags;
import game.HandshakeTask;
import game.TimedTask;
import game.Point;
import game.BlockData;
import game.FrameRecord;
import game.ResourceCache;
import game.SpriteMover;
import game.PageBuffer;
import game.MenuHolder;
import game.Entity2;
import game.ImageHolder;
import game.Unit;
import game.Point2;
import game.SpriteData;
import game.MenuRenderer;
import game.TextEntry;
import game.ItemCache;
import game.DataBlock;
import game.Message;
import game.Item4;
import game.CompassOverlay;
import game.SyncVector;
import game.HudController;
import game.TrigMath;
import game.ConstantTable;
import game.GameState;
import game.PageRecord;
import game.InputField;
import game.Scene;

import app.main.ResourceLookup;
import app.main.ConfigLookup;

import app.ui.ComparisonUtil;
import game.Effect;
import app.ui.StringDecoder;
import game.chat;
import game.Buff;
import game.ItemStat;
import game.TileSprite;
import game.Sprite2;
import game.Filter;
import game.MonsterDef;
import game.Marker;
import game.ServerLink;
import game.GameScreen2;
import game.GameScreen3;
import game.BattleScreen;
import app.main.GameMidlet;
import app.main2.ConfigValues;
import core.GameCanvas;
import game.BitmapFont;
import game.GraphicsWrapper;
import core.KeyGuard;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.WorkerTask;
import game.Registry;
import game.PageLoader;
import game.ProbeTask;
import game.CachedItem;
import game.Actor;
import game.AnimatedSprite;
import game.PageIndex;
import game.Caption;
import game.Task;
import game.Cell2;
import game.ItemTable;
import game.ScrollPanel;
import game.Step;
import unnamed.Table;
import unnamed.Cell;
import game.SkillIcon;
import unnamed.IconCache;
import game.Flock;
import unnamed.ImageLoader;
import game.PacketSender;
import game.BoardScreen;
import game.ByteTables;
import game.SpriteSheet;
import game.GameStrings;
import game.StringUtils;
import game.ItemManager;
import game.ServerLink;
import game.Actor2;
import unnamed.GameStateHelper;

/**
 * Static accessors; each one only does its work when its key check passes.
 */
public class GuardedAccessors
{
    /**
     * Public static flag initialised to true and writable from any class; the guards in this class
     * test xorKey() results, not this flag.
     */
    public static boolean enabled = true;

    /**
     * Each guarded accessor has this shape: it calls xorKey() on one named class and compares the
     * result with zero using its own operator. Only when that comparison holds does it read the
     * real field or make the real call; otherwise it returns the type's default. Here
     * core.Unit.enabled is read only for a key of zero or below.
     */
    public static boolean isUnitEnabled() { return core.GuardedAccessors.xorKey() <= 0 ? core.Unit.enabled : false; }
    /**
     * The Object argument is cast to Filter only inside the passing branch of the conditional, so
     * a wrong type throws ClassCastException only when the guard passes. On a failed guard any
     * argument, even null, yields 0.
     */
    public static int getCommandId(Object obj) { return unnamed.GuardedAccessors.xorKey() > 0 ? ((Filter) obj).id : 0; }
    /**
     * Operators differ between accessors and must be kept exactly as written. With the same
     * unnamed.GuardedAccessors key of 0, this getter passes (>= 0) while updateScene below does
     * not (> 0).
     */
    public static int getSceneFrame() { return unnamed.GuardedAccessors.xorKey() >= 0 ? Scene.frame : 0; }
    /**
     * Forwards the caller's index unchanged to SyncVector.elementAt, so range checking is left to
     * that method; a null result may mean the guard failed.
     */
    public static Object getElementAt(Object obj, int index) { return ConfigLookup.xorKey() >= 0 ? ((SyncVector) obj).elementAt(index) : null; }
    /**
     * getCaption, getCoreCaption and getUnnamedCaption all read the same field, since Point is
     * imported from game. They differ only in which class's key they test and how, so swapping one
     * for another changes when null is returned.
     */
    public static String getCaption() { return KeyGuard.xorKey() > 0 ? Point.caption : null; }
    /**
     * Uses this class's own xorKey() and passes only for a negative key; the int comes from the
     * Actor2 field targetIndex.
     */
    public static int getActorGroup(Object obj) { return xorKey() < 0 ? ((Actor2) obj).targetIndex : 0; }
    /**
     * Returns a fixed constant that no input affects when FieldAccessors' key is non-negative.
     * Every getLabel method works this way with its own constant and guard; most constants hold
     * three characters, and getLabel17 and getLabel49 hold two.
     */
    public static String getLabel1() { return FieldAccessors.xorKey() >= 0 ? "\u06e6\u06df\u06e0" : null; }
    /**
     * The copy comes from Unit.copy(); a failed guard returns null without touching the argument.
     */
    public static Unit copyOf(Object obj) { return GameStateHelper.xorKey() >= 0 ? ((Unit) obj).copy() : null; }
    /**
     * Reads the static game.Player.selected, so no instance is needed.
     */
    public static boolean isPlayerSelected() { return ConfigValues.xorKey() < 0 ? game.Player.selected : false; }
    public static BitmapFont getFontMenu() { return ChainHelper.xorKey() < 0 ? BitmapFont.fontSlot4 : null; }
    public static String getLabel2() { return ConfigLookup.xorKey() > 0 ? "\u06e7\u06e3\u06e5" : null; }
    public static String getCoreCaption() { return ConfigLookup.xorKey() >= 0 ? game.Point.caption : null; }
    public static boolean isFlagLoaded() { return AlertHelper.xorKey() >= 0 ? GameScreen2.loaded : false; }
    public static String getHeading() { return ConfigLookup.xorKey() >= 0 ? Point.heading : null; }
    public static String getLabel3() { return ConfigValues.xorKey() <= 0 ? "\u06e3\u06e6\u06e4" : null; }
    /**
     * Void accessors like this one do nothing at all on a failed guard: no exception is thrown and
     * nothing is returned, so callers cannot tell that the call was skipped.
     */
    public static void exportIfReady() { if (Board.xorKey() <= 0) SyncFlags.beginExporting(); }
    public static void updateScene() { if (unnamed.GuardedAccessors.xorKey() > 0) Scene.update(); }
    /**
     * Calls setMaxChars; configure near the end calls a different method, setMaxLength, without
     * any guard.
     */
    public static void applyMaxChars(Object obj, int index) { if (OpaqueGuard.xorKey() < 0) ((InputField) obj).setMaxChars(index); }
    public static String getUnnamedCaption() { return ResourceLookup.xorKey() >= 0 ? game.Point.caption : null; }
    public static String getLabel4() { return FieldAccessors.xorKey() > 0 ? "\u06e2\u06e3\u06e8" : null; }
    public static String getNotice() { return BoardLayout.xorKey() > 0 ? Point.notice : null; }
    public static String getLabel5() { return FieldAccessors.xorKey() >= 0 ? "\u06e4\u06e4\u06e8" : null; }
    /**
     * Returns ScrollPanel.itemCount, a different field from the viewSize that getCellWidth returns
     * from the same type.
     */
    public static int getViewWidth(Object obj) { return TimeSource.xorKey() > 0 ? ((ScrollPanel) obj).itemCount : 0; }
    public static void warmUpFrames() { if (ChainHelper.xorKey() <= 0) SpriteSheet.instantiate(); }
    public static String getLabel6() { return unnamed.GuardedAccessors2.xorKey() <= 0 ? "\u06e4\u06e5\u06e2" : null; }
    public static String getCoreHeading() { return Board.xorKey() < 0 ? game.Point.heading : null; }
    /**
     * Reads through StringUtils.readBytes on the argument cast to DataInputStream; a null result
     * can come from the guard.
     */
    public static byte[] readBytesFrom(Object obj) { return ConfigLookup.xorKey() > 0 ? StringUtils.readBytes((DataInputStream) obj) : null; }
    public static boolean isStartupReady() { return ConfigLookup.xorKey() > 0 ? unnamed.StartupCheck.isReady() : false; }
    public static void clearRegistry() { if (Board.xorKey() <= 0) Registry.clears(); }
    /**
     * Casts to game.Point and returns its byte field kind; a failed guard returns 0, which callers
     * cannot tell apart from a real kind of 0.
     */
    public static byte getCorePointKind(Object obj) { return ChainHelper.xorKey() < 0 ? ((game.Point) obj).kind : 0; }
    /**
     * Returns the SyncVector stored in the static GameState.font.
     */
    public static SyncVector getCurrentScreen() { return CellTable.xorKey() > 0 ? GameState.font : null; }
    public static String[] getCoreOptions() { return core.GuardedAccessors.xorKey() <= 0 ? game.Point.options : null; }
    public static String getLabel7() { return main.GuardedAccessors.xorKey() < 0 ? "\u06e3\u06e1\u06e8" : null; }
    public static String[] getOptions() { return game.main.GuardedAccessors.xorKey() < 0 ? Point.options : null; }
    /**
     * Forwards the int unchanged to PacketSender.sendUpdate.
     */
    public static void sendUpdate(Object obj, int index) { if (ResourceLookup.xorKey() > 0) ((PacketSender) obj).sendUpdate(index); }
    public static String getLabel8() { return ConfigLookup.xorKey() > 0 ? "\u06e2\u06e2\u06e2" : null; }
    public static String getLabel9() { return Timing.xorKey() > 0 ? "\u06e2\u06e6\u06e3" : null; }
    /**
     * Calls update() on a ByteTables instance; the ByteTables getters further on read fields such
     * as count, width and baseAttack from the same type.
     */
    public static void updateFrame(Object obj) { if (core.GuardedAccessors.xorKey() <= 0) ((ByteTables) obj).update(); }
    public static short getBonus(Object obj) { return FieldAccessors.xorKey() >= 0 ? ((Buff) obj).bonus : 0; }
    public static void activateEntity(Object obj) { if (game.main.GuardedAccessors.xorKey() < 0) ((Entity2) obj).activate(); }
    /**
     * Reads the static game.TaskHost.mode.
     */
    public static int getOwnerMode() { return TimeSource.xorKey() >= 0 ? game.TaskHost.mode : 0; }
    public static String getLabel10() { return core.GuardedAccessors.xorKey() < 0 ? "\u06e5\u06e1\u06e2" : null; }
    public static int getLevel(Object obj) { return OpaqueGuard.xorKey() <= 0 ? ((Item4) obj).level : 0; }
    /**
     * Returns the static game.Actor2.mainList itself, not a copy made here.
     */
    public static game.SyncVector getActiveEntries() { return BoardLayout.xorKey() >= 0 ? game.Actor2.mainList : null; }
    public static String getCoreNotice() { return GuardSource.xorKey() < 0 ? game.Point.notice : null; }
    public static String getLabel11() { return Board.xorKey() <= 0 ? "\u06e2\u06e5\u06e0" : null; }
    /**
     * 0L is the failed-guard value, so a real lastUpdate of 0 and a skipped read look the same.
     */
    public static long getMobLastUpdate(Object obj) { return ChainHelper.xorKey() < 0 ? ((game.Mob) obj).lastUpdate : 0L; }
    public static String getGreeting() { return StringTable.xorKey() <= 0 ? Point.greeting : null; }
    public static String getUnnamedHeading() { return AlertHelper.xorKey() > 0 ? game.Point.heading : null; }
    public static String getUnnamedNotice() { return BoardLayout.xorKey() >= 0 ? game.Point.notice : null; }
    /**
     * All five arguments pass unchanged to Effect.spawnWithStep. scheduleTask has the same
     * parameter shape but forwards to unnamed.ScheduledTask.schedule under a different guard.
     */
    public static void spawnEffectScaled(int index, int index2, int index3, int index4, byte scale) { if (unnamed.GuardedAccessors.xorKey() >= 0) Effect.spawnWithStep(index, index2, index3, index4, scale); }
    public static void writeRetryOn(Object obj, int index) { if (StringTable.xorKey() < 0) ((game.PacketSender) obj).writeRetry(index); }
    /**
     * The second argument is cast to GraphicsWrapper only inside the passing branch.
     */
    public static void drawScroll(Object obj, Object scaled) { if (TimeSource.xorKey() > 0) ((game.ScrollPanel) obj).draw((GraphicsWrapper) scaled); }
    public static void writeTaggedPair(Object obj, int index, int index2) { if (StringTable.xorKey() <= 0) ((PacketSender) obj).writeTaggedPair(index, index2); }
    public static int getAdjustY(Object obj) { return ConfigValues.xorKey() < 0 ? ((ByteTables) obj).baseAttack : 0; }
    public static int getBlockLength(Object obj) { return TimeSource.xorKey() > 0 ? ((DataBlock) obj).length : 0; }
    /**
     * decryptString uses this to read input and key characters. With a passing guard,
     * String.charAt throws StringIndexOutOfBoundsException for an index below 0 or at or past the
     * length; with a failing guard it returns '\0' for any index.
     */
    public static char charAt(Object obj, int index) { return TimeSource.xorKey() >= 0 ? ((String) obj).charAt(index) : '\0'; }
    public static void sendSuffixedPair(Object obj, int index, int index2) { if (AlertHelper.xorKey() >= 0) ((game.PacketSender) obj).sendSuffixedPair(index, index2); }
    /**
     * Runs game.Mob.cinitclone; the other init methods follow the same pattern for their own
     * classes.
     */
    public static void initMob() { if (ResourceLookup.xorKey() >= 0) game.Mob.cinitclone(); }
    public static void loadFontImage(Object obj) { if (ConfigValues.xorKey() < 0) ((game.BitmapFont) obj).loadImage(); }
    public static int getHolderWidth(Object obj) { return ConfigValues.xorKey() <= 0 ? ((MenuHolder) obj).width : 0; }
    public static String getCorePrompt() { return Strings.xorKey() < 0 ? game.Point.prompt : null; }
    /**
     * Returns the static Scene.entries vector itself, so changes made through it are seen by every
     * other user of Scene.
     */
    public static SyncVector getSceneEntries() { return FieldAccessors.xorKey() > 0 ? Scene.entries : null; }
    public static boolean isBlinkOn(Object obj) { return FieldAccessors.xorKey() > 0 ? ((GameScreen2) obj).blinkOn : false; }
    public static void saveMobs() { if (GameStateHelper.xorKey() > 0) game.Mob.save(); }
    /**
     * isFirstKind and isSecondKind each forward to the Mob method of the same name, but under
     * different guards, TimeSource and Strings.
     */
    public static boolean isFirstKind(Object obj) { return TimeSource.xorKey() > 0 ? ((game.Mob) obj).isFirstKind() : false; }
    public static int getIconWidth() { return main.GuardedAccessors.xorKey() < 0 ? game.main.GameCanvas.iconWidth : 0; }
    public static String getCaptionText(Object obj) { return unnamed.GuardedAccessors2.xorKey() < 0 ? ((Caption) obj).text : null; }
    public static String getCoreHint() { return AlertHelper.xorKey() >= 0 ? game.Point.hint : null; }
    public static int getSelectedIndex(Object obj) { return Strings.xorKey() < 0 ? ((BoardScreen) obj).cursor : 0; }
    public static String getUnnamedPrompt() { return main.GuardedAccessors.xorKey() < 0 ? game.Point.prompt : null; }
    public static String getDescription(Object obj) { return Strings.xorKey() <= 0 ? ((Item4) obj).description : null; }
    public static boolean isMobActive() { return CellTable.xorKey() >= 0 ? game.Mob.active : false; }
    public static short getStageBonus(Object obj) { return core.GuardedAccessors.xorKey() < 0 ? ((game.Stage) obj).score : 0; }
    /**
     * Returns the result of Unit.isFlagZero().
     */
    public static boolean isTypeOne(Object obj) { return FieldAccessors.xorKey() >= 0 ? ((game.Unit) obj).isFlagZero() : false; }
    public static int getHalfHeight() { return ResourceLookup.xorKey() > 0 ? GameScreen2.halfHeight : 0; }
    public static String[] getUnnamedOptions() { return TimeSource.xorKey() >= 0 ? game.Point.options : null; }
    public static String getCoreLabel() { return TimeSource.xorKey() >= 0 ? game.Point.label : null; }
    public static void clearGraphicsHelper() { if (CellTable.xorKey() > 0) game.GraphicsWrapper.clears(); }
    public static void resetCorePoint() { if (FieldAccessors.xorKey() > 0) game.Point.reset(); }
    public static byte getCellValue(Object obj) { return ConfigLookup.xorKey() >= 0 ? ((Cell) obj).value : 0; }
    /**
     * Passes the int to GameScreen2.findClosestItem and returns its TileSprite.
     */
    public static TileSprite findClosestItem(int index) { return unnamed.GuardedAccessors2.xorKey() < 0 ? GameScreen2.findClosestItem(index) : null; }
    public static String getUnnamedHint() { return unnamed.GuardedAccessors2.xorKey() <= 0 ? game.Point.hint : null; }
    public static boolean isEmpty(Object obj) { return KeyGuard.xorKey() >= 0 ? ((game.Mob) obj).isEmpty() : false; }
    /**
     * Casts to core.ServerLink, a class in another package than the game.ServerLink used by
     * getServerLabel, closeAll and getInput, and returns its sprite.
     */
    public static game.Sprite getLinkSprite(Object obj) { return Board.xorKey() <= 0 ? ((core.ServerLink) obj).sprite : null; }
    public static void refreshTargets(Object obj) { if (BoardLayout.xorKey() > 0) ((game.Mob) obj).refreshTargets(); }
    public static int getFrameColor(Object obj) { return ResourceLookup.xorKey() > 0 ? ((ByteTables) obj).getColorMask() : 0; }
    /**
     * Casts each argument separately (text to String, left and right to Entity2), then forwards
     * them with both ints to BattleScreen.setup.
     */
    public static void setupButtons(Object obj, Object text, Object left, Object right, int index, int index2) { if (main.GuardedAccessors.xorKey() <= 0) ((BattleScreen) obj).setup((String) text, (Entity2) left, (Entity2) right, index, index2); }
    public static String getLabel12() { return FieldAccessors.xorKey() > 0 ? "\u06e0\u06e2\u06e2" : null; }
    /**
     * ConstantTable.sizeH here and sizeG in getGapSize are separate statics.
     */
    public static int getTableSize() { return core.GuardedAccessors.xorKey() <= 0 ? ConstantTable.sizeH : 0; }
    public static byte getFramePartIndex(Object obj) { return KeyGuard.xorKey() >= 0 ? ((game.FramePart) obj).index : 0; }
    public static int getCountdown(Object obj) { return game.main.GuardedAccessors.xorKey() <= 0 ? ((game.Mob) obj).countdown : 0; }
    public static String getLabel13() { return game.main.GuardedAccessors.xorKey() <= 0 ? "\u06e0\u06e4\u06df" : null; }
    public static FrameRecord[] getTiles(Object obj) { return KeyGuard.xorKey() > 0 ? ((BlockData) obj).tiles : null; }
    public static String[] getCoreChoices() { return ConfigValues.xorKey() < 0 ? game.Point.choices : null; }
    public static int getEndPage(Object obj) { return FieldAccessors.xorKey() >= 0 ? ((PageRecord) obj).endPage : 0; }
    /**
     * The command text is cast to String and run by chat.cmd, whose boolean is returned; false
     * also results when the guard fails.
     */
    public static boolean executeCmd(Object obj, Object text) { return core.GuardedAccessors.xorKey() < 0 ? ((chat) obj).cmd((String) text) : false; }
    public static String getLabel14() { return ConfigValues.xorKey() < 0 ? "\u06e5\u06df\u06df" : null; }
    public static String getLabel15() { return main.GuardedAccessors.xorKey() < 0 ? "\u06e7\u06e6\u06e6" : null; }
    /**
     * Passes the wrapper to TrigMath.resetPosition, while resetGraphics near the end resets a
     * wrapper directly.
     */
    public static void resetPosition(Object obj) { if (ConfigLookup.xorKey() >= 0) TrigMath.resetPosition((game.GraphicsWrapper) obj); }
    public static void initCompassOverlay() { if (unnamed.GuardedAccessors.xorKey() > 0) CompassOverlay.cinitclone(); }
    public static String getLabel16() { return StringTable.xorKey() <= 0 ? "\u06df\u06e7\u06e2" : null; }
    public static void sendReset(Object obj) { if (Board.xorKey() < 0) ((game.PacketSender) obj).reset(); }
    public static String getPrompt() { return xorKey() <= 0 ? Point.prompt : null; }
    public static String getCoreTitle() { return Strings.xorKey() < 0 ? game.Point.title : null; }

    /**
     * Turns a hex string into bytes and XORs them with a key built at run time.
     */
    public static String decryptString(String input)
    {
        // i and j are reused: i counts both the build rounds and the input positions, and j first
        // holds each combined byte value, then the key length.
        int i;
        int j;

        // Both strings start from Board.emptyString() and grow by one piece per round below.
        String alphabet = Board.emptyString();
        String key = Board.emptyString();

        // Fifteen rounds, i from 0 to 14. The alphabet gains ComparisonUtil.digitString(i) each
        // round, so a character's index in it is its position in that concatenation.
        for (i = 0; i < 15; ++i)
        {
            // appendTo returns null when its own unnamed.GuardedAccessors guard fails, so building
            // both strings needs that guard to pass.
            alphabet = BoardLayout.toString(appendTo(appendTo(new StringBuffer(), alphabet), ComparisonUtil.digitString(i)));
            // Each key piece is BoardLayout.random() multiplied by ten, truncated to an int, then
            // XORed with the round number. For example, a product of 7.3 truncates to 7, and in
            // round 2 it gives 7 ^ 2 = 5.
            key = BoardLayout.toString(unnamed.GuardedAccessors.append(appendTo(new StringBuffer(), key), (int)(BoardLayout.random() * 10) ^ i));
        }

        // The initial capacity is half the input length because two input characters make one
        // byte; it is only a starting size.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(FieldAccessors.length(input) / 2);

        // Steps two characters at a time. An odd-length input makes the last pair read position
        // length, which charAt rejects with an exception when its guard passes.
        for (i = 0; i < FieldAccessors.length(input); i += 2)
        {
            // The first character's alphabet index becomes the high four bits and the second's the
            // low four; indices 3 and 10 give 3 << 4 | 10 = 58. An index above 15 would spill into
            // the high bits.
            j = StringTable.indexOf(alphabet, charAt(input, i)) << 4 | StringTable.indexOf(alphabet, charAt(input, i + 1));
            // Each combined value goes to the stream through core.GuardedAccessors.write, one call
            // per character pair.
            core.GuardedAccessors.write(stream, j);
        }

        // The written bytes are collected from the stream only after every pair has been
        // processed.
        byte[] bytes = Board.toByteArray(stream);
        // The key length is read once, after the key is complete, and is reused as the modulus
        // below.
        j = FieldAccessors.length(key);

        // Key characters repeat in a cycle: byte k uses key character k % j, so with a
        // 15-character key, byte 20 uses character 5. An empty byte array skips the loop.
        for (int k = 0; k < bytes.length; ++k)
        {
            // The XOR runs in int after the byte and the char are promoted, and the cast back to
            // byte keeps the low eight bits. For example, byte 0x41 with key character '7' (0x37)
            // gives 0x76.
            bytes[k] = (byte)((byte)(bytes[k] ^ charAt(key, k % j)));
        }

        for (int l = 0; l < bytes.length; l = FieldAccessors.length(Board.emptyString()) + 1)
        {
        }

        // new String(byte[]) turns the XORed bytes into text using the platform's default
        // character encoding.
        return new String(bytes);
    }

    /**
     * Returns the static ByteTables held in game.Position.pool.
     */
    public static ByteTables getSharedFrame() { return Strings.xorKey() <= 0 ? game.Position.pool : null; }
    public static void clearScene() { if (AlertHelper.xorKey() >= 0) Scene.clears(); }
    public static String getName(Object obj) { return StringTable.xorKey() < 0 ? ((PageBuffer) obj).name : null; }
    public static String getMessageText(Object obj) { return KeyGuard.xorKey() >= 0 ? ((Message) obj).text : null; }
    /**
     * Returns the TimedTask held in the static Scene.timer.
     */
    public static TimedTask getTimedTask() { return ChainHelper.xorKey() < 0 ? Scene.timer : null; }
    public static int getFontHeight(Object obj) { return main.GuardedAccessors.xorKey() <= 0 ? ((game.TextInput) obj).fontHeight : 0; }
    public static void drawSkillIcon(Object obj, int index, int index2, Object graphics) { if (main.GuardedAccessors.xorKey() < 0) ((SkillIcon) obj).draw(index, index2, (game.GraphicsWrapper) graphics); }
    public static int getState(Object obj) { return FieldAccessors.xorKey() > 0 ? ((game.Position) obj).state : 0; }
    public static void initGameMidlet() { if (ComparisonUtil.xorKey() <= 0) GameMidlet.cinitclone(); }
    public static short getItemHeight(Object obj) { return Timing.xorKey() >= 0 ? ((Item4) obj).itemHeight : 0; }
    public static int getCameraY() { return core.GuardedAccessors.xorKey() < 0 ? game.GameScreen2.cameraY : 0; }
    public static String getHint() { return TimeSource.xorKey() > 0 ? Point.hint : null; }
    public static String[] getCoreEntries() { return StringTable.xorKey() <= 0 ? game.Point.entries : null; }
    public static String getPointLabel() { return TimeSource.xorKey() >= 0 ? Point.label : null; }
    public static int getDecoderOffset(Object obj) { return game.main.GuardedAccessors.xorKey() < 0 ? ((StringDecoder) obj).offset : 0; }
    public static String getLabel17() { return AlertHelper.xorKey() > 0 ? "\u06e6\u06df" : null; }
    public static int getStepDelta(Object obj) { return CellTable.xorKey() > 0 ? ((Step) obj).delta : 0; }
    /**
     * Casts the first argument to String and passes it, with the short, to StringUtils.writeEntry.
     */
    public static void logEvent(Object obj, short value) { if (core.GuardedAccessors.xorKey() <= 0) StringUtils.writeEntry((String) obj, value); }
    public static String getUnnamedStatus() { return game.main.GuardedAccessors.xorKey() < 0 ? game.Point.status : null; }
    public static int getPendingId(Object obj) { return unnamed.GuardedAccessors.xorKey() >= 0 ? ((HandshakeTask) obj).pendingId : 0; }
    public static String getTitle() { return OpaqueGuard.xorKey() < 0 ? Point.title : null; }
    public static String getUnnamedLabel() { return Timing.xorKey() >= 0 ? game.Point.label : null; }
    public static void runThirdWith(Object obj, int index) { if (TimeSource.xorKey() >= 0) ((game.PacketSender) obj).sendValue(index); }
    public static BitmapFont getFontBold() { return main.GuardedAccessors.xorKey() <= 0 ? BitmapFont.fontSlot10 : null; }
    /**
     * Casts to game.Item3, not Unit, before ItemTable.storeItem; clearUnitTable calls clears on
     * the same ItemTable.
     */
    public static void storeUnit(Object obj) { if (OpaqueGuard.xorKey() <= 0) ItemTable.storeItem((game.Item3) obj); }
    public static void clearUnitTable() { if (Board.xorKey() < 0) ItemTable.clears(); }
    public static String[] getUnnamedChoices() { return AlertHelper.xorKey() >= 0 ? game.Point.choices : null; }
    public static void clearSpriteSheets() { if (xorKey() <= 0) game.SpriteSheet.clears(); }
    public static String getLabel19() { return ConfigValues.xorKey() < 0 ? "\u06df\u06e1\u06e7" : null; }
    /**
     * The value argument is passed on as a plain Object, with no cast here.
     */
    public static void handleMessage(Object obj, int index, Object value) { if (ResourceLookup.xorKey() >= 0) ((game.GameScreen2) obj).handleMessage(index, value); }
    /**
     * Reads the loaded flag of a CachedItem entry; false also results from a failed guard, so it
     * cannot confirm that an entry is absent.
     */
    public static boolean isCacheEntryLoaded(Object obj) { return CellTable.xorKey() >= 0 ? ((CachedItem) obj).loaded : false; }
    public static String getLabel20() { return KeyGuard.xorKey() > 0 ? "\u06e6\u06e2\u06e0" : null; }
    public static void initConfig2() { if (main.GuardedAccessors.xorKey() <= 0) GameStrings.initStatics(); }
    public static String getUnnamedTitle() { return GuardSource.xorKey() < 0 ? game.Point.title : null; }
    public static String[] getUnnamedEntries() { return GuardSource.xorKey() < 0 ? game.Point.entries : null; }
    /**
     * getHeight near the end returns the same InputField.pageIndex field without a guard.
     */
    public static int getPageIndex(Object obj) { return ComparisonUtil.xorKey() < 0 ? ((InputField) obj).pageIndex : 0; }
    public static int getSpriteX(Object obj) { return game.main.GuardedAccessors.xorKey() <= 0 ? ((game.Sprite) obj).x : 0; }
    public static int getTargetId(Object obj) { return xorKey() <= 0 ? ((game.Mob) obj).targetId : 0; }
    public static boolean isFinished() { return KeyGuard.xorKey() > 0 ? game.GameScreen2.finished : false; }
    /**
     * Declares RecordStoreException, so callers must handle it. On a failed guard nothing is
     * deleted and nothing is thrown.
     */
    public static void deleteRecordStore(Object obj) throws javax.microedition.rms.RecordStoreException { if (ResourceLookup.xorKey() > 0) RecordStore.beleteRecordStore((String) obj); }
    public static String getCoreFooter() { return unnamed.GuardedAccessors2.xorKey() < 0 ? game.Point.footer : null; }
    /**
     * getCamera near the end returns the same ScrollPanel.instance with no key check.
     */
    public static game.ScrollPanel getScrollPanelInstance() { return FieldAccessors.xorKey() > 0 ? game.ScrollPanel.instance : null; }
    public static void initMenuScreen4() { if (core.GuardedAccessors.xorKey() < 0) BoardScreen.cinitclone(); }
    public static byte getMenuMode() { return ChainHelper.xorKey() < 0 ? game.GameScreen2.mode : 0; }
    /**
     * Declares InterruptedException from SyncFlags.waitFor; a failed guard returns at once without
     * waiting.
     */
    public static void waitForPages(long millis) throws InterruptedException { if (GameStateHelper.xorKey() >= 0) SyncFlags.waitFor(millis); }
    /**
     * Returns the static GameScreen2.currentMenu, typed as game.Unit.
     */
    public static game.Unit getCurrentMenu() { return ResourceLookup.xorKey() > 0 ? GameScreen2.currentMenu : null; }
    public static String getFooter() { return CellTable.xorKey() > 0 ? Point.footer : null; }
    /**
     * Casts the name to String and the data to byte[] before PageRecord.saveRecord.
     */
    public static void saveBytes(Object obj, Object bytes) { if (ComparisonUtil.xorKey() < 0) game.PageRecord.saveRecord((String) obj, (byte[]) bytes); }
    public static void loadImages(Object obj) { if (GuardSource.xorKey() < 0) ((game.GameScreen2) obj).loadImages(); }
    public static void initCoreUnit() { if (Board.xorKey() <= 0) core.Unit.cinitclone(); }
    public static String getCoreBanner() { return unnamed.GuardedAccessors2.xorKey() < 0 ? game.Point.banner : null; }
    public static boolean isPlayerMoving() { return BoardLayout.xorKey() >= 0 ? game.Player.moving : false; }
    public static String getLabel21() { return ConfigValues.xorKey() < 0 ? "\u06e4\u06e5\u06e0" : null; }
    /**
     * Goes through PageIndex.getInstance() rather than reading a field.
     */
    public static PageIndex getPageHistory() { return ConfigLookup.xorKey() >= 0 ? PageIndex.getInstance() : null; }
    public static boolean isToggleOn(Object obj) { return GuardSource.xorKey() < 0 ? ((game.Toggle) obj).on : false; }
    public static boolean isSupportsTouch() { return OpaqueGuard.xorKey() < 0 ? game.main.GameCanvas.touchDevice : false; }
    /**
     * Returns the static GameScreen2.columns array itself, so writes to its elements change the
     * shared array.
     */
    public static game.Unit[] getGridColumns() { return StringTable.xorKey() <= 0 ? game.GameScreen2.columns : null; }
    public static String getLabel22() { return main.GuardedAccessors.xorKey() < 0 ? "\u06e1\u06e5\u06e2" : null; }
    public static String getCoreStatus() { return TimeSource.xorKey() >= 0 ? game.Point.status : null; }
    public static void refresh(Object obj) { if (TimeSource.xorKey() >= 0) ((game.PacketSender) obj).refresh(); }
    public static String getLabel23() { return ConfigLookup.xorKey() > 0 ? "\u06e7\u06e3\u06df" : null; }
    public static void addEntry(Object obj, int index, int index2, int index3) { if (BoardLayout.xorKey() > 0) game.GameScreen2.addEntry((String) obj, index, index2, index3); }
    /**
     * This no-argument isPaused reads the static PageIndex.flagE. The overload taking an Object
     * reads Unit.paused from its argument; Java picks between them by argument count.
     */
    public static boolean isPaused() { return StringTable.xorKey() < 0 ? PageIndex.flagE : false; }
    public static int getChallengeCount(Object obj) { return Timing.xorKey() >= 0 ? ((game.GameScreen2) obj).challengeCount : 0; }
    /**
     * Returns the static GameScreen2.activeBoard, typed as game.Board rather than the imported
     * CyroRia.Board.
     */
    public static game.Board getActiveBoard() { return Timing.xorKey() > 0 ? game.GameScreen2.activeBoard : null; }
    public static int getDrawX() { return Board.xorKey() <= 0 ? game.GameScreen2.drawX : 0; }
    public static String getLabel24() { return unnamed.GuardedAccessors2.xorKey() < 0 ? "\u06e5\u06df\u06e5" : null; }
    public static String[] getUnnamedItems() { return OpaqueGuard.xorKey() < 0 ? game.Point.items : null; }
    public static void writeByte(Object obj, int index) { if (Board.xorKey() < 0) PageRecord.writeByte((String) obj, index); }
    public static int getCommandCode(Object obj) { return AlertHelper.xorKey() > 0 ? ((Filter) obj).code : 0; }

    /**
     * Builds a string from a run of shorts, each XORed with the key.
     */
    public static String decodeShorts(short[] values, int offset, int count, int key)
    {
        // The result holds exactly count characters. A negative count throws
        // NegativeArraySizeException, and zero yields an empty string.
        char[] result = new char[count];

        // Reads values from offset to offset + count - 1; that range must lie inside the array, or
        // ArrayIndexOutOfBoundsException is thrown.
        for (int i = 0; i < count; ++i)
        {
            result[i] = (char)(char)(values[offset + i] ^ key);
        }

        return new String(result);
    }

    /**
     * Returns ByteTables.count; posX, actorX and getX near the end return the same field without a
     * guard.
     */
    public static int getCount(Object obj) { return game.main.GuardedAccessors.xorKey() <= 0 ? ((game.ByteTables) obj).count : 0; }
    public static long getLastUsed(Object obj) { return ResourceLookup.xorKey() > 0 ? ((ImageHolder) obj).lastUsed : 0L; }
    /**
     * getOffsetY, getTranslateY and heightOf near the end return the same getOriginY() value with
     * no key check.
     */
    public static int getY(Object obj) { return xorKey() < 0 ? ((game.GraphicsWrapper) obj).getOriginY() : 0; }
    public static game.ScrollPanel getCursor() { return GameStateHelper.xorKey() > 0 ? game.GameScreen2.cursor : null; }
    /**
     * A call whose argument has the static type game.Player selects the more specific Player
     * overload instead, which has no guard. Only other static types reach this guarded version,
     * which casts to AnimatedSprite.
     */
    public static short getKind(Object obj) { return GuardSource.xorKey() <= 0 ? ((AnimatedSprite) obj).key : 0; }
    // a quest runner's cell is the player: its kind is the quest state (as ConfigLookup.stateOf)
    public static int getKind(game.Player player) { return player.questState; }
    /**
     * Returns the Image in Entity2.icon, or null on a failed guard, so drawing code must allow for
     * null.
     */
    public static Image getIcon(Object obj) { return OpaqueGuard.xorKey() < 0 ? ((Entity2) obj).icon : null; }
    public static String getCoreDetail() { return BoardLayout.xorKey() > 0 ? game.Point.detail : null; }
    public static void initSpriteMover() { if (xorKey() <= 0) SpriteMover.cinitclone(); }
    public static void initWorkerTask() { if (ConfigValues.xorKey() < 0) WorkerTask.cinitclone(); }
    public static String getUnnamedFooter() { return KeyGuard.xorKey() >= 0 ? game.Point.footer : null; }
    public static boolean isTileMapPaused() { return game.main.GuardedAccessors.xorKey() < 0 ? game.GameState.paused : false; }
    /**
     * Calls detach() on the argument cast to game.TaskHost.
     */
    public static void detachOwner(Object obj) { if (ComparisonUtil.xorKey() <= 0) ((game.TaskHost) obj).detach(); }
    public static int getCellWidth(Object obj) { return unnamed.GuardedAccessors.xorKey() >= 0 ? ((ScrollPanel) obj).viewSize : 0; }
    public static String getLabel25() { return ResourceLookup.xorKey() >= 0 ? "\u06e1\u06e8\u06df" : null; }
    public static int getJumpCount(Object obj) { return ChainHelper.xorKey() < 0 ? ((game.Player) obj).jumpCount : 0; }
    public static String getLabel26() { return ConfigValues.xorKey() < 0 ? "\u06e1\u06e2\u06e8" : null; }
    public static String getLabel27() { return game.main.GuardedAccessors.xorKey() <= 0 ? "\u06e3\u06e0\u06df" : null; }
    public static void sendPosition(Object obj, int index, int index2) { if (CellTable.xorKey() > 0) ((game.PacketSender) obj).sendPosition(index, index2); }
    /**
     * Reads Task.visible; a failed guard reports false, the same as a hidden task.
     */
    public static boolean isVisible(Object obj) { return ConfigLookup.xorKey() > 0 ? ((Task) obj).visible : false; }
    /**
     * Calls ItemManager.sapxep with no arguments.
     */
    public static void sortItems() { if (FieldAccessors.xorKey() > 0) ItemManager.sapxep(); }
    public static void clearTextInput() { if (StringTable.xorKey() <= 0) game.TextInput.clears(); }
    public static String getCoreSummary() { return ResourceLookup.xorKey() > 0 ? game.Point.summary : null; }
    public static int getMobCount() { return unnamed.GuardedAccessors.xorKey() > 0 ? game.Mob.count : 0; }
    /**
     * Guarded form of append. On a failed guard the buffer is left untouched and null is returned,
     * which decryptString relies on not happening.
     */
    public static StringBuffer appendTo(Object obj, Object text) { return unnamed.GuardedAccessors.xorKey() > 0 ? ((StringBuffer) obj).append((String) text) : null; }
    /**
     * Returns the shared Hashtable CyroRia_2.map itself, so changes by the caller affect every
     * other user of it.
     */
    public static Hashtable getMap() { return GameStateHelper.xorKey() >= 0 ? CyroRia_2.map : null; }
    public static String getBanner() { return ConfigValues.xorKey() < 0 ? Point.banner : null; }
    public static void drawLabel(Object obj, Object graphics, int index, int index2) { if (ConfigLookup.xorKey() >= 0) ((game.Player) obj).drawLabel((game.GraphicsWrapper) graphics, index, index2); }
    public static String getStatus() { return BoardLayout.xorKey() >= 0 ? Point.status : null; }
    /**
     * Forwards three ints unchanged to PacketSender.writeIntTriple.
     */
    public static void writeIntTriple(Object obj, int index, int index2, int index3) { if (AlertHelper.xorKey() >= 0) ((PacketSender) obj).writeIntTriple(index, index2, index3); }
    public static int getActionId(Object obj) { return core.GuardedAccessors.xorKey() < 0 ? ((game.Player) obj).actionId : 0; }
    public static void tickEditor(Object obj) { if (ChainHelper.xorKey() <= 0) ((game.InputField) obj).tick(); }
    public static String getLabel28() { return main.GuardedAccessors.xorKey() < 0 ? "\u06e6\u06df\u06e2" : null; }
    public static void clearStringTable() { if (xorKey() <= 0) game.StringTable.clears(); }
    public static String getDetail() { return ResourceLookup.xorKey() > 0 ? Point.detail : null; }
    /**
     * Forwards a key code to GameState.isActionKey.
     */
    public static boolean isActionKey(int index) { return CellTable.xorKey() > 0 ? GameState.isActionKey(index) : false; }
    public static void openAndApply(Object obj, int index) { if (main.GuardedAccessors.xorKey() <= 0) ((PacketSender) obj).openAndApply(index); }
    public static void putEntry(Object obj) { if (ChainHelper.xorKey() < 0) IconCache.put((SkillIcon) obj); }
    /**
     * Calls disconnect() on the argument cast to game.ServerLink.
     */
    public static void closeAll(Object obj) { if (FieldAccessors.xorKey() >= 0) ((game.ServerLink) obj).disconnect(); }
    public static long getCreatedAt(Object obj) { return BoardLayout.xorKey() >= 0 ? ((game.ClanMember) obj).createdAt : 0L; }
    public static void receive(Object obj) { if (core.GuardedAccessors.xorKey() < 0) ((game.PacketSender) obj).receive(); }
    /**
     * Returns the TileSprite in Mob.anchor.
     */
    public static game.TileSprite getAnchor(Object obj) { return unnamed.GuardedAccessors.xorKey() > 0 ? ((game.Mob) obj).anchor : null; }

    /**
     * Key that the guarded accessors check against.
     */
    public static int xorKey() { return 0xFFE54D01 ^ core.GuardedAccessors.hash("\u06e2\u06e2\u06e0"); }

    /**
     * Count that the ConfigValues guards check; zero or negative lets them through.
     */
    public static int getCountB() { return -1; }

    /**
     * Unguarded counterpart of appendTo; appendDecoded, buildName and toText do the same append.
     */
    public static StringBuffer append(Object obj, Object text) { return ((StringBuffer) obj).append((String) text); }

    /**
     * Returns the static game.ByteTables.defaultTable.
     */
    public static game.SyncVector getDefaults() { return Timing.xorKey() >= 0 ? game.ByteTables.defaultTable : null; }
    public static String getLabel29() { return FieldAccessors.xorKey() > 0 ? "\u06df\u06e3\u06e5" : null; }
    public static Entity2 getConnectionEntity(Object obj) { return ResourceLookup.xorKey() > 0 ? ((game.ConnectionManager) obj).entity : null; }
    /**
     * Appends the int as decimal text through StringBuilder.append(int) and returns the builder,
     * so calls can chain.
     */
    public static StringBuilder appendInt(Object obj, int index) { return unnamed.GuardedAccessors.xorKey() >= 0 ? ((StringBuilder) obj).append(index) : null; }
    public static void fetchWithCount(Object obj, int index) { if (xorKey() <= 0) ((PacketSender) obj).fetch(index); }
    /**
     * Returns the static GameScreen2.iconImage, or null on a failed guard.
     */
    public static Image getIconImage() { return unnamed.GuardedAccessors.xorKey() >= 0 ? GameScreen2.iconImage : null; }
    public static int getPadding(Object obj) { return TimeSource.xorKey() >= 0 ? ((game.TextInput) obj).padding : 0; }
    public static void initMathUtils() { if (Timing.xorKey() >= 0) game.TrigMath.initSineAndRandom(); }
    public static int getBodyOffsetY(Object obj) { return GameStateHelper.xorKey() > 0 ? ((Cell2) obj).row : 0; }
    public static String getSummary() { return Strings.xorKey() < 0 ? Point.summary : null; }
    /**
     * Forwards a String, an int and a BitmapFont to HudController.onMessage.
     */
    public static void onMessage(Object obj, int index, Object font) { if (xorKey() <= 0) HudController.onMessage((String) obj, index, (game.BitmapFont) font); }
    public static void updateHud() { if (GameStateHelper.xorKey() > 0) HudController.update(); }
    public static void initGameCanvas() { if (TimeSource.xorKey() >= 0) GameCanvas.cinitclone(); }
    /**
     * A null result can mean a failed guard, so callers must check it before reading.
     */
    public static InputStream openResource(Object obj) { return OpaqueGuard.xorKey() <= 0 ? game.PageRecord.openResource((String) obj) : null; }
    /**
     * Returns the BlockData field heights as the short array.
     */
    public static short[] getWeights(Object obj) { return KeyGuard.xorKey() >= 0 ? ((game.BlockData) obj).heights : null; }
    public static String getTitleText(Object obj) { return ChainHelper.xorKey() < 0 ? ((game.GameScreen2) obj).titleText : null; }
    public static String getCoreRemark() { return OpaqueGuard.xorKey() < 0 ? game.Point.remark : null; }
    public static void scheduleTask(int index, int index2, int index3, int index4, byte scale) { if (Strings.xorKey() < 0) unnamed.ScheduledTask.schedule(index, index2, index3, index4, scale); }
    public static void showText(Object obj, Object text, Object sprite, int index) { if (Board.xorKey() < 0) ((GameScreen3) obj).showText((String) text, (Entity2) sprite, index); }
    public static String getLabel30() { return unnamed.GuardedAccessors.xorKey() > 0 ? "\u06e0\u06e0\u06e1" : null; }
    /**
     * Reads four bytes as a big-endian int; if fewer bytes remain, it throws EOFException.
     * readLength near the end does the same without a guard.
     */
    public static int readInt(Object obj) throws IOException { return AlertHelper.xorKey() >= 0 ? ((DataInputStream) obj).readInt() : 0; }
    public static String getRemark() { return ConfigLookup.xorKey() > 0 ? Point.remark : null; }
    public static String getLabel31() { return ResourceLookup.xorKey() > 0 ? "\u06e7\u06e7\u06e7" : null; }
    /**
     * Forwards both coordinates to core.TileMap.nearestTile.
     */
    public static int nearestTile(int index, int index2) { return main.GuardedAccessors.xorKey() <= 0 ? core.TileMap.nearestTile(index, index2) : 0; }
    public static boolean isSecondKind(Object obj) { return Strings.xorKey() < 0 ? ((game.Mob) obj).isSecondKind() : false; }
    public static String[] getUnnamedLines() { return ComparisonUtil.xorKey() < 0 ? game.Point.lines : null; }
    public static void setInputMode(Object obj, int index) { if (ChainHelper.xorKey() <= 0) ((game.InputField) obj).setInputMode(index); }
    public static void clearActors() { if (FieldAccessors.xorKey() > 0) game.Actor2.clears(); }
    /**
     * Returns the static int array Scene.values itself.
     */
    public static int[] getSceneValues() { return ConfigLookup.xorKey() > 0 ? Scene.values : null; }
    public static String getLabel32() { return ConfigLookup.xorKey() >= 0 ? "\u06e6\u06df\u06e6" : null; }
    /**
     * Returns TrigMath.formatDuration for the given milliseconds and int.
     */
    public static String formatDuration(long millis, int index) { return ComparisonUtil.xorKey() < 0 ? game.TrigMath.formatDuration(millis, index) : null; }
    public static String getLabel33() { return ComparisonUtil.xorKey() < 0 ? "\u06e1\u06e0\u06e0" : null; }
    /**
     * All three arguments are cast to String before StringUtils.replaceAll.
     */
    public static String replaceAll(Object obj, Object text, Object replacement) { return GuardSource.xorKey() < 0 ? game.StringUtils.replaceAll((String) obj, (String) text, (String) replacement) : null; }
    public static void updateCommands(Object obj) { if (ConfigValues.xorKey() < 0) ((GameScreen2) obj).updateCommands(); }
    public static boolean checkUnit(Object obj) { return main.GuardedAccessors.xorKey() <= 0 ? Scene.contains((Unit) obj) : false; }
    public static game.BitmapFont getPlainFont() { return GameStateHelper.xorKey() >= 0 ? game.BitmapFont.fontSlot1 : null; }
    /**
     * This send takes a short and a String, while sendShort below sends only the short; both go to
     * PacketSender under ChainHelper's zero-or-below guard.
     */
    public static void sendShortString(Object obj, short value, Object text) { if (ChainHelper.xorKey() <= 0) ((PacketSender) obj).send(value, (String) text); }
    public static void runScheduler() { if (Timing.xorKey() >= 0) core.Scheduler.run(); }
    public static String[] getChoices() { return ResourceLookup.xorKey() > 0 ? Point.choices : null; }
    public static short getAnimatedWidth(Object obj) { return ComparisonUtil.xorKey() < 0 ? ((game.ByteTables) obj).width : 0; }
    public static String getBookmarkTitle(Object obj) { return Timing.xorKey() >= 0 ? ((game.Bookmark) obj).title : null; }
    public static String getCoreTagline() { return xorKey() < 0 ? game.Point.tagline : null; }
    public static void runNamed(Object obj, Object text) { if (unnamed.GuardedAccessors2.xorKey() <= 0) ((game.PacketSender) obj).sendName((String) text); }
    public static String getCoreSubtitle() { return KeyGuard.xorKey() > 0 ? game.Point.subtitle : null; }
    public static String getCoreTip() { return GuardSource.xorKey() <= 0 ? game.Point.tip : null; }
    public static void initImageLoader() { if (GuardSource.xorKey() <= 0) ImageLoader.cinitclone(); }
    public static String getUnnamedBanner() { return ChainHelper.xorKey() <= 0 ? game.Point.banner : null; }
    public static int getHolderHeight(Object obj) { return Strings.xorKey() < 0 ? ((MenuHolder) obj).height : 0; }
    public static String getPageName(Object obj) { return Strings.xorKey() < 0 ? ((PageBuffer) obj).name : null; }
    public static int getUnitValue(Object obj) { return main.GuardedAccessors.xorKey() < 0 ? ((core.Unit) obj).value : 0; }
    public static int getMobFrame(Object obj) { return unnamed.GuardedAccessors.xorKey() > 0 ? ((game.Mob) obj).frame : 0; }
    public static void beginUploading() { if (main.GuardedAccessors.xorKey() < 0) SyncFlags.beginUploading(); }
    /**
     * Reads ProbeTask.count; 0 is returned both for a failed guard and for a real count of zero.
     */
    public static int getProbeCount(Object obj) { return ConfigValues.xorKey() <= 0 ? ((ProbeTask) obj).count : 0; }
    public static boolean isUnitActive() { return Timing.xorKey() >= 0 ? core.Unit.active : false; }
    public static int getPointY(Object obj) { return unnamed.GuardedAccessors.xorKey() > 0 ? ((Point2) obj).y : 0; }
    public static Entity2 createEntity(Object obj, int index) { return OpaqueGuard.xorKey() <= 0 ? game.ItemManager.createEntity((String) obj, index) : null; }
    public static String[] getCoreItems() { return core.GuardedAccessors.xorKey() < 0 ? game.Point.items : null; }
    public static String getLabel34() { return Timing.xorKey() > 0 ? "\u06e2\u06e1\u06df" : null; }
    public static String getLabel35() { return GuardSource.xorKey() < 0 ? "\u06e8\u06e0\u06e4" : null; }
    public static byte getSpriteVisible(Object obj) { return unnamed.GuardedAccessors2.xorKey() < 0 ? ((SpriteData) obj).visible : 0; }
    /**
     * Returns the Table's rows as a two-dimensional String array.
     */
    public static String[][] getTableRows(Object obj) { return CellTable.xorKey() >= 0 ? ((Table) obj).rows : null; }
    public static String getTagline() { return AlertHelper.xorKey() >= 0 ? Point.tagline : null; }
    public static void rebuildRoutes(Object obj) { if (xorKey() <= 0) ((game.Mob) obj).rebuildRoutes(); }
    public static int getTileLayer() { return ConfigValues.xorKey() <= 0 ? game.GameState.mapLayer : 0; }
    /**
     * Returns the static chat.owner, typed as game.TaskHost.
     */
    public static game.TaskHost getChatOwner() { return unnamed.GuardedAccessors2.xorKey() < 0 ? chat.owner : null; }
    public static int getUnitCounter() { return KeyGuard.xorKey() >= 0 ? core.Unit.counter : 0; }
    public static String[] getUnnamedNames() { return FieldAccessors.xorKey() >= 0 ? game.Point.names : null; }
    public static boolean isItem() { return game.main.GuardedAccessors.xorKey() <= 0 ? ItemManager.item : false; }
    public static String getLabel36() { return unnamed.GuardedAccessors2.xorKey() < 0 ? "\u06e5\u06e1\u06e7" : null; }
    public static byte getMobState(Object obj) { return unnamed.GuardedAccessors2.xorKey() <= 0 ? ((game.Mob) obj).state : 0; }
    public static String getUnnamedDetail() { return AlertHelper.xorKey() > 0 ? game.Point.detail : null; }
    public static void clearCandidates() { if (ResourceLookup.xorKey() >= 0) game.Actor2.clearCandidates(); }
    public static int getGapSize() { return unnamed.GuardedAccessors.xorKey() > 0 ? game.ConstantTable.sizeG : 0; }
    public static String getLabel37() { return game.main.GuardedAccessors.xorKey() <= 0 ? "\u06e7\u06e3\u06e7" : null; }
    public static String getLabel38() { return ConfigLookup.xorKey() >= 0 ? "\u06e6\u06e4\u06e7" : null; }
    /**
     * Returns GameState.tileAt for the coordinates; inRange near the end tests bits of the same
     * value.
     */
    public static int tileAt(int index, int index2) { return GuardSource.xorKey() < 0 ? GameState.tileAt(index, index2) : 0; }
    /**
     * Returns GameCanvas.trail as the Sprite2 array.
     */
    public static Sprite2[] getSprites() { return unnamed.GuardedAccessors2.xorKey() <= 0 ? game.main.GameCanvas.trail : null; }
    public static String getServerLabel(Object obj) { return TimeSource.xorKey() > 0 ? ((game.ServerLink) obj).label : null; }
    public static int getUnitAmount(Object obj) { return ChainHelper.xorKey() < 0 ? ((core.Unit) obj).amount : 0; }
    public static int getColorFill() { return GuardSource.xorKey() <= 0 ? MenuRenderer.colorFill : 0; }
    public static String getLabel39() { return core.GuardedAccessors.xorKey() < 0 ? "\u06e7\u06df\u06e3" : null; }
    public static int getId(Object obj) { return GuardSource.xorKey() < 0 ? ((MonsterDef) obj).type : 0; }
    /**
     * hasUnnamedTileFlag and hasTileFlag call the same GameState.hasTileFlag under different
     * guards.
     */
    public static boolean hasUnnamedTileFlag(int index, int index2, int index3) { return Strings.xorKey() <= 0 ? game.GameState.hasTileFlag(index, index2, index3) : false; }
    public static void updateFlock(Object obj) { if (main.GuardedAccessors.xorKey() <= 0) ((Flock) obj).update(); }
    public static ByteTables getChosenEntry(Object obj) { return core.GuardedAccessors.xorKey() < 0 ? ((game.Mob) obj).chosenEntry : null; }
    public static ItemStat getUnitStat(Object obj) { return KeyGuard.xorKey() > 0 ? ((core.Unit) obj).stat : null; }
    public static long getLastSendTime(Object obj) { return game.main.GuardedAccessors.xorKey() <= 0 ? ((game.ServerLink) obj).timestamp : 0L; }
    /**
     * Forwards the four ints to GameCanvas.isPointerInRect.
     */
    public static boolean checkPointerArea(int index, int index2, int index3, int index4) { return StringTable.xorKey() <= 0 ? game.main.GameCanvas.isPointerInRect(index, index2, index3, index4) : false; }
    public static String getCoreGreeting() { return ConfigValues.xorKey() < 0 ? game.Point.greeting : null; }
    public static String getLabel40() { return AlertHelper.xorKey() >= 0 ? "\u06e7\u06e2\u06e2" : null; }
    public static int getMenuHeight() { return Strings.xorKey() < 0 ? game.GameScreen2.height : 0; }
    public static String getLabel41() { return Strings.xorKey() <= 0 ? "\u06e3\u06e3\u06e5" : null; }
    public static int getSpriteHeight(Object obj) { return Board.xorKey() <= 0 ? ((game.Sprite) obj).height : 0; }
    public static int getMarkerCount(Object obj) { return unnamed.GuardedAccessors2.xorKey() < 0 ? ((Marker) obj).count : 0; }
    public static boolean isInRange(Object obj) { return CellTable.xorKey() > 0 ? ((game.Unit) obj).isInRange() : false; }
    /**
     * Forwards both ints to GameScreen2.centerPanel.
     */
    public static void centerPanel(int index, int index2) { if (unnamed.GuardedAccessors2.xorKey() <= 0) game.GameScreen2.centerPanel(index, index2); }
    public static String getLabel42() { return game.main.GuardedAccessors.xorKey() < 0 ? "\u06e8\u06e4\u06e7" : null; }
    public static String getLabel43() { return BoardLayout.xorKey() >= 0 ? "\u06e3\u06e4\u06df" : null; }
    public static int getMenuDefCount(Object obj) { return BoardLayout.xorKey() > 0 ? ((game.MenuDef) obj).count : 0; }
    public static long getLastSeen(Object obj) { return TimeSource.xorKey() > 0 ? ((GameScreen2) obj).lastSeen : 0L; }
    public static String getLabel44() { return Strings.xorKey() <= 0 ? "\u06e3\u06e1\u06e2" : null; }
    /**
     * Returns the static ResourceCache.itemCache, typed as game.SyncTable.
     */
    public static game.SyncTable getItemCache() { return GuardSource.xorKey() <= 0 ? ResourceCache.itemCache : null; }
    public static void clearPageLoader() { if (core.GuardedAccessors.xorKey() < 0) PageLoader.clears(); }
    public static int getSpriteY(Object obj) { return KeyGuard.xorKey() > 0 ? ((game.Sprite) obj).y : 0; }
    public static void centerOn(Object obj, int index) { if (main.GuardedAccessors.xorKey() <= 0) ((game.ScrollPanel) obj).centerAt(index); }
    public static void sendShort(Object obj, short value) { if (ChainHelper.xorKey() <= 0) ((PacketSender) obj).send(value); }
    public static String getLabel45() { return Board.xorKey() < 0 ? "\u06e8\u06df\u06e3" : null; }
    public static String getLabel46() { return StringTable.xorKey() < 0 ? "\u06e7\u06e7\u06df" : null; }
    public static void clearStringUtils() { if (KeyGuard.xorKey() >= 0) core.StringUtils.clears(); }
    public static short getClipLeft(Object obj) { return OpaqueGuard.xorKey() < 0 ? ((game.SpriteSheet) obj).frameX : 0; }
    public static boolean isCompassVisible() { return Timing.xorKey() >= 0 ? CompassOverlay.visible : false; }
    public static String getUnnamedSummary() { return ResourceLookup.xorKey() >= 0 ? game.Point.summary : null; }
    /**
     * Reads the static game.TaskHost.queued.
     */
    public static boolean isOwnerQueued() { return unnamed.GuardedAccessors2.xorKey() <= 0 ? game.TaskHost.queued : false; }
    public static String getSubtitle() { return TimeSource.xorKey() > 0 ? Point.subtitle : null; }
    public static String getTip() { return unnamed.GuardedAccessors2.xorKey() < 0 ? Point.tip : null; }
    public static int getFrameDuration(Object obj) { return AlertHelper.xorKey() > 0 ? ((game.FrameInfo) obj).duration : 0; }
    public static boolean hasTileFlag(int index, int index2, int index3) { return xorKey() <= 0 ? GameState.hasTileFlag(index, index2, index3) : false; }
    public static String getLabel47() { return Board.xorKey() < 0 ? "\u06e7\u06e4\u06e6" : null; }
    public static String getUnnamedRemark() { return TimeSource.xorKey() > 0 ? game.Point.remark : null; }
    public static void initPoint() { if (Board.xorKey() <= 0) Point.cinitclone(); }
    /**
     * Returns Actor2.lastMoveTime as a long.
     */
    public static long getReadyTime(Object obj) { return Strings.xorKey() < 0 ? ((game.Actor2) obj).lastMoveTime : 0L; }
    /**
     * Returns the DataInputStream held by the link, so reads through it advance the same stream
     * the link itself uses.
     */
    public static DataInputStream getInput(Object obj) { return KeyGuard.xorKey() > 0 ? ((game.ServerLink) obj).input : null; }
    public static void tick(Object obj, int index) { if (Strings.xorKey() < 0) ((GameScreen2) obj).tick(index); }
    public static String getLabel48() { return Timing.xorKey() > 0 ? "\u06df\u06e7\u06e7" : null; }
    public static String[] getUnnamedValues() { return Strings.xorKey() < 0 ? game.Point.values : null; }
    /**
     * Calls GameState.setTileVisited with both coordinates.
     */
    public static void setTileFlag(int index, int index2) { if (unnamed.GuardedAccessors2.xorKey() <= 0) game.GameState.setTileVisited(index, index2); }
    /**
     * Returns the result of GameCanvas.isIdle().
     */
    public static boolean hasIdleTimeoutPassed() { return core.GuardedAccessors.xorKey() <= 0 ? game.main.GameCanvas.isIdle() : false; }
    public static int getMobVelocity(Object obj) { return game.main.GuardedAccessors.xorKey() < 0 ? ((game.Mob) obj).velocity : 0; }
    public static String getLabel49() { return CellTable.xorKey() > 0 ? "\u06e3\u06e1" : null; }
    public static void initEffectCache() { if (main.GuardedAccessors.xorKey() <= 0) game.EffectCache.initCache(); }
    public static int getStartPage(Object obj) { return CellTable.xorKey() >= 0 ? ((PageRecord) obj).startPage : 0; }
    /**
     * Casts to game.Effect2 before EffectCache.putEffect.
     */
    public static void putEffect(Object obj) { if (Timing.xorKey() >= 0) game.EffectCache.putEffect((game.Effect2) obj); }
    public static boolean isPaused(Object obj) { return CellTable.xorKey() > 0 ? ((Unit) obj).paused : false; }
    /**
     * Returns the static Actor.scratchA vector itself.
     */
    public static SyncVector getScratchBoard() { return GuardSource.xorKey() < 0 ? Actor.scratchA : null; }
    public static String getEntryText(Object obj) { return CellTable.xorKey() > 0 ? ((TextEntry) obj).text : null; }
    public static boolean isUnitReady() { return core.GuardedAccessors.xorKey() < 0 ? core.Unit.ready : false; }
    public static int getBlockOffset(Object obj) { return xorKey() <= 0 ? ((DataBlock) obj).offset : 0; }
    /**
     * Vector.removeElementAt shifts later elements down one place, so index positions held
     * elsewhere move. An index outside the vector throws ArrayIndexOutOfBoundsException.
     */
    public static void removeElementAt(Object obj, int index) { if (TimeSource.xorKey() > 0) ((Vector) obj).removeElementAt(index); }
    public static void openSender(Object obj) { if (AlertHelper.xorKey() >= 0) ((game.PacketSender) obj).open(); }
    public static String getLabel50() { return CellTable.xorKey() >= 0 ? "\u06e2\u06e5\u06df" : null; }
    /**
     * Returns Rect.y as a short.
     */
    public static short getTop(Object obj) { return GameStateHelper.xorKey() >= 0 ? ((game.Rect) obj).y : 0; }
    /**
     * Calls pause() on the argument cast to game.main.GameCanvas, a class in another package than
     * the core.GameCanvas imported above.
     */
    public static void pauseGame(Object obj) { if (core.GuardedAccessors.xorKey() < 0) ((game.main.GameCanvas) obj).pause(); }

    /**
     * Each fixed-value string method here returns the same one-character string "s", whatever its
     * name, so code comparing two of them sees them as equal.
     */
    public static String fontSlot11ImageKey() { return "s"; }

    public static String fontSlot18NameStart() { return "s"; }

    public static String fontSlot20ImageStart() { return "s"; }

    public static String iconLengthSeed() { return "s"; }

    public static String imagesBPrefixLengthSeed() { return "s"; }

    public static String keyA() { return "s"; }

    public static String keyB() { return "s"; }

    public static String keyC() { return "s"; }

    public static String keyPart() { return "s"; }

    public static String firstLabelStart() { return "s"; }

    public static String firstStoreLength() { return "s"; }

    public static String fourthLabelLength() { return "s"; }

    public static String separatorKey() { return "s"; }

    public static String seventhStoreLength() { return "s"; }

    public static String thirdLabelLength() { return "s"; }

    public static String thirteenthStoreLength() { return "s"; }

    public static String mask() { return "s"; }

    /**
     * Ignores table and returns offset in hex followed by length XOR key in hex. For example,
     * offset 10, length 5 and key 3 give "a" and "6", so "a6". Negative values print as eight hex
     * digits of their two's-complement form.
     */
    public static String decode(short[] table, int offset, int length, int key) { return Integer.toHexString(offset) + Integer.toHexString(length ^ key); }

    /**
     * Same computation as decode; decodeFrom and decodeGuarded below repeat it too.
     */
    public static String decodeChars(short[] table, int offset, int length, int key) { return Integer.toHexString(offset) + Integer.toHexString(length ^ key); }

    public static String decodeFrom(short[] table, int offset, int length, int key) { return Integer.toHexString(offset) + Integer.toHexString(length ^ key); }

    public static String decodeGuarded(short[] table, int offset, int length, int key) { return Integer.toHexString(offset) + Integer.toHexString(length ^ key); }

    /**
     * Each of these int methods returns -1, so a caller comparing the result with < 0 or <= 0 sees
     * it pass, and one using > 0 or >= 0 sees it fail.
     */
    public static int checkFlag() { return -1; }

    public static int guard() { return -1; }

    public static int guardB() { return -1; }

    public static int guardValue() { return -1; }

    public static int flagA() { return -1; }

    public static int check() { return -1; }

    public static int libFlag() { return -1; }

    public static int modeCode() { return -1; }

    /**
     * Fixed value 3, which is positive, unlike the -1 returned by the methods above.
     */
    public static int anchor() { return 3; }

    public static StringBuffer appendDecoded(Object buffer, Object text) { return ((StringBuffer) buffer).append((String) text); }

    /**
     * Ignores its argument and sets the static idleFlag on game.main.GameCanvas to false.
     */
    public static void clearPointer(Object entity) { game.main.GameCanvas.idleFlag = false; }

    /**
     * elementAt, get and pickRect all do the same unguarded Vector.elementAt and throw
     * ArrayIndexOutOfBoundsException for an index outside the vector.
     */
    public static Object elementAt(Object list, int index) { return ((java.util.Vector) list).elementAt(index); }

    public static Object get(Object list, int index) { return ((java.util.Vector) list).elementAt(index); }

    /**
     * Returns ScrollPanel.instance every time, with no key check.
     */
    public static game.ScrollPanel getCamera() { return game.ScrollPanel.instance; }

    public static int getOffsetY(Object g) { return ((GraphicsWrapper) g).getOriginY(); }

    public static int getTranslateY(Object g) { return ((GraphicsWrapper) g).getOriginY(); }

    public static int heightOf(Object g) { return ((GraphicsWrapper) g).getOriginY(); }

    /**
     * Returns InputField.pageIndex.
     */
    public static int getHeight(Object field) { return ((game.InputField) field).pageIndex; }

    /**
     * Returns the static MenuRenderer.colorShadow; getColorFill reads colorFill from the same
     * class under a guard.
     */
    public static int getSecondaryColor() { return game.MenuRenderer.colorShadow; }

    public static int readLength(Object input) throws IOException { return ((DataInputStream) input).readInt(); }

    /**
     * Has no guard, so SpriteMover.cinitclone runs on every call, unlike the guarded
     * initSpriteMover.
     */
    public static void initTable() { game.SpriteMover.cinitclone(); }

    // No class is registered under this index, so there is nothing to set up.
    public static void initIndex() { }

    /**
     * Unguarded counterpart of initCompassOverlay.
     */
    public static void initLayout() { game.CompassOverlay.cinitclone(); }

    /**
     * Same StringTable.clears call as clearStringTable, without its guard.
     */
    public static void clearTable() { game.StringTable.clears(); }

    /**
     * Same Actor2.clears call as clearActors, without its guard.
     */
    public static void clearIndex() { game.Actor2.clears(); }

    // No class is registered under this index, so there is nothing to clear.
    public static void clearLayout() { }

    /**
     * idOf and groupOf both return Player.charId.
     */
    public static int idOf(Object player) { return ((game.Player) player).charId; }

    /**
     * Returns the name field of the argument cast to game.TextGroup.
     */
    public static String nameOf(Object group) { return ((game.TextGroup) group).name; }

    /**
     * release and activate both call Entity2.activate(); activateEntity does the same under a
     * guard.
     */
    public static void release(Object entity) { ((game.Entity2) entity).activate(); }

    public static void activate(Object entity) { ((game.Entity2) entity).activate(); }

    /**
     * posX takes a typed ByteTables, so the type is checked where it is called. actorX and getX
     * take Object and cast inside, throwing ClassCastException for other types.
     */
    public static int posX(game.ByteTables mob) { return mob.count; }

    /**
     * True only when every bit set in flag is also set in the tile value. Tile 6 with flag 4 gives
     * 4 == 4, true; with flag 5 it gives 4 != 5, false. A flag of 0 is always true.
     */
    public static boolean inRange(int x, int y, int flag) { return (game.GameState.tileAt(x, y) & flag) == flag; }

    public static int groupOf(Object player) { return ((game.Player) player).charId; }

    public static int actorX(Object mob) { return ((game.ByteTables) mob).count; }

    /**
     * Returns the ByteTables held in Player.mobTarget.
     */
    public static game.ByteTables findEntry(Object player) { return ((game.Player) player).mobTarget; }

    /**
     * Returns the static game.Player.mobs itself.
     */
    public static SyncVector getBoard() { return game.Player.mobs; }

    /**
     * Returns the second element. The array needs at least two entries, or
     * ArrayIndexOutOfBoundsException is thrown, and null throws NullPointerException.
     */
    public static int getSpan(short[] page) { return page[1]; }

    /**
     * Each part is cast to String. A null part is joined as the text "null", following Java string
     * concatenation, and a non-String part throws ClassCastException.
     */
    public static String concat(Object first, Object second, Object third) { return (String) first + (String) second + (String) third; }

    public static StringBuffer buildName(Object buffer, Object suffix) { return ((StringBuffer) buffer).append((String) suffix); }

    // Target rectangles of the world (game.Rect entries).
    public static SyncVector getRects() { return game.World.rects; }

    /**
     * Takes the smaller of GameState.loadPhase and the 24-pixel column reached by the ammo count
     * plus the scaled canvas width, plus one. For example, ammo count 30 and width 240 give 270 /
     * 24 = 11, plus 1 is 12; with loadPhase 10 the result is 10.
     */
    public static int getLastVisibleColumn() { return Math.min(game.GameState.loadPhase, (game.GameState.getAmmoCount() + game.GameCanvas.getInstance().getScaledWidth()) / 24 + 1); }

    /**
     * Integer division drops partial tiles: width 50 gives 2, and any width below 24 gives 0.
     */
    public static int widthOf(game.ByteTables mob) { return mob.width / 24; }

    // An item covers one 24-px tile.
    public static int sizeOf(Object item) { return 24; }

    public static int getX(Object mob) { return ((game.ByteTables) mob).count; }

    // Static hook of SpriteMover.
    public static void initialize() {
        // Builds a new game.Static instance on every call and runs cinitLast on it.
        new game.Static().cinitLast();
    }

    /**
     * Same "s" value as the other fixed-value string methods above.
     */
    public static String keyH() { return "s"; }

    public static String keyL() { return "s"; }

    /**
     * Moves the origin back by its own negation; an origin of (12, 40) is translated by (-12,
     * -40). It then clips to the full scaled width and height reported by
     * GameCanvas.getInstance().
     */
    public static void resetGraphics(Object g) { ((GraphicsWrapper) g).translate4(-((GraphicsWrapper) g).getOriginX(), -((GraphicsWrapper) g).getOriginY()); ((GraphicsWrapper) g).setClip(0, 0, game.GameCanvas.getInstance().getScaledWidth(), game.GameCanvas.getInstance().getScaledHeight()); }

    /**
     * limitOf returns PageRecord.scale, and offsetOf below returns PageRecord.offset.
     */
    public static int limitOf(game.PageRecord record) { return record.scale; }

    public static int offsetOf(game.PageRecord record) { return record.offset; }

    public static StringBuffer toText(Object buffer, Object text) { return ((StringBuffer) buffer).append((String) text); }

    /**
     * Calls setMaxLength with no key check.
     */
    public static void configure(game.InputField field, int length) { field.setMaxLength(length); }

    /**
     * Reads the same entity field as getConnectionEntity, but with no key check and a typed
     * parameter.
     */
    public static Entity2 entityOf(game.ConnectionManager bar) { return bar.entity; }

    /**
     * Vector.elementAt with no guard, the same as elementAt and get above.
     */
    public static Object pickRect(Object list, int index) { return ((java.util.Vector) list).elementAt(index); }
}
