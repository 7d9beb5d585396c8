package game;

/**
 * Skill record used by the accessor hubs.
 */
public class Skill {
}
