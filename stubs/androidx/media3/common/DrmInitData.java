// Stand-in for androidx.media3.common.DrmInitData (media3): only the fields and constructor the parcel creator TypedParcelCreator.kt (app.parcel4) uses.
package androidx.media3.common;

public class DrmInitData {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel4.TypedParcelCreator(2);


    public DrmInitData(android.os.Parcel source) {
    }
}
