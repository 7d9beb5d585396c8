/*
 * Runs a single-line message board in which show() queues notices and update() moves the shown one
 * through a tick-driven cycle: slide in, hold, slide out, pause, then take the next from the
 * queue. draw() paints the current notice at the position update() computes, inside a box sized
 * from the screen. All state is static and shared by these methods, so cinitclone() must run
 * before show() or update() to create the queue and set phase 5. Each getter returns its field
 * only when an outside check passes, and returns 0 or null otherwise.
 */
package game;

import CyroRia.ChainHelper;
import CyroRia.AlertHelper;
import CyroRia.Board;

import app.main.ResourceLookup;

import ui.Renderer;
import app.ui.ComparisonUtil;
import app.main2.ConfigValues;
import ui.IconPainter;

import lib.GuardedAccessors;
import lib.GraphicsUtil;
import lib.Strings;
import lib.StringTable;
import lib.ListOps;

import main.TimeSource;
import main.Display;

import unnamed.FieldAccessors;
import unnamed.Viewport;
import unnamed.PaintOps;

/**
 * Message board that shows queued messages one at a time, sliding each one in and out.
 */
public final class NoticeBoard {
  /**
   * Message queue
   */
  private static SyncVector queue;
  
  /**
   * Current message
   */
  private static Notice current;
  
  /**
   * Animation phase:<br/>
   * 0 : Slide the current message in<br/>
   * 2 : Stay in a while<br/>
   * 3 : Slide the current message out<br/>
   * 4 : Stay in a while<br/>
   * 5 : Is ready to show next message<br/>
   */
  private static int phase;
  
  /**
   * Tick counter used to switch from one phase to the next one
   */
  private static int step;

  /**
   * Horizontal position of the sliding message
   */
  private static int offsetY;
  
  /**
   * Text width of the current message
   */
  private static int textWidth;
  
  /**
   * Left edge of the board
   */
  private static int fade;
  
  /**
   * Board height
   */
  private static int delay;
  
  /**
   * A sequence of number to generate secrect string
   */
  private static final short[] shortTable = new short[]{1885, 1873, 3126, 3130};

  static {
    // Runs once when the class loads, before any board method runs.
    Display.init(40);
    FieldAccessors.init();
  }

  /**
   * Update current state of the board
   */
  public static void update() {
    if (getPhase() == 0) { /* Slide the message in ------------------------------------ */
      // Moves a third of the remaining gap toward the left edge on each tick. For example, with
      // fade 2 and a start of 240, the first step is 240 + (-238 / 3) = 240 - 79 = 161, so the
      // slide slows as it nears the edge.
      offsetY = getOffsetY() + (getFade() - getOffsetY()) / 3;
      // Integer thirds cannot close the last few pixels, so the slide is snapped to fade + 2 once
      // it is within 3 pixels.
      if (offsetY - getFade() < 3) {
        /* If the effect goes almost to the end, force finish it */
        offsetY = getFade() + 2;
        phase = 2;
        step = 0;
      }
    } else {
      if (getPhase() == 2) { /* Hold message ----------------------------------- */
        step = getStep() + 1;
        // The hold lasts until step passes the length PaintOps.durationOf gives for the current
        // notice.
        if (step > PaintOps.durationOf(getCurrent())) {
           phase = 3;
           step = 0;
        }
      } else {
        if (getPhase() == 3) { /* Slide the current message out ---------------------------------------- */
          // Moves 6 pixels per tick once the text's right end is more than 20 pixels inside the
          // board's right side, and 2 pixels while it is still near or past it.
          if (getOffsetY() + getTextWidth() < getFade() + BoardLayout.getWidth() - 20) {
            offsetY = getOffsetY() - 6;
          } else {
            offsetY = getOffsetY() - 2;
          }
          // The phase ends only when the whole text, and not just its start, has passed the left
          // edge.
          if (getOffsetY() + getTextWidth() < getFade()) {
           phase = 4;
           step = 0;
          }
        } else {
          if (getPhase() == 4) {/* Pause before the next message ----------------------------------- */
            step = getStep() + 1;
            // The pause lasts 11 ticks before phase 5.
            if (step > 10) {
             phase = 5;
             step = 0;
            }
          } else if (getPhase() == 5) { /* Ready to show the next message ----------------------------------- */
            if (GraphicsUtil.size(getQueue()) > 0) {
              Notice next = (Notice) BoardLayout.getAt(getQueue());
              // The head of the queue is removed even when it is skipped below, so a repeat of the
              // shown text is dropped and phase stays 5.
              ListOps.removeAt(getQueue(), 0);
              if (getCurrent() == null || !AlertHelper.sameText(GraphicsUtil.getText(next),
                        GraphicsUtil.getText(getCurrent()))) {
                current = next;
                // Width is measured after current is set to next, so it is the new notice's width;
                // phase 3 uses it to tell when the text is fully gone.
                textWidth = CellTable.computeWidth(getIcon(next),
                        GraphicsUtil.getText(getCurrent()));
                step = 0;
                phase = 0;
                // Each new notice starts at the board width and slides left from there.
                offsetY = BoardLayout.getWidth();
              }
            } else {
              // With nothing queued, draw() stops painting because current is null.
              current = null;
            }
          }
        }
      }
    }
  }
  
  /**
   * Draw the current message board
   * @param g
   */
  public static void draw(GraphicsWrapper g) {
      int x = getFade();
      int y = Viewport.getHeight() - 23;
      int ww = BoardLayout.getWidth();
      // On wide displays the box is inset by 130 pixels a side when the screen is at least 450
      // wide, else 80 pixels on the left and 90 off the width.
      if (Display.isWide()) {
        if (BoardLayout.getWidth() >= 450) {
          x = 130;
          ww = BoardLayout.getWidth() - 260;
        } else {
          x = 80;
          ww = BoardLayout.getWidth() - 160 - 10;
        }
        y = Viewport.getHeight() - 60;
        // Resets the slide's left edge to the box, so update() and the next draw use the inset.
        fade = x + 2;
      } 
      
      // Paints only while a notice is shown and either no board key is set or Board.get finds
      // nothing under it.
      if (getCurrent() != null && (FieldAccessors.getBoardKey() == null
              || Board.get(FieldAccessors.getBoardKey()) == null)){ 
        PaintOps.fillRect(g, 0, 0, BoardLayout.getWidth(),
                Viewport.getHeight());

        if (Display.isWide()) {
          Renderer.drawBox(x, y - 4,
                  ww + 10, getDelay() + 8, g);
        } else {
          GraphicsUtil.setColor(g, 0);
          ConfigValues.drawFrame(g, x - 2, y, ww + 2, getDelay());
        }

        PaintOps.fillRect(g, x, y,
                  ww, getDelay());
        // Text x comes from the slide position, not the box, so it can move partly outside the
        // box.
        IconPainter.drawIcon(getIcon(getCurrent()), g,
                  GraphicsUtil.getText(getCurrent()),
              getOffsetY(), y + 3, 0);
      }
  }
  
  /**
   * Show a message on the board
   * @param content String
   */
  public static void show(String content) {
    // A duplicate, or a near-duplicate that matchesInput merges into an existing notice, is not
    // queued again.
    if (matches(content)) {
      return;
    }

    // A 128-wide screen gets a 1-pixel left edge.
    if (BoardLayout.getWidth() == 128) {
      fade = 1;
    }

    // When more than ten notices are waiting, the one at index 0 is dropped before the new one is
    // added.
    if (GraphicsUtil.size(getQueue()) > 10) {
      ListOps.removeAt(getQueue(), 0);
    }

    Board.put(getQueue(), new Notice(content));
  }
  
  /**
   * Show a message on the board
   * @param content String
   */
  public static void show(String content, int fade, BitmapFont icon) {
    if (matches(content)) {
      return;
    }

    if (BoardLayout.getWidth() == 128) {
      NoticeBoard.fade = 1;
    }

    if (GraphicsUtil.size(getQueue()) > 10) {
      ListOps.removeAt(getQueue(), 0);
    }

    Board.put(getQueue(), new Notice(content, icon, fade));
  }
  
  /**
   * Show a titled message: the title and the text on one line, held for time ticks.
   */
  public static void show(String title, String text, int time) {
    // Joins the parts with a space, or uses whichever is non-null; for example, title "Gold" and
    // text "+5" become "Gold +5".
    show(title == null ? text : text == null ? title : title + " " + text, time, Display.defaultIcon());
  }

  /**
   * Post a titled message with the default hold.
   */
  public static void post(String title, String text, Note first, Note second) {
    // The two Note arguments are not used; the hold is always 20 ticks.
    show(title, text, 20);
  }

  /**
   * Check if the message board is ready and has no queued message
   * @return boolean
   */
  public static boolean isEmpty() {
    // True only between notices, with nothing waiting.
    return getPhase() == 5 && GraphicsUtil.size(getQueue()) == 0;
  }

  /**
   * Determine if a message is contained in the board
   * @param message String message content
   * @return boolean
   */
  private static boolean matchesInput(String message) {
    // Exact matches with the shown text or the notice from ResourceLookup.peek count as already
    // present.
    if (getCurrent() != null
            && GraphicsUtil.getText(getCurrent()) != null &&
            AlertHelper.sameText(message,
                    GraphicsUtil.getText(getCurrent()))) {
      return true;
    } else if (GraphicsUtil.size(getQueue()) > 0
              && AlertHelper.sameText(message,
                    GraphicsUtil.getText((Notice) ResourceLookup.peek(getQueue())))) {
      return true;
    } else if (FieldAccessors.length(message) < 8) {
      return false;
    } else if (getCurrent() != null && GraphicsUtil.getText(getCurrent()) != null
                  && getPhase() < 3
                  && FieldAccessors.length(GraphicsUtil.getText(getCurrent())) >= 8
                  && AlertHelper.sameText(ConfigValues.substring(message, 0, 8),
                          ConfigValues.substring(GraphicsUtil.getText(getCurrent()),
                                  0, 8))) {
        int i;
        // Scans from index 7 while characters agree and the message has no digit. For example,
        // "Picked up 5 gems" against "Picked up 3 gems" stops at index 10, so the tail is "5
        // gems".
        for (i = 7; i < FieldAccessors.length(message)
                && i < FieldAccessors.length(GraphicsUtil.getText(getCurrent()))
                && (GuardedAccessors.charAt(message, i) < '0'
                || GuardedAccessors.charAt(message, i) > '9') && 
                GuardedAccessors.charAt(message, i) == GuardedAccessors.charAt(GraphicsUtil.getText(getCurrent()), i); i++) {
        }
        String value2 = ConfigValues.substring(message, i, FieldAccessors.length(message));
        Notice temp = getCurrent();
        StringBuffer sb = new StringBuffer(Renderer.toChars(GraphicsUtil.getText(getCurrent())));
        short[] input = getShortTable();
        int offset3 = 0x1ac6dd ^ hashOf(CellTable.keyObject());
        int offset1 = 0x1aabe0 ^ hashOf(Board.boardSeed());
        int offset2 = 0x1ac986 ^ hashOf(GraphicsUtil.seedB());
        String value3 = decodeString(input, offset1, offset2, offset3);
        sb = GuardedAccessors.append(sb, value3);
        sb = GuardedAccessors.append(sb, value2);
        // Rebuilds the shown text as its old characters plus a decoded piece and the message tail,
        // then restarts the hold.
        temp.text = BoardLayout.decodeText(sb);
        textWidth = CellTable.computeWidth(getIcon(temp), GraphicsUtil.getText(getCurrent()));
        // Only reached in phases 0 and 2, so the merged notice stays on screen for a full new
        // hold.
        phase = 2;
        step = 0;

        return true;
    } else if (GraphicsUtil.size(getQueue()) > 0) {
      String content = GraphicsUtil.getText((Notice) ResourceLookup.peek(getQueue()));
      // Same merge on the notice from ResourceLookup.peek, which is not yet shown, so no phase or
      // width changes.
      if (FieldAccessors.length(content) >= 8
                && AlertHelper.sameText(ConfigValues.substring(message, 0, 8),
                        ConfigValues.substring(content, 0, 8))) {
        int i = 7;
        while (i < FieldAccessors.length(message) && i < FieldAccessors.length(content)
                && (GuardedAccessors.charAt(message, i) < '0'
                || GuardedAccessors.charAt(message, i) > '9')
                  && GuardedAccessors.charAt(message, i) == GuardedAccessors.charAt(content,
                            i)) {
          i++;
        }
        String value = ConfigValues.substring(message, i, FieldAccessors.length(message));
        StringBuffer sb = new StringBuffer(Renderer.toChars(content));
        short[] input = getShortTable();
        int offset5 = 0x1aaba5 ^ hashOf(IconPainter.getIconKey());
        int offset4 = 0x1aaac3 ^ hashOf(CellTable.seedA());
        int offset = 0x1abea3 ^ hashOf(AlertHelper.seedC());
        String value4 = decodeChars(input, offset4, offset, offset5);
        sb = GuardedAccessors.append(sb, value4);
        sb = GuardedAccessors.append(sb, value);
        ((Notice) ResourceLookup.peek(getQueue())).text = BoardLayout.decodeText(sb);
        return true;
      }
    }
    return false;
  }
  
  /**
   * Set up the board state
   */
  public static void cinitclone() {
    // Phase 5 lets the first update() take the first queued notice; delay is the 20-pixel box
    // height.
    queue = new SyncVector();
    phase = 5;
    fade = 2;
    delay = 20;
  }
  
  /**
   * Clear garbage
   */
  public static void clears() {
    // Drops the queue, so cinitclone() is needed again before the board is used.
    queue = null;
    current = null;
    phase = 0;
    step = 0;
    offsetY = 0;
    textWidth = 0;
    fade = 0;
    delay = 0;
  }
  public static int getPhase() {
	  // Returns the phase when StringTable.isLocked() is negative, otherwise 0.
	  return StringTable.isLocked() < 0 ? phase
			   : 0;
  }
  public static int getOffsetY() {
	  return ChainHelper.guardValue() <= 0
			    ? offsetY : 0;
  }
  public static Notice getCurrent() {
	  return ConfigValues.isOn() < 0
			       ? current : null;
  }
  public static SyncVector getQueue() {
	  return FieldAccessors.isValid() >= 0
			     ? queue : null;
  }
  public static boolean matches(Object input) {
	  // The argument is cast to String, so it must be a String or null.
	  return ComparisonUtil.isOpen() < 0
		? matchesInput((String)input) : false;
  }
  public static int hashOf(Object input) {
	  return CellTable.isOk() >= 0
		? Renderer.hash(input) : 0;
  }
  /**
   * Passes the short table and three offsets to Strings.fromChars when the guard value is
   * negative.
   */
  public static String decodeString(Object input,int offset1,int offset2,int offset3) {
	  return ChainHelper.guardValue() < 0
		? Strings.fromChars((short[])input,offset1,offset2,offset3) : null;
  }
  public static int getTextWidth() {
	  return ChainHelper.guardValue() <= 0
			     ? textWidth
			     : 0;
  }
  public static int getFade() {
	  // Returns the left edge only while Viewport.isActive() is positive.
	  return Viewport.isActive() > 0
			    ? fade
			    : 0;
  }
  public static BitmapFont getIcon(Object input) {
	  return GuardedAccessors.checkFlag() <= 0
		? ((Notice)input).icon : null;
  }
  public static String decodeChars(Object input,int offset1,int offset2,int offset3) {
	  return TimeSource.isRunning() >= 0
			   ? GuardedAccessors.decodeChars((short[])input,offset1,offset2,offset3)
			   : null;
  }
  public static short[] getShortTable() {
	  return Viewport.isActive() > 0
			     ? shortTable : null;
  }
  public static int getStep() {
	  return BoardLayout.isReady() >= 0
			     ? step : 0;
  }
  public static int getDelay() {
	  // Needs a strictly positive BoardLayout.isReady(), unlike getStep, which also accepts 0.
	  return BoardLayout.isReady() > 0
			    ? delay : 0;
  }
}
