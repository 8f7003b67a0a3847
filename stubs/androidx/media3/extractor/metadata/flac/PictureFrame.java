// Stand-in for androidx.media3.extractor.metadata.flac.PictureFrame: library class named by SwitchParcelCreator.java, only the members it uses.
package androidx.media3.extractor.metadata.flac;

import android.os.Parcel;

public class PictureFrame {
    public Parcel a;
    public PictureFrame(Parcel a) {
        this.a = a;
    }
}
