// Stand-in for androidx.media3.container.Mp4OrientationData (media3): only the fields and constructor the parcel creator TypedParcelCreator.kt (app.parcel4) uses.
package androidx.media3.container;

public class Mp4OrientationData {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel4.TypedParcelCreator(28);

    public int orientation;

    public Mp4OrientationData(android.os.Parcel source) {
        orientation = source.readInt();
    }
}
