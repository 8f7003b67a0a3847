// Stand-in for Guava's shrunk ComparisonChain.start() (ck): the chain before any difference.
package ck;

public class ChainStart {
    public static final ChainedComparison active = new ChainedComparison(0);
}
