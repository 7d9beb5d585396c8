/*
 * An image with a start time and a duration defaulting to TimeSource.defaultTime().
 */
package unnamed;

import javax.microedition.lcdui.Image;

import main.TimeSource;

public final class TimedImage {
    public Image image = null;
    public long startTime = 0;
    public long duration = TimeSource.defaultTime();
}
