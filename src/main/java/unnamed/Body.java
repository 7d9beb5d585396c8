package unnamed;

import CyroRia.AlertHelper;
import CyroRia.ChainHelper;

public final class Body {
    public int kind;
    public boolean dead = false;
    public int x, y; // Target coordinates
    public int originX, originY; // Starting coordinates
    public int offsetX, offsetY; // Step offsets towards the target
    public byte state; // Movement state
    public TimedImage image; // Animated image
    public long lastTick = 0; // Timestamp of last frame update
    public Unit stats; // Unit descriptor

    /**
     * Constructor for a body that stays at its position.
     * @param kind body kind
     * @param unitCode unit code
     * @param x world X coordinate
     * @param y world Y coordinate
     */
    public Body(short kind, short unitCode, int x, int y) {
        this.kind = kind;
        this.stats = AlertHelper.unitOf((short) unitCode);
        this.x = x;
        this.originX = x;
        this.y = y;
        this.originY = y;
        // State 1 marks a body with no movement, and its offsets stay 0.
        this.state = 1;
    }

    /**
     * Create a body with a start position and a horizontal step.
     * @param kind body kind
     * @param unitCode unit code
     * @param startX X used for the horizontal step
     * @param startY initial Y
     * @param endX initial X
     * @param endY target Y
     */
    public Body(short kind, short unitCode, int startX, int startY, int endX, int endY) {
        // Starts at (endX, endY) with origin (endX, startY). The shift takes a floored quarter:
        // endX 100 and startX 20 give 20, while a span of -6 gives -2. offsetY is fixed at 5 and
        // state stays 0.
        this.kind = kind;
        this.stats = AlertHelper.unitOf(unitCode);
        this.originX = endX;
        this.originY = startY;
        this.x = originX;
        this.y = endY;
        offsetX = (originX - startX) >> 2;
        offsetY = 5;

    }

    /**
     * Set a new target and recompute the step offsets.
     * @param newX desired X coordinate
     * @param newY desired Y coordinate
     */
    public final void setPosition(int newX, int newY) {
        x = newX;
        y = newY;
        // Steps are a quarter of the distance from the unchanged origin: origin 40 and target 100
        // give 15.
        offsetX = (x - GameStateHelper.getOriginX(this)) >> 2;
        offsetY = ((y - ChainHelper.getOriginY(this)) >> 2);
        state = 2;
    }
}
