// Stand-in for the empty view state (renamed state.EmptyState): nothing started yet.
package state;

public final class EmptyState extends ViewState {
    public static final EmptyState INSTANCE = new EmptyState();

    private EmptyState() {
        super(0);
    }
}
