/*
 * Holds a cached image with its last-use time; createdAt is stamped from TimeSource.now() when
 * constructed.
 */
package game;

import javax.microedition.lcdui.Image;

import main.TimeSource;

public final class ImageHolder {
    public Image image = null;
    public long lastUsed = 0L;
    public long createdAt = TimeSource.now();

    public ImageHolder() {
    }
}
