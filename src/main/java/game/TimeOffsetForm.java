/*
 * Shows a numeric form where the player reads and sets a clock offset as days, hours and minutes.
 * refreshFields fills the three fields from Clock.timeMillis() and puts the form on the display.
 * commandAction reads the fields back on OK, stores their total in GameClock.offsetMillis, and
 * then returns to GameMain's current canvas in full-screen mode. One instance is kept in a static
 * field, built by installListener and dropped by clears. Every display, text and field access goes
 * through a static helper that acts only when a flag from another class passes its comparison, and
 * otherwise does nothing or returns null or 0.
 */
package game;

import CyroRia.HeaderSeeds;
import CyroRia.KeySeeds;
import CyroRia.TextDefaults;

import game.main.AppendGuard;
import game.main.InstanceGuard;
import game.main.TitleSeeds;

import core.Clock;
import core.CommandSeeds;
import core.IntConverter;
import core.main.AppContext;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.TextField;

import lib.Canvas;
import lib.Display;
import lib.DisplayAccess;
import lib.Form;
import lib.NumberParser;
import lib.ShortDecoder;
import lib.SpanSeeds;
import lib.TextFormat;

import main.GameMain;
import main.StringDecoder;

import unnamed.AccessGuard;
import unnamed.FieldGuard;
import unnamed.LabelDecoder;

/**
 * Form for entering a time offset as days, hours and minutes.
 */
public final class TimeOffsetForm extends Form implements CommandListener {

   /**
    * Cached form shared by installListener, getInstance and clears.
    */
   private static TimeOffsetForm instance;

    /**
     * Read only through loadTable and passed, with an index, key and length, to the decode helpers
     * that produce the form's texts.
     */
    private static final short[] stringTable = new short[]{2609, 2706, 2587, 2642, 2567, 2562, 2642, 2566, 2587, 2591, 2583, 2642, 2655, 2642, 2609, 2706, 2587, 2642, 2579, 2590, 2590, 2642, 2626, 2642, 2915, 5297, 2642, 2567, 2562, 2642, 2580, 2567, 2590, 2590, 2642, 2566, 2587, 2591, 2583, 624, 601, 734, 583, 542, 587, 590, 1774, 1728, 6260, 1673, 1756, 1753, 816, 776, 922, 788, 832, 789, 784, 2473, 2133, 2448, 1578, 1558, 1553, 1695, 1546};

   private TextField daysField;
   private TextField hoursField;
   private TextField minutesField;
   private Command okCommand;

   static {
      // Runs once when the class loads, so GameMain.prepare and Clock.init finish before any
      // instance or static helper of this class is used.
      GameMain.prepare(56);
      Clock.init();
   }

   /**
    * Every title and label is built by passing the shared table to a decode helper. The index, key
    * and length for each call come from XORing a constant with toInt of a value from another
    * class. The three TextFields accept at most 3 characters with constraint 2
    * (TextField.NUMERIC). The commands use types 4 (Command.OK) and 7 (Command.EXIT).
    */
   public TimeOffsetForm() {
      super(decodeD(loadTable(), 0xdcdb ^ toInt(TitleSeeds.titleKey()), 0x6c5 ^ toInt(CommandSeeds.sizeKey()), 0x1acfb6 ^ toInt(HeaderSeeds.headerKey())));
      this.daysField = new TextField(decodeA(loadTable(), 0x1aa746 ^ toInt(LabelDecoder.daysOffset()), 0x1abdc0 ^ toInt(SpanSeeds.daysSpan()), 0x1ab0bf ^ toInt(NumberParser.daysKey())), TextDefaults.emptyText(), 3, 2);
      appendItem(this, this.daysField);
      this.hoursField = new TextField(decodeB(loadTable(), 0x1abe6d ^ toInt(FormSeeds.hoursOffset()), 0x1aab06 ^ toInt(KeySeeds.hoursKey()), 0x1acf2e ^ toInt(AccessGuard.helperKey())), TextDefaults.emptyText(), 3, 2);
      appendItem(this, this.hoursField);
      this.minutesField = new TextField(decodeA(loadTable(), 0x1aa7af ^ toInt(NumberParser.minutesOffset()), 0x1ac5ef ^ toInt(FormSeeds.minutesLength()), 0x1ac64d ^ toInt(GameMain.minutesKey())), TextDefaults.emptyText(), 3, 2);
      appendItem(this, this.minutesField);
      // Kept in a field because commandAction tells OK apart by comparing object identity; the
      // exit command is not stored, so it always takes the path that only returns to the canvas.
      this.okCommand = new Command(decodeC(loadTable(), 0x1ab684 ^ toInt(TextDefaults.okKey()), 0x1ac945 ^ toInt(FormSeeds.okLabelKey()), 0xd5e6 ^ toInt(CommandSeeds.commandKey())), 4, 0);
      addCommand(this, this.okCommand);
      addCommand(this, new Command(decodeE(loadTable(), 0x6d9 ^ toInt(FormSeeds.exitKey()), 0x1aba46 ^ toInt(LabelDecoder.cancelOffset()), 0xdac2 ^ toInt(FormSeeds.cancelKey())), 7, 0));
      setCommandListener(this, this);
   }

    /**
     * Builds the form lazily when getInstance reports none, then returns whatever getInstance
     * gives.
     */
    public static TimeOffsetForm installListener() {
        if (getInstance() == null) {
            instance = new TimeOffsetForm();
        }
        return getInstance();
    }

   public static void cinitclone() {
   }

   public static void clears() {
      // The next installListener call then builds a fresh form.
      instance = null;
   }

   public static String decodeA(Object table, int index, int key, int length) {
      return ShortDecoder.flag() < 0?LabelDecoder.decode((short[])table, index, key, length):null;
   }

   public static void setText(Object tf, Object text) {
      if(ShortDecoder.flag() <= 0) {
         ((TextField)tf).setString((String)text);
      }

   }

   public static TimeOffsetForm getInstance() {
      return InstanceGuard.flag() > 0?instance:null;
   }

   public static String decodeB(Object table, int index, int key, int length) {
      return HeaderSeeds.flag() >= 0?StringDecoder.decode((short[])table, index, key, length):null;
   }

   public static String decodeC(Object table, int index, int key, int length) {
      return CommandSeeds.flag() >= 0?ShortDecoder.decode((short[])table, index, key, length):null;
   }

   /**
    * Returns IntConverter.rawInt of the value only when Clock.toIntGate() is at most 0, and 0
    * otherwise, so the constructor's XOR terms depend on that gate.
    */
   public static int toInt(Object value) {
      return Clock.toIntGate() <= 0?IntConverter.rawInt(value):0;
   }

   public static void setCurrent(Object display, Object displayable) {
      if(TableGuard.flag() >= 0) {
         ((Display)display).setCurrent((Displayable)displayable);
      }

   }

   public static void addCommand(Object displayable, Object command) {
      if(TextDefaults.flag() <= 0) {
         ((Displayable)displayable).addCommand((Command)command);
      }

   }

   public static TextField getMinutesField(Object form) {
      return FieldGuard.flag() <= 0?((TimeOffsetForm)form).minutesField:null;
   }

   public static TextField getDaysField(Object form) {
      return DisplayAccess.flag() < 0?((TimeOffsetForm)form).daysField:null;
   }

   public static TextField getHoursField(Object form) {
      return SpanSeeds.flag() <= 0?((TimeOffsetForm)form).hoursField:null;
   }

   public static void setCommandListener(Object displayable, Object listener) {
      if(AppContext.flag() <= 0) {
         ((Displayable)displayable).setCommandListener((CommandListener)listener);
      }

   }

   public static String getText(Object tf) {
      return AccessGuard.flag() >= 0?((TextField)tf).getString():null;
   }

   public static String decodeD(Object table, int index, int key, int length) {
      return AccessGuard.flag() > 0?TextFormat.decode((short[])table, index, key, length):null;
   }

   public static void setFullScreen(Object canvas, boolean fullScreen) {
      if(AccessGuard.flag() > 0) {
         ((Canvas)canvas).setFullScreenMode(fullScreen);
      }

   }

   public static short[] loadTable() {
      return TableGuard.flag() >= 0?stringTable:null;
   }

   public static int appendItem(Object form, Object item) {
      return AppendGuard.flag() >= 0?((Form)form).append((Item)item):0;
   }

   public static Command getOkCommand(Object form) {
      return DisplayAccess.flag() <= 0?((TimeOffsetForm)form).okCommand:null;
   }

   public static String decodeE(Object table, int index, int key, int length) {
      return IntConverter.flag() <= 0?DisplayAccess.decode((short[])table, index, key, length):null;
   }

   /**
    * Splits the current time value into days, hours and minutes and shows this form.
    */
   public final void refreshFields() {
      // Each unit is peeled off in turn. For example, 93,784,000 ms gives 1563 minutes, shown as 3
      // minutes; 26 hours, shown as 2; and 1 day. Days are not reduced further.
      long totalMinutes = Clock.timeMillis() / 60000L;
      setText(getMinutesField(this), TextFormat.twoDigits(totalMinutes % 60L));
      long totalHours = totalMinutes / 60L;
      setText(getHoursField(this), TextFormat.twoDigits(totalHours % 24L));
      long days = totalHours / 24L;
      setText(getDaysField(this), TextFormat.twoDigits(days));
      // The form is shown only after all three fields hold the current values.
      setCurrent(DisplayAccess.getDisplay(AppContext.midlet()), this);
   }

   @Override
   public final void commandAction(Command c, Displayable s) {
      if(c == getOkCommand(this)) {
         // Each value stays 0 unless its own field parses.
         int days = 0;
         int hours = 0;
         int minutes = 0;

         try {
            days = NumberParser.parseNumber(getText(getDaysField(this)));
         } catch (Exception e) {
            // a field that does not parse (e.g. left blank) counts as 0; the others are still read
         }
         try {
            hours = NumberParser.parseNumber(getText(getHoursField(this)));
         } catch (Exception e) {
         }
         try {
            minutes = NumberParser.parseNumber(getText(getMinutesField(this)));
         } catch (Exception e) {
         }

         // hours + days * 24 is computed as an int and only widens to long when multiplied by 60L.
         // With days 1, hours 2 and minutes 3, this gives 26 * 60 + 3 = 1563 minutes, stored as
         // 93,780,000 ms.
         long totalMinutes = minutes + (hours + days * 24) * 60L;
         // This replaces any earlier offset rather than adding to it.
         GameClock.offsetMillis = totalMinutes * 60L * 1000L;
      }

      // Reached for OK and for any other command, so the exit command leaves the offset unchanged
      // but still returns to the game canvas.
      setCurrent(DisplayAccess.getDisplay(AppContext.midlet()), GameMain.currentCanvas());
      // Full-screen mode is set on the canvas after it is made current again.
      setFullScreen(GameMain.currentCanvas(), true);
   }
}
