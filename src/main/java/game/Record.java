package game;

/**
 * Cached resource record: image, request time (s) and two values the hubs read.
 */
public class Record {
    public String textD;
    public int valueG;
    public javax.microedition.lcdui.Image image;
    public int requestTime;
}
