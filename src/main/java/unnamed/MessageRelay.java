/*
 * Shows queued notices one at a time as a scrolling banner. submit either queues text or merges it
 * into the shown notice or the queue head. update runs a per-tick state machine: slide in, hold,
 * scroll out, linger, then take the next notice. render draws the current notice at the shared
 * horizontal offset. All state is static and shared; cinitclone must create the queue before
 * submit or update use it, and clears drops it again.
 */
package unnamed;

import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;
import app.main.ConfigLookup;
import app.main.ResourceLookup;
import app.main.Screen;

import app.ui.MaskSource;
import unnamed.TextUtil;
import app.main2.ConfigValues;

import lib.GraphicsUtil;
import lib.StringTable;
import lib.Strings;
import lib.TextOps;

import main.GuardedAccessors;
import main.TimeSource;

public final class MessageRelay {
	/**
	 * Passed with computed indices to the text-decoding helpers, which produce the text inserted
	 * between an old notice and its merged delta.
	 */
	private static final short[] keyTable =
			{2706, 2718, 912, 924};

	/**
	 * update moves through BLOCK (slide in), SHOW, OUT, LINGER and IDLE in that order, and IDLE
	 * returns to BLOCK when it takes a new notice.
	 */
	private static final int PHASE_BLOCK = 0,
			PHASE_SHOW = 2, PHASE_OUT = 3, PHASE_LINGER = 4,
			PHASE_IDLE = 5;

	private static ItemList queue;
	private static Notice pendingEntry;
	private static int state;
	private static int step;
	/**
	 * Pixel x of the banner text; it starts at the screen width and moves left.
	 */
	private static int offset;
	/**
	 * Value from TimeSource.findIndex for the pending notice; it is added to offset in the
	 * scroll-out tests.
	 */
	private static int matchIndex;
	/**
	 * Target left edge for the slide-in: 2 after cinitclone, 1 once a 128-wide screen is seen in
	 * submit.
	 */
	private static int mode;
	public static int delay;

	static {
		lib.Strings.setup(26);
		CellTable.load();
	}

	public static int codeOf(Object o) {
		return AlertHelper.liveCount() > 0
				? TextUtil.hashOf(o) : 0;
	}

	public static BitmapFont formOf(Object o) {
		return GameStateHelper.stateGuard() > 0
				? ((Notice) o).style : null;
	}

	public static ItemList getQueue() {
		return GraphicsUtil.queueGuard() > 0 ? null : queue;
	}

	public static int getState() {
		return GameStateHelper.stateGuard() > 0 ? state : 0;
	}

	public static int getMatchIndex() {
		return ConfigLookup.matchGuard() > 0 ? matchIndex : 0;
	}

	public static short[] getKeyTable() {
		return GameStateHelper.stateGuard() > 0 ? keyTable : null;
	}

	public static int getMode() {
		return AlertHelper.liveCount() > 0 ? mode : 0;
	}

	public static String bytesToString(Object o, int i, int i1, int i2) {
		return Screen.textGuard() > 0 ? null
				: ConfigLookup.decodeText((short[]) o, i, i1, i2);
	}

	public static int getStep() {
		return ResourceLookup.stepGuard() >= 0 ? step : 0;
	}

	public static int getOffset() {
		return TimeSource.offsetGuard() >= 0 ? offset : 0;
	}

	public static String shortsToString(Object o, int i, int i1, int i2) {
		return GuardedAccessors.pendingGuard() < 0
				? TextOps.decodeChars((short[]) o, i, i1, i2)
				: null;
	}

	public static Notice getPending() {
		return GuardedAccessors.pendingGuard() < 0 ? pendingEntry : null;
	}

	public static void update() {
		if (Strings.isActive()) {
			delay = 20;
		}
		if (getState() == PHASE_BLOCK) {
			// Eases a third of the remaining gap per tick, with integer division truncating toward
			// zero; with offset 240 and mode 2, next = 240 + (-238/3) = 161.
			int next = getOffset() + (getMode() - getOffset()) / 3;
			offset = next;
			if (next - getMode() < 3) {
				// Within 3 pixels it snaps to mode+2 rather than creeping the last few pixels.
				offset = getMode() + 2;
				state = PHASE_SHOW;
				step = 0;
			}
		} else if (getState() == PHASE_SHOW) {
			int next = getStep() + 1;
			step = next;
			// The hold length comes from Board.limitOf for the pending notice.
			if (next > Board.limitOf(getPending())) {
				state = PHASE_OUT;
				step = 0;
			}
		} else if (getState() == PHASE_OUT) {
			// Scrolls 2 pixels per tick while offset+matchIndex is at least mode+width-160, then 6
			// pixels per tick.
			if (getOffset() + getMatchIndex()
					< getMode() + Screen.getWidth() - 160) {
				offset = getOffset() - 6;
			} else {
				offset = getOffset() - 2;
			}
			if (getOffset() + getMatchIndex() < getMode()) {
				state = PHASE_LINGER;
				step = 0;
			}
		} else if (getState() == PHASE_LINGER) {
			int next = getStep() + 1;
			step = next;
			// The step exceeds 10 on the 11th tick, so lingering lasts 11 update calls.
			if (next > 10) {
				state = PHASE_IDLE;
				step = 0;
			}
		} else if (getState() == PHASE_IDLE) {
			if (GraphicsUtil.sizeOf(getQueue()) > 0) {
				Notice entry =
						(Notice) BoardLayout.getFirst(getQueue());
				BoardLayout.setSlot(getQueue(), 0);
				// A head whose text equals the pending text is consumed without being shown again;
				// the state stays IDLE, so the next tick checks the following head.
				if (getPending() == null
						|| !AlertHelper.sameText(CellTable.textOf(entry),
						CellTable.textOf(getPending()))) {
					pendingEntry = entry;
					// pendingEntry is assigned first, so getPending() here already returns the new
					// entry.
					matchIndex = TimeSource.findIndex(formOf(entry),
							CellTable.textOf(getPending()));
					step = 0;
					state = PHASE_BLOCK;
					// Starting at the screen width makes the notice enter from the right edge.
					offset = Screen.getWidth();
				}
			} else {
				// With no pending notice, render draws nothing.
				pendingEntry = null;
				if (Strings.isActive()) {
					delay = 0;
				}
			}
		}
	}

	// Text sharing its first 8 characters with the shown or next queued
	// notice is merged into it instead of being queued.
	public static void submit(String text, int index,
							  BitmapFont form) {
		boolean merged = false;
		// An exact repeat of the pending text or of the queue head is dropped by marking it
		// merged.
		if (getPending() != null
				&& CellTable.textOf(getPending()) != null
				&& AlertHelper.sameText(text,
				CellTable.textOf(getPending()))) {
			merged = true;
		} else if (GraphicsUtil.sizeOf(getQueue()) > 0
				&& AlertHelper.sameText(text, CellTable.textOf(
				(Notice) ResourceLookup.peekFirst(getQueue())))) {
			merged = true;
		} else if (FieldAccessors.length(text) >= 8) {
			if (getPending() != null
					&& CellTable.textOf(getPending()) != null
					&& getState() < PHASE_OUT
					&& FieldAccessors.length(CellTable.textOf(
					getPending())) >= 8
					&& AlertHelper.sameText(ConfigValues.slice(
					text, 0, 8), ConfigValues.slice(
					CellTable.textOf(getPending()), 0, 8))) {
				// The first 8 characters are already known to match, so the scan starts at index
				// 7. For pending "Score: 10" and text "Score: 12", k stops at 8 and delta is "2".
				int k = 7;
				while (k < FieldAccessors.length(text)
						&& k < FieldAccessors.length(CellTable.textOf(
						getPending()))
						&& TextOps.charAt(text,
						k) == TextOps.charAt(CellTable
						.textOf(getPending()), k)) {
					k++;
				}
				String delta = ConfigValues.slice(text, k,
						FieldAccessors.length(text));
				Notice target = getPending();
				StringBuffer sb = new StringBuffer(
						TextUtil.toText(CellTable.textOf(
						getPending())));
				short[] keys = getKeyTable();
				int tokenCode = codeOf(BoardLayout.token());
				// The new text is the old text, then the decoded separator, then the delta.
				target.text = BoardLayout.finish(TextOps.append(
						TextOps.append(sb, shortsToString(
						keys,
						codeOf(MaskSource.maskA()) ^ 0x00DC22,
						codeOf(GameStateHelper.maskB()) ^ 0x1AAB9D,
						tokenCode ^ 0x1AAD23)),
						delta));
				matchIndex = TimeSource.findIndex(formOf(target), CellTable.textOf(target));
				// Returning to SHOW with step 0 restarts the hold. A notice still sliding in keeps
				// its current offset.
				state = PHASE_SHOW;
				step = 0;
				merged = true;
			} else if (GraphicsUtil.sizeOf(getQueue()) > 0) {
				String pendingText = CellTable.textOf(
						(Notice) ResourceLookup.peekFirst(getQueue()));
				if (FieldAccessors.length(pendingText) >= 8
						&& AlertHelper.sameText(ConfigValues.slice(text, 0, 8),
						ConfigValues.slice(pendingText, 0,
								8))) {
					int k = 7;
					while (k < FieldAccessors.length(text)
							&& k < FieldAccessors
							.length(pendingText)
							&& TextOps.charAt(
							text, k) == TextOps
							.charAt(pendingText, k)) {
						k++;
					}
					String delta = ConfigValues.slice(text, k,
							FieldAccessors.length(text));
					StringBuffer sb = new StringBuffer(
							TextUtil.toText(pendingText));
					short[] keys = getKeyTable();
					int tokenCode = codeOf(TextUtil.maskC());
					((Notice) ResourceLookup.peekFirst(getQueue())).text = BoardLayout.finish(TextOps.append(
							TextOps.append(sb, bytesToString(
							keys,
							codeOf(FieldAccessors.maskD()) ^ 0x1AC243,
							codeOf(GameStateHelper.maskE()) ^ 0x00DCB8,
							tokenCode ^ 0x1AB49D)),
							delta));
					merged = true;
				}
			}
		}
		if (!merged) {
			if (Screen.getWidth() == 128) {
				mode = 1;
			}
			// Once more than 10 entries are queued, setSlot(queue, 0) runs before the new notice
			// is added.
			if (GraphicsUtil.sizeOf(getQueue()) > 10) {
				BoardLayout.setSlot(getQueue(), 0);
			}
			Board.enqueue(getQueue(),
					new Notice(text, form, index));
		}
	}

	public static void render(GraphicsHelper gc) {
		FrameHelper.beginFrame();
		int right = Screen.getWidth();
		// The box, frame and text are drawn only while a notice is pending.
		if (getPending() != null) {
			Board.fillBox(gc, 0, 0, Screen.getWidth(),
					CellTable.getBorder());
			// Depending on Strings.isActive, it draws a frame larger than the banner or a
			// rectangle at alpha 0.
			if (!Strings.isActive()) {
				StringTable.drawFrame(-6, -4, right + 10,
						ResourceLookup.getHeight() + 8, gc);
			} else {
				Screen.setAlpha(gc, 0);
				ResourceLookup.fillRect(gc, 0, 0, right,
						ResourceLookup.getHeight());
			}
			Board.fillBox(gc, 0, 0, right,
					ResourceLookup.getHeight() + 5);
			TextUtil.drawTextBox(formOf(getPending()), gc,
					CellTable.textOf(getPending()), getOffset(), 5, 0);
		}
	}

	/**
	 * Starts in IDLE, so the first update can take a queued notice straight away.
	 */
	public static void cinitclone() {
		queue = new ItemList();
		state = PHASE_IDLE;
		mode = 2;
		delay = 15;
	}

	/**
	 * Sets queue to null, so cinitclone must run again before submit or update.
	 */
	public static void clears() {
		queue = null;
		pendingEntry = null;
		state = PHASE_BLOCK;
		step = 0;
		offset = 0;
		matchIndex = 0;
		mode = 0;
		delay = 0;
	}
}
