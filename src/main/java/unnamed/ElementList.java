/*
 * Keeps a list of Animation objects and advances each one on update. Animations that have ended
 * are dropped, and the rest go to one of two renderers.
 */
package unnamed;

import CyroRia.AlertHelper;
import CyroRia.Board;
import CyroRia.Timing;

import game.main.GuardedAccessors;

import game.CellTable;

import lib.GraphicsUtil;

public class ElementList {

  public unnamed.Board items;

  public ElementList() {
    items = new unnamed.Board();
  }

  public final void updateItems(byte nextId, int gridId_20) {
    // The list is read again through Board.itemsOf(this) on every pass, so its size is checked
    // anew after each removal.
    for (int i = 0; i < GraphicsUtil.size(Board.itemsOf(this)); ++i) {
      Animation ani = (Animation)GuardedAccessors.get(Board.itemsOf(this), i);
      if (ani != null) {
        CellTable.updateAnimation(ani);
        if (GuardedAccessors.isEnded(ani)) {
          ui.GuardedAccessors.removeItem(Board.itemsOf(this), ani);
          // Stepping back means the next pass reads the element that shifted into slot i. For
          // example, with three items where item 1 has ended, the loop next visits the former item
          // 2 at index 1.
          --i;
        }
      }
    }

    // Timing.trigger runs after the loop, so it sees the list with ended animations already
    // removed.
    if (nextId == 0 && gridId_20 == 14) {
      Timing.trigger(Board.itemsOf(this));
    }

    if (nextId == 1 && gridId_20 == 0) {
      Timing.trigger(Board.itemsOf(this));
    }
  }

  public final void paintItems(GraphicsHelper g, int gridId_20, int changeId, int nextId) {
    for (int i = 0; i < GraphicsUtil.size(Board.itemsOf(this)); ++i) {
      Animation ani = (Animation)GuardedAccessors.get(Board.itemsOf(this), i);
      if (ani != null) {
        AlertHelper.paintAnimation(ani, g, gridId_20, changeId);
      }
    }
  }

  public final void drawItems(GraphicsHelper g, int gridId_20, int changeId, int nextId) {
    for (int i = 0; i < GraphicsUtil.size(Board.itemsOf(this)); ++i) {
      Animation ani = (Animation)GuardedAccessors.get(Board.itemsOf(this), i);
      if (ani != null) {
        ui.GuardedAccessors.renderAnimation(ani, g, gridId_20, changeId);
      }
    }
  }

}
