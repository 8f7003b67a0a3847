// Stand-in for androidx.media3.container.Mp4TimestampData (media3): only the fields and constructor the parcel creator TypedParcelCreator.kt (app.parcel4) uses.
package androidx.media3.container;

public class Mp4TimestampData {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel4.TypedParcelCreator(29);

    public long creationTimestampSeconds;
    public long modificationTimestampSeconds;
    public long timescale;

    public Mp4TimestampData(android.os.Parcel source) {
        creationTimestampSeconds = source.readLong();
        modificationTimestampSeconds = source.readLong();
        timescale = source.readLong();
    }
}
