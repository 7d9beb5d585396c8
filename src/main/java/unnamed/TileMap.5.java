/*
 * Holds the shared static state of a tile map: layout and camera values, UI images and menus, a
 * 160-node neighbour table and one raw byte array per tile index. initStatics fills the tables and
 * loads each tile's bytes from a class-relative resource stream. clears resets every field to its
 * zero or null default, so initStatics has to run again before any table is read. resolveIndex
 * normalises a cell index and, when that cell is not marked in the guarded lookup, probes a fixed
 * set of offsets for one that is.
 */
package unnamed;
import CyroRia.AppNames;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;
import app.main.ResourceLookup;
import app.main2.ConfigValues;
import java.io.InputStream;
import javax.microedition.lcdui.Image;

import lib.GuardedAccessors;
import lib.Strings;
import lib.StringTable;
import lib.GuardedAccessors2;
import main.TileIndex;
import main.TimeSource;

/**
 * Static-only holder: the shown code never creates an instance, and every field keeps its value
 * between calls until clears runs.
 */
public final class TileMap {
    public static int cellWidth;
    public static int cellHeight;
    public static int offsetX;
    public static int offsetY;
    public static int tileCols;
    /**
     * Set to -1 by initStatics and to 0 by clears, so code that reads it must expect both values.
     */
    public static int currentSlot;
    public static boolean paused;
    public static boolean paused2;

    private static Image frameImage;
    private static Image buttonImage;
    private static Image bgImage;
    private static Image barImage;
    private static Image arrowImage;
    private static Image cursorImage;
    private static Image badgeImage;

    private static int frameIndex;
    private static int frameDelay;
    private static int scrollX;
    private static int scrollY;
    private static int targetX;
    private static int targetY;
    private static int moveStep;
    private static int moveTimer;
    private static int blinkTimer;
    private static int waitTimer;
    private static int lastTileId;

    public static int originX;

    private static int[] indexTable;
    /**
     * One row per node, 160 in all; row i lists the node numbers reachable from i, and an empty
     * row means no neighbours.
     */
    private static short[][] adjacency;
    /**
     * flags, colorTable and attributes are parallel 160-slot arrays; initStatics only allocates
     * them, so they start as false or zero.
     */
    private static boolean[] flags;
    private static int[] colorTable;
    private static short[] attributes;
    /**
     * Created in initStatics and set to null in clears, so it is only usable between those two
     * calls.
     */
    private static Object lock;
    /**
     * Row i holds the bytes read for tile index i; it stays null when loading fails before its
     * array is created.
     */
    private static byte[][] tileData;
    /**
     * frameImages and iconImages get five empty slots at the end of initStatics.
     */
    private static Image[] frameImages;
    private static Image[] iconImages;

    public static int originY;
    public static int gridWidth;
    public static int gridHeight;
    public static int count;

    public static char[] charBuffer;
    public static int[] pixelBuffer;
    public static Image backBuffer;

    public static byte mode;
    public static String label;
    public static String message;
    public static byte alignment;
    public static byte direction;
    public static byte phase;

    public static short speed;
    public static short weight;

    public static int cameraX;
    public static int cameraY;
    public static int mapOffsetX;
    public static int level;

    public static Board currentScreen;
    public static String[] menuItems;
    public static Cache2 leftMenu;
    public static Cache2 rightMenu;

    public static int cursorPos;
    public static int selectedIndex;

    /**
     * Order matters: the 160-slot arrays are allocated before any row is stored through
     * adjacencyTable() or getByteTable(), and the stream loop runs only after the neighbour table
     * is complete.
     */
    public static void initStatics() {
        mode = 24;
        label = null;
        message = AppNames.className();
        weight = 0;
        currentScreen = new Board();
        leftMenu = new Cache2();
        rightMenu = new Cache2();
        cursorPos = 2;
        indexTable = new int[]{5257738, 8807192};
        // Has 160 rows to match node numbers 0 to 159; every row is filled below, some with empty
        // lists.
        adjacency = new short[160][];
        flags = new boolean[160];
        colorTable = new int[160];
        attributes = new short[160];

        adjacencyTable()[0] = new short[]{27};
        // Rows 1, 27 and 72 carry the same long list: the other two of this trio plus the first
        // node of several smaller groups (80, 91, 94, 105, 113, 114, 125, 139, 157).
        adjacencyTable()[1] = new short[]{2, 3, 27, 72, 91, 94, 105, 114, 125, 157, 139, 113, 80};
        adjacencyTable()[2] = new short[]{6, 1};
        adjacencyTable()[3] = new short[]{1, 4};
        adjacencyTable()[4] = new short[]{3, 5};
        adjacencyTable()[5] = new short[]{7, 4};
        adjacencyTable()[6] = new short[]{7, 2, 20, 21};
        adjacencyTable()[7] = new short[]{6, 5, 8};
        adjacencyTable()[8] = new short[]{7, 9};
        adjacencyTable()[9] = new short[]{8, 10};
        // Rows 10, 17, 22, 32, 38, 43 and 48 each list the other six of this set plus 139, after
        // their own local neighbours.
        adjacencyTable()[10] = new short[]{9, 11, 17, 22, 32, 38, 43, 48, 139};
        adjacencyTable()[11] = new short[]{12, 10};
        adjacencyTable()[12] = new short[]{11, 57};
        adjacencyTable()[13] = new short[]{57, 14};
        adjacencyTable()[14] = new short[]{13, 15};
        adjacencyTable()[15] = new short[]{14, 16};
        adjacencyTable()[16] = new short[]{15, 17};
        adjacencyTable()[17] = new short[]{16, 18, 10, 22, 32, 38, 43, 48, 139};
        adjacencyTable()[18] = new short[]{17, 19};
        adjacencyTable()[19] = new short[]{18, 58};
        adjacencyTable()[20] = new short[]{6};
        adjacencyTable()[21] = new short[]{22, 6};
        adjacencyTable()[22] = new short[]{23, 21, 10, 17, 32, 38, 43, 48, 139};
        adjacencyTable()[23] = new short[]{22, 69, 25};
        adjacencyTable()[24] = new short[]{59, 36};
        adjacencyTable()[25] = new short[]{23, 26};
        adjacencyTable()[26] = new short[]{27, 25};
        adjacencyTable()[27] = new short[]{26, 28, 1, 72, 91, 94, 105, 114, 125, 157, 139, 113, 80};
        adjacencyTable()[28] = new short[]{27, 60};
        adjacencyTable()[29] = new short[]{60, 30};
        adjacencyTable()[30] = new short[]{29, 31};
        adjacencyTable()[31] = new short[]{32, 30};
        adjacencyTable()[32] = new short[]{31, 61, 10, 17, 22, 38, 43, 48, 139};
        adjacencyTable()[33] = new short[]{61, 34};
        adjacencyTable()[34] = new short[]{35, 33};
        adjacencyTable()[35] = new short[]{34, 66};
        adjacencyTable()[36] = new short[]{37, 24};
        adjacencyTable()[37] = new short[]{36};
        adjacencyTable()[38] = new short[]{67, 68, 10, 17, 22, 32, 43, 48, 139};
        adjacencyTable()[39] = new short[]{72, 46, 40};
        adjacencyTable()[40] = new short[]{39, 65, 41};
        adjacencyTable()[41] = new short[]{42, 40, 43};
        adjacencyTable()[42] = new short[]{62, 41};
        adjacencyTable()[43] = new short[]{41, 44, 10, 17, 22, 32, 38, 48, 139};
        adjacencyTable()[44] = new short[]{43, 45};
        adjacencyTable()[45] = new short[]{44, 53};
        adjacencyTable()[46] = new short[]{63, 39, 47};
        adjacencyTable()[47] = new short[]{46, 48};
        adjacencyTable()[48] = new short[]{47, 50, 10, 17, 22, 32, 38, 43, 139};
        adjacencyTable()[49] = new short[]{50, 51};
        adjacencyTable()[50] = new short[]{48, 49};
        adjacencyTable()[51] = new short[]{52, 49};
        adjacencyTable()[52] = new short[]{51, 64};
        adjacencyTable()[53] = new short[]{54, 45};
        adjacencyTable()[54] = new short[]{55, 53};
        adjacencyTable()[55] = new short[]{54};
        adjacencyTable()[56] = new short[]{72};
        adjacencyTable()[57] = new short[]{12, 13};
        adjacencyTable()[58] = new short[]{19};
        adjacencyTable()[59] = new short[]{68, 24};
        adjacencyTable()[60] = new short[]{28, 29};
        adjacencyTable()[61] = new short[]{33, 32};
        adjacencyTable()[62] = new short[]{42};
        adjacencyTable()[63] = new short[]{46};
        adjacencyTable()[64] = new short[]{52};
        adjacencyTable()[65] = new short[]{40};
        adjacencyTable()[66] = new short[]{67, 35};
        adjacencyTable()[67] = new short[]{66, 38};
        adjacencyTable()[68] = new short[]{59, 38};
        adjacencyTable()[69] = new short[]{70, 23};
        adjacencyTable()[70] = new short[]{69, 71};
        adjacencyTable()[71] = new short[]{72, 70};
        adjacencyTable()[72] = new short[]{71, 39, 1, 27, 91, 94, 105, 114, 125, 157, 139, 113, 80};
        adjacencyTable()[73] = new short[]{1};
        // Nodes 74 to 79 have empty rows, so nothing can be reached from them.
        adjacencyTable()[74] = new short[0];
        adjacencyTable()[75] = new short[0];
        adjacencyTable()[76] = new short[0];
        adjacencyTable()[77] = new short[0];
        adjacencyTable()[78] = new short[0];
        adjacencyTable()[79] = new short[0];
        // From 80 three branches (81, 82, 83) each run two steps to 90, whose row is empty, so a
        // walk from 80 ends there.
        adjacencyTable()[80] = new short[]{81, 82, 83};
        adjacencyTable()[81] = new short[]{80, 84};
        adjacencyTable()[82] = new short[]{80, 85};
        adjacencyTable()[83] = new short[]{80, 86};
        adjacencyTable()[84] = new short[]{81, 87};
        adjacencyTable()[85] = new short[]{82, 88};
        adjacencyTable()[86] = new short[]{83, 89};
        adjacencyTable()[87] = new short[]{84, 90};
        adjacencyTable()[88] = new short[]{85, 90};
        adjacencyTable()[89] = new short[]{86, 90};
        adjacencyTable()[90] = new short[0];
        adjacencyTable()[91] = new short[]{92};
        adjacencyTable()[92] = new short[]{91, 93};
        adjacencyTable()[93] = new short[]{92};
        adjacencyTable()[94] = new short[]{95};
        adjacencyTable()[95] = new short[]{94, 96};
        adjacencyTable()[96] = new short[]{95, 97};
        adjacencyTable()[97] = new short[]{96};
        adjacencyTable()[98] = new short[]{99};
        adjacencyTable()[99] = new short[]{98, 101, 100, 102};
        adjacencyTable()[100] = new short[]{99, 103};
        adjacencyTable()[101] = new short[]{99, 103};
        adjacencyTable()[102] = new short[]{99, 103};
        adjacencyTable()[103] = new short[]{101, 102, 104, 100};
        adjacencyTable()[104] = new short[]{103};
        adjacencyTable()[105] = new short[]{107, 106, 108};
        adjacencyTable()[106] = new short[]{105, 109};
        adjacencyTable()[107] = new short[]{105, 109};
        adjacencyTable()[108] = new short[]{105, 109};
        adjacencyTable()[109] = new short[]{106, 107, 108};
        adjacencyTable()[110] = new short[0];
        adjacencyTable()[111] = new short[0];
        adjacencyTable()[112] = new short[]{113};
        adjacencyTable()[113] = new short[]{112};
        adjacencyTable()[114] = new short[]{115};
        adjacencyTable()[115] = new short[]{114, 116};
        adjacencyTable()[116] = new short[]{115};
        adjacencyTable()[117] = new short[0];
        adjacencyTable()[118] = new short[0];
        adjacencyTable()[119] = new short[0];
        adjacencyTable()[120] = new short[0];
        adjacencyTable()[121] = new short[0];
        adjacencyTable()[122] = new short[0];
        adjacencyTable()[123] = new short[0];
        adjacencyTable()[124] = new short[0];
        adjacencyTable()[125] = new short[]{126};
        adjacencyTable()[126] = new short[]{125, 127};
        adjacencyTable()[127] = new short[]{126, 128};
        adjacencyTable()[128] = new short[]{127};
        adjacencyTable()[129] = new short[0];
        adjacencyTable()[130] = new short[0];
        adjacencyTable()[131] = new short[0];
        adjacencyTable()[132] = new short[0];
        adjacencyTable()[133] = new short[0];
        adjacencyTable()[134] = new short[]{138};
        adjacencyTable()[135] = new short[]{138};
        adjacencyTable()[136] = new short[]{138};
        adjacencyTable()[137] = new short[]{138};
        adjacencyTable()[138] = new short[]{134, 135, 136, 137};
        // Nodes 139 to 148 form a linear chain; each inner node lists the one before and the one
        // after.
        adjacencyTable()[139] = new short[]{140};
        adjacencyTable()[140] = new short[]{139, 141};
        adjacencyTable()[141] = new short[]{140, 142};
        adjacencyTable()[142] = new short[]{141, 143};
        adjacencyTable()[143] = new short[]{142, 144};
        adjacencyTable()[144] = new short[]{143, 145};
        adjacencyTable()[145] = new short[]{144, 146};
        adjacencyTable()[146] = new short[]{145, 147};
        adjacencyTable()[147] = new short[]{146, 148};
        adjacencyTable()[148] = new short[]{147};
        adjacencyTable()[149] = new short[0];
        adjacencyTable()[150] = new short[0];
        adjacencyTable()[151] = new short[0];
        adjacencyTable()[152] = new short[0];
        adjacencyTable()[153] = new short[0];
        adjacencyTable()[154] = new short[0];
        adjacencyTable()[155] = new short[0];
        adjacencyTable()[156] = new short[0];
        // Nodes 157, 158 and 159 each list the other two.
        adjacencyTable()[157] = new short[]{158, 159};
        adjacencyTable()[158] = new short[]{157, 159};
        adjacencyTable()[159] = new short[]{158, 157};

        // -1 here marks no slot chosen; clears later uses 0 instead.
        currentSlot = -1;
        paused = false;
        paused2 = false;

        lock = new Object();
        tileData = new byte[160][];
        // Each of the 160 indices is loaded on its own, so a failure at one index is reported and
        // the loop moves on to the next.
        for (int i = 0; i < 160; i++) {
            InputStream in = null;
            try {
                Class<?> cls = Strings.classFor(AppNames.className());
                short[] encoded = encodedStrings();
                int key = decodeKey(GuardedAccessors2.keyValue());
                // resource path prefix, decoded at run time; the tile index is appended
                StringBuffer path = new StringBuffer(decodeString(encoded,
                        0xdc0e ^ decodeKey(ConfigValues.keyValue()),
                        0x1aab7e ^ decodeKey(Timing.seed()), 0x1aa6c4 ^ key));
                in = GuardedAccessors2.openStream(cls, BoardLayout.asString(TextAppender.append(path, i)));
                // The array is sized from the stream before reading, so readFully must fill
                // exactly that many bytes for the row to be complete.
                getByteTable()[i] = new byte[ResourceLookup.sizeOf(in)];
                TimeSource.readFully(in, getByteTable()[i]);
                Timing.close(in);
            } catch (Exception e) {
                StringTable.report(e);
            } finally {
                // Runs even when reading threw, and an exception from close is ignored so the loop
                // still continues.
                try {
                    Timing.close(in);
                } catch (Exception e) {
                }
            }
        }
        frameImages = new Image[5];
        iconImages = new Image[5];
    }

    /**
     * Sets every field to its type default, so after this call the tables, images and menus are
     * null and currentSlot reads 0 rather than the -1 that initStatics sets.
     */
    public static void clears() {
        originX = 0;
        originY = 0;
        gridWidth = 0;
        gridHeight = 0;
        count = 0;
        charBuffer = null;
        pixelBuffer = null;
        frameImage = null;
        buttonImage = null;
        backBuffer = null;
        bgImage = null;
        barImage = null;
        arrowImage = null;
        cursorImage = null;
        badgeImage = null;
        mode = 0;
        frameIndex = 0;
        frameDelay = 0;
        label = null;
        message = null;
        alignment = 0;
        direction = 0;
        phase = 0;
        speed = 0;
        weight = 0;
        scrollX = 0;
        scrollY = 0;
        targetX = 0;
        targetY = 0;
        moveStep = 0;
        moveTimer = 0;
        blinkTimer = 0;
        waitTimer = 0;
        cameraX = 0;
        cameraY = 0;
        mapOffsetX = 0;
        level = 0;
        currentScreen = null;
        menuItems = null;
        leftMenu = null;
        rightMenu = null;
        lastTileId = 0;
        cursorPos = 0;
        selectedIndex = 0;
        cellWidth = 0;
        cellHeight = 0;
        offsetX = 0;
        offsetY = 0;
        tileCols = 0;
        indexTable = null;
        adjacency = null;
        flags = null;
        colorTable = null;
        attributes = null;
        currentSlot = 0;
        paused = false;
        paused2 = false;
        lock = null;
        tileData = null;
        frameImages = null;
        iconImages = null;
    }

    /**
     * Returns the normalised index when that cell is marked for x with argument 2; otherwise it
     * tries seven candidates charIndex-48+24m for m from 0 to 6 and returns the first one that is
     * in range and marked. For a normalised index of 100 the candidates are 52, 76, 100, 124, 148,
     * 172 and 196, tested in that order.
     */
    public static int resolveIndex(int x, int charIndex) {
        charIndex = TileIndex.normalize(charIndex);
        if (GuardedAccessors.isSet(x, charIndex, 2)) {
            return charIndex;
        }
        // try the same column in the neighbouring rows
        for (int m = 0; m < 7; m++) {
            // The offsets run from -48 to +96 in steps of 24, and m = 2 tests charIndex itself
            // again.
            int c2 = charIndex - 48 + m * 24;
            // c2 > 0 rejects index 0 as well as negatives, and c2 < CellTable.size() rejects
            // indices past the end of the table.
            if (c2 > 0 && c2 < CellTable.size() && GuardedAccessors.isSet(x, c2, 2)) {
                return c2;
            }
        }
        // Falls back to the normalised index even when it is unmarked, so from the result alone a
        // caller cannot tell a match from no match.
        return charIndex;
    }
}
