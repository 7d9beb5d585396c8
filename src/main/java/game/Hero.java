/*
 * Holds a hero's name, state and a countdown that update lowers by one per call; busy is true
 * while the countdown stays above zero.
 */
package game;

/**
 * Hero record used by the accessor hubs.
 */
public class Hero {
    public ui.Task taskAs;
    public static boolean flagBa;
    public boolean flagAl;
    public long timeCq;
    public static boolean flagBp;
    public int valueU;
    public Status statusAu;
    public static boolean flagBf;
    public int valueI;
    public String name;
    public boolean busy;
    public int state;

    public boolean isBusy() {
        return busy;
    }

    public void paint(GraphicsWrapper a, int b, int c) {
        if (a != null) {
            a.fillRect4(b, c, 2, 2);
        }
    }

    /**
     * From timeCq 2, two calls give 1 then 0, leaving busy false.
     */
    public void update() {
        if (timeCq > 0) {
            timeCq--;
        }
        busy = timeCq > 0;
    }

    public int getState() {
        return state;
    }
}
