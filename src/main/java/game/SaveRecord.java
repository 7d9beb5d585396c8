/*
 * Plain record for one save entry; label starts as Board.empty().
 */
package game;

import CyroRia.Board;

public final class SaveRecord {
    public int index;
    public Unit node;
    public int count;
    public String label = Board.empty();
    public int flags;
}
