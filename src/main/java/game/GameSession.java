package game;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import app.main.ConfigLookup;
import app.main.ResourceLookup;

import app.main2.ConfigValues;

import app.ui.ComparisonUtil;

import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;

import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;

public final class GameSession extends Actor2 {
    private static final short[] encodedTable = {1067, 6852, 1025, 1103, 1051, 1053, 6868};

    public GameSession() {
        // reset runs before currentIndex is set, so the initial index is not overwritten by it.
        super.reset();
        currentIndex = ResourceLookup.initialIndex();
    }

    /**
     * A null target is ignored. The current cell is read before setPos, so moveTarget is set on
     * the cell that was current before the move.
     */
    private static void sendDelayed(Player target) throws InterruptedException {
        if (target != null) {
            Player saved = GraphicsUtil.currentCell();
            unnamed.GuardedAccessors2.setPos(TimeSource.cellX(target),
                    unnamed.GuardedAccessors2.cellY(target));
            saved.playerTarget = target;
            ConfigValues.pause(100L);
        }
    }

    public static void setCurrentIfReady(Object task, Object actor)
            throws InterruptedException {
        // The actor becomes current only while at least one alert is pending.
        if (AlertHelper.pendingCount() > 0) {
            ((Actor2) task).attackMob((ByteTables) actor);
        }
    }

    public static void performActionIfReady(Object task, int key, int timer, int dx,
            int dy) throws InterruptedException {
        // The action runs only when the time left is zero or more.
        if (Timing.timeLeft() >= 0) {
            ((Actor2) task).goTo(key, timer, dx, dy);
        }
    }

    public static int guardedValue(Object obj) {
        // Returns 0 whenever the config flag is positive, so the key below then reduces to its
        // constant.
        return ConfigValues.configFlag() > 0 ? 0 : ui.GuardedAccessors.guardedInt(obj);
    }

    public static String readText(Object data, int seed1, int seed2,
            int seed3) {
        // Yields null whenever gateValue is zero or more, so toString can return null.
        return main.GuardedAccessors.gateValue() >= 0 ? null : ResourceLookup
                .readText((short[]) data, seed1, seed2, seed3);
    }

    public static void updateIfReady(boolean enabled) {
        if (ui.GuardedAccessors2.uiFlag() > 0) {
            Actor2.goHome(enabled);
        }
    }

    public static short[] getEncodedTable() {
        // Returns null while the lib flag is positive, otherwise the shared array itself.
        return lib.GuardedAccessors.libFlag() > 0 ? null : encodedTable;
    }

    public static void sendDelayedIfReady(Object obj) throws InterruptedException {
        if (Strings.stringFlag() < 0) {
            sendDelayed((Player) obj);
        }
    }

    @Override
    protected final void tick() throws InterruptedException {
        // A current value of zero or less only triggers the update and skips all card handling.
        if (StringTable.currentValue(GraphicsUtil.currentCell()) <= 0)
            updateIfReady(true);
        else {
            // Any key other than 33 is turned into an action for key 33 with -1 offsets.
            if (Strings.keyCode() == 33) {
                Player source = GraphicsUtil.currentCell();
                // Handling continues only for kind 17 while the row index is before the last entry
                // of its row data. An index equal to length - 1 falls to the reset branch.
                if (ConfigLookup.kindOf(source) == 17
                        && BoardLayout.indexIn(TimeSource.rowOf(source)) < FieldAccessors.rowData(TimeSource
                                .rowOf(source)).length - 1) {
                    if (ui.GuardedAccessors.targetOf(source) == null) {
                        // With no target, event 17 is sent and the task waits 2 s before its next
                        // step.
                        GraphicsUtil.send(17, 0, 0);
                        ConfigValues.pause(2000L);
                    } else {
                        // A target farther than 200 away is moved to before any card is chosen.
                        if (GraphicsUtil.distance(
                                TimeSource.cellX(source),
                                unnamed.GuardedAccessors2.cellY(source),
                                TimeSource.cellX(ui.GuardedAccessors
                                        .targetOf(source)),
                                unnamed.GuardedAccessors2.cellY(ui.GuardedAccessors
                                        .targetOf(source))) > 200)
                            sendDelayedIfReady(ui.GuardedAccessors
                                    .targetOf(source));

                        Player cell = GraphicsUtil.currentCell();
                        Effect2 defaultCard = game.main.GuardedAccessors.defaultCard(); // Ban đầu (default)
                        Effect2 card;
                        if (GameStateHelper.isReady()) {
                            int idx = 0;
                            while (true){
                                if(idx < GraphicsUtil.sizeOf(ComparisonUtil.cellItems(cell))) {
                                    card = (Effect2) lib.GuardedAccessors.elementAt(
                                            ComparisonUtil.cellItems(cell), idx);
                                    // A card is skipped when it is null, locked, not in state 2,
                                    // or of type 47 while the current value is at or above
                                    // capacity * ratio / 100. For example, capacity 1000 and ratio
                                    // 30 give 300, so type 47 is skipped from 300 upward. The
                                    // multiplication comes before the integer division.
                                    if (card == null || unnamed.GuardedAccessors2.isLocked(card) || 
                                            ConfigValues.stateOf(ChainHelper.cardId(card)) != 2 ||
                                            (Strings.cardType(ChainHelper.cardId(card)) == 47 && 
                                                    StringTable.currentValue(cell) >= main.GuardedAccessors.capacity(cell) * 
                                                            Timing.ratio() / 100))
                                        idx++;
                                    else {
                                        // Thẻ chỉ được dùng khi hiệu ứng của nó chưa có trong các stage
                                        boolean found;
                                        // found becomes true only if some non-null stage has a
                                        // kind equal to the card's stage. An empty stage list
                                        // leaves it false.
                                        int stageIndex = 0;
                                        while (true) {
                                            if (stageIndex >= GraphicsUtil.sizeOf(Strings.stagesOf(cell))) {
                                                found = false;
                                                break;
                                            }

                                            Stage stage = (Stage) lib.GuardedAccessors
                                                    .elementAt(
                                                            Strings.stagesOf(cell),
                                                            stageIndex);
                                            if (stage == null
                                                    || lib.GuardedAccessors2.stageKindOf(ResourceLookup.stageId(stage)) != ConfigLookup
                                                            .stageOf(ChainHelper.cardId(card))) {
                                                stageIndex++;
                                                continue;
                                            }

                                            found = true;
                                            break;
                                        }

                                        // The first usable card with no matching stage stops the
                                        // search and stays in card after a 500 ms pause. A card
                                        // whose effect already has a stage is passed over.
                                        if (!found) {
                                            ConfigValues.pause(500L);
                                            break;
                                        }
                                        idx++;
                                    }
                                    
                                }
                                else {
                                    // When the list runs out with nothing picked, the default card
                                    // is used. The list size is read again on every pass.
                                    card = defaultCard;
                                    break;
                                }
                            }
                        } else
                            card = defaultCard;

                        boolean hasAction = true;
                        // Every card picked from the list has state 2, so it always ends the turn
                        // here. Only a default card whose state is not 2 reaches the targeting
                        // code below.
                        if (ConfigValues.stateOf(ChainHelper.cardId(card)) == 2) {
                            Timing.endTurn(ResourceLookup.playerIndex());
                        } else {
                            // Tìm cell có đích đến
                            Player origin = GraphicsUtil.currentCell();
                            
                            Player target = null;
                            SyncVector cells;
                            if (ui.GuardedAccessors.targetOf(origin) != null) {
                                cells = ConfigLookup.cellList();
                                for (int idx = 0; idx < GraphicsUtil
                                        .sizeOf(cells); idx++) {
                                    Player candidate = (Player) lib.GuardedAccessors
                                            .elementAt(
                                                    cells, idx);
                                    // Types 14, 5 and 15 are never targets. Beyond that, a
                                    // candidate qualifies if either cell has class 3, if both have
                                    // class 1, or if its group equals the origin's chain or pair.
                                    // A negative chain or pair never matches.
                                    if (candidate != null
                                            && Board.cellType(candidate) != 14
                                            && Board.cellType(candidate) != 5
                                            && Board.cellType(candidate) != 15
                                            && (lib.GuardedAccessors2.cellClass(candidate) == 3
                                                    || lib.GuardedAccessors2.cellClass(origin) == 3
                                                    || (lib.GuardedAccessors2.cellClass(candidate) == 1 
                                                            && lib.GuardedAccessors2.cellClass(origin) == 1) || (ChainHelper
                                                    .chainOf(origin) >= 0 && ChainHelper
                                                    .chainOf(origin) == lib.GuardedAccessors
                                                        .groupOf(candidate))
                                                    || unnamed.GuardedAccessors2.pairOf(origin) >= 0
                                                            && unnamed.GuardedAccessors2.pairOf(origin) == lib.GuardedAccessors
                                                                    .groupOf(candidate))) {
                                        // 200 is the nearness radius used throughout. A distance
                                        // of exactly 200 counts as neither near here nor far at
                                        // the 200 check above, so no move is sent.
                                        if (GraphicsUtil.distance(TimeSource
                                                .cellX(candidate),
                                        unnamed.GuardedAccessors2.cellY(candidate), TimeSource
                                                        .cellX(ui.GuardedAccessors
                                                                .targetOf(origin)),
                                        unnamed.GuardedAccessors2.cellY(ui.GuardedAccessors
                                                                .targetOf(origin))) < 200) {
                                            target = candidate;
                                            break;
                                        }
                                    }
                                }
                            }

                            if (target != null) {
                                // The move is sent only when the target is near the cell's target
                                // and the cell is off by more than the card's tolerance on x or
                                // its limit on y. The alert and records below run either way.
                                if (GraphicsUtil.distance(TimeSource
                                        .cellX(target),
                                unnamed.GuardedAccessors2.cellY(target), TimeSource
                                                .cellX(ui.GuardedAccessors
                                                        .targetOf(cell)),
                                unnamed.GuardedAccessors2.cellY(ui.GuardedAccessors
                                                        .targetOf(cell))) < 200
                                        && (ui.GuardedAccessors2.absOf(
                                                TimeSource.cellX(cell)
                                                        - TimeSource
                                                                .cellX(target)) > ResourceLookup
                                                .toleranceOf(card) || 
                                                ui.GuardedAccessors2.absOf(
                                                        unnamed.GuardedAccessors2.cellY(cell)
                                                                - unnamed.GuardedAccessors2
                                                                        .cellY(target)) > lib.GuardedAccessors2
                                                .limitOf(card)))
                                    sendDelayedIfReady(target);
                                AlertHelper.alert(ResourceLookup.playerIndex(),
                                        Strings.cardType(ChainHelper
                                                .cardId(card)));
                                // handleId is recorded before turnId. The cell branch attaches
                                // turnId and records move kind 2. The actor branch attaches
                                // handleId and records kind 1.
                                main.GuardedAccessors.record(ComparisonUtil.handleId());
                                main.GuardedAccessors.record(TimeSource.turnId());
                                Board.attach(TimeSource.turnId(), target);
                                Board.recordMove(
                                        ResourceLookup.playerIndex(),
                                        ComparisonUtil.handleId(),
                                        TimeSource.turnId(), 2);
                            } else {
                                Player current = GraphicsUtil.currentCell();
                                ByteTables actorTarget = null; // Actor mục tiêu
                                if (ui.GuardedAccessors.targetOf(current) != null) {
                                    SyncVector actors = GraphicsUtil.actorList();
                                    for (int idx = 0; idx < GraphicsUtil.sizeOf(actors); idx++) {
                                        // Lặp qua các actor để tìm một
                                        // actor có thể trở thành mục tiêu
                                        
                                        ByteTables actor = (ByteTables) lib.GuardedAccessors
                                                .elementAt(
                                                    actors, idx);
                                        // Only actors with positive power whose type is neither 0
                                        // nor 1 can become the target. The first one within 200 of
                                        // the current cell's target wins.
                                        if (actor != null && Strings.powerOf(actor) > 0 && TimeSource
                                                .actorType(actor) != 0
                                                && TimeSource
                                                        .actorType(actor) != 1) {
                                            if (GraphicsUtil.distance(
                                                    lib.GuardedAccessors.actorX(actor),
                                                    ui.GuardedAccessors.actorY(actor),
                                                    TimeSource.cellX(ui.GuardedAccessors
                                                                    .targetOf(current)),
                                            unnamed.GuardedAccessors2.cellY(ui.GuardedAccessors
                                                                    .targetOf(current))) < 200) {
                                                actorTarget = actor;
                                                break;
                                            }
                                        }
                                    }
                                }

                                if (actorTarget != null) {
                                    if (GraphicsUtil.distance(lib
                                            .GuardedAccessors.actorX(actorTarget),
                                    ui.GuardedAccessors.actorY(actorTarget), TimeSource
                                                    .cellX(ui.GuardedAccessors
                                                            .targetOf(cell)),
                                    unnamed.GuardedAccessors2.cellY(ui.GuardedAccessors
                                                            .targetOf(cell))) < 200
                                            && (ui.GuardedAccessors2.absOf(
                                                    TimeSource.cellX(cell)
                                                            - lib.GuardedAccessors
                                                                    .actorX(actorTarget)) > ResourceLookup
                                                    .toleranceOf(card) || 
                                                    ui.GuardedAccessors2
                                                            .absOf(unnamed.GuardedAccessors2
                                                                    .cellY(cell)
                                                                    - ui.GuardedAccessors
                                                                    .actorY(actorTarget)) > lib.GuardedAccessors2
                                                    .limitOf(card)))
                                        setCurrentIfReady(this, actorTarget);
                                    AlertHelper.alert(ResourceLookup.playerIndex(),
                                            Strings.cardType(ChainHelper
                                                    .cardId(card)));
                                    main.GuardedAccessors.record(ComparisonUtil.handleId());
                                    main.GuardedAccessors.record(TimeSource.turnId());
                                    Board.attach(ComparisonUtil.handleId(),
                                            actorTarget);
                                    Board.recordMove(
                                            ResourceLookup.playerIndex(),
                                            ComparisonUtil.handleId(),
                                            TimeSource.turnId(), 1);
                                } else
                                    hasAction = false;
                            }
                        }

                        // The card fires again only once the full duration has passed since its
                        // last start. For example, start 10000 with duration 3000 fires at now
                        // 13000 or later. When the default card is used, its own fields are the
                        // ones changed.
                        if (hasAction && TimeSource.now() - GraphicsUtil.startTimeOf(card) >= StringTable.durationOf(card)) {
                            // Nếu sự kiện của thẻ được kích hoạt thì ghi
                            // thời gian đã bắt đầu và đánh dấu là đang
                            // hoạt động
                            card.startTime = TimeSource.now();
                            card.active = true;
                            // The card type is used as an index into typeTable, so it must lie
                            // inside that array.
                            if (!ui.GuardedAccessors.isEnabled()) {
                                ConfigLookup.applyEffect(
                                        cell,
                                        ui.GuardedAccessors2.typeTable()[Strings.cardType(ChainHelper.cardId(card))],
                                        0);
                            }
                        }

                        // Event 17 is queued while the alert level is below alertMax * ratio /
                        // 100, for example below 40 when the max is 80 and the ratio is 50.
                        if (AlertHelper.alertLevel(GraphicsUtil.currentCell()) < ChainHelper.alertMax(GraphicsUtil.currentCell()) * ConfigValues.ratio() / 100)
                            ConfigLookup.queueEvent(GraphicsUtil.currentCell(), 17);

                        if (StringTable.currentValue(GraphicsUtil.currentCell()) < main.GuardedAccessors.capacity(GraphicsUtil
                                .currentCell()) * Timing.ratio() / 100) {
                            // Milliseconds are truncated to whole seconds, so stage start and
                            // duration are compared in seconds.
                            int seconds = (int) (TimeSource.now() / 1000L);
                            for (int i = 0; i < GraphicsUtil.sizeOf(Strings.stagesOf(GraphicsUtil
                                    .currentCell())); i++) {
                                Stage stage = (Stage) lib.GuardedAccessors.elementAt(
                                        Strings.stagesOf(GraphicsUtil.currentCell()), i);
                                // A kind 21 stage with at least 2 seconds left returns early, so
                                // event 16 is not queued. For example, duration 10 started at 100,
                                // seen at 107, has 3 left and returns. Seen at 109, it has 1 left
                                // and does not block.
                                if (BoardLayout.kindOfStage(ResourceLookup.stageId(stage)) == 21
                                        && lib.GuardedAccessors2.durationOf(stage)
                                                - (seconds - Board.startOf(stage)) >= 2)
                                    return;
                            }
                            ConfigLookup.queueEvent(GraphicsUtil.currentCell(), 16);
                        }
                    }
                } else {
                    ui.GuardedAccessors.resetState();
                    unnamed.GuardedAccessors2.clear();
                }
            } else
                performActionIfReady(this, 33, Timing.timerOf(this), -1, -1);
        }
    }

    @Override
    public final String toString() {
        short[] table = getEncodedTable();
        int thirdKey = guardedValue(GraphicsUtil.currentObject());
        // Each seed is a constant XORed with a guarded value, and that value is 0 under the config
        // flag.
        return readText(table, 0x1abe83 ^ guardedValue(FieldAccessors.fieldObject()),
                0x1abe87 ^ guardedValue(ResourceLookup.otherObject()),
                0x1ab9a8 ^ thirdKey);
    }
}
