/*
 * Runs a reconnect loop on its own thread. Each pass waits for readiness, opens the session's
 * connection, pauses five seconds, runs the setup handshake, and sends a handshake through the
 * cell table's sender with a string decoded from keyTable. It then sleeps and chains the sender
 * with a name. Passes repeat while StringCodec reports running and the cell table's state differs
 * from the ServerInfo state. Each static helper forwards to another call only when its guard check
 * passes; otherwise it returns null or zero, or does nothing.
 */
package unnamed;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.ConnectionStarter;
import app.main.ResourceLookup;
import game.main.SessionState;

import app.AccessGuard;
import game.CellTable;
import app.ui.ComparisonUtil;
import app.main2.ConfigValues;

import lib.GraphicsUtil;
import lib.SessionSetup;
import lib.Strings;
import lib.StringTable;

import main.GameMidlet;

public final class ConnectionLoop implements Runnable {
   private SocketSession session;
   /**
    * Read by decodeString through keyTableOf; the start, count and seed it is decoded with are
    * only computed at run time.
    */
   private static final short[] keyTable = new short[]{(short)781, (short)786, (short)778, (short)786, (short)779};

   ConnectionLoop(final SocketSession session) {
      this.session = session;
   }

   public final void run() {
      do {
         try {
            ComparisonUtil.awaitReady();
            ConnectionStarter.openConnection(sessionOf(this));
            ConfigValues.pause(5000L);
            SessionSetup.handshake(sessionOf(this), Strings.token(), AlertHelper.channel());
            GameMidlet.enabled = Board.getFlag();
            PacketSender packetsender = CellTable.getSender();
            String hostadress = GraphicsUtil.getHost();
            String portno = ServerInfo.getPort();
            short[] table = keyTableOf();
            int seed = intOf(FieldAccessors.getSeed());
            // Start, count and seed for decodeString are each a constant XOR-ed with a hashed
            // runtime value, so none of them is fixed in this class.
            BoardLayout.sendHandshake(packetsender, hostadress, portno, decodeString(table, 0x1ac226 ^ intOf(SessionState.getCode()), 0x1ab26f ^ intOf(GraphicsUtil.getMode()), 0x1ac2f8 ^ seed));
            sleep(10000L);
            ChainHelper.chain(CellTable.getSender(), Strings.getName());
            sleep(5000L);
         } catch (InterruptedException interruptedexception) {
            // An interrupt during a pause is only logged; the loop condition is still checked, so
            // another connection pass can follow.
            StringTable.logInterrupted(interruptedexception);
         }
      } while (StringCodec.isRunning() && CellTable.getState() != ServerInfo.stateOf());
   }

   public static String decodeString(final Object keyParam, int start, int count, int seed) {
      String string = null;
      if (ResourceLookup.check() >= 0) {
         string = StringCodec.decodeShorts((short[])keyParam, start, count, seed);
      }

      return string;
   }

   public static int intOf(final Object payload) {
      int readFromStream = 0;
      if (CellTable.readyState() < 0) {
         readFromStream = CellTable.hashOf(payload);
      }

      return readFromStream;
   }

   public static short[] keyTableOf() {
      short[] readInto = null;
      if (Strings.isReady() < 0) {
         readInto = keyTable;
      }

      return readInto;
   }

   /**
    * Skips the pause entirely unless Timing reports sleeping as enabled.
    */
   public static void sleep(long millis) {
      if (Timing.isSleepEnabled() > 0) {
         SocketSession.sleepQuietly(millis);
      }

   }

   /**
    * Casts its argument to ConnectionLoop when the guard passes, so any other object throws
    * ClassCastException; run always passes itself.
    */
   public static SocketSession sessionOf(final Object start) {
      SocketSession session = null;
      if (AccessGuard.check() >= 0) {
         session = ((ConnectionLoop)start).session;
      }

      return session;
   }
}
