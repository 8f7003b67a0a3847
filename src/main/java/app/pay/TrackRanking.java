package app.pay;

import java.util.Comparator;

/** The order track values are ranked in. */
public class TrackRanking {
    public static final ValueOrder valueOrder = new ValueOrder(false);

    /** Natural order of the values, or its reverse. */
    public static class ValueOrder implements Comparator<Integer> {
        private final boolean reversed;

        ValueOrder(boolean reversed) {
            this.reversed = reversed;
        }

        public ValueOrder inverted() {
            return new ValueOrder(!reversed);
        }

        @Override
        public int compare(Integer a, Integer b) {
            int c = a.compareTo(b);
            return reversed ? -c : c;
        }
    }
}
