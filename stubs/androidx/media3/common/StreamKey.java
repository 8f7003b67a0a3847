// Stand-in for androidx.media3.common.StreamKey (media3): only the fields and constructor the parcel creator TypedParcelCreator.kt (app.parcel4) uses.
package androidx.media3.common;

public class StreamKey {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel4.TypedParcelCreator(4);

    public int periodIndex;
    public int groupIndex;
    public int streamIndex;

    public StreamKey(android.os.Parcel source) {
        periodIndex = source.readInt();
        groupIndex = source.readInt();
        streamIndex = source.readInt();
    }
}
