/*
 * Shows a text dialog. showText wraps the given text to the width left between two margins, stores
 * the close action and a confirmation value, places up to three buttons along the bottom edge and
 * registers the screen as GameCanvas.pendingDialog. render draws the wrapped lines in a band near
 * the bottom, draws the bounds object from StringTable.getBounds, then calls the base class. Key
 * presses and queue flushes also pass through that bounds object before reaching the base class.
 */
package game;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.Timing;

import game.main.GameCanvas;
import app.main.ResourceLookup;

import app.main2.ConfigValues;

import app.ui.ComparisonUtil;

import javax.microedition.lcdui.Image;

import lib.GraphicsUtil;
import lib.GuardedAccessors2;
import lib.StringTable;

import main.RenderGuard;

import unnamed.FieldAccessors;
import unnamed.GameStateHelper;

public final class GameScreen3
   extends ScreenBase {
   /**
    * Defaults to 40, or 10 on screens 176 pixels wide or less, and is taken off both sides of the
    * text area.
    */
   private int margin = 40;
   private String[] wrappedText;
   public InputField menu;

   public GameScreen3() {
      if (BoardLayout.getWidth() <= 176) {
         this.margin = 10;
      }

      this.menu = new InputField();
      StringTable.getBounds(this).anchorX = getMargin(this) + 10;
      StringTable.getBounds(this).scrollOffset = unnamed.GuardedAccessors.getHeight() - ConfigValues.getTitleHeight() - 43;
      // Width minus margin plus 10 on each side; with a width of 240 and a margin of 40 this gives
      // 240 - 100 = 140.
      StringTable.getBounds(this).lineCount = BoardLayout.getWidth() - (getMargin(this) + 10) * 2;
      StringTable.getBounds(this).pageIndex = ConfigValues.getTitleHeight() + 2;
      StringTable.getBounds(this).editing = true;
      this.backupQueue = AlertHelper.createQueue(StringTable.getBounds(this));
   }

   public static String[] getLines(Object screen) {
      // Null whenever AlertHelper.count() is zero or negative, and also before showText has set
      // the lines.
      return AlertHelper.count() > 0 ? ((GameScreen3)screen).wrappedText : null;
   }

   public static int getMargin(Object screen) {
      // Returns 0 when ResourceLookup.getIndex() is negative, so the text then spans the full
      // width.
      return ResourceLookup.getIndex() >= 0 ? ((GameScreen3)screen).margin : 0;
   }

   public static void drawTextLines(Object graphics, int x, int y, int width, int lineHeight, Object lines, Object image) {
      if (RenderGuard.getFlag() < 0) {
         HudDrawer.drawTextLines((GraphicsWrapper)graphics, x, y, width, lineHeight, (String[])lines, (Image)image);
      }

   }

   @Override
   public final void flushQueues() {
      GameStateHelper.reset(StringTable.getBounds(this));
      super.flushQueues();
   }

   @Override
   public final void handleKey(int keyCode) {
      unnamed.GuardedAccessors2.update(StringTable.getBounds(this), keyCode);
      super.handleKey(keyCode);
   }

   @Override
   public final void render(GraphicsWrapper g) {
      GraphicsUtil.reset();
      int defaultMargin = getMargin(this);
      // The band starts 77 pixels above the bottom, raised further by the Timing offset, and is 69
      // pixels tall.
      int scaledY = unnamed.GuardedAccessors.getHeight() - 77 - Timing.getOffset();
      int scaledW = BoardLayout.getWidth() - (getMargin(this) << 1);
      int scaledH = 69;
      drawTextLines(g, defaultMargin, scaledY, scaledW, scaledH, getLines(this), (Image)null);
      ComparisonUtil.draw(StringTable.getBounds(this), g);
      super.render(g);
   }

   public final void showText(String text, Entity2 closeAction, int confirmAction) {
      try {
         Board.setState(StringTable.getBounds(this), Board.getState());
         game.main.GuardedAccessors.setValue(StringTable.getBounds(this), confirmAction);
         // If anything in this block throws, the error is logged and the screen is not registered
         // as the pending dialog.
         this.wrappedText = unnamed.GuardedAccessors2.loadLines(ui.GuardedAccessors.getFont(), text, BoardLayout.getWidth() - (getMargin(this) << 1));
         this.pendingQueue = new Entity2(FieldAccessors.getLabel(), GuardedAccessors2.getHint(), 8882, (Timing)null);
         this.activeQueue = closeAction;
         int cellSize;
         if (GameStateHelper.getButtonA(this) != null) {
            // Buttons sit relative to the centre, all 26 pixels above the bottom; with a width of
            // 240 the centre is 120, so A is at -40, B at 85 and C at 208.
            cellSize = BoardLayout.getWidth() / 2;
            GameStateHelper.getButtonA(this).posX = cellSize - 160;
            GameStateHelper.getButtonA(this).posY = unnamed.GuardedAccessors.getHeight() - 26;
         }

         if (Board.getButtonB(this) != null) {
            cellSize = BoardLayout.getWidth() / 2;
            Board.getButtonB(this).posX = cellSize - 35;
            Board.getButtonB(this).posY = unnamed.GuardedAccessors.getHeight() - 26;
         }

         if (CellTable.getButtonC(this) != null) {
            cellSize = BoardLayout.getWidth() / 2;
            CellTable.getButtonC(this).posX = cellSize + 88;
            CellTable.getButtonC(this).posY = unnamed.GuardedAccessors.getHeight() - 26;
         }

         // Registered last, so a dialog only becomes pending once it is fully set up.
         GameCanvas.pendingDialog = this;
      } catch (Exception ex) {
         StringTable.logError(ex);
      }
   }
}
