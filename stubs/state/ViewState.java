// Stand-in for a view-model state base (renamed state.ViewState): each state has an order; later states have higher ones.
package state;

public abstract class ViewState {
    public final int order;

    protected ViewState(int order) {
        this.order = order;
    }
}
