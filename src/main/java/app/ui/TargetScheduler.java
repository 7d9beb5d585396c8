/*
 * Runs a game-playing bot. Each `run` call takes one of two paths, chosen by `isReady`. On one
 * path it checks seat, zone and task occupants and may call `updateState`. On the other it counts
 * down a setup stage with `cycle` and `phase`, or, once seat and zone match the game state, runs
 * the action step. In that step, `rotateIndex` chooses an actor, picks a ready card slot, fires it
 * and fills the pending and scratch lists with nearby actors and units. `isAtTarget` records
 * nearby candidate items that pass `matchesPattern`. Most public static methods forward to an
 * instance or helper call only when a gate value passes a sign check, and otherwise return null,
 * false or 0.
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
import game.main.GameContext;

import app.main2.ConfigValues;

import lib.CardUtil;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.TextUtil;

import main.Arena;
import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.Positions;
import unnamed.UnitAccess;

public final class TargetScheduler extends AbstractBot {
	
	/**
	 * Shared short table passed to the decode wrappers. The index, length and key arguments are
	 * each a constant XORed with `asInt` of a key object.
	 */
	private static final short[] encodedStrings = new short[] {1778, 6153, 1744, 1668, 1748, 1740, 6157, 1737, 1668, 1751, 6229, 1668,
			1743, 1741, 6243, 1738, 2566, 5373, 2596, 2672, 2592, 2616, 5369, 2621, 2672, 2563, 5281, 2672, 2619, 2617,
			5271, 2622, 2639, 2813, 2687, 2676, 2620, 2666, 2793, 2620, 2687, 2792, 2674, 2683, 2985, 2994, 3004, 1097,
			1106, 1108, 1049, 2805, 2798, 2798, 2725, 454, 477, 438, 468, 505, 485, 485};
	
	
	/**
	 * Counts how many times the setup countdown reached 15. When it reaches 2, `run` sends a
	 * message, clears the chain and pending state, and returns.
	 */
	private int phase;

	
	/**
	 * Setup countdown, read through `cycleOf`. `run` stores `(cycle-1)%30` and resets it to 29
	 * whenever the result falls below 15. For example, from the default 0, (0-1)%30 is -1 in Java,
	 * so it becomes 29; it then counts down to 15, and the next call drops it to 14, which resets
	 * it to 29.
	 */
	private int cycle;

	/**
	 * Leaves `cycle` at its default 0 and `phase` at 0, so the first setup pass wraps the
	 * countdown straight to 29.
	 */
	public TargetScheduler(int slot) {
		super.reset();
		primaryIndex = slot;
		currentIndex = -2;
		phase = 0;
	}

	/**
	 * Filters an item by its type code and level, in this order. Types 19, 16 and 17 are rejected.
	 * Type 26 passes at level 6 or more. Special items pass at level 70 or more. Collectibles are
	 * rejected. Type 27 items are rejected for code 38 or either name match, and with the label
	 * match they pass only at level exactly 100. Everything else passes. Because the type checks
	 * come first, a special item of type 16 is still rejected.
	 */
	private static boolean matchesPattern(ItemInfo item) {
		// `matched` is never reassigned, so each `return matched` returns false.
		boolean matched = false;
		if (ConfigLookup.typeOf(item) == 19) {
			return matched;
		}
		if (ConfigLookup.typeOf(item) == 16) {
			return matched;
		}
		if (ConfigLookup.typeOf(item) == 17) {
			return matched;
		}
		if (ConfigLookup.typeOf(item) == 26) {
			return AlertHelper.levelOf(item) >= 6;
		}
		if (ComparisonUtil.isSpecial(item)) {
			return AlertHelper.levelOf(item) >= 70;
		}
		if (Board.isCollectible(item)) {
			return matched;
		}
		if (ConfigLookup.typeOf(item) == 27) {
			if (ComparisonUtil.codeOf(item) == 38) {
				return matched;
			}
			// The compared texts are built from the shared table through the decode wrappers.
			if (TextUtil.matchesText(TimeSource.nameOf(item), decodeA(encodedTable(), 0x1ac240 ^ asInt(ResourceLookup.keyC()), 0x1abd9d ^ asInt(ComparisonUtil.keyD()), 0xdd4d ^ asInt(UnitAccess.keyA())))) {
				return matched;
			}
			if (TextUtil.matchesText(TimeSource.nameOf(item), decodeG(encodedTable(), 0x1aabaa ^ asInt(Positions.keyE()), 0x1ab677 ^ asInt(Timing.keyF()), 0x1ab396 ^ asInt(Positions.keyG())))) {
				return matched;
			}
			if (TextUtil.matchesText(CellTable.labelOf(item), decodeC(encodedTable(), 0x1ac8ef ^ asInt(GraphicsUtil.keyI()), 0x1aba28 ^ asInt(ConfigLookup.keyB()), 0x1aa207 ^ asInt(BoardLayout.keyH())))) {
				return AlertHelper.levelOf(item) == 100;
			}
		}
		return true;
	}
	
	/**
	 * Despite the name, acts on every match instead of testing. A candidate node qualifies when
	 * its item passes `matchesItemObject` and lies within distance 100 of the current unit, and
	 * either there are more than two rows or the item is flagged with a special code. For each
	 * one, the candidate id is recorded with the current tick, followed by a 50 wait. `canAct`
	 * runs the same test but stops at the first match.
	 */
	private static void isAtTarget() throws InterruptedException {
		Unit unit  = GameContext.currentUnit();
		for(int i = 0; i < GraphicsUtil.sizeOf(AlertHelper.candidates()); i++) {
			Node2 c = (Node2)BoardLayout.itemAt(AlertHelper.candidates(), i);
			if(matchesItemObject(StringTable.candItem(c))) {
				// This threshold of 100 matches the one in `canAct`. If one changes without the
				// other, `canAct` and this method disagree on whether anything is in reach.
				if(Arena.distanceBetween(Positions.unitX(unit), GameContext.yOf(unit), Arena.candX(c), Strings.candY(c)) <= 100) {
					if (BoardLayout.rowCount() > 2 || (BoardLayout.hasFlag(StringTable.candItem(c)) && ChainHelper.isSpecialCode(ComparisonUtil.codeOf(StringTable.candItem(c))))) {
						FieldAccessors.record(ConfigValues.currentTick(), UnitAccess.idOf(c));
						ConfigValues.waitFor(50);
					}
				}
			}
		}
	}

	/**
	 * Does nothing while `hasPending` is true. Otherwise it makes sure an actor is chosen and may
	 * handle a fallen task occupant. Then it chooses a card slot, fires it and collects the
	 * targets, and finally marks the slot used and stamps `lastAttemptTime`.
	 */
	private void rotateIndex() throws InterruptedException {
		Unit unit  = GameContext.currentUnit();
		if (!hasPending()) {
			AnimatedSprite actor = WorldState.findActor(unit);
			// When the feature is enabled, a nearest unit that is missing, locked or not pairable
			// is replaced by `findClosestOf`.
			Unit closest = WorldState.findNearest(unit);
			if (ConfigLookup.isEnabled() && (closest == null || WorldState.isLocked(ResourceLookup.unitKey(closest)) || !canPairOf(unit, closest))) {
				closest = findClosestOf(this, unit);
			}
			// Rescans when there is neither a nearest unit nor an actor, when the actor is dead,
			// or when more than 60000 has passed since the last attempt. For example, a last
			// attempt at 1000 and now at 62000 gives 61000, so it rescans.
			if ((closest == null && actor == null) || !ChainHelper.isAlive(actor) || TimeSource.now() - lastAttemptOf(this) > 60000) {
				Positions.unitX(unit);
				GameContext.yOf(unit); 
				SyncVector list = WorldState.actors();
				actor = null;
				// first usable actor whose state is neither 0 nor 1
				for(int i = 0; i < GraphicsUtil.sizeOf(list); i++) {
					AnimatedSprite actor2 = (AnimatedSprite)BoardLayout.itemAt(list, i);
					// Skips null, dead, kind-223, powerless and state-0 actors; the check below
					// also passes over state 1.
					if(actor2 == null || !ChainHelper.isAlive(actor2) || AlertHelper.kindOf(actor2) == 223 || UnitStats.powerOf(actor2) <= 0 || BoardLayout.stateOf(actor2) == 0) 
						continue;
					if(BoardLayout.stateOf(actor2) != 1) {
						actor  = actor2;
						break;
					}
				}
				// Gives up when no actor was found and either 60000 has passed, or more than 10000
				// has passed and `canActOf` reports no item in reach. It clears chain and pending
				// state and returns before any card is used.
				if (actor == null && (TimeSource.now() - lastAttemptOf(this) > 60000 || ((TimeSource.now() - lastAttemptOf(this) > 10 * 1000) && !canActOf(this)))) {
					ChainHelper.clearChain();
					AlertHelper.clearPending();
					return;
				}
				// `actor` may still be null here when the time limits have not yet run out.
				acceptChoice(this, actor);
			}
			// Runs only for profile kind 6 with health above 0. It looks only at the first kind-4
			// slot, because the break below ends the loop whether or not that slot was used.
			if(GraphicsUtil.sizeOf(UnitStats.tasks()) > 0) {
				if (ConfigLookup.kindCode(CardUtil.profileOf(unit)) == 6 &&  ComparisonUtil.healthOf(unit) > 0) {
					for(int i = 0; i < GraphicsUtil.sizeOf(GraphicsUtil.slotsOf(unit)); i++) {
						ProgressBar bar = (ProgressBar)BoardLayout.itemAt(GraphicsUtil.slotsOf(unit), i);
						if(bar == null) 
							continue;
						if (Strings.cardKind(ResourceLookup.cardKey(bar)) == 4) {
							if(!UnitAccess.isActive(bar)) {
								for(int j = 0; j < GraphicsUtil.sizeOf(UnitStats.tasks()); j++) {
									Task task = (Task)BoardLayout.itemAt(UnitStats.tasks(), j);
									// Looks for a task on another side whose occupant exists and
									// has no health left.
									if(FieldAccessors.taskId(task) !=  WorldState.sideOf(unit)) {
										if(StringTable.occupant(task) == null || ComparisonUtil.healthOf(StringTable.occupant(task)) > 0) {
											continue;
										}
										Unit o = StringTable.occupant(task);
										// approach the fallen unit first when it is far away
										if(AlertHelper.absOf(Positions.unitX(unit) - Positions.unitX(o)) > 50 || AlertHelper.absOf(GameContext.yOf(unit) - GameContext.yOf(o)) > 50) {
											ConfigLookup.markTile(Positions.unitX(o), GameContext.yOf(o));
										}
										// Waits, fires the task, marks the slot and applies its
										// effect, then returns, so no card is used in this pass.
										ConfigValues.waitFor(500);
										FieldAccessors.fire(ConfigValues.currentTick(), FieldAccessors.taskId(task));
										// Stamping offsetX and setting active mark the slot as
										// used, so later passes skip it through isActive.
										bar.offsetX = TimeSource.now();
										bar.active = true;
										// The slot table is indexed by the card's type code, which
										// must lie within its bounds.
										UnitStats.applySlot(unit, StringTable.slotTable()[TextUtil.typeOfCode(ResourceLookup.cardKey(bar))], 0);
										ConfigValues.waitFor(1000);
										return;
									}
								}
							}
							break;
						}
					}
				}
			}
			// The current bar is the default card. Other slots are searched only when it is active
			// and `canDeal` allows it; the first candidate that passes replaces it.
			if (TimeSource.currentBar() != null) {
				ProgressBar bar = TimeSource.currentBar();
				ProgressBar bar2 = null;
				if(UnitAccess.isActive(bar)) {
					if (GameContext.canDeal()) {
						slots:
						for(int j = 0; j < GraphicsUtil.sizeOf(GraphicsUtil.slotsOf(unit)); j++) {
							ProgressBar candidate = (ProgressBar)BoardLayout.itemAt(GraphicsUtil.slotsOf(unit), j);
							if(candidate == null) 
								continue;
							// Keeps only slots within 300 of ready. For example, with a deadline
							// of 5000, a slot started 4800 ago passes (4800 ≥ 4700), while one
							// started 4600 ago is skipped.
							if((TimeSource.now() - CellTable.startTimeOf(candidate)) < (WorldState.deadlineOf(candidate) - 300)) 
								continue;
							// A kind-2 card is kept only if all of these hold: there is no target
							// with the board open, or its type is outside 67..72; the game is
							// cooling down or its type is not 31; type 15 needs health below the
							// percent threshold and `canHeal`; type 6 needs `canHeal`. For
							// example, with max hp 1000 and percent 40 the threshold is 400, so at
							// health 500 a type-15 card is skipped.
							if (Strings.cardKind(ResourceLookup.cardKey(candidate)) == 2) {
								if(!(
									(
											(Timing.targetOf(unit) == null && Board.isBoardOpen()) 
											|| 
												(TextUtil.typeOfCode(ResourceLookup.cardKey(candidate)) < 67|| 
													TextUtil.typeOfCode(ResourceLookup.cardKey(candidate)) > 72)
										)&& (GameStateHelper.isCoolingDown() || TextUtil.typeOfCode(ResourceLookup.cardKey(candidate)) != 31)
									&& !(TextUtil.typeOfCode(ResourceLookup.cardKey(candidate)) == 15 && (ComparisonUtil.healthOf(unit) >= (UnitAccess.maxHp(unit)*StringTable.percent())/100 || !ConfigLookup.canHeal(unit)))
									&& !(
											(TextUtil.typeOfCode(ResourceLookup.cardKey(candidate)) == 6) 
											&& !ConfigLookup.canHeal(unit)
										))) {
									continue;
								}
								// skip the card while a matching effect is still running
								int time = (int)(TimeSource.now()/1000);
								for(int i = 0; i < GraphicsUtil.sizeOf(UnitAccess.tierList(unit)); i++) {
									Tier tier = (Tier)BoardLayout.itemAt(UnitAccess.tierList(unit), i);
									if(tier == null) 
										continue;
									if(Strings.tierKind(GameStateHelper.tierId(tier)) == CardUtil.typeFor(ResourceLookup.cardKey(candidate)) || ((
											TextUtil.typeOfCode(ResourceLookup.cardKey(candidate)) == 58 && 
											AlertHelper.groupOf(GameStateHelper.tierId(tier)) == 7))) {
										if((ConfigValues.timeOf(tier) - (time - ChainHelper.startOf(tier))) >= 2) {
											continue slots;
										}
									}
								}
							}
							else if (Strings.cardKind(ResourceLookup.cardKey(candidate)) == 3 && (actor != null && CardUtil.isAdjacentKind(actor) == 0 && UnitStats.powerOf(actor) > (UnitStats.maxPowerOf(actor)/2))) {
								if (
									TextUtil.typeOfCode(ResourceLookup.cardKey(candidate)) == 4 && 
									(!BoardLayout.isSorted() || ComparisonUtil.healthOf(unit) >= (UnitAccess.maxHp(unit)*StringTable.percent())/100)
									) {
									continue;
								}
							}
							else if (TextUtil.typeOfCode(ResourceLookup.cardKey(candidate)) == 7 ||TextUtil.typeOfCode(ResourceLookup.cardKey(candidate)) == 16 ||TextUtil.typeOfCode(ResourceLookup.cardKey(candidate)) == 25 ||
									TextUtil.typeOfCode(ResourceLookup.cardKey(candidate)) == 34 ||TextUtil.typeOfCode(ResourceLookup.cardKey(candidate)) == 43) {
								if (actor == null || (CardUtil.isAdjacentKind(actor) == 0 && UnitStats.powerOf(actor) < (UnitStats.maxPowerOf(actor)/2))) {
									continue;
								}
								if ((
										TextUtil.typeOfCode(ResourceLookup.cardKey(candidate)) == 7 || 
										TextUtil.typeOfCode(ResourceLookup.cardKey(candidate)) == 16) && Board.isPendingKind(actor)) {
									continue;
								}
								if (
									(TextUtil.typeOfCode(ResourceLookup.cardKey(candidate)) == 25 || 
									TextUtil.typeOfCode(ResourceLookup.cardKey(candidate)) == 34) && !UnitAccess.isGrounded(actor)) {
									continue;
								}
								if (TextUtil.typeOfCode(ResourceLookup.cardKey(candidate)) == 43 && !GameStateHelper.isRanged(actor)) {
									continue;
								}
							}
							else {
								continue;
							}
							// The first candidate that passes every check is taken after a 500
							// wait.
							ConfigValues.waitFor(500);
							bar2 = candidate;
							break;
						}
					}
				}
				if (bar2 == null) {
					bar2 = bar;
				}
				// The card is used before any target lists are built. Kind-2 cards are only
				// confirmed and get no lists.
				CardUtil.useCard(ConfigValues.currentTick(), TextUtil.typeOfCode(ResourceLookup.cardKey(bar2)));
				if (Strings.cardKind(ResourceLookup.cardKey(bar2)) == 2) {
					Strings.confirm(ConfigValues.currentTick());
				}
				else if(ConfigLookup.isEnabled() && closest != null && !isClosedOf(closest) && canPairOf(unit, closest)) {
					int xrange = ChainHelper.spanOf(bar2);
					int yrange = Strings.barY(bar2);
					StringTable.push(GameStateHelper.pendingList());
					StringTable.push(Positions.scratchList());
					GameContext.appendTo(Positions.scratchList(), closest);
					for(int i = 0; i < GraphicsUtil.sizeOf(BoardLayout.neighbors()); i++) {
						// The cap is checked before each addition. For example, with a limit of 3,
						// the closest unit plus two neighbours fill it, and the actor loop then
						// adds nothing.
						if(GraphicsUtil.sizeOf(GameStateHelper.pendingList()) + GraphicsUtil.sizeOf(Positions.scratchList()) >= ConfigValues.limitOf(bar2)) {
							break;
						}
						Unit o = (Unit)BoardLayout.itemAt(BoardLayout.neighbors(), i);
						// Requires health above 0, a phase code other than 14, 5 and 15, and a
						// unit not covered by the closest one.
						if (
								ComparisonUtil.healthOf(o) > 0 && UnitStats.phaseCode(o) != 14 && UnitStats.phaseCode(o) != 5 && UnitStats.phaseCode(o) != 15 && !ComparisonUtil.isCovered(o, closest)) {
							// Accepts type-3 units on either side, two type-1 units, or a tag that
							// matches the other unit's side.
							if(
									(GameContext.unitType(o) == 3 || GameContext.unitType(unit) == 3 
											|| (GameContext.unitType(o) == 1 && GameContext.unitType(unit) == 1) 
											|| (ConfigLookup.tagOf(unit) >=0 && ConfigLookup.tagOf(unit) == WorldState.sideOf(o)) 
											|| (StringTable.allyTagOf(unit) >= 0 && StringTable.allyTagOf(unit) == WorldState.sideOf(o)) 
											|| (ConfigLookup.tagOf(o) == WorldState.sideOf(unit))
										)
								){
								if(!TextUtil.isHidden(ResourceLookup.unitKey(o))) {
									if(Positions.unitX(closest) - xrange <= Positions.unitX(o) && Positions.unitX(o) <= Positions.unitX(closest) + xrange && (GameContext.yOf(closest) - yrange) <= GameContext.yOf(o)  && GameContext.yOf(o) <= (GameContext.yOf(closest) + yrange)) {
										GameContext.appendTo(Positions.scratchList(), o);
									}
								}
							}
						}
					}
					for(int i = 0; i < GraphicsUtil.sizeOf(WorldState.actors()); i++) {
						if(GraphicsUtil.sizeOf(GameStateHelper.pendingList()) + GraphicsUtil.sizeOf(Positions.scratchList()) >= ConfigValues.limitOf(bar2)) {
							break;
						}
						AnimatedSprite o = (AnimatedSprite)BoardLayout.itemAt(WorldState.actors(), i);
						if(BoardLayout.stateOf(o) != 0 && BoardLayout.stateOf(o) != 1 && ChainHelper.isAlive(o)) {
							if(Positions.unitX(closest) - xrange <= Board.actorX(o) && Board.actorX(o) <= Positions.unitX(closest) + xrange && (GameContext.yOf(closest) - yrange) <= CellTable.actorY(o) && CellTable.actorY(o) <= (GameContext.yOf(closest) + yrange)) {
								GameContext.appendTo(GameStateHelper.pendingList(), o);
							}
						}
					}
					ResourceLookup.logAction(ConfigValues.currentTick(), GameStateHelper.pendingList(), Positions.scratchList(), 2);
				}
				else {
					// This return comes after the card was already used. It skips the slot marking
					// and the `lastAttemptTime` update below.
					if(actor == null || actor == null || !ChainHelper.isAlive(actor)  ||  (BoardLayout.stateOf(actor) == 0) || (UnitStats.powerOf(actor) <= 0)) {
						return;
					}
					// For kinds 1 and 3, the actor is accepted again when it lies more than
					// span+30 away horizontally or barY+30 vertically. For example, with span 100,
					// an actor 140 away exceeds 130.
					if ((Strings.cardKind(ResourceLookup.cardKey(bar2)) == 1 || Strings.cardKind(ResourceLookup.cardKey(bar2)) == 3) && (Board.deltaOf(Positions.unitX(unit) - StringTable.spriteX(actor)) > ChainHelper.spanOf(bar2) + 30 || 
							Board.deltaOf(GameContext.yOf(unit) - ConfigLookup.spriteY(actor)) > Strings.barY(bar2) + 30)) {
						acceptChoice(this, actor);
					}
					int xrange = ChainHelper.spanOf(bar2);
					int yrange = Strings.barY(bar2);
					StringTable.push(GameStateHelper.pendingList());
					StringTable.push(Positions.scratchList());
					// The chosen actor goes first. Other actors are added within a fixed box of
					// ±100 x and ±50 y around it, not the card's span. Units are then added within
					// the card's span, and the result is logged with mode 1.
					GameContext.appendTo(GameStateHelper.pendingList(), actor);
					for(int i = 0; i < GraphicsUtil.sizeOf(WorldState.actors()); i++) {
						if(GraphicsUtil.sizeOf(GameStateHelper.pendingList()) + GraphicsUtil.sizeOf(Positions.scratchList()) >= ConfigValues.limitOf(bar2)) {
							break;
						}
						AnimatedSprite o = (AnimatedSprite)BoardLayout.itemAt(WorldState.actors(), i);
						if(BoardLayout.stateOf(o) != 0 && BoardLayout.stateOf(o) != 1) {
							if(!ComparisonUtil.isCovered(o, actor) && ChainHelper.isAlive(o) && (StringTable.spriteX(actor) - 100) <= StringTable.spriteX(o) && StringTable.spriteX(o) <= (StringTable.spriteX(actor) + 100) && (ConfigLookup.spriteY(actor) - 50) <= (ConfigLookup.spriteY(o)) &&  (ConfigLookup.spriteY(o)) <= (ConfigLookup.spriteY(actor) + 50)) {
								GameContext.appendTo(GameStateHelper.pendingList(), o);
							}
						}
					}
					for(int i = 0; i < GraphicsUtil.sizeOf(BoardLayout.neighbors()); i++) {
						if(GraphicsUtil.sizeOf(GameStateHelper.pendingList()) + GraphicsUtil.sizeOf(Positions.scratchList()) >= ConfigValues.limitOf(bar2)) {
							break;
						}
						Unit o = (Unit)BoardLayout.itemAt(BoardLayout.neighbors(), i);
						if (ComparisonUtil.healthOf(o) > 0 && UnitStats.phaseCode(o) != 14 && UnitStats.phaseCode(o) != 5 && UnitStats.phaseCode(o) != 15 ) {
							if(
									GameContext.unitType(o) == 3 || 
									GameContext.unitType(unit) == 3 || 
									(GameContext.unitType(o) == 1 && GameContext.unitType(unit) == 1) || 
									(ConfigLookup.tagOf(unit) >= 0 && ConfigLookup.tagOf(unit) == WorldState.sideOf(o)) || 
									(StringTable.allyTagOf(unit) >= 0 && StringTable.allyTagOf(unit) == WorldState.sideOf(o)) || 
									(ConfigLookup.tagOf(o) == WorldState.sideOf(unit))
							){
								if(!TextUtil.isHidden(ResourceLookup.unitKey(o))) {
									if(Board.actorX(actor) - xrange <= Positions.unitX(o) && Positions.unitX(o) <= Board.actorX(actor) + xrange && (CellTable.actorY(actor) - yrange) <= GameContext.yOf(o)  && GameContext.yOf(o) <= (CellTable.actorY(actor) + yrange)) {
										GameContext.appendTo(Positions.scratchList(), o);
									}
								}
							}
						}
					}
					ResourceLookup.logAction(ConfigValues.currentTick(), GameStateHelper.pendingList(), Positions.scratchList(), 1);
				}
				// Marks the slot used only once the full deadline has elapsed. Its effect is
				// applied only while `isUnlocked` is false.
				if ((TimeSource.now() - CellTable.startTimeOf(bar2)) >= WorldState.deadlineOf(bar2)) {
					bar2.offsetX  = TimeSource.now();
					bar2.active = true;
					if(!FieldAccessors.isUnlocked()) {
						UnitStats.applySlot(unit,  StringTable.slotTable()[TextUtil.typeOfCode(ResourceLookup.cardKey(bar2))], 0);
					}
				}
				// Feeds the 60000 and 10000 elapsed-time checks used on the next pass.
				lastAttemptTime = TimeSource.now();
				if (TextUtil.typeOfCode(ResourceLookup.cardKey(bar2)) == 15) {
					ConfigValues.waitFor(2000);
				}
			}
		} 
	}

	/**
	 * Returns false whenever `checkLevel` is negative.
	 */
	public static boolean matchesItemObject(Object target) {
		return BoardLayout.checkLevel() >= 0 ? matchesPattern((ItemInfo)target) : false;
	}

	public static boolean hasPending() {
		return TextUtil.gateG() <= 0 ? hasPendingAction() : false;
	}

	public static void selectIfReady(int po) throws InterruptedException {
		if (Timing.gateTiming() > 0)
			selectTarget(po);
	}

	/**
	 * Returns 0 unless `gateStats` is negative; only then is `keyHelper`'s value XORed into the
	 * callers' constants.
	 */
	public static int asInt(Object target) {
		return UnitStats.gateStats() >= 0 ? 0 : UnitStats.keyHelper(target);
	}

	public static void rotateIfIdle(Object target) throws InterruptedException {
		if (Strings.gateE() <= 0)
			((TargetScheduler)target).rotateIndex();
	}

	public static boolean canPairOf(Object first, Object second) {
		return ComparisonUtil.gateCU() <= 0 ? canPair((Unit)first, (Unit)second) : false;
	}

	public static void performAt(Object first, int po, int type, int phase, int cycle) throws InterruptedException {
		if (Arena.gateB() < 0)
			((AbstractBot)first).performAction(po, type, phase, cycle);
	}

	public static String decodeA(Object target, int index, int length, int key) {
		return Positions.gateP() > 0 ? null : GameContext.decodeText((short[]) target, index, length, key);
	}

	public static String decodeB(Object target, int index, int length, int key) {
		return Board.gateBoard() >= 0 ? null : TimeSource.decodeK((short[]) target, index, length, key);
	}

	public static String decodeC(Object target, int index, int length, int key) {
		return TimeSource.gateD2() <= 0 ? null : FieldAccessors.decodeSeq((short[]) target, index, length, key);
	}

	public static void updateStateGuarded(boolean on) {
		if (GraphicsUtil.gateF() <= 0)
			updateState(on);
	}

	public static String decodeD(Object target, int index, int length, int key) {
		return FieldAccessors.gateField() <= 0 ? null : StringTable.decodeJ((short[]) target, index, length, key);
	}

	public static boolean isClosedOf(Object target) {
		return Timing.gateTiming() > 0 ? isClosed((Unit)target) : false;
	}

	public static void checkAtTarget() throws InterruptedException {
		if (UnitAccess.gateU() > 0)
			isAtTarget();
	}

	/**
	 * Returns 0 when `gateJ` ≤ 0. `now - 0` then exceeds 60000 for any later time, which drives
	 * the rescan and give-up paths in `rotateIndex`.
	 */
	public static long lastAttemptOf(Object target) {
		return WorldState.gateJ() <= 0 ? 0 : (((AbstractBot)target)).lastAttemptTime;
	}

	public static void acceptChoice(Object first, Object second) throws InterruptedException {
		if (WorldState.gateJ() > 0)
			(((AbstractBot)first)).acceptTarget((AnimatedSprite)second);
	}

	public static String decodeE(Object target, int index, int length, int key) {
		return AlertHelper.gateAlert() <= 0 ? null : ResourceLookup.decodeNames((short[]) target, index, length, key);
	}

	public static String decodeF(Object target, int index, int length, int key) {
		return GameContext.gateK() >= 0 ? null : GameStateHelper.decodeH((short[]) target, index, length, key);
	}

	/**
	 * Returns the field only when `gateField` > 0, while `cycleOf` accepts 0 as well.
	 */
	public static int phaseOf(Object target) {
		return FieldAccessors.gateField() <= 0 ? 0 : (((TargetScheduler)target)).phase;
	}

	public static boolean canActOf(Object target) {
		return FieldAccessors.gateField() >= 0 ? ((TargetScheduler)target).canAct() : false;
	}

	/**
	 * Returns null when `gateD` ≥ 0, which leaves the replacement closest unit null.
	 */
	public static Unit findClosestOf(Object first, Object second) {
		return CardUtil.gateD() >= 0 ? null : (((AbstractBot)first)).findClosest((Unit)second);
	}

	/**
	 * Returns the shared table when `gateB` ≤ 0 and null otherwise.
	 */
	public static short[] encodedTable() {
		return Arena.gateB() <= 0 ? encodedStrings : null;
	}

	public static String decodeG(Object target, int index, int length, int key) {
		return CardUtil.gateD() >= 0 ? null : CardUtil.decodeI((short[]) target, index, length, key);
	}

	public static int cycleOf(Object target) {
		return FieldAccessors.gateField() < 0 ? 0 : ((TargetScheduler)target).cycle;
	}

	/**
	 * Same reach test as `isAtTarget`, but returns true at the first match. `rotateIndex` uses it
	 * through `canActOf` to decide whether to give up after 10000.
	 */
	@Override
	protected final boolean canAct() {
		Unit unit = GameContext.currentUnit();
		for(int i = 0; i < GraphicsUtil.sizeOf(AlertHelper.candidates()); i++) {
			Node2 c = (Node2)BoardLayout.itemAt(AlertHelper.candidates(), i);
			if(matchesItemObject(StringTable.candItem(c))) {
				if(Arena.distanceBetween(Positions.unitX(unit), GameContext.yOf(unit), Arena.candX(c), Strings.candY(c))  <= 100) {
					if (BoardLayout.rowCount() > 2 || (BoardLayout.hasFlag(StringTable.candItem(c)) && ChainHelper.isSpecialCode(ComparisonUtil.codeOf(StringTable.candItem(c))))) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * In the first branch, the state is settled when the bot cannot run. With matching seat and
	 * zone, it is also settled when no task has a live occupant and the first task that has any
	 * occupant is on the current unit's side. Every other case calls `updateStateGuarded(true)`.
	 */
	@Override
	public final void run() throws InterruptedException {
		if(super.isReady()) 
		{
			boolean settled = false;
			if(!ConfigValues.canRun())   
				settled = true;
			else if(GameContext.stateA() == UnitAccess.seatOf(this) && GameContext.stateB() == ComparisonUtil.zoneOf(this)) {
				boolean occupied = false;
				for(int i = 0; i < GraphicsUtil.sizeOf(UnitStats.tasks()); i++) {
					Task task = (Task)BoardLayout.itemAt(UnitStats.tasks(), i);
					if((StringTable.occupant(task) != null) && (ComparisonUtil.healthOf(StringTable.occupant(task)) > 0)) {
						occupied = true;
						break;
					}
				}
				if (!occupied) {
					settled = true;
					// only the first occupied task decides
					for(int i = 0; i < GraphicsUtil.sizeOf(UnitStats.tasks()); i++) {
						Task task = (Task)BoardLayout.itemAt(UnitStats.tasks(), i);
						if(StringTable.occupant(task) == null) {
							continue;
						}
						if (!AlertHelper.sameSide(ConfigValues.taskKey(task), ResourceLookup.unitKey(GameContext.currentUnit()))) {
							settled = false;
						}
						break;
					}
				}
			}
			if(!settled)
				updateStateGuarded(true);
		} 
		else {
			Unit unit = GameContext.currentUnit();
			boolean canSelect = false; 
			// Selection is allowed when there is no pending target or it shares the current unit's
			// side.
			if((FieldAccessors.pendingTarget() == null || AlertHelper.sameSide(ResourceLookup.unitKey(unit), FieldAccessors.pendingTarget()))) {
				canSelect = true; 
			}
			// Zone -2 is the setup stage. It counts down through `cycle` and sends two messages
			// once any live, powered actor exists. The second message also stores `stateB` into
			// `currentIndex`.
			if(ComparisonUtil.zoneOf(this) == -2) {
				if(UnitAccess.seatOf(this) == GameContext.stateA()) { 
					if(canSelect) {
						cycle =  (cycleOf(this)-1)%30;
						if(cycleOf(this) < 15)
							cycle =  29;
						selectIfReady(cycleOf(this));
						for(int i = 0; i < GraphicsUtil.sizeOf(WorldState.actors()); i++) {
							AnimatedSprite actor = (AnimatedSprite)BoardLayout.itemAt(WorldState.actors(), i);
							if (ChainHelper.isAlive(actor) && ((UnitStats.powerOf(actor) > 0)) && (BoardLayout.stateOf(actor) != 0)) {
								StringTable.sendTo(ConfigValues.currentTick(), BoardLayout.asRow(UnitAccess.appendCode(new StringBuffer(decodeD(encodedTable(), 0x1ab66d ^ asInt(ConfigValues.keyP()), 0x1ab6db ^ asInt(Positions.keyE2()), 0x1ac1d9 ^ asInt(ResourceLookup.keyL()))), UnitAccess.seatOf(this))));
								StringTable.sendTo(ConfigValues.currentTick(), BoardLayout.asRow(UnitAccess.appendCode(new StringBuffer(decodeF(encodedTable(), 0x1ac26e ^ asInt(BoardLayout.keyK()), 0xdc78 ^ asInt(Arena.keyM()), 0x1ab0c6 ^ asInt(FieldAccessors.keyJ()))), currentIndex = GameContext.stateB())));
								break;
							}
						}
						// `phase` grows each time the countdown passes through 15, and the stage
						// ends when it reaches 2.
						if(cycleOf(this) == 15) {
							phase = phaseOf(this) + 1;
							if(phase == 2) {
								StringTable.sendTo(ConfigValues.currentTick(), decodeE(encodedTable(), 0x1aa712 ^ asInt(AlertHelper.keyJ2()), 0x1ab6a6 ^ asInt(ConfigValues.keyO()), 0x1ac9f8 ^ asInt(Strings.keyN())));
								ChainHelper.clearChain();
								AlertHelper.clearPending(); 
								return;
							}
						}
						return;
					}
				}
				else 
					performAt(this, UnitAccess.seatOf(this), -2, -1, -1);
			}
			else 							 
				if (UnitAccess.seatOf(this) == GameContext.stateA() && ComparisonUtil.zoneOf(this) == GameContext.stateB()) { 
					rotateIfIdle(this);
					checkAtTarget();
					// For example, with max energy 200 and percent 30, energy below 60 sets state
					// 17.
					if(ResourceLookup.energyOf(unit) < ((Timing.maxEnergyOf(unit) * ResourceLookup.energyPercent())/100))  {
						ComparisonUtil.setStateCode(unit, 17); 
					}
					// Low health sets state 16 unless an effect-21 tier still has 2 or more
					// seconds left. That early return leaves any state 17 set above in place.
					if(ComparisonUtil.healthOf(unit) < (UnitAccess.maxHp(unit)*StringTable.percent())/100) {
						int time = (int)(TimeSource.now()/1000);
						for(int i = 0; i < GraphicsUtil.sizeOf(UnitAccess.tierList(unit)); i++) {
							Tier tier = (Tier)BoardLayout.itemAt(UnitAccess.tierList(unit), i);
							if(AlertHelper.effectOf(GameStateHelper.tierId(tier)) == 21) {
								if((ConfigValues.timeOf(tier) - (time - ChainHelper.startOf(tier))) >= 2) {
									return; 
								}
							}
						}
						ComparisonUtil.setStateCode(GameContext.currentUnit(), 16);
					}
				}
				else {
					// When the seat or zone does not match, the action is performed with this
					// bot's seat, zone, tick count and state limit.
					performAt(this, UnitAccess.seatOf(this), ComparisonUtil.zoneOf(this), GameStateHelper.ticksOf(this), ResourceLookup.stateLimit(this));
				}
		}
	}

	/**
	 * Builds the label from the shared table through `decodeB`. It returns null when `gateBoard` ≥
	 * 0.
	 */
	@Override
	public final String toString() {
		return decodeB(encodedTable(), 0xdc12 ^ asInt(ChainHelper.keyZ()), 0x1abadc ^ asInt(WorldState.keyZ2()), 0x1abc10 ^ asInt(ConfigValues.labelKey())  );
	}
}
