/*
 * Runs a menu screen that draws a centred frame with a title pill and one box per menu item, and
 * lets the player pick an entry by key or touch. start() sizes and centres the frame and creates
 * the buttons, so it has to run before paint() and processPending() use x, y, width and height.
 * processPending() turns input into a selection and dispatches event 1000, the same event the OK
 * button fires. onEvent() then stores the choice in GameSettings and as a saved setting, and moves
 * on to the next screen.
 */
package ui;

import CyroRia.ChainHelper;
import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import game.BoardLayout;
import game.CellTable;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.RectPainter;

import app.main2.ConfigValues;

import lib.TextResources;
import lib.GraphicsUtil;
import lib.Strings;
import lib.Labels;

import main.TimeSource;

import unnamed.FieldAccessors;
import unnamed.GuardedAccessors;
import unnamed.GuardedAccessors2;
import unnamed.GameStateHelper;

public final class MainMenu
  extends CanvasScreen
  implements MenuListener
{
  private static final short[] ENCODED_LABELS = new short[] {
    2148, 2147, 2153, 2113, 2156, 2147, 2154, 2168, 2156, 2154, 2152
  };
  
  private int width;
  
  private int height;
  
  private int x;
  
  private int y;
  
  /**
   * -1 means nothing is highlighted; paint() compares each row index against it.
   */
  private int selectedIndex = -1;
  
  // The accessors below return the field only while their check passes, else a default.
  public static int heightOf(Object o)
  {
    return GuardedAccessors.guard() >= 0 ? ((MainMenu)o).height : 0;
  }
  
  public static short[] encodedLabels()
  {
    return GameStateHelper.guard() < 0 ? null : MainMenu.ENCODED_LABELS;
  }
  
  public static String decodeLabel(Object paramArrayOfShort, int paramInt1, int paramInt2, int paramInt3)
  {
    return TextResources.guard() <= 0 ? ConfigLookup.decode((short[])paramArrayOfShort, paramInt1, paramInt2, paramInt3) : null;
  }
  
  public static int xOf(Object o)
  {
    return TextResources.guard() <= 0 ? ((MainMenu)o).x : 0;
  }
  
  public static int yOf(Object o)
  {
    return GuardedAccessors2.guard() < 0 ? ((MainMenu)o).y : 0;
  }
  
  public static int lookupValue(Object paramObject)
  {
    return TextDecoderSeven.guard() >= 0 ? FontRegistry.intValue(paramObject) : 0;
  }
  
  public static int selectedOf(Object o)
  {
    return Board.guard() < 0 ? ((MainMenu)o).selectedIndex : 0;
  }
  
  public static int widthOf(Object o)
  {
    return BoardLayout.guard() > 0 ? ((MainMenu)o).width : 0;
  }
  
  @Override
  public final void onPause()
  {
    // itemCount3 becomes nextValue()+1, then drops back to 100 once it passes three screen widths
    // plus 100; with a 240-pixel screen the limit is 820.
    if ((GameScreen2.itemCount3 = FieldAccessors.nextValue() + 1) > GuardedAccessors2.screenWidth() * 3 + 100) {
      GameScreen2.itemCount3 = 100;
    }
    super.onPause();
  }
  
  @Override
  public final void onEvent(int paramInt, Object paramObject)
  {
    switch (paramInt)
    {
    case 1000: 
      ui.main.DialogState.activeDialog = null;
      // Any index other than 0, including -1 when nothing was picked, maps to choice 1.
      int choice = selectedOf(this) == 0 ? 0 : 1;
      GameSettings.menuChoice = choice;
      // The settings key is decoded from the short table.
      short[] labels = encodedLabels();
      // Each of the three int arguments to decodeLabel is a fixed constant XORed with a
      // lookupValue result; lastKey supplies the third.
      int lastKey = lookupValue(ComparisonUtil.keyPart());
      FieldAccessors.saveSetting(decodeLabel(labels, 0x1AAB9F ^ lookupValue(GameStateHelper.keyPart()),
        0x1ABA6F ^ lookupValue(GuardedAccessors2.keyPart()), 0x1ABB50 ^ lastKey), choice);
      
      // The flush, the alert cleanup and the refresh run before the screen switch, so the next
      // screen starts with no leftover alerts.
      TextResources.flush();
      AlertHelper.dismissAll();
      AlertHelper.refresh();
      Board.showScreen(FontRegistry.nextScreen());
      break;
    default:
      break;
    }
  }
  
  @Override
  public final void paint(ScaledGraphics paramScaledGraphics)
  {
    // Clears the whole screen to colour 0 before the background and frame are drawn over it.
    AlertHelper.setColor(paramScaledGraphics, 0);
    RectPainter.fillRect(paramScaledGraphics, 0, 0, GuardedAccessors2.screenWidth(), Timing.screenHeight());
    
    Timing.paintBackground(paramScaledGraphics);
    
    ComparisonUtil.drawFrame(xOf(this), yOf(this), widthOf(this), heightOf(this), paramScaledGraphics);
    AlertHelper.setColor(paramScaledGraphics, RectPainter.itemColor());
    // The title pill is the title width plus 22 wide, starts 12 pixels left of where the centred
    // text begins, and sits 7 pixels below the frame top. It is filled first, then outlined in the
    // highlight colour.
    CellTable.fillRoundRect(paramScaledGraphics, GraphicsUtil.centerX() - FontRegistry.stringWidth(FontRegistry.defaultFont(), 
    
      ConfigValues.title()) / 2 - 12, yOf(this) + 7, FontRegistry.stringWidth(FontRegistry.defaultFont(), ConfigValues.title
      
      ()) + 22, 24, 6, 6);
    AlertHelper.setColor(paramScaledGraphics, ConfigValues.highlightColor());
    
    GameStateHelper.drawRoundRect(paramScaledGraphics, GraphicsUtil.centerX() - FontRegistry.stringWidth(FontRegistry.defaultFont(), ConfigValues.title
      
      ()) / 2 - 12, yOf(this) + 7, FontRegistry.stringWidth(FontRegistry.defaultFont(), ConfigValues.title()) + 22, 24, 6, 6);
    
    ResourceLookup.drawString(FontRegistry.defaultFont(), paramScaledGraphics, ConfigValues.title(), 
    
      GraphicsUtil.centerX(), yOf(this) + 12, 2);
    
    String[] arrayOfString = ConfigLookup.menuItems();
    // Rows start 50 pixels below the frame top and are 35 apart, each 28 tall, leaving a 7-pixel
    // gap between them.
    int top = yOf(this) + 50;
    for (int i = 0; i < arrayOfString.length; i++)
    {
      AlertHelper.setColor(paramScaledGraphics, RectPainter.itemColor());
      RectPainter.fillRect(paramScaledGraphics, xOf(this) + 10, i * 35 + top, widthOf(this) - 20, 28);
      AlertHelper.setColor(paramScaledGraphics, 5720393);
      TextDecoderSeven.drawRect(paramScaledGraphics, xOf(this) + 10, i * 35 + top, widthOf(this) - 20, 28);
      // The selected row is drawn a second time over its plain version, in the highlight fill and
      // a lighter border.
      if (i == selectedOf(this))
      {
        AlertHelper.setColor(paramScaledGraphics, ConfigValues.highlightColor());
        RectPainter.fillRect(paramScaledGraphics, xOf(this) + 10, i * 35 + top, widthOf(this) - 20, 28);
        AlertHelper.setColor(paramScaledGraphics, 11053224);
        TextDecoderSeven.drawRect(paramScaledGraphics, xOf(this) + 10, i * 35 + top, widthOf(this) - 20, 28);
      }
      ResourceLookup.drawString(FontRegistry.boldFont(), paramScaledGraphics, arrayOfString[i], xOf(this) + widthOf(this) / 2, i * 35 + top + 8, 2);
    }
    super.paint(paramScaledGraphics);
    BoardLayout.paintButtons(paramScaledGraphics, Board.leftButtonOf(this), GameStateHelper.centerButtonOf(this), AlertHelper.rightButtonOf(this));
  }
  
  @Override
  public final void processPending()
  {
    // Any of the key-state entries at 2, 4, 6 or 8 flips the selection between 0 and 1, so the
    // keypad path only ever reaches the first two items.
    if (Strings.keyStates()[2] || Strings.keyStates()[4] || Strings.keyStates()[6] || Strings.keyStates()[8]) {
      this.selectedIndex = (selectedOf(this) == 0 ? 1 : 0);
    }
    if (GuardedAccessors2.isPointerReleased()) {
      // The hit area starts 45 pixels below the frame top and is 70 tall, two 35-pixel rows. For a
      // pointer 40 pixels into it, (40)/35 gives index 1.
      if (GuardedAccessors2.isPointerIn(xOf(this) + 10, yOf(this) + 45, widthOf(this) - 10, 70))
      {
        if (GuardedAccessors.isPointerDown()) {
          this.selectedIndex = ((ChainHelper.pointerY() - (yOf(this) + 45)) / 35);
        }
        // Event 1000 is dispatched on any release inside the area, even when the index was not
        // updated.
        GameStateHelper.dispatch(this, 1000, null);
      }
    }
    super.processPending();
    GraphicsUtil.update();
  }
  
  @Override
  public final void start()
  {
    GameScreen2.healthPoints = Timing.screenHeight();
    if (GameStateHelper.mode() == 2) {
      ResourceLookup.reload();
    } else {
      GuardedAccessors.currentState();ResourceLookup.reload();
    }
    super.start();
    if (FontRegistry.currentGame() != null) {
      GameScreen2.instance = null;
    }
    // flagB takes a value from 0 to 8 from the clock. Both 5 and state 6 force it to 4, so 5 never
    // remains.
    TileMap.flagB = ((byte)(int)(TimeSource.now() % 9L));
    if ((TileMap.flagB == 5) || (GuardedAccessors.currentState() == 6)) {
      TileMap.flagB = 4;
    }
    ChainHelper.setActive(true);
    
    GameScreen2.itemCount3 = 100;
    // The default frame is 170x175. A 128-pixel-wide screen, or one at most 208 tall, gets
    // 126x160.
    this.width = 170;
    this.height = 175;
    if ((GuardedAccessors2.screenWidth() == 128) || (Timing.screenHeight() <= 208)) {
      this.width = 126;this.height = 160;
    }
    // Centres the frame, for example (240/2 - 170/2) = 35 on a 240-pixel-wide screen. Screens at
    // most 250 tall lift it a further 10 pixels.
    this.x = (GuardedAccessors2.screenWidth() / 2 - widthOf(this) / 2);
    this.y = (Timing.screenHeight() / 2 - heightOf(this) / 2);
    if (Timing.screenHeight() <= 250) {
      this.y = (yOf(this) - 10);
    }
    // The OK button fires event 1000 back to this screen, the same path a touch selection takes.
    // The back button sends 8885 to the default listener.
    this.okButton = new Sprite(TimeSource.isTouchScreen() ? Board.okLabel() : 
      
      Labels.selectLabel(), this, 1000, null);
    
    this.backButton = new Sprite(AlertHelper.backLabel(), 
    
      BoardLayout.defaultListener(), 8885, null);
    
    // Touch screens start with no highlight until a row is touched; key devices start on row 0.
    this.selectedIndex = -1;
    if (!TimeSource.isTouchScreen()) {
      this.selectedIndex = 0;
    }
    // On touch screens at least 320 wide, the centre and right buttons are spread to fixed offsets
    // from the middle and placed 26 pixels above the bottom edge.
    if ((TimeSource.isTouchScreen()) && (GuardedAccessors2.screenWidth() >= 320))
    {
      GameStateHelper.centerButtonOf(this).x = (GuardedAccessors2.screenWidth() / 2 - 35);
      AlertHelper.rightButtonOf(this).x = (GuardedAccessors2.screenWidth() / 2 + 88);
      AlertHelper.rightButtonOf(this).y = (GameStateHelper.centerButtonOf(this).y = Timing.screenHeight() - 26);
    }
  }
}
