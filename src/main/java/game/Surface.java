package game;

import javax.microedition.lcdui.Graphics;

/**
 * A drawing surface.
 */
public class Surface {

    public Graphics graphics;
}
