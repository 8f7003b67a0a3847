/*
 * Orders TimestampedValue objects by ascending timestamp; passing any other type throws
 * ClassCastException at the casts.
 */
package com.telriren.android;

import java.util.Comparator;

public final class LongFieldComparator implements Comparator {
    @Override
    public final int compare(Object o, Object o2) {
        TimestampedValue timestampedValue = (TimestampedValue) o;
        TimestampedValue timestampedValue2 = (TimestampedValue) o2;
        long first = timestampedValue.timestamp;
        long second = timestampedValue2.timestamp;
        // Starting at 1 covers first > second, for example 5 against 3 gives 1; equal timestamps
        // give 0, and a smaller first gives -1.
        int result = 1;
        if (first >= second) {
            if (first == second) {
                result = 0;
            }
            return result;
        }
        return -1;
    }
}
