// Stand-in for androidx.media3.container.Mp4LocationData (media3): only the fields and constructor the parcel creator TypedParcelCreator.kt (app.parcel4) uses.
package androidx.media3.container;

public class Mp4LocationData {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel4.TypedParcelCreator(27);

    public float latitude;
    public float longitude;

    public Mp4LocationData(android.os.Parcel source) {
        latitude = source.readFloat();
        longitude = source.readFloat();
    }
}
