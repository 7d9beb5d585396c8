/*
 * Builds and tears down the static state for a 160-entry link table and its per-index resource
 * bytes, and picks a row near a flagged map tile. cinitclone must run before anything reads those
 * tables. It fills one fixed link list per index, allocates scratch arrays of the same length, and
 * loads one byte array per index from a resource whose path is derived from a key built at run
 * time. clears sets every static field back to 0, false or null, so the tables are gone until
 * cinitclone runs again. nearestTile reads only map flags and the map limit through other classes
 * and touches none of this state.
 */
package app.ui;
import CyroRia.Timing;
import CyroRia.Board;

import game.BoardLayout;
import app.main.ResourceLookup;
import app.main.ConfigLookup;
import app.main2.ConfigValues;
import java.io.InputStream;
import javax.microedition.lcdui.Image;
import lib.Strings;
import lib.StringTable;
import lib.GuardedAccessors2;

import main.TimeSource;
import unnamed.GuardedAccessors;

/**
 * Every field shown is static, so a single map state is shared by all callers.
 */
public final class TileMap {
    public static int offsetX;
    public static int offsetY;
    public static int cursorX;
    public static int cursorY;
    /**
     * cinitclone sets this to -1 and clears sets it to 0, so code that tests it must allow for
     * both values.
     */
    public static int cellWidth;
    public static int cellHeight;
    public static boolean emitting;
    public static boolean dirty;
    private static Image bannerImage;
    private static Image iconImage;
    private static Image buttonImage;
    private static Image frameImage;
    private static Image backgroundImage;
    private static Image cursorImage;
    private static Image hudImage;
    private static int drawX;
    private static int drawY;
    private static int bufferA;
    private static int bufferB;
    private static int bufferC;
    private static int bufferD;
    private static int bufferE;
    private static int bufferF;
    private static int bufferG;
    private static int animPhase;
    private static int animFrame;
    public static int frameCount;
    /**
     * Two packed int values set by cinitclone and set to null by clears.
     */
    private static int[] edgeFlags;
    /**
     * Holds one row per index 0 to 159, each listing the indices that row links to. Rows may be
     * empty, and a link is not always listed back: row 0 lists 27 but row 27 does not list 0, and
     * row 73 lists 1 but row 1 does not list 73, so treat the links as one-way.
     */
    private static short[][] adjacency;
    /**
     * flagTable, distances and shortBuffer are each sized 160 by cinitclone, so they line up index
     * for index with the adjacency rows.
     */
    private static boolean[] flagTable;
    private static int[] distances;
    private static short[] shortBuffer;
    /**
     * A plain monitor object created by cinitclone and dropped by clears.
     */
    private static Object lock;
    /**
     * Holds one byte array per index, filled by the load loop in cinitclone; an index whose load
     * failed before allocation stays null.
     */
    private static byte[][] tileData;
    /**
     * tileImages and iconImages are allocated by cinitclone with five null slots each.
     */
    private static Image[] tileImages;
    private static Image[] iconImages;
    public static int spawnX;
    public static int mapHeight;
    public static int entityCount;
    public static int entityIndex;
    public static char[] charBuffer;
    public static int[] colorTable;
    public static Image background;
    /**
     * Holds 24 after cinitclone and 0 after clears.
     */
    public static byte mode;
    public static String mapName;
    /**
     * cinitclone stores Board.boardClassName() here, the same value the load loop uses to resolve
     * the class for resource lookup.
     */
    public static String helpText;
    public static byte flagA;
    public static byte flagB;
    public static byte flagC;
    public static short doorX;
    public static short doorY;
    public static int counterA;
    public static int counterB;
    public static int counterC;
    public static int counterD;
    public static TileState player;
    public static String[] messages;
    public static TileGraph camera;
    public static TileGraph cursor;
    /**
     * Starts at 2 after cinitclone and 0 after clears.
     */
    public static int scoreValue;
    public static int livesLeft;

    /**
     * Must run before any reader of the link table, tileData or the scratch arrays. Calling it
     * again rebuilds every table, reloads every resource and replaces player, camera and cursor
     * with new objects.
     */
    public static void cinitclone() {
        TileMap.mode = (byte) 24;
        mapName = null;
        helpText = Board.boardClassName();
        doorY = 0;
        player = new TileState();
        camera = new TileGraph();
        cursor = new TileGraph();
        scoreValue = 2;
        edgeFlags = new int[]{5257738, 8807192};
        // The outer array is allocated first, and then each row from 0 to 159 is assigned exactly
        // once through adjacencyTable().
        adjacency = new short[160][];
        flagTable = new boolean[160];
        distances = new int[160];
        shortBuffer = new short[160];
        adjacencyTable()[0] = new short[]{27};
        // Rows 1, 27 and 72 each link to one another and to the same nine far indices (91, 94,
        // 105, 114, 125, 157, 139, 113, 80). Changing that set in one of these rows without the
        // other two makes them disagree.
        adjacencyTable()[1] = new short[]{2, 3, 27, 72, 91, 94, 105, 114, 125, 157, 139, 113, 80};
        adjacencyTable()[2] = new short[]{6, 1};
        adjacencyTable()[3] = new short[]{1, 4};
        adjacencyTable()[4] = new short[]{3, 5};
        adjacencyTable()[5] = new short[]{7, 4};
        adjacencyTable()[6] = new short[]{7, 2, 20, 21};
        adjacencyTable()[7] = new short[]{6, 5, 8};
        adjacencyTable()[8] = new short[]{7, 9};
        adjacencyTable()[9] = new short[]{8, 10};
        // Rows 10, 17, 22, 32, 38, 43 and 48 each link to the other six and to 139, forming a
        // fully connected group; row 139 does not link back to any of them.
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
        // Rows with no links still hold a length-0 array rather than null, so readers can loop
        // over any row without a null check.
        adjacencyTable()[74] = new short[0];
        adjacencyTable()[75] = new short[0];
        adjacencyTable()[76] = new short[0];
        adjacencyTable()[77] = new short[0];
        adjacencyTable()[78] = new short[0];
        adjacencyTable()[79] = new short[0];
        // Row 80 fans out into three chains, 81-84-87, 82-85-88 and 83-86-89, which all reach 90,
        // whose own row is empty.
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
        // Rows 139 to 148 form a single chain in which each row links to its neighbours. The group
        // rows and the hub rows enter it at 139.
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
        adjacencyTable()[157] = new short[]{158, 159};
        adjacencyTable()[158] = new short[]{157, 159};
        adjacencyTable()[159] = new short[]{158, 157};
        cellHeight = -1;
        emitting = false;
        dirty = false;
        lock = new Object();
        tileData = new byte[160][];
        int searchIndex = 0;
        // Load each tile's data from its resource; failures are logged and skipped.
        while (searchIndex < 160) {
            InputStream is = null;
            try {
                try {
                    // Each pass resolves the class named by Board.boardClassName(). It then builds
                    // a key string from sample() with three values, each a fixed constant XORed
                    // with decodeKey of a run-time source. GuardedAccessors.part picks the piece
                    // for this index, and BoardLayout.resourcePath turns that piece into the path
                    // opened against the class.
                    Class cls = Strings.classForName(Board.boardClassName());
                    short[] sequence = tileSequence();
                    int key = decodeKey(TimeSource.now());
                    StringBuffer sb = new StringBuffer(sample(sequence,
                            0x1ab6ab ^ decodeKey(ConfigValues.keyPart()),
                            0x1aa71b ^ decodeKey(GuardedAccessors.secondKey()), 0x1aba17 ^ key));
                    is = GuardedAccessors2.openResource(cls, BoardLayout.resourcePath(GuardedAccessors.part(sb, searchIndex)));
                    // The array length is whatever ResourceLookup.available reports for the open
                    // stream, and readFully then reads into that array.
                    getTileData()[searchIndex] = new byte[ResourceLookup.available(is)];
                    TimeSource.readFully(is, getTileData()[searchIndex]);
                    Timing.close(is);
                } catch (Exception e9) {
                    StringTable.logError(e9);
                }
            } finally {
                // Closes the stream when an exception skipped the close in the try block. Errors
                // from this close are swallowed, so one bad resource does not stop the loop over
                // the remaining indices.
                try {
                    Timing.close(is);
                } catch (Exception ignored) {
                }
            }
            searchIndex++;
        }
        tileImages = new Image[5];
        iconImages = new Image[5];
    }

    /**
     * Resets every static field to 0, false or null, releasing images, tables and loaded bytes.
     * Afterwards cinitclone must run again before the link table or tileData is read. mode,
     * cellHeight and scoreValue hold 0 here, not their init values of 24, -1 and 2.
     */
    public static void clears() {
        frameCount = 0;
        spawnX = 0;
        mapHeight = 0;
        entityCount = 0;
        entityIndex = 0;
        charBuffer = null;
        colorTable = null;
        bannerImage = null;
        iconImage = null;
        background = null;
        buttonImage = null;
        frameImage = null;
        backgroundImage = null;
        cursorImage = null;
        hudImage = null;
        mode = (byte) 0;
        drawX = 0;
        drawY = 0;
        mapName = null;
        helpText = null;
        flagA = 0;
        flagB = 0;
        flagC = 0;
        doorX = 0;
        doorY = 0;
        bufferA = 0;
        bufferB = 0;
        bufferC = 0;
        bufferD = 0;
        bufferE = 0;
        bufferF = 0;
        bufferG = 0;
        animPhase = 0;
        counterA = 0;
        counterB = 0;
        counterC = 0;
        counterD = 0;
        player = null;
        messages = null;
        camera = null;
        cursor = null;
        animFrame = 0;
        scoreValue = 0;
        livesLeft = 0;
        offsetX = 0;
        offsetY = 0;
        cursorX = 0;
        cursorY = 0;
        cellWidth = 0;
        edgeFlags = null;
        adjacency = null;
        flagTable = null;
        distances = null;
        shortBuffer = null;
        cellHeight = 0;
        emitting = false;
        dirty = false;
        lock = null;
        tileData = null;
        tileImages = null;
        iconImages = null;
    }

    /**
     * Returns the row of rowBlock if flag 2 is set there in column colBlock; otherwise the
     * first row from 48 above to 96 below it, in steps of 24 and inside the map, that has
     * the flag, else the original row.
     *
     * @param colBlock column passed to the flag check
     * @param rowBlock value mapped to the starting row
     * @return resolved row
     */
    public static int nearestTile(int colBlock, int rowBlock) {
        // TileRows.position maps the block value to a row, and every check below tests flag 2 at a
        // row in column colBlock.
        int row = TileRows.position(rowBlock);
        if (!ResourceLookup.isFlagSet(colBlock, row, 2)) {
            for (int step = 0; step < 7; step++) {
                // Candidates run from row-48 to row+96 in steps of 24. For row 100 they are 52,
                // 76, 100, 124, 148, 172 and 196, and the first one with the flag is returned.
                // Step 2 tests the starting row, which was already checked.
                int nextRow = row - 48 + step * 24;
                // Both bounds are strict, so a candidate of 0 or exactly mapLimit() is skipped.
                // For row 30 the first candidate, -18, is dropped and 6 is tried next.
                if (nextRow > 0 && nextRow < ConfigLookup.mapLimit() && ResourceLookup.isFlagSet(colBlock, nextRow, 2)) {
                    return nextRow;
                }
            }
            // No candidate had the flag, so the starting row is returned. This is the same value
            // the flagged case returns, so a caller cannot tell the two outcomes apart from the
            // result.
            return row;
        }
        return row;
    }

}
