/*
 * Static accessors that each test one value, from some class's level() method or from hashKey(),
 * and act only when that test passes: they read a field, call a method on an argument cast to its
 * concrete type, or return a fixed string. When the test fails, object results are null, numeric
 * results are zero, booleans are false, and void members do nothing, so callers must treat those
 * defaults as "not available". Arguments arrive as Object and are cast only inside the guarded
 * branch, so a wrong type raises ClassCastException only when the branch actually runs. decodeText
 * and decodeCipher have no guard and rebuild text from encoded input. hashKey is the only guard
 * value computed in this class, and several members test its sign.
 */
package ui;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;
import game.BitmapFont;
import game.ByteTables;
import game.GraphicsWrapper;
import game.Item3;
import game.NoticeBoard;
import game.PacketSender;
import game.Background;
import game.Badge;
import game.Bonus;
import game.DataPacket;
import game.Dialog;
import game.Layout;
import game.Mob;
import game.Page;
import game.Panel;
import game.Quest;
import game.Resource;
import game.Skill;
import game.Slot;
import game.Sprite;
import game.Store;
import game.Texts;
import game.Toggle;
import game.View;
import game.GameScreen;
import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.GuardedAccessors;

import app.main2.ConfigValues;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

import lib.TextOps;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.LibGuard;

import app.main.GameMidlet;
import main.TimeSource;
import main.MainGuard;

import unnamed.FieldAccessors;
import unnamed.BufferOps;
import unnamed.StateGuard;
import unnamed.GameStateHelper;

// Guarded accessors: each member reaches its field or call only when its guard value allows it.
public class TextDecoderSeven {

	public static boolean enabledFlag;


	/**
	 * Yields a fixed three-character string only when GuardedAccessors.level() is zero or below;
	 * any positive level leaves the result null.
	 */
	public static String textA() {
		String s = null;
		// The if has no braces, so only the assignment on the next line is guarded; the return
		// runs on every path.
		if (GuardedAccessors.level() <= 0)
		s = "\u06e1\u06e8\u06e7";
		return s;
	}

	/**
	 * Calls SessionManager.clears() only for a LibGuard level of zero or below; otherwise nothing
	 * is cleared and the caller gets no sign that the call was skipped.
	 */
	public static void clearsGuard() {
		if (LibGuard.level() <= 0) {
			SessionManager.clears();
		}
	}

	/**
	 * The test is strict, so a Board level of exactly 0 returns 0, which a caller cannot tell
	 * apart from a real count of zero.
	 */
	public static int tallyCount(Object tally) {
		int i = 0;
		if (Board.level() < 0) {
			i = ((game.Tally) tally).count;
		}
		return i;
	}

	/**
	 * When StreamGuard.level() is positive, actor is never cast or read, so even a null actor
	 * gives a null result instead of an exception.
	 */
	public static Command entryOf(Object actor) {
		Command command = null;
		if (StreamGuard.level() <= 0) {
			command = ((ByteTables) actor).command;
		}
		return command;
	}

	/**
	 * Unlike most members here, this one runs only for a positive level: BufferOps.level() of 0 or
	 * below skips BitmapFont.cinitclone().
	 */
	public static void resetStaticGuard() {
		if (BufferOps.level() > 0) {
			game.BitmapFont.cinitclone();
		}
	}

	/**
	 * The request reaches the sender only for a negative MainGuard level; a level of 0 already
	 * skips it.
	 */
	public static void sendGuard(Object service) {
		if (MainGuard.level() < 0) {
			((game.PacketSender) service).requestList();
		}
	}

	/**
	 * Both casts happen inside the branch, so with a StringTable level of 0 or above, neither
	 * screen nor message is touched, whatever their type.
	 */
	public static void applyGuard(Object screen, Object message) {
		if (StringTable.level() < 0) {
			((game.GameScreen) screen).handle((game.Message) message);
		}
	}

	/**
	 * Needs a strictly positive AlertHelper level; a level of 0 returns null.
	 */
	public static String textB() {
		String s = null;
		if (AlertHelper.level() > 0) {
			s = "\u06e0\u06e5\u06df";
		}
		return s;
	}

	/**
	 * Includes zero: a TimeSource level of 0 still returns the string, and only a negative level
	 * yields null.
	 */
	public static String textC() {
		String s = null;
		if (TimeSource.level() >= 0) {
			s = "\u06e2\u06e8\u06e5";
		}
		return s;
	}

	/**
	 * Starts GameThread.launch() only when the TextOps level is 0 or below; any positive level
	 * leaves the thread alone.
	 */
	public static void cinitGuard() {
		if (TextOps.level() <= 0) {
			game.GameThread.launch();
		}
	}

	/**
	 * The three strings are forwarded to register in the order given; a null argument passes the
	 * String cast unchanged and reaches register as null.
	 */
	public static void writeGuard(Object service, Object first, Object second, Object third) {
		if (BoardLayout.level() >= 0) {
			((game.PacketSender) service).register((String) first, (String) second, (String) third);
		}
	}

	/**
	 * Reads the sprite field of a ByteTables actor, typed game.Cell2; a KeyGuard level above zero
	 * returns null without reading actor.
	 */
	public static game.Cell2 actorOf(Object actor) {
		game.Cell2 sprite = null;
		if (KeyGuard.level() <= 0) {
			sprite = ((ByteTables) actor).sprite;
		}
		return sprite;
	}

	/**
	 * The name is cast to String and sent as is; it is sent only for an AlertHelper level of zero
	 * or more.
	 */
	public static void writeNameGuard(Object service, Object name) {
		if (AlertHelper.level() >= 0) {
			((PacketSender) service).sendName((String) name);
		}
	}

	/**
	 * Reads the static BaseScreen.level field, so no instance is needed; a positive Board level
	 * yields 0.
	 */
	public static int levelOfScreen() {
		int i = 0;
		if (Board.level() <= 0) {
			i = game.BaseScreen.level;
		}
		return i;
	}

	/**
	 * Returns false both when the guard fails and when Registry reports not loaded, so false alone
	 * does not say which case happened.
	 */
	public static boolean isSupported() {
		boolean flag = false;
		if (BoardLayout.level() >= 0) {
			flag = game.Registry.isLoaded();
		}
		return flag;
	}

	/**
	 * The lookup needs a strictly negative StreamGuard level; at level 0 the result is false even
	 * if the store holds the name.
	 */
	public static boolean hasNamedEntry(Object name) {
		boolean flag = false;
		if (StreamGuard.level() < 0) {
			flag = Store.exists((String) name);
		}
		return flag;
	}

	/**
	 * Guarded by hashKey() rather than a level() call: a hashKey of exactly 0 gives null.
	 * baseLoadingText reads the same field under a different guard.
	 */
	public static String loadingText() {
		String s = null;
		if (hashKey() > 0) {
			s = Texts.loadingText;
		}
		return s;
	}

	/**
	 * Stores the key/value pair only for a positive GameStateHelper level; with 0 or below the
	 * pair is silently dropped.
	 */
	public static void addRecordGuard(Object key, Object value) {
		if (GameStateHelper.level() > 0) {
			unnamed.Item.put((String) key, (String) value);
		}
	}

	/**
	 * Reads the shared GameThread.tickCount at the moment of the call; a StreamGuard level of 0 or
	 * more yields 0.
	 */
	public static int tickCount() {
		int i = 0;
		if (StreamGuard.level() < 0) {
			i = game.GameThread.tickCount;
		}
		return i;
	}

	public static String textF() {
		String s = null;
		if (LibGuard.level() < 0) {
			s = "\u06e3\u06e2\u06e5";
		}
		return s;
	}

	/**
	 * Passes the text and the int to Engine.showMessage in that order, only when the MainGuard
	 * level is negative.
	 */
	public static void logGuard(Object text, int i) {
		if (MainGuard.level() < 0) {
			game.Engine.showMessage((String) text, i);
		}
	}

	public static String textG() {
		String s = null;
		if (ConfigValues.level() <= 0) {
			s = "\u06e4\u06e2\u06e1";
		}
		return s;
	}

	/**
	 * Returns the frames array object that the field holds, with no copy made here, so writes into
	 * the result change that array.
	 */
	public static game.SpriteSheet[] framesOf(Object animation) {
		game.SpriteSheet frames[] = null;
		if (FieldAccessors.level() > 0) {
			frames = ((game.AnimatedSprite) animation).frames;
		}
		return frames;
	}

	/**
	 * Reads BaseScreen.direction only for a ChainHelper level of 0 or below; other levels give 0,
	 * which may also be a valid direction.
	 */
	public static int directionValue() {
		int i = 0;
		if (ChainHelper.level() <= 0) {
			i = game.BaseScreen.direction;
		}
		return i;
	}

	/**
	 * Refreshes unnamed.Layout only for a positive ResourceLookup level.
	 */
	public static void reloadGuard() {
		if (ResourceLookup.level() > 0) {
			unnamed.Layout.refresh();
		}
	}

	/**
	 * Forwards the three strings to the dialog's show in argument order, when the BoardLayout
	 * level is zero or more.
	 */
	public static void navGuard(Object dialog, Object first, Object second, Object third) {
		if (BoardLayout.level() >= 0) {
			((game.Dialog) dialog).show((String) first, (String) second, (String) third);
		}
	}

	/**
	 * A negative hashKey() makes this return 0 without reading the sprite, so a null sprite is not
	 * dereferenced in that case.
	 */
	public static int lengthOf(Object sprite) {
		int i = 0;
		if (hashKey() >= 0) {
			i = ((Sprite) sprite).length;
		}
		return i;
	}

	public static String textH() {
		String s = null;
		if (ResourceLookup.level() > 0) {
			s = "\u06e1\u06e5\u06e3";
		}
		return s;
	}

	/**
	 * Reads the static View.width only when the BufferOps level is strictly positive.
	 */
	public static int widthOfView() {
		int i = 0;
		if (BufferOps.level() > 0) {
			i = View.width;
		}
		return i;
	}

	/**
	 * Unlike most fixed strings here, this one has two characters; the guard includes a
	 * StreamGuard level of 0.
	 */
	public static String textI() {
		String s = null;
		if (StreamGuard.level() <= 0) {
			s = "\u06e1\u06e3";
		}
		return s;
	}

	/**
	 * Reads the static GameScreen.dialogOpen flag; false means either closed or guard failed.
	 */
	public static boolean flagOfDialog() {
		boolean flag = false;
		if (GameStateHelper.level() >= 0) {
			flag = game.GameScreen.dialogOpen;
		}
		return flag;
	}

	/**
	 * Reads PaintUtil.lineHeight when the ConfigLookup level is zero or above.
	 */
	public static int lineHeight() {
		int i = 0;
		if (ConfigLookup.level() >= 0) {
			i = unnamed.PaintUtil.lineHeight;
		}
		return i;
	}

	// Rebuilds a string from the codes, each XORed with the key.
	public static String decodeText(short codes[], int offset, int length, int key) {
		// The output has exactly length characters; a negative length throws
		// NegativeArraySizeException before any code is read.
		char chars[] = new char[length];
		// Reads codes[offset] through codes[offset + length - 1], so offset + length must not
		// exceed codes.length. Each short is widened to int, XORed with key, and cut to 16 bits by
		// the char cast: code 0x0041 with key 0x0003 gives 0x0042, the character 'B'.
		for (int l = 0; l < length; l++)
			chars[l] = (char)((char)(codes[offset + l] ^ key));

		// A length of 0 yields an empty string without reading codes.
		return new String(chars);
	}

	/**
	 * Reads game.main.Engine.view under a hashKey() test; currentView reads game.Engine.view under
	 * a FieldAccessors test instead.
	 */
	public static game.View screenOf() {
		game.View view = null;
		if (hashKey() >= 0) {
			view = game.main.Engine.view;
		}
		return view;
	}

	public static String textJ() {
		String s = null;
		if (Board.level() <= 0) {
			s = "\u06e7\u06e4\u06e5";
		}
		return s;
	}

	/**
	 * The actor must be a game.Player when GraphicsUtil.level() is negative; for any other level
	 * it is not inspected.
	 */
	public static boolean isOverCell(Object actor) {
		boolean flag = false;
		if (GraphicsUtil.level() < 0) {
			flag = ((game.Player) actor).isOverCell();
		}
		return flag;
	}

	/**
	 * Returns a one-character string when hashKey() is zero or more.
	 */
	public static String textK() {
		String s = null;
		if (hashKey() >= 0) {
			s = "\u06e2";
		}
		return s;
	}

	/**
	 * Looks the short id up through ItemCatalog.find; itemOf uses Registry.item for the same kind
	 * of id under another guard.
	 */
	public static Item3 itemById(short id) {
		Item3 info = null;
		if (TimeSource.level() >= 0) {
			info = ItemCatalog.find(id);
		}
		return info;
	}

	public static String textL() {
		String s = null;
		if (Timing.level() > 0) {
			s = "\u06df\u06e1\u06e8";
		}
		return s;
	}

	/**
	 * Reads Texts.waitText when the StateGuard level is 0 or below.
	 */
	public static String waitText() {
		String s = null;
		if (StateGuard.level() <= 0) {
			s = Texts.waitText;
		}
		return s;
	}

	/**
	 * Closes the reader only for a StateGuard level of 0 or below; otherwise the reader stays open
	 * and the caller must not assume it was closed.
	 */
	public static void closeReader(Object reader) {
		if (StateGuard.level() <= 0) {
			((game.Reader) reader).close();
		}
	}

	/**
	 * Reads the size of an unnamed.Cell; any Strings level above 0 gives 0.
	 */
	public static int sizeOfCell(Object cell) {
		int i = 0;
		if (Strings.level() <= 0) {
			i = ((unnamed.Cell) cell).size;
		}
		return i;
	}

	/**
	 * Runs Dialog.cinitclone() when the GuardedAccessors level is 0 or below.
	 */
	public static void quitGuard() {
		if (GuardedAccessors.level() <= 0) {
			Dialog.cinitclone();
		}
	}

	public static String textM() {
		String s = null;
		if (StateGuard.level() < 0) {
			s = "\u06e6\u06e8\u06e1";
		}
		return s;
	}

	/**
	 * Passes the cast player to the static Player.canBuild rather than calling a method on the
	 * instance.
	 */
	public static boolean canBuild(Object actor) {
		boolean flag = false;
		if (AlertHelper.level() >= 0) {
			flag = game.Player.canBuild((game.Player) actor);
		}
		return flag;
	}

	/**
	 * Releases the resource only for a strictly positive ResourceLookup level; a level of 0 keeps
	 * it held.
	 */
	public static void disposeGuard(Object resource) {
		if (ResourceLookup.level() > 0) {
			((Resource) resource).release();
		}
	}

	/**
	 * Reads the static GameScreen.mode; 0 is returned both for mode 0 and for a negative
	 * GameStateHelper level.
	 */
	public static int screenMode() {
		int i = 0;
		if (GameStateHelper.level() >= 0) {
			i = GameScreen.mode;
		}
		return i;
	}

	/**
	 * Returns the path's points array object itself, only for a negative Strings level.
	 */
	public static int[] pointsOf(Object route) {
		int points[] = null;
		if (Strings.level() < 0) {
			points = ((game.PathFinder) route).points;
		}
		return points;
	}

	/**
	 * Requests the given frame number through the sender when the AlertHelper level is zero or
	 * more.
	 */
	public static void frameGuard(Object service, int i) {
		if (AlertHelper.level() >= 0) {
			((game.PacketSender) service).requestFrame(i);
		}
	}

	/**
	 * Sends only for a positive BufferOps level, written as an early return rather than a wrapped
	 * body.
	 */
	public static void sendNamedGuard(Object service, byte kind, Object name) {
		if (BufferOps.level() <= 0) {
			// A level of zero or below ends the call here with nothing sent.
			return;
		} else {
			((game.PacketSender) service).sendNamed(kind, (String) name);
			return;
		}
	}

	/**
	 * Reads BaseScreen.idle only for a MainGuard level of 0 or below.
	 */
	public static boolean isIdleFlag() {
		boolean flag = false;
		if (MainGuard.level() <= 0) {
			flag = game.BaseScreen.idle;
		}
		return flag;
	}

	/**
	 * Needs a strictly positive BoardLayout level; a level of 0 returns null.
	 */
	public static String cancelText() {
		String s = null;
		if (BoardLayout.level() > 0) {
			s = game.Texts.cancelText;
		}
		return s;
	}

	public static String textO() {
		String s = null;
		if (StringTable.level() <= 0) {
			s = "\u06e6\u06e8\u06e6";
		}
		return s;
	}

	public static String textP() {
		String s = null;
		if (StringTable.level() < 0) {
			s = "\u06e4\u06e8\u06e0";
		}
		return s;
	}

	/**
	 * Passes the sprite uncast to SpriteAnimation.frameIndexOf, so any type check happens there.
	 */
	public static int spriteIndex(Object sprite) {
		int i = 0;
		if (TextOps.level() <= 0) {
			i = game.SpriteAnimation.frameIndexOf(sprite);
		}
		return i;
	}

	/**
	 * The five ints go to draw in the order given, followed by the painter cast to
	 * game.MenuRenderer; drawing happens only for a negative GraphicsUtil level.
	 */
	public static void drawWidgetGuard(Object widget, int i, int j, int k, int l, int m, Object painter) {
		if (GraphicsUtil.level() < 0) {
			((game.Entity2) widget).draw(i, j, k, l, m, (game.MenuRenderer) painter);
		}
	}

	public static String textAC() {
		String s = null;
		if (GuardedAccessors.level() < 0) {
			s = "\u06df\u06df\u06e0";
		}
		return s;
	}

	/**
	 * Reads the player's mobTarget, typed ByteTables; a null target and a failed guard both give
	 * null.
	 */
	public static ByteTables targetOf(Object actor) {
		ByteTables target = null;
		if (StreamGuard.level() <= 0) {
			target = ((game.Player) actor).mobTarget;
		}
		return target;
	}

	/**
	 * Asks the item itself whether it is usable, only when the GameStateHelper level is positive.
	 */
	public static boolean isUsable(Object info) {
		boolean flag = false;
		if (GameStateHelper.level() > 0) {
			flag = ((game.Item3) info).isUsable();
		}
		return flag;
	}

	/**
	 * Reads the static Menu.current; a KeyGuard level of 0 already returns null.
	 */
	public static game.Menu currentMenu() {
		game.Menu menu = null;
		if (KeyGuard.level() < 0) {
			menu = game.Menu.current;
		}
		return menu;
	}

	public static String connectText() {
		String s = null;
		if (Timing.level() >= 0) {
			s = game.Texts.connectText;
		}
		return s;
	}

	/**
	 * Reads the player's hp when ResourceLookup.level() is zero or above; otherwise 0, the same as
	 * an empty bar.
	 */
	public static int hpOf(Object actor) {
		int i = 0;
		if (ResourceLookup.level() >= 0) {
			i = ((game.Player) actor).hp;
		}
		return i;
	}

	/**
	 * Returns a byte, so the default on a failed guard is 0.
	 */
	public static byte screenState() {
		byte value = 0;
		if (KeyGuard.level() <= 0) {
			value = GameScreen.state;
		}
		return value;
	}

	public static String errorText() {
		String s = null;
		if (TextOps.level() <= 0) {
			s = Texts.errorText;
		}
		return s;
	}

	public static String textQ() {
		String s = null;
		if (StringTable.level() <= 0) {
			s = "\u06e5\u06e8\u06e1";
		}
		return s;
	}

	/**
	 * Calls amount() on the slot rather than reading a field; a positive GraphicsUtil level gives
	 * 0.
	 */
	public static int amountOf(Object slot) {
		int i = 0;
		if (GraphicsUtil.level() <= 0) {
			i = ((Slot) slot).amount();
		}
		return i;
	}

	public static String descriptionOf(Object info) {
		String s = null;
		if (Strings.level() < 0) {
			s = ((game.Item3) info).description;
		}
		return s;
	}

	/**
	 * Paints the panel through the wrapper only for a LibGuard level of 0 or below.
	 */
	public static void paintPanel(Object panel, Object painter) {
		if (LibGuard.level() <= 0) {
			((Panel) panel).paint((GraphicsWrapper) painter);
		}
	}

	public static int selectionValue() {
		int i = 0;
		if (FieldAccessors.level() > 0) {
			i = GameScreen.selection;
		}
		return i;
	}

	/**
	 * Arguments reach Particles.emit in the same order: short, int, int, byte, short, int.
	 */
	public static void emitGuard(short first, int i, int j, byte b, short second, int k) {
		if (ConfigValues.level() <= 0) {
			unnamed.Particles.emit(first, i, j, b, second, k);
		}
	}

	/**
	 * Looks up the skill by index through Player.skillAt; a positive GraphicsUtil level returns
	 * null.
	 */
	public static Skill skillAt(int i) {
		Skill skill = null;
		if (GraphicsUtil.level() <= 0) {
			skill = game.Player.skillAt(i);
		}
		return skill;
	}

	/**
	 * Reads the buff's type byte when the TimeSource level is zero or more.
	 */
	public static byte buffType(Object buff) {
		byte value = 0;
		if (TimeSource.level() >= 0) {
			value = ((game.Buff) buff).type;
		}
		return value;
	}

	/**
	 * Sends the info request when the ChainHelper level is 0 or below.
	 */
	public static void requestInfoGuard(Object service) {
		if (ChainHelper.level() <= 0) {
			((game.PacketSender) service).requestInfo();
		}
	}

	public static String confirmText() {
		String s = null;
		if (TimeSource.level() >= 0) {
			s = Texts.confirmText;
		}
		return s;
	}

	public static String textAD() {
		String s = null;
		if (AlertHelper.level() >= 0) {
			s = "\u06e2\u06e7\u06e1";
		}
		return s;
	}

	/**
	 * Adds the sprite to Scheduler only for a negative GraphicsUtil level; at 0 it is never
	 * scheduled.
	 */
	public static void scheduleGuard(Object sprite) {
		if (GraphicsUtil.level() < 0) {
			Scheduler.add((Sprite) sprite);
		}
	}

	/**
	 * Returns the shared GameScreen.quests array object, not a copy.
	 */
	public static Quest[] quests() {
		Quest quests[] = null;
		if (KeyGuard.level() <= 0) {
			quests = GameScreen.quests;
		}
		return quests;
	}

	/**
	 * Reads GameScreen.background, typed as a lcdui Image.
	 */
	public static Image backgroundImage() {
		Image image = null;
		if (Board.level() <= 0) {
			image = game.GameScreen.background;
		}
		return image;
	}

	public static String textAE() {
		String s = null;
		if (MainGuard.level() <= 0) {
			s = "\u06e0\u06e3";
		}
		return s;
	}

	public static String textAF() {
		String s = null;
		if (BoardLayout.level() >= 0) {
			s = "\u06df\u06e0\u06e3";
		}
		return s;
	}

	/**
	 * Reads Actor.fighting when the KeyGuard level is 0 or below.
	 */
	public static boolean fightingFlag() {
		boolean flag = false;
		if (KeyGuard.level() <= 0) {
			flag = game.Actor.fighting;
		}
		return flag;
	}

	/**
	 * Sends the short item id only when the ResourceLookup level is strictly positive.
	 */
	public static void useItemGuard(Object service, short id) {
		if (ResourceLookup.level() > 0) {
			((game.PacketSender) service).useItem(id);
		}
	}

	public static String textAG() {
		String s = null;
		if (StreamGuard.level() < 0) {
			s = "\u06e2\u06e4\u06e2";
		}
		return s;
	}

	/**
	 * Clears unnamed.Cache when the GraphicsUtil level is 0 or below.
	 */
	public static void clearCacheGuard() {
		if (GraphicsUtil.level() <= 0) {
			unnamed.Cache.clears();
		}
	}

	/**
	 * Reads index from the argument cast to game.ItemRef; slotIndex reads an index from a Slot
	 * instead.
	 */
	public static int slotId(Object slot) {
		int i = 0;
		if (MainGuard.level() <= 0) {
			i = ((game.ItemRef) slot).index;
		}
		return i;
	}

	public static int bonusValue(Object bonus) {
		int i = 0;
		if (TimeSource.level() >= 0) {
			i = ((Bonus) bonus).value;
		}
		return i;
	}

	/**
	 * Strict test: a TimeSource level of 0 returns null.
	 */
	public static Slot slotOf(Object actor) {
		Slot slot = null;
		if (TimeSource.level() > 0) {
			slot = ((ByteTables) actor).slot;
		}
		return slot;
	}

	public static Command okCommand() {
		Command command = null;
		if (StringTable.level() <= 0) {
			command = GameScreen.okCommand;
		}
		return command;
	}

	public static String textAH() {
		String s = null;
		if (MainGuard.level() <= 0) {
			s = "\u06e0\u06e1\u06e0";
		}
		return s;
	}

	public static String textAI() {
		String s = null;
		if (Strings.level() <= 0) {
			s = "\u06df\u06e5\u06e5";
		}
		return s;
	}

	/**
	 * Resets unnamed.Reader only for a positive ConfigLookup level.
	 */
	public static void resetReaderGuard() {
		if (ConfigLookup.level() > 0) {
			unnamed.Reader.reset();
		}
	}

	/**
	 * Passes the two coordinates to move in order when the GraphicsUtil level is 0 or below.
	 */
	public static void moveGuard(Object service, int i, int j) {
		if (GraphicsUtil.level() <= 0) {
			((game.PacketSender) service).move(i, j);
		}
	}

	public static boolean isTaskDone(Object task) {
		boolean flag = false;
		if (ConfigLookup.level() >= 0) {
			flag = ((unnamed.Task) task).done;
		}
		return flag;
	}

	/**
	 * The result is typed game.Entity2, not Command, though it comes from
	 * GameScreen.selectCommand.
	 */
	public static game.Entity2 selectCommand() {
		game.Entity2 command = null;
		if (Timing.level() >= 0) {
			command = game.GameScreen.selectCommand;
		}
		return command;
	}

	public static unnamed.Command exitCommand() {
		unnamed.Command command = null;
		if (BufferOps.level() >= 0) {
			command = game.BaseScreen.exitCommand;
		}
		return command;
	}

	public static String disconnectText() {
		String s = null;
		if (StateGuard.level() <= 0) {
			s = game.Texts.disconnectText;
		}
		return s;
	}

	/**
	 * Splits the text to fit the given width using the font's splitLines; a positive StringTable
	 * level returns null, not an empty array.
	 */
	public static String[] splitLines(Object font, Object text, int width) {
		String lines[] = null;
		if (StringTable.level() <= 0) {
			lines = ((BitmapFont) font).splitLines((String) text, width);
		}
		return lines;
	}

	public static void paintLabel(Object label, Object painter) {
		if (Strings.level() <= 0) {
			((game.Label) label).paint((game.MenuRenderer) painter);
		}
	}

	/**
	 * Reads category from Item3 under Board; baseItemKind reads the same field under GraphicsUtil.
	 */
	public static byte itemKind(Object info) {
		byte value = 0;
		if (Board.level() <= 0) {
			value = ((Item3) info).category;
		}
		return value;
	}

	public static String textAJ() {
		String s = null;
		if (StateGuard.level() < 0) {
			s = "\u06e6\u06e3\u06e6";
		}
		return s;
	}

	public static void paintGuard(Object painter) {
		if (StringTable.level() < 0) {
			unnamed.PaintUtil.paint((game.MenuRenderer) painter);
		}
	}

	/**
	 * Requests the item number through the sender when the ConfigValues level is 0 or below.
	 */
	public static void requestItemGuard(Object service, int i) {
		if (ConfigValues.level() <= 0) {
			((PacketSender) service).requestItem(i);
		}
	}

	public static boolean isMoving(Object mob) {
		boolean flag = false;
		if (ConfigLookup.level() >= 0) {
			flag = ((Mob) mob).isMoving();
		}
		return flag;
	}

	public static String backText() {
		String s = null;
		if (TextOps.level() <= 0) {
			s = Texts.backText;
		}
		return s;
	}

	public static BitmapFont normalFont() {
		BitmapFont font = null;
		if (AlertHelper.level() > 0) {
			font = BitmapFont.fontSlot1;
		}
		return font;
	}

	/**
	 * Splits with StringUtils.split under BoardLayout; fieldsOf makes the same call under
	 * TimeSource.
	 */
	public static String[] splitText(Object text, Object separator) {
		String parts[] = null;
		if (BoardLayout.level() >= 0) {
			parts = game.StringUtils.split((String) text, (String) separator);
		}
		return parts;
	}

	public static void poolGuard() {
		if (LibGuard.level() <= 0) {
			Pool.cinitclone();
		}
	}

	public static void threadGuard() {
		if (TimeSource.level() > 0) {
			game.GameThread.cinitclone();
		}
	}

	/**
	 * Returns 0 for a GraphicsUtil level of 0 or above, which a caller cannot tell from a scaled
	 * result of 0.
	 */
	public static int scaleValue(int i) {
		int j = 0;
		if (GraphicsUtil.level() < 0) {
			j = game.MathUtil.scale(i);
		}
		return j;
	}

	/**
	 * Reads the shared GameMidlet.INSTANCE; a positive ChainHelper level returns null.
	 */
	public static GameMidlet midlet() {
		GameMidlet midlet = null;
		if (ChainHelper.level() <= 0) {
			midlet = GameMidlet.INSTANCE;
		}
		return midlet;
	}

	public static String closeText() {
		String s = null;
		if (MainGuard.level() <= 0) {
			s = Texts.closeText;
		}
		return s;
	}

	/**
	 * InterruptedException from GameThread.pause passes straight through, so callers must handle
	 * it; with a GameStateHelper level of 0 or below no pause happens and nothing is thrown.
	 */
	public static void pauseGuard(int i) throws InterruptedException {
		if (GameStateHelper.level() > 0) {
			game.GameThread.pause(i);
		}
	}

	/**
	 * Uses app.ui.SessionManager and a FieldAccessors test, while clearsGuard uses SessionManager
	 * under LibGuard.
	 */
	public static void clearSessionGuard() {
		if (FieldAccessors.level() >= 0) {
			app.ui.SessionManager.clears();
		}
	}

	public static int badgeCount(Object badge) {
		int i = 0;
		if (Board.level() <= 0) {
			i = ((Badge) badge).count;
		}
		return i;
	}

	public static void notifierGuard() {
		if (GraphicsUtil.level() < 0) {
			NoticeBoard.cinitclone();
		}
	}

	/**
	 * Shows the popup with the given int and font when the Board level is negative.
	 */
	public static void showPopupGuard(Object text, int i, Object font) {
		if (Board.level() < 0) {
			unnamed.Popup.show((String) text, i, (game.BitmapFont) font);
		}
	}

	/**
	 * Clears GameScreen only for a positive GameStateHelper level.
	 */
	public static void clearScreenGuard() {
		if (GameStateHelper.level() > 0) {
			game.GameScreen.clears();
		}
	}

	public static String playText() {
		String s = null;
		if (StreamGuard.level() < 0) {
			s = game.Texts.playText;
		}
		return s;
	}

	public static game.Panel panelOfWindow(Object window) {
		game.Panel panel = null;
		if (TimeSource.level() > 0) {
			panel = ((game.Window) window).panel;
		}
		return panel;
	}

	public static unnamed.Command stopCommand() {
		unnamed.Command command = null;
		if (BoardLayout.level() > 0) {
			command = game.GameThread.stopCommand;
		}
		return command;
	}

	public static boolean isHidden(Object actor) {
		boolean flag = false;
		if (hashKey() >= 0) {
			flag = ((game.Player) actor).hidden;
		}
		return flag;
	}

	/**
	 * Returns a long; a Timing level of 0 or below gives 0L.
	 */
	public static long startTime() {
		long l = 0L;
		if (Timing.level() > 0) {
			l = game.Engine.startTime;
		}
		return l;
	}

	public static String textAK() {
		String s = null;
		if (GuardedAccessors.level() < 0) {
			s = "\u06e8\u06e7\u06e4";
		}
		return s;
	}

	public static boolean movingFlag() {
		boolean flag = false;
		if (BoardLayout.level() > 0) {
			flag = game.Player.moving;
		}
		return flag;
	}

	/**
	 * Shows title and text with the int on NoticeBoard for a CellTable level of zero or more.
	 */
	public static void notifyGuard(Object title, Object text, int i) {
		if (CellTable.level() >= 0) {
			NoticeBoard.show((String) title, (String) text, i);
		}
	}

	/**
	 * Returns ItemManager.itembo itself, only for a negative StringTable level.
	 */
	public static short[] itemBonuses() {
		short values[] = null;
		if (StringTable.level() < 0) {
			values = game.ItemManager.itembo;
		}
		return values;
	}

	public static String nameOf(Object info) {
		String s = null;
		if (GraphicsUtil.level() <= 0) {
			s = ((game.Item3) info).name;
		}
		return s;
	}

	public static String inviteText() {
		String s = null;
		if (StringTable.level() < 0) {
			s = game.Texts.inviteText;
		}
		return s;
	}

	public static String acceptText() {
		String s = null;
		if (AlertHelper.level() > 0) {
			s = game.Texts.acceptText;
		}
		return s;
	}

	/**
	 * Looks the mob up by index through Player.mobAt when the GameStateHelper level is zero or
	 * more.
	 */
	public static ByteTables mobAt(int i) {
		ByteTables mob = null;
		if (GameStateHelper.level() >= 0) {
			mob = game.Player.mobAt(i);
		}
		return mob;
	}

	public static byte messageType(Object message) {
		byte value = 0;
		if (ConfigLookup.level() > 0) {
			value = ((game.Message) message).type;
		}
		return value;
	}

	public static int rangeStart(Object range) {
		int i = 0;
		if (StringTable.level() <= 0) {
			i = ((game.Range) range).start;
		}
		return i;
	}

	/**
	 * Counts through npcs.size() at the time of the call, only for a positive CellTable level.
	 */
	public static int npcCount() {
		int i = 0;
		if (CellTable.level() > 0) {
			i = game.Player.npcs.size();
		}
		return i;
	}

	/**
	 * Draws text at the three ints given, in order, only when the ConfigValues level is negative.
	 */
	public static void drawStringGuard(Object font, Object painter, Object text, int i, int j, int k) {
		if (ConfigValues.level() < 0) {
			((game.BitmapFont) font).drawText((game.GraphicsWrapper) painter, (String) text, i, j, k);
		}
	}

	/**
	 * Returns the Engine.keys array object itself, so the values it shows can change after the
	 * call.
	 */
	public static boolean[] keyStates() {
		boolean keys[] = null;
		if (FieldAccessors.level() > 0) {
			keys = game.main.Engine.keys;
		}
		return keys;
	}

	public static void submitGuard(Object form) {
		if (ResourceLookup.level() > 0) {
			((game.Form) form).submit();
		}
	}

	/**
	 * Reads the player's charId when FieldAccessors.level() is zero or above.
	 */
	public static int actorId(Object actor) {
		int i = 0;
		if (FieldAccessors.level() >= 0) {
			i = ((game.Player) actor).charId;
		}
		return i;
	}

	/**
	 * Sends the selection index when the GameStateHelper level is zero or more.
	 */
	public static void selectGuard(Object service, int i) {
		if (GameStateHelper.level() >= 0) {
			((game.PacketSender) service).select(i);
		}
	}

	public static Command backCommand() {
		Command command = null;
		if (GraphicsUtil.level() <= 0) {
			command = Commands.back;
		}
		return command;
	}

	public static String titleOf(Object panel) {
		String s = null;
		if (FieldAccessors.level() > 0) {
			s = ((game.Panel) panel).title;
		}
		return s;
	}

	public static String textAL() {
		String s = null;
		if (CellTable.level() >= 0) {
			s = "\u06df\u06e1\u06e5";
		}
		return s;
	}

	public static void stopAudioGuard() {
		if (GraphicsUtil.level() < 0) {
			Audio.stop();
		}
	}

	/**
	 * Reads Store.savedAt only for a negative Board level.
	 */
	public static long savedAt() {
		long l = 0L;
		if (Board.level() < 0) {
			l = Store.savedAt;
		}
		return l;
	}

	public static String yesText() {
		String s = null;
		if (ConfigValues.level() <= 0) {
			s = Texts.yesText;
		}
		return s;
	}

	public static String[] levelNames() {
		String names[] = null;
		if (TimeSource.level() >= 0) {
			names = Texts.levelNames;
		}
		return names;
	}

	public static String noText() {
		String s = null;
		if (StringTable.level() <= 0) {
			s = Texts.noText;
		}
		return s;
	}

	public static String textAM() {
		String s = null;
		if (ConfigLookup.level() >= 0) {
			s = "\u06e7\u06e1\u06df";
		}
		return s;
	}

	public static int optionValue(Object option) {
		int i = 0;
		if (Board.level() <= 0) {
			i = ((game.Option) option).value;
		}
		return i;
	}

	public static int actorType(Object actor) {
		int i = 0;
		if (ConfigLookup.level() >= 0) {
			i = ((ByteTables) actor).monsterType;
		}
		return i;
	}

	/**
	 * Runs SpriteAnimation.cinitclone() only when hashKey() is strictly positive.
	 */
	public static void spriteGuard() {
		if (hashKey() > 0) {
			game.SpriteAnimation.cinitclone();
		}
	}

	/**
	 * The name and both resources reach Engine.open in the order given.
	 */
	public static void openGuard(Object name, Object first, Object second) {
		if (GuardedAccessors.level() <= 0) {
			game.main.Engine.open((String) name, (game.Resource) first, (game.Resource) second);
		}
	}

	/**
	 * Calls ItemManager.luu() when the KeyGuard level is 0 or below.
	 */
	public static void saveGuard() {
		if (KeyGuard.level() <= 0) {
			game.ItemManager.luu();
		}
	}

	public static String giveText() {
		String s = null;
		if (hashKey() > 0) {
			s = game.Texts.giveText;
		}
		return s;
	}

	public static boolean isToggledOn(Object toggle) {
		boolean flag = false;
		if (ConfigLookup.level() > 0) {
			flag = ((Toggle) toggle).on;
		}
		return flag;
	}

	public static String[] colorNames() {
		String names[] = null;
		if (AlertHelper.level() > 0) {
			names = game.Texts.colorNames;
		}
		return names;
	}

	public static String textAN() {
		String s = null;
		if (StringTable.level() <= 0) {
			s = "\u06e4\u06e8\u06df";
		}
		return s;
	}

	public static String textAO() {
		String s = null;
		if (hashKey() > 0) {
			s = "\u06e3\u06e7";
		}
		return s;
	}

	public static String[] giftNames() {
		String names[] = null;
		if (Strings.level() <= 0) {
			names = game.Texts.giftNames;
		}
		return names;
	}

	/**
	 * Reads the task's reward when the ChainHelper level is 0 or below.
	 */
	public static game.Reward rewardOf(Object task) {
		game.Reward reward = null;
		if (ChainHelper.level() <= 0) {
			reward = ((unnamed.Task) task).reward;
		}
		return reward;
	}

	/**
	 * Reads details from the ItemRef only for a positive GameStateHelper level.
	 */
	public static game.Details detailsOf(Object slot) {
		game.Details details = null;
		if (GameStateHelper.level() > 0) {
			details = ((game.ItemRef) slot).details;
		}
		return details;
	}

	public static int labelWidth(Object label) {
		int i = 0;
		if (FieldAccessors.level() > 0) {
			i = ((game.Label) label).width;
		}
		return i;
	}

	public static String textAP() {
		String s = null;
		if (hashKey() >= 0) {
			s = "\u06e2\u06e4\u06df";
		}
		return s;
	}

	public static String receiveText() {
		String s = null;
		if (GraphicsUtil.level() <= 0) {
			s = game.Texts.receiveText;
		}
		return s;
	}

	/**
	 * Reads the message text only for a negative StreamGuard level.
	 */
	public static String messageText(Object message) {
		String s = null;
		if (StreamGuard.level() < 0) {
			s = ((game.Message) message).text;
		}
		return s;
	}

	public static void clearItemsGuard() {
		if (TimeSource.level() > 0) {
			Item.clears();
		}
	}

	public static void clearActorsGuard() {
		if (Strings.level() <= 0) {
			ByteTables.clears();
		}
	}

	/**
	 * A ResourceLookup level of zero or more passes; only a negative level returns null.
	 */
	public static Item itemOf(short id) {
		Item item = null;
		if (ResourceLookup.level() >= 0) {
			item = Registry.item(id);
		}
		return item;
	}

	public static int[] colors() {
		int colors[] = null;
		if (BoardLayout.level() > 0) {
			colors = game.GameScreen.colors;
		}
		return colors;
	}

	/**
	 * Formats the int through TextUtil.numberText when the KeyGuard level is 0 or below.
	 */
	public static String numberText(int i) {
		String s = null;
		if (KeyGuard.level() <= 0) {
			s = TextUtil.numberText(i);
		}
		return s;
	}

	/**
	 * Sends the pair i, j in that order when the MainGuard level is 0 or below.
	 */
	public static void sendPairGuard(Object service, int i, int j) {
		if (MainGuard.level() <= 0) {
			((PacketSender) service).sendPair(i, j);
		}
	}

	public static String textAQ() {
		String s = null;
		if (AlertHelper.level() > 0) {
			s = "\u06e6\u06e0\u06e7";
		}
		return s;
	}

	public static String textAR() {
		String s = null;
		if (ConfigLookup.level() > 0) {
			s = "\u06e6\u06e5\u06e2";
		}
		return s;
	}

	public static String textAS() {
		String s = null;
		if (FieldAccessors.level() > 0) {
			s = "\u06e6\u06e6\u06e2";
		}
		return s;
	}

	/**
	 * Renders the panel, while paintPanel calls paint; the two use different guards.
	 */
	public static void renderGuard(Object panel, Object painter) {
		if (MainGuard.level() <= 0) {
			((game.Panel) panel).render((game.GraphicsWrapper) painter);
		}
	}

	public static int mpOf(Object actor) {
		int i = 0;
		if (BoardLayout.level() >= 0) {
			i = ((game.Player) actor).mp;
		}
		return i;
	}

	/**
	 * Logs out only for a negative LibGuard level; at 0 the session is not ended.
	 */
	public static void logoutGuard(Object service) {
		if (LibGuard.level() < 0) {
			((game.PacketSender) service).logout();
		}
	}

	public static String baseLoadingText() {
		String s = null;
		if (Board.level() < 0) {
			s = game.Texts.loadingText;
		}
		return s;
	}

	// Builds the hex alphabet and the key, then decodes the hex pairs of the input and XORs the bytes with the key.
	public static String decodeCipher(String s) {
		// The alphabet and the key start from the same Board.levelAs() value and diverge in the
		// loop below.
		String s1 = Board.levelAs();
		String s2 = Board.levelAs();
		int i = 0;

		// Fifteen rounds, i from 0 to 14. Each round appends KeyGuard.roundChar(i) to the alphabet
		// and passes the buffer through BoardLayout.shiftKey, so the final alphabet depends on
		// every round in order.
		while (i < 15) {
			s1 = BoardLayout.shiftKey(TextOps.append(TextOps.append(new StringBuffer(), s1), KeyGuard.roundChar(i)));
			s2 = BoardLayout.shiftKey(BufferOps.xorChar(TextOps.append(new StringBuffer(), s2), (int) (BoardLayout.random() * 10) ^ i));
            i++;
		}

		while (FieldAccessors.levelAt(s1) > 0);

		// The initial capacity is half of FieldAccessors.levelAt(s), matching two input characters
		// per output byte: eight characters give four bytes.
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream(FieldAccessors.levelAt(s) / 2);
		for (i = 0; i < FieldAccessors.levelAt(s); i += 2) {
			// Each character's position in the built alphabet gives one 4-bit digit; the first of
			// the pair is the high digit.
			int k = StringTable.digitOf(s1, TextOps.charAtKey(s, i));
			int l = StringTable.digitOf(s1, TextOps.charAtKey(s, i + 1));
			// Joins the digits into one byte value: k = 3 and l = 10 give 3 << 4 | 10 = 0x3A, 58.
			StreamGuard.writeHex(byteStream, k << 4 | l);
		}

		byte bytes[] = Board.toBytes(byteStream);
		int j = 0;
		i = bytes.length;
		// The key length must be non-zero: with a zero length, j % keyLength throws
		// ArithmeticException on the first byte.
		int keyLength = FieldAccessors.levelAt(s2);
		while (j < i) {
			// The key repeats cyclically: with a key length of 4, byte 5 is XORed with key
			// character 1.
			bytes[j] = (byte)(bytes[j] ^ TextOps.charAtKey(s2, j % keyLength));
			j++;
		}
		// The bytes become a String through the platform's default character encoding.
		return new String(bytes);
	}

	/**
	 * Passes the four ints to Engine.hitTest in the order given when the KeyGuard level is 0 or
	 * below.
	 */
	public static boolean checkPoint(int i, int j, int k, int l) {
		boolean flag = false;
		if (KeyGuard.level() <= 0) {
			flag = game.Engine.hitTest(i, j, k, l);
		}
		return flag;
	}

	public static boolean runningFlag() {
		boolean flag = false;
		if (StreamGuard.level() < 0) {
			flag = game.Actor.running;
		}
		return flag;
	}

	public static String[] baseGiftNames() {
		String names[] = null;
		if (Board.level() < 0) {
			names = game.Texts.giftNames;
		}
		return names;
	}

	public static void mainGuard() {
		if (TimeSource.level() >= 0) {
			game.Engine.repaintAll();
		}
	}

	/**
	 * Logs tag and text through the logger only for a negative StateGuard level.
	 */
	public static void logTwoGuard(Object logger, Object tag, Object text) {
		if (StateGuard.level() < 0) {
			((game.Logger) logger).log((String) tag, (String) text);
		}
	}

	public static int boxHeight(Object box) {
		int i = 0;
		if (hashKey() >= 0) {
			i = ((game.Box) box).height;
		}
		return i;
	}

	public static String infoText() {
		String s = null;
		if (GuardedAccessors.level() < 0) {
			s = game.Texts.infoText;
		}
		return s;
	}

	/**
	 * Reads stat i through the mob's statAt only for a negative KeyGuard level.
	 */
	public static int statAt(Object mob, int i) {
		int j = 0;
		if (KeyGuard.level() < 0) {
			j = ((game.Mob) mob).statAt(i);
		}
		return j;
	}

	public static game.BlockData spriteOf(Object sprite) {
		game.BlockData animation = null;
		if (FieldAccessors.level() >= 0) {
			animation = game.SpriteAnimation.animationOf(sprite);
		}
		return animation;
	}

	public static Command cancelCommand() {
		Command command = null;
		if (GraphicsUtil.level() <= 0) {
			command = GameScreen.cancelCommand;
		}
		return command;
	}

	public static String textR() {
		String s = null;
		if (hashKey() >= 0) {
			s = "\u06e1\u06e1\u06e2";
		}
		return s;
	}

	public static String gameCloseText() {
		String s = null;
		if (StreamGuard.level() <= 0) {
			s = game.Texts.closeText;
		}
		return s;
	}

	public static String[] fieldsOf(Object text, Object separator) {
		String parts[] = null;
		if (TimeSource.level() > 0) {
			parts = game.StringUtils.split((String) text, (String) separator);
		}
		return parts;
	}

	public static String menuText() {
		String s = null;
		if (BoardLayout.level() >= 0) {
			s = Texts.menuText;
		}
		return s;
	}

	/**
	 * Returns the mob's own copy() result when the BufferOps level is zero or more.
	 */
	public static Mob cloneOf(Object mob) {
		Mob copy = null;
		if (BufferOps.level() >= 0) {
			copy = ((Mob) mob).copy();
		}
		return copy;
	}

	public static View currentView() {
		View view = null;
		if (FieldAccessors.level() > 0) {
			view = game.Engine.view;
		}
		return view;
	}

	public static Image logoImage() {
		Image image = null;
		if (LibGuard.level() <= 0) {
			image = game.GameScreen.logo;
		}
		return image;
	}

	/**
	 * Fills the rectangle given by the four ints through fillRect4 when the GameStateHelper level
	 * is zero or more.
	 */
	public static void fillGuard(Object painter, int i, int j, int k, int l) {
		if (GameStateHelper.level() >= 0) {
			((GraphicsWrapper) painter).fillRect4(i, j, k, l);
		}
	}

	public static String[] linesOf(Object details) {
		String lines[] = null;
		if (ResourceLookup.level() >= 0) {
			lines = ((game.Details) details).lines;
		}
		return lines;
	}

	public static int screenCount() {
		int i = 0;
		if (Timing.level() > 0) {
			i = game.GameScreen.count;
		}
		return i;
	}

	public static boolean isPlayable(Object actor) {
		boolean flag = false;
		if (StreamGuard.level() < 0) {
			flag = ((ByteTables) actor).isPlayable();
		}
		return flag;
	}

	public static int screenHeight() {
		int i = 0;
		if (StringTable.level() <= 0) {
			i = game.Engine.screenHeight;
		}
		return i;
	}

	public static String[] questNames() {
		String names[] = null;
		if (ConfigLookup.level() > 0) {
			names = game.Texts.questNames;
		}
		return names;
	}

	public static String textS() {
		String s = null;
		if (ConfigLookup.level() >= 0) {
			s = "\u06e4\u06e5\u06e8";
		}
		return s;
	}

	public static long timeOf(Object scheduler) {
		long l = 0L;
		if (LibGuard.level() <= 0) {
			l = ((game.Scheduler) scheduler).time;
		}
		return l;
	}

	public static void layoutGuard() {
		if (ChainHelper.level() <= 0) {
			GameScreen.layout();
		}
	}

	public static void drawGuard(int i, int j, int k, int l, Object painter) {
		if (Board.level() <= 0) {
			PaintUtil.drawBox(i, j, k, l, (GraphicsWrapper) painter);
		}
	}

	/**
	 * Selects index i on the panel when the StreamGuard level is 0 or below.
	 */
	public static void setGuard(Object panel, int i) {
		if (StreamGuard.level() <= 0) {
			((Panel) panel).select(i);
		}
	}

	public static String textT() {
		String s = null;
		if (CellTable.level() > 0) {
			s = "\u06e4\u06e3\u06e1";
		}
		return s;
	}

	public static int actorLevel(Object actor) {
		int i = 0;
		if (TimeSource.level() > 0) {
			i = ((game.Player) actor).level;
		}
		return i;
	}

	public static boolean blockedFlag() {
		boolean flag = false;
		if (ConfigValues.level() < 0) {
			flag = game.Actor.blocked;
		}
		return flag;
	}

	public static String textU() {
		String s = null;
		if (GraphicsUtil.level() < 0) {
			s = "\u06e2\u06df\u06e2";
		}
		return s;
	}

	public static int slotIndex(Object slot) {
		int i = 0;
		if (GuardedAccessors.level() < 0) {
			i = ((Slot) slot).index;
		}
		return i;
	}

	/**
	 * Formats the text through Item.format when the LibGuard level is 0 or below.
	 */
	public static String formatText(Object text) {
		String s = null;
		if (LibGuard.level() <= 0) {
			s = Item.format((String) text);
		}
		return s;
	}

	public static String itemText() {
		String s = null;
		if (ConfigValues.level() <= 0) {
			s = game.Texts.itemText;
		}
		return s;
	}

	public static String textV() {
		String s = null;
		if (StateGuard.level() <= 0) {
			s = "\u06df\u06e7\u06e8";
		}
		return s;
	}

	/**
	 * Casts command to unnamed.Command before sending; with a positive KeyGuard level the argument
	 * is never cast.
	 */
	public static void sendEntryGuard(Object service, Object command) {
		if (KeyGuard.level() <= 0) {
			((game.PacketSender) service).sendCommand((unnamed.Command) command);
		}
	}

	public static String textW() {
		String s = null;
		if (GuardedAccessors.level() < 0) {
			s = "\u06e3\u06e8\u06e8";
		}
		return s;
	}

	public static boolean isAllowed(Object actor) {
		boolean flag = false;
		if (GameStateHelper.level() >= 0) {
			flag = game.Player.isAllowed((game.Player) actor);
		}
		return flag;
	}

	public static Mob[] mobs() {
		Mob mobs[] = null;
		if (TextOps.level() <= 0) {
			mobs = GameScreen.mobs;
		}
		return mobs;
	}

	/**
	 * The guard value used by many members here. It is computed fresh on each call, so hashText
	 * runs every time and its result is not stored.
	 */
	public static int hashKey() {
		// The constant has bit 31 clear, so after the XOR the result is negative only when the
		// hash has bit 31 set; that sign decides the hashKey() tests.
		int i = 0x1ac8ad;
		i ^= StreamGuard.hashText("\u06e8\u06e0\u06e0");
		return i;
	}

	public static void clearBaseBuffersGuard() {
		if (KeyGuard.level() <= 0) {
			unnamed.Buffers.clears();
		}
	}

	/**
	 * Moves the player to i, j when the ConfigValues level is 0 or below.
	 */
	public static void moveActorGuard(int i, int j) {
		if (ConfigValues.level() <= 0) {
			game.Player.move(i, j);
		}
	}

	/**
	 * Returns Layout.rects itself, a two-level array, when the Timing level is zero or more.
	 */
	public static int[][] rectTable() {
		int rects[][] = null;
		if (Timing.level() >= 0) {
			rects = Layout.rects;
		}
		return rects;
	}

	public static String[] zoneNames() {
		String names[] = null;
		if (BufferOps.level() > 0) {
			names = game.Texts.zoneNames;
		}
		return names;
	}

	public static boolean busyFlag() {
		boolean flag = false;
		if (KeyGuard.level() <= 0) {
			flag = game.Actor.busy;
		}
		return flag;
	}

	public static String textX() {
		String s = null;
		if (ChainHelper.level() <= 0) {
			s = "\u06e1\u06e3\u06e8";
		}
		return s;
	}

	public static String buyText() {
		String s = null;
		if (StringTable.level() < 0) {
			s = game.Texts.buyText;
		}
		return s;
	}

	/**
	 * Calls SpriteAnimation.blocks() each time instead of reading a field.
	 */
	public static game.BlockData[] animations() {
		game.BlockData animations[] = null;
		if (ChainHelper.level() <= 0) {
			animations = game.SpriteAnimation.blocks();
		}
		return animations;
	}

	public static lib.Display display() {
		lib.Display display = null;
		if (BoardLayout.level() >= 0) {
			display = game.GameThread.display;
		}
		return display;
	}

	public static void cinematicGuard() {
		if (GraphicsUtil.level() <= 0) {
			game.Cinematic.cinitclone();
		}
	}

	/**
	 * Sends the packet only for a negative GraphicsUtil level; at 0 it is not sent.
	 */
	public static void sendPacketGuard(Object messenger, Object packet) {
		if (GraphicsUtil.level() < 0) {
			((PacketSender) messenger).send((DataPacket) packet);
		}
	}

	public static int backgroundHeight(Object background) {
		int i = 0;
		if (GuardedAccessors.level() < 0) {
			i = ((Background) background).height;
		}
		return i;
	}

	public static void beginGuard(Object service) {
		if (BoardLayout.level() >= 0) {
			((game.PacketSender) service).begin();
		}
	}

	/**
	 * Needs a strictly positive BoardLayout level, while beginGuard above also accepts 0.
	 */
	public static void sendTextGuard(Object service, Object text, int i) {
		if (BoardLayout.level() > 0) {
			((PacketSender) service).sendText((String) text, i);
		}
	}

	public static String textY() {
		String s = null;
		if (GameStateHelper.level() >= 0) {
			s = "\u06e6\u06df\u06e4";
		}
		return s;
	}

	/**
	 * Refreshes the screen when the KeyGuard level is 0 or below.
	 */
	public static void refreshGuard(Object screen) {
		if (KeyGuard.level() <= 0) {
			((game.GameScreen) screen).refresh();
		}
	}

	public static String friendText() {
		String s = null;
		if (LibGuard.level() < 0) {
			s = game.Texts.friendText;
		}
		return s;
	}

	public static byte screenStatus() {
		byte value = 0;
		if (StringTable.level() < 0) {
			value = game.BaseScreen.status;
		}
		return value;
	}

	public static game.Party currentParty() {
		game.Party party = null;
		if (CellTable.level() > 0) {
			party = game.Party.current;
		}
		return party;
	}

	public static String battleText() {
		String s = null;
		if (hashKey() >= 0) {
			s = game.Texts.battleText;
		}
		return s;
	}

	public static String[] guideLines() {
		String lines[] = null;
		if (BoardLayout.level() >= 0) {
			lines = Texts.guideLines;
		}
		return lines;
	}

	public static String textZ() {
		String s = null;
		if (StreamGuard.level() < 0) {
			s = "\u06e8\u06e6";
		}
		return s;
	}

	/**
	 * Delays by i through GameThread.delay only for a negative StringTable level.
	 */
	public static void delayGuard(int i) {
		if (StringTable.level() < 0) {
			GameThread.delay(i);
		}
	}

	public static String[] chatLines() {
		String lines[] = null;
		if (CellTable.level() > 0) {
			lines = game.Texts.chatLines;
		}
		return lines;
	}

	public static String attackText() {
		String s = null;
		if (Strings.level() <= 0) {
			s = game.Texts.attackText;
		}
		return s;
	}

	public static String[] gameModes() {
		String modes[] = null;
		if (GuardedAccessors.level() < 0) {
			modes = game.Texts.gameModes;
		}
		return modes;
	}

	public static String sendText() {
		String s = null;
		if (ConfigLookup.level() >= 0) {
			s = game.Texts.sendText;
		}
		return s;
	}

	public static Command menuCommand() {
		Command command = null;
		if (hashKey() >= 0) {
			command = GameScreen.menuCommand;
		}
		return command;
	}

	public static String[] optionNames() {
		String names[] = null;
		if (CellTable.level() > 0) {
			names = Texts.optionNames;
		}
		return names;
	}

	/**
	 * Reads the option's enabled flag only when hashKey() is strictly positive.
	 */
	public static boolean isEnabled(Object option) {
		boolean flag = false;
		if (hashKey() > 0) {
			flag = ((game.Option) option).enabled;
		}
		return flag;
	}

	public static String textAA() {
		String s = null;
		if (FieldAccessors.level() >= 0) {
			s = "\u06e4\u06e4\u06e6";
		}
		return s;
	}

	public static int frameCount() {
		int i = 0;
		if (Strings.level() <= 0) {
			i = game.Engine.frameCount;
		}
		return i;
	}

	/**
	 * Flushes the sender when the BufferOps level is zero or more.
	 */
	public static void flushGuard(Object service) {
		if (BufferOps.level() >= 0) {
			((game.PacketSender) service).flush();
		}
	}

	public static void resetGuard(Object messenger) {
		if (GameStateHelper.level() >= 0) {
			((game.PacketSender) messenger).reset();
		}
	}

	public static String equipText() {
		String s = null;
		if (ChainHelper.level() <= 0) {
			s = game.Texts.equipText;
		}
		return s;
	}

	public static String exitText() {
		String s = null;
		if (FieldAccessors.level() >= 0) {
			s = game.Texts.exitText;
		}
		return s;
	}

	public static int statValue(Object stat) {
		int i = 0;
		if (StringTable.level() <= 0) {
			i = ((game.Stat) stat).value;
		}
		return i;
	}

	/**
	 * Updates the actor when the StringTable level is 0 or below.
	 */
	public static void updateGuard(Object actor) {
		if (StringTable.level() <= 0) {
			((ByteTables) actor).update();
		}
	}

	public static boolean visibleFlag() {
		boolean flag = false;
		if (GuardedAccessors.level() <= 0) {
			flag = ByteTables.visible;
		}
		return flag;
	}

	public static String warnText() {
		String s = null;
		if (TimeSource.level() >= 0) {
			s = Texts.warnText;
		}
		return s;
	}

	public static String mapText() {
		String s = null;
		if (FieldAccessors.level() > 0) {
			s = game.Texts.mapText;
		}
		return s;
	}

	public static void extrasGuard() {
		if (StringTable.level() <= 0) {
			Extras.cinitclone();
		}
	}

	/**
	 * Encodes the packet to bytes through StringUtils.encode; a positive KeyGuard level returns
	 * null, not an empty array.
	 */
	public static byte[] bytesOf(Object packet) {
		byte bytes[] = null;
		if (KeyGuard.level() <= 0) {
			bytes = game.StringUtils.encode((game.DataPacket) packet);
		}
		return bytes;
	}

	public static game.Tile[] tiles() {
		game.Tile tiles[] = null;
		if (ConfigValues.level() <= 0) {
			tiles = game.GameScreen.tiles;
		}
		return tiles;
	}

	public static int blockLength(Object block) {
		int i = 0;
		if (FieldAccessors.level() > 0) {
			i = ((game.Block) block).length;
		}
		return i;
	}

	public static void clearBuffersGuard() {
		if (CellTable.level() >= 0) {
			Buffers.clears();
		}
	}

	public static byte[] actorData() {
		byte bytes[] = null;
		if (GuardedAccessors.level() < 0) {
			bytes = game.Player.data;
		}
		return bytes;
	}

	/**
	 * Sends the text through send(String), a different overload from the packet send in
	 * sendPacketGuard.
	 */
	public static void sendChatGuard(Object service, Object text) {
		if (ConfigValues.level() <= 0) {
			((PacketSender) service).send((String) text);
		}
	}

	public static boolean soundFlag() {
		boolean flag = false;
		if (TextOps.level() < 0) {
			flag = game.main.GameCanvas.soundOn;
		}
		return flag;
	}

	public static int[] statsOf(Object screen) {
		int stats[] = null;
		if (Strings.level() <= 0) {
			stats = ((game.BaseScreen) screen).stats;
		}
		return stats;
	}

	/**
	 * Reads the mob's lastTime only for a negative Board level.
	 */
	public static long lastTimeOf(Object mob) {
		long l = 0L;
		if (Board.level() < 0) {
			l = ((Mob) mob).lastTime;
		}
		return l;
	}

	public static String viewText() {
		String s = null;
		if (BufferOps.level() > 0) {
			s = game.Texts.viewText;
		}
		return s;
	}

	public static String textAB() {
		String s = null;
		if (CellTable.level() > 0) {
			s = "\u06e7\u06e1\u06e3";
		}
		return s;
	}

	public static boolean isLocked(Object mob) {
		boolean flag = false;
		if (GraphicsUtil.level() <= 0) {
			flag = ((game.Mob) mob).isLocked();
		}
		return flag;
	}

	/**
	 * Checks unnamed.Store; hasNamedEntry checks Store under another guard.
	 */
	public static boolean hasEntry(Object key) {
		boolean flag = false;
		if (GraphicsUtil.level() < 0) {
			flag = unnamed.Store.has((String) key);
		}
		return flag;
	}

	public static void configGuard() {
		if (GuardedAccessors.level() <= 0) {
			game.Config.cinitclone();
		}
	}

	public static String failText() {
		String s = null;
		if (AlertHelper.level() > 0) {
			s = Texts.failText;
		}
		return s;
	}

	public static String inboxText() {
		String s = null;
		if (LibGuard.level() <= 0) {
			s = game.Texts.inboxText;
		}
		return s;
	}

	public static String deleteText() {
		String s = null;
		if (Strings.level() < 0) {
			s = game.Texts.deleteText;
		}
		return s;
	}

	public static boolean isSelected(Object actor) {
		boolean flag = false;
		if (BoardLayout.level() > 0) {
			flag = ((game.Player) actor).selected;
		}
		return flag;
	}

	public static String environmentName() {
		String s = null;
		if (Board.level() < 0) {
			s = game.Environment.name;
		}
		return s;
	}

	public static String doneText() {
		String s = null;
		if (StreamGuard.level() <= 0) {
			s = Texts.doneText;
		}
		return s;
	}

	public static boolean isReady(Object mob) {
		boolean flag = false;
		if (ChainHelper.level() < 0) {
			flag = ((Mob) mob).isReady();
		}
		return flag;
	}

	public static Panel panelOf(Object page) {
		Panel panel = null;
		if (MainGuard.level() <= 0) {
			panel = ((Page) page).panel;
		}
		return panel;
	}

	public static void menuGuard() {
		if (CellTable.level() > 0) {
			Popup.hide();
		}
	}

	public static String[] commandNames() {
		String names[] = null;
		if (StreamGuard.level() <= 0) {
			names = game.Texts.commandNames;
		}
		return names;
	}

	/**
	 * The flag goes to alert as the third argument, after title and text.
	 */
	public static void alertGuard(Object screen, Object title, Object text, boolean flag) {
		if (CellTable.level() > 0) {
			((game.GameScreen) screen).alert((String) title, (String) text, flag);
		}
	}

	/**
	 * Scrolls GameScreen by i, j only for a negative StringTable level.
	 */
	public static void scrollGuard(int i, int j) {
		if (StringTable.level() < 0) {
			game.GameScreen.scroll(i, j);
		}
	}

	public static int storeSize() {
		int i = 0;
		if (BufferOps.level() >= 0) {
			i = game.Store.size;
		}
		return i;
	}

	public static int backgroundOffset(Object background) {
		int i = 0;
		if (TimeSource.level() >= 0) {
			i = ((Background) background).offset;
		}
		return i;
	}

	public static int barValue(Object bar) {
		int i = 0;
		if (ResourceLookup.level() > 0) {
			i = ((game.Bar) bar).value;
		}
		return i;
	}

	public static String[] classNames() {
		String names[] = null;
		if (FieldAccessors.level() > 0) {
			names = Texts.classNames;
		}
		return names;
	}

	public static String hintText() {
		String s = null;
		if (ConfigValues.level() <= 0) {
			s = game.Texts.hintText;
		}
		return s;
	}

	public static game.BitmapFont smallFont() {
		game.BitmapFont font = null;
		if (GuardedAccessors.level() < 0) {
			font = game.BitmapFont.fontSlot4;
		}
		return font;
	}

	/**
	 * Passes the flag, five ints and text to PaintUtil.drawText in that order.
	 */
	public static void drawTextGuard(Object painter, boolean flag, int i, int j, int k, int l, int m, Object text) {
		if (StateGuard.level() < 0) {
			game.PaintUtil.drawText((game.GraphicsWrapper) painter, flag, i, j, k, l, m, (String) text);
		}
	}

	public static String okText() {
		String s = null;
		if (GameStateHelper.level() >= 0) {
			s = game.Texts.okText;
		}
		return s;
	}

	/**
	 * Returns the reader's DataInputStream without opening or resetting it.
	 */
	public static DataInputStream inputOf(Object reader) {
		DataInputStream input = null;
		if (BufferOps.level() >= 0) {
			input = ((game.Reader) reader).input;
		}
		return input;
	}

	public static byte baseItemKind(Object info) {
		byte value = 0;
		if (GraphicsUtil.level() <= 0) {
			value = ((game.Item3) info).category;
		}
		return value;
	}

	public static boolean dirtyFlag() {
		boolean flag = false;
		if (BoardLayout.level() > 0) {
			flag = Store.dirty;
		}
		return flag;
	}

	public static boolean isDead(Object mob) {
		boolean flag = false;
		if (CellTable.level() > 0) {
			flag = ((Mob) mob).isDead();
		}
		return flag;
	}

	/**
	 * Advances the shared Scheduler by one tick when the ResourceLookup level is zero or more.
	 */
	public static void tickGuard() {
		if (ResourceLookup.level() >= 0) {
			game.Scheduler.tick();
		}
	}

	public static int effectFrame(Object effect) {
		int i = 0;
		if (Strings.level() < 0) {
			i = ((Effect) effect).frame;
		}
		return i;
	}

	public static String helpText() {
		String s = null;
		if (TextOps.level() < 0) {
			s = Texts.helpText;
		}
		return s;
	}

	public static game.Category[] categories() {
		game.Category categories[] = null;
		if (StreamGuard.level() <= 0) {
			categories = game.Categories.all;
		}
		return categories;
	}

	public static String fightText() {
		String s = null;
		if (ChainHelper.level() <= 0) {
			s = game.Texts.fightText;
		}
		return s;
	}

	/**
	 * Reads the screen's depth only for a negative Strings level.
	 */
	public static int depthOf(Object screen) {
		int i = 0;
		if (Strings.level() < 0) {
			i = ((game.GameScreen) screen).depth;
		}
		return i;
	}

}
