/*
 * Actor is an Entity that holds per-actor timing and mode state and answers drawing and sound
 * questions from its type, level and state. Other classes read its type, position and frame and
 * pass them through here. shouldRenderAsFlashing checks that the actor is inside the view and has
 * a drawable frame. getColor maps the level to a color, reset restarts the cycle state, and
 * sendEvent plays at most one sound effect chosen by type.
 */
package ui;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;
import app.main.ConfigLookup;
import game.main.GuardedAccessors;
import lib.Strings;
import lib.GuardedAccessors2;

import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.TargetLookup;

public final class Actor extends Entity {

	public static final int MODE_CENTER_SCROLL = 1;

	public static final int CYCLE_LENGTH_MIN = 0;

	private static final int COLOR_BRIGHT = 16711680;

	public static final int COLOR_DIM = 33023;

	public int scale = 1;

	public int mode2;

	public int mode;

	private int phase;

	public int adjust;

	public int centerY;
	private int defense;

	private int anchor;

	public boolean active;

	private int chargeTimer;

	public int cycleCount;

	/**
	 * Set from TimeSource in reset.
	 */
	private long lastTime;

	/**
	 * Stored by setCallback, with no null check.
	 */
	private Cell2 callback;

	private short direction;
	private byte direction2;
	private byte fireMode;

	private static final int AUTOCHARGE_DURATION = 4;

	private static final int WAIT_STATE_SPEED_DENOMINATOR = 7;

	private static final int ACTOR_IMAGE_BOTTOM_MARGIN = 30;

	/**
	 * Stores the three values as given, without checking them.
	 */
	public final void setOperands(short d, byte w, byte r) {
		direction = d;
		direction2 = w;
		fireMode = r;
	}

	/**
	 * Only takes effect when the wait count is positive; otherwise chargeTimer and mode2 keep
	 * their values.
	 */
	public final void setWaitState() {
		if (ActorCounters.waitCount(this) > 0) {
			chargeTimer = AUTOCHARGE_DURATION;
			mode2 = WAIT_STATE_SPEED_DENOMINATOR;
		}
	}

	public final void setCallback(Cell2 indexCell) {
		callback = indexCell;
	}

	public final SpriteData currentHandler() {
		// The actor's type indexes the sprite table directly, so a type outside the table's range
		// throws ArrayIndexOutOfBoundsException.
		return Strings.sprites()[AlertHelper.typeOf(this)];
	}

	private static final int POWERUP_CHARGE_THRESHOLD = 1;

	// True when the actor lies inside the view area and its sprite frame can be drawn.
	public final boolean shouldRenderAsFlashing() {
		boolean result = false;
		// Each empty branch leaves result false, so an actor left of, right of, above or below the
		// view is never drawn. The lower bound adds ACTOR_IMAGE_BOTTOM_MARGIN, so an actor up to
		// 30 below the view still passes.
		if (Board.xOf(this) < FieldAccessors.viewX()) {
		} else
			if (Board.xOf(this) > FieldAccessors.viewX() + BoardLayout.viewWidth()) {
			} else
				if (CellTable.yOf(this) < ConfigLookup.viewY()) {
				} else
					if (CellTable.yOf(this) > ConfigLookup.viewY() + GuardedAccessors2.viewHeight() + ACTOR_IMAGE_BOTTOM_MARGIN) {
					} else
						if (Strings.sprites()[AlertHelper.typeOf(this)] != null) {
							// Unframed actors skip the frame checks and depend only on their
							// state.
							if (!ChainHelper.isUnframed(this)) {
								// Checking the index against the frame array first keeps the next
								// lookup from going out of bounds.
								if (subIndex(this) >= ChainHelper
										.framesOf(Strings.sprites()[AlertHelper.typeOf(this)]).length) {
									return false;
								}
								if (ChainHelper
										.framesOf(Strings.sprites()[AlertHelper.typeOf(this)])[subIndex(this)] == null) {
									return false;
								}
								// Types 179, 175 and 202 are hidden in state 8, and type 176 is
								// hidden when its sub index is 0 or 1.
								if (AlertHelper.typeOf(this) != 179 && AlertHelper.typeOf(this) != 175
										&& AlertHelper.typeOf(this) != 202) {
									if (AlertHelper.typeOf(this) == 176) {
										if (subIndex(this) == 1) {
											return false;
										}
										if (subIndex(this) == 0) {
											return false;
										}
									}
								} else
									if (BoardLayout.stateOf(this) == 8) {
										return false;
									}
							}
							// Even a visible actor with a valid frame returns false while its
							// state is 0.
							if (BoardLayout.stateOf(this) != 0) {
								result = true;
							}
						}
		return result;
	}

	public final int getColor() {
		// For example, level 2 gives COLOR_DIM, level 3 gives 7443811, and levels 0, 1 and 4 all
		// fall through to COLOR_BRIGHT.
		if (GuardedAccessors2.levelOf(this) > POWERUP_CHARGE_THRESHOLD) {
			if (GuardedAccessors2.levelOf(this) == 2) {
				return COLOR_DIM;
			} else
				if (GuardedAccessors2.levelOf(this) == 3) {
					return 7443811;
				}
		}
		return COLOR_BRIGHT;
	}

	public final void reset() {
		cycleCount = CYCLE_LENGTH_MIN;
		lastTime = TimeSource.currentTime();
		// An actor with a target resets only cycleCount, lastTime and active, so its mode2, phase,
		// defense and anchor keep their values.
		if (TargetLookup.targetOf(this) != null) {
			active = true;
			return;
		}
		active = true;
		cycleCount = CYCLE_LENGTH_MIN;
		mode2 = MODE_CENTER_SCROLL;
		phase = -5;
		// Unary minus binds before the shift, so a speed of 3 gives (-3) << 2 = -12.
		defense = -Timing.speedOf(this) << 2;
		anchor = 0;
	}

	public final void sendEvent() {
		// Each type plays at most one effect, and unmatched types play none. Types 164 to 167 play
		// from this actor's own source.
		if (AlertHelper.typeOf(this) == 116) {
			TimeSource.playEffect(84, GuardedAccessors.defaultSource(), 1);
		} else
			if (AlertHelper.typeOf(this) == 115) {
				TimeSource.playEffect(81, GuardedAccessors.defaultSource(), 1);
			} else
				if (AlertHelper.typeOf(this) == 138) {
					TimeSource.playEffect(90, GuardedAccessors.defaultSource(), 1);
				} else
					if (AlertHelper.typeOf(this) == 139) {
						TimeSource.playEffect(91, GuardedAccessors.defaultSource(), 1);
					} else
						if (AlertHelper.typeOf(this) == 140 || AlertHelper.typeOf(this) == 161) {
							// This is the only branch that passes 2 rather than 1 as the last
							// argument.
							TimeSource.playEffect(110, GuardedAccessors.defaultSource(), 2);
						} else
							if (AlertHelper.typeOf(this) == 141 || AlertHelper.typeOf(this) == 162) {
								TimeSource.playEffect(121, GuardedAccessors.defaultSource(), 1);
							} else
								if (AlertHelper.typeOf(this) == 144 || AlertHelper.typeOf(this) == 163) {
									// Types 144 and 163 play effect 121, the same as types 141 and
									// 162.
									TimeSource.playEffect(121, GuardedAccessors.defaultSource(), 1);
								} else
									if (AlertHelper.typeOf(this) == 160) {
										TimeSource.playEffect(124, GuardedAccessors.defaultSource(), 1);
									} else
										if (AlertHelper.typeOf(this) == 164 || AlertHelper.typeOf(this) == 165) {
											TimeSource.playEffect(126, eventSource(this), 1);
										} else
											if (AlertHelper.typeOf(this) == 166) {
												TimeSource.playEffect(103, eventSource(this), 1);
											} else
												if (AlertHelper.typeOf(this) == 167) {
													TimeSource.playEffect(105, eventSource(this), 1);
												}
	}
}
