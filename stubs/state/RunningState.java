// Stand-in for a running view state (renamed state.RunningState): a step in progress with its order.
package state;

public class RunningState extends ViewState {
    public RunningState(int order) {
        super(order);
    }
}
