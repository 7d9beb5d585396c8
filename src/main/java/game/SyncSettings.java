package game;

import CyroRia.Board;
import CyroRia.ChainHelper;
import CyroRia.ConsoleWriter;

import app.GuardedAccessors2;
import app.main2.ConfigValues;
import app.main.ConfigLookup;
import app.main.GameMidlet;
import java.io.PrintStream;
import javax.microedition.lcdui.Image;
import lib.GraphicsUtil;
import lib.MapState;
import lib.StringTable;
import lib.SystemStreams;
import main.GuardedAccessors;
import main.Randoms;

import unnamed.CellFlags;
import unnamed.FieldAccessors;
import unnamed.GameStateHelper;

/**
 * Static state for the loaded map: its pixel size, the rendered background, and the lastCode left
 * by the flag scan.
 */
public final class SyncSettings {

    /**
     * Only layers 1 to 3 write this, while scanning cells. Layer 4 never does.
     */
    private static int lastCode;
    public static int mapHeight;
    public static int mapWidth;
    public static Image backgroundImage;

    /**
     * Builds the per-cell flags for the loaded map, then the background image, then any map
     * effect. The layer picks which code table applies (1 to 4). Cell values and flags must each
     * have at least getRows() * getColumns() entries.
     */
    public static void loadLayer(int layer) {

        // Each pixel dimension is a cell count times tileSize(): 20 columns of 16 give a mapWidth
        // of 320.
        mapWidth = GuardedAccessors2.getColumns() * BoardLayout.tileSize();
        mapHeight = GameStateHelper.getRows() * BoardLayout.tileSize();
        try {
            // Derive the per-cell flags of the map from its tile values for the given layer
            for (int i = 0; i < GameStateHelper.getRows() * GuardedAccessors2.getColumns(); i += 1) {
                // This step runs in every layer, before the layer tables. A cell whose lookup key
                // has an entry in the source gets bit 2 even when its code is in no table. It is
                // skipped when getSource() is null. For layer values other than 1 to 4, this is
                // the only bit set.
                if (ChainHelper.getSource() != null) {
                    if (CellFlags.lookupEntry(ChainHelper.getSource(), ConfigLookup.lookup(i))
                            != null) {
                        CellFlags.flags()[i] |= 2;
                    }
                }
                // Layer 4 never sets lastCode and has no upward copy of bit 4096 from the cell
                // above.
                if (layer == 4) {
                    if (FieldAccessors.cellValues()[i] == 1
                            || FieldAccessors.cellValues()[i] == 2
                            || FieldAccessors.cellValues()[i] == 3
                            || FieldAccessors.cellValues()[i] == 4
                            || FieldAccessors.cellValues()[i] == 5
                            || FieldAccessors.cellValues()[i] == 6
                            || FieldAccessors.cellValues()[i] == 9
                            || FieldAccessors.cellValues()[i] == 10
                            || FieldAccessors.cellValues()[i] == 79
                            || FieldAccessors.cellValues()[i] == 80
                            || FieldAccessors.cellValues()[i] == 13
                            || FieldAccessors.cellValues()[i] == 14
                            || FieldAccessors.cellValues()[i] == 43
                            || FieldAccessors.cellValues()[i] == 44
                            || FieldAccessors.cellValues()[i] == 45
                            || FieldAccessors.cellValues()[i] == 50) {
                        CellFlags.flags()[i] |= 2;
                    }
                    if (FieldAccessors.cellValues()[i] == 9
                            || FieldAccessors.cellValues()[i] == 11) {
                        CellFlags.flags()[i] |= 4;
                    }
                    if (FieldAccessors.cellValues()[i] == 10
                            || FieldAccessors.cellValues()[i] == 12) {
                        CellFlags.flags()[i] |= 8;
                    }
                    if (FieldAccessors.cellValues()[i] == 13
                            || FieldAccessors.cellValues()[i] == 14) {
                        CellFlags.flags()[i] |= 1024;
                    }
                    if (FieldAccessors.cellValues()[i] == 76
                            || FieldAccessors.cellValues()[i] == 77) {
                        CellFlags.flags()[i] |= 64;
                        if (FieldAccessors.cellValues()[i] == 78) {
                            CellFlags.flags()[i] |= 4096;
                        }
                    }
                }
                if (layer == 1) {
                    if (FieldAccessors.cellValues()[i] == 22) {
                        // Every matching cell overwrites lastCode, so the last match in scan order
                        // wins, and a layer with no match leaves the previous value in place. Here
                        // code 22 stores 21.
                        lastCode = FieldAccessors.cellValues()[i] - 1;
                    }
                    // Bits accumulate by OR, so one code can collect several. Code 61 in this
                    // layer ends with 2 | 4096 | 4 | 8 = 4110. No bit is ever cleared here, so
                    // anything set before this call stays set.
                    if (FieldAccessors.cellValues()[i] == 1
                            || FieldAccessors.cellValues()[i] == 2
                            || FieldAccessors.cellValues()[i] == 3
                            || FieldAccessors.cellValues()[i] == 4
                            || FieldAccessors.cellValues()[i] == 5
                            || FieldAccessors.cellValues()[i] == 6
                            || FieldAccessors.cellValues()[i] == 7
                            || FieldAccessors.cellValues()[i] == 36
                            || FieldAccessors.cellValues()[i] == 37
                            || FieldAccessors.cellValues()[i] == 54
                            || FieldAccessors.cellValues()[i] == 91
                            || FieldAccessors.cellValues()[i] == 92
                            || FieldAccessors.cellValues()[i] == 93
                            || FieldAccessors.cellValues()[i] == 94
                            || FieldAccessors.cellValues()[i] == 73
                            || FieldAccessors.cellValues()[i] == 74
                            || FieldAccessors.cellValues()[i] == 97
                            || FieldAccessors.cellValues()[i] == 98
                            || FieldAccessors.cellValues()[i] == 116
                            || FieldAccessors.cellValues()[i] == 117
                            || FieldAccessors.cellValues()[i] == 118
                            || FieldAccessors.cellValues()[i] == 120
                            || FieldAccessors.cellValues()[i] == 61) {
                        CellFlags.flags()[i] |= 2;
                    }
                    if (FieldAccessors.cellValues()[i] == 2
                            || FieldAccessors.cellValues()[i] == 3
                            || FieldAccessors.cellValues()[i] == 4
                            || FieldAccessors.cellValues()[i] == 5
                            || FieldAccessors.cellValues()[i] == 6
                            || FieldAccessors.cellValues()[i] == 20
                            || FieldAccessors.cellValues()[i] == 21
                            || FieldAccessors.cellValues()[i] == 22
                            || FieldAccessors.cellValues()[i] == 23
                            || FieldAccessors.cellValues()[i] == 36
                            || FieldAccessors.cellValues()[i] == 37
                            || FieldAccessors.cellValues()[i] == 38
                            || FieldAccessors.cellValues()[i] == 39
                            || FieldAccessors.cellValues()[i] == 61) {
                        CellFlags.flags()[i] |= 4096;
                    }
                    if (FieldAccessors.cellValues()[i] == 8
                            || FieldAccessors.cellValues()[i] == 9
                            || FieldAccessors.cellValues()[i] == 10
                            || FieldAccessors.cellValues()[i] == 12
                            || FieldAccessors.cellValues()[i] == 13
                            || FieldAccessors.cellValues()[i] == 14
                            || FieldAccessors.cellValues()[i] == 30) {
                        CellFlags.flags()[i] |= 16;
                    }
                    if (FieldAccessors.cellValues()[i] == 17) {
                        CellFlags.flags()[i] |= 32;
                    }
                    if (FieldAccessors.cellValues()[i] == 18) {
                        CellFlags.flags()[i] |= 128;
                    }
                    if (FieldAccessors.cellValues()[i] == 37
                            || FieldAccessors.cellValues()[i] == 38
                            || FieldAccessors.cellValues()[i] == 61) {
                        CellFlags.flags()[i] |= 4;
                    }
                    if (FieldAccessors.cellValues()[i] == 36
                            || FieldAccessors.cellValues()[i] == 39
                            || FieldAccessors.cellValues()[i] == 61) {
                        CellFlags.flags()[i] |= 8;
                    }
                    if (FieldAccessors.cellValues()[i] == 19) {
                        CellFlags.flags()[i] |= 64;
                        // The index i - getRows() is the cell one step up in the same column,
                        // because cells are stored with getRows() as the stride (see the draw
                        // loop). Cells are scanned in increasing index, so that cell's flags are
                        // already final for this pass, and bit 4096 carries down a run of stacked
                        // code-19 cells. A code-19 cell must not sit in the first stored row: an i
                        // below getRows() gives a negative index, which throws and sends the whole
                        // load to the catch block.
                        if ((CellFlags.flags()[i - GameStateHelper.getRows()] & 4096) == 4096) {
                            CellFlags.flags()[i] |= 4096;
                        }
                    }
                    if (FieldAccessors.cellValues()[i] == 35) {
                        CellFlags.flags()[i] |= 2048;
                    }
                    if (FieldAccessors.cellValues()[i] == 7) {
                        CellFlags.flags()[i] |= 1024;
                    }
                    if (FieldAccessors.cellValues()[i] == 32
                            || FieldAccessors.cellValues()[i] == 33
                            || FieldAccessors.cellValues()[i] == 34) {
                        CellFlags.flags()[i] |= 256;
                    }
                }
                // Layer 2 shares most codes with layer 1, but the lists differ: code 2 gets bit
                // 4096 in layer 1, while code 1 gets it here. Layer 2 also adds bit 8192 for codes
                // 61 and 127 and has more lastCode sources.
                if (layer == 2) {
                    if (FieldAccessors.cellValues()[i] == 22
                            || FieldAccessors.cellValues()[i] == 103
                            || FieldAccessors.cellValues()[i] == 111) {
                        lastCode = FieldAccessors.cellValues()[i] - 1;
                    }
                    if (FieldAccessors.cellValues()[i] == 1
                            || FieldAccessors.cellValues()[i] == 2
                            || FieldAccessors.cellValues()[i] == 3
                            || FieldAccessors.cellValues()[i] == 4
                            || FieldAccessors.cellValues()[i] == 5
                            || FieldAccessors.cellValues()[i] == 6
                            || FieldAccessors.cellValues()[i] == 7
                            || FieldAccessors.cellValues()[i] == 36
                            || FieldAccessors.cellValues()[i] == 37
                            || FieldAccessors.cellValues()[i] == 54
                            || FieldAccessors.cellValues()[i] == 61
                            || FieldAccessors.cellValues()[i] == 73
                            || FieldAccessors.cellValues()[i] == 76
                            || FieldAccessors.cellValues()[i] == 77
                            || FieldAccessors.cellValues()[i] == 78
                            || FieldAccessors.cellValues()[i] == 79
                            || FieldAccessors.cellValues()[i] == 82
                            || FieldAccessors.cellValues()[i] == 83
                            || FieldAccessors.cellValues()[i] == 98
                            || FieldAccessors.cellValues()[i] == 99
                            || FieldAccessors.cellValues()[i] == 100
                            || FieldAccessors.cellValues()[i] == 102
                            || FieldAccessors.cellValues()[i] == 103
                            || FieldAccessors.cellValues()[i] == 108
                            || FieldAccessors.cellValues()[i] == 109
                            || FieldAccessors.cellValues()[i] == 110
                            || FieldAccessors.cellValues()[i] == 112
                            || FieldAccessors.cellValues()[i] == 113
                            || FieldAccessors.cellValues()[i] == 116
                            || FieldAccessors.cellValues()[i] == 117
                            || FieldAccessors.cellValues()[i] == 125
                            || FieldAccessors.cellValues()[i] == 126
                            || FieldAccessors.cellValues()[i] == 127
                            || FieldAccessors.cellValues()[i] == 129
                            || FieldAccessors.cellValues()[i] == 130) {
                        CellFlags.flags()[i] |= 2;
                    }
                    if (FieldAccessors.cellValues()[i] == 1
                            || FieldAccessors.cellValues()[i] == 3
                            || FieldAccessors.cellValues()[i] == 4
                            || FieldAccessors.cellValues()[i] == 5
                            || FieldAccessors.cellValues()[i] == 6
                            || FieldAccessors.cellValues()[i] == 20
                            || FieldAccessors.cellValues()[i] == 21
                            || FieldAccessors.cellValues()[i] == 22
                            || FieldAccessors.cellValues()[i] == 23
                            || FieldAccessors.cellValues()[i] == 36
                            || FieldAccessors.cellValues()[i] == 37
                            || FieldAccessors.cellValues()[i] == 38
                            || FieldAccessors.cellValues()[i] == 39
                            || FieldAccessors.cellValues()[i] == 55
                            || FieldAccessors.cellValues()[i] == 109
                            || FieldAccessors.cellValues()[i] == 111
                            || FieldAccessors.cellValues()[i] == 112
                            || FieldAccessors.cellValues()[i] == 113
                            || FieldAccessors.cellValues()[i] == 114
                            || FieldAccessors.cellValues()[i] == 115
                            || FieldAccessors.cellValues()[i] == 116
                            || FieldAccessors.cellValues()[i] == 127
                            || FieldAccessors.cellValues()[i] == 129
                            || FieldAccessors.cellValues()[i] == 130) {
                        CellFlags.flags()[i] |= 4096;
                    }
                    if (FieldAccessors.cellValues()[i] == 8
                            || FieldAccessors.cellValues()[i] == 9
                            || FieldAccessors.cellValues()[i] == 10
                            || FieldAccessors.cellValues()[i] == 12
                            || FieldAccessors.cellValues()[i] == 13
                            || FieldAccessors.cellValues()[i] == 14
                            || FieldAccessors.cellValues()[i] == 30
                            || FieldAccessors.cellValues()[i] == 135) {
                        CellFlags.flags()[i] |= 16;
                    }
                    if (FieldAccessors.cellValues()[i] == 17) {
                        CellFlags.flags()[i] |= 32;
                    }
                    if (FieldAccessors.cellValues()[i] == 18) {
                        CellFlags.flags()[i] |= 128;
                    }
                    if (FieldAccessors.cellValues()[i] == 61
                            || FieldAccessors.cellValues()[i] == 37
                            || FieldAccessors.cellValues()[i] == 38
                            || FieldAccessors.cellValues()[i] == 127
                            || FieldAccessors.cellValues()[i] == 130
                            || FieldAccessors.cellValues()[i] == 131) {
                        CellFlags.flags()[i] |= 4;
                    }
                    if (FieldAccessors.cellValues()[i] == 61
                            || FieldAccessors.cellValues()[i] == 36
                            || FieldAccessors.cellValues()[i] == 39
                            || FieldAccessors.cellValues()[i] == 127
                            || FieldAccessors.cellValues()[i] == 129
                            || FieldAccessors.cellValues()[i] == 132) {
                        CellFlags.flags()[i] |= 8;
                    }
                    if (FieldAccessors.cellValues()[i] == 19) {
                        CellFlags.flags()[i] |= 64;
                        // This is the same upward copy of bit 4096 as for code 19 in layer 1, with
                        // the same rule that the cell cannot be in the first stored row.
                        if ((CellFlags.flags()[i - GameStateHelper.getRows()] & 4096) == 4096) {
                            CellFlags.flags()[i] |= 4096;
                        }
                    }
                    if (FieldAccessors.cellValues()[i] == 134) {
                        CellFlags.flags()[i] |= 64;
                        // Code 134 is handled exactly like code 19: it gets bit 64 plus the upward
                        // copy of bit 4096.
                        if ((CellFlags.flags()[i - GameStateHelper.getRows()] & 4096) == 4096) {
                            CellFlags.flags()[i] |= 4096;
                        }
                    }
                    if (FieldAccessors.cellValues()[i] == 35) {
                        CellFlags.flags()[i] |= 2048;
                    }
                    if (FieldAccessors.cellValues()[i] == 7) {
                        CellFlags.flags()[i] |= 1024;
                    }
                    if (FieldAccessors.cellValues()[i] == 32
                            || FieldAccessors.cellValues()[i] == 33
                            || FieldAccessors.cellValues()[i] == 34) {
                        CellFlags.flags()[i] |= 256;
                    }
                    if (FieldAccessors.cellValues()[i] == 61 || FieldAccessors.cellValues()[i] == 127) {
                        CellFlags.flags()[i] |= 8192;
                    }
                }
                if (layer == 3) {
                    if (FieldAccessors.cellValues()[i] == 12
                            || FieldAccessors.cellValues()[i] == 51
                            || FieldAccessors.cellValues()[i] == 88
                            || FieldAccessors.cellValues()[i] == 116
                            || FieldAccessors.cellValues()[i] == 128) {
                        // These codes store the code minus one, so 12 gives 11. Codes 109 and 110
                        // below store the code itself. A map holding both kinds keeps whichever
                        // comes last in the scan.
                        lastCode = FieldAccessors.cellValues()[i] - 1;
                    }
                    if (FieldAccessors.cellValues()[i] == 109
                            || FieldAccessors.cellValues()[i] == 110) {
                        lastCode = FieldAccessors.cellValues()[i];
                    }
                    if (FieldAccessors.cellValues()[i] == 1
                            || FieldAccessors.cellValues()[i] == 2
                            || FieldAccessors.cellValues()[i] == 3
                            || FieldAccessors.cellValues()[i] == 4
                            || FieldAccessors.cellValues()[i] == 5
                            || FieldAccessors.cellValues()[i] == 6
                            || FieldAccessors.cellValues()[i] == 7
                            || FieldAccessors.cellValues()[i] == 11
                            || FieldAccessors.cellValues()[i] == 14
                            || FieldAccessors.cellValues()[i] == 17
                            || FieldAccessors.cellValues()[i] == 43
                            || FieldAccessors.cellValues()[i] == 51
                            || FieldAccessors.cellValues()[i] == 63
                            || FieldAccessors.cellValues()[i] == 65
                            || FieldAccessors.cellValues()[i] == 67
                            || FieldAccessors.cellValues()[i] == 68
                            || FieldAccessors.cellValues()[i] == 71
                            || FieldAccessors.cellValues()[i] == 72
                            || FieldAccessors.cellValues()[i] == 83
                            || FieldAccessors.cellValues()[i] == 84
                            || FieldAccessors.cellValues()[i] == 85
                            || FieldAccessors.cellValues()[i] == 87
                            || FieldAccessors.cellValues()[i] == 91
                            || FieldAccessors.cellValues()[i] == 94
                            || FieldAccessors.cellValues()[i] == 97
                            || FieldAccessors.cellValues()[i] == 98
                            || FieldAccessors.cellValues()[i] == 106
                            || FieldAccessors.cellValues()[i] == 107
                            || FieldAccessors.cellValues()[i] == 111
                            || FieldAccessors.cellValues()[i] == 113
                            || FieldAccessors.cellValues()[i] == 117
                            || FieldAccessors.cellValues()[i] == 118
                            || FieldAccessors.cellValues()[i] == 119
                            || FieldAccessors.cellValues()[i] == 125
                            || FieldAccessors.cellValues()[i] == 126
                            || FieldAccessors.cellValues()[i] == 129
                            || FieldAccessors.cellValues()[i] == 130
                            || FieldAccessors.cellValues()[i] == 131
                            || FieldAccessors.cellValues()[i] == 133
                            || FieldAccessors.cellValues()[i] == 136
                            || FieldAccessors.cellValues()[i] == 138
                            || FieldAccessors.cellValues()[i] == 139
                            || FieldAccessors.cellValues()[i] == 142) {
                        CellFlags.flags()[i] |= 2;
                    }
                    if (FieldAccessors.cellValues()[i] == 124
                            || FieldAccessors.cellValues()[i] == 116
                            || FieldAccessors.cellValues()[i] == 123
                            || FieldAccessors.cellValues()[i] == 44
                            || FieldAccessors.cellValues()[i] == 12
                            || FieldAccessors.cellValues()[i] == 15
                            || FieldAccessors.cellValues()[i] == 16
                            || FieldAccessors.cellValues()[i] == 45
                            || FieldAccessors.cellValues()[i] == 10
                            || FieldAccessors.cellValues()[i] == 9) {
                        CellFlags.flags()[i] |= 4096;
                    }
                    // Layer 3 uses its own code numbering. Bit 32 comes from code 23 here but from
                    // 17 in layers 1 and 2. Bit 128 comes from 24 instead of 18, and bit 2048 from
                    // 34 instead of 35.
                    if (FieldAccessors.cellValues()[i] == 23) {
                        CellFlags.flags()[i] |= 32;
                    }
                    if (FieldAccessors.cellValues()[i] == 24) {
                        CellFlags.flags()[i] |= 128;
                    }
                    if (FieldAccessors.cellValues()[i] == 6
                            || FieldAccessors.cellValues()[i] == 15
                            || FieldAccessors.cellValues()[i] == 51
                            || FieldAccessors.cellValues()[i] == 95
                            || FieldAccessors.cellValues()[i] == 97
                            || FieldAccessors.cellValues()[i] == 106
                            || FieldAccessors.cellValues()[i] == 111
                            || FieldAccessors.cellValues()[i] == 123
                            || FieldAccessors.cellValues()[i] == 125
                            || FieldAccessors.cellValues()[i] == 138
                            || FieldAccessors.cellValues()[i] == 140) {
                        CellFlags.flags()[i] |= 4;
                    }
                    if (FieldAccessors.cellValues()[i] == 7
                            || FieldAccessors.cellValues()[i] == 16
                            || FieldAccessors.cellValues()[i] == 51
                            || FieldAccessors.cellValues()[i] == 96
                            || FieldAccessors.cellValues()[i] == 98
                            || FieldAccessors.cellValues()[i] == 107
                            || FieldAccessors.cellValues()[i] == 111
                            || FieldAccessors.cellValues()[i] == 124
                            || FieldAccessors.cellValues()[i] == 126
                            || FieldAccessors.cellValues()[i] == 139
                            || FieldAccessors.cellValues()[i] == 141) {
                        CellFlags.flags()[i] |= 8;
                    }
                    if (FieldAccessors.cellValues()[i] == 25) {
                        CellFlags.flags()[i] |= 64;
                        // In layer 3 the upward copy of bit 4096 hangs off code 25 rather than 19,
                        // and the first-row rule still applies.
                        if ((CellFlags.flags()[i - GameStateHelper.getRows()] & 4096) == 4096) {
                            CellFlags.flags()[i] |= 4096;
                        }
                    }
                    if (FieldAccessors.cellValues()[i] == 34) {
                        CellFlags.flags()[i] |= 2048;
                    }
                    if (FieldAccessors.cellValues()[i] == 17) {
                        CellFlags.flags()[i] |= 1024;
                    }
                    if (FieldAccessors.cellValues()[i] == 33
                            || FieldAccessors.cellValues()[i] == 103
                            || FieldAccessors.cellValues()[i] == 104
                            || FieldAccessors.cellValues()[i] == 105
                            || FieldAccessors.cellValues()[i] == 26
                            || FieldAccessors.cellValues()[i] == 33) {
                        CellFlags.flags()[i] |= 256;
                    }
                    if (FieldAccessors.cellValues()[i] == 51
                            || FieldAccessors.cellValues()[i] == 111
                            || FieldAccessors.cellValues()[i] == 68) {
                        CellFlags.flags()[i] |= 8192;
                    }
                    // Code 110 also gets 262144 and stores lastCode 110, ending with 16384 |
                    // 262144 = 278528. Code 143 ends with 16384 | 524288 = 540672.
                    if (FieldAccessors.cellValues()[i] == 82
                            || FieldAccessors.cellValues()[i] == 110
                            || FieldAccessors.cellValues()[i] == 143) {
                        CellFlags.flags()[i] |= 16384;
                    }
                    // Layer 3 sets bits up to 524288, so each flag entry must hold at least 20
                    // bits. A 16-bit store would drop 65536 and everything above it.
                    if (FieldAccessors.cellValues()[i] == 113) {
                        CellFlags.flags()[i] |= 65536;
                    }
                    if (FieldAccessors.cellValues()[i] == 142) {
                        CellFlags.flags()[i] |= 32768;
                    }
                    if (FieldAccessors.cellValues()[i] == 40
                            || FieldAccessors.cellValues()[i] == 41) {
                        CellFlags.flags()[i] |= 131072;
                    }
                    if (FieldAccessors.cellValues()[i] == 110) {
                        CellFlags.flags()[i] |= 262144;
                    }
                    if (FieldAccessors.cellValues()[i] == 143) {
                        CellFlags.flags()[i] |= 524288;
                    }
                }
            }
            // Render the tile map into the background image
            backgroundImage = createImage(GameStateHelper.getRows() * FieldAccessors.cellSize()
                    * BoardLayout.scale(),
                    GuardedAccessors2.getColumns() * FieldAccessors.cellSize()
                    * BoardLayout.scale());
            Painter painter = new Painter(graphicsOf(GuardedAccessors.drawTarget()));
            // The area is filled with colour 0 first, so empty cells, which draw nothing, show
            // that colour.
            GraphicsUtil.setColor(painter, 0);
            ConfigValues.fillRect(painter, 0, 0,
                    GameStateHelper.getRows() * FieldAccessors.cellSize(),
                    GuardedAccessors2.getColumns() * FieldAccessors.cellSize());
            for (int x = 0; x < GameStateHelper.getRows(); x++) {
                for (int y = 0; y < GuardedAccessors2.getColumns(); y++) {
                    // Cell (x, y) sits at getRows() * y + x, the same order the flag scan walks.
                    // Value 0 marks an empty cell: it becomes tile -1 and is skipped, so the fill
                    // colour stays visible there.
                    int tile = FieldAccessors.cellValues()[GameStateHelper.getRows() * y + x] - 1;
                    if (tile != -1) {
                        // The tileset is read as one vertical strip of square tiles, so the source
                        // y is the tile times the cell size. Value 5 gives tile 4 and, with a cell
                        // size of 16, a source y of 64.
                        drawRegion(painter, tilesetImage(), 0, tile * FieldAccessors.cellSize(),
                                FieldAccessors.cellSize(), FieldAccessors.cellSize(), 0,
                                FieldAccessors.cellSize() * x, FieldAccessors.cellSize() * y,
                                0);
                    }
                }
            }
            // Both effects are skipped when effects are disabled. The flags and the background
            // image are built either way.
            if (!BoardLayout.effectsDisabled()) {
                // The first two tests together admit every id up to 4. This group is therefore ids
                // 0 to 4 plus the listed ranges and single ids.
                if (MapState.mapId() == 0 || MapState.mapId() <= 4
                        || MapState.mapId() >= 16 && MapState.mapId() <= 18
                        || MapState.mapId() >= 24 && MapState.mapId() <= 27
                        || MapState.mapId() == 22
                        || MapState.mapId() == 33
                        || MapState.mapId() == 34
                        || MapState.mapId() == 38
                        || MapState.mapId() == 57
                        || MapState.mapId() == 58
                        || MapState.mapId() == 60
                        || MapState.mapId() == 68
                        || MapState.mapId() >= 70 && MapState.mapId() <= 75
                        || MapState.mapId() == 81) {
                    Board.addElement(GuardedAccessors.effects(), new MapEffect((byte) 1, 10));
                }
                // These ids do not overlap the group above, so a map gets at most one of the two
                // effects. The early return ends the method just as the one below does.
                if (MapState.mapId() >= 39 && MapState.mapId() <= 44
                        || MapState.mapId() >= 46 && MapState.mapId() <= 48
                        || MapState.mapId() == 56
                        || MapState.mapId() >= 62 && MapState.mapId() <= 65) {
                    Board.addElement(GuardedAccessors.effects(),
                            new MapEffect((byte) 3, Randoms.between(150, 200)));
                    return;
                }
            }
            return;
        } catch (Exception e) {
            // Any exception in the flag scan or the drawing lands here, so a failure partway
            // leaves the flags set up to that cell in place. A message is printed, then the
            // exception itself is logged.
            PrintStream stream = SystemStreams.out();
            short[] data = loadShorts();
            int key = mixKey(GameStateHelper.keyC());
            ConsoleWriter.println(stream,
                    decodeString(data, 0x1ac969 ^ mixKey(StringTable.keyA()),
                    0xdc75 ^ mixKey(ChainHelper.keyB()), 0x1aaaf2 ^ key));
            StringTable.logError(e);
            GameMidlet midlet = ConfigValues.getMidlet();
            // The running flag is cleared and the cell flags flushed before the board is started
            // again from the midlet fetched above.
            GameCanvas.running = false;
            CellFlags.flush();
            Board.start(midlet);
        }
    }
}
