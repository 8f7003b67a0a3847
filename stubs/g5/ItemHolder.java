// Stand-in for the shrunk library's item holder (g5): item the held entry, ordered by its key.
package g5;

public class ItemHolder {
    public Item item;

    public static class Item {
        public String key;
    }
}
