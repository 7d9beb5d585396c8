package game;

import javax.microedition.lcdui.Image;

/**
 * A player picture.
 */
public class Avatar {

    public Image image;
}
