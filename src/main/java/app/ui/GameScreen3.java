/*
 * Drives a login and registration screen built from four MultiTapEditor fields. The constructor
 * lays the fields out and restores a saved name. onKey and processPending move focus and feed keys
 * to the focused field, and paint draws the panel, hints and a version line. Commands are Sprite
 * objects that carry this screen and a numeric id, and onMessage switches on that id to enter or
 * leave registration mode, validate and submit a registration, pick a server (which runs
 * loadSettings to log in), change stored settings or exit. Field reads go through static accessors
 * that return the field only when a helper's guardValue passes a sign test, and a null, zero or
 * false default otherwise. Texts such as setting keys and labels are decoded from the shared
 * encodedTable with an offset, length and mask, each formed by XORing a constant with wrap of a
 * key.
 */
package app.ui;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;
import game.TextDecoderThree;
import app.main.ConfigLookup;
import game.main.EditorOps;
import app.main.ResourceLookup;

import app.main2.ConfigValues;
import app.main2.GameMidlet;
import app.main2.MainCanvas;

import java.io.PrintStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.GuardedAccessors;
import lib.GuardedAccessors2;
import lib.StringTable;
import lib.Strings;

import main.SessionOps;
import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.FieldOps;
import unnamed.GameStateHelper;
import unnamed.ScreenInfo;

/**
 * One live screen is tracked in the static instance field. Each constructor call replaces it, and
 * clears() drops it.
 */
public final class GameScreen3 extends BaseScreen implements Selectable {
   /**
    * Set by the constructor, nulled by clears(), and read back only through getInstanceSafe.
    */
   private static GameScreen3 instance;
   /**
    * Reset to 0 by cinitclone and clears. loadSettings sets it to 1 or 2 when the typed name and
    * password match the first or second encoded account pair.
    */
   public static int state;
   /**
    * Logo image loaded by cinitclone from a decoded path, and released by clears.
    */
   public static Image image;
   /**
    * Set by loadSettings once a login request has been sent, and cleared by clears.
    */
   public static boolean active = false;
   // Encoded text, read back through the decodeWith* helpers.
   private static final short[] encodedTable = new short[]{2581, 2621, 2609, 2617, 2620, 2687, 2563, 5249, 2672, 2612, 2617, 2672,
      2881, 5257, 2622, 2615, 2907, 2882, 2911, 2906, 2908, 2909, 1380, 1307, 1400, 7064, 1345, 1301, 1406, 1373,
      7068, 1344, 2620, 5267, 2573, 482, 504, 460, 475, 473, 472, 2298, 2209, 2209, 2299, 2213, 2235, 2226, 1682,
      1951, 2026, 2759, 3256, 3239, 3263, 3239, 3262, 1241, 1234, 1247, 1241, 1233, 2722, 2720, 2720, 685, 700,
      686, 686, 1237, 1246, 1235, 1237, 1245, 1111, 1109, 1109, 3282, 3267, 3281, 3281, 1589, 1577, 1577, 1581,
      1639, 1650, 1650, 1587, 1588, 1587, 1591, 1596, 1582, 1598, 1589, 1586, 1586, 1585, 1651, 1579, 1587, 1331,
      1328, 1320, 1304, 1325, 1342, 1327, 1335, 1334, 1340, 788, 864, 776, 880, 846, 833, 846, 773, 786, 784, 785,
      2631, 2653, 2685, 2625, 2651, 2624, 2634, 1485, 1495, 1527, 1483, 1489, 1482, 1472, 2154, 2175, 2154, 2110,
      2175, 2163, 2110, 2154, 2166, 2175, 2160, 2166, 1933, 2663, 2667, 1961, 6474, 1925, 1995, 1928, 1923, 1627,
      1930, 1995, 1925, 1923, 6470, 1947, 1995, 1966, 1926, 1930, 1922, 1927, 1988, 1944, 6458, 1995, 1935, 1922,
      1995, 1786, 6450, 1925, 1932, 1991, 1995, 1966, 1926, 1930, 1922, 1927, 1988, 1944, 6458, 1995, 1935, 1922,
      1995, 1786, 6450, 1925, 1932, 1995, 1932, 1922, 1809, 1947, 1995, 1929, 6474, 1925, 1995, 1927, 6478, 1938,
      1995, 1927, 6474, 1922, 1995, 1926, 6470, 1951, 1995, 1920, 1923, 6466, 1950, 1995, 1920, 1923, 1922, 1995,
      1926, 6478, 1951, 1995, 1926, 6470, 1951, 1995, 1920, 1923, 6466, 1950, 1315, 1310, 7112, 1287, 1367, 1315,
      7058, 1300, 1998, 2002, 2002, 2006, 1948, 1929, 1929, 1986, 1986, 1928, 1992, 1999, 1992, 1996, 1991, 2005,
      1989, 1998, 1993, 1993, 1994, 1928, 2000, 1992, 1929, 1991, 2006, 2006, 1929, 1999, 1992, 1986, 1987, 2014,
      1928, 2006, 1998, 2006, 1945, 1984, 1993, 2004, 1947, 1987, 2000, 1987, 1992, 2002, 1920, 1986, 1993, 1947,
      2004, 1987, 2005, 1987, 2002, 2006, 1991, 2005, 2005, 829, 7646, 785, 863, 796, 908, 863, 786, 778, 7598,
      785, 863, 781, 794, 780, 794, 779, 863, 786, 7634, 779, 863, 788, 791, 7638, 778, 863, 788, 791, 907, 785,
      792, 832, 2491, 2488, 2464, 2448, 2469, 2486, 2471, 2495, 2494, 2484, 1776, 1779, 1771, 1755, 1774, 1789,
      1772, 1780, 1781, 1791, 2710, 2700, 2732, 2704, 2713, 2699, 2740, 2714, 2694, 2508, 2518, 2550, 2506, 2499,
      2513, 2542, 2496, 2524, 2422, 2417, 2427, 2387, 2430, 2417, 2424, 2410, 2430, 2424, 2426, 799, 792, 786,
      805, 787, 772, 768, 787, 772, 2945, 2950, 2956, 3003, 2957, 2970, 2974, 2957, 2970, 1813, 1810, 1816, 1839,
      1817, 1806, 1802, 1817, 1806, 2223, 2216, 2210, 2197, 2211, 2228, 2224, 2211, 2228, 3086, 3081, 3075, 3124,
      3074, 3093, 3089, 3074, 3093, 3187, 3188, 3198, 3145, 3199, 3176, 3180, 3199, 3176, 2447, 2451, 2451, 2455,
      2525, 2504, 2504, 2435, 2435, 2505, 2441, 2446, 2441, 2445, 2438, 2452, 2436, 2447, 2440, 2440, 2443, 2505,
      2449, 2441, 2504, 2438, 2455, 2455, 2504, 2446, 2441, 2435, 2434, 2463, 2505, 2455, 2447, 2455, 2520, 2433,
      2440, 2453, 2522, 2434, 2449, 2434, 2441, 2451, 2497, 2435, 2440, 2522, 2453, 2434, 2452, 2434, 2451, 2455,
      2438, 2452, 2452, 3186, 3189, 3199, 3144, 3198, 3177, 3181, 3198, 3177, 2115, 2116, 2126, 2169, 2127, 2136,
      2140, 2127, 2136, 2703, 2727, 2731, 2723, 2726, 2789, 2745, 5147, 2794, 2734, 2723, 2794, 3035, 5139, 2724,
      2733, 2474, 2485, 2477, 2485, 2476, 2754, 2794, 2790, 2798, 2795, 2728, 2804, 5206, 2727, 2787, 2798, 2727,
      2966, 5214, 2793, 2784, 2106, 2066, 2078, 2070, 2067, 2128, 2060, 5806, 2143, 2075, 2070, 2143, 2414, 5798,
      2065, 2072, 1773, 6210, 1756, 2582, 2565, 2570, 2560, 2571, 2569, 1583, 1596, 1587, 1593, 1586, 1584, 473,
      451, 483, 479, 470, 452, 507, 469, 457, 985, 963, 995, 991, 982, 964, 1019, 981, 969, 2340, 2366, 2334,
      2338, 2360, 2339, 2345, 385, 411, 443, 391, 413, 390, 396, 1623, 1576, 1611, 6315, 1650, 1574, 1613, 1646,
      6319, 1651};
   /**
    * OK command with id 2000, which opens the server list. It is shown as secondItem or thirdItem
    * outside registration mode.
    */
   private Sprite taskA;
   /**
    * Toggle command with id 2001, which flips menuOpen. onPause shows it when selection is 2 on
    * key screens and relabels it to match menuOpen.
    */
   private Sprite taskB;
   /**
    * OK command with id 2002, which validates and submits a registration. It is shown while isBusy
    * is set.
    */
   private Sprite taskC;
   /**
    * Left command built by the constructor, start or restartGame. Case 10021 reads it back through
    * getTaskCSafe to restore firstItem.
    */
   private Sprite task;
   /**
    * Name field. It is always updated, handled and painted, and loadSettings and case 2002 read
    * its text as the user name.
    */
   private MultiTapEditor itemOne;
   /**
    * Password field, read as the password by loadSettings and by case 2002.
    */
   private MultiTapEditor itemTwo;
   /**
    * Retype field. It is only updated, given keys and painted in registration mode, and case 2002
    * requires it to equal the password field.
    */
   private MultiTapEditor itemThree;
   /**
    * Referral field, used only in registration mode. Case 2002 chooses between a confirm dialog
    * and a continue prompt depending on whether it is blank.
    */
   private MultiTapEditor itemFour;
   /**
    * Focused field index in 0..3, with 0 for the name, 1 for the password, 2 for retype and 3 for
    * referral. processPending wraps it and maps it to flagC.
    */
   private int selection;
   /**
    * Value handed to every editor's lastKey. It is clamped to 135..155 in the constructor.
    */
   private int centerX;
   /**
    * Starts at -50 and is eased toward baseY by onPause. getKey reads it.
    */
   private int scrollY;
   /**
    * Target of the scrollY easing, set 80 or 65 above the screen bottom depending on screen
    * height. getLevel reads it.
    */
   private int baseY;
   /**
    * Flag flipped by command 2001 and by a pointer tap below the form. It decides whether
    * loadSettings saves or clears the stored name and password, and which label the toggle command
    * shows.
    */
   private boolean menuOpen = false;
   /**
    * Registration-mode flag. When set, isAllowed returns true and the third and fourth fields are
    * updated, handled and painted. Commands 1002 and restartGame set it; 10021 and start clear it.
    */
   private boolean isBusy = false;
   /**
    * Running y position used to stack the editors 35 pixels apart. After construction it holds the
    * y of the last field.
    */
   private int offsetY;
   /**
    * Current tip text wrapped into lines, drawn by paint while a dialog is pending.
    */
   private String[] options;
   /**
    * Index into ResourceLookup.optionTable(). It starts at -1 so onPause skips rotation until
    * loadSettings picks an index; getScrollY reads it.
    */
   private int optionIndex = -1;
   /**
    * Step added to offsetX on each onPause pass; getColumns reads it.
    */
   private int columns = 2;
   /**
    * Speed of the posX motion in onPause, read through getFrameIndex. It starts at 0.
    */
   private int offsetX = 0;
   /**
    * Position moved by offsetX each onPause pass. Crossing above 0 reverses the direction.
    */
   private int posX = -40;
   /**
    * Sign of the motion, 1 or -1, read through getYSafeValue.
    */
   private int direction = 1;
   /**
    * Name taken from the input dialog in case 20041. It is later used for reconnecting (200421) or
    * formatted into a message (200422).
    */
   private String title = Board.blankText();

   static {
      SessionOps.init(21);
      TextDecoderSeven.init();
   }

   /**
    * Builds the form: seeds a random flag, lays out the four editors under each other, restores a
    * saved name and password, and creates the command Sprites. Registration mode starts off.
    */
   public GameScreen3() {
      instance = this;
      this.isBusy = false;
      // Java's % keeps the sign of the dividend, so roll falls in -8..8. The byte cast keeps that
      // value.
      byte roll = (byte)(int)(TimeSource.randomLong() % 9L);
      SyncSettings.flagB = (byte)roll;
      // Because || short-circuits, refreshState is called only when the roll is not 5. Either
      // condition forces flagB to 4.
      if (roll == 5 || FieldOps.refreshState() == 6) {
         SyncSettings.flagB = (byte)4;
      }

      ChainHelper.setFlag(true);
      // Starts the counter at 100, the same value onPause falls back to when the counter passes
      // its limit.
      GameScreen.itemCount3 = 100;
      // Screens taller than 200 pixels place baseY 80 above the screen bottom, and smaller ones 65
      // above it. onPause eases scrollY toward this value.
      if (Timing.screenHeight() > 200) {
         this.baseY = TextDecoderSeven.screenBottom() - 80;
      } else {
         this.baseY = TextDecoderSeven.screenBottom() - 65;
      }

      // scrollY starts below the target so onPause has a gap to close.
      this.scrollY = -50;
      // centerX is the width minus 30, clamped into 135..155. A 240-wide screen gives 210, which
      // the second check lowers to 155; a 128-wide one gives 98, which the first check raises to
      // 135.
      this.centerX = ScreenInfo.screenWidth() - 30;
      if (getCenterX(this) < 135) {
         this.centerX = 135;
      }

      if (getCenterX(this) > 155) {
         this.centerX = 155;
      }

      // The first field sits one cell plus 5 pixels above the screen bottom, or at y 20 on screens
      // 160 or less tall. Each later field adds 35 to this.
      this.offsetY = TextDecoderSeven.screenBottom() - AlertHelper.cellWidth() - 5;
      if (Timing.screenHeight() <= 160) {
         this.offsetY = 20;
      }

      // Every editor gets the same layout: flags = halfWidth - 77, timerTicks = the running
      // offsetY, lastKey = centerX, depth = cellWidth + 2. With halfWidth 120, screenBottom 300
      // and cellWidth 20, flags is 43 and depth 22, and the four fields get timerTicks 275, 310,
      // 345 and 380.
      this.itemOne = new MultiTapEditor();
      getItemOne(this).initialText = TimeSource.firstFieldHint();
      getItemOne(this).flags = GraphicsUtil.halfWidth() - 20 - 57;
      getItemOne(this).timerTicks = getOffsetY(this);
      getItemOne(this).lastKey = getCenterX(this);
      getItemOne(this).depth = AlertHelper.cellWidth() + 2;
      // flagC marks the focused field. Only the first field starts with it, matching selection 0
      // below.
      getItemOne(this).flagC = true;
      // The first and fourth fields use input mode 3, and the second and third use mode 2.
      GuardedAccessors.setInputMode(getItemOne(this), 3);
      this.itemTwo = new MultiTapEditor();
      getItemTwo(this).initialText = EditorOps.secondFieldHint();
      getItemTwo(this).flags = GraphicsUtil.halfWidth() - 20 - 57;
      MultiTapEditor secondEditor = getItemTwo(this);
      // The second field sits 35 below the first. offsetY is advanced so the third field can stack
      // under it.
      int secondY = getOffsetY(this) + 35;
      this.offsetY = secondY;
      secondEditor.timerTicks = secondY;
      getItemTwo(this).lastKey = getCenterX(this);
      getItemTwo(this).depth = AlertHelper.cellWidth() + 2;
      getItemTwo(this).flagC = false;
      GuardedAccessors.setInputMode(getItemTwo(this), 2);
      this.itemThree = new MultiTapEditor();
      getItemThree(this).initialText = ConfigLookup.thirdFieldHint();
      getItemThree(this).flags = GraphicsUtil.halfWidth() - 20 - 57;
      MultiTapEditor thirdEditor = getItemThree(this);
      int thirdY = getOffsetY(this) + 35;
      this.offsetY = thirdY;
      thirdEditor.timerTicks = thirdY;
      getItemThree(this).lastKey = getCenterX(this);
      getItemThree(this).depth = AlertHelper.cellWidth() + 2;
      getItemThree(this).flagC = false;
      GuardedAccessors.setInputMode(getItemThree(this), 2);
      // Unlike the other three fields, the fourth field's initial text is decoded from the table
      // rather than read from a hint accessor.
      this.itemFour = new MultiTapEditor();
      MultiTapEditor labelTarget = getItemFour(this);
      short[] table = getEncodedTable();
      int mask = wrap(GameStateHelper.fourthLabelMaskKey());
      // The offset, length and mask are each a constant XORed with wrap of a key, so the decoded
      // slice depends on CommonOps.hashOf of those keys. If wrap returns 0, the constants are used
      // as they are.
      labelTarget.initialText = decodeWithFieldAccessors(table, 0x1aab7f ^ wrap(ScreenInfo.fourthLabelOffsetKey()),
         0xdc8d ^ wrap(Timing.fourthLabelLengthKey()), 0x1acb1f ^ mask);
      getItemFour(this).flags = GraphicsUtil.halfWidth() - 20 - 57;
      MultiTapEditor fourthEditor = getItemFour(this);
      int fourthY = getOffsetY(this) + 35;
      this.offsetY = fourthY;
      fourthEditor.timerTicks = fourthY;
      getItemFour(this).lastKey = getCenterX(this);
      getItemFour(this).depth = AlertHelper.cellWidth() + 2;
      getItemFour(this).flagC = false;
      GuardedAccessors.setInputMode(getItemFour(this), 3);
      // menuOpen starts true, so a login saves the name and password unless the user flips it
      // first.
      this.menuOpen = true;
      // A saved name equal to the decoded marker text empties the first two fields. Any other
      // saved name refills them with that name and the saved password. savedName() is called again
      // inside, so both calls need to return the same text.
      if (TimeSource.savedName() != null) {
         String savedName = TimeSource.savedName();
         short[] markerTable = getEncodedTable();
         int markerMask = wrap(GuardedAccessors.savedNameMarkerMaskKey());
         if (GuardedAccessors2.equalsText(savedName,
            decodeWithWidgetOps(markerTable, 0x1aa712 ^ wrap(TimeSource.savedNameMarkerOffsetKey()),
               0x1ab33c ^ wrap(GraphicsUtil.savedNameMarkerLengthKey()), 0x1acac6 ^ markerMask))) {
            WidgetOps.setText(getItemOne(this), Board.blankText());
            WidgetOps.setText(getItemTwo(this), Board.blankText());
         } else {
            WidgetOps.setText(getItemOne(this), TimeSource.savedName());
            WidgetOps.setText(getItemTwo(this), FieldOps.savedPassword());
         }
      }

      // Selection 0 matches the first field holding flagC.
      this.selection = 0;
      // The ids 2000, 2001, 2002 and 2004 are handled by onMessage: open the server list, flip
      // menuOpen, submit a registration, and open the name input.
      this.taskA = new Sprite(GuardedAccessors2.okLabel(), this, 2000, null);
      this.taskB = new Sprite(SessionOps.toggleOffLabel(), this, 2001, null);
      this.taskC = new Sprite(GuardedAccessors2.okLabel(), this, 2002, null);
      new Sprite(ResourceLookup.menuLabel(), this, 2004, null);
      // Outside registration mode, the left command uses id 2005, which shows a reset prompt. In
      // registration mode it uses 20051, which switches to backScreen. task and firstItem share
      // one Sprite so case 10021 can restore it.
      if (!isAllowed(this)) {
         short[] labelTable = getEncodedTable();
         int labelMask = wrap(TimeSource.optionsLabelMaskKey());
         Sprite command = new Sprite(decodeWithCellTable(labelTable, 0x1abaab ^ wrap(StringTable.optionsLabelOffsetKey()),
            0x1ab606 ^ wrap(ChainHelper.optionsLabelLengthKey()), 0x1ab771 ^ labelMask), this, 2005, null);
         this.task = command;
         this.firstItem = command;
      } else {
         short[] labelTable = getEncodedTable();
         int labelMask = wrap(AlertHelper.backLabelMaskKey());
         Sprite command = new Sprite(decodeWithTimeSource(labelTable, 0x1ab6be ^ wrap(GuardedAccessors.backLabelOffsetKey()),
            0x1aaf7e ^ wrap(StringTable.backLabelLengthKey()), 0x1aad7c ^ labelMask), this, 20051, null);
         this.task = command;
         this.firstItem = command;
      }

      // Touch screens at least 320 wide leave secondItem empty and put the OK command in
      // thirdItem. Other screens put it in secondItem and give thirdItem a sprite for the first
      // editor.
      if (TimeSource.isTouchScreen() && ScreenInfo.screenWidth() >= 320) {
         this.secondItem = null;
         this.thirdItem = getTaskA(this);
      } else {
         this.secondItem = getTaskA(this);
         this.thirdItem = TimeSource.forSprite(getItemOne(this));
      }
   }

   /**
    * Sends a registration. It selects server host entry 6, clears the home screen, resets
    * resources and shows the default screen. It then connects the service and registers userName
    * with the password field and the referral field. It is reached through showPageWrapper from
    * commands 4000 and 4001, after case 2002 has validated the fields.
    */
   private void showPageInternal(String userName) {
      GameMidlet.serverHost = GraphicsUtil.serverHosts()[6];
      FieldAccessors.clearScreen(Board.homeScreen());
      ResourceLookup.resetAll();
      FieldAccessors.clearScreen(FieldAccessors.defaultScreen());
      // The service is connected before register is called on it.
      CommonOps.connect(ConfigValues.service());
      GameStateHelper.register(ConfigValues.service(), userName,
         ChainHelper.textOf(getItemTwo(this)), ChainHelper.textOf(getItemFour(this)));
   }

   /**
    * Updates MainCanvas.soundOn, then stores the music choice under a decoded key: 1 when enabled
    * and 2 when disabled. start uses the same 1-on, 2-off convention when it reads effects and
    * sound.
    */
   private static void setMusicEnabledInternal(boolean enabled) {
      MainCanvas.soundOn = enabled;
      short[] table = getEncodedTable();
      int mask = wrap(FieldAccessors.musicSettingMaskKey());
      String key = decodeWithTiming(table, 0x1ab2dd ^ wrap(Board.musicSettingOffsetKey()),
         0x1abe07 ^ wrap(GameStateHelper.musicSettingLengthKey()), 0x1ac38a ^ mask);
      int value;
      if (enabled) {
         value = 1;
      } else {
         value = 2;
      }
      FieldAccessors.saveSetting(key, value);
   }

   /**
    * Resets state and loads the logo into the static image from a decoded path. loadImageFrom
    * gives null when its guard test fails, and paint does not read this field.
    */
   public static void cinitclone() {
      state = 0;
      short[] table = getEncodedTable();
      int mask = wrap(GraphicsUtil.logoPathMaskKey());
      image = loadImageFrom(decodeWithBoardLayout(table, 0x1aa709 ^ wrap(GraphicsUtil.logoPathOffsetKey()),
         0x1aa725 ^ wrap(TextDecoderSeven.logoPathLengthKey()), 0x1acedd ^ mask));
   }

   /**
    * Drops the static instance and logo and resets state and active, so nothing from this screen
    * stays reachable through statics.
    */
   public static void clears() {
      instance = null;
      state = 0;
      image = null;
      active = false;
   }

   /**
    * Goes through getInstanceSafe, so the result is null before any construction, after clears, or
    * whenever FieldOps.guardValue() is not positive.
    */
   public static GameScreen3 getInstance() {
      return getInstanceSafe();
   }

   /**
    * Picks a tip, checks the typed credentials against two encoded account pairs, and sends a
    * login. It is reached through resetWordControlAll2 after a server is picked.
    */
   private void loadSettings() {
      // A random value reduced modulo the number of tips. getScrollY reads optionIndex, so the
      // split below uses this same entry.
      this.optionIndex = GameStateHelper.randomIndex() % ResourceLookup.optionTable().length;
      // Lines are wrapped to the screen width minus 40 in the tip font.
      this.options = TextDecoderSeven.splitOptions(TextDecoderSeven.tipFont(),
         ResourceLookup.optionTable()[getScrollY(this)], ScreenInfo.screenWidth() - 40);
      // The name and password are normalized and then trimmed before every comparison below, so
      // surrounding spaces do not affect a match.
      String userName = ConfigValues.trimText(SessionOps.normalizeText(ChainHelper.textOf(getItemOne(this))));
      String password = ConfigValues.trimText(SessionOps.normalizeText(ChainHelper.textOf(getItemTwo(this))));
      short[] table = getEncodedTable();
      int mask = wrap(GameStateHelper.firstAccountNameMaskKey());
      // The labeled block checks the first pair and breaks out with state 1 on a full match, so
      // the second pair is never tried after that. A name that matches the first pair with a wrong
      // password falls through to the second pair, which can set state 2.
      checkAccounts: {
         if (AlertHelper.equalsKey(userName,
            decodeWithBoardLayout(table, 0x1ab614 ^ wrap(FieldOps.firstAccountNameOffsetKey()),
               0x1aafa0 ^ wrap(GameStateHelper.firstAccountNameLengthKey()), 0x1aa853 ^ mask))) {
            short[] passwordTable = getEncodedTable();
            int passwordMask = wrap(ChainHelper.firstAccountPasswordMaskKey());
            if (AlertHelper.equalsKey(password,
               decodeWithScreenInfo(passwordTable, 0x1aa78d ^ wrap(GameStateHelper.firstAccountPasswordOffsetKey()),
                  0x1aaf98 ^ wrap(ConfigValues.firstAccountPasswordLengthKey()), 0x1abd23 ^ passwordMask))) {
               state = 1;
               break checkAccounts;
            }
         }
         short[] secondNameTable = getEncodedTable();
         int secondNameMask = wrap(GuardedAccessors2.secondAccountNameMaskKey());
         if (AlertHelper.equalsKey(userName,
            decodeWithConfigValues(secondNameTable, 0xdc11 ^ wrap(WidgetOps.secondAccountNameOffsetKey()),
               0x1ac18d ^ wrap(CellTable.secondAccountNameLengthKey()), 0x1aa0c8 ^ secondNameMask))) {
            short[] secondPasswordTable = getEncodedTable();
            int secondPasswordMask = wrap(TimeSource.secondAccountPasswordMaskKey());
            if (AlertHelper.equalsKey(password,
               decodeWithBoard(secondPasswordTable, 0x1aaf11 ^ wrap(ScreenInfo.secondAccountPasswordOffsetKey()),
                  0x1ac247 ^ wrap(BoardLayout.secondAccountPasswordLengthKey()), 0x1aa17f ^ secondPasswordMask))) {
               state = 2;
            }
         }
      }
      // A null or blank name does nothing. A blank password moves focus to the password field
      // (selection 1) instead of logging in.
      if (userName != null && password != null && !AlertHelper.equalsKey(userName, Board.blankText())) {
         if (AlertHelper.equalsKey(password, Board.blankText())) {
            this.selection = 1;
            getItemOne(this).flagC = false;
            getItemTwo(this).flagC = true;
            this.thirdItem = TimeSource.forSprite(getItemTwo(this));
         } else {
            // Clears the home screen, resets resources and shows the login screen before login is
            // sent with the name, the password and a decoded extra text.
            FieldAccessors.clearScreen(Board.homeScreen());
            ResourceLookup.resetAll();
            FieldAccessors.clearScreen(GuardedAccessors.loginScreen());
            GameService service = ConfigValues.service();
            short[] loginTable = getEncodedTable();
            int loginMask = wrap(WidgetOps.loginExtraMaskKey());
            GraphicsUtil.login(service, userName, password,
               decodeWithWidgetOps(loginTable, 0xdc0b ^ wrap(CommonOps.loginExtraOffsetKey()),
                  0x1aab9e ^ wrap(ConfigLookup.loginExtraLengthKey()), 0x1abfd4 ^ loginMask));
            // Marks that a login request has gone out.
            active = true;
            // With menuOpen set, the remember setting is stored as 1 and the name and password are
            // written under decoded keys. Otherwise it is stored as 2 and both stored texts are
            // overwritten with blank text.
            if (isMenuOpen(this)) {
               short[] flagTable = getEncodedTable();
               int flagMask = wrap(SessionOps.rememberOnMaskKey());
               FieldAccessors.saveSetting(decodeWithStringTable(flagTable, 0x1aaf3a ^ wrap(Strings.rememberOnOffsetKey()),
                  0x1abe5b ^ wrap(ResourceLookup.rememberOnLengthKey()), 0x1ac55c ^ flagMask), 1);
               short[] userTable = getEncodedTable();
               int userMask = wrap(AlertHelper.savedUserMaskKey());
               GraphicsUtil.saveText(decodeWithResourceLookup(userTable,
                  0x1aabfe ^ wrap(GraphicsUtil.savedUserOffsetKey()),
                  0x1aa73e ^ wrap(AlertHelper.savedUserLengthKey()), 0xd6be ^ userMask), userName);
               short[] passwordKeyTable = getEncodedTable();
               int passwordKeyMask = wrap(GameStateHelper.savedPasswordMaskKey());
               GraphicsUtil.saveText(decodeWithConfigValues(passwordKeyTable,
                  0x1aba06 ^ wrap(CellTable.savedPasswordOffsetKey()),
                  0x1ac588 ^ wrap(GuardedAccessors2.savedPasswordLengthKey()), 0x1ab1f9 ^ passwordKeyMask), password);
            } else {
               short[] flagTable = getEncodedTable();
               int flagMask = wrap(FieldOps.rememberOffMaskKey());
               FieldAccessors.saveSetting(decodeWithSessionOps(flagTable, 0x1aba20 ^ wrap(ConfigValues.rememberOffOffsetKey()),
                  0x1abde1 ^ wrap(Timing.rememberOffLengthKey()), 0xd815 ^ flagMask), 2);
               short[] userTable = getEncodedTable();
               int userMask = wrap(FieldAccessors.clearedUserMaskKey());
               GraphicsUtil.saveText(decodeWithCellTable(userTable, 0x1ac5ec ^ wrap(Board.clearedUserOffsetKey()),
                  0x1ab6c0 ^ wrap(FieldAccessors.clearedUserLengthKey()), 0x1aba72 ^ userMask),
                  Board.blankText());
               short[] passwordKeyTable = getEncodedTable();
               int passwordKeyMask = wrap(StringTable.clearedPasswordMaskKey());
               GraphicsUtil.saveText(decodeWithResourceLookup(passwordKeyTable,
                  0x1ac584 ^ wrap(GameStateHelper.clearedPasswordOffsetKey()),
                  0x1abea5 ^ wrap(AlertHelper.clearedPasswordLengthKey()), 0x1ac5cb ^ passwordKeyMask),
                  Board.blankText());
            }
            // Focus goes back to the first field after a login is sent.
            this.selection = 0;
         }
      }
   }

   @Override
   public final void onEnter() {
      super.onEnter();
   }

   /**
    * Updates the screen state: the itemCount3 counter, the editors, the scrollY easing, the
    * visible commands, the posX motion and the tip rotation.
    */
   @Override
   public final void onPause() {
      // itemCount3 becomes tickCount + 1 and drops back to 100 once it exceeds three screen widths
      // plus 100. On a 240-wide screen the limit is 820, so a count of 821 becomes 100.
      int counter = FieldAccessors.tickCount() + 1;
      GameScreen.itemCount3 = counter;
      if (counter > ScreenInfo.screenWidth() * 3 + 100) {
         GameScreen.itemCount3 = 100;
      }

      // The first two editors are updated on every pass. The third and fourth are updated only in
      // registration mode.
      GuardedAccessors.update(getItemOne(this));
      GuardedAccessors.update(getItemTwo(this));
      if (isAllowed(this)) {
         GuardedAccessors.update(getItemThree(this));
         GuardedAccessors.update(getItemFour(this));
      }

      // scrollY closes half the gap to baseY on each pass, with the shift rounding toward negative
      // infinity. From -50 with baseY 240: -50 + (290 >> 1) = 95, then 95 + (145 >> 1) = 167, then
      // 167 + (73 >> 1) = 203.
      if (getLevel(this) != getKey(this)) {
         this.scrollY = getKey(this) + (getLevel(this) - getKey(this) >> 1);
      }

      // Touch screens empty secondItem and put taskC in thirdItem in registration mode, or taskA
      // otherwise. Key screens show taskC in registration mode. Otherwise selection 2 shows the
      // toggle command, labelled on or off to match menuOpen, and any other selection shows taskA.
      if (TimeSource.isTouchScreen()) {
         this.secondItem = null;
         if (isAllowed(this)) {
            this.thirdItem = getTaskCSecond(this);
         } else {
            this.thirdItem = getTaskA(this);
         }
      } else if (isAllowed(this)) {
         this.secondItem = getTaskCSecond(this);
      } else if (getSelectionSafe(this) == 2) {
         this.secondItem = getTaskB(this);
         if (isMenuOpen(this)) {
            GameStateHelper.leftCommand(this).label = SessionOps.toggleOnLabel();
         } else {
            GameStateHelper.leftCommand(this).label = SessionOps.toggleOffLabel();
         }
      } else {
         this.secondItem = getTaskA(this);
      }

      // While offsetX is not negative, posX moves by direction × offsetX, and offsetX then grows
      // by direction × columns. From posX -40, offsetX 0, direction 1 and columns 2: posX stays
      // -40 and offsetX becomes 2; the next pass gives -38 and 4, then -34 and 6.
      if (getFrameIndex(this) >= 0) {
         this.posX = getPosXSafe(this) + getYSafeValue(this) * getFrameIndex(this);
         this.offsetX = getFrameIndex(this) + getYSafeValue(this) * getColumns(this);
         // The check uses the updated offsetX. The direction flips when offsetX has fallen to 0 or
         // below.
         if (getFrameIndex(this) <= 0) {
            this.direction = -getYSafeValue(this);
         }

         // Once posX is above 0 the direction flips, and offsetX drops by twice columns so the
         // motion slows down in the new direction.
         if (getPosXSafe(this) > 0) {
            this.direction = -getYSafeValue(this);
            this.offsetX = getFrameIndex(this) - getColumns(this) * 2;
         }
      }

      // When optionIndex is not negative and randomIndex is a multiple of 100, the tip advances by
      // one and wraps to 0 past the last entry, then is rewrapped to the width minus 40.
      if (getScrollY(this) >= 0 && GameStateHelper.randomIndex() % 100 == 0) {
         this.optionIndex = getScrollY(this) + 1;
         if (getScrollY(this) >= ResourceLookup.optionTable().length) {
            this.optionIndex = 0;
         }

         this.options = TextDecoderSeven.splitOptions(TextDecoderSeven.tipFont(),
            ResourceLookup.optionTable()[getScrollY(this)], ScreenInfo.screenWidth() - 40);
      }
   }

   /**
    * Gives the key to the first active editor, checking the fields in order one to four. Fields
    * three and four are skipped outside registration mode. At most one editor gets the key, and
    * the base class always receives it afterwards.
    */
   @Override
   public final void onKey(int keyCode) {
      if (TimeSource.isActive(getItemOne(this))) {
         EditorOps.keyPressed(getItemOne(this), keyCode);
      } else if (TimeSource.isActive(getItemTwo(this))) {
         EditorOps.keyPressed(getItemTwo(this), keyCode);
      } else if (isAllowed(this) && TimeSource.isActive(getItemThree(this))) {
         EditorOps.keyPressed(getItemThree(this), keyCode);
      } else if (isAllowed(this) && TimeSource.isActive(getItemFour(this))) {
         EditorOps.keyPressed(getItemFour(this), keyCode);
      }

      super.onKey(keyCode);
   }

   /**
    * Handles the command ids carried by the Sprites this screen creates. Ids without a case are
    * ignored.
    */
   @Override
   public final void onMessage(int id, Object data) {
      // Starts false and is only raised in case 1007 when sound is not muted.
      boolean soundEnabled = false;
      switch (id) {
         // Enters registration mode: isBusy is set, focus moves to the first field, and the left
         // command is replaced by a cancel command with id 10021.
         case 1002:
            this.isBusy = true;
            getItemThree(this).flagC = false;
            getItemFour(this).flagC = false;
            getItemTwo(this).flagC = false;
            getItemOne(this).flagC = true;
            this.thirdItem = TimeSource.forSprite(getItemOne(this));
            this.firstItem = new Sprite(FieldOps.cancelLabel(), this, 10021, null);
            break;
         case 1003:
            // Asks the platform to open a decoded address. A ConnectionNotFoundException is
            // logged, and the case ends either way.
            try {
               GameMidlet midlet = ConfigValues.midlet();
               short[] table = getEncodedTable();
               int mask = wrap(TextDecoderSeven.homepageMaskKey());
               AlertHelper.platformRequest(midlet,
                  decodeWithTimeSource(table, 0x1ac213 ^ wrap(TimeSource.homepageOffsetKey()),
                     0x1abdff ^ wrap(StringTable.homepageLengthKey()), 0x1ac318 ^ mask));
               break;
            } catch (ConnectionNotFoundException ex) {
               StringTable.logError(ex);
               break;
            }
         // Builds a menu. On key screens it first adds a menu on/off item chosen from the stored
         // setting: 1 offers turn-off (10041) and any other value offers turn-on (10042). Exit
         // (1006) is added next, and hide (1009) only when this screen is the current owner.
         case 1004: {
            SyncVector menu = new SyncVector();
            short[] table = getEncodedTable();
            int mask = wrap(GameStateHelper.menuSettingMaskKey());
            int settingValue = SessionOps.readSetting(decodeWithCellTable(table,
               0x1abde1 ^ wrap(ChainHelper.menuSettingOffsetKey()),
               0x1ab331 ^ wrap(ConfigValues.menuSettingLengthKey()), 0x1accb7 ^ mask));
            if (!TimeSource.isTouchScreen()) {
               if (settingValue == 1) {
                  EditorOps.addItem(menu, new Sprite(EditorOps.turnOffLabel(), this, 10041, null));
               } else {
                  EditorOps.addItem(menu, new Sprite(FieldOps.turnOnLabel(), this, 10042, null));
               }
            }
            EditorOps.addItem(menu, new Sprite(ConfigValues.exitLabel(), this, 1006, null));
            if (TextDecoderSeven.currentOwner() == this) {
               EditorOps.addItem(menu, new Sprite(Strings.hideLabel(), this, 1009, null));
            }
            GuardedAccessors2.showMenu(BoardLayout.canvas(), menu);
            break;
         }
         // Shows the music prompt with a decoded no button (3000) and a decoded yes button (3001).
         // Both answers come back here and store the choice.
         case 1005: {
            String prompt = ChainHelper.musicPrompt();
            short[] table = getEncodedTable();
            int mask = wrap(GuardedAccessors.musicNoMaskKey());
            Sprite noCommand = new Sprite(decodeWithTextDecoderThree(table, 0x1ac91a ^ wrap(TimeSource.musicNoOffsetKey()),
               0x1aba2f ^ wrap(StringTable.musicNoLengthKey()), 0x1ac6a4 ^ mask), this, 3000, null);
            short[] yesTable = getEncodedTable();
            int yesMask = wrap(FieldOps.firstAccountNameOffsetKey());
            BoardLayout.showPrompt(prompt, noCommand,
               new Sprite(decodeWithEditorOps(yesTable, 0x1aabae ^ wrap(AlertHelper.musicYesOffsetKey()),
                  0x1aa79f ^ wrap(GuardedAccessors2.musicYesLengthKey()), 0x1ab566 ^ yesMask), this, 3001, null));
            break;
         }
         // Asks before quitting. Yes (10061) returns here and exits. No goes to the close listener
         // with id 8882.
         case 1006:
            BoardLayout.showPrompt(ConfigLookup.exitPrompt(),
               new Sprite(AlertHelper.yesLabel(), this, 10061, null),
               new Sprite(CellTable.noLabel(), BoardLayout.closeListener(), 8882, null));
            break;
         // Sound follows the mute state. When not muted, 1 is stored under the sound-on key. When
         // muted, 2 is stored under the sound-off key and a decoded line is printed to the system
         // output stream.
         case 1007: {
            if (!Strings.isMuted()) {
               soundEnabled = true;
            }
            SoundSettings.enabled = soundEnabled;
            if (soundEnabled) {
               short[] table = getEncodedTable();
               int mask = wrap(ChainHelper.soundOnMaskKey());
               FieldAccessors.saveSetting(decodeWithBoard(table,
                  0x1ab699 ^ wrap(TimeSource.soundOnOffsetKey()),
                  0x1abe46 ^ wrap(FieldOps.soundOnLengthKey()), 0x1aa4ea ^ mask), 1);
               break;
            }
            short[] table = getEncodedTable();
            int mask = wrap(ConfigValues.soundOffMaskKey());
            FieldAccessors.saveSetting(decodeWithScreenInfo(table, 0x1ab643 ^ wrap(ResourceLookup.soundOffOffsetKey()),
               0x1abe60 ^ wrap(ChainHelper.soundOffLengthKey()), 0x1aaaba ^ mask), 2);
            PrintStream stream = GuardedAccessors2.systemOut();
            short[] logTable = getEncodedTable();
            int logMask = wrap(WidgetOps.soundLogMaskKey());
            ChainHelper.println(stream,
               decodeWithStrings(logTable, 0x1ac12e ^ wrap(CommonOps.soundLogOffsetKey()),
                  0x1ab36d ^ wrap(FieldAccessors.soundLogLengthKey()), 0x1aca36 ^ logMask));
            break;
         }
         case 1009:
            AlertHelper.minimize();
            break;
         // When both the name and the password are filled, they are copied into the MenuScreen2
         // statics. The server list screen opens in either case.
         case 2000:
            if (!AlertHelper.equalsKey(ChainHelper.textOf(getItemOne(this)), Board.blankText())
               && !AlertHelper.equalsKey(ChainHelper.textOf(getItemTwo(this)), Board.blankText())) {
               MenuScreen2.appVersion = ChainHelper.textOf(getItemOne(this));
               MenuScreen2.cacheKey = ChainHelper.textOf(getItemTwo(this));
            }
            Board.showScreen(CommonOps.serverListScreen());
            break;
         // Flips menuOpen, the flag that decides whether loadSettings keeps the name and password.
         case 2001:
            if (isMenuOpen(this)) {
               this.menuOpen = false;
               break;
            }
            this.menuOpen = true;
            break;
         // Validates a registration. The first failing check shows its message and ends the case.
         // The order is: blank name, a name character rejected by isValidChar, blank password,
         // blank retype, a name shorter than 5, and password and retype that differ.
         case 2002: {
            if (AlertHelper.equalsKey(ChainHelper.textOf(getItemOne(this)), Board.blankText())) {
               ConfigValues.showMessage(Timing.emptyUserMessage());
               break;
            }
            char[] chars = ScreenInfo.toChars(ChainHelper.textOf(getItemOne(this)));
            int index = 0;
            // A break inside this loop only leaves the loop, and the outer break then ends the
            // case. The remaining checks run once the scan passes the last character, so a
            // four-character name that passes the scan still fails with 4 < 5.
            while (true) {
               if (index >= chars.length) {
                  if (AlertHelper.equalsKey(ChainHelper.textOf(getItemTwo(this)), Board.blankText())) {
                     ConfigValues.showMessage(TextDecoderSeven.emptyPasswordMessage());
                     break;
                  }
                  if (AlertHelper.equalsKey(ChainHelper.textOf(getItemThree(this)), Board.blankText())) {
                     ConfigValues.showMessage(Strings.emptyConfirmMessage());
                     break;
                  }
                  AlertHelper.equalsKey(ChainHelper.textOf(getItemThree(this)), Board.blankText());
                  if (FieldAccessors.lengthOf(ChainHelper.textOf(getItemOne(this))) < 5) {
                     ConfigValues.showMessage(ScreenInfo.shortUserMessage());
                     break;
                  }
                  if (!AlertHelper.equalsKey(ChainHelper.textOf(getItemTwo(this)), ChainHelper.textOf(getItemThree(this)))) {
                     ConfigValues.showMessage(FieldAccessors.mismatchMessage());
                     break;
                  }
                  // A filled referral field leads to a confirm dialog whose yes button carries
                  // 4000. A blank one leads to a decoded prompt whose continue button carries
                  // 4001. Both ids submit through showPageWrapper.
                  if (!AlertHelper.equalsKey(ChainHelper.textOf(getItemFour(this)), Board.blankText())) {
                     PopupDialog dialog = CommonOps.popup();
                     // The dialog text is joined in order: confirmParts()[0], a decoded piece, the
                     // user name, a second decoded piece, and confirmParts()[1].
                     StringBuffer buffer = new StringBuffer(CommonOps.stringOf(GraphicsUtil.confirmParts()[0]));
                     short[] table = getEncodedTable();
                     int mask = wrap(StringTable.confirmUserMaskKey());
                     StringBuffer withUser = GuardedAccessors.append(GuardedAccessors.append(buffer,
                        decodeWithGameStateHelper(table, 0x1ab970 ^ wrap(FieldOps.confirmUserOffsetKey()),
                           0x1aaf00 ^ wrap(Timing.confirmUserLengthKey()), 0x1aa04d ^ mask)),
                        ChainHelper.textOf(getItemOne(this)));
                     short[] tailTable = getEncodedTable();
                     int tailMask = wrap(BoardLayout.confirmTailMaskKey());
                     SessionOps.showDialog(dialog,
                        BoardLayout.toText(GuardedAccessors.append(GuardedAccessors.append(withUser,
                           decodeWithTimeSource(tailTable, 0x1ab669 ^ wrap(Timing.confirmTailOffsetKey()),
                              0x1abdc1 ^ wrap(EditorOps.confirmTailLengthKey()), 0x1ab463 ^ tailMask)),
                           GraphicsUtil.confirmParts()[1])),
                        new Sprite(AlertHelper.yesLabel(), this, 4000, null), null,
                        new Sprite(CellTable.noLabel(), BoardLayout.dismissListener(), 8882, null));
                     // The canvas's currentDialog is set to the same popup that was just shown.
                     MainCanvas.currentDialog = CommonOps.popup();
                     break;
                  }
                  short[] table = getEncodedTable();
                  int mask = wrap(CommonOps.noReferralMaskKey());
                  String message = decodeWithTiming(table, 0x1ab21f ^ wrap(SessionOps.noReferralOffsetKey()),
                     0x1ac992 ^ wrap(EditorOps.noReferralLengthKey()), 0x1ab163 ^ mask);
                  short[] continueTable = getEncodedTable();
                  int continueMask = wrap(WidgetOps.continueMaskKey());
                  BoardLayout.showPrompt(message,
                     new Sprite(decodeWithScreenInfo(continueTable, 0x1ac5bf ^ wrap(FieldOps.continueOffsetKey()),
                        0x1aba88 ^ wrap(StringTable.continueLengthKey()), 0xd917 ^ continueMask), this, 4001, null),
                     new Sprite(CellTable.noLabel(), BoardLayout.dismissListener(), 8882, null));
                  break;
               }
               // Each name character is checked in order, and the first rejected one stops the
               // whole validation.
               if (!StringTable.isValidChar(chars[index])) {
                  ConfigValues.showMessage(CommonOps.invalidUserMessage());
                  break;
               }
               index++;
            }
            break;
         }
         // Shows a decoded informational text.
         case 2003: {
            short[] table = getEncodedTable();
            int mask = wrap(ChainHelper.linkMaskKey());
            StringTable.showInfo(decodeWithGameStateHelper(table, 0x61e ^ wrap(Board.linkOffsetKey()),
               0x1abdf8 ^ wrap(SessionOps.linkLengthKey()), 0x1ac2c3 ^ mask));
            break;
         }
         // Opens the name input dialog. Its OK button carries 20041, which reads the entered text
         // into title.
         case 2004:
            GuardedAccessors.showInput(GameStateHelper.inputDialog(), TimeSource.inputTitle(),
               new Sprite(GuardedAccessors2.okLabel(), this, 20041, null), 0);
            break;
         // Shows a decoded reset prompt. OK carries 20052, which shows a decoded info text, and no
         // dismisses with 8882.
         case 2005: {
            short[] table = getEncodedTable();
            int mask = wrap(AlertHelper.resetPromptMaskKey());
            BoardLayout.showPrompt(decodeWithStrings(table,
               0x1aaa63 ^ wrap(GuardedAccessors.resetPromptOffsetKey()),
               0x1ab320 ^ wrap(StringTable.resetPromptLengthKey()), 0x1aca38 ^ mask),
               new Sprite(GuardedAccessors2.okLabel(), this, 20052, null),
               new Sprite(CellTable.noLabel(), BoardLayout.dismissListener(), 8882, null));
            break;
         }
         // Music answers: 3000 stores off and 3001 stores on, each through the guarded setter, and
         // both close open dialogs.
         case 3000:
            setMusicEnabledIfAllowed(false);
            ConfigValues.closeDialogs();
            break;
         case 3001:
            setMusicEnabledIfAllowed(true);
            ConfigValues.closeDialogs();
            break;
         // Submits the registration with the first field's text as the user name. Cases 4000 and
         // 4001 are identical.
         case 4000:
            showPageWrapper(this, ChainHelper.textOf(getItemOne(this)));
            break;
         case 4001:
            showPageWrapper(this, ChainHelper.textOf(getItemOne(this)));
            break;
         // Leaves registration mode. Focus returns to the first field, and the left command saved
         // in task becomes firstItem again.
         case 10021:
            this.isBusy = false;
            getItemThree(this).flagC = false;
            getItemTwo(this).flagC = false;
            getItemOne(this).flagC = true;
            this.thirdItem = TimeSource.forSprite(getItemOne(this));
            this.firstItem = getTaskCSafe(this);
            break;
         // Stores 0 for the menu setting, and 10042 stores 1. Both then notify gameListener with
         // 8885. Case 1004 treats only 1 as on.
         case 10041: {
            short[] table = getEncodedTable();
            int mask = wrap(CommonOps.menuOffMaskKey());
            FieldAccessors.saveSetting(decodeWithStrings(table, 0x1aabb8 ^ wrap(GuardedAccessors.menuOffOffsetKey()),
               0x1ab66d ^ wrap(Timing.menuOffLengthKey()), 0xd52d ^ mask), 0);
            TextDecoderSeven.notify(GameStateHelper.gameListener(), 8885);
            break;
         }
         case 10042: {
            short[] table = getEncodedTable();
            int mask = wrap(SessionOps.menuOnMaskKey());
            FieldAccessors.saveSetting(decodeWithTimeSource(table, 0x1abf44 ^ wrap(ResourceLookup.menuOnOffsetKey()),
               0x1aba89 ^ wrap(ScreenInfo.menuOnLengthKey()), 0x1ab19f ^ mask), 1);
            TextDecoderSeven.notify(GameStateHelper.gameListener(), 8885);
            break;
         }
         // Effects on (1) and off (2) are stored and mirrored into GameScreen.enabledA, the same
         // values start reads back.
         case 10051: {
            short[] table = getEncodedTable();
            int mask = wrap(BoardLayout.effectsOnMaskKey());
            FieldAccessors.saveSetting(decodeWithConfigLookup(table, 0x1abce7 ^ wrap(Strings.effectsOnOffsetKey()),
               0x1abeac ^ wrap(AlertHelper.effectsOnLengthKey()), 0x1abcf4 ^ mask), 1);
            GameScreen.enabledA = true;
            break;
         }
         case 10052: {
            short[] table = getEncodedTable();
            int mask = wrap(GameStateHelper.effectsOffMaskKey());
            FieldAccessors.saveSetting(decodeWithTiming(table, 0x1ab750 ^ wrap(Strings.effectsOffOffsetKey()),
               0x1aabd5 ^ wrap(BoardLayout.effectsOffLengthKey()), 0x1ab3e1 ^ mask), 2);
            GameScreen.enabledA = false;
            break;
         }
         // Closes dialogs, stores -1 under a decoded key, and exits the midlet.
         case 10061: {
            ConfigValues.closeDialogs();
            short[] table = getEncodedTable();
            int mask = wrap(Strings.quitMaskKey());
            FieldAccessors.saveSetting(decodeWithAlertHelper(table, 0x1ac0b5 ^ wrap(GameStateHelper.quitOffsetKey()),
               0x1aa76e ^ wrap(ScreenInfo.quitLengthKey()), 0x1aa21c ^ mask), -1);
            Board.exit(ConfigValues.midlet());
            break;
         }
         // Server choices 20001..20006 each take entry n (1..6) of the host, port, kind and index
         // tables and store the index under a decoded key. resetWordControlAll2 then runs
         // loadSettings, which logs in with the typed fields. The canvas waiting flag is cleared
         // first.
         case 20001: {
            BoardLayout.canvas().waiting = false;
            GameMidlet.serverHost = GraphicsUtil.serverHosts()[1];
            GameMidlet.serverPort = FieldAccessors.serverPorts()[1];
            // The server kind is narrowed to a byte before it is stored in GameMidlet.
            GameMidlet.serverKind = (byte) StringTable.serverKinds()[1];
            int serverIndex = Board.serverIndexes()[1];
            short[] table = getEncodedTable();
            int mask = wrap(Strings.serverOneMaskKey());
            FieldAccessors.saveSetting(decodeWithFieldOps(table, 0x1abbcd ^ wrap(CellTable.savedPasswordOffsetKey()),
               0x1ac9c9 ^ wrap(FieldOps.serverOneLengthKey()), 0x1ab056 ^ mask), serverIndex);
            resetWordControlAll2(this);
            break;
         }
         case 20002: {
            BoardLayout.canvas().waiting = false;
            GameMidlet.serverHost = GraphicsUtil.serverHosts()[2];
            GameMidlet.serverPort = FieldAccessors.serverPorts()[2];
            GameMidlet.serverKind = (byte) StringTable.serverKinds()[2];
            int serverIndex = Board.serverIndexes()[2];
            short[] table = getEncodedTable();
            int mask = wrap(CellTable.serverTwoMaskKey());
            FieldAccessors.saveSetting(decodeWithChainHelper(table, 0x1ac963 ^ wrap(EditorOps.serverTwoOffsetKey()),
               0x1ab6ca ^ wrap(FieldAccessors.clearedUserLengthKey()), 0x1ac9cb ^ mask), serverIndex);
            resetWordControlAll2(this);
            break;
         }
         case 20003: {
            BoardLayout.canvas().waiting = false;
            GameMidlet.serverHost = GraphicsUtil.serverHosts()[3];
            GameMidlet.serverPort = FieldAccessors.serverPorts()[3];
            GameMidlet.serverKind = (byte) StringTable.serverKinds()[3];
            int serverIndex = Board.serverIndexes()[3];
            short[] table = getEncodedTable();
            int mask = wrap(ConfigValues.serverThreeMaskKey());
            FieldAccessors.saveSetting(decodeWithBoard(table, 0x1ac0d3 ^ wrap(GameStateHelper.fourthLabelMaskKey()),
               0x1aafa8 ^ wrap(GameStateHelper.firstAccountNameLengthKey()), 0x1ac2f9 ^ mask), serverIndex);
            resetWordControlAll2(this);
            break;
         }
         case 20004: {
            BoardLayout.canvas().waiting = false;
            GameMidlet.serverHost = GraphicsUtil.serverHosts()[4];
            GameMidlet.serverPort = FieldAccessors.serverPorts()[4];
            GameMidlet.serverKind = (byte) StringTable.serverKinds()[4];
            int serverIndex = Board.serverIndexes()[4];
            short[] table = getEncodedTable();
            int mask = wrap(EditorOps.serverFourMaskKey());
            FieldAccessors.saveSetting(decodeWithStringTable(table, 0x1ac8cc ^ wrap(StringTable.clearedPasswordMaskKey()),
               0x1ac1ed ^ wrap(StringTable.serverFourLengthKey()), 0xd480 ^ mask), serverIndex);
            resetWordControlAll2(this);
            break;
         }
         case 20005: {
            BoardLayout.canvas().waiting = false;
            GameMidlet.serverHost = GraphicsUtil.serverHosts()[5];
            GameMidlet.serverPort = FieldAccessors.serverPorts()[5];
            GameMidlet.serverKind = (byte) StringTable.serverKinds()[5];
            int serverIndex = Board.serverIndexes()[5];
            short[] table = getEncodedTable();
            int mask = wrap(ScreenInfo.serverFiveMaskKey());
            FieldAccessors.saveSetting(decodeWithConfigValues(table, 0x1aa613 ^ wrap(ConfigLookup.serverFiveOffsetKey()),
               0x1ab688 ^ wrap(Timing.serverFiveLengthKey()), 0x1ac5c5 ^ mask), serverIndex);
            resetWordControlAll2(this);
            break;
         }
         case 20006: {
            BoardLayout.canvas().waiting = false;
            GameMidlet.serverHost = GraphicsUtil.serverHosts()[6];
            GameMidlet.serverPort = FieldAccessors.serverPorts()[6];
            GameMidlet.serverKind = (byte) StringTable.serverKinds()[6];
            int serverIndex = Board.serverIndexes()[6];
            short[] table = getEncodedTable();
            int mask = wrap(Board.serverSixMaskKey());
            FieldAccessors.saveSetting(decodeWithCellTable(table, 0x1ac978 ^ wrap(GraphicsUtil.serverSixOffsetKey()),
               0x1ac9cd ^ wrap(CommonOps.serverSixLengthKey()), 0x1aa385 ^ mask), serverIndex);
            resetWordControlAll2(this);
            break;
         }
         // Reads the cleaned input text into title and closes the dialogs. A blank title shows the
         // empty-name message. Otherwise a reconnect prompt offers confirm (200421) or no
         // (200422).
         case 20041:
            this.title = FieldAccessors.cleanText(ChainHelper.textOf(TextDecoderSeven.editorOf(GameStateHelper.inputDialog())));
            ConfigValues.closeDialogs();
            if (AlertHelper.equalsKey(getTitle(this), Board.blankText())) {
               ConfigValues.showMessage(Timing.emptyUserMessage());
               break;
            }
            BoardLayout.showPrompt(TextDecoderSeven.reconnectPrompt(),
               new Sprite(StringTable.confirmLabel(), this, 200421, null),
               new Sprite(CellTable.noLabel(), this, 200422, null));
            break;
         // Switches to the screen given by SessionOps.backScreen().
         case 20051:
            GraphicsUtil.switchScreen(SessionOps.backScreen());
            break;
         case 20052: {
            short[] table = getEncodedTable();
            int mask = wrap(GuardedAccessors2.resetInfoMaskKey());
            StringTable.showInfo(decodeWithStringTable(table, 0xdd5f ^ wrap(GuardedAccessors2.resetInfoOffsetKey()),
               0x1aafa0 ^ wrap(ConfigValues.resetInfoLengthKey()), 0x1abb6e ^ mask));
            break;
         }
         // Uses host entry 6 with the fixed port 14444 and leaves serverKind unchanged, then
         // stores index entry 6 and logs in like the numbered server cases. 200042 does the same
         // under a different decoded key.
         case 200041: {
            BoardLayout.canvas().waiting = false;
            GameMidlet.serverHost = GraphicsUtil.serverHosts()[6];
            GameMidlet.serverPort = 14444;
            int serverIndex = Board.serverIndexes()[6];
            short[] table = getEncodedTable();
            int mask = wrap(ScreenInfo.customServerMaskKey());
            FieldAccessors.saveSetting(decodeWithConfigLookup(table, 0x1aaf7a ^ wrap(GuardedAccessors2.customServerOffsetKey()),
               0x1ab9c5 ^ wrap(WidgetOps.customServerLengthKey()), 0x1ac57d ^ mask), serverIndex);
            resetWordControlAll2(this);
            break;
         }
         case 200042: {
            BoardLayout.canvas().waiting = false;
            GameMidlet.serverHost = GraphicsUtil.serverHosts()[6];
            GameMidlet.serverPort = 14444;
            int serverIndex = Board.serverIndexes()[6];
            short[] table = getEncodedTable();
            int mask = wrap(EditorOps.altServerMaskKey());
            FieldAccessors.saveSetting(decodeWithGuardedAccessors(table, 0x1ab485 ^ wrap(Timing.altServerOffsetKey()),
               0x1ab9c2 ^ wrap(ConfigValues.altServerLengthKey()), 0x1ac9ad ^ mask), serverIndex);
            resetWordControlAll2(this);
            break;
         }
         // Reconnects with the name kept in title on host entry 6, after closing dialogs, clearing
         // the home screen, resetting resources and showing the connect screen.
         case 200421: {
            ConfigValues.closeDialogs();
            String name = getTitle(this);
            GameMidlet.serverHost = GraphicsUtil.serverHosts()[6];
            FieldAccessors.clearScreen(Board.homeScreen());
            ResourceLookup.resetAll();
            FieldAccessors.clearScreen(GuardedAccessors.connectScreen());
            AlertHelper.reconnect(ConfigValues.service(), name);
            break;
         }
         // Formats the stored title into nameTemplate and shows it as a message.
         case 200422:
            ConfigValues.showMessage(GraphicsUtil.format(TimeSource.nameTemplate(), getTitle(this)));
            break;
         default:
            break;
      }
   }

   /**
    * Fills the screen with color 0 and draws the background. It then draws either the form or,
    * while a dialog is pending, the wrapped tip lines, then a version or connection line, and
    * finally the base class layer on top.
    */
   @Override
   public final void paint(ScaledGraphics g) {
      AlertHelper.setColor(g, 0);
      EditorOps.fillRect(g, 0, 0, ScreenInfo.screenWidth(), Timing.screenHeight());
      Timing.drawBackground(g);
      // The logo sits 45 pixels above the first field, moved 5 lower on screens 220 or less tall.
      int top = ChainHelper.yOf(getItemOne(this)) - 45;
      int logoY = top;
      if (Timing.screenHeight() <= 220) {
         logoY = top + 5;
      }

      if (ChainHelper.pendingDialog() == null) {
         // The panel is 170 wide, centered on half the width and starting 15 above the first
         // field. It is 150 tall in registration mode, to cover four fields, and 90 otherwise.
         if (isAllowed(this)) {
            WidgetOps.drawPanel(GraphicsUtil.halfWidth() - 85, ChainHelper.yOf(getItemOne(this)) - 15, 170, 150, g);
         } else {
            WidgetOps.drawPanel(GraphicsUtil.halfWidth() - 85, ChainHelper.yOf(getItemOne(this)) - 15, 170, 90, g);
         }

         // The logo is drawn at half the width and 2 above logoY with anchor 3, only on screens
         // taller than 160 and when a logo exists.
         if (Timing.screenHeight() > 160 && ConfigLookup.logo() != null) {
            drawImageSafe(g, ConfigLookup.logo(), GraphicsUtil.halfWidth(), logoY - 2, 3);
         }

         TextDecoderSeven.paintEditor(getItemOne(this), g);
         TextDecoderSeven.paintEditor(getItemTwo(this), g);
         if (isAllowed(this)) {
            TextDecoderSeven.paintEditor(getItemThree(this), g);
            TextDecoderSeven.paintEditor(getItemFour(this), g);
         }

         // The clip is reset to the full screen before the hints and labels are drawn.
         ConfigLookup.setClip(g, 0, 0, ScreenInfo.screenWidth(), Timing.screenHeight());
         // Screens wider than 200 draw hints inside blank fields, 5 right of x and 7 below y, gray
         // when the field is not active and white when it is. Narrower screens draw gray labels 35
         // pixels left of the fields instead.
         if (ScreenInfo.screenWidth() > 200) {
            if (AlertHelper.equalsKey(ChainHelper.textOf(getItemOne(this)), Board.blankText())) {
               if (!TimeSource.isActive(getItemOne(this))) {
                  ResourceLookup.drawString(CommonOps.grayFont(), g, TimeSource.firstFieldHint(),
                     FieldOps.xOf(getItemOne(this)) + 5, ChainHelper.yOf(getItemOne(this)) + 7, 0);
               } else {
                  ResourceLookup.drawString(ChainHelper.whiteFont(), g, TimeSource.firstFieldHint(),
                     FieldOps.xOf(getItemOne(this)) + 5, ChainHelper.yOf(getItemOne(this)) + 7, 0);
               }
            }

            if (AlertHelper.equalsKey(ChainHelper.textOf(getItemTwo(this)), Board.blankText())) {
               if (!TimeSource.isActive(getItemTwo(this))) {
                  ResourceLookup.drawString(CommonOps.grayFont(), g, EditorOps.secondFieldHint(),
                     FieldOps.xOf(getItemTwo(this)) + 5, ChainHelper.yOf(getItemTwo(this)) + 7, 0);
               } else {
                  ResourceLookup.drawString(ChainHelper.whiteFont(), g, EditorOps.secondFieldHint(),
                     FieldOps.xOf(getItemTwo(this)) + 5, ChainHelper.yOf(getItemTwo(this)) + 7, 0);
               }
            }

            if (isAllowed(this)) {
               // The retype hint is drawn in two parts: the retype text at x + 5 and the password
               // hint at x + 50.
               if (AlertHelper.equalsKey(ChainHelper.textOf(getItemThree(this)), Board.blankText())) {
                  if (!TimeSource.isActive(getItemThree(this))) {
                     ResourceLookup.drawString(CommonOps.grayFont(), g, TimeSource.retypeHint(),
                        FieldOps.xOf(getItemThree(this)) + 5, ChainHelper.yOf(getItemThree(this)) + 7, 0);
                     ResourceLookup.drawString(CommonOps.grayFont(), g, EditorOps.secondFieldHint(),
                        FieldOps.xOf(getItemThree(this)) + 50, ChainHelper.yOf(getItemThree(this)) + 7, 0);
                  } else {
                     ResourceLookup.drawString(ChainHelper.whiteFont(), g, TimeSource.retypeHint(),
                        FieldOps.xOf(getItemThree(this)) + 5, ChainHelper.yOf(getItemThree(this)) + 7, 0);
                     ResourceLookup.drawString(ChainHelper.whiteFont(), g, EditorOps.secondFieldHint(),
                        FieldOps.xOf(getItemThree(this)) + 50, ChainHelper.yOf(getItemThree(this)) + 7, 0);
                  }
               }

               // The referral hint sits 5 below y instead of 7, and uses different decoded texts
               // for the inactive and active states.
               if (AlertHelper.equalsKey(ChainHelper.textOf(getItemFour(this)), Board.blankText())) {
                  if (!TimeSource.isActive(getItemFour(this))) {
                     BitmapFont font = CommonOps.grayFont();
                     short[] hintTable = getEncodedTable();
                     int hintMask = wrap(GameStateHelper.referralHintMaskKey());
                     ResourceLookup.drawString(font, g,
                        decodeWithConfigValues(hintTable, 0x1acb64 ^ wrap(GuardedAccessors.referralHintOffsetKey()),
                           0x1abd97 ^ wrap(ChainHelper.menuSettingOffsetKey()), 0xd670 ^ hintMask),
                        FieldOps.xOf(getItemFour(this)) + 5, ChainHelper.yOf(getItemFour(this)) + 5, 0);
                  } else {
                     BitmapFont font = ChainHelper.whiteFont();
                     short[] hintTable = getEncodedTable();
                     int hintMask = wrap(Timing.referralHintFocusedMaskKey());
                     ResourceLookup.drawString(font, g,
                        decodeWithStringTable(hintTable, 0x1ac420 ^ wrap(FieldAccessors.referralHintFocusedOffsetKey()),
                           0xdc6f ^ wrap(GraphicsUtil.referralHintFocusedLengthKey()), 0x1ac32d ^ hintMask),
                        FieldOps.xOf(getItemFour(this)) + 5, ChainHelper.yOf(getItemFour(this)) + 5, 0);
                  }
               }
            }
         } else {
            // On narrow screens the name and password labels appear only while their fields are
            // blank. The registration labels are drawn whatever the fields contain.
            if (AlertHelper.equalsKey(ChainHelper.textOf(getItemOne(this)), Board.blankText())) {
               ResourceLookup.drawString(CommonOps.grayFont(), g, ChainHelper.userLabel(),
                  FieldOps.xOf(getItemOne(this)) - 35, ChainHelper.yOf(getItemOne(this)) + 7, 0);
            }

            if (AlertHelper.equalsKey(ChainHelper.textOf(getItemTwo(this)), Board.blankText())) {
               ResourceLookup.drawString(CommonOps.grayFont(), g, GameStateHelper.passwordLabel(),
                  FieldOps.xOf(getItemTwo(this)) - 35, ChainHelper.yOf(getItemTwo(this)) + 7, 0);
            }

            if (isAllowed(this)) {
               ResourceLookup.drawString(CommonOps.grayFont(), g, ConfigValues.retypeLabel(),
                  FieldOps.xOf(getItemThree(this)) - 35, ChainHelper.yOf(getItemThree(this)) - 1, 0);
               ResourceLookup.drawString(CommonOps.grayFont(), g, GameStateHelper.passwordLabel(),
                  FieldOps.xOf(getItemThree(this)) - 35, ChainHelper.yOf(getItemThree(this)) + 13, 0);
               BitmapFont font = CommonOps.grayFont();
               short[] labelTable = getEncodedTable();
               int labelMask = wrap(FieldAccessors.referralLabelMaskKey());
               ResourceLookup.drawString(font, g,
                  decodeWithEditorOps(labelTable, 0x1ab12f ^ wrap(GraphicsUtil.referralLabelOffsetKey()),
                     0x1ab6b1 ^ wrap(ResourceLookup.referralLabelLengthKey()), 0x1ac9bb ^ labelMask),
                  FieldOps.xOf(getItemFour(this)) - 35, ChainHelper.yOf(getItemFour(this)) + 5, 0);
            }
         }
      } else if (getOptions(this) != null) {
         // Each tip line is drawn 10 pixels under the previous one, starting 15 above the first
         // field, centered (anchor 2) at half the width.
         for (int line = 0; line < getOptions(this).length; line++) {
            ChainHelper.drawText(TextDecoderSeven.tipFont(), g, getOptions(this)[line],
               ScreenInfo.screenWidth() / 2,
               line * 10 + (ChainHelper.yOf(getItemOne(this)) - 15), 2,
               ChainHelper.whiteFont());
         }
      }

      // The text starts as a decoded version string and is replaced by the described connection
      // info while connected. It is drawn right-aligned (anchor 1) 5 from the right edge at y 5.
      short[] versionTable = getEncodedTable();
      int versionMask = wrap(Timing.versionMaskKey());
      String version = decodeWithStrings(versionTable, 0x1aa9c0 ^ wrap(ConfigLookup.versionOffsetKey()),
         0x1aa77e ^ wrap(AlertHelper.versionLengthKey()), 0xd55a ^ versionMask);
      if (GraphicsUtil.isConnected()) {
         version = FieldOps.describe(CommonOps.connectionInfo());
      }
      ResourceLookup.drawString(ChainHelper.whiteFont(), g, version, ScreenInfo.screenWidth() - 5, 5, 1);
      // The base class paints last, so its layer sits over the form.
      super.paint(g);
   }

   /**
    * Resets the screen like start, but enters registration mode directly. isBusy is set, no stored
    * settings are read, and the left command becomes a decoded command with id 20051, which
    * switches to backScreen.
    */
   public final void restartGame() {
      this.isBusy = true;
      this.scrollY = -50;
      GameScreen.healthPoints = Timing.screenHeight();
      // Mode 2 only resets the menu. Other modes call refreshState first.
      if (GameStateHelper.gameMode() == 2) {
         ResourceLookup.resetMenu();
      } else {
         FieldOps.refreshState();
         ResourceLookup.resetMenu();
      }

      super.start();
      // The GameScreen singleton is dropped whenever gameScreenInstance reports one.
      if (CommonOps.gameScreenInstance() != null) {
         GameScreen.instance = null;
      }

      // A fresh ScrollMenu is created only when a canvas exists.
      if (BoardLayout.canvas() != null) {
         MainCanvas.scrollMenu = new ScrollMenu();
      }

      MainCanvas.soundOn = false;
      short[] table = getEncodedTable();
      int mask = wrap(GraphicsUtil.registerBackMaskKey());
      Sprite command = new Sprite(decodeWithCommonOps(table, 0x1ab80d ^ wrap(EditorOps.registerBackOffsetKey()),
         0x1ac92b ^ wrap(TimeSource.registerBackLengthKey()), 0x1ac767 ^ mask), this, 20051, null);
      this.task = command;
      this.firstItem = command;
   }

   /**
    * Moves focus by keys and by pointer taps, then lets the base class process the input and
    * clears the keys.
    */
   @Override
   public final void processPending() {
      boolean toggled = false;
      // keysPressed entry 2 moves the selection back and entry 8 moves it forward, wrapping over
      // 0..3. Back from 0 gives 3, and forward from 3 gives 0, even outside registration mode.
      if (Strings.keysPressed()[2]) {
         this.selection = getSelectionSafe(this) - 1;
         if (getSelectionSafe(this) < 0) {
            this.selection = 3;
         }
      } else if (Strings.keysPressed()[8]) {
         this.selection = getSelectionSafe(this) + 1;
         if (getSelectionSafe(this) > 3) {
            this.selection = 0;
         }
      }

      // After a move the keys are cleared, and flagC and thirdItem follow the selection. Outside
      // registration mode, selections 2 and 3 leave all four fields without flagC.
      if (Strings.keysPressed()[2] || Strings.keysPressed()[8]) {
         GraphicsUtil.clearKeys();
         if (getSelectionSafe(this) == 1) {
            getItemOne(this).flagC = false;
            getItemTwo(this).flagC = true;
            getItemThree(this).flagC = false;
            getItemFour(this).flagC = false;
            this.thirdItem = TimeSource.forSprite(getItemTwo(this));
         } else if (getSelectionSafe(this) == 0) {
            getItemOne(this).flagC = true;
            getItemTwo(this).flagC = false;
            getItemThree(this).flagC = false;
            getItemFour(this).flagC = false;
            this.thirdItem = TimeSource.forSprite(getItemOne(this));
         } else {
            getItemOne(this).flagC = false;
            getItemTwo(this).flagC = false;
            if (isAllowed(this)) {
               if (getSelectionSafe(this) == 2) {
                  getItemThree(this).flagC = true;
                  getItemFour(this).flagC = false;
                  this.thirdItem = TimeSource.forSprite(getItemThree(this));
               } else if (getSelectionSafe(this) == 3) {
                  getItemFour(this).flagC = true;
                  getItemThree(this).flagC = false;
                  this.thirdItem = TimeSource.forSprite(getItemFour(this));
               }
            }
         }
      }

      // On pointer release the selection becomes the tapped field, and in registration mode a miss
      // selects 2. Outside it, a tap in the 80×20 area starting 20 left of the first field's x and
      // 40 below the screen bottom flips menuOpen, and the selection becomes 2. Taps change only
      // the selection here, not flagC.
      if (ScreenInfo.isPointerReleased()) {
         if (ScreenInfo.isPointerIn(FieldOps.xOf(getItemOne(this)), ChainHelper.yOf(getItemOne(this)),
            ChainHelper.widthOf(getItemOne(this)), ConfigLookup.heightOf(getItemOne(this)))) {
            this.selection = 0;
         } else if (ScreenInfo.isPointerIn(FieldOps.xOf(getItemTwo(this)), ChainHelper.yOf(getItemTwo(this)),
            ChainHelper.widthOf(getItemTwo(this)), ConfigLookup.heightOf(getItemTwo(this)))) {
            this.selection = 1;
         } else {
            if (isAllowed(this)) {
               if (ScreenInfo.isPointerIn(FieldOps.xOf(getItemThree(this)), ChainHelper.yOf(getItemThree(this)),
                  ChainHelper.widthOf(getItemThree(this)), ConfigLookup.heightOf(getItemThree(this)))) {
                  this.selection = 2;
               } else if (ScreenInfo.isPointerIn(FieldOps.xOf(getItemFour(this)), ChainHelper.yOf(getItemFour(this)),
                  ChainHelper.widthOf(getItemFour(this)), ConfigLookup.heightOf(getItemFour(this)))) {
                  this.selection = 3;
               } else {
                  this.selection = 2;
               }
            } else if (ScreenInfo.isPointerIn(FieldOps.xOf(getItemOne(this)) - 20,
               TextDecoderSeven.screenBottom() + 40, 80, 20)) {
               if (!isMenuOpen(this)) {
                  toggled = true;
               }
               this.menuOpen = toggled;
            }
            if (!isAllowed(this)) {
               this.selection = 2;
            }
         }
      }

      // The base class runs with this pass's keys still set. They are cleared only after it
      // returns.
      super.processPending();
      GraphicsUtil.clearKeys();
   }

   /**
    * Prepares the screen on each start. It seeds a first-run record, resets scrolling and leaves
    * registration mode, resets the game globals, restores effects and sound from stored settings,
    * and installs a decoded options command with id 2005 as the left command.
    */
   @Override
   public final void start() {
      short[] recordTable = getEncodedTable();
      int recordMask = wrap(WidgetOps.firstRunMaskKey());
      // When the decoded record loads as null, a default record is written under a second decoded
      // name.
      if (TextDecoderSeven.loadRecord(decodeWithTextDecoderThree(recordTable, 0x1ab44f ^ wrap(CommonOps.firstRunOffsetKey()),
         0x1aaae2 ^ wrap(Board.firstRunLengthKey()), 0x1ab423 ^ recordMask)) == null) {
         short[] storeTable = getEncodedTable();
         int storeMask = wrap(ConfigValues.firstRunStoreMaskKey());
         GraphicsUtil.saveText(decodeWithTextDecoderThree(storeTable, 0x1ab0c9 ^ wrap(WidgetOps.firstRunStoreOffsetKey()),
            0x1aaea1 ^ wrap(ScreenInfo.firstRunStoreLengthKey()), 0xda19 ^ storeMask),
            StringTable.defaultRecord());
      }

      this.scrollY = -50;
      this.isBusy = false;
      GameScreen.healthPoints = Timing.screenHeight();
      if (GameStateHelper.gameMode() == 2) {
         ResourceLookup.resetMenu();
      } else {
         FieldOps.refreshState();
         ResourceLookup.resetMenu();
      }

      super.start();
      if (CommonOps.gameScreenInstance() != null) {
         GameScreen.instance = null;
      }

      if (BoardLayout.canvas() != null) {
         MainCanvas.scrollMenu = new ScrollMenu();
      }

      MainCanvas.soundOn = false;
      short[] effectsTable = getEncodedTable();
      int effectsMask = wrap(FieldOps.effectsReadMaskKey());
      int effectsSetting = SessionOps.readSetting(decodeWithBoard(effectsTable, 0x1aa5f1 ^ wrap(SessionOps.effectsReadOffsetKey()),
         0x1aa7f3 ^ wrap(GuardedAccessors.effectsReadLengthKey()), 0x1abbb5 ^ effectsMask));
      // For effects, 0 or below counts as unset: 1 is stored and effects are enabled. 1 enables, 2
      // disables, and any other value leaves enabledA as it was.
      if (effectsSetting <= 0) {
         short[] defaultTable = getEncodedTable();
         int defaultMask = wrap(ChainHelper.effectsDefaultMaskKey());
         FieldAccessors.saveSetting(decodeWithGuardedAccessors2(defaultTable, 0x1aaa47 ^ wrap(BoardLayout.effectsDefaultOffsetKey()),
            0x1aa7b7 ^ wrap(Timing.effectsDefaultLengthKey()), 0x1ac615 ^ defaultMask), 1);
         GameScreen.enabledA = true;
      } else if (effectsSetting == 1) {
         GameScreen.enabledA = true;
      } else if (effectsSetting == 2) {
         GameScreen.enabledA = false;
      }

      short[] soundTable = getEncodedTable();
      int soundMask = wrap(BoardLayout.soundReadMaskKey());
      int soundSetting = SessionOps.readSetting(decodeWithFieldAccessors(soundTable, 0x1ac7a7 ^ wrap(GuardedAccessors2.soundReadOffsetKey()),
         0xdc9c ^ wrap(GameStateHelper.soundReadLengthKey()), 0x1acb10 ^ soundMask));
      // For sound, only a negative value counts as unset, in which case 1 is stored and sound is
      // enabled. A stored 0 matches no branch and leaves SoundSettings.enabled unchanged.
      if (soundSetting < 0) {
         short[] soundDefaultTable = getEncodedTable();
         int soundDefaultMask = wrap(ScreenInfo.soundDefaultMaskKey());
         FieldAccessors.saveSetting(decodeWithGameStateHelper(soundDefaultTable, 0xd988 ^ wrap(Strings.soundDefaultOffsetKey()),
            0x1ab9cd ^ wrap(ScreenInfo.soundDefaultLengthKey()), 0xddcf ^ soundDefaultMask), 1);
         SoundSettings.enabled = true;
      } else if (soundSetting == 1) {
         SoundSettings.enabled = true;
      } else if (soundSetting == 2) {
         SoundSettings.enabled = false;
      }

      short[] commandTable = getEncodedTable();
      int commandMask = wrap(Board.optionsCommandMaskKey());
      // task and firstItem share this Sprite, so case 10021 can bring it back after registration
      // mode.
      Sprite command = new Sprite(decodeWithGameStateHelper(commandTable, 0x492 ^ wrap(EditorOps.optionsCommandOffsetKey()),
         0x1aa815 ^ wrap(CommonOps.optionsCommandLengthKey()), 0x1aceef ^ commandMask), this, 2005, null);
      this.task = command;
      this.firstItem = command;
   }

   /**
    * Each decodeWith helper passes the table, offset, length and mask to the named class's decode
    * and returns its text. It returns null when that class's guard test fails.
    */
   public static String decodeWithScreenInfo(Object table, int offset, int length, int mask) {
      return CellTable.guardValue() >= 0 ? ScreenInfo.decode((short[])table, offset, length, mask) : null;
   }

   /**
    * Returns menuOpen only when EditorOps.guardValue() is negative, and false otherwise, so the
    * remember branch of loadSettings depends on this test.
    */
   public static boolean isMenuOpen(Object screen) {
      return EditorOps.guardValue() < 0 ? ((GameScreen3)screen).menuOpen : false;
   }

   public static String decodeWithFieldAccessors(Object table, int offset, int length, int mask) {
      return CellTable.guardValue() >= 0 ? FieldAccessors.decode((short[])table, offset, length, mask) : null;
   }

   public static String decodeWithBoard(Object table, int offset, int length, int mask) {
      return WidgetOps.guardValue() < 0 ? Board.decode((short[])table, offset, length, mask) : null;
   }

   public static String decodeWithCellTable(Object table, int offset, int length, int mask) {
      return ConfigLookup.guardValue() > 0 ? CellTable.decode((short[])table, offset, length, mask) : null;
   }

   /**
    * Draws the image only when WidgetOps.guardValue() is at most 0. Otherwise nothing is drawn.
    */
   public static void drawImageSafe(Object target, Object picture, int x, int y, int anchor) {
      if (WidgetOps.guardValue() <= 0) {
         ((ScaledGraphics)target).drawImage((Image)picture, x, y, anchor);
      }
   }

   public static String decodeWithConfigValues(Object table, int offset, int length, int mask) {
      return GameStateHelper.guardValue() >= 0 ? ConfigValues.decode((short[])table, offset, length, mask) : null;
   }

   /**
    * Runs loadSettings when EditorOps.guardValue() is at most 0. The server-selection cases rely
    * on this call for their login.
    */
   public static void resetWordControlAll2(Object screen) {
      if (EditorOps.guardValue() <= 0) {
         ((GameScreen3)screen).loadSettings();
      }
   }

   /**
    * Returns direction, or 0 when the guard test fails. A 0 would stop the posX motion in onPause.
    */
   public static int getYSafeValue(Object screen) {
      return GuardedAccessors2.guardValue() < 0 ? ((GameScreen3)screen).direction : 0;
   }

   /**
    * Returns posX, or 0 when AlertHelper.guardValue() is negative.
    */
   public static int getPosXSafe(Object screen) {
      return AlertHelper.guardValue() >= 0 ? ((GameScreen3)screen).posX : 0;
   }

   /**
    * Casts userName to String and sends the registration only when ConfigValues.guardValue() is at
    * most 0.
    */
   public static void showPageWrapper(Object screen, Object userName) {
      if (ConfigValues.guardValue() <= 0) {
         ((GameScreen3)screen).showPageInternal((String)userName);
      }
   }

   public static String decodeWithTimeSource(Object table, int offset, int length, int mask) {
      return FieldAccessors.guardValue() >= 0 ? TimeSource.decode((short[])table, offset, length, mask) : null;
   }

   public static String decodeWithAlertHelper(Object table, int offset, int length, int mask) {
      return Board.guardValue() <= 0 ? AlertHelper.decode((short[])table, offset, length, mask) : null;
   }

   public static String decodeWithStrings(Object table, int offset, int length, int mask) {
      return Board.guardValue() <= 0 ? Strings.decode((short[])table, offset, length, mask) : null;
   }

   /**
    * Returns the retype editor, or null unless FieldOps.guardValue() is positive.
    */
   public static MultiTapEditor getItemThree(Object screen) {
      return FieldOps.guardValue() > 0 ? ((GameScreen3)screen).itemThree : null;
   }

   public static String decodeWithEditorOps(Object table, int offset, int length, int mask) {
      return WidgetOps.guardValue() <= 0 ? EditorOps.decode((short[])table, offset, length, mask) : null;
   }

   public static String decodeWithWidgetOps(Object table, int offset, int length, int mask) {
      return CellTable.guardValue() >= 0 ? WidgetOps.decode((short[])table, offset, length, mask) : null;
   }

   /**
    * Returns task, the saved left command, not taskC. Case 10021 uses it to restore firstItem.
    */
   public static Sprite getTaskCSafe(Object screen) {
      return FieldAccessors.guardValue() > 0 ? ((GameScreen3)screen).task : null;
   }

   /**
    * Hashes the key with CommonOps.hashOf, or gives 0 when Board.guardValue() is positive. With 0,
    * every XOR in the decode calls leaves its constant unchanged.
    */
   public static int wrap(Object seed) {
      return Board.guardValue() <= 0 ? CommonOps.hashOf(seed) : 0;
   }

   public static String decodeWithStringTable(Object table, int offset, int length, int mask) {
      return BoardLayout.guardValue() >= 0 ? StringTable.decode((short[])table, offset, length, mask) : null;
   }

   /**
    * Returns offsetY, the running field position, or 0 when the guard test fails.
    */
   public static int getOffsetY(Object screen) {
      return ScreenInfo.guardValue() <= 0 ? ((GameScreen3)screen).offsetY : 0;
   }

   /**
    * Returns the toggle command, or null unless TextDecoderSeven.guardValue() is positive.
    */
   public static Sprite getTaskB(Object screen) {
      return TextDecoderSeven.guardValue() > 0 ? ((GameScreen3)screen).taskB : null;
   }

   public static String decodeWithGuardedAccessors2(Object table, int offset, int length, int mask) {
      return ConfigLookup.guardValue() >= 0 ? GuardedAccessors2.decode((short[])table, offset, length, mask) : null;
   }

   /**
    * Returns the password editor, or null unless FieldAccessors.guardValue() is positive.
    */
   public static MultiTapEditor getItemTwo(Object screen) {
      return FieldAccessors.guardValue() > 0 ? ((GameScreen3)screen).itemTwo : null;
   }

   public static String decodeWithFieldOps(Object table, int offset, int length, int mask) {
      return EditorOps.guardValue() < 0 ? FieldOps.decode((short[])table, offset, length, mask) : null;
   }

   /**
    * Returns offsetX, the speed of the posX motion, or 0 when ResourceLookup.guardValue() is
    * negative.
    */
   public static int getFrameIndex(Object screen) {
      return ResourceLookup.guardValue() >= 0 ? ((GameScreen3)screen).offsetX : 0;
   }

   /**
    * Returns the focused field index, or 0 when GuardedAccessors.guardValue() is positive.
    */
   public static int getSelectionSafe(Object screen) {
      return GuardedAccessors.guardValue() <= 0 ? ((GameScreen3)screen).selection : 0;
   }

   public static String decodeWithCommonOps(Object table, int offset, int length, int mask) {
      return Board.guardValue() < 0 ? CommonOps.decode((short[])table, offset, length, mask) : null;
   }

   public static String decodeWithSessionOps(Object table, int offset, int length, int mask) {
      return ConfigValues.guardValue() <= 0 ? SessionOps.decode((short[])table, offset, length, mask) : null;
   }

   public static String decodeWithConfigLookup(Object table, int offset, int length, int mask) {
      return BoardLayout.guardValue() > 0 ? ConfigLookup.decode((short[])table, offset, length, mask) : null;
   }

   /**
    * Returns centerX, or 0 when the guard test fails. The constructor's clamp reads it twice.
    */
   public static int getCenterX(Object screen) {
      return Strings.guardValue() <= 0 ? ((GameScreen3)screen).centerX : 0;
   }

   /**
    * Returns the static instance only when FieldOps.guardValue() is positive.
    */
   public static GameScreen3 getInstanceSafe() {
      return FieldOps.guardValue() > 0 ? GameScreen3.instance : null;
   }

   /**
    * Returns optionIndex, not scrollY, or 0 when Strings.guardValue() is not negative.
    * loadSettings and onPause index the tip table with it.
    */
   public static int getScrollY(Object screen) {
      return Strings.guardValue() < 0 ? ((GameScreen3)screen).optionIndex : 0;
   }

   /**
    * Returns the offsetX step, or 0, which would freeze offsetX.
    */
   public static int getColumns(Object screen) {
      return ResourceLookup.guardValue() >= 0 ? ((GameScreen3)screen).columns : 0;
   }

   /**
    * Returns the registration OK command, or null when StringTable.guardValue() is positive.
    */
   public static Sprite getTaskCSecond(Object screen) {
      return StringTable.guardValue() <= 0 ? ((GameScreen3)screen).taskC : null;
   }

   /**
    * Returns the name editor only when GuardedAccessors.guardValue() is negative.
    */
   public static MultiTapEditor getItemOne(Object screen) {
      return GuardedAccessors.guardValue() < 0 ? ((GameScreen3)screen).itemOne : null;
   }

   /**
    * Returns the wrapped tip lines, or null. paint checks for null before looping.
    */
   public static String[] getOptions(Object screen) {
      return CommonOps.guardValue() < 0 ? ((GameScreen3)screen).options : null;
   }

   /**
    * Returns the referral editor when CommonOps.guardValue() is at most 0.
    */
   public static MultiTapEditor getItemFour(Object screen) {
      return CommonOps.guardValue() <= 0 ? ((GameScreen3)screen).itemFour : null;
   }

   public static String decodeWithGameStateHelper(Object table, int offset, int length, int mask) {
      return GuardedAccessors2.guardValue() < 0 ? GameStateHelper.decode((short[])table, offset, length, mask) : null;
   }

   /**
    * Returns scrollY, the eased value, when Timing.guardValue() is positive.
    */
   public static int getKey(Object screen) {
      return Timing.guardValue() > 0 ? ((GameScreen3)screen).scrollY : 0;
   }

   /**
    * Returns title, the name from the input dialog, or null when BoardLayout.guardValue() is
    * negative.
    */
   public static String getTitle(Object screen) {
      return BoardLayout.guardValue() >= 0 ? ((GameScreen3)screen).title : null;
   }

   public static String decodeWithTiming(Object table, int offset, int length, int mask) {
      return GuardedAccessors2.guardValue() < 0 ? Timing.decode((short[])table, offset, length, mask) : null;
   }

   /**
    * Casts the path to String and loads the image through MainCanvas when ScreenInfo.guardValue()
    * is negative.
    */
   public static Image loadImageFrom(Object path) {
      return ScreenInfo.guardValue() < 0 ? MainCanvas.loadImage((String)path) : null;
   }

   /**
    * Stores the music choice only when ChainHelper.guardValue() is negative. Otherwise cases 3000
    * and 3001 just close the dialogs.
    */
   public static void setMusicEnabledIfAllowed(boolean enabled) {
      if (ChainHelper.guardValue() < 0) {
         setMusicEnabledInternal(enabled);
      }
   }

   /**
    * Returns isBusy, the registration-mode test that gates the third and fourth fields throughout,
    * or false when the guard test fails.
    */
   public static boolean isAllowed(Object screen) {
      return GuardedAccessors.guardValue() <= 0 ? ((GameScreen3)screen).isBusy : false;
   }

   /**
    * Returns the one shared static array itself, so every decode call reads the same table.
    */
   public static short[] getEncodedTable() {
      return ChainHelper.guardValue() <= 0 ? GameScreen3.encodedTable : null;
   }

   public static String decodeWithChainHelper(Object table, int offset, int length, int mask) {
      return TimeSource.guardValue() >= 0 ? ChainHelper.decode((short[])table, offset, length, mask) : null;
   }

   /**
    * Returns baseY, the easing target for scrollY, when StringTable.guardValue() is negative.
    */
   public static int getLevel(Object screen) {
      return StringTable.guardValue() < 0 ? ((GameScreen3)screen).baseY : 0;
   }

   public static String decodeWithResourceLookup(Object table, int offset, int length, int mask) {
      return FieldAccessors.guardValue() >= 0 ? ResourceLookup.decode((short[])table, offset, length, mask) : null;
   }

   public static String decodeWithGuardedAccessors(Object table, int offset, int length, int mask) {
      return AlertHelper.guardValue() >= 0 ? GuardedAccessors.decode((short[])table, offset, length, mask) : null;
   }

   public static String decodeWithTextDecoderThree(Object table, int offset, int length, int mask) {
      return GraphicsUtil.guardValue() < 0 ? TextDecoderThree.decode((short[])table, offset, length, mask) : null;
   }

   /**
    * Returns the OK command for the server list, or null unless FieldOps.guardValue() is positive.
    */
   public static Sprite getTaskA(Object screen) {
      return FieldOps.guardValue() > 0 ? ((GameScreen3)screen).taskA : null;
   }

   public static String decodeWithBoardLayout(Object table, int offset, int length, int mask) {
      return FieldOps.guardValue() > 0 ? BoardLayout.decode((short[])table, offset, length, mask) : null;
   }
}
