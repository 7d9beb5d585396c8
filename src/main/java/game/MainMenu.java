/*
 * A sign-in and sign-up menu screen. It builds up to four text fields: name, password, and two
 * extra fields that are shown only while `paused` is true. Key and pointer input move the
 * selection among the fields, and each call to onExit advances the animations and rotates the
 * tips. paint draws the fields with their hints. onEvent dispatches numeric command ids to check
 * input, write preferences, choose a server and start a login through Session.login or
 * Accounts.connect. Shared static state (instance, mode, background, soundOn) is read by other
 * screens. Every stored text is decoded from encodedText at its point of use through a decodeVia
 * helper.
 */
package game;

import CyroRia.FormHelper;
import CyroRia.LayoutHelper;
import CyroRia.Texts;
import CyroRia.UiHelper;

import game.main.AppContext;
import game.main.Controls;
import game.main.GameCanvas;
import app.main.GameMidlet;
import game.main.Labels;

import core.Dialogs;
import core.Panels;
import core.Toolkit;
import core.main.Platform;

import java.io.PrintStream;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Image;

import lib.Forms;
import lib.Metrics;
import lib.Prefs;
import lib.Util;
import lib.Widgets;

import main.Environment;
import main.GameInfo;

import unnamed.Device;
import unnamed.Input;
import game.Session;
import unnamed.TextTools;

/**
 * This screen is used as a menu.
 */
public final class MainMenu extends BaseScreen implements Drawable {

  // PUBLIC ----------------------------------------------------------------------------------------

  public static int mode;

  // Background image.
  public static Image background;

  /**
   * Cleared by clears and set to true by loadSettings right after Accounts.saveAccount is called,
   * so it is true only once an account with a non-empty name and password has been submitted.
   */
  public static boolean soundOn;

  // ------------------------------------------------------------------------
  // PRIVATE

  // Used in singleton way.
  private static MainMenu instance;

  // Encoded texts; every text is decoded where it is used.
  private static final short[] encodedText = {3004, 2964, 2968, 2960, 2965, 3030, 2986, 5416, 3033, 2973, 2960, 3033,
      2792, 5408, 2967, 2974, 602, 579, 606, 603, 605, 604, 3072, 3199, 3100, 4860, 3109, 3185, 3098, 3129, 4856,
      3108, 1287, 7080, 1334, 2944, 2970, 2990, 3001, 3003, 3002, 1799, 1884, 1884, 1798, 1880, 1862, 1871, 3154,
      2802, 2533, 793, 741, 762, 738, 762, 739, 1375, 1364, 1369, 1375, 1367, 658, 656, 656, 2190, 2207, 2189,
      2189, 825, 818, 831, 825, 817, 515, 513, 513, 1752, 1737, 1755, 1755, 694, 682, 682, 686, 740, 753, 753,
      688, 695, 688, 692, 703, 685, 701, 694, 689, 689, 690, 752, 680, 688, 3148, 3151, 3159, 3175, 3154, 3137,
      3152, 3144, 3145, 3139, 753, 645, 749, 661, 683, 676, 683, 773, 786, 784, 785, 2664, 2674, 2642, 2670, 2676,
      2671, 2661, 743, 765, 733, 737, 763, 736, 746, 2118, 2131, 2118, 2066, 2131, 2143, 2066, 2118, 2138, 2131,
      2140, 2138, 702, 554, 550, 1485, 6958, 1505, 1455, 1516, 1511, 1087, 1518, 1455, 1505, 1511, 6946, 1535,
      1455, 1482, 1506, 1518, 1510, 1507, 1440, 1532, 7006, 1455, 1515, 1510, 1455, 1182, 6998, 1505, 1512, 1443,
      1455, 1482, 1506, 1518, 1510, 1507, 1440, 1532, 7006, 1455, 1515, 1510, 1455, 1182, 6998, 1505, 1512, 1455,
      1512, 1510, 1397, 1535, 1455, 1517, 6958, 1505, 1455, 1507, 6954, 1526, 1455, 1507, 6958, 1510, 1455, 1506,
      6946, 1531, 1455, 1508, 1511, 6950, 1530, 1455, 1508, 1511, 1510, 1455, 1506, 6954, 1531, 1455, 1506, 6946,
      1531, 1455, 1508, 1511, 6950, 1530, 1563, 1574, 6384, 1599, 1647, 1563, 6314, 1580, 1293, 1297, 1297, 1301,
      1375, 1354, 1354, 1281, 1281, 1355, 1291, 1292, 1291, 1295, 1284, 1302, 1286, 1293, 1290, 1290, 1289, 1355,
      1299, 1291, 1354, 1284, 1301, 1301, 1354, 1292, 1291, 1281, 1280, 1309, 1355, 1301, 1293, 1301, 1370, 1283,
      1290, 1303, 1368, 1280, 1299, 1280, 1291, 1297, 1347, 1281, 1290, 1368, 1303, 1280, 1302, 1280, 1297, 1301,
      1284, 1302, 1302, 1552, 6387, 1596, 1650, 1585, 1697, 1650, 1599, 1575, 6275, 1596, 1650, 1568, 1591, 1569,
      1591, 1574, 1650, 1599, 6399, 1574, 1650, 1593, 1594, 6395, 1575, 1650, 1593, 1594, 1702, 1596, 1589, 1645,
      561, 562, 554, 538, 559, 572, 557, 565, 564, 574, 1503, 1500, 1476, 1524, 1473, 1490, 1475, 1499, 1498,
      1488, 3092, 3086, 3118, 3090, 3099, 3081, 3126, 3096, 3076, 1029, 1055, 1087, 1027, 1034, 1048, 1063, 1033,
      1045, 1490, 1493, 1503, 1527, 1498, 1493, 1500, 1486, 1498, 1500, 1502, 2951, 2944, 2954, 3005, 2955, 2972,
      2968, 2955, 2972, 3106, 3109, 3119, 3096, 3118, 3129, 3133, 3118, 3129, 2314, 2317, 2311, 2352, 2310, 2321,
      2325, 2310, 2321, 2296, 2303, 2293, 2242, 2292, 2275, 2279, 2292, 2275, 1028, 1027, 1033, 1086, 1032, 1055,
      1051, 1032, 1055, 3055, 3048, 3042, 3029, 3043, 3060, 3056, 3043, 3060, 3326, 3298, 3298, 3302, 3244, 3257,
      3257, 3314, 3314, 3256, 3320, 3327, 3320, 3324, 3319, 3301, 3317, 3326, 3321, 3321, 3322, 3256, 3296, 3320,
      3257, 3319, 3302, 3302, 3257, 3327, 3320, 3314, 3315, 3310, 3256, 3302, 3326, 3302, 3241, 3312, 3321, 3300,
      3243, 3315, 3296, 3315, 3320, 3298, 3248, 3314, 3321, 3243, 3300, 3315, 3301, 3315, 3298, 3302, 3319, 3301,
      3301, 1969, 1974, 1980, 1931, 1981, 1962, 1966, 1981, 1962, 2663, 2656, 2666, 2653, 2667, 2684, 2680, 2667,
      2684, 2809, 2769, 2781, 2773, 2768, 2707, 2767, 5229, 2716, 2776, 2773, 2716, 2989, 5221, 2770, 2779, 1732,
      1755, 1731, 1755, 1730, 2264, 2288, 2300, 2292, 2289, 2226, 2286, 5708, 2237, 2297, 2292, 2237, 2444, 5700,
      2291, 2298, 1858, 1898, 1894, 1902, 1899, 1832, 1908, 6614, 1831, 1891, 1902, 1831, 1558, 6622, 1897, 1888,
      736, 7247, 721, 1197, 1214, 1201, 1211, 1200, 1202, 1654, 1637, 1642, 1632, 1643, 1641, 1406, 1380, 1348,
      1400, 1393, 1379, 1372, 1394, 1390, 1912, 1890, 1858, 1918, 1911, 1893, 1882, 1908, 1896, 2295, 2285, 2253,
      2289, 2283, 2288, 2298, 2809, 2787, 2755, 2815, 2789, 2814, 2804, 1981, 1986, 1953, 6465, 1944, 1996, 1959,
      1924, 6469, 1945};

  // This panel contains the user name.
  private InputField mainPanel;

  /**
   * Second field, labelled with Forms.passwordLabel. Its text is the second login argument in
   * connect, and case 2002 requires it to equal the third field's text.
   */
  private InputField optionsPanel;

  /**
   * Third field, labelled with Forms.confirmLabel. It is updated, painted and given key input only
   * while paused is true, and case 2002 rejects an empty value or one that differs from the second
   * field.
   */
  private InputField helpPanel;

  /**
   * Fourth field, whose label is decoded in the constructor. When it is non-empty, case 2002 shows
   * a confirmation prompt that leads to id 4000, and connect passes its text as the third login
   * argument.
   */
  private InputField exitPanel;

  // The position of indicate line.
  private int selected;

  /**
   * Passed as lineCount to all four fields: screen width minus 30, clamped to 135..155. For
   * example, width 240 gives 210, clamped to 155, and width 128 gives 98, raised to 135.
   */
  private int centerY;
  /**
   * Starts at -50 in the constructor, activate and activatePaused, and onExit moves it halfway
   * toward baseX on each call.
   */
  private int offsetY;

  // Target of offsetY.
  private int baseX;

  /**
   * When true, loadSettings stores the submitted name and password and the remember flag; when
   * false it writes the forget flag and empty strings. The constructor sets it to true, and both
   * id 2001 and the pointer hot spot in handleInput flip it.
   */
  private boolean pendingAction = false;

  // When true the help and exit panels are shown too.
  private boolean paused = false;

  // Some buttons.
  private Entity2 menuOne;
  /**
   * Command with id 2001. onExit makes it the left button on non-touch devices when the third
   * field is selected and the screen is not paused.
   */
  private Entity2 menuTwo;
  /**
   * Command with id 2002, which runs the sign-up checks. It replaces menuOne as the left or middle
   * button while paused.
   */
  private Entity2 menuThree;
  /**
   * Right-hand command. Its id is 2005 after the constructor or activate, and 20051 after
   * activatePaused; case 10021 restores it as rightButton.
   */
  private Entity2 soundButton;

  // Y position of the first panel.
  private int margin;

  // Wrapped lines of the current tip.
  private String[] items;

  // Index of the current tip.
  private int cursor = -1;

  // Bouncing animation.
  private int bounceStep = 2;
  /**
   * Vertical speed, added to bounceOffset (times bounceDirection) on each onExit call. The
   * animation block runs only while this is zero or more.
   */
  private int bounceSpeed = 0;
  /**
   * Current bounce displacement. When it rises above zero, the direction flips and the speed is
   * cut.
   */
  private int bounceOffset = -40;
  /**
   * Either 1 or -1. It multiplies both the speed and the step, so it decides whether the offset is
   * rising or falling.
   */
  private int bounceDirection = 1;

  /**
   * Trimmed text from the info text box, set in case 20041 and later used as the login name in
   * case 200421 and in the message of case 200422.
   */
  private String title = Texts.emptyText();

  static {
    // Runs once when the class is loaded, before the first constructor or static call, so GameInfo
    // and Labels are set up before any instance exists.
    GameInfo.configure(21);
    Labels.init();
  }

  /**
   * Publishes this object as the shared instance first, then lays out the four fields, restores
   * any saved account and creates the command buttons. The field setup assumes the screen metrics
   * (Device, Metrics, AppContext, Platform) are already available.
   */
  public MainMenu() {
    instance = this;
    paused = false;

    // Time modulo 9 gives a value from 0 to 8 for a non-negative clock. A result of 5 is replaced
    // with 4. Because || short-circuits, AppContext.prepareTheme is called only when the value is
    // not 5, and a return value of 6 also forces 4.
    GameState.isLevelUnblocked = (byte) (Environment.currentTime() % 9L);

    if (GameState.isLevelUnblocked == 5 || AppContext.prepareTheme() == 6) {
      GameState.isLevelUnblocked = 4;
    }

    Util.setMenuMode(true);

    // Start value of the rotating indicator counter, which onExit increments and wraps back to
    // 100.
    GameScreen2.currentIndex2 = 100;

    // Target that offsetY slides toward. Taller screens (over 200) use halfHeight minus 80, others
    // minus 65; for example, halfHeight 160 gives 80 or 95.
    if (Device.screenHeight() > 200) {
      baseX = Metrics.halfHeight() - 80;
    } else {
      baseX = Metrics.halfHeight() - 65;
    }

    offsetY = -50;
    centerY = Screens.screenWidth() - 30;

    if (MainMenu.getCenterY(this) < 135) {
      centerY = 135;
    }

    if (MainMenu.getCenterY(this) > 155) {
      centerY = 155;
    }

    // Top of the first field: halfHeight minus font height minus 5, for example 160 - 14 - 5 =
    // 141. On screens 160 or fewer pixels tall it is fixed at 20.
    margin = Metrics.halfHeight() - Platform.fontHeight() - 5;
    if (Device.screenHeight() <= 160) {
      margin = 20;
    }

    // The name field gets the selection flag (dirty = true) and every other field gets false. All
    // fields share anchorX halfWidth - 77, so they line up in one column.
    mainPanel = new InputField();
    MainMenu.getMainPanel(this).label = Texts.userLabel();
    MainMenu.getMainPanel(this).anchorX = AppContext.halfWidth() - 20 - 57;
    MainMenu.getMainPanel(this).scrollOffset = MainMenu.getMargin(this);
    MainMenu.getMainPanel(this).lineCount = MainMenu.getCenterY(this);
    MainMenu.getMainPanel(this).pageIndex = Platform.fontHeight() + 2;
    MainMenu.getMainPanel(this).dirty = true;
    Controls.setInputMode(MainMenu.getMainPanel(this), 3);

    // Each further panel lies 35 pixels below the one before.
    optionsPanel = new InputField();
    MainMenu.getOptionsPanel(this).label = Forms.passwordLabel();
    MainMenu.getOptionsPanel(this).anchorX = AppContext.halfWidth() - 20 - 57;
    // The chained assignment also stores the new offset back into margin. After the constructor,
    // margin therefore holds the fourth field's offset (the starting value plus 105), not the
    // first field's.
    MainMenu.getOptionsPanel(this).scrollOffset = margin = MainMenu.getMargin(this) + 35;
    MainMenu.getOptionsPanel(this).lineCount = MainMenu.getCenterY(this);
    MainMenu.getOptionsPanel(this).pageIndex = Platform.fontHeight() + 2;
    MainMenu.getOptionsPanel(this).dirty = false;
    Controls.setInputMode(MainMenu.getOptionsPanel(this), 2);

    helpPanel = new InputField();
    MainMenu.getHelpPanel(this).label = Forms.confirmLabel();
    MainMenu.getHelpPanel(this).anchorX = AppContext.halfWidth() - 20 - 57;
    MainMenu.getHelpPanel(this).scrollOffset = margin = MainMenu.getMargin(this) + 35;
    MainMenu.getHelpPanel(this).lineCount = MainMenu.getCenterY(this);
    MainMenu.getHelpPanel(this).pageIndex = Platform.fontHeight() + 2;
    MainMenu.getHelpPanel(this).dirty = false;
    Controls.setInputMode(MainMenu.getHelpPanel(this), 2);

    exitPanel = new InputField();
    // The label's table offset, length and key are each a constant XORed with hashOf of another
    // value. When hashOf returns 0, each argument equals its constant, for example 0x1ab284 ^ 0 =
    // 0x1ab284.
    InputField panel = MainMenu.getExitPanel(this);
    short[] table = MainMenu.getEncodedText();
    int key = MainMenu.hashOf(Labels.exitLabelKey());
    panel.label = MainMenu.decodeViaUiHelper(table, 0x1ab284 ^ MainMenu.hashOf(Panels.exitLabelOffset()),
        0x1aab2e ^ MainMenu.hashOf(Metrics.exitLabelLength()), 0x1aa546 ^ key);
    MainMenu.getExitPanel(this).anchorX = AppContext.halfWidth() - 20 - 57;
    MainMenu.getExitPanel(this).scrollOffset = margin = MainMenu.getMargin(this) + 35;
    MainMenu.getExitPanel(this).lineCount = MainMenu.getCenterY(this);
    MainMenu.getExitPanel(this).pageIndex = Platform.fontHeight() + 2;
    MainMenu.getExitPanel(this).dirty = false;
    Controls.setInputMode(MainMenu.getExitPanel(this), 3);

    pendingAction = true;

    // Fill in the saved account.
    if (Platform.savedUserName() != null) {
      // A saved name that matches the decoded pattern leaves both fields empty; any other saved
      // name is copied in together with the saved password. When no name is saved, the fields keep
      // their initial text.
      String savedName = Platform.savedUserName();
      short[] table1 = MainMenu.getEncodedText();
      int key1 = MainMenu.hashOf(Labels.savedNameMatchKey());
      if (Util.matches(savedName,
          MainMenu.decodeViaSession(table1, 0x1ab2b8 ^ MainMenu.hashOf(Metrics.savedNameMatchOffset()),
              0x1ac618 ^ MainMenu.hashOf(Labels.savedNameMatchLength()), 0x1aacad ^ key1))) {
        Texts.setText(MainMenu.getMainPanel(this), Texts.emptyText());
        Texts.setText(MainMenu.getOptionsPanel(this), Texts.emptyText());
      } else {
        Texts.setText(MainMenu.getMainPanel(this), Platform.savedUserName());
        Texts.setText(MainMenu.getOptionsPanel(this), Controls.savedPassword());
      }
    }

    // Selection index: 0 is the name field, 1 the password field, 2 and 3 the two extra fields.
    this.selected = 0;

    // Initialize some buttons.
    menuOne = new Entity2(Prefs.okLabel(), this, 2000, null);
    menuTwo = new Entity2(Screens.uncheckedLabel(), this, 2001, null);
    menuThree = new Entity2(Prefs.okLabel(), this, 2002, null);
    // The info command (id 2004) is not kept in a field, so it is reachable only through the
    // instance passed as its listener.
    new Entity2(Labels.infoLabel(), this, 2004, null);

    // Inside the constructor paused has just been set to false, so this call finds the screen not
    // paused and builds the 2005 command.
    if (!MainMenu.isPaused(this)) {
      short[] table1 = MainMenu.getEncodedText();
      int key1 = MainMenu.hashOf(Controls.soundButtonLabelKey());
      Entity2 button = new Entity2(MainMenu.decodeViaInput(table1,
          0x1ac9bc ^ MainMenu.hashOf(LayoutHelper.soundButtonLabelOffset()),
          0x1ab337 ^ MainMenu.hashOf(Labels.soundButtonLabelLength()), 0x1ab2f1 ^ key1), this, 2005, null);
      soundButton = button;
      rightButton = button;
    } else {
      short[] table1 = MainMenu.getEncodedText();
      int key1 = MainMenu.hashOf(Forms.pausedButtonLabelKey());
      Entity2 button = new Entity2(MainMenu.decodeViaWidgets(table1,
          0x1abe60 ^ MainMenu.hashOf(UiHelper.pausedButtonLabelOffset()),
          0x1ac58a ^ MainMenu.hashOf(Prefs.pausedButtonLabelLength()), 0xd930 ^ key1), this, 20051, null);
      soundButton = button;
      rightButton = button;
    }

    // On touch screens at least 320 pixels wide there is no left command and menuOne sits in the
    // middle. Otherwise menuOne is on the left and the middle command is the name field's own
    // command.
    if (GameInfo.isTouchScreen() && Screens.screenWidth() >= 320) {
      leftButton = null;
      middleButton = MainMenu.getMenuOne(this);
    } else {
      leftButton = MainMenu.getMenuOne(this);
      middleButton = FormHelper.commandOf(MainMenu.getMainPanel(this));
    }
  }

  // Connect with the given name.
  private void connect(String text) {
    // Always uses host index 6 from the server list, whichever server command was chosen earlier.
    GameMidlet.stringValue = Screens.serverHosts()[6];

    // The state moves to waiting, the screen is cleared, then the state moves to connecting,
    // before the connection is prepared and the login is sent.
    Controls.setState(Widgets.waitingState());
    FormHelper.clearScreen();
    Controls.setState(AppContext.connectingState());

    Dialogs.prepare(AppContext.connection());

    // Login arguments in order: the given name, the second field's text and the fourth field's
    // text.
    Session.login(AppContext.connection(), text, Toolkit.getText(MainMenu.getOptionsPanel(this)),
        Toolkit.getText(MainMenu.getExitPanel(this)));
  }

  /**
   * Stores the flag in GameCanvas.soundOn and persists it under a decoded key: 1 for on, 2 for
   * off. It is reached only through applySound.
   */
  private static void setSound(boolean on) {
    GameCanvas.soundOn = on;

    short[] table = MainMenu.getEncodedText();
    int key = MainMenu.hashOf(Input.soundSettingNameKey());
    String name = MainMenu.decodeViaCipher(table, 0x1aa702 ^ MainMenu.hashOf(Accounts.soundSettingNameOffset()),
        0x1aba61 ^ MainMenu.hashOf(Panels.soundSettingNameLength()), 0x1abdc3 ^ key);
    int value;
    if (on) {
      value = 1;
    } else {
      value = 2;
    }
    Prefs.saveInt(name, value);
  }

  // ------------------------------------------------------------------------
  // PUBLIC

  public static void cinitclone() {
    mode = 0;

    // Background image.
    short[] table = MainMenu.getEncodedText();
    int key = MainMenu.hashOf(Controls.backgroundPathKey());
    background = MainMenu.loadImage(MainMenu.decodeViaLayout(table,
        0x1abe2e ^ MainMenu.hashOf(Toolkit.backgroundPathOffset()),
        0x1ab2e2 ^ MainMenu.hashOf(Session.backgroundPathLength()), 0xdbf3 ^ key));
  }

  /**
   * Drops the shared instance and resets the static state, so getInstance returns null until a new
   * MainMenu is constructed.
   */
  public static void clears() {
    instance = null;

    mode = 0;
    background = null;
    soundOn = false;
  }

  // Return a unique instance.
  public static MainMenu getInstance() {
    return MainMenu.getInstanceOrNull();
  }

  // Pick a tip and check the typed account.
  private void loadSettings() {
    // The tip index is tick modulo the tip count, so there must be at least one tip; an empty
    // array would make the modulo throw ArithmeticException.
    cursor = Widgets.tick() % GameInfo.tips().length;
    items = TextTools.wrap(GameInfo.smallFont(), GameInfo.tips()[MainMenu.getCursor(this)],
        Screens.screenWidth() - 40);

    // Both values are normalized and then trimmed before comparison, so surrounding spaces do not
    // affect the matches below.
    String text1 = Platform.trim(GameInfo.normalize(Toolkit.getText(MainMenu.getMainPanel(this))));
    String text2 = Platform.trim(GameInfo.normalize(Toolkit.getText(MainMenu.getOptionsPanel(this))));

    short[] table = MainMenu.getEncodedText();
    int key = MainMenu.hashOf(Environment.firstUserMatchKey());
    // The labeled block lets the first match set mode 1 and skip the second check. If neither pair
    // matches, mode keeps its previous value.
    check: {
      if (FormHelper.equals(text1,
          MainMenu.decodeViaToolkit(table, 0x1ac62e ^ MainMenu.hashOf(Labels.savedNameMatchLength()),
              0x1ac986 ^ MainMenu.hashOf(Input.firstUserMatchLength()), 0x1aca32 ^ key))) {
        short[] table1 = MainMenu.getEncodedText();
        int key1 = MainMenu.hashOf(Panels.firstPassMatchKey());
        if (FormHelper.equals(text2,
            MainMenu.decodeViaPlatform(table1, 0x1aab8c ^ MainMenu.hashOf(Screens.firstPassMatchOffset()),
                0x1ab6fa ^ MainMenu.hashOf(Texts.firstPassMatchLength()), 0x1aa5ec ^ key1))) {
          mode = 1;
          break check;
        }
      }
      short[] table1 = MainMenu.getEncodedText();
      int key1 = MainMenu.hashOf(TextTools.secondUserMatchKey());
      if (FormHelper.equals(text1,
          MainMenu.decodeViaDevice(table1, 0x1aba34 ^ MainMenu.hashOf(GameInfo.secondUserMatchOffset()),
              0x1ab31c ^ MainMenu.hashOf(Controls.secondUserMatchLength()), 0x1ab7c1 ^ key1))) {
        short[] table2 = MainMenu.getEncodedText();
        int key2 = MainMenu.hashOf(Input.secondPassMatchKey());
        if (FormHelper.equals(text2,
            MainMenu.decodeViaTextTools(table2, 0x1ab336 ^ MainMenu.hashOf(Controls.secondPassMatchOffset()),
                0x1ac5a9 ^ MainMenu.hashOf(Dialogs.secondPassMatchLength()), 0x1ac6d0 ^ key2))) {
          mode = 2;
        }
      }
    }

    // Nothing happens when either text is null or the name is empty. A filled name with an empty
    // password only moves the selection to the password field and makes that field's command the
    // middle button.
    if (text1 != null && text2 != null && !FormHelper.equals(text1, Texts.emptyText())) {
      if (FormHelper.equals(text2, Texts.emptyText())) {
        this.selected = 1;
        MainMenu.getMainPanel(this).dirty = false;
        MainMenu.getOptionsPanel(this).dirty = true;

        middleButton = FormHelper.commandOf(MainMenu.getOptionsPanel(this));
      } else {
        // Same state sequence as in connect: waiting, clear screen, then saving, before the
        // account is sent on the shared connection with an extra decoded argument.
        Controls.setState(Widgets.waitingState());
        FormHelper.clearScreen();
        Controls.setState(Forms.savingState());

        PacketSender connection = AppContext.connection();
        short[] table1 = MainMenu.getEncodedText();
        int key1 = MainMenu.hashOf(TextTools.accountExtraKey());
        Accounts.saveAccount(connection, text1, text2,
            MainMenu.decodeViaGameInfo(table1, 0x1ab30f ^ MainMenu.hashOf(Platform.accountExtraOffset()),
                0x1abd8b ^ MainMenu.hashOf(GameInfo.accountExtraLength()), 0x1ab857 ^ key1));

        soundOn = true;

        // Depending on pendingAction, this either stores the remember flag 1 with the name and
        // password, or stores flag 2 under another key and overwrites the name and password
        // entries with empty text.
        if (MainMenu.isPendingAction(this)) {
          // Remember the account.
          short[] table2 = MainMenu.getEncodedText();
          int key2 = MainMenu.hashOf(Screens.rememberSettingKey());
          Prefs.saveInt(MainMenu.decodeViaCipher(table2,
              0x1ac267 ^ MainMenu.hashOf(LayoutHelper.rememberSettingOffset()),
              0x1ac1ec ^ MainMenu.hashOf(Prefs.rememberSettingLength()), 0x1acc11 ^ key2), 1);

          short[] table3 = MainMenu.getEncodedText();
          int key3 = MainMenu.hashOf(AppContext.userSettingKey());
          Toolkit.saveString(MainMenu.decodeViaAccounts(table3, 0x1aaeb9 ^ MainMenu.hashOf(Util.userSettingOffset()),
              0x1ac8e4 ^ MainMenu.hashOf(Metrics.userSettingLength()), 0x1abb34 ^ key3), text1);

          short[] table4 = MainMenu.getEncodedText();
          int key4 = MainMenu.hashOf(Panels.passSettingKey());
          Toolkit.saveString(MainMenu.decodeViaAccounts(table4,
              0x1aaf3a ^ MainMenu.hashOf(LayoutHelper.passSettingOffset()),
              0xdc46 ^ MainMenu.hashOf(Labels.passSettingLength()), 0x1ac178 ^ key4), text2);
        } else {
          // Forget the saved account.
          short[] table2 = MainMenu.getEncodedText();
          int key2 = MainMenu.hashOf(Widgets.forgetSettingKey());
          Prefs.saveInt(MainMenu.decodeViaCipher(table2, 0x1ac96b ^ MainMenu.hashOf(Environment.forgetSettingOffset()),
              0x1ab287 ^ MainMenu.hashOf(Labels.forgetSettingLength()), 0x1acabe ^ key2), 2);

          short[] table3 = MainMenu.getEncodedText();
          int key3 = MainMenu.hashOf(Environment.clearedUserSettingKey());
          Toolkit.saveString(MainMenu.decodeViaGameInfo(table3,
              0x1ac248 ^ MainMenu.hashOf(LayoutHelper.clearedUserSettingOffset()),
              0xdc5e ^ MainMenu.hashOf(LayoutHelper.clearedUserSettingLength()), 0x1ab4e6 ^ key3),
              Texts.emptyText());

          short[] table4 = MainMenu.getEncodedText();
          int key4 = MainMenu.hashOf(LayoutHelper.clearedPassSettingKey());
          Toolkit.saveString(MainMenu.decodeViaEnvironment(table4,
              0x1abdab ^ MainMenu.hashOf(Device.clearedPassSettingOffset()),
              0x1aa798 ^ MainMenu.hashOf(Widgets.clearedPassSettingLength()), 0xda35 ^ key4),
              Texts.emptyText());
        }

        // After a submit, the selection returns to the name field.
        this.selected = 0;
      }
    }
  }

  /**
   * Decodes a slice of the given table through Platform.decode when Input.guard is positive;
   * otherwise it returns null. Each decodeVia method below follows this pattern with its own guard
   * and decoder, and callers pass the result on without checking it.
   */
  public static String decodeViaPlatform(Object table, int offset, int length, int key) {
    String text;
    if (Input.guard() > 0) {
      text = Platform.decode((short[]) table, offset, length, key);
    } else {
      text = null;
    }
    return text;
  }

  /**
   * Each getter below casts its argument to MainMenu and returns the field only when its guard
   * condition holds, otherwise 0, false or null. A non-MainMenu argument throws
   * ClassCastException.
   */
  public static int getBounceSpeed(Object o) {
    int value;
    if (Controls.guard() < 0) {
      value = ((MainMenu) o).bounceSpeed;
    } else {
      value = 0;
    }
    return value;
  }

  /**
   * Returns null when LayoutHelper.guard is negative, so the field assignments made through this
   * getter depend on that guard.
   */
  public static InputField getExitPanel(Object o) {
    InputField panel;
    if (LayoutHelper.guard() >= 0) {
      panel = ((MainMenu) o).exitPanel;
    } else {
      panel = null;
    }
    return panel;
  }

  public static String decodeViaLayout(Object table, int offset, int length, int key) {
    String text;
    if (Device.guard() > 0) {
      text = LayoutHelper.decode((short[]) table, offset, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static String decodeViaTexts(Object table, int offset, int length, int key) {
    String text;
    if (GameInfo.guard() < 0) {
      text = Texts.decode((short[]) table, offset, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static Entity2 getMenuThree(Object o) {
    Entity2 button;
    if (Util.guard() < 0) {
      button = ((MainMenu) o).menuThree;
    } else {
      button = null;
    }
    return button;
  }

  public static String decodeViaPrefs(Object table, int offset, int length, int key) {
    String text;
    if (Session.guard() >= 0) {
      text = Prefs.decode((short[]) table, offset, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static String decodeViaControls(Object table, int offset, int length, int key) {
    String text;
    if (Screens.guard() > 0) {
      text = Controls.decode((short[]) table, offset, length, key);
    } else {
      text = null;
    }
    return text;
  }

  /**
   * Called after each field is set up in the constructor; each call reads margin again, including
   * the 35-pixel steps already added.
   */
  public static int getMargin(Object o) {
    int value;
    if (Device.guard() > 0) {
      value = ((MainMenu) o).margin;
    } else {
      value = 0;
    }
    return value;
  }

  public static Entity2 getSoundButton(Object o) {
    Entity2 button;
    if (LayoutHelper.guard() >= 0) {
      button = ((MainMenu) o).soundButton;
    } else {
      button = null;
    }
    return button;
  }

  public static int getSelected(Object o) {
    int value;
    if (Platform.guard() < 0) {
      value = ((MainMenu) o).selected;
    } else {
      value = 0;
    }
    return value;
  }

  public static int getCenterY(Object o) {
    int value;
    if (FormHelper.guard() >= 0) {
      value = ((MainMenu) o).centerY;
    } else {
      value = 0;
    }
    return value;
  }

  /**
   * Starts a login with the given name only when TextTools.guard is negative; otherwise it does
   * nothing.
   */
  public static void connectTo(Object o, Object text) {
    if (TextTools.guard() < 0) {
      ((MainMenu) o).connect((String) text);
    }
  }

  public static Entity2 getMenuOne(Object o) {
    Entity2 button;
    if (Texts.guard() <= 0) {
      button = ((MainMenu) o).menuOne;
    } else {
      button = null;
    }
    return button;
  }

  public static InputField getHelpPanel(Object o) {
    InputField panel;
    if (Input.guard() > 0) {
      panel = ((MainMenu) o).helpPanel;
    } else {
      panel = null;
    }
    return panel;
  }

  public static String decodeViaGameInfo(Object table, int offset, int length, int key) {
    String text;
    if (Prefs.guard() <= 0) {
      text = GameInfo.decode((short[]) table, offset, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static Entity2 getMenuTwo(Object o) {
    Entity2 button;
    if (Texts.guard() < 0) {
      button = ((MainMenu) o).menuTwo;
    } else {
      button = null;
    }
    return button;
  }

  public static int getBounceStep(Object o) {
    int value;
    if (Session.guard() >= 0) {
      value = ((MainMenu) o).bounceStep;
    } else {
      value = 0;
    }
    return value;
  }

  public static String decodeViaAccounts(Object table, int offset, int length, int key) {
    String text;
    if (Metrics.guard() <= 0) {
      text = Accounts.decode((short[]) table, offset, length, key);
    } else {
      text = null;
    }
    return text;
  }

  /**
   * Backs getInstance. It returns null when Screens.guard is negative, even if an instance exists.
   */
  public static MainMenu getInstanceOrNull() {
    MainMenu menu;
    if (Screens.guard() >= 0) {
      menu = MainMenu.instance;
    } else {
      menu = null;
    }
    return menu;
  }

  public static InputField getMainPanel(Object o) {
    InputField panel;
    if (Accounts.guard() > 0) {
      panel = ((MainMenu) o).mainPanel;
    } else {
      panel = null;
    }
    return panel;
  }

  public static String decodeViaDevice(Object table, int offset, int length, int key) {
    String text;
    if (Panels.guard() < 0) {
      text = Device.decode((short[]) table, offset, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static String getTitle(Object o) {
    String text;
    if (Metrics.guard() < 0) {
      text = ((MainMenu) o).title;
    } else {
      text = null;
    }
    return text;
  }

  public static String decodeViaTextTools(Object table, int offset, int length, int key) {
    String text;
    if (Controls.guard() < 0) {
      text = TextTools.decode((short[]) table, offset, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static boolean isPaused(Object o) {
    boolean value;
    if (Util.guard() < 0) {
      value = ((MainMenu) o).paused;
    } else {
      value = false;
    }
    return value;
  }

  public static String decodeViaAppContext(Object table, int offset, int length, int key) {
    String text;
    if (Texts.guard() < 0) {
      text = AppContext.decode((short[]) table, offset, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static String decodeViaLabels(Object table, int offset, int length, int key) {
    String text;
    if (Dialogs.guard() > 0) {
      text = Labels.decode((short[]) table, offset, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static int getOffsetY(Object o) {
    int value;
    if (Accounts.guard() >= 0) {
      value = ((MainMenu) o).offsetY;
    } else {
      value = 0;
    }
    return value;
  }

  public static String decodeViaScreens(Object table, int offset, int length, int key) {
    String text;
    if (Platform.guard() < 0) {
      text = Screens.decode((short[]) table, offset, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static String decodeViaInput(Object table, int offset, int length, int key) {
    String text;
    if (UiHelper.guard() < 0) {
      text = Input.decode((short[]) table, offset, length, key);
    } else {
      text = null;
    }
    return text;
  }

  /**
   * Every decoding site fetches the shared table through this method, so a failed guard passes
   * null to the decoder.
   */
  public static short[] getEncodedText() {
    short[] text;
    if (Device.guard() >= 0) {
      text = MainMenu.encodedText;
    } else {
      text = null;
    }
    return text;
  }

  public static int getBounceDirection(Object o) {
    int value;
    if (Platform.guard() < 0) {
      value = ((MainMenu) o).bounceDirection;
    } else {
      value = 0;
    }
    return value;
  }

  /**
   * Supplies the hash that is XORed with each constant to form a decoder's offset, length and key.
   * It returns 0 when Environment.guard is not positive, leaving those arguments equal to the raw
   * constants.
   */
  public static int hashOf(Object o) {
    int value;
    if (Environment.guard() > 0) {
      value = Toolkit.hash(o);
    } else {
      value = 0;
    }
    return value;
  }

  public static String decodeViaToolkit(Object table, int offset, int length, int key) {
    String text;
    if (Prefs.guard() < 0) {
      text = Toolkit.decode((short[]) table, offset, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static boolean isPendingAction(Object o) {
    boolean value;
    if (TextTools.guard() <= 0) {
      value = ((MainMenu) o).pendingAction;
    } else {
      value = false;
    }
    return value;
  }

  public static InputField getOptionsPanel(Object o) {
    InputField panel;
    if (Dialogs.guard() > 0) {
      panel = ((MainMenu) o).optionsPanel;
    } else {
      panel = null;
    }
    return panel;
  }

  public static String decodeViaUiHelper(Object table, int offset, int length, int key) {
    String text;
    if (LayoutHelper.guard() > 0) {
      text = UiHelper.decode((short[]) table, offset, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static String decodeViaWidgets(Object table, int offset, int length, int key) {
    String text;
    if (Toolkit.guard() < 0) {
      text = Widgets.decode((short[]) table, offset, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static String decodeViaUtil(Object table, int offset, int length, int key) {
    String text;
    if (LayoutHelper.guard() >= 0) {
      text = Util.decode((short[]) table, offset, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static String decodeViaEnvironment(Object table, int offset, int length, int key) {
    String text;
    if (Input.guard() >= 0) {
      text = Environment.decode((short[]) table, offset, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static String[] getItems(Object o) {
    String[] lines;
    if (Util.guard() < 0) {
      lines = ((MainMenu) o).items;
    } else {
      lines = null;
    }
    return lines;
  }

  public static String decodeViaPanels(Object table, int offset, int length, int key) {
    String text;
    if (Dialogs.guard() >= 0) {
      text = Panels.decode((short[]) table, offset, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static String decodeViaCipher(Object table, int offset, int length, int key) {
    String text;
    if (Widgets.guard() <= 0) {
      text = Cipher.decode((short[]) table, offset, length, key);
    } else {
      text = null;
    }
    return text;
  }

  /**
   * Sound changes from ids 3000 and 3001 go through this wrapper and are dropped when
   * Screens.guard is not positive.
   */
  public static void applySound(boolean on) {
    if (Screens.guard() > 0) {
      setSound(on);
    }
  }

  public static int getCursor(Object o) {
    int value;
    if (Texts.guard() <= 0) {
      value = ((MainMenu) o).cursor;
    } else {
      value = 0;
    }
    return value;
  }

  public static int getBounceOffset(Object o) {
    int value;
    if (Widgets.guard() <= 0) {
      value = ((MainMenu) o).bounceOffset;
    } else {
      value = 0;
    }
    return value;
  }

  public static int getBaseX(Object o) {
    int value;
    if (UiHelper.guard() <= 0) {
      value = ((MainMenu) o).baseX;
    } else {
      value = 0;
    }
    return value;
  }

  public static String decodeViaSession(Object table, int offset, int length, int key) {
    String text;
    if (TextTools.guard() <= 0) {
      text = Session.decode((short[]) table, offset, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static String decodeViaDialogs(Object table, int offset, int length, int key) {
    String text;
    if (Labels.guard() >= 0) {
      text = Dialogs.decode((short[]) table, offset, length, key);
    } else {
      text = null;
    }
    return text;
  }

  public static void drawImage(Object g, Object image, int x, int y, int anchor) {
    if (UiHelper.guard() <= 0) {
      ((GraphicsWrapper) g).drawImage2((Image) image, x, y, anchor);
    }
  }

  /**
   * Lets the server-choice cases run loadSettings; it does nothing when Metrics.guard is positive.
   */
  public static void runLoadSettings(Object o) {
    if (Metrics.guard() <= 0) {
      ((MainMenu) o).loadSettings();
    }
  }

  /**
   * Returns null instead of loading when Platform.guard is not negative, so cinitclone may leave
   * background null.
   */
  public static Image loadImage(Object path) {
    Image image;
    if (Platform.guard() < 0) {
      image = GameCanvas.loadImage((String) path);
    } else {
      image = null;
    }
    return image;
  }

  @Override
  public final void onEnter() {
    super.onEnter();
  }

  @Override
  public final void onExit() {
    // Rotate homeMenu indicate.
    int frame = Accounts.indicatorFrame() + 1;
    // The counter wraps back to 100 once it passes three times the screen width plus 100; for
    // example, width 240 gives a limit of 820, so 821 becomes 100.
    GameScreen2.currentIndex2 = frame;
    if (frame > Screens.screenWidth() * 3 + 100) {
      GameScreen2.currentIndex2 = 100;
    }

    // Update panels.
    Input.update(MainMenu.getMainPanel(this));
    Input.update(MainMenu.getOptionsPanel(this));

    // The third and fourth fields are updated only while they are visible.
    if (MainMenu.isPaused(this)) {
      Input.update(MainMenu.getHelpPanel(this));
      Input.update(MainMenu.getExitPanel(this));
    }

    // Move offsetY half way to its target.
    if (MainMenu.getBaseX(this) != MainMenu.getOffsetY(this)) {
      // Subtraction binds tighter than the shift, so this adds half the remaining distance. From
      // -50 toward 80: -50, 15, 47, 63, 71, 75, 77, 78, 79. A gap of 1 shifts to 0, so from below
      // the value stops at baseX - 1.
      offsetY = MainMenu.getOffsetY(this) + (MainMenu.getBaseX(this) - MainMenu.getOffsetY(this) >> 1);
    }

    // Touch screens never show a left command; their middle command is menuThree while paused,
    // otherwise menuOne.
    if (GameInfo.isTouchScreen()) {
      leftButton = null;

      if (MainMenu.isPaused(this)) {
        middleButton = MainMenu.getMenuThree(this);
      } else {
        middleButton = MainMenu.getMenuOne(this);
      }
    } else if (MainMenu.isPaused(this)) {
      leftButton = MainMenu.getMenuThree(this);
    } else if (MainMenu.getSelected(this) == 2) {
      // While the third field is selected outside paused mode, the remember button's text tracks
      // pendingAction as checked or unchecked.
      leftButton = MainMenu.getMenuTwo(this);

      if (MainMenu.isPendingAction(this)) {
        UiHelper.rememberButton(this).text = FormHelper.checkedLabel();
      } else {
        UiHelper.rememberButton(this).text = Screens.uncheckedLabel();
      }
    } else {
      leftButton = MainMenu.getMenuOne(this);
    }

    // Bounce animation.
    if (MainMenu.getBounceSpeed(this) >= 0) {
      // Starting from offset -40, speed 0, step 2: the offset runs -40, -38, -34, -28, -20, -10,
      // 2. Above 0 the direction flips and the speed drops from 14 to 10, and on the way down
      // speed reaching 0 flips the direction back. Each rise peaks lower. If the speed ever goes
      // negative, this block stops running.
      bounceOffset = MainMenu.getBounceOffset(this) + MainMenu.getBounceDirection(this) * MainMenu.getBounceSpeed(this);
      bounceSpeed = MainMenu.getBounceSpeed(this) + MainMenu.getBounceDirection(this) * MainMenu.getBounceStep(this);

      if (MainMenu.getBounceSpeed(this) <= 0) {
        bounceDirection = -MainMenu.getBounceDirection(this);
      }

      if (MainMenu.getBounceOffset(this) > 0) {
        bounceDirection = -MainMenu.getBounceDirection(this);
        bounceSpeed = MainMenu.getBounceSpeed(this) - MainMenu.getBounceStep(this) * 2;
      }
    }

    // Rotate tips.
    if (MainMenu.getCursor(this) >= 0 && Widgets.tick() % 100 == 0) {
      // cursor stays -1 until loadSettings has chosen a tip, so rotation starts only after that.
      // The index wraps to 0 past the last tip, and the new tip is wrapped to width minus 40.
      cursor = MainMenu.getCursor(this) + 1;

      if (MainMenu.getCursor(this) >= GameInfo.tips().length) {
        cursor = 0;
      }

      items = TextTools.wrap(GameInfo.smallFont(), GameInfo.tips()[MainMenu.getCursor(this)],
          Screens.screenWidth() - 40);
    }
  }

  @Override
  public final void onKeyPressed(int key) {
    // Only the first focused field gets the key; the third and fourth fields are considered only
    // while paused. The base class handles the key afterwards in every case.
    if (FormHelper.isFocused(MainMenu.getMainPanel(this))) {
      TextTools.keyPressed(MainMenu.getMainPanel(this), key);
    } else if (FormHelper.isFocused(MainMenu.getOptionsPanel(this))) {
      TextTools.keyPressed(MainMenu.getOptionsPanel(this), key);
    } else if (MainMenu.isPaused(this) && FormHelper.isFocused(MainMenu.getHelpPanel(this))) {
      TextTools.keyPressed(MainMenu.getHelpPanel(this), key);
    } else if (MainMenu.isPaused(this) && FormHelper.isFocused(MainMenu.getExitPanel(this))) {
      TextTools.keyPressed(MainMenu.getExitPanel(this), key);
    }

    super.onKeyPressed(key);
  }

  @Override
  public final void onEvent(int id, Object data) {
    // Only case 1007 uses this; it becomes true when sound is currently off, so that case toggles
    // the setting.
    boolean enable = false;
    switch (id) {
      case 1002:
        // Enters paused mode: all four fields are shown, the name field gets the selection flag,
        // and the right command becomes Back with id 10021.
        paused = true;
        MainMenu.getHelpPanel(this).dirty = false;
        MainMenu.getExitPanel(this).dirty = false;
        MainMenu.getOptionsPanel(this).dirty = false;
        MainMenu.getMainPanel(this).dirty = true;

        middleButton = FormHelper.commandOf(MainMenu.getMainPanel(this));
        rightButton = new Entity2(UiHelper.backLabel(), this, 10021, null);
        break;
      case 1003:
        try {
          // Asks the platform to open a decoded request string. A ConnectionNotFoundException is
          // printed and the case ends, just as on success.
          GameMidlet midlet = Platform.midlet();
          short[] table = MainMenu.getEncodedText();
          int key = MainMenu.hashOf(Environment.requestUrlKey());
          FormHelper.platformRequest(midlet,
              MainMenu.decodeViaPanels(table, 0x1aaedb ^ MainMenu.hashOf(Device.requestUrlOffset()),
                  0x1aa714 ^ MainMenu.hashOf(Panels.requestUrlLength()), 0x1ab4dd ^ key));
          break;
        } catch (ConnectionNotFoundException ex) {
          Widgets.printError(ex);
          break;
        }
      case 1004: {
        SyncVector msgBox = new SyncVector();
        short[] table = MainMenu.getEncodedText();
        int key = MainMenu.hashOf(Platform.menuSettingKey());
        // A stored value of 1 offers Disable (10041); any other value offers Enable (10042). That
        // choice is shown only on non-touch screens. Exit (1006) is always added, and More (1009)
        // only when this screen is the current one.
        int value = Forms.readInt(MainMenu.decodeViaPlatform(table,
            0x1ac1a3 ^ MainMenu.hashOf(TextTools.menuSettingOffset()),
            0x1abe0b ^ MainMenu.hashOf(Input.menuSettingLength()), 0x1aa6c6 ^ key));

        if (!GameInfo.isTouchScreen()) {
          if (value == 1) {
            Texts.addCommand(msgBox, new Entity2(Controls.disableLabel(), this, 10041, null));
          } else {
            Texts.addCommand(msgBox, new Entity2(TextTools.enableLabel(), this, 10042, null));
          }
        }
        Texts.addCommand(msgBox, new Entity2(Texts.exitLabel(), this, 1006, null));

        if (Dialogs.currentScreen() == this) {
          Texts.addCommand(msgBox, new Entity2(Util.moreLabel(), this, 1009, null));
        }

        Toolkit.showMenu(GameInfo.canvas(), msgBox);
        break;
      }
      case 1005: {
        String question = Controls.soundPrompt();
        short[] table = MainMenu.getEncodedText();
        int key = MainMenu.hashOf(UiHelper.leftChoiceKey());
        // This local leftButton shadows the inherited field; it is only the dialog's first choice
        // (3000, sound off), and the second choice is 3001 (sound on).
        Entity2 leftButton = new Entity2(MainMenu.decodeViaGameInfo(table,
            0x1ac57b ^ MainMenu.hashOf(Prefs.leftChoiceOffset()),
            0x1ac52a ^ MainMenu.hashOf(GameInfo.leftChoiceLength()), 0xdee7 ^ key), this, 3000, null);
        short[] table1 = MainMenu.getEncodedText();
        int key1 = MainMenu.hashOf(Accounts.rightChoiceKey());
        Dialogs.showQuestion(question, leftButton,
            new Entity2(MainMenu.decodeViaAccounts(table1, 0x1ac8bf ^ MainMenu.hashOf(Util.rightChoiceOffset()),
                0x1ab305 ^ MainMenu.hashOf(Widgets.rightChoiceLength()), 0x1acba8 ^ key1), this, 3001, null));
        break;
      }
      case 1006:
        // Confirming goes to 10061, which exits the midlet. Cancel (8882) goes to the default
        // listener, not to this screen.
        Dialogs.showQuestion(Environment.exitQuestion(),
            new Entity2(TextTools.confirmButtonLabel(), this, 10061, null),
            new Entity2(Texts.cancelLabel(), Util.defaultListener(), 8882, null));
        break;
      case 1007: {
        // Toggle the sound.
        if (!Device.soundEnabled()) {
          enable = true;
        }
        // Enabling and disabling write to different decoded keys: 1 under one key, 2 under
        // another. Only the disabling path also prints a decoded line.
        SoundSettings.enabled = enable;
        if (enable) {
          short[] table = MainMenu.getEncodedText();
          int key = MainMenu.hashOf(Widgets.enabledSettingKey());
          Prefs.saveInt(MainMenu.decodeViaDialogs(table, 0x1abe5b ^ MainMenu.hashOf(Session.enabledSettingOffset()),
              0x1aa75b ^ MainMenu.hashOf(TextTools.enabledSettingLength()), 0x1ab0bc ^ key), 1);
          break;
        }
        short[] table = MainMenu.getEncodedText();
        int key = MainMenu.hashOf(UiHelper.disabledSettingKey());
        Prefs.saveInt(MainMenu.decodeViaTextTools(table, 0x1ac563 ^ MainMenu.hashOf(Accounts.disabledSettingOffset()),
            0x1ab2f9 ^ MainMenu.hashOf(Texts.disabledSettingLength()), 0x1ac72b ^ key), 2);
        PrintStream stream = Util.out();
        short[] table1 = MainMenu.getEncodedText();
        int key1 = MainMenu.hashOf(Environment.logLineKey());
        UiHelper.println(stream,
            MainMenu.decodeViaUtil(table1, 0x1aafd2 ^ MainMenu.hashOf(Session.logLineOffset()),
                0x1ac8c5 ^ MainMenu.hashOf(Accounts.logLineLength()), 0x1aa6ed ^ key1));
        break;
      }
      case 1009:
        LayoutHelper.showMore();
        break;
      case 2000:
        // The name and password are copied to MenuScreen3 only when both are non-empty, but the
        // next screen opens either way.
        if (!FormHelper.equals(Toolkit.getText(MainMenu.getMainPanel(this)), Texts.emptyText())
            && !FormHelper.equals(Toolkit.getText(MainMenu.getOptionsPanel(this)), Texts.emptyText())) {
          MenuScreen3.footerText = Toolkit.getText(MainMenu.getMainPanel(this));
          MenuScreen3.hintText = Toolkit.getText(MainMenu.getOptionsPanel(this));
        }

        UiHelper.showScreen(Screens.nextScreen());
        break;
      case 2001:
        // Toggles pendingAction, which decides whether loadSettings remembers or forgets the
        // account.
        if (MainMenu.isPendingAction(this)) {
          pendingAction = false;
          break;
        }
        pendingAction = true;
        break;
      case 2002: {
        // Sign-up checks in order: name not empty, every character a letter or digit, password not
        // empty, confirmation not empty, name at least 5 long, and password equal to confirmation.
        // The first failure shows its message and stops.
        if (FormHelper.equals(Toolkit.getText(MainMenu.getMainPanel(this)), Texts.emptyText())) {
          // The user name is empty now.
          Texts.showMessage(Session.emptyNameMessage());
          break;
        }

        // Only letters and digits are allowed in the name.
        char[] chars = TextTools.toChars(Toolkit.getText(MainMenu.getMainPanel(this)));
        int index = 0;
        // Each break inside this loop leaves the loop only; the break after the loop then ends the
        // case. The loop body checks one character per pass, and the remaining checks run once the
        // index passes the end.
        while (true) {
          if (index >= chars.length) {
            if (FormHelper.equals(Toolkit.getText(MainMenu.getOptionsPanel(this)), Texts.emptyText())) {
              Texts.showMessage(Controls.emptyPasswordMessage());
              break;
            }
            if (FormHelper.equals(Toolkit.getText(MainMenu.getHelpPanel(this)), Texts.emptyText())) {
              Texts.showMessage(Environment.emptyConfirmMessage());
              break;
            }
            FormHelper.equals(Toolkit.getText(MainMenu.getHelpPanel(this)), Texts.emptyText());
            if (Session.length(Toolkit.getText(MainMenu.getMainPanel(this))) < 5) {
              Texts.showMessage(Dialogs.shortNameMessage());
              break;
            }
            if (!FormHelper.equals(Toolkit.getText(MainMenu.getOptionsPanel(this)),
                Toolkit.getText(MainMenu.getHelpPanel(this)))) {
              Texts.showMessage(Accounts.mismatchMessage());
              break;
            }
            // A non-empty fourth field leads to a confirmation built from prompt part 0, a decoded
            // prefix, the name, a decoded suffix and prompt part 1, with id 4000. An empty one
            // leads to a decoded question with id 4001. Both ids start connect with the name.
            if (!FormHelper.equals(Toolkit.getText(MainMenu.getExitPanel(this)), Texts.emptyText())) {
              MessageBox dialog = Session.dialog();
              StringBuffer buffer = new StringBuffer(Toolkit.toText(Toolkit.promptParts()[0]));
              short[] table = MainMenu.getEncodedText();
              int key = MainMenu.hashOf(Accounts.promptPrefixKey());
              StringBuffer buffer1 = Prefs.append(Prefs.append(buffer,
                  MainMenu.decodeViaScreens(table, 0x1aab8a ^ MainMenu.hashOf(Texts.promptPrefixOffset()),
                      0x1aa7c1 ^ MainMenu.hashOf(Forms.promptPrefixLength()), 0x1ab47a ^ key)),
                  Toolkit.getText(MainMenu.getMainPanel(this)));
              short[] table1 = MainMenu.getEncodedText();
              int key1 = MainMenu.hashOf(Platform.promptSuffixKey());
              AppContext.showConfirm(dialog,
                  Screens.toString(Prefs.append(Prefs.append(buffer1,
                      MainMenu.decodeViaSession(table1, 0x1aab34 ^ MainMenu.hashOf(Session.promptSuffixOffset()),
                          0x1ab245 ^ MainMenu.hashOf(Environment.promptSuffixLength()), 0x1aa523 ^ key1)),
                      Toolkit.promptParts()[1])),
                  new Entity2(TextTools.confirmButtonLabel(), this, 4000, null), null,
                  new Entity2(Texts.cancelLabel(), AppContext.dialogListener(), 8882, null));
              // Records the dialog just shown as the canvas's pending dialog.
              GameCanvas.pendingDialog = Session.dialog();
              break;
            }
            short[] table = MainMenu.getEncodedText();
            int key = MainMenu.hashOf(Platform.questionMessageKey());
            String question = MainMenu.decodeViaAppContext(table, 0xdc44 ^ MainMenu.hashOf(Util.questionMessageOffset()),
                0x1ac517 ^ MainMenu.hashOf(Device.questionMessageLength()), 0x1aaa12 ^ key);
            short[] table1 = MainMenu.getEncodedText();
            int key1 = MainMenu.hashOf(Platform.questionButtonKey());
            Dialogs.showQuestion(question,
                new Entity2(MainMenu.decodeViaScreens(table1, 0x616 ^ MainMenu.hashOf(Texts.questionButtonOffset()),
                    0x1ac9d7 ^ MainMenu.hashOf(Session.questionButtonLength()), 0x1abf84 ^ key1), this, 4001, null),
                new Entity2(Texts.cancelLabel(), AppContext.dialogListener(), 8882, null));
            break;
          }
          if (!Util.isLetterOrDigit(chars[index])) {
            Texts.showMessage(Platform.invalidNameMessage());
            break;
          }
          index++;
        }
        break;
      }
      case 2003: {
        short[] table = MainMenu.getEncodedText();
        int key = MainMenu.hashOf(UiHelper.requestTextKey());
        Toolkit.showText(MainMenu.decodeViaWidgets(table, 0x1ac5dc ^ MainMenu.hashOf(Panels.requestTextOffset()),
            0x1ac1de ^ MainMenu.hashOf(FormHelper.requestTextLength()), 0xd9e7 ^ key));
        break;
      }
      case 2004:
        // Shows the info text box; OK posts 20041, which reads the entered text into title.
        Widgets.showTextBox(Input.infoBox(), Dialogs.infoText(), new Entity2(Prefs.okLabel(), this, 20041, null), 0);
        break;
      case 2005: {
        short[] table = MainMenu.getEncodedText();
        int key = MainMenu.hashOf(GameInfo.optionMessageKey());
        Dialogs.showQuestion(MainMenu.decodeViaInput(table, 0x1ac9e9 ^ MainMenu.hashOf(AppContext.optionMessageOffset()),
            0x1ac983 ^ MainMenu.hashOf(TextTools.optionMessageLength()), 0x1aacb7 ^ key),
            new Entity2(Prefs.okLabel(), this, 20052, null),
            new Entity2(Texts.cancelLabel(), AppContext.dialogListener(), 8882, null));
        break;
      }
      case 3000:
        MainMenu.applySound(false);
        UiHelper.closeDialog();
        break;
      case 3001:
        MainMenu.applySound(true);
        UiHelper.closeDialog();
        break;
      case 4000:
        // Ids 4000 and 4001 both start a login with the name field's text, going through
        // connectTo's guard.
        MainMenu.connectTo(this, Toolkit.getText(MainMenu.getMainPanel(this)));
        break;
      case 4001:
        MainMenu.connectTo(this, Toolkit.getText(MainMenu.getMainPanel(this)));
        break;
      case 10021:
        // Leaves paused mode: the name field is selected again and the right command goes back to
        // the stored sound button.
        paused = false;
        MainMenu.getHelpPanel(this).dirty = false;
        MainMenu.getOptionsPanel(this).dirty = false;
        MainMenu.getMainPanel(this).dirty = true;

        middleButton = FormHelper.commandOf(MainMenu.getMainPanel(this));
        rightButton = MainMenu.getSoundButton(this);
        break;
      // Ids 10041 and 10042 write 0 or 1 under a decoded key and both post event 8885 to the same
      // target.
      case 10041: {
        short[] table = MainMenu.getEncodedText();
        int key = MainMenu.hashOf(LayoutHelper.menuOnSettingKey());
        Prefs.saveInt(MainMenu.decodeViaLayout(table, 0xdd27 ^ MainMenu.hashOf(Controls.menuOnSettingOffset()),
            0x1aab69 ^ MainMenu.hashOf(Session.menuOnSettingLength()), 0x1aa8bf ^ key), 0);
        Util.postEvent(Panels.eventTarget(), 8885);
        break;
      }
      case 10042: {
        short[] table = MainMenu.getEncodedText();
        int key = MainMenu.hashOf(Screens.menuOffSettingKey());
        Prefs.saveInt(MainMenu.decodeViaUiHelper(table, 0x1ab3e1 ^ MainMenu.hashOf(Labels.forgetSettingLength()),
            0x1abdc0 ^ MainMenu.hashOf(Metrics.menuOffSettingLength()), 0x1abb9b ^ key), 1);
        Util.postEvent(Panels.eventTarget(), 8885);
        break;
      }
      // Ids 10051 and 10052 persist 1 or 2 and set GameScreen2.musicOn to match; activate reads
      // these values back.
      case 10051: {
        short[] table = MainMenu.getEncodedText();
        int key = MainMenu.hashOf(LayoutHelper.musicOnSettingKey());
        Prefs.saveInt(MainMenu.decodeViaTexts(table, 0x1ab78c ^ MainMenu.hashOf(Prefs.musicOnSettingOffset()),
            0x1aaef7 ^ MainMenu.hashOf(Device.musicOnSettingLength()), 0x1abafe ^ key), 1);
        GameScreen2.musicOn = true;
        break;
      }
      case 10052: {
        short[] table = MainMenu.getEncodedText();
        int key = MainMenu.hashOf(FormHelper.requestTextLength());
        Prefs.saveInt(MainMenu.decodeViaControls(table, 0xddf5 ^ MainMenu.hashOf(Platform.musicOffSettingOffset()),
            0xdbec ^ MainMenu.hashOf(LayoutHelper.musicOffSettingLength()), 0x1ac58f ^ key), 2);
        GameScreen2.musicOn = false;
        break;
      }
      case 10061: {
        // The dialog is closed first, then -1 is stored under a decoded key before the midlet
        // exits.
        UiHelper.closeDialog();
        short[] table = MainMenu.getEncodedText();
        int key = MainMenu.hashOf(AppContext.resetSettingKey());
        Prefs.saveInt(MainMenu.decodeViaPlatform(table, 0x1aa780 ^ MainMenu.hashOf(Texts.resetSettingOffset()),
            0x1aaf4f ^ MainMenu.hashOf(Texts.resetSettingLength()), 0x1ab77b ^ key), -1);
        Texts.exit(Platform.midlet());
        break;
      }
      case 20001: {
        // Each server id from 20001 to 20006 uses index (id - 20000) into the host, port, id and
        // value tables. It deactivates the canvas, stores the chosen value and runs loadSettings,
        // which may submit the account.
        GameInfo.canvas().active = false;
        GameMidlet.stringValue = Screens.serverHosts()[1];
        GameMidlet.numberValue = Input.serverPorts()[1];
        GameMidlet.extraFlag = (byte) Util.serverIds()[1];
        int value = Panels.serverValues()[1];
        short[] table = MainMenu.getEncodedText();
        int key = MainMenu.hashOf(LayoutHelper.firstServerKey());
        Prefs.saveInt(MainMenu.decodeViaDialogs(table, 0x1aaa95 ^ MainMenu.hashOf(Texts.promptPrefixOffset()),
            0x1aba6b ^ MainMenu.hashOf(Accounts.firstServerLength()), 0xd7d3 ^ key), value);
        MainMenu.runLoadSettings(this);
        break;
      }
      case 20002: {
        GameInfo.canvas().active = false;
        GameMidlet.stringValue = Screens.serverHosts()[2];
        GameMidlet.numberValue = Input.serverPorts()[2];
        GameMidlet.extraFlag = (byte) Util.serverIds()[2];
        int value = Panels.serverValues()[2];
        short[] table = MainMenu.getEncodedText();
        int key = MainMenu.hashOf(GameInfo.secondServerKey());
        Prefs.saveInt(MainMenu.decodeViaAccounts(table, 0x1aaecf ^ MainMenu.hashOf(AppContext.secondServerOffset()),
            0x1aaf76 ^ MainMenu.hashOf(Panels.firstPassMatchKey()), 0x1abb4a ^ key), value);
        MainMenu.runLoadSettings(this);
        break;
      }
      case 20003: {
        GameInfo.canvas().active = false;
        GameMidlet.stringValue = Screens.serverHosts()[3];
        GameMidlet.numberValue = Input.serverPorts()[3];
        GameMidlet.extraFlag = (byte) Util.serverIds()[3];
        int value = Panels.serverValues()[3];
        short[] table = MainMenu.getEncodedText();
        int key = MainMenu.hashOf(Texts.thirdServerKey());
        Prefs.saveInt(MainMenu.decodeViaUiHelper(table, 0x1aaf62 ^ MainMenu.hashOf(Device.musicOnSettingLength()),
            0x1ab6b7 ^ MainMenu.hashOf(Metrics.thirdServerLength()), 0x1ab4cb ^ key), value);
        MainMenu.runLoadSettings(this);
        break;
      }
      case 20004: {
        GameInfo.canvas().active = false;
        GameMidlet.stringValue = Screens.serverHosts()[4];
        GameMidlet.numberValue = Input.serverPorts()[4];
        GameMidlet.extraFlag = (byte) Util.serverIds()[4];
        int value = Panels.serverValues()[4];
        short[] table = MainMenu.getEncodedText();
        int key = MainMenu.hashOf(Forms.fourthServerKey());
        Prefs.saveInt(MainMenu.decodeViaAppContext(table, 0x1ac4e0 ^ MainMenu.hashOf(Dialogs.fourthServerOffset()),
            0x1ac183 ^ MainMenu.hashOf(Accounts.fourthServerLength()), 0x1aa08c ^ key), value);
        MainMenu.runLoadSettings(this);
        break;
      }
      case 20005: {
        GameInfo.canvas().active = false;
        GameMidlet.stringValue = Screens.serverHosts()[5];
        GameMidlet.numberValue = Input.serverPorts()[5];
        GameMidlet.extraFlag = (byte) Util.serverIds()[5];
        int value = Panels.serverValues()[5];
        short[] table = MainMenu.getEncodedText();
        int key = MainMenu.hashOf(Platform.fifthServerKey());
        Prefs.saveInt(MainMenu.decodeViaPrefs(table, 0x1ac827 ^ MainMenu.hashOf(AppContext.fifthServerOffset()),
            0x1aba4e ^ MainMenu.hashOf(Accounts.fifthServerLength()), 0x1aa3cd ^ key), value);
        MainMenu.runLoadSettings(this);
        break;
      }
      case 20006: {
        GameInfo.canvas().active = false;
        GameMidlet.stringValue = Screens.serverHosts()[6];
        GameMidlet.numberValue = Input.serverPorts()[6];
        GameMidlet.extraFlag = (byte) Util.serverIds()[6];
        int value = Panels.serverValues()[6];
        short[] table = MainMenu.getEncodedText();
        int key = MainMenu.hashOf(UiHelper.sixthServerKey());
        Prefs.saveInt(MainMenu.decodeViaLabels(table, 0x1aaed6 ^ MainMenu.hashOf(Widgets.sixthServerOffset()),
            0x1aba69 ^ MainMenu.hashOf(Metrics.sixthServerLength()), 0x1aa080 ^ key), value);
        MainMenu.runLoadSettings(this);
        break;
      }
      case 20041:
        // title is set before the dialog closes. An empty value shows a message; otherwise a
        // question leads to 200421 (log in with title) or 200422 (show title in a message).
        this.title = Session.trim(Toolkit.getText(Widgets.textFieldOf(Input.infoBox())));
        UiHelper.closeDialog();

        if (FormHelper.equals(MainMenu.getTitle(this), Texts.emptyText())) {
          Texts.showMessage(Session.emptyNameMessage());
          break;
        }
        Dialogs.showQuestion(UiHelper.titleDialogMessage(),
            new Entity2(GameInfo.acceptLabel(), this, 200421, null),
            new Entity2(Texts.cancelLabel(), this, 200422, null));
        break;
      case 20051:
        GameInfo.open(UiHelper.optionScreen());
        break;
      case 20052: {
        short[] table = MainMenu.getEncodedText();
        int key = MainMenu.hashOf(Metrics.pageTextKey());
        Toolkit.showText(MainMenu.decodeViaDevice(table, 0xdd7e ^ MainMenu.hashOf(Metrics.pageTextOffset()),
            0x1ab618 ^ MainMenu.hashOf(AppContext.pageTextLength()), 0x1aa396 ^ key));
        break;
      }
      case 200041: {
        // Ids 200041 and 200042 use host index 6 with the fixed port 14444 and leave extraFlag
        // unchanged, unlike the numbered server cases.
        GameInfo.canvas().active = false;
        GameMidlet.stringValue = Screens.serverHosts()[6];
        GameMidlet.numberValue = 14444;
        int value = Panels.serverValues()[6];
        short[] table = MainMenu.getEncodedText();
        int key = MainMenu.hashOf(Controls.customServerKey());
        Prefs.saveInt(MainMenu.decodeViaAccounts(table, 0x1ac3dc ^ MainMenu.hashOf(Metrics.customServerOffset()),
            0x1aba4b ^ MainMenu.hashOf(Dialogs.customServerLength()), 0x1ace5a ^ key), value);
        MainMenu.runLoadSettings(this);
        break;
      }
      case 200042: {
        GameInfo.canvas().active = false;
        GameMidlet.stringValue = Screens.serverHosts()[6];
        GameMidlet.numberValue = 14444;
        int value = Panels.serverValues()[6];
        short[] table = MainMenu.getEncodedText();
        int key = MainMenu.hashOf(TextTools.alternateServerKey());
        Prefs.saveInt(MainMenu.decodeViaPanels(table, 0x1ab0e6 ^ MainMenu.hashOf(Dialogs.alternateServerOffset()),
            0x1aa78d ^ MainMenu.hashOf(FormHelper.alternateServerLength()), 0x1acbc6 ^ key), value);
        MainMenu.runLoadSettings(this);
        break;
      }
      case 200421: {
        // The dialog is closed first. The title then becomes the name sent on the shared
        // connection, after the same state sequence as connect but ending in the login state.
        UiHelper.closeDialog();
        String name = MainMenu.getTitle(this);
        GameMidlet.stringValue = Screens.serverHosts()[6];
        Controls.setState(Widgets.waitingState());
        FormHelper.clearScreen();
        Controls.setState(Dialogs.loginState());
        Accounts.connect(AppContext.connection(), name);
        break;
      }
      case 200422:
        Texts.showMessage(FormHelper.format(Device.titleFormat(), MainMenu.getTitle(this)));
        break;
      default:
        break;
    }
  }

  @Override
  public final void paint(GraphicsWrapper g) {
    // Paints black over the full screen before the background, so nothing from the previous frame
    // stays visible.
    Forms.setColor(g, 0);
    Platform.fillRect(g, 0, 0, Screens.screenWidth(), Device.screenHeight());

    Environment.drawBackground(g);

    // The logo sits 45 pixels above the name field, moved 5 pixels lower on screens 220 or fewer
    // pixels tall.
    int top = LayoutHelper.getY(MainMenu.getMainPanel(this)) - 45;
    int iconY = top;
    if (Device.screenHeight() <= 220) {
      iconY = top + 5;
    }

    // With no popup, the box, logo, fields and hints are drawn. With a popup, only the wrapped tip
    // lines are drawn, 10 pixels apart starting 15 pixels above the name field.
    if (Session.activePopup() == null) {
      // Draw a background box.
      if (MainMenu.isPaused(this)) {
        // The box is 170 pixels wide and 150 tall while paused, or 90 tall otherwise, so it covers
        // only the fields that are visible.
        Toolkit.drawBox(AppContext.halfWidth() - 85, LayoutHelper.getY(MainMenu.getMainPanel(this)) - 15, 170, 150, g);
      } else {
        Toolkit.drawBox(AppContext.halfWidth() - 85, LayoutHelper.getY(MainMenu.getMainPanel(this)) - 15, 170, 90, g);
      }

      if (Device.screenHeight() > 160 && UiHelper.logoImage() != null) {
        MainMenu.drawImage(g, UiHelper.logoImage(), AppContext.halfWidth(), iconY - 2, 3);
      }

      // Draw panels.
      Panels.paint(MainMenu.getMainPanel(this), g);
      Panels.paint(MainMenu.getOptionsPanel(this), g);

      if (MainMenu.isPaused(this)) {
        Panels.paint(MainMenu.getHelpPanel(this), g);
        Panels.paint(MainMenu.getExitPanel(this), g);
      }

      // Resets the clip to the full screen after the fields are painted, so the hints and corner
      // text are not cut off.
      TextTools.setClip(g, 0, 0, Screens.screenWidth(), Device.screenHeight());

      // Draw hints in empty fields.
      if (Screens.screenWidth() > 200) {
        if (FormHelper.equals(Toolkit.getText(MainMenu.getMainPanel(this)), Texts.emptyText())) {
          if (!FormHelper.isFocused(MainMenu.getMainPanel(this))) {
            Dialogs.drawString(Input.normalFont(), g, Texts.userLabel(),
                UiHelper.getX(MainMenu.getMainPanel(this)) + 5, LayoutHelper.getY(MainMenu.getMainPanel(this)) + 7, 0);
          } else {
            Dialogs.drawString(UiHelper.mainFont(), g, Texts.userLabel(),
                UiHelper.getX(MainMenu.getMainPanel(this)) + 5, LayoutHelper.getY(MainMenu.getMainPanel(this)) + 7, 0);
          }
        }

        if (FormHelper.equals(Toolkit.getText(MainMenu.getOptionsPanel(this)), Texts.emptyText())) {
          if (!FormHelper.isFocused(MainMenu.getOptionsPanel(this))) {
            Dialogs.drawString(Input.normalFont(), g, Forms.passwordLabel(),
                UiHelper.getX(MainMenu.getOptionsPanel(this)) + 5,
                LayoutHelper.getY(MainMenu.getOptionsPanel(this)) + 7, 0);
          } else {
            Dialogs.drawString(UiHelper.mainFont(), g, Forms.passwordLabel(),
                UiHelper.getX(MainMenu.getOptionsPanel(this)) + 5,
                LayoutHelper.getY(MainMenu.getOptionsPanel(this)) + 7, 0);
          }
        }

        if (MainMenu.isPaused(this)) {
          if (FormHelper.equals(Toolkit.getText(MainMenu.getHelpPanel(this)), Texts.emptyText())) {
            if (!FormHelper.isFocused(MainMenu.getHelpPanel(this))) {
              Dialogs.drawString(Input.normalFont(), g, TextTools.confirmHint(),
                  UiHelper.getX(MainMenu.getHelpPanel(this)) + 5,
                  LayoutHelper.getY(MainMenu.getHelpPanel(this)) + 7, 0);
              // The third field's hint is drawn in two parts: the confirm hint at x + 5, then the
              // password label at x + 50.
              Dialogs.drawString(Input.normalFont(), g, Forms.passwordLabel(),
                  UiHelper.getX(MainMenu.getHelpPanel(this)) + 50,
                  LayoutHelper.getY(MainMenu.getHelpPanel(this)) + 7, 0);
            } else {
              Dialogs.drawString(UiHelper.mainFont(), g, TextTools.confirmHint(),
                  UiHelper.getX(MainMenu.getHelpPanel(this)) + 5,
                  LayoutHelper.getY(MainMenu.getHelpPanel(this)) + 7, 0);
              Dialogs.drawString(UiHelper.mainFont(), g, Forms.passwordLabel(),
                  UiHelper.getX(MainMenu.getHelpPanel(this)) + 50,
                  LayoutHelper.getY(MainMenu.getHelpPanel(this)) + 7, 0);
            }
          }

          if (FormHelper.equals(Toolkit.getText(MainMenu.getExitPanel(this)), Texts.emptyText())) {
            if (!FormHelper.isFocused(MainMenu.getExitPanel(this))) {
              BitmapFont font = Input.normalFont();
              short[] table = MainMenu.getEncodedText();
              int key = MainMenu.hashOf(Texts.hintTextKey());
              Dialogs.drawString(font, g,
                  MainMenu.decodeViaDevice(table, 0x1ac00f ^ MainMenu.hashOf(Panels.hintTextOffset()),
                      0x1aab51 ^ MainMenu.hashOf(Screens.hintTextLength()), 0x1aa587 ^ key),
                  UiHelper.getX(MainMenu.getExitPanel(this)) + 5,
                  LayoutHelper.getY(MainMenu.getExitPanel(this)) + 5, 0);
            } else {
              BitmapFont font = UiHelper.mainFont();
              short[] table = MainMenu.getEncodedText();
              int key = MainMenu.hashOf(Widgets.focusedHintKey());
              Dialogs.drawString(font, g,
                  MainMenu.decodeViaAppContext(table, 0x1abfec ^ MainMenu.hashOf(Device.focusedHintOffset()),
                      0x1ab257 ^ MainMenu.hashOf(Environment.promptSuffixLength()), 0x1aa7e0 ^ key),
                  UiHelper.getX(MainMenu.getExitPanel(this)) + 5,
                  LayoutHelper.getY(MainMenu.getExitPanel(this)) + 5, 0);
            }
          }
        }
      } else {
        if (FormHelper.equals(Toolkit.getText(MainMenu.getMainPanel(this)), Texts.emptyText())) {
          Dialogs.drawString(Input.normalFont(), g, Panels.shortUserHint(),
              UiHelper.getX(MainMenu.getMainPanel(this)) - 35, LayoutHelper.getY(MainMenu.getMainPanel(this)) + 7, 0);
        }

        if (FormHelper.equals(Toolkit.getText(MainMenu.getOptionsPanel(this)), Texts.emptyText())) {
          Dialogs.drawString(Input.normalFont(), g, Labels.shortHint(),
              UiHelper.getX(MainMenu.getOptionsPanel(this)) - 35,
              LayoutHelper.getY(MainMenu.getOptionsPanel(this)) + 7, 0);
        }

        if (MainMenu.isPaused(this)) {
          Dialogs.drawString(Input.normalFont(), g, Input.confirmShortHint(),
              UiHelper.getX(MainMenu.getHelpPanel(this)) - 35, LayoutHelper.getY(MainMenu.getHelpPanel(this)) - 1, 0);
          Dialogs.drawString(Input.normalFont(), g, Labels.shortHint(),
              UiHelper.getX(MainMenu.getHelpPanel(this)) - 35, LayoutHelper.getY(MainMenu.getHelpPanel(this)) + 13, 0);
          BitmapFont font = Input.normalFont();
          short[] table = MainMenu.getEncodedText();
          int key = MainMenu.hashOf(UiHelper.compactHintKey());
          Dialogs.drawString(font, g,
              MainMenu.decodeViaWidgets(table, 0x1acb7f ^ MainMenu.hashOf(LayoutHelper.compactHintOffset()),
                  0x1aaf10 ^ MainMenu.hashOf(Metrics.pageTextKey()), 0x1aac26 ^ key),
              UiHelper.getX(MainMenu.getExitPanel(this)) - 35, LayoutHelper.getY(MainMenu.getExitPanel(this)) + 5, 0);
        }
      }
    } else if (MainMenu.getItems(this) != null) {
      // Draw the lines of the current tip.
      for (int line = 0; line < MainMenu.getItems(this).length; line++) {
        Toolkit.drawText(GameInfo.smallFont(), g, MainMenu.getItems(this)[line], Screens.screenWidth() / 2,
            line * 10 + (LayoutHelper.getY(MainMenu.getMainPanel(this)) - 15), 2, UiHelper.mainFont());
      }
    }

    // Text in the top right corner.
    short[] table = MainMenu.getEncodedText();
    int key = MainMenu.hashOf(Metrics.cornerTextKey());
    // The corner shows decoded text unless Toolkit.hasOverride is true, in which case it shows the
    // status value instead, right-aligned 5 pixels from the edge.
    String corner = MainMenu.decodeViaTextTools(table, 0x1aa51e ^ MainMenu.hashOf(Panels.requestUrlLength()),
        0x1ab35b ^ MainMenu.hashOf(Device.cornerTextLength()), 0x15 ^ key);
    if (Toolkit.hasOverride()) {
      corner = Prefs.toText(Accounts.statusValue());
    }

    Dialogs.drawString(UiHelper.mainFont(), g, corner, Screens.screenWidth() - 5, 5, 1);

    // The base class paints last, so whatever it draws appears on top of this screen's content.
    super.paint(g);
  }

  /**
   * Like activate, but it turns paused mode on, skips the stored-name and settings defaults, and
   * installs the 20051 command as the sound button.
   */
  public final void activatePaused() {
    paused = true;
    offsetY = -50;

    GameScreen2.viewHeight = Device.screenHeight();

    // Display mode 2 plays the menu music directly; any other mode prepares the theme first.
    if (Forms.displayMode() == 2) {
      FormHelper.playMenuMusic();
    } else {
      AppContext.prepareTheme();
      FormHelper.playMenuMusic();
    }

    super.activate();

    if (Session.backgroundCache() != null) {
      GameScreen2.overlay = null;
    }

    if (GameInfo.canvas() != null) {
      GameCanvas.listStore = new BoardScreen();
    }

    GameCanvas.soundOn = false;

    short[] table = MainMenu.getEncodedText();
    int key = MainMenu.hashOf(Widgets.pausedMenuLabelKey());
    Entity2 button = new Entity2(MainMenu.decodeViaToolkit(table,
        0x1ac3c0 ^ MainMenu.hashOf(Labels.pausedMenuLabelOffset()),
        0x1aa766 ^ MainMenu.hashOf(TextTools.pausedMenuLabelLength()), 0x1ab476 ^ key), this, 20051, null);
    soundButton = button;
    rightButton = button;
  }

  @Override
  public final void handleInput() {
    boolean enable = false;

    // Key 2 moves the selection up and key 8 moves it down, wrapping between 0 and 3. For example,
    // up from 0 gives 3. All four indices are reachable even when not paused.
    if (Input.keys()[2]) {
      selected = MainMenu.getSelected(this) - 1;
      if (MainMenu.getSelected(this) < 0) {
        selected = 3;
      }
    } else if (Input.keys()[8]) {
      selected = MainMenu.getSelected(this) + 1;
      if (MainMenu.getSelected(this) > 3) {
        selected = 0;
      }
    }

    if (Input.keys()[2] || Input.keys()[8]) {
      Controls.repaint();

      if (MainMenu.getSelected(this) == 1) {
        MainMenu.getMainPanel(this).dirty = false;
        MainMenu.getOptionsPanel(this).dirty = true;
        MainMenu.getHelpPanel(this).dirty = false;
        MainMenu.getExitPanel(this).dirty = false;

        middleButton = FormHelper.commandOf(MainMenu.getOptionsPanel(this));
      } else if (MainMenu.getSelected(this) == 0) {
        MainMenu.getMainPanel(this).dirty = true;
        MainMenu.getOptionsPanel(this).dirty = false;
        MainMenu.getHelpPanel(this).dirty = false;
        MainMenu.getExitPanel(this).dirty = false;

        middleButton = FormHelper.commandOf(MainMenu.getMainPanel(this));
      } else {
        // For index 2 or 3 outside paused mode, only the first two fields lose the flag and the
        // middle command is left as it was.
        MainMenu.getMainPanel(this).dirty = false;
        MainMenu.getOptionsPanel(this).dirty = false;

        if (MainMenu.isPaused(this)) {
          if (MainMenu.getSelected(this) == 2) {
            MainMenu.getHelpPanel(this).dirty = true;
            MainMenu.getExitPanel(this).dirty = false;

            middleButton = FormHelper.commandOf(MainMenu.getHelpPanel(this));
          } else if (MainMenu.getSelected(this) == 3) {
            MainMenu.getExitPanel(this).dirty = true;
            MainMenu.getHelpPanel(this).dirty = false;

            middleButton = FormHelper.commandOf(MainMenu.getExitPanel(this));
          }
        }
      }
    }

    // Select the panel under the pointer.
    if (AppContext.isPointerPressed()) {
      if (TextTools.pointerIn(UiHelper.getX(MainMenu.getMainPanel(this)),
          LayoutHelper.getY(MainMenu.getMainPanel(this)), Accounts.getWidth(MainMenu.getMainPanel(this)),
          Prefs.getHeight(MainMenu.getMainPanel(this)))) {
        selected = 0;
      } else if (TextTools.pointerIn(UiHelper.getX(MainMenu.getOptionsPanel(this)),
          LayoutHelper.getY(MainMenu.getOptionsPanel(this)), Accounts.getWidth(MainMenu.getOptionsPanel(this)),
          Prefs.getHeight(MainMenu.getOptionsPanel(this)))) {
        selected = 1;
      } else {
        if (MainMenu.isPaused(this)) {
          if (TextTools.pointerIn(UiHelper.getX(MainMenu.getHelpPanel(this)),
              LayoutHelper.getY(MainMenu.getHelpPanel(this)), Accounts.getWidth(MainMenu.getHelpPanel(this)),
              Prefs.getHeight(MainMenu.getHelpPanel(this)))) {
            selected = 2;
          } else if (TextTools.pointerIn(UiHelper.getX(MainMenu.getExitPanel(this)),
              LayoutHelper.getY(MainMenu.getExitPanel(this)), Accounts.getWidth(MainMenu.getExitPanel(this)),
              Prefs.getHeight(MainMenu.getExitPanel(this)))) {
            selected = 3;
          } else {
            selected = 2;
          }
        } else if (TextTools.pointerIn(UiHelper.getX(MainMenu.getMainPanel(this)) - 20, Metrics.halfHeight() + 40,
            80, 20)) {
          if (!MainMenu.isPendingAction(this)) {
            enable = true;
          }
          pendingAction = enable;
        }
        if (!MainMenu.isPaused(this)) {
          selected = 2;
        }
      }
    }

    super.handleInput();

    // Repaints on every call, whether or not the selection changed.
    Controls.repaint();
  }

  @Override
  public final void activate() {
    // A missing stored name is replaced with AppContext's default value before anything else runs.
    short[] table = MainMenu.getEncodedText();
    int key = MainMenu.hashOf(Metrics.storedNameKey());
    if (TextTools.readString(MainMenu.decodeViaToolkit(table, 0x1aa560 ^ MainMenu.hashOf(Toolkit.storedNameOffset()),
        0x1aabbc ^ MainMenu.hashOf(TextTools.storedNameLength()), 0x1abe1d ^ key)) == null) {
      short[] table1 = MainMenu.getEncodedText();
      int key1 = MainMenu.hashOf(Environment.defaultNameKey());
      Toolkit.saveString(MainMenu.decodeViaEnvironment(table1, 0x1aa530 ^ MainMenu.hashOf(Panels.defaultNameOffset()),
          0x1ab60c ^ MainMenu.hashOf(Toolkit.defaultNameLength()), 0x1ab862 ^ key1),
          AppContext.defaultValue());
    }

    offsetY = -50;
    // Always leaves paused mode, so the screen opens with only the name and password fields.
    paused = false;

    GameScreen2.viewHeight = Device.screenHeight();

    if (Forms.displayMode() == 2) {
      FormHelper.playMenuMusic();
    } else {
      AppContext.prepareTheme();
      FormHelper.playMenuMusic();
    }

    super.activate();

    if (Session.backgroundCache() != null) {
      GameScreen2.overlay = null;
    }

    if (GameInfo.canvas() != null) {
      GameCanvas.listStore = new BoardScreen();
    }

    // Cleared on each activation; setSound and loadSettings are the paths that can set it again.
    GameCanvas.soundOn = false;

    // Missing settings get their defaults.
    short[] table1 = MainMenu.getEncodedText();
    int key1 = MainMenu.hashOf(LayoutHelper.musicSettingKey());
    int musicSetting = Forms.readInt(MainMenu.decodeViaUiHelper(table1,
        0x1aac9b ^ MainMenu.hashOf(Device.musicSettingOffset()),
        0x1ac18f ^ MainMenu.hashOf(Input.musicSettingLength()), 0x1ac4b2 ^ key1));

    // A music setting of 0 or less counts as unset: 1 is stored and music is turned on. 1 means
    // on, 2 off, and any other value leaves musicOn unchanged.
    if (musicSetting <= 0) {
      short[] table2 = MainMenu.getEncodedText();
      int key2 = MainMenu.hashOf(FormHelper.musicDefaultKey());
      Prefs.saveInt(MainMenu.decodeViaDialogs(table2, 0x1ab8dc ^ MainMenu.hashOf(Widgets.musicDefaultOffset()),
          0xdc2d ^ MainMenu.hashOf(Panels.musicDefaultLength()), 0x1aa019 ^ key2), 1);
      GameScreen2.musicOn = true;
    } else if (musicSetting == 1) {
      GameScreen2.musicOn = true;
    } else if (musicSetting == 2) {
      GameScreen2.musicOn = false;
    }

    short[] table2 = MainMenu.getEncodedText();
    int key2 = MainMenu.hashOf(Labels.soundSettingKey());
    int soundSetting = Forms.readInt(MainMenu.decodeViaCipher(table2,
        0x1acbe1 ^ MainMenu.hashOf(Forms.soundSettingOffset()),
        0x1ac247 ^ MainMenu.hashOf(AppContext.soundSettingLength()), 0x1aa700 ^ key2));

    // Unlike music, only a negative sound setting counts as unset and stores 1. 1 enables sound, 2
    // disables it, and 0 or any other value leaves SoundSettings.enabled unchanged.
    if (soundSetting < 0) {
      short[] table3 = MainMenu.getEncodedText();
      int key3 = MainMenu.hashOf(Forms.soundDefaultKey());
      Prefs.saveInt(MainMenu.decodeViaWidgets(table3, 0x1acbae ^ MainMenu.hashOf(Toolkit.soundDefaultOffset()),
          0x1abac2 ^ MainMenu.hashOf(FormHelper.soundDefaultLength()), 0xd668 ^ key3), 1);
      SoundSettings.enabled = true;
    } else if (soundSetting == 1) {
      SoundSettings.enabled = true;
    } else if (soundSetting == 2) {
      SoundSettings.enabled = false;
    }

    short[] table3 = MainMenu.getEncodedText();
    int key3 = MainMenu.hashOf(Input.firstUserMatchLength());
    // The right command is rebuilt with id 2005 and a decoded label, replacing any 20051 command
    // set by activatePaused.
    Entity2 button = new Entity2(MainMenu.decodeViaToolkit(table3,
        0x1aad51 ^ MainMenu.hashOf(TextTools.optionsLabelOffset()),
        0x1abacb ^ MainMenu.hashOf(Environment.optionsLabelLength()), 0x1ace6b ^ key3), this, 2005, null);
    soundButton = button;
    rightButton = button;
  }
}
