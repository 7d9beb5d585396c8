/*
 * Runs one actor's turn for each tick and exposes its state through static accessors that tick and
 * toString read. Each static accessor first calls a guard; if the guard's result is outside the
 * accepted range, it returns a default such as 0, false or null, or it does nothing. In the
 * expected phase, tick re-searches the shared board for a target whose owner code equals stateCode
 * and whose slot equals countdown. It cycles stateCode through 198, 199 and 200 once no target is
 * left, may spend a type-4 effect on a party member with no energy, and otherwise picks a skill
 * and applies it around the target. Outside that phase, the actor is sent on through goTo, and
 * when it is down it goes home.
 */
package game;

import CyroRia.AlertHelper;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;
import app.main.ConfigLookup;
import game.main.GuardedAccessors;
import app.main.ResourceLookup;

import app.ui.ComparisonUtil;
import ui.GuardedAccessors2;
import app.main2.ConfigValues;

import lib.GraphicsUtil;
import lib.StringTable;
import lib.Strings;
import lib.TableCheck;

import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;

public final class PollingWorker extends Actor2 {
    /**
     * Read only through getEncodedKeys; toString passes it to decodeChars together with three
     * keys, each XOR-combined with a runtime key.
     */
    private static final short[] encodedKeys = {2704, 2745, 2742, 2751, 2808, 2785, 2720, 2808, 2708, 2734, 2740, 2808};

    /**
     * Cycles 199 → 200 → 198 → 199 in tick. Because it stays within 198..200, subtracting 198
     * gives an index of 0..2 into flags. Board entries are targeted only when their owner code
     * equals this value.
     */
    private int stateCode;
    /**
     * Starts at 0. A target's slot must equal this value, and tick sets it to 4 the first time
     * stateCode leaves 198 while it is still 0.
     */
    private int countdown;
    /**
     * One flag per state code (index stateCode - 198). A flag is set when a turn finds no live
     * board entry of a kind other than 0 or 1. Once all three are set, the run ends.
     */
    private boolean[] flags;

    /**
     * Starts in state 199 with targetIndex 157, which is the same pair the 198 → 199 rotation in
     * tick assigns.
     */
    public PollingWorker() {
        super.reset();
        this.targetIndex = 157;
        this.idle = true;
        this.currentIndex = -2;
        this.stateCode = 199;
        this.countdown = 0;
        this.flags = new boolean[3];
    }

    /**
     * Calls goTo with the phase, stamp, limit and offset only when gateValue is 0 or less;
     * otherwise it has no effect.
     */
    public static void checkReach(Object inst, int phase, int stamp, int limit, int offset) throws InterruptedException {
        if (ConfigValues.gateValue() <= 0) {
            ((Actor2) inst).goTo(phase, stamp, limit, offset);
        }
    }

    /**
     * Returns 0 when guardValue is not positive. Callers compare the result with a target's slot,
     * so a 0 from the guard path matches entries whose slot is 0.
     */
    public static int getCountdown(Object inst) {
        return AlertHelper.guardValue() > 0
                ? ((PollingWorker) inst).countdown
                : 0;
    }

    /**
     * Sends the actor home through goHome only when checkEnabled is non-negative. tick calls it
     * with true whenever the actor itself is down.
     */
    public static void tickActor(boolean flag) {
        if (ConfigLookup.checkEnabled() >= 0) {
            Actor2.goHome(flag);
        }
    }

    /**
     * When stateOk is negative, this yields false, and tick then runs its full targeting logic.
     */
    public static boolean isTargetSet() {
        return GameStateHelper.stateOk() >= 0
                ? Actor2.isRegenerating()
                : false;
    }

    /**
     * When the guard check is positive, this returns 0. For example, now - 0 is far above 5000, so
     * tick would treat the target as stale on every turn.
     */
    public static long getLastMoveTime(Object inst) {
        return Strings.check() <= 0
                ? ((Actor2) inst).lastMoveTime
                : 0L;
    }

    /**
     * Returns the worker's own array rather than a copy, so writes through the result, as in tick,
     * change the worker's flags.
     */
    public static boolean[] getFlags(Object inst) {
        return GameStateHelper.stateOk() > 0
                ? ((PollingWorker) inst).flags
                : null;
    }

    /**
     * Forwards the table and the three keys to TimeSource.decodeChars only when the guard is
     * negative; otherwise it returns null.
     */
    public static String decodeChars(Object keysObj, int k1, int k2, int k3) {
        return lib.GuardedAccessors.guard() < 0
                ? TimeSource.decodeChars((short[]) keysObj, k1, k2, k3)
                : null;
    }

    /**
     * Reads a key from any object through the UI accessor. toString uses it to turn the layout,
     * seed key and time seed into numbers for the XOR step.
     */
    public static int keyOf(Object o) {
        return unnamed.GuardedAccessors2.guardKey() < 0
                ? ui.GuardedAccessors.getKey(o)
                : 0;
    }

    /**
     * Reports whether the actor still has items to pick. tick skips its rotation step while this
     * is true.
     */
    public static boolean isBlocked(Object inst) {
        return lib.GuardedAccessors.guard() <= 0
                ? ((Actor2) inst).hasItemsToPick()
                : false;
    }

    /**
     * Returns 0 when the guard check is not negative. Code that indexes flags by stateCode - 198
     * relies on the real value.
     */
    public static int getStateCode(Object inst) {
        return Strings.check() < 0
                ? ((PollingWorker) inst).stateCode
                : 0;
    }

    /**
     * Despite its name, this calls pickUpItems with the given index when guardField is positive.
     * tick calls it with -1 at the end of every in-phase turn.
     */
    public static void setIndex(Object inst, int idx) {
        if (FieldAccessors.guardField() > 0) {
            ((Actor2) inst).pickUpItems(idx);
        }
    }

    /**
     * Casts the given object to ByteTables and calls attackMob on it. tick uses this to close in
     * on a target that is out of a skill's range.
     */
    public static void setActor(Object inst, Object actorObj) throws InterruptedException {
        if (ComparisonUtil.guard() <= 0) {
            ((Actor2) inst).attackMob((ByteTables) actorObj);
        }
    }

    /**
     * Hands out the shared static table itself, not a copy, when checkTable is 0 or less;
     * otherwise it returns null.
     */
    public static short[] getEncodedKeys() {
        return TableCheck.checkTable() <= 0
                ? encodedKeys
                : null;
    }

    @Override
    public final void tick() throws InterruptedException {
        // A downed actor only goes home, and no targeting happens on that tick.
        if (super.isSelfDown()) {
            tickActor(true);
        } else if (ui.GuardedAccessors.getPhase(this) == GraphicsUtil.expectedPhase()) {
            Player currentCell = Timing.getCurrentCell();
            // Any break out of this block ends the turn's decisions, but setIndex(this, -1) after
            // the block still runs.
            cycle:
            {
                if (!isTargetSet()) {
                    // The remembered entry for the current cell is kept unless it is missing, has
                    // kind 0, is dead, or more than 5000 ms have passed since the last move.
                    ByteTables target = lib.GuardedAccessors.findEntry(currentCell);
                    if (target == null || ConfigValues.kindOf(target) == 0 || !main.GuardedAccessors.isAlive(target)
                            || TimeSource.now() - getLastMoveTime(this) > 5000L) {
                        ByteTables target2 = null;
                        SyncVector board = lib.GuardedAccessors.getBoard();
                        // Takes the first board entry that is alive, has a kind other than 0 or 1,
                        // has an owner code equal to stateCode, and has a slot equal to countdown.
                        // Board order decides between several matches.
                        for (int i = 0; i < GraphicsUtil.size(board); i++) {
                            ByteTables inst = (ByteTables) GuardedAccessors.getAt(board, i);
                            if (inst != null && main.GuardedAccessors.getHp(inst) > 0
                                    && ConfigValues.kindOf(inst) != 0
                                    && ConfigValues.kindOf(inst) != 1
                                    && main.GuardedAccessors.getOwnerCode(inst) == getStateCode(this)) {
                                long hpVal = Strings.getSlot(inst);
                                if (hpVal == getCountdown(this)) {
                                    target2 = inst;
                                    break;
                                }
                            }
                        }
                        // If the scan found no match, the target becomes null even when an old
                        // entry existed.
                        target = target2;
                        if (target2 == null) {
                            // Rotation waits until more than 1000 ms have passed since the last
                            // move, and it is skipped while items remain to pick.
                            if (TimeSource.now() - getLastMoveTime(this) > 1000L) {
                                if (!isBlocked(this)) {
                                    // Unlike the target scan, this check ignores owner code and
                                    // slot: any live entry of a kind other than 0 or 1 counts as
                                    // not all dead.
                                    boolean allDead = true;
                                    SyncVector board2 = lib.GuardedAccessors.getBoard();
                                    for (int i = 0; i < GraphicsUtil.size(board2); i++) {
                                        ByteTables inst2 = (ByteTables) GuardedAccessors.getAt(board2, i);
                                        if (inst2 != null && main.GuardedAccessors.getHp(inst2) > 0
                                                && ConfigValues.kindOf(inst2) != 0
                                                && ConfigValues.kindOf(inst2) != 1) {
                                            allDead = false;
                                            break;
                                        }
                                    }
                                    boolean flagAccess = allDead;
                                    if (flagAccess) {
                                        // Marks the current state as cleared, for example
                                        // stateCode 200 sets flags[2]. A run ends only when all
                                        // three states have been marked, in any order.
                                        getFlags(this)[getStateCode(this) - 198] = true;
                                        if (getFlags(this)[0] && getFlags(this)[1] && getFlags(this)[2]) {
                                            GuardedAccessors.clearAll();
                                            StringTable.completeAll();
                                            break cycle;
                                        }
                                    }
                                    // Moves to the next state and its targetIndex, for example 199
                                    // becomes 200 with targetIndex 158. Any other state code is
                                    // left unchanged.
                                    switch (getStateCode(this)) {
                                        case 198:
                                            stateCode = 199;
                                            targetIndex = 157;
                                            // countdown is changed only while it is still 0, so
                                            // later passes through 198 leave it at 4.
                                            if (getCountdown(this) == 0) countdown = 4;
                                            break;
                                        case 199:
                                            stateCode = 200;
                                            targetIndex = 158;
                                            break;
                                        case 200:
                                            stateCode = 198;
                                            targetIndex = 159;
                                            break;
                                        default:
                                            break;
                                    }
                                    // After rotating, the turn ends whether or not a flag was set.
                                    // The new state takes effect on the next tick.
                                    break cycle;
                                }
                            }
                        }
                    }
                    // The support step needs the current cell to be running, a non-empty item
                    // list, a cell kind of 6, and positive energy of its own.
                    if (GuardedAccessors.isRunning()
                            && GraphicsUtil.size(BoardLayout.getItems()) > 0
                            && GuardedAccessors2.getKind(main.GuardedAccessors.getCellType(currentCell)) == 6
                            && ConfigLookup.getEnergy(currentCell) > 0) {
                        // Only the first effect with type code 4 is considered; the break after it
                        // stops the scan whether or not that effect was used.
                        for (int j = 0; j < GraphicsUtil.size(CellTable.getCells(currentCell)); j++) {
                            Effect2 skill = (Effect2) GuardedAccessors.getAt(CellTable.getCells(currentCell), j);
                            if (skill != null && GuardedAccessors.getTypeCode(GuardedAccessors2.getType(skill)) == 4) {
                                // The effect is spent only when isReady reports false for it.
                                if (!ui.GuardedAccessors.isReady(skill)) {
                                    for (int k = 0; k < GraphicsUtil.size(BoardLayout.getItems()); k++) {
                                        PartyMember record = (PartyMember) GuardedAccessors.getAt(BoardLayout.getItems(), k);
                                        // A party member qualifies when it is not the cell's owner
                                        // and has a target whose energy is 0 or less. Only the
                                        // first member in list order is served.
                                        if (AlertHelper.getRecordId(record) != ResourceLookup.getOwnerId(currentCell)
                                                && TimeSource.getTarget(record) != null
                                                && ConfigLookup.getEnergy(TimeSource.getTarget(record)) <= 0) {
                                            Player rcCell = TimeSource.getTarget(record);
                                            // The member's position is highlighted first when it
                                            // is more than 50 away on either axis, for example an
                                            // x gap of 60 with a y gap of 0.
                                            if (AlertHelper.abs(ChainHelper.getX(currentCell) - ChainHelper.getX(rcCell)) > 50
                                                    || AlertHelper.abs(ui.GuardedAccessors.getY(currentCell)
                                                    - ui.GuardedAccessors.getY(rcCell)) > 50) {
                                                unnamed.GuardedAccessors.highlight(ChainHelper.getX(rcCell),
                                                        ui.GuardedAccessors.getY(rcCell));
                                            }
                                            // Pauses around the event, then stamps the effect's
                                            // start time, marks it active and sets its frame.
                                            // Ending the turn afterwards means no attack happens
                                            // on the same tick.
                                            ConfigValues.pause(500L);
                                            TimeSource.recordEvent(ui.GuardedAccessors.getCurrentId(),
                                                    AlertHelper.getRecordId(record));
                                            skill.startTime = TimeSource.now();
                                            skill.active = true;
                                            BoardLayout.set(currentCell,
                                                    ConfigValues.frameTable()[Timing.typeOf(GuardedAccessors2.getType(skill))],
                                                    0);
                                            ConfigValues.pause(1000L);
                                            break cycle;
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                    // An attack needs a current card and a live target whose owner code and slot
                    // still match the state. This check holds even if the target came from the
                    // remembered entry.
                    if (ComparisonUtil.getCurrentCard() != null && target != null
                            && main.GuardedAccessors.isAlive(target)
                            && main.GuardedAccessors.getOwnerCode(target) == getStateCode(this)
                            && Strings.getSlot(target) == getCountdown(this)) {
                        Effect2 skillCard = ComparisonUtil.getCurrentCard();
                        Effect2 finalSkill;
                        // finalSkill falls back to the current card unless the loop below accepts
                        // a cell skill first. Acceptance breaks out of the block and skips that
                        // fallback.
                        chooseSkill:
                        {
                            if (ui.GuardedAccessors.isReady(skillCard) && GameStateHelper.canDo()) {
                                for (int i2 = 0; i2 < GraphicsUtil.size(CellTable.getCells(currentCell)); i2++) {
                                    finalSkill = (Effect2) GuardedAccessors.getAt(CellTable.getCells(currentCell), i2);
                                    // Accepts a skill up to 300 ms early; for example, a 5000 ms
                                    // cooldown qualifies 4700 ms after it started.
                                    if (finalSkill != null && TimeSource.now() - ConfigLookup.getStartTime(finalSkill)
                                            >= BoardLayout.getCooldown(finalSkill) - 300L) {
                                        // Breaking out of this block accepts the candidate, since
                                        // control reaches the pause and the selection. Each
                                        // continue inside it rejects the candidate and moves to
                                        // the next one.
                                        useSkill:
                                        {
                                            // Type code 2 skills must pass the mode, type-range,
                                            // special and energy tests, and then the stage check,
                                            // or they are rejected.
                                            if (GuardedAccessors.getTypeCode(GuardedAccessors2.getType(finalSkill)) == 2) {
                                                if ((Strings.getActorOf(currentCell) == null && TimeSource.isMode()
                                                        || Timing.typeOf(GuardedAccessors2.getType(finalSkill)) < 67
                                                        || Timing.typeOf(GuardedAccessors2.getType(finalSkill)) > 72)
                                                        && (ResourceLookup.isSpecial()
                                                        || Timing.typeOf(GuardedAccessors2.getType(finalSkill)) != 31)
                                                        && (Timing.typeOf(GuardedAccessors2.getType(finalSkill)) != 15
                                                        || ConfigLookup.getEnergy(currentCell)
                                                        < FieldAccessors.getBonus(currentCell) * TimeSource.getMaxPercent() / 100)) {
                                                    // Stage times are compared in whole seconds, so now
                                                    // is truncated from milliseconds.
                                                    int curSec = (int) (TimeSource.now() / 1000L);
                                                    // the skill is used only when no matching stage lasts two more seconds
                                                    for (int si = 0; ; si++) {
                                                        // Running past the last stage without a match
                                                        // accepts the skill.
                                                        if (si >= GraphicsUtil.size(StringTable.getStages(currentCell))) {
                                                            break useSkill;
                                                        }
                                                        Stage stage = (Stage) GuardedAccessors.getAt(StringTable.getStages(currentCell), si);
                                                        // Remaining time is stageTime minus the seconds
                                                        // elapsed since the stage started. For example, a
                                                        // 10-second stage started 7 s ago leaves 3, which is
                                                        // at least 2, so the skill is rejected.
                                                        if (stage != null
                                                                && (GraphicsUtil.codeOf(FieldAccessors.getStageId(stage))
                                                                == Timing.kindIdOf(GuardedAccessors2.getType(finalSkill))
                                                                || Timing.typeOf(GuardedAccessors2.getType(finalSkill)) == 58
                                                                && CyroRia.Board.getCategory(FieldAccessors.getStageId(stage)) == 7)
                                                                && ConfigLookup.getStageTime(stage)
                                                                - (curSec - ChainHelper.getStartSecond(stage)) >= 2) {
                                                            break;
                                                        }
                                                    }
                                                }
                                                // Reached both when the type-code-2 conditions fail
                                                // and when a matching stage blocks the skill, and in
                                                // both cases the candidate is rejected.
                                                continue;
                                            }
                                            // The ternary binds looser than ||, so the second
                                            // branch is the whole remaining || chain. With type
                                            // code 3, slot 0 and hp above half, a candidate is
                                            // rejected exactly when it is type 4 and either not
                                            // slow or the energy is enough. Otherwise, a candidate
                                            // is rejected when its type is not 7, 16, 25, 34 or
                                            // 43, or when slot 0 has hp below half, or when its
                                            // type-specific state test on the target holds.
                                            if (GuardedAccessors.getTypeCode(GuardedAccessors2.getType(finalSkill)) == 3
                                                    && Strings.getSlot(target) == 0
                                                    && main.GuardedAccessors.getHp(target) > GraphicsUtil.maxCount(target) / 2
                                                    ? Timing.typeOf(GuardedAccessors2.getType(finalSkill)) == 4
                                                    && (!GameStateHelper.isSlow()
                                                    || ConfigLookup.getEnergy(currentCell)
                                                    >= FieldAccessors.getBonus(currentCell) * TimeSource.getMaxPercent() / 100)
                                                    : Timing.typeOf(GuardedAccessors2.getType(finalSkill)) != 7
                                                    && Timing.typeOf(GuardedAccessors2.getType(finalSkill)) != 16
                                                    && Timing.typeOf(GuardedAccessors2.getType(finalSkill)) != 25
                                                    && Timing.typeOf(GuardedAccessors2.getType(finalSkill)) != 34
                                                    && Timing.typeOf(GuardedAccessors2.getType(finalSkill)) != 43
                                                    || Strings.getSlot(target) == 0
                                                    && main.GuardedAccessors.getHp(target) < GraphicsUtil.maxCount(target) / 2
                                                    || (Timing.typeOf(GuardedAccessors2.getType(finalSkill)) == 7
                                                    || Timing.typeOf(GuardedAccessors2.getType(finalSkill)) == 16)
                                                    && CyroRia.Board.canAct(target)
                                                    || (Timing.typeOf(GuardedAccessors2.getType(finalSkill)) == 25
                                                    || Timing.typeOf(GuardedAccessors2.getType(finalSkill)) == 34)
                                                    && !ConfigValues.isLocked(target)
                                                    || Timing.typeOf(GuardedAccessors2.getType(finalSkill)) == 43
                                                    && !GuardedAccessors.isUnitLocked(target)) {
                                                continue;
                                            }
                                        }
                                        // Waits 500 ms after a cell skill is accepted and before
                                        // it is applied; the fallback card path does not wait.
                                        ConfigValues.pause(500L);
                                        break chooseSkill;
                                    }
                                }
                            }
                            finalSkill = skillCard;
                        }
                        // For type codes 1 and 3, the actor first attacks to move in when the
                        // target is farther on x than getDelay or farther on y than getRange of
                        // the skill.
                        if ((GuardedAccessors.getTypeCode(GuardedAccessors2.getType(finalSkill)) == 1
                                || GuardedAccessors.getTypeCode(GuardedAccessors2.getType(finalSkill)) == 3)
                                && (GuardedAccessors.absValue(ChainHelper.getX(currentCell)
                                - GuardedAccessors2.getX(target)) > TimeSource.getDelay(finalSkill)
                                || GuardedAccessors.absValue(ui.GuardedAccessors.getY(currentCell)
                                - Strings.getY(target)) > unnamed.GuardedAccessors.getRange(finalSkill))) {
                            setActor(this, target);
                        }
                        AlertHelper.logEvent(ui.GuardedAccessors.getCurrentId(),
                                Timing.typeOf(GuardedAccessors2.getType(finalSkill)));
                        // Type code 2 only clears the current id's slot; all other types gather
                        // targets and render them.
                        if (GuardedAccessors.getTypeCode(GuardedAccessors2.getType(finalSkill)) == 2) {
                            GraphicsUtil.clearSlot(ui.GuardedAccessors.getCurrentId());
                        } else {
                            // Both buffers are passed to pushAll before the target is added, so
                            // the size checks below count from whatever they then hold.
                            Timing.pushAll(ConfigValues.getBuffer());
                            Timing.pushAll(GraphicsUtil.getSecondBuffer());
                            if (target != null) {
                                CyroRia.Board.add(ConfigValues.getBuffer(), target);
                                // Adds live board entries of kinds other than 0 or 1 that are not
                                // neighbors of the target and lie within ±100 on x and ±50 on y of
                                // it. For example, a target at x 300 admits x 200..400. Adding
                                // stops once both buffers together reach the skill's max slots.
                                for (int si5 = 0; si5 < GraphicsUtil.size(lib.GuardedAccessors.getBoard())
                                        && GraphicsUtil.size(ConfigValues.getBuffer())
                                        + GraphicsUtil.size(GraphicsUtil.getSecondBuffer())
                                        < GuardedAccessors2.getMaxSlots(finalSkill); si5++) {
                                    ByteTables frame5 = (ByteTables) GuardedAccessors.getAt(
                                            lib.GuardedAccessors.getBoard(), si5);
                                    if (frame5 != null && main.GuardedAccessors.getHp(frame5) > 0
                                            && ConfigValues.kindOf(frame5) != 0
                                            && ConfigValues.kindOf(frame5) != 1
                                            && !ComparisonUtil.isNeighbor(frame5, target)
                                            && GuardedAccessors2.getX(target) - 100 <= GuardedAccessors2.getX(frame5)
                                            && GuardedAccessors2.getX(frame5) <= GuardedAccessors2.getX(target) + 100
                                            && Strings.getY(target) - 50 <= Strings.getY(frame5)
                                            && Strings.getY(frame5) <= Strings.getY(target) + 50) {
                                        CyroRia.Board.add(ConfigValues.getBuffer(), frame5);
                                    }
                                }
                            }
                            unnamed.GuardedAccessors.render(ui.GuardedAccessors.getCurrentId(),
                                    ConfigValues.getBuffer(), GraphicsUtil.getSecondBuffer(), 1);
                        }
                        // Unlike selection, this test has no 300 ms tolerance, so a skill accepted
                        // early is applied without restarting its cooldown or setting its frame.
                        if (TimeSource.now() - ConfigLookup.getStartTime(finalSkill)
                                >= BoardLayout.getCooldown(finalSkill)) {
                            finalSkill.startTime = TimeSource.now();
                            finalSkill.active = true;
                            if (!BoardLayout.isAutoMode()) {
                                BoardLayout.set(currentCell,
                                        ConfigValues.frameTable()[Timing.typeOf(GuardedAccessors2.getType(finalSkill))],
                                        0);
                            }
                        }
                        // Each attack refreshes this time, which keeps the 5000 ms staleness test
                        // and the 1000 ms rotation delay from firing.
                        lastMoveTime = TimeSource.now();
                        if (Timing.typeOf(GuardedAccessors2.getType(finalSkill)) == 15) {
                            ConfigValues.pause(2000L);
                        }
                    }
                }
            }
            // Runs after every in-phase turn, including turns ended early by a break out of the
            // cycle block.
            setIndex(this, -1);
        } else {
            // Out of phase, the actor's current phase, stamp, limit and offset are passed on so
            // goTo can move it along.
            checkReach(this,
                    ui.GuardedAccessors.getPhase(this),
                    ConfigValues.getStamp(this),
                    ResourceLookup.getLimit(this),
                    unnamed.GuardedAccessors.getOffset(this));
        }
    }

    @Override
    public final String toString() {
        // Builds the text by decoding the shared table with three keys, each mixed by XOR with a
        // runtime key, then wraps the result and combines it with countdown.
        short[] keys = getEncodedKeys();
        int layoutKey = keyOf(BoardLayout.getLayout());
        int seedKey = keyOf(ConfigValues.getSeedKey());
        int timeSeed = keyOf(TimeSource.getSeed());
        String raw = decodeChars(keys, 0x1aaf1e ^ seedKey, 0x6d3 ^ timeSeed, 0x1abcd3 ^ layoutKey);
        return BoardLayout.buildText(unnamed.GuardedAccessors.toText(new StringBuffer(raw)), getCountdown(this));
    }
}
