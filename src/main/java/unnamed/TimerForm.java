/*
 * Presents a form with numeric day, hour and minute fields and two commands, and turns the entered
 * values into a millisecond duration. installListener creates the single shared form lazily and
 * clears drops it. refreshTime fills the fields from ElapsedClock's elapsed milliseconds and makes
 * the form current. When the OK command arrives, commandAction parses the fields and stores the
 * result in PollHost.durationMs. Any command then returns the display to ScreenState's current
 * screen in full-screen mode. Each label is decoded from the shared short table, and every helper
 * runs its action only if its own gate check passes.
 */
package unnamed;

import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.CellTable;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.ElapsedClock;
import app.ui.ComparisonUtil;
import ui.DisplayKeys;
import ui.KeyLookup;
import app.main2.ConfigValues;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

import lib.Canvas;
import lib.Display;
import lib.Form;
import lib.GraphicsUtil;
import lib.IntParser;
import lib.Strings;
import lib.StringTable;

import main.ScreenState;
import main.TimeSource;

public final class TimerForm extends Form
  implements CommandListener
{

  /**
   * commandAction compares commands to this one by identity to tell OK apart from the other
   * command.
   */
  private Command okCommand;
  private TextField daysField;
  private TextField hoursField;
  private TextField minutesField;
  /**
   * Set by installListener and reset by clears, so the next installListener builds a fresh form.
   */
  private static TimerForm instance = null;
  /**
   * Every label slices this one table with its own start, count and key.
   */
  private static final short[] shortTable = { 2469, 2310, 2447, 2502, 2451, 2454, 2502, 2450, 2447, 2443, 2435, 2502, 2507, 2502, 2469, 2310, 2447, 2502, 2439, 2442, 2442, 2502, 2518, 2502, 2295, 5925, 2502, 2451, 2454, 2502, 2432, 2451, 2442, 2442, 2502, 2450, 2447, 2443, 2435, 2286, 2247, 2112, 2265, 2176, 2261, 2256, 1388, 1346, 7158, 1291, 1374, 1371, 2891, 2931, 3041, 2927, 2875, 2926, 2923, 976, 556, 1001, 1336, 1284, 1283, 1421, 1304 };

  public static short[] getShortTable() {
    short[] table;
    if (KeyLookup.getTableGate() <= 0) {
      table = shortTable;
    } else {
      table = null;
    }
    return table;
  }
  /**
   * Returns 0 whenever Timing.getDelay() is zero or negative, which leaves the XOR constants at
   * the call sites unchanged.
   */
  public static int lookupKey(Object key) {
    int value;
    if (Timing.getDelay() > 0) {
      value = KeyLookup.lookup(key);
    } else {
      value = 0;
    }
    return value;
  }
  public static void setStringValue(Object field, Object text) {
    if (StringTable.getGate() < 0) {
      ((TextField)field).setString((String)text);
    }
  }
  public static String decodeOkLabel(Object table, int start, int count, int key) {
    String text;
    if (ElapsedClock.getOkGate() < 0) {
      text = StringTable.decodeRange((short[])table, start, count, key);
    } else {
      text = null;
    }
    return text;
  }
  public static void addCommand(Object screen, Object command) {
    if (DisplayKeys.getTextState() > 0) {
      ((Displayable)screen).addCommand((Command)command);
    }
  }
  public static void setListener(Object screen, Object listener) {
    if (KeyLookup.getTableGate() <= 0) {
      ((Displayable)screen).setCommandListener((CommandListener)listener);
    }
  }
  public static String decodeTitle(Object table, int start, int count, int key) {
    String text;
    if (CellTable.getTitleState() >= 0) {
      text = KeyLookup.decodeRange((short[])table, start, count, key);
    } else {
      text = null;
    }
    return text;
  }

  public static String decodeHoursLabel(Object table, int start, int count, int key) {
    String text;
    if (ComparisonUtil.getOffset() < 0) {
      text = ElapsedClock.decodeTail((short[])table, start, count, key);
    } else {
      text = null;
    }
    return text;
  }

  /**
   * Items are appended in the order days, hours, minutes, so they appear in that order from top to
   * bottom. The listener is set last, after both commands exist.
   */
  public TimerForm()
  {
    super(decodeTitle(getShortTable(), (0x1aaf24 ^ lookupKey(GameStateHelper.getTitleMaskA())), (0x1ac96f ^ lookupKey(GraphicsUtil.getTitleMaskB())), (0x1ababb ^ lookupKey(ComparisonUtil.getTitleKey()))));

    short[] daysTable = getShortTable();
    int daysKey = lookupKey(TimeSource.getDaysKey());
    // Per MIDP, maximum size 3 and constraint 2 (TextField.NUMERIC) allow whole numbers of at most
    // three characters, such as 999.
    this.daysField = new TextField(decodeDaysLabel(daysTable, (0x1ac581 ^ lookupKey(Board.getDaysSeed())), (0xdcda ^ lookupKey(KeyLookup.getDaysMask())), (0x1aa37a ^ daysKey)), Board.getEmptyText(), 3, 2);
    appendItem(this, this.daysField);
    short[] hoursTable = getShortTable();
    int hoursKey = lookupKey(ConfigValues.getHoursKey());
    this.hoursField = new TextField(decodeHoursLabel(hoursTable, (0x1aaace ^ lookupKey(Timing.getHoursSeed())), (0x1ac8cd ^ lookupKey(AlertHelper.getHoursMask())), (0x1ac001 ^ hoursKey)), Board.getEmptyText(), 3, 2);
    appendItem(this, this.hoursField);
    short[] minutesTable = getShortTable();
    int minutesKey = lookupKey(KeyLookup.getMinutesKey());
    this.minutesField = new TextField(decodeMinutesLabel(minutesTable, (0x1ac9b7 ^ lookupKey(GraphicsUtil.getMinutesSeed())), (0x1aaba5 ^ lookupKey(FieldAccessors.getMinutesMask())), (0x1aa441 ^ minutesKey)), Board.getEmptyText(), 3, 2);
    appendItem(this, this.minutesField);
    short[] okTable = getShortTable();
    int okKey = lookupKey(GameStateHelper.getOkKey());
    // Type 4 is Command.OK with priority 0, and the form keeps it for the identity check in
    // commandAction.
    this.okCommand = new Command(decodeOkLabel(okTable, (0xdc67 ^ lookupKey(ConfigLookup.getOkSeed())), (0x1ab322 ^ lookupKey(ScreenState.getOkMask())), (0x1ab0b8 ^ okKey)), 4, 0);
    addCommand(this, this.okCommand);
    short[] backTable = getShortTable();
    int backKey = lookupKey(TimeSource.getBackKey());
    // Type 7 is Command.EXIT and is not kept in a field. Choosing it skips parsing, and
    // commandAction only switches the screen back.
    addCommand(this, new Command(decodeBackLabel(backTable, (0x1ab259 ^ lookupKey(AlertHelper.getBackSeed())), (0x1aaf20 ^ lookupKey(Board.getBackMask())), (0x1aaa51 ^ backKey)), 7, 0));
    // The form receives its own commands through commandAction.
    setListener(this, this);
  }

  /**
   * A new form replaces instance whenever getInstance() yields null, either because none exists
   * yet or because its gate check fails.
   */
  public static TimerForm installListener() {
    if (getInstance() == null) {
      instance = new TimerForm();
    }
    return getInstance();
  }

  public static String decodeMinutesLabel(Object table, int start, int count, int key)
  {
    String text;
    if (ComparisonUtil.getOffset() < 0) {
      text = AlertHelper.decodeSlice((short[])table, start, count, key);
    } else {
      text = null;
    }
    return text;
  }

  public static TextField getDaysField(Object form) {
    TextField field;
    if (Board.getState() <= 0) {
      field = ((TimerForm)form).daysField;
    } else {
      field = null;
    }return field;
  }

  public static Command getOkCommand(Object form) {
    Command command;
    if (GateState.getTailGate() <= 0) {
      command = ((TimerForm)form).okCommand;
    } else {
      command = null;
    }return command;
  }

  public static void cinitclone() {
  }

  public static void clears() {
    instance = null;
  }

  public static String getText(Object field)
  {
    String text;
    if (DisplayKeys.getTextState() >= 0) {
      text = ((TextField)field).getString();
    } else {
      text = null;
    }
    return text;
  }

  public static TimerForm getInstance() {
    TimerForm form;
    if (ComparisonUtil.getOffset() <= 0) {
      form = instance;
    } else {
      form = null;
    }
    return form;
  }

  public static String decodeBackLabel(Object table, int start, int count, int key) {
    String text;
    if (AlertHelper.getBackGate() >= 0) {
      text = Board.decodeSpan((short[])table, start, count, key);
    } else {
      text = null;
    }
    return text;
  }

  public static TextField getHoursField(Object form) {
    TextField field;
    if (GateState.getTailGate() < 0) {
      field = ((TimerForm)form).hoursField;
    } else {
      field = null;
    }return field;
  }

  /**
   * Returns the index given by Form.append, or 0 when the gate skips the append.
   */
  public static int appendItem(Object form, Object item) {
    int index;
    if (GraphicsUtil.getFlagB() < 0) {
      index = ((Form)form).append((Item)item);
    } else {
      index = 0;
    }return index;
  }

  public static String decodeDaysLabel(Object table, int start, int count, int key) {
    String text;
    if (Board.getState() < 0) {
      text = CellTable.decodeText((short[])table, start, count, key);
    } else {
      text = null;
    }return text;
  }

  public static void setCurrent(Object display, Object screen) {
    if (StringTable.getGate() < 0) {
      ((Display)display).setCurrent((Displayable)screen);
    }
  }

  public static TextField getMinutesField(Object form) {
    TextField field;
    if (ScreenState.getFlagA() < 0) {
      field = ((TimerForm)form).minutesField;
    } else {
      field = null;
    }return field;
  }

  public static void setFullScreen(Object canvas, boolean fullScreen) {
    if (ResourceLookup.getLevel() >= 0)
      ((Canvas)canvas).setFullScreenMode(fullScreen);
  }

  /**
   * For example, 93,780,000 ms gives 1563 total minutes, 26 total hours and 1 day, so the fields
   * show minutes 3, hours 2 and days 1. Days are not reduced by any modulus.
   */
  public final void refreshTime()
  {
    long elapsedMs = ElapsedClock.getElapsedMs();

    long totalMinutes = elapsedMs / 60000L;
    long totalHours = totalMinutes / 60L;
    long totalDays = totalHours / 24L;

    setStringValue(getMinutesField(this), Strings.formatNumber(totalMinutes % 60L));
    setStringValue(getHoursField(this), Strings.formatNumber(totalHours % 24L));
    setStringValue(getDaysField(this), Strings.formatNumber(totalDays));

    setCurrent(StringTable.getDisplayFor(DisplayKeys.getDisplayKey()), this);
  }
  @Override
  public final void commandAction(Command command, Displayable displayable) {
    int day = 0;
    int hour = 0;
    int minute = 0;

    // Only the stored OK command leads to parsing. The duration is then written even if every
    // field failed to parse, in which case it is 0.
    if (command == getOkCommand(this)) {
      try
      {
        day = IntParser.parseInt(getText(getDaysField(this)));
      }
      catch (Exception e)
      {
        // a field that does not parse (e.g. left blank) counts as 0; the others are still read
      }
      try
      {
        hour = IntParser.parseInt(getText(getHoursField(this)));
      }
      catch (Exception e)
      {
      }
      try
      {
        minute = IntParser.parseInt(getText(getMinutesField(this)));
      }
      catch (Exception e)
      {
      }

      // Days times 24 is computed in int and widened; the later steps run in long. Tracing 1 day,
      // 2 hours and 3 minutes: 24, then (24+2)*60 = 1560, then (1560+3)*60*1000 = 93,780,000 ms.
      // This matches refreshTime's example in reverse.
      long duration = day * 24;
      duration = (duration + hour) * 60L;
      duration = (duration + minute) * 60L * 1000L;
      PollHost.durationMs = duration;
    }

    // Runs for every command, OK or not. setFullScreen casts the current screen to Canvas.
    setCurrent(StringTable.getDisplayFor(DisplayKeys.getDisplayKey()), ScreenState.getCurrentScreen());

    setFullScreen(ScreenState.getCurrentScreen(), true);
  }

  /**
   * Runs once when the class loads, so Strings is keyed and prepared before the constructor or any
   * decode helper runs.
   */
  static
  {
    Strings.setKey(56);
    Strings.prepare();
  }
}
