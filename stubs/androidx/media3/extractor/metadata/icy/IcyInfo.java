// Stand-in for androidx.media3.extractor.metadata.icy.IcyInfo: library class named by SwitchParcelCreator.java, only the members it uses.
package androidx.media3.extractor.metadata.icy;

import android.os.Parcel;

public class IcyInfo {
    public Parcel a;
    public IcyInfo(Parcel a) {
        this.a = a;
    }
}
