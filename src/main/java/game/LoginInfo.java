package game;

/**
 * Login typed on the title screen, kept for the re-login of the reconnect loop.
 */
public final class LoginInfo {

    public static String userName;
    public static String password;
    // code of the quick-play account, empty when none
    public static String accountId = "";

    public static String getUserName() {
        return userName;
    }

    public static String getPassword() {
        return password;
    }
}
