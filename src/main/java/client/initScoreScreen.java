/*
 * Drives an automated unit through a three-phase cycle. Each run either finishes a readiness step,
 * hands control to the inherited performAction when the unit's state differs from the active mode,
 * or, in the active mode, picks a target whose team and side match the current phase and step. In
 * the active mode it may then handle a type-4 slot task for a unit with no energy, then fire a
 * queued or substituted slot at the target. The fields phase, step and flags persist between runs:
 * phases rotate 198, 199, 200 and are paired with primaryIndex 159, 157 and 158. The static
 * helpers forward to instance members or fields only when a condition on another class holds, and
 * return null, 0 or false otherwise.
 */
package client;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;
import app.main.ConfigLookup;
import game.main.MapView;
import app.main.ResourceLookup;

import app.main2.ConfigValues;

import lib.Frames;
import lib.GraphicsUtil;
import lib.GuardedAccessors;
import lib.StringTable;
import lib.Strings;

import main.Settings;
import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.Position;
import unnamed.UnitState;

public final class initScoreScreen extends AbstractBot {
    /**
     * Twelve values returned by getEncodedTable and handed to extractChars in toString; nothing
     * reads them as plain text.
     */
    private static final short[] encodedTable3 = new short[]{2368, 2409, 2406, 2415, 2344, 2353, 2416, 2344, 2372, 2430, 2404, 2344};
    /**
     * Only ever 198, 199 or 200 in this class; it is matched against each actor's team and indexes
     * flags as phase - 198, so 198 maps to 0 and 200 to 2.
     */
    private int phase;
    /**
     * Matched against each actor's side; starts at 0 and is set to 4 only when phase 198 rotates
     * to 199 while it is still 0, after which nothing here changes it.
     */
    private int step;
    /**
     * One flag per phase, set when that phase finds no live actor of kind other than 0 or 1; once
     * all three are set the run calls finishPhase. Nothing here clears them.
     */
    private boolean[] flags;

    /**
     * Starts in phase 199 with primaryIndex 157, the same pairing the rotation in run sets when it
     * leaves phase 198, so the first rotation moves on to phase 200.
     */
    public initScoreScreen() {
        super.reset();
        super.primaryIndex = 157;
        super.flagged = true;
        super.currentIndex = -2;
        this.phase = 199;
        this.step = 0;
        this.flags = new boolean[3];
    }

    @Override
    public final void run() throws InterruptedException {
        // A ready bot only passes true to setState and does nothing else this run.
        if (super.isReady()) {
            setState(true);
        } else if (UnitState.getState(this) == ConfigLookup.getActiveMode()) {
            Unit sourceUnit = ConfigLookup.getCurrentUnit();
            tick:
            {
                // All targeting and slot use is skipped while an action is pending; scanCandidates
                // still runs after the block.
                if (!pendingActionSet()) {
                    Actor targetActor = ActorFinder.findActor(sourceUnit);
                    // look for a new target when the current one is gone or stale
                    if (targetActor == null || BoardLayout.getKindId(targetActor) == 0
                            || !ChainHelper.isVisible(targetActor)
                            || TimeSource.now() - getLastAttemptTime(this) > 5000L) {
                        // Rescans the entry list and keeps the first live actor whose kind is
                        // neither 0 nor 1, whose team equals phase and whose side equals step;
                        // this replaces the stale target even when nothing matches, leaving null.
                        EntryList entries = ActorFinder.getEntries();
                        targetActor = null;
                        for (int i = 0; i < GraphicsUtil.sizeOf(entries); i++) {
                            Actor object = (Actor) BoardLayout.getAt(entries, i);
                            if (object != null && ActorStats.getHp(object) > 0
                                    && BoardLayout.getKindId(object) != 0
                                    && BoardLayout.getKindId(object) != 1
                                    && AlertHelper.getTeam(object) == getPhase(this)
                                    && GuardedAccessors.getSide(object) == getStep(this)) {
                                targetActor = object;
                                break;
                            }
                        }
                        // Rotation happens only when no matching actor was found, more than 1000
                        // ms passed since the last attempt and canAct reports false; otherwise the
                        // run continues with targetActor possibly null.
                        if (targetActor == null && TimeSource.now() - getLastAttemptTime(this) > 1000L
                                && !canAct(this)) {
                            EntryList remaining = ActorFinder.getEntries();
                            // isDone stays true only if no live actor of kind other than 0 or 1
                            // remains, whatever its team or side.
                            boolean isDone = true;
                            for (int i = 0; i < GraphicsUtil.sizeOf(remaining); i++) {
                                Actor object = (Actor) BoardLayout.getAt(remaining, i);
                                if (object != null && ActorStats.getHp(object) > 0
                                        && BoardLayout.getKindId(object) != 0
                                        && BoardLayout.getKindId(object) != 1) {
                                    isDone = false;
                                    break;
                                }
                            }
                            // no opponents left: mark this phase and stop once all three are cleared
                            if (isDone) {
                                // Example: phase 200 sets flags[2], phase 198 sets flags[0].
                                getFlags(this)[getPhase(this) - 198] = true;
                                if (getFlags(this)[0] && getFlags(this)[1] && getFlags(this)[2]) {
                                    ChainHelper.finishPhase();
                                    AlertHelper.resetChain();
                                    break tick;
                                }
                            }
                            // Rotation runs whether or not isDone held, unless all three flags
                            // were set: 198 goes to 199 with primaryIndex 157, 199 to 200 with
                            // 158, 200 to 198 with 159.
                            switch (getPhase(this)) {
                                case 198:
                                    this.phase = 199;
                                    super.primaryIndex = 157;
                                    if (getStep(this) == 0) {
                                        this.step = 4;
                                    }
                                    break;
                                case 199:
                                    this.phase = 200;
                                    super.primaryIndex = 158;
                                    break;
                                case 200:
                                    this.phase = 198;
                                    super.primaryIndex = 159;
                                    break;
                                default:
                                    break;
                            }
                            // Leaves the block so this run does nothing more than scanCandidates;
                            // the next run searches with the new phase.
                            break tick;
                        }
                    }

                    // auto event
                    if (Settings.guardFlagC()
                            && GraphicsUtil.sizeOf(ActorStats.getTaskList()) > 0
                            && MapView.getCategoryOf(GuardedAccessors.getUnitKind(sourceUnit)) == 6
                            && ComparisonUtil.getEnergy(sourceUnit) > 0) {
                        // Reached only when guardFlagC holds, the task list is non-empty, the
                        // unit's category is 6 and it has energy left. Only the first slot with
                        // icon type code 4 is examined: the break after its check ends the slot
                        // loop whether or not a task was used.
                        for (int i = 0; i < GraphicsUtil.sizeOf(GraphicsUtil.getSlotList(sourceUnit)); i++) {
                            ProgressBar progressBar = (ProgressBar) BoardLayout.getAt(GraphicsUtil.getSlotList(sourceUnit), i);
                            if (progressBar != null && Strings.getTypeCode(ResourceLookup.getIconId(progressBar)) == 4) {
                                if (!UnitState.isCompleted(progressBar)) {
                                    for (int k = 0; k < GraphicsUtil.sizeOf(ActorStats.getTaskList()); k++) {
                                        Task eventTask = (Task) BoardLayout.getAt(ActorStats.getTaskList(), k);
                                        // Takes the first task not owned by this unit whose target
                                        // exists and has energy at or below zero.
                                        if (FieldAccessors.getTaskId(eventTask) != ActorFinder.getUnitId(sourceUnit)
                                                && StringTable.getTarget(eventTask) != null
                                                && ComparisonUtil.getEnergy(StringTable.getTarget(eventTask)) <= 0) {
                                            Unit eventUnit = StringTable.getTarget(eventTask);
                                            // The map view moves only when AlertHelper.distance of
                                            // the x or the y difference exceeds 50.
                                            if (AlertHelper.distance(Position.getX(sourceUnit)
                                                    - Position.getX(eventUnit)) > 50
                                                    || AlertHelper.distance(ConfigLookup.getY(sourceUnit)
                                                    - ConfigLookup.getY(eventUnit)) > 50) {
                                                MapView.moveCell(Position.getX(eventUnit),
                                                        ConfigLookup.getY(eventUnit));
                                            }
                                            // The pauses space the calls in time; after the effect
                                            // the run exits the block, so no card or other slot is
                                            // used this run.
                                            ConfigValues.pause(500L);
                                            FieldAccessors.assignTask(ConfigValues.getCurrentValue(),
                                                    FieldAccessors.getTaskId(eventTask));
                                            // Resetting startTime and setting active marks the
                                            // slot as used, the same way as after a normal action
                                            // below.
                                            progressBar.startTime = TimeSource.now();
                                            progressBar.active = true;
                                            ActorStats.applyEffect(sourceUnit,
                                                    StringTable.getIconTable()[Frames.getFrameIndex(ResourceLookup.getIconId(progressBar))],
                                                    0);
                                            ConfigValues.pause(1000L);
                                            break tick;
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }

                    // A queued card is used only against a visible target that still matches phase
                    // and step; otherwise lastAttemptTime is left unchanged.
                    if (TimeSource.peekCard() != null && targetActor != null && ChainHelper.isVisible(targetActor)
                            && AlertHelper.getTeam(targetActor) == getPhase(this)
                            && GuardedAccessors.getSide(targetActor) == getStep(this)) {
                        ProgressBar progressBar = TimeSource.peekCard();
                        // replace the queued card by a ready slot that fits the situation
                        if (UnitState.isCompleted(progressBar) && ConfigLookup.isSelectionMode()) {
                            slots:
                            for (int i = 0; i < GraphicsUtil.sizeOf(GraphicsUtil.getSlotList(sourceUnit)); i++) {
                                ProgressBar slotProgressBar = (ProgressBar) BoardLayout.getAt(GraphicsUtil.getSlotList(sourceUnit), i);
                                // A slot counts as ready 300 ms early: with duration 2000 and
                                // start 10000 it qualifies from time 11700.
                                if (slotProgressBar != null && TimeSource.now() - CellTable.getStartTime(slotProgressBar)
                                        >= ActorFinder.getDuration(slotProgressBar) - 300L) {
                                    useSlot:
                                    {
                                        // Type-2 slots are taken only when this holds: frames 67
                                        // to 72 need no pending task and a frozen board, frame 31
                                        // needs GameStateHelper.isDisabled, and frame 15 needs
                                        // energy below the threshold share of max energy, e.g. max
                                        // 200 with threshold 30 means below 60.
                                        if (Strings.getTypeCode(ResourceLookup.getIconId(slotProgressBar)) == 2) {
                                            if ((Timing.getPendingTask(sourceUnit) == null
                                                    && Board.isFrozen()
                                                    || Frames.getFrameIndex(ResourceLookup.getIconId(slotProgressBar)) < 67
                                                    || Frames.getFrameIndex(ResourceLookup.getIconId(slotProgressBar)) > 72)
                                                    && (GameStateHelper.isDisabled()
                                                    || Frames.getFrameIndex(ResourceLookup.getIconId(slotProgressBar)) != 31)
                                                    && (Frames.getFrameIndex(ResourceLookup.getIconId(slotProgressBar)) != 15
                                                    || ComparisonUtil.getEnergy(sourceUnit)
                                                    < UnitState.getMaxEnergy(sourceUnit) * StringTable.getThreshold() / 100)) {
                                                int currentSecond = (int) (TimeSource.now() / 1000L);
                                                // skip the slot while a matching tier still has time left
                                                for (int j = 0; j < GraphicsUtil.sizeOf(UnitState.getTierList(sourceUnit)); j++) {
                                                    Tier tier = (Tier) BoardLayout.getAt(UnitState.getTierList(sourceUnit), j);
                                                    // A tier matches by equal tier type, or for frame 58
                                                    // by tier rank 7; with duration 10, rank 100 and
                                                    // currentSecond 109 the result is 1, below 2, so the
                                                    // slot is kept.
                                                    if (tier != null
                                                            && (Strings.toCode(GameStateHelper.getTierCode(tier))
                                                            == GuardedAccessors.getTierType(ResourceLookup.getIconId(slotProgressBar))
                                                            || Frames.getFrameIndex(ResourceLookup.getIconId(slotProgressBar)) == 58
                                                            && AlertHelper.getTierRank(GameStateHelper.getTierCode(tier)) == 7)
                                                            && ConfigValues.getDurationOf(tier)
                                                            - (currentSecond - ChainHelper.getRank(tier)) >= 2) {
                                                        continue slots;
                                                    }
                                                }
                                                // No matching tier with two or more left: leaves
                                                // useSlot and selects this slot.
                                                break useSlot;
                                            }
                                            // A type-2 slot that fails its condition is skipped.
                                            continue;
                                        }
                                        // Since ?: binds looser than ||, a type-3 slot against a
                                        // side-0 target above half hp is skipped only for frame 4
                                        // with the board not open or energy at the threshold.
                                        // Otherwise a slot is skipped unless its frame is 7, 16,
                                        // 25, 34 or 43. Even those are skipped for a side-0 target
                                        // under half hp, for 7 or 16 when canCross holds, for 25
                                        // or 34 when the target is not friendly, or for 43 when
                                        // canSwap fails. Hp exactly half, e.g. 50 of 100, triggers
                                        // neither hp clause.
                                        if (Strings.getTypeCode(ResourceLookup.getIconId(slotProgressBar)) == 3
                                                && GuardedAccessors.getSide(targetActor) == 0
                                                && ActorStats.getHp(targetActor) > ActorStats.getMaxHp(targetActor) / 2
                                                ? Frames.getFrameIndex(ResourceLookup.getIconId(slotProgressBar)) == 4
                                                && (!BoardLayout.isOpen()
                                                || ComparisonUtil.getEnergy(sourceUnit)
                                                >= UnitState.getMaxEnergy(sourceUnit) * StringTable.getThreshold() / 100)
                                                : Frames.getFrameIndex(ResourceLookup.getIconId(slotProgressBar)) != 7
                                                && Frames.getFrameIndex(ResourceLookup.getIconId(slotProgressBar)) != 16
                                                && Frames.getFrameIndex(ResourceLookup.getIconId(slotProgressBar)) != 25
                                                && Frames.getFrameIndex(ResourceLookup.getIconId(slotProgressBar)) != 34
                                                && Frames.getFrameIndex(ResourceLookup.getIconId(slotProgressBar)) != 43
                                                || GuardedAccessors.getSide(targetActor) == 0
                                                && ActorStats.getHp(targetActor) < ActorStats.getMaxHp(targetActor) / 2
                                                || (Frames.getFrameIndex(ResourceLookup.getIconId(slotProgressBar)) == 7
                                                || Frames.getFrameIndex(ResourceLookup.getIconId(slotProgressBar)) == 16)
                                                && Board.canCross(targetActor)
                                                || (Frames.getFrameIndex(ResourceLookup.getIconId(slotProgressBar)) == 25
                                                || Frames.getFrameIndex(ResourceLookup.getIconId(slotProgressBar)) == 34)
                                                && !UnitState.isFriendly(targetActor)
                                                || Frames.getFrameIndex(ResourceLookup.getIconId(slotProgressBar)) == 43
                                                && !GameStateHelper.canSwap(targetActor)) {
                                            continue;
                                        }
                                    }
                                    // The chosen slot replaces the queued card after a 500 ms
                                    // pause.
                                    ConfigValues.pause(500L);
                                    progressBar = slotProgressBar;
                                    break;
                                }
                            }
                        }
                        // For types 1 and 3, when either axis gap exceeds the slot's range from
                        // ChainHelper or Strings, the target goes to setTarget through
                        // acceptTarget before the action.
                        if ((Strings.getTypeCode(ResourceLookup.getIconId(progressBar)) == 1
                                || Strings.getTypeCode(ResourceLookup.getIconId(progressBar)) == 3)
                                && (Board.distance(Position.getX(sourceUnit) - StringTable.getActorX(targetActor))
                                > ChainHelper.getRangeOf(progressBar)
                                || Board.distance(ConfigLookup.getY(sourceUnit) - MapView.getActorY(targetActor))
                                > Strings.getRangeOf(progressBar))) {
                            acceptTarget(this, targetActor);
                        }
                        GuardedAccessors.markTile(ConfigValues.getCurrentValue(),
                                Frames.getFrameIndex(ResourceLookup.getIconId(progressBar)));
                        // Type-2 actions go through applyAction alone; other types build the actor
                        // list and send it with the cursor index through recordMove.
                        if (Strings.getTypeCode(ResourceLookup.getIconId(progressBar)) == 2) {
                            Strings.applyAction(ConfigValues.getCurrentValue());
                        } else {
                            StringTable.addTask(GameStateHelper.getActorList());
                            StringTable.addTask(Position.getCursorIndex());
                            if (targetActor != null) {
                                ConfigLookup.addActor(GameStateHelper.getActorList(), targetActor);
                                // add nearby opponents up to the slot's limit
                                for (int i = 0; i < GraphicsUtil.sizeOf(ActorFinder.getEntries())
                                        && GraphicsUtil.sizeOf(GameStateHelper.getActorList())
                                        + GraphicsUtil.sizeOf(Position.getCursorIndex())
                                        < ConfigValues.getLimit(progressBar); i++) {
                                    Actor nearbyActor = (Actor) BoardLayout.getAt(ActorFinder.getEntries(), i);
                                    // The loop stops once the actor list plus cursor index reach
                                    // getLimit. An actor is added when live, of kind other than 0
                                    // or 1, not allied with the target and inside 100 on x and 50
                                    // on y of it; a target at (300, 200) admits x 200 to 400 and y
                                    // 150 to 250.
                                    if (nearbyActor != null && ActorStats.getHp(nearbyActor) > 0
                                            && BoardLayout.getKindId(nearbyActor) != 0
                                            && BoardLayout.getKindId(nearbyActor) != 1
                                            && !ComparisonUtil.isAllied(nearbyActor, targetActor)
                                            && StringTable.getActorX(targetActor) - 100 <= StringTable.getActorX(nearbyActor)
                                            && StringTable.getActorX(nearbyActor) <= StringTable.getActorX(targetActor) + 100
                                            && MapView.getActorY(targetActor) - 50 <= MapView.getActorY(nearbyActor)
                                            && MapView.getActorY(nearbyActor) <= MapView.getActorY(targetActor) + 50) {
                                        ConfigLookup.addActor(GameStateHelper.getActorList(), nearbyActor);
                                    }
                                }
                            }
                            ResourceLookup.recordMove(ConfigValues.getCurrentValue(),
                                    GameStateHelper.getActorList(), Position.getCursorIndex(), 1);
                        }
                        // The timer and active flag reset only once the full duration has elapsed,
                        // so a card used before then keeps its old start time.
                        if (TimeSource.now() - CellTable.getStartTime(progressBar) >= ActorFinder.getDuration(progressBar)) {
                            progressBar.startTime = TimeSource.now();
                            progressBar.active = true;
                            // The effect is applied only when FieldAccessors.isBusy is false,
                            // though the timer is reset either way.
                            if (!FieldAccessors.isBusy()) {
                                ActorStats.applyEffect(sourceUnit,
                                        StringTable.getIconTable()[Frames.getFrameIndex(ResourceLookup.getIconId(progressBar))],
                                        0);
                            }
                        }
                        // Set after every action attempt; it drives the 5000 ms retarget and 1000
                        // ms rotation checks at the top of run.
                        this.lastAttemptTime = TimeSource.now();
                        // Frame 15 adds a 2000 ms pause after its action.
                        if (Frames.getFrameIndex(ResourceLookup.getIconId(progressBar)) == 15) {
                            ConfigValues.pause(2000L);
                        }
                    }
                }
            }
            // Runs after every active-mode pass, including each early exit from the block.
            scanCandidates(this, -1);
        } else {
            // Outside the active mode the bot defers to the inherited performAction with its own
            // state, priority, slot and resource.
            performAction(this, UnitState.getState(this), ComparisonUtil.getPriority(this),
                    GameStateHelper.getSlotOf(this), ResourceLookup.getSlot(this));
        }
    }

    @Override
    public final String toString() {
        // Builds the text from the encoded table through extractChars with three arguments, each a
        // constant XOR a looked-up index, then passes it with step to UnitState.toText and
        // BoardLayout.asString.
        short[] src = getEncodedTable();
        int index = readIndex(Position.getRootIndex());
        return BoardLayout.asString(UnitState.toText(new StringBuffer(extractChars(src,
                0x1ac246 ^ readIndex(BoardLayout.getNameIndex()),
                0x1aa7b2 ^ readIndex(Timing.getOtherIndex()), 0x1aae54 ^ index)), getStep(this)));
    }

    /**
     * Calls the instance performAction only when ActorFinder.guardLevel() is positive; otherwise
     * does nothing.
     */
    public static void performAction(Object bot, int state, int priority, int slot, int resource) throws InterruptedException {
        if (ActorFinder.guardLevel() > 0) {
            ((AbstractBot) bot).performAction(state, priority, slot, resource);
        }
    }

    /**
     * Returns the flags array only when ComparisonUtil.guardSign() is negative, otherwise null.
     */
    public static boolean[] getFlags(Object bot) {
        return ComparisonUtil.guardSign() < 0 ? ((initScoreScreen) bot).flags : null;
    }

    /**
     * Returns the encoded table only when AlertHelper.guardValue() is positive, otherwise null.
     */
    public static short[] getEncodedTable() {
        return AlertHelper.guardValue() > 0 ? encodedTable3 : null;
    }

    /**
     * Delegates to GuardedAccessors.extractChars only when GraphicsUtil.guardMode() is zero or
     * below, otherwise returns null.
     */
    public static String extractChars(Object data, int key, int length, int offset) {
        return GraphicsUtil.guardMode() <= 0 ? GuardedAccessors.extractChars((short[]) data, key, length, offset) : null;
    }

    /**
     * Sets the bot's target whenever ActorFinder.guardLevel() is zero or above.
     */
    public static void acceptTarget(Object bot, Object target) throws InterruptedException {
        if (ActorFinder.guardLevel() >= 0) {
            ((AbstractBot) bot).setTarget((Actor) target);
        }
    }

    /**
     * Reports the instance canAct only when MapView.guardFlagA() is positive; otherwise false,
     * which lets the rotation check in run proceed.
     */
    public static boolean canAct(Object bot) {
        return MapView.guardFlagA() > 0 ? ((AbstractBot) bot).canAct() : false;
    }

    /**
     * Looks up the index only when StringTable.guardFlagB() is zero or below, otherwise 0.
     */
    public static int readIndex(Object source) {
        return StringTable.guardFlagB() <= 0 ? ActorStats.getIndexOf(source) : 0;
    }

    /**
     * Forwards to AbstractBot.updateState only when GuardedAccessors.guardLevelB() is negative.
     */
    public static void setState(boolean value) {
        if (GuardedAccessors.guardLevelB() < 0) {
            AbstractBot.updateState(value);
        }
    }

    /**
     * Reports a pending action only when ActorFinder.guardLevel() is positive; otherwise false, so
     * run goes on to targeting.
     */
    public static boolean pendingActionSet() {
        return ActorFinder.guardLevel() > 0 ? AbstractBot.hasPendingAction() : false;
    }

    /**
     * Returns the stored attempt time only when GuardedAccessors.guardLevelB() is zero or below,
     * otherwise 0.
     */
    public static long getLastAttemptTime(Object bot) {
        return GuardedAccessors.guardLevelB() <= 0 ? ((AbstractBot) bot).lastAttemptTime : 0L;
    }

    /**
     * Returns step only when UnitState.guardCount() is positive, otherwise 0.
     */
    public static int getStep(Object bot) {
        return UnitState.guardCount() > 0 ? ((initScoreScreen) bot).step : 0;
    }

    /**
     * Forwards to the instance scanCandidates only when ComparisonUtil.guardSign() is zero or
     * below.
     */
    public static void scanCandidates(Object bot, int value) {
        if (ComparisonUtil.guardSign() <= 0) {
            ((AbstractBot) bot).scanCandidates(value);
        }
    }

    /**
     * Returns phase only when MapView.guardFlagA() is positive, otherwise 0.
     */
    public static int getPhase(Object bot) {
        return MapView.guardFlagA() > 0 ? ((initScoreScreen) bot).phase : 0;
    }
}
