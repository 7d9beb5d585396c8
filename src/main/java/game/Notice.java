package game;

import main.Display;

/**
 * A message object of the message board
 *
 */
public final class Notice {
  /**
   * Message icon
   */
  BitmapFont icon;
  
  /**
   * Message content
   */
  public String text;
  
  public int duration;
 
  public Notice() {
  }

  /**
   * Construction method
   * 
   * @param message
   */
  public Notice(String message) {
    this.icon = Display.defaultIcon();
    this.text = message;
    // A message built without a duration holds for 20.
    this.duration = 20;
  }

  /**
   * Construction method
   * 
   * @param message
   * @param icon
   * @param fade
   */
  public Notice(String message, BitmapFont icon, int fade) {
    this.icon = icon;
    this.text = message;
    // The fade argument is used as the hold duration.
    this.duration = fade;
  }
}
