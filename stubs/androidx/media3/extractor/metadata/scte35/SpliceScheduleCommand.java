// Stand-in for androidx.media3.extractor.metadata.scte35.SpliceScheduleCommand: library class named by TypedParcelableCreator.java, only the members it uses.
package androidx.media3.extractor.metadata.scte35;

import android.os.Parcel;

public class SpliceScheduleCommand {
    public Parcel a;
    public SpliceScheduleCommand(Parcel a) {
        this.a = a;
    }
}
