package game;

/**
 * SkillIcon record used by the accessor hubs.
 */
public class SkillIcon {
    public int color;

    public void draw(int a, int b, GraphicsWrapper c) {
        if (c != null) {
            c.drawRect4(a, b, 16, 16);
        }
    }
}
