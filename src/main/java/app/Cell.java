package app;

/**
 * One cell of an effect.
 */
public class Cell {
}
