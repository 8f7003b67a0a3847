// Stand-in for androidx.media3.extractor.metadata.scte35.PrivateCommand: library class named by TypedParcelableCreator.java, only the members it uses.
package androidx.media3.extractor.metadata.scte35;

import android.os.Parcel;

public class PrivateCommand {
    public Parcel a;
    public PrivateCommand(Parcel a) {
        this.a = a;
    }
}
