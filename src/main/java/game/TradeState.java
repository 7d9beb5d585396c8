package game;

/**
 * The open trade with another player, as the server reports it.
 */
public final class TradeState {
    public static TradeState current = new TradeState();
    // true once the trade window is open
    public boolean open;
    // 1 while both sides may offer, 2 once both confirmed and the trade is done
    public int status;
    public int stage;
    // weight of what this side offers
    public int lastCol;
    // this side's step: 1 offered, 2 confirmed
    public int timestamp;
    // the last status line the server sent
    public String lastStatus;
    // items the other side offers
    public Unit[] offered = new Unit[12];
}
