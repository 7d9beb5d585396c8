package game;

public final class ByteTables extends Entity {
  
  public int count;
  
  // Builds the shared listener and the three static byte tables.
  public static void initTables() {
        // Each call replaces the shared listener and all three tables with new objects. Code that
        // kept a reference to the old ones goes on seeing the old values.
        defaultTable = new Listener3();
        // Rows differ in length, from 1 to 10 entries, and none is empty. Any index into a row
        // must stay below that row's own length, not a shared width.
        byteRowsA = (new byte[][] {
            new byte[] { 3, 4, 5, 6 }, new byte[] { 0 }, new byte[] { 2, 2, 2, 2, 3, 3, 3, 3 },
            new byte[] { 0, 1 }, new byte[] { 0, 1 }, new byte[] { 3, 4, 5 }, new byte[] { 0 },
            new byte[] { 3, 3, 4, 4, 5, 5 }, new byte[] { 0 }, new byte[] { 3, 4, 5 },
            new byte[] { 0, 1, 2, 3, 4 }, new byte[] { 3, 4, 5 }, new byte[] { 4, 5, 6 },
            new byte[] { 0 }, new byte[] { 0, 1 }, new byte[] { 0, 1 },
            new byte[] { 3, 3, 4, 4, 5, 5 }, new byte[] { 0, 1, 2 }, new byte[] { 0, 1, 2 },
            new byte[] { 5, 6, 7, 8 }, new byte[] { 0, 1, 2 }, new byte[] { 0, 1, 2 },
            new byte[] { 0, 1, 2 }, new byte[] { 3, 4, 5, 6 }, new byte[] { 0, 1, 2 },
            new byte[] { 0, 1, 2, 3 }, new byte[] { 0, 1, 2 }, new byte[] { 0, 1, 2 },
            new byte[] { 0, 1, 2 }, new byte[] { 0, 1, 2 }, new byte[] { 0 }, new byte[] { 0 },
            new byte[] { 0 }, new byte[] { 0 }, new byte[] { 0, 1, 2 }, new byte[] { 0 }, new byte[] { 0 },
            new byte[] { 0, 0, 1, 1, 2, 2 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3, 4, 4 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 1 }, new byte[] { 0, 1 }
        });
        // Every row but the last holds the same eight values, and the last holds one. Each row is
        // still its own array, so writing into one row leaves the others unchanged.
        attackTable = (new byte[][] {
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0 }
        });
        // Many rows here are zero-length arrays, so a reader must check a row's length before
        // taking element 0, or it throws ArrayIndexOutOfBoundsException.
        byteRowsC = (new byte[][] {
            new byte[] { 5, 4, 3, 2, 1 }, new byte[0], new byte[0], new byte[0], new byte[0],
            new byte[0], new byte[0], new byte[] { 5, 4, 3, 2, 1 }, new byte[] { 5, 4, 3, 2, 1 },
            new byte[] { 5, 4, 3, 2, 1 }, new byte[0], new byte[] { 5, 4, 3, 2, 1 },
            new byte[0], new byte[0], new byte[0], new byte[0], new byte[0], new byte[0],
            new byte[0], new byte[0], new byte[0], new byte[0], new byte[0], new byte[0],
            new byte[0], new byte[0], new byte[0], new byte[0], new byte[0], new byte[0],
            new byte[0], new byte[0], new byte[0], new byte[0], new byte[0], new byte[0],
            new byte[0], new byte[0], new byte[0], new byte[0], new byte[0],
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 }, new byte[] { 0, 0, 1, 1, 2, 2, 3, 3 },
            new byte[] { 0 }
        });
    }

    /**
     * Null until initTables runs, and it gets a new instance on every call.
     */
    public static Listener3 defaultTable;
    /**
     * These three tables stay null until initTables runs, so it must be called before anything
     * reads them.
     */
    private static byte byteRowsA[][];
    private static byte attackTable [][];
    private static byte byteRowsC[][];
  
}
