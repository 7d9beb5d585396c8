package game;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.RectGeometry;

import mod.MapMetrics;
import mod.KeySeeds;
import mod.MaskSeeds;

import core.ScreenInfo;
import core.RectEdges;
import app.main2.ConfigValues;
import core.GridSize;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import javax.microedition.lcdui.Image;

import lib.GuardedAccessors;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.GuardedAccessors2;
import main.RandomSource;

import unnamed.FieldAccessors;
import unnamed.CommonOps;
import unnamed.MediaBox;
import unnamed.GameStateHelper;

public final class SyncSettings {
    public static boolean paused2;
    private static Image cachedImage;
    private static Image background;
    private static Image imageK;
    private static Image buttonImage;
    private static Image bannerImage;
    private static Image iconImage;
    private static Image frameImage;
    public static int loadPhase;
    public static int speedX;
    public static int mapWidth;
    public static int counter;
    public static char[] charBuffer;
    public static int[] cellValues;
    public static Image backgroundImage;
    public static byte colorIndex;
    public static String hintText;
    public static String label;

    // Decodes the resource names and loads every image that is not cached yet.
    static final void loadImages() {
        if (getIconImage() == null) {
            // Every name is decoded from the shared short table. Its offset, length and key are
            // each a constant XORed with an unmasked seed.
            short[] table = shortTable();
            int key = unmask(ConfigLookup.iconKeySeed());
            iconImage = loadImage(decodeString(table, 0x1ac9d1 ^ unmask(ScreenInfo.iconOffsetSeed()),
                    0x1ac14d ^ unmask(GuardedAccessors.iconLengthSeed()), 0x1aa093 ^ key));
        }
        if (getImageK() == null) {
            short[] table = shortTable();
            int key = unmask(MapMetrics.imageKKeySeed());
            imageK = loadImage(decodeString(table, 0x1aa761 ^ unmask(MaskSeeds.imageKOffsetSeed()),
                    0x1aa7cb ^ unmask(RectGeometry.imageKLengthSeed()), 0x1ac069 ^ key));
        }
        if (getButtonImage() == null) {
            short[] table = shortTable();
            int key = unmask(CellTable.buttonKeySeed());
            buttonImage = loadImage(decodeStringAlt(table, 0x1aab5a ^ unmask(BoardLayout.buttonOffsetSeed()),
                    0x1ab2c8 ^ unmask(RandomSource.buttonLengthSeed()), 0x1ac3ee ^ key));
        }
        if (getBannerImage() == null) {
            short[] table = shortTable();
            int key = unmask(StringTable.bannerKeySeed());
            bannerImage = loadImage(decodeStringAlt(table, 0x1ac8fb ^ unmask(CellTable.bannerOffsetSeed()),
                    0x1ab241 ^ unmask(KeySeeds.bannerLengthSeed()), 0x1abfa2 ^ key));
        }
        if (getFrameImage() == null) {
            short[] table = shortTable();
            int key = unmask(FieldAccessors.frameKeySeed());
            frameImage = loadImage(decodeCharsAlt(table, 0xdc60 ^ unmask(ConfigLookup.frameOffsetSeed()),
                    0x1aa714 ^ unmask(GuardedAccessors2.frameLengthSeed()), 0x1ab458 ^ key));
        }
        MediaBox.refresh();
    }

    /**
     * 138 also falls in the isActionKey range 134..138.
     */
    public static boolean isConfirmKey(int n) {
        return n == 10 || n == 17 || n == 22 || n == 32 || n == 38 || n == 43 || n == 48 || n == 138;
    }

    /**
     * Tile flags are tested with mask 0x4002 (16386 is the same value). If the tile 16 above n2 in
     * column n is clear, the row start of n2 is not applied and n2 comes back unchanged.
     */
    public static int findEmptyPosition(int n, int n2) {
        int n3 = n2;
        int n4 = 24;
        n2 -= 16;
        int n5 = n3;
        if ((GuardedAccessors.tileFlags(n, n2) & 16386) != 0) {
            // The search starts from the start of n2's row and moves in steps of 24.
            n5 = CommonOps.rowStart(n3);
            // Walks upward at most 9 steps (24 to 216). A step counts as free only when it is
            // unflagged and above 0.
            for (n3 = n4; n3 < 240 && ((GuardedAccessors.tileFlags(n, n5 - n3) & 16386) != 0 || n5 - n3 <= 0); n3 += 24) {
            }
            // Nothing free above, so it tries up to 4 steps below (24 to 96) that are inside the
            // map height. If none of those is free, it falls back to the row start.
            if (n3 >= 240) {
                while (n4 < 120) {
                    final int tileFlags = GuardedAccessors.tileFlags(n, n5 + n4);
                    if (n5 + n4 < MapMetrics.getHeight() && (tileFlags & 0x4002) == 0x0) {
                        return n5 + n4;
                    }
                    n4 += 24;
                }
                return n5;
            }
            // Returns one step below the free slot it found. With a row start of 300, a blocked
            // 276 and a free 252, the loop stops at 48 and this returns 300 - 48 + 24 = 276.
            return n5 - n3 + 24;
        }
        return n5;
    }

    public static void checkState() {
        if (MediaBox.getState() != Strings.level()) {
            switch (Strings.level()) {
            }
        }
    }

    public static boolean isActionKey(final int n) {
        return n >= 134 && n <= 138;
    }

    /**
     * The char table is row-major, so n is the column and n2 the row. With width 10, (3, 2) reads
     * index 23.
     */
    private static int getTileChar(final int n, final int n2) {
        char c;
        try {
            c = FieldAccessors.charTable()[GameStateHelper.width() * n2 + n];
        }
        catch (Exception ex) {
            c = '\u03e8';
        }
        return c;
    }

    public static void checkRandomEvent() {
        if (StringTable.tick() % 700 == 0 && Strings.level() != 0 && Strings.level() > 4 && (Strings.level() < 16 || Strings.level() > 18) && (Strings.level() < 24 || Strings.level() > 27) && Strings.level() != 22 && Strings.level() != 33 && Strings.level() != 34 && Strings.level() != 38 && Strings.level() != 57 && Strings.level() != 58 && Strings.level() != 60 && Strings.level() != 68 && (Strings.level() < 70 || Strings.level() > 75) && Strings.level() != 81 && (Strings.level() < 39 || Strings.level() > 44) && (Strings.level() < 46 || Strings.level() > 48) && Strings.level() != 56 && (Strings.level() < 62 || Strings.level() > 65) && Strings.level() != 29 && Strings.level() != 35 && Strings.level() != 50 && Strings.level() != 51 && Strings.level() != 52 && Strings.level() == 64 && RandomSource.randomInt(0, 8) % 2 == 0) {}
    }

    public static boolean isSpecialKey(final int n) {
        return n == 1 || n == 27 || n == 72;
    }

    private static int getTileCost(final int n, final int n2) {
        int n3;
        try {
            // Uses the same row-major index as getTileChar.
            n3 = MediaBox.getIntTable()[GameStateHelper.width() * n2 + n];
        }
        catch (Exception ex) {
            n3 = 1000;
        }
        return n3;
    }

    /**
     * The flag is set before waiting, so a resume() that runs first still clears it. The wait
     * holds the lock object's monitor, gives up after 10000 ms, and ignores an interrupt.
     */
    public static void pauseAndWait() {
        SyncSettings.paused2 = true;
        synchronized (lockObject()) {
            try {
                ResourceLookup.waitFor(lockObject(), 10000L);
            }
            catch (InterruptedException ex) {}
        }
    }

    /**
     * These are exactly the codes that appear in the nextKeyCode and previousKeyCode chains.
     */
    public static boolean isGameKey(final int n) {
        return n == 91 || n == 92 || n == 93 || n == 94 || n == 95 || n == 96 || n == 97 || n == 105 || n == 106 || n == 107 || n == 108 || n == 109 || n == 114 || n == 115 || n == 116 || n == 125 || n == 126 || n == 127 || n == 128 || n == 157 || n == 158 || n == 159;
    }

    /**
     * Chains: 91-93, 94-97, 105-109, 114-116 and 125-128 stop at their last code with -1. Only
     * 157-159 wraps, with 159 going to 157. Codes rejected by CellTable.isCycleKey give -1
     * whatever their value.
     */
    public static int nextKeyCode(final int n) {
        if (CellTable.isCycleKey(n)) {
            switch (n) {
                case 94: {
                    return 95;
                }
                default: {
                    return -1;
                }
                case 91: {
                    return 92;
                }
                case 92: {
                    return 93;
                }
                case 105: {
                    return 106;
                }
                case 106: {
                    return 107;
                }
                case 107: {
                    return 108;
                }
                case 108: {
                    return 109;
                }
                case 125: {
                    return 126;
                }
                case 126: {
                    return 127;
                }
                case 127: {
                    return 128;
                }
                case 157: {
                    return 158;
                }
                case 158: {
                    return 159;
                }
                case 159: {
                    return 157;
                }
                case 95: {
                    return 96;
                }
                case 96: {
                    return 97;
                }
                case 114: {
                    return 115;
                }
                case 115: {
                    return 116;
                }
            }
        }
        return -1;
    }

    /**
     * Does nothing unless Strings.isActive(). The flag is cleared before notifying, so woken
     * waiters see false.
     */
    public static void resume() {
        if (Strings.isActive()) {
            SyncSettings.paused2 = false;
            synchronized (lockObject()) {
                CommonOps.notifyAllOn(lockObject());
            }
        }
    }

    /**
     * Reverse of nextKeyCode. The first code of every chain, 157 included, returns -1.
     */
    public static int previousKeyCode(final int n) {
        if (CellTable.isCycleKey(n)) {
            switch (n) {
                case 95: {
                    return 94;
                }
                default: {
                    return -1;
                }
                case 158: {
                    return 157;
                }
                case 108: {
                    return 107;
                }
                case 109: {
                    return 108;
                }
                case 126: {
                    return 125;
                }
                case 127: {
                    return 126;
                }
                case 128: {
                    return 127;
                }
                case 116: {
                    return 115;
                }
                case 93: {
                    return 92;
                }
                case 106: {
                    return 105;
                }
                case 107: {
                    return 106;
                }
                case 115: {
                    return 114;
                }
                case 96: {
                    return 95;
                }
                case 97: {
                    return 96;
                }
                case 92: {
                    return 91;
                }
                case 159: {
                    return 158;
                }
            }
        }
        return -1;
    }

    /**
     * The reads must follow the record's field order: two chars, a length for charBuffer, then one
     * char per grid cell.
     */
    public static void loadTables() {
        final DataInputStream inputStream = new DataInputStream(new ByteArrayInputStream(getRecords()[Strings.level()]));
        SyncSettings.loadPhase = (char)FieldAccessors.readChar(inputStream);
        SyncSettings.speedX = (char)FieldAccessors.readChar(inputStream);
        SyncSettings.charBuffer = new char[GameStateHelper.readLength(inputStream)];
        // Fills width * rows entries, so the char table must already hold at least that many.
        for (int i = 0; i < GameStateHelper.width() * GridSize.rows(); ++i) {
            FieldAccessors.charTable()[i] = (char)(char)FieldAccessors.readChar(inputStream);
        }
        // Replaced with a zeroed array sized to the char table after every level load.
        SyncSettings.cellValues = new int[FieldAccessors.charTable().length];
    }

    public static void loadButtonImages() {
        // Index 0 of both arrays is never loaded here. The loop bound comes from getImages(), so
        // getImagesB() must be at least as long.
        for (int i = 1; i < getImages().length; ++i) {
            Image[] images = getImages();
            short[] table = shortTable();
            int prefixKey = unmask(RectEdges.imagesPrefixKeySeed());
            // Each name is a decoded prefix, then the index i, then a decoded suffix.
            StringBuffer name = CommonOps.append(new StringBuffer(decodeStringB(table,
                    0x1ac1ed ^ unmask(RandomSource.imagesPrefixOffsetSeed()),
                    0x1abe87 ^ unmask(MediaBox.imagesPrefixLengthSeed()), 0x1ab40c ^ prefixKey)), i);
            short[] suffixTable = shortTable();
            int suffixKey = unmask(FieldAccessors.imagesSuffixKeySeed());
            images[i] = loadImage(BoardLayout.createImageFrom(GuardedAccessors.buildName(name,
                    decodeStringC(suffixTable, 0xdc28 ^ unmask(MapMetrics.imagesSuffixOffsetSeed()),
                    0x1ac963 ^ unmask(GameStateHelper.imagesSuffixLengthSeed()), 0x1ab5ad ^ suffixKey))));
            Image[] imagesB = getImagesB();
            short[] tableB = shortTable();
            int prefixKeyB = unmask(RectGeometry.imagesBPrefixKeySeed());
            StringBuffer nameB = CommonOps.append(new StringBuffer(decodeString(tableB,
                    0x1ac1a9 ^ unmask(RectEdges.imagesBPrefixOffsetSeed()),
                    0x1ac60f ^ unmask(GuardedAccessors.imagesBPrefixLengthSeed()), 0x1aba4f ^ prefixKeyB)), i);
            short[] suffixTableB = shortTable();
            int suffixKeyB = unmask(CellTable.imagesBSuffixKeySeed());
            imagesB[i] = loadImage(BoardLayout.createImageFrom(GuardedAccessors.buildName(nameB,
                    decodeString(suffixTableB, 0x1ab21e ^ unmask(KeySeeds.imagesBSuffixOffsetSeed()),
                    0xdd04 ^ unmask(MaskSeeds.imagesBSuffixLengthSeed()), 0x1ab781 ^ suffixKeyB))));
        }
    }

    public static void scrollToCell(final int n) throws InterruptedException {
        final Rect rect = (Rect)GuardedAccessors.pickRect(GuardedAccessors.getRects(), n);
        int n2 = RectEdges.getRightX(rect);
        int n3 = FieldAccessors.getActiveY(rect);
        // A rect whose active Y is non-zero and whose centre is more than 24 above the map bottom
        // is aimed at a side: left edge + 12 or right edge - 12. Otherwise it is aimed above or
        // below the middle.
        if (FieldAccessors.getActiveY(rect) != 0 && RectGeometry.getCenterY(rect) < MapMetrics.getHeight() - 24) {
            if (GameStateHelper.getLeftX(rect) <= ScreenInfo.getWidth() / 2) {
                n2 = GameStateHelper.getLeftX(rect) + 12;
                n3 = RectGeometry.getCenterY(rect);
            }
            else if (RectEdges.getRightX(rect) >= ScreenInfo.getWidth() / 2) {
                n2 = RectEdges.getRightX(rect) - 12;
                n3 = RectGeometry.getCenterY(rect);
            }
        }
        else if (RectGeometry.getCenterY(rect) <= MapMetrics.getHeight() / 2) {
            n2 = (GameStateHelper.getLeftX(rect) + RectEdges.getRightX(rect)) / 2;
            n3 = RectGeometry.getCenterY(rect) + 24;
        }
        else if (FieldAccessors.getActiveY(rect) >= MapMetrics.getHeight() / 2) {
            n2 = (GameStateHelper.getLeftX(rect) + RectEdges.getRightX(rect)) / 2 + 24;
            n3 = RectGeometry.getCenterY(rect) - 48;
        }
        // Levels 114 to 116 move the cursor with moveCursorFast; all other levels use moveCursor.
        if (Strings.level() == 114 || Strings.level() == 115 || Strings.level() == 116) {
            MediaBox.moveCursorFast(n2, n3);
        }
        else {
            MediaBox.moveCursor(n2, n3);
        }
        // Sleeps 10 ms before the frame is flushed.
        ConfigValues.sleep(10L);
        GraphicsUtil.flushFrame(ResourceLookup.getFrame());
    }

    public static void setCursorImages() {
        // Cleared before MediaBox.refresh(), so the refresh runs with no cached image set.
        SyncSettings.cachedImage = null;
        MediaBox.refresh();
        // Both images use the same selected index, so the two arrays must cover it.
        SyncSettings.cachedImage = getImages()[ScreenInfo.getSelectedIndex()];
        SyncSettings.background = getImagesB()[ScreenInfo.getSelectedIndex()];
    }
}
