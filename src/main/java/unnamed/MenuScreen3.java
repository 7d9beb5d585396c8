/*
 * Shows a menu box over a scrolling backdrop whose selection toggles between rows 0 and 1, then
 * launches with the chosen row. init sizes and centers the box, builds the right and center soft
 * keys and sets the starting selection, and update moves the shared MenuScreen.cameraX each frame.
 * updateFlags changes the selection from direction keys or a tap and sends command 1000, the same
 * command the right soft key carries, to handleMessage. handleMessage stores the choice in
 * Point.flag, builds a label from codeTable and three read codes, launches through ChainHelper and
 * resets shared state, while paint draws the box, title pill and item rows.
 */
package unnamed;

public final class MenuScreen3 extends GameScreen implements Listener2 {
   private int width;
   private int height;
   private int left;
   private int top;
   /**
    * -1 means no row is highlighted; init leaves it at -1 on touch devices and sets 0 otherwise.
    */
   private int selectedIndex = -1;

   /**
    * Each static accessor returns the field only when its outside guard check passes, and 0
    * otherwise, so layout and hit tests that read through them collapse to 0 when a guard fails.
    */
   public static int getHeight(Object screen) {
      return lib.GuardedAccessors.guardLevel() <= 0 ? ((MenuScreen3)screen).height : 0;
   }

   public static int getSelectedIndex(Object screen) {
      return app.main.ConfigLookup.guardMode() > 0 ? ((MenuScreen3)screen).selectedIndex : 0;
   }

   public static int getLeft(Object screen) {
      return app.main2.ConfigValues.guardFlag() <= 0 ? ((MenuScreen3)screen).left : 0;
   }

   public static int getTop(Object screen) {
      return CyroRia.Board.guardDepth() <= 0 ? ((MenuScreen3)screen).top : 0;
   }

   public static int getWidth(Object screen) {
      return unnamed.GameStateHelper.getSizeFlag() > 0 ? ((MenuScreen3)screen).width : 0;
   }

   @Override
   public final void update() {
      // The camera moves one pixel per frame and snaps back to 100, the start value init sets,
      // once it passes three screen widths plus 100 (820 on a 240-wide screen).
      int nextCameraX = unnamed.GuardedAccessors2.getCameraX() + 1;
      MenuScreen.cameraX = nextCameraX;
      if (nextCameraX > game.main.GuardedAccessors.getScreenWidth() * 3 + 100) {
         MenuScreen.cameraX = 100;
      }

      super.update();
   }

   @Override
   public final void init() {
      MenuScreen.contentHeight = game.CellTable.getScreenHeight();
      // Both branches end in prepare; the else branch first calls getDirectionCode and discards
      // its result.
      if (ui.GuardedAccessors.getMode() == 2) {
         CyroRia.ChainHelper.prepare();
      } else {
         FieldAccessors.getDirectionCode();
         CyroRia.ChainHelper.prepare();
      }

      super.init();
      if (GuardedAccessors.getInstance() != null) {
         MenuScreen.instance = null;
      }

      // Java's remainder keeps the sign of the dividend, so this yields -8 to 8; a 5, or a
      // direction code of 6, is replaced by 4.
      byte direction = (byte)(int)(main.TimeSource.nextRandom() % 9L);
      TileMap.direction = direction;
      if (direction == 5 || FieldAccessors.getDirectionCode() == 6) {
         TileMap.direction = 4;
      }

      GuardedAccessors.setEnabled(true);
      MenuScreen.cameraX = 100;
      // The box defaults to 170x175 and shrinks to 126x160 when the screen is 128 wide or at most
      // 208 tall.
      this.width = 170;
      this.height = 175;
      if (game.main.GuardedAccessors.getScreenWidth() == 128 || game.CellTable.getScreenHeight() <= 208) {
         this.width = 126;
         this.height = 160;
      }

      // Centering reads back through the guarded getters; on 240x320, left = 120 - 85 = 35 and top
      // = 160 - 87 = 73, and screens at most 250 tall lift the box another 10 px.
      this.left = game.main.GuardedAccessors.getScreenWidth() / 2 - getWidth(this) / 2;
      this.top = game.CellTable.getScreenHeight() / 2 - getHeight(this) / 2;
      if (game.CellTable.getScreenHeight() <= 250) {
         this.top = getTop(this) - 10;
      }

      String label;
      if (lib.Strings.hasTouch()) {
         label = CyroRia.Board.getTouchLabel();
      } else {
         label = app.ui.ComparisonUtil.getDefaultLabel();
      }

      // Command 1000 goes to this screen's handleMessage, while the center key sends 8885 to an
      // outside listener.
      this.softKeyRight = new Widget(label, this, 1000, (Object)null);
      this.softKeyCenter = new Widget(lib.GraphicsUtil.getCloseLabel(), ui.GuardedAccessors.getListener(), 8885, (Object)null);
      this.selectedIndex = -1;
      if (!lib.Strings.hasTouch()) {
         this.selectedIndex = 0;
      }

      // On touch screens at least 320 wide the keys get fixed spots 26 px above the bottom; at
      // 320x480 the middle key sits at x 125, the right at x 248, both at y 454.
      if (lib.Strings.hasTouch() && game.main.GuardedAccessors.getScreenWidth() >= 320) {
         lib.Strings.getMiddleKey(this).x = game.main.GuardedAccessors.getScreenWidth() / 2 - 35;
         main.GuardedAccessors.getRightKey(this).x = game.main.GuardedAccessors.getScreenWidth() / 2 + 88;
         Widget middleKey = lib.Strings.getMiddleKey(this);
         Widget rightKey = main.GuardedAccessors.getRightKey(this);
         int keyY = game.CellTable.getScreenHeight() - 26;
         rightKey.y = keyY;
         middleKey.y = keyY;
      }

   }

   @Override
   public final void updateFlags() {
      // Any of key states 2, 4, 6 or 8 flips the selection; only 0 maps to 1, so -1 also becomes
      // 1.
      if (lib.Strings.getKeyStates()[2] || lib.Strings.getKeyStates()[4] || lib.Strings.getKeyStates()[6] || lib.Strings.getKeyStates()[8]) {
         int toggled;
         if (getSelectedIndex(this) == 0) {
            toggled = 1;
         } else {
            toggled = 0;
         }

         this.selectedIndex = toggled;
      }

      // The hit area covers two 35-px rows from 45 px below the top; with top 73 a tap at y 160
      // gives (160 - 118) / 35 = row 1. Command 1000 is sent even if isTouchActive is false and
      // the row is left unchanged.
      if (game.CellTable.isPointerDown() && lib.GraphicsUtil.isPointerInRect(getLeft(this) + 10, getTop(this) + 45, getWidth(this) - 10, 70)) {
         if (lib.StringTable.isTouchActive()) {
            this.selectedIndex = (ui.GuardedAccessors2.getPointerY() - (getTop(this) + 45)) / 35;
         }

         FieldAccessors.sendMessage(this, 1000, (Object)null);
      }

      // The queue is flushed after the parent handles its flags, so messages sent above are
      // processed in this frame.
      super.updateFlags();
      FieldAccessors.flushQueue();
   }

   /**
    * Returns the table only while the timer state is negative, otherwise null.
    */
   public static short[] getCodeTable() {
      return unnamed.GuardedAccessors2.getTimerState() < 0 ? codeTable : null;
   }

   public static String decodeLabel(Object table, int start, int length, int key) {
      return app.main2.ConfigValues.guardFlag() < 0 ? CyroRia.AlertHelper.decodeText((short[])table, start, length, key) : null;
   }

   public static int readCode(Object source) {
      return lib.GraphicsUtil.guardOffset() <= 0 ? ui.GuardedAccessors.readCodeOf(source) : 0;
   }

   @Override
   public final void handleMessage(int command, Object arg) {
      switch(command) {
      case 1000:
         main.GameCanvas.dialog = null;
         // Only row 0 yields choice 0; row 1 and the unselected -1 both yield 1.
         int choice = getSelectedIndex(this) == 0 ? 0 : 1;
         unnamed.Point.flag = choice;
         short[] table = getCodeTable();
         // Each read code is XORed with its own constant to give the start, length and key passed
         // to decodeLabel.
         int thirdCode = readCode(unnamed.GameStateHelper.getSource());
         int firstCode = readCode(main.GuardedAccessors.getFirstSource());
         int secondCode = readCode(unnamed.GameStateHelper.getSecondSource());
         int start = firstCode ^ 0x1aa782;
         int length = secondCode ^ 0x1aa70e;
         int key = thirdCode ^ 0x1abef2;
         String label = decodeLabel(table, start, length, key);
         CyroRia.ChainHelper.launch(label, choice);
         // After launching, the cell table, resource cache and pointer state are reset and
         // TimeSource takes StringTable's current value.
         game.CellTable.reset();
         app.main.ResourceLookup.clearCache();
         ui.GuardedAccessors2.init();
         main.TimeSource.setCurrentValue(lib.StringTable.getCurrentValue());
      default:
      }
   }

   @Override
   public final void paint(GraphicsHelper g) {
      // Paints back to front: black full-screen panel, backdrop, menu box, then the title pill and
      // text.
      game.main.GuardedAccessors.setColor(g, 0);
      app.main.ResourceLookup.drawPanel(g, 0, 0, game.main.GuardedAccessors.getScreenWidth(), game.CellTable.getScreenHeight());
      lib.Backdrop.drawBackground(g);
      lib.StringTable.drawBox(getLeft(this), getTop(this), getWidth(this), getHeight(this), g);
      game.main.GuardedAccessors.setColor(g, ui.GuardedAccessors2.getBackgroundColor());
      // The pill is the title width plus 22 wide and starts half the title width plus 12 left of
      // the x where the title is drawn, so it reaches about 10 px past the text on each side.
      app.main.ResourceLookup.drawSoftKey(g, lib.GraphicsUtil.getScreenWidth() - main.TimeSource.measureText(lib.GraphicsUtil.getFont(), FieldAccessors.getLabelText()) / 2 - 12, getTop(this) + 7, main.TimeSource.measureText(lib.GraphicsUtil.getFont(), FieldAccessors.getLabelText()) + 22, 24, 6, 6);
      game.main.GuardedAccessors.setColor(g, lib.Strings.getHighlightColor());
      game.CellTable.drawSoftKey(g, lib.GraphicsUtil.getScreenWidth() - main.TimeSource.measureText(lib.GraphicsUtil.getFont(), FieldAccessors.getLabelText()) / 2 - 12, getTop(this) + 7, main.TimeSource.measureText(lib.GraphicsUtil.getFont(), FieldAccessors.getLabelText()) + 22, 24, 6, 6);
      ui.GuardedAccessors.drawText(lib.GraphicsUtil.getFont(), g, FieldAccessors.getLabelText(), lib.GraphicsUtil.getScreenWidth(), getTop(this) + 12, 2);
      String[] items = app.main.ConfigLookup.getMenuItems();
      // Rows are 28 tall, 35 apart and inset 10 px per side, starting 50 below the top, 5 px below
      // where the tap area begins.
      int baseY = getTop(this) + 50;

      for(int index = 0; index < items.length; ++index) {
         game.main.GuardedAccessors.setColor(g, ui.GuardedAccessors2.getBackgroundColor());
         app.main.ResourceLookup.drawPanel(g, getLeft(this) + 10, baseY + index * 35, getWidth(this) - 20, 28);
         game.main.GuardedAccessors.setColor(g, 5720393);
         app.main2.ConfigValues.drawOutline(g, getLeft(this) + 10, baseY + index * 35, getWidth(this) - 20, 28);
         // The selected row is painted again over the normal one with the highlight fill and a
         // lighter outline.
         if (index == getSelectedIndex(this)) {
            game.main.GuardedAccessors.setColor(g, lib.Strings.getHighlightColor());
            app.main.ResourceLookup.drawPanel(g, getLeft(this) + 10, baseY + index * 35, getWidth(this) - 20, 28);
            game.main.GuardedAccessors.setColor(g, 11053224);
            app.main2.ConfigValues.drawOutline(g, getLeft(this) + 10, baseY + index * 35, getWidth(this) - 20, 28);
         }

         ui.GuardedAccessors.drawText(unnamed.GuardedAccessors2.getFont(), g, items[index], getLeft(this) + getWidth(this) / 2, baseY + index * 35 + 8, 2);
      }

      super.paint(g);
      GuardedAccessors.drawSoftKeys(g, CyroRia.ChainHelper.getLeftKey(this), lib.Strings.getMiddleKey(this), main.GuardedAccessors.getRightKey(this));
   }

   // Encoded text, read through decodeLabel
   private static final short[] codeTable = new short[]{(short)2052, (short)2051, (short)2057, (short)2081, (short)2060, (short)2051, (short)2058, (short)2072, (short)2060, (short)2058, (short)2056};
}
