package game;

import CyroRia.Timing;
import CyroRia.Board;
import app.main.ResourceLookup;
import java.io.InputStream;
import javax.microedition.lcdui.Image;

import lib.GuardedAccessors;
import lib.Strings;
import lib.StringTable;
import lib.GuardedAccessors2;

import main.TimeSource;
import unnamed.NameUtil;

public final class SyncSettings {

    // ---- State ----

    public static int mapXOrigin;
    public static int mapYOrigin;
    public static int mapStatus;
    public static int mapMode;
    public static int mapLayer;
    public static int maxSlot;
    public static boolean fLoad;
    public static boolean fSave;
    private static Image img;
    private static Image imgBg;
    private static Image imgK;
    private static Image imgButtonControlOnOff;
    private static Image imgB;
    private static Image imgF;
    private static Image imgExtra;
    private static int indexDifficulty;
    private static int indexMenu;
    private static int indexQueue;
    private static int indexLevel;
    private static int indexScoreToGo;
    private static int numPk;
    private static int mapOrigin;
    private static int indexCharacter;
    private static int mapCase;
    private static int mapOri;
    private static int frameCount;
    public static int id;
    private static int[] pathTable2;

    /** Adjacency lists: for each of the 160 nodes, the nodes it connects to. */
    private static short[][] pathTable;

    private static boolean[] objArray;
    private static int[] pathMap;
    private static short[] objObject;
    private static Object sync;
    private static byte[][] source;
    private static Image[] img_Swamp;
    private static Image[] img_Crazy;
    public static int speed;
    public static int mapHeight;
    public static int mapWidth;
    public static int cellSize;
    public static char[] charBuffer;
    public static int[] map;
    public static Image imgA;
    public static byte indexA;
    public static String hintText;
    public static String label;
    public static byte indexColor;
    public static byte indexSound;
    public static byte indexType;
    public static short offsetX;
    public static short offsetY;
    public static int gameMode;
    public static int gameState;
    public static int gameStep;
    public static int gameTimer;
    public static Listener3 font;
    public static String[] texts;
    public static SyncTable objEffect;
    public static SyncTable objElementEffectMatrix;
    public static int indexAnimation;
    public static int timeStamp;

    // ---- Init ----

    public static void cinitclone() {
        try {
            indexA = 24;
            hintText = null;
            label = Board.getClassName();
            offsetY = 0;
            font = new Listener3();
            objEffect = new SyncTable();
            objElementEffectMatrix = new SyncTable();
            indexAnimation = 2;
            pathTable2 = new int[] { 5257738, 8807192 };
            // pathTable, objArray, pathMap, objObject and source all use the same 160-entry size.
            // An index that is valid in one of them is valid in the others.
            pathTable = new short[160][];
            objArray = new boolean[160];
            pathMap = new int[160];
            objObject = new short[160];
            // Links are one-way: a row lists the nodes reachable from that node, and the target
            // need not link back. For example, 0 lists 27 but 27 does not list 0. The 160 rows are
            // allocated above, so these fills must come after that allocation.
            getPathTable()[0] = new short[] { 27 };
            getPathTable()[1] = new short[] { 2, 3, 27, 72, 91, 94, 105, 114, 125, 157, 139, 113, 80 };
            getPathTable()[2] = new short[] { 6, 1 };
            getPathTable()[3] = new short[] { 1, 4 };
            getPathTable()[4] = new short[] { 3, 5 };
            getPathTable()[5] = new short[] { 7, 4 };
            getPathTable()[6] = new short[] { 7, 2, 20, 21 };
            getPathTable()[7] = new short[] { 6, 5, 8 };
            getPathTable()[8] = new short[] { 7, 9 };
            getPathTable()[9] = new short[] { 8, 10 };
            // Nodes 10, 17, 22, 32, 38, 43 and 48 each list the other six plus 139. Keep these
            // rows in step when one of them changes.
            getPathTable()[10] = new short[] { 9, 11, 17, 22, 32, 38, 43, 48, 139 };
            getPathTable()[11] = new short[] { 12, 10 };
            getPathTable()[12] = new short[] { 11, 57 };
            getPathTable()[13] = new short[] { 57, 14 };
            getPathTable()[14] = new short[] { 13, 15 };
            getPathTable()[15] = new short[] { 14, 16 };
            getPathTable()[16] = new short[] { 15, 17 };
            getPathTable()[17] = new short[] { 16, 18, 10, 22, 32, 38, 43, 48, 139 };
            getPathTable()[18] = new short[] { 17, 19 };
            getPathTable()[19] = new short[] { 18, 58 };
            getPathTable()[20] = new short[] { 6 };
            getPathTable()[21] = new short[] { 22, 6 };
            getPathTable()[22] = new short[] { 23, 21, 10, 17, 32, 38, 43, 48, 139 };
            getPathTable()[23] = new short[] { 22, 69, 25 };
            getPathTable()[24] = new short[] { 59, 36 };
            getPathTable()[25] = new short[] { 23, 26 };
            getPathTable()[26] = new short[] { 27, 25 };
            // Nodes 1, 27 and 72 list each other and share the same long tail of links. An edit to
            // one row should be mirrored in the other two.
            getPathTable()[27] = new short[] { 26, 28, 1, 72, 91, 94, 105, 114, 125, 157, 139, 113, 80 };
            getPathTable()[28] = new short[] { 27, 60 };
            getPathTable()[29] = new short[] { 60, 30 };
            getPathTable()[30] = new short[] { 29, 31 };
            getPathTable()[31] = new short[] { 32, 30 };
            getPathTable()[32] = new short[] { 31, 61, 10, 17, 22, 38, 43, 48, 139 };
            getPathTable()[33] = new short[] { 61, 34 };
            getPathTable()[34] = new short[] { 35, 33 };
            getPathTable()[35] = new short[] { 34, 66 };
            getPathTable()[36] = new short[] { 37, 24 };
            getPathTable()[37] = new short[] { 36 };
            getPathTable()[38] = new short[] { 67, 68, 10, 17, 22, 32, 43, 48, 139 };
            getPathTable()[39] = new short[] { 72, 46, 40 };
            getPathTable()[40] = new short[] { 39, 65, 41 };
            getPathTable()[41] = new short[] { 42, 40, 43 };
            getPathTable()[42] = new short[] { 62, 41 };
            getPathTable()[43] = new short[] { 41, 44, 10, 17, 22, 32, 38, 48, 139 };
            getPathTable()[44] = new short[] { 43, 45 };
            getPathTable()[45] = new short[] { 44, 53 };
            getPathTable()[46] = new short[] { 63, 39, 47 };
            getPathTable()[47] = new short[] { 46, 48 };
            getPathTable()[48] = new short[] { 47, 50, 10, 17, 22, 32, 38, 43, 139 };
            getPathTable()[49] = new short[] { 50, 51 };
            getPathTable()[50] = new short[] { 48, 49 };
            getPathTable()[51] = new short[] { 52, 49 };
            getPathTable()[52] = new short[] { 51, 64 };
            getPathTable()[53] = new short[] { 54, 45 };
            getPathTable()[54] = new short[] { 55, 53 };
            getPathTable()[55] = new short[] { 54 };
            getPathTable()[56] = new short[] { 72 };
            getPathTable()[57] = new short[] { 12, 13 };
            getPathTable()[58] = new short[] { 19 };
            getPathTable()[59] = new short[] { 68, 24 };
            getPathTable()[60] = new short[] { 28, 29 };
            getPathTable()[61] = new short[] { 33, 32 };
            getPathTable()[62] = new short[] { 42 };
            getPathTable()[63] = new short[] { 46 };
            getPathTable()[64] = new short[] { 52 };
            getPathTable()[65] = new short[] { 40 };
            getPathTable()[66] = new short[] { 67, 35 };
            getPathTable()[67] = new short[] { 66, 38 };
            getPathTable()[68] = new short[] { 59, 38 };
            getPathTable()[69] = new short[] { 70, 23 };
            getPathTable()[70] = new short[] { 69, 71 };
            getPathTable()[71] = new short[] { 72, 70 };
            getPathTable()[72] = new short[] { 71, 39, 1, 27, 91, 94, 105, 114, 125, 157, 139, 113, 80 };
            getPathTable()[73] = new short[] { 1 };
            // An empty row means the node has no outgoing links. After init no row is left null,
            // so callers can iterate any row without a null check.
            getPathTable()[74] = new short[0];
            getPathTable()[75] = new short[0];
            getPathTable()[76] = new short[0];
            getPathTable()[77] = new short[0];
            getPathTable()[78] = new short[0];
            getPathTable()[79] = new short[0];
            getPathTable()[80] = new short[] { 81, 82, 83 };
            getPathTable()[81] = new short[] { 80, 84 };
            getPathTable()[82] = new short[] { 80, 85 };
            getPathTable()[83] = new short[] { 80, 86 };
            getPathTable()[84] = new short[] { 81, 87 };
            getPathTable()[85] = new short[] { 82, 88 };
            getPathTable()[86] = new short[] { 83, 89 };
            getPathTable()[87] = new short[] { 84, 90 };
            getPathTable()[88] = new short[] { 85, 90 };
            getPathTable()[89] = new short[] { 86, 90 };
            getPathTable()[90] = new short[0];
            getPathTable()[91] = new short[] { 92 };
            getPathTable()[92] = new short[] { 91, 93 };
            getPathTable()[93] = new short[] { 92 };
            getPathTable()[94] = new short[] { 95 };
            getPathTable()[95] = new short[] { 94, 96 };
            getPathTable()[96] = new short[] { 95, 97 };
            getPathTable()[97] = new short[] { 96 };
            getPathTable()[98] = new short[] { 99 };
            getPathTable()[99] = new short[] { 98, 101, 100, 102 };
            getPathTable()[100] = new short[] { 99, 103 };
            getPathTable()[101] = new short[] { 99, 103 };
            getPathTable()[102] = new short[] { 99, 103 };
            getPathTable()[103] = new short[] { 101, 102, 104, 100 };
            getPathTable()[104] = new short[] { 103 };
            getPathTable()[105] = new short[] { 107, 106, 108 };
            getPathTable()[106] = new short[] { 105, 109 };
            getPathTable()[107] = new short[] { 105, 109 };
            getPathTable()[108] = new short[] { 105, 109 };
            getPathTable()[109] = new short[] { 106, 107, 108 };
            getPathTable()[110] = new short[0];
            getPathTable()[111] = new short[0];
            getPathTable()[112] = new short[] { 113 };
            getPathTable()[113] = new short[] { 112 };
            getPathTable()[114] = new short[] { 115 };
            getPathTable()[115] = new short[] { 114, 116 };
            getPathTable()[116] = new short[] { 115 };
            getPathTable()[117] = new short[0];
            getPathTable()[118] = new short[0];
            getPathTable()[119] = new short[0];
            getPathTable()[120] = new short[0];
            getPathTable()[121] = new short[0];
            getPathTable()[122] = new short[0];
            getPathTable()[123] = new short[0];
            getPathTable()[124] = new short[0];
            getPathTable()[125] = new short[] { 126 };
            getPathTable()[126] = new short[] { 125, 127 };
            getPathTable()[127] = new short[] { 126, 128 };
            getPathTable()[128] = new short[] { 127 };
            getPathTable()[129] = new short[0];
            getPathTable()[130] = new short[0];
            getPathTable()[131] = new short[0];
            getPathTable()[132] = new short[0];
            getPathTable()[133] = new short[0];
            getPathTable()[134] = new short[] { 138 };
            getPathTable()[135] = new short[] { 138 };
            getPathTable()[136] = new short[] { 138 };
            getPathTable()[137] = new short[] { 138 };
            getPathTable()[138] = new short[] { 134, 135, 136, 137 };
            getPathTable()[139] = new short[] { 140 };
            getPathTable()[140] = new short[] { 139, 141 };
            getPathTable()[141] = new short[] { 140, 142 };
            getPathTable()[142] = new short[] { 141, 143 };
            getPathTable()[143] = new short[] { 142, 144 };
            getPathTable()[144] = new short[] { 143, 145 };
            getPathTable()[145] = new short[] { 144, 146 };
            getPathTable()[146] = new short[] { 145, 147 };
            getPathTable()[147] = new short[] { 146, 148 };
            getPathTable()[148] = new short[] { 147 };
            getPathTable()[149] = new short[0];
            getPathTable()[150] = new short[0];
            getPathTable()[151] = new short[0];
            getPathTable()[152] = new short[0];
            getPathTable()[153] = new short[0];
            getPathTable()[154] = new short[0];
            getPathTable()[155] = new short[0];
            getPathTable()[156] = new short[0];
            getPathTable()[157] = new short[] { 158, 159 };
            getPathTable()[158] = new short[] { 157, 159 };
            getPathTable()[159] = new short[] { 158, 157 };
            // Init leaves maxSlot at -1, while clears() sets it to 0. Code that tests for -1 only
            // sees that value after cinitclone().
            maxSlot = -1;
            fLoad = false;
            fSave = false;
            // The lock object is created fresh on each init, so a lock taken before clears() is
            // not the same object as the one taken after re-init.
            sync = new Object();
            source = new byte[160][];
            // Load one resource per node; a failing entry is logged and skipped.
            for (int i = 0; i < 160; i++) {
                InputStream in = null;
                try {
                    // The class, name table and decoded base name are rebuilt on every pass. Only
                    // the index i passed to buildName differs between resources.
                    Class class1 = Strings.loadClass(Board.getClassName());
                    short[] names = buildNameTable();
                    int seed = parseLength(ResourceLookup.getSeed());
                    StringBuffer buffer = new StringBuffer(decodeText(names,
                            0x1ac9ab ^ parseLength(Strings.getPrefix()),
                            0x1abab8 ^ parseLength(StringTable.getSuffix()), 0x1ab93a ^ seed));
                    InputStream resource = GuardedAccessors2.openStream(class1,
                            BoardLayout.resourcePath(NameUtil.buildName(buffer, i)));
                    in = resource;
                    // The array is sized from the length read first, and readFully then fills it.
                    // If the read fails, the slot may keep an array that was only partly filled.
                    // If the failure comes earlier, the slot stays null.
                    getByteArrays()[i] = new byte[ResourceLookup.readLength(resource)];
                    TimeSource.readFully(resource, getByteArrays()[i]);
                    // The stream is closed here on success and again in finally. Any exception
                    // from that second close is ignored.
                    Timing.closeStream(resource);
                } catch (Exception exception) {
                    // The error is only logged, so init goes on with the remaining resources.
                    StringTable.logError(exception);
                } finally {
                    try {
                        Timing.closeStream(in);
                    } catch (Exception _ex) {
                    }
                }
            }

            // Both arrays hold five entries, all null until filled elsewhere.
            img_Swamp = new Image[5];
            img_Crazy = new Image[5];
        } catch (Throwable error) {
            // Any Throwable from the whole init is passed through rethrow. Writing it as a throw
            // tells the compiler this path does not return normally.
            throw rethrow(error);
        }
    }

    // ---- Reset ----

    public static void clears() {
        // Every field goes back to 0, false or null, including the path tables, the lock object
        // and the loaded byte arrays. Anything that reads them after this call needs cinitclone()
        // to run again first.
        id = 0;
        speed = 0;
        mapHeight = 0;
        mapWidth = 0;
        cellSize = 0;
        charBuffer = null;
        map = null;
        img = null;
        imgBg = null;
        imgA = null;
        imgK = null;
        imgButtonControlOnOff = null;
        imgB = null;
        imgF = null;
        imgExtra = null;
        indexA = 0;
        indexDifficulty = 0;
        indexMenu = 0;
        hintText = null;
        label = null;
        indexColor = 0;
        indexSound = 0;
        indexType = 0;
        offsetX = 0;
        offsetY = 0;
        indexQueue = 0;
        indexLevel = 0;
        indexScoreToGo = 0;
        numPk = 0;
        mapOrigin = 0;
        indexCharacter = 0;
        mapCase = 0;
        mapOri = 0;
        gameMode = 0;
        gameState = 0;
        gameStep = 0;
        gameTimer = 0;
        font = null;
        texts = null;
        objEffect = null;
        objElementEffectMatrix = null;
        frameCount = 0;
        indexAnimation = 0;
        timeStamp = 0;
        mapXOrigin = 0;
        mapYOrigin = 0;
        mapStatus = 0;
        mapMode = 0;
        mapLayer = 0;
        pathTable2 = null;
        pathTable = null;
        objArray = null;
        pathMap = null;
        objObject = null;
        maxSlot = 0;
        fLoad = false;
        fSave = false;
        // With sync null, nothing can synchronize on it until init recreates it.
        sync = null;
        source = null;
        img_Swamp = null;
        img_Crazy = null;
    }

    // Tries the normalized index first, then candidates spaced 24 apart around it.
    public static int adjustIndex(int index, int queueType) {
        int d = NameUtil.normalize(queueType);
        if (!lib.GuardedAccessors.isFlagged(index, d, 2)) {
            for (int i = 0; i < 7; i++) {
                int id = (d - 48) + 24 * i;
                // A candidate of zero or less, or at or above Timing.getLimit(), is skipped, so a
                // small d never yields a negative index.
                if (id <= 0 || id >= Timing.getLimit()) {
                    continue;
                }
                if (lib.GuardedAccessors.isFlagged(index, id, 2)) {
                    return id;
                }
            }

        }
        // If d itself is flagged, or no candidate in range is flagged, d is returned.
        return d;
    }
}
