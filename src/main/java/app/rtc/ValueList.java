/*
 * Wraps a list of TimedValue entries, keeping the given reference, not a copy.
 */
package app.rtc;

import java.util.List;

public final class ValueList {
    public final List<TimedValue> values;

    public ValueList(List<TimedValue> values) {
        this.values = values;
    }
}
