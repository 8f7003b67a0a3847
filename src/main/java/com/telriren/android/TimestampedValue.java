/*
 * Immutable pair of a string value and the long timestamp attached to it.
 */
package com.telriren.android;

public final class TimestampedValue {
      public final String value;
      public final long timestamp;

      /**
       * The arguments come timestamp first, the reverse of the field order.
       */
      public TimestampedValue(long timestamp, String value) {
          this.value = value;
          this.timestamp = timestamp;
      }
}
