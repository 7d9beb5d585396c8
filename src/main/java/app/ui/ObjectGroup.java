/*
 * Keeps a list of Animation entities for a layer. tickEntities advances each one and drops those
 * that report finished. renderEntities and drawEntities pass every non-null entity with the camera
 * offset to two separate drawing routines.
 */
package app.ui;

import CyroRia.AnimationDrawer;

import game.BoardLayout;

import lib.GraphicsUtil;
import lib.StringTable;

import main.TimeSource;

public class ObjectGroup {
    /**
     * Backing list that every method reads through TimeSource.entitiesOf.
     */
    public SyncVector entities;
    
    public ObjectGroup() {
        this.entities = new SyncVector();
    }

    public final void tickEntities(byte frame, int dir) {
        // The size is re-read on every pass because removals shrink the list. The i-- after a
        // removal revisits the slot that the next entity shifted into, so no entity is skipped.
        for (int i = 0; i < GraphicsUtil.sizeOf(TimeSource.entitiesOf(this)); i++) {
            Animation entity = (Animation) BoardLayout.itemAt(TimeSource.entitiesOf(this), i);
            if (entity != null) {
                GuardedAccessors.tick(entity);
                if (TimeSource.isFinished(entity)) {
                    TimeSource.remove(TimeSource.entitiesOf(this), entity);
                    i--;
                }
            }

        }
        // After ticking, the whole list is flushed for the pairs (frame 0, dir 14) and (frame 1,
        // dir 0) only.
        if (frame == 0 && dir == 14) StringTable.flush(TimeSource.entitiesOf(this));
        if (frame == 1 && dir == 0) StringTable.flush(TimeSource.entitiesOf(this));
    }

    public final void renderEntities(ScaledGraphics g, int camX, int camY, int vh) {
        for (int i = 0; i < GraphicsUtil.sizeOf(TimeSource.entitiesOf(this)); i++) {
            Animation entity = (Animation) BoardLayout.itemAt(TimeSource.entitiesOf(this), i);
            if (entity != null) {
                AnimationDrawer.paint(entity, g, camX, camY);
            }
        }
    }

    public final void drawEntities(ScaledGraphics g, int camX, int camY, int vh) {
        for (int i = 0; i < GraphicsUtil.sizeOf(TimeSource.entitiesOf(this)); i++) {
            Animation entity = (Animation) BoardLayout.itemAt(TimeSource.entitiesOf(this), i);
            if (entity != null) {

                unnamed.GuardedAccessors2.draw(entity, g, camX, camY);
            }
        }
    }
}
