package game;

/**
 * Template of a character part: one entry per page, each {image id, x offset, y offset}.
 */
public final class SpriteSet {

    // templates by id, created on first use
    public static SpriteSet[] templates = new SpriteSet[0];

    public int id;
    public short[][] pages;

    public SpriteSet(int id, short[][] pages) {
        this.id = id;
        this.pages = pages;
    }

    // The template with this id, created empty and stored the first time it is asked for.
    public static SpriteSet get(int id) {
        if (id >= templates.length) {
            SpriteSet[] grown = new SpriteSet[id + 1];
            System.arraycopy(templates, 0, grown, 0, templates.length);
            templates = grown;
        }
        if (templates[id] == null) {
            templates[id] = new SpriteSet(id, new short[8][]);
        }
        return templates[id];
    }
}
