// Stand-in for androidx.media3.extractor.metadata.flac.VorbisComment: library class named by SwitchParcelCreator.java, only the members it uses.
package androidx.media3.extractor.metadata.flac;

import android.os.Parcel;

public class VorbisComment {
    public Parcel a;
    public VorbisComment(Parcel a) {
        this.a = a;
    }
}
