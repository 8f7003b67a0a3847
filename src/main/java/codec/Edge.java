/*
 * Base of a backward-linked chain of output pieces, each pointing to prev and ending at EMPTY,
 * which writes zero bits.
 */
package codec;

import bits.BitBuffer;

public abstract class Edge {

    public static final BitsEdge EMPTY = new BitsEdge(null, 0, 0);

    public final Edge prev;

    public Edge(Edge prev) {
        this.prev = prev;
    }

    public abstract void write(BitBuffer output, byte[] input);
}
