/*
 * Holds public sprite fields that other code fills in; the constructor sets only visible to 0,
 * leaving arrays and strings null and the other numbers zero.
 */
package game;

import javax.microedition.lcdui.Image;

public final class SpriteData {
    public byte visible;
    public int flags;
    public FrameRecord[] frames;
    public Image[] images;
    public byte kind;
    public byte layer;
    public byte group;
    public byte[][] tiles;
    public short width;
    public String title;
    public Entity[] sprites;
    public byte[] data;
    public byte codeA;
    public int valueF;

    public SpriteData() {
        visible = 0;
    }
}
