/*
 * Holds the screens' shared captions and string tables as static fields that other code assigns
 * and reads; after clears() every field is null, so readers must cope with null.
 */
package game;

/**
 * Shared captions, labels and name tables of the screens. Filled at run time from the
 * resources; clears() drops them all.
 */
public class Texts {

  /**
   * Single captions; each stays null until something assigns it.
   */
  public static String acceptText, attackText, backText, battleText, buyText, cancelText, caption, closeText,
      confirmText, connectText, deleteText, disconnectText, doneText, equipText, errorText, exitText,
      failText, fightText, footer, friendText, giveText, header, heading, helpText,
      hint, hintText, inboxText, infoText, inviteText, itemText, label, loadingText,
      mapText, menuText, message, noText, notice, okText, playText, prompt,
      receiveText, sendText, status, tip, title, viewText, waitText, warnText,
      warning, yesText;

  /**
   * String tables; clears drops only the array references, so code still holding an array keeps
   * its contents.
   */
  public static String[] chatLines, choices, classNames, colorNames, commandNames, entries,
      gameModes, giftNames, guideLines, helpLines, levelNames, lines,
      menuLabels, optionLabels, optionNames, options, questNames, zoneNames;

  /**
   * Drops every caption and table.
   */
  public static void clears() {
    // Each chained assignment nulls every field on its line; a caption added to the declarations
    // must also be added here or it survives clears.
    acceptText = attackText = backText = battleText = buyText = cancelText = null;
    caption = closeText = confirmText = connectText = deleteText = disconnectText = null;
    doneText = equipText = errorText = exitText = failText = fightText = null;
    footer = friendText = giveText = header = heading = helpText = null;
    hint = hintText = inboxText = infoText = inviteText = itemText = null;
    label = loadingText = mapText = menuText = message = noText = null;
    notice = okText = playText = prompt = receiveText = sendText = null;
    status = tip = title = viewText = waitText = warnText = null;
    warning = yesText = null;
    // The tables are nulled the same way, after the captions.
    chatLines = choices = classNames = colorNames = commandNames = entries = null;
    gameModes = giftNames = guideLines = helpLines = levelNames = lines = null;
    menuLabels = optionLabels = optionNames = options = questNames = zoneNames = null;
  }
}
