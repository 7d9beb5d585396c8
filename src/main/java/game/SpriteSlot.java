package game;

/**
 * Look of a board figure: its type and the template ids of its three layers, plus its label.
 * Types 13, 27 and 31 are drawn as one fixed sprite instead of layers.
 */
public final class SpriteSlot {
    public int type;
    public int idleTemplate;
    public int activeTemplate;
    public int hitTemplate;
    public String label;

    public SpriteSlot() {
    }

    public SpriteSlot(int type, int idleTemplate, int activeTemplate, int hitTemplate, String label) {
        this.type = type;
        this.idleTemplate = idleTemplate;
        this.activeTemplate = activeTemplate;
        this.hitTemplate = hitTemplate;
        this.label = label;
    }
}
