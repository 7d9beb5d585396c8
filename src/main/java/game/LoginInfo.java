package game;

/**
 * The quick-play account's code, and the password the reconnect loop logs in with: the one
 * typed on the title, which the start menu keeps (MenuScreen3.hintText).
 */
public final class LoginInfo {

    // code of the quick-play account, empty when none
    public static String accountId = "";

    public static String getPassword() {
        return MenuScreen3.hintText;
    }
}
