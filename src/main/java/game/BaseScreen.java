/*
 * Serves as the base screen for three soft-key buttons at the bottom of the display (left, middle,
 * right). It holds static layout values, with `initStatics` filling them and `clearStatics`
 * zeroing them. `isHit` tests a touch against the three button bands and records which slot was
 * touched. `paint` draws a frame, a hint decoded from the static short table, and a label row.
 * `handleInput` turns raised flags or set buttons into shown items, and `activate` installs this
 * screen as the state manager.
 */
package game;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.TargetRegistry;

import game.CellTable;
import app.ui.ComparisonUtil;
import app.main2.ConfigValues;
import ui.ScreenRegistry;

import lib.ItemDispatcher;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.ButtonLookup;

import main.TimeSource;
import main.GuardedAccessors;

import unnamed.FieldAccessors;
import unnamed.ScreenSupport;
import unnamed.DrawSupport;
import unnamed.GameStateHelper;

public class BaseScreen {

	public static int baseOffset;

	public static int slotWidth;

	public static int rowHeight;

	/**
	 * Holds -1 for no slot after `initStatics` and `handleInput`. `isHit` sets 0, 1 or 2 for the
	 * left, middle or right area, and `clearStatics` sets it to 0, not -1.
	 */
	public static int selectedSlot;

	/**
	 * Reached only through `getEncodedTable`, which `paint` passes to the decode wrappers along
	 * with XOR-derived offsets, lengths and keys.
	 */
	private static final short[] encodedTable = new short[]{1944, 1923, 2032, 1948, 1632, 6451, 1982, 1975, 2026, 2032, 906, 7525, 956, 2276, 5663, 2244};

	public Entity2 leftButton;

	public Entity2 rightButton;

	public Entity2 middleButton;

	// state the accessor hubs read
	public static int level;

	public static int direction;

	public static boolean idle;

	public static byte status;

	public static int valueCn;

	public static unnamed.Command exitCommand;

	public int[] stats;

	public Entity2 entityCm;

	static {
		// Runs once at class load, before any static member here is used, and sets the key before
		// `prepare` is called.
		GuardedAccessors.initKey(33);
		GuardedAccessors.prepare();
	}

	/**
	 * Compact mode gives 26 and other modes give 24, but `initStatics` writes 22, so whichever of
	 * the two runs last decides `rowHeight`.
	 */
	public static void initRowHeight() {
		if (GuardedAccessors.isCompact()) {
			rowHeight = 26;
		} else {
			rowHeight = 24;
		}
	}

	// Checks whether the given soft-key item was touched; records the touched slot (0 left, 1 middle, 2 right).
	public static boolean isHit(Entity2 item) {
		// Stays false and is returned whenever no area both contains the point and matches the
		// item.
		boolean hit = false;
		if (item == null) {
			return hit;
		} else if (GraphicsUtil.hitKind(item) != 0 && GuardedAccessors.itemCode(item) != 0) {
			return Strings.checkItem(item);
		} else if (FieldAccessors.getFocus() != null) {
			// The middle band's x is (width - itemWidth) >> 1, because the shift binds after the
			// subtraction. For example, a width of 240 and an item width of 80 give x = 80. A
			// screen height of 320 and a button height of 20 give y = 295 and a height of 30, so
			// the band reaches 5 px beyond the button on each side.
			if (Board.getCell(FieldAccessors.getFocus()) != null && DrawSupport.containsPoint(BoardLayout.getWidth() - ComparisonUtil.getItemWidth() >> 1, ScreenSupport.getScreenHeight() - Timing.getButtonHeight() - 5, ComparisonUtil.getItemWidth(), Timing.getButtonHeight() + 10)) {
				// This is set as soon as the point lies inside the area, even if the item does not
				// match or the app is not ready, so a later area test may overwrite it.
				selectedSlot = 1;
				if (item == Board.getCell(FieldAccessors.getFocus()) && ConfigValues.isReady() && ResourceLookup.isActive()) {
					return true;
				}
			}

			if (GameStateHelper.getItemFor(FieldAccessors.getFocus()) != null && DrawSupport.containsPoint(0, ScreenSupport.getScreenHeight() - Timing.getButtonHeight() - 5, ComparisonUtil.getItemWidth(), Timing.getButtonHeight() + 10)) {
				selectedSlot = 0;
				if (item == GameStateHelper.getItemFor(FieldAccessors.getFocus()) && ConfigValues.isReady() && ResourceLookup.isActive()) {
					return true;
				}
			}

			// The right band starts at width - itemWidth, so with the numbers above it spans x =
			// 160 to 240.
			if (FocusMenu.getSlotOf(FieldAccessors.getFocus()) != null && DrawSupport.containsPoint(BoardLayout.getWidth() - ComparisonUtil.getItemWidth(), ScreenSupport.getScreenHeight() - Timing.getButtonHeight() - 5, ComparisonUtil.getItemWidth(), Timing.getButtonHeight() + 10)) {
				selectedSlot = 2;
				// The right slot also accepts the dispatcher target of the current registry
				// target.
				if (item == FocusMenu.getSlotOf(FieldAccessors.getFocus()) || item == ItemDispatcher.getTarget(TargetRegistry.currentTarget())) {
					if (ConfigValues.isReady() && ResourceLookup.isActive()) {
						hit = true;
					}

					return hit;
				} else {
					return hit;
				}
			} else {
				return hit;
			}
		} else {
			// With no focus, the current screen's own left, right and middle buttons are checked
			// instead.
			if (item == ButtonLookup.getButtonOf(ScreenRegistry.currentScreen()) && DrawSupport.containsPoint(0, ScreenSupport.getScreenHeight() - Timing.getButtonHeight() - 5, ComparisonUtil.getItemWidth(), Timing.getButtonHeight() + 10)) {
				selectedSlot = 0;
				if (ConfigValues.isReady() && ResourceLookup.isActive()) {
					return true;
				}
			}

			if (item == ConfigValues.getSlot(ScreenRegistry.currentScreen()) && DrawSupport.containsPoint(BoardLayout.getWidth() - ComparisonUtil.getItemWidth(), ScreenSupport.getScreenHeight() - Timing.getButtonHeight() - 5, ComparisonUtil.getItemWidth(), Timing.getButtonHeight() + 10)) {
				selectedSlot = 2;
				if (ConfigValues.isReady() && ResourceLookup.isActive()) {
					return true;
				}
			}

			// Whenever an item is pending, the middle test runs for any item. Otherwise it runs
			// only for the screen's link item.
			if (item != ChainHelper.getLink(ScreenRegistry.currentScreen()) && ConfigValues.getPending() == null) {
				return hit;
			} else {
				if (DrawSupport.containsPoint(BoardLayout.getWidth() - ComparisonUtil.getItemWidth() >> 1, ScreenSupport.getScreenHeight() - Timing.getButtonHeight() - 5, ComparisonUtil.getItemWidth(), Timing.getButtonHeight() + 10)) {
					selectedSlot = 1;
					if (ConfigValues.isReady() && ResourceLookup.isActive()) {
						hit = true;
					}
				}

				return hit;
			}
		}
	}

	public static void initStatics() {
		// The measured width of the cell text plus an 8 px margin.
		baseOffset = AlertHelper.measure(CellTable.getCellText()) + 8;
		// Each column takes 70 px, so for example 3 columns give 210.
		slotWidth = BoardLayout.getColumns() * 70;
		rowHeight = 22;
		selectedSlot = -1;
	}

	public static void clearStatics() {
		baseOffset = 0;
		slotWidth = 0;
		rowHeight = 0;
		selectedSlot = 0;
	}

	public static int encodeKey(Object value) {
		int result;
		result = 0;
		// Returns 0 unless the gate is positive. With a key of 0, the XOR in `paint` leaves its
		// constant unchanged.
		if (TimeSource.timeGate() > 0) {
			result = CellTable.hashOf(value);
		}
		return result;
	}

	public static String decodeShortText(Object table, int offset, int len, int key) {
		String result;
		result = null;
		// Returns null when the gate is positive. The table must be a `short[]`, or the cast
		// throws `ClassCastException`.
		if (GuardedAccessors.decodeGate() <= 0) {
			result = ComparisonUtil.decodeShortText((short[])table, offset, len, key);
		}
		return result;
	}

	public static short[] getEncodedTable() {
		short[] result;
		result = null;
		if (DrawSupport.paintGate() <= 0) {
			// Returns the shared array itself, so callers see and share the same contents.
			result = BaseScreen.encodedTable;
		}
		return result;
	}

	public static void setFullScreen(Object param, boolean full) {
		// Unlike `encodeKey`, this acts on a gate value of 0 too. The parameter must be a
		// `GameCanvas`.
		if (TimeSource.timeGate() >= 0) {
			((GameCanvas)param).setFullScreenMode(full);
		}
	}

	public static String decodeTextAlt(Object table, int offset, int len, int key) {
		String result;
		result = null;
		// Returns null when `Strings.textGate` is positive, and otherwise decodes through
		// `ScreenRegistry`.
		if (Strings.textGate() <= 0) {
			result = ScreenRegistry.decodeTextB((short[])table, offset, len, key);
		}
		return result;
	}

	public static String decodeTextMain(Object table, int offset, int len, int key) {
		String result;
		result = null;
		// Returns null when the table gate is positive, and otherwise decodes through
		// `ConfigLookup`.
		if (StringTable.tableGate() <= 0) {
			result = ConfigLookup.decodeTextMain((short[])table, offset, len, key);
		}
		return result;
	}

	/**
	 * These hooks are empty here, so subclasses may override them.
	 */
	public void onEnter() {
	}

	public void onExit() {
	}

	public void onKeyPressed(int keyCode) {
	}

	public void paint(GraphicsWrapper g) {
		// Translates by the negated offsets so that the fill and frame below start at the screen
		// origin.
		ResourceLookup.translate(g, -Timing.getOffsetX(g), -ItemDispatcher.getOffsetY(g));
		DrawSupport.fillArea(g, 0, 0, BoardLayout.getWidth(), ScreenSupport.getScreenHeight() + 1);
		Timing.drawFrame(g);
		// The hint appears only on a `GameScreen2` while a hover target exists. Its head and tail
		// each take their offset, length and key from a constant XORed with a derived key.
		if (ScreenRegistry.currentScreen() instanceof GameScreen2 && DrawSupport.getHoverTarget() != null) {
			BitmapFont form = TargetRegistry.getForm();
			short[] table = getEncodedTable();
			int key = encodeKey(ConfigValues.getKeyF());
			StringBuilder sb = new StringBuilder(decodeTextMain(
					table,
					0x1ac166 ^ encodeKey(CellTable.getKeyA()),
					0x1aa74e ^ encodeKey(ComparisonUtil.getKeyB()),
					0x1ab998 ^ key));
			String tail;
			// A dialog chooses the alternate decoder for the tail, and any other state uses the
			// short-text decoder with different keys.
			if (ConfigValues.isDialog()) {
				table = getEncodedTable();
				key = encodeKey(Strings.getTitleSource());
				tail = decodeTextAlt(
						table,
						0x1aa7fd ^ encodeKey(CellTable.getKeyC()),
						0x1ac9a7 ^ encodeKey(ComparisonUtil.getKeyG()),
						0x1ab0aa ^ key);
			} else {
				table = getEncodedTable();
				key = encodeKey(Board.getKeyD());
				tail = decodeShortText(
						table,
						0x1ab308 ^ encodeKey(TargetRegistry.getKeyH()),
						0x1ac5a1 ^ encodeKey(GraphicsUtil.getKeyE()),
						0x1aa72f ^ key);
			}
			// Draws the joined text at (5, 145).
			CellTable.drawCell(form, g, DrawSupport.textId(Timing.appendText(sb, tail)), 5, 145, 0, ChainHelper.getPaintFlag());
		}
		// The label row follows a priority order. A pending item's title comes first, then the
		// current target's three items, then this screen's own buttons, which appear only with no
		// focus and an unlocked root.
		if (ConfigValues.getPending() != null) {
			DrawSupport.drawLabel(g, null, StringTable.getTitle(ConfigValues.getPending()), null);
		} else if (Strings.hasItem(TargetRegistry.currentTarget())) {
			DrawSupport.drawLabel(g,
					ScreenSupport.getPayload(TargetRegistry.currentTarget()),
					ResourceLookup.getIconId(TargetRegistry.currentTarget()),
					ItemDispatcher.getTarget(TargetRegistry.currentTarget()));
		} else if (FieldAccessors.getFocus() == null && !ConfigValues.isLocked(GuardedAccessors.getRoot())) {
			DrawSupport.drawLabel(g,
					ButtonLookup.getButtonOf(this),
					ChainHelper.getLink(this),
					ConfigValues.getSlot(this));
		}
	}

	public void handleInput() {
		// Flag 5 or a set link handles the middle button. The flag is cleared so that one press
		// acts only once, and the slot selection and idle flag are reset.
		if (GameStateHelper.getFlags()[5] || DrawSupport.isSet(ChainHelper.getLink(ScreenRegistry.currentScreen()))) {
			GameStateHelper.getFlags()[5] = false;
			selectedSlot = -1;
			game.main.GameCanvas.idleFlag = false;
			if (ChainHelper.getLink(this) != null) {
				ItemDispatcher.showItem(ChainHelper.getLink(this));
			}
		}

		// Flag 12 handles the left button, and a current target's payload takes precedence over
		// this screen's button.
		if (GameStateHelper.getFlags()[12] || DrawSupport.isSet(ButtonLookup.getButtonOf(ScreenRegistry.currentScreen()))) {
			GameStateHelper.getFlags()[12] = false;
			selectedSlot = -1;
			game.main.GameCanvas.idleFlag = false;
			if (Strings.hasItem(TargetRegistry.currentTarget())) {
				if (ScreenSupport.getPayload(TargetRegistry.currentTarget()) != null) {
					ItemDispatcher.showItem(ScreenSupport.getPayload(TargetRegistry.currentTarget()));
				}
			} else if (ButtonLookup.getButtonOf(this) != null) {
				ItemDispatcher.showItem(ButtonLookup.getButtonOf(this));
			}
		}

		// Flag 13 handles the right button, again giving the target's item priority over this
		// screen's slot.
		if (GameStateHelper.getFlags()[13] || DrawSupport.isSet(ConfigValues.getSlot(ScreenRegistry.currentScreen()))) {
			GameStateHelper.getFlags()[13] = false;
			selectedSlot = -1;
			game.main.GameCanvas.idleFlag = false;
			if (Strings.hasItem(TargetRegistry.currentTarget())) {
				if (ItemDispatcher.getTarget(TargetRegistry.currentTarget()) != null) {
					ItemDispatcher.showItem(ItemDispatcher.getTarget(TargetRegistry.currentTarget()));
				}
			} else if (ConfigValues.getSlot(this) != null) {
				ItemDispatcher.showItem(ConfigValues.getSlot(this));
			}
		}
	}

	public void activate() {
		// Resets the targets and graphics cache and releases the previous screen before this
		// screen becomes the state manager, then switches the canvas to full screen.
		TargetRegistry.reset();
		GraphicsUtil.clearCache();
		if (ScreenRegistry.currentScreen() != null) {
			ScreenSupport.release(ScreenRegistry.currentScreen());
		}
		game.main.GameCanvas.stateManager = this;

		setFullScreen(GuardedAccessors.getCanvas(), true);
	}
}
