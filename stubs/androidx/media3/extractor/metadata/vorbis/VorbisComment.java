// Stand-in for androidx.media3.extractor.metadata.vorbis.VorbisComment: library class named by TypedParcelableCreator.java, only the members it uses.
package androidx.media3.extractor.metadata.vorbis;

import android.os.Parcel;

public class VorbisComment {
    public Parcel a;
    public VorbisComment(Parcel a) {
        this.a = a;
    }
}
