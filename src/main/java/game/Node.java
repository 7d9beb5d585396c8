package game;

/**
 * A node of a linked list.
 */
public class Node {

    public Node next;
}
