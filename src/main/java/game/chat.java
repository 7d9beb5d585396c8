package game;

/**
 * Chat state: the task host that owns the chat, the highlight flag and the last command.
 */
public class chat {
    public static TaskHost owner;
    public static boolean hsl;
    public String lastCommand;

    /**
     * Keeps the command text; an empty or missing text is refused.
     */
    public boolean cmd(String text) {
        if (text == null || text.length() == 0) {
            return false;
        }
        lastCommand = text;
        return true;
    }
}
