// Stand-in for androidx.media3.extractor.metadata.scte35.TimeSignalCommand: library class named by TypedParcelableCreator.java, only the members it uses.
package androidx.media3.extractor.metadata.scte35;

public class TimeSignalCommand {
    public long b;
    public long a;
    public TimeSignalCommand(long a, long b) {
        this.a = a;
        this.b = b;
    }
}
