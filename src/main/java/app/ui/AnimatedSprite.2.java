package app.ui;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;
import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.PlayerState;

import app.main2.ConfigValues;
import app.main2.MainCanvas;

import unnamed.FieldAccessors;
import lib.Strings;
import lib.StringTable;
import lib.SpriteState;

import main.TimeSource;
import main.RangeTable;

import unnamed.MapView;
import unnamed.GuardedAccessors;
import unnamed.GuardedAccessors2;
import unnamed.GameStateHelper;

/*
 * Animated map sprite. updateAi runs one frame of the sprite's mode state machine
 * (mode 1..9) and fires the hit effects of its current skill.
 */
public final class AnimatedSprite extends ObjectGroup {

	/** Frame sequences used by mode 9, indexed by monsterType - 168. */
	private static byte[][] actionCodes;

	/**
	 * Per-type data indexed by monsterType: speed, range, actionFrames rows and loopFrames. Modes
	 * 3 and 5 read it on their own-field paths.
	 */
	public static SpriteData[] monsterTypes;

	/**
	 * Cleared whenever a hit, effect or projectile is delivered in modes 1 and 3; nothing in
	 * updateAi sets it back to true.
	 */
	public boolean alive;

	/**
	 * Frame index chosen each tick. The guard at the top of updateAi requires it to index a
	 * non-null row unless ChainHelper.isSpecial is true.
	 */
	private int animFrame;

	/**
	 * Per-mode counter. Mode 1 adds it to centerY, mode 2 counts ticks against a threshold, mode 3
	 * uses 0 for approach and 1 for return, mode 4 counts the wait and mode 6 uses it as the fall
	 * step.
	 */
	private int phase;

	/**
	 * Horizontal drift added to posX in mode 1. In mode 3 it counts approach ticks, and more than
	 * 12 forces the hit.
	 */
	private int offsetX;

	/**
	 * Set to 16 when a climb starts and counted down each in-bounds tick; while nonzero, no new
	 * climb can start.
	 */
	private int climbTimer;

	/**
	 * Reset to 0 by modes 2, 4, 5 and 6 and by the out-of-bounds reset in mode 1.
	 */
	private int chargeTimer;

	/**
	 * Hit target on the own-field path of mode 3 and the unit passed to Spawner.launch. Cleared
	 * after a pending hit is applied while dying.
	 */
	private Unit body;

	/**
	 * Shown in place or handed to Spawner.spawn when actionRow is 1 at the end of an approach.
	 */
	private NamedPoint animator;

	/**
	 * Copied from nextActionRow at the start of each own-field action tick, then used to bound
	 * frameCounter against actionFrames.
	 */
	private int actionRow;

	/**
	 * Index into actionFrames, loopFrames or a framesOf row, depending on the mode; every path
	 * wraps it back to 0.
	 */
	private int frameCounter;

	/**
	 * Cleared together with callback when an aggressive action's frames run out.
	 */
	private AnimatedSprite parent;

	private Unit callback;

	/**
	 * Effect or projectile id released on the last action frame. With hitEffectKind 1 it is used
	 * only when it is not negative.
	 */
	private short hitEffectId;

	private byte nextActionRow;

	/**
	 * 0 spawns a directed effect and 1 spawns a projectile; any other value releases nothing on
	 * the last frame.
	 */
	private byte hitEffectKind;

	/**
	 * Refilled from AlertHelper.cycleOf when the sprite leaves the map bounds in mode 1.
	 */
	public int cycleCount;

	/**
	 * Working x position: posX plus offsetX in mode 1, eased toward a target or toward homeX in
	 * mode 3, and used as the launch origin.
	 */
	public int adjust;

	/**
	 * Working y position; mode 1 sets it to cellY plus phase, and modes 4 and 6 move it directly.
	 */
	public int centerY;

	/** Facing of the sprite. */
	public int direction = 1;

	/**
	 * Next state written by the branches; the switch itself reads BoardLayout.getMode(this).
	 */
	public int mode;

	/**
	 * With homeY, the point the return walk eases toward. Getting within 5 pixels on both axes
	 * hands over to mode 2.
	 */
	public int homeX;

	public int homeY;

	public int tag;

	/**
	 * Mode 4 waits riseSeed % 5 + 40 ticks; for example, riseSeed 7 gives 42, so the rise happens
	 * when phase reaches 43.
	 */
	public short riseSeed;

	/**
	 * This and the next three flags are cleared on every mode 1 tick. canAttack, invincible and
	 * hurt each stop the easing movement in mode 3.
	 */
	public boolean blocked;

	public boolean canAttack;

	public boolean canJump;

	public boolean invincible;

	public boolean hurt;

	/**
	 * Index into monsterTypes. Mode 9 uses monsterType - 168 into actionCodes, so that mode needs
	 * a value of at least 168 with a matching row.
	 */
	public int monsterType;

	/**
	 * Passed, together with mapY, to Spawner.launch and refreshPosition as the hit destination.
	 */
	public int targetX;

	public int mapY;

	/**
	 * Projectile used by the launches of special sprites; non-special sprites launch
	 * altProjectileId instead.
	 */
	public short projectileId;

	public short altProjectileId;

	/**
	 * Selects frame-stepped actions and looping in modes 3 and 5, and raises the animator spawn
	 * point by 20.
	 */
	public boolean aggressive;

	/**
	 * Runs one frame of the sprite. Nothing happens unless the row data for
	 * AlertHelper.typeOf(this) exists and BoardLayout.getMode(this) is nonzero, so mode 0 is a
	 * no-op. The switch dispatches on BoardLayout.getMode(this), while the branches write the next
	 * state into the mode field. Most branches end with a break, so the removal check and the
	 * logEvent call at the end run each frame. The only exception is the out-of-bounds reset in
	 * mode 1, which returns early and skips both.
	 */
	public final void updateAi() {
		// Becomes 1 when direction is nonzero and stays -1 otherwise; it is cast to a byte as the
		// mirror argument of spawnDirected.
		int mirror = -1;
		// Frame used by kinds 4 and 5 in mode 2 on the non-1 random roll.
		int defaultFrame = 0;
		if (Strings.typeTable()[AlertHelper.typeOf(this)] != null
				&& ChainHelper.rowsOf(Strings.typeTable()[AlertHelper.typeOf(this)]) != null
				&& (ChainHelper.isSpecial(this) || animFrameOf(this) < ChainHelper.rowsOf(Strings.typeTable()[AlertHelper.typeOf(this)]).length
				&& ChainHelper.rowsOf(Strings.typeTable()[AlertHelper.typeOf(this)])[animFrameOf(this)] != null)
				&& BoardLayout.getMode(this) != 0) {
			// With no target unit, the types 168, 179 and 175 are parked in mode 8, which only
			// holds frame 0.
			if (targetUnit(this) == null && (AlertHelper.typeOf(this) == 168 || AlertHelper.typeOf(this) == 179 || AlertHelper.typeOf(this) == 175)) {
				this.mode = 8;
			}
			// The state machine runs only when PlayerState.isEnabled() is false or hp is at most
			// 0, and an anchor exists or the range for this type is 0.
			if ((!PlayerState.isEnabled() || Vitals.hpOf(this) <= 0)
					&& (anchorOf(this) != null || RangeTable.rangeOf(Strings.typeTable()[AlertHelper.typeOf(this)]) == 0)) {

				// Outside mode 3, once SpriteState.isReady holds, any target unit receives its
				// hit. body is dropped so the hit is not applied again, and the sprite stops being
				// alive.
				if (BoardLayout.getMode(this) != 3 && SpriteState.isReady(this)) {
					if (targetUnit(this) != null) {
						TimeSource.applyHit(targetUnit(this), ConfigValues.itemId(this), Timing.posY(this), ChainHelper.isSpecial(this),
							ResourceLookup.codeOf(Timing.itemId(this)));
						body = null;
					}
					alive = false;
				}
				// Reaching zero hp with a counter other than -1 forces mode 1 as the next state.
				if (Vitals.hpOf(this) <= 0 && GuardedAccessors.counter(this) != -1) {
					this.mode = 1;
				}
				switch (BoardLayout.getMode(this)) {
					// Mode 1: the sprite sinks, drifts sideways and may climb while inside the map
					// bounds; leaving the bounds resets it to mode 0.
					case 1 :
						this.blocked = false;
						this.canAttack = false;
						this.canJump = false;
						this.invincible = false;
						hurt = false;

						// Types 98 and 99 skip all movement and only wait for the timeout below.
						if (AlertHelper.typeOf(this) != 98 && AlertHelper.typeOf(this) != 99) {
							// phase grows by 1 per tick and is added to cellY, so the vertical
							// offset is 1 on the first tick, 2 on the next, and so on.
							this.phase = phaseOf(this) + 1;
							this.centerY = CellTable.cellY(this) + phaseOf(this);
							// Drift depends on the category of the current unit's spec. Above 72,
							// there is a 1 in 9 roll to push offsetX 5 further from zero;
							// otherwise a 1 in 2 roll pulls it 1 toward zero. Values from -1 to 1
							// never change, so offsetX 3 becomes 8 or 2.
							if (GameStateHelper.currentUnit() != null) {
								if (SpriteAccess.dataOf(GameStateHelper.currentUnit()) != null) {
									if (SpriteState.categoryOf(ResourceLookup.specOf(SpriteAccess.dataOf(GameStateHelper.currentUnit()))) > 72) {
										if (GameStateHelper.nextRandom() % 9 == 0) {
											if (offsetXOf(this) > 1) {
												offsetX = offsetXOf(this) + 5;
											} else if (offsetXOf(this) < -1) {
												offsetX = offsetXOf(this) - 5;
											}
										}
									} else if (GameStateHelper.nextRandom() % 2 == 0) {
										if (offsetXOf(this) > 1) {
											offsetX = offsetXOf(this) - 1;
										} else if (offsetXOf(this) < -1) {
											offsetX = offsetXOf(this) + 1;
										}
									}
								}
							} else if (PlayerState.getSelected() != null && SpriteAccess.dataOf(PlayerState.getSelected()) != null) {
								if (SpriteState.categoryOf(ResourceLookup.specOf(SpriteAccess.dataOf(PlayerState.getSelected()))) > 72) {
									if (GameStateHelper.nextRandom() % 9 == 0) {
										if (offsetXOf(this) > 1) {
											offsetX = offsetXOf(this) + 5;
										} else if (offsetXOf(this) < -1) {
											offsetX = offsetXOf(this) - 5;
										}
									}
								} else if (GameStateHelper.nextRandom() % 2 == 0) {
									if (offsetXOf(this) > 1) {
										offsetX = offsetXOf(this) - 1;
									} else if (offsetXOf(this) < -1) {
										offsetX = offsetXOf(this) + 1;
									}
								}
							}
							// Computed after the drift, so this tick's offsetX is already applied.
							this.adjust = Board.posX(this) + offsetXOf(this);

							// Sinking frame by type. 209 and 210 use 6; unlisted types use 10 when
							// ChainHelper.isSpecial holds and 2 otherwise.
							if (AlertHelper.typeOf(this) != 209 && AlertHelper.typeOf(this) != 210) {
								if (AlertHelper.typeOf(this) == 168 || AlertHelper.typeOf(this) == 176 || AlertHelper.typeOf(this) == 177 || AlertHelper.typeOf(this) == 179 || AlertHelper.typeOf(this) == 180 || AlertHelper.typeOf(this) == 191)
									this.animFrame = 7;
								else if (AlertHelper.typeOf(this) == 178 || AlertHelper.typeOf(this) == 181 || AlertHelper.typeOf(this) == 183 || AlertHelper.typeOf(this) == 185
									|| AlertHelper.typeOf(this) == 188 || AlertHelper.typeOf(this) == 192 || AlertHelper.typeOf(this) == 194)
									this.animFrame = 4;
								else if (AlertHelper.typeOf(this) == 173 || AlertHelper.typeOf(this) == 184)
									this.animFrame = 6;
								else if (AlertHelper.typeOf(this) == 175)
									this.animFrame = 8;
								else if (AlertHelper.typeOf(this) == 170 || AlertHelper.typeOf(this) == 195 || AlertHelper.typeOf(this) == 196 || AlertHelper.typeOf(this) == 197
									|| AlertHelper.typeOf(this) == 186 || AlertHelper.typeOf(this) == 189 || AlertHelper.typeOf(this) == 190)
									this.animFrame = 3;
								else if (AlertHelper.typeOf(this) == 187)
									this.animFrame = 9;
								else if (AlertHelper.typeOf(this) == 193)
									this.animFrame = 5;
								else if (AlertHelper.typeOf(this) == 174)
									this.animFrame = 10;
								else {
									if (ChainHelper.isSpecial(this)) {
										this.animFrame = 10;
									} else {
										this.animFrame = 2;
									}
								}
							}
							else
								this.animFrame = 6;

							// Inside the map bounds (in 24-pixel cells)
							if (CellTable.cellY(this) <= StringTable.maxRow() * 24
									&& Board.posX(this) >= Strings.minColumn() * 24
									&& Board.posX(this) <= BoardLayout.maxColumn() * 24) {
								// A climb starts only when the timer is idle and the tile value
								// has bit 2 set. phase becomes minus its value, capped at -4, so
								// phase 3 gives -3 and phase 9 gives -4.
								if (climbTimerOf(this) == 0
										&& (GuardedAccessors.tileAt(Board.posX(this), CellTable.cellY(this)) & 2) == 2) {
									int lift;
									if (phaseOf(this) > 4) {
										lift = -4;
									} else {
										lift = -phaseOf(this);
									}
									this.phase = lift;
									this.climbTimer = 16;
								}
								// Counting down to 0 re-enables climbing 16 in-bounds ticks after
								// a climb starts.
								if (climbTimerOf(this) > 0) {
									this.climbTimer = climbTimerOf(this) - 1;
								}
								// Staying inside the bounds keeps the sprite in mode 1 and skips
								// the reset below.
								break;
							}
							// Outside the bounds, every offset is cleared and the sprite returns
							// to mode 0 with a fresh idle frame.
							this.phase = 0;
							this.offsetX = 0;
							this.centerY = 0;
							this.adjust = 0;
							this.cycleCount = AlertHelper.cycleOf(Timing.itemId(this));
							this.mode = 0;

							// Types from 168 upward take a random idle frame from their
							// spriteTable row. For example, roll 9 on a row of length 4 picks
							// index 1.
							if (AlertHelper.typeOf(this) < 168)
								this.animFrame = 0;
							else {
								// This first result is discarded, so the roll uses the following
								// value of the random sequence.
								GameStateHelper.nextRandom();
								int roll = GameStateHelper.nextRandom();
								int length = spriteTable()[AlertHelper.typeOf(this) - 168].length;
								this.animFrame = spriteTable()[AlertHelper.typeOf(this) - 168][roll % length];
							}
							this.chargeTimer = 0;
							// Returning here skips the removal check and the logEvent call at the
							// end of updateAi for this tick.
							return;
						}
						// For types 98 and 99, more than 1200 TimeSource.now() units since
						// lastTime sends the sprite to mode 0.
						if (TimeSource.now() - lastTime(this) > 1200L) {
							this.mode = 0;
						}
						break;

					// Mode 2 idles with a frame that depends on kindOf for the type, then moves to
					// mode 5 once its phase passes a threshold.
					case 2 :
						this.chargeTimer = 0;
						switch (GuardedAccessors.kindOf(Strings.typeTable()[AlertHelper.typeOf(this)])) {
							case 0 :
							case 1 :
							case 2 :
							case 3 :
								// The first matching type list wins, so a type listed twice takes
								// the earlier frame.
								if (AlertHelper.typeOf(this) == 209 || AlertHelper.typeOf(this) == 210)
									this.animFrame = 1;
								else if (AlertHelper.typeOf(this) == 173 || AlertHelper.typeOf(this) == 175 || AlertHelper.typeOf(this) == 176
									|| AlertHelper.typeOf(this) == 177 || AlertHelper.typeOf(this) == 179 || AlertHelper.typeOf(this) == 180
									|| AlertHelper.typeOf(this) == 181 || AlertHelper.typeOf(this) == 183 || AlertHelper.typeOf(this) == 184 || AlertHelper.typeOf(this) == 185)
									this.animFrame = 1;
								else if (AlertHelper.typeOf(this) == 168 || AlertHelper.typeOf(this) == 179)
									this.animFrame = 6;
								else if (AlertHelper.typeOf(this) == 174)
									this.animFrame = 4;
								else
									this.animFrame = 0;

								// The exit needs phase above counter % 10 + 10 and the delay since
								// the last action to have passed. Counter 23 gives 13, so phase 14
								// is the first that qualifies.
								this.phase = phaseOf(this) + 1;
								if (phaseOf(this) > GuardedAccessors.counter(this) % 10 + 10 && TimeSource.now() - (lastActionTime(this) + delay()) >= 0L)
									this.mode = 5;
								// Special sprites override the frame: a roll above 1 (mod 101)
								// shows 0; rolls of 0 or 1 show frame 1.
								if (ChainHelper.isSpecial(this)) {
									if (GameStateHelper.nextRandom() % 101 > 1)
										this.animFrame = 0;
									else
										this.animFrame = 1;
								}
								break;

							// Non-special types below 168 flip between defaultFrame and frame 1;
							// types from 168 take randomFrame; special sprites read cellRow at
							// animIndex.
							case 4 :
							case 5 :
								if (!ChainHelper.isSpecial(this)) {
									if (AlertHelper.typeOf(this) < 168) {
										if (GameStateHelper.nextRandom() % 4 > 1)
											this.animFrame = defaultFrame;
										else
											this.animFrame = 1;
									} else {
										this.animFrame = randomFrame(this, GameStateHelper.nextRandom());
									}
								} else {
									this.animFrame = ConfigLookup.cellRow(Strings.typeTable()[AlertHelper.typeOf(this)])[animIndex(this)];
								}
								this.phase = phaseOf(this) + 1;
								// This threshold is short: counter 5 gives 2, so phase must reach
								// 3 before mode 5.
								if (phaseOf(this) > GuardedAccessors.counter(this) % 3)
									this.mode = 5;
								break;

							// Kinds outside 0 to 5 stay in mode 2 with only chargeTimer cleared.
							default :
								break;
						}
						break;

					// Mode 3 has two paths: helper-driven approach and hit when both targetA and
					// targetB are null, or updateLinked otherwise.
					case 3 :
						if (targetA(this) == null && targetB(this) == null) {
							// A negative waitTime runs the approach with helper accessors.
							// Otherwise control falls to the own-field action at phase == 0
							// further down.
							if (waitTime(this) < 0) {
								if (AlertHelper.typeOf(this) == 209 || AlertHelper.typeOf(this) == 210)
									this.animFrame = 6;
								else if (AlertHelper.typeOf(this) == 176 || AlertHelper.typeOf(this) == 177 || AlertHelper.typeOf(this) == 179)
									this.animFrame = 6;
								else if (AlertHelper.typeOf(this) == 175)
									this.animFrame = 7;
								else if (AlertHelper.typeOf(this) == 180 || AlertHelper.typeOf(this) == 181 || AlertHelper.typeOf(this) == 183 || AlertHelper.typeOf(this) == 184
									|| AlertHelper.typeOf(this) == 173 || AlertHelper.typeOf(this) == 188 || AlertHelper.typeOf(this) == 192
									|| AlertHelper.typeOf(this) == 194 || AlertHelper.typeOf(this) == 202)
									this.animFrame = 3;
								else if (AlertHelper.typeOf(this) == 193)
									this.animFrame = 4;
								else if (AlertHelper.typeOf(this) == 187 || AlertHelper.typeOf(this) == 168 || AlertHelper.typeOf(this) == 175 || AlertHelper.typeOf(this) == 176
									|| AlertHelper.typeOf(this) == 179 || AlertHelper.typeOf(this) == 174)
									this.animFrame = frameFor(this, GameStateHelper.nextRandom());
								else if (GameStateHelper.nextRandom() % 4 > 1)
									this.animFrame = GuardedAccessors.kindOf(Strings.typeTable()[AlertHelper.typeOf(this)]) == 5 ? 3 : 0;
								else
									this.animFrame = 1;

								// Phase 0 is one approach step. The destination comes from a unit
								// when sourceKind is 0, from an object when it is 1, and is (0, 0)
								// otherwise.
								if (phaseOf(this) == 0) {
									int destX;
									int destY;
									if (sourceKind(this) == 0) {
										destX = GuardedAccessors2.xOf(targetUnit(this));
										destY = PlayerState.yOf(targetUnit(this));
									} else if (sourceKind(this) == 1) {
										destX = GuardedAccessors.xOfEntry(targetObject(this));
										destY = ConfigLookup.yOfEntry(targetObject(this));
									} else {
										destY = 0;
										destX = 0;
									}

									// Close on either axis, or kind 0, switches to the close-range
									// frames 6, 7, 3, a frameFor roll, or 0 or 3 by row count.
									if (Board.absOf(destX - Board.posX(this)) < 24 || Board.absOf(destY - CellTable.cellY(this)) < 5 || GuardedAccessors.kindOf(Strings.typeTable()[AlertHelper.typeOf(this)]) == 0) {
										if (AlertHelper.typeOf(this) == 168 || AlertHelper.typeOf(this) == 176 || AlertHelper.typeOf(this) == 177
											|| AlertHelper.typeOf(this) == 179)
											this.animFrame = 6;
										else if (AlertHelper.typeOf(this) == 175)
											this.animFrame = 7;
										else if (AlertHelper.typeOf(this) == 180 || AlertHelper.typeOf(this) == 181 || AlertHelper.typeOf(this) == 183
											|| AlertHelper.typeOf(this) == 184 || AlertHelper.typeOf(this) == 173 || AlertHelper.typeOf(this) == 202)
											this.animFrame = 3;
										else if (AlertHelper.typeOf(this) == 187 || AlertHelper.typeOf(this) == 168 || AlertHelper.typeOf(this) == 179
											|| AlertHelper.typeOf(this) == 174)
											this.animFrame = frameFor(this, GameStateHelper.nextRandom());
										else if (ChainHelper.rowsOf(Strings.typeTable()[AlertHelper.typeOf(this)]).length == 3)
											this.animFrame = 0;
										else
											this.animFrame = 3;
									}
									// Special sprites within 48 pixels horizontally, or of kind 0,
									// use frame 0 when their rows number 3 and frame 3 otherwise.
									if (ChainHelper.isSpecial(this) && (Board.absOf(destX - Board.posX(this)) < 48 || Board.absOf(destX - Board.posX(this)) < 10 || GuardedAccessors.kindOf(Strings.typeTable()[AlertHelper.typeOf(this)]) == 0)) {
										if (ChainHelper.rowsOf(Strings.typeTable()[AlertHelper.typeOf(this)]).length == 3)
											this.animFrame = 0;
										else
											this.animFrame = 3;
									}
									// Special sprites step frameCounter and read framesOf row 1
									// when at least 48 away horizontally and 10 vertically, or row
									// 0 otherwise. frameCounter goes back to 0 once animIndex
									// passes the row length.
									if (ChainHelper.isSpecial(this)) {
										this.frameCounter = animIndex(this) + 1;
										if (Board.absOf(destX - Board.posX(this)) >= 48 && Board.absOf(destY - CellTable.cellY(this)) >= 10) {
											if (animIndex(this) >= ChainHelper.framesOf(Strings.typeTable()[AlertHelper.typeOf(this)])[1].length)
												frameCounter = 0;
											this.animFrame = ChainHelper.framesOf(Strings.typeTable()[AlertHelper.typeOf(this)])[1][animIndex(this)];
										} else {
											if (animIndex(this) >= ChainHelper.framesOf(Strings.typeTable()[AlertHelper.typeOf(this)])[0].length)
												frameCounter = 0;
											this.animFrame = ChainHelper.framesOf(Strings.typeTable()[AlertHelper.typeOf(this)])[0][animIndex(this)];
										}
									}

									// The close-range frames 3, 6 and 7 end the approach, so the
									// hit test below fires on this tick.
									if (animFrameOf(this) == 3 || animFrameOf(this) == 6 || animFrameOf(this) == 7)
										this.phase = 1;

									// Moves a third of the remaining gap; posX 100 toward destX
									// 160 gives adjust 120.
									if (GuardedAccessors.kindOf(Strings.typeTable()[AlertHelper.typeOf(this)]) != 0 && !SpriteState.isStill(this) && GuardedAccessors.canSee(this) && GameStateHelper.canMove(this))
										this.adjust = Board.posX(this) + (destX - Board.posX(this)) / 3;

									// Leaving the allowed range around the anchor ends the approach
									if (Board.posX(this) > StringTable.anchorX(this) + RangeTable.rangeOf(Strings.typeTable()[AlertHelper.typeOf(this)]))
										this.phase = 1;

									// Same bound on the low side; an anchor at 200 with range 50
									// ends the approach below x 150.
									if (Board.posX(this) < StringTable.anchorX(this) - RangeTable.rangeOf(Strings.typeTable()[AlertHelper.typeOf(this)]))
										this.phase = 1;

									// Kinds 4 and 5 also close a twentieth of the vertical gap;
									// cellY 100 toward destY 300 gives centerY 110.
									if ((GuardedAccessors.kindOf(Strings.typeTable()[AlertHelper.typeOf(this)]) == 4 || GuardedAccessors.kindOf(Strings.typeTable()[AlertHelper.typeOf(this)]) == 5) && !SpriteState.isStill(this))
										this.centerY = CellTable.cellY(this) + (destY - CellTable.cellY(this)) / 20;

									// Counts approach ticks, so at most 13 steps pass before the
									// offsetX test below forces the hit.
									this.offsetX = offsetXOf(this) + 1;

									// The hit triggers on any of these: special within 48 by 15,
									// anyone within 12 by 12, more than 12 approach ticks, phase
									// already 1, or row 0 at its second-to-last index with item
									// code 166 or 167.
									if (ChainHelper.isSpecial(this) && Board.absOf(destX - Board.posX(this)) < 48 && Board.absOf(destY - CellTable.cellY(this)) < 15
										|| Board.absOf(destX - Board.posX(this)) < 12 && Board.absOf(destY - CellTable.cellY(this)) < 12
										|| offsetXOf(this) > 12
										|| phaseOf(this) == 1
										|| Strings.typeTable() != null && ChainHelper.framesOf(Strings.typeTable()[AlertHelper.typeOf(this)]) != null
										&& animIndex(this) == ChainHelper.framesOf(Strings.typeTable()[AlertHelper.typeOf(this)])[0].length - 2
										&& (ResourceLookup.codeOf(Timing.itemId(this)) == 166 || ResourceLookup.codeOf(Timing.itemId(this)) == 167)) {

										// Setting phase to 1 makes later ticks take the return
										// walk once the hit is out.
										this.phase = 1;
										// Unit targets get effects and damage; for other source
										// kinds only actionRow 1 produces anything.
										if (sourceKind(this) == 0) {
											if (ChainHelper.isSpecial(this) && Board.absOf(destX - Board.posX(this)) < 48 && Board.absOf(destY - CellTable.cellY(this)) < 15) {
												// Close enough: the hit lands directly
												TimeSource.applyHit(targetUnit(this), ConfigValues.itemId(this), Timing.posY(this), ChainHelper.isSpecial(this), ResourceLookup.codeOf(Timing.itemId(this)));
												alive = false;
												// Effects are chosen by item code. When the target
												// is to the right, ResourceLookup.emit plays the
												// effect with side 1; otherwise
												// FieldAccessors.emitDelayed plays it with byte -1.
												if (ResourceLookup.codeOf(Timing.itemId(this)) == 210) {
													if (GuardedAccessors2.xOf(targetUnit(this)) > Board.posX(this)) {
														ResourceLookup.emit(142, Board.posX(this), CellTable.cellY(this), 1);
													} else {
														FieldAccessors.emitDelayed(142, Board.posX(this), CellTable.cellY(this), 1, (byte) -1);
													}
												} else if (ResourceLookup.codeOf(Timing.itemId(this)) == 209) {
													if (GuardedAccessors2.xOf(targetUnit(this)) > Board.posX(this)) {
														ResourceLookup.emit(108, Board.posX(this), CellTable.cellY(this), 1);
													} else {
														FieldAccessors.emitDelayed(108, Board.posX(this), CellTable.cellY(this), 1, (byte) -1);
													}
												} else if (ResourceLookup.codeOf(Timing.itemId(this)) == 114) {
													TimeSource.sendEffect(79, targetUnit(this), 3);
												} else if (ResourceLookup.codeOf(Timing.itemId(this)) == 115) {
													// When the target is the selected player, the screen
													// focus switches to 1.
													if (targetUnit(this) == PlayerState.getSelected()) {
														GameScreen.focusIndex = 1;
													}
													GameScreen.lastTickCount = 0;
													// Three copies of effect 81 land at the target x and
													// 40 pixels to either side, at baseY shifted by the
													// map offset.
													ResourceLookup.emit(81, GuardedAccessors2.xOf(targetUnit(this)), ConfigLookup.baseY(this) + MapView.offsetY(), 2);
													ResourceLookup.emit(81, GuardedAccessors2.xOf(targetUnit(this)) - 40, ConfigLookup.baseY(this) + MapView.offsetY(), 2);
													ResourceLookup.emit(81, GuardedAccessors2.xOf(targetUnit(this)) + 40, ConfigLookup.baseY(this) + MapView.offsetY(), 2);
												} else if (ResourceLookup.codeOf(Timing.itemId(this)) == 116) {
													if (targetUnit(this) == PlayerState.getSelected()) {
														GameScreen.focusIndex = 1;
														GameScreen.lastTickCount = 0;
													}
													if (GuardedAccessors2.xOf(targetUnit(this)) > Board.posX(this)) {
														// The start effect sits 5 pixels below the sprite's
														// vertical middle; 86 plays toward the right and 88
														// toward the left.
														ResourceLookup.emit(86, Board.posX(this), CellTable.cellY(this) - SpriteAccess.spriteHeight(this) / 2 + 5, 1);
													} else {
														ResourceLookup.emit(88, Board.posX(this), CellTable.cellY(this) - SpriteAccess.spriteHeight(this) / 2 + 5, 1);
													}
													// Three copies of 87 at the target's mid-height,
													// spread 40 pixels apart.
													ResourceLookup.emit(87, GuardedAccessors2.xOf(targetUnit(this)), PlayerState.yOf(targetUnit(this)) - Timing.heightOf(targetUnit(this)) / 2, 2);
													ResourceLookup.emit(87, GuardedAccessors2.xOf(targetUnit(this)) - 40, PlayerState.yOf(targetUnit(this)) - Timing.heightOf(targetUnit(this)) / 2, 2);
													ResourceLookup.emit(87, GuardedAccessors2.xOf(targetUnit(this)) + 40, PlayerState.yOf(targetUnit(this)) - Timing.heightOf(targetUnit(this)) / 2, 2);
												} else if (ResourceLookup.codeOf(Timing.itemId(this)) == 138) {
													if (GuardedAccessors2.xOf(targetUnit(this)) > Board.posX(this)) {
														// The effect starts half of halfSize toward the
														// target side, above the middle of the sprite.
														ResourceLookup.emit(89, Board.posX(this) + TimeSource.halfSize(this) / 2, CellTable.cellY(this) - SpriteAccess.spriteHeight(this) / 2 - 5, 1);
													} else {
														FieldAccessors.emitDelayed(89, Board.posX(this) - TimeSource.halfSize(this) / 2, CellTable.cellY(this) - SpriteAccess.spriteHeight(this) / 2 - 5, 1, (byte) -1);
													}
													TimeSource.sendEffect(90, targetUnit(this), 2);
												} else if (ResourceLookup.codeOf(Timing.itemId(this)) == 139) {
													if (targetUnit(this) == PlayerState.getSelected()) {
														GameScreen.focusIndex = 1;
														GameScreen.lastTickCount = 0;
													}
													TimeSource.sendEffect(91, targetUnit(this), 2);
												} else if (ResourceLookup.codeOf(Timing.itemId(this)) == 140 || ResourceLookup.codeOf(Timing.itemId(this)) == 161) {
													if (targetUnit(this) == PlayerState.getSelected()) {
														GameScreen.focusIndex = 1;
														GameScreen.lastTickCount = 0;
													}
													TimeSource.sendEffect(112, targetUnit(this), 2);
													ResourceLookup.emit(109, GuardedAccessors2.xOf(targetUnit(this)) - 40, PlayerState.yOf(targetUnit(this)) - 40, 1);
													ResourceLookup.emit(109, GuardedAccessors2.xOf(targetUnit(this)) + 40, PlayerState.yOf(targetUnit(this)) - 40, 1);
													ResourceLookup.emit(109, GuardedAccessors2.xOf(targetUnit(this)) - 20, PlayerState.yOf(targetUnit(this)), 2);
													ResourceLookup.emit(109, GuardedAccessors2.xOf(targetUnit(this)) + 20, PlayerState.yOf(targetUnit(this)), 2);
												} else if (ResourceLookup.codeOf(Timing.itemId(this)) == 141 || ResourceLookup.codeOf(Timing.itemId(this)) == 162) {
													if (GuardedAccessors2.xOf(targetUnit(this)) > Board.posX(this)) {
														ResourceLookup.emit(108, Board.posX(this) + TimeSource.halfSize(this) / 2, CellTable.cellY(this), 1);
													} else {
														FieldAccessors.emitDelayed(108, Board.posX(this) - TimeSource.halfSize(this) / 2, CellTable.cellY(this), 1, (byte) -1);
													}
													// 141 and 162 also play 122 at the sprite, mirrored
													// by Timing.facingOf.
													FieldAccessors.emitDelayed(122, Board.posX(this), CellTable.cellY(this), 1, (byte) Timing.facingOf(this));
													TimeSource.sendEffect(91, targetUnit(this), 1);
												} else if (ResourceLookup.codeOf(Timing.itemId(this)) == 144 || ResourceLookup.codeOf(Timing.itemId(this)) == 163) {
													if (targetUnit(this) == PlayerState.getSelected()) {
														GameScreen.focusIndex = 1;
														GameScreen.lastTickCount = 0;
													}
													TimeSource.sendEffect(112, targetUnit(this), 2);
													ResourceLookup.emit(109, GuardedAccessors2.xOf(targetUnit(this)) - 40, PlayerState.yOf(targetUnit(this)) - 40, 1);
													ResourceLookup.emit(109, GuardedAccessors2.xOf(targetUnit(this)) + 40, PlayerState.yOf(targetUnit(this)) - 40, 1);
													ResourceLookup.emit(109, GuardedAccessors2.xOf(targetUnit(this)) - 20, PlayerState.yOf(targetUnit(this)), 2);
													ResourceLookup.emit(109, GuardedAccessors2.xOf(targetUnit(this)) + 20, PlayerState.yOf(targetUnit(this)), 2);
												} else if (ResourceLookup.codeOf(Timing.itemId(this)) == 160) {
													if (GuardedAccessors2.xOf(targetUnit(this)) > Board.posX(this)) {
														ResourceLookup.emit(123, Board.posX(this) + TimeSource.halfSize(this) / 2, CellTable.cellY(this) - 5, 1);
													} else {
														FieldAccessors.emitDelayed(123, Board.posX(this) - TimeSource.halfSize(this) / 2, CellTable.cellY(this) - 5, 1, (byte) -1);
													}
													TimeSource.sendEffect(91, targetUnit(this), 1);
												} else if (ResourceLookup.codeOf(Timing.itemId(this)) == 164 || ResourceLookup.codeOf(Timing.itemId(this)) == 165) {
													if (GuardedAccessors2.xOf(targetUnit(this)) > Board.posX(this)) {
														ResourceLookup.emit(125, Board.posX(this) + TimeSource.halfSize(this) / 2, CellTable.cellY(this), 1);
													} else {
														FieldAccessors.emitDelayed(125, Board.posX(this) - TimeSource.halfSize(this) / 2, CellTable.cellY(this), 1, (byte) -1);
													}
													TimeSource.sendEffect(90, targetUnit(this), 1);
												} else if (ResourceLookup.codeOf(Timing.itemId(this)) == 167) {
													if (GuardedAccessors2.xOf(targetUnit(this)) > Board.posX(this)) {
														ResourceLookup.emit(125, Board.posX(this) + TimeSource.halfSize(this) / 2, CellTable.cellY(this), 1);
													} else {
														FieldAccessors.emitDelayed(125, Board.posX(this) - TimeSource.halfSize(this) / 2, CellTable.cellY(this), 1, (byte) -1);
													}
												} else if (ResourceLookup.codeOf(Timing.itemId(this)) == 166) {
													if (GuardedAccessors2.xOf(targetUnit(this)) > Board.posX(this)) {
														ResourceLookup.emit(108, Board.posX(this) + TimeSource.halfSize(this) / 2, CellTable.cellY(this), 1);
													} else {
														FieldAccessors.emitDelayed(108, Board.posX(this) - TimeSource.halfSize(this) / 2, CellTable.cellY(this), 1, (byte) -1);
													}
												} else if (ResourceLookup.codeOf(Timing.itemId(this)) == 198) {
													if (GuardedAccessors2.xOf(targetUnit(this)) > Board.posX(this)) {
														ResourceLookup.emit(143, Board.posX(this) + TimeSource.halfSize(this) / 2, CellTable.cellY(this), 1);
													} else {
														FieldAccessors.emitDelayed(143, Board.posX(this) - TimeSource.halfSize(this) / 2, CellTable.cellY(this), 1, (byte) -1);
													}
												} else if (ResourceLookup.codeOf(Timing.itemId(this)) == 199) {
													if (GuardedAccessors2.xOf(targetUnit(this)) > Board.posX(this)) {
														ResourceLookup.emit(144, Board.posX(this) + TimeSource.halfSize(this) / 2, CellTable.cellY(this), 1);
													} else {
														FieldAccessors.emitDelayed(144, Board.posX(this) - TimeSource.halfSize(this) / 2, CellTable.cellY(this), 1, (byte) -1);
													}
												} else if (ResourceLookup.codeOf(Timing.itemId(this)) == 200) {
													if (GuardedAccessors2.xOf(targetUnit(this)) > Board.posX(this)) {
														ResourceLookup.emit(142, Board.posX(this) + TimeSource.halfSize(this) / 2, CellTable.cellY(this), 1);
													} else {
														FieldAccessors.emitDelayed(142, Board.posX(this) - TimeSource.halfSize(this) / 2, CellTable.cellY(this), 1, (byte) -1);
													}
												} else if (ResourceLookup.codeOf(Timing.itemId(this)) == 201) {
													if (GuardedAccessors2.xOf(targetUnit(this)) > Board.posX(this)) {
														ResourceLookup.emit(144, Board.posX(this) + TimeSource.halfSize(this) / 2, CellTable.cellY(this), 1);
													} else {
														FieldAccessors.emitDelayed(144, Board.posX(this) - TimeSource.halfSize(this) / 2, CellTable.cellY(this), 1, (byte) -1);
													}
												} else if (ResourceLookup.codeOf(Timing.itemId(this)) == 203) {
													if (GuardedAccessors2.xOf(targetUnit(this)) > Board.posX(this)) {
														ResourceLookup.emit(159, Board.posX(this) + TimeSource.halfSize(this) / 2, CellTable.cellY(this), 1);
														// 203 and 204 add a second effect on the target,
														// with side 1 or -1 following the same left or right
														// test.
														ResourceLookup.emit(156, GuardedAccessors2.xOf(targetUnit(this)), PlayerState.yOf(targetUnit(this)), 1);
													} else {
														FieldAccessors.emitDelayed(159, Board.posX(this) - TimeSource.halfSize(this) / 2, CellTable.cellY(this), 1, (byte) -1);
														ResourceLookup.emit(156, GuardedAccessors2.xOf(targetUnit(this)), PlayerState.yOf(targetUnit(this)), -1);
													}
												} else if (ResourceLookup.codeOf(Timing.itemId(this)) == 204) {
													if (GuardedAccessors2.xOf(targetUnit(this)) > Board.posX(this)) {
														ResourceLookup.emit(159, Board.posX(this) + TimeSource.halfSize(this) / 2, CellTable.cellY(this), 1);
														ResourceLookup.emit(173, GuardedAccessors2.xOf(targetUnit(this)), PlayerState.yOf(targetUnit(this)), 1);
													} else {
														FieldAccessors.emitDelayed(159, Board.posX(this) - TimeSource.halfSize(this) / 2, CellTable.cellY(this), 1, (byte) -1);
														ResourceLookup.emit(173, GuardedAccessors2.xOf(targetUnit(this)), PlayerState.yOf(targetUnit(this)), -1);
													}
												}
											} else if (Board.absOf(destX - Board.posX(this)) >= 24 || Board.absOf(destY - CellTable.cellY(this)) >= 15) {
												// Out of melee reach: fire at range
												if (ChainHelper.isSpecial(this)) {
													// Special sprites pick effects, launches or direct
													// hits by code; non-special sprites always launch
													// altProjectileId below.
													if (ResourceLookup.codeOf(Timing.itemId(this)) == 210) {
														if (GuardedAccessors2.xOf(targetUnit(this)) > Board.posX(this)) {
															ResourceLookup.emit(178, GuardedAccessors2.xOf(targetUnit(this)), PlayerState.yOf(targetUnit(this)), 1);
														} else {
															FieldAccessors.emitDelayed(178, GuardedAccessors2.xOf(targetUnit(this)), PlayerState.yOf(targetUnit(this)), 1, (byte) -1);
														}
													} else if (ResourceLookup.codeOf(Timing.itemId(this)) == 209) {
														if (GuardedAccessors2.xOf(targetUnit(this)) > Board.posX(this)) {
															ResourceLookup.emit(179, GuardedAccessors2.xOf(targetUnit(this)), PlayerState.yOf(targetUnit(this)), 1);
														} else {
															FieldAccessors.emitDelayed(179, GuardedAccessors2.xOf(targetUnit(this)), PlayerState.yOf(targetUnit(this)), 1, (byte) -1);
														}
													} else if (ResourceLookup.codeOf(Timing.itemId(this)) == 114 || ResourceLookup.codeOf(Timing.itemId(this)) == 115) {
														// The launch x shifts by (direction - 1) * 15: 0
														// when facing 1 and -30 when facing -1, from 20
														// above centerY.
														Spawner.launch(adjust + (direction - 1) * 15, centerY - 20, aggressive, projectileId, currentSkill().code, targetX, this.mapY, body);
													} else if (ResourceLookup.codeOf(Timing.itemId(this)) == 116) {
														// Code 116 does not launch; it plays effect 84 on
														// the target unit and applies the hit through
														// refreshPosition.
														TimeSource.sendEffect(84, targetUnit(this), 2);
														alive = false;
														targetUnit(this).refreshPosition(ConfigValues.itemId(this), Timing.posY(this), ChainHelper.isSpecial(this), ResourceLookup.codeOf(Timing.itemId(this)));
													} else if (currentSkill().code == 138) {
														// Hitting the unit returned by Unit.getInstance()
														// switches the screen focus, as the other direct
														// hits do.
														if (body == Unit.getInstance()) {
															GameScreen.focusIndex = 1;
															GameScreen.lastTickCount = 0;
														}
														Effect.spawnOn(83, body, 2);
														alive = false;
														body.refreshPosition(targetX, this.mapY, aggressive, currentSkill().code);
													} else if (currentSkill().code == 139) {
														// Code 139 uses a wider offset and a higher start:
														// facing -1 gives adjust - 60 at centerY - 30.
														Spawner.launch(adjust + (direction - 1) * 30, centerY - 30, aggressive, projectileId, currentSkill().code, targetX, this.mapY, body);
													} else if (currentSkill().code == 140 || currentSkill().code == 161) {
														if (body == Unit.getInstance()) {
															GameScreen.focusIndex = 1;
															GameScreen.lastTickCount = 0;
														}
														Effect.spawnOn(110, body, 2);
														// Code 140 and 161 add a pair of 104 effects 20
														// pixels either side of body.
														Effect.spawnAt(104, body.posX - 20, body.posY, 2);
														Effect.spawnAt(104, body.posX + 20, body.posY, 2);
														alive = false;
														body.refreshPosition(targetX, this.mapY, aggressive, currentSkill().code);
													} else if (currentSkill().code == 141 || currentSkill().code == 162) {
														if (body == Unit.getInstance()) {
															GameScreen.focusIndex = 1;
															GameScreen.lastTickCount = 0;
														}
														Effect.spawnOn(121, body, 1);
														alive = false;
														body.refreshPosition(targetX, this.mapY, aggressive, currentSkill().code);
													} else if (currentSkill().code == 144 || currentSkill().code == 163) {
														Spawner.launch(adjust + (direction - 1) * 15, centerY - 20, aggressive, projectileId, currentSkill().code, targetX, this.mapY, body);
													} else if (currentSkill().code == 160) {
														Effect.spawnOn(124, body, 2);
														alive = false;
														body.refreshPosition(targetX, this.mapY, aggressive, currentSkill().code);
													} else if (currentSkill().code == 164 || currentSkill().code == 165) {
														Effect.spawnOn(126, body, 1);
														alive = false;
														body.refreshPosition(targetX, this.mapY, aggressive, currentSkill().code);
													} else if (currentSkill().code == 167) {
														// Codes 166 and 167 and 198 to 204 place three
														// copies of their effect at -5, 0 and +5 pixels
														// around body.
														Effect.spawnAt(112, body.posX + 5, body.posY, 1);
														Effect.spawnAt(112, body.posX - 5, body.posY, 1);
														Effect.spawnOn(112, body, 1);
														alive = false;
														body.refreshPosition(targetX, this.mapY, aggressive, currentSkill().code);
													} else if (currentSkill().code == 166) {
														Effect.spawnAt(92, body.posX + 5, body.posY, 1);
														Effect.spawnAt(92, body.posX - 5, body.posY, 1);
														Effect.spawnOn(92, body, 1);
														alive = false;
														body.refreshPosition(targetX, this.mapY, aggressive, currentSkill().code);
													} else if (currentSkill().code == 198) {
														Effect.spawnAt(142, body.posX + 5, body.posY, 1);
														Effect.spawnAt(142, body.posX - 5, body.posY, 1);
														Effect.spawnOn(142, body, 1);
														alive = false;
														body.refreshPosition(targetX, this.mapY, aggressive, currentSkill().code);
													} else if (currentSkill().code == 199) {
														Effect.spawnAt(143, body.posX + 5, body.posY, 1);
														Effect.spawnAt(143, body.posX - 5, body.posY, 1);
														Effect.spawnOn(143, body, 1);
														alive = false;
														body.refreshPosition(targetX, this.mapY, aggressive, currentSkill().code);
													} else if (currentSkill().code == 200) {
														Effect.spawnAt(144, body.posX + 5, body.posY, 1);
														Effect.spawnAt(144, body.posX - 5, body.posY, 1);
														Effect.spawnOn(144, body, 1);
														alive = false;
														body.refreshPosition(targetX, this.mapY, aggressive, currentSkill().code);
													} else if (currentSkill().code == 201) {
														Effect.spawnAt(108, body.posX + 5, body.posY, 1);
														Effect.spawnAt(108, body.posX - 5, body.posY, 1);
														Effect.spawnOn(108, body, 1);
														alive = false;
														body.refreshPosition(targetX, this.mapY, aggressive, currentSkill().code);
													} else if (currentSkill().code == 203) {
														Effect.spawnAt(149, body.posX + 5, body.posY, 1);
														Effect.spawnAt(149, body.posX - 5, body.posY, 1);
														Effect.spawnOn(149, body, 1);
														Effect.spawnOn(156, body, 1);
														alive = false;
														body.refreshPosition(targetX, this.mapY, aggressive, currentSkill().code);
													} else if (currentSkill().code == 204) {
														Effect.spawnAt(153, body.posX + 5, body.posY, 1);
														Effect.spawnAt(153, body.posX - 5, body.posY, 1);
														Effect.spawnOn(153, body, 1);
														Effect.spawnOn(173, body, 1);
														alive = false;
														body.refreshPosition(targetX, this.mapY, aggressive, currentSkill().code);
													}
												} else {
													// The non-special launch starts 5 pixels left of
													// adjust and 10 pixels up or down by direction.
													Spawner.launch(adjust - 5, centerY + direction * 10, aggressive, altProjectileId, currentSkill().code, targetX, this.mapY, body);
												}
												// Every ranged outcome, including codes with no
												// branch, ends the sprite.
												alive = false;
											} else {
												// Inside melee reach without the special close-range
												// case, the hit goes straight to body with no
												// effect.
												body.refreshPosition(targetX, this.mapY, aggressive, currentSkill().code);
												alive = false;
											}
										} else if (actionRow == 1) {
											// Within 24 by 15 of the destination, the animator is
											// shown where it is; otherwise it is spawned from the
											// sprite, 20 pixels higher when aggressive.
											if (MathUtil.abs(destX - adjust) < 24 && MathUtil.abs(destY - centerY) < 15) {
												animator.visible = true;
											} else if (aggressive) {
												Spawner.spawn(adjust - 5, centerY + direction * 10 - 20, animator);
											} else {
												Spawner.spawn(adjust - 5, centerY + direction * 10, animator);
											}
											alive = false;
										}
									}
									// Facing is 1 or -1 here, while the own-field path below uses
									// 0 and 1.
									this.direction = Board.posX(this) < destX ? 1 : -1;
									break;
								}
								// Walk back toward the home position
								if (phase == 1) {
									// Eases a quarter of the gap toward home: adjust 100 toward
									// homeX 200 becomes 125. Integer division stops moving at gaps
									// of 3 or less, which the 5-pixel test below still accepts.
									if (monsterTypes[monsterType].speed != 0 && !canAttack && !invincible && !hurt) {
										adjust += (homeX - adjust) / 4;
										centerY += (homeY - centerY) / 4;
									}
									// Arriving home restarts mode 2 with phase and offsetX
									// cleared.
									if (MathUtil.abs(homeX - adjust) < 5 && MathUtil.abs(homeY - centerY) < 5) {
										this.mode = 2;
										phase = 0;
										offsetX = 0;
									}
								}
								break;
							}
							// Own-field action: aim at body, latch the action row and face 0 when
							// at or right of the target, or 1 when left of it.
							if (phase == 0) {
								int hitX = body.posX;
								int hitY = body.posY;
								actionRow = nextActionRow;
								if (adjust >= hitX) {
									direction = 0;
								} else {
									direction = 1;
								}
								// Aggressive sprites step one action frame per tick; running past
								// the row ends the action and goes back to mode 2.
								if (aggressive) {
									frameCounter++;
									if (frameCounter >= monsterTypes[monsterType].actionFrames[actionRow].length) {
										frameCounter = 0;
										this.mode = 2;
										parent = null;
										callback = null;
										phase = 0;
										offsetX = 0;
									}
									// Last frame of the action releases the hit effect
									if (frameCounter == monsterTypes[monsterType].actionFrames[actionRow].length - 1) {
										// Kind 0 plays a directed effect mirrored by facing; kind
										// 1 spawns a projectile with side -1 for facing 0 and 1
										// otherwise.
										if (hitEffectKind == 0) {
											short effectId = hitEffectId;
											if (direction != 0) {
												mirror = 1;
											}
											Effect.spawnDirected(effectId, hitX, hitY, 1, (byte) mirror);
										} else if (hitEffectKind == 1 && hitEffectId >= 0) {
											short effectId = hitEffectId;
											int side;
											if (direction == 0) {
												side = -1;
											} else {
												side = 1;
											}
											Projectile.spawn(effectId, hitX, hitY, (byte) 1, (short) -1, side);
										}
									}
									// nextActionRow equals actionRow here, because it was copied
									// at the top of this phase.
									this.animFrame = monsterTypes[monsterType].actionFrames[nextActionRow][frameCounter];
								} else {
									// Non-aggressive sprites have no frame stepping, so the effect
									// is spawned on every phase 0 tick.
									short effectId = hitEffectId;
									if (direction != 0) {
										mirror = 1;
									}
									Effect.spawnDirected(effectId, hitX, hitY, 1, (byte) mirror);
								}
								// Moves a third of the way to the hit x when movement is allowed.
								if (monsterTypes[monsterType].speed != 0 && !canAttack && !invincible && !hurt) {
									adjust += (hitX - adjust) / 3;
								}
								// Straying more than range from homeX, on either side, switches to
								// the return walk.
								if (adjust > homeX + monsterTypes[monsterType].range) {
									phase = 1;
								}
								if (adjust < homeX - monsterTypes[monsterType].range) {
									phase = 1;
								}
								break;
							}
							// The return walk also resets frameCounter, so the next action starts
							// from its first frame.
							if (phase == 1) {
								if (monsterTypes[monsterType].speed != 0 && !canAttack && !invincible && !hurt) {
									adjust += (homeX - adjust) / 4;
									centerY += (homeY - centerY) / 4;
								}
								if (MathUtil.abs(homeX - adjust) < 5 && MathUtil.abs(homeY - centerY) < 5) {
									this.mode = 2;
									frameCounter = 0;
									phase = 0;
									offsetX = 0;
								}
							}
							break;
						}
						// Reached only when targetA or targetB is set.
						updateLinked();
						break;

					// Mode 4 holds frame 0 until the riseSeed wait passes, then lifts 2 pixels and
					// enters mode 5.
					case 4 :
						this.chargeTimer = 0;
						this.animFrame = 0;
						phase++;
						if (phase > this.riseSeed % 5 + 40) {
							this.centerY -= 2;
							this.mode = 5;
							phase = 0;
						}
						break;

					case 5 :
						// Aggressive sprites advance the loop every fourth canvas frame; a loop of
						// 6 frames cycles through 0 to 5.
						if (MainCanvas.frameCounter % 4 == 0 && aggressive) {
							frameCounter++;
							if (frameCounter > monsterTypes[monsterType].loopFrames.length - 1) {
								frameCounter = 0;
							}
						}
						this.chargeTimer = 0;
						// Called after chargeTimer is cleared, on every mode 5 tick.
						updateAnimation();
						break;

					// Mode 6 falls with growing steps of 1, 2, 3 and so on (1, 3 and 6 pixels in
					// total after three ticks), clamps at homeY and then enters mode 5.
					case 6 :
						this.chargeTimer = 0;
						phase++;
						this.centerY += phase;
						if (this.centerY >= this.homeY) {
							this.centerY = homeY;
							this.phase = 0;
							this.mode = 5;
						}
						break;

					case 7 :
						// Mode 7 does nothing here except call updateState.
						updateState();
						break;

					case 8 :
						// Mode 8 holds frame 0 until another state is set.
						animFrame = 0;
						break;

					case 9 :
						{
							// The frame comes from the actionCodes row for monsterType - 168,
							// indexed by canvas frame modulo row length; length 5 at frame 12
							// gives index 2.
							int tick = MainCanvas.frameCounter;
							int frameTick = MainCanvas.frameCounter;
							int length = actionCodes[this.monsterType - 168].length;
							this.animFrame = actionCodes[this.monsterType - 168][frameTick % length];
							// Reaching frame 1 ends mode 9 and parks the sprite in mode 8.
							if (animFrame == 1)
								this.mode = 8;
							break;
						}

					default :
						break;
				}
				// Queue the sprite for removal once it is finished and has no hp left
				if (isFinished(this) && Vitals.hpOf(this) <= 0) {
					// The sprite is placed on the removal queue.
					TimeSource.addToQueue(SpriteAccess.removalQueue(), this);
				}
				// Logged with the mode the switch dispatched on, on every tick that passed the
				// guards, except ticks that took the early return in mode 1.
				GuardedAccessors.logEvent(this, (byte) 1, BoardLayout.getMode(this));
			}
		}
	}
}
