// Stand-in for a renamed library state holder (callbacks.StateHolder): update() republishes a state and counts it.
package callbacks;

public class StateHolder {
    public Object currentState;
    public int updates;

    public void update(Object state) {
        currentState = state;
        updates++;
    }
}
