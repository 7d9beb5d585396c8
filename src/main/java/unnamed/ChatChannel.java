/*
 * Keeps a numbered, named chat channel whose lines live in the entries list that
 * BoardLayout.entriesOf returns for it. Both addMessage overloads first record whether the viewer
 * was on the last line, then word-wrap the text at width 160 with Timing.createBoard and append
 * each wrapped line. The sender overload also appends a header line and gives each wrapped line a
 * prefix, both decoded from ENCODED. Each call ends by trimming the list to 50 entries, and calls
 * FrameTimer.play only if the viewer had been on the last line.
 */
package unnamed;

import CyroRia.ChainHelper;
import CyroRia.ListHelper;
import CyroRia.Timing;

import game.BoardLayout;
import game.TextDecoderThree;
import game.CellTable;
import game.main.NetStream;
import game.main.PacketWriter;
import app.main.ResourceLookup;

import app.ObjectAccess;

import lib.GraphicsUtil;
import lib.GuardedAccessors;
import lib.StringTable;

import main.TimeSource;
import main.Weapon;

public final class ChatChannel {
   /**
    * Source table for the decoded header and line prefixes in the two-argument addMessage, reached
    * through getEncoded.
    */
   private static final short[] ENCODED = {2701, 2781, 2734, 3124, 3175};
   public int id;
   public String name;
   public Board lines = new Board();
   public long timestamp = 0L;

   public ChatChannel(String name, int id) {
      this.name = name;
      this.id = id;
   }

   // Keeps at most 50 lines, removing from index 1 onward.
   private void trimLines() {
      // The entry at index 0 survives, so with 52 entries the loop removes indexes 1 and 2 in two
      // passes, leaving 50.
      while (GraphicsUtil.size(BoardLayout.entriesOf(this)) > 50) {
         BoardLayout.removeAt(BoardLayout.entriesOf(this), 1);
      }
   }

   public static short[] getEncoded() {
      // Returns null instead of the table whenever ResourceLookup.level() is not positive.
      return ResourceLookup.level() > 0 ? ENCODED : null;
   }

   public static String decodeText(Object data, int offset, int length, int key) {
      return CellTable.level() > 0 ? TextDecoderThree.decode((short[])data, offset, length, key) : null;
   }

   public static void trimLinesOf(Object channel) {
      if (CellTable.level() > 0) {
         ((ChatChannel)channel).trimLines();
      }
   }

   public static int keyOf(Object source) {
      // Yields 0 unless ChainHelper.level() is negative, in which case each XOR in addMessage
      // leaves its constant unchanged.
      return ChainHelper.level() < 0 ? ObjectAccess.keyOf(source) : 0;
   }

   public static String decodeRange(Object data, int offset, int length, int key) {
      return TimeSource.level() > 0 ? GuardedAccessors.decodeRange((short[])data, offset, length, key) : null;
   }

   public final void addMessage(String text) {
      // Evaluated before anything is appended, so with 10 existing entries it holds only if
      // StringTable.lastIndex() is 9, the open session belongs to this channel and
      // Connection.isOpen() is true.
      boolean scrolledToEnd = Connection.isOpen()
         && Weapon.ownerOf(GuardedAccessors.session()) == this
         && StringTable.lastIndex() == GraphicsUtil.size(BoardLayout.entriesOf(this)) - 1;
      Board wrapped = Timing.createBoard(FontHolder.current(), text, 160);

      for (int index = 0; index < GraphicsUtil.size(wrapped); index++) {
         ListHelper.addEntry(BoardLayout.entriesOf(this), PacketWriter.entryAt(wrapped, index));
      }

      if (scrolledToEnd) {
         // Runs only when the viewer was on the last line before this append.
         FrameTimer.play(TimeSource.now());
      }

      // Goes through the static wrapper, which trims only when CellTable.level() is positive.
      trimLinesOf(this);
   }

   public final void addMessage(String sender, String text) {
      boolean scrolledToEnd = Connection.isOpen()
         && Weapon.ownerOf(GuardedAccessors.session()) == this
         && StringTable.lastIndex() == GraphicsUtil.size(BoardLayout.entriesOf(this)) - 1;
      // The header line is added before the wrapped text, so it sits above the message's lines.
      Board entries = BoardLayout.entriesOf(this);
      short[] data = getEncoded();
      // The offset, length and key passed to decodeText each come from XOR-ing a constant with
      // keyOf of a different object.
      int key = keyOf(GraphicsUtil.currentConfig());
      ListHelper.addEntry(
         entries,
         BoardLayout.appendString(
            GuardedAccessors.describeCross(
               new StringBuffer(decodeText(data, 0x1aae83 ^ keyOf(NetStream.sync()), 0x1abe60 ^ keyOf(BoardLayout.secretC()), 0x1aad2e ^ key)),
               sender
            )
         )
      );
      Board wrapped = Timing.createBoard(FontHolder.current(), text, 160);

      for (int index = 0; index < GraphicsUtil.size(wrapped); index++) {
         Board target = BoardLayout.entriesOf(this);
         // The prefix is decoded again for every wrapped line, from its own set of XOR-ed offset,
         // length and key.
         short[] lineData = getEncoded();
         int lineKey = keyOf(GraphicsUtil.targetKey());
         ListHelper.addEntry(
            target,
            BoardLayout.appendString(
               TimeSource.toText(
                  new StringBuffer(decodeRange(lineData, 0xdcf4 ^ keyOf(BoardLayout.secretA()), 0x1aaf1f ^ keyOf(BoardLayout.secretB()), 0xd051 ^ lineKey)),
                  PacketWriter.entryAt(wrapped, index)
               )
            )
         );
      }

      if (scrolledToEnd) {
         FrameTimer.play(TimeSource.now());
      }

      trimLinesOf(this);
   }
}
