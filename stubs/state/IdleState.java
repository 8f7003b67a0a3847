// Stand-in for the idle view state (renamed state.IdleState).
package state;

public class IdleState extends ViewState {
    public IdleState() {
        super(0);
    }
}
