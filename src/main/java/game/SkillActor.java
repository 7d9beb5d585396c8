package game;

/**
 * A bot that always switches to a ready skill while the chosen one cools down.
 */
public abstract class SkillActor extends Actor2 {
}
