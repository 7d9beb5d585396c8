package game;

import CyroRia.AlertHelper;
import CyroRia.LinkAccess;
import CyroRia.ListAccess;
import CyroRia.MapAccess;
import app.MathAccess;
import app.PositionAccess;
import app.SkillAccess;
import app.main.ThreadAccess;
import game.main.ServiceAccess;
import game.main.TargetAccess;
import game.main.WorldAccess;
import lib.GraphicsUtil;
import lib.GuardedAccessors2;
import lib.GuardedAccessorsRef;
import lib.MapState;
import lib.StringTable;
import main.GuardedAccessors;
import main.StateAccess;
import unnamed.CheckAccess;
import unnamed.MoveAccess;
import unnamed.NpcAccess;
import unnamed.StatusAccess;

public abstract class Actor2 {
    private static SyncVector spareList;
    public static boolean active;
    public static Effect2 currentTarget;
    public static boolean busy;
    public static SyncVector mainList;
    public static int counter;
    public static SyncVector queueList;
    public static SyncVector cacheList;
    // flags and values the settings hub reads
    public static boolean flagG;
    public static int valueE;
    public static int valueY;
    private static final short [] encodedChars = {2529, 2506, 6015, 2434, 2506, 6001, 2507, 2434, 2513, 2507, 2508, 2506, 2435, 435, 432, 429, 504, 2631, 2628, 2649, 2572, 1483, 1388};
    private static SyncVector pool;
    private static boolean waiting;
    private static long timestamp;
    public boolean idle;
    public int targetIndex;
    public int currentIndex;
    public boolean stuck;
    public int lastX;
    public int lastY;
    public int startX;
    public long startTime;
    public long lastMoveTime;
    public Actor2 parent;
    protected long lastUpdate = 0L;
    protected long totalTime = 0L;
    protected long lastActivity = 0L;
    protected boolean hasWaited = false;
    private int savedX;
    private int savedY;

    protected static ByteTables findTarget(int x, int y) {
        ByteTables best = null;
        Player player = GraphicsUtil.currentPlayer();
        int left = StringTable.getWidth(player);
        int right = StringTable.getWidth(player);
        int up = AlertHelper.getRange(player);
        int extraUp;
        if (GuardedAccessors2.kindIndex(TargetAccess.classOf(player)) != 0
                && GuardedAccessors2.kindIndex(TargetAccess.classOf(player)) != 1
                && GuardedAccessors2.kindIndex(TargetAccess.classOf(player)) != 3
                && GuardedAccessors2.kindIndex(TargetAccess.classOf(player)) != 5) {
            extraUp = 0;
        } else {
            extraUp = 40;
        }
        int bottom = AlertHelper.getRange(player) + y;
        if (bottom > y + 30) {
            bottom = y + 30;
        }
        int bestDistance = -1;
        for (int i = 0; i < GraphicsUtil.size(GraphicsUtil.actorList()); i++) {
            ByteTables mob = (ByteTables) GuardedAccessorsRef.get(GraphicsUtil.actorList(), i);
            int distance = AlertHelper.abs(x - GuardedAccessorsRef.getX(mob));
            int dy = AlertHelper.abs(y - PositionAccess.getY(mob));
            if (distance <= dy) {
                distance = dy;
            }
            if (x - left - 10 <= GuardedAccessorsRef.getX(mob)
                    && GuardedAccessorsRef.getX(mob) <= right + x + 10
                    && y - up - extraUp <= PositionAccess.getY(mob) && PositionAccess.getY(mob) <= bottom
                    && GuardedAccessors.getDepth(mob) != 0 && GuardedAccessors.getDepth(mob) != 1
                    && (bestDistance == -1 || distance < bestDistance)) {
                best = mob;
                bestDistance = distance;
            }
        }
        return best;
    }

    // Clears the pick-up candidates.
    public static void clearCandidates() {
        if (spareList != null) {
            spareList.removeAllElements();
        }
    }

    public static void clearDangerousMobs() {
        StateAccess.clear(TargetAccess.dangerousMobs());
    }

    protected static void changeZone(int zone) throws InterruptedException {
        if (ServiceAccess.currentZone() != zone) {
            Npc npc = NpcAccess.findNpc(13);
            int noSlot = -1;
            int slot;
            if (npc != null && ListAccess.statusOf(npc) != 15) {
                if (AlertHelper.abs(GuardedAccessors.xOf(npc)
                        - GuardedAccessors.xOf(GraphicsUtil.currentPlayer())) <= 22) {
                    slot = noSlot;
                    if (AlertHelper.abs(MoveAccess.yOf(npc)
                            - MoveAccess.yOf(GraphicsUtil.currentPlayer())) > 22) {
                        MoveAccess.moveTo(GuardedAccessors.xOf(npc), MoveAccess.yOf(npc));
                        slot = noSlot;
                    }
                } else {
                    MoveAccess.moveTo(GuardedAccessors.xOf(npc), MoveAccess.yOf(npc));
                    slot = noSlot;
                }
            } else {
                if (MapState.mapId() != 99 && MapState.mapId() != 103
                        && MapState.mapId() != 134 && MapState.mapId() != 135
                        && MapState.mapId() != 136 && MapState.mapId() != 137) {
                    return;
                }
                int itemIndex = GuardedAccessors2.findItemIndex(37);
                slot = itemIndex;
                if (itemIndex < 0) {
                    int otherIndex = GuardedAccessors2.findItemIndex(35);
                    slot = otherIndex;
                    if (otherIndex < 0) {
                        return;
                    }
                }
            }
            StringTable.requestZone(ServiceAccess.service(), zone, slot);
            SkillAccess.awaitZoneChange();
            ThreadAccess.sleep(100L);
        }
    }

    public static void buildTargetEntries(SkillTemplate skill) {
        if (GraphicsUtil.size(SkillAccess.targetMobs()) > 0
                || GraphicsUtil.size(GuardedAccessors.targetPlayers()) > 0) {
            TargetEntry[] entries = new TargetEntry[GraphicsUtil.size(SkillAccess.targetMobs())
                    + GraphicsUtil.size(GuardedAccessors.targetPlayers())];
            int i = 0;
            while (true) {
                if (i >= GraphicsUtil.size(SkillAccess.targetMobs())) {
                    int j = 0;
                    while (true) {
                        if (j >= GraphicsUtil.size(GuardedAccessors.targetPlayers())) {
                            if (entries.length > 1) {
                                Position origin = new Position(0, 0);
                                if (StatusAccess.mobOf(entries[0]) != null) {
                                    origin = new Position(GuardedAccessorsRef.getX(StatusAccess.mobOf(entries[0])),
                                            PositionAccess.getY(StatusAccess.mobOf(entries[0])));
                                } else if (MoveAccess.playerOf(entries[0]) != null) {
                                    origin = new Position(GuardedAccessors.xOf(MoveAccess.playerOf(entries[0])),
                                            MoveAccess.yOf(MoveAccess.playerOf(entries[0])));
                                }
                                SyncVector others = new SyncVector();
                                for (int k = 1; k < entries.length; k++) {
                                    if (StatusAccess.mobOf(entries[k]) != null) {
                                        ListAccess.add(others,
                                                new Position(GuardedAccessorsRef.getX(StatusAccess.mobOf(entries[k])),
                                                PositionAccess.getY(StatusAccess.mobOf(entries[k]))));
                                    } else if (MoveAccess.playerOf(entries[k]) != null) {
                                        ListAccess.add(others,
                                                new Position(GuardedAccessors.xOf(MoveAccess.playerOf(entries[k])),
                                                MoveAccess.yOf(MoveAccess.playerOf(entries[k]))));
                                    }
                                    if (k > 5) {
                                        break;
                                    }
                                }
                                MoveAccess.sendSkillTargets(others, origin,
                                        GuardedAccessors.directionOf(GraphicsUtil.currentPlayer()));
                            }
                            GraphicsUtil.currentPlayer().targetEntries = entries;
                            return;
                        }
                        entries[GraphicsUtil.size(SkillAccess.targetMobs()) + j] = new TargetEntry();
                        entries[GraphicsUtil.size(SkillAccess.targetMobs()) + j].skill = SkillAccess.skillTable()[ServiceAccess.indexOf(skill)
                                - 1];
                        entries[GraphicsUtil.size(SkillAccess.targetMobs()) + j].player = (Player) GuardedAccessorsRef.get(GuardedAccessors.targetPlayers(),
                                j);
                        j++;
                    }
                }
                entries[i] = new TargetEntry();
                entries[i].skill = SkillAccess.skillTable()[ServiceAccess.indexOf(skill) - 1];
                entries[i].mob = (ByteTables) GuardedAccessorsRef.get(SkillAccess.targetMobs(), i);
                i++;
            }
        }
    }

    public static void trackThreat(Player player) {
        if (player != GraphicsUtil.currentPlayer()) {
            if (PositionAccess.contains(getPool(), player)) {
                if (GuardedAccessors2.pkType(player) != 3 && LinkAccess.linkedCharId(player)
                        != GuardedAccessorsRef.charId(GraphicsUtil.currentPlayer())) {
                    WorldAccess.remove(getPool(), player);
                }
            } else if (GuardedAccessors2.pkType(player) == 3 || LinkAccess.linkedCharId(player)
                    == GuardedAccessorsRef.charId(GraphicsUtil.currentPlayer())) {
                ListAccess.add(getPool(), player);
                if (ServiceAccess.isAlertOn()
                        && MathAccess.abs(GuardedAccessors.xOf(GraphicsUtil.currentPlayer())
                        - GuardedAccessors.xOf(player)) <= 300
                        && MathAccess.abs(MoveAccess.yOf(GraphicsUtil.currentPlayer())
                        - MoveAccess.yOf(player)) <= 300) {
                    NpcAccess.playAlert();
                }
            }
        }
    }

    public static void addDangerousMob(ByteTables mob) {
        if (TargetAccess.isBoss(mob) || GuardedAccessors.getDepth(mob) != 0
                && ListAccess.typeOf(mob) != 3 && ServiceAccess.maxHp(mob)
                != ThreadAccess.baseHp(MathAccess.templateOf(mob))) {
            if (!TargetAccess.isBoss(mob) && ListAccess.typeOf(mob) == 0) {
                if (ServiceAccess.maxHp(mob)
                        == ThreadAccess.baseHp(MathAccess.templateOf(mob)) * 10) {
                    mob.hitRadius = (short) 1;
                } else {
                    if (ServiceAccess.maxHp(mob)
                            != ThreadAccess.baseHp(MathAccess.templateOf(mob)) * 100
                            && StatusAccess.templateIdOf(mob) != 89) {
                        return;
                    }
                    mob.hitRadius = (short) 2;
                }
            }
            if (!PositionAccess.contains(TargetAccess.dangerousMobs(), mob)) {
                ListAccess.add(TargetAccess.dangerousMobs(), mob);
            }
        }
    }

    protected static void goHome(boolean checkParty) {
        Player player = GraphicsUtil.currentPlayer();
        if (checkParty) {
            if (isWaiting()) {
                if (GuardedAccessors.now() - getTimestamp() < 2000L) {
                    return;
                }
                waiting = false;
            } else if (StateAccess.isPartyReviveOn()
                    && GraphicsUtil.size(ListAccess.partyMembers()) > 0) {
                for (int i = 0; i < GraphicsUtil.size(ListAccess.partyMembers()); i++) {
                    PartyMember member = (PartyMember) GuardedAccessorsRef.get(ListAccess.partyMembers(), i);
                    if (MoveAccess.charIdOf(member) != GuardedAccessorsRef.charId(player)
                            && ThreadAccess.playerOf(member) != null
                            && StringTable.hpOf(ThreadAccess.playerOf(member)) > 0
                            && GuardedAccessors2.kindIndex(TargetAccess.classOf(ThreadAccess.playerOf(member)))
                            == 6) {
                        short[] chars = getEncodedChars();
                        int key = hashOf(SkillAccess.decodeKey());
                        GuardedAccessors.showMessage(decodeString(chars,
                                0x1ac926 ^ hashOf(GuardedAccessors.decodeKey()),
                                0x1ab268 ^ hashOf(AlertHelper.decodeKey()), 0x1abaff ^ key));
                        timestamp = GuardedAccessors.now();
                        waiting = true;
                        return;
                    }
                }
            }
        }
        StateAccess.clear(TargetAccess.dangerousMobs());
        busy = false;
        ActionLock.active = true;
        if (ThreadAccess.useGemRevive()
                && PartyAccess.gemsOf(GraphicsUtil.currentPlayer()) > 0) {
            GuardedAccessors2.reviveHere(ServiceAccess.service());
        } else {
            AutoAccess.returnHome(ServiceAccess.service());
        }
        ActionLock.active = false;
    }

    private boolean isNearDangerousMob(int mask, int x, int y) {
        boolean near = false;
        boolean result;
        if (mask < 4) {
            int i = 0;
            while (true) {
                result = near;
                if (i >= GraphicsUtil.size(TargetAccess.dangerousMobs())) {
                    return result;
                }
                ByteTables mob = (ByteTables) GuardedAccessorsRef.get(TargetAccess.dangerousMobs(), i);
                int next;
                if (ListAccess.typeOf(mob) != 0 && MapState.hp(mob) > 0
                        && GuardedAccessors.getDepth(mob) != 0) {
                    int avoid;
                    if (ListAccess.typeOf(mob) == 3) {
                        if (this instanceof BossActor || this instanceof TravelActor) {
                            avoid = 0;
                        } else {
                            avoid = 1;
                        }
                    } else if ((!TargetAccess.isBoss(mob) || (mask & 6) == 6)
                            && (ListAccess.typeOf(mob) != 1 || (mask & 2) != 0)
                            && (ListAccess.typeOf(mob) != 2 || (mask & 4) != 0)) {
                        avoid = 0;
                    } else {
                        avoid = 1;
                    }
                    next = i;
                    if (avoid != 0) {
                        next = i;
                        if (MathAccess.abs(x - ThreadAccess.mobX(mob)) <= 90) {
                            next = i;
                            if (MathAccess.abs(y - StateAccess.mobY(mob)) <= 90) {
                                return true;
                            }
                        }
                    }
                } else {
                    WorldAccess.remove(TargetAccess.dangerousMobs(), mob);
                    next = i - 1;
                }
                i = next + 1;
            }
        }
        result = near;
        return result;
    }

    protected static boolean canAttack(Player self, Player other) {
        boolean attackable = true;
        boolean result;
        if (ListAccess.statusOf(other) != 14 && ListAccess.statusOf(other) != 5
                && ListAccess.statusOf(other) != 15) {
            result = attackable;
            if (GuardedAccessors2.pkType(other) == 3) {
                return result;
            }
            result = attackable;
            if (GuardedAccessors2.pkType(self) == 3) {
                return result;
            }
            if (GuardedAccessors2.pkType(other) == 1) {
                result = attackable;
                if (GuardedAccessors2.pkType(self) == 1) {
                    return result;
                }
            }
            if (GuardedAccessors2.pkType(other) == 5) {
                result = attackable;
                if (GuardedAccessors2.pkType(self) == 4) {
                    return result;
                }
            }
            if (GuardedAccessors2.pkType(other) == 4) {
                result = attackable;
                if (GuardedAccessors2.pkType(self) == 5) {
                    return result;
                }
            }
            if (LinkAccess.linkedCharId(self) >= 0) {
                result = attackable;
                if (LinkAccess.linkedCharId(self) == GuardedAccessorsRef.charId(other)) {
                    return result;
                }
            }
            if (MoveAccess.partnerId(self) >= 0) {
                result = attackable;
                if (MoveAccess.partnerId(self) == GuardedAccessorsRef.charId(other)) {
                    return result;
                }
            }
            if (LinkAccess.linkedCharId(other) >= 0
                    && LinkAccess.linkedCharId(other) == GuardedAccessorsRef.charId(self)) {
                return attackable;
            }
        }
        result = false;
        return result;
    }

    private static boolean matchesTemplate(ByteTables mob, int templateId) {
        boolean matches = false;
        if ((StatusAccess.templateIdOf(mob) != 202 || GuardedAccessors.getDepth(mob) != 8)
                && (templateId < 0 || StatusAccess.templateIdOf(mob) == templateId)) {
            matches = true;
        }
        return matches;
    }

    public static void clearThreats() {
        StateAccess.clear(getPool());
    }

    public static void removeDangerousMob(ByteTables mob) {
        WorldAccess.remove(TargetAccess.dangerousMobs(), mob);
    }

    protected static boolean isDown(Player player) {
        boolean down;
        if (StringTable.hpOf(player) > 0 && ListAccess.statusOf(player) != 14
                && ListAccess.statusOf(player) != 5) {
            down = false;
        } else {
            down = true;
        }
        return down;
    }

    protected static void approachPlayer(Player target) throws InterruptedException {
        if (target != null) {
            Player player = GraphicsUtil.currentPlayer();
            MoveAccess.moveTo(GuardedAccessors.xOf(target),
                    TargetAccess.groundY(GuardedAccessors.xOf(target), MoveAccess.yOf(target)));
            player.playerTarget = target;
            ThreadAccess.sleep(100L);
        }
    }

    // Each mob type 0..3 is allowed by the matching bit of the mask; a negative mask allows all.
    private static boolean typeAllowed(int type, int mask) {
        boolean allowed = true;
        boolean result = allowed;
        if (mask >= 0) {
            if (type == 0) {
                result = allowed;
                if ((mask & 1) > 0) {
                    return result;
                }
            }
            if (type == 1) {
                result = allowed;
                if ((mask & 2) > 0) {
                    return result;
                }
            }
            if (type == 2) {
                result = allowed;
                if ((mask & 4) > 0) {
                    return result;
                }
            }
            if (type == 3) {
                result = allowed;
                if ((mask & 8) > 0) {
                    return result;
                }
            }
            result = false;
        }
        return result;
    }

    public static void cinitclone() {
        mainList = new SyncVector();
        pool = new SyncVector();
        counter = 0;
        waiting = false;
        timestamp = -1L;
        queueList = new SyncVector();
        cacheList = new SyncVector();
        spareList = new SyncVector();
    }

    public static void clears() {
        active = false;
        currentTarget = null;
        busy = false;
        mainList = null;
        pool = null;
        counter = 0;
        waiting = false;
        timestamp = 0L;
        queueList = null;
        cacheList = null;
        spareList = null;
    }

    private boolean isNearThreat(int x, int y) {
        boolean near = false;
        boolean result = near;
        if (NpcAccess.isAvoidPlayers()) {
            if (!(this instanceof BossActor)) {
                int i = 0;
                while (true) {
                    result = near;
                    if (i >= GraphicsUtil.size(getPool())) {
                        return result;
                    }
                    Player other = (Player) GuardedAccessorsRef.get(getPool(), i);
                    if (!callIsDown(other) && MathAccess.abs(x - GuardedAccessors.xOf(other)) <= 300
                            && MathAccess.abs(y - MoveAccess.yOf(other)) <= 300) {
                        return true;
                    }
                    i++;
                }
            }
            result = near;
        }
        return result;
    }

    protected static void leaveArea() throws InterruptedException {
        Player player = GraphicsUtil.currentPlayer();
        if (!GraphicsUtil.hasItem(37) && !GraphicsUtil.hasItem(35)) {
            Npc npc = NpcAccess.findNpc(13);
            if (npc != null && AlertHelper.abs(GuardedAccessors.xOf(npc)
                    - GuardedAccessors.xOf(player)) <= 400
                    && AlertHelper.abs(MoveAccess.yOf(npc)
                    - MoveAccess.yOf(player)) <= 400) {
                int targetX;
                if (GuardedAccessors.xOf(npc) > 400) {
                    targetX = GuardedAccessors.xOf(npc) - 400;
                } else {
                    targetX = GuardedAccessors.xOf(npc) + 400;
                }
                MoveAccess.moveTo(targetX, MoveAccess.yOf(npc));
            }
            AutoAccess.openZoneMenu(ServiceAccess.service());
        } else {
            MoveAccess.moveTo(GuardedAccessors.xOf(player), MapAccess.safeY());
        }
        long start = GuardedAccessors.now();
        while (StringTable.hpOf(player) > 0 && GuardedAccessors.now() - start < 5000L) {
            ThreadAccess.sleep(100L);
        }
    }

    protected static boolean isRegenerating() {
        boolean found = false;
        Player player = GraphicsUtil.currentPlayer();
        boolean result = found;
        if (StatusAccess.isActive(player)) {
            result = found;
            if (StringTable.hpOf(player) < StateAccess.maxHpOf(player)) {
                for (int i = 0; i < GraphicsUtil.size(MapState.effectsOf(player)); i++) {
                    Stage buff = (Stage) GuardedAccessorsRef.get(MapState.effectsOf(player), i);
                    if (buff != null && ThreadAccess.effectTypeOf(ServiceAccess.templateOf(buff)) == 12) {
                        return true;
                    }
                }
                return found;
            }
        }
        return result;
    }

    private boolean isPartyLeader() {
        boolean leader;
        if (AutoAccess.isPartyMode(this) && GraphicsUtil.size(ListAccess.partyMembers()) > 0
                && MoveAccess.charIdOf((PartyMember) PartyAccess.firstElement(ListAccess.partyMembers()))
                == GuardedAccessorsRef.charId(GraphicsUtil.currentPlayer())) {
            leader = true;
        } else {
            leader = false;
        }
        return leader;
    }

    private void nextZone() throws InterruptedException {
        if (LinkAccess.isZoneCycleOn()) {
            int[] zones = GuardedAccessorsRef.zoneOrder();
            int index = (MapState.zoneCursor() + 1) % GuardedAccessorsRef.zoneOrder().length;
            BotState.zoneIndex = index;
            int zone = zones[index];
            currentIndex = zone;
            callChangeZone(zone);
            if (callIsPartyLeader(this)) {
                PacketSender service = ServiceAccess.service();
                short[] chars = getEncodedChars();
                int key = hashOf(GuardedAccessors2.decodeKey());
                ServiceAccess.chat(service,
                        PartyAccess.asString(NpcAccess.append(new StringBuffer(decodeText(chars,
                        0x1ac8e6 ^ hashOf(LinkAccess.decodeKey()),
                        0x1aba44 ^ hashOf(StateAccess.decodeKey()), 0x1aae43 ^ key)),
                        MapAccess.zoneLabelOf(this))));
            }
        } else {
            callSwitchZone(this, ServiceAccess.currentZone());
        }
    }

    public static Player callFindNearestPlayer(Object actor, Object origin) {
        Player player;
        if (MapAccess.guardValue() > 0) {
            player = ((Actor2) actor).findNearestPlayer((Player) origin);
        } else {
            player = null;
        }
        return player;
    }

    public static ByteTables callFindTarget(int x, int y) {
        ByteTables mob;
        if (WorldAccess.guardValue() >= 0) {
            mob = findTarget(x, y);
        } else {
            mob = null;
        }
        return mob;
    }

    public static boolean callCanAttack(Object self, Object other) {
        boolean attackable;
        if (GuardedAccessors.guardValue() > 0) {
            attackable = canAttack((Player) self, (Player) other);
        } else {
            attackable = false;
        }
        return attackable;
    }

    public static boolean callMatchesTemplate(Object mob, int templateId) {
        boolean matches;
        if (ThreadAccess.guardValue() < 0) {
            matches = matchesTemplate((ByteTables) mob, templateId);
        } else {
            matches = false;
        }
        return matches;
    }

    public static String decodeText(Object chars, int offset, int length, int key) {
        String text;
        if (AutoAccess.guardValue() > 0) {
            text = TextAccess.decode((short[]) chars, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static boolean callTypeAllowed(int type, int mask) {
        boolean allowed;
        if (StateAccess.guardValue() < 0) {
            allowed = typeAllowed(type, mask);
        } else {
            allowed = false;
        }
        return allowed;
    }

    public static void callOnReset(Object actor) {
        if (CheckAccess.guardValue() >= 0) {
            ((Actor2) actor).onReset();
        }
    }

    public static SyncVector getPool() {
        SyncVector pool;
        if (AutoAccess.guardValue() >= 0) {
            pool = Actor2.pool;
        } else {
            pool = null;
        }
        return pool;
    }

    public static long getLastUpdate(Object actor) {
        long lastUpdate;
        if (WorldAccess.guardValue() > 0) {
            lastUpdate = ((Actor2) actor).lastUpdate;
        } else {
            lastUpdate = 0L;
        }
        return lastUpdate;
    }

    public static void callFollowWaypoints(Object actor, int mask, boolean allowZoneChange) throws InterruptedException {
        if (MapState.guardValue() < 0) {
            ((Actor2) actor).followWaypoints(mask, allowZoneChange);
        }
    }

    public static void callGoTo(Object actor, int mapId, int zone, int x, int y) throws InterruptedException {
        if (NpcAccess.guardValue() > 0) {
            ((Actor2) actor).goTo(mapId, zone, x, y);
        }
    }

    public static long getTotalTime(Object actor) {
        long totalTime;
        if (StatusAccess.guardValue() >= 0) {
            totalTime = ((Actor2) actor).totalTime;
        } else {
            totalTime = 0L;
        }
        return totalTime;
    }

    public static void callLeaveArea() throws InterruptedException {
        if (GraphicsUtil.guardValue() < 0) {
            leaveArea();
        }
    }

    public static boolean callHasItemsToPick(Object actor) {
        boolean found;
        if (AutoAccess.guardValue() > 0) {
            found = ((Actor2) actor).hasItemsToPick();
        } else {
            found = false;
        }
        return found;
    }

    public static boolean callIsNearDangerousMob(Object actor, int mask, int x, int y) {
        boolean near;
        if (PositionAccess.guardValue() < 0) {
            near = ((Actor2) actor).isNearDangerousMob(mask, x, y);
        } else {
            near = false;
        }
        return near;
    }

    public static String decodeString(Object chars, int offset, int length, int key) {
        String text;
        if (StateAccess.guardValue() <= 0) {
            text = ThreadAccess.decode((short[]) chars, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static boolean isWaiting() {
        boolean waiting;
        if (TargetAccess.guardValue() < 0) {
            waiting = Actor2.waiting;
        } else {
            waiting = false;
        }
        return waiting;
    }

    public static Player callFindHostilePlayer(Object actor, Object self, int mask) {
        Player player;
        if (ThreadAccess.guardValue() <= 0) {
            player = ((Actor2) actor).findHostilePlayer((Player) self, mask);
        } else {
            player = null;
        }
        return player;
    }

    public static long getLastActivity(Object actor) {
        long lastActivity;
        if (StringTable.guardValue() <= 0) {
            lastActivity = ((Actor2) actor).lastActivity;
        } else {
            lastActivity = 0L;
        }
        return lastActivity;
    }

    public static short[] getEncodedChars() {
        short[] encodedChars;
        if (CheckAccess.guardValue() >= 0) {
            encodedChars = Actor2.encodedChars;
        } else {
            encodedChars = null;
        }
        return encodedChars;
    }

    public static boolean callIsNearThreat(Object actor, int x, int y) {
        boolean near;
        if (NpcAccess.guardValue() >= 0) {
            near = ((Actor2) actor).isNearThreat(x, y);
        } else {
            near = false;
        }
        return near;
    }

    public static boolean getHasWaited(Object actor) {
        boolean hasWaited;
        if (TargetAccess.guardValue() <= 0) {
            hasWaited = ((Actor2) actor).hasWaited;
        } else {
            hasWaited = false;
        }
        return hasWaited;
    }

    public static ByteTables callPickMob(Object actor, Object self, int templateId, int mask, Object leader, boolean allowZoneChange) throws InterruptedException {
        ByteTables mob;
        if (MoveAccess.guardValue() <= 0) {
            mob = ((Actor2) actor).pickMob((Player) self, templateId, mask, (Player) leader, allowZoneChange);
        } else {
            mob = null;
        }
        return mob;
    }

    public static SyncVector getSpareList() {
        SyncVector list;
        if (SkillAccess.guardValue() <= 0) {
            list = spareList;
        } else {
            list = null;
        }
        return list;
    }

    public static void callSwitchZone(Object actor, int zone) throws InterruptedException {
        if (NpcAccess.guardValue() > 0) {
            ((Actor2) actor).switchZone(zone);
        }
    }

    public static void callNextZone(Object actor) throws InterruptedException {
        if (AlertHelper.guardValue() > 0) {
            ((Actor2) actor).nextZone();
        }
    }

    public static int getSavedX(Object actor) {
        int savedX;
        if (MapAccess.guardValue() >= 0) {
            savedX = ((Actor2) actor).savedX;
        } else {
            savedX = 0;
        }
        return savedX;
    }

    public static boolean callIsRegenerating() {
        boolean regenerating;
        if (SkillAccess.guardValue() <= 0) {
            regenerating = isRegenerating();
        } else {
            regenerating = false;
        }
        return regenerating;
    }

    public static void callChangeZone(int zone) throws InterruptedException {
        if (NpcAccess.guardValue() >= 0) {
            changeZone(zone);
        }
    }

    public static boolean callIsDown(Object player) {
        boolean down;
        if (TargetAccess.guardValue() < 0) {
            down = isDown((Player) player);
        } else {
            down = false;
        }
        return down;
    }

    public static long getTimestamp() {
        long timestamp;
        if (AlertHelper.guardValue() > 0) {
            timestamp = Actor2.timestamp;
        } else {
            timestamp = 0L;
        }
        return timestamp;
    }

    public static boolean callIsPartyLeader(Object actor) {
        boolean leader;
        if (AutoAccess.guardValue() >= 0) {
            leader = ((Actor2) actor).isPartyLeader();
        } else {
            leader = false;
        }
        return leader;
    }

    public static int getSavedY(Object actor) {
        int savedY;
        if (MapAccess.guardValue() >= 0) {
            savedY = ((Actor2) actor).savedY;
        } else {
            savedY = 0;
        }
        return savedY;
    }

    public static String decodeChars(Object chars, int offset, int length, int key) {
        String text;
        if (NpcAccess.guardValue() >= 0) {
            text = WorldAccess.decode((short[]) chars, offset, length, key);
        } else {
            text = null;
        }
        return text;
    }

    public static int hashOf(Object value) {
        int hash;
        if (StringTable.guardValue() <= 0) {
            hash = PositionAccess.hashOf(value);
        } else {
            hash = 0;
        }
        return hash;
    }

    public static void callAttackMob(Object actor, Object mob) throws InterruptedException {
        if (GuardedAccessorsRef.guardValue() < 0) {
            ((Actor2) actor).attackMob((ByteTables) mob);
        }
    }

    public static void callApproachPlayer(Object player) throws InterruptedException {
        if (AlertHelper.guardValue() >= 0) {
            approachPlayer((Player) player);
        }
    }

    // Bit 1: normal mobs, bit 2: elite mobs, bit 4: boss mobs; -1 while searching maps.
    public final int typeMask(boolean normal, boolean elite, boolean boss, boolean special) {
        int mask;
        if (AlertHelper.isMapSearchMode(this)) {
            mask = -1;
        } else {
            int base = 0;
            if (normal) {
                base = 1;
            }
            int withElite = base;
            if (elite) {
                withElite = base | 2;
            }
            mask = withElite;
            if (boss) {
                mask = withElite | 4;
            }
        }
        return mask;
    }

    protected final Player findHostilePlayer(Player self, int mask) {
        Player found;
        for (int i = 0; i < GraphicsUtil.size(WorldAccess.players()); i++) {
            Player other = (Player) GuardedAccessorsRef.get(WorldAccess.players(), i);
            if (other != null && !callIsDown(other)
                    && !callIsNearDangerousMob(this, mask, GuardedAccessors.xOf(other), MoveAccess.yOf(other))
                    && !callIsNearThreat(this, GuardedAccessors.xOf(other), MoveAccess.yOf(other))
                    && !MapAccess.isIgnoredName(StringTable.nameOf(other))
                    && PositionAccess.isEnemyName(StringTable.nameOf(other))) {
                found = other;
                if (GuardedAccessors2.pkType(other) == 1) {
                    return found;
                }
                found = other;
                if (LinkAccess.linkedCharId(other) == GuardedAccessorsRef.charId(self)) {
                    return found;
                }
                found = other;
                if (SkillAccess.pkPoints(self) < 15) {
                    return found;
                }
            }
        }
        found = null;
        return found;
    }

    protected ByteTables pickMob(Player self, int templateId, int mask, Player leader, boolean allowZoneChange) throws InterruptedException {
        ByteTables chosen;
        if (!ThreadAccess.isWaypointMode()
                || GraphicsUtil.size(MoveAccess.waypointXs()) <= 0) {
            int selfX = GuardedAccessors.xOf(self);
            int selfY = MoveAccess.yOf(self);
            int bestDistance = -1;
            int bestX = -1;
            int bestScore = -1;
            ByteTables best = null;
            SyncVector mobs = GraphicsUtil.actorList();
            int i = 0;
            while (true) {
                if (i >= GraphicsUtil.size(mobs)) {
                    chosen = best;
                    break;
                }
                ByteTables mob = (ByteTables) GuardedAccessorsRef.get(mobs, i);
                int nextDistance;
                int nextX;
                int nextScore;
                choose: {
                    if (mob != null && MapState.hp(mob) > 0 && GuardedAccessors.getDepth(mob) != 0
                            && GuardedAccessors.getDepth(mob) != 1 && callMatchesTemplate(mob, templateId)
                            && callTypeAllowed(ListAccess.typeOf(mob), mask) && (leader == null
                            || GuardedAccessorsRef.charId(leader)
                            == GuardedAccessorsRef.charId(GraphicsUtil.currentPlayer())
                            || GraphicsUtil.distance(ThreadAccess.mobX(mob),
                            StateAccess.mobY(mob), GuardedAccessors.xOf(leader),
                            MoveAccess.yOf(leader)) <= 1000) && !callIsNearDangerousMob(this, mask,
                            GuardedAccessorsRef.getX(mob), PositionAccess.getY(mob))
                            && !callIsNearThreat(this, GuardedAccessorsRef.getX(mob),
                            PositionAccess.getY(mob))) {
                        if (AlertHelper.isMapSearchMode(this)) {
                            if (GuardedAccessors2.mapTargetOf(this) != 157 && GuardedAccessors2.mapTargetOf(this) != 158
                                    && GuardedAccessors2.mapTargetOf(this) != 159) {
                                if (bestDistance == -1 || ListAccess.typeOf(mob) < bestScore
                                        || StateAccess.mobY(mob) < bestDistance || StateAccess.mobY(mob)
                                        == bestDistance && ThreadAccess.mobX(mob) < bestX) {
                                    nextScore = ListAccess.typeOf(mob);
                                    nextDistance = StateAccess.mobY(mob);
                                    nextX = ThreadAccess.mobX(mob);
                                    best = mob;
                                    break choose;
                                }
                            } else {
                                chosen = mob;
                                if (TargetAccess.isBoss(mob)) {
                                    break;
                                }
                            }
                        } else if (SkillAccess.searchRadius() == -1
                                || GraphicsUtil.distance(PositionAccess.anchorX(),
                                WorldAccess.anchorY(), ThreadAccess.mobX(mob),
                                StateAccess.mobY(mob)) <= SkillAccess.searchRadius()) {
                            int crowd = 0;
                            int j = 0;
                            while (true) {
                                if (j >= GraphicsUtil.size(mobs)) {
                                    int capped = crowd;
                                    if (crowd > StatusAccess.maxTargetsOf(TargetAccess.selectedSkill())) {
                                        capped = StatusAccess.maxTargetsOf(TargetAccess.selectedSkill());
                                    }
                                    // Mob type in the high bits, nearby crowd size in the low four bits.
                                    int score = ListAccess.typeOf(mob) << 4 | capped & 0xf;
                                    int distance;
                                    if (leader != null && GuardedAccessorsRef.charId(leader)
                                            != GuardedAccessorsRef.charId(GraphicsUtil.currentPlayer())) {
                                        distance = GraphicsUtil.distance(GuardedAccessors.xOf(leader),
                                                MoveAccess.yOf(leader),
                                                ThreadAccess.mobX(mob),
                                                StateAccess.mobY(mob));
                                    } else {
                                        distance = GraphicsUtil.distance(selfX, selfY,
                                                ThreadAccess.mobX(mob),
                                                StateAccess.mobY(mob));
                                    }
                                    if (score <= bestScore && (score != bestScore || distance >= bestDistance)) {
                                        break;
                                    }
                                    nextX = bestX;
                                    nextDistance = distance;
                                    best = mob;
                                    nextScore = score;
                                    break choose;
                                }
                                ByteTables other = (ByteTables) GuardedAccessorsRef.get(mobs, j);
                                int counted = crowd;
                                if (other != null) {
                                    counted = crowd;
                                    if (MapState.hp(other) > 0) {
                                        counted = crowd;
                                        if (GuardedAccessors.getDepth(other) != 0) {
                                            counted = crowd;
                                            if (GuardedAccessors.getDepth(other) != 1) {
                                                counted = crowd;
                                                if (callMatchesTemplate(other, templateId)) {
                                                    counted = crowd;
                                                    if (callTypeAllowed(ListAccess.typeOf(other), mask)) {
                                                        counted = crowd;
                                                        if (MathAccess.abs(GuardedAccessorsRef.getX(other)
                                                                - GuardedAccessorsRef.getX(mob)) <= 100) {
                                                            counted = crowd;
                                                            if (MathAccess.abs(PositionAccess.getY(other)
                                                                    - PositionAccess.getY(mob)) <= 50) {
                                                                counted = crowd + 1;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                j++;
                                crowd = counted;
                            }
                        }
                    }
                    int keptScore = bestScore;
                    nextDistance = bestDistance;
                    nextX = bestX;
                    nextScore = keptScore;
                }
                i++;
                int keptDistance = nextDistance;
                bestScore = nextScore;
                bestX = nextX;
                bestDistance = keptDistance;
            }
            if (chosen != null) {
                callAttackMob(this, chosen);
                return chosen;
            }
            if (GuardedAccessors.now() - getLastUpdate(this) > 1000L && !callHasItemsToPick(this)) {
                if (AlertHelper.isMapSearchMode(this)) {
                    int mapIndex = MoveAccess.nextMapOf(MapState.mapId());
                    if (mapIndex >= 0) {
                        targetIndex = mapIndex;
                    }
                    lastY = -1;
                    lastX = -1;
                    ThreadAccess.sleep(500L);
                } else if (allowZoneChange && ServiceAccess.canChangeZone()) {
                    callNextZone(this);
                }
            }
            return null;
        }
        callFollowWaypoints(this, mask, allowZoneChange);
        chosen = callFindTarget(GuardedAccessors.xOf(self), MoveAccess.yOf(self));
        return chosen;
    }

    protected final void goTo(int mapId, int zone, int x, int y) throws InterruptedException {
        int requestedZone = zone;
        int requestedMap = mapId;
        if (requestedMap >= 139 && requestedMap <= 148 || MapState.mapId() < 139 || MapState.mapId() > 148) {
            int map = requestedMap;
            int targetZone = requestedZone;
            int targetX = x;
            int targetY = y;
            if (GuardedAccessorsRef.isRestrictedMap(requestedMap)) {
                map = requestedMap;
                targetZone = requestedZone;
                targetX = x;
                targetY = y;
                if (SkillAccess.pkPoints(GraphicsUtil.currentPlayer()) > 0) {
                    map = 23;
                    targetZone = ListAccess.defaultZone();
                    if (GuardedAccessors2.pkType(GraphicsUtil.currentPlayer()) != 3) {
                        hasWaited = true;
                        NpcAccess.setPkMode(ServiceAccess.service(), 3);
                    }
                    targetY = -1;
                    targetX = -1;
                }
            }
            if (MapState.mapId() != map) {
                if (!WorldAccess.requestMapChange(map)) {
                    if (GuardedAccessorsRef.isRestrictedMap(map)) {
                        ThreadAccess.sleep(2000L);
                    }
                    return;
                }
                ThreadAccess.sleep(100L);
            }
            if (targetZone == -1) {
                if (LinkAccess.isZoneCycleOn()) {
                    int[] zones = GuardedAccessorsRef.zoneOrder();
                    BotState.zoneIndex = 0;
                    int firstZone = zones[0];
                    currentIndex = firstZone;
                    callChangeZone(firstZone);
                } else {
                    callSwitchZone(this, targetZone);
                }
            } else if (targetZone >= 0) {
                callChangeZone(targetZone);
            }
            if (targetX > 0 && targetY > 0) {
                if (!(this instanceof TravelActor) && !(this instanceof WalkActor)) {
                    callAttackMob(this, callFindTarget(targetX, targetY));
                } else {
                    MoveAccess.moveTo(targetX, targetY);
                }
            }
        } else {
            callLeaveArea();
        }
    }

    protected final void followWaypoints(int mask, boolean allowZoneChange) throws InterruptedException {
        if (GuardedAccessors2.waypointIndex() < 0
                || GuardedAccessors2.waypointIndex() >= GraphicsUtil.size(MoveAccess.waypointXs())) {
            BotState.waypointIndex = 0;
        }
        while (true) {
            int x = ThreadAccess.intValue((Integer) GuardedAccessorsRef.get(MoveAccess.waypointXs(),
                    GuardedAccessors2.waypointIndex()));
            int y = ThreadAccess.intValue((Integer) GuardedAccessorsRef.get(ThreadAccess.waypointYs(),
                    GuardedAccessors2.waypointIndex()));
            ByteTables mob = callFindTarget(x, y);
            if (!callIsNearDangerousMob(this, mask, x, y) && !callIsNearThreat(this, x, y) && mob != null
                    && !callIsNearDangerousMob(this, mask, GuardedAccessorsRef.getX(mob), PositionAccess.getY(mob))) {
                savedX = GuardedAccessors.xOf(GraphicsUtil.currentPlayer());
                savedY = MoveAccess.yOf(GraphicsUtil.currentPlayer());
                MoveAccess.moveTo(x, y);
                GraphicsUtil.currentPlayer().mobTarget = mob;
                NpcAccess.attackMob(ServiceAccess.service(), AlertHelper.mobId(mob));
                ThreadAccess.sleep(100L);
                return;
            }
            int next = GuardedAccessors2.waypointIndex() + 1;
            BotState.waypointIndex = next;
            if (next == GraphicsUtil.size(MoveAccess.waypointXs())) {
                BotState.waypointIndex = 0;
                if (ServiceAccess.canChangeZone() && allowZoneChange) {
                    callNextZone(this);
                } else {
                    return;
                }
            }
        }
    }

    protected final void switchZone(int zone) throws InterruptedException {
        int requested = zone;
        if (!AutoAccess.isPartyMode(this) || AutoAccess.leaderName() == null
                || AlertHelper.sameName(StringTable.nameOf(GraphicsUtil.currentPlayer()),
                AutoAccess.leaderName())) {
            ZoneInfo info = LinkAccess.zoneInfo();
            Npc npc = NpcAccess.findNpc(13);
            int slot;
            if (npc != null && ListAccess.statusOf(npc) != 15) {
                if (AlertHelper.abs(GuardedAccessors.xOf(npc)
                        - GuardedAccessors.xOf(GraphicsUtil.currentPlayer())) <= 22
                        && AlertHelper.abs(MoveAccess.yOf(npc)
                        - MoveAccess.yOf(GraphicsUtil.currentPlayer())) <= 22) {
                    slot = -1;
                } else {
                    MoveAccess.moveTo(GuardedAccessors.xOf(npc), MoveAccess.yOf(npc));
                    slot = -1;
                }
            } else {
                if (MapState.mapId() != 99 && MapState.mapId() != 103
                        && MapState.mapId() != 134 && MapState.mapId() != 135
                        && MapState.mapId() != 136 && MapState.mapId() != 137) {
                    currentIndex = ServiceAccess.currentZone();
                    return;
                }
                int itemIndex = GuardedAccessors2.findItemIndex(37);
                slot = itemIndex;
                if (itemIndex < 0) {
                    int otherIndex = GuardedAccessors2.findItemIndex(35);
                    slot = otherIndex;
                    if (otherIndex < 0) {
                        currentIndex = ServiceAccess.currentZone();
                        return;
                    }
                }
            }
            AutoAccess.openZoneMenu(ServiceAccess.service());
            LinkAccess.clearZoneState();
            int from;
            if (requested < 0) {
                from = MapAccess.playerCounts(info).length - 1;
            } else {
                from = requested;
                if (requested >= MapAccess.playerCounts(info).length) {
                    from = 0;
                }
            }
            int target;
            pick: {
                if (this instanceof BossActor) {
                    target = (from / 5 + 1) * 5 % MapAccess.playerCounts(info).length;
                } else {
                    // Look for the zone with the fewest players.
                    if (StatusAccess.isSmartMode()) {
                        int candidate = (from + 1) % MapAccess.playerCounts(info).length;
                        int fewest = -1;
                        int fewestIndex = -1;
                        while (true) {
                            target = fewestIndex;
                            if (candidate == from) {
                                break pick;
                            }
                            int count;
                            if (fewest != -1) {
                                count = fewest;
                                if (MapAccess.playerCounts(info)[candidate] < fewest) {
                                    count = MapAccess.playerCounts(info)[candidate];
                                    fewestIndex = candidate;
                                }
                            } else {
                                count = MapAccess.playerCounts(info)[candidate];
                                fewestIndex = candidate;
                            }
                            candidate = (candidate + 1) % MapAccess.playerCounts(info).length;
                            fewest = count;
                        }
                    }
                    target = (from + 1) % MapAccess.playerCounts(info).length;
                }
            }
            StringTable.requestZone(ServiceAccess.service(), target, slot);
            currentIndex = target;
            SkillAccess.awaitZoneChange();
            if (callIsPartyLeader(this)) {
                PacketSender service = ServiceAccess.service();
                short[] chars = getEncodedChars();
                int key = hashOf(StringTable.decodeKey());
                ServiceAccess.chat(service,
                        PartyAccess.asString(NpcAccess.append(new StringBuffer(decodeChars(chars,
                        0x1ab32d ^ hashOf(MathAccess.decodeKey()),
                        0x1aa71b ^ hashOf(GuardedAccessors2.decodeSalt()), 0x1ab429 ^ key)), target)));
            }
            ThreadAccess.sleep(100L);
        }
    }

    protected final void fight(int templateId, int mask) throws InterruptedException {
        Player self = GraphicsUtil.currentPlayer();
        if (!callIsRegenerating()) {
            Player leader;
            if (AutoAccess.isPartyMode(this) && GraphicsUtil.size(ListAccess.partyMembers()) > 0) {
                leader = ThreadAccess.playerOf((PartyMember) PartyAccess.firstElement(ListAccess.partyMembers()));
            } else {
                leader = null;
            }
            boolean canMove;
            if (AutoAccess.isPartyMode(this) && AutoAccess.leaderName() != null
                    && (!AlertHelper.sameName(StringTable.nameOf(self),
                    AutoAccess.leaderName()) || !WorldAccess.followLeaderOn())) {
                canMove = false;
            } else {
                canMove = true;
            }
            ByteTables focused = StateAccess.focusedMob(self);
            Player focusedPlayer = MapAccess.focusedPlayer(self);
            Player candidate = focusedPlayer;
            Player victim;
            choose: {
                if (MapState.isPvpOn()) {
                    if (focusedPlayer != null && !MapAccess.isIgnoredName(StringTable.nameOf(focusedPlayer))) {
                        candidate = focusedPlayer;
                        if (PositionAccess.isEnemyName(StringTable.nameOf(focusedPlayer))) {
                            victim = candidate;
                            break choose;
                        }
                        candidate = focusedPlayer;
                        if (callCanAttack(self, focusedPlayer)) {
                            victim = candidate;
                            break choose;
                        }
                    }
                    Player hostile = callFindHostilePlayer(this, self, mask);
                    candidate = hostile;
                    if (hostile == null) {
                        victim = callFindNearestPlayer(this, self);
                    } else {
                        victim = candidate;
                    }
                } else {
                    victim = candidate;
                }
            }
            int isEnemy;
            if (victim != null && PositionAccess.isEnemyName(StringTable.nameOf(victim))) {
                isEnemy = 1;
            } else {
                isEnemy = 0;
            }
            if (victim == null && getHasWaited(this)) {
                NpcAccess.setPkMode(ServiceAccess.service(), 0);
                hasWaited = false;
            }
            if (MapState.isPvpOn() && SkillAccess.pkPoints(self) >= 5
                    && GuardedAccessors.now() - getLastActivity(this) > 5000L) {
                Unit item = ThreadAccess.findItem(257);
                if (item != null && MapState.idOf(PositionAccess.templateId(item)) == 257) {
                    StatusAccess.useItem(ServiceAccess.service(), StateAccess.indexOf(item));
                }
                lastActivity = GuardedAccessors.now();
            }
            if (ThreadAccess.isWaypointMode()
                    && GraphicsUtil.size(MoveAccess.waypointXs()) > 0
                    && GuardedAccessors2.waypointIndex() < 0) {
                callFollowWaypoints(this, mask, canMove);
            } else {
                int blocked;
                ByteTables target;
                if (!callIsNearDangerousMob(this, mask, GuardedAccessors.xOf(self), MoveAccess.yOf(self))
                        && !callIsNearThreat(this, GuardedAccessors.xOf(self), MoveAccess.yOf(self))
                        && (focused == null || !callIsNearDangerousMob(this, mask, GuardedAccessorsRef.getX(focused),
                        PositionAccess.getY(focused)))) {
                    blocked = 0;
                    target = focused;
                } else {
                    short[] chars = getEncodedChars();
                    int key = hashOf(TargetAccess.decodeKey());
                    GuardedAccessors.showMessage(decodeString(chars,
                            0x1ac24b ^ hashOf(MapAccess.decodeKey()),
                            0x1ac5c3 ^ hashOf(MoveAccess.decodeKey()), 0xd945 ^ key));
                    int moved;
                    if (ServiceAccess.canChangeZone() && canMove) {
                        callNextZone(this);
                        moved = 1;
                    } else {
                        moved = 0;
                    }
                    if (moved != 0) {
                        return;
                    }
                    blocked = 1;
                    target = null;
                }
                if (target == null || GuardedAccessors.getDepth(target) == 0 || !callMatchesTemplate(target, templateId)
                        || !callTypeAllowed(ListAccess.typeOf(target), mask)
                        || GuardedAccessors.now() - getLastUpdate(this) > 5000L) {
                    target = callPickMob(this, self, templateId, mask, leader, canMove);
                }
                if (target == null && blocked != 0 && getSavedX(this) > 0 && getSavedY(this) > 0) {
                    MoveAccess.moveTo(getSavedX(this), getSavedY(this));
                }
                if (StateAccess.isPartyReviveOn()
                        && GraphicsUtil.size(ListAccess.partyMembers()) > 0
                        && GuardedAccessors2.kindIndex(TargetAccess.classOf(self)) == 6
                        && StringTable.hpOf(self) > 0) {
                    for (int i = 0; i < GraphicsUtil.size(SkillAccess.skillsOf(self)); i++) {
                        Effect2 skill = (Effect2) GuardedAccessorsRef.get(SkillAccess.skillsOf(self), i);
                        if (skill != null && ThreadAccess.skillType(LinkAccess.templateOf(skill)) == 4) {
                            if (!MoveAccess.isCoolingDown(skill)) {
                                for (int j = 0; j < GraphicsUtil.size(ListAccess.partyMembers()); j++) {
                                    PartyMember member = (PartyMember) GuardedAccessorsRef.get(ListAccess.partyMembers(), j);
                                    if (MoveAccess.charIdOf(member) != GuardedAccessorsRef.charId(self)
                                            && ThreadAccess.playerOf(member) != null
                                            && StringTable.hpOf(ThreadAccess.playerOf(member)) <= 0) {
                                        Player fallen = ThreadAccess.playerOf(member);
                                        if (AlertHelper.abs(GuardedAccessors.xOf(self)
                                                - GuardedAccessors.xOf(fallen)) > 50
                                                || AlertHelper.abs(MoveAccess.yOf(self)
                                                - MoveAccess.yOf(fallen)) > 50) {
                                            MoveAccess.moveTo(GuardedAccessors.xOf(fallen),
                                                    MoveAccess.yOf(fallen));
                                        }
                                        ThreadAccess.sleep(500L);
                                        PartyAccess.revivePlayer(ServiceAccess.service(),
                                                MoveAccess.charIdOf(member));
                                        skill.startTime = GuardedAccessors.now();
                                        skill.active = true;
                                        WorldAccess.useSkill(self,
                                                MathAccess.skillTemplates()[MapState.skillId(LinkAccess.templateOf(skill))],
                                                0);
                                        ThreadAccess.sleep(1000L);
                                        return;
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
                if (PartyAccess.huntBosses() && !AlertHelper.isMapSearchMode(this)
                        && (target == null || ListAccess.typeOf(target) == 0 && (mask & 6) != 0)) {
                    int wantElite;
                    if ((mask & 2) != 0) {
                        wantElite = 1;
                    } else {
                        wantElite = 0;
                    }
                    int wantBoss;
                    if ((mask & 4) != 0) {
                        wantBoss = 1;
                    } else {
                        wantBoss = 0;
                    }
                    for (int i = 0; i < GraphicsUtil.size(TargetAccess.dangerousMobs()); i++) {
                        ByteTables mob = (ByteTables) GuardedAccessorsRef.get(TargetAccess.dangerousMobs(), i);
                        if (MapState.hp(mob) > 0 && GuardedAccessors.getDepth(mob) != 0
                                && GuardedAccessors.getDepth(mob) != 1 && !callIsNearDangerousMob(this, mask,
                                GuardedAccessorsRef.getX(mob), PositionAccess.getY(mob))
                                && !callIsNearThreat(this, GuardedAccessorsRef.getX(mob),
                                PositionAccess.getY(mob)) && callMatchesTemplate(mob, templateId) && (wantElite != 0
                                && ListAccess.typeOf(mob) == 1
                                || wantBoss != 0 && ListAccess.typeOf(mob) == 2)) {
                            callAttackMob(this, mob);
                            target = mob;
                            break;
                        }
                    }
                }
                if (TargetAccess.selectedSkill() != null) {
                    Effect2 skill = TargetAccess.selectedSkill();
                    // While the chosen skill is cooling down, look for another skill that is ready.
                    if (MoveAccess.isCoolingDown(skill) && (StatusAccess.isAutoSkillOn() || this instanceof SkillActor)) {
                        for (int i = 0; i < GraphicsUtil.size(SkillAccess.skillsOf(self)); i++) {
                            Effect2 other = (Effect2) GuardedAccessorsRef.get(SkillAccess.skillsOf(self), i);
                            if (other != null && GuardedAccessors.now() - GraphicsUtil.lastUseTime(other)
                                    >= StringTable.cooldown(other) - 300L) {
                                usable: {
                                    if (ThreadAccess.skillType(LinkAccess.templateOf(other)) == 2) {
                                        if ((PartyAccess.petOf(self) == null
                                                && StatusAccess.isSummonOn()
                                                || MapState.skillId(LinkAccess.templateOf(other))
                                                < 67
                                                || MapState.skillId(LinkAccess.templateOf(other))
                                                > 72) && (AlertHelper.allowSpecialSkill()
                                                || MapState.skillId(LinkAccess.templateOf(other))
                                                != 31)
                                                && (MapState.skillId(LinkAccess.templateOf(other))
                                                != 15 || !MapAccess.isHpLimitOn()
                                                || StringTable.hpOf(self) < StateAccess.maxHpOf(self)
                                                * MapAccess.hpLimitPercent() / 100
                                                && StatusAccess.isActive(self))
                                                && (MapState.skillId(LinkAccess.templateOf(other))
                                                != 6 || StatusAccess.isActive(self))) {
                                            int nowSeconds = (int) (GuardedAccessors.now() / 1000L);
                                            int k = 0;
                                            while (true) {
                                                if (k >= GraphicsUtil.size(MapState.effectsOf(self))) {
                                                    break usable;
                                                }
                                                Stage buff = (Stage) GuardedAccessorsRef.get(MapState.effectsOf(self),
                                                        k);
                                                if (buff != null
                                                        && (GuardedAccessors2.buffIdOf(ServiceAccess.templateOf(buff))
                                                        == WorldAccess.buffIdOf(LinkAccess.templateOf(other))
                                                        || MapState.skillId(LinkAccess.templateOf(other))
                                                        == 58
                                                        && ThreadAccess.effectTypeOf(ServiceAccess.templateOf(buff))
                                                        == 7) && GuardedAccessors2.durationOf(buff)
                                                        - (nowSeconds - ListAccess.startSecondOf(buff)) >= 2) {
                                                    break;
                                                }
                                                k++;
                                            }
                                        }
                                        continue;
                                    }
                                    if (ThreadAccess.skillType(LinkAccess.templateOf(other)) == 3
                                            && target != null && ListAccess.typeOf(target) == 0
                                            && MapState.hp(target)
                                            > ServiceAccess.maxHp(target) / 2
                                            ? MapState.skillId(LinkAccess.templateOf(other)) == 4
                                            && (!MapAccess.isHpLimitOn() || StringTable.hpOf(self)
                                            >= StateAccess.maxHpOf(self) * MapAccess.hpLimitPercent()
                                            / 100)
                                            : MapState.skillId(LinkAccess.templateOf(other)) != 7
                                            && MapState.skillId(LinkAccess.templateOf(other)) != 16
                                            && MapState.skillId(LinkAccess.templateOf(other)) != 25
                                            && MapState.skillId(LinkAccess.templateOf(other)) != 34
                                            && MapState.skillId(LinkAccess.templateOf(other)) != 43
                                            || target == null || ListAccess.typeOf(target) == 0
                                            && MapState.hp(target)
                                            < ServiceAccess.maxHp(target) / 2
                                            || (MapState.skillId(LinkAccess.templateOf(other)) == 7
                                            || MapState.skillId(LinkAccess.templateOf(other)) == 16)
                                            && StatusAccess.isStunned(target)
                                            || (MapState.skillId(LinkAccess.templateOf(other))
                                            == 25
                                            || MapState.skillId(LinkAccess.templateOf(other)) == 34)
                                            && !GuardedAccessors.isSlowed(target)
                                            || MapState.skillId(LinkAccess.templateOf(other)) == 43
                                            && !GuardedAccessors.isBound(target)) {
                                        continue;
                                    }
                                }
                                ThreadAccess.sleep(500L);
                                skill = other;
                                break;
                            }
                        }
                    }
                    AlertHelper.selectSkill(ServiceAccess.service(),
                            MapState.skillId(LinkAccess.templateOf(skill)));
                    if (ThreadAccess.skillType(LinkAccess.templateOf(skill)) == 2) {
                        MapAccess.castOnSelf(ServiceAccess.service());
                    } else if (MapState.isPvpOn() && victim != null && !callIsDown(victim)
                            && (isEnemy != 0 || callCanAttack(self, victim))) {
                        if (isEnemy != 0) {
                            if ((ThreadAccess.skillType(LinkAccess.templateOf(skill)) == 1
                                    || ThreadAccess.skillType(LinkAccess.templateOf(skill)) == 3)
                                    && (MathAccess.abs(GuardedAccessors.xOf(self)
                                    - GuardedAccessors.xOf(victim)) > ServiceAccess.rangeX(skill) + 30
                                    || MathAccess.abs(MoveAccess.yOf(self)
                                    - MoveAccess.yOf(victim)) > GuardedAccessors2.rangeY(skill) + 30)
                                    && GuardedAccessors.now() - getTotalTime(this) > 1500L) {
                                callApproachPlayer(victim);
                                totalTime = GuardedAccessors.now();
                            }
                            if (LinkAccess.linkedCharId(victim) != GuardedAccessorsRef.charId(self)
                                    && GuardedAccessors2.pkType(victim) != 3) {
                                hasWaited = true;
                                NpcAccess.setPkMode(ServiceAccess.service(), 3);
                            }
                        }
                        int rangeX = ServiceAccess.rangeX(skill);
                        int rangeY = GuardedAccessors2.rangeY(skill);
                        StateAccess.clear(SkillAccess.targetMobs());
                        StateAccess.clear(GuardedAccessors.targetPlayers());
                        ListAccess.add(GuardedAccessors.targetPlayers(), victim);
                        for (int i = 0; i < GraphicsUtil.size(WorldAccess.players())
                                && GraphicsUtil.size(SkillAccess.targetMobs())
                                + GraphicsUtil.size(GuardedAccessors.targetPlayers())
                                < StatusAccess.maxTargetsOf(skill); i++) {
                            Player other = (Player) GuardedAccessorsRef.get(WorldAccess.players(), i);
                            if (StringTable.hpOf(other) > 0 && ListAccess.statusOf(other) != 14
                                    && ListAccess.statusOf(other) != 5 && ListAccess.statusOf(other) != 15
                                    && !SkillAccess.isSame(other, victim) && (GuardedAccessors2.pkType(other) == 3
                                    || GuardedAccessors2.pkType(self) == 3
                                    || GuardedAccessors2.pkType(other) == 1 && GuardedAccessors2.pkType(self) == 1
                                    || LinkAccess.linkedCharId(self) >= 0
                                    && LinkAccess.linkedCharId(self) == GuardedAccessorsRef.charId(other)
                                    || MoveAccess.partnerId(self) >= 0
                                    && MoveAccess.partnerId(self) == GuardedAccessorsRef.charId(other)
                                    || LinkAccess.linkedCharId(other) == GuardedAccessorsRef.charId(self))
                                    && !MapAccess.isIgnoredName(StringTable.nameOf(other))
                                    && GuardedAccessors.xOf(victim) - rangeX <= GuardedAccessors.xOf(other)
                                    && GuardedAccessors.xOf(other) <= GuardedAccessors.xOf(victim) + rangeX
                                    && MoveAccess.yOf(victim) - rangeY <= MoveAccess.yOf(other)
                                    && MoveAccess.yOf(other) <= MoveAccess.yOf(victim) + rangeY) {
                                ListAccess.add(GuardedAccessors.targetPlayers(), other);
                            }
                        }
                        for (int i = 0; i < GraphicsUtil.size(GraphicsUtil.actorList())
                                && GraphicsUtil.size(SkillAccess.targetMobs())
                                + GraphicsUtil.size(GuardedAccessors.targetPlayers())
                                < StatusAccess.maxTargetsOf(skill); i++) {
                            ByteTables mob = (ByteTables) GuardedAccessorsRef.get(GraphicsUtil.actorList(), i);
                            if (GuardedAccessors.getDepth(mob) != 0 && GuardedAccessors.getDepth(mob) != 1
                                    && GuardedAccessors.xOf(victim) - rangeX <= GuardedAccessorsRef.getX(mob)
                                    && GuardedAccessorsRef.getX(mob) <= GuardedAccessors.xOf(victim) + rangeX
                                    && MoveAccess.yOf(victim) - rangeY <= PositionAccess.getY(mob)
                                    && PositionAccess.getY(mob) <= MoveAccess.yOf(victim) + rangeY
                                    && callTypeAllowed(ListAccess.typeOf(mob), mask)
                                    && (templateId == -1 || StatusAccess.templateIdOf(mob) == templateId)) {
                                ListAccess.add(SkillAccess.targetMobs(), mob);
                            }
                        }
                        ListAccess.sendAttack(ServiceAccess.service(), SkillAccess.targetMobs(),
                                GuardedAccessors.targetPlayers(), 2);
                    } else {
                        if (target == null || templateId != -1 && StatusAccess.templateIdOf(target) != templateId
                                || !callTypeAllowed(ListAccess.typeOf(target), mask)) {
                            return;
                        }
                        if ((ThreadAccess.skillType(LinkAccess.templateOf(skill)) == 1
                                || ThreadAccess.skillType(LinkAccess.templateOf(skill)) == 3)
                                && (MathAccess.abs(GuardedAccessors.xOf(self)
                                - ThreadAccess.mobX(target)) > ServiceAccess.rangeX(skill) + 30
                                || MathAccess.abs(MoveAccess.yOf(self)
                                - StateAccess.mobY(target)) > GuardedAccessors2.rangeY(skill) + 30)) {
                            self.mobTarget = null;
                            return;
                        }
                        int rangeX = ServiceAccess.rangeX(skill);
                        int rangeY = GuardedAccessors2.rangeY(skill);
                        StateAccess.clear(SkillAccess.targetMobs());
                        StateAccess.clear(GuardedAccessors.targetPlayers());
                        ListAccess.add(SkillAccess.targetMobs(), target);
                        for (int i = 0; i < GraphicsUtil.size(GraphicsUtil.actorList())
                                && GraphicsUtil.size(SkillAccess.targetMobs())
                                + GraphicsUtil.size(GuardedAccessors.targetPlayers())
                                < StatusAccess.maxTargetsOf(skill); i++) {
                            ByteTables mob = (ByteTables) GuardedAccessorsRef.get(GraphicsUtil.actorList(), i);
                            if (GuardedAccessors.getDepth(mob) != 0 && GuardedAccessors.getDepth(mob) != 1
                                    && !SkillAccess.isSame(mob, target) && ThreadAccess.mobX(target)
                                    - 100 <= ThreadAccess.mobX(mob)
                                    && ThreadAccess.mobX(mob)
                                    <= ThreadAccess.mobX(target) + 100
                                    && StateAccess.mobY(target) - 50 <= StateAccess.mobY(mob)
                                    && StateAccess.mobY(mob) <= StateAccess.mobY(target) + 50
                                    && callTypeAllowed(ListAccess.typeOf(mob), mask)
                                    && (templateId == -1 || StatusAccess.templateIdOf(mob) == templateId)) {
                                ListAccess.add(SkillAccess.targetMobs(), mob);
                            }
                        }
                        for (int i = 0; i < GraphicsUtil.size(WorldAccess.players())
                                && GraphicsUtil.size(SkillAccess.targetMobs())
                                + GraphicsUtil.size(GuardedAccessors.targetPlayers())
                                < StatusAccess.maxTargetsOf(skill); i++) {
                            Player other = (Player) GuardedAccessorsRef.get(WorldAccess.players(), i);
                            if (StringTable.hpOf(other) > 0 && ListAccess.statusOf(other) != 14
                                    && ListAccess.statusOf(other) != 5 && ListAccess.statusOf(other) != 15
                                    && (GuardedAccessors2.pkType(other) == 3 || GuardedAccessors2.pkType(self) == 3
                                    || GuardedAccessors2.pkType(other) == 1 && GuardedAccessors2.pkType(self) == 1
                                    || LinkAccess.linkedCharId(self) >= 0
                                    && LinkAccess.linkedCharId(self) == GuardedAccessorsRef.charId(other)
                                    || MoveAccess.partnerId(self) >= 0
                                    && MoveAccess.partnerId(self) == GuardedAccessorsRef.charId(other)
                                    || LinkAccess.linkedCharId(other) == GuardedAccessorsRef.charId(self))
                                    && !MapAccess.isIgnoredName(StringTable.nameOf(other))
                                    && GuardedAccessorsRef.getX(target) - rangeX <= GuardedAccessors.xOf(other)
                                    && GuardedAccessors.xOf(other) <= GuardedAccessorsRef.getX(target) + rangeX
                                    && PositionAccess.getY(target) - rangeY <= MoveAccess.yOf(other)
                                    && MoveAccess.yOf(other) <= PositionAccess.getY(target) + rangeY) {
                                ListAccess.add(GuardedAccessors.targetPlayers(), other);
                            }
                        }
                        ListAccess.sendAttack(ServiceAccess.service(), SkillAccess.targetMobs(),
                                GuardedAccessors.targetPlayers(), 1);
                    }
                    if (GuardedAccessors.now() - GraphicsUtil.lastUseTime(skill)
                            >= StringTable.cooldown(skill)) {
                        skill.startTime = GuardedAccessors.now();
                        skill.active = true;
                        if (!PositionAccess.isSkillPaused()) {
                            WorldAccess.useSkill(self,
                                    MathAccess.skillTemplates()[MapState.skillId(LinkAccess.templateOf(skill))],
                                    0);
                        }
                    }
                    lastUpdate = GuardedAccessors.now();
                    if (MapState.skillId(LinkAccess.templateOf(skill)) == 15) {
                        ThreadAccess.sleep(2000L);
                    }
                }
            }
        }
    }

    public void reset() {
        targetIndex = -1;
        currentIndex = -1;
        stuck = false;
        parent = null;
        startX = GuardedAccessors.levelOf(GraphicsUtil.currentPlayer());
        startTime = GuardedAccessors.expOf(GraphicsUtil.currentPlayer());
        lastMoveTime = GuardedAccessors.now();
        idle = false;
        BotState.waypointIndex = -1;
        BotState.zoneIndex = 0;
        active = StatusAccess.isActive(GraphicsUtil.currentPlayer());
        currentTarget = StatusAccess.selectedSkillOf(GraphicsUtil.currentPlayer());
        callOnReset(this);
    }

    protected final void pickUpItems(int templateId) {
        if (!PositionAccess.isBagFull()) {
            Player self = GraphicsUtil.currentPlayer();
            if (!callIsRegenerating()) {
                StateAccess.clear(getSpareList());
                int mask = GuardedAccessors.typeMask(this, StatusAccess.isSmartMode(), CheckAccess.isEliteEnabled(),
                        WorldAccess.isBossEnabled(), false);
                int i = 0;
                while (true) {
                    if (i >= GraphicsUtil.size(AlertHelper.mapItems())) {
                        if (GraphicsUtil.size(getSpareList()) > 0) {
                            int homeX = GuardedAccessors.xOf(self);
                            int homeY = MoveAccess.yOf(self);
                            ByteTables focused = StateAccess.focusedMob(self);
                            int index = 0;
                            items: while (index < GraphicsUtil.size(getSpareList())) {
                                MapItem item = (MapItem) GuardedAccessorsRef.get(getSpareList(), index);
                                MoveAccess.moveTo(SkillAccess.itemX(item),
                                        TargetAccess.groundY(SkillAccess.itemX(item),
                                        SkillAccess.itemY(item)));
                                self.itemTarget = item;
                                int attempt = 0;
                                while (true) {
                                    if (attempt < 4 && GuardedAccessors2.stateOf(item) != 2
                                            && !WorldAccess.isPicked(item)) {
                                        GuardedAccessors.pickItem(ServiceAccess.service(),
                                                ThreadAccess.itemId(item));
                                        if (!ThreadAccess.itemPickedUp()) {
                                            if (!callIsNearThreat(this, GuardedAccessors.xOf(self),
                                                    MoveAccess.yOf(self))
                                                    && StringTable.hpOf(self) > 0) {
                                                attempt++;
                                                continue;
                                            }
                                            break;
                                        }
                                    }
                                    item.picked = true;
                                    item.pickedTime = GuardedAccessors.now();
                                    index++;
                                    continue items;
                                }
                                break;
                            }
                            MoveAccess.moveTo(homeX, homeY);
                            self.mobTarget = focused;
                            return;
                        }
                        return;
                    }
                    MapItem item = (MapItem) GuardedAccessorsRef.get(AlertHelper.mapItems(), i);
                    if (!WorldAccess.isPicked(item)
                            && (GuardedAccessors2.kindIndex(TargetAccess.classOf(self)) == 1
                            && MapState.idOf(LinkAccess.itemTemplateOf(item)) == 218
                            || (NpcAccess.isValuable(LinkAccess.itemTemplateOf(item))
                            || MapState.idOf(LinkAccess.itemTemplateOf(item)) == templateId)
                            && (GuardedAccessors.pickMode() > 2
                            || StringTable.typeOf(LinkAccess.itemTemplateOf(item)) == 19
                            || ThreadAccess.isStackable(LinkAccess.itemTemplateOf(item))
                            && GraphicsUtil.hasItem(MapState.idOf(LinkAccess.itemTemplateOf(item)))))
                            && !callIsNearDangerousMob(this, mask, SkillAccess.itemX(item), SkillAccess.itemY(item))
                            && !callIsNearThreat(this, SkillAccess.itemX(item), SkillAccess.itemY(item))
                            && (TargetAccess.pickRadius() < 0
                            || GraphicsUtil.distance(GuardedAccessors.xOf(self),
                            MoveAccess.yOf(self), SkillAccess.itemX(item),
                            SkillAccess.itemY(item)) < TargetAccess.pickRadius())) {
                        ListAccess.add(getSpareList(), item);
                    }
                    i++;
                }
            }
        }
    }

    protected final void attackMob(ByteTables mob) throws InterruptedException {
        if (mob != null) {
            Player self = GraphicsUtil.currentPlayer();
            if (AutoAccess.canReach(ThreadAccess.mobX(mob), StateAccess.mobY(mob))) {
                savedX = NpcAccess.savedXOf(this);
                savedY = MapAccess.savedYOf(this);
                lastX = GuardedAccessors.xOf(self);
                lastY = MoveAccess.yOf(self);
                self.mobTarget = mob;
                ThreadAccess.sleep(200L);
            } else {
                self.mobTarget = null;
            }
        }
    }

    protected final Player findNearestPlayer(Player origin) {
        int x = GuardedAccessors.xOf(origin);
        int y = MoveAccess.yOf(origin);
        Player best = null;
        Player self = GraphicsUtil.currentPlayer();
        int left = StringTable.getWidth(self);
        int right = StringTable.getWidth(self);
        int up = AlertHelper.getRange(self);
        int extraUp;
        if (GuardedAccessors2.kindIndex(TargetAccess.classOf(self)) != 0
                && GuardedAccessors2.kindIndex(TargetAccess.classOf(self)) != 1
                && GuardedAccessors2.kindIndex(TargetAccess.classOf(self)) != 3
                && GuardedAccessors2.kindIndex(TargetAccess.classOf(self)) != 5) {
            extraUp = 0;
        } else {
            extraUp = 40;
        }
        int down = AlertHelper.getRange(self);
        int extraDown;
        if (GuardedAccessors2.kindIndex(TargetAccess.classOf(self)) != 0
                && GuardedAccessors2.kindIndex(TargetAccess.classOf(self)) != 1
                && GuardedAccessors2.kindIndex(TargetAccess.classOf(self)) != 3
                && GuardedAccessors2.kindIndex(TargetAccess.classOf(self)) != 5) {
            extraDown = 0;
        } else {
            extraDown = 40;
        }
        int i = 0;
        int bestDistance = -1;
        while (true) {
            if (i >= GraphicsUtil.size(WorldAccess.players())) {
                origin.playerTarget = best;
                return best;
            }
            Player other = (Player) GuardedAccessorsRef.get(WorldAccess.players(), i);
            int dx = other == null ? 0 : AlertHelper.abs(x - GuardedAccessors.xOf(other));
            int distance = other == null ? 0 : AlertHelper.abs(y - MoveAccess.yOf(other));
            if (dx > distance) {
                distance = dx;
            }
            if (other != null && x - left - 10 <= GuardedAccessors.xOf(other)
                    && GuardedAccessors.xOf(other) <= right + x + 10
                    && y - up - extraUp <= MoveAccess.yOf(other)
                    && MoveAccess.yOf(other) <= y + down + extraDown && !callIsDown(other) && callCanAttack(self, other)
                    && !MapAccess.isIgnoredName(StringTable.nameOf(other)) && (bestDistance == -1 || distance < bestDistance)) {
                best = other;
                bestDistance = distance;
            }
            i++;
        }
    }

    protected void onReset() {
        busy = false;
        BotState.lastResetTime = GuardedAccessors.now();
    }

    protected final boolean isSelfDown() {
        return callIsDown(GraphicsUtil.currentPlayer());
    }

    protected final boolean isPartyFollower() {
        boolean follower;
        if (AutoAccess.isPartyMode(this) && GraphicsUtil.size(ListAccess.partyMembers()) > 0
                && MoveAccess.charIdOf((PartyMember) PartyAccess.firstElement(ListAccess.partyMembers()))
                != GuardedAccessorsRef.charId(GraphicsUtil.currentPlayer())) {
            follower = true;
        } else {
            follower = false;
        }
        return follower;
    }

    protected boolean hasItemsToPick() {
        boolean found = false;
        boolean result = found;
        if (!(this instanceof BossActor)) {
            if (!PositionAccess.isBagFull()) {
                Player self = GraphicsUtil.currentPlayer();
                int radius;
                if (TargetAccess.pickRadius() < 0) {
                    radius = -1;
                } else {
                    radius = TargetAccess.pickRadius();
                }
                int i = 0;
                while (true) {
                    result = found;
                    if (i >= GraphicsUtil.size(AlertHelper.mapItems())) {
                        return result;
                    }
                    MapItem item = (MapItem) GuardedAccessorsRef.get(AlertHelper.mapItems(), i);
                    if (!WorldAccess.isPicked(item)
                            && (GuardedAccessors2.kindIndex(TargetAccess.classOf(self)) == 1
                            && MapState.idOf(LinkAccess.itemTemplateOf(item)) == 218
                            || StringTable.typeOf(LinkAccess.itemTemplateOf(item)) == 19
                            || NpcAccess.isValuable(LinkAccess.itemTemplateOf(item))
                            && (GuardedAccessors.pickMode() > 2
                            || ThreadAccess.isStackable(LinkAccess.itemTemplateOf(item))
                            && GraphicsUtil.hasItem(MapState.idOf(LinkAccess.itemTemplateOf(item)))))
                            && (radius < 0 || GraphicsUtil.distance(GuardedAccessors.xOf(self),
                            MoveAccess.yOf(self), SkillAccess.itemX(item),
                            SkillAccess.itemY(item)) < radius)
                            && !callIsNearThreat(this, MapState.itemXOf(item), WorldAccess.itemYOf(item))) {
                        return true;
                    }
                    i++;
                }
            }
            result = found;
        }
        return result;
    }

    protected final void ensurePet() throws InterruptedException {
        if (MapState.mapId() == 22) {
            Player self = GraphicsUtil.currentPlayer();
            if (PartyAccess.petOf(self) == null) {
                for (int i = 0; i < GraphicsUtil.size(SkillAccess.skillsOf(self)); i++) {
                    Effect2 skill = (Effect2) GuardedAccessorsRef.get(SkillAccess.skillsOf(self), i);
                    if (skill != null && !MoveAccess.isCoolingDown(skill)
                            && MapState.skillId(LinkAccess.templateOf(skill)) >= 67
                            && MapState.skillId(LinkAccess.templateOf(skill)) <= 72) {
                        AlertHelper.selectSkill(ServiceAccess.service(),
                                MapState.skillId(LinkAccess.templateOf(skill)));
                        MapAccess.castOnSelf(ServiceAccess.service());
                        AutoAccess.markDone();
                        break;
                    }
                }
                ThreadAccess.sleep(200L);
                return;
            }
            GraphicsUtil.sendRequest(12, 3, 0);
            AutoAccess.markDone();
        } else {
            callGoTo(this, 22, -2, -1, -1);
        }
    }

    protected abstract void tick() throws InterruptedException;

    @Override
    public String toString() {
        return ListAccess.displayName();
    }

    static {
        StateAccess.loadTable(49);
        StatusAccess.initialize();
    }
}
