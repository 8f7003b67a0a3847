// Stand-in for androidx.media3.extractor.metadata.mp4.SmtaMetadataEntry: library class named by TypedParcelableCreator.java, only the members it uses.
package androidx.media3.extractor.metadata.mp4;

import android.os.Parcel;

public class SmtaMetadataEntry {
    public Parcel a;
    public SmtaMetadataEntry(Parcel a) {
        this.a = a;
    }
}
