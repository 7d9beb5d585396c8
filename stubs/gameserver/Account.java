/*
 * Stand-in game server (see GameServer): an account, registered (with its password) or a
 * quick-play guest (any password), and its characters.
 */
package gameserver;

import java.util.Vector;

final class Account {
    final String user;
    final String password;
    final boolean guest;
    final Vector characters = new Vector();

    Account(String user, String password, boolean guest) {
        this.user = user;
        this.password = password;
        this.guest = guest;
    }

    boolean accepts(String password) {
        return guest || this.password.equals(password);
    }
}
