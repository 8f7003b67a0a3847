// Stand-in for Emoji2's input connection wrapper (obfuscated d4.b): counts open batch edits.
package d4;

public class b {
    public int batchDepth;
    public int batches;

    public boolean beginBatchEdit() {
        batchDepth++;
        return true;
    }

    public boolean endBatchEdit() {
        if (batchDepth > 0 && --batchDepth == 0) {
            batches++;
        }
        return batchDepth > 0;
    }
}
