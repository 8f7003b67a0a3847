// Stand-in for the finished view state (renamed state.DoneState).
package state;

public class DoneState extends ViewState {
    public DoneState() {
        super(Integer.MAX_VALUE);
    }
}
