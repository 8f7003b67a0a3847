/*
 * Immutable state of one path through the input, holding the edge chain so far, the mode state,
 * the length of an open raw-byte run and the bit cost. Each append method returns a new node, so
 * paths share their earlier edges. ModeTables supplies the latch and shift codes, packed as noted
 * in extendMatch.
 */
package codec;

public final class ParseNode {

    public static final ParseNode INITIAL = new ParseNode(Edge.EMPTY, 0, 0, 0);

    public final Edge edge;
    public final int state;
    public final int bits;
    public final int bytes;

    public ParseNode(Edge edge, int state, int bytes, int bits) {
        this.edge = edge;
        this.state = state;
        this.bytes = bytes;
        this.bits = bits;
    }

    /**
     * Adds the byte at pos to the open raw-byte run, first latching to state 0 from states 2 and
     * 4. Costs match RawBytesEdge.write: 18 bits for the first and 32nd bytes (8 plus a 10-bit
     * header), 9 for the 63rd, where two short headers become one 21-bit header, and 8 otherwise.
     * Example: 63 bytes cost 63*8 + 10 + 10 + 1 bits.
     */
    public ParseNode extendMatch(int pos) {
        var edge2 = this.edge;
        var state2 = this.state;
        var bits2 = this.bits;

        if (state2 == 4 || state2 == 2) {
            // high 16 bits hold the code length, low 16 bits the code
            var code = ModeTables.LATCH_TABLE[state2][0];
            edge2 = new BitsEdge(edge2, code & 0xFFFF, code >> 16);
            bits2 += code >> 16;
            state2 = 0;
        }

        var bits3 = bits2 + (bytes == 0 || bytes == 31 ? 18 : bytes == 62 ? 9 : 8);
        var node2 = new ParseNode(edge2, state2, bytes + 1, bits3);
        // a raw byte run is closed once it reaches its maximum length
        if (node2.bytes == 2078) {
            return node2.toRawBytes(pos + 1);
        }
        return node2;
    }

    /**
     * Closes the open run into a RawBytesEdge that ends just before end, so it starts at end minus
     * bytes. bits stays the same because extendMatch already charged the run. With no open run,
     * the node is returned as is.
     */
    public ParseNode toRawBytes(int end) {
        if (bytes == 0) {
            return this;
        }
        var edge2 = new RawBytesEdge(edge, end - bytes, bytes);
        var bits2 = bits;
        var state2 = state;
        return new ParseNode(edge2, state2, 0, bits2);
    }

    /**
     * True when this node's cost, plus the latch to node's state and 10 more bits if node has an
     * open run and this one has none or a longer one, is no more than node's cost. Equal costs
     * count as cheaper.
     */
    public boolean isCheaperThan(ParseNode node) {
        var codeBits = ModeTables.LATCH_TABLE[state][node.state] >> 16;
        var bits2 = bits + codeBits;
        if (node.bytes > 0 && (bytes == 0 || bytes > node.bytes)) {
            bits2 += 10;
        }
        return bits2 <= node.bits;
    }

    /**
     * Appends an index in 4 bits for state 2 and 5 bits otherwise, preceded by a latch code when
     * the state changes. The result has no open run, so any run must first be closed with
     * toRawBytes or its bytes are left out of the chain.
     */
    public ParseNode appendPrefixed(int newState, int index) {
        var bits2 = bits;
        var edge2 = edge;
        var state2 = state;

        if (newState != state2) {
            var code = ModeTables.LATCH_TABLE[state2][newState];
            edge2 = new BitsEdge(edge2, code & 0xFFFF, code >> 16);
            bits2 += code >> 16;
        }

        var len = newState == 2 ? 4 : 5;
        edge2 = new BitsEdge(edge2, index, len);
        bits2 += len;

        return new ParseNode(edge2, newState, 0, bits2);
    }

    /**
     * Appends a shift code from SHIFT_TABLE, in 4 or 5 bits depending on the current state, then
     * extra in 5 bits. The state is kept. As with appendPrefixed, the result has no open run.
     */
    public ParseNode appendDistance(int codeId, int extra) {
        var len = (state == 2) ? 4 : 5;
        var code = ModeTables.SHIFT_TABLE[state][codeId];
        var edge2 = new BitsEdge(edge, code, len);
        edge2 = new BitsEdge(edge2, extra, 5);
        var bits2 = bits + len + 5;
        return new ParseNode(edge2, state, 0, bits2);
    }

    @Override
    public String toString() {
        return String.format("%s bits=%d bytes=%d", ModeTables.MODE_NAMES[state], bits, bytes);
    }
}
