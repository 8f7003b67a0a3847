package app.rtc;

import java.util.List;

/**
 * Wraps a raw list; the reference is kept as given, not copied.
 */
public final class ValueList {
    public final List values;

    public ValueList(List values) {
        this.values = values;
    }
}
