/*
 * Splits text at each occurrence of a separator and holds two shared tables, codes and widths.
 */
package game;

import java.util.Vector;

/**
 * Text tables and splitting.
 */
public class TextUtil {

    public static short[] codes;
    public static int[] widths;

    /**
     * Splits text at every separator.
     */
    public static String[] split(String text, String separator) {
        Vector parts = new Vector();
        int from = 0;
        int at;
        // Empty pieces are kept, so "a,,b" split on "," gives a, empty, b; an empty separator
        // matches at from every time and never advances.
        while ((at = text.indexOf(separator, from)) >= 0) {
            parts.addElement(text.substring(from, at));
            from = at + separator.length();
        }
        // The tail after the last separator is always added, so text without the separator comes
        // back as one element.
        parts.addElement(text.substring(from));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }
}
