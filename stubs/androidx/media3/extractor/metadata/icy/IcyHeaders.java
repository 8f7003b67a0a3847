// Stand-in for androidx.media3.extractor.metadata.icy.IcyHeaders: library class named by SwitchParcelCreator.java, only the members it uses.
package androidx.media3.extractor.metadata.icy;

import android.os.Parcel;

public class IcyHeaders {
    public Parcel a;
    public IcyHeaders(Parcel a) {
        this.a = a;
    }
}
