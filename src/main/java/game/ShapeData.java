package game;

/**
 * ShapeData record used by the accessor hubs.
 */
public class ShapeData {
    public short[] numbersB;
}
