package pager;

/**
 * Adapter of a page pager: how many pages there are.
 */
public abstract class PagerAdapterBase {
    public abstract int getItemCount();
}
