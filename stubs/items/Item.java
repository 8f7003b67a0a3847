// Stand-in for a list element type (renamed items.Item).
package items;

public class Item {
    public final Object value;

    public Item(Object value) {
        this.value = value;
    }
}
