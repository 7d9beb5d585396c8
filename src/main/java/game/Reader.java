package game;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads data from an input stream.
 */
public class Reader {

    public DataInputStream input;

    /**
     * Closes the input; a failing close is ignored.
     */
    public void close() {
        try {
            if (input != null) {
                input.close();
            }
        } catch (IOException e) {
        }
        input = null;
    }
}
