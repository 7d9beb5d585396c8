/*
 * Shows a message box anchored above the soft-key row with up to three buttons. setContent wraps
 * the text to the box width, stores the buttons, places their keys along the bottom and sizes the
 * box from the line count. show opens the dialog and sets it as GameCanvas.dialog. render centers
 * the wrapped lines in the box, and cancelAll updates cursor from the inherited timer and calls
 * onTimeout on its last tick.
 */
package unnamed;

import CyroRia.AlertHelper;

import game.BoardLayout;

import ui.GuardedAccessors2;

public final class MessageDialog extends SceneRenderer {
   public boolean confirmed;
   /**
    * Used on both sides, so the box is the screen width minus twice the margin; the constructor
    * drops it to 10 on screens at most 176 wide.
    */
   private int margin = 30;
   private String[] lines;
   private int height;
   public int cursor;

   /**
    * Each accessor returns its field only when the outside guard check passes, otherwise null or
    * 0.
    */
   public static String[] getLines(Object dialog) {
      return BoardLayout.guardIndex() >= 0 ? ((MessageDialog)dialog).lines : null;
   }

   public static int getMargin(Object dialog) {
      return AlertHelper.guardMargin() > 0 ? ((MessageDialog)dialog).margin : 0;
   }

   public static int getHeight(Object dialog) {
      return GuardedAccessors2.guardHeight() >= 0 ? ((MessageDialog)dialog).height : 0;
   }

   public final void setContent(String text, Widget leftButton, Widget middleButton, Widget rightButton) {
      // Wrap width leaves 40 more px for padding; a 240-wide screen with margin 30 wraps at 140
      // px.
      this.lines = lib.GraphicsUtil.wrapText(lib.GraphicsUtil.getFont(), text, game.main.GuardedAccessors.getScreenWidth() - (getMargin(this) << 1) - 40);
      this.primaryTimer = leftButton;
      this.secondaryTimer = middleButton;
      this.tertiaryTimer = rightButton;
      // With a middle key the three keys sit at center-115, center-35 and center+45; without it
      // the left and right keys move to center-80 and center+10, all 26 px above the bottom.
      if (middleButton != null) {
         lib.StringTable.getMiddleKey(this).x = game.main.GuardedAccessors.getScreenWidth() / 2 - 35;
         lib.StringTable.getMiddleKey(this).y = game.CellTable.getScreenHeight() - 26;
         if (leftButton != null) {
            unnamed.GameStateHelper.getLeftKey(this).x = game.main.GuardedAccessors.getScreenWidth() / 2 - 115;
            unnamed.GameStateHelper.getLeftKey(this).y = game.CellTable.getScreenHeight() - 26;
         }

         if (rightButton != null) {
            game.main.GuardedAccessors.getThirdKey(this).x = game.main.GuardedAccessors.getScreenWidth() / 2 + 45;
            game.main.GuardedAccessors.getThirdKey(this).y = game.CellTable.getScreenHeight() - 26;
         }
      } else {
         if (leftButton != null) {
            unnamed.GameStateHelper.getLeftKey(this).x = game.main.GuardedAccessors.getScreenWidth() / 2 - 80;
            unnamed.GameStateHelper.getLeftKey(this).y = game.CellTable.getScreenHeight() - 26;
         }

         if (rightButton != null) {
            game.main.GuardedAccessors.getThirdKey(this).x = game.main.GuardedAccessors.getScreenWidth() / 2 + 10;
            game.main.GuardedAccessors.getThirdKey(this).y = game.CellTable.getScreenHeight() - 26;
         }
      }

      this.confirmed = false;
      // Up to four lines keep the box 80 tall; five or more use lines times line height plus 20,
      // so six 15-px lines give 110.
      this.height = 80;
      if (getLines(this).length >= 5) {
         this.height = getLines(this).length * ui.GuardedAccessors.getLineHeight(lib.GraphicsUtil.getFont()) + 20;
      }

   }

   @Override
   public final void cancelAll() {
      // cursor tracks one less than the timer; at timer 1 onTimeout fires and cursor is 0.
      if (unnamed.GameStateHelper.getTimer(this) > 0) {
         this.cursor = unnamed.GameStateHelper.getTimer(this) - 1;
         if (unnamed.GameStateHelper.getTimer(this) == 1) {
            app.ui.ComparisonUtil.onTimeout();
            this.cursor = 0;
         }
      }

      super.cancelAll();
   }

   @Override
   public final void render(GraphicsHelper g) {
      // The box bottom sits 38 px above the screen bottom, above the keys at 26. Text starts at
      // the vertical center less 2; an 80-tall box with three 15-px lines moves y down 15.
      int y = game.CellTable.getScreenHeight() - getHeight(this) - 38;
      lib.StringTable.drawBox(getMargin(this), y, game.main.GuardedAccessors.getScreenWidth() - (getMargin(this) << 1), getHeight(this), g);
      y += (getHeight(this) - getLines(this).length * ui.GuardedAccessors.getLineHeight(lib.GraphicsUtil.getFont())) / 2 - 2;
      // When active the text shifts 8 px down and an indicator is drawn 12 px above the first
      // line.
      if (unnamed.GuardedAccessors.isActive(this)) {
         y += 8;
         main.TimeSource.drawIndicator(lib.GraphicsUtil.getScreenWidth(), y - 12, g);
      }

      for(int index = 0; index < getLines(this).length; ++index) {
         ui.GuardedAccessors.drawText(lib.GraphicsUtil.getFont(), g, getLines(this)[index], lib.GraphicsUtil.getScreenWidth(), y, 2);
         y += ui.GuardedAccessors.getLineHeight(lib.GraphicsUtil.getFont());
      }

      super.render(g);
   }

   public final void show() {
      CyroRia.Timing.openDialog(this, app.main2.ConfigValues.getDialogTitle(), null, null, null);
      main.GameCanvas.dialog = this;
   }

   public MessageDialog() {
      if (game.main.GuardedAccessors.getScreenWidth() <= 176) {
         this.margin = 10;
      }

   }
}
