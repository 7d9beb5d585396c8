/*
 * Shows a bottom-anchored message box whose text is wrapped to fit between side margins, with up
 * to three buttons laid out by which ones are present. setContent() must run before drawFrame(),
 * which reads the wrapped lines and the height it computes. open() fills the box with the message
 * text and registers it as the active dialog. resetKeyStates() counts down a timer that closes the
 * dialog through ConfigValues.finishDialog().
 */
package ui;

import CyroRia.Timing;
import CyroRia.AlertHelper;
import CyroRia.Board;

import app.main.ResourceLookup;
import app.main.ConfigLookup;
import game.main.RectPainter;

import app.main2.ConfigValues;

import lib.TextResources;
import lib.GraphicsUtil;

import main.DialogCommands;

import unnamed.FieldAccessors;
import unnamed.GuardedAccessors2;

public final class MessageDialog
  extends ChannelBase
{
  public boolean dismissed;
  public int countdown;
  private String[] lines;
  private int height;
  /**
   * Side margin, narrowed to 10 on screens 176 pixels wide or less.
   */
  private int margin = 30;
  
  public MessageDialog()
  {
    if (GuardedAccessors2.screenWidth() <= 176)
    {
      this.margin = 10;
    }
  }
  
  // The accessors below return the field only while their check passes, else a default.
  public static int marginOf(Object o)
  {
    return ConfigLookup.guard() > 0 ? ((MessageDialog)o).margin : 0;
  }
  
  public static String[] linesOf(Object o)
  {
    return GuardedAccessors2.guard() < 0 ? ((MessageDialog)o).lines : null;
  }
  
  public static int heightOf(Object o)
  {
    return FieldAccessors.guard() > 0 ? ((MessageDialog)o).height : 0;
  }
  
  @Override
  public final void resetKeyStates()
  {
    // Each call lowers a positive countdown by one and finishes the dialog when it reaches 1. From
    // 3, the second call finishes it; a countdown of 1 just drops to 0.
    if (FieldAccessors.countdownOf(this) > 0)
    {
      this.countdown = (FieldAccessors.countdownOf(this) - 1);
      if (FieldAccessors.countdownOf(this) == 1)
      {
        ConfigValues.finishDialog();
        this.countdown = 0;
      }
    }
    super.resetKeyStates();
  }
  
  @Override
  public final void drawFrame(ScaledGraphics paramScaledGraphics)
  {
    // The box bottom sits 38 pixels above the screen bottom, and the box spans the width minus
    // both margins.
    int i = Timing.screenHeight() - heightOf(this) - 38;
    ComparisonUtil.drawFrame(marginOf(this), i, GuardedAccessors2.screenWidth() - ((marginOf(this) << 1)), heightOf(this), paramScaledGraphics);
    // Centres the text block vertically, for example (80 - 3*12)/2 - 2 = 20 pixels down for three
    // 12-pixel lines. An icon moves the text 8 lower and is drawn 12 above it.
    i += (heightOf(this) - linesOf(this).length * Board.lineHeight(FontRegistry.defaultFont())) / 2 - 2;
    if (AlertHelper.hasIcon(this))
    {
      i += 8;
      ConfigValues.drawIcon(GraphicsUtil.centerX(), i - 12, paramScaledGraphics);
    }
    int j = 0;
    for (; j < linesOf(this).length; j++) {
      ResourceLookup.drawString(FontRegistry.defaultFont(), paramScaledGraphics, linesOf(this)[j], 
        GraphicsUtil.centerX(), i, 2);
      i += Board.lineHeight(FontRegistry.defaultFont());
    }
    
    super.drawFrame(paramScaledGraphics);
  }
  
  public final void setContent(String paramString, Sprite paramSprite1, Sprite paramSprite2, Sprite paramSprite3)
  {
    // The wrap width leaves 40 pixels beyond both margins: 240 - (60 + 40) = 140 for a 240 screen
    // with margin 30.
    this.lines = TextDecoderSeven.splitLines(FontRegistry.defaultFont(), paramString, GuardedAccessors2.screenWidth() - ((
      marginOf(this) << 1) + 40));
    this.primary = paramSprite1;
    this.secondary = paramSprite2;
    this.tertiary = paramSprite3;
    // With a middle button, the three buttons sit at -115, -35 and +45 from centre. Without one,
    // the other two sit at -80 and +10. All are 26 pixels above the bottom.
    if (paramSprite2 != null)
    {
      DialogCommands.secondaryOf(this).x = (GuardedAccessors2.screenWidth() / 2 - 35);
      DialogCommands.secondaryOf(this).y = (Timing.screenHeight() - 26);
      if (paramSprite1 != null)
      {
        AlertHelper.primaryOf(this).x = (GuardedAccessors2.screenWidth() / 2 - 115);
        AlertHelper.primaryOf(this).y = (Timing.screenHeight() - 26);
      }
      if (this.tertiary != null)
      {
        RectPainter.tertiaryOf(this).x = (GuardedAccessors2.screenWidth() / 2 + 45);
        RectPainter.tertiaryOf(this).y = (Timing.screenHeight() - 26);
      }
    }
    else
    {
      if (paramSprite1 != null)
      {
        AlertHelper.primaryOf(this).x = (GuardedAccessors2.screenWidth() / 2 - 80);
        AlertHelper.primaryOf(this).y = (Timing.screenHeight() - 26);
      }
      if (this.tertiary != null)
      {
        RectPainter.tertiaryOf(this).x = (GuardedAccessors2.screenWidth() / 2 + 10);
        RectPainter.tertiaryOf(this).y = (Timing.screenHeight() - 26);
      }
    }
    this.dismissed = false;
    
    // Up to four lines fit the fixed 80-pixel box. From five lines the height becomes the lines
    // times line height, plus 20.
    this.height = 80;
    if (linesOf(this).length >= 5) {
      this.height = (linesOf(this).length * Board.lineHeight(FontRegistry.defaultFont()) + 20);
    }
  }
  
  public final void open()
  {
    DialogCommands.showContent(this, TextResources.messageText(), null, null, null);
    ui.main.DialogState.activeDialog = this;
  }
}
