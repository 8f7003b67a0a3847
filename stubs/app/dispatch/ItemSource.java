// Stand-in for a renamed library list source (app.dispatch.ItemSource): refresh() takes a new snapshot of its items.
package app.dispatch;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

public class ItemSource {
    private final Supplier<? extends List<?>> source;
    public Snapshot snapshot = new Snapshot(Collections.emptyList());

    public ItemSource(Supplier<? extends List<?>> source) {
        this.source = source;
    }

    public void refresh() {
        snapshot = new Snapshot(new ArrayList<>(source.get()));
    }

    public static final class Snapshot {
        public final List<?> items;

        public Snapshot(List<?> items) {
            this.items = items;
        }
    }
}
