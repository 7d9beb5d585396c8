/*
 * Abstract base that turns input codes into flag slots, releases the matching panel when a slot or
 * the panel's own flag is set, and draws the scene. handleCode writes slots 2, 5, 8, 12 or 13, and
 * cancelAll consumes slots 5, 12 and 13 for the primary, secondary and tertiary panels, so the
 * indices in both methods must stay aligned.
 */
package unnamed;

import CyroRia.Board;

import game.CellTable;
import game.main.WidgetAccess;

import app.ui.ComparisonUtil;
import ui.GuardedAccessors2;

import lib.Strings;
import lib.StringTable;

import main.GameCanvas;

/*
 * Điểm vào render chung cho scene logic.
 */
public abstract class SceneRenderer
{
	public Widget primaryTimer;
	public Widget secondaryTimer;
	public Widget tertiaryTimer;

	public void cancelAll()
	{
		// A block runs when its panel exists and either the slot or Flags.isSet is true; for
		// example, slot 5 true with a primary panel present clears slot 5, resets pointer and
		// repaint state, sets zone to -1 and releases that panel.
		if (StringTable.primaryOf(this) != null &&
			((Strings.flagArray()[5]) || (Flags.isSet(StringTable.primaryOf(this)))))
		{
			Strings.flagArray()[5] = false;
			GameCanvas.pointerMoved = false;
			GameScreen.zone = -1;
			GameCanvas.isWaitingRepaint = false;
			if (StringTable.primaryOf(this) != null)
			{
				MediaBox.release(StringTable.primaryOf(this));
			}
			GameScreen.zone = -1;
		}
		if (GameStateHelper.secondaryOf(this) != null &&
			((Strings.flagArray()[12]) || (Flags.isSet(GameStateHelper.secondaryOf(this)))))
		{
			Strings.flagArray()[12] = false;
			GameCanvas.pointerMoved = false;
			GameScreen.zone = -1;
			GameCanvas.isWaitingRepaint = false;
			if (GameStateHelper.secondaryOf(this) != null)
			{
				MediaBox.release(GameStateHelper.secondaryOf(this));
			}
			GameScreen.zone = -1;
		}
		if (WidgetAccess.tertiaryOf(this) != null &&
			((Strings.flagArray()[13]) || (Flags.isSet(WidgetAccess.tertiaryOf(this)))))
		{
			Strings.flagArray()[13] = false;
			GameCanvas.pointerMoved = false;
			GameCanvas.isWaitingRepaint = false;
			GameScreen.zone = -1;
			if (WidgetAccess.tertiaryOf(this) != null)
			{
				MediaBox.release(WidgetAccess.tertiaryOf(this));
			}
			GameScreen.zone = -1;
		}
		// These resets run after all three checks, whether or not any panel was released.
		Flags.reset();
		MediaBox.clearAll();
	}

	public void handleCode(int code)
	{
		// Codes come in pairs that map to one slot in both dirtyFlags and flagArray; for example,
		// -6 or -21 set slot 12, and any other code changes nothing.
		switch (code)
		{
			case -1:
			case -38:
			{
				GuardedAccessors.dirtyFlags()[2] = true;
				Strings.flagArray()[2] = true;
				break;
			}
			case -5:
			case 10:
			{
				GuardedAccessors.dirtyFlags()[5] = true;
				Strings.flagArray()[5] = true;
				break;
			}
			case -6:
			case -21:
			{
				GuardedAccessors.dirtyFlags()[12] = true;
				Strings.flagArray()[12] = true;
				break;
			}
			case -7:
			case -22:
			{
				GuardedAccessors.dirtyFlags()[13] = true;
				Strings.flagArray()[13] = true;
				break;
			}
			case -2:
			case -39:
			{
				GuardedAccessors.dirtyFlags()[8] = true;
				Strings.flagArray()[8] = true;
				break;
			}
		}
	}

	public void render(GraphicsHelper g)
	{
		// The translation comes first, so the fill at 0,0 and every later draw call in this method
		// use the shifted coordinates.
		ComparisonUtil.translateBy(g,
			-MediaBox.originX(g),
			-GameStateHelper.originY(g)
		);

		Board.fillRect(g, 0, 0, WidgetAccess.limit(), CellTable.rowCount());

		// The HUD is drawn after the background fill and before the panels, so the panels end up
		// on top.
		GuardedAccessors2.drawHud(g);

		GuardedAccessors.drawPanels(
			g,
			GameStateHelper.secondaryOf(this),
			StringTable.primaryOf(this),
			WidgetAccess.tertiaryOf(this)
		);
	}
}
