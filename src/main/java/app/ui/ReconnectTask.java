/*
 * Waits twenty seconds and then, if ConfigLookup.isBusy reports the owning ConnectTask2's
 * ServerConnection as busy, interrupts that connection's reader thread. Any failure during the
 * check or the interrupt is swallowed.
 */
package app.ui;

import game.CellTable;
import app.main.ConfigLookup;

import app.main2.ConfigValues;

import lib.StringTable;

import unnamed.FieldAccessors;

public final class ReconnectTask implements Runnable {
   private ConnectTask2 owner;

   ReconnectTask(ConnectTask2 owner) {
      this.owner = owner;
   }

   public void run() {
      try {
         // An interruption only ends the wait early; the busy check still runs afterwards.
         ConfigValues.pause(20000L);
      } catch (InterruptedException e) {
      }

      try {
         // Each accessor below returns its field only when its checkLevel condition holds and null
         // otherwise; a null session here ends up in the empty catch.
         if (ConfigLookup.isBusy(sessionOf(ownerOf(this)))) {
            CellTable.interruptThread(threadOf(sessionOf(ownerOf(this))));
         }
      } catch (Exception e) {
      }

   }

   public static Thread threadOf(Object session) {
      return FieldAccessors.checkLevel() > 0 ? ServerConnection.getReaderThread((ServerConnection)session) : null;
   }

   public static ServerConnection sessionOf(Object task) {
      return CellTable.checkLevel() > 0 ? ((ConnectTask2)task).session : null;
   }

   public static ConnectTask2 ownerOf(Object task) {
      return StringTable.checkLevel() <= 0 ? ((ReconnectTask)task).owner : null;
   }
}
