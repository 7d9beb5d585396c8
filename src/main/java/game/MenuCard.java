package game;

/**
 * Result of one scroll step: the row under the pointer, whether the offset moved, and whether
 * the panel is snapping to a row.
 */
public final class MenuCard {

    public int hoverIndex = -1;
    public boolean changed;
    public boolean snapping;
}
