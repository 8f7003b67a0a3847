// Stand-in for androidx.media3.extractor.metadata.scte35.SpliceInsertCommand: library class named by TypedParcelableCreator.java, only the members it uses.
package androidx.media3.extractor.metadata.scte35;

import android.os.Parcel;

public class SpliceInsertCommand {
    public Parcel a;
    public SpliceInsertCommand(Parcel a) {
        this.a = a;
    }
}
