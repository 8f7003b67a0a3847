package app.media;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of listeners; callers lock on items to add without duplicates.
 */
public final class ListenerRegistry {
    public final List<Object> items = new ArrayList<>();
}
