/*
 * Turns pointer drags into a scroll offset along one axis, chosen by the vertical flag, with tap
 * and long-press detection, inertial momentum and eased drawing. configure sets the bounds and
 * limits. computeFling runs once per input frame and updates the logical offsets scrollX/scrollY.
 * updateScrollState runs each frame to decay momentum and ease targetX/targetY toward them. draw
 * then translates the Graphics by the negated targets, so the shared fields link the three calls.
 */
package app.ui;

import CyroRia.ChainHelper;
import CyroRia.Board;

import app.main2.ConfigValues;
import app.main2.MainCanvas;

import app.main.TouchState;

import lib.GraphicsUtil;

import main.DrawState;

import unnamed.TouchInput;

/**
 * Drag-scroll physics controller
 */
public final class ScrollPhysics {

	public static ScrollPhysics instance;

	/**
	 * Logical scroll position, always clamped to 0..maxScrollY; targetY is the eased drawn offset
	 * and may overshoot while dragging.
	 */
	private int scrollY;
	private int scrollX;
	public int targetY;
	public int targetX;
	private int velocityY;
	private int velocityX;
	private int flingY;
	private int flingX;
	private int maxScrollY;
	private int maxScrollX;
	public int itemSize;
	public int viewWidth;
	public int itemCount;
	public int pageHeight;
	public int pageWidth;

	/**
	 * The last three axis pointer readings, newest first, used for drag deltas and the release
	 * velocity.
	 */
	private int[] samples = new int[3];
	private boolean flinging;
	private boolean snapping;
	private int momentum;
	/**
	 * Axis position where the press began, or -1000 once a tap or long-press has been recognised.
	 */
	private int snapTarget;
	/**
	 * Selected item index, or -1 when no selection is pending.
	 */
	private int snapIndex;
	private int pendingFrames;
	private int pageDim;
	private boolean vertical = true;

	/**
	 * Clears positions, velocities and scroll limits, but not the pointer and gesture state
	 * fields.
	 */
	public final void reset() {
		scrollY = 0;
		scrollX = 0;
		targetY = 0;
		targetX = 0;
		velocityY = 0;
		velocityX = 0;
		flingY = 0;
		flingX = 0;
		maxScrollY = 0;
		maxScrollX = 0;
		pageHeight = 0;
		pageWidth = 0;
	}

	/**
	 * The argument is treated as a pixel offset, e.g. 200 with pageWidth 120 and itemSize 40 gives
	 * 200 - 40 = 160, then clamped to 0..max.
	 */
	public final void centerOn(int itemIndex) {
		if (vertical) {
			scrollX = itemIndex - (pageWidth - itemSize) / 2;
			if (scrollX < 0) {
				scrollX = 0;
			}

			if (scrollX > maxScrollX) {
				scrollX = maxScrollX;
			}
		} else {
			this.scrollY = itemIndex - (pageHeight - itemSize) / 2;
			if (scrollY < 0) {
				this.scrollY = 0;
			}

			if (scrollY > maxScrollY) {
				this.scrollY = maxScrollY;
			}
		}
	}

	/**
	 * Arguments map to fields shifted by one position, so the itemSize field receives pageHeight.
	 * The limit is total content minus visible size, e.g. 10 * 40 - 120 = 280, floored at 0.
	 */
	public final void configure(int pageCount, int pageHeight, int viewHeight, int viewWidth, int pageWidth, int itemsPerRow,
			boolean vertical, int itemCount) {
		this.itemSize = pageHeight;
		this.viewWidth = viewHeight;
		this.itemCount = viewWidth;
		this.pageHeight = pageWidth;
		this.pageWidth = itemsPerRow;
		this.vertical = vertical;
		this.pageDim = itemCount;
		if (vertical) {
			maxScrollX = pageCount * pageHeight - itemsPerRow;
		} else {
			maxScrollY = pageCount * pageHeight - pageWidth;
		}

		if (maxScrollX < 0) {
			maxScrollX = 0;
		}

		if (maxScrollY < 0) {
			maxScrollY = 0;
		}
	}

	public final void draw(Graphics parentGfx) {
		ConfigValues.fillRoundRect(parentGfx, viewWidth, itemCount, pageHeight, pageWidth - 1);
		// Cancels any existing translation first, so the following offset is absolute rather than
		// cumulative.
		GraphicsUtil.translateBy(parentGfx, -GraphicsUtil.getTranslateX(parentGfx), -DrawState.getTranslateY(parentGfx));
		GraphicsUtil.translateBy(parentGfx, -targetY, -targetX);
	}

	// Same as draw, with the bounds given by the caller
	public final void drawBounds(Graphics parentGfx, int ox, int oy, int vh, int vw) {
		ConfigValues.fillRoundRect(parentGfx, ox, oy, vh, vw - 1);
		GraphicsUtil.translateBy(parentGfx, -GraphicsUtil.getTranslateX(parentGfx), -DrawState.getTranslateY(parentGfx));
		GraphicsUtil.translateBy(parentGfx, -targetY, -targetX);
	}

	// Handle pointer input and compute fling/snap behavior
	public final ScrollResult computeFling() {
		// Set when the gesture ends as a tap or a held press, reported to the caller as tapped.
		boolean wasTap = false;

		if (!vertical) {
			int startPos = viewWidth;
			int originVal = itemCount;
			int vh = pageHeight;
			int vw = pageWidth;
			boolean pressed = GraphicsUtil.isEnabled();
			// A new gesture starts only on a press inside the view bounds while no drag is in
			// progress.
			if (!pressed || flinging || !MainCanvas.inBounds(startPos, originVal, vh, vw)) {
				if (pressed && flinging) {
					pendingFrames++;
					// Long-press: after more than five held frames at exactly the press position,
					// the item under the pointer is chosen, e.g. (80 + 150 - 10) / 40 = 5.
					if (pendingFrames > 5 && snapTarget == ConfigValues.pointerX() && !snapping) {
						snapTarget = -1000;
						snapIndex = (scrollY + ConfigValues.pointerX() - startPos) / itemSize;
					}

					int dragDelta = ConfigValues.pointerX() - samples[0];

					// Any movement cancels a pending long-press selection.
					if (dragDelta != 0 && snapIndex != -1)
						snapIndex = -1;

					for (int i = samples.length - 1; i > 0; i--)
						samples[i] = samples[i - 1];

					samples[0] = ConfigValues.pointerX();
					scrollY = scrollY - dragDelta;
					if (scrollY < 0)
						scrollY = 0;

					if (scrollY > maxScrollY)
						scrollY = maxScrollY;

					// Beyond either end the drawn offset follows at half speed, giving a
					// rubber-band overshoot that updateScrollState later eases back.
					if (targetY < 0 || targetY > maxScrollY)
						dragDelta /= 2;

					targetY -= dragDelta;
				}
			} else {
				for (int i = 0; i < samples.length; i++)
					samples[i] = ConfigValues.pointerX();

				snapTarget = ConfigValues.pointerX();
				flinging = true;
				snapIndex = -1;
				// A press that lands during momentum only stops the fling and is never treated as
				// a tap.
				snapping = momentum != 0;
				momentum = 0;

			}

			if (TouchInput.isTouchActive() && flinging) {
				int diff = ConfigValues.pointerX() - samples[0];
				TouchState.consumed = false;
				// Release within 20 px of both the last sample and the press point counts as a tap
				// on the item under the pointer.
				if (Board.abs(diff) < 20 && Board.abs(ConfigValues.pointerX() - snapTarget) < 20 && !snapping) {
					momentum = 0;
					scrollY = targetY;
					snapTarget = -1000;
					snapIndex = (scrollY + ConfigValues.pointerX() - startPos) / itemSize;
					if (scrollY < 0)
						scrollY = 0;
					if (scrollY > maxScrollY)
						scrollY = maxScrollY;
					wasTap = true;
					pendingFrames = 0;
				} else if (snapIndex != -1 && pendingFrames > 5) {
					pendingFrames = 0;
					wasTap = true;
				} else if (snapIndex != -1 || snapping) {
					// no momentum after a pending selection or an interrupted fling
				} else if (targetY < 0) {
					scrollY = 0;
				} else if (targetY > maxScrollY) {
					scrollY = maxScrollY;
				} else {
					// The sum telescopes to pointer minus samples[2], the movement over the last
					// three frames; only more than 10 px yields momentum, always ±1000.
					diff = ConfigValues.pointerX() - samples[0] + samples[0] - samples[1] + samples[1] - samples[2];
					if (diff > 10)
						diff = 10;
					else if (diff < -10)
						diff = -10;
					else {
						diff = 0;
					}
					momentum = -diff * 100;
				}
				flinging = false;
				pendingFrames = 0;
				TouchState.consumed = false;
			}

			ScrollResult result = new ScrollResult();
			result.snapIndex = snapIndex;
			result.tapped = wasTap;
			result.flinging = flinging;
			return result;
		}

		int x = viewWidth;
		int y = itemCount;
		int vh = pageHeight;
		int vw = pageWidth;
		boolean pressed = GraphicsUtil.isEnabled();
		if (!pressed || flinging || !MainCanvas.inBounds(x, y, vh, vw)) {
			if (pressed && flinging) {
				pendingFrames++;
				if (pendingFrames > 5 && snapTarget == ChainHelper.pointerY() && !snapping) {
					snapTarget = -1000;

					// Grid layout: row times items per row plus column, e.g. pageDim 3, row offset
					// 90 / 40 = 2, column 50 / 40 = 1 gives index 7.
					if (pageDim > 1)
						snapIndex = (scrollX + ChainHelper.pointerY() - y) / itemSize
								* pageDim
								+ (scrollY + ConfigValues.pointerX() - x) / itemSize;
					else
						snapIndex = (scrollX + ChainHelper.pointerY() - y) / itemSize;
				}

				int dragDelta = ChainHelper.pointerY() - samples[0];

				if (dragDelta != 0 && snapIndex != -1)
					snapIndex = -1;

				for (int i = samples.length - 1; i > 0; i--)
					samples[i] = samples[i - 1];

				samples[0] = ChainHelper.pointerY();
				scrollX = scrollX - dragDelta;
				if (scrollX < 0)
					scrollX = 0;

				if (scrollX > maxScrollX)
					scrollX = maxScrollX;

				if (targetX < 0 || targetX > maxScrollX)
					dragDelta /= 2;

				targetX -= dragDelta;
			}
		} else {
			for (int i = 0; i < samples.length; i++)
				samples[i] = ChainHelper.pointerY();

			snapTarget = ChainHelper.pointerY();
			flinging = true;
			snapIndex = -1;
			snapping = momentum != 0;
			momentum = 0;
		}
		// Same release handling as the other axis, using ChainHelper.pointerY and the X fields.
		if (TouchInput.isTouchActive() && flinging) {
			int diff = ChainHelper.pointerY() - samples[0];
			TouchState.consumed = false;
			if (Board.abs(diff) < 20 && Board.abs(ChainHelper.pointerY() - snapTarget) < 20 && !snapping) {
				momentum = 0;
				scrollX = targetX;
				snapTarget = -1000;
				if (pageDim > 1)
					snapIndex = (scrollX + ChainHelper.pointerY() - y) / itemSize
							* pageDim
							+ (scrollY + ConfigValues.pointerX() - x) / itemSize;
				else
					snapIndex = (scrollX + ChainHelper.pointerY() - y) / itemSize;
				if (scrollX < 0)
					scrollX = 0;
				if (scrollX > maxScrollX)
					scrollX = maxScrollX;
				wasTap = true;
				pendingFrames = 0;
			} else if (snapIndex != -1 && pendingFrames > 5) {
				pendingFrames = 0;
				wasTap = true;
			} else if (snapIndex != -1 || snapping) {
				// no momentum after a pending selection or an interrupted fling
			} else if (targetX < 0) {
				scrollX = 0;
			} else if (targetX > maxScrollX) {
				scrollX = maxScrollX;
			} else {
				diff = ChainHelper.pointerY() - samples[0] + samples[0] - samples[1] + samples[1] - samples[2];
				if (diff > 10)
					diff = 10;
				else if (diff < -10)
					diff = -10;
				else {
					diff = 0;
				}
				momentum = -diff * 100;
			}
			flinging = false;
			pendingFrames = 0;
			TouchState.consumed = false;
		}

		ScrollResult result = new ScrollResult();
		result.snapIndex = snapIndex;
		result.tapped = wasTap;
		result.flinging = flinging;
		return result;
	}

	// Update inertial scrolling and snap animation state
	public final void updateScrollState() {
		// Momentum is stored times 100. It advances about 10 px per frame and decays by 9/10
		// (1000, 900, 810…) until below 100, then stops.
		if (momentum != 0 && !flinging) {
			if (vertical) {
				scrollX = scrollX + momentum / 100;
				if (scrollX < 0) {
					scrollX = 0;
				} else if (scrollX > maxScrollX) {
					scrollX = maxScrollX;
				} else
					targetX = scrollX;
			} else {
				scrollY = scrollY + momentum / 100;
				if (scrollY < 0) {
					scrollY = 0;
				} else if (scrollY > maxScrollY) {
					scrollY = maxScrollY;
				} else
					targetY = scrollY;
			}
			momentum = momentum * 9 / 10;
			if (momentum < 100 && momentum > -100)
				momentum = 0;
		}

		if (targetY != scrollY && !flinging == true) {
			// Fixed-point easing: four times the gap accumulates in flingY, whose value over 16
			// moves the target, so about a quarter of the gap is closed per frame. E.g. a gap of
			// 100 moves 25. The low four bits carry over to avoid stalling on small gaps.
			velocityY = scrollY - targetY << 2;
			flingY += velocityY;
			targetY += flingY >> 4;
			flingY &= 15;
		}

		if (targetX != scrollX && !flinging == true) {
			velocityX = scrollX - targetX << 2;
			flingX += velocityX;
			targetX += flingX >> 4;
			flingX &= 15;
		}
	}

	public static void initClone() {
	}

	public static void clearInstance() {
		instance = null;
	}
}
