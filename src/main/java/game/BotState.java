package game;

/**
 * Settings and shared state of the auto-play bots (the bot menu fills the settings).
 */
public final class BotState {
    // position in the waypoint list, -1 before the first
    public static int waypointIndex = -1;
    // position in the zone order
    public static int zoneIndex;
    public static long lastResetTime;
    // waypoints as Integer x / y pairs
    public static SyncVector waypointXs = new SyncVector();
    public static SyncVector waypointYs = new SyncVector();
    public static int[] zoneOrder = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
    // mobs the bots keep away from; mobs and players hit by the next attack
    public static SyncVector dangerousMobs = new SyncVector();
    public static SyncVector targetMobs = new SyncVector();
    public static SyncVector targetPlayers = new SyncVector();
    // names to spare and names to hunt
    public static SyncVector ignoredNames = new SyncVector();
    public static SyncVector enemyNames = new SyncVector();
    public static String leaderName;
    public static boolean smartMode = true;
    public static boolean alertOn;
    public static boolean avoidPlayers;
    public static boolean zoneCycle;
    public static boolean pvpOn;
    public static boolean autoSkill = true;
    public static boolean summonOn;
    public static boolean hpLimitOn;
    public static int hpLimitPercent = 50;
    public static boolean partyRevive;
    public static boolean gemRevive;
    public static boolean huntBosses;
    public static boolean eliteOn = true;
    public static boolean bossOn;
    public static boolean followLeader = true;
    public static boolean waypointMode;
    public static boolean specialSkill;
    public static boolean skillPaused;
    public static int pickMode = 3;
    public static int pickRadius = -1;
    public static int searchRadius = -1;
    // centre of the search area
    public static int anchorX;
    public static int anchorY;
    public static int defaultZone;
    public static int safeY = 24;
    public static int mpThresholdPct = 20;
    public static boolean partyMode;
    // the running bot's time limit and its task list
    public static long deadline;
    public static Object timerState;
    public static SyncVector tasks = new SyncVector();
    // bag layout: width and height of each item kind
    public static int[] itemWidths = new int[64];
    public static int[] itemHeights = new int[64];
    // set by the bot menu to stop the running bot
    public static boolean stopRequested;
    // the player the trade bot answers, and the last trade status it reported
    public static String replyName;
    public static String lastStatus;
    // map names for the bots' replies
    public static String[] mapNames = new String[256];
    public static boolean changeZone = true;
    public static int[] restrictedMaps = new int[0];
    // base hp of each mob template, from the template list
    public static int[] mobBaseHp = new int[256];
    // the skill list of the own class
    public static SkillTemplate[] skillTable = new SkillTemplate[0];
    // raised when a hunted player comes near
    public static boolean alarm;
    // the bot that runs now; a finished task hands back to its parent
    public static Actor2 running;
    // the last item pick-up was confirmed by the server
    public static boolean itemPicked;
    // set while a zone change is waited for
    public static boolean zoneChanging;

    private BotState() {
    }
}
