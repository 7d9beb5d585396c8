/*
 * Keeps layout values shared by all screens and gives screens their default painting, touch and
 * navigation behaviour. initStatics sets the four statics and clearStatics zeroes them. hitTest
 * splits a strip along the bottom edge into left, centre and right boxes, maps each box to a menu
 * item, and records in touchMode the box the pointer is in. paint clears the canvas, may draw a
 * header line decoded from the short table, and then draws one set of soft-key entries.
 * processPending turns flags 5, 12 and 13 into screen switches, and start makes this screen the
 * active one on MainCanvas.
 */
package app.ui;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.ItemLookup;

import app.main2.ConfigValues;
import app.main2.MainCanvas;

import lib.ItemAccess;
import lib.GraphicsUtil;
import lib.StateFlags;
import lib.StringTable;

import main.TimeSource;
import main.GuardedAccessors;

import unnamed.PointerState;
import unnamed.GuardedAccessors2;
import unnamed.GameStateHelper;

public class BaseScreen {
	
	/**
	 * Set by initStatics to the default font's height plus 8, so a 16-pixel font gives 24.
	 */
	public static int baseOffset;
	/**
	 * Set by initStatics to unitCount times 70, so 3 units give 210.
	 */
	public static int scale;
	public MenuItem firstItem, secondItem, thirdItem;
	
	/**
	 * Records which bottom box hitTest last found the pointer in: 0 is left, 1 is centre and 2 is
	 * right. It is -1 after initStatics and after processPending handles an action.
	 */
	public static int touchMode;
	
	/**
	 * Reached only through encodedData(), which paint passes to the resolve methods.
	 */
	private static final short[] encodedData = {
		2305, 2330, 2409, 2309, 2297, 6058, 2343,
        2350, 2419, 2409, 1470, 6993, 1416, 1611,
        6320, 1643
	};
	
	/**
	 * initStatics sets this to 22, and updateLineHeight later replaces it with 24 or 26.
	 */
	public static int lineHeight;

	// setup calls made when the class is loaded
	static {
		GuardedAccessors.initClass(33);
		GameStateHelper.prepare();
	}

	/**
	 * Calling this after initStatics matters, because initStatics resets the value to 22.
	 */
	public static void updateLineHeight() {
		if(TimeSource.isLargeScreen()) {
			lineHeight = 26;
		} else {
			lineHeight = 24;
		}
	}

	// true when the item is activated, either directly or through a touched soft-key area
	public static boolean hitTest(MenuItem item) {
		if(item == null) {
			return false;
		}
		// An item with nonzero width and height is judged only by StringTable.isSelected. Only a
		// zero-sized item goes on to the soft-key boxes.
		if(ItemAccess.widthOf(item) != 0 && ItemAccess.heightOf(item) != 0) {
			return StringTable.isSelected(item);
		}
		// With a selection, each box maps to an item derived from the selected item. Without one,
		// each box maps to an item of the current screen.
		if(ChainHelper.selectedItem() != null) {
			// All boxes start at y = screenHeight - hitHeight - 5 and are hitHeight + 10 tall, so
			// they reach 5 pixels past the hit height on each side. The centre box starts at x =
			// (screenWidth - boxWidth) >> 1, so a 240-wide screen with an 80-wide box gives x =
			// 80.
			if(GuardedAccessors.lookup(ChainHelper.selectedItem()) != null && GuardedAccessors2.containsPoint((GuardedAccessors2.screenWidth() - TextDecoderSeven.boxWidth()) >> 1, Timing.screenHeight() - PointerState.hitHeight() - 5, TextDecoderSeven.boxWidth(), PointerState.hitHeight() + 10)) {
				// touchMode is set as soon as the pointer is inside the box, even when the item
				// does not match or no press has happened.
				touchMode = 1;
				if(item == GuardedAccessors.lookup(ChainHelper.selectedItem()) && PointerState.pressed() && GuardedAccessors2.isTouched()) {
					return true;
				}
			}
			if(AlertHelper.nextItem(ChainHelper.selectedItem()) != null && GuardedAccessors2.containsPoint(0, Timing.screenHeight() - PointerState.hitHeight() - 5, TextDecoderSeven.boxWidth(), PointerState.hitHeight() + 10)) {
				touchMode = 0;
				if(item == AlertHelper.nextItem(ChainHelper.selectedItem()) && PointerState.pressed() && GuardedAccessors2.isTouched()) {
					return true;
				}
			}
			// The right box also accepts the active entry's item, not only the item found from the
			// selection.
			if(ItemLookup.findItem(ChainHelper.selectedItem()) != null && GuardedAccessors2.containsPoint(GuardedAccessors2.screenWidth() - TextDecoderSeven.boxWidth(), Timing.screenHeight() - PointerState.hitHeight() - 5, TextDecoderSeven.boxWidth(), PointerState.hitHeight() + 10)) {
				touchMode = 2;
				if((item == ItemLookup.findItem(ChainHelper.selectedItem()) || item == ItemAccess.itemOf(ConfigLookup.activeEntry())) && PointerState.pressed() && GuardedAccessors2.isTouched()) {
					return true;
				}
			}
		} else {
			if(item == Board.itemFor(TextDecoderSeven.currentScreen()) && GuardedAccessors2.containsPoint(0, Timing.screenHeight() - PointerState.hitHeight() - 5, TextDecoderSeven.boxWidth(), PointerState.hitHeight() + 10)) {
				touchMode = 0;
				if(PointerState.pressed() && GuardedAccessors2.isTouched()) {
					return true;
				}
			}
			if(item == AlertHelper.secondaryOf(TextDecoderSeven.currentScreen()) && GuardedAccessors2.containsPoint(GuardedAccessors2.screenWidth() - TextDecoderSeven.boxWidth(), Timing.screenHeight() - PointerState.hitHeight() - 5, TextDecoderSeven.boxWidth(), PointerState.hitHeight() + 10)) {
				touchMode = 2;
				if(PointerState.pressed() && GuardedAccessors2.isTouched()) {
					return true;
				}
			}
			// A pending item makes the centre box accept any item. This branch returns the press
			// state directly.
			if((item == GameStateHelper.itemOf(TextDecoderSeven.currentScreen()) || GuardedAccessors.pendingItem() != null) && GuardedAccessors2.containsPoint((GuardedAccessors2.screenWidth() - TextDecoderSeven.boxWidth()) >> 1, Timing.screenHeight() - PointerState.hitHeight() - 5, TextDecoderSeven.boxWidth(), PointerState.hitHeight() + 10)) {
				touchMode = 1;
				return PointerState.pressed() && GuardedAccessors2.isTouched();
			}
			return false;
		}
		return false;
	}

	public static void initStatics() {
		baseOffset = (Board.heightOf(StringCodec.defaultFont()) + 8);
		scale = (PointerState.unitCount() * 70);
		lineHeight = 22;
		touchMode = -1;
	}

	/**
	 * Unlike initStatics, this leaves touchMode at 0, not -1.
	 */
	public static void clearStatics() {
		baseOffset = 0;
		scale = 0;
		lineHeight = 0;
		touchMode = 0;
	}

	// decodes a string from the table when the guard value allows it
	public static String resolveA(Object encData, int secret, int digest, int expected) {
		// Decodes through ConfigValues only while stateCode is negative and returns null
		// otherwise.
		if(GraphicsUtil.stateCode() < 0) {
			return ConfigValues.decode((short[]) encData, secret, digest, expected);
		}
		return null;
	}

	public static String resolveB(Object encData, int secret, int digest, int expected) {
		if(AlertHelper.statusFlag() > 0) {
			// Decodes through StringCodec only while statusFlag is positive.
			return StringCodec.lookupString((short[]) encData, secret, digest, expected);
		}
		return null;
	}

	public static int intOf(Object obj) {
		// paint XORs this result into fixed constants, so a result of 0 leaves a constant
		// unchanged.
		if(ConfigLookup.checkCode() >= 0) {
			return StringCodec.lengthOf(obj);
		}
		return 0;
	}

	public static void setFullScreen(Object target, boolean mode) {
		// The target must be a GameCanvas for the cast to work. Nothing changes unless statusCode
		// is negative.
		if(Board.statusCode() < 0) {
			
			((GameCanvas) target).setFullScreenMode(mode);
		}
	}

	public static String resolveC(Object encData, int secret, int digest, int expected) {
		if(Board.statusCode() < 0) {
			// Decodes through ResourceLookup only while statusCode is negative.
			return ResourceLookup.decode((short[]) encData, secret, digest, expected);
		}
		return null;
	}

	public static short[] encodedData() {
		// Returns the table only while readyFlag is positive, otherwise null.
		if(CellTable.readyFlag() > 0) {
			return encodedData;
		}
		return null;
	}

	/**
	 * Empty hook that subclasses may override, like onPause and onKey.
	 */
	public void onEnter() {
	}

	public void onPause() {
	}

	public void onKey(int keyCode) {
	}

	public void paint(Graphics3 g) {
		// Cancels the current translation so drawing starts at the screen's top-left corner. The
		// fill then covers one row past screenHeight.
		GraphicsUtil.translate(g, -GraphicsUtil.originX(g), -TimeSource.originY(g));
		ConfigLookup.fillArea(g, 0, 0, GuardedAccessors2.screenWidth(), Timing.screenHeight() + 1);
		GuardedAccessors.paintOverlay(g);
		// The header text is drawn only on a GameScreen that has an active menu.
		if(TextDecoderSeven.currentScreen() instanceof GameScreen) {
			if(ComparisonUtil.activeMenu() != null) {
				Form2 form = ItemAccess.form();
				String stringA;
				// Each key argument is a fixed constant XORed with intOf of a value.
				StringBuilder sb = new StringBuilder(resolveC(encodedData(), 0x1ABA47 ^ intOf(CellTable.firstValue()), 0x1AB2F5 ^ intOf(CellTable.secondValue()), 0x1AA78A ^ intOf(AlertHelper.currentValue())));
				// hasAlt decides whether the second string is decoded by resolveB or by resolveA.
				if(GuardedAccessors.hasAlt()) {
					stringA = resolveB(encodedData(), 0x1AC9A2 ^ intOf(StringCodec.cellItem()), 0x1AAAC5 ^ intOf(BoardLayout.layoutValue()), 0x1ACC78 ^ intOf(GraphicsUtil.secondaryItem()));
				} else {
					stringA = resolveA(encodedData(), 0x1AC233 ^ intOf(CellTable.thirdValue()), 0x1AC58B ^ intOf(CellTable.fourthValue()), 0x1ACF76 ^ intOf(StringTable.valueB()));
				}
				// The combined width of both strings is passed to centerOf to place the text
				// horizontally.
				ChainHelper.drawText(form, g, GuardedAccessors2.centerOf(Timing.textWidth(sb, stringA)), 5, 145, 0, ChainHelper.textColor());
			}
		}
		// A pending item is drawn first. If there is none, the active entry is drawn. This
		// screen's own three items are drawn only when nothing is selected and the current layout
		// is not locked.
		if(GuardedAccessors.pendingItem() != null) {
			BoardLayout.drawEntry(g, null, BoardLayout.entryOf(GuardedAccessors.pendingItem()), null);
		} else if(BoardLayout.hasEntry(ConfigLookup.activeEntry())) {
			BoardLayout.drawEntry(g, ResourceLookup.iconOf(ConfigLookup.activeEntry()), GameStateHelper.positionOf(ConfigLookup.activeEntry()), ItemAccess.itemOf(ConfigLookup.activeEntry()));
		} else if(ChainHelper.selectedItem() == null && !ConfigValues.isLocked(BoardLayout.currentLayout())) {
			BoardLayout.drawEntry(g, Board.itemFor(this), GameStateHelper.itemOf(this), AlertHelper.secondaryOf(this));
		}
	}

	public void processPending() {
		// Flag 5 or a match on the centre item triggers this action. Clearing the flag makes it
		// fire once, and touchMode and keyHeld are reset.
		if(StateFlags.flags()[5] || ResourceLookup.matches(GameStateHelper.itemOf(TextDecoderSeven.currentScreen()))) {
			StateFlags.flags()[5] = false;
			touchMode = -1;
			MainCanvas.keyHeld = false;
			if(GameStateHelper.itemOf(this) != null) {
				TextDecoderSeven.showScreen(GameStateHelper.itemOf(this));
			}
		}
		// Flag 12 covers the left item. The active entry's icon takes precedence over this
		// screen's own item.
		if(StateFlags.flags()[12] || ResourceLookup.matches(Board.itemFor(TextDecoderSeven.currentScreen()))) {
			StateFlags.flags()[12] = false;
			touchMode = -1;
			MainCanvas.keyHeld = false;
			if(BoardLayout.hasEntry(ConfigLookup.activeEntry())) {
				if(ResourceLookup.iconOf(ConfigLookup.activeEntry()) != null) {
					TextDecoderSeven.showScreen(ResourceLookup.iconOf(ConfigLookup.activeEntry()));
				}
			} else if(Board.itemFor(this) != null) {
				TextDecoderSeven.showScreen(Board.itemFor(this));
			}
		}
		// Flag 13 covers the right item and uses the same precedence as the left action.
		if(StateFlags.flags()[13] || ResourceLookup.matches(AlertHelper.secondaryOf(TextDecoderSeven.currentScreen()))) {
			StateFlags.flags()[13] = false;
			touchMode = -1;
			MainCanvas.keyHeld = false;
			if(BoardLayout.hasEntry(ConfigLookup.activeEntry())) {
				if(ItemAccess.itemOf(ConfigLookup.activeEntry()) != null) {
					TextDecoderSeven.showScreen(ItemAccess.itemOf(ConfigLookup.activeEntry()));
				}
			} else if(AlertHelper.secondaryOf(this) != null) {
				TextDecoderSeven.showScreen(AlertHelper.secondaryOf(this));
			}
		}
	}

	public void start() {
		GraphicsUtil.reset();
		ConfigLookup.refresh();
		boolean fullscreen = true;
		if(TextDecoderSeven.currentScreen() != null) {
			// This runs before activeScreen is reassigned, so it attaches the screen that was
			// current before this one.
			TimeSource.attach(TextDecoderSeven.currentScreen());
		}
		MainCanvas.activeScreen = this;
		// setFullScreen casts the canvas to GameCanvas.
		setFullScreen(GuardedAccessors2.canvas(), fullscreen);
	}

}
