package app.ui;

/**
 * StringDecoder record used by the accessor hubs.
 */
public class StringDecoder {
    public int offset;
}
