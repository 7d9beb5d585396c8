package game;

/**
 * One animation frame's parts, split into the base layer (kind 0) and the overlay layer.
 */
public final class FrameLayers {
    public SyncVector base;
    public SyncVector overlay;

    public FrameLayers(SyncVector base, SyncVector overlay) {
        this.base = base;
        this.overlay = overlay;
    }
}
