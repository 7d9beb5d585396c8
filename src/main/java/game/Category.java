package game;

/**
 * One category of the category list.
 */
public class Category {
}
