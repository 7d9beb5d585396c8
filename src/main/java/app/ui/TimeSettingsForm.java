/*
 * Builds a form with three numeric fields for days, hours and minutes plus OK and exit commands,
 * and keeps one shared instance in a static field. refreshFields splits GameTimer's elapsed
 * milliseconds into minutes, hours and days, writes them into the fields and shows the form.
 * commandAction, on OK, reads the fields back into PlayState.timeMillis, then for any command
 * returns the display to the canvas in full-screen mode. Every framework call goes through a
 * static wrapper that acts only when some class's state() value meets a condition, and labels come
 * from decode helpers over shortTable.
 */
package app.ui;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;

import app.main.ResourceLookup;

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
import lib.GuardedAccessors2;
import lib.StringTable;
import lib.Strings;
import lib.TextKeys;

import main.Bootstrap;
import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.LabelKeys;

/**
 * 功能：以天、时、分设置时间的表单。
 */
public final class TimeSettingsForm extends Form implements CommandListener {
    /**
     * Shared form returned by installListener; null until first built and again after clears.
     */
    private static TimeSettingsForm instance;

    /**
     * Filled in the constructor; refreshFields writes these fields and commandAction reads them,
     * both through the guarded getters.
     */
    private TextField daysField;
    private TextField hoursField;
    private TextField minutesField;
    /**
     * Kept so commandAction can tell OK apart from the exit command by reference.
     */
    private Command okCommand;

    public static void cinitclone() {}

    /**
     * A new form is built whenever currentInstance() yields null, which includes any time
     * TimeSource.state() is not positive; the result is whatever currentInstance() then yields.
     */
    public static TimeSettingsForm installListener() {
        if (currentInstance() == null) {
            instance = new TimeSettingsForm();
        }
        return currentInstance();
    }

    /**
     * Dropping the reference makes the next installListener call construct a fresh form.
     */
    public static void clears() {
        instance = null;
    }

    public TimeSettingsForm() {
        // Each decode argument is a constant XORed with hashOf a seed object, giving the start,
        // count and key used with shortTable.
        super(decodeText(getShortTable(), 0x1ac90b ^ hashOf(TitleKeys.titleStartSeed()),
                0x6c5 ^ hashOf(GameTimer.titleCountSeed()), 0x1ac31e ^ hashOf(GameStateHelper.titleKeySeed())));

        // Each field starts with Board.initialText(), holds at most three characters and, being
        // NUMERIC, accepts only integer input.
        TextField daysTextField = new TextField(decodeDaysLabel(getShortTable(), 0x1ac605 ^ hashOf(LabelKeys.daysStartSeed()),
                0x1ab31c ^ hashOf(TextKeys.daysCountSeed()), 0x1ac9b4 ^ hashOf(FieldAccessors.daysKeySeed())),
                Board.initialText(), 3, TextField.NUMERIC);
        daysField = daysTextField;
        appendItem(this, daysTextField);

        TextField hoursTextField = new TextField(decodeHoursLabel(getShortTable(), 0x1abe0e ^ hashOf(FieldAccessors.hoursStartSeed()),
                0x1abe42 ^ hashOf(FieldAccessors.hoursCountSeed()), 0xd4ad ^ hashOf(KeyHash.hoursKeySeed())),
                Board.initialText(), 3, TextField.NUMERIC);
        hoursField = hoursTextField;
        appendItem(this, hoursTextField);

        TextField minutesTextField = new TextField(decodeText(getShortTable(), 0x1ab277 ^ hashOf(ConfigValues.minutesStartSeed()),
                0x1aaee7 ^ hashOf(GameStateHelper.minutesCountSeed()), 0x1ab213 ^ hashOf(ResourceLookup.minutesKeySeed())),
                Board.initialText(), 3, TextField.NUMERIC);
        minutesField = minutesTextField;
        appendItem(this, minutesTextField);

        // Command type 4 is Command.OK in MIDP; the reference is stored for the equality test in
        // commandAction.
        Command okCmd = new Command(decodeOkLabel(getShortTable(), 0x1aa820 ^ hashOf(BoardLayout.okStartSeed()),
                0x1ab641 ^ hashOf(ConfigValues.okCountSeed()), 0x1aa297 ^ hashOf(TextKeys.okKeySeed())), 4, 0);
        okCommand = okCmd;
        addCommand(this, okCmd);

        // Type 7 is Command.EXIT; no reference is kept, so it takes commandAction's non-OK path.
        addCommand(this, new Command(decodeExitLabel(getShortTable(), 0x1ac552 ^ hashOf(Timing.exitStartSeed()),
                0x1ac5af ^ hashOf(Timing.exitCountSeed()), 0x1ab300 ^ hashOf(GuardedAccessors2.exitKeySeed())), 7, 0));
        // The form registers itself as listener so both commands reach commandAction.
        setListener(this, this);
    }

    public final void refreshFields() {
        long totalMillis = GameTimer.elapsedMillis();
        // For 93,780,000 ms: 1563 whole minutes puts 3 in the minutes field, 26 hours puts 2 in
        // the hours field, and 1 goes to days; leftover seconds are dropped and days are not
        // capped.
        long totalMinutes = totalMillis / 60000L;
        setText(getMinutesField(this), Strings.valueOf(totalMinutes % 60L));
        long totalHours = totalMinutes / 60L;
        setText(getHoursField(this), Strings.valueOf(totalHours % 24L));
        long totalDays = totalHours / 24L;
        setText(getDaysField(this), Strings.valueOf(totalDays));
        // Fields are filled before the form is made current.
        setCurrent(StringTable.getDisplay(ConfigValues.midlet()), this);
    }

    @Override
    public final void commandAction(Command cmd, Displayable disp) {
        // Only OK writes PlayState.timeMillis, as ((days*24 + hours)*60 + minutes) minutes in ms;
        // days 1, hours 2, minutes 3 give 1563 minutes, so 93,780,000 ms. days*24 is int
        // arithmetic, but three-character fields keep it small before the 60L factor widens it to
        // long.
        if (cmd == getOkCommand(this)) {
            int days = 0;
            int hours = 0;
            int minutes = 0;
            // 无法解析的字段（如留空）按 0 计，其余字段照常读取
            try {
                days = GuardedAccessors2.parseInt(fieldValue(getDaysField(this)));
            } catch (Exception e) {}
            try {
                hours = GuardedAccessors2.parseInt(fieldValue(getHoursField(this)));
            } catch (Exception e) {}
            try {
                minutes = GuardedAccessors2.parseInt(fieldValue(getMinutesField(this)));
            } catch (Exception e) {}

            // Convert to milliseconds
            PlayState.timeMillis = (minutes + (hours + days * 24) * 60L) * 60L * 1000L;
        }

        setCurrent(StringTable.getDisplay(ConfigValues.midlet()), unnamed.GuardedAccessors2.canvas());
        // Full-screen mode is set on the canvas after it is made current.
        setFullScreen(unnamed.GuardedAccessors2.canvas(), true);
    }

    // --- 辅助方法 ---

    public static TimeSettingsForm currentInstance() { return TimeSource.state() > 0 ? instance : null; }
    /**
     * Null when BoardLayout.state() is negative, and the decode helpers then receive that as their
     * source.
     */
    public static short[] getShortTable() { return BoardLayout.state() >= 0 ? shortTable : null; }
    /**
     * Yields 0 unless BoardLayout.state() is positive, so each decode argument falls back to its
     * bare constant.
     */
    public static int hashOf(Object o) { return BoardLayout.state() > 0 ? KeyHash.hash(o) : 0; }
    /**
     * Each wrapper below casts its Object arguments and makes the framework call only when the
     * named class's state() meets its test; otherwise it does nothing or returns 0 or null.
     */
    public static void setText(Object textField, Object text) { if (Bootstrap.state() <= 0) ((TextField) textField).setString((String) text); }
    public static int appendItem(Object form, Object item) { return GuardedAccessors2.state() <= 0 ? ((Form) form).append((Item) item) : 0; }
    public static void addCommand(Object form, Object command) { if (ConfigValues.state() <= 0) ((Displayable) form).addCommand((Command) command); }
    public static void setListener(Object form, Object listener) { if (unnamed.GuardedAccessors2.state() < 0) ((Displayable) form).setCommandListener((CommandListener) listener); }
    public static void setCurrent(Object display, Object form) { if (StringTable.state() <= 0) ((Display) display).setCurrent((Displayable) form); }
    public static void setFullScreen(Object canvas, boolean isFull) { if (ChainHelper.state() <= 0) ((Canvas) canvas).setFullScreenMode(isFull); }

    /**
     * Null unless FieldAccessors.state() is positive.
     */
    public static String fieldValue(Object textField) { return FieldAccessors.state() > 0 ? ((TextField) textField).getString() : null; }

    public static TextField getDaysField(Object form) { return BoardLayout.state() > 0 ? ((TimeSettingsForm) form).daysField : null; }
    public static TextField getHoursField(Object form) { return FieldAccessors.state() >= 0 ? ((TimeSettingsForm) form).hoursField : null; }
    public static TextField getMinutesField(Object form) { return GraphicsUtil.state() <= 0 ? ((TimeSettingsForm) form).minutesField : null; }
    /**
     * Yields the stored command only when ConfigValues.state() is negative; otherwise null.
     */
    public static Command getOkCommand(Object form) { return ConfigValues.state() < 0 ? ((TimeSettingsForm) form).okCommand : null; }

    /**
     * Each decode helper forwards source, start, count and key to a different decoder class, gated
     * on its own state() test, and returns null when the test fails.
     */
    public static String decodeDaysLabel(Object source, int start, int count, int key) {
        return TextKeys.state() < 0 ? FieldAccessors.decode((short[]) source, start, count, key) : null;
    }

    public static String decodeHoursLabel(Object source, int start, int count, int key) {
        return FieldAccessors.state() > 0 ? Timing.decode((short[]) source, start, count, key) : null;
    }

    public static String decodeOkLabel(Object source, int start, int count, int key) {
        return GraphicsUtil.state() <= 0 ? GuardedAccessors2.decode((short[]) source, start, count, key) : null;
    }

    public static String decodeExitLabel(Object source, int start, int count, int key) {
        return unnamed.GuardedAccessors2.state() < 0 ? AlertHelper.decode((short[]) source, start, count, key) : null;
    }

    public static String decodeText(Object source, int start, int count, int key) {
        return GameStateHelper.state() > 0 ? Strings.decode((short[]) source, start, count, key) : null;
    }

    /**
     * Read only through getShortTable and handed whole to the decode helpers together with a
     * start, count and key.
     */
    private static final short[] shortTable = {
        2640, 2803, 2682, 2611, 2662, 2659, 2611, 2663, 2682, 2686, 2678, 2611,
        2622, 2611, 2640, 2803, 2682, 2611, 2674, 2687, 2687, 2611, 2595, 2611,
        2818, 5328, 2611, 2662, 2659, 2611, 2677, 2662, 2687, 2687, 2611, 2663,
        2682, 2686, 2678, 276, 317, 442, 291, 378, 303, 298, 2103, 2073, 5805,
        2128, 2053, 2048, 2204, 2212, 2102, 2232, 2284, 2233, 2236, 2370, 2238,
        2427, 1404, 1344, 1351, 1481, 1372
    };

    static {
        // Runs at class load, so KeyHash is initialised before any constructor calls hashOf.
        Bootstrap.setup(56);
        KeyHash.init();
    }
}
