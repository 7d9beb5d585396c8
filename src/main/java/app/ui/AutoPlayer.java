/*
 * Drives one step of automated play per call to run(). When the pending command is not 33, it
 * requests action 33. Once 33 is pending and the current cell qualifies, it picks a card, looks
 * for a cell or actor near the cell's partner, plays the card on it and then adjusts the cell's
 * state. Small static wrappers put each side-effecting call behind a status or mode value from
 * another class, so a call may do nothing or return null or zero. run() writes back through
 * setCellAt, the card's startTime and active fields, and ComparisonUtil.setState.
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
import game.main.GuardedAccessors;

import app.main2.ConfigValues;

import lib.SceneQueries;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.CardTypes;

import main.TimeSource;
import main.BoardMath;

import unnamed.FieldAccessors;
import unnamed.UnitStats;
import unnamed.CellCoords;
import unnamed.GameStateHelper;

/**
 * A rule-based controller for automated gameplay.
 * On each step it makes these decisions:
 * - Selects which card to use based on availability and cost
 * - Moves toward a nearby target (another cell or an actor) and uses the card on it
 * - Switches the current cell's state when its values fall below a threshold
 */
public final class AutoPlayer extends AbstractBot {

    /**
     * Only read through getShortTable, which toString passes to decodeText along with three
     * integer keys.
     */
    private static final short[] shortTable = { 1039, 6880, 1061, 1131, 1087, 1081, 6896 };

    /**
     * Runs the inherited reset before assigning currentIndex, so the value set here is the one in
     * effect after construction.
     */
    public AutoPlayer() {
        super.reset();
        currentIndex = GuardedAccessors.initialIndex();
    }

    /**
     * Moves the cursor to the given cell, makes it the current cell's leader and waits briefly.
     */
    private static void tapObject(Cell2 cell) throws InterruptedException {
        // A null cell makes this a no-op; otherwise the cursor goes to the cell's coordinates,
        // with x and y read through two different helper classes.
        if (cell != null) {
            Cell2 cell1 = GuardedAccessors.currentCell();
            ConfigLookup.setCursor(
                    CellCoords.getX(cell), GuardedAccessors.getY(cell)
            );
            // The leader is set on the current cell, fetched before the cursor move, not on the
            // tapped cell itself.
            cell1.leader = cell;
            // Each tap ends in pause(100L), so repeated taps within one run() call add up this
            // wait.
            ConfigValues.pause(100L);
        }
    }

    /**
     * Forwards to acceptTarget only while GuardedAccessors.modeCode() is zero or below; target
     * must then be an AbstractBot and actor an Actor, or the casts throw ClassCastException.
     */
    public static void acceptIfReady(Object target, Object actor) throws InterruptedException {
        if (GuardedAccessors.modeCode() <= 0) {
            ((AbstractBot) target).acceptTarget((Actor) actor);
        }
    }

    /**
     * Calls performAction only while Timing.getState() is positive; run() passes
     * ComparisonUtil.actionValue(this) as x and -1 for both y and value.
     */
    public static void performIfReady(Object target, int actionType, int x, int y, int value) throws InterruptedException {
        if (Timing.getState() > 0) {
            ((AbstractBot) target).performAction(actionType, x, y, value);
        }
    }

    /**
     * Uses the same mode gate as acceptIfReady: a positive modeCode() suppresses the idle update.
     */
    public static void updateIdle(boolean idle) {
        if (GuardedAccessors.modeCode() <= 0) {
            AbstractBot.updateState(idle);
        }
    }

    /**
     * Returns null when AlertHelper.getStatus() is negative; otherwise table must be a short[] for
     * WorldData.decode, or the cast throws.
     */
    public static String decodeText(Object table, int a, int b, int c) {
        String s;
        if (AlertHelper.getStatus() >= 0) {
            s = WorldData.decode((short[]) table, a, b, c);
        } else {
            s = null;
        }
        return s;
    }

    /**
     * Returns the class's own array when ConfigLookup.getTableFlag() is zero or more, else null,
     * and toString hands either result to decodeText unchanged.
     */
    public static short[] getShortTable() {
        short[] table;
        if (ConfigLookup.getTableFlag() >= 0) {
            table = AutoPlayer.shortTable;
        } else {
            table = null;
        }
        return table;
    }

    /**
     * Taps happen only when CellCoords.canTap() is zero or below, and the argument must then be a
     * Cell2 or null.
     */
    public static void tapCell(Object cell) throws InterruptedException {
        if (CellCoords.canTap() <= 0) {
            tapObject((Cell2) cell);
        }
    }

    /**
     * The gate is inverted compared with the others: the lookup runs only when
     * StringTable.getPhase() is negative, and 0 is returned in every other phase.
     */
    public static int toInt(Object o) {
        int i;
        if (StringTable.getPhase() < 0) {
            i = UnitQueries.lookupInt(o);
        } else {
            i = 0;
        }
        return i;
    }

    @Override
    protected final void run() throws InterruptedException {

        // A count of zero or less marks the current cell idle, though updateIdle may still skip
        // the update depending on modeCode().
        if (ComparisonUtil.getCount(GuardedAccessors.currentCell()) <= 0) {
            updateIdle(true);
        } else if (GuardedAccessors.pendingCommand() == 33) {
            Cell2 cell = GuardedAccessors.currentCell();
            // Proceeds only for cell type 17 whose board index is below the last page of its
            // board; for example, with 4 pages the index must be under 3.
            if (SceneQueries.typeOf(cell) == 17
                    && SceneQueries.indexOfBoard(Board.getBoardIndex(cell)) < BoardMath.pagesOf(Board.getBoardIndex(cell)).length - 1) {

                // Without a partner, sends command 17 and waits pause(2000L), leaving card play to
                // a later call.
                if (GameStateHelper.getPartner(cell) == null) {
                    Strings.sendCommand(17, 0, 0);
                    ConfigValues.pause(2000L);
                } else {
                    // Taps the partner only when it is more than 200 away, so a nearby partner is
                    // not tapped again on each call.
                    if (BoardMath.distance(
                            CellCoords.getX(cell), GuardedAccessors.getY(cell),
                            CellCoords.getX(GameStateHelper.getPartner(cell)), GuardedAccessors.getY(GameStateHelper.getPartner(cell))) > 200) {
                        tapCell(GameStateHelper.getPartner(cell));
                    }
                    // parent is captured after any tap above. chosen starts as
                    // TimeSource.defaultCard() and stays that way when the list is not expanded or
                    // no card qualifies.
                    Cell2 parent = GuardedAccessors.currentCell();
                    Card chosen = TimeSource.defaultCard();
                    if (GuardedAccessors.isExpanded()) {
                        scanCards:
                        for (int idx = 0; idx < GraphicsUtil.sizeOf(GraphicsUtil.childrenOf(parent)); idx++) {
                            Card card = (Card) BoardLayout.itemAt(GraphicsUtil.childrenOf(parent), idx);
                            // A card qualifies if it is present, unlocked and costs 2. Type 47 is
                            // also held back until the count drops under percent() of maxCount;
                            // for example, maxCount 7 and percent 50 give 7*50/100 = 3 by integer
                            // division, so a count of 2 allows it and 3 does not.
                            if (card != null && !UnitStats.isLocked(card) && Strings.costOf(ResourceLookup.cardId(card)) == 2
                                    && (CardTypes.typeIdOf(ResourceLookup.cardId(card)) != 47 || ComparisonUtil.getCount(parent) < UnitStats.maxCount(parent) * StringTable.percent() / 100)) {
                                // A card is skipped while one of the cell's tiers already carries its key.
                                boolean found = false;
                                for (int k = 0; k < GraphicsUtil.sizeOf(UnitStats.getTiersOf(parent)); k++) {
                                    Tier tier = (Tier) BoardLayout.itemAt(UnitStats.getTiersOf(parent), k);
                                    if (tier != null && Strings.keyOf(GameStateHelper.getTierKey(tier)) == SceneQueries.expectedKey(ResourceLookup.cardId(card))) {
                                        found = true;
                                        break;
                                    }
                                }
                                // The first qualifying card wins after pause(500L), and the
                                // labeled break ends the outer scan as well.
                                if (!found) {
                                    ConfigValues.pause(500L);
                                    chosen = card;
                                    break scanCards;
                                }
                            }
                        }
                    }

                    // Leaving this block through break playCard skips the cooldown check at its
                    // end, which happens only when a non-cost-2 card finds neither a cell nor an
                    // actor.
                    playCard:
                    {
                        // A cost-2 card is sent with the current time and skips the target search
                        // entirely.
                        if (Strings.costOf(ResourceLookup.cardId(chosen)) == 2) {
                            Strings.sendWithTime(ConfigValues.currentTime());
                        } else {
                            Cell2 target = GuardedAccessors.currentCell();
                            Cell2 match;
                            findCell:
                            {
                                // match becomes the first listener that passes the filter, or null
                                // when the cell has no partner or nothing passes.
                                if (GameStateHelper.getPartner(target) != null) {
                                    Listener3 listeners = BoardLayout.getListeners();
                                    for (int idx = 0; idx < GraphicsUtil.sizeOf(listeners); idx++) {
                                        Cell2 candidate = (Cell2) BoardLayout.itemAt(listeners, idx);
                                        // Kinds 14, 5 and 15 are excluded. A candidate then needs
                                        // kind 3 on either side, kind 1 on both sides, or a
                                        // non-negative type id or filter id of the target equal to
                                        // the candidate's cell type, and it must lie under 200
                                        // from the target's partner.
                                        if (candidate != null && UnitQueries.kindOf(candidate) != 14 && UnitQueries.kindOf(candidate) != 5 && UnitQueries.kindOf(candidate) != 15
                                                && (GuardedAccessors.cellKind(candidate) == 3 || GuardedAccessors.cellKind(target) == 3
                                                || GuardedAccessors.cellKind(candidate) == 1 && GuardedAccessors.cellKind(target) == 1
                                                || ConfigLookup.getTypeOf(target) >= 0 && ConfigLookup.getTypeOf(target) == WorldData.cellTypeOf(candidate)
                                                || StringTable.getFilterId(target) >= 0 && StringTable.getFilterId(target) == WorldData.cellTypeOf(candidate))
                                                && BoardMath.distance(CellCoords.getX(candidate), GuardedAccessors.getY(candidate),
                                                CellCoords.getX(GameStateHelper.getPartner(target)), GuardedAccessors.getY(GameStateHelper.getPartner(target))) < 200) {
                                            match = candidate;
                                            break findCell;
                                        }
                                    }
                                }
                                // Reached only when the loop ends without a break, so a failed
                                // search leaves match null.
                                match = null;
                            }
                            if (match != null) {
                                // Taps the match only when it is near the parent's partner but
                                // outside the card's reach on one axis; for example, spanOf 50
                                // with an x gap of 80 triggers a tap even if the y gap is within
                                // rangeOf.
                                if (BoardMath.distance(CellCoords.getX(match), GuardedAccessors.getY(match), CellCoords.getX(GameStateHelper.getPartner(parent)), GuardedAccessors.getY(GameStateHelper.getPartner(parent))) < 200
                                        && (Board.abs(CellCoords.getX(parent) - CellCoords.getX(match)) > ChainHelper.spanOf(chosen)
                                        || Board.abs(GuardedAccessors.getY(parent) - GuardedAccessors.getY(match)) > Strings.rangeOf(chosen))) {
                                    tapCell(match);
                                }
                                SceneQueries.logEvent(ConfigValues.currentTime(), CardTypes.typeIdOf(ResourceLookup.cardId(chosen)));
                                StringTable.record(GameStateHelper.getTargetSlot());
                                StringTable.record(CellCoords.currentSlot());
                                // The cell branch writes match into CellCoords.currentSlot() and
                                // logs kind 2. The actor branch below writes into the target slot
                                // and logs kind 1. Both branches record the same two slots first.
                                GuardedAccessors.setCellAt(CellCoords.currentSlot(), match);
                                ResourceLookup.logAction(ConfigValues.currentTime(), GameStateHelper.getTargetSlot(), CellCoords.currentSlot(), 2);
                            } else {
                                Cell2 candidate2 = GuardedAccessors.currentCell();
                                Actor actorMatch;
                                findActor:
                                {
                                    if (GameStateHelper.getPartner(candidate2) != null) {
                                        Listener3 actors = WorldData.getActors();
                                        for (int idx = 0; idx < GraphicsUtil.sizeOf(actors); idx++) {
                                            Actor actor = (Actor) BoardLayout.itemAt(actors, idx);
                                            // An actor qualifies with a positive count, a state
                                            // other than 0 or 1, and a position under 200 from the
                                            // cell's partner, using Board.xOf and CellTable.rowOf
                                            // for its coordinates.
                                            if (actor != null && UnitQueries.countOf(actor) > 0 && BoardLayout.stateOf(actor) != 0 && BoardLayout.stateOf(actor) != 1
                                                    && BoardMath.distance(Board.xOf(actor), CellTable.rowOf(actor), CellCoords.getX(GameStateHelper.getPartner(candidate2)), GuardedAccessors.getY(GameStateHelper.getPartner(candidate2))) < 200) {
                                                actorMatch = actor;
                                                break findActor;
                                            }
                                        }
                                    }
                                    actorMatch = null;
                                }
                                // With no actor in range, card play ends with no log entry and no
                                // cooldown update, but the HP and count checks after the block
                                // still run.
                                if (actorMatch == null) {
                                    break playCard;
                                }
                                // Uses the same reach test as for a cell match, but the actor is
                                // accepted through acceptIfReady instead of tapped.
                                if (BoardMath.distance(Board.xOf(actorMatch), CellTable.rowOf(actorMatch), CellCoords.getX(GameStateHelper.getPartner(parent)), GuardedAccessors.getY(GameStateHelper.getPartner(parent))) < 200
                                        && (Board.abs(CellCoords.getX(parent) - Board.xOf(actorMatch)) > ChainHelper.spanOf(chosen)
                                        || Board.abs(GuardedAccessors.getY(parent) - CellTable.rowOf(actorMatch)) > Strings.rangeOf(chosen))) {
                                    acceptIfReady(this, actorMatch);
                                }
                                SceneQueries.logEvent(ConfigValues.currentTime(), CardTypes.typeIdOf(ResourceLookup.cardId(chosen)));
                                StringTable.record(GameStateHelper.getTargetSlot());
                                StringTable.record(CellCoords.currentSlot());
                                GuardedAccessors.setCellAt(GameStateHelper.getTargetSlot(), actorMatch);
                                ResourceLookup.logAction(ConfigValues.currentTime(), GameStateHelper.getTargetSlot(), CellCoords.currentSlot(), 1);

                            }
                        }
                        // Cooldown check, assuming now() is in milliseconds as the seconds
                        // conversion below implies. It fires once the card's duration has passed
                        // since its stored start. For example, a start of 1000, a duration of 3000
                        // and a now of 4500 give 3500 >= 3000, so the start is reset and the card
                        // is marked active.
                        if (TimeSource.now() - CellTable.startTimeOf(chosen) >= WorldData.durationOf(chosen)) {
                            chosen.startTime = TimeSource.now();
                            chosen.active = true;
                            if (!FieldAccessors.isMuted()) {
                                UnitQueries.setEntry(parent, StringTable.getTemplates()[CardTypes.typeIdOf(ResourceLookup.cardId(chosen))], 0);
                            }
                        }
                    }
                    // HP below thresholdPercent() of max HP sets state 17; for example, a max of
                    // 400 at 25 percent gives 400*25/100 = 100, so 99 triggers and 100 does not.
                    if (ResourceLookup.getCurrentHp(GuardedAccessors.currentCell()) < Timing.maxHp(GuardedAccessors.currentCell()) * ResourceLookup.thresholdPercent() / 100) {
                        ComparisonUtil.setState(GuardedAccessors.currentCell(), 17);
                    }

                    // State 16 is set when the count is under percent() of maxCount, unless a
                    // blocking tier is found first.
                    if (ComparisonUtil.getCount(GuardedAccessors.currentCell()) < UnitStats.maxCount(GuardedAccessors.currentCell()) * StringTable.percent() / 100) {
                        // Whole seconds from now(), truncated by the long division, to compare
                        // with each tier's second values.
                        int seconds = (int) (TimeSource.now() / 1000L);
                        for (int k = 0; k < GraphicsUtil.sizeOf(UnitStats.getTiersOf(GuardedAccessors.currentCell())); k++) {
                            Tier tier = (Tier) BoardLayout.itemAt(UnitStats.getTiersOf(GuardedAccessors.currentCell()), k);
                            // A class-21 tier whose tierSeconds minus the seconds since its offset
                            // is 2 or more ends run() without setting state 16; for example,
                            // tierSeconds 10, offset 100 and seconds 107 give 10 - 7 = 3.
                            if (AlertHelper.classify(GameStateHelper.getTierKey(tier)) == 21
                                    && ConfigValues.tierSeconds(tier) - (seconds - ChainHelper.tierOffset(tier)) >= 2) {
                                return;
                            }
                        }
                        ComparisonUtil.setState(GuardedAccessors.currentCell(), 16);
                    }
                }
            } else {
                // Cells that fail the type or page test clear the chained targets and call
                // CardTypes.reset() instead of playing.
                ChainHelper.clearTargets();
                CardTypes.reset();
            }
        } else {
            // With a non-empty cell but a pending command other than 33, requests action 33 so a
            // later call can take the play branch, provided Timing.getState() is positive.
            performIfReady(this, 33, ComparisonUtil.actionValue(this), -1, -1);
        }
    }

    /**
     * Each of the three keys is a gated integer lookup XORed with a fixed constant. A failed gate
     * gives 0, so the key falls back to the bare constant, and the table or result may be null.
     */
    @Override
    public final String toString() {
        short[] ss = getShortTable();
        int i = toInt(ResourceLookup.getCardSeed());
        // The card seed is read into i first, so its lookup runs before the other two, which Java
        // then evaluates left to right as arguments.
        return decodeText(
                ss,
                0x1ab263 ^ toInt(Strings.seedValue()),
                0x1ac94d ^ toInt(ConfigLookup.getSelectionId()),
                0x1aaf68 ^ i
        );
    }
}
