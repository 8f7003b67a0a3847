// Stand-in for media3's Consumer (renamed functional.ItemConsumer).
package functional;

public interface ItemConsumer {
    void accept(Object item);
}
