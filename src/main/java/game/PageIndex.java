/*
 * Keeps an ordered list of pages, a cursor index into that list, and a separate list of unique
 * names, with one shared instance held in a static field. The constructor registers four pages
 * with type codes 0, 1, 3 and 4, and appends text lines built by the guarded decode helpers from
 * the static short table. Navigation methods move the cursor with wraparound, and currentPage
 * reads the page at the cursor. The decode helpers, intOf and shortTableOrNull each return a real
 * value only when a state check on another class passes, and null or 0 otherwise.
 */
package game;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;
import app.main.ConfigLookup;
import app.main.ResourceLookup;
import game.main.VectorOps;
import app.main2.ConfigValues;
import lib.GraphicsUtil;
import lib.PageListOps;
import lib.StringTable;
import lib.Strings;
import lib.TextBuffers;
import main.GuardedAccessors;
import main.TimeSource;
import unnamed.FieldAccessors;
import unnamed.GameStateHelper;
import unnamed.PageAccessors;
import unnamed.PageTexts;
import app.ui.KeySource;
import app.ui.ObjectHashes;
import app.ui.TextDecoderSeven;

public final class PageIndex
{
    /**
     * Cursor into the page list; setIndex and selectPage store values without a range check, and
     * currentPage uses the value as stored.
     */
    public int index = 0;
    public SyncVector pages = new SyncVector();
    public SyncVector names = new SyncVector();
    private static PageIndex instance;
    /**
     * These four flags are reset together only by clears.
     */
    public static boolean flagF;
    public static boolean flagE;
    public static boolean flagC;
    public static boolean flagD;

    // Registers the fixed pages and fills their text lines from the encoded table.
    public PageIndex()
    {
        // Insertion order fixes list positions 0 to 3, which the wraparound navigation and
        // lastPage depend on; type code 2 is left to addPage.
        VectorOps.add(CellTable.pagesOf(this), new PageBuffer(TextDecoderSeven.entries()[0], 0));
        VectorOps.add(CellTable.pagesOf(this), new PageBuffer(TextBuffers.entries()[0], 1));
        VectorOps.add(CellTable.pagesOf(this), new PageBuffer(PageTexts.entries()[0], 3));
        VectorOps.add(CellTable.pagesOf(this), new PageBuffer(AlertHelper.entries()[0], 4));

        // Page 3 gets three lines. Each line follows the same steps: fetch the table, derive three
        // ints by XORing a constant with intOf of a seed, decode, append a text entry, then
        // convert the buffer to a String. When intOf returns 0, the XOR leaves the constant
        // unchanged, so the length argument is simply 0xdcdb.
        PageBuffer pageThree = ChainHelper.findPage(this, PageTexts.entries()[0]);
        short[] firstTable = shortTableOrNull();
        int firstKey = intOf(KeySource.keySeed());
        PageAccessors.addLine(pageThree, BoardLayout.asString(TextBuffers.append(new StringBuffer(decodeThree(firstTable, 0xdcdb ^ intOf(VectorOps.lengthSeed()), 0x1ab601 ^ intOf(TimeSource.modelSeed()), 0x1ab2c1 ^ firstKey)), PageTexts.entries()[1])));
        short[] secondTable = shortTableOrNull();
        int secondKey = intOf(PageTexts.keySeed());
        PageAccessors.addLine(pageThree, BoardLayout.asString(TextBuffers.append(new StringBuffer(decodeTwo(secondTable, 0x1aa705 ^ intOf(ConfigLookup.lengthSeed()), 0x1abae3 ^ intOf(AlertHelper.modelSeed()), 0x1aa451 ^ secondKey)), PageTexts.entries()[2])));
        short[] thirdTable = shortTableOrNull();
        int thirdKey = intOf(StringTable.keySeed());
        PageAccessors.addLine(pageThree, BoardLayout.asString(TextBuffers.append(new StringBuffer(decodeFour(thirdTable, 0xdcba ^ intOf(Strings.lengthSeed()), 0x1abea0 ^ intOf(ResourceLookup.modelSeed()), 0x1aa761 ^ thirdKey)), PageTexts.entries()[3])));

        // Pages 1, 4 and 0 each get one decoded line, built the same way as the lines for page 3
        // but through a different decode helper.
        PageBuffer pageOne = ChainHelper.findPage(this, TextBuffers.entries()[0]);
        short[] fourthTable = shortTableOrNull();
        int fourthKey = intOf(ConfigValues.keySeed());
        PageAccessors.addLine(pageOne, BoardLayout.asString(TextBuffers.append(new StringBuffer(decodeFive(fourthTable, 0x1ac1ae ^ intOf(FieldAccessors.lengthSeed()), 0x1ac56e ^ intOf(Timing.modelSeed()), 0x1ab108 ^ fourthKey)), TextBuffers.entries()[1])));

        PageBuffer pageFour = ChainHelper.findPage(this, AlertHelper.entries()[0]);
        short[] fifthTable = shortTableOrNull();
        int fifthKey = intOf(Strings.keySeed());
        PageAccessors.addLine(pageFour, BoardLayout.asString(TextBuffers.append(new StringBuffer(decodeOne(fifthTable, 0xdc0d ^ intOf(Board.lengthSeed()), 0x1aaf46 ^ intOf(Board.modelSeed()), 0x1aca65 ^ fifthKey)), AlertHelper.entries()[1])));

        PageBuffer pageZero = ChainHelper.findPage(this, TextDecoderSeven.entries()[0]);
        short[] sixthTable = shortTableOrNull();
        int sixthKey = intOf(ResourceLookup.keySeed());
        PageAccessors.addLine(pageZero, BoardLayout.asString(TextBuffers.append(new StringBuffer(decodeSix(sixthTable, 0x1aa72a ^ intOf(GraphicsUtil.lengthSeed()), 0x1ac9e4 ^ intOf(ObjectHashes.modelSeed()), 0x1aa8d4 ^ sixthKey)), TextDecoderSeven.entries()[1])));
    }

    public static void cinitclone()
    {
    }

    public static PageIndex getInstance()
    {
        PageIndex pageIndex;

        // currentInstance hides the stored instance unless Board.state() is negative, so otherwise
        // every call builds and stores a new PageIndex and reruns all constructor decoding.
        if (currentInstance() == null)
        {
            pageIndex = new PageIndex();
            instance = pageIndex;
        }
        else
        {
            pageIndex = currentInstance();
        }
        return  pageIndex;
    }

    public static void clearInstance()
    {
        // Dropping the reference makes the next getInstance build a fresh object.
        instance = null;
    }

    public static void clears()
    {
        instance = null;
        flagC = false;
        flagD = false;
        flagE = false;
        flagF = false;
    }

    // Moves to the next page, wrapping around to the first one.
    public final void nextPage()
    {
        // With 4 pages and index 3, the index becomes 4, exceeds the limit of 3, and wraps to 0.
        // With an empty list the limit is -1, so the index also ends at 0.
        this.index = PageAccessors.currentIndex(this) + 1;

        if ((PageAccessors.currentIndex(this) > GraphicsUtil.size(CellTable.pagesOf(this)) - 1))
        {
            this.index = 0;
        }
    }

    // Moves to the previous page, wrapping around to the last one.
    public final void previousPage()
    {
        // With index 0, the index becomes -1 and is then set to size minus 1, which is 3 for four
        // pages and -1 for an empty list.
        this.index = PageAccessors.currentIndex(this) - 1;
        if ((PageAccessors.currentIndex(this) < 0))
        {
            this.index = GraphicsUtil.size(CellTable.pagesOf(this)) - 1;
        }
    }

    public final void lastPage()
    {
        // On an empty list this stores -1.
        this.index = GraphicsUtil.size(CellTable.pagesOf(this)) - 1;
    }

    public final void selectPage(PageBuffer p)
    {
        // Whatever PageListOps.indexOf returns for p is stored directly as the cursor.
        this.index = PageListOps.indexOf(CellTable.pagesOf(this), p);
    }

    public final void setIndex(int page)
    {
        this.index = page;
    }

    public final PageBuffer addPage(String name)
    {
        // Added pages use type code 2 and go to the end of the list, so existing cursor positions
        // keep pointing at the same pages. A decoded first line is added only while
        // TimeSource.isActive() is false.
        PageBuffer page = new PageBuffer(name, 2);
        if (!TimeSource.isActive())
        {
            short[] table = shortTableOrNull();
            int key = intOf(FieldAccessors.keySeed());
            PageAccessors.addLine(page, BoardLayout.asString(TextBuffers.append(new StringBuffer(decodeThree(table, 0x1aaead ^ intOf(TextBuffers.lengthSeed()), 0x1ac54a ^ intOf(PageAccessors.modelSeed()), 0x1ac8aa ^ key)), PageAccessors.text())));
        }
        VectorOps.add(CellTable.pagesOf(this), page);
        return page;
    }

    // Sets an entry on the named page, creating the page when it does not exist yet.
    public final void setEntry(String name, String key, String value)
    {
        // Lookup goes through ChainHelper.findPage, and a missing page is built by
        // GameStateHelper.createPage before the key and value are stored with Strings.put.
        PageBuffer page = ChainHelper.findPage(this, name);
        if (page == null)
        {
            page = GameStateHelper.createPage(this, name);
        }

        Strings.put(page, key, value);
    }

    // Adds the name unless it is already present.
    public final void addName(String name)
    {
        // A linear scan using AlertHelper.equal; an earlier match returns before the add, so this
        // path never inserts a duplicate.
        for (int z = 0; z < GraphicsUtil.size(Timing.namesOf(this)); z++)
        {
            if (AlertHelper.equal((String) BoardLayout.elementAt(Timing.namesOf(this), z), name))
            {
                return;
            }
        }
        VectorOps.add(Timing.namesOf(this), name);
    }

    public final boolean hasName(String word)
    {
        // Stops at the first match; false for an empty list.
        boolean status = false;
        for (int w = 0; w < GraphicsUtil.size(Timing.namesOf(this)); w++)
        {
            if (AlertHelper.equal((String) BoardLayout.elementAt(Timing.namesOf(this), w), word))
            {
                status = true;
                break;
            }
        }
        return  status;
    }

    public final PageBuffer currentPage()
    {
        // Reads at the stored cursor, so the cursor must lie within the page list.
        return (PageBuffer) BoardLayout.elementAt(CellTable.pagesOf(this), PageAccessors.currentIndex(this));
    }

    public final void removeName(String name)
    {
        // Removes only the first matching entry and then stops, which avoids skipping an element
        // after the list shifts.
        for (int w = 0; w < GraphicsUtil.size(Timing.namesOf(this)); w++)
        {
            if (AlertHelper.equal((String) BoardLayout.elementAt(Timing.namesOf(this), w), name))
            {
                PageListOps.removeAt(Timing.namesOf(this), w);
                break;
            }
        }
    }

    public static PageIndex currentInstance()
    {
        // Returns the stored instance only when Board.state() is negative; otherwise null.
        return Board.state() < 0 ? instance : null;
    }

    public static int intOf(Object field)
    {
        int value;

        // Returns a hash-derived int only when CellTable.state() is positive; otherwise 0, which
        // turns the constructor's XOR keys into their bare constants.
        if (CellTable.state() > 0)
        {
            value = (ObjectHashes.toInt(field));
        }
        else
        {
            value = 0;
        }
        return value;
    }

    // The decodeX helpers each decode a part of the short table when their guard allows it.
    public static String decodeOne(Object data, int length, int model, int key)
    {
        String title;
        label0:
        {
            // Decodes only when Strings.state() is negative.
            if (Strings.state() < 0)
            {
                title = GameStateHelper.decode((short[]) data, length, model, key);
                break label0;
            }
            title = null;
        }
        return title;
    }

    public static String decodeTwo(Object data, int length, int model, int key)
    {
        String title;
        label0:
        {
            // Decodes only when TextDecoderSeven.state() is positive.
            if (TextDecoderSeven.state() > 0)
            {
                title = FieldAccessors.decode((short[]) data, length, model, key);
                break label0;
            }
            title = null;
        }
        return title;
    }

    public static String decodeThree(Object data, int length, int model, int key)
    {
        String title;
        label0:
        {
            // Decodes only when GuardedAccessors.state() is zero or negative.
            if (GuardedAccessors.state() <= 0)
            {
                title = ChainHelper.decode((short[]) data, length, model, key);
                break label0;
            }
            title = null;
        }
        return title;
    }

    public static String decodeFour(Object data, int length, int model, int key)
    {
        String title;
        label0:
        {
            // Decodes only when AlertHelper.state() is positive.
            if (AlertHelper.state() > 0)
            {
                title = GuardedAccessors.decode((short[]) data, length, model, key);
                break label0;
            }
            title = null;
        }
        return title;
    }

    public static String decodeFive(Object data, int length, int model, int key)
    {
        String str5;
        label0:
        {
            // Decodes only when Board.state() is negative.
            if (Board.state() < 0)
            {
                str5 = PageAccessors.decode((short[])data, length, model, key);
                break label0;
            }
            str5 = null;
        }
        return str5;
    }

    public static String decodeSix(Object data, int length, int model, int key)
    {
        String title;
        label0:
        {
            // Decodes only when StringTable.state() is negative.
            if (StringTable.state() < 0)
            {
                title = Board.decode((short[])data, length, model, key);
                break label0;
            }
            title = null;
        }
        return title;
    }

    public static short[] shortTableOrNull()
    {
        short[] table;

        // Returns the shared static array itself, not a copy, when StringTable.state() is zero or
        // negative; otherwise null. Every decode call therefore reads the same 14 entries.
        if (StringTable.state() <= 0)
        {
            table = shortTable;
        }
        else
        {
            table = null;
        }
        return table;
    }

    /**
     * Fourteen entries shared by all constructor and addPage decodes; each call selects its part
     * through the length, model and key arguments.
     */
    private final static short[] shortTable = {
        (short) 3301,
        (short) 3262,
        (short) 969,
        (short) 914,
        (short) 3142,
        (short) 3101,
        (short) 592,
        (short) 523,
        (short) 3054,
        (short) 2997,
        (short) 916,
        (short) 975,
        (short) 426,
        (short) 507,
    };

    // Returns the page with the given name, or null when there is none.
    public final PageBuffer findPage(String name)
    {
        // Scans in list order, so if two pages share a name, the earlier one is returned.
        for (int i = 0; i < GraphicsUtil.size(CellTable.pagesOf(this)); i++)
        {
            PageBuffer page = ((PageBuffer) BoardLayout.elementAt(CellTable.pagesOf(this), i));

            if (AlertHelper.equal(PageListOps.nameOf(page), name))
            {
                return page;
            }
        }
        return null;
    }

    static
    {
        // Runs once when the class is first initialized, so both helpers are set up before any
        // constructor or decode helper runs.
        GuardedAccessors.init(47);
        TextDecoderSeven.init();
    }
}
