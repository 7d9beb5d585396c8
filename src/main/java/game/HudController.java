/*
 * Runs a one-line notification banner in static state. onMessage drops a message that repeats the
 * shown notice or the queue head, and folds one sharing an eight-character prefix into that
 * notice's text; anything else becomes a new Notice in the cache queue. update is called once per
 * tick and steps a state machine that slides the banner in, holds it, scrolls it, pauses, then
 * pops the next queued notice. drawFrame paints the current notice at yPos. cinitclone must run
 * before use to create the queue, and every field read goes through a getter that returns the
 * field only when an external count check passes.
 */
package game;

import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import app.main.ResourceLookup;

import app.ui.ComparisonUtil;

import app.main2.ConfigValues;

import lib.GraphicsUtil;
import lib.StringTable;

import main.GuardedAccessors;
import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GuardedAccessors2;

public final class HudController {
  /**
   * Set to 20 while update runs with GuardedAccessors enabled, to 0 once the queue runs dry, and
   * to 15 by cinitclone.
   */
  public static int pauseTimer;
  
  /**
   * Pending notices; index 0 is the head that onMessage compares against and state 5 pops.
   */
  private static SyncVector cache;
  
  private static Notice current;
  
  private static int state;
  
  private static int stepCount;
  
  /**
   * Text position passed to drawText; starts at the board width and shrinks as the banner slides
   * in and scrolls.
   */
  private static int yPos;
  
  /**
   * Extent of the current text from CellTable.computeOffset; scrolling ends once yPos plus this
   * falls below level.
   */
  private static int offset;
  
  /**
   * Slide-in target: 2 after cinitclone, 1 once a message is queued on a 128-wide board.
   */
  private static int level;
  
  // Encoded text used when merging messages that share a prefix
  private static final short[] shortTable = {2320, 2332, 2117, 2121};
  
  // States: 0 slide in, 2 hold, 3 scroll, 4 pause, 5 take the next queued notice
  public static void update() {
    if (GuardedAccessors.isEnabled())
      pauseTimer = 20; 
    if (getState() == 0) {
      // Closes a third of the gap each tick, truncating: with yPos 128 and level 2, 128 + (-126)/3
      // gives 86, then 58, and so on.
      yPos = getYPos() + (getLevel() - getYPos()) / 3;
      // Snaps to level + 2 once within 3, so the truncated steps cannot stall short of the target.
      if (yPos - getLevel() < 3) {
        yPos = getLevel() + 2;
        state = 2;
        stepCount = 0;
      } 
    } else if (getState() == 2) {
      stepCount = getStepCount() + 1;
      // The hold lasts sizeOf(current) + 1 ticks.
      if (stepCount > unnamed.GuardedAccessors2.sizeOf(getCurrent())) {
        state = 3;
        stepCount = 0;
      } 
    } else if (getState() == 3) {
      // Moves 2 per tick while yPos + offset is at or beyond level + width - 160, then 6 per tick
      // below it; with width 176 and level 2 the switch comes at 18.
      if (getYPos() + getOffset() < getLevel() + BoardLayout.getWidth() - 160) {
        yPos = getYPos() - 6;
      } else {
        yPos = getYPos() - 2;
      } 
      if (getYPos() + getOffset() < getLevel()) {
        state = 4;
        stepCount = 0;
      } 
    } else if (getState() == 4) {
      stepCount = getStepCount() + 1;
      // The pause lasts 11 ticks.
      if (stepCount > 10) {
        state = 5;
        stepCount = 0;
      } 
    } else if (getState() == 5) {
      // State 5 stays put while the queue is empty and clears current every tick.
      if (GraphicsUtil.countOf(getCache()) > 0) {
        Notice notice = (Notice)BoardLayout.itemAt(getCache());
        lib.GuardedAccessors2.removeAt(getCache(), 0);
        // A popped notice whose text equals the shown one is discarded and state stays 5, so the
        // next tick pops the following entry.
        if (getCurrent() == null || !AlertHelper.sameString(GraphicsUtil.textOf(notice), GraphicsUtil.textOf(getCurrent()))) {
          current = notice;
          // Runs after current is replaced, so the width is taken from the new notice.
          offset = CellTable.computeOffset(iconOf(notice), GraphicsUtil.textOf(getCurrent()));
          stepCount = 0;
          state = 0;
          // Restarts the slide-in from the right edge.
          yPos = BoardLayout.getWidth();
        } 
      } else {
        current = null;
        if (GuardedAccessors.isEnabled())
          pauseTimer = 0; 
      } 
    } 
  }
  
  public static void drawFrame(GraphicsWrapper g) {
    BoardLayout.prepare();
    int w = BoardLayout.getWidth();
    if (getCurrent() != null) {
      unnamed.GuardedAccessors2.drawBox(g, 0, 0, BoardLayout.getWidth(), unnamed.GuardedAccessors.boxHeight());
      // Draws a border normally, or a black fill when GuardedAccessors is enabled.
      if (!GuardedAccessors.isEnabled()) {
        ui.GuardedAccessors.drawBorder(-6, -4, w + 10, ResourceLookup.getHeight() + 8, g);
      } else {
        GraphicsUtil.setColor(g, 0);
        ConfigValues.fillRect(g, 0, 0, w, ResourceLookup.getHeight());
      } 
      unnamed.GuardedAccessors2.drawBox(g, 0, 0, w, ResourceLookup.getHeight() + 5);
      ui.GuardedAccessors2.drawText(iconOf(getCurrent()), g, GraphicsUtil.textOf(getCurrent()), getYPos(), 5, 0);
    } 
  }
  
  // Skips duplicates, merges messages sharing the first 8 characters, otherwise queues a new notice
  public static void onMessage(String msg, int duration, BitmapFont icon) {
    boolean done;
    if (getCurrent() != null && GraphicsUtil.textOf(getCurrent()) != null && AlertHelper.sameString(msg, GraphicsUtil.textOf(getCurrent()))) {
      done = true;
    } else if (GraphicsUtil.countOf(getCache()) > 0 && AlertHelper.sameString(msg, GraphicsUtil.textOf((Notice)ResourceLookup.itemAt(getCache())))) {
      done = true;
    } else if (FieldAccessors.length(msg) >= 8) {
      // Merging into the shown notice happens only in state 0 or 2, never while it scrolls or
      // pauses.
      if (getCurrent() != null && GraphicsUtil.textOf(getCurrent()) != null && getState() < 3 && FieldAccessors.length(GraphicsUtil.textOf(getCurrent())) >= 8 && AlertHelper.sameString(ConfigValues.substring(msg, 0, 8), ConfigValues.substring(GraphicsUtil.textOf(getCurrent()), 0, 8))) {
        // Scanning from index 7 finds where the texts diverge: with "Score up 10" shown and "Score
        // up 25" arriving, i stops at 9 and rest is "25".
        int i = 7;
        while (i < FieldAccessors.length(msg) && i < FieldAccessors.length(GraphicsUtil.textOf(getCurrent())) && lib.GuardedAccessors.charAt(msg, i) == lib.GuardedAccessors.charAt(GraphicsUtil.textOf(getCurrent()), i))
          i++; 
        String rest = ConfigValues.substring(msg, i, FieldAccessors.length(msg));
        Notice notice = getCurrent();
        StringBuffer buffer = new StringBuffer(ui.GuardedAccessors.toText(GraphicsUtil.textOf(getCurrent())));
        short[] table = getShortTable();
        int keyHash = hashOf(ui.GuardedAccessors.keyThree());
        // The existing text gets a separator decoded from shortTable, then rest appended.
        notice.text = BoardLayout.concat(lib.GuardedAccessors.append(lib.GuardedAccessors.append(buffer, decodeShorts(table, 0x1ab6dd ^ hashOf(GraphicsUtil.keyOne()), 0x1aba01 ^ hashOf(lib.GuardedAccessors2.keyFour()), 0x1aba1e ^ keyHash)), rest));
        // The longer text needs a new width, and returning to hold with stepCount 0 gives it a
        // full hold.
        offset = CellTable.computeOffset(iconOf(notice), GraphicsUtil.textOf(getCurrent()));
        state = 2;
        stepCount = 0;
        done = true;
      } else if (GraphicsUtil.countOf(getCache()) > 0) {
        // The same prefix merge applied to the queue head, with no state change because it is not
        // yet shown.
        String last = GraphicsUtil.textOf((Notice)ResourceLookup.itemAt(getCache()));
        if (FieldAccessors.length(last) >= 8 && AlertHelper.sameString(ConfigValues.substring(msg, 0, 8), ConfigValues.substring(last, 0, 8))) {
          int i = 7;
          while (i < FieldAccessors.length(msg) && i < FieldAccessors.length(last) && lib.GuardedAccessors.charAt(msg, i) == lib.GuardedAccessors.charAt(last, i))
            i++; 
          String rest2 = ConfigValues.substring(msg, i, FieldAccessors.length(msg));
          StringBuffer buffer = new StringBuffer(ui.GuardedAccessors.toText(last));
          short[] table = getShortTable();
          int keyHash = hashOf(GraphicsUtil.keyTwo());
          ((Notice)ResourceLookup.itemAt(getCache())).text = BoardLayout.concat(lib.GuardedAccessors.append(lib.GuardedAccessors.append(buffer, decodeSlice(table, 0x1ab6a3 ^ hashOf(ResourceLookup.keySix()), 0x1ac8f2 ^ hashOf(game.main.GuardedAccessors.keySeven()), 0x1ac14c ^ keyHash)), rest2));
          done = true;
        } else {
          done = false;
        } 
      } else {
        done = false;
      } 
    } else {
      done = false;
    } 
    if (!done) {
      // Only a message that ends up queued changes level.
      if (BoardLayout.getWidth() == 128)
        level = 1; 
      // Dropping the oldest entry when more than 10 wait keeps at most 11 after the add.
      if (GraphicsUtil.countOf(getCache()) > 10)
        lib.GuardedAccessors2.removeAt(getCache(), 0); 
      Board.add(getCache(), new Notice(msg, icon, duration));
    } 
  }
  
  static {
    GuardedAccessors.configure(26);
    GuardedAccessors2.init();
  }
  
  public static void cinitclone() {
    // Starting in state 5 makes the first update pull from the queue.
    cache = new SyncVector();
    state = 5;
    level = 2;
    pauseTimer = 15;
  }
  
  public static void clears() {
    cache = null;
    current = null;
    // Also nulls the queue, so cinitclone must run again before new messages are queued.
    state = stepCount = yPos = offset = level = pauseTimer = 0;
  }
  
  public static String decodeShorts(Object table, int indexA, int indexC, int index2B) {
    String result;
    // Yields null unless unnamed.GuardedAccessors.count() is positive.
    if (unnamed.GuardedAccessors.count() > 0) {
      result = StringTable.decodeRange((short[])table, indexA, indexC, index2B);
    } else {
      result = null;
    } 
    return result;
  }
  
  /**
   * Casts its argument to Notice, so any other type throws ClassCastException when the count check
   * passes.
   */
  public static BitmapFont iconOf(Object notice) {
    BitmapFont result;
    if (unnamed.GuardedAccessors.count() > 0) {
      result = ((Notice)notice).icon;
    } else {
      result = null;
    } 
    return result;
  }
  
  public static int hashOf(Object value) {
    int result;
    if (unnamed.GuardedAccessors.count() > 0) {
      result = ui.GuardedAccessors.hashOf(value);
    } else {
      result = 0;
    } 
    return result;
  }
  
  public static String decodeSlice(Object table, int indexA, int indexC, int index2B) {
    String result;
    if (ui.GuardedAccessors2.count() > 0) {
      result = lib.GuardedAccessors2.decodeRange((short[])table, indexA, indexC, index2B);
    } else {
      result = null;
    } 
    return result;
  }
  
  /**
   * Returns yPos only when StringTable.count() is zero or less, otherwise 0.
   */
  public static int getYPos() {
    int result;
    if (StringTable.count() <= 0) {
      result = yPos;
    } else {
      result = 0;
    } 
    return result;
  }
  
  public static int getState() {
    int result;
    // Returns state whenever CellTable.count() is non-negative.
    if (CellTable.count() >= 0) {
      result = state;
    } else {
      result = 0;
    } 
    return result;
  }
  
  public static short[] getShortTable() {
    short[] result;
    if (ComparisonUtil.count() <= 0) {
      result = shortTable;
    } else {
      result = null;
    } 
    return result;
  }
  
  public static int getStepCount() {
    int result;
    // Returns stepCount only for a positive CellTable.count(), so hold and pause counting restart
    // from 0 otherwise.
    if (CellTable.count() > 0) {
      result = stepCount;
    } else {
      result = 0;
    } 
    return result;
  }
  
  public static int getLevel() {
    int result;
    if (Timing.elapsed() >= 0) {
      result = level;
    } else {
      result = 0;
    } 
    return result;
  }
  
  public static Notice getCurrent() {
    Notice result;
    // Returns current only when ConfigValues.count() is negative, otherwise null, which update and
    // onMessage treat as no notice shown.
    if (ConfigValues.count() < 0) {
      result = current;
    } else {
      result = null;
    } 
    return result;
  }
  
  public static SyncVector getCache() {
    SyncVector result;
    // Returns the queue only for a positive TimeSource.count().
    if (TimeSource.count() > 0) {
      result = cache;
    } else {
      result = null;
    } 
    return result;
  }
  
  public static int getOffset() {
    int result;
    if (BoardLayout.getOffset() >= 0) {
      result = offset;
    } else {
      result = 0;
    } 
    return result;
  }
}
