// Stand-in for androidx.versionedparcelable.ParcelImpl: library class named by TypedParcelCreator.java, only the members it uses.
package androidx.versionedparcelable;

import android.os.Parcel;

public class ParcelImpl {
    public Parcel a;
    public ParcelImpl(Parcel a) {
        this.a = a;
    }
}
