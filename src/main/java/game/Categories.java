package game;

/**
 * The list of categories.
 */
public class Categories {

    public static Category[] all;
}
