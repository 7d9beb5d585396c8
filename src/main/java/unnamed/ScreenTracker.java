/*
 * Drives a timed title banner through static state and, per instance, a drag tracker that turns
 * pointer movement into direction flags. showTitle fills title, subtitle and duration, tickDown
 * counts duration down to GameUtil.onExpire, paint draws the banner while active, and clears or
 * resetTitle end it. updateTracking runs repeatedly: it anchors a start point on the first
 * qualifying pointer reading, measures the vector to the target, limits the drawn cursor to within
 * speed of the start, and sets one of five direction flags from the angle.
 */
package unnamed;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.CellTable;
import app.main.ConfigLookup;
import app.main.DisplayMath;
import app.main.ResourceLookup;

import lib.AccessGuard;
import lib.GraphicsUtil;
import lib.StringTable;
import lib.Strings;

import main.TimeSource;
import main.TimeUtil;

import app.ui.ComparisonUtil;
import ui.PointerState;
import ui.TextPainter;
import app.main2.ConfigValues;

public class ScreenTracker {

	static boolean active;
	public static boolean paused;
	private static String title;
	private static String subtitle;
	/**
	 * Countdown decremented by tickDown; zero means no countdown is running.
	 */
	private static int duration;


	static {
		Strings.setup(44);
		ComparisonUtil.setup();
	}

	int startX;
	int startY;
	int curX;
	int curY;
	private int prevX;
	private int prevY;
	private int hitX;
	private int hitY;
	/**
	 * Clamp radius: the cursor is placed at most this far along the drag vector, and the square
	 * around the start has side twice this, 56 by default.
	 */
	private int speed = 28;
	private int sector;
	private int dx;
	private int deltaY;
	private int distSq;
	private int angle;
	private boolean tracking = false;

	public static void showMessage(String message) {
		Board.displayFor(message, null, 5000);
		paused = true;
	}

	/**
	 * A null primary is ignored entirely, leaving any current banner untouched.
	 */
	public static void showTitle(String primary, String secondary, int duration) {
		if (primary != null) {
			active = true;
			title = primary;
			subtitle = secondary;
			ScreenTracker.duration = duration;
		}
	}

	public static void paint(GraphicsHelper g) {
		String t = titleOf();
		if (ResourceLookup.overrideText() != null) {
			t = ResourceLookup.overrideText();
		}
		if (isActive()) {
			// While the game is busy the banner stays hidden until durationOf falls to 4990 or
			// below; a frozen TimeSource hides it in every state.
			if ((!GameStateHelper.isBusy() || durationOf() <= 4990) && !TimeSource.isFrozen()) {
				StringTable.drawPanel(GraphicsUtil.centerX() - 64, 10, 128, 40, g);
				if (GameStateHelper.isBusy()) {
					// Busy mode draws the timer string left of the title, offset by half the
					// title's width plus 10, and shifts the title 5 to the right.
					TimeSource.drawString(GraphicsUtil.centerX() - TimeSource.measureText(GraphicsUtil.currentFont(), t) / 2 - 10, 30, g);
					TextPainter.drawAligned(GraphicsUtil.currentFont(), g, t, GraphicsUtil.centerX() + 5, 23, 2);
				} else if (subtitleOf() != null) {
					TextPainter.drawAligned(GraphicsUtil.currentFont(), g, t, GraphicsUtil.centerX(), 18, 2);
					TextPainter.drawAligned(SharedState.secondaryFont(), g, subtitleOf(), GraphicsUtil.centerX(), 32, 2);
				} else {
					TextPainter.drawAligned(GraphicsUtil.currentFont(), g, t, GraphicsUtil.centerX(), 23, 2);
				}
			}
		}
	}

	public static void showStatus() {
		Board.displayFor(ConfigValues.defaultMessage(), null, 5000);
		paused = true;
	}

	public static void tickDown() {
		// Decrements only while positive, so onExpire fires once when the count reaches zero and
		// not again until showTitle sets a new duration.
		if (durationOf() > 0) {
			int remaining = durationOf() - 1;
			duration = remaining;
			if (remaining == 0) {
				GameUtil.onExpire();
			}
		}
	}

	public static void cinitclone() {
	}

	public static void clears() {
		active = false;
		title = null;
		subtitle = null;
		duration = 0;
		paused = false;
	}

	/**
	 * Unlike clears, sets title to Board.defaultTitle rather than null.
	 */
	public static void resetTitle() {
		title = Board.defaultTitle();
		subtitle = null;
		paused = false;
		duration = 0;
		active = false;
	}

	// False when two consecutive timestamps differ by more than 2 in both measures.
	private static boolean checkTimer() {
		boolean running = true;
		// State 3 counts as running without looking at timestamps, and an exception while reading
		// them is logged and also treated as running.
		if (GameUtil.stateOf(Timing.currentState()) == 3) {
			return running;
		}
		for (int i = 2; i > 0; i--) {
			try {
				if (DisplayMath.abs(ComparisonUtil.toTicks(Board.timestamps()[i])
						- ComparisonUtil.toTicks(Board.timestamps()[i - 1])) > 2
						&& DisplayMath.abs(TimeUtil.toSeconds(Board.timestamps()[i])
								- TimeUtil.toSeconds(Board.timestamps()[i - 1])) > 2) {
					return false;
				}
			} catch (Exception ex) {
				StringTable.logException(ex);
				return running;
			}
		}
		return running;
	}

	/**
	 * Clears flags 1, 2, 3, 4 and 6, the ones updateTracking sets, so a new direction does not
	 * stack on an old one; Strings.labels is left as is.
	 */
	private static void resetFlags() {
		SharedState.flags()[1] = false;
		SharedState.flags()[2] = false;
		SharedState.flags()[3] = false;
		SharedState.flags()[4] = false;
		SharedState.flags()[6] = false;
	}

	// Field accessors: each returns the field only while its guard check passes.
	public static int hitXOf(Object pkt) {
		return PointerState.guard() >= 0
			? ((ScreenTracker) pkt).hitX
			: 0;
	}

	public static int dxOf(Object pkt) {
		return ChainHelper.guard() < 0
			? ((ScreenTracker) pkt).dx
			: 0;
	}

	public static String subtitleOf() {
		return Timing.guard() >= 0
			? subtitle
			: null;
	}

	public static String titleOf() {
		return ConfigLookup.guard() >= 0
			? title
			: null;
	}

	public static int durationOf() {
		return AccessGuard.guard() < 0
			? duration
			: 0;
	}

	public static int startYOf(Object pkt) {
		return ComparisonUtil.guard() <= 0
			? ((ScreenTracker) pkt).startY
			: 0;
	}

	public static int prevXOf(Object pkt) {
		return ComparisonUtil.guard() < 0
			? ((ScreenTracker) pkt).prevX
			: 0;
	}

	public static int hitYOf(Object pkt) {
		return Board.guard() <= 0
			? ((ScreenTracker) pkt).hitY
			: 0;
	}

	public static int angleOf(Object pkt) {
		return ChainHelper.guard() < 0
			? ((ScreenTracker) pkt).angle
			: 0;
	}

	public static int sectorOf(Object pkt) {
		return CellTable.guard() > 0
			? ((ScreenTracker) pkt).sector
			: 0;
	}

	public static int speedOf(Object pkt) {
		return TimeUtil.guard() <= 0
			? ((ScreenTracker) pkt).speed
			: 0;
	}

	public static int distSqOf(Object pkt) {
		return StringTable.guard() <= 0
			? ((ScreenTracker) pkt).distSq
			: 0;
	}

	public static boolean isActive() {
		return GraphicsUtil.guard() <= 0
			? active
			: false;
	}

	public static int curXOf(Object pkt) {
		return DisplayMath.guard() <= 0
			? ((ScreenTracker) pkt).curX
			: 0;
	}

	public static int prevYOf(Object pkt) {
		return ConfigLookup.guard() >= 0
			? ((ScreenTracker) pkt).prevY
			: 0;
	}

	public static boolean isTracking(Object pkt) {
		return PointerState.guard() >= 0
			? ((ScreenTracker) pkt).tracking
			: false;
	}

	public static void resetFlagsIfIdle() {
		if (DisplayMath.guard() <= 0) {
			resetFlags();
		}
	}

	public static int deltaYOf(Object pkt) {
		return TimeUtil.guard() <= 0
			? ((ScreenTracker) pkt).deltaY
			: 0;
	}

	public static int startXOf(Object pkt) {
		return PointerState.guard() > 0
			? ((ScreenTracker) pkt).startX
			: 0;
	}

	public static boolean isTimerRunning() {
		return ConfigValues.guard() <= 0
			? checkTimer()
			: false;
	}

	public static int curYOf(Object pkt) {
		return Board.guard() <= 0
			? ((ScreenTracker) pkt).curY
			: 0;
	}

	public final void updateTracking() {
		if (!TimeSource.isReady() || CellTable.isBlocked()) {
			// Without a ready pointer, or with CellTable blocked, the anchor returns to (50,
			// height - 50) and the next qualifying reading starts a fresh drag.
			curX = 50;
			startX = 50;
			int bottom = CellTable.height() - 50;
			curY = bottom;
			startY = bottom;
			tracking = false;
			resetFlagsIfIdle();
		} else {
			prevX = TimeSource.pointerX();
			prevY = ConfigValues.pointerY();
			// Only readings in the lower half and left of width/2 - 100 are used; with a width of
			// 640, prevX must be at most 220. Other readings return with all state unchanged.
			if (prevXOf(this) > (DisplayMath.width() >> 1) - 100
					|| prevYOf(this) < CellTable.height() >> 1) {
				return;
			}
			// The start point is fixed on the first reading of a drag and kept until tracking is
			// reset.
			if (!isTracking(this)) {
				curX = prevXOf(this);
				startX = curX;
				curY = prevYOf(this);
				startY = curY;
			}
			tracking = true;
			dx = ConfigLookup.targetX() - startXOf(this);
			deltaY = PointerState.targetY() - startYOf(this);
			distSq = dxOf(this) * dxOf(this) + deltaYOf(this) * deltaYOf(this);
			sector = ChainHelper.toSector(distSqOf(this));
			// A move of 4 or less on both axes returns before angle, cursor and flags change, so
			// small jitter keeps the previous direction.
			if (AlertHelper.magnitude(dxOf(this)) <= 4 && AlertHelper.magnitude(deltaYOf(this)) <= 4) {
				return;
			}
			angle = AlertHelper.angleOf(dxOf(this), deltaYOf(this));
			// When rectHits reports the 2·speed square around the start, the cursor jumps straight
			// to the target; otherwise it is scaled toward it.
			if (!GraphicsUtil.rectHits(startXOf(this) - speedOf(this), startYOf(this) - speedOf(this), speedOf(this) << 1, speedOf(this) << 1)) {
				if (sectorOf(this) != 0) {
					// Scales the vector by speed/sector: with dx 60, deltaY 80 and sector 100, the
					// cursor lands 16 right of and 22 below the start, since integer division
					// drops fractions.
					curY = deltaYOf(this) * speedOf(this) / sectorOf(this);
					curX = dxOf(this) * speedOf(this) / sectorOf(this);
					curX = curXOf(this) + startXOf(this);
					curY = curYOf(this) + startYOf(this);
					// A point that rectCollides rejects for the square reverts to the last
					// accepted hit point; an accepted one becomes the new hit point.
					if (!GameUtil.rectCollides(startXOf(this) - speedOf(this), startYOf(this) - speedOf(this),
							speedOf(this) << 1, speedOf(this) << 1, curXOf(this), curYOf(this))) {
						curX = hitXOf(this);
						curY = hitYOf(this);
					} else {
						hitX = curXOf(this);
						hitY = curYOf(this);
					}
				} else {
					// A zero sector would divide by zero, so the last hit point is reused.
					curX = hitXOf(this);
					curY = hitYOf(this);
				}
			} else {
				curX = ConfigLookup.targetX();
				curY = PointerState.targetY();
			}
			// Clears the previous direction before a new one is chosen.
			resetFlagsIfIdle();
			// Map the drag angle to a direction flag.
			if (!isTimerRunning()) {
				// A stopped timer clears the flags again and sets none.
				resetFlagsIfIdle();
			} else if (angleOf(this) <= 360 && angleOf(this) > 340
					|| angleOf(this) > 0 && angleOf(this) <= 90) {
				// Angle bands: (340,360] or (0,90] sets flag 6, (290,340] flag 3, (250,290] flag
				// 2, (200,250] flag 1, and (90,200] flag 4. An angle of 300 sets flag 3, while 0
				// or anything above 360 sets none. Each match also zeroes MenuScreen.cursorX.
				MenuScreen.cursorX = 0;
				SharedState.flags()[6] = true;
				Strings.labels()[6] = true;
			} else if (angleOf(this) > 290 && angleOf(this) <= 340) {
				MenuScreen.cursorX = 0;
				SharedState.flags()[3] = true;
				Strings.labels()[3] = true;
			} else if (angleOf(this) > 250 && angleOf(this) <= 290) {
				MenuScreen.cursorX = 0;
				SharedState.flags()[2] = true;
				Strings.labels()[2] = true;
			} else if (angleOf(this) > 200 && angleOf(this) <= 250) {
				MenuScreen.cursorX = 0;
				SharedState.flags()[1] = true;
				Strings.labels()[1] = true;
			} else if (angleOf(this) > 90 && angleOf(this) <= 200) {
				MenuScreen.cursorX = 0;
				SharedState.flags()[4] = true;
				Strings.labels()[4] = true;
			}
		}
	}
}
