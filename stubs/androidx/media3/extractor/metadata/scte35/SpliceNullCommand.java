// Stand-in for androidx.media3.extractor.metadata.scte35.SpliceNullCommand: library class named by TypedParcelableCreator.java, only the members it uses.
package androidx.media3.extractor.metadata.scte35;

public class SpliceNullCommand {
}
