package lib;

/**
 * What a hosted MIDlet asks of the launcher that hosts it: close it, hide it, show it again, and
 * report its errors.
 */
public interface MidControl {
    void destroy(MIDlet midlet);

    void pause();

    void resume();

    void showError(Throwable error, Object source);
}
