// Stand-in for androidx.media3.common.Metadata (media3): only the fields and constructor the parcel creator TypedParcelCreator.kt (app.parcel4) uses.
package androidx.media3.common;

public class Metadata {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel4.TypedParcelCreator(3);


    public Metadata(android.os.Parcel source) {
    }
}
