/*
 * Gathers static helpers for the game client. Most of them read a field or call one method on
 * another class only when a count from some accessor class passes a sign test, and otherwise
 * return null, zero or false, or do nothing. Arguments arrive typed as Object and are cast inside
 * the guarded branch, so a wrong type or a null shows up only when the guard passes. Further down
 * are two string decoders, methods that return fixed values, and unguarded one-line accessors that
 * cast and read with no check. Apart from the enabled flag, the class keeps no state, and the only
 * helper its methods call on each other is getCountD.
 */
package app.main2;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.Actor;
import game.Actor2;
import game.AnimatedSprite;
import game.BattleScreen;
import game.BoardLayout;
import game.Cell2;
import game.CellTable;
import game.Commands;
import game.Entity;
import game.Entity2;
import game.Filter;
import game.BaseScreen;
import game.GameState;
import game.GameStrings;
import game.Item2;
import game.Layer;
import game.MenuRenderer;
import game.MenuScreen3;
import game.PageBuffer;
import game.PageList;
import game.PageRecord;
import game.Player;
import game.Point3;
import game.Position;
import game.ServerPanel;
import game.ShapeData;
import game.Sprite;
import game.SpriteData;
import game.SpriteSheet;
import game.Stage;
import game.StringUtils;
import game.Buff;
import game.Tile;
import game.TrigMath;
import game.Unit;
import game.chat;
import game.main.LinkAccessors;
import app.main.ResourceLookup;
import main.TimeSource;

import game.TileSprite;
import app.ui.ComparisonUtil;
import game.Counter;
import game.FramePart;
import game.GraphicsWrapper;
import ui.GuardedAccessors2;
import ui.KeyAccessors;
import game.Label;
import ui.Loader;
import game.Marker;
import game.MenuRenderer;
import game.Panel;
import ui.Pause;
import game.Effect2;
import game.Record;
import game.GraphicsWrapper;
import game.ServerLink;
import game.Slot;
import game.Stat;
import game.State;
import ui.Task;
import game.Tickable;
import game.ConstantTable;

import java.io.ByteArrayOutputStream;

import javax.microedition.io.SocketConnection;
import javax.microedition.lcdui.Image;

import lib.GuardedAccessors;
import lib.LibAccessors;
import lib.StringTable;
import lib.TextAccessors;
import lib.ValueAccessors;

import main.MainAccessors;
import main.ShortcutAccessors;

import game.Badge;
import unnamed.BufferAccessors;
import game.Catalog;
import game.Chunk;
import unnamed.Display;
import unnamed.FieldAccessors;
import game.ItemManager;
import unnamed.FlagAccessors;
import unnamed.GameCanvasHelper;
import game.Grid;
import unnamed.History;
import unnamed.Holder;
import game.ItemManager;
import game.Menu;
import unnamed.MenuItem;
import unnamed.NodeAccessors;
import game.PacketSender;
import game.Pager;
import game.Part;
import game.Path;
import game.Point;
import unnamed.Preloader;
import game.Registry;
import game.Scene;
import game.ScrollPanel;
import game.PacketSender;
import game.Entity2;
import game.Zone;
import app.main.GameMidlet;
import game.main.GameCanvas;

/**
 * Has only static members, so callers reach every helper through the class name without creating
 * an instance.
 */
public class ConfigValues {
   /**
    * Public switch that starts true; no method in this class reads or writes it, so changing it
    * has no effect on the helpers below.
    */
   public static boolean enabled = true;

   /**
    * TrigMath builds its sine and cosine tables only when Board.getCountA() is zero or negative;
    * with a positive count this method does nothing and the tables stay as they were.
    */
   public static void initTables() {
      if (Board.getCountA() <= 0) {
         TrigMath.sineAndCosTables();
      }

   }

   /**
    * A count of zero passes this test because the comparison is <=, so Point.textD comes back;
    * only a positive count gives null, which callers must check before using the text.
    */
   public static String optionalTextA() {
      String value;
      if (StringTable.getCountA() <= 0) {
         value = Point.textD;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Guarded by GuardedAccessors.getCountB(); the static game.Point.textAp is read fresh on each
    * call, so later changes to that field show up here.
    */
   public static String optionalTextB() {
      String value;
      if (GuardedAccessors.getCountB() <= 0) {
         value = game.Point.textAp;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * The cast to Entity2 happens only inside the guarded branch. With a count of zero or below,
    * target is never inspected, and a null or wrongly typed argument returns 0 silently; with a
    * positive count, a non-Entity2 target throws ClassCastException.
    */
   public static int optionalIntA(Object target) {
      int value;
      if (GuardedAccessors2.getCountC() > 0) {
         value = ((Entity2) target).valueC;
      } else {
         value = 0;
      }

      return value;
   }

   /**
    * Uses this class's own getCountD(), which calls KeyAccessors.lookup each time, so the guard is
    * evaluated again on every call rather than cached.
    */
   public static String optionalTextC() {
      String value;
      if (getCountD() <= 0) {
         value = Point.textIg;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * The returned literal is a fixed three-character string passed back unchanged; a
    * ResourceLookup.getCountE() of zero or below gives null instead.
    */
   public static String optionalTextD() {
      String value;
      if (ResourceLookup.getCountE() > 0) {
         value = "\u06e4\u06e0\u06e8";
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Only a strictly negative count passes: a count of exactly zero falls to false, so a false
    * result cannot tell a cleared MenuRenderer.flagL from a failed guard.
    */
   public static boolean optionalFlagA() {
      boolean value;
      if (KeyAccessors.getCountF() < 0) {
         value = MenuRenderer.flagL;
      } else {
         value = false;
      }

      return value;
   }

   /**
    * Returns the same array object that Point.textsDr holds, so any element a caller writes
    * changes Point's data too; a count of zero or more gives null.
    */
   public static String[] optionalTextArray() {
      String[] value;
      if (Board.getCountA() < 0) {
         value = Point.textsDr;
      } else {
         value = null;
      }

      return value;
   }

   public static String optionalTextE() {
      String value;
      if (getCountD() <= 0) {
         value = "\u06e4\u06df\u06e6";
      } else {
         value = null;
      }

      return value;
   }

   /**
    * GameCanvasHelper.isReady() is called only when ResourceLookup.getCountE() is positive;
    * otherwise that method is skipped and any side effect it has does not happen.
    */
   public static boolean optionalFlagB() {
      boolean value;
      if (ResourceLookup.getCountE() > 0) {
         value = GameCanvasHelper.isReady();
      } else {
         value = false;
      }

      return value;
   }

   /**
    * Hands out the live Scene.valuesAq array, so writes through the result alter Scene's state; a
    * count of zero or below gives null.
    */
   public static int[] optionalIntArrayA() {
      int[] value;
      if (BufferAccessors.getCountG() > 0) {
         value = Scene.valuesAq;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * With a positive count, target must be a ServerLink and its counter field is read, so a null
    * target then throws NullPointerException; a failing guard returns 0 without touching target.
    */
   public static int optionalIntB(Object target) {
      int value;
      if (ResourceLookup.getCountE() > 0) {
         value = ((ServerLink) target).counter;
      } else {
         value = 0;
      }

      return value;
   }

   /**
    * Reads MenuItem.numberD as a short; the default 0 returned on a positive count cannot be told
    * apart from a stored zero.
    */
   public static short optionalShortA(Object target) {
      short value;
      if (GuardedAccessors.getCountB() <= 0) {
         value = ((MenuItem) target).numberD;
      } else {
         value = 0;
      }

      return value;
   }

   /**
    * The literal comes back whenever TimeSource.get() is zero or more; only a negative reading
    * yields null.
    */
   public static String optionalTextF() {
      String value;
      if (TimeSource.get() >= 0) {
         value = "\u06e5\u06df\u06e0";
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Draws the tile only when getCountD() is strictly negative, which happens when
    * KeyAccessors.lookup returns a value with its top bit clear. The third argument must then be a
    * GraphicsWrapper or the cast fails.
    */
   public static void applyPlainArgs(int first, int second, Object third) {
      if (getCountD() < 0) {
         GameCanvas.drawTile(first, second, (GraphicsWrapper) third);
      }

   }

   /**
    * Returns the shared Registry.catalog reference; a non-negative CellTable.getCountI(), zero
    * included, passes the guard.
    */
   public static Catalog optionalEntityA() {
      Catalog value;
      if (CellTable.getCountI() >= 0) {
         value = Registry.catalog;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Reads PageBuffer.tileC when BufferAccessors.getCountG() is zero or more; a null target in
    * that case throws NullPointerException at the field read.
    */
   public static Tile optionalTileA(Object target) {
      Tile value;
      if (BufferAccessors.getCountG() >= 0) {
         value = ((PageBuffer) target).tileC;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Reads the static game.World.flagQ, so no argument is needed; a positive Board.getCountA()
    * forces false.
    */
   public static boolean optionalFlagC() {
      boolean value;
      if (Board.getCountA() <= 0) {
         value = game.World.flagQ;
      } else {
         value = false;
      }

      return value;
   }

   public static String optionalUiTextIa() {
      String value;
      if (LinkAccessors.getCountR() <= 0) {
         value = game.Point.textIa;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * The Player cast and the flag read run only for a ComparisonUtil.getCountJ() of zero or less.
    */
   public static boolean optionalFlagE(Object target) {
      boolean value;
      if (ComparisonUtil.getCountJ() <= 0) {
         value = ((Player) target).flagAp;
      } else {
         value = false;
      }

      return value;
   }

   /**
    * Returns the static byte GameState.codeN whenever TimeSource.get() is non-negative; a negative
    * time reading gives 0.
    */
   public static byte optionalByteB() {
      byte value;
      if (TimeSource.get() >= 0) {
         value = GameState.codeN;
      } else {
         value = 0;
      }

      return value;
   }

   /**
    * Trims leading and trailing whitespace, so "  ab " becomes "ab". When the guard passes, a null
    * target throws NullPointerException and a non-String throws ClassCastException.
    */
   public static String optionalTextN(Object target) {
      String value;
      if (TextAccessors.getCountN() <= 0) {
         value = ((String) target).trim();
      } else {
         value = null;
      }

      return value;
   }

   public static boolean optionalFlagF() {
      boolean value;
      if (TextAccessors.getCountN() <= 0) {
         value = game.Actor2.flagG;
      } else {
         value = false;
      }

      return value;
   }

   /**
    * Reads the connected field of a ServerLink; unlike isSessionOpen further down, it does not
    * test target for null first.
    */
   public static boolean optionalFlagG(Object target) {
      boolean value;
      if (TextAccessors.getCountN() <= 0) {
         value = ((game.ServerLink) target).connected;
      } else {
         value = false;
      }

      return value;
   }

   /**
    * Requires a strictly negative ComparisonUtil.getCountJ(); at zero the result is 0 even when
    * Point.valueB holds something else.
    */
   public static int optionalIntE(Object target) {
      int value;
      if (ComparisonUtil.getCountJ() < 0) {
         value = ((Point) target).valueB;
      } else {
         value = 0;
      }

      return value;
   }

   public static short optionalShortB(Object target) {
      short value;
      if (ComparisonUtil.getCountJ() < 0) {
         value = ((SpriteSheet) target).numberC;
      } else {
         value = 0;
      }

      return value;
   }

   /**
    * Returns its literal only for a strictly negative getCountD(). The similar optionalTextE also
    * accepts zero, so the two disagree when getCountD() is exactly 0.
    */
   public static String optionalTextO() {
      String value;
      if (getCountD() < 0) {
         value = "\u06e1\u06e8\u06e4";
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Exposes the live game.ItemDef.numbersJ array, and only for a strictly negative
    * StringTable.getCountA().
    */
   public static short[] optionalShortArray() {
      short[] value;
      if (StringTable.getCountA() < 0) {
         value = game.ItemDef.numbersJ;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Casts text to String and passes it straight to PacketSender.send, with no formatting. When
    * TextAccessors.getCountN() is positive the message is dropped and the caller gets no signal.
    */
   public static void sendFormatted(Object target, Object text) {
      if (TextAccessors.getCountN() <= 0) {
         ((PacketSender) target).send((String) text);
      }

   }

   /**
    * Calls GameState.resume() only when CellTable.getCountI() is positive; at zero or below
    * nothing happens.
    */
   public static void stopTiming() {
      if (CellTable.getCountI() > 0) {
         GameState.resume();
      }

   }

   /**
    * Forwards the four ints in the same order to drawRect4, so their meaning is whatever drawRect4
    * gives its parameters; a negative BoardLayout.getCountO() skips the drawing.
    */
   public static void applyRect(Object target, int first, int second, int third, int fourth) {
      if (BoardLayout.getCountO() >= 0) {
         ((game.GraphicsWrapper) target).drawRect4(first, second, third, fourth);
      }

   }

   /**
    * Returns game.Point.textHt. optionalTextK below returns the same field under a different
    * guard, so the two can give different results for the same text.
    */
   public static String optionalTextP() {
      String value;
      if (Board.getCountA() <= 0) {
         value = game.Point.textHt;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Passes all five arguments unchanged to ItemManager.update on the cast target; nothing is
    * returned, so a caller cannot tell whether the update ran.
    */
   public static void applyDialogChange(Object target, int first, int second, int third, boolean fourth, boolean fifth) {
      if (KeyAccessors.getCountF() <= 0) {
         ((ItemManager) target).update(first, second, third, fourth, fifth);
      }

   }

   /**
    * Reads the static GraphicsWrapper.renderFlag as an int; a positive ComparisonUtil.getCountJ()
    * gives 0, the same as a cleared flag.
    */
   public static int optionalIntF() {
      int value;
      if (ComparisonUtil.getCountJ() <= 0) {
         value = GraphicsWrapper.renderFlag;
      } else {
         value = 0;
      }

      return value;
   }

   /**
    * Needs a strictly positive CellTable.getCountI() to read Entity.flagI; a count of zero gives
    * false.
    */
   public static boolean optionalFlagH(Object target) {
      boolean value;
      if (CellTable.getCountI() > 0) {
         value = ((Entity) target).flagI;
      } else {
         value = false;
      }

      return value;
   }

   public static String optionalTextQ() {
      String value;
      if (KeyAccessors.getCountF() <= 0) {
         value = "\u06e5\u06e3\u06e1";
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Only a strictly negative StringTable.getCountA() lets choose(index) run. callDialogSetIndex
    * uses <= on the same count, so at zero setIndex runs but choose does not.
    */
   public static void callDialogChoose(Object target, int index) {
      if (StringTable.getCountA() < 0) {
         ((game.Dialog) target).choose(index);
      }

   }

   /**
    * Reads Buff.codeB. The default 0 is also a valid byte value, so callers cannot use it to
    * detect a failed guard.
    */
   public static byte optionalByteA(Object target) {
      byte value;
      if (ShortcutAccessors.getCountV() <= 0) {
         value = ((Buff) target).codeB;
      } else {
         value = 0;
      }

      return value;
   }

   public static int optionalIntC(Object target) {
      int value;
      if (ValueAccessors.getCountT() < 0) {
         value = ((Actor) target).valueI;
      } else {
         value = 0;
      }

      return value;
   }

   /**
    * Returns GameMidlet.INSTANCE only for a positive BufferAccessors.getCountG();
    * optionalGameMidlet and the unguarded getMidlet return the same instance under other
    * conditions.
    */
   public static GameMidlet optionalMidlet() {
      GameMidlet value;
      if (BufferAccessors.getCountG() > 0) {
         value = GameMidlet.INSTANCE;
      } else {
         value = null;
      }

      return value;
   }

   public static int optionalIntD() {
      int value;
      if (StringTable.getCountA() < 0) {
         value = MenuRenderer.valueD;
      } else {
         value = 0;
      }

      return value;
   }

   public static String optionalTextH() {
      String value;
      if (FieldAccessors.getCountK() > 0) {
         value = "\u06e2\u06e2\u06df";
      } else {
         value = null;
      }

      return value;
   }

   /**
    * All four arguments are cast before dispatch: the first two to String, the last two to
    * Entity2. A wrong type throws ClassCastException, but nulls pass the casts and reach
    * Commands.dispatch as nulls.
    */
   public static void applyCommandAction(Object first, Object second, Object third, Object fourth) {
      if (AlertHelper.getCountL() > 0) {
         Commands.dispatch((String) first, (String) second, (Entity2) third, (Entity2) fourth);
      }

   }

   /**
    * Delegates to game.ItemDef.matches with the target cast to game.Npc; a null target passes the
    * cast, so what happens with null depends on matches.
    */
   public static boolean optionalFlagD(Object target) {
      boolean value;
      if (KeyAccessors.getCountF() <= 0) {
         value = game.ItemDef.matches((game.Npc) target);
      } else {
         value = false;
      }

      return value;
   }

   public static String optionalTextI() {
      String value;
      if (FieldAccessors.getCountK() >= 0) {
         value = game.Point.textEa;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Returns the live game.GameData.unitsAe array for a FieldAccessors.getCountK() of zero or
    * more.
    */
   public static Unit[] optionalUnitArray() {
      Unit[] value;
      if (FieldAccessors.getCountK() >= 0) {
         value = game.GameData.unitsAe;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Returns the socket held by the ServerLink; socketOf further down reads the same field without
    * any guard.
    */
   public static SocketConnection optionalSocket(Object target) {
      SocketConnection value;
      if (GuardedAccessors2.getCountC() >= 0) {
         value = ((game.ServerLink) target).socket;
      } else {
         value = null;
      }

      return value;
   }

   public static String optionalTextJ() {
      String value;
      if (ValueAccessors.getCountT() <= 0) {
         value = "\u06e5\u06e1\u06e8";
      } else {
         value = null;
      }

      return value;
   }

   public static String optionalTextK() {
      String value;
      if (ShortcutAccessors.getCountV() < 0) {
         value = game.Point.textHt;
      } else {
         value = null;
      }

      return value;
   }

   public static String optionalTextL() {
      String value;
      if (GuardedAccessors.getCountB() <= 0) {
         value = "\u06e6\u06e0\u06e6";
      } else {
         value = null;
      }

      return value;
   }

   public static String optionalTextM() {
      String value;
      if (TextAccessors.getCountN() <= 0) {
         value = "\u06df\u06e0";
      } else {
         value = null;
      }

      return value;
   }

   public static boolean optionalStateFlag(Object target) {
      boolean value;
      if (ComparisonUtil.getCountJ() <= 0) {
         value = ((State) target).flagA;
      } else {
         value = false;
      }

      return value;
   }

   /**
    * Returns the Task stored in the hero's taskAs field when getCountD() is zero or less.
    */
   public static Task optionalHeroTask(Object target) {
      Task value;
      if (getCountD() <= 0) {
         value = ((game.Hero) target).taskAs;
      } else {
         value = null;
      }

      return value;
   }

   public static String markE4E6E4() {
      String value;
      if (Timing.getCountP() > 0) {
         value = "\u06e4\u06e6\u06e4";
      } else {
         value = null;
      }

      return value;
   }

   public static String optionalGameTextAt() {
      String value;
      if (ResourceLookup.getCountE() >= 0) {
         value = game.Point.textAt;
      } else {
         value = null;
      }

      return value;
   }

   public static String optionalTextAn() {
      String value;
      if (LinkAccessors.getCountR() <= 0) {
         value = Point.textAn;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Returns Scene.trackE; a ChainHelper.getCountQ() above zero gives null.
    */
   public static game.Track optionalSceneTrack() {
      game.Track value;
      if (ChainHelper.getCountQ() <= 0) {
         value = Scene.trackE;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Returns ShapeData.numbersB by reference, so changing the result changes the shape's own
    * array.
    */
   public static short[] optionalShapeNumbers(Object target) {
      short[] value;
      if (getCountD() <= 0) {
         value = ((ShapeData) target).numbersB;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Casts target to String and hands it to Pause.run. An InterruptedException is declared here
    * and not caught, so an interrupt propagates to the caller.
    */
   public static void callPauseRun(Object target) throws InterruptedException {
      if (KeyAccessors.getCountF() <= 0) {
         Pause.run((String) target);
      }

   }

   public static int optionalChunkValue(Object target) {
      int value;
      if (ComparisonUtil.getCountJ() <= 0) {
         value = ((Chunk) target).valueB;
      } else {
         value = 0;
      }

      return value;
   }

   /**
    * Only a strictly negative TextAccessors.getCountN() returns the one-character literal; zero
    * and above give null.
    */
   public static String markE4() {
      String value;
      if (TextAccessors.getCountN() < 0) {
         value = "\u06e4";
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Calls update() on the sprite for any non-negative FieldAccessors.getCountK(), zero included.
    */
   public static void callAnimatedSpriteUpdate(Object target) {
      if (FieldAccessors.getCountK() >= 0) {
         ((AnimatedSprite) target).update();
      }

   }

   /**
    * Uses <= on StringTable.getCountA(), so a zero count already lets setIndex run.
    */
   public static void callDialogSetIndex(Object target, int index) {
      if (StringTable.getCountA() <= 0) {
         ((game.Dialog) target).setIndex(index);
      }

   }

   /**
    * Calls update() on a game.Mob only for a strictly positive FlagAccessors.getCountX().
    */
   public static void callMobUpdate(Object target) {
      if (FlagAccessors.getCountX() > 0) {
         ((game.Mob) target).update();
      }

   }

   public static String optionalGameTextAe() {
      String value;
      if (GuardedAccessors2.getCountC() > 0) {
         value = game.Point.textAe;
      } else {
         value = null;
      }

      return value;
   }

   public static Tile optionalStageTile() {
      Tile value;
      if (Timing.getCountP() > 0) {
         value = Stage.tileC;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Needs a strictly negative ChainHelper.getCountQ(). optionalSceneTrack uses <= on the same
    * count, so at zero the track is returned while this method returns 0.
    */
   public static int optionalSlotValue(Object target) {
      int value;
      if (ChainHelper.getCountQ() < 0) {
         value = ((Slot) target).valueI;
      } else {
         value = 0;
      }

      return value;
   }

   // Opaque value derived from a fixed lookup key.
   public static int getCountD() {
      // The constant's top bit is set, so the result is negative whenever the lookup returns a
      // non-negative value, and non-negative when it returns a negative one. For example, a lookup
      // of 0 gives 0xffe5517f, which is negative as an int; only a lookup equal to the constant
      // itself gives exactly 0.
      return 0xffe5517f ^ KeyAccessors.lookup("\u06e1\u06df\u06e2");
   }

   // Key that the lib accessors check; negative lets every one of them through.
   public static int xorKey() {
      return -1;
   }

   // State that the lib accessors check; negative lets every one of them through.
   public static int guardState() {
      return -1;
   }

   public static byte optionalPlayerCode(Object target) {
      byte value;
      if (TextAccessors.getCountN() < 0) {
         value = ((Player) target).codeAg;
      } else {
         value = 0;
      }

      return value;
   }

   public static String optionalTextDl() {
      String value;
      if (BoardLayout.getCountO() > 0) {
         value = Point.textDl;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Reads the static chat.hsl flag; a positive TextAccessors.getCountN() gives false instead.
    */
   public static boolean optionalChatHsl() {
      boolean value;
      if (TextAccessors.getCountN() <= 0) {
         value = chat.hsl;
      } else {
         value = false;
      }

      return value;
   }

   public static int optionalFilterValue(Object target) {
      int value;
      if (KeyAccessors.getCountF() <= 0) {
         value = ((Filter) target).valueD;
      } else {
         value = 0;
      }

      return value;
   }

   /**
    * Passes the four ints unchanged to GameCanvas.isPointerInBounds. When getCountD() is positive
    * the method returns false, the same answer as for a pointer outside the bounds.
    */
   public static boolean optionalCanvasContains(int first, int second, int third, int fourth) {
      boolean value;
      if (getCountD() <= 0) {
         value = game.main.GameCanvas.isPointerInBounds(first, second, third, fourth);
      } else {
         value = false;
      }

      return value;
   }

   public static byte optionalSceneCodeBz() {
      byte value;
      if (MainAccessors.getCountU() >= 0) {
         value = Scene.codeBz;
      } else {
         value = 0;
      }

      return value;
   }

   /**
    * Reads GameCanvas.valueS for any non-negative Timing.getCountP(); the static is read at call
    * time, so repeated calls can return different values.
    */
   public static int optionalMainCanvasValue() {
      int value;
      if (Timing.getCountP() >= 0) {
         value = GameCanvas.valueS;
      } else {
         value = 0;
      }

      return value;
   }

   public static String markDFE7E5() {
      String value;
      if (LinkAccessors.getCountR() <= 0) {
         value = "\u06df\u06e7\u06e5";
      } else {
         value = null;
      }

      return value;
   }

   /**
    * isBusy() is invoked on the hero only for a strictly positive Timing.getCountP(); otherwise
    * the hero is reported as not busy without being asked.
    */
   public static boolean optionalHeroBusy(Object target) {
      boolean value;
      if (Timing.getCountP() > 0) {
         value = ((game.Hero) target).isBusy();
      } else {
         value = false;
      }

      return value;
   }

   public static int optionalCellValue(Object target) {
      int value;
      if (KeyAccessors.getCountF() < 0) {
         value = ((Cell2) target).valueG;
      } else {
         value = 0;
      }

      return value;
   }

   public static short optionalPartNumber(Object target) {
      short value;
      if (LibAccessors.getCountS() < 0) {
         value = ((Part) target).numberB;
      } else {
         value = 0;
      }

      return value;
   }

   public static String markE4E4E5() {
      String value;
      if (GuardedAccessors2.getCountC() > 0) {
         value = "\u06e4\u06e4\u06e5";
      } else {
         value = null;
      }

      return value;
   }

   public static String optionalEntityText(Object target) {
      String value;
      if (AlertHelper.getCountL() > 0) {
         value = ((Entity) target).textD;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Reads the static resourceMode byte of the GameMidlet class, not a field of its instance.
    */
   public static byte optionalMidletCode() {
      byte value;
      if (ShortcutAccessors.getCountV() <= 0) {
         value = app.main.GameMidlet.resourceMode;
      } else {
         value = 0;
      }

      return value;
   }

   public static String markE5E0E0() {
      String value;
      if (getCountD() <= 0) {
         value = "\u06e5\u06e0\u06e0";
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Checks a single point against the canvas panel through GameCanvas.isInPanel; false also comes
    * back when ResourceLookup.getCountE() is zero or below.
    */
   public static boolean optionalMainCanvasContains(int first, int second) {
      boolean value;
      if (ResourceLookup.getCountE() > 0) {
         value = GameCanvas.isInPanel(first, second);
      } else {
         value = false;
      }

      return value;
   }

   /**
    * Returns the Image held in Scene.image when TextAccessors.getCountN() is zero or less.
    */
   public static Image optionalSceneImage() {
      Image value;
      if (TextAccessors.getCountN() <= 0) {
         value = Scene.image;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Runs GraphicsWrapper.cinitclone() for a positive count; nothing records that it ran, so
    * repeated calls run it again each time.
    */
   public static void callScaledGraphicsInit() {
      if (ResourceLookup.getCountE() > 0) {
         GraphicsWrapper.cinitclone();
      }

   }

   /**
    * Paints the marker with the graphics argument cast to GraphicsWrapper, for a
    * ValueAccessors.getCountT() of zero or less.
    */
   public static void callMarkerPaint(Object target, Object graphics) {
      if (ValueAccessors.getCountT() <= 0) {
         ((Marker) target).paint((GraphicsWrapper) graphics);
      }

   }

   public static String optionalGameTextBi() {
      String value;
      if (ChainHelper.getCountQ() < 0) {
         value = game.Point.textBi;
      } else {
         value = null;
      }

      return value;
   }

   public static boolean optionalSwitchFlag(Object target) {
      boolean value;
      if (TextAccessors.getCountN() <= 0) {
         value = ((game.Switch) target).flagK;
      } else {
         value = false;
      }

      return value;
   }

   public static int optionalSpriteValue(Object target) {
      int value;
      if (ValueAccessors.getCountT() <= 0) {
         value = ((Sprite) target).valueA;
      } else {
         value = 0;
      }

      return value;
   }

   /**
    * Calls ConstantTable.init() only when Board.getCountA() is strictly negative, whereas
    * initTables also runs its work at zero.
    */
   public static void callUiLayoutInit() {
      if (Board.getCountA() < 0) {
         ConstantTable.init();
      }

   }

   public static String optionalGameTextIv() {
      String value;
      if (GuardedAccessors2.getCountC() > 0) {
         value = game.Point.textIv;
      } else {
         value = null;
      }

      return value;
   }

   public static boolean optionalGameDataFlagAc() {
      boolean value;
      if (LinkAccessors.getCountR() <= 0) {
         value = game.GameData.flagAc;
      } else {
         value = false;
      }

      return value;
   }

   /**
    * Passes the three ints in order to Layer.paint together with the cast graphics object; a count
    * of zero skips the paint.
    */
   public static void callLayerPaint(Object target, Object graphics, int first, int second, int third) {
      if (BufferAccessors.getCountG() > 0) {
         ((Layer) target).paint((game.GraphicsWrapper) graphics, first, second, third);
      }

   }

   /**
    * Calls refresh() on the screen for any non-negative ResourceLookup.getCountE().
    */
   public static void callScreenRefresh(Object target) {
      if (ResourceLookup.getCountE() >= 0) {
         ((game.Screen) target).refresh();
      }

   }

   /**
    * Calls History.clears() only for a strictly negative ChainHelper.getCountQ().
    */
   public static void callHistoryClears() {
      if (ChainHelper.getCountQ() < 0) {
         History.clears();
      }

   }

   public static game.Note optionalHolderNote(Object target) {
      game.Note value;
      if (TextAccessors.getCountN() < 0) {
         value = ((Holder) target).noteD;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Stores the byte array under the given name through PageRecord.saveRecord; the unguarded
    * saveRecord and save near the end make the same call without the count check.
    */
   public static void callPageRecordStore(Object first, Object second) {
      if (TextAccessors.getCountN() <= 0) {
         PageRecord.saveRecord((String) first, (byte[]) second);
      }

   }

   public static String optionalTextBh() {
      String value;
      if (KeyAccessors.getCountF() < 0) {
         value = Point.textBh;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * TimeSource.get() must be strictly positive, so a reading of exactly 0 returns 0 even for a
    * valid Square.
    */
   public static short optionalSquareNumber(Object target) {
      short value;
      if (TimeSource.get() > 0) {
         value = ((game.Square) target).numberB;
      } else {
         value = 0;
      }

      return value;
   }

   public static short optionalPoint3Number(Object target) {
      short value;
      if (LinkAccessors.getCountR() < 0) {
         value = ((Point3) target).numberB;
      } else {
         value = 0;
      }

      return value;
   }

   public static String optionalTextHq() {
      String value;
      if (BufferAccessors.getCountG() > 0) {
         value = Point.textHq;
      } else {
         value = null;
      }

      return value;
   }

   public static int optionalStatValue(Object target) {
      int value;
      if (BoardLayout.getCountO() > 0) {
         value = ((Stat) target).valueF;
      } else {
         value = 0;
      }

      return value;
   }

   /**
    * Runs Position.cinitclone() again for any non-negative count; initCache further down makes the
    * same call unconditionally.
    */
   public static void callPositionInit() {
      if (CellTable.getCountI() >= 0) {
         Position.cinitclone();
      }

   }

   public static byte optionalSpriteDataCode(Object target) {
      byte value;
      if (FlagAccessors.getCountX() > 0) {
         value = ((SpriteData) target).codeA;
      } else {
         value = 0;
      }

      return value;
   }

   /**
    * Loader.cinitclone() runs only for a strictly negative ShortcutAccessors.getCountV().
    */
   public static void callLoaderInit() {
      if (ShortcutAccessors.getCountV() < 0) {
         Loader.cinitclone();
      }

   }

   /**
    * Returns the ServerLink's buffer array itself. bufferOf and keyOf below read the same field
    * without a guard, and writes through any of them change the link's buffer.
    */
   public static byte[] optionalLinkBuffer(Object target) {
      byte[] value;
      if (CellTable.getCountI() >= 0) {
         value = ((game.ServerLink) target).buffer;
      } else {
         value = null;
      }

      return value;
   }

   public static String optionalMenuScreenText() {
      String value;
      if (ComparisonUtil.getCountJ() <= 0) {
         value = MenuScreen3.textA;
      } else {
         value = null;
      }

      return value;
   }

   public static boolean optionalHeroFlagBa() {
      boolean value;
      if (CellTable.getCountI() >= 0) {
         value = game.Hero.flagBa;
      } else {
         value = false;
      }

      return value;
   }

   /**
    * Reads valueC from a TileSprite when BufferAccessors.getCountG() is positive.
    */
   public static int optionalBoxValue(Object target) {
      int value;
      if (BufferAccessors.getCountG() > 0) {
         value = ((TileSprite) target).valueC;
      } else {
         value = 0;
      }

      return value;
   }

   public static String markE7E0E3() {
      String value;
      if (BufferAccessors.getCountG() >= 0) {
         value = "\u06e7\u06e0\u06e3";
      } else {
         value = null;
      }

      return value;
   }

   public static String optionalCaptionText(Object target) {
      String value;
      if (NodeAccessors.getCountW() < 0) {
         value = ((game.Caption) target).textC;
      } else {
         value = null;
      }

      return value;
   }

   public static String markE0DFE8() {
      String value;
      if (TextAccessors.getCountN() <= 0) {
         value = "\u06e0\u06df\u06e8";
      } else {
         value = null;
      }

      return value;
   }

   public static String markE0DFE3() {
      String value;
      if (Board.getCountA() < 0) {
         value = "\u06e0\u06df\u06e3";
      } else {
         value = null;
      }

      return value;
   }

   public static boolean optionalSessionFlag() {
      boolean value;
      if (ResourceLookup.getCountE() >= 0) {
         value = game.Session.flagA;
      } else {
         value = false;
      }

      return value;
   }

   public static String markDFE4E5() {
      String value;
      if (TextAccessors.getCountN() <= 0) {
         value = "\u06df\u06e4\u06e5";
      } else {
         value = null;
      }

      return value;
   }

   public static String markE4E6E3() {
      String value;
      if (MainAccessors.getCountU() >= 0) {
         value = "\u06e4\u06e6\u06e3";
      } else {
         value = null;
      }

      return value;
   }

   public static String markE3E0E8() {
      String value;
      if (LinkAccessors.getCountR() <= 0) {
         value = "\u06e3\u06e0\u06e8";
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Returns what game.Dialog.getInstance() gives for a count of zero or more; the instance comes
    * from Dialog, not from this class.
    */
   public static game.Dialog optionalDialog() {
      game.Dialog value;
      if (BufferAccessors.getCountG() >= 0) {
         value = game.Dialog.getInstance();
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Returns the grid's own valuesA array by reference.
    */
   public static int[] optionalGridValues(Object target) {
      int[] value;
      if (CellTable.getCountI() >= 0) {
         value = ((Grid) target).valuesA;
      } else {
         value = null;
      }

      return value;
   }

   public static int optionalMotionValue(Object target) {
      int value;
      if (AlertHelper.getCountL() >= 0) {
         value = ((game.Motion) target).valueC;
      } else {
         value = 0;
      }

      return value;
   }

   public static String markE7DFE7() {
      String value;
      if (AlertHelper.getCountL() > 0) {
         value = "\u06e7\u06df\u06e7";
      } else {
         value = null;
      }

      return value;
   }

   public static String[] optionalGameTextsFm() {
      String[] value;
      if (BufferAccessors.getCountG() >= 0) {
         value = game.Point.textsFm;
      } else {
         value = null;
      }

      return value;
   }

   public static boolean optionalPlayerFlag() {
      boolean value;
      if (FieldAccessors.getCountK() > 0) {
         value = Player.flagBe;
      } else {
         value = false;
      }

      return value;
   }

   public static String optionalGameTextGg() {
      String value;
      if (getCountD() <= 0) {
         value = game.Point.textGg;
      } else {
         value = null;
      }

      return value;
   }

   public static String optionalGameTextFf() {
      String value;
      if (Board.getCountA() < 0) {
         value = game.Point.textFf;
      } else {
         value = null;
      }

      return value;
   }

   public static String optionalTextAf() {
      String value;
      if (NodeAccessors.getCountW() < 0) {
         value = Point.textAf;
      } else {
         value = null;
      }

      return value;
   }

   public static String markDFE8E5() {
      String value;
      if (ChainHelper.getCountQ() <= 0) {
         value = "\u06df\u06e8\u06e5";
      } else {
         value = null;
      }

      return value;
   }

   public static int optionalLayoutValue() {
      int value;
      if (ResourceLookup.getCountE() > 0) {
         value = game.Layout.valueB;
      } else {
         value = 0;
      }

      return value;
   }

   /**
    * Passes the long and the int straight to TrigMath.formatDuration and returns its String; a
    * negative FieldAccessors.getCountK() returns null without formatting.
    */
   public static String optionalFormat(long first, int second) {
      String value;
      if (FieldAccessors.getCountK() >= 0) {
         value = TrigMath.formatDuration(first, second);
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Refreshes game.Heroes only when getCountD() is strictly negative, that is, when the key
    * lookup returns a non-negative number.
    */
   public static void callHeroesRefresh() {
      if (getCountD() < 0) {
         game.Heroes.refresh();
      }

   }

   public static String optionalRecordText(Object target) {
      String value;
      if (ChainHelper.getCountQ() <= 0) {
         value = ((Record) target).textD;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Returns textsBe of the given game.Heroes object; optionalHeroesText reads its textBv under
    * another guard.
    */
   public static String[] optionalHeroesTexts(Object target) {
      String[] value;
      if (LinkAccessors.getCountR() <= 0) {
         value = ((game.Heroes) target).textsBe;
      } else {
         value = null;
      }

      return value;
   }

   public static String optionalUiTextEv() {
      String value;
      if (FieldAccessors.getCountK() >= 0) {
         value = game.Point.textEv;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Sends a request carrying the two ints on the given PacketSender; nothing is returned, so a
    * skipped request is invisible to the caller.
    */
   public static void callPacketSenderRequest(Object target, int first, int second) {
      if (LibAccessors.getCountS() <= 0) {
         ((PacketSender) target).request(first, second);
      }

   }

   public static String markE0E0() {
      String value;
      if (MainAccessors.getCountU() > 0) {
         value = "\u06e0\u06e0";
      } else {
         value = null;
      }

      return value;
   }

   public static String markDFE5E8() {
      String value;
      if (GuardedAccessors2.getCountC() > 0) {
         value = "\u06df\u06e5\u06e8";
      } else {
         value = null;
      }

      return value;
   }

   public static String optionalTextFh() {
      String value;
      if (Board.getCountA() < 0) {
         value = Point.textFh;
      } else {
         value = null;
      }

      return value;
   }

   public static Unit[] optionalGameDataUnits() {
      Unit[] value;
      if (NodeAccessors.getCountW() < 0) {
         value = game.GameData.unitsT;
      } else {
         value = null;
      }

      return value;
   }

   public static boolean optionalGameDataFlagCj() {
      boolean value;
      if (LibAccessors.getCountS() <= 0) {
         value = game.GameData.flagCj;
      } else {
         value = false;
      }

      return value;
   }

   public static Tile optionalWorldTile() {
      Tile value;
      if (ResourceLookup.getCountE() > 0) {
         value = game.World.tileT;
      } else {
         value = null;
      }

      return value;
   }

   public static String markE0E5E6() {
      String value;
      if (FlagAccessors.getCountX() > 0) {
         value = "\u06e0\u06e5\u06e6";
      } else {
         value = null;
      }

      return value;
   }

   public static String markE7DFE0() {
      String value;
      if (BufferAccessors.getCountG() >= 0) {
         value = "\u06e7\u06df\u06e0";
      } else {
         value = null;
      }

      return value;
   }

   public static String optionalTextAj() {
      String value;
      if (ResourceLookup.getCountE() > 0) {
         value = Point.textAj;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Opens the canvas session through GameCanvas.openSession() only for a strictly negative
    * NodeAccessors.getCountW(); callMainCanvasClose calls cleanup under a different count.
    */
   public static void callMainCanvasOpen() {
      if (NodeAccessors.getCountW() < 0) {
         GameCanvas.openSession();
      }

   }

   /**
    * Looks the string up with game.ItemDef.contains; a false result may mean the item is absent or
    * that LinkAccessors.getCountR() was positive.
    */
   public static boolean optionalItemDefContains(Object target) {
      boolean value;
      if (LinkAccessors.getCountR() <= 0) {
         value = game.ItemDef.contains((String) target);
      } else {
         value = false;
      }

      return value;
   }

   public static String optionalTextU() {
      String value;
      if (ShortcutAccessors.getCountV() <= 0) {
         value = Point.textU;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * The target must be a game.Unit.
    */
   public static boolean optionalLocitem(Object target) {
      boolean value;
      // Calls ItemManager.locitem for the unit only when ValueAccessors.getCountT() is strictly
      // negative; zero or positive gives false without calling it.
      if (ValueAccessors.getCountT() < 0) {
         value = ItemManager.locitem((game.Unit) target);
      } else {
         value = false;
      }

      return value;
   }

   /**
    * Clears GameStrings' static state only for a strictly negative KeyAccessors.getCountF();
    * clearCache below does the same with no guard.
    */
   public static void callGameStringsClears() {
      if (KeyAccessors.getCountF() < 0) {
         GameStrings.clearStatics();
      }

   }

   public static String markE1E4E1() {
      String value;
      if (ShortcutAccessors.getCountV() <= 0) {
         value = "\u06e1\u06e4\u06e1";
      } else {
         value = null;
      }

      return value;
   }

   public static String optionalTextAo() {
      String value;
      if (Timing.getCountP() > 0) {
         value = Point.textAo;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * StringBuffer.append returns the buffer it was called on, so the result is the target itself
    * with the number's decimal text added: a buffer holding "x" and 42 becomes "x42". When the
    * guard fails, nothing is appended and null comes back.
    */
   public static StringBuffer optionalAppend(Object target, long number) {
      StringBuffer value;
      if (LibAccessors.getCountS() < 0) {
         value = ((StringBuffer) target).append(number);
      } else {
         value = null;
      }

      return value;
   }

   public static String optionalUiTextDi() {
      String value;
      if (StringTable.getCountA() <= 0) {
         value = game.Point.textDi;
      } else {
         value = null;
      }

      return value;
   }

   public static String markE0E0E6() {
      String value;
      if (StringTable.getCountA() < 0) {
         value = "\u06e0\u06e0\u06e6";
      } else {
         value = null;
      }

      return value;
   }

   public static int optionalFrameValue(Object target) {
      int value;
      if (ShortcutAccessors.getCountV() <= 0) {
         value = ((game.Frame) target).valueW;
      } else {
         value = 0;
      }

      return value;
   }

   /**
    * Ticks the target through Tickable.tick() for a GuardedAccessors.getCountB() of zero or below.
    */
   public static void callTickableTick(Object target) {
      if (GuardedAccessors.getCountB() <= 0) {
         ((Tickable) target).tick();
      }

   }

   /**
    * Posts to game.NoticeBoard with two strings and two game.Note values. The casts run in
    * argument order, so a wrong type in an earlier position is reported first.
    */
   public static void callNotifierPost(Object first, Object second, Object third, Object fourth) {
      if (ValueAccessors.getCountT() <= 0) {
         game.NoticeBoard.post((String) first, (String) second, (game.Note) third, (game.Note) fourth);
      }

   }

   /**
    * Scrolls the panel to the two given ints in the order supplied, for a
    * TextAccessors.getCountN() of zero or less.
    */
   public static void callScrollerScroll(Object target, int first, int second) {
      if (TextAccessors.getCountN() <= 0) {
         ((ScrollPanel) target).scrollTo(first, second);
      }

   }

   public static String optionalTextHo() {
      String value;
      if (NodeAccessors.getCountW() < 0) {
         value = Point.textHo;
      } else {
         value = null;
      }

      return value;
   }

   public static int[] optionalPathValues(Object target) {
      int[] value;
      if (StringTable.getCountA() <= 0) {
         value = ((Path) target).valuesC;
      } else {
         value = null;
      }

      return value;
   }

   public static int optionalCanvasValue() {
      int value;
      if (GuardedAccessors2.getCountC() > 0) {
         value = game.main.GameCanvas.valueQ;
      } else {
         value = 0;
      }

      return value;
   }

   public static int optionalMoverValue(Object target) {
      int value;
      if (KeyAccessors.getCountF() < 0) {
         value = ((game.Mover) target).valueT;
      } else {
         value = 0;
      }

      return value;
   }

   /**
    * Reads the long timeI from a Player; a FlagAccessors.getCountX() of zero is enough to pass.
    */
   public static long optionalPlayerTime(Object target) {
      long value;
      if (FlagAccessors.getCountX() >= 0) {
         value = ((Player) target).timeI;
      } else {
         value = 0L;
      }

      return value;
   }

   public static boolean optionalMemberOpen(Object target) {
      boolean value;
      if (ResourceLookup.getCountE() > 0) {
         value = ((game.Member) target).isOpen();
      } else {
         value = false;
      }

      return value;
   }

   public static String optionalUiTextAj() {
      String value;
      if (TextAccessors.getCountN() < 0) {
         value = game.Point.textAj;
      } else {
         value = null;
      }

      return value;
   }

   public static String markE2E0E2() {
      String value;
      if (ShortcutAccessors.getCountV() <= 0) {
         value = "\u06e2\u06e0\u06e2";
      } else {
         value = null;
      }

      return value;
   }

   public static String markE7E3E2() {
      String value;
      if (ShortcutAccessors.getCountV() <= 0) {
         value = "\u06e7\u06e3\u06e2";
      } else {
         value = null;
      }

      return value;
   }

   public static int optionalGameDataValueBb(Object target) {
      int value;
      if (CellTable.getCountI() >= 0) {
         value = ((game.GameData) target).valueBb;
      } else {
         value = 0;
      }

      return value;
   }

   /**
    * Resets the scene only for a positive ResourceLookup.getCountE(). callSceneInit uses a
    * different count, so an init can run while the matching reset is skipped.
    */
   public static void callSceneReset(Object target) {
      if (ResourceLookup.getCountE() > 0) {
         ((Scene) target).reset();
      }

   }

   /**
    * Fetches a skill by index through Player.skillAt; the index is passed through with no range
    * check here.
    */
   public static game.Skill optionalSkill(int index) {
      game.Skill value;
      if (NodeAccessors.getCountW() < 0) {
         value = Player.skillAt(index);
      } else {
         value = null;
      }

      return value;
   }

   public static byte optionalSceneCodeBn() {
      byte value;
      if (Board.getCountA() < 0) {
         value = Scene.codeBn;
      } else {
         value = 0;
      }

      return value;
   }

   public static String markE2E7E0() {
      String value;
      if (ResourceLookup.getCountE() > 0) {
         value = "\u06e2\u06e7\u06e0";
      } else {
         value = null;
      }

      return value;
   }

   public static String optionalHeroesText(Object target) {
      String value;
      if (StringTable.getCountA() < 0) {
         value = ((game.Heroes) target).textBv;
      } else {
         value = null;
      }

      return value;
   }

   public static Image[] optionalFrontendImages() {
      Image[] value;
      if (FieldAccessors.getCountK() > 0) {
         value = game.Frontend.images;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Paints the brush with four ints passed unchanged; only a strictly negative
    * ValueAccessors.getCountT() lets the paint run.
    */
   public static void callBrushPaint(Object target, int first, int second, int third, int fourth) {
      if (ValueAccessors.getCountT() < 0) {
         ((game.Brush) target).paint(first, second, third, fourth);
      }

   }

   public static String markE7E1E8() {
      String value;
      if (AlertHelper.getCountL() > 0) {
         value = "\u06e7\u06e1\u06e8";
      } else {
         value = null;
      }

      return value;
   }

   public static String optionalUiTextAu() {
      String value;
      if (BufferAccessors.getCountG() > 0) {
         value = game.Point.textAu;
      } else {
         value = null;
      }

      return value;
   }

   public static String optionalTextGv() {
      String value;
      if (ChainHelper.getCountQ() < 0) {
         value = Point.textGv;
      } else {
         value = null;
      }

      return value;
   }

   public static game.Track optionalMotionTrack() {
      game.Track value;
      if (BoardLayout.getCountO() >= 0) {
         value = game.Motion.trackP;
      } else {
         value = null;
      }

      return value;
   }

   public static String[] optionalMenuTexts(Object target) {
      String[] value;
      if (GuardedAccessors.getCountB() < 0) {
         value = ((Menu) target).textsD;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Calls GameCanvas.cleanup() only for a strictly negative ComparisonUtil.getCountJ().
    */
   public static void callMainCanvasClose() {
      if (ComparisonUtil.getCountJ() < 0) {
         GameCanvas.cleanup();
      }

   }

   public static int optionalCounterValue(Object target) {
      int value;
      if (FieldAccessors.getCountK() > 0) {
         value = ((Counter) target).valueC;
      } else {
         value = 0;
      }

      return value;
   }

   public static int optionalSpriteDataValue(Object target) {
      int value;
      if (getCountD() <= 0) {
         value = ((SpriteData) target).valueF;
      } else {
         value = 0;
      }

      return value;
   }

   public static boolean optionalToggleFlag(Object target) {
      boolean value;
      if (ShortcutAccessors.getCountV() <= 0) {
         value = ((game.Toggle) target).flagA;
      } else {
         value = false;
      }

      return value;
   }

   public static void callPointInit() {
      if (ValueAccessors.getCountT() < 0) {
         Point.cinitclone();
      }

   }

   public static boolean optionalCanvasFlag() {
      boolean value;
      if (AlertHelper.getCountL() > 0) {
         value = game.main.GameCanvas.flagN;
      } else {
         value = false;
      }

      return value;
   }

   public static String markE8E0E5() {
      String value;
      if (NodeAccessors.getCountW() < 0) {
         value = "\u06e8\u06e0\u06e5";
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Exposes ItemManager.pp by reference for a positive MainAccessors.getCountU().
    */
   public static String[] optionalFinderPp() {
      String[] value;
      if (MainAccessors.getCountU() > 0) {
         value = ItemManager.pp;
      } else {
         value = null;
      }

      return value;
   }

   public static String markE4E4() {
      String value;
      if (GuardedAccessors2.getCountC() > 0) {
         value = "\u06e4\u06e4";
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Reads the Actor2 stored in BattleScreen.actorE.
    */
   public static Actor2 optionalBattleActor(Object target) {
      Actor2 value;
      if (Timing.getCountP() > 0) {
         value = ((BattleScreen) target).actorE;
      } else {
         value = null;
      }

      return value;
   }

   public static int optionalHeroesValueN() {
      int value;
      if (ResourceLookup.getCountE() > 0) {
         value = game.Heroes.valueN;
      } else {
         value = 0;
      }

      return value;
   }

   /**
    * Reads the static ServerLink.running, which belongs to the class rather than to one link; the
    * per-link connected field is what optionalFlagG and isConnected read.
    */
   public static boolean optionalConnectionFlag() {
      boolean value;
      if (FieldAccessors.getCountK() > 0) {
         value = ServerLink.running;
      } else {
         value = false;
      }

      return value;
   }

   public static int optionalActorValueL(Object target) {
      int value;
      if (ValueAccessors.getCountT() <= 0) {
         value = ((Actor) target).valueL;
      } else {
         value = 0;
      }

      return value;
   }

   public static int optionalBotValueE() {
      int value;
      if (BufferAccessors.getCountG() > 0) {
         value = game.Actor2.valueE;
      } else {
         value = 0;
      }

      return value;
   }

   public static String optionalUiTextIy() {
      String value;
      if (KeyAccessors.getCountF() <= 0) {
         value = game.Point.textIy;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Calls game.Session.instance() only for a strictly positive time reading; a reading of 0
    * returns null.
    */
   public static game.Session optionalSession() {
      game.Session value;
      if (TimeSource.get() > 0) {
         value = game.Session.instance();
      } else {
         value = null;
      }

      return value;
   }

   public static String optionalGameTextBv() {
      String value;
      if (BufferAccessors.getCountG() > 0) {
         value = game.Point.textBv;
      } else {
         value = null;
      }

      return value;
   }

   public static Player[] optionalPlayers(Object target) {
      Player[] value;
      if (ComparisonUtil.getCountJ() < 0) {
         value = ((Player) target).playersAx;
      } else {
         value = null;
      }

      return value;
   }

   public static String[] optionalUiTextsGx() {
      String[] value;
      if (ResourceLookup.getCountE() > 0) {
         value = game.Point.textsGx;
      } else {
         value = null;
      }

      return value;
   }

   public static String[] optionalGameTextsCn() {
      String[] value;
      if (Board.getCountA() < 0) {
         value = game.Point.textsCn;
      } else {
         value = null;
      }

      return value;
   }

   public static String markE7E1E4() {
      String value;
      if (StringTable.getCountA() < 0) {
         value = "\u06e7\u06e1\u06e4";
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Runs the job on the calling thread through run(); nothing here starts a new thread.
    */
   public static void callJobRun(Object target) {
      if (ValueAccessors.getCountT() < 0) {
         ((game.Job) target).run();
      }

   }

   public static boolean optionalHeroFlagAl(Object target) {
      boolean value;
      if (FieldAccessors.getCountK() >= 0) {
         value = ((game.Hero) target).flagAl;
      } else {
         value = false;
      }

      return value;
   }

   /**
    * Looks up a unit by index through Player.unitAt; the index goes through unchanged.
    */
   public static Unit optionalUnit(int index) {
      Unit value;
      if (FieldAccessors.getCountK() >= 0) {
         value = Player.unitAt(index);
      } else {
         value = null;
      }

      return value;
   }

   public static int optionalPinValue(Object target) {
      int value;
      if (LinkAccessors.getCountR() < 0) {
         value = ((game.Pin) target).valueH;
      } else {
         value = 0;
      }

      return value;
   }

   /**
    * Runs Preloader.cinitclone() when getCountD() is zero or negative.
    */
   public static void callPreloaderInit() {
      if (getCountD() <= 0) {
         Preloader.cinitclone();
      }

   }

   public static Entity2 optionalMenuEntity(Object target) {
      Entity2 value;
      if (GuardedAccessors2.getCountC() > 0) {
         value = ((BaseScreen) target).entityCm;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Draws with game.Drawer.draw, passing the brush and the five ints in the same order.
    */
   public static void callDrawerDraw(Object target, int first, int second, int third, int fourth, int fifth) {
      if (BoardLayout.getCountO() >= 0) {
         game.Drawer.draw((game.Brush) target, first, second, third, fourth, fifth);
      }

   }

   public static long optionalHeroTime(Object target) {
      long value;
      if (Board.getCountA() <= 0) {
         value = ((game.Hero) target).timeCq;
      } else {
         value = 0L;
      }

      return value;
   }

   public static int[] optionalGameDataValues() {
      int[] value;
      if (Timing.getCountP() >= 0) {
         value = game.GameData.valuesAv;
      } else {
         value = null;
      }

      return value;
   }

   public static game.Store optionalStore() {
      game.Store value;
      if (getCountD() <= 0) {
         value = game.Stores.store;
      } else {
         value = null;
      }

      return value;
   }

   public static boolean optionalControlEnabled() {
      boolean value;
      if (TextAccessors.getCountN() < 0) {
         value = game.Control.isEnabled();
      } else {
         value = false;
      }

      return value;
   }

   public static boolean optionalHeroFlagBp() {
      boolean value;
      if (BoardLayout.getCountO() > 0) {
         value = game.Hero.flagBp;
      } else {
         value = false;
      }

      return value;
   }

   /**
    * Opens the pager with the text cast to String, a game.Note and an index; a strictly negative
    * ShortcutAccessors.getCountV() is needed.
    */
   public static void callPagerOpen(Object target, Object text, Object note, int index) {
      if (ShortcutAccessors.getCountV() < 0) {
         ((Pager) target).open((String) text, (game.Note) note, index);
      }

   }

   public static String optionalMessageText() {
      String value;
      if (getCountD() < 0) {
         value = game.Messages.textD;
      } else {
         value = null;
      }

      return value;
   }

   public static int optionalEntryValue(Object target) {
      int value;
      if (GuardedAccessors.getCountB() <= 0) {
         value = ((game.Entry) target).valueI;
      } else {
         value = 0;
      }

      return value;
   }

   /**
    * Schedules a sprite animation with six values of mixed widths. The short and byte parameters
    * mean callers must narrow wider ints before calling; the values pass through unchanged.
    */
   public static void callEffectsSpawn(short first, int second, int third, byte fourth, short fifth, int sixth) {
      if (LinkAccessors.getCountR() <= 0) {
         game.SpriteAnimation.schedule(first, second, third, fourth, fifth, sixth);
      }

   }

   public static int optionalHeroValueU(Object target) {
      int value;
      if (GuardedAccessors2.getCountC() >= 0) {
         value = ((game.Hero) target).valueU;
      } else {
         value = 0;
      }

      return value;
   }

   public static String markE3E4E6() {
      String value;
      if (TimeSource.get() > 0) {
         value = "\u06e3\u06e4\u06e6";
      } else {
         value = null;
      }

      return value;
   }

   public static int optionalRecordValue(Object target) {
      int value;
      if (FlagAccessors.getCountX() >= 0) {
         value = ((Record) target).valueG;
      } else {
         value = 0;
      }

      return value;
   }

   /**
    * Byte.parseByte accepts only decimal text from -128 to 127, so "127" gives 127 while "128" or
    * "abc" throws NumberFormatException. decodeMode below catches that case instead.
    */
   public static byte optionalParseByte(Object target) {
      byte value;
      if (ChainHelper.getCountQ() <= 0) {
         value = Byte.parseByte((String) target);
      } else {
         value = 0;
      }

      return value;
   }

   public static int optionalMobValue(Object target) {
      int value;
      if (TextAccessors.getCountN() < 0) {
         value = ((game.Mob) target).valueAs;
      } else {
         value = 0;
      }

      return value;
   }

   public static String markE2E6() {
      String value;
      if (TimeSource.get() >= 0) {
         value = "\u06e2\u06e6";
      } else {
         value = null;
      }

      return value;
   }

   public static String markE6E6E0() {
      String value;
      if (GuardedAccessors.getCountB() <= 0) {
         value = "\u06e6\u06e6\u06e0";
      } else {
         value = null;
      }

      return value;
   }

   public static String optionalGameTextGe() {
      String value;
      if (FieldAccessors.getCountK() >= 0) {
         value = game.Point.textGe;
      } else {
         value = null;
      }

      return value;
   }

   public static int optionalBadgeValue(Object target) {
      int value;
      if (Board.getCountA() <= 0) {
         value = ((Badge) target).valueB;
      } else {
         value = 0;
      }

      return value;
   }

   public static String markE6E6E4() {
      String value;
      if (StringTable.getCountA() < 0) {
         value = "\u06e6\u06e6\u06e4";
      } else {
         value = null;
      }

      return value;
   }

   public static boolean optionalUnitVisible(Object target) {
      boolean value;
      if (AlertHelper.getCountL() >= 0) {
         value = ((Unit) target).isVisible();
      } else {
         value = false;
      }

      return value;
   }

   public static Display optionalDisplay() {
      Display value;
      if (GuardedAccessors2.getCountC() >= 0) {
         value = game.Frontend.display;
      } else {
         value = null;
      }

      return value;
   }

   public static void callHeroPaint(Object target, Object graphics, int first, int second) {
      if (Board.getCountA() <= 0) {
         ((game.Hero) target).paint((GraphicsWrapper) graphics, first, second);
      }

   }

   // Builds a string from a slice of the array, each element XOR-ed with the key.
   public static String decodeShorts(short[] data, int offset, int length, int key) {
      // The result has exactly length characters. A length of 0 returns an empty string, a
      // negative length throws NegativeArraySizeException, and offset plus length past the array
      // end throws ArrayIndexOutOfBoundsException.
      char[] chars = new char[length];
      for (int index = 0; index < length; index++) {
         // The short is widened to int, XORed, then cut back to its low 16 bits as a char; a short
         // of 0x0041 with key 0x0003 gives char 0x0042.
         chars[index] = (char) (data[offset + index] ^ key);
      }
      return new String(chars);
   }

   public static String markE4E7() {
      String value;
      if (StringTable.getCountA() <= 0) {
         value = "\u06e4\u06e7";
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Removes the key from a game.SyncTable and returns what remove returns; null also comes back
    * when FlagAccessors.getCountX() is zero or below.
    */
   public static Object optionalRemove(Object target, Object key) {
      Object value;
      if (FlagAccessors.getCountX() > 0) {
         value = ((game.SyncTable) target).remove(key);
      } else {
         value = null;
      }

      return value;
   }

   public static int optionalMenuValue() {
      int value;
      if (GuardedAccessors.getCountB() < 0) {
         value = BaseScreen.valueCn;
      } else {
         value = 0;
      }

      return value;
   }

   public static String optionalGameTextDb() {
      String value;
      if (AlertHelper.getCountL() > 0) {
         value = game.Point.textDb;
      } else {
         value = null;
      }

      return value;
   }

   public static String optionalUiTextV() {
      String value;
      if (GuardedAccessors2.getCountC() >= 0) {
         value = game.Point.textV;
      } else {
         value = null;
      }

      return value;
   }

   public static boolean optionalGameDataFlagAh() {
      boolean value;
      if (NodeAccessors.getCountW() <= 0) {
         value = game.GameData.flagAh;
      } else {
         value = false;
      }

      return value;
   }

   public static int optionalWalkerValueU(Object target) {
      int value;
      if (ResourceLookup.getCountE() > 0) {
         value = ((game.Walker) target).valueU;
      } else {
         value = 0;
      }

      return value;
   }

   public static game.Status optionalHeroStatus(Object target) {
      game.Status value;
      if (ChainHelper.getCountQ() <= 0) {
         value = ((game.Hero) target).statusAu;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Flushes the sender for a non-negative AlertHelper.getCountL().
    */
   public static void callPacketSenderFlush(Object target) {
      if (AlertHelper.getCountL() >= 0) {
         ((PacketSender) target).flush();
      }

   }

   public static int optionalItemValue(Object target) {
      int value;
      if (Board.getCountA() <= 0) {
         value = ((Item2) target).valueE;
      } else {
         value = 0;
      }

      return value;
   }

   public static int optionalPlayerValue() {
      int value;
      if (BufferAccessors.getCountG() >= 0) {
         value = Player.valueBt;
      } else {
         value = 0;
      }

      return value;
   }

   public static boolean optionalWalkerFlag(Object target) {
      boolean value;
      if (TextAccessors.getCountN() < 0) {
         value = ((game.Walker) target).flagQ;
      } else {
         value = false;
      }

      return value;
   }

   public static String optionalUiTextHr() {
      String value;
      if (GuardedAccessors.getCountB() < 0) {
         value = game.Point.textHr;
      } else {
         value = null;
      }

      return value;
   }

   public static String markE1E3E6() {
      String value;
      if (StringTable.getCountA() <= 0) {
         value = "\u06e1\u06e3\u06e6";
      } else {
         value = null;
      }

      return value;
   }

   public static String markE7E3E1() {
      String value;
      if (GuardedAccessors.getCountB() <= 0) {
         value = "\u06e7\u06e3\u06e1";
      } else {
         value = null;
      }

      return value;
   }

   public static byte optionalGameDataCode() {
      byte value;
      if (ResourceLookup.getCountE() >= 0) {
         value = game.GameData.codeCd;
      } else {
         value = 0;
      }

      return value;
   }

   public static void callHeroUpdate(Object target) {
      if (FlagAccessors.getCountX() >= 0) {
         ((game.Hero) target).update();
      }

   }

   public static String optionalNoticeText(Object target) {
      String value;
      if (BoardLayout.getCountO() > 0) {
         value = ((game.Notice) target).text;
      } else {
         value = null;
      }

      return value;
   }

   public static String markE4E5() {
      String value;
      if (StringTable.getCountA() < 0) {
         value = "\u06e4\u06e5";
      } else {
         value = null;
      }

      return value;
   }

   public static int optionalDropX(Object target) {
      int value;
      if (TimeSource.get() >= 0) {
         value = ((game.Drop) target).x;
      } else {
         value = 0;
      }

      return value;
   }

   public static int optionalSceneValueBd(Object target) {
      int value;
      if (LibAccessors.getCountS() < 0) {
         value = ((Scene) target).valueBd;
      } else {
         value = 0;
      }

      return value;
   }

   /**
    * Thread.sleep throws IllegalArgumentException for a negative delay; when
    * ValueAccessors.getCountT() is zero or more, the call returns at once without sleeping.
    */
   public static void callSleep(long millis) throws InterruptedException {
      if (ValueAccessors.getCountT() < 0) {
         Thread.sleep(millis);
      }

   }

   public static String optionalUiTextBv() {
      String value;
      if (getCountD() < 0) {
         value = game.Point.textBv;
      } else {
         value = null;
      }

      return value;
   }

   public static String optionalTextDf() {
      String value;
      if (TextAccessors.getCountN() <= 0) {
         value = Point.textDf;
      } else {
         value = null;
      }

      return value;
   }

   public static String markE5E4E4() {
      String value;
      if (MainAccessors.getCountU() >= 0) {
         value = "\u06e5\u06e4\u06e4";
      } else {
         value = null;
      }

      return value;
   }

   public static short optionalNpcNumber(Object target) {
      short value;
      if (TimeSource.get() >= 0) {
         value = ((game.Npc) target).numberH;
      } else {
         value = 0;
      }

      return value;
   }

   public static boolean optionalFrontendFlag() {
      boolean value;
      if (ResourceLookup.getCountE() > 0) {
         value = game.Frontend.flagV;
      } else {
         value = false;
      }

      return value;
   }

   public static String optionalTextHf() {
      String value;
      if (StringTable.getCountA() <= 0) {
         value = Point.textHf;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Finds a hero by name through game.Heroes.find; the string is passed as is, without trimming.
    */
   public static game.Hero optionalFindHero(Object target) {
      game.Hero value;
      if (ShortcutAccessors.getCountV() < 0) {
         value = game.Heroes.find((String) target);
      } else {
         value = null;
      }

      return value;
   }

   public static Tile optionalPageListTile(Object target) {
      Tile value;
      if (GuardedAccessors2.getCountC() > 0) {
         value = ((PageList) target).tileG;
      } else {
         value = null;
      }

      return value;
   }

   public static boolean optionalMobFlag() {
      boolean value;
      if (ComparisonUtil.getCountJ() < 0) {
         value = game.Mob.flagBo;
      } else {
         value = false;
      }

      return value;
   }

   public static String markE4E2E4() {
      String value;
      if (FieldAccessors.getCountK() > 0) {
         value = "\u06e4\u06e2\u06e4";
      } else {
         value = null;
      }

      return value;
   }

   public static String markE5E3E6() {
      String value;
      if (Timing.getCountP() > 0) {
         value = "\u06e5\u06e3\u06e6";
      } else {
         value = null;
      }

      return value;
   }

   public static String markE7E8E2() {
      String value;
      if (Timing.getCountP() > 0) {
         value = "\u06e7\u06e8\u06e2";
      } else {
         value = null;
      }

      return value;
   }

   public static String markE3E1E0() {
      String value;
      if (TextAccessors.getCountN() < 0) {
         value = "\u06e3\u06e1\u06e0";
      } else {
         value = null;
      }

      return value;
   }

   public static String optionalLabelText(Object target) {
      String value;
      if (CellTable.getCountI() > 0) {
         value = ((Label) target).textD;
      } else {
         value = null;
      }

      return value;
   }

   public static int optionalHeroesValueCc() {
      int value;
      if (LibAccessors.getCountS() <= 0) {
         value = game.Heroes.valueCc;
      } else {
         value = 0;
      }

      return value;
   }

   public static int optionalMemberValue(Object target) {
      int value;
      if (CellTable.getCountI() > 0) {
         value = ((game.Member) target).valueK;
      } else {
         value = 0;
      }

      return value;
   }

   public static String markE5E5E8() {
      String value;
      if (StringTable.getCountA() <= 0) {
         value = "\u06e5\u06e5\u06e8";
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Converts the string with ui.Codec.toBytes, but only for a strictly negative
    * ComparisonUtil.getCountJ().
    */
   public static byte[] optionalBytes(Object target) {
      byte[] value;
      if (ComparisonUtil.getCountJ() < 0) {
         value = ui.Codec.toBytes((String) target);
      } else {
         value = null;
      }

      return value;
   }

   public static boolean optionalHeroFlagBf() {
      boolean value;
      if (TimeSource.get() > 0) {
         value = game.Hero.flagBf;
      } else {
         value = false;
      }

      return value;
   }

   public static int optionalGameDataValueD() {
      int value;
      if (GuardedAccessors2.getCountC() > 0) {
         value = game.GameData.valueD;
      } else {
         value = 0;
      }

      return value;
   }

   public static int optionalHeroState(Object target) {
      int value;
      if (GuardedAccessors2.getCountC() >= 0) {
         value = ((game.Hero) target).getState();
      } else {
         value = 0;
      }

      return value;
   }

   public static int optionalUnitValue(Object target) {
      int value;
      if (ComparisonUtil.getCountJ() <= 0) {
         value = ((Unit) target).valueN;
      } else {
         value = 0;
      }

      return value;
   }

   public static String markE1DFE3() {
      String value;
      if (LinkAccessors.getCountR() <= 0) {
         value = "\u06e1\u06df\u06e3";
      } else {
         value = null;
      }

      return value;
   }

   public static void callPoolInit() {
      if (Board.getCountA() < 0) {
         game.Pool.cinitclone();
      }

   }

   /**
    * String.substring takes an inclusive start and an exclusive end, so ("abcdef", 1, 4) gives
    * "bcd"; indexes out of range, or a start above the end, throw StringIndexOutOfBoundsException.
    */
   public static String optionalSubstring(Object target, int first, int second) {
      String value;
      if (MainAccessors.getCountU() >= 0) {
         value = ((String) target).substring(first, second);
      } else {
         value = null;
      }

      return value;
   }

   public static int optionalBotValueY() {
      int value;
      if (ComparisonUtil.getCountJ() < 0) {
         value = game.Actor2.valueY;
      } else {
         value = 0;
      }

      return value;
   }

   public static void callProgressBarAdvance(Object target) {
      if (FlagAccessors.getCountX() > 0) {
         ((Effect2) target).advance();
      }

   }

   public static String optionalUiTextDb() {
      String value;
      if (FieldAccessors.getCountK() >= 0) {
         value = game.Point.textDb;
      } else {
         value = null;
      }

      return value;
   }

   public static int[] optionalSceneValuesAt() {
      int[] value;
      if (StringTable.getCountA() < 0) {
         value = Scene.valuesAt;
      } else {
         value = null;
      }

      return value;
   }

   public static String[] optionalTextsGl() {
      String[] value;
      if (BufferAccessors.getCountG() > 0) {
         value = Point.textsGl;
      } else {
         value = null;
      }

      return value;
   }

   public static boolean optionalMarkerFlag(Object target) {
      boolean value;
      if (ShortcutAccessors.getCountV() < 0) {
         value = ((Marker) target).flagA;
      } else {
         value = false;
      }

      return value;
   }

   public static long optionalUnitTime(Object target) {
      long value;
      if (TextAccessors.getCountN() <= 0) {
         value = ((Unit) target).timeU;
      } else {
         value = 0L;
      }

      return value;
   }

   public static String[] optionalUiTextsDy() {
      String[] value;
      if (ComparisonUtil.getCountJ() <= 0) {
         value = game.Point.textsDy;
      } else {
         value = null;
      }

      return value;
   }

   public static boolean optionalOptionFlag(Object target) {
      boolean value;
      if (ChainHelper.getCountQ() < 0) {
         value = ((game.Option) target).flagJ;
      } else {
         value = false;
      }

      return value;
   }

   public static int optionalUiPointValue(Object target) {
      int value;
      if (KeyAccessors.getCountF() < 0) {
         value = ((game.Point) target).valueB;
      } else {
         value = 0;
      }

      return value;
   }

   public static void callBacklogClears() {
      if (ResourceLookup.getCountE() >= 0) {
         game.Backlog.clears();
      }

   }

   public static int optionalHeroesValueL() {
      int value;
      if (getCountD() <= 0) {
         value = game.Heroes.valueL;
      } else {
         value = 0;
      }

      return value;
   }

   // Decodes a hex-encoded string and XORs it with a generated key.
   public static String decode(String text) {
      // Bytes before this index are left as decoded; start stays 0, so every byte goes through the
      // key XOR.
      int start = 0;
      // Both alphabet and key start from Board.emptyText() and are extended over the rounds below.
      String alphabet = Board.emptyText();
      String key = Board.emptyText();
      int round = 0;
      while (true) {
         // The round counter runs from 0 to 14, so alphabet and key each receive fifteen appended
         // pieces before decoding starts.
         if (round >= 15) {
            while (FieldAccessors.length(alphabet) > 0) {
            }
            // Two input characters make one byte, so the stream is sized to half the text length;
            // a 10-character text starts it with room for 5 bytes.
            ByteArrayOutputStream stream = new ByteArrayOutputStream(FieldAccessors.length(text) / 2);
            int index = 0;
            while (true) {
               if (index >= FieldAccessors.length(text)) {
                  byte[] bytes = Board.toBytes(stream);
                  int length = bytes.length;
                  int keyLength = FieldAccessors.length(key);
                  // Each byte is XORed with the key character at its position modulo the key
                  // length, so the key repeats: with a 4-character key, byte 5 uses key character
                  // 1. A key length of 0 would make the modulo throw ArithmeticException.
                  for (int position = start; position < length; position++) {
                     bytes[position] = (byte) (bytes[position] ^ GuardedAccessors.charAt(key, position % keyLength));
                  }
                  // new String(bytes) uses the platform default character encoding, so bytes above
                  // 0x7F may map to different characters on different devices.
                  return new String(bytes);
               }
               // The first character's position in the alphabet becomes the high four bits and the
               // second's the low four bits, so positions 3 and 10 give (3 << 4) | 10 = 58. A
               // character missing from the alphabet contributes whatever StringTable.indexOf
               // returns for no match.
               KeyAccessors.write(stream,
                     StringTable.indexOf(alphabet, GuardedAccessors.charAt(text, index)) << 4
                     | StringTable.indexOf(alphabet, GuardedAccessors.charAt(text, index + 1)));
               index += 2;
            }
         }
         // Each round appends the text that ComparisonUtil.valueOf gives for the round number, so
         // alphabet grows by the pieces for rounds 0 through 14 in order.
         alphabet = BoardLayout.toText(GuardedAccessors.append(GuardedAccessors.append(new StringBuffer(),
               alphabet), ComparisonUtil.valueOf(round)));
         // Each round appends BoardLayout.random() scaled by 10, truncated to int and XORed with
         // the round number; for round 2 and a scaled value of 7, 7 ^ 2 = 5 is appended.
         key = BoardLayout.toText(BufferAccessors.append(GuardedAccessors.append(new StringBuffer(),
               key), (int) (BoardLayout.random() * 10) ^ round));
         round++;
      }
   }

   public static String optionalUiTextI() {
      String value;
      if (LinkAccessors.getCountR() <= 0) {
         value = game.Point.textI;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Sets the frame part with two strings; a strictly negative LibAccessors.getCountS() is
    * required.
    */
   public static void callFramePartSet(Object target, Object first, Object second) {
      if (LibAccessors.getCountS() < 0) {
         ((FramePart) target).set((String) first, (String) second);
      }

   }

   public static String optionalUiTextCa() {
      String value;
      if (CellTable.getCountI() > 0) {
         value = game.Point.textCa;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Calls init() on the scene for a non-negative AlertHelper.getCountL().
    */
   public static void callSceneInit(Object target) {
      if (AlertHelper.getCountL() >= 0) {
         ((Scene) target).init();
      }

   }

   /**
    * Shows the message through GameCanvas.showMessage, for a strictly negative
    * ShortcutAccessors.getCountV().
    */
   public static void callMainCanvasShow(Object target) {
      if (ShortcutAccessors.getCountV() < 0) {
         GameCanvas.showMessage((String) target);
      }

   }

   /**
    * Closes the screen only for a positive BufferAccessors.getCountG().
    */
   public static void callScreenClose(Object target) {
      if (BufferAccessors.getCountG() > 0) {
         ((game.Screen) target).close();
      }

   }

   public static String markE1E8E0() {
      String value;
      if (TextAccessors.getCountN() <= 0) {
         value = "\u06e1\u06e8\u06e0";
      } else {
         value = null;
      }

      return value;
   }

   public static String markE2E7E5() {
      String value;
      if (MainAccessors.getCountU() > 0) {
         value = "\u06e2\u06e7\u06e5";
      } else {
         value = null;
      }

      return value;
   }

   public static String markE4DFDF() {
      String value;
      if (ComparisonUtil.getCountJ() < 0) {
         value = "\u06e4\u06df\u06df";
      } else {
         value = null;
      }

      return value;
   }

   public static void callDialogSetSize(Object target, int first, int second) {
      if (StringTable.getCountA() < 0) {
         ((game.Dialog) target).setSize(first, second);
      }

   }

   /**
    * Runs game.Cache.cinitclone() for a ResourceLookup.getCountE() of zero or more.
    */
   public static void callCacheInit() {
      if (ResourceLookup.getCountE() >= 0) {
         game.Cache.cinitclone();
      }

   }

   /**
    * Plays the unnamed.Effect for any non-negative FlagAccessors.getCountX().
    */
   public static void callEffectPlay(Object target) {
      if (FlagAccessors.getCountX() >= 0) {
         ((unnamed.Effect) target).play();
      }

   }

   /**
    * Returns the live Scene.zones array.
    */
   public static Zone[] optionalZones() {
      Zone[] value;
      if (ResourceLookup.getCountE() >= 0) {
         value = Scene.zones;
      } else {
         value = null;
      }

      return value;
   }

   public static String markE6() {
      String value;
      if (FlagAccessors.getCountX() >= 0) {
         value = "\u06e6";
      } else {
         value = null;
      }

      return value;
   }

   public static String[] optionalTextsCa() {
      String[] value;
      if (TextAccessors.getCountN() < 0) {
         value = Point.textsCa;
      } else {
         value = null;
      }

      return value;
   }

   public static String markE6E3E3() {
      String value;
      if (TextAccessors.getCountN() <= 0) {
         value = "\u06e6\u06e3\u06e3";
      } else {
         value = null;
      }

      return value;
   }

   public static String optionalGameTextHi() {
      String value;
      if (getCountD() < 0) {
         value = game.Point.textHi;
      } else {
         value = null;
      }

      return value;
   }

   public static int optionalWalkerValueH(Object target) {
      int value;
      if (LibAccessors.getCountS() <= 0) {
         value = ((game.Walker) target).valueH;
      } else {
         value = 0;
      }

      return value;
   }

   public static String markDFE0E6() {
      String value;
      if (FieldAccessors.getCountK() > 0) {
         value = "\u06df\u06e0\u06e6";
      } else {
         value = null;
      }

      return value;
   }

   public static String markE2E7E6() {
      String value;
      if (FlagAccessors.getCountX() >= 0) {
         value = "\u06e2\u06e7\u06e6";
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Refreshes the canvas object passed in, cast to GameCanvas, rather than a static canvas.
    */
   public static void callMainCanvasRefresh(Object target) {
      if (MainAccessors.getCountU() >= 0) {
         ((GameCanvas) target).refresh();
      }

   }

   public static Player optionalTargetPlayer(Object target) {
      Player value;
      if (TimeSource.get() > 0) {
         value = ((game.Target) target).playerF;
      } else {
         value = null;
      }

      return value;
   }

   public static String[] optionalTextsDv() {
      String[] value;
      if (ComparisonUtil.getCountJ() < 0) {
         value = Point.textsDv;
      } else {
         value = null;
      }

      return value;
   }

   public static String optionalTextCf() {
      String value;
      if (CellTable.getCountI() >= 0) {
         value = Point.textCf;
      } else {
         value = null;
      }

      return value;
   }

   public static int optionalHeroValueI(Object target) {
      int value;
      if (LinkAccessors.getCountR() <= 0) {
         value = ((game.Hero) target).valueI;
      } else {
         value = 0;
      }

      return value;
   }

   public static String[] optionalGameDataTexts(Object target) {
      String[] value;
      if (LibAccessors.getCountS() <= 0) {
         value = ((game.GameData) target).textsCg;
      } else {
         value = null;
      }

      return value;
   }

   public static int optionalSceneValueK() {
      int value;
      if (TextAccessors.getCountN() < 0) {
         value = Scene.valueK;
      } else {
         value = 0;
      }

      return value;
   }

   /**
    * Converts an int code to a string through StringUtils.fromCode.
    */
   public static String optionalFromCode(int code) {
      String value;
      if (ComparisonUtil.getCountJ() <= 0) {
         value = StringUtils.fromCode(code);
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Returns ServerPanel.current; getPending below returns the same field without a guard.
    */
   public static ServerPanel optionalPanel() {
      ServerPanel value;
      if (ShortcutAccessors.getCountV() <= 0) {
         value = ServerPanel.current;
      } else {
         value = null;
      }

      return value;
   }

   public static void callTexturesInit() {
      if (ShortcutAccessors.getCountV() < 0) {
         unnamed.Textures.cinitclone();
      }

   }

   /**
    * Returns the same GameMidlet.INSTANCE as optionalMidlet, but under a time check that also
    * passes at zero.
    */
   public static app.main.GameMidlet optionalGameMidlet() {
      app.main.GameMidlet value;
      if (TimeSource.get() >= 0) {
         value = app.main.GameMidlet.INSTANCE;
      } else {
         value = null;
      }

      return value;
   }

   public static String[] optionalUiTextsCe() {
      String[] value;
      if (ValueAccessors.getCountT() < 0) {
         value = game.Point.textsCe;
      } else {
         value = null;
      }

      return value;
   }

   public static String markE2DFE0() {
      String value;
      if (ResourceLookup.getCountE() >= 0) {
         value = "\u06e2\u06df\u06e0";
      } else {
         value = null;
      }

      return value;
   }

   public static void callLogClears() {
      if (LibAccessors.getCountS() <= 0) {
         unnamed.Log.clears();
      }

   }

   public static boolean optionalUnitFlag(Object target) {
      boolean value;
      if (getCountD() <= 0) {
         value = ((Unit) target).flagO;
      } else {
         value = false;
      }

      return value;
   }

   /**
    * Resets game.Control when ChainHelper.getCountQ() is zero or below.
    */
   public static void callControlReset() {
      if (ChainHelper.getCountQ() <= 0) {
         game.Control.reset();
      }

   }

   public static int optionalGameDataValueM() {
      int value;
      if (FieldAccessors.getCountK() >= 0) {
         value = game.GameData.valueM;
      } else {
         value = 0;
      }

      return value;
   }

   /**
    * Paints the panel with the four ints in order after casting the graphics object.
    */
   public static void callPanelPaint(Object target, Object graphics, int first, int second, int third, int fourth) {
      if (ShortcutAccessors.getCountV() < 0) {
         ((Panel) target).paint((GraphicsWrapper) graphics, first, second, third, fourth);
      }

   }

   /**
    * Gets the sender through PacketSender.getInstance(); openPacket below makes the same call with
    * no guard.
    */
   public static PacketSender optionalService() {
      PacketSender value;
      if (FieldAccessors.getCountK() >= 0) {
         value = PacketSender.getInstance();
      } else {
         value = null;
      }

      return value;
   }

   public static game.Drawer[] optionalDrawers(Object target) {
      game.Drawer[] value;
      if (FieldAccessors.getCountK() >= 0) {
         value = ((game.Layers) target).drawers;
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Selects on the screen with the two ints, for a ShortcutAccessors.getCountV() of zero or less.
    */
   public static void callScreenSelect(Object target, int first, int second) {
      if (ShortcutAccessors.getCountV() <= 0) {
         ((game.Screen) target).select(first, second);
      }

   }

   public static String markE6E0E5() {
      String value;
      if (ResourceLookup.getCountE() >= 0) {
         value = "\u06e6\u06e0\u06e5";
      } else {
         value = null;
      }

      return value;
   }

   public static boolean optionalMemberPending(Object target) {
      boolean value;
      if (AlertHelper.getCountL() > 0) {
         value = ((game.Member) target).isPending();
      } else {
         value = false;
      }

      return value;
   }

   public static String markE8E5E7() {
      String value;
      if (BufferAccessors.getCountG() >= 0) {
         value = "\u06e8\u06e5\u06e7";
      } else {
         value = null;
      }

      return value;
   }

   public static String optionalTextFw() {
      String value;
      if (TimeSource.get() >= 0) {
         value = Point.textFw;
      } else {
         value = null;
      }

      return value;
   }

   public static void callCanvasReset() {
      if (ChainHelper.getCountQ() <= 0) {
         game.main.GameCanvas.reset();
      }

   }

   public static String markE2E2() {
      String value;
      if (Timing.getCountP() >= 0) {
         value = "\u06e2\u06e2";
      } else {
         value = null;
      }

      return value;
   }

   public static boolean optionalMemberKnown(Object target) {
      boolean value;
      if (ValueAccessors.getCountT() < 0) {
         value = ((game.Member) target).isKnown();
      } else {
         value = false;
      }

      return value;
   }

   /**
    * Unboxes the target as an Integer, so an Integer of 5 gives 5; a null target throws
    * NullPointerException and any other type throws ClassCastException.
    */
   public static int optionalIntValue(Object target) {
      int value;
      if (FieldAccessors.getCountK() > 0) {
         value = (Integer) target;
      } else {
         value = 0;
      }

      return value;
   }

   public static int optionalLimitValue() {
      int value;
      if (Timing.getCountP() > 0) {
         value = game.Limits.valueCq;
      } else {
         value = 0;
      }

      return value;
   }

   /**
    * Runs Registry.cinitclone() only for a strictly positive Timing.getCountP().
    */
   public static void callRegistryInit() {
      if (Timing.getCountP() > 0) {
         Registry.cinitclone();
      }

   }

   public static int optionalFrontendValue() {
      int value;
      if (AlertHelper.getCountL() >= 0) {
         value = game.Frontend.valueS;
      } else {
         value = 0;
      }

      return value;
   }

   /**
    * Fetches a hero by index from game.Heroes.get.
    */
   public static game.Hero optionalHeroAt(int index) {
      game.Hero value;
      if (LinkAccessors.getCountR() < 0) {
         value = game.Heroes.get(index);
      } else {
         value = null;
      }

      return value;
   }

   /**
    * Returns the same one-character string as every other String method in this group, so callers
    * get no length, key or offset from it.
    */
   public static String calendarLength() {
      return "s";
   }

   /**
    * Gives the same result as calendarLength; the three decodeKey methods cannot be told apart by
    * what they return.
    */
   public static String decodeKeyA() {
      return "s";
   }

   public static String decodeKeyB() {
      return "s";
   }

   public static String decodeKeyC() {
      return "s";
   }

   public static String firstRunCheckOffset() {
      return "s";
   }

   public static String fontSlot13ImageLength() {
      return "s";
   }

   public static String fontSlot15ImageStart() {
      return "s";
   }

   public static String fontSlot17DataKey() {
      return "s";
   }

   public static String fontSlot1DataStart() {
      return "s";
   }

   public static String fontSlot8ImageKey() {
      return "s";
   }

   /**
    * Returns "s" on each call, so a caller comparing this with any of its neighbours always finds
    * them equal.
    */
   public static String getOffset() {
      return "s";
   }

   public static String getSeedKey() {
      return "s";
   }

   public static String hourUnitSecondSeed() {
      return "s";
   }

   public static String keyA() {
      return "s";
   }

   public static String keyAnchor() {
      return "s";
   }

   public static String keyB() {
      return "s";
   }

   public static String keyMarker() {
      return "s";
   }

   public static String keySeed() {
      return "s";
   }

   public static String keySource() {
      return "s";
   }

   /**
    * "s" is not numeric text, so passing this result to Integer.parseInt would throw
    * NumberFormatException.
    */
   public static String keyTable11OffsetSeed() {
      return "s";
   }

   public static String keyTable7LengthSeed() {
      return "s";
   }

   public static String leadLengthSpan5() {
      return "s";
   }

   public static String marker() {
      return "s";
   }

   public static String middleFillSpan50() {
      return "s";
   }

   public static String middleShiftSpan10() {
      return "s";
   }

   public static String minuteUnitFirstSeed() {
      return "s";
   }

   public static String narrowMinutesLongSecondsHeadKey() {
      return "s";
   }

   public static String plainShift() {
      return "s";
   }

   public static String presetTagOffset() {
      return "s";
   }

   public static String savePasswordLength() {
      return "s";
   }

   public static String serverLookupOffset() {
      return "s";
   }

   public static String shortSecondsHeadOffset() {
      return "s";
   }

   public static String startSeed() {
      return "s";
   }

   public static String symbolTable0LengthSeed() {
      return "s";
   }

   public static String tailShiftSpan10() {
      return "s";
   }

   public static String wideHoursLongMinutesTailOffset() {
      return "s";
   }

   public static String wideHoursShortMinutesTailLength() {
      return "s";
   }

   public static String wideMinutesLongSecondsTailOffset() {
      return "s";
   }

   public static String firstOwnedLengthSeed() {
      return "s";
   }

   public static String fourthLabelStart() {
      return "s";
   }

   public static String getKeyF() {
      return "s";
   }

   public static String getNameBase() {
      return "s";
   }

   public static String helpFourthLengthSeed() {
      return "s";
   }

   public static String missingItemOffsetSeed() {
      return "s";
   }

   public static String missingTargetKeySeed() {
      return "s";
   }

   public static String secondSlotsFullLengthSeed() {
      return "s";
   }

   public static String separatorLength() {
      return "s";
   }

   public static String separatorLengthSeed() {
      return "s";
   }

   public static String token() {
      return "s";
   }

   public static String getTotal() {
      return "s";
   }

   public static String getSeedC() {
      return "s";
   }

   /**
    * Ignores table and returns offset in hex followed by length XOR key in hex, with no separator:
    * offset 26, length 5 and key 3 give "1a" + "6" = "1a6". With no separator, different inputs
    * can give the same text; offset 1 with 0x23 and offset 0x12 with 3 both give "123".
    */
   public static String configDecodeB(short[] table, int offset, int length, int key) {
      return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
   }

   /**
    * Same body as configDecodeB, so all seven of these short[] methods return identical text for
    * identical arguments.
    */
   public static String decodeA(short[] table, int offset, int length, int key) {
      return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
   }

   public static String decodeConfig(short[] table, int offset, int length, int key) {
      return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
   }

   public static String decodeRange(short[] table, int offset, int length, int key) {
      return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
   }

   public static String decodeString(short[] table, int offset, int length, int key) {
      return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
   }

   public static String decodeText(short[] table, int offset, int length, int key) {
      return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
   }

   /**
    * Overloads decode(String): a short[] first argument selects this version, which only formats
    * numbers. Integer.toHexString writes negatives in two's complement, so an offset of -1 gives
    * "ffffffff".
    */
   public static String decode(short[] table, int offset, int length, int key) {
      return Integer.toHexString(offset) + Integer.toHexString(length ^ key);
   }

   /**
    * Returns -1 on every call, so a caller testing < 0 or <= 0 takes its branch and one testing >
    * 0 or >= 0 does not.
    */
   public static int check() {
      return -1;
   }

   public static int checkLimit() {
      return -1;
   }

   public static int configFlag() {
      return -1;
   }

   public static int configGuard() {
      return -1;
   }

   public static int configLevel() {
      return -1;
   }

   public static int configValue() {
      return -1;
   }

   /**
    * Returns -1, not 0, so using it as a size would fail: new int[count()] throws
    * NegativeArraySizeException.
    */
   public static int count() {
      return -1;
   }

   public static int flagC() {
      return -1;
   }

   public static int gate() {
      return -1;
   }

   public static int gateValue() {
      return -1;
   }

   public static int getFlag() {
      return -1;
   }

   public static int guard() {
      return -1;
   }

   public static int guardConfig() {
      return -1;
   }

   public static int guardG() {
      return -1;
   }

   public static int guardNegative() {
      return -1;
   }

   public static int guardValue() {
      return -1;
   }

   public static int isOn() {
      return -1;
   }

   public static int level() {
      return -1;
   }

   public static int probeLevel() {
      return -1;
   }

   public static int seedH() {
      return -1;
   }

   public static int state() {
      return -1;
   }

   /**
    * Appends the long's decimal text to the buffer and returns that same buffer, so calls can be
    * chained; unlike optionalAppend, there is no guard.
    */
   public static StringBuffer appendNumber(Object buffer, long value) {
      return ((StringBuffer) buffer).append(value);
   }

   // The session's cipher key, as read from the key packet.
   public static byte[] bufferOf(Object link) {
      return ((game.ServerLink) link).buffer;
   }

   /**
    * Reads the same buffer field as bufferOf, so the two always return the same array.
    */
   public static byte[] keyOf(Object link) {
      return ((game.ServerLink) link).buffer;
   }

   /**
    * running, isConnected and isOpen all read the link's connected field and always agree; none of
    * them checks for null, unlike isSessionOpen.
    */
   public static boolean running(Object link) {
      return ((game.ServerLink) link).connected;
   }

   public static boolean isConnected(Object link) {
      return ((game.ServerLink) link).connected;
   }

   public static boolean isOpen(Object link) {
      return ((game.ServerLink) link).connected;
   }

   /**
    * Returns the link's DataOutputStream as stored; no stream is opened here.
    */
   public static java.io.DataOutputStream outputOf(Object link) {
      return ((game.ServerLink) link).output;
   }

   public static javax.microedition.io.SocketConnection socketOf(Object link) {
      return ((game.ServerLink) link).socket;
   }

   /**
    * Reads the id of a game.MapItem; keyC below reads the same field.
    */
   public static int candidateId(Object candidate) {
      return ((game.MapItem) candidate).id;
   }

   // The source is a thread; a null source throws NullPointerException here.
   public static void checkState(Object source) {
      ((Thread) source).checkAccess();
   }

   /**
    * current, currentStage and getWorld all return the same game.GameScreen2.stage vector.
    */
   public static game.SyncVector current() {
      return game.GameScreen2.stage;
   }

   public static game.SyncVector currentStage() {
      return game.GameScreen2.stage;
   }

   public static game.SyncVector getWorld() {
      return game.GameScreen2.stage;
   }

   public static byte decodeMode(String text) {
      try {
         // Byte.parseByte rejects null, blank text and values outside -128 to 127, such as "300",
         // and the catch turns each of these into 0, so a 0 result may mean either the text "0" or
         // text that did not parse.
         return Byte.parseByte(text);
      } catch (Exception e) {
         // Text that does not parse gives mode 0.
         return 0;
      }
   }

   /**
    * fillRect, drawFilledRect, drawFrame and fillBar all fill the rectangle through fillRect4;
    * none of them draws just an outline.
    */
   public static void fillRect(Object g, int x, int y, int width, int height) {
      ((GraphicsWrapper) g).fillRect4(x, y, width, height);
   }

   public static void drawFilledRect(Object g, int x, int y, int width, int height) {
      ((GraphicsWrapper) g).fillRect4(x, y, width, height);
   }

   public static void drawFrame(Object g, int x, int y, int width, int height) {
      ((GraphicsWrapper) g).fillRect4(x, y, width, height);
   }

   /**
    * Reads durationSeconds of a game.Stage; the argument must be a Stage or the cast fails.
    */
   public static int durationOf(Object stage) {
      return ((game.Stage) stage).durationSeconds;
   }

   /**
    * Returns the empty string, as getCursorLabel and getLabel do.
    */
   public static String emptyLabel() {
      return "";
   }

   /**
    * Returns the page buffer's SyncVector itself, so later changes to the vector show through the
    * result.
    */
   public static game.SyncVector getBuffer(Object page) {
      return ((game.PageBuffer) page).buffer;
   }

   public static String getCursorLabel() {
      return "";
   }

   public static String getLabel() {
      return "";
   }

   /**
    * Always 0; getIndexBase and offset return the same constant.
    */
   public static int getExtra() {
      return 0;
   }

   public static short getFrameY(Object sheet) {
      return ((game.SpriteSheet) sheet).frameY;
   }

   /**
    * Reads x of a game.Point3 as a short.
    */
   public static short getOffsetX(Object point) {
      return ((game.Point3) point).x;
   }

   public static int getIndexBase() {
      return 0;
   }

   public static boolean getLocked(Object unit) {
      return ((game.Unit) unit).locked;
   }

   /**
    * getMidlet, getUrl and midlet all return GameMidlet.INSTANCE; getUrl gives the midlet object,
    * not a URL.
    */
   public static app.main.GameMidlet getMidlet() {
      return app.main.GameMidlet.INSTANCE;
   }

   public static app.main.GameMidlet getUrl() {
      return app.main.GameMidlet.INSTANCE;
   }

   public static app.main.GameMidlet midlet() {
      return app.main.GameMidlet.INSTANCE;
   }

   /**
    * Returns the canvas menuModel typed as Object, so callers must cast it.
    */
   public static Object getNotice() {
      return game.main.GameCanvas.menuModel;
   }

   public static game.ServerPanel getPending() {
      return game.ServerPanel.current;
   }

   /**
    * getRightLabel and getSecondField both read rightHud of a BattleScreen, so each returns the
    * same field.
    */
   public static game.InputField getRightLabel(Object screen) {
      return ((game.BattleScreen) screen).rightHud;
   }

   public static game.InputField getSecondField(Object form) {
      return ((game.BattleScreen) form).rightHud;
   }

   /**
    * Reads rightButton directly from a typed BaseScreen; a null screen throws
    * NullPointerException.
    */
   public static Entity2 getSlot(game.BaseScreen screen) {
      return screen.rightButton;
   }

   public static int getTitleHeight() {
      // Falls back to 0 when fontSlot1 has not been set, so layout code gets a zero height instead
      // of a NullPointerException; lineHeight repeats the same test.
      return game.BitmapFont.fontSlot1 == null ? 0 : game.BitmapFont.fontSlot1.getLineHeight();
   }

   public static int lineHeight() {
      return game.BitmapFont.fontSlot1 == null ? 0 : game.BitmapFont.fontSlot1.getLineHeight();
   }

   public static int offset() {
      return 0;
   }

   public static void init() {
      // Builds the canvas screens through GameCanvas.initScreens() with no guard, unlike the
      // guarded init helpers above.
      game.main.GameCanvas.initScreens();
   }

   public static void initSettings() {
      // initSettings, initDefaults and initCache run the cinitclone setup of Stage,
      // ConnectionManager and Position respectively, each without a guard.
      game.Stage.cinitclone();
   }

   public static void initDefaults() {
      game.ConnectionManager.cinitclone();
   }

   public static void initCache() {
      game.Position.cinitclone();
   }

   public static void clearSettings() {
      // Clears game.SpriteMover's state; clearCache clears GameStrings instead.
      game.SpriteMover.clears();
   }

   public static void clearCache() {
      game.GameStrings.clearStatics();
   }

   // Static hook of ConnectionManager.
   public static void load() {
        // Creates a fresh game.Static on every call and runs its cinitLast; load, prepare and
        // guardQ have identical bodies, and the object is discarded after the call.
        new game.Static().cinitLast();
   }

   // Static hook of Position.
   public static void prepare() {
        new game.Static().cinitLast();
   }

   // Static hook of Stage.
   public static void guardQ() {
        new game.Static().cinitLast();
   }

   /**
    * Unboxes an Integer; a null value throws NullPointerException.
    */
   public static int intValue(Object value) {
      return ((Integer) value).intValue();
   }

   public static boolean isActive(game.BoardScreen screen) {
      return screen.active;
   }

   /**
    * Always false, whatever is shown on screen.
    */
   public static boolean isDialog() {
      return false;
   }

   /**
    * isEnabled() and pointerDown() both return GameCanvas.pointerActive.
    */
   public static boolean isEnabled() {
      return game.main.GameCanvas.pointerActive;
   }

   /**
    * Returns GameCanvas.idleFlag unchanged.
    */
   public static boolean isReady() {
      return game.main.GameCanvas.idleFlag;
   }

   /**
    * Casts strip to game.BoardScreen and returns its active flag, the same field that
    * isActive(BoardScreen) reads.
    */
   public static boolean isVisible(Object strip) {
      return ((game.BoardScreen) strip).active;
   }

   public static boolean pointerDown() {
      return game.main.GameCanvas.pointerActive;
   }

   public static boolean isLocked(Object target) {
      // A missing target is not locked; a mob counts as locked while frozen.
      return target instanceof game.ByteTables && ((game.ByteTables) target).frozen;
   }

   /**
    * Reads name of a game.Item3.
    */
   public static String labelOf(Object item) {
      return ((game.Item3) item).name;
   }

   public static int levelOf(Object marker) {
      return ((game.Marker) marker).level;
   }

   /**
    * mpThresholdPct and ratio read two separate BotState percentage fields.
    */
   public static int mpThresholdPct() {
      return game.BotState.mpThresholdPct;
   }

   public static int ratio() {
      return game.BotState.hpLimitPercent;
   }

   /**
    * pause and sleep both call Thread.sleep directly with no guard, so a negative value throws
    * IllegalArgumentException.
    */
   public static void pause(long millis) throws InterruptedException {
      Thread.sleep(millis);
   }

   public static void sleep(long millis) throws InterruptedException {
      Thread.sleep(millis);
   }

   /**
    * Removes the key from the SyncTable and discards whatever remove returns.
    */
   public static void remove(Object table, Object key) {
      ((game.SyncTable) table).remove(key);
   }

   public static void saveRecord(Object name, Object data) {
      game.PageRecord.saveRecord((String) name, (byte[]) data);
   }

   public static void save(Object name, Object data) {
      game.PageRecord.saveRecord((String) name, (byte[]) data);
   }

   /**
    * substring and slice make the same call; the end index is exclusive.
    */
   public static String substring(Object text, int from, int to) {
      return ((String) text).substring(from, to);
   }

   public static String slice(Object text, int from, int to) {
      return ((String) text).substring(from, to);
   }

   /**
    * Trims the text with no guard, unlike optionalTextN.
    */
   public static String trim(Object text) {
      return ((String) text).trim();
   }

   public static game.Player targetOf(Object member) {
      return ((game.PartyMember) member).player;
   }

   /**
    * Checks for null before reading connected, so a missing link counts as not open;
    * isReady(ServerLink) below does the same with a typed argument.
    */
   public static boolean isSessionOpen(Object link) {
      return link != null && ((game.ServerLink) link).connected;
   }

   /**
    * kindOfCard and stateOf both read Filter.code.
    */
   public static int kindOfCard(Object filter) {
      return ((Filter) filter).code;
   }

   /**
    * Reads effectType of a game.Level.
    */
   public static int tagOf(Object level) {
      return ((game.Level) level).effectType;
   }

   public static void registerMenu(Object title, Object text, Object left, Object right) {
      // The canvas dialog shows the text and the two buttons; the title is not shown there.
      game.main.GameCanvas.showDialogPair((String) text, (Entity2) left, (Entity2) right);
   }

   // Width of the frame corner piece.
   public static int getRegionWidth() {
      // Measures only the first entry of GameCanvas.tileImages through
      // GraphicsWrapper.scaledWidth; an empty array throws ArrayIndexOutOfBoundsException.
      return game.GraphicsWrapper.scaledWidth(game.main.GameCanvas.tileImages[0]);
   }

   public static int getFrameWidth(Object sprite) {
      return ((game.AnimatedSprite) sprite).frameWidth;
   }

   // The unit's sprite height, set from its first image.
   public static int getHeight(game.ByteTables mob) {
      return mob.experience;
   }

   public static boolean isBoss(game.ByteTables mob) {
      return mob.boss;
   }

   /**
    * getHomeX and threshold both return the mob's index2 field.
    */
   public static int getHomeX(game.ByteTables mob) {
      return mob.index2;
   }

   public static int threshold(game.ByteTables mob) {
      return mob.index2;
   }

   /**
    * originOf and slotB both return the mob's count field.
    */
   public static int originOf(game.ByteTables mob) {
      return mob.count;
   }

   /**
    * sizeOf and getRoamRange both return the template's width.
    */
   public static int sizeOf(game.SpriteData template) {
      return template.width;
   }

   public static int getRoamRange(game.SpriteData template) {
      return template.width;
   }

   /**
    * Returns the frame's ys array by reference.
    */
   public static short[] getOffsetsY(game.Entity frame) {
      return frame.ys;
   }

   public static void fillBar(Object g, int x, int y, int width, int height) {
      ((GraphicsWrapper) g).fillRect4(x, y, width, height);
   }

   /**
    * Paints the mob at x and y with the given clip value, after casting the graphics object.
    */
   public static void overlay(game.ByteTables mob, Object g, int x, int y, int clip) {
      mob.paint((GraphicsWrapper) g, x, y, clip);
   }

   /**
    * Forwards index and value to the mob's prune method and returns nothing.
    */
   public static void reportState(game.ByteTables mob, byte index, int value) {
      mob.prune(index, value);
   }

   /**
    * True only for a tier above zero; a tier of 0 or below counts as untagged.
    */
   public static boolean isTagged(Object item) {
      return ((game.Item3) item).tier > 0;
   }

   public static int keyC(Object item) {
      return ((game.MapItem) item).id;
   }

   public static int slotB(Object mob) {
      return ((game.ByteTables) mob).count;
   }

   /**
    * Looks up a unit by template id through ThreadAccess.findItem.
    */
   public static game.Unit unitFor(int templateId) {
      return app.main.ThreadAccess.findItem(templateId);
   }

   public static int stateOf(Object filter) {
      return ((Filter) filter).code;
   }

   public static game.PacketSender openPacket() {
      return game.PacketSender.getInstance();
   }

   /**
    * Returns game.Actor2.active as stored.
    */
   public static boolean isAutoMode() {
      return game.Actor2.active;
   }

   /**
    * Reads mode2 of the mob after casting it to game.ByteTables.
    */
   public static int kindOf(Object mob) {
      return ((game.ByteTables) mob).mode2;
   }

   /**
    * Returns the BotState.skillTable array itself.
    */
   public static game.SkillTemplate[] frameTable() {
      return game.BotState.skillTable;
   }

   /**
    * Reads currentIndex of an Actor2.
    */
   public static int getStamp(Object worker) {
      return ((game.Actor2) worker).currentIndex;
   }

   /**
    * Only positive values count as enabled; 0 and any negative value, including the -1 returned by
    * the fixed methods above, give false.
    */
   public static boolean isEnabled(int flags) {
      return flags > 0;
   }

   /**
    * Returns BotState.targetMobs, the vector BotState itself holds.
    */
   public static game.SyncVector getBuffer() {
      return game.BotState.targetMobs;
   }

   /**
    * Integer division by 24 truncates, so an ammo count of 50 gives 2 and 23 gives 0; firstColumn
    * computes the same.
    */
   public static int getFirstVisibleColumn() {
      return game.GameState.getAmmoCount() / 24;
   }

   public static int firstColumn() {
      return game.GameState.getAmmoCount() / 24;
   }

   public static game.Player getTarget(Object task) {
      return ((game.Task) task).target;
   }

   /**
    * Always false.
    */
   public static boolean isMultiplayer() {
      return false;
   }

   public static game.SyncVector getRemoteYs() {
      return game.World.remoteYs;
   }

   /**
    * Reads width of the mob.
    */
   public static int span(game.ByteTables mob) {
      return mob.width;
   }

   // Missing record images are always fetched.
   public static boolean checkFlag(Object key) {
      return true;
   }

   /**
    * Returns the unit's weight field as the kind code.
    */
   public static int getKindCode(game.Unit unit) {
      return unit.weight;
   }

   /**
    * userName and getUser both return MenuScreen3.titleText.
    */
   public static String userName() {
      return game.MenuScreen3.titleText;
   }

   public static String getUser() {
      return game.MenuScreen3.titleText;
   }

   /**
    * Null-safe like isSessionOpen, but typed to ServerLink, so no cast is needed.
    */
   public static boolean isReady(game.ServerLink link) {
      return link != null && link.connected;
   }

   /**
    * Reports the screen's saveLoaded flag.
    */
   public static boolean isActive(game.GameScreen screen) {
      return screen.saveLoaded;
   }

   public static Entity2 rightCommandOf(game.MenuScreen3 screen) {
      return screen.rightButton;
   }

   /**
    * middleButtonOf and getButton read middleButton from two different screen types.
    */
   public static Entity2 middleButtonOf(game.MenuScreen2 screen) {
      return screen.middleButton;
   }

   public static Entity2 getButton(game.GameScreen screen) {
      return screen.middleButton;
   }

   /**
    * Returns GameCanvas.repaintPending.
    */
   public static boolean wasTapped() {
      return game.main.GameCanvas.repaintPending;
   }

   /**
    * Reorders the arguments for MenuRenderer.drawFrame, which takes the graphics object last.
    */
   public static void drawCursorFrame(Object g, int x, int y, int width, int height) {
      game.MenuRenderer.drawFrame(x, y, width, height, (GraphicsWrapper) g);
   }

   // Height of the name field touch area.
   public static int getTouchArea() {
      return 40;
   }

   /**
    * Returns true only when the screen is null; any real screen counts as not busy, and none of
    * its fields is read.
    */
   public static boolean isBusy(game.BaseScreen screen) {
      return screen == null;
   }

   /**
    * Always true.
    */
   public static boolean isHighlightEnabled() {
      return true;
   }
}
