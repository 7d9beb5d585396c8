/*
 * Static helpers that reach game fields, shared tables, singletons and library calls through a
 * gate, plus a set of ungated helpers further down. Each gated helper asks some class's
 * guardState(), or the local seedKey(), for an int and compares it with zero using <, <=, >= or >.
 * When the test passes it does the field read, call or literal return. When it fails it returns
 * null, 0 or false, or does nothing. Receivers arrive as Object and are cast to their concrete
 * type only inside the passing branch. The ungated helpers near the end read fields directly, open
 * resources and records, return fixed values, and decode text by XOR or from hex pairs.
 */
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
import game.BaseScreen;
import app.main.GameMidlet;
import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.BoardScreen;

import app.ui.ComparisonUtil;
import app.ui.ItemRegistry;
import game.TimerState;
import game.BlockData;
import game.Layer;
import game.SpriteAnimator;
import game.SpriteMover;
import game.PageBuffer;
import game.PageIndex;
import game.Item3;
import game.TileInfo;
import app.ui.Camera;
import game.Filter;
import game.MonsterDef;
import game.Wanderer;
import game.PacketBuffer;
import game.PacketSender;
import game.Player;
import game.GameScreen2;
import game.MainMenu;
import game.ScrollMenu;
import game.SpriteActor;
import game.SpriteSheet;
import game.GameState;
import game.StringUtils;
import game.StringTable;
import game.ItemManager;
import game.PageRecord;
import game.ServerLink;
import app.main2.ConfigValues;
import game.TickTask;
import game.GraphicsWrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.Vector;

import javax.microedition.lcdui.Image;

import main.TimeSource;

import unnamed.FieldAccessors;
import game.ServerPanel;
import game.FrameRecord;
import game.Glyph;
import game.Entity2;
import game.Unit;
import unnamed.StringDecoder;
import game.ItemSlot;
import game.ScrollPanel;
import game.Job;
import game.Drawable;
import game.BattleScreen;
import game.MenuScreen3;
import game.GameStrings;
import game.InputField;
import game.BitmapFont;
import game.Actor2;
import unnamed.GameStateHelper;

public class GuardedAccessors2 {

    /**
     * Public and mutable, starting true; the gates in this class test guardState values and
     * seedKey(), not this flag.
     */
    public static boolean enabled = true;

    /**
     * Opens only for a strictly positive state, so zero returns 0, which a caller cannot tell
     * apart from a unit whose counter really is 0.
     */
    public static int listingCount(Object o) {
        return unnamed.GuardedAccessors.guardState() > 0 ? ((game.Unit) o).counter : 0;
    }

    /**
     * The send happens when the state is zero or less and is dropped silently when it is positive;
     * the caller gets no sign of which path ran.
     */
    public static void sendPairGuarded(Object o, int x, int y) {
        if (app.ui.GuardedAccessors.guardState() <= 0) {
            ((PacketSender) o).sendIntPair2(x, y);
        }
    }

    /**
     * CellTable's state of zero or more yields the fixed three-character literal; any negative
     * state yields null, so callers must check for null before using the text.
     */
    public static String labelOrNull() {
        return (CellTable.guardState() >= 0 ? "\u06df\u06e4\u06e0" : null);
    }

    public static void clearConstants() {
        // Strict test: only a negative SearchOps state clears ConstantTable, and zero leaves it as
        // it was.
        if (SearchOps.guardState() < 0) {
            ConstantTable.clears();
        }
    }

    public static void resetSpriteSheet() {
        // Because the test is <=, a state of exactly zero still resets the sprite sheet.
        if (StateGuard.guardState() <= 0) {
            SpriteSheet.clears();
        }
    }

    public static SaveRecord[] saveRecords() {
        // Returns the array reference held in GameScreen2.saves, so element writes through the
        // result are seen by every other reader of that field.
        return TimeSource.guardState() > 0 ? GameScreen2.saves : null;
    }

    public static PageRecord findGroupByName(Object name) {
        // The String cast sits inside the passing branch, so a wrong argument type throws
        // ClassCastException only when the gate is open.
        return (main.GuardedAccessors.guardState() < 0 ? ItemRegistry.findByName((String) name) : null);
    }

    public static boolean isEnabled() {
        // False comes back both for a closed gate and for Options.enabled being false, so a false
        // result does not say which of the two happened.
        return (app.ui.GuardedAccessors2.guardState() >= 0 ? Options.enabled : false);
    }

    public static String[] choiceLabels() {
        // Gated by seedKey() rather than another class's state: the labels come back when that
        // value is zero or less.
        return seedKey() <= 0 ? Point.choiceLabels : null;
    }

    public static void beginWorld() {
        // World setup runs only for a negative state; zero and positive states skip it without any
        // error.
        if (unnamed.GuardedAccessors2.guardState() < 0) {
            game.World.begin();
        }
    }

    public static short itemWidthOf(Object o) {
        // The literal 0 in the else branch is typed as short by the conditional, so a closed gate
        // and a real width of 0 return the same value.
        return AlertHelper.guardState() >= 0 ? ((Item4) o).itemWidth : 0;
    }

    public static String hintTextFromStrings() {
        // Reads lib.StringTable, not Point; hintText() further down reads Point.hintText under a
        // different gate.
        return ResourceLookup.guardState() >= 0 ? lib.StringTable.hintText : null;
    }

    public static int pieceKindOf(Object o) {
        // Zero opens this gate because of <=; the cast to game.Piece happens only then.
        return ComparisonUtil.guardState() <= 0 ? ((game.Piece) o).kind : 0;
    }

    public static String confirmText() {
        return ComparisonUtil.guardState() <= 0 ? Point.confirmText : null;
    }

    public static String waitText() {
        // Opens only for a strictly positive CellTable state, unlike labelOrNull, which also
        // accepts zero.
        return CellTable.guardState() > 0 ? Point.waitText : null;
    }

    public static void refreshCanvas(Object o) {
        // The argument is cast to game.main.GameCanvas only inside the branch, so a closed gate
        // ignores its type.
        if (unnamed.GuardedAccessors2.guardState() < 0) {
            ((game.main.GameCanvas) o).refresh();
        }
    }

    public static int entryAmountOf(Object o) {
        // Reads FrameRecord.amount; entryPriceOf and entryLevelOf read other fields of the same
        // record under other gates.
        return app.main.GuardedAccessors.guardState() <= 0 ? ((FrameRecord) o).amount : 0;
    }

    public static game.Piece[] pieces() {
        // Hands back the shared GameScreen2.pieces array; allies() and enemies() read sibling
        // arrays under their own gates.
        return ComparisonUtil.guardState() <= 0 ? GameScreen2.pieces : null;
    }

    public static String[] menuLabels() {
        return GameStateHelper.guardState() > 0 ? Point.menuLabels : null;
    }

    public static void clearConnections() {
        // Clears ConnectionManager when Board's state is zero or less; clearRoutes further down
        // does the same clear without a gate.
        if (Board.guardState() <= 0) {
            ConnectionManager.clears();
        }
    }

    public static short clipTopOf(Object o) {
        // Returns the sprite sheet's frameY field, widened from the else-branch literal to short.
        return (StateGuard.guardState() <= 0 ? ((SpriteSheet) o).frameY
                : 0);
    }

    public static boolean selectedFlag() {
        // False comes back both for a closed gate and for an unselected player.
        return BoardLayout.guardState() >= 0 ? Player.selected : false;
    }

    public static String helpText() {
        return (FlagGuard.guardState() < 0 ? Point.helpText : null);
    }

    public static String cue() {
        // Returns a fixed literal when ComparisonUtil's state is zero or less, and null otherwise.
        return (ComparisonUtil.guardState() <= 0 ? "\u06e4\u06e8\u06e4" : null);
    }

    public static String closeTextFromTable() {
        // Reads app.ui.TextTable; closeText() further down reads Point.closeText under StateGuard.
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
        return app.ui.GuardedAccessors.guardState() < 0 ? MenuScreen3.titleText : null;
    }

    public static String tag() {
        return (ResourceLookup.guardState() > 0 ? "\u06e5\u06e4" : null);
    }

    public static String screenTitle() {
        // A strictly positive state is needed, so zero gives null.
        return (GameStateHelper.guardState() > 0 ? GameScreen2.title : null);
    }

    public static void setWorldPosition(int x, int y) {
        // Coordinates go to game.World.setPosition unchanged; no range check is made here.
        if (TimeSource.guardState() >= 0) {
            game.World.setPosition(x, y);
        }
    }

    public static boolean isAlive(Object o) {
        // Reads the actor's alive flag only for a negative Board state; a closed gate reports the
        // actor as not alive.
        return (Board.guardState() < 0 ? ((SpriteActor) o).alive : false);
    }

    public static void clearConnectionState() {
        // Despite using StringOps for the gate, this clears ServerLink; zero counts as open.
        if (StringOps.guardState() <= 0) {
            ServerLink.clears();
        }
    }

    public static byte flagByte() {
        // Returns GameScreen2.mode as a byte, or 0 when TimeSource's state is negative.
        return (TimeSource.guardState() >= 0 ? GameScreen2.mode
                : 0);
    }

    public static int tileIndexOf(Object o) {
        // A strictly positive FieldAccessors state is needed to read the tile index.
        return FieldAccessors.guardState() > 0 ? ((game.Tile) o).index : 0;
    }

    public static int viewportOffset() {
        // Calls BoardScreen.getScrollPos() afresh on each open call; nothing is cached here.
        return ChainHelper.guardState() <= 0 ? BoardScreen.getScrollPos() : 0;
    }

    public static void updateChannelIfReady(Object chat, int a) {
        // The parameter is cast to game.PageBuffer and update receives the int unchanged.
        if (AlertHelper.guardState() >= 0) {
            ((game.PageBuffer) chat).update(a);
        }
    }

    public static void sendCodeIfReady(Object chat, int a) {
        // Strict negative test: a ComparisonUtil state of zero drops the code instead of sending
        // it.
        if (ComparisonUtil.guardState() < 0) {
            ((PacketSender) chat).sendCode(a);
        }
    }

    public static boolean viewportVisible() {
        return FieldAccessors.guardState() > 0 ? BoardScreen.visible : false;
    }

    public static boolean debugOverlayOn() {
        // FieldAccessors of zero or more returns game.Flags.overlay; viewportVisible above needs a
        // strictly positive value from the same class.
        return FieldAccessors.guardState() >= 0 ? game.Flags.overlay : false;
    }

    public static String acceptTextFromTable() {
        return (BoardLayout.guardState() >= 0 ? app.ui.TextTable.acceptText : null);
    }

    public static void renderTile(Object tile, Object g) {
        // Both casts, to SpriteMover and to GraphicsWrapper, happen only when SearchOps' state is
        // zero or less.
        if (SearchOps.guardState() <= 0) {
            ((SpriteMover) tile).render((GraphicsWrapper) g);
        }
    }

    public static long timerValueOf(Object o) {
        // The int 0 in the else branch is widened to long to match the timer field.
        return Board.guardState() <= 0 ? ((TimerState) o).value : 0;
    }

    public static void updateAnimator(Object o) {
        // SpriteAnimator.update runs for a GameStateHelper state of zero or more.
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
        // Returns the actor's startTime, or 0L when ChainHelper's state is positive.
        return ChainHelper.guardState() <= 0 ? ((Actor2) o).startTime : 0L;
    }

    public static void updateWorld(Object o) {
        // Casts to game.World and updates it when app.ui.GuardedAccessors2 reports zero or more.
        if (app.ui.GuardedAccessors2.guardState() >= 0) {
            ((game.World) o).update();
        }
    }

    public static String marker() {
        return (ConfigValues.guardState() <= 0 ? "\u06e2\u06e1\u06e8" : null);
    }

    public static boolean worldDirty() {
        return (ConfigLookup.guardState() >= 0 ? game.World.dirty : false);
    }

    public static String symbol() {
        return (unnamed.GuardedAccessors.guardState() > 0 ? "\u06e7\u06e7\u06e3" : null);
    }

    public static int[] skillIds() {
        // Returns the shared skill id array itself, not a copy made here.
        return (ComparisonUtil.guardState() <= 0 ? GameScreen2.skillIds : null);
    }

    public static String intToString(int i) {
        // Integer.toString writes decimal with a leading minus for negatives, so -42 gives "-42";
        // a StateGuard state of zero or more gives null instead.
        return (StateGuard.guardState() < 0 ? Integer.toString(i) : null);
    }

    public static void refreshTileMap() {
        if (unnamed.GuardedAccessors.guardState() > 0) {
            // Calls GameState.checkState() only for a strictly positive state in
            // unnamed.GuardedAccessors.
            GameState.checkState();
        }
    }

    public static String[] splitText(Object text, Object delim) {
        // Both arguments are cast to String and passed to StringUtils.split; null is returned when
        // BoardLayout's state is negative.
        return (BoardLayout.guardState() >= 0 ? StringUtils.split(
                (String) text, (String) delim) : null);
    }

    public static InputField formInputOf(Object o) {
        // Returns the form's InputField; setMaxLength further down works on such a field.
        return FieldAccessors.guardState() >= 0 ? ((game.Form) o).input : null;
    }

    public static short[] pollKeys() {
        return (StateGuard.guardState() <= 0 ? game.TaskHost.keys : null);
    }

    public static ImageLoader imageLoader() {
        // ImageLoader.getInstance() is called only when Board's state is negative.
        return (Board.guardState() < 0 ? ImageLoader.getInstance() : null);
    }

    public static String backText() {
        return ChainHelper.guardState() < 0 ? Point.backText : null;
    }

    public static void updateUnit(Object o) {
        // Casts to Player, not Unit, before calling update.
        if (FlagGuard.guardState() < 0) {
            ((Player) o).update();
        }
    }

    public static String loadingTextFromStrings() {
        return (app.main.GuardedAccessors.guardState() <= 0 ? lib.StringTable.loadingText : null);
    }

    public static String requestTargetOf(Object o) {
        // Reads game.Request.target; formTargetOf reads a field of the same name from game.Form.
        return app.main.GuardedAccessors.guardState() < 0 ? ((game.Request) o).target : null;
    }

    public static void clearSyncFlags() {
        if (ConfigValues.guardState() <= 0) {
            // SyncFlags is cleared for a ConfigValues state of zero or less.
            SyncFlags.clears();
        }
    }

    public static long trackStart(Object o) {
        // Returns the block's expiry field as a long, or 0L for a closed gate.
        return CellTable.guardState() > 0 ? ((BlockData) o).expiry : 0L;
    }

    public static String cancelTextFromTable() {
        // Gated by seedKey() being zero or less, the same test choiceLabels uses.
        return seedKey() <= 0 ? app.ui.TextTable.cancelText : null;
    }

    public static String welcomeTextFromTable() {
        return AlertHelper.guardState() > 0 ? app.ui.TextTable.welcomeText : null;
    }

    public static void renderEntities(Object o, Object g, int x, int y, int z) {
        // The three ints are forwarded unchanged to Layer.render with the cast GraphicsWrapper;
        // drawLayer further down calls the same method with 0, 0, 0.
        if (ConfigValues.guardState() < 0) {
            ((Layer) o).render((GraphicsWrapper) g,
                    x, y, z);
        }
    }

    public static int watchdogCount() {
        // Reads the shared TickTask.tickCount; currentTickCount further down reads it with no
        // gate.
        return BoardLayout.guardState() >= 0 ? TickTask.tickCount : 0;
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
        // The flag test is delegated to game.Piece.hasFlag and runs only for a strictly positive
        // state.
        return app.ui.GuardedAccessors2.guardState() > 0 ? ((game.Piece) o).hasFlag(flag) : false;
    }

    public static int parseIntOrZero(Object s) {
        // Integer.parseInt does not trim, so " 7" throws NumberFormatException, while a closed
        // gate returns 0, the same as parsing "0".
        return (BoardLayout.guardState() >= 0 ? Integer.parseInt((String) s) : 0);
    }

    public static void clearMonsters() {
        // Monster is cleared only for a negative ComparisonUtil state; clearWindows further down
        // clears it with no gate.
        if (ComparisonUtil.guardState() < 0) {
            Monster.clears();
        }
    }

    public static String inputTextFromStrings() {
        return TimeSource.guardState() > 0 ? lib.StringTable.inputText : null;
    }

    public static int yOf(Object o) {
        // Reads Entity2.posY; xOf reads posX from the same type under GameStateHelper.
        return (main.GuardedAccessors.guardState() < 0 ? ((Entity2) o).posY : 0);
    }

    public static InputStream resourceStream(Object cls, Object name) {
        // Class.getResourceAsStream returns null when no resource has that name, so null here can
        // mean a missing resource or a closed gate.
        return ChainHelper.guardState() < 0 ? ((Class) cls).getResourceAsStream((String) name) : null;
    }

    public static void connectTo(Object host, Object address, int port) {
        // Address and port go to game.Host.connect unchanged when StateGuard's state is zero or
        // less.
        if (StateGuard.guardState() <= 0) {
            ((game.Host) host).connect((String) address, port);
        }
    }

    public static void resetUnit(Object o) {
        // Player.reset runs only for a negative ConfigValues state.
        if (ConfigValues.guardState() < 0) {
            ((Player) o).reset();
        }
    }

    public static Image[] frameImages() {
        // Returns GameCanvas.tileImages as a shared array.
        return (TimeSource.guardState() >= 0 ? game.main.GameCanvas.tileImages : null);
    }

    public static void addRecord(Object o) {
        if (ChainHelper.guardState() <= 0) {
            ((game.PacketSender) o).addRecord();
        }
    }

    public static boolean tickedFlag() {
        // Zero or less opens this gate; a closed gate reads as a timer that has not fired.
        return (app.ui.GuardedAccessors.guardState() <= 0 ? game.main.GameCanvas.timerFired : false);
    }

    public static int originX() {
        return (ResourceLookup.guardState() >= 0 ? game.Scene.originX : 0);
    }

    public static String infoText() {
        return FieldAccessors.guardState() > 0 ? Point.infoText : null;
    }

    public static int levelCount() {
        // Reads game.Scene.levelCount for a StringOps state of zero or less.
        return StringOps.guardState() <= 0 ? game.Scene.levelCount : 0;
    }

    public static String stamp() {
        return (app.ui.GuardedAccessors.guardState() < 0 ? "\u06e0\u06e4\u06e1" : null);
    }

    public static boolean boostedFlag() {
        return (ComparisonUtil.guardState() <= 0 ? game.Fighter.boosted : false);
    }

    public static boolean ownerHas(Object o) {
        // The argument is cast to String and checked with game.TaskHost.contains.
        return (app.main.GuardedAccessors.guardState() < 0 ? game.TaskHost.contains((String) o) : false);
    }

    public static boolean startsWith(Object o, Object str) {
        // Tests a prefix, not equality: "abc" with "ab" gives true; a closed gate gives false.
        return (main.GuardedAccessors.guardState() < 0 ? ((String) o).startsWith(((String) str)) : false);
    }

    public static byte[] readBytes(Object packet) {
        // The packet is cast to PacketBuffer and handed to StringUtils.readBytes.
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
        // Snapping is done by GameState.snapToGrid; a closed gate yields 0, which is also a valid
        // grid position.
        return (ConfigValues.guardState() <= 0) ? GameState.snapToGrid(px) : 0;
    }

    public static String[] valueLabelsFromStrings() {
        return AlertHelper.guardState() > 0 ? lib.StringTable.valueLabels : null;
    }

    public static boolean isBlocked(Object o) {
        // Reads the actor's blocked flag when ResourceLookup's state is zero or more.
        return ResourceLookup.guardState() >= 0 ? ((SpriteActor) o).blocked : false;
    }

    public static game.main.GameCanvas gameCanvasInstance() {
        // Gets the canvas singleton through getInstance(), while drawItemsIfReady and drawLayer
        // use the static instance field.
        return (ComparisonUtil.guardState() < 0 ? game.main.GameCanvas.getInstance() : null);
    }

    public static int readChunk(Object stream, Object buf, int offset, int length) throws IOException {
        // InputStream.read returns -1 at end of stream and may read fewer than length bytes; a
        // closed gate returns 0, which looks like an empty read, and IOException still propagates
        // when the gate is open.
        return (ResourceLookup.guardState() > 0 ? ((InputStream) stream).read((byte[]) buf, offset, length) : 0);
    }

    public static void showDualButtonDialogOf(Object s, Object o, Object o2) {
        // The title is cast to String and both buttons to Entity2 before game.ScreenManager shows
        // the dialog.
        if (FieldAccessors.guardState() >= 0) {
            game.ScreenManager
                    .showDualButtonDialog((String) s, (Entity2) o, (Entity2) o2);
        }
    }

    public static String seal() {
        return (unnamed.GuardedAccessors.guardState() >= 0 ? "\u06e1\u06df\u06e5" : null);
    }

    public static int effectExtentOf(Object o) {
        // Reads unnamed.Effect.extent only for a strictly positive ResourceLookup state.
        return ResourceLookup.guardState() > 0 ? ((unnamed.Effect) o).extent : 0;
    }

    public static String badge() {
        return (CellTable.guardState() >= 0 ? "\u06e8\u06df\u06df" : null);
    }

    // The item strip draws only onto a graphics: the canvas buffer is used.
    public static void drawItemsIfReady(Object o) {
        // A fresh graphics buffer is fetched from GameCanvas.instance on each open call and passed
        // straight to paint.
        if (unnamed.GuardedAccessors2.guardState() < 0) {
            ((game.BoardScreen) o).paint(game.main.GameCanvas.getGraphicsBuffer(game.main.GameCanvas.instance));
        }
    }

    public static void resumeGame() {
        if (ComparisonUtil.guardState() < 0) {
            // GameCanvas.resume runs only for a negative ComparisonUtil state.
            game.main.GameCanvas.resume();
        }
    }

    public static String pointsTextFromStrings() {
        return (ChainHelper.guardState() < 0 ? lib.StringTable.pointsText : null);
    }

    public static short flagsOf(Object o) {
        // Returns MonsterDef.value as a short.
        return (AlertHelper.guardState() > 0 ? ((MonsterDef) o).value : 0);
    }

    public static String emblem() {
        return (app.ui.GuardedAccessors2.guardState() >= 0 ? "\u06df\u06e0\u06e0" : null);
    }

    public static String deleteTextFromTable() {
        return GameStateHelper.guardState() >= 0 ? app.ui.TextTable.deleteText : null;
    }

    public static Entity2 menuButtonOf(Object o) {
        // Returns the screen's leftButton as an Entity2.
        return Board.guardState() < 0 ? ((BaseScreen) o).leftButton : null;
    }

    public static void moveCursorToIf(int x, int y) {
        if (ConfigValues.guardState() < 0) {
            // Player.moveCursorTo is static here, so no player instance is needed.
            Player.moveCursorTo(x, y);
        }
    }

    public static void initLoader() {
        if (FlagGuard.guardState() < 0) {
            // Loader's cinitclone runs only for a negative FlagGuard state.
            unnamed.Loader.cinitclone();
        }
    }

    public static void sendMessengerText(Object o, Object text, int i) {
        // Sends text and an int through PacketSender.sendText; sendPacketText further down uses an
        // overload taking two ints.
        if (SearchOps.guardState() <= 0) {
            ((game.PacketSender) o).sendText((String) text, i);
        }
    }

    public static String welcomeText() {
        return (CellTable.guardState() > 0 ? Point.welcomeText : null);
    }

    /**
     * Turns count shorts from data, starting at start, into chars by XOR with key; start plus
     * count must stay inside data or the array read throws.
     */
    public static String decodeChars(short[] data, int start, int count, int key) {
        // A count of 0 gives an empty string, and a negative count throws
        // NegativeArraySizeException here.
        char[] buf = new char[count];
        for (int i = 0; i < count; i++) {
            // Each short is sign-extended to int, XORed with key and cut back to 16 bits: the
            // value 0x60 with key 1 gives 0x61, the char 'a'.
            buf[i] = (char) (data[start + i] ^ key);
        }
        return new String(buf);
    }

    public static int sceneOffset() {
        return (StateGuard.guardState() < 0 ? game.Scene.offset : 0);
    }

    public static void removeAt(Object vec, int idx) {
        // The index goes to SyncVector.removeElementAt without any bounds check here.
        if (CellTable.guardState() >= 0) {
            ((SyncVector) vec).removeElementAt(idx);
        }
    }

    public static String[] commandLabels() {
        return ConfigLookup.guardState() >= 0 ? Point.commandLabels : null;
    }

    public static javax.microedition.lcdui.Display displayInstance() {
        // Returns Display.d when CellTable's state is zero or more.
        return (CellTable.guardState() >= 0 ? Display.d : null);
    }

    public static byte cmdId(Object o) {
        // Reads the filter's id byte only for a negative state in unnamed.GuardedAccessors2.
        return unnamed.GuardedAccessors2.guardState() < 0 ? ((Filter) o).id : 0;
    }

    public static boolean pausedFlag() {
        return (ConfigLookup.guardState() > 0 ? game.Flags.paused : false);
    }

    public static void initStaticEnemy() {
        // EnemyGroup's cinitclone runs for a SearchOps state of zero or less.
        if (SearchOps.guardState() <= 0) {
            EnemyGroup.cinitclone();
        }
    }

    public static int blockSizeOf(Object o) {
        return (TimeSource.guardState() >= 0 ? ((DataBlock) o).size : 0);
    }

    public static ServerLink serverConnection() {
        // Strict test on seedKey(): only a negative value returns the ServerLink instance.
        return seedKey() < 0 ? ServerLink.instance : null;
    }

    public static void cancelRequest(Object o) {
        // PageBuffer.cancel runs when FlagGuard's state is zero or less.
        if (FlagGuard.guardState() <= 0) {
            ((game.PageBuffer) o).cancel();
        }
    }

    public static String statusText() {
        return Timing.guardState() > 0 ? Point.statusText : null;
    }

    public static void startThread(Object o) {
        // Thread.start throws IllegalThreadStateException if the thread has already been started,
        // so callers must start each thread once.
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
        // Reads game.Fighter.charge only for a strictly positive ConfigLookup state.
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

    public static byte[] unitData() {
        // Returns the shared Player.data array.
        return (StringOps.guardState() < 0 ? Player.data : null);
    }

    public static Calendar currentCalendar() {
        // The calendar comes from TrigMath.currentCalendar().
        return app.ui.GuardedAccessors2.guardState() >= 0 ? TrigMath.currentCalendar() : null;
    }

    public static String okTextFromTable() {
        return (app.main.GuardedAccessors.guardState() <= 0 ? app.ui.TextTable.okText : null);
    }

    public static void sendTextIfReady(Object text) throws InterruptedException {
        // The InterruptedException in the signature is declared because unnamed.Sender.sendText
        // can throw it.
        if (StringOps.guardState() <= 0) {
            unnamed.Sender.sendText(((String) text));
        }
    }

    public static String glyph() {
        return (CellTable.guardState() >= 0 ? "\u06e7\u06e3\u06e8" : null);
    }

    public static void setMaxLength(Object field, int len) {
        // The length goes to InputField.setMaxLength unchanged when CellTable's state is zero or
        // more.
        if (CellTable.guardState() >= 0) {
            ((InputField) field).setMaxLength(len);
        }
    }

    public static int attackOf(Object o) {
        return (app.ui.GuardedAccessors2.guardState() >= 0 ? ((Player) o).attack : 0);
    }

    public static String headerText() {
        return (unnamed.GuardedAccessors.guardState() >= 0 ? Point.headerText : null);
    }

    public static void clearWorld() {
        if (SearchOps.guardState() < 0) {
            game.World.clears();
        }
    }

    public static String hintText() {
        return (Board.guardState() < 0 ? Point.hintText : null);
    }

    public static String errorText() {
        return (app.ui.GuardedAccessors2.guardState() >= 0 ? Point.errorText : null);
    }

    public static int constantOffset() {
        return (ChainHelper.guardState() < 0 ? ConstantTable.offsetA : 0);
    }

    public static byte[] midletData() {
        // Returns the shared GameMidlet.byteTable array.
        return (ConfigLookup.guardState() >= 0 ? GameMidlet.byteTable : null);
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
        // Delegates to game.Piece.isActive; pieceHidden does the same for isHidden under another
        // gate.
        return app.ui.GuardedAccessors2.guardState() >= 0 ? ((game.Piece) o).isActive() : false;
    }

    public static ItemSlot slotOf(Object o) {
        // Reads the slot field of a StringDecoder.
        return FlagGuard.guardState() < 0 ? ((StringDecoder) o).slot : null;
    }

    public static Bag bagOf(Object o) {
        // Reads the fighter's bag; findItemIndex further down walks Player.bag instead.
        return (StateGuard.guardState() < 0 ? ((game.Fighter) o).bag : null);
    }

    public static MidControl midletInstance() {
        return (AlertHelper.guardState() > 0 ? MIDlet.mid : null);
    }

    public static String formTargetOf(Object o) {
        return BoardLayout.guardState() >= 0 ? ((game.Form) o).target : null;
    }

    public static int tileDepthOf(Object o) {
        return Timing.guardState() > 0 ? ((game.Tile) o).depth : 0;
    }

    public static int sceneCounter() {
        return (FlagGuard.guardState() <= 0 ? game.Scene.counter : 0);
    }

    public static String downloadTextFromTable() {
        return (app.ui.GuardedAccessors.guardState() <= 0 ? app.ui.TextTable.downloadText : null);
    }

    public static void showMessage(Object text) {
        if (unnamed.GuardedAccessors2.guardState() <= 0) {
            // The text is cast to String and shown by game.World.showMessage.
            game.World.showMessage((String) text);
        }
    }

    public static boolean unitDirty() {
        return (AlertHelper.guardState() >= 0 ? Player.dirty : false);
    }

    public static String connectTextFromTable() {
        return (GameStateHelper.guardState() > 0 ? app.ui.TextTable.connectText : null);
    }

    public static int spriteIndexOf(Object o) {
        return (Board.guardState() < 0 ? ((AnimatedSprite) o).index : 0);
    }

    public static byte unitStateOf(Object o) {
        return (ComparisonUtil.guardState() < 0 ? ((Player) o).state : 0);
    }

    // Builds the hex alphabet and the key over 15 rounds, then decodes the hex text s.
    public static String decodeText(String s) {
        int start = 0;
        // Alphabet and key start from the same Board.keySeed() value and then grow separately.
        String alphabet = Board.keySeed();
        String key = Board.keySeed();
        int round = 0;
        while (true) {
            // After 15 rounds, numbered 0 to 14, the alphabet and key are final and decoding of s
            // begins.
            if (round >= 15) {
                // Every two hex characters give one byte, so half the input length is enough as
                // the initial capacity.
                ByteArrayOutputStream out = new ByteArrayOutputStream(FieldAccessors.lengthOf(s) / 2);
                int j = 0;
                while (true) {
                    if (j >= FieldAccessors.lengthOf(s)) {
                        // The collected bytes are taken out of the stream to be combined with the
                        // key.
                        byte[] encoded = Board.toBytes(out);
                        int length = encoded.length;
                        int keyLength = FieldAccessors.lengthOf(key);
                        while (true) {
                            if (length <= 0) {
                                for (int m = start; m < encoded.length; m = FieldAccessors.lengthOf(Board.keySeed())
                                        + 1) {
                                }
                                // The bytes become text with the platform's default charset.
                                return new String(encoded);
                            }
                            encoded[-1] = (byte) (encoded[-1] ^ StringOps.charAt(key, -1 % keyLength));
                        }
                    }
                    // The first character's position in the alphabet becomes the high four bits
                    // and the second's the low four bits, so positions 1 and 10 give 0x1A, which
                    // is 26.
                    app.ui.GuardedAccessors.write(out,
                            SearchOps.indexOf(alphabet, StringOps.charAt(s, j)) << 4
                            | SearchOps.indexOf(alphabet, StringOps.charAt(s, j + 1)));
                    // Steps by two so each pair of characters is read once; the pairing assumes s
                    // has an even length.
                    j += 2;
                }
            }
            // Each round appends ComparisonUtil.rollMask(round) to the alphabet.
            alphabet = BoardLayout.toText(StringOps.append(StringOps.append(new StringBuffer(),
                    alphabet), ComparisonUtil.rollMask(round)));
            // Each round appends a digit from 0 to 9, XORed with the round number, to the key; the
            // digit comes from BoardLayout.nextFraction() times ten.
            key = BoardLayout.toText(unnamed.GuardedAccessors.appendValue(StringOps.append(new StringBuffer(),
                    key), (int) (BoardLayout.nextFraction() * 10) ^ round));
            round++;
        }
    }

    public static void clearPages() {
        if (StringOps.guardState() <= 0) {
            // ServerPanel is cleared when StringOps' state is zero or less; initStaticLayer
            // further down re-initialises it under another gate.
            ServerPanel.clears();
        }
    }

    public static int xOf(Object o) {
        return GameStateHelper.guardState() > 0 ? ((Entity2) o).posX : 0;
    }

    public static String updateText() {
        return app.main.GuardedAccessors.guardState() < 0 ? Point.updateText : null;
    }

    public static String messageTextOf(Object o) {
        // Reads game.Message.text only for a strictly positive TimeSource state.
        return TimeSource.guardState() > 0 ? ((game.Message) o).text : null;
    }

    public static String emptyTextFromTable() {
        return (GameStateHelper.guardState() > 0 ? app.ui.TextTable.emptyText : null);
    }

    public static String gameOverTextFromStrings() {
        return app.ui.GuardedAccessors.guardState() < 0 ? lib.StringTable.gameOverText : null;
    }

    public static SyncVector screenItems() {
        // Returns the shared GameScreen2.items vector.
        return ConfigLookup.guardState() > 0 ? GameScreen2.items : null;
    }

    public static String chip() {
        return (app.ui.GuardedAccessors.guardState() <= 0 ? "\u06e5\u06e2\u06df" : null);
    }

    public static void pollOnce(Object host) {
        // TaskHost.poll runs once for each call when the state is negative.
        if (unnamed.GuardedAccessors2.guardState() < 0) {
            ((game.TaskHost) host).poll();
        }
    }

    public static PrintStream stdout() {
        // Returns System.out, or null when app.ui.GuardedAccessors reports zero or more.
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
            // Unlike most init helpers here, this one needs a strictly positive state.
            ServerPanel.cinitclone();
        }
    }

    public static BitmapFont largeFont() {
        // Returns BitmapFont.fontSlot9; headingFont and titleFont return other slots under other
        // gates.
        return FieldAccessors.guardState() > 0 ? BitmapFont.fontSlot9 : null;
    }

    public static void drawRangeIfReady(Object layer, Object g, int x, int y,
            int width, int height) {
        // The rectangle goes unchanged to ScrollPanel.drawInRect with the cast GraphicsWrapper.
        if (GameStateHelper.guardState() >= 0) {
            ((ScrollPanel) layer).drawInRect((GraphicsWrapper) g, x, y, width, height);
        }
    }

    public static int worldLevel() {
        return SearchOps.guardState() <= 0 ? game.World.level : 0;
    }

    public static MainMenu mainScreen() {
        // Returns GameCanvas.mapModel as a MainMenu.
        return FieldAccessors.guardState() >= 0 ? game.main.GameCanvas.mapModel : null;
    }

    public static String pin() {
        return (ConfigLookup.guardState() > 0 ? "\u06e2\u06e1\u06e0" : null);
    }

    public static String timeTextFromStrings() {
        return (ResourceLookup.guardState() > 0 ? lib.StringTable.timeText : null);
    }

    public static BattleScreen messageScreen() {
        // Returns game.ScreenManager.messages as a BattleScreen.
        return (unnamed.GuardedAccessors2.guardState() <= 0 ? game.ScreenManager.messages : null);
    }

    public static String goldTextFromStrings() {
        return (Timing.guardState() > 0 ? lib.StringTable.goldText : null);
    }

    public static void playAnimation(byte id, Object frames) {
        // The id and the frames cast to byte[] go to SpriteAnimation.putImage.
        if (unnamed.GuardedAccessors.guardState() >= 0) {
            SpriteAnimation.putImage(id, (byte[]) frames);
        }
    }

    public static void refreshItem(Object chat, int item) {
        // PacketSender.refreshItem runs only for a strictly positive GameStateHelper state.
        if (GameStateHelper.guardState() > 0) {
            ((game.PacketSender) chat).refreshItem(item);
        }
    }

    public static void drawScene(Object o) {
        if (app.main.GuardedAccessors.guardState() <= 0) {
            // The argument is cast to game.Surface and drawn by the static GameScreen2.drawScene.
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
        // Returns game.GameState.gameMode, or 0 for a closed gate.
        return (FieldAccessors.guardState() >= 0 ? game.GameState.gameMode : 0);
    }

    public static int powerOf(Object o) {
        return FlagGuard.guardState() < 0 ? ((SpriteActor) o).power : 0;
    }

    public static void sendSignal(Object target) {
        // PacketSender.signal runs only for a strictly positive state.
        if (app.ui.GuardedAccessors2.guardState() > 0) {
            ((game.PacketSender) target).signal();
        }
    }

    public static boolean tileHasFlag(Object o, int flag) {
        // The flag test is delegated to game.Tile.hasFlag when CellTable's state is zero or more.
        return (CellTable.guardState() >= 0 ? ((game.Tile) o).hasFlag(flag)
                : false);
    }

    public static String tick() {
        return (FieldAccessors.guardState() >= 0 ? "\u06e1\u06e6\u06e2" : null);
    }

    public static game.Piece[] allies() {
        return app.ui.GuardedAccessors2.guardState() >= 0 ? GameScreen2.allies : null;
    }

    public static String resultText() {
        return (AlertHelper.guardState() > 0 ? Point.resultText : null);
    }

    public static long freeMemory(Object rt) {
        // Runtime.freeMemory reports free heap in bytes; a closed gate reports 0L.
        return SearchOps.guardState() <= 0 ? ((Runtime) rt).freeMemory() : 0L;
    }

    public static boolean ownerCheck(Object p) {
        // The argument is cast to Item3 and checked by game.TaskHost.owns.
        return (FlagGuard.guardState() <= 0 ? game.TaskHost
                .owns((Item3) p) : false);
    }

    public static short widthOf(Object o) {
        return unnamed.GuardedAccessors.guardState() >= 0 ? ((SpriteData) o).width : 0;
    }

    public static game.Frame[] cameraFrames(Object o) {
        // Returns the camera's frames array.
        return ConfigLookup.guardState() >= 0 ? ((Camera) o).frames : null;
    }

    public static String introText() {
        return FieldAccessors.guardState() > 0 ? Point.introText : null;
    }

    public static void sortTiles() {
        if (Board.guardState() <= 0) {
            // game.World.sort runs when Board's state is zero or less.
            game.World.sort();
        }
    }

    public static String jumpText() {
        return (CellTable.guardState() >= 0 ? Point.jumpText : null);
    }

    public static int fighterCount() {
        return TimeSource.guardState() >= 0 ? game.Fighter.count : 0;
    }

    public static int counterValue() {
        // Strict test on seedKey(): only a negative value returns game.Counter.value.
        return seedKey() < 0 ? game.Counter.value : 0;
    }

    public static void initTimerState() {
        if (app.ui.GuardedAccessors.guardState() <= 0) {
            // TimerState's cinitclone runs when app.ui.GuardedAccessors reports zero or less.
            TimerState.cinitclone();
        }
    }

    public static int slotCountOf(Object o) {
        return (ConfigLookup.guardState() >= 0 ? ((Slot) o).count : 0);
    }

    public static void sendChannelMessage(Object chat, Object text, Object target, byte flag) {
        // Text and target are cast to String and sent through PageBuffer.send with the flag byte.
        if (unnamed.GuardedAccessors2.guardState() < 0) {
            ((game.PageBuffer) chat).send((String) text, (String) target, flag);
        }
    }

    public static int initiativeOf(Object o) {
        return Board.guardState() < 0 ? ((game.Fighter) o).initiative : 0;
    }

    public static game.Piece[] panelEntries(Object o) {
        // Reads the panel's entries array.
        return (ConfigLookup.guardState() > 0 ? ((Panel) o).entries : null);
    }

    public static int[] inputCodes() {
        // Returns the shared unnamed.Input.codes array.
        return Board.guardState() < 0 ? unnamed.Input.codes : null;
    }

    public static int posYOf(Object o) {
        // Reads Position.posY only for a negative state; getPosY further down reads it with no
        // gate.
        return (ComparisonUtil.guardState() < 0 ? ((Position) o).posY : 0);
    }

    public static boolean pieceHidden(Object o) {
        return GameStateHelper.guardState() > 0 ? ((game.Piece) o).isHidden() : false;
    }

    public static game.Content containerContent(Object o) {
        // Reads game.Bag.content only for a strictly positive Timing state.
        return Timing.guardState() > 0 ? ((game.Bag) o).content : null;
    }

    public static String aboutText() {
        return ResourceLookup.guardState() >= 0 ? Point.aboutText : null;
    }

    public static String[] unitLabelsFromTable() {
        return (ConfigLookup.guardState() >= 0 ? app.ui.TextTable.unitLabels : null);
    }

    public static String textBuilderLabel(Object o) {
        // Returns the PageBuffer's name field.
        return ComparisonUtil.guardState() < 0 ? ((PageBuffer) o).name : null;
    }

    public static int routeStepOf(Object o) {
        // Reads RouteState.step only for a negative ComparisonUtil state.
        return ComparisonUtil.guardState() < 0 ? ((RouteState) o).step : 0;
    }

    public static int unitZoneOf(Object o) {
        return main.GuardedAccessors.guardState() <= 0 ? ((Player) o).zone : 0;
    }

    public static void showCodedMessage(Object text, int code) {
        if (app.main.GuardedAccessors.guardState() < 0) {
            // The text is cast to String and shown by GameCanvas.showMessage with the code.
            game.main.GameCanvas.showMessage((String) text, code);
        }
    }

    public static String busyTextFromTable() {
        return (StringOps.guardState() <= 0 ? app.ui.TextTable.busyText : null);
    }

    public static BitmapFont headingFont() {
        return main.GuardedAccessors.guardState() <= 0 ? BitmapFont.fontSlot12 : null;
    }

    public static int effectHeightOf(Object o) {
        // Reads Effect2.height; rangeY and limitOf further down read the same field with no gate.
        return ConfigValues.guardState() <= 0 ? ((Effect2) o).height : 0;
    }

    public static void runJob(Object o) {
        // Job.run is called directly on the caller's thread, not through a new Thread.
        if (seedKey() <= 0) {
            ((Job) o).run();
        }
    }

    public static int pageEntriesOf(Object o) {
        // Reads game.PageLayout.entries as an int.
        return seedKey() <= 0 ? ((game.PageLayout) o).entries : 0;
    }

    public static void previousIndex(Object o) {
        // PageIndex.previousPage runs when FieldAccessors reports zero or more.
        if (FieldAccessors.guardState() >= 0) {
            ((PageIndex) o).previousPage();
        }
    }

    public static byte cellStateOf(Object o) {
        return (SearchOps.guardState() < 0 ? ((Cell2) o).state
                : 0);
    }

    public static void stopAudio() {
        if (BoardLayout.guardState() >= 0) {
            // unnamed.Audio.stop runs when BoardLayout's state is zero or more.
            unnamed.Audio.stop();
        }
    }

    public static short[] entityValuesOf(Object o) {
        // Returns the entity's values array itself.
        return (ChainHelper.guardState() <= 0 ? ((Entity) o).values : null);
    }

    public static short tileInfoId(Object o) {
        return (unnamed.GuardedAccessors.guardState() > 0 ? ((TileInfo) o).id : 0);
    }

    public static void sendStringAndBytesIfReady(Object chat, Object text, Object bytes, byte flag) {
        // Text is cast to String and bytes to byte[] before being sent together with the flag.
        if (ComparisonUtil.guardState() < 0) {
            ((game.PacketSender) chat).sendStringAndBytes((String) text,
                    ((byte[]) bytes), flag);
        }
    }

    public static String dot() {
        return (Timing.guardState() >= 0 ? "\u06e6\u06e5\u06e5" : null);
    }

    public static int indexOfUnit(int id) {
        // Looks up the unit index through game.Fighter.indexOf; a closed gate gives 0, which is
        // also a valid index.
        return (app.ui.GuardedAccessors2.guardState() >= 0 ? game.Fighter.indexOf(id) : 0);
    }

    public static String ignoreTextFromTable() {
        return BoardLayout.guardState() >= 0 ? app.ui.TextTable.ignoreText : null;
    }

    public static void setIndexIfReady(Object o, int index) {
        // game.Selector.select receives the index unchanged.
        if (unnamed.GuardedAccessors.guardState() > 0) {
            ((game.Selector) o).select(index);
        }
    }

    public static void resetEngine() {
        if (CellTable.guardState() >= 0) {
            // unnamed.Engine.reset runs when CellTable's state is zero or more.
            unnamed.Engine.reset();
        }
    }

    public static String star() {
        return (ResourceLookup.guardState() >= 0 ? "\u06e4\u06e2\u06e3" : null);
    }

    public static game.Entity[] fighterEdges(Object o) {
        // Returns the fighter's edges array.
        return TimeSource.guardState() > 0 ? ((game.Fighter) o).edges : null;
    }

    public static boolean isPanelOpen() {
        return Timing.guardState() > 0 ? game.Scene.panelOpen : false;
    }

    public static void readStatsIfReady(Object unit, Object packet) {
        // Player.read consumes data from the cast PacketBuffer, so each call moves through the
        // packet.
        if (ComparisonUtil.guardState() <= 0) {
            ((Player) unit).read((PacketBuffer) packet);
        }
    }

    public static void sendTripleIfReady(Object chat, int first, int second, int third) {
        // The three ints go to PacketSender.sendTriple in the order given.
        if (Timing.guardState() >= 0) {
            ((PacketSender) chat).sendTriple(first, second, third);
        }
    }

    public static void initStaticTilesB() {
        if (BoardLayout.guardState() >= 0) {
            // game.StringTable's cinitclone runs when BoardLayout's state is zero or more.
            game.StringTable.cinitclone();
        }
    }

    public static void ownerFlush() {
        if (FlagGuard.guardState() < 0) {
            // TaskHost.flush runs only for a negative FlagGuard state.
            game.TaskHost.flush();
        }
    }

    public static void clearSlotCache() {
        if (CellTable.guardState() >= 0) {
            // unnamed.SlotCache is cleared when CellTable's state is zero or more.
            unnamed.SlotCache.clears();
        }
    }

    public static String equipTextFromTable() {
        return ResourceLookup.guardState() >= 0 ? app.ui.TextTable.equipText : null;
    }

    public static void setMenuItems(Object menu, Object items) {
        // The items are cast to game.SyncVector and handed to ScrollMenu.setItems.
        if (ConfigValues.guardState() <= 0) {
            ((ScrollMenu) menu).setItems((game.SyncVector) items);
        }
    }

    public static String crest() {
        return (SearchOps.guardState() <= 0 ? "\u06e3\u06e0\u06e5" : null);
    }

    public static BitmapFont titleFont() {
        return (GameStateHelper.guardState() > 0 ? BitmapFont.fontSlot2 : null);
    }

    public static String noticeText() {
        return (main.GuardedAccessors.guardState() <= 0 ? Point.noticeText : null);
    }

    public static game.SyncVector unitItems(Object o) {
        // Returns the player's items vector.
        return Board.guardState() < 0 ? ((Player) o).items : null;
    }

    public static String buyTextFromStrings() {
        return Timing.guardState() > 0 ? lib.StringTable.buyText : null;
    }

    public static int cellBase(Object o) {
        // Reads app.ui.Cell.base when FlagGuard's state is zero or less.
        return FlagGuard.guardState() <= 0 ? ((app.ui.Cell) o).base : 0;
    }

    public static int entryCountFromTable() {
        return (Timing.guardState() >= 0 ? app.ui.TextTable.entryCount : 0);
    }

    public static StringBuffer appendChar(Object buffer, char ch) {
        // StringBuffer.append returns the same buffer, so an open gate allows chaining, while a
        // closed gate returns null and breaks any chain.
        return BoardLayout.guardState() > 0 ? ((StringBuffer) buffer).append(ch) : null;
    }

    public static boolean sceneChanged() {
        return (StringOps.guardState() < 0 ? game.Scene.changed : false);
    }

    public static int entryPriceOf(Object o) {
        return (ConfigLookup.guardState() > 0 ? ((FrameRecord) o).price : 0);
    }

    public static String[] categoryLabels() {
        return unnamed.GuardedAccessors.guardState() > 0 ? Point.categoryLabels : null;
    }

    public static byte[] readRecord(Object name) {
        // Reads through game.RecordIO, while loadBytes and decodeBytes further down read through
        // game.PageRecord.
        return (AlertHelper.guardState() >= 0 ? game.RecordIO
                .readRecord((String) name) : null);
    }

    public static String pennant() {
        return (unnamed.GuardedAccessors2.guardState() <= 0 ? "\u06df\u06e1\u06e2"
                : null);
    }

    public static void updateMessenger(Object conn) {
        // PacketSender.update runs only for a negative Board state.
        if (Board.guardState() < 0) {
            ((game.PacketSender) conn).update();
        }
    }

    public static String[] nameLabels() {
        return (FlagGuard.guardState() < 0 ? Point.nameLabels : null);
    }

    public static String icon() {
        return (Board.guardState() < 0 ? "\u06e5\u06e0\u06e6" : null);
    }

    public static void flushSender(Object o) {
        // PacketSender.flush runs when the state is zero or less.
        if (unnamed.GuardedAccessors2.guardState() <= 0) {
            ((PacketSender) o).flush();
        }
    }

    public static String waitTextFromStrings() {
        return TimeSource.guardState() >= 0 ? lib.StringTable.waitText : null;
    }

    public static String replaceText(Object text, Object from, Object to) {
        // All three arguments are cast to String and passed to StringUtils.replaceAll.
        return GameStateHelper.guardState() > 0
                ? StringUtils.replaceAll((String) text, (String) from, (String) to) : null;
    }

    public static void sendPacketText(Object chat, Object text, int x, int y) {
        // Text and two ints go to PacketSender.sendText.
        if (app.main.GuardedAccessors.guardState() < 0) {
            ((PacketSender) chat).sendText((String) text, x, y);
        }
    }

    public static String[] tabLabels() {
        return (SearchOps.guardState() <= 0 ? Point.tabLabels : null);
    }

    public static int nextKeyCode(int key) {
        // unnamed.Input.nextKeyCode maps the key; a closed gate returns 0.
        return (StringOps.guardState() <= 0 ? unnamed.Input.nextKeyCode(key)
                : 0);
    }

    public static String logo() {
        return (app.ui.GuardedAccessors.guardState() < 0 ? "\u06e3\u06e5\u06e7" : null);
    }

    public static void activateInput(Object o) {
        // InputBox.activate runs when Board's state is zero or less; deactivateInput uses another
        // gate.
        if (Board.guardState() <= 0) {
            ((game.InputBox) o).activate();
        }
    }

    public static void initScreenManager() {
        if (StringOps.guardState() < 0) {
            // ScreenManager's cinitclone runs only for a negative StringOps state.
            game.ScreenManager.cinitclone();
        }
    }

    public static void moveMover(Object o) {
        // Casts to Wanderer and calls update only for a strictly positive Timing state.
        if (Timing.guardState() > 0) {
            ((Wanderer) o).update();
        }
    }

    public static String buyTextFromTable() {
        // Reads app.ui.TextTable.buyText; buyTextFromStrings reads lib.StringTable.buyText under
        // Timing.
        return main.GuardedAccessors.guardState() <= 0 ? app.ui.TextTable.buyText : null;
    }

    public static int screenScore(Object o) {
        // Reads the screen's score field.
        return ResourceLookup.guardState() > 0 ? ((GameScreen2) o).score : 0;
    }

    public static void layoutScreen(boolean clear) {
        if (AlertHelper.guardState() > 0) {
            // The clear flag goes unchanged to GameScreen2.layout.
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
        // Reads tickCount from a TickTask instance; watchdogCount reads it statically.
        return main.GuardedAccessors.guardState() <= 0 ? ((game.TickTask) o).tickCount : 0;
    }

    public static String plate() {
        return (ResourceLookup.guardState() >= 0 ? "\u06e1\u06e2\u06e4" : null);
    }

    public static int durationSeconds(Object o) {
        // durationOf further down reads the same Stage field with no gate.
        return ComparisonUtil.guardState() <= 0 ? ((Stage) o).durationSeconds : 0;
    }

    // A layer draws only onto a graphics: the canvas buffer is used, at the origin.
    public static void drawLayer(Object o) {
        // Each open call asks GameCanvas for its graphics buffer, then renders at 0, 0 with a
        // third argument of 0.
        if (FieldAccessors.guardState() >= 0) {
            ((game.Layer) o).render(game.main.GameCanvas.getGraphicsBuffer(game.main.GameCanvas.instance), 0, 0, 0);
        }
    }

    // Guard value derived from a fixed key string.
    public static int seedKey() {
        // 0xffff2323 has its top bit set, so the XOR flips the sign bit of the hash: the result is
        // negative exactly when hashOf returns zero or more. The hash is computed again on every
        // call.
        return 0xffff2323 ^ app.ui.GuardedAccessors.hashOf("\u06e8\u06e0");
    }

    public static String resultTextFromTable() {
        // Reads app.ui.TextTable.resultText; resultText() reads Point.resultText under
        // AlertHelper.
        return unnamed.GuardedAccessors2.guardState() < 0 ? app.ui.TextTable.resultText : null;
    }

    public static int indexOfFrom(Object text, int ch, int from) {
        // String.indexOf returns -1 when ch is absent; a closed gate returns 0, which is a valid
        // position, so callers cannot tell the two apart.
        return (Timing.guardState() > 0 ? ((String) text)
                .indexOf(ch, from) : 0);
    }

    public static String gameOverText() {
        return app.main.GuardedAccessors.guardState() < 0 ? Point.gameOverText : null;
    }

    public static int vectorIndexOf(Object vec, Object element) {
        // Vector.indexOf returns -1 when the element is absent and compares with equals; a closed
        // gate returns 0.
        return GameStateHelper.guardState() > 0 ? ((Vector) vec).indexOf(element) : 0;
    }

    public static int pageWidthOf(Object o) {
        // Returns the panel's marginStart field.
        return (FlagGuard.guardState() <= 0 ? ((ScrollPanel) o).marginStart
                : 0);
    }

    public static String patch() {
        return (GameStateHelper.guardState() >= 0 ? "\u06e6\u06e7\u06e8" : null);
    }

    public static byte stanceOf(Object o) {
        // Reads game.Fighter.stance as a byte.
        return (ComparisonUtil.guardState() < 0 ? ((game.Fighter) o).stance : 0);
    }

    public static void addLevelIfReady(Object o, int lvl) {
        // PacketSender.addLevel runs only for a negative Board state.
        if (Board.guardState() < 0) {
            ((game.PacketSender) o).addLevel(lvl);
        }
    }

    public static void initEffectCache() {
        if (ComparisonUtil.guardState() <= 0) {
            // EffectCache.initCache runs when ComparisonUtil's state is zero or less; initLinks
            // further down calls it with no gate.
            EffectCache.initCache();
        }
    }

    public static void clearConfig() {
        if (StateGuard.guardState() <= 0) {
            // Clears GameStrings' statics when StateGuard's state is zero or less.
            GameStrings.clearStatics();
        }
    }

    public static int offsetY() {
        // Returns unnamed.Input.offsetY for a negative state.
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

    public static game.Tile[] worldCells() {
        // Returns the shared game.World.cells array.
        return GameStateHelper.guardState() >= 0 ? game.World.cells : null;
    }

    public static void removeItemAt(Object list, int idx) {
        // The index goes to game.SyncVector.removeElementAt unchecked, only when
        // main.GuardedAccessors reports a negative state.
        if (main.GuardedAccessors.guardState() < 0) {
            ((game.SyncVector) list).removeElementAt(idx);
        }
    }

    public static void drawBackgroundIfReady(Object o) {
        if (seedKey() <= 0) {
            // The argument is cast to game.MenuRenderer and painted by game.ScreenManager.paint.
            game.ScreenManager.paint((game.MenuRenderer) o);
        }
    }

    public static void sendPairIfReady(Object chat, int x, int y) {
        // PacketSender.sendPair is used here, while sendPairGuarded uses sendIntPair2.
        if (ComparisonUtil.guardState() <= 0) {
            ((PacketSender) chat).sendPair(x, y);
        }
    }

    public static String charm() {
        return (ResourceLookup.guardState() >= 0 ? "\u06e1\u06e6\u06e5" : null);
    }

    public static boolean acceptsChar(char ch) {
        // The character test is done by game.InputBox.accepts.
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
        // The argument is cast to MidControl and resumed when GameStateHelper reports zero or
        // more.
        if (GameStateHelper.guardState() >= 0) {
            ((MidControl) p).resume();
        }
    }

    public static Entity2 createLabel(Object text, int kind) {
        // ItemManager.createEntity builds the Entity2 from the cast text and the kind.
        return Timing.guardState() > 0 ? ItemManager.createEntity((String) text, kind) : null;
    }

    public static String exitText() {
        return GameStateHelper.guardState() > 0 ? Point.exitText : null;
    }

    public static game.Piece[] enemies() {
        return FieldAccessors.guardState() >= 0 ? GameScreen2.enemies : null;
    }

    public static void deactivateInput(Object o) {
        // InputBox.deactivate runs only for a negative ConfigValues state.
        if (ConfigValues.guardState() < 0) {
            ((game.InputBox) o).deactivate();
        }
    }

    public static int entryLevelOf(Object o) {
        // Strict test on seedKey(): only a negative value returns FrameRecord.level.
        return seedKey() < 0 ? ((FrameRecord) o).level : 0;
    }

    public static int worldDepthOf(Object o) {
        return Timing.guardState() > 0 ? ((game.World) o).depth : 0;
    }

    public static void runTask(Object o) {
        // Casts to app.ui.Task and calls execute when the state is zero or less.
        if (app.main.GuardedAccessors.guardState() <= 0) {
            ((app.ui.Task) o).execute();
        }
    }

    public static boolean isCanvasPlaying() {
        // Returns GameCanvas.running, or false when ConfigValues reports zero or more.
        return (ConfigValues.guardState() < 0 ? game.main.GameCanvas.running : false);
    }

    /**
     * Returns the one-letter literal "s" with no gate; each string getter from here down to
     * seventhStoreKey returns that same literal.
     */
    public static String decodeKey() {
        return "s";
    }

    public static String decodeSalt() {
        return "s";
    }

    public static String fontSlot10ImageLength() {
        return "s";
    }

    public static String fontSlot4DataLength() {
        return "s";
    }

    public static String fontSlot9ImageStart() {
        return "s";
    }

    public static String frameLengthSeed() {
        return "s";
    }

    public static String getOffset() {
        return "s";
    }

    public static String keyC() {
        return "s";
    }

    public static String keyFour() {
        return "s";
    }

    public static String fifthLabelLength() {
        return "s";
    }

    public static String seventhStoreKey() {
        return "s";
    }

    public static String decode(short[] table, int offset, int length, int key) {
        // Builds hex text from offset followed by length XOR key: offset 16, length 5 and key 3
        // give "10" then "6", so "106"; a negative value prints as eight two's-complement digits,
        // so -1 gives "ffffffff".
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static int levelJ() {
        // A fixed -1 with no gate; flagF, check, stepValue, guard and stateCode below, and state
        // further down, return the same.
        return -1;
    }

    public static int flagF() {
        return -1;
    }

    public static int check() {
        return -1;
    }

    public static int stepValue() {
        return -1;
    }

    public static int guard() {
        return -1;
    }

    public static int stateCode() {
        return -1;
    }

    public static StringBuffer append(Object buffer, char ch) {
        // The ungated form of appendChar: a non-StringBuffer argument throws ClassCastException
        // and a null argument throws NullPointerException.
        return ((StringBuffer) buffer).append(ch);
    }

    public static int buffIdOf(Object level) {
        // Reads game.Level.id with no gate.
        return ((game.Level) level).id;
    }

    public static int cellClass(Object player) {
        // Reads the same Player.classId field as getTypeIndex further down.
        return ((game.Player) player).classId;
    }

    public static int currentTickCount() {
        // The ungated read of the tick counter that watchdogCount reads under BoardLayout.
        return game.TickTask.tickCount;
    }

    public static game.Drawable defaultText() {
        // Returns the canvas singleton field, as getHint does.
        return game.main.GameCanvas.instance;
    }

    public static game.Drawable getHint() {
        return game.main.GameCanvas.instance;
    }

    public static int durationOf(Object stage) {
        // The ungated counterpart of durationSeconds.
        return ((game.Stage) stage).durationSeconds;
    }

    public static int findItemIndex(int templateId) {
        // Index of the first bag slot that holds the template, or -1.
        for (int i = 0; i < game.Player.bag.length; i++) {
            // The null checks on the slot and on its skills keep empty slots from throwing, and
            // the first match wins, so a template held twice gives the lower index.
            if (game.Player.bag[i] != null && game.Player.bag[i].skills != null
                    && game.Player.bag[i].skills.itemId == templateId) {
                return i;
            }
        }
        return -1;
    }

    // BOTTOM | LEFT.
    public static int getAlignFlag() {
        // In MIDP, Graphics.BOTTOM is 32 and Graphics.LEFT is 4, so the two together give 36.
        return 36;
    }

    public static String getPeerHost() {
        // Returns an empty string, never null.
        return "";
    }

    public static int getPosY(Object position) {
        // The ungated counterpart of posYOf.
        return ((game.Position) position).posY;
    }

    public static int idOf(Object unit) {
        // Reads Unit.index, while listingCount reads Unit.counter.
        return ((game.Unit) unit).index;
    }

    public static void initialize() {
        // Builds a new game.Static on each call before running cinitLast; prepare does exactly the
        // same.
        new game.Static().cinitLast();
    }

    public static void prepare() {
        new game.Static().cinitLast();
    }

    public static int kindIndex(int classId) {
        // An identity mapping: a class id of 3 comes back as 3.
        return classId;
    }

    public static int mapTargetOf(Object actor) {
        // Reads the actor's targetIndex field.
        return ((game.Actor2) actor).targetIndex;
    }

    public static int pkType(Object player) {
        // Reads Player.pkType with no gate.
        return ((game.Player) player).pkType;
    }

    public static int rangeY(Object skill) {
        // Reads Effect2.height, the same field limitOf reads.
        return ((game.Effect2) skill).height;
    }

    public static void reviveHere(Object sender) {
        ((game.PacketSender) sender).sendCode(game.PacketSender.REVIVE);
    }

    /**
     * A prefix test, not equality, despite the name: "abcd" with "ab" gives true.
     */
    public static boolean sameString(Object text, Object prefix) {
        return ((String) text).startsWith((String) prefix);
    }

    public static int secondIndexOf(Object icon) {
        // Reads Effect2.x.
        return ((game.Effect2) icon).x;
    }

    public static int stateOf(Object item) {
        // Reads game.MapItem.state.
        return ((game.MapItem) item).state;
    }

    public static int waypointIndex() {
        // Reads the static waypoint index from game.BotState.
        return game.BotState.waypointIndex;
    }

    public static void initLinks() {
        // The ungated form of initEffectCache.
        game.EffectCache.initCache();
    }

    public static void initWindows() {
        // Loads the EnemyGroup images with no gate.
        game.EnemyGroup.initImages();
    }

    public static void clearLinks() {
        // No class is registered under this index, so there is nothing to clear.
    }

    public static void clearRoutes() {
        // The ungated form of clearConnections.
        game.ConnectionManager.clears();
    }

    public static void clearFrames() {
        // The ungated form of clearConstants.
        game.ConstantTable.clears();
    }

    public static void clearWindows() {
        // The ungated form of clearMonsters.
        game.Monster.clears();
    }

    public static String decodeRange(short[] table, int offset, int length, int key) {
        // Computes the same hex text as decode, so offset 16, length 5 and key 3 again give "106".
        return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
    }

    public static java.io.InputStream openResource(Object type, Object name) {
        // Like resourceStream but with no gate, so null here only means the resource was not
        // found; openStream does the same.
        return ((Class) type).getResourceAsStream((String) name);
    }

    public static int stageKindOf(Object level) {
        // Reads game.Level.effectType.
        return ((game.Level) level).effectType;
    }

    public static int limitOf(Object skill) {
        return ((game.Effect2) skill).height;
    }

    public static void submit(String text) {
        // Fetches the PacketSender singleton on every call and sends the text through it.
        game.PacketSender.getInstance().send(text);
    }

    public static int getMode(Object sprite) {
        // Reads the tile sprite's state2 field; getSprites reads currentFrame from the same
        // object.
        return ((game.TileSprite) sprite).state2;
    }

    public static game.SpriteSet getSprites(Object sprite) {
        return ((game.TileSprite) sprite).currentFrame;
    }

    public static int getTypeIndex(Object player) {
        return ((game.Player) player).classId;
    }

    public static java.io.InputStream openStream(Object type, Object name) {
        return ((Class) type).getResourceAsStream((String) name);
    }

    public static byte[] loadBytes(String key) {
        // Reads through game.PageRecord.readRecord, as decodeBytes does with the same call.
        return game.PageRecord.readRecord(key);
    }

    public static int state() {
        return -1;
    }

    // Minimap panel y.
    public static int getPanelY() {
        return 2;
    }

    // No party member is picked on the minimap.
    public static int getSelectedIndex() {
        return -1;
    }

    public static int parseInt(String text) {
        // Trims before parsing, so " 12 " gives 12; null throws NullPointerException and
        // non-numeric text throws NumberFormatException.
        return Integer.parseInt(text.trim());
    }

    public static byte[] decodeBytes(String storeName) {
        return game.PageRecord.readRecord(storeName);
    }

    public static void resetPacket(game.InputField field) {
        // Clears the field by setting its text to an empty string.
        field.setText("");
    }

    public static void stopTimer(game.Drawable listener) {
        // The bar keeps no timer for its listener, so there is nothing to stop.
    }

    public static void notifyChange(game.InputField field) {
        // Shows the field through InputField.show, with no gate.
        field.show();
    }
}
