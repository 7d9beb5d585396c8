/*
 * Turns pointer drags into scrolling of a list or grid along one axis, with tap and long-press
 * picking, flinging and eased drawing. setLayout stores the view rectangle, item pitch and scroll
 * bound. computeMove follows the pointer for one step and reports a picked index. update advances
 * a fling and eases the drawn position toward the scroll offset, and draw or drawRange clips and
 * translates the graphics by that drawn position. In vertical mode the X-named offset, bound and
 * drawn fields carry the vertical scroll and are driven by pointer Y; in horizontal mode the
 * Y-named ones are driven by pointer X.
 */
package unnamed;

import CyroRia.GraphicsUtil;

import game.TouchInput;
import app.main.MathUtil;
import app.main.PointerInput;

import app.ui.InputHandler;
import app.ui.Renderer;

import lib.Startup;

import main.GameCanvas;
import main.PointerState;

public final class Scroller {

    /**
     * Shared reference that clears() sets to null.
     */
    public static Scroller instance;

    /**
     * Scroll offsets, kept within 0 to the matching max; the drawn position eases toward them.
     */
    private int offsetY;
    private int offsetX;
    /**
     * Drawn positions used by draw; during a drag they may overshoot the bounds.
     */
    public int targetY;
    public int targetX;
    /**
     * Four times the gap between offset and drawn position, recomputed on each easing step.
     */
    private int velocityY;
    private int velocityX;
    /**
     * Sixteenths of a pixel carried between easing steps.
     */
    private int fracY;
    private int fracX;
    /**
     * Largest scroll offsets: content length minus view length, never below 0.
     */
    private int maxY;
    private int maxX;

    /**
     * computeMove uses these four as the view's x, y, width and height, in that order.
     */
    public int viewWidth;
    /**
     * cellHeight is the item pitch along either axis and also the column width in grid mode.
     */
    public int cellWidth;
    public int cellHeight;
    public int paddingY;
    public int paddingX;
    /**
     * Steps since the press; more than 5 allows a long-press pick.
     */
    private int stepCount;
    /**
     * Press coordinate, set to -1000 once a pick is made.
     */
    private int lastValue;
    /**
     * Last three pointer samples on the scroll axis, newest first.
     */
    private int[] history = new int[3];
    /**
     * True while a drag is in progress.
     */
    private boolean animating;
    /**
     * True when the press stopped a fling; that drag neither picks nor flings.
     */
    private boolean stuck;
    /**
     * Fling speed times 100, in pixels per step.
     */
    private int fling;
    /**
     * Picked item index, -1 for none.
     */
    private int focusIndex;
    /**
     * Columns per row in grid mode; only the vertical branch uses it.
     */
    private int size;
    private boolean vertical = true;

    static {
        // Runs once when the class loads, before any Scroller method can run.
        Startup.init(7);
        PointerState.init();
    }

    public static void cinitclone() {
    }

    public static void clears() {
        instance = null;
    }

    /**
     * Also zeroes the view width and height fields, so every offset clamps to 0 until setLayout
     * runs again. Drag state such as fling, history and focusIndex is left as it was.
     */
    public final void reset() {
        offsetY = 0;
        offsetX = 0;
        targetY = 0;
        targetX = 0;
        velocityY = 0;
        velocityX = 0;
        fracY = 0;
        fracX = 0;
        maxY = 0;
        maxX = 0;
        paddingY = 0;
        paddingX = 0;
    }

    /**
     * Moves only the offset, so update then eases the drawn position there. Example, vertical:
     * center 200, view height paddingX 100 and cellHeight 20 give 200 - 40 = 160, which puts an
     * item starting at 200 at 40 px, centred in the view.
     */
    public final void centerAt(int center) {
        int max;
        if (vertical) {
            offsetX = center - ((paddingX - cellHeight) / 2);
            if (offsetX < 0) {
                offsetX = 0;
            }
            max = maxX;
            if (offsetX > max) {
                offsetX = max;
            }
        } else {
            offsetY = center - ((paddingY - cellHeight) / 2);
            if (offsetY < 0) {
                offsetY = 0;
            }
            max = maxY;
            if (offsetY > max) {
                offsetY = max;
            }
        }
    }

    /**
     * Only the chosen axis's bound is recomputed; the other keeps its old value. Example: 10 items
     * of 20 in a 150-high vertical view give maxX 50.
     */
    public final void setLayout(int itemCount, int cellHeight, int viewWidth, int cellWidth, int paddingY, int paddingX, boolean vertical, int size) {
        this.viewWidth = viewWidth;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.paddingY = paddingY;
        this.paddingX = paddingX;
        this.vertical = vertical;
        this.size = size;
        if (vertical) {
            maxX = (itemCount * cellHeight) - paddingX;
        } else {
            maxY = (itemCount * cellHeight) - paddingY;
        }
        if (maxX < 0) {
            maxX = 0;
        }
        if (maxY < 0) {
            maxY = 0;
        }
    }

    public final void draw(Graphics3 g) {
        // Clips to the view rectangle one pixel short in height, then translates by the negated
        // origin and by -targetY and -targetX.
        GraphicsUtil.setClip(g, viewWidth, cellWidth, paddingY, paddingX - 1);
        Renderer.translate(g, -g.getOriginX(), -g.getOriginY());
        Renderer.translate(g, -targetY, -targetX);
    }

    /**
     * Like draw, but clips to a rectangle given by the caller.
     */
    public final void drawRange(Graphics3 g, int x, int y, int w, int h) {
        GraphicsUtil.setClip(g, x, y, w, h - 1);
        Renderer.translate(g, -g.getOriginX(), -g.getOriginY());
        Renderer.translate(g, -targetY, -targetX);
    }

    /**
     * Returns the picked index, whether a pick completed on this step, and whether a drag is still
     * active.
     */
    public final MoveResult computeMove() {
        final int THRESHOLD = 20;
        final int MAXFLING = 10;
        final int TICK = 5;
        final int FLINGTHRESHOLD = 100;
        MoveResult res = null;
        int viewX = viewWidth;
        int viewY = cellWidth;
        int viewW = paddingY;
        int viewH = paddingX;

        if (vertical) {
            boolean successful = false;

            if (PointerState.isPointerDown()) {
                // History is filled with the press coordinate, so the first delta is zero. A press
                // during a fling stops the fling and marks the drag stuck.
                if (!animating && InputHandler.containsPointer(viewX, viewY, viewW, viewH)) {
                    for (int i = 0; i < history.length; i++) {
                        history[i] = InputHandler.pointerY();
                    }
                    lastValue = InputHandler.pointerY();
                    animating = true;
                    focusIndex = -1;
                    stuck = fling != 0;
                    fling = 0;
                } else if (animating) {
                    stepCount++;
                    // Long press: after more than 5 steps with the pointer on the press
                    // coordinate, the item under it is picked. Setting lastValue to -1000 stops a
                    // repeat and makes the release tap test fail.
                    if (stepCount > TICK && lastValue == InputHandler.pointerY() && !stuck) {
                        lastValue = -1000;
                        if (size > 1) {
                            // Example: offsetX 40, pointer Y 130, view y 100 and cellHeight 20
                            // give row 3; offsetY 0, pointer X 55 and view x 10 give column 2;
                            // with size 4 the index is 14.
                            int r = (offsetX + InputHandler.pointerY() - viewY) / cellHeight;
                            int c = (offsetY + PointerInput.pointerX() - viewX) / cellHeight;
                            focusIndex = (r * size) + c;
                        } else {
                            focusIndex = (offsetX + InputHandler.pointerY() - viewY) / cellHeight;
                        }
                    }

                    // Any movement since the previous sample cancels a long-press pick.
                    int dy = InputHandler.pointerY() - history[0];
                    if (dy != 0 && focusIndex != -1) {
                        focusIndex = -1;
                    }

                    for (int i = history.length - 1; i > 0; i--) {
                        history[i] = history[i - 1];
                    }
                    history[0] = InputHandler.pointerY();

                    // The offset follows the drag within bounds. Beyond either bound the drawn
                    // position moves only half the drag, giving a rubber-band pull.
                    offsetX -= dy;
                    if (offsetX < 0) {
                        offsetX = 0;
                    }
                    if (offsetX > maxX) {
                        offsetX = maxX;
                    }
                    if (targetX < 0 || targetX > maxX) {
                        targetX -= dy / 2;
                    } else {
                        targetX -= dy;
                    }
                }
            }

            // The drag ends here, and the branch taken decides whether it picks, keeps a
            // long-press pick, or flings.
            if (TouchInput.isPressed() && animating) {
                GameCanvas.isWaitingRepaint = false;

                // A tap: the pointer moved less than 20 from both the last sample and the press
                // point. The offset is set to the drawn position for the hit test, then kept within
                // range, so easing pulls an overscrolled list back.
                if (MathUtil.abs(InputHandler.pointerY() - history[0]) < THRESHOLD
                        && MathUtil.abs(InputHandler.pointerY() - lastValue) < THRESHOLD
                        && !stuck) {
                    fling = 0;
                    offsetX = targetX;
                    lastValue = -1000;

                    if (size > 1) {
                        int r = (offsetX + InputHandler.pointerY() - viewY) / cellHeight;
                        int c = (offsetY + PointerInput.pointerX() - viewX) / cellHeight;
                        focusIndex = (r * size) + c;
                    } else {
                        focusIndex = (offsetX + InputHandler.pointerY() - viewY) / cellHeight;
                    }
                    offsetX = Math.max(0, Math.min(offsetX, maxX));
                    stepCount = 0;
                    successful = true;
                } else if (focusIndex != -1 && stepCount > TICK) {
                    stepCount = 0;
                    successful = true;
                } else if (focusIndex == -1 && !stuck) {
                    // If the drawn position is past a bound, the offset goes to that bound and
                    // easing pulls the drawn position back, with no fling.
                    if (targetX < 0) {
                        offsetX = 0;
                    } else if (targetX > maxX) {
                        offsetX = maxX;
                    } else {
                        // The terms telescope to the pointer minus history[2]. More than 10 either
                        // way gives a full fling of 1000 against the drag, otherwise none.
                        // Example: dragging 25 px down gives fling -1000, which update turns into
                        // -10 px steps.
                        int delta = InputHandler.pointerY() - history[0] + (history[0] - history[1])
                                + (history[1] - history[2]);
                        int vel = 0;
                        if (delta > MAXFLING) {
                            vel = MAXFLING;
                        } else if (delta < -MAXFLING) {
                            vel = -MAXFLING;
                        } else {
                            vel = 0;
                        }
                        fling = -vel * FLINGTHRESHOLD;
                    }
                }
                // Clearing animating lets update resume flinging and easing.
                animating = false;
                stepCount = 0;
                GameCanvas.isWaitingRepaint = false;
            }

            res = new MoveResult();
            res.index = focusIndex;
            res.changed = successful;
            res.animating = animating;
        } else {
            // Same steps as the vertical branch, on pointer X with the Y-named fields, and
            // indexing items along one row only.
            boolean successful = false;

            if (PointerState.isPointerDown()) {
                if (!animating && InputHandler.containsPointer(viewX, viewY, viewW, viewH)) {
                    for (int i = 0; i < history.length; i++) {
                        history[i] = PointerInput.pointerX();
                    }
                    lastValue = PointerInput.pointerX();
                    animating = true;
                    focusIndex = -1;
                    stuck = fling != 0;
                    fling = 0;
                } else if (animating) {
                    stepCount++;
                    if (stepCount > TICK && lastValue == PointerInput.pointerX() && !stuck) {
                        lastValue = -1000;
                        focusIndex = (offsetY + PointerInput.pointerX() - viewX) / cellHeight;
                    }

                    int dy = PointerInput.pointerX() - history[0];
                    if (dy != 0 && focusIndex != -1) {
                        focusIndex = -1;
                    }

                    for (int i = history.length - 1; i > 0; i--) {
                        history[i] = history[i - 1];
                    }
                    history[0] = PointerInput.pointerX();

                    offsetY -= dy;
                    if (offsetY < 0) {
                        offsetY = 0;
                    }
                    if (offsetY > maxY) {
                        offsetY = maxY;
                    }
                    if (targetY < 0 || targetY > maxY) {
                        targetY -= dy / 2;
                    } else {
                        targetY -= dy;
                    }
                }
            }

            if (TouchInput.isPressed() && animating) {
                GameCanvas.isWaitingRepaint = false;

                if (MathUtil.abs(PointerInput.pointerX() - history[0]) < THRESHOLD
                        && MathUtil.abs(PointerInput.pointerX() - lastValue) < THRESHOLD
                        && !stuck) {
                    fling = 0;
                    offsetY = targetY;
                    lastValue = -1000;
                    focusIndex = (offsetY + PointerInput.pointerX() - viewX) / cellHeight;
                    offsetY = Math.max(0, Math.min(offsetY, maxY));
                    stepCount = 0;

                    successful = true;
                } else if (focusIndex != -1 && stepCount > TICK) {
                    stepCount = 0;
                    successful = true;
                } else if (focusIndex == -1 && !stuck) {
                    if (targetY < 0) {
                        offsetY = 0;
                    } else if (targetY > maxY) {
                        offsetY = maxY;
                    } else {
                        int delta = PointerInput.pointerX() - history[0] + (history[0] - history[1])
                                + (history[1] - history[2]);
                        int vel = 0;
                        if (delta > MAXFLING) {
                            vel = MAXFLING;
                        } else if (delta < -MAXFLING) {
                            vel = -MAXFLING;
                        } else {
                            vel = 0;
                        }
                        fling = -vel * FLINGTHRESHOLD;
                    }
                }
                animating = false;
                stepCount = 0;
                GameCanvas.isWaitingRepaint = false;
            }

            res = new MoveResult();
            res.index = focusIndex;
            res.changed = successful;
            res.animating = animating;
        }
        return res;
    }

    /**
     * Fling and easing both run only while no drag is active.
     */
    public final void update() {
        final int SMOOTH_CONST = 4;
        final int FLING_CONST = 100;

        if (fling != 0 && !animating) {
            if (vertical) {
                // While the offset stays inside its bounds the drawn position jumps with it. Once
                // the offset is clamped, the easing below brings the drawn position there.
                offsetX += fling / FLING_CONST;
                if (offsetX < 0) {
                    offsetX = 0;
                } else if (offsetX > maxX) {
                    offsetX = maxX;
                } else {
                    targetX = offsetX;
                }
            } else {
                offsetY += fling / FLING_CONST;
                if (offsetY < 0) {
                    offsetY = 0;
                } else if (offsetY > maxY) {
                    offsetY = maxY;
                } else {
                    targetY = offsetY;
                }
            }
            // From 1000 the steps run 10, 9, 8, 7, 6, 5, 5, 4 and so on, stopping once the
            // magnitude drops below 100.
            fling = fling * 9 / 10;
            if (fling < FLING_CONST && fling > -FLING_CONST) {
                fling = 0;
            }
        }

        // ease the drawn position about a quarter of the way toward the scroll offset each step
        if (targetY != offsetY && !animating) {
            // Whole sixteenths move targetY and the low four bits carry over, so gaps under 4
            // still close. Example: a gap of 3 adds 12, then 24, moving 1 px on the second step
            // with 8 left. For negative gaps >> rounds down.
            velocityY = (offsetY - targetY) << 2;
            fracY = fracY + velocityY;
            targetY = targetY + (fracY >> SMOOTH_CONST);
            fracY = fracY & 0xf;
        }

        if (targetX != offsetX && !animating) {
            // Same easing on the X-named fields.
            velocityX = (offsetX - targetX) << 2;
            fracX = fracX + velocityX;
            targetX = targetX + (fracX >> SMOOTH_CONST);
            fracX = fracX & 0xf;
        }
    }
}
