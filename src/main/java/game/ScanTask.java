package game;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.ActorState;

import ui.UiState;
import app.ui.ComparisonUtil;
import app.main2.ConfigValues;
import ui.ItemRules;

import lib.ListUtil;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.GameRules;

import main.TimeSource;
import main.ActorLookup;

import unnamed.FieldAccessors;
import unnamed.BufferUtil;
import unnamed.PositionUtil;
import unnamed.GameStateHelper;

public final class ScanTask extends Actor2 {

    private static final short[] encodedTable = {1593, 6338, 1563, 1615, 1567, 1543, 6342, 1538, 1615, 1564, 6302, 1615, 1540, 1542, 6312, 1537, 1421, 7030, 1455, 1531, 1451, 1459, 7026, 1462, 1531, 1416, 6954, 1531, 1456, 1458, 6940, 1461, 2619, 2697, 2571, 2560, 2632, 2590, 2717, 2632, 2571, 2716, 2566, 2575, 1661, 1638, 1640, 2359, 2348, 2346, 2407, 1751, 1740, 1740, 1671, 1431, 1420, 1511, 1413, 1448, 1460, 1460};

    private int retries;
    private int phase;

    public ScanTask(int targetIndex) {
        super.reset();
        this.targetIndex = targetIndex;
        currentIndex = -2;
        retries = 0;
    }

    /**
     * Order matters here. Category 26 and special items return before the flag check, so flagged
     * items of those kinds can still qualify. Category 27 items matching the label text pass only
     * at level exactly 100. Any item not caught by a rule passes.
     */
    private static boolean isCandidateOp(Item3 i) {
        if (StringTable.categoryOf(i) == 19 || StringTable.categoryOf(i) == 16 || StringTable.categoryOf(i) == 17)
            return false;
        if (StringTable.categoryOf(i) == 26)
            return TimeSource.levelOf(i) >= 6;
        if (ItemRules.isSpecialItem(i))
            return TimeSource.levelOf(i) >= 70;
        if (ConfigLookup.isFlagged(i))
            return false;
        if (StringTable.categoryOf(i) == 27) {
            if (Strings.subtypeOf(i) == 38)
                return false;
            String name = ItemRules.nameOfItem(i);
            short[] table = encodedTable();
            int key = intOf(ItemRules.decodeKeyA());
            if (GameRules.containsText(name, textOfC(table, 0x1aab20 ^ intOf(ListUtil.decodeKeyA()),
                    0x1abe16 ^ intOf(GraphicsUtil.decodeKey()), 0x1aa16f ^ key)))
                return false;
            String name2 = ItemRules.nameOfItem(i);
            short[] table2 = encodedTable();
            int key2 = intOf(ComparisonUtil.decodeKey());
            if (GameRules.containsText(name2, textOfD(table2, 0x1abe71 ^ intOf(Strings.decodeKey()),
                    0x1ac631 ^ intOf(ConfigValues.decodeKeyA()), 0x1ab3be ^ key2)))
                return false;
            String label = ConfigValues.labelOf(i);
            short[] table3 = encodedTable();
            int key3 = intOf(ConfigValues.decodeKeyB());
            if (GameRules.containsText(label, textOfE(table3, 0x1ab6c1 ^ intOf(ListUtil.decodeKeyB()),
                    0x1ac62d ^ intOf(ConfigValues.decodeKeyA()), 0x1aa5f5 ^ key3)))
                return TimeSource.levelOf(i) == 100;
        }
        return true;
    }

    /**
     * For each qualifying task within distance 100, places its cell, pausing 50 ms between
     * placements. The filter must stay identical to the one in canMove().
     */
    private static void isAtTarget() throws InterruptedException {
        Player me = GraphicsUtil.currentPlayer();
        for (int i = 0; i < GraphicsUtil.sizeOf(AlertHelper.tasks()); i++) {
            MapItem task = (MapItem) ListUtil.getAt(AlertHelper.tasks(), i);
            // Beyond distance, a task needs more than 2 players present, or an item that is tagged
            // and of a special subtype.
            if (isCandidateOf(ChainHelper.itemOf(task))
                    && GraphicsUtil.distance(
                    TimeSource.xOf(me), PositionUtil.yOfPlayer(me),
                    ComparisonUtil.xOfCell(task), ComparisonUtil.yOfCell(task)
            ) <= 100 &&
                    (TimeSource.countPlayers() > 2 ||
                            ConfigValues.isTagged(ChainHelper.itemOf(task))
                                    && GraphicsUtil.isSpecialType(Strings.subtypeOf(ChainHelper.itemOf(task))))
            ) {
                TimeSource.placeCell(ResourceLookup.graphicsInstance(), ConfigValues.keyC(task));
                ConfigValues.pause(50L);
            }
        }
    }

    private void advance() throws InterruptedException {
        Player me = GraphicsUtil.currentPlayer();
        if (hasThreatNow()) return;

        ByteTables myActor = ActorLookup.actorFor(me);

        Player nearest = Timing.pickTarget(me);
        if (Strings.flagA() && (nearest == null || Strings.isEmptyTag(StringTable.payloadOf(nearest))
                || !canAttackOf(me, nearest))) {
            nearest = findNearestOf(this, me);
        }
        // Pick a new monster when there is none or the last update is too old
        if (nearest == null && myActor == null || !ActorState.isValidActor(myActor)
                || TimeSource.nowMillis() - lastUpdateOf(this) > 60000L) {
            TimeSource.xOf(me);
            PositionUtil.yOfPlayer(me);

            SyncVector actors = GraphicsUtil.actorList();
            int i = 0;
            // Takes the first valid actor whose step is not 1 and stops there. Actors with step 1
            // are only kept as a fallback, and each later one overwrites the earlier, so the last
            // one wins. If the list is empty or nothing qualifies, myActor ends up null.
            while (true) {
                if (i >= GraphicsUtil.sizeOf(actors)) {
                    myActor = null;
                    break;
                }
                ByteTables a = (ByteTables) ListUtil.getAt(actors, i);
                if (a != null && ActorState.isValidActor(a) && GameStateHelper.monsterType(a) != 223
                        && Strings.valueOfActor(a) > 0 && TimeSource.stepOf(a) != 0) {
                    myActor = a;
                    if (TimeSource.stepOf(a) != 1)
                        break;
                }
                i++;
            }
            // Gives up entirely only when no monster was found and the last update is over 60 s
            // old, or over 10 s old while canMove() reports no candidate task nearby.
            if (myActor == null && (TimeSource.nowMillis() - lastUpdateOf(this) > 60000L
                    || TimeSource.nowMillis() - lastUpdateOf(this) > 10000L && !canMoveOf(this))) {
                UiState.stopAll();
                Board.resetBoard();
                return;
            }
            setCurrentOf(this, myActor);
        }

        if (GraphicsUtil.sizeOf(Board.members()) > 0 && GameRules.indexCode(ActorState.mapOf(me)) == 6
                && StringTable.sizeFor(me) > 0) {
            for (int i = 0; i < GraphicsUtil.sizeOf(ComparisonUtil.cardsOf(me)); i++) {
                Effect2 e = (Effect2) ListUtil.getAt(ComparisonUtil.cardsOf(me), i);
                if (e == null || ConfigValues.kindOfCard(ChainHelper.codeOf(e)) != 4) continue;
                if (!PositionUtil.isFaceDown(e)) {
                    // Use the card on another party member whose player has no health left
                    for (int j = 0; j < GraphicsUtil.sizeOf(Board.members()); j++) {
                        PartyMember member = (PartyMember) ListUtil.getAt(Board.members(), j);
                        if (PositionUtil.ownerOfTask(member) != ListUtil.ownerOf(me)
                                && ConfigValues.targetOf(member) != null
                                && StringTable.sizeFor(ConfigValues.targetOf(member)) <= 0) {
                            Player target = ConfigValues.targetOf(member);
                            // Moves to the fallen member only when the distance returned for
                            // either axis exceeds 50. The 500 ms pause runs either way.
                            if (AlertHelper.exceeds(TimeSource.xOf(me) - TimeSource.xOf(target)) > 50
                                    || AlertHelper.exceeds(PositionUtil.yOfPlayer(me) - PositionUtil.yOfPlayer(target)) > 50) {
                                PositionUtil.setPosition2(TimeSource.xOf(target), PositionUtil.yOfPlayer(target));
                            }
                            ConfigValues.pause(500L);

                            BoardLayout.reserve(ResourceLookup.graphicsInstance(), PositionUtil.ownerOfTask(member));
                            // The card is marked as started before placeUnit, so the readiness
                            // checks treat it as busy from this point.
                            e.startTime = TimeSource.nowMillis();
                            e.active = true;

                            ConfigLookup.placeUnit(me, ItemRules.iconTable()[Strings.cardKind(ChainHelper.codeOf(e))], 0);
                            ConfigValues.pause(1000L);
                            // At most one member is handled per call.
                            return;
                        }
                    }
                }
                // Only the first card of kind 4 is ever examined. If it is face-down, or no member
                // qualifies, the loop still ends here and the method falls through to the current
                // card.
                break;
            }
        }

        if (ActorState.currentCard() != null) {
            Effect2 e = ActorState.currentCard();

            // While the current card is busy, switch to another card that is ready
            if (PositionUtil.isFaceDown(e) && GameStateHelper.isAnimating()) {
                for (int i = 0; i < GraphicsUtil.sizeOf(ComparisonUtil.cardsOf(me)); i++) {
                    Effect2 c = (Effect2) ListUtil.getAt(ComparisonUtil.cardsOf(me), i);
                    // A card counts as ready 300 ms before its deadline. For example, with a
                    // deadline of 1000 ms and a start at t = 0, it is eligible from t = 700 ms.
                    if (c == null || TimeSource.nowMillis() - GraphicsUtil.startOf(c) < StringTable.deadlineOf(c) - 300L)
                        continue;

                    if (ConfigValues.kindOfCard(ChainHelper.codeOf(c)) == 2) {
                        // A kind-2 card is kept only when every clause holds. Kinds 67..72 need no
                        // pending slot and notMyTurn(). Kind 31 needs flagC(). Kind 15 needs HP
                        // below the threshold and the upgrade. Kind 6 needs the upgrade.
                        if (!((BoardLayout.pendingSlot(me) == null && GameStateHelper.notMyTurn()
                                || Strings.cardKind(ChainHelper.codeOf(c)) < 67
                                || Strings.cardKind(ChainHelper.codeOf(c)) > 72)
                                && (AlertHelper.flagC() || Strings.cardKind(ChainHelper.codeOf(c)) != 31)
                                && (Strings.cardKind(ChainHelper.codeOf(c)) != 15
                                || StringTable.sizeFor(me) < ActorLookup.maxHpOf(me) * Timing.thresholdPct() / 100
                                && GameStateHelper.hasUpgrade(me))
                                && (Strings.cardKind(ChainHelper.codeOf(c)) != 6 || GameStateHelper.hasUpgrade(me)))) {
                            continue;
                        }

                        // Skip the card while a stage of its slot still has time left
                        int now = (int) (TimeSource.nowMillis() / 1000L);
                        boolean stillActive = false;
                        for (int j = 0; j < GraphicsUtil.sizeOf(Strings.sectionsOf(me)); j++) {
                            Stage s = (Stage) ListUtil.getAt(Strings.sectionsOf(me), j);
                            if (s != null
                                    && (GameRules.kindOfStage(ResourceLookup.stageKey(s)) == ConfigLookup.slotOf(ChainHelper.codeOf(c))
                                    || Strings.cardKind(ChainHelper.codeOf(c)) == 58
                                    && ConfigValues.tagOf(ResourceLookup.stageKey(s)) == 7)
                                    && GameRules.timeOf(s) - (now - Board.stageOffset(s)) >= 2) {
                                stillActive = true;
                                break;
                            }
                        }
                        if (stillActive)
                            continue;
                    } else if (ConfigValues.kindOfCard(ChainHelper.codeOf(c)) == 3
                            && myActor != null && Board.priorityOf(myActor) == 0
                            && Strings.valueOfActor(myActor) > ResourceLookup.halfSize(myActor) / 2
                            ? Strings.cardKind(ChainHelper.codeOf(c)) == 4
                            && (!Timing.flagB() || StringTable.sizeFor(me)
                            >= ActorLookup.maxHpOf(me) * Timing.thresholdPct() / 100)
                            : Strings.cardKind(ChainHelper.codeOf(c)) != 7
                            && Strings.cardKind(ChainHelper.codeOf(c)) != 16
                            && Strings.cardKind(ChainHelper.codeOf(c)) != 25
                            && Strings.cardKind(ChainHelper.codeOf(c)) != 34
                            && Strings.cardKind(ChainHelper.codeOf(c)) != 43
                            || myActor == null
                            || Board.priorityOf(myActor) == 0
                            && Strings.valueOfActor(myActor) < ResourceLookup.halfSize(myActor) / 2
                            || (Strings.cardKind(ChainHelper.codeOf(c)) == 7
                            || Strings.cardKind(ChainHelper.codeOf(c)) == 16)
                            && GameStateHelper.isMovable(myActor)
                            || (Strings.cardKind(ChainHelper.codeOf(c)) == 25
                            || Strings.cardKind(ChainHelper.codeOf(c)) == 34)
                            && !TimeSource.isDirty(myActor)
                            || Strings.cardKind(ChainHelper.codeOf(c)) == 43
                            && !TimeSource.isMarked(myActor)) {
                        continue;
                    }

                    ConfigValues.pause(500L);
                    // The first acceptable replacement becomes the card used below. The 500 ms
                    // pause comes before the switch.
                    e = c;
                    break;
                }
            }

            AlertHelper.selectSkill(ResourceLookup.graphicsInstance(), Strings.cardKind(ChainHelper.codeOf(e)));

            if (ConfigValues.kindOfCard(ChainHelper.codeOf(e)) == 2) {
                Timing.tickAll(ResourceLookup.graphicsInstance());

            } else if (Strings.flagA() && nearest != null && !isBlockedOf(nearest) && canAttackOf(me, nearest)) {
                int width = ResourceLookup.cardSize(e);
                int height = GameRules.heightOf(e);

                ActorLookup.clear(ComparisonUtil.monsterTargets());
                ActorLookup.clear(TimeSource.playerTargets());
                Board.insert(TimeSource.playerTargets(), nearest);

                // Target players
                for (int i = 0; i < GraphicsUtil.sizeOf(ConfigLookup.playerList())
                        && GraphicsUtil.sizeOf(ComparisonUtil.monsterTargets())
                        + GraphicsUtil.sizeOf(TimeSource.playerTargets()) < GameStateHelper.limitOf(e); i++) {
                    Player player = (Player) ListUtil.getAt(ConfigLookup.playerList(), i);
                    // A player joins only if alive, not of type 14, 5 or 15, and not grouped with
                    // the nearest player. They must also be on a matching team or group relation
                    // and inside the card's box around the nearest player.
                    if (StringTable.sizeFor(player) > 0
                            && Board.typeOf(player) != 14 && Board.typeOf(player) != 5 && Board.typeOf(player) != 15
                            && !ComparisonUtil.isSameGroup(player, nearest)
                            && (GameRules.teamOf(player) == 3 || GameRules.teamOf(me) == 3
                            || GameRules.teamOf(player) == 1 && GameRules.teamOf(me) == 1
                            || ChainHelper.kindOf(me) >= 0 && ChainHelper.kindOf(me) == ListUtil.ownerOf(player)
                            || PositionUtil.groupOf(me) >= 0 && PositionUtil.groupOf(me) == ListUtil.ownerOf(player)
                            || ChainHelper.kindOf(player) == ListUtil.ownerOf(me))
                            && !Timing.isLocked(StringTable.payloadOf(player))
                            && TimeSource.xOf(nearest) - width <= TimeSource.xOf(player)
                            && TimeSource.xOf(player) <= TimeSource.xOf(nearest) + width
                            && PositionUtil.yOfPlayer(nearest) - height <= PositionUtil.yOfPlayer(player)
                            && PositionUtil.yOfPlayer(player) <= PositionUtil.yOfPlayer(nearest) + height) {
                        Board.insert(TimeSource.playerTargets(), player);
                    }
                }

                // Target monsters
                for (int i = 0; i < GraphicsUtil.sizeOf(GraphicsUtil.actorList())
                        && GraphicsUtil.sizeOf(ComparisonUtil.monsterTargets())
                        + GraphicsUtil.sizeOf(TimeSource.playerTargets()) < GameStateHelper.limitOf(e); i++) {
                    ByteTables a = (ByteTables) ListUtil.getAt(GraphicsUtil.actorList(), i);
                    // Steps 0 and 1 are excluded here, unlike the monster search above, where step
                    // 1 is allowed as a fallback.
                    if (TimeSource.stepOf(a) != 0 && TimeSource.stepOf(a) != 1
                            && ActorState.isValidActor(a)
                            && TimeSource.xOf(nearest) - width <= ListUtil.xOfActor(a)
                            && ListUtil.xOfActor(a) <= TimeSource.xOf(nearest) + width
                            && PositionUtil.yOfPlayer(nearest) - height <= UiState.yOfActor(a)
                            && UiState.yOfActor(a) <= PositionUtil.yOfPlayer(nearest) + height) {
                        Board.insert(ComparisonUtil.monsterTargets(), a);
                    }
                }

                // Mode 2 marks targets gathered around a player. Mode 1, further down, marks
                // targets gathered around the current monster.
                Board.mark(ResourceLookup.graphicsInstance(), ComparisonUtil.monsterTargets(),
                        TimeSource.playerTargets(), 2);

            } else {
                if (myActor == null || myActor == null || !ActorState.isValidActor(myActor)
                        || TimeSource.stepOf(myActor) == 0 || Strings.valueOfActor(myActor) <= 0) {
                    return;
                }
                // For kinds 1 and 3 the monster is re-set as current when it lies outside the
                // card's reach plus 30 on either axis. With a card size of 100, that means more
                // than 130 away horizontally.
                if ((ConfigValues.kindOfCard(ChainHelper.codeOf(e)) == 1 || ConfigValues.kindOfCard(ChainHelper.codeOf(e)) == 3)
                        && (ItemRules.absDiff(TimeSource.xOf(me) - ConfigValues.slotB(myActor)) > ResourceLookup.cardSize(e) + 30
                        || ItemRules.absDiff(PositionUtil.yOfPlayer(me) - ActorLookup.yOfMonster(myActor)) > GameRules.heightOf(e) + 30)) {
                    setCurrentOf(this, myActor);
                }
                int width = ResourceLookup.cardSize(e);
                int height = GameRules.heightOf(e);

                ActorLookup.clear(ComparisonUtil.monsterTargets());
                ActorLookup.clear(TimeSource.playerTargets());
                Board.insert(ComparisonUtil.monsterTargets(), myActor);

                // Target monsters
                for (int i = 0; i < GraphicsUtil.sizeOf(GraphicsUtil.actorList())
                        && GraphicsUtil.sizeOf(ComparisonUtil.monsterTargets())
                        + GraphicsUtil.sizeOf(TimeSource.playerTargets()) < GameStateHelper.limitOf(e); i++) {
                    ByteTables a = (ByteTables) ListUtil.getAt(GraphicsUtil.actorList(), i);
                    // Neighbouring monsters must be within ±100 horizontally and ±50 vertically of
                    // the current monster, and not in its group.
                    if (TimeSource.stepOf(a) != 0 && TimeSource.stepOf(a) != 1
                            && !ComparisonUtil.isSameGroup(a, myActor) && ActorState.isValidActor(a)
                            && ConfigValues.slotB(myActor) - 100 <= ConfigValues.slotB(a)
                            && ConfigValues.slotB(a) <= ConfigValues.slotB(myActor) + 100
                            && ActorLookup.yOfMonster(myActor) - 50 <= ActorLookup.yOfMonster(a)
                            && ActorLookup.yOfMonster(a) <= ActorLookup.yOfMonster(myActor) + 50) {
                        Board.insert(ComparisonUtil.monsterTargets(), a);
                    }
                }

                // Target players
                for (int i = 0; i < GraphicsUtil.sizeOf(ConfigLookup.playerList())
                        && GraphicsUtil.sizeOf(ComparisonUtil.monsterTargets())
                        + GraphicsUtil.sizeOf(TimeSource.playerTargets()) < GameStateHelper.limitOf(e); i++) {
                    Player player = (Player) ListUtil.getAt(ConfigLookup.playerList(), i);
                    if (StringTable.sizeFor(player) > 0
                            && Board.typeOf(player) != 14 && Board.typeOf(player) != 5 && Board.typeOf(player) != 15
                            && (GameRules.teamOf(player) == 3 || GameRules.teamOf(me) == 3
                            || GameRules.teamOf(player) == 1 && GameRules.teamOf(me) == 1
                            || ChainHelper.kindOf(me) >= 0 && ChainHelper.kindOf(me) == ListUtil.ownerOf(player)
                            || PositionUtil.groupOf(me) >= 0 && PositionUtil.groupOf(me) == ListUtil.ownerOf(player)
                            || ChainHelper.kindOf(player) == ListUtil.ownerOf(me))
                            && !Timing.isLocked(StringTable.payloadOf(player))
                            && ListUtil.xOfActor(myActor) - width <= TimeSource.xOf(player)
                            && TimeSource.xOf(player) <= ListUtil.xOfActor(myActor) + width
                            && UiState.yOfActor(myActor) - height <= PositionUtil.yOfPlayer(player)
                            && PositionUtil.yOfPlayer(player) <= UiState.yOfActor(myActor) + height) {
                        Board.insert(TimeSource.playerTargets(), player);
                    }
                }

                Board.mark(ResourceLookup.graphicsInstance(), ComparisonUtil.monsterTargets(),
                        TimeSource.playerTargets(), 1);
            }
            // Unlike the 300 ms early readiness above, the card is only restarted once its full
            // deadline has passed. The debug flag suppresses placeUnit, but the card is still
            // marked as used.
            if (TimeSource.nowMillis() - GraphicsUtil.startOf(e) >= StringTable.deadlineOf(e)) {
                e.startTime = TimeSource.nowMillis();
                e.active = true;
                if (!UiState.debugFlag()) {
                    ConfigLookup.placeUnit(me, ItemRules.iconTable()[Strings.cardKind(ChainHelper.codeOf(e))], 0);
                }
            }

            // Refreshing lastUpdate keeps the 60 s and 10 s staleness checks in advance() from
            // firing while cards are being used.
            lastUpdate = TimeSource.nowMillis();
            // Kind 15 gets an extra 2 s pause after use.
            if (Strings.cardKind(ChainHelper.codeOf(e)) == 15) {
                ConfigValues.pause(2000L);
            }
        }
    }
    /**
     * Each wrapper below forwards only when its guard value passes the shown comparison. Otherwise
     * it returns false, null or 0, or does nothing, so callers must accept those defaults.
     */
    public static boolean canAttackOf(Object o,Object t){if(UiState.guardUi()<0)return Actor2.canAttack((Player)o,(Player)t);return false;}
    public static void performAction(Object o,int a,int arena,int dir,int m)throws InterruptedException{if(ItemRules.guardUi2()>0)((Actor2)o).goTo(a,arena,dir,m);}
    public static void walkToStep(int s)throws InterruptedException{if(ChainHelper.guardChain()<0)Actor2.changeZone(s);}
    public static Player findNearestOf(Object o,Object m){if(StringTable.guardStringTable()<=0)return((Actor2)o).findNearestPlayer((Player)m);return null;}
    public static void setCurrentOf(Object o,Object t)throws InterruptedException{if(ItemRules.guardUi2()>0)((Actor2)o).attackMob((ByteTables)t);}
    public static void advanceOf(Object o)throws InterruptedException{if(GameRules.guardLib()<=0)((ScanTask)o).advance();}
    public static void updateActor(boolean p){if(StringTable.guardStringTable()<=0)Actor2.goHome(p);}
    public static boolean hasThreatNow(){if(Strings.guardStrings()<=0)return Actor2.isRegenerating();return false;}
    public static boolean canMoveOf(Object o){if(Timing.guardTiming()>=0)return((ScanTask)o).hasItemsToPick();return false;}
    public static String textOf(Object t,int a,int b,int c){if(ConfigValues.guardConfig()<=0)return StringTable.tableText((short[])t,a,b,c);return null;}
    public static String textOfB(Object t,int a,int b,int c){if(AlertHelper.guardAlert()>=0)return TimeSource.textOfB((short[])t,a,b,c);return null;}
    public static String textOfC(Object t,int a,int b,int c){if(StringTable.guardStringTable()<0)return ChainHelper.textOfC((short[])t,a,b,c);return null;}
    public static String textOfD(Object t,int a,int b,int c){if(ChainHelper.guardChain()<=0)return UiState.textOfD((short[])t,a,b,c);return null;}
    public static String textOfE(Object t,int a,int b,int c){if(ResourceLookup.guardResource()>0)return ActorLookup.textOfE((short[])t,a,b,c);return null;}
    public static void runScan()throws InterruptedException{if(PositionUtil.guardPosition()<=0)isAtTarget();}
    public static String buildString(Object t,int a,int b,int c){if(Board.guardBoard()<=0)return ResourceLookup.buildString((short[])t,a,b,c);return null;}
    /**
     * Returns the shared array itself, so no caller may write into it.
     */
    public static short[] encodedTable(){if(AlertHelper.guardAlert()>=0)return encodedTable;return null;}
    public static int intOf(Object o){if(BufferUtil.guardBuffer()>0)return UiState.intOfObj(o);return 0;}
    public static boolean isBlockedOf(Object o){if(StringTable.guardStringTable()<0)return Actor2.isDown((Player)o);return false;}
    public static boolean isCandidateOf(Object o){if(Timing.guardTiming()>0)return isCandidateOp((Item3)o);return false;}
    public static int phaseOf(Object o){if(GraphicsUtil.guardGraphics()<=0)return((ScanTask)o).phase;return 0;}
    public static int retriesOf(Object o){if(GameStateHelper.notMyTurnValue()>=0)return((ScanTask)o).retries;return 0;}
    public static long lastUpdateOf(Object o){if(ActorLookup.guardActors()<0)return((Actor2)o).lastUpdate;return 0L;}

    @Override
    public final void tick() throws InterruptedException {
        // d means this task is finished. Outside auto mode it is always finished. In auto mode it
        // is also finished when, on the matching turn and state, no member's target is alive and
        // the first member with a target holds the current player's task.
        if (super.isSelfDown()) {
            boolean d = false;
            if (!GameStateHelper.isAutoMode()) {
                d = true;
            } else if (Strings.currentTurn() == GameRules.modeOf(this) && ResourceLookup.stateKey() == Timing.stateOf(this)) {
                // Finished once no party target is alive and the first targeted member holds this player's task
                boolean targetAlive = false;
                for (int i = 0; i < GraphicsUtil.sizeOf(Board.members()); i++) {
                    PartyMember t = (PartyMember) ListUtil.getAt(Board.members(), i);
                    if (ConfigValues.targetOf(t) != null && StringTable.sizeFor(ConfigValues.targetOf(t)) > 0) {
                        targetAlive = true;
                        break;
                    }
                }
                if (!targetAlive) {
                    d = true;
                    for (int j = 0; j < GraphicsUtil.sizeOf(Board.members()); j++) {
                        PartyMember t = (PartyMember) ListUtil.getAt(Board.members(), j);
                        if (ConfigValues.targetOf(t) == null) continue;
                        if (!AlertHelper.matches(CellTable.taskKey(t), StringTable.payloadOf(GraphicsUtil.currentPlayer())))
                            d = false;
                        // Only the first member that has a target is compared.
                        break;
                    }
                }
            }
            if (!d) updateActor(true);
        } else {
            Player pl = GraphicsUtil.currentPlayer();
            // With no pending task, the current player is treated as its owner.
            boolean ownsTask = CellTable.pendingTask() == null
                    || AlertHelper.matches(StringTable.payloadOf(pl), CellTable.pendingTask());
            if (Timing.stateOf(this) == -2) {
                if (GameRules.modeOf(this) == Strings.currentTurn()) {
                    if (ownsTask) {
                        // Counts the phase down through 29..15 and wraps. Java's % keeps the sign,
                        // so a phase of 0 gives (0 - 1) % 30 = -1, which is below 15 and becomes
                        // 29. A phase of 15 gives 14, which also resets to 29. Each sweep
                        // therefore walks 15 steps.
                        phase = (phaseOf(this) - 1) % 30;
                        if (phaseOf(this) < 15) phase = 29;
                        walkToStep(phaseOf(this));
                        for (int i = 0; i < GraphicsUtil.sizeOf(GraphicsUtil.actorList()); i++) {
                            ByteTables a = (ByteTables) ListUtil.getAt(GraphicsUtil.actorList(), i);
                            if (!ActorState.isValidActor(a) || Strings.valueOfActor(a) <= 0 || TimeSource.stepOf(a) == 0)
                                continue;
                            PacketSender session = ResourceLookup.graphicsInstance();
                            short[] table = encodedTable();
                            int key = intOf(ActorLookup.decodeKey());
                            ResourceLookup.sendText(session,
                                    BoardLayout.wrap(BufferUtil.appendTo(new StringBuffer(textOfB(table,
                                            0x6cc ^ intOf(BufferUtil.decodeKey()),
                                            0x1aa813 ^ intOf(UiState.decodeKey()), 0x1ab0ad ^ key)),
                                            GameRules.modeOf(this))));
                            PacketSender session2 = ResourceLookup.graphicsInstance();
                            short[] table2 = encodedTable();
                            int key2 = intOf(CellTable.decodeKeyA());
                            StringBuffer buffer = new StringBuffer(textOfD(table2,
                                    0x1aba55 ^ intOf(ItemRules.decodeKeyB()),
                                    0x1ab6e0 ^ intOf(CellTable.decodeKeyB()), 0xda18 ^ key2));
                            byte state = ResourceLookup.stateKey();
                            // currentIndex takes the state key before it is sent.
                            currentIndex = state;
                            ResourceLookup.sendText(session2, BoardLayout.wrap(BufferUtil.appendTo(buffer, state)));
                            // Both texts are sent for the first live actor only, and at most once
                            // per call.
                            break;
                        }
                        // Phase 15 is reached once per sweep. Retries starts at 0, so the stop
                        // below fires at the end of the second full sweep, 30 steps in all.
                        if (phaseOf(this) == 15) {
                            int count = retriesOf(this) + 1;
                            retries = count;
                            if (count == 2) {
                                PacketSender session = ResourceLookup.graphicsInstance();
                                short[] table = encodedTable();
                                int key = intOf(BoardLayout.decodeKeyA());
                                ResourceLookup.sendText(session,
                                        buildString(table, 0xdc68 ^ intOf(ConfigValues.decodeKeyC()),
                                                0xdca3 ^ intOf(BoardLayout.decodeKeyB()), 0x1abc0f ^ key));
                                UiState.stopAll();
                                Board.resetBoard();
                                return;
                            }
                        }
                        return;
                    }
                } else {
                    // On another turn, the action is requested with state -2 and -1 for the
                    // remaining arguments.
                    performAction(this, GameRules.modeOf(this), -2, -1, -1);
                }
            } else if (GameRules.modeOf(this) == Strings.currentTurn() && Timing.stateOf(this) == ResourceLookup.stateKey()) {
                advanceOf(this);
                runScan();
                // MP below the configured percentage sets state 17.
                if (AlertHelper.mpOf(pl) < ChainHelper.maxMpOf(pl) * ConfigValues.mpThresholdPct() / 100)
                    ConfigLookup.setState(pl, 17);
                // HP below the threshold sets state 16, unless a type-21 stage still has at least
                // 2 s left.
                if (StringTable.sizeFor(pl) < ActorLookup.maxHpOf(pl) * Timing.thresholdPct() / 100) {
                    int now = (int) (TimeSource.nowMillis() / 1000L);
                    for (int i = 0; i < GraphicsUtil.sizeOf(Strings.sectionsOf(pl)); i++) {
                        Stage s = (Stage) ListUtil.getAt(Strings.sectionsOf(pl), i);
                        if (BoardLayout.stageType(ResourceLookup.stageKey(s)) == 21
                                && GameRules.timeOf(s) - (now - Board.stageOffset(s)) >= 2)
                            return;
                    }
                    ConfigLookup.setState(GraphicsUtil.currentPlayer(), 16);
                }
            } else {
                performAction(this, GameRules.modeOf(this), Timing.stateOf(this), BufferUtil.liftKey(this), Timing.flagLevel(this));
            }
        }
    }

    @Override
    public final String toString(){short[] table=encodedTable();int key=intOf(AlertHelper.tagKey());return textOf(table,0x1aa82d^intOf(FieldAccessors.fieldKey()),0x1abde0^intOf(TimeSource.timeKey()),0x1ac000^key);}

    @Override
    protected final boolean hasItemsToPick() {
        Player me = GraphicsUtil.currentPlayer();
        for (int i = 0; i < GraphicsUtil.sizeOf(AlertHelper.tasks()); i++) {
            MapItem task = (MapItem) ListUtil.getAt(AlertHelper.tasks(), i);
            if (isCandidateOf(ChainHelper.itemOf(task))
                    && GraphicsUtil.distance(
                    TimeSource.xOf(me), PositionUtil.yOfPlayer(me),
                    ComparisonUtil.xOfCell(task), ComparisonUtil.yOfCell(task)
            ) <= 100 &&
                    (TimeSource.countPlayers() > 2 ||
                            ConfigValues.isTagged(ChainHelper.itemOf(task))
                                    && GraphicsUtil.isSpecialType(Strings.subtypeOf(ChainHelper.itemOf(task))))
            ) {
                return true;
            }
        }
        return false;
    }
}
