/*
 * Repeatedly reconnects the session and sends a fresh login, stopping once the session is no
 * longer active or its status matches the expected one. Each attempt waits on the session,
 * connects to the configured host and port, and stores a read state in GameMidlet.extraFlag. It
 * then sends user, password and a decoded string through the shared sender. After a pause it sends
 * to the resource target, then pauses again before the loop test.
 */
package game;

import CyroRia.Board;
import CyroRia.Timing;

import core.LinkState;
import core.NetUtil;
import app.main2.ConfigValues;

import app.main.ConfigLookup;
import app.main.GameMidlet;
import game.LoginInfo;
import app.main.ResourceLookup;

import lib.StringTable;
import lib.TextDecoder;

import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GuardedAccessors;
import unnamed.GuardedAccessors2;

/**
 * Reconnects the session and logs in again, repeating while the session is
 * active and its status differs from the expected one.
 */
public final class ReconnectTask implements Runnable {

  private ServerLink session;

  ReconnectTask(final ServerLink session) {
    this.session = session;
  }

  @Override
  public final void run() {
    // A do-while makes at least one attempt even when the session already has the expected status.
    do {
      try {
        TimeSource.tick();
        Timing.await(sessionOf(this));
        // Passes 5000 ms to ConfigValues.sleep after the await, so the connect always comes after
        // that pause.
        ConfigValues.sleep(5000L);
        NetUtil.connect(sessionOf(this), StringTable.getHost(),
            Board.getPort());
        GameMidlet.extraFlag = GuardedAccessors2.readState();
        final PacketSender sender = ResourceLookup.getSender();
        final String user = ConfigValues.getUser();
        final String password = LoginInfo.getPassword();
        final short[] chars = encodedChars();
        final int key = toInt(TimeSource.getCode());
        // The third login value is decoded from encodedChars, with offset, length and key each
        // XORed with an outside key.
        CellTable.sendLogin(sender, user, password,
            decodeString(chars, 0x1abde6 ^ toInt(GuardedAccessors.keyA()),
                0x1aa7fe ^ toInt(GuardedAccessors.keyB()), 0x1ab8ec ^ key));
        // The pauses give the login and the following send time to be answered before the status
        // is checked.
        sleepQuietly(10000L);
        ConfigLookup.sendTo(ResourceLookup.getSender(),
            ResourceLookup.getTarget());
        sleepQuietly(5000L);
      } catch (InterruptedException ex) {
        StringTable.logError(ex);
      }
    } while (GuardedAccessors2.isActive()
        && LinkState.getStatus() != FieldAccessors.expectedStatus());
  }

  private static final short[] encodedChars = {600, 583, 607, 583, 606};

  public static String decodeString(final Object data, final int offset,
      final int length,
      final int key) {
    return GuardedAccessors.probe() >= 0
        ? TextDecoder.decode((short[]) data, offset, length, key)
        : null;
  }

  public static int toInt(final Object value) {
    return TextDecoder.probe() < 0 ? NetUtil.asInt(value) : 0;
  }

  public static short[] encodedChars() {
    return NetUtil.probe() < 0 ? encodedChars : null;
  }

  public static ServerLink sessionOf(final Object o) {
    return CellTable.probe() > 0 ? ((ReconnectTask) o).session : null;
  }

  public static void sleepQuietly(final long millis) {
    if (ConfigLookup.probe() >= 0) {
      ServerLink.sleepQuietly(millis);
    }
  }

}
