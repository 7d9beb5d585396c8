/*
 * Models a game unit as public stat fields, a skills object and a list of slot cells, each cell
 * carrying a codec and an offset. copy builds an independent unit with fresh cells, and upgrade
 * works on a copy so the original is never changed. The many is/has predicates classify a unit by
 * comparing codes read through static helpers against fixed sets of numbers. The two format
 * methods turn remainingMillis into text; their separators and unit words come from the shared
 * short table through the guarded decode helpers, each called with three keys built by XOR-ing
 * constants with seeds read through asInt.
 */
package game;

import CyroRia.ChainHelper;
import CyroRia.MiscOps;
import CyroRia.TextSource;
import CyroRia.Timing;

import app.main.ConfigLookup;
import game.main.GuardedAccessors;
import app.main.ResourceLookup;

import CyroRia.AlertHelper;
import core.FieldReader;
import core.MarkAccess;

import app.main2.ConfigValues;

import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.ListOps;
import lib.Strings;
import lib.StringTable;
import lib.UnitTraits;

import main.TimeSource;
import main.UnitStats;

import unnamed.BufferOps;
import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.SeedTable;

public final class Unit {
    // Encoded text shared by the decode helpers below.
    private static final short[] shortValues = {
            2304, 2314, 2323, 2412, 2416, 3224, 2207, 1990, 1130, 2964, 522, 1935, 362, 532, 1245};

    /**
     * Passed to StringTable.kindOf and TimeSource.tierOf by the kind, flag and rarity checks, so
     * those results depend on what this object reports.
     */
    public Item3 skills;

    /**
     * Holds Cell objects; it may be null, and every loop below checks for null before reading its
     * size.
     */
    public SyncVector slots;

    public int kind;
    public int rank;
    public int tier;
    /**
     * Read as an absolute epoch time by formatRemaining and as a length of time by formatDuration;
     * zero or less makes both return the empty text.
     */
    public long remainingMillis;

    public boolean active;
    public int health;
    /**
     * The level that upgrade compares against and overwrites; the difference between the two
     * drives every offset change.
     */
    public int limit;
    public int cost;
    public int power;
    public int speed;
    public int range;
    public int weight;
    public boolean locked;
    public Bag owner;
    public int index;

    public Image icon;
    public boolean selected = false;
    public long startTime = 0;
    public long endTime = 0;
    public boolean paused = false;
    public boolean flagged = false;
    public int counter = 0;
    public long timestamp = 0;
    public boolean flagO;
    public int valueN;
    public long timeU;

    /**
     * Like the other decode helpers, this returns null unless its seed check passes, so callers
     * can receive null in place of text.
     */
    public static String decodeA(Object data, int k1, int k2, int k3) {
        String result = null;
        if (ResourceLookup.seedA() >= 0) {
            result = UnitTraits.decodeChars((short[]) data, k1, k2, k3);
        }
        return result;
    }

    public static String decodeB(Object data, int k1, int k2, int k3) {
        String result = null;
        if (ConfigLookup.seedB() > 0) {
            result = FieldReader.decodeStringB((short[]) data, k1, k2, k3);
        }
        return result;
    }

    public static String decodeC(Object data, int k1, int k2, int k3) {
        String result = null;
        if (Strings.seedD() <= 0) {
            result = FieldAccessors.decodeStringC((short[]) data, k1, k2, k3);
        }
        return result;
    }

    public static String decodeD(Object data, int k1, int k2, int k3) {
        String result = null;
        if (Strings.seedD() < 0) {
            result = BufferOps.decodeStringD((short[]) data, k1, k2, k3);
        }
        return result;
    }

    public static String decodeE(Object data, int k1, int k2, int k3) {
        String result = null;
        if (AlertHelper.seedC() >= 0) {
            result = TextSource.decodeTable((short[]) data, k1, k2, k3);
        }
        return result;
    }

    /**
     * Hands back the shared array itself rather than a copy, and returns null when the seed check
     * fails.
     */
    public static short[] shortTable() {
        short[] table = null;
        if (GameStateHelper.seedG() <= 0) {
            table = shortValues;
        }
        return table;
    }

    public static String decodeF(Object data, int k1, int k2, int k3) {
        String result = null;
        if (GraphicsUtil.seedE() < 0) {
            result = CellTable.decodeStr((short[]) data, k1, k2, k3);
        }
        return result;
    }

    /**
     * Returns 0 unless the seed check passes, so every key built from asInt falls back to its bare
     * constant in that case.
     */
    public static int asInt(Object data) {
        int value = 0;
        if (ConfigValues.seedH() < 0) {
            value = FieldReader.intOf(data);
        }
        return value;
    }

    public static String decodeG(Object data, int k1, int k2, int k3) {
        String result = null;
        if (ConfigValues.seedH() <= 0) {
            result = StringTable.decodeStringG((short[]) data, k1, k2, k3);
        }
        return result;
    }

    /**
     * Each field is read through a static accessor rather than directly. owner, index, icon and
     * the timing and flag fields after icon are not set and keep their defaults. Each slot cell is
     * rebuilt as a new Cell holding the source cell's codec and offset, so changing the copy's
     * cells never touches this unit. If this unit has no slot list, the copy's slots stays null.
     */
    public final Unit copy() {
        Unit copy = new Unit();
        copy.skills = FieldReader.skillsOf(this);
        if (FieldReader.slotsOf(this) != null) {
            copy.slots = new SyncVector();
            for (int i = 0; i < GraphicsUtil.sizeOf(FieldReader.slotsOf(this)); i++) {
                Cell cell = new Cell();
                cell.codec = GameStateHelper.cellKind((Cell) (ListOps.elementAt(FieldReader.slotsOf(this), i)));
                cell.offset = TimeSource.offsetOf((Cell) (ListOps.elementAt(FieldReader.slotsOf(this), i)));
                MiscOps.addElement(FieldReader.slotsOf(copy), cell);
            }
        }
        copy.kind = GameStateHelper.getKind(this);
        copy.rank = UnitStats.getRank(this);
        copy.tier = Strings.getTier(this);
        copy.remainingMillis = Timing.getRemaining(this);
        copy.active = GuardedAccessors.getActive(this);
        copy.health = FieldAccessors.getHealth(this);
        copy.limit = Timing.getLimit(this);
        copy.cost = GuardedAccessors.getCost(this);
        copy.power = UnitTraits.getPower(this);
        copy.speed = FieldAccessors.getSpeed(this);
        copy.range = ResourceLookup.rangeOf(this);
        copy.weight = ConfigValues.getKindCode(this);
        copy.locked = ConfigValues.getLocked(this);
        return copy;
    }

    /**
     * Works on a copy and always marks it active, even when the level does not change.
     */
    public final Unit upgrade(int i) {
        Unit upgraded = ListOps.copyUnit(this);
        upgraded.active = true;
        // Positive when raising the level and negative when lowering it, so offsets can move
        // either way.
        int delta = i - Timing.getLimit(upgraded);
        // With no level change, the limit and all offsets are left as they were.
        if (delta != 0) {
            upgraded.limit = i;
            if (FieldReader.slotsOf(upgraded) != null) {
                for (int j = 0; j < GraphicsUtil.sizeOf(FieldReader.slotsOf(upgraded)); j++) {
                    Cell cell = (Cell) ListOps.elementAt(FieldReader.slotsOf(upgraded), j);
                    // The nested checks route each cell code to one multiplier: codes 6 and 7 use
                    // 15, codes 8, 9 and 19 use 10, codes 10 to 15, 17, 18 and 20 use 5, codes 21
                    // to 26 use 150, and code 16 uses 3. Any other code is left unchanged.
                    if (MiscOps.codeOf(GameStateHelper.cellKind(cell)) != 6
                            && MiscOps.codeOf(GameStateHelper.cellKind(cell)) != 7) {
                        if (MiscOps.codeOf(GameStateHelper.cellKind(cell)) != 8
                                && MiscOps.codeOf(GameStateHelper.cellKind(cell)) != 9
                                && MiscOps.codeOf(GameStateHelper.cellKind(cell)) != 19) {
                            if (MiscOps.codeOf(GameStateHelper.cellKind(cell)) != 10
                                    && MiscOps.codeOf(GameStateHelper.cellKind(cell)) != 11
                                    && MiscOps.codeOf(GameStateHelper.cellKind(cell)) != 12
                                    && MiscOps.codeOf(GameStateHelper.cellKind(cell)) != 13
                                    && MiscOps.codeOf(GameStateHelper.cellKind(cell)) != 14
                                    && MiscOps.codeOf(GameStateHelper.cellKind(cell)) != 15
                                    && MiscOps.codeOf(GameStateHelper.cellKind(cell)) != 17
                                    && MiscOps.codeOf(GameStateHelper.cellKind(cell)) != 18
                                    && MiscOps.codeOf(GameStateHelper.cellKind(cell)) != 20) {
                                if (MiscOps.codeOf(GameStateHelper.cellKind(cell)) != 21
                                        && MiscOps.codeOf(GameStateHelper.cellKind(cell)) != 22
                                        && MiscOps.codeOf(GameStateHelper.cellKind(cell)) != 23
                                        && MiscOps.codeOf(GameStateHelper.cellKind(cell)) != 24
                                        && MiscOps.codeOf(GameStateHelper.cellKind(cell)) != 25
                                        && MiscOps.codeOf(GameStateHelper.cellKind(cell)) != 26) {
                                    if (MiscOps.codeOf(GameStateHelper.cellKind(cell)) == 16) {
                                        cell.offset = TimeSource.offsetOf(cell) + (delta * 3);
                                    }
                                } else {
                                    // For example, with a limit of 3 and i = 5 the delta is 2, so
                                    // a code-21 cell with offset 100 ends at 100 + 2 × 150 = 400.
                                    cell.offset = TimeSource.offsetOf(cell) + (delta * 150);
                                }
                            } else {
                                cell.offset = TimeSource.offsetOf(cell) + (delta * 5);
                            }
                        } else {
                            cell.offset = TimeSource.offsetOf(cell) + (delta * 10);
                        }
                    } else {
                        cell.offset = TimeSource.offsetOf(cell) + (delta * 15);
                    }
                }
            }
        }
        return upgraded;
    }

    /**
     * Scans the slots in order and returns the offset of the first non-null cell with code 85; -1
     * means no such cell was found, including when there are no slots.
     */
    public final int findValue(int i) {
        if (FieldReader.slotsOf(this) != null) {
            for (int j = 0; j < GraphicsUtil.sizeOf(FieldReader.slotsOf(this)); j++) {
                Cell cell = (Cell) ListOps.elementAt(FieldReader.slotsOf(this), j);
                if (cell != null && MiscOps.codeOf(GameStateHelper.cellKind(cell)) == 85) {
                    return TimeSource.offsetOf(cell);
                }
            }
        }
        return -1;
    }

    /**
     * True for kinds 0 through 15, both ends included.
     */
    public final boolean isSmallKind() {
        boolean result = false;
        if (StringTable.kindOf(FieldReader.skillsOf(this)) >= 0
                && StringTable.kindOf(FieldReader.skillsOf(this)) <= 15) {
            result = true;
        }
        return result;
    }

    /**
     * True for kinds 29 through 33, both ends included.
     */
    public final boolean isMidKind() {
        boolean result = false;
        if (29 <= StringTable.kindOf(FieldReader.skillsOf(this))
                && StringTable.kindOf(FieldReader.skillsOf(this)) <= 33) {
            result = true;
        }
        return result;
    }

    /**
     * Stops at the first non-null cell whose code equals i; duplicates make no difference to the
     * answer.
     */
    public final boolean hasKind(int i) {
        boolean found = false;
        if (FieldReader.slotsOf(this) != null) {
            for (int j = 0; j < GraphicsUtil.sizeOf(FieldReader.slotsOf(this)); j++) {
                Cell cell = (Cell) ListOps.elementAt(FieldReader.slotsOf(this), j);
                if (cell != null && MiscOps.codeOf(GameStateHelper.cellKind(cell)) == i) {
                    found = true;
                    break;
                }
            }
        }
        return found;
    }

    /**
     * Counts by the group that BoardLayout.groupOf gives each cell's codec, not by the code
     * hasKind compares, so several codes can add to the same count.
     */
    public final int countKind(int i) {
        int count = 0;
        if (FieldReader.slotsOf(this) != null) {
            for (int j = 0; j < GraphicsUtil.sizeOf(FieldReader.slotsOf(this)); j++) {
                Cell cell = (Cell) ListOps.elementAt(FieldReader.slotsOf(this), j);
                if (cell != null && BoardLayout.groupOf(GameStateHelper.cellKind(cell)) == i) {
                    count++;
                }
            }
        }
        return count;
    }

    public final boolean isSpecial() {
        boolean result = false;
        if (StringTable.kindOf(FieldReader.skillsOf(this)) == 34) {
            result = true;
        }
        return result;
    }

    // Formats the stored time as day, month, year, hour and minute.
    public final String formatRemaining() {
        // Output order is day, separator, month, separator, year, separator, hour, separator,
        // minute, then trailing text.
        String result;
        if (Timing.getRemaining(this) <= 0L) {
            result = FieldAccessors.emptyText();
        } else {
            Calendar calendar = Timing.newCalendar();
            short[] table1 = shortTable();
            int k = asInt(MiscOps.zoneThirdSeed());
            int keyA = asInt(GameStateHelper.zoneFirstSeed());
            int keyB = asInt(Timing.zoneSecondSeed());
            // The calendar's time zone comes from decoded text, so the displayed fields depend on
            // that zone as well as on the stored millis.
            ConfigLookup.setZone(calendar,
                    Timing.keyValue(decodeE(table1, 0x1aab9e ^ keyA, 0x1aa79a ^ keyB, 0x1aa603 ^ k)));
            CellTable.setDate(calendar, new Date(Timing.getRemaining(this)));
            // The field numbers 11, 12, 5, 2 and 1 are java.util.Calendar's HOUR_OF_DAY, MINUTE,
            // DAY_OF_MONTH, MONTH and YEAR constants.
            int o1 = MiscOps.getField(calendar, 11);
            int o2 = MiscOps.getField(calendar, 12);
            int o3 = MiscOps.getField(calendar, 5);
            int o4 = MiscOps.getField(calendar, 2);
            int o5 = MiscOps.getField(calendar, 1);
            StringBuffer b = new StringBuffer(ConfigLookup.dayText(o3));
            short[] table2 = shortTable();
            int k2 = asInt(GraphicsUtil.daySepThirdSeed());
            int k3 = asInt(AlertHelper.daySepFirstSeed());
            int k4 = asInt(BoardLayout.daySepSecondSeed());
            String mid = decodeB(table2, 0x1ac261 ^ k3, 0xdca1 ^ k4, 0x1abef5 ^ k2);
            // Calendar months count from zero, so 1 is added; for example, an internal 0 prints as
            // 1.
            b = BufferOps.appendInt(ListOps.appendText(b, mid), o4 + 1);
            short[] table3 = shortTable();
            k = asInt(AlertHelper.monthSepThirdSeed());
            keyA = asInt(FieldAccessors.monthSepFirstSeed());
            keyB = asInt(TimeSource.monthSepSecondSeed());
            String separatorText = decodeB(table3, 0x1ac9d9 ^ keyA, 0x1aaec7 ^ keyB, 0x1aa3ca ^ k);
            // The year is appended as a plain number with no padding.
            b = BufferOps.appendInt(ListOps.appendText(b, separatorText), o5);
            short[] table4 = shortTable();
            k = asInt(ChainHelper.yearSepThirdSeed());
            int k5 = asInt(CellTable.yearSepFirstSeed());
            int k6 = asInt(ConfigLookup.yearSepSecondSeed());
            mid = decodeG(table4, 0xdc66 ^ k5, 0x1aa765 ^ k6, 0x1abdc7 ^ k);
            b = BufferOps.appendInt(ListOps.appendText(b, mid), o1);
            short[] table5 = shortTable();
            k = asInt(AlertHelper.hourSepThirdSeed());
            int k7 = asInt(Timing.hourSepFirstSeed());
            int k8 = asInt(Strings.hourSepSecondSeed());
            String comma = decodeA(table5, 0x1ac256 ^ k7, 0x1ab627 ^ k8, 0x1aab04 ^ k);
            // Hours and minutes are appended as plain ints, so a minute of 5 prints as 5, not 05.
            b = BufferOps.appendInt(ListOps.appendText(b, comma), o2);
            short[] table6 = shortTable();
            k = asInt(BufferOps.minuteSepThirdSeed());
            int k9 = asInt(GuardedAccessors.minuteSepFirstSeed());
            int k10 = asInt(ChainHelper.minuteSepSecondSeed());
            comma = decodeA(table6, 0x1aabb6 ^ k9, 0x1ac8ea ^ k10, 0x1aacad ^ k);
            b = ListOps.appendText(b, comma);
            result = BoardLayout.formatText(b);
        }
        return result;
    }

    // Formats the remaining time in the largest unit that fits.
    public final String formatDuration() {
        // Tries the units from largest to smallest and uses the first one where at least one whole
        // unit fits; each count is truncated by integer division.
        String result;
        if (Timing.getRemaining(this) <= 0L) {
            result = FieldAccessors.emptyText();
        } else if (Timing.getRemaining(this) / 1000L >= 2592000L) {
            // For example, 5,184,000,000 ms is 5,184,000 s, which divided by 2,592,000 gives 2
            // months.
            StringBuffer b = new StringBuffer(Strings.longText(Timing.getRemaining(this) / 1000L / 2592000L));
            short[] table1 = shortTable();
            int k = asInt(ChainHelper.monthUnitThirdSeed());
            int k2 = asInt(ResourceLookup.monthUnitFirstSeed());
            int k3 = asInt(MiscOps.monthUnitSecondSeed());
            String unit = decodeG(table1, 0x1aa768 ^ k2, 0x1ac529 ^ k3, 0xdef4 ^ k);
            b = ListOps.appendText(b, unit);
            unit = UnitTraits.monthSuffix();
            b = ListOps.appendText(b, unit);
            result = BoardLayout.formatText(b);
        } else if (Timing.getRemaining(this) / 1000L >= 604800L) {
            StringBuffer b = new StringBuffer(Strings.longText(Timing.getRemaining(this) / 1000L / 604800L));
            short[] table2 = shortTable();
            int k4 = asInt(SeedTable.weekUnitThirdSeed());
            int k5 = asInt(TextSource.weekUnitFirstSeed());
            int k6 = asInt(GraphicsUtil.weekUnitSecondSeed());
            String unit = decodeF(table2, 0x1aa703 ^ k5, 0x1aab23 ^ k6, 0x1ac6c1 ^ k4);
            b = ListOps.appendText(b, unit);
            unit = GameStateHelper.weekSuffix();
            b = ListOps.appendText(b, unit);
            result = BoardLayout.formatText(b);
        } else if (Timing.getRemaining(this) / 1000L >= 86400L) {
            StringBuffer b = new StringBuffer(Strings.longText(Timing.getRemaining(this) / 1000L / 86400L));
            short[] table3 = shortTable();
            int k7 = asInt(MarkAccess.dayUnitThirdSeed());
            int k8 = asInt(MarkAccess.dayUnitFirstSeed());
            int k9 = asInt(ConfigLookup.dayUnitSecondSeed());
            String unit = decodeC(table3, 0x1ac586 ^ k8, 0x1aa7e0 ^ k9, 0x1abba9 ^ k7);
            b = ListOps.appendText(b, unit);
            unit = Timing.daySuffix();
            b = ListOps.appendText(b, unit);
            result = BoardLayout.formatText(b);
        } else if (Timing.getRemaining(this) / 1000L >= 3600L) {
            StringBuffer b = new StringBuffer(Strings.longText(Timing.getRemaining(this) / 1000L / 3600L));
            short[] table4 = shortTable();
            int k10 = asInt(ResourceLookup.hourUnitThirdSeed());
            int k11 = asInt(CellTable.hourUnitFirstSeed());
            int k12 = asInt(ConfigValues.hourUnitSecondSeed());
            String unit = decodeG(table4, 0x1ab6f3 ^ k11, 0x1ac620 ^ k12, 0x1abbf3 ^ k10);
            b = ListOps.appendText(b, unit);
            unit = MarkAccess.hourSuffix();
            b = ListOps.appendText(b, unit);
            result = BoardLayout.formatText(b);
        } else if (Timing.getRemaining(this) / 1000L >= 60L) {
            StringBuffer b = new StringBuffer(Strings.longText(Timing.getRemaining(this) / 1000L / 60L));
            short[] table5 = shortTable();
            int k13 = asInt(SeedTable.minuteUnitThirdSeed());
            int k14 = asInt(ConfigValues.minuteUnitFirstSeed());
            int k15 = asInt(SeedTable.minuteUnitSecondSeed());
            String unit = decodeD(table5, 0x1aa7cc ^ k14, 0x1ac906 ^ k15, 0x1aa3f8 ^ k13);
            b = ListOps.appendText(b, unit);
            unit = TextSource.minuteSuffix();
            b = ListOps.appendText(b, unit);
            result = BoardLayout.formatText(b);
        } else {
            // Covers anything from 1 ms up to 59,999 ms; zero and negative values were handled by
            // the first branch.
            result = MiscOps.underMinuteText();
        }
        return result;
    }

    /**
     * Leaves the timer alone while Strings.isRunning reports it as running, so a running countdown
     * is never reset here.
     */
    public final void clearTimer() {
        if (!Strings.isRunning(this)) {
            this.remainingMillis = 0L;
        }
    }

    /**
     * Matches exactly kind codes 3, 4, 5 and 39.
     */
    public final boolean isPowered() {
        boolean result = false;
        if (ConfigValues.getKindCode(this) == 5
                || ConfigValues.getKindCode(this) == 3
                || ConfigValues.getKindCode(this) == 4
                || ConfigValues.getKindCode(this) == 39) {
            result = true;
        }
        return result;
    }

    /**
     * True as soon as any one of the five helper checks passes; later checks are skipped by
     * short-circuit evaluation.
     */
    public final boolean isMarked() {
        boolean result = false;
        if (CellTable.isHeld(this) || MarkAccess.isMarkedBy(this)
                || UnitTraits.isFlagCheck(this) || ConfigLookup.isCharged(this)
                || FieldAccessors.isFlagOne(this)) {
            result = true;
        }
        return result;
    }

    /**
     * Matches 18 codes: 2, 6, 8, 16 through 29, and 34. Because 34 is included, every unit that
     * passes isEnhanced also passes this check.
     */
    public final boolean isPassive() {
        boolean result = false;
        if (ConfigValues.getKindCode(this) == 20
                || ConfigValues.getKindCode(this) == 21
                || ConfigValues.getKindCode(this) == 22
                || ConfigValues.getKindCode(this) == 23
                || ConfigValues.getKindCode(this) == 24
                || ConfigValues.getKindCode(this) == 25
                || ConfigValues.getKindCode(this) == 26
                || ConfigValues.getKindCode(this) == 27
                || ConfigValues.getKindCode(this) == 28
                || ConfigValues.getKindCode(this) == 29
                || ConfigValues.getKindCode(this) == 16
                || ConfigValues.getKindCode(this) == 17
                || ConfigValues.getKindCode(this) == 18
                || ConfigValues.getKindCode(this) == 19
                || ConfigValues.getKindCode(this) == 2
                || ConfigValues.getKindCode(this) == 6
                || ConfigValues.getKindCode(this) == 8
                || ConfigValues.getKindCode(this) == 34) {
            result = true;
        }
        return result;
    }

    /**
     * Matches exactly kind codes 7 and 9.
     */
    public final boolean isRanged() {
        boolean result = false;
        if (ConfigValues.getKindCode(this) == 7
                || ConfigValues.getKindCode(this) == 9) {
            result = true;
        }
        return result;
    }

    public final boolean isShield() {
        boolean result = false;
        if (ConfigValues.getKindCode(this) == 14) {
            result = true;
        }
        return result;
    }

    public final boolean isTrap() {
        boolean result = false;
        if (ConfigValues.getKindCode(this) == 15) {
            result = true;
        }
        return result;
    }

    public final boolean isBoss() {
        boolean result = false;
        if (ConfigValues.getKindCode(this) == 32) {
            result = true;
        }
        return result;
    }

    public final boolean isEnhanced() {
        boolean result = false;
        if (ConfigValues.getKindCode(this) == 34) {
            result = true;
        }
        return result;
    }

    /**
     * Compares the kind reported by MarkAccess with the current limit, so an upgrade that changes
     * the limit can change this result.
     */
    public final boolean matchesKind() {
        boolean result = false;
        if (MarkAccess.getKindOf(this) == Timing.getLimit(this)) {
            result = true;
        }
        return result;
    }

    /**
     * Tier bands: 1 to 19 give 4, 20 to 39 give 8, 40 to 49 give 12, 50 to 59 give 14. Everything
     * else, including tier 0, negative tiers and tiers of 60 or more, falls to the last branch and
     * gives 16.
     */
    public final int getRarityBonus() {
        int bonus;
        if (TimeSource.tierOf(FieldReader.skillsOf(this)) > 0
                && TimeSource.tierOf(FieldReader.skillsOf(this)) < 20) {
            bonus = 4;
        } else if (TimeSource.tierOf(FieldReader.skillsOf(this)) >= 20
                && TimeSource.tierOf(FieldReader.skillsOf(this)) < 40) {
            bonus = 8;
        } else if (TimeSource.tierOf(FieldReader.skillsOf(this)) >= 40
                && TimeSource.tierOf(FieldReader.skillsOf(this)) < 50) {
            bonus = 12;
        } else if (TimeSource.tierOf(FieldReader.skillsOf(this)) >= 50
                && TimeSource.tierOf(FieldReader.skillsOf(this)) < 60) {
            bonus = 14;
        } else {
            // For example, tier 0 fails the first test's lower bound and every later band, so it
            // ends here with 16.
            bonus = 16;
        }
        return bonus;
    }

    /**
     * Matches the even kinds 0 through 8.
     */
    public final boolean isFlagA() {
        boolean result = false;
        if (StringTable.kindOf(FieldReader.skillsOf(this)) == 0
                || StringTable.kindOf(FieldReader.skillsOf(this)) == 2
                || StringTable.kindOf(FieldReader.skillsOf(this)) == 4
                || StringTable.kindOf(FieldReader.skillsOf(this)) == 6
                || StringTable.kindOf(FieldReader.skillsOf(this)) == 8) {
            result = true;
        }
        return result;
    }

    /**
     * Matches the odd kinds 3 through 9; kind 1 is checked separately by isFlagZero.
     */
    public final boolean isFlagB() {
        boolean result = false;
        if (StringTable.kindOf(FieldReader.skillsOf(this)) == 3
                || StringTable.kindOf(FieldReader.skillsOf(this)) == 5
                || StringTable.kindOf(FieldReader.skillsOf(this)) == 7
                || StringTable.kindOf(FieldReader.skillsOf(this)) == 9) {
            result = true;
        }
        return result;
    }

    /**
     * Starts true and switches to false for any kind other than 1.
     */
    public final boolean isFlagZero() {
        boolean result = true;
        if (StringTable.kindOf(FieldReader.skillsOf(this)) != 1) {
            result = false;
        }
        return result;
    }

    // A unit with a range reaches its target.
    public final boolean isInRange() {
        // A range of zero or less gives false.
        return range > 0;
    }

    /**
     * Reports the active field directly; upgrade always sets it to true on the unit it returns.
     */
    public final boolean isVisible() {
        return active;
    }
}
