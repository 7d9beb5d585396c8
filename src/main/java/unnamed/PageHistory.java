/*
 * Keeps an ordered list of chat pages with a cursor into it, plus a separate list of tags, and
 * shares one lazily created instance. The constructor adds four pages, finds each one by name and
 * writes text into it; one page receives three writes. The navigation methods move the cursor
 * forward or back with wraparound, or set it directly, and currentPage reads the page at the
 * cursor. Tags behave like a set: addTag skips a tag that is already present, and removeTag drops
 * only the first match.
 */
package unnamed;

import CyroRia.AlertHelper;
import CyroRia.ChainHelper;
import CyroRia.ListAccess;
import CyroRia.Timing;

import game.BoardLayout;
import game.CellTable;
import app.main.ConfigLookup;
import game.main.ListReader;
import app.main.ResourceLookup;

import core.Codec;
import core.SeedSource;
import core.TextCatalog;
import app.main2.ConfigValues;

import lib.GraphicsUtil;
import lib.ListSearch;
import lib.StringTable;
import lib.Strings;
import lib.TextBuilder;

import main.PageSupport;
import main.TimeSource;

public final class PageHistory {
   public static boolean ready;
   public static boolean paused;
   public static boolean dirty;
   public static boolean locked;
   /**
    * Cached shared instance. getInstance fills it, and both clears and resetInstance empty it.
    */
   private static PageHistory instance;
   /**
    * Encoded source for every decodeTextN call in this class. It is read only through
    * getShortData.
    */
   private static final short[] shortData = new short[]{1904, 1835, 2243, 2200, 286, 325, 1021, 934, 3031, 2956, 1281, 1370, 1548, 1629};
   public Board pages = new Board();
   /**
    * Position of the selected page in pages. Only nextPage and previousPage wrap it into range;
    * selectPage, selectPageByRef and lastPage store their value unchecked.
    */
   public int currentIndex = 0;
   public Board tags = new Board();

   // Registers the default pages and writes their initial text.
   public PageHistory() {
      // The constructor's pages get the numbers 0, 1, 3 and 4, while addPage gives 2 to every page
      // it creates.
      ListAccess.add(BoardLayout.getPages(this), new ChatChannel(ResourceLookup.getLabels()[0], 0));
      ListAccess.add(BoardLayout.getPages(this), new ChatChannel(AlertHelper.getCodes()[0], 1));
      ListAccess.add(BoardLayout.getPages(this), new ChatChannel(TextBuilder.getKeys()[0], 3));
      ListAccess.add(BoardLayout.getPages(this), new ChatChannel(TextCatalog.getTexts()[0], 4));
      // The lookup works only because the page was added just above. The same local variable is
      // reused for each later page.
      ChatChannel page = PageLookup.findByName(this, TextBuilder.getKeys()[0]);
      // Each write decodes a slice of shortData, appends a key string to it and converts the
      // buffer to text. Each of the three decode arguments XORs a constant with a hash. When
      // CellTable.status() is negative, hashOf gives 0, so the argument becomes the bare constant.
      TimeSource.write(
         page,
         BoardLayout.toText(
            TextBuilder.appendTo(new StringBuffer(decodeText1(getShortData(), 0x1abdac ^ hashOf(GraphicsUtil.getSeed()), 0xdc1c ^ hashOf(PageSupport.getSeed()), 0x1ab576 ^ hashOf(AlertHelper.getSeed()))), TextBuilder.getKeys()[1])
         )
      );
      TimeSource.write(
         page,
         BoardLayout.toText(
            TextBuilder.appendTo(new StringBuffer(decodeText5(getShortData(), 0x1ab28a ^ hashOf(GraphicsUtil.getSalt()), 0x1ac9cb ^ hashOf(ListReader.getSeed()), 0x1aafc2 ^ hashOf(ResourceLookup.getSeed()))), TextBuilder.getKeys()[2])
         )
      );
      TimeSource.write(
         page,
         BoardLayout.toText(
            TextBuilder.appendTo(new StringBuffer(decodeText4(getShortData(), 0x1aa740 ^ hashOf(SeedSource.getSeed()), 0x1abd8a ^ hashOf(Timing.getSeed()), 0x1ab899 ^ hashOf(CellTable.getSeed()))), TextBuilder.getKeys()[3])
         )
      );
      page = PageLookup.findByName(this, AlertHelper.getCodes()[0]);
      TimeSource.write(
         page,
         BoardLayout.toText(
            TextBuilder.appendTo(
               new StringBuffer(decodeText3(getShortData(), 0x1aaf86 ^ hashOf(ConfigLookup.getSeed()), 0x1ac588 ^ hashOf(SeedSource.getSalt()), 0x1ac27b ^ hashOf(ListAccess.getSeed()))),
               AlertHelper.getCodes()[1]
            )
         )
      );
      page = PageLookup.findByName(this, TextCatalog.getTexts()[0]);
      TimeSource.write(
         page,
         BoardLayout.toText(
            TextBuilder.appendTo(new StringBuffer(decodeText2(getShortData(), 0x6e9 ^ hashOf(ListReader.getSalt()), 0x1ab26a ^ hashOf(SeedHolder.getSeed()), 0x1ab671 ^ hashOf(PageSupport.getSalt()))), TextCatalog.getTexts()[1])
         )
      );
      page = PageLookup.findByName(this, ResourceLookup.getLabels()[0]);
      TimeSource.write(
         page,
         BoardLayout.toText(
            TextBuilder.appendTo(new StringBuffer(decodeText6(getShortData(), 0xdc77 ^ hashOf(AlertHelper.getSalt()), 0x1ac987 ^ hashOf(ChainHelper.getSeed()), 0xd961 ^ hashOf(TextCatalog.getSeed()))), ResourceLookup.getLabels()[1])
         )
      );
   }

   static {
      // Runs once, before the first constructor call can decode any text.
      Strings.initialize(47);
      CellTable.initialize();
   }

   public static void cinitclone() {
   }

   /**
    * Unlike resetInstance, this also turns all four static flags back to false.
    */
   public static void clears() {
      instance = null;
      ready = false;
      paused = false;
      dirty = false;
      locked = false;
   }

   /**
    * When currentInstance returns null, a new instance is built and stored. If
    * BoardLayout.status() stays negative, currentInstance keeps returning null, so each call
    * builds and stores another new instance.
    */
   public static PageHistory getInstance() {
      PageHistory result;
      PageHistory current = currentInstance();
      if (null == current) {
         result = new PageHistory();
         instance = result;
      } else {
         result = currentInstance();
      }

      return result;
   }

   public static void resetInstance() {
      instance = null;
   }

   /**
    * Returns null while BoardLayout.status() is negative, even when instance is set.
    */
   public static PageHistory currentInstance() {
      PageHistory result;
      if (BoardLayout.status() >= 0) {
         result = instance;
      } else {
         result = null;
      }

      return result;
   }

   /**
    * Each decodeTextN method has the same shape but uses its own decoder and its own status gate.
    * When the gate fails, it returns null instead of decoding.
    */
   public static String decodeText1(Object data, int offset, int length, int key) {
      String text;
      if (ResourceLookup.status() >= 0) {
         text = StringTable.decodeRange((short[])data, offset, length, key);
      } else {
         text = null;
      }

      return text;
   }

   public static String decodeText2(Object data, int offset, int length, int key) {
      String text;
      if (ConfigLookup.status() > 0) {
         text = TextBuilder.decodeRange((short[])data, offset, length, key);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * Returns the shared array itself, so a caller's changes would affect every later decode.
    */
   public static short[] getShortData() {
      short[] data;
      if (CellTable.status() >= 0) {
         data = shortData;
      } else {
         data = null;
      }

      return data;
   }

   /**
    * Gives 0 instead of a hash while CellTable.status() is negative.
    */
   public static int hashOf(Object value) {
      int hash;
      if (CellTable.status() >= 0) {
         hash = Codec.hashOf(value);
      } else {
         hash = 0;
      }

      return hash;
   }

   public static String decodeText3(Object data, int offset, int length, int key) {
      String text;
      if (Strings.status() < 0) {
         text = Codec.decodeRange((short[])data, offset, length, key);
      } else {
         text = null;
      }

      return text;
   }

   public static String decodeText4(Object data, int offset, int length, int key) {
      String text;
      if (TextDecoder.status() <= 0) {
         text = ConfigValues.decodeRange((short[])data, offset, length, key);
      } else {
         text = null;
      }

      return text;
   }

   public static String decodeText5(Object data, int offset, int length, int key) {
      String text;
      if (AlertHelper.status() >= 0) {
         text = TextDecoder.decodeRange((short[])data, offset, length, key);
      } else {
         text = null;
      }

      return text;
   }

   public static String decodeText6(Object data, int offset, int length, int key) {
      String text;
      if (GraphicsUtil.status() < 0) {
         text = CellTable.decodeRange((short[])data, offset, length, key);
      } else {
         text = null;
      }

      return text;
   }

   /**
    * Scans the pages in order and returns the first one whose name matches, or null if none does.
    * For pages named A, B, C, asking for B returns the page at position 1.
    */
   public final ChatChannel findPage(String name) {
      int index = 0;

      ChatChannel found;
      while(true) {
         if (index < GraphicsUtil.sizeOf(BoardLayout.getPages(this))) {
            ChatChannel page = (ChatChannel) ListReader.elementAt(BoardLayout.getPages(this), index);
            if (!AlertHelper.matches(PageLookup.nameOf(page), name)) {
               ++index;
               continue;
            }

            found = page;
            break;
         }

         found = null;
         break;
      }

      return found;
   }

   /**
    * The new value is stored first and then read back through IndexAccess.getIndex. With four
    * pages, index 3 becomes 4, which is greater than 3, so the cursor wraps to 0.
    */
   public final void nextPage() {
      this.currentIndex = IndexAccess.getIndex(this) + 1;
      if (IndexAccess.getIndex(this) > GraphicsUtil.sizeOf(BoardLayout.getPages(this)) - 1) {
         this.currentIndex = 0;
      }
   }

   /**
    * Any int is accepted, including negative or out-of-range values.
    */
   public final void selectPage(int index) {
      this.currentIndex = index;
   }

   /**
    * Stores whatever ListSearch.indexOf returns, so a page that is not in the list can leave an
    * invalid index.
    */
   public final void selectPageByRef(ChatChannel page) {
      this.currentIndex = ListSearch.indexOf(BoardLayout.getPages(this), page);
   }

   /**
    * If no page has that name, PageSupport.lookupPage is asked for one instead, before the field
    * is set.
    */
   public final void setPageField(String pageName, String key, String value) {
      ChatChannel page = PageLookup.findByName(this, pageName);
      if (null == page) {
         page = PageSupport.lookupPage(this, pageName);
      }

      TextCatalog.setField(page, key, value);
   }

   /**
    * The new page is appended at the end, and the cursor does not move.
    */
   public final ChatChannel addPage(String name) {
      ChatChannel page = new ChatChannel(name, 2);
      // Starting text is written only while Strings.isReady() is false.
      if (!Strings.isReady()) {
         TimeSource.write(
            page,
            BoardLayout.toText(
               TextBuilder.appendTo(new StringBuffer(decodeText2(getShortData(), 0x1aab33 ^ hashOf(StringTable.getSeed()), 0x1ab6c3 ^ hashOf(ResourceLookup.getSalt()), 0x1ac7ea ^ hashOf(ConfigLookup.getSalt()))), PageSupport.getSuffix())
         )
         );
      }

      ListAccess.add(BoardLayout.getPages(this), page);
      return page;
   }

   /**
    * Index 0 becomes -1, which is below zero, so the cursor wraps to the last page, which is 3
    * when there are four pages.
    */
   public final void previousPage() {
      this.currentIndex = IndexAccess.getIndex(this) - 1;
      if (IndexAccess.getIndex(this) < 0) {
         this.currentIndex = GraphicsUtil.sizeOf(BoardLayout.getPages(this)) - 1;
      }
   }

   public final void lastPage() {
      // With no pages, this sets the cursor to -1.
      this.currentIndex = GraphicsUtil.sizeOf(BoardLayout.getPages(this)) - 1;
   }

   /**
    * A tag that matches an existing one is ignored, so no tag is stored twice through this method.
    */
   public final void addTag(String tag) {
      for(int index = 0; index < GraphicsUtil.sizeOf(ListAccess.getTags(this)); ++index) {
         if (AlertHelper.matches((String) ListReader.elementAt(ListAccess.getTags(this), index), tag)) {
            return;
         }
      }

      ListAccess.add(ListAccess.getTags(this), tag);
   }

   /**
    * Uses the same matching rule as addTag and removeTag.
    */
   public final boolean hasTag(String tag) {
      boolean found = false;

      for(int index = 0; index < GraphicsUtil.sizeOf(ListAccess.getTags(this)); ++index) {
         if (AlertHelper.matches((String) ListReader.elementAt(ListAccess.getTags(this), index), tag)) {
            found = true;
            break;
         }
      }

      return found;
   }

   public final ChatChannel currentPage() {
      // No bounds check is made here, so the result depends on how ListReader.elementAt handles an
      // index outside the list.
      return (ChatChannel) ListReader.elementAt(BoardLayout.getPages(this), IndexAccess.getIndex(this));
   }

   public final void removeTag(String tag) {
      for(int index = 0; index < GraphicsUtil.sizeOf(ListAccess.getTags(this)); ++index) {
         if (AlertHelper.matches((String) ListReader.elementAt(ListAccess.getTags(this), index), tag)) {
            // Returning straight after removal means the loop never runs on the shifted positions,
            // and at most one entry is removed.
            BoardLayout.removeAt(ListAccess.getTags(this), index);
            return;
         }
      }
   }
}
