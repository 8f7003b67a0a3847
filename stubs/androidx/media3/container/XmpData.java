// Stand-in for androidx.media3.container.XmpData: library class named by TypedParcelCreator.java, only the members it uses.
package androidx.media3.container;

import android.os.Parcel;

public class XmpData {
    public Parcel a;
    public XmpData(Parcel a) {
        this.a = a;
    }
}
