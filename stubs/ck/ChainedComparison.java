// Stand-in for Guava's shrunk ComparisonChain (ck): the first non-zero comparison decides.
package ck;

import java.util.Comparator;

public class ChainedComparison {
    public static final ChainedComparison LESS = new ChainedComparison(-1);
    public static final ChainedComparison GREATER = new ChainedComparison(1);

    private final int result;

    ChainedComparison(int result) {
        this.result = result;
    }

    public static ChainedComparison classify(int c) {
        return c < 0 ? LESS : c > 0 ? GREATER : ChainStart.active;
    }

    public ChainedComparison compareInts(int a, int b) {
        return result != 0 ? this : classify(Integer.compare(a, b));
    }

    @SuppressWarnings("unchecked")
    public <T> ChainedComparison compareWith(T a, T b, Comparator<? super T> comparator) {
        return result != 0 ? this : classify(comparator.compare(a, b));
    }

    public int result() {
        return result;
    }
}
