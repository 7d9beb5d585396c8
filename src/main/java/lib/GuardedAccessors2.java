package lib;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;
import game.Options;
import game.SyncFlags;
import game.EnemyGroup;
import game.Point;
import game.SpriteAnimation;
import game.Entity;
import game.Monster;
import game.AnimatedSprite;
import game.Panel;
import game.Bag;
import game.Cell2;
import game.SaveRecord;
import game.Stage;
import game.Slot;
import game.SpriteData;
import game.RouteState;
import game.Effect2;
import game.DataBlock;
import game.EffectCache;
import game.Move;
import game.Item4;
import game.ImageLoader;
import game.ConnectionManager;
import game.Position;
import game.GameScreen2;
import game.SyncVector;
import game.TrigMath;
import game.ConstantTable;
import game.GameMenu;
import app.main.GameMidlet;
import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.Viewport;

import app.ui.ComparisonUtil;
import app.ui.ItemRegistry;
import app.ui.TimerState;
import app.ui.TrackData;
import app.ui.ObjectGroup;
import app.ui.SpriteAnimator;
import app.ui.TileMover;
import app.ui.TextBuilder;
import app.ui.PageIndex;
import app.ui.ItemInfo;
import app.ui.TileInfo;
import app.ui.Camera;
import app.ui.Command2;
import app.ui.ItemDefinition;
import app.ui.Mover;
import app.ui.PacketBuffer;
import app.ui.PacketSender;
import app.ui.Unit;
import app.ui.GameScreen;
import app.ui.GameScreen3;
import app.ui.ScrollMenu;
import app.ui.SpriteActor;
import app.ui.SpriteSheet;
import app.ui.TileMap;
import app.ui.StringUtils;
import app.ui.ItemText;
import app.ui.ItemBox;
import app.ui.PageCursor;
import app.ui.ServerConnection;
import app.main2.ConfigValues;
import app.ui.Watchdog;
import app.ui.ScaledGraphics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.PageWidget;
import unnamed.ItemEntry;
import unnamed.Glyph;
import unnamed.Widget;
import unnamed.Listing;
import unnamed.StringDecoder;
import unnamed.ItemSlot;
import unnamed.Scroller;
import unnamed.Job;
import unnamed.Drawable;
import unnamed.MessageScreen;
import unnamed.MainMenuScreen;
import unnamed.Config2;
import unnamed.TextInputScreen;
import unnamed.BitmapFont;
import unnamed.Actor2;
import unnamed.GameStateHelper;

/**
 * Each method checks one guardState() or seedKey() value against zero before it reads a field or
 * makes a call. When the check fails, the method returns 0, 0L, false or null, or does nothing.
 * The class and the operator (<, <=, >, >=) differ per method, so changing either changes when
 * that method is active. The guard is read on every call, so two calls in a row can behave
 * differently.
 */
public class GuardedAccessors2 {

    public static boolean enabled = true;

    /**
     * The Object argument is cast only when the guard passes. A wrong type then throws
     * ClassCastException and null throws NullPointerException. With the guard off, the argument is
     * never touched and 0 is returned.
     */
    public static int listingCount(Object o) {
        return unnamed.GuardedAccessors.guardState() > 0 ? ((Listing) o).count : 0;
    }

    /**
     * Nothing is sent when the guard is positive, and the caller gets no sign that the send was
     * skipped.
     */
    public static void sendPairGuarded(Object o, int x, int y) {
        if (app.ui.GuardedAccessors.guardState() <= 0) {
            ((PacketSender) o).sendIntPair2(x, y);
        }
    }

    /**
     * A null result means the guard was negative. Callers that compare or concatenate this value
     * must handle null.
     */
    public static String labelOrNull() {
        return (CellTable.guardState() >= 0 ? "\u06df\u06e4\u06e0" : null);
    }

    public static void clearConstants() {
        if (SearchOps.guardState() < 0) {
            ConstantTable.clears();
        }
    }

    public static void resetSpriteSheet() {
        if (StateGuard.guardState() <= 0) {
            SpriteSheet.reset();
        }
    }

    /**
     * The static array reference itself is returned, so writes through the result change
     * GameScreen2.saves.
     */
    public static SaveRecord[] saveRecords() {
        return TimeSource.guardState() > 0 ? GameScreen2.saves : null;
    }

    public static PageCursor findGroupByName(Object name) {
        return (main.GuardedAccessors.guardState() < 0 ? ItemRegistry.findByName((String) name) : null);
    }

    public static boolean isEnabled() {
        return (app.ui.GuardedAccessors2.guardState() >= 0 ? Options.enabled : false);
    }

    /**
     * The choice depends on seedKey(), which depends only on the sign of one hash value.
     */
    public static String[] choiceLabels() {
        return seedKey() <= 0 ? Point.choiceLabels : null;
    }

    public static void beginWorld() {
        if (unnamed.GuardedAccessors2.guardState() < 0) {
            app.ui.World.begin();
        }
    }

    public static short itemWidthOf(Object o) {
        return AlertHelper.guardState() >= 0 ? ((Item4) o).itemWidth : 0;
    }

    public static String hintTextFromStrings() {
        return ResourceLookup.guardState() >= 0 ? lib.StringTable.hintText : null;
    }

    public static int pieceKindOf(Object o) {
        return ComparisonUtil.guardState() <= 0 ? ((game.Piece) o).kind : 0;
    }

    public static String confirmText() {
        return ComparisonUtil.guardState() <= 0 ? Point.confirmText : null;
    }

    public static String waitText() {
        return CellTable.guardState() > 0 ? Point.waitText : null;
    }

    public static void refreshCanvas(Object o) {
        if (unnamed.GuardedAccessors2.guardState() < 0) {
            ((app.main.GameCanvas) o).refresh();
        }
    }

    public static int entryAmountOf(Object o) {
        return app.main.GuardedAccessors.guardState() <= 0 ? ((ItemEntry) o).amount : 0;
    }

    public static game.Piece[] pieces() {
        return ComparisonUtil.guardState() <= 0 ? GameScreen2.pieces : null;
    }

    public static String[] menuLabels() {
        return GameStateHelper.guardState() > 0 ? Point.menuLabels : null;
    }

    public static void clearConnections() {
        if (Board.guardState() <= 0) {
            ConnectionManager.clears();
        }
    }

    public static short clipTopOf(Object o) {
        return (StateGuard.guardState() <= 0 ? ((SpriteSheet) o).clipTop
                : 0);
    }

    public static boolean selectedFlag() {
        return BoardLayout.guardState() >= 0 ? Unit.selected : false;
    }

    public static String helpText() {
        return (FlagGuard.guardState() < 0 ? Point.helpText : null);
    }

    public static String cue() {
        return (ComparisonUtil.guardState() <= 0 ? "\u06e4\u06e8\u06e4" : null);
    }

    public static String closeTextFromTable() {
        return (ChainHelper.guardState() <= 0 ? app.ui.TextTable.closeText : null);
    }

    public static String titleText() {
        return ChainHelper.guardState() <= 0 ? Point.titleText : null;
    }

    public static String loadingText() {
        return app.main.GuardedAccessors.guardState() < 0 ? Point.loadingText : null;
    }

    public static String token() {
        return (AlertHelper.guardState() > 0 ? "\u06e5\u06e2\u06e0" : null);
    }

    public static String menuTitle() {
        return app.ui.GuardedAccessors.guardState() < 0 ? MainMenuScreen.title : null;
    }

    public static String tag() {
        return (ResourceLookup.guardState() > 0 ? "\u06e5\u06e4" : null);
    }

    public static String screenTitle() {
        return (GameStateHelper.guardState() > 0 ? GameScreen.title : null);
    }

    public static void setWorldPosition(int x, int y) {
        if (TimeSource.guardState() >= 0) {
            app.ui.World.setPosition(x, y);
        }
    }

    public static boolean isAlive(Object o) {
        return (Board.guardState() < 0 ? ((SpriteActor) o).alive : false);
    }

    public static void clearConnectionState() {
        if (StringOps.guardState() <= 0) {
            ServerConnection.clears();
        }
    }

    public static byte flagByte() {
        return (TimeSource.guardState() >= 0 ? GameScreen2.mode
                : 0);
    }

    public static int tileIndexOf(Object o) {
        return FieldAccessors.guardState() > 0 ? ((app.ui.Tile) o).index : 0;
    }

    public static int viewportOffset() {
        return ChainHelper.guardState() <= 0 ? Viewport.offset : 0;
    }

    public static void updateChannelIfReady(Object chat, int a) {
        if (AlertHelper.guardState() >= 0) {
            ((unnamed.ChatChannel) chat).update(a);
        }
    }

    public static void sendCodeIfReady(Object chat, int a) {
        if (ComparisonUtil.guardState() < 0) {
            ((PacketSender) chat).sendCode(a);
        }
    }

    public static boolean viewportVisible() {
        return FieldAccessors.guardState() > 0 ? Viewport.visible : false;
    }

    public static boolean debugOverlayOn() {
        return FieldAccessors.guardState() >= 0 ? unnamed.Flags.overlay : false;
    }

    public static String acceptTextFromTable() {
        return (BoardLayout.guardState() >= 0 ? app.ui.TextTable.acceptText : null);
    }

    public static void renderTile(Object tile, Object g) {
        if (SearchOps.guardState() <= 0) {
            ((TileMover) tile).render((ScaledGraphics) g);
        }
    }

    public static int timerValueOf(Object o) {
        return Board.guardState() <= 0 ? ((TimerState) o).value : 0;
    }

    public static void updateAnimator(Object o) {
        if (GameStateHelper.guardState() >= 0) {
            ((SpriteAnimator) o).update();
        }
    }

    public static void clearEffects() {
        if (FlagGuard.guardState() < 0) {
            unnamed.Effect.clears();
        }
    }

    public static long startTimeOf(Object o) {
        return ChainHelper.guardState() <= 0 ? ((Actor2) o).startTime : 0L;
    }

    public static void updateWorld(Object o) {
        if (app.ui.GuardedAccessors2.guardState() >= 0) {
            ((app.ui.World) o).update();
        }
    }

    public static String marker() {
        return (ConfigValues.guardState() <= 0 ? "\u06e2\u06e1\u06e8" : null);
    }

    public static boolean worldDirty() {
        return (ConfigLookup.guardState() >= 0 ? app.ui.World.dirty : false);
    }

    public static String symbol() {
        return (unnamed.GuardedAccessors.guardState() > 0 ? "\u06e7\u06e7\u06e3" : null);
    }

    public static int[] skillIds() {
        return (ComparisonUtil.guardState() <= 0 ? GameScreen2.skillIds : null);
    }

    /**
     * Integer.toString(-5) gives "-5". The result is null whenever the guard is zero or positive,
     * so it cannot be used as a fallback text.
     */
    public static String intToString(int i) {
        return (StateGuard.guardState() < 0 ? Integer.toString(i) : null);
    }

    public static void refreshTileMap() {
        if (unnamed.GuardedAccessors.guardState() > 0) {
            TileMap.refresh();
        }
    }

    /**
     * The result is null when the guard is negative. Callers must check for null before reading
     * its length.
     */
    public static String[] splitText(Object text, Object delim) {
        return (BoardLayout.guardState() >= 0 ? StringUtils.split(
                (String) text, (String) delim) : null);
    }

    public static TextInputScreen formInputOf(Object o) {
        return FieldAccessors.guardState() >= 0 ? ((unnamed.Form) o).input : null;
    }

    public static short[] pollKeys() {
        return (StateGuard.guardState() <= 0 ? unnamed.PollHost.keys : null);
    }

    /**
     * Null means the guard is zero or positive, not that no loader exists.
     */
    public static ImageLoader imageLoader() {
        return (Board.guardState() < 0 ? ImageLoader.getInstance() : null);
    }

    public static String backText() {
        return ChainHelper.guardState() < 0 ? Point.backText : null;
    }

    public static void updateUnit(Object o) {
        if (FlagGuard.guardState() < 0) {
            ((Unit) o).update();
        }
    }

    public static String loadingTextFromStrings() {
        return (app.main.GuardedAccessors.guardState() <= 0 ? lib.StringTable.loadingText : null);
    }

    public static String requestTargetOf(Object o) {
        return app.main.GuardedAccessors.guardState() < 0 ? ((app.ui.Request) o).target : null;
    }

    public static void clearSyncFlags() {
        if (ConfigValues.guardState() <= 0) {
            SyncFlags.clears();
        }
    }

    public static long trackStart(Object o) {
        return CellTable.guardState() > 0 ? ((TrackData) o).startTime : 0L;
    }

    public static String cancelTextFromTable() {
        return seedKey() <= 0 ? app.ui.TextTable.cancelText : null;
    }

    public static String welcomeTextFromTable() {
        return AlertHelper.guardState() > 0 ? app.ui.TextTable.welcomeText : null;
    }

    public static void renderEntities(Object o, Object g, int x, int y, int z) {
        if (ConfigValues.guardState() < 0) {
            ((ObjectGroup) o).renderEntities((ScaledGraphics) g,
                    x, y, z);
        }
    }

    public static int watchdogCount() {
        return BoardLayout.guardState() >= 0 ? Watchdog.count : 0;
    }

    public static String sign() {
        return (app.ui.GuardedAccessors2.guardState() >= 0 ? "\u06e4\u06e1\u06e0" : null);
    }

    public static String[] iconLabels() {
        return (Board.guardState() < 0 ? Point.iconLabels : null);
    }

    public static String failText() {
        return ComparisonUtil.guardState() <= 0 ? Point.failText : null;
    }

    public static boolean pieceHasFlag(Object o, int flag) {
        // False can mean either that the flag is not set or that the guard is zero or negative.
        return app.ui.GuardedAccessors2.guardState() > 0 ? ((game.Piece) o).hasFlag(flag) : false;
    }

    /**
     * Zero comes back only when the guard is negative. Otherwise Integer.parseInt("42") gives 42,
     * while "4x", "" or null throw NumberFormatException instead of returning zero.
     */
    public static int parseIntOrZero(Object s) {
        return (BoardLayout.guardState() >= 0 ? Integer.parseInt((String) s) : 0);
    }

    public static void clearMonsters() {
        if (ComparisonUtil.guardState() < 0) {
            Monster.clears();
        }
    }

    public static String inputTextFromStrings() {
        return TimeSource.guardState() > 0 ? lib.StringTable.inputText : null;
    }

    public static int yOf(Object o) {
        return (main.GuardedAccessors.guardState() < 0 ? ((Widget) o).y : 0);
    }

    /**
     * Class.getResourceAsStream returns null for a missing resource. So null here means either
     * that the guard is off or that the name was not found.
     */
    public static InputStream resourceStream(Object cls, Object name) {
        return ChainHelper.guardState() < 0 ? ((Class) cls).getResourceAsStream((String) name) : null;
    }

    public static void connectTo(Object host, Object address, int port) {
        if (StateGuard.guardState() <= 0) {
            ((unnamed.Host) host).connect((String) address, port);
        }
    }

    public static void resetUnit(Object o) {
        if (ConfigValues.guardState() < 0) {
            ((Unit) o).reset();
        }
    }

    public static Image[] frameImages() {
        return (TimeSource.guardState() >= 0 ? app.main2.MainCanvas.frames : null);
    }

    public static void addRecord(Object o) {
        if (ChainHelper.guardState() <= 0) {
            ((game.Messenger) o).addRecord();
        }
    }

    public static boolean tickedFlag() {
        return (app.ui.GuardedAccessors.guardState() <= 0 ? app.main2.MainCanvas.ticked : false);
    }

    public static int originX() {
        return (ResourceLookup.guardState() >= 0 ? unnamed.Scene.originX : 0);
    }

    public static String infoText() {
        return FieldAccessors.guardState() > 0 ? Point.infoText : null;
    }

    public static int levelCount() {
        return StringOps.guardState() <= 0 ? unnamed.Scene.levelCount : 0;
    }

    public static String stamp() {
        return (app.ui.GuardedAccessors.guardState() < 0 ? "\u06e0\u06e4\u06e1" : null);
    }

    public static boolean boostedFlag() {
        return (ComparisonUtil.guardState() <= 0 ? game.Fighter.boosted : false);
    }

    public static boolean ownerHas(Object o) {
        return (app.main.GuardedAccessors.guardState() < 0 ? app.ui.Owner.contains((String) o) : false);
    }

    /**
     * With the guard off, false is returned even when both strings are equal.
     */
    public static boolean startsWith(Object o, Object str) {
        return (main.GuardedAccessors.guardState() < 0 ? ((String) o).startsWith(((String) str)) : false);
    }

    public static byte[] readBytes(Object packet) {
        return (AlertHelper.guardState() > 0 ? StringUtils.readBytes((PacketBuffer) packet) : null);
    }

    public static String finishText() {
        return Board.guardState() < 0 ? Point.finishText : null;
    }

    public static String bonusTextFromStrings() {
        return (app.ui.GuardedAccessors2.guardState() > 0 ? lib.StringTable.bonusText
                : null);
    }

    public static int alignToTile(int px) {
        return (ConfigValues.guardState() <= 0) ? TileMap.align(px) : 0;
    }

    public static String[] valueLabelsFromStrings() {
        return AlertHelper.guardState() > 0 ? lib.StringTable.valueLabels : null;
    }

    public static boolean isBlocked(Object o) {
        return ResourceLookup.guardState() >= 0 ? ((SpriteActor) o).blocked : false;
    }

    /**
     * Null means the guard is zero or positive, not that no instance exists.
     */
    public static app.main.GameCanvas gameCanvasInstance() {
        return (ComparisonUtil.guardState() < 0 ? app.main.GameCanvas.getInstance() : null);
    }

    /**
     * InputStream.read may return fewer than length bytes and returns -1 at end of stream. This
     * method also returns 0 when the guard is off, so a read loop that stops only on -1 never ends
     * while the guard stays off. IOException is passed to the caller.
     */
    public static int readChunk(Object stream, Object buf, int offset, int length) throws IOException {
        return (ResourceLookup.guardState() > 0 ? ((InputStream) stream).read((byte[]) buf, offset, length) : 0);
    }

    public static void showDualButtonDialogOf(Object s, Object o, Object o2) {
        if (FieldAccessors.guardState() >= 0) {
            main.ScreenManager
                    .showDualButtonDialog((String) s, (Widget) o, (Widget) o2);
        }
    }

    public static String seal() {
        return (unnamed.GuardedAccessors.guardState() >= 0 ? "\u06e1\u06df\u06e5" : null);
    }

    public static int effectExtentOf(Object o) {
        return ResourceLookup.guardState() > 0 ? ((unnamed.Effect) o).extent : 0;
    }

    public static String badge() {
        return (CellTable.guardState() >= 0 ? "\u06e8\u06df\u06df" : null);
    }

    public static void drawItemsIfReady(Object o) {
        if (unnamed.GuardedAccessors2.guardState() < 0) {
            ((Drawable) o).draw();
        }
    }

    public static void resumeGame() {
        if (ComparisonUtil.guardState() < 0) {
            app.main2.MainCanvas.resume();
        }
    }

    public static String pointsTextFromStrings() {
        return (ChainHelper.guardState() < 0 ? lib.StringTable.pointsText : null);
    }

    public static short flagsOf(Object o) {
        return (AlertHelper.guardState() > 0 ? ((ItemDefinition) o).flags : 0);
    }

    public static String emblem() {
        return (app.ui.GuardedAccessors2.guardState() >= 0 ? "\u06df\u06e0\u06e0" : null);
    }

    public static String deleteTextFromTable() {
        return GameStateHelper.guardState() >= 0 ? app.ui.TextTable.deleteText : null;
    }

    public static game.Button menuButtonOf(Object o) {
        return Board.guardState() < 0 ? ((GameMenu) o).button : null;
    }

    public static void moveCursorToIf(int x, int y) {
        if (ConfigValues.guardState() < 0) {
            Unit.moveCursorTo(x, y);
        }
    }

    public static void initLoader() {
        if (FlagGuard.guardState() < 0) {
            unnamed.Loader.cinitclone();
        }
    }

    public static void sendMessengerText(Object o, Object text, int i) {
        if (SearchOps.guardState() <= 0) {
            ((game.Messenger) o).sendText((String) text, i);
        }
    }

    public static String welcomeText() {
        return (CellTable.guardState() > 0 ? Point.welcomeText : null);
    }

    /**
     * This method has no guard and always decodes. Each short is XORed with key and only the low
     * 16 bits are kept. For example, 0x0068 with key 0x0001 gives 0x0069. A key of 0x10001 acts
     * like 0x0001, and a count of 0 returns an empty string.
     */
    public static String decodeChars(short[] data, int start, int count, int key) {
        // A negative count throws NegativeArraySizeException here. If start + count runs past the
        // end of data, the loop throws ArrayIndexOutOfBoundsException.
        char[] buf = new char[count];
        for (int i = 0; i < count; i++) {
            buf[i] = (char) (data[start + i] ^ key);
        }
        return new String(buf);
    }

    public static int sceneOffset() {
        return (StateGuard.guardState() < 0 ? unnamed.Scene.offset : 0);
    }

    public static void removeAt(Object vec, int idx) {
        if (CellTable.guardState() >= 0) {
            ((SyncVector) vec).removeElementAt(idx);
        }
    }

    public static String[] commandLabels() {
        return ConfigLookup.guardState() >= 0 ? Point.commandLabels : null;
    }

    public static javax.microedition.lcdui.Display displayInstance() {
        return (CellTable.guardState() >= 0 ? Display.d : null);
    }

    public static byte cmdId(Object o) {
        return unnamed.GuardedAccessors2.guardState() < 0 ? ((Command2) o).id : 0;
    }

    public static boolean pausedFlag() {
        return (ConfigLookup.guardState() > 0 ? unnamed.Flags.paused : false);
    }

    public static void initStaticEnemy() {
        if (SearchOps.guardState() <= 0) {
            EnemyGroup.cinitclone();
        }
    }

    public static int blockSizeOf(Object o) {
        return (TimeSource.guardState() >= 0 ? ((DataBlock) o).size : 0);
    }

    /**
     * The guard for the shared connection is seedKey(), not a guardState() call, so it follows the
     * sign of a hash.
     */
    public static ServerConnection serverConnection() {
        return seedKey() < 0 ? ServerConnection.instance : null;
    }

    public static void cancelRequest(Object o) {
        if (FlagGuard.guardState() <= 0) {
            ((unnamed.ChatChannel) o).cancel();
        }
    }

    public static String statusText() {
        return Timing.guardState() > 0 ? Point.statusText : null;
    }

    /**
     * Thread.start throws IllegalThreadStateException if the thread was already started. Calling
     * this twice with the guard on fails the second time.
     */
    public static void startThread(Object o) {
        if (FieldAccessors.guardState() >= 0) {
            ((Thread) o).start();
        }
    }

    public static String retryTextFromStrings() {
        return ConfigValues.guardState() < 0 ? lib.StringTable.retryText : null;
    }

    public static String inviteTextFromTable() {
        return (FieldAccessors.guardState() > 0 ? app.ui.TextTable.inviteText : null);
    }

    public static int chargeOf(Object o) {
        return ConfigLookup.guardState() > 0 ? ((game.Fighter) o).charge : 0;
    }

    public static String[][] helpPages() {
        return AlertHelper.guardState() > 0 ? Point.helpPages : null;
    }

    public static String code() {
        return (StringOps.guardState() < 0 ? "\u06e7\u06e5\u06e0" : null);
    }

    public static int moveDistanceOf(Object o) {
        return FieldAccessors.guardState() > 0 ? ((Move) o).distance : 0;
    }

    public static String questTextFromStrings() {
        return (GameStateHelper.guardState() > 0 ? lib.StringTable.questText : null);
    }

    /**
     * The static byte array is returned as is, so writes through it change Unit.data.
     */
    public static byte[] unitData() {
        return (StringOps.guardState() < 0 ? Unit.data : null);
    }

    /**
     * The calendar comes from TrigMath, and null means the guard is negative.
     */
    public static Calendar currentCalendar() {
        return app.ui.GuardedAccessors2.guardState() >= 0 ? TrigMath.currentCalendar() : null;
    }

    public static String okTextFromTable() {
        return (app.main.GuardedAccessors.guardState() <= 0 ? app.ui.TextTable.okText : null);
    }

    /**
     * InterruptedException from the send is passed to the caller. When the guard is positive,
     * nothing is sent and nothing is thrown.
     */
    public static void sendTextIfReady(Object text) throws InterruptedException {
        if (StringOps.guardState() <= 0) {
            unnamed.Sender.sendText(((String) text));
        }
    }

    public static String glyph() {
        return (CellTable.guardState() >= 0 ? "\u06e7\u06e3\u06e8" : null);
    }

    public static void setMaxLength(Object field, int len) {
        if (CellTable.guardState() >= 0) {
            ((TextInputScreen) field).setMaxLength(len);
        }
    }

    public static int attackOf(Object o) {
        return (app.ui.GuardedAccessors2.guardState() >= 0 ? ((Unit) o).attack : 0);
    }

    public static String headerText() {
        return (unnamed.GuardedAccessors.guardState() >= 0 ? Point.headerText : null);
    }

    public static void clearWorld() {
        if (SearchOps.guardState() < 0) {
            app.ui.World.clears();
        }
    }

    public static String hintText() {
        return (Board.guardState() < 0 ? Point.hintText : null);
    }

    public static String errorText() {
        return (app.ui.GuardedAccessors2.guardState() >= 0 ? Point.errorText : null);
    }

    public static int constantOffset() {
        return (ChainHelper.guardState() < 0 ? ConstantTable.offset : 0);
    }

    /**
     * The static byte array is returned as is, so writes through it change GameMidlet.data.
     */
    public static byte[] midletData() {
        return (ConfigLookup.guardState() >= 0 ? GameMidlet.data : null);
    }

    public static String joinText() {
        return (ConfigValues.guardState() < 0 ? Point.joinText : null);
    }

    public static int armorOf(Object o) {
        return app.main.GuardedAccessors.guardState() < 0 ? ((game.Fighter) o).armor : 0;
    }

    public static String note() {
        return (BoardLayout.guardState() > 0 ? "\u06e1\u06e8\u06e2" : null);
    }

    public static String addTextFromTable() {
        return StateGuard.guardState() < 0 ? app.ui.TextTable.addText : null;
    }

    public static boolean pieceActive(Object o) {
        return app.ui.GuardedAccessors2.guardState() >= 0 ? ((game.Piece) o).isActive() : false;
    }

    public static ItemSlot slotOf(Object o) {
        return FlagGuard.guardState() < 0 ? ((StringDecoder) o).slot : null;
    }

    public static Bag bagOf(Object o) {
        return (StateGuard.guardState() < 0 ? ((game.Fighter) o).bag : null);
    }

    public static javax.microedition.midlet.MIDlet midletInstance() {
        return (AlertHelper.guardState() > 0 ? MIDlet.mid : null);
    }

    public static String formTargetOf(Object o) {
        return BoardLayout.guardState() >= 0 ? ((unnamed.Form) o).target : null;
    }

    public static int tileDepthOf(Object o) {
        return Timing.guardState() > 0 ? ((app.ui.Tile) o).depth : 0;
    }

    public static int sceneCounter() {
        return (FlagGuard.guardState() <= 0 ? unnamed.Scene.counter : 0);
    }

    public static String downloadTextFromTable() {
        return (app.ui.GuardedAccessors.guardState() <= 0 ? app.ui.TextTable.downloadText : null);
    }

    public static void showMessage(Object text) {
        if (unnamed.GuardedAccessors2.guardState() <= 0) {
            app.ui.World.showMessage((String) text);
        }
    }

    public static boolean unitDirty() {
        return (AlertHelper.guardState() >= 0 ? Unit.dirty : false);
    }

    public static String connectTextFromTable() {
        return (GameStateHelper.guardState() > 0 ? app.ui.TextTable.connectText : null);
    }

    public static int spriteIndexOf(Object o) {
        return (Board.guardState() < 0 ? ((AnimatedSprite) o).index : 0);
    }

    public static byte unitStateOf(Object o) {
        return (ComparisonUtil.guardState() < 0 ? ((Unit) o).state : 0);
    }

    // Builds the hex alphabet and the key over 15 rounds, then decodes the hex text s.
    public static String decodeText(String s) {
        // Only the empty loop below reads start, so its value has no effect on the decoded result.
        int start = 0;
        // The alphabet and the key both begin from the same keySeed() text and only diverge in the
        // rounds below.
        String alphabet = Board.keySeed();
        String key = Board.keySeed();
        int round = 0;
        while (true) {
            // Rounds 0 to 14 all run before any decoding, so decoding always uses the alphabet and
            // key as left after round 14.
            if (round >= 15) {
                // The initial capacity is half the input length because every two input characters
                // become one byte. An 8-character input gives 4 bytes.
                ByteArrayOutputStream out = new ByteArrayOutputStream(FieldAccessors.lengthOf(s) / 2);
                int j = 0;
                while (true) {
                    if (j >= FieldAccessors.lengthOf(s)) {
                        byte[] encoded = Board.toBytes(out);
                        int length = encoded.length;
                        int keyLength = FieldAccessors.lengthOf(key);
                        while (true) {
                            // If no bytes were decoded, for example because s is empty, the method
                            // returns at once with an empty string.
                            if (length <= 0) {
                                for (int m = start; m < encoded.length; m = FieldAccessors.lengthOf(Board.keySeed())
                                        + 1) {
                                }
                                // new String(byte[]) uses the platform default charset, so the
                                // same bytes can give different text on devices with different
                                // defaults.
                                return new String(encoded);
                            }
                            encoded[-1] = (byte) (encoded[-1] ^ StringOps.charAt(key, -1 % keyLength));
                        }
                    }
                    // The position of the first character in the alphabet is the high nibble and
                    // the position of the second is the low nibble. Positions 3 and 10 give 0x3A,
                    // which is 58.
                    app.ui.GuardedAccessors.write(out,
                            SearchOps.indexOf(alphabet, StringOps.charAt(s, j)) << 4
                            | SearchOps.indexOf(alphabet, StringOps.charAt(s, j + 1)));
                    j += 2;
                }
            }
            // Each round appends rollMask(round) to the alphabet, so the number and order of
            // rounds decide which character sits at which position.
            alphabet = BoardLayout.toText(StringOps.append(StringOps.append(new StringBuffer(),
                    alphabet), ComparisonUtil.rollMask(round)));
            // Each round appends (int)(nextFraction() * 10) XOR round to the key. For example, a
            // product of 7.3 in round 2 appends 7 ^ 2 = 5. nextFraction is called once per round,
            // so 15 times per decode.
            key = BoardLayout.toText(unnamed.GuardedAccessors.appendValue(StringOps.append(new StringBuffer(),
                    key), (int) (BoardLayout.nextFraction() * 10) ^ round));
            round++;
        }
    }

    public static void clearPages() {
        if (StringOps.guardState() <= 0) {
            PageWidget.clears();
        }
    }

    public static int xOf(Object o) {
        return GameStateHelper.guardState() > 0 ? ((Widget) o).x : 0;
    }

    public static String updateText() {
        return app.main.GuardedAccessors.guardState() < 0 ? Point.updateText : null;
    }

    public static String messageTextOf(Object o) {
        return TimeSource.guardState() > 0 ? ((app.ui.Message) o).text : null;
    }

    public static String emptyTextFromTable() {
        return (GameStateHelper.guardState() > 0 ? app.ui.TextTable.emptyText : null);
    }

    public static String gameOverTextFromStrings() {
        return app.ui.GuardedAccessors.guardState() < 0 ? lib.StringTable.gameOverText : null;
    }

    public static SyncVector screenItems() {
        return ConfigLookup.guardState() > 0 ? GameScreen2.items : null;
    }

    public static String chip() {
        return (app.ui.GuardedAccessors.guardState() <= 0 ? "\u06e5\u06e2\u06df" : null);
    }

    public static void pollOnce(Object host) {
        if (unnamed.GuardedAccessors2.guardState() < 0) {
            ((unnamed.PollHost) host).poll();
        }
    }

    /**
     * A null result means the guard is zero or positive, and printing through it throws
     * NullPointerException.
     */
    public static PrintStream stdout() {
        return (app.ui.GuardedAccessors.guardState() < 0 ? System.out : null);
    }

    public static int[] scoresOf(Object o) {
        return (app.ui.GuardedAccessors.guardState() < 0 ? ((game.ScoreTable) o).scores : null);
    }

    public static int frameCountOf(Object o) {
        return (StateGuard.guardState() <= 0 ? ((AnimatedSprite) o).frameCount : 0);
    }

    public static void initStaticLayer() {
        if (app.ui.GuardedAccessors2.guardState() > 0) {
            PageWidget.cinitclone();
        }
    }

    public static BitmapFont largeFont() {
        return FieldAccessors.guardState() > 0 ? BitmapFont.large : null;
    }

    public static void drawRangeIfReady(Object layer, Object g, int x, int y,
            int width, int height) {
        if (GameStateHelper.guardState() >= 0) {
            ((Scroller) layer).drawRange((unnamed.Painter) g, x, y, width, height);
        }
    }

    public static int worldLevel() {
        return SearchOps.guardState() <= 0 ? app.ui.World.level : 0;
    }

    public static GameScreen3 mainScreen() {
        return FieldAccessors.guardState() >= 0 ? app.main2.MainCanvas.screen : null;
    }

    public static String pin() {
        return (ConfigLookup.guardState() > 0 ? "\u06e2\u06e1\u06e0" : null);
    }

    public static String timeTextFromStrings() {
        return (ResourceLookup.guardState() > 0 ? lib.StringTable.timeText : null);
    }

    /**
     * The shared message screen is returned only while the guard is zero or negative.
     */
    public static MessageScreen messageScreen() {
        return (unnamed.GuardedAccessors2.guardState() <= 0 ? main.ScreenManager.messages : null);
    }

    public static String goldTextFromStrings() {
        return (Timing.guardState() > 0 ? lib.StringTable.goldText : null);
    }

    public static void playAnimation(byte id, Object frames) {
        if (unnamed.GuardedAccessors.guardState() >= 0) {
            // The frames argument must be a byte array, or the cast throws ClassCastException when
            // the guard passes.
            SpriteAnimation.play(id, (byte[]) frames);
        }
    }

    public static void refreshItem(Object chat, int item) {
        if (GameStateHelper.guardState() > 0) {
            ((game.Messenger) chat).refreshItem(item);
        }
    }

    public static void drawScene(Object o) {
        if (app.main.GuardedAccessors.guardState() <= 0) {
            GameScreen2.drawScene((game.Surface) o);
        }
    }

    public static String guideText() {
        return (BoardLayout.guardState() > 0 ? Point.guideText : null);
    }

    public static String optionsTextFromStrings() {
        return (ComparisonUtil.guardState() < 0 ? lib.StringTable.optionsText : null);
    }

    public static int gameMode() {
        return (FieldAccessors.guardState() >= 0 ? game.GameState.mode : 0);
    }

    public static int powerOf(Object o) {
        return FlagGuard.guardState() < 0 ? ((SpriteActor) o).power : 0;
    }

    public static void sendSignal(Object target) {
        if (app.ui.GuardedAccessors2.guardState() > 0) {
            ((game.Messenger) target).signal();
        }
    }

    public static boolean tileHasFlag(Object o, int flag) {
        // False can mean either that the flag is not set or that the guard is negative.
        return (CellTable.guardState() >= 0 ? ((app.ui.Tile) o).hasFlag(flag)
                : false);
    }

    public static String tick() {
        return (FieldAccessors.guardState() >= 0 ? "\u06e1\u06e6\u06e2" : null);
    }

    /**
     * The static array reference is returned, so changes through it affect GameScreen2.allies.
     */
    public static game.Piece[] allies() {
        return app.ui.GuardedAccessors2.guardState() >= 0 ? GameScreen2.allies : null;
    }

    public static String resultText() {
        return (AlertHelper.guardState() > 0 ? Point.resultText : null);
    }

    /**
     * Runtime.freeMemory gives bytes. A result of 0L means the guard is positive, not that memory
     * is exhausted.
     */
    public static long freeMemory(Object rt) {
        return SearchOps.guardState() <= 0 ? ((Runtime) rt).freeMemory() : 0L;
    }

    public static boolean ownerCheck(Object p) {
        return (FlagGuard.guardState() <= 0 ? app.ui.Owner
                .owns((ItemInfo) p) : false);
    }

    public static short widthOf(Object o) {
        return unnamed.GuardedAccessors.guardState() >= 0 ? ((SpriteData) o).width : 0;
    }

    public static app.ui.Frame[] cameraFrames(Object o) {
        return ConfigLookup.guardState() >= 0 ? ((Camera) o).frames : null;
    }

    public static String introText() {
        return FieldAccessors.guardState() > 0 ? Point.introText : null;
    }

    public static void sortTiles() {
        if (Board.guardState() <= 0) {
            app.ui.World.sort();
        }
    }

    public static String jumpText() {
        return (CellTable.guardState() >= 0 ? Point.jumpText : null);
    }

    public static int fighterCount() {
        return TimeSource.guardState() >= 0 ? game.Fighter.count : 0;
    }

    public static int counterValue() {
        return seedKey() < 0 ? game.Counter.value : 0;
    }

    public static void initTimerState() {
        if (app.ui.GuardedAccessors.guardState() <= 0) {
            TimerState.cinitclone();
        }
    }

    public static int slotCountOf(Object o) {
        return (ConfigLookup.guardState() >= 0 ? ((Slot) o).count : 0);
    }

    /**
     * The message is sent only when the guard is negative. The target string is passed through as
     * given, null included.
     */
    public static void sendChannelMessage(Object chat, Object text, Object target, byte flag) {
        if (unnamed.GuardedAccessors2.guardState() < 0) {
            ((unnamed.ChatChannel) chat).send((String) text, (String) target, flag);
        }
    }

    public static int initiativeOf(Object o) {
        return Board.guardState() < 0 ? ((game.Fighter) o).initiative : 0;
    }

    public static game.Piece[] panelEntries(Object o) {
        return (ConfigLookup.guardState() > 0 ? ((Panel) o).entries : null);
    }

    public static int[] inputCodes() {
        return Board.guardState() < 0 ? unnamed.Input.codes : null;
    }

    public static int posYOf(Object o) {
        return (ComparisonUtil.guardState() < 0 ? ((Position) o).posY : 0);
    }

    public static boolean pieceHidden(Object o) {
        return GameStateHelper.guardState() > 0 ? ((game.Piece) o).isHidden() : false;
    }

    public static app.ui.Content containerContent(Object o) {
        return Timing.guardState() > 0 ? ((app.ui.Container) o).content : null;
    }

    public static String aboutText() {
        return ResourceLookup.guardState() >= 0 ? Point.aboutText : null;
    }

    public static String[] unitLabelsFromTable() {
        return (ConfigLookup.guardState() >= 0 ? app.ui.TextTable.unitLabels : null);
    }

    public static String textBuilderLabel(Object o) {
        return ComparisonUtil.guardState() < 0 ? ((TextBuilder) o).label : null;
    }

    public static int routeStepOf(Object o) {
        return ComparisonUtil.guardState() < 0 ? ((RouteState) o).step : 0;
    }

    public static int unitZoneOf(Object o) {
        return main.GuardedAccessors.guardState() <= 0 ? ((Unit) o).zone : 0;
    }

    public static void showCodedMessage(Object text, int code) {
        if (app.main.GuardedAccessors.guardState() < 0) {
            app.main.GameCanvas.showMessage((String) text, code);
        }
    }

    public static String busyTextFromTable() {
        return (StringOps.guardState() <= 0 ? app.ui.TextTable.busyText : null);
    }

    public static BitmapFont headingFont() {
        return main.GuardedAccessors.guardState() <= 0 ? BitmapFont.heading : null;
    }

    public static int effectHeightOf(Object o) {
        return ConfigValues.guardState() <= 0 ? ((Effect2) o).height : 0;
    }

    /**
     * Whether the job runs depends on seedKey(), so with a positive hash-derived value the job is
     * silently skipped.
     */
    public static void runJob(Object o) {
        if (seedKey() <= 0) {
            ((Job) o).run();
        }
    }

    public static int pageEntriesOf(Object o) {
        return seedKey() <= 0 ? ((app.ui.PageLayout) o).entries : 0;
    }

    public static void previousIndex(Object o) {
        if (FieldAccessors.guardState() >= 0) {
            ((PageIndex) o).previousIndex();
        }
    }

    public static byte cellStateOf(Object o) {
        return (SearchOps.guardState() < 0 ? ((Cell2) o).state
                : 0);
    }

    public static void stopAudio() {
        if (BoardLayout.guardState() >= 0) {
            unnamed.Audio.stop();
        }
    }

    public static short[] entityValuesOf(Object o) {
        return (ChainHelper.guardState() <= 0 ? ((Entity) o).values : null);
    }

    public static short tileInfoId(Object o) {
        return (unnamed.GuardedAccessors.guardState() > 0 ? ((TileInfo) o).id : 0);
    }

    /**
     * The text, bytes and flag are sent together only when the guard is negative. Casting a
     * non-array to byte[] throws ClassCastException.
     */
    public static void sendStringAndBytesIfReady(Object chat, Object text, Object bytes, byte flag) {
        if (ComparisonUtil.guardState() < 0) {
            ((game.Messenger) chat).sendStringAndBytes((String) text,
                    ((byte[]) bytes), flag);
        }
    }

    public static String dot() {
        return (Timing.guardState() >= 0 ? "\u06e6\u06e5\u06e5" : null);
    }

    public static int indexOfUnit(int id) {
        return (app.ui.GuardedAccessors2.guardState() >= 0 ? game.Fighter.indexOf(id) : 0);
    }

    public static String ignoreTextFromTable() {
        return BoardLayout.guardState() >= 0 ? app.ui.TextTable.ignoreText : null;
    }

    public static void setIndexIfReady(Object o, int index) {
        if (unnamed.GuardedAccessors.guardState() > 0) {
            ((game.Selector) o).select(index);
        }
    }

    public static void resetEngine() {
        if (CellTable.guardState() >= 0) {
            unnamed.Engine.reset();
        }
    }

    public static String star() {
        return (ResourceLookup.guardState() >= 0 ? "\u06e4\u06e2\u06e3" : null);
    }

    public static game.Edge[] fighterEdges(Object o) {
        return TimeSource.guardState() > 0 ? ((game.Fighter) o).edges : null;
    }

    public static boolean isPanelOpen() {
        return Timing.guardState() > 0 ? unnamed.Scene.panelOpen : false;
    }

    /**
     * The packet is read into the unit only when the guard is zero or negative. Otherwise the unit
     * keeps its previous values.
     */
    public static void readStatsIfReady(Object unit, Object packet) {
        if (ComparisonUtil.guardState() <= 0) {
            ((Unit) unit).read((PacketBuffer) packet);
        }
    }

    public static void sendTripleIfReady(Object chat, int first, int second, int third) {
        if (Timing.guardState() >= 0) {
            ((PacketSender) chat).sendTriple(first, second, third);
        }
    }

    public static void initStaticTilesB() {
        if (BoardLayout.guardState() >= 0) {
            ItemText.cinitclone();
        }
    }

    public static void ownerFlush() {
        if (FlagGuard.guardState() < 0) {
            app.ui.Owner.flush();
        }
    }

    public static void clearSlotCache() {
        if (CellTable.guardState() >= 0) {
            unnamed.SlotCache.clears();
        }
    }

    public static String equipTextFromTable() {
        return ResourceLookup.guardState() >= 0 ? app.ui.TextTable.equipText : null;
    }

    public static void setMenuItems(Object menu, Object items) {
        if (ConfigValues.guardState() <= 0) {
            ((ScrollMenu) menu).setItems((app.ui.ItemList) items);
        }
    }

    public static String crest() {
        return (SearchOps.guardState() <= 0 ? "\u06e3\u06e0\u06e5" : null);
    }

    public static BitmapFont titleFont() {
        return (GameStateHelper.guardState() > 0 ? BitmapFont.title : null);
    }

    public static String noticeText() {
        return (main.GuardedAccessors.guardState() <= 0 ? Point.noticeText : null);
    }

    public static app.ui.ItemList unitItems(Object o) {
        return Board.guardState() < 0 ? ((Unit) o).items : null;
    }

    public static String buyTextFromStrings() {
        return Timing.guardState() > 0 ? lib.StringTable.buyText : null;
    }

    public static int cellBase(Object o) {
        return FlagGuard.guardState() <= 0 ? ((app.ui.Cell) o).base : 0;
    }

    public static int entryCountFromTable() {
        return (Timing.guardState() >= 0 ? app.ui.TextTable.entryCount : 0);
    }

    /**
     * StringBuffer.append returns the same buffer, so the result is the argument when the guard is
     * positive. Otherwise null is returned and the character is not appended, which breaks chained
     * appends.
     */
    public static StringBuffer appendChar(Object buffer, char ch) {
        return BoardLayout.guardState() > 0 ? ((StringBuffer) buffer).append(ch) : null;
    }

    public static boolean sceneChanged() {
        return (StringOps.guardState() < 0 ? unnamed.Scene.changed : false);
    }

    public static int entryPriceOf(Object o) {
        return (ConfigLookup.guardState() > 0 ? ((ItemEntry) o).price : 0);
    }

    public static String[] categoryLabels() {
        return unnamed.GuardedAccessors.guardState() > 0 ? Point.categoryLabels : null;
    }

    /**
     * A null result means either that the guard is negative or whatever readRecord itself returns
     * for a missing name.
     */
    public static byte[] readRecord(Object name) {
        return (AlertHelper.guardState() >= 0 ? game.RecordIO
                .readRecord((String) name) : null);
    }

    public static String pennant() {
        return (unnamed.GuardedAccessors2.guardState() <= 0 ? "\u06df\u06e1\u06e2"
                : null);
    }

    public static void updateMessenger(Object conn) {
        if (Board.guardState() < 0) {
            ((game.Messenger) conn).update();
        }
    }

    public static String[] nameLabels() {
        return (FlagGuard.guardState() < 0 ? Point.nameLabels : null);
    }

    public static String icon() {
        return (Board.guardState() < 0 ? "\u06e5\u06e0\u06e6" : null);
    }

    public static void flushSender(Object o) {
        if (unnamed.GuardedAccessors2.guardState() <= 0) {
            ((PacketSender) o).flush();
        }
    }

    public static String waitTextFromStrings() {
        return TimeSource.guardState() >= 0 ? lib.StringTable.waitText : null;
    }

    public static String replaceText(Object text, Object from, Object to) {
        return GameStateHelper.guardState() > 0
                ? StringUtils.replace((String) text, (String) from, (String) to) : null;
    }

    /**
     * Nothing is sent when the guard is zero or positive. The caller is not told whether the text
     * went out.
     */
    public static void sendPacketText(Object chat, Object text, int x, int y) {
        if (app.main.GuardedAccessors.guardState() < 0) {
            ((PacketSender) chat).sendText((String) text, x, y);
        }
    }

    public static String[] tabLabels() {
        return (SearchOps.guardState() <= 0 ? Point.tabLabels : null);
    }

    /**
     * The result is 0 when the guard is positive, which callers cannot tell apart from a key code
     * of 0.
     */
    public static int nextKeyCode(int key) {
        return (StringOps.guardState() <= 0 ? unnamed.Input.nextKeyCode(key)
                : 0);
    }

    public static String logo() {
        return (app.ui.GuardedAccessors.guardState() < 0 ? "\u06e3\u06e5\u06e7" : null);
    }

    public static void activateInput(Object o) {
        if (Board.guardState() <= 0) {
            ((game.InputBox) o).activate();
        }
    }

    public static void initScreenManager() {
        if (StringOps.guardState() < 0) {
            main.ScreenManager.cinitclone();
        }
    }

    public static void moveMover(Object o) {
        if (Timing.guardState() > 0) {
            ((Mover) o).move();
        }
    }

    public static String buyTextFromTable() {
        return main.GuardedAccessors.guardState() <= 0 ? app.ui.TextTable.buyText : null;
    }

    public static int screenScore(Object o) {
        return ResourceLookup.guardState() > 0 ? ((GameScreen2) o).score : 0;
    }

    /**
     * The layout runs only for a strictly positive guard, so a zero guard leaves the previous
     * layout in place.
     */
    public static void layoutScreen(boolean clear) {
        if (AlertHelper.guardState() > 0) {
            GameScreen2.layout(clear);
        }
    }

    public static String motif() {
        return (app.main.GuardedAccessors.guardState() <= 0 ? "\u06e5\u06e7\u06e4"
                : null);
    }

    public static String[][] helpPagesFromStrings() {
        return unnamed.GuardedAccessors2.guardState() < 0 ? lib.StringTable.helpPages : null;
    }

    public static int tickerTicks(Object o) {
        return main.GuardedAccessors.guardState() <= 0 ? ((game.Ticker) o).ticks : 0;
    }

    public static String plate() {
        return (ResourceLookup.guardState() >= 0 ? "\u06e1\u06e2\u06e4" : null);
    }

    public static int durationSeconds(Object o) {
        return ComparisonUtil.guardState() <= 0 ? ((Stage) o).durationSeconds : 0;
    }

    public static void drawLayer(Object o) {
        if (FieldAccessors.guardState() >= 0) {
            ((game.Layer) o).draw();
        }
    }

    // Guard value derived from a fixed key string.
    public static int seedKey() {
        // The constant has its top 16 bits set, so the result is negative exactly when bit 31 of
        // hashOf is clear. A hash of 0x00001111 gives 0xffff3232, which is negative. The value is
        // recomputed on every call and never cached.
        return 0xffff2323 ^ app.ui.GuardedAccessors.hashOf("\u06e8\u06e0");
    }

    public static String resultTextFromTable() {
        return unnamed.GuardedAccessors2.guardState() < 0 ? app.ui.TextTable.resultText : null;
    }

    /**
     * String.indexOf returns -1 when the character is absent. The guard-off result of 0 looks like
     * a match at the first position.
     */
    public static int indexOfFrom(Object text, int ch, int from) {
        return (Timing.guardState() > 0 ? ((String) text)
                .indexOf(ch, from) : 0);
    }

    public static String gameOverText() {
        return app.main.GuardedAccessors.guardState() < 0 ? Point.gameOverText : null;
    }

    /**
     * Vector.indexOf returns -1 for a missing element. The guard-off result of 0 is also a valid
     * index, so the two cases cannot be told apart.
     */
    public static int vectorIndexOf(Object vec, Object element) {
        return GameStateHelper.guardState() > 0 ? ((Vector) vec).indexOf(element) : 0;
    }

    public static int pageWidthOf(Object o) {
        return (FlagGuard.guardState() <= 0 ? ((Scroller) o).pageWidth
                : 0);
    }

    public static String patch() {
        return (GameStateHelper.guardState() >= 0 ? "\u06e6\u06e7\u06e8" : null);
    }

    public static byte stanceOf(Object o) {
        return (ComparisonUtil.guardState() < 0 ? ((game.Fighter) o).stance : 0);
    }

    public static void addLevelIfReady(Object o, int lvl) {
        if (Board.guardState() < 0) {
            ((game.Messenger) o).addLevel(lvl);
        }
    }

    public static void initEffectCache() {
        if (ComparisonUtil.guardState() <= 0) {
            EffectCache.cinitclone();
        }
    }

    public static void clearConfig() {
        if (StateGuard.guardState() <= 0) {
            Config2.clears();
        }
    }

    public static int offsetY() {
        return app.ui.GuardedAccessors.guardState() < 0 ? unnamed.Input.offsetY : 0;
    }

    public static String retryTextFromTable() {
        return main.GuardedAccessors.guardState() <= 0 ? app.ui.TextTable.retryText : null;
    }

    public static String ribbon() {
        return (ComparisonUtil.guardState() <= 0 ? "\u06e0\u06e4\u06e2" : null);
    }

    public static String closeText() {
        return StateGuard.guardState() <= 0 ? Point.closeText : null;
    }

    public static int glyphWidthOf(Object o) {
        return StringOps.guardState() <= 0 ? ((Glyph) o).width : 0;
    }

    /**
     * The static array reference is returned, so writes through it change World.cells.
     */
    public static app.ui.Tile[] worldCells() {
        return GameStateHelper.guardState() >= 0 ? app.ui.World.cells : null;
    }

    public static void removeItemAt(Object list, int idx) {
        if (main.GuardedAccessors.guardState() < 0) {
            ((app.ui.ItemList) list).removeElementAt(idx);
        }
    }

    public static void drawBackgroundIfReady(Object o) {
        // Painting is skipped whenever seedKey() is positive, so the screen keeps its previous
        // content.
        if (seedKey() <= 0) {
            main.ScreenManager.paint((unnamed.Painter) o);
        }
    }

    public static void sendPairIfReady(Object chat, int x, int y) {
        if (ComparisonUtil.guardState() <= 0) {
            ((PacketSender) chat).sendPair(x, y);
        }
    }

    public static String charm() {
        return (ResourceLookup.guardState() >= 0 ? "\u06e1\u06e6\u06e5" : null);
    }

    public static boolean acceptsChar(char ch) {
        return app.ui.GuardedAccessors.guardState() <= 0 ? game.InputBox.accepts(ch) : false;
    }

    public static String rune() {
        return (ChainHelper.guardState() <= 0 ? "\u06e7\u06e3" : null);
    }

    public static String shard() {
        return (seedKey() <= 0 ? "\u06e3\u06e8\u06df" : null);
    }

    public static String levelTextFromStrings() {
        return ChainHelper.guardState() <= 0 ? lib.StringTable.levelText : null;
    }

    public static void resumePlayback(Object p) {
        if (GameStateHelper.guardState() >= 0) {
            ((MidControl) p).resume();
        }
    }

    /**
     * A null result means the guard is zero or negative, and no label is created.
     */
    public static app.ui.Label createLabel(Object text, int kind) {
        return Timing.guardState() > 0 ? ItemBox.create((String) text, kind) : null;
    }

    public static String exitText() {
        return GameStateHelper.guardState() > 0 ? Point.exitText : null;
    }

    /**
     * The static array reference is returned, so changes through it affect GameScreen2.enemies.
     */
    public static game.Piece[] enemies() {
        return FieldAccessors.guardState() >= 0 ? GameScreen2.enemies : null;
    }

    public static void deactivateInput(Object o) {
        if (ConfigValues.guardState() < 0) {
            ((game.InputBox) o).deactivate();
        }
    }

    /**
     * Unlike most entry getters, this one passes only when seedKey() is strictly negative.
     */
    public static int entryLevelOf(Object o) {
        return seedKey() < 0 ? ((ItemEntry) o).level : 0;
    }

    public static int worldDepthOf(Object o) {
        return Timing.guardState() > 0 ? ((app.ui.World) o).depth : 0;
    }

    public static void runTask(Object o) {
        if (app.main.GuardedAccessors.guardState() <= 0) {
            ((app.ui.Task) o).execute();
        }
    }

    public static boolean isCanvasPlaying() {
        return (ConfigValues.guardState() < 0 ? app.main.GameCanvas.playing : false);
    }
}
