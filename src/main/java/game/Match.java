package game;

import java.util.Hashtable;

/**
 * A match: players, rounds, chunks, timing and effects.
 */
public class Match {

    public static boolean buffered;
    public static boolean paused;
    public static boolean waiting;
    public static boolean active;
    public static int limit;
    public static int[][][] grid;
    private static int[] slots;

    public SyncVector items;
    public Trigger trigger;
    public Match opponent;
    public Player[] players;
    public Chunk[] chunks;
    public base.Connection connection;
    public short[] rounds;
    public int order;
    public int duration;
    public int credits;
    public int turn;
    public int number;
    public int round;
    public long startTime;
    public boolean finished;
    public boolean locked;
    public boolean open;
    private int score;
    private Selector selector;
    private final Hashtable effects = new Hashtable();

    /**
     * Slot number at index, or 0 past the table.
     */
    public static int slotAt(int index) {
        return slots != null && index >= 0 && index < slots.length ? slots[index] : 0;
    }

    public int score() {
        return score;
    }

    /**
     * Selects entry index of the selector for this match.
     */
    public void select(Selector selector, int index) {
        this.selector = selector;
        selector.select(index);
    }

    /**
     * The effect a move has in this match, or null.
     */
    public base.Effect effectFor(base.Move move) {
        return (base.Effect) effects.get(move);
    }
}
