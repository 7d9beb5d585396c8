/*
 * Steps i from 15 through 29. On each step whose value differs from ConfigLookup.currentTick(), it
 * pans the camera to entity 13 when that entity is more than 22 units from the target on either
 * axis, then sets stage state, refreshes, and sleeps 100 ms. It stops as soon as any world entity
 * is active, has positive health and has nonzero flags.
 */
package ui;

import CyroRia.ChainHelper;
import CyroRia.AlertHelper;

import game.BoardLayout;

import app.main.ResourceLookup;
import game.main.CameraControl;
import app.main.ConfigLookup;

import app.main2.ConfigValues;

import lib.Registry;
import lib.GraphicsUtil;
import lib.SystemCalls;

import unnamed.GameStateHelper;

public final class pauseMenu implements Runnable {

    /**
     * The owner argument is not stored.
     */
    pauseMenu(Owner owner) {
    }

    @Override
    public final void run() {
        for (int i = 15; i < 30; i++) {
            if (ConfigLookup.currentTick() != i) {
                Entity2 entity2 = Registry.getEntity(13);
                if (entity2 != null) {
                    // Move the camera only when the entity is far from the current target
                    if (AlertHelper.abs(GameStateHelper.getX(entity2) - GameStateHelper.getX(ConfigLookup.getTarget())) > 22
                            || AlertHelper.abs(ConfigLookup.getY(entity2) - ConfigLookup.getY(ConfigLookup.getTarget())) > 22) {
                        CameraControl.setCamera(GameStateHelper.getX(entity2), ConfigLookup.getY(entity2));
                    }
                    // The stage state is set with the loop step and -1 on each step that runs.
                    SystemCalls.setState(ConfigValues.getStage(), i, -1);
                    ResourceLookup.refresh();
                    try {
                        ConfigValues.sleep(100L);
                    } catch (InterruptedException interruptedexception) {
                    }
                }
            }
            for (int j = 0; j < GraphicsUtil.countOf(World.getEntities()); j++) {
                Actor actor = (Actor) BoardLayout.getAt(World.getEntities(), j);
                if (ChainHelper.isActive(actor) && PlayerInfo.getHealth(actor) > 0
                        && BoardLayout.getFlags(actor) != 0) {
                    // Returning here ends the whole run, not only the entity scan.
                    return;
                }
            }
        }
    }
}
