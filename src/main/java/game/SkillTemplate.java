package game;

/**
 * A skill as the skill list describes it.
 */
public final class SkillTemplate {
    public int id;
    public int type;
    public int maxTargets;
}
