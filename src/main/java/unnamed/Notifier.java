/*
 * Shows one notice at a time in a banner and queues the rest, all through static state shared by
 * every method. addMessage and addStyledMessage queue a notice unless matchesEntry folds it into
 * the shown or queued one. update is called once per tick and steps a phase machine: slide in,
 * hold, scroll left, pause, then take the next queued notice. draw renders the current notice and
 * may rewrite mode. cinitclone must run first, because it creates the queue, and clears wipes
 * everything.
 */
package unnamed;

import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.Screen;

import app.TableGuard;
import app.TextRenderer;
import app.main2.ConfigValues;

import lib.GuardedAccessors;
import lib.GuardedAccessors2;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;

import main.TimeSource;

public final class Notifier {
	/**
	 * Pending notices; null until cinitclone runs.
	 */
	private static NoticeQueue state;
	private static Notice current;
	/**
	 * Phase values: 0 slide in, 2 hold, 3 scroll, 4 pause, 5 pick the next notice. No code sets 1.
	 */
	private static int phase;
	/**
	 * Set by TimeSource.offsetFor from the shown notice's style and text. The scroll phase adds it
	 * to offsetY to find where the text ends.
	 */
	private static int offsetX;
	/**
	 * X position passed to drawStyled. It starts at the screen width and moves toward mode.
	 */
	private static int offsetY;
	private static int counter;
	/**
	 * Left edge of the text. Set to 1 on 128-wide screens, 2 by cinitclone, and tOX + 2 by a wide
	 * draw.
	 */
	private static int mode;
	/**
	 * Box height used by draw; cinitclone sets 20.
	 */
	private static int margin;
	private static final short keyTable[] = {1934, 1922, 372, 376};

	static {
		Strings.configure(0x28);
		Screen.initialize();
	}

	public static String decrypt(Object o, int i, int i2, int i3) {
		return ((Board.guard() < 0) ? GuardedAccessors2.decode((short[]) o, i, i2, i3) : null);
	}
	public static String decryptAlt(Object o, int i, int i2, int i3) {
		return ((Screen.guard() <= 0) ? ConfigLookup.decodeShorts((short[]) o, i, i2, i3) : null);
	}
	
	/**
	 * Returns true when the message was folded into an existing notice, so callers drop it.
	 */
	public static boolean checkEntry(Object o) {
		return ((TimeSource.guard() >= 0) ? matchesEntry((String) o) : false);
	}
	public static int hashOf(Object o) {
		return ((GuardedAccessors2.guard() <= 0) ? TextRenderer.codeValue(o) : 0);
	}
	public static void clears() {
		state = (NoticeQueue) null;
		current = (Notice) null;
		phase = 0x0;
		counter = 0x0;
		offsetY = 0x0;
		offsetX = 0x0;
		mode = 0x0;
		margin = 0x0;
	}
	/**
	 * After a possible merge, the entry at index 0 is trimmed once the queue holds more than 10.
	 */
	public static void addStyledMessage(String message, int ticks, Form2 s) {
		if (checkEntry(message)) {
			return;
		}
		if (Screen.getWidth() == 128) {
			mode = 0x1;
		}
		if (GraphicsUtil.sizeOf(state()) > 0xa) {
			BoardLayout.trim(state(), 0x0);
		}
		Board.put(state(), new Notice(message, s, ticks));
	}
	// Returns true when the message repeats, or was merged into, the shown or the last queued notice.
	private static boolean matchesEntry(String s) {
		if (((target() != null) && (CellTable.textOf(target()) != null))
				&& AlertHelper.matches(s, CellTable.textOf(target())))
			return (true);
		if ((GraphicsUtil.sizeOf(state()) > 0) && AlertHelper
				.matches(s, CellTable.textOf(((Notice) ResourceLookup.peek(state())))))
			return (true);
		// Texts shorter than 8 characters are only merged when they are exact repeats.
		if (FieldAccessors.lengthOf(s) < 0x8) {
			return (false);
		}
		// Only merges into the shown notice while it is still sliding in or holding (phase below
		// 3) and both texts share their first 8 characters.
		if (((target() != null) && (CellTable.textOf(target()) != null)) && (phase() < 0x3)
				&& (((FieldAccessors.lengthOf(CellTable.textOf(target())) >= 0x8) && AlertHelper
						.matches(ConfigValues.slice(s, 0x0, 0x8), ConfigValues.slice(CellTable.textOf(target()), 0x0, 0x8))))) {
			String tempS;
			// The scan starts at 7 and skips matching non-digit characters. For "Picked up 3
			// coins" against "Picked up 2 coins" it stops at index 10, so the tail is "3 coins".
			int idx = 0x7;
			while ((idx < FieldAccessors.lengthOf(s)) && (idx < FieldAccessors.lengthOf(CellTable.textOf(target()))) && (((GuardedAccessors.charAt(s, idx) < '0') || (GuardedAccessors.charAt(s, idx) > '9')) && (GuardedAccessors.charAt(s, idx) == GuardedAccessors.charAt(CellTable.textOf(target()), idx))))
				++idx;
			tempS = ConfigValues.slice(s, idx, FieldAccessors.lengthOf(s));
			Notice shown = target();
			StringBuffer buffer = new StringBuffer(TextRenderer.unwrap(CellTable.textOf(target())));
			short[] table = keyTable();
			int key = hashOf(StringTable.keySeed());
			// The shown text becomes its unwrapped text, then a string decoded from keyTable, then
			// the differing tail.
			shown.text = BoardLayout.joinWith(GuardedAccessors.append(
					GuardedAccessors.append(buffer, decrypt(table, 0x1aa79a ^ hashOf(GraphicsUtil.offsetSeed()),
							0x1ab241 ^ hashOf(ConfigValues.lengthSeed()), 0x1aace2 ^ key)), tempS));
			// The text changed, so offsetX is recomputed and the hold restarts.
			offsetX = TimeSource.offsetFor(styleOf(shown), CellTable.textOf(shown));
			phase = 0x2;
			counter = 0x0;
			return (true);
		}
		// Applies the same merge to the notice returned by peek, without changing the phase.
		if (GraphicsUtil.sizeOf(state()) > 0) {
			String tempS = CellTable.textOf(((Notice) ResourceLookup.peek(state())));

			if (FieldAccessors.lengthOf(tempS) >= 0x8) {
				if (AlertHelper.matches(ConfigValues.slice(s, 0x0, 0x8), ConfigValues.slice(tempS, 0x0, 0x8))) {
					int idx = 0x7;
					while ((idx < FieldAccessors.lengthOf(s))
							&& (idx < FieldAccessors.lengthOf(tempS))
							&& (((GuardedAccessors.charAt(s, idx) < '0') || (GuardedAccessors.charAt(s, idx) > '9')) && (GuardedAccessors
									.charAt(s, idx) == GuardedAccessors
									.charAt(tempS, idx))))
						++idx;
					String newSS = ConfigValues.slice(s, idx, FieldAccessors.lengthOf(s));
					StringBuffer buffer = new StringBuffer(TextRenderer.unwrap(tempS));
					short[] table = keyTable();
					int key = hashOf(ResourceLookup.keySeed());
					((Notice) ResourceLookup.peek(state())).text = BoardLayout.joinWith(GuardedAccessors.append(
							GuardedAccessors.append(buffer, decryptAlt(table, 0x1aaee2 ^ hashOf(Styles.offsetSeed()),
									0x1aab21 ^ hashOf(ResourceLookup.lengthSeed()), 0x1aaa7c ^ key)),
							newSS));
					return (true);
				}
			}
		}
		return (false);
	}
	/**
	 * Starts idle in phase 5, so the first update pulls from the queue.
	 */
	public static void cinitclone() {
		state = new NoticeQueue();
		phase = 0x5;
		mode = 0x2;
		margin = 0x14;
	}
	// Advances the slide-in, hold, scroll and pause phases of the shown notice.
	public static void update() {
		if (phase() == 0x0) {
			// Closes a third of the gap each tick. With mode 2 and offsetY 128 it moves to 86.
			// Integer division makes the step 0 once the gap is 2, so the check below snaps to
			// mode + 2.
			offsetY = offsetY() + ((mode() - offsetY()) / 0x3);
			if ((offsetY - mode()) < 0x3) {
				offsetY = mode() + 0x2;
				phase = 0x2;
				counter = 0x0;
			}
		} else if (phase() == 0x2) {
			counter = counter() + 1;
			if (counter > Board.lengthOf(target())) {
				phase = 0x3;
				counter = 0x0;
			}
		} else if (phase() == 0x3) {
			// Moves 6 per tick while offsetY + offsetX is below mode + width - 20, otherwise 2.
			if ((offsetY() + offsetX()) < ((mode() + Screen
					.getWidth()) - 0x14))
				offsetY = offsetY() - 0x6;
			else
				offsetY = offsetY() - 0x2;
			if ((offsetY() + offsetX()) < mode()) {
				phase = 0x4;
				counter = 0x0;
			}
		} else if (phase() == 0x4) {
			counter = counter() + 1;
			// The pause lasts 11 ticks.
			if (counter > 0xa) {
				phase = 0x5;
				counter = 0x0;
			}
		} else if (phase() == 0x5) {
			if (GraphicsUtil.sizeOf(state()) > 0x0) {
				Notice en = ((Notice) BoardLayout.getFirst(state()));
				BoardLayout.trim(state(), 0x0);
				// A queued notice with the same text as the shown one is discarded. The phase
				// stays 5, so the next tick tries again.
				if (!(target() != null && AlertHelper.matches(
						CellTable.textOf(en), CellTable.textOf(target())))) {
					current = en;
					// current is assigned first, so target() here already returns en.
					offsetX = TimeSource.offsetFor(
							styleOf(en), CellTable.textOf(target()));
					phase = 0x0;
					counter = 0x0;
					offsetY = Screen.getWidth();
				}
			} else {
				current = null;
			}
		}
	}
	public static void addMessage(String message) {
		if (checkEntry(message)) {
			return;
		}
		if (Screen.getWidth() == 128) {
			mode = 0x1;
		}
		if (GraphicsUtil.sizeOf(state()) > 0xa) {
			BoardLayout.trim(state(), 0x0);
		}
		Board.put(state(), new Notice(message));
	}
	/**
	 * On wide screens the box starts at x 130 with width - 260 when the screen is at least 450
	 * wide, otherwise at x 80 with width - 170. Both cases move text 60 above the bottom and
	 * change mode.
	 */
	public static void draw(Graphics3 g) {
		int tOX = mode();
		int yV = CellTable.getHeight() - 0x17;
		int wV = Screen.getWidth();
		if (Strings.isWide()) {
			if (Screen.getWidth() >= 0x1c2) {
				tOX = 0x82;
				wV = Screen.getWidth() - 0x104;
			} else {
				tOX = 0x50;
				wV = (Screen.getWidth() - 0xa0) - 0xa;
			}
			int yO = CellTable.getHeight();
			mode = tOX + 0x2;
			yO -= 0x3c;
			yV = yO;
		}
		// Draws only while a notice is current and configKey is null or has no StringTable entry.
		if (target() != null
				&& (ConfigValues.configKey() == null || StringTable
						.lookup(ConfigValues.configKey()) == null)) {
			Board.drawFrame(
					g,
					0x0,
					0x0,
					Screen.getWidth(),
					CellTable.getHeight());
			if (Strings.isWide()) {
				StringTable.drawBox(tOX, yV - 0x4, wV + 0xa, margin() + 0x8, g);
			} else {
				Screen.setMode(g, 0x0);
				ResourceLookup.drawShadow(g, tOX - 0x2, yV, wV + 0x2, margin());
			}
			Board.drawFrame(g, tOX, yV, wV, margin());
			TextRenderer.drawStyled(styleOf(target()), g, CellTable.textOf(target()), offsetY(), yV + 0x3, 0x0);
		}
	}
	/**
	 * True only when idle in phase 5 with nothing queued.
	 */
	public static boolean isActive() {
		return (phase() == 0x5) && (GraphicsUtil.sizeOf(state()) == 0x0);
	}
	/**
	 * Each accessor below returns its field only while its guard call passes, and otherwise
	 * returns 0 or null.
	 */
	public static int offsetX() {
		return (((Timing.guard() >= 0) ? offsetX : 0));
	}
	public static int offsetY() {
		return (((GuardedAccessors.guard() <= 0) ? offsetY : 0));
	}
	public static int mode() {
		return (((Board.guard() < 0) ? mode : 0));
	}
	public static int margin() {
		return (((LayoutFlags.guard() < 0) ? margin : 0));
	}
	public static int counter() {
		return (((StringTable.guard() < 0) ? counter : 0));
	}
	public static Notice target() {
		return ((FieldAccessors.guard() >= 0) ? current
				: ((Notice) null));
	}
	public static short[] keyTable() {
		return (((TableGuard.guard() > 0) ? keyTable
				: ((short[]) null)));
	}
	public static NoticeQueue state() {
		return (((ResourceLookup.guard() >= 0) ? state : ((NoticeQueue) null)));
	}
	/**
	 * A non-Notice argument throws ClassCastException when the guard passes.
	 */
	public static Form2 styleOf(Object o) {
		return (Strings.guard() < 0) ? ((Notice) o).style : null;
	}
	public static int phase() {
		return ((Board.guard() < 0) ? phase : 0);
	}
}
