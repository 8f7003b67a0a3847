// Stand-in for androidx.media3.extractor.metadata.emsg.EventMessage (media3): only the fields and constructor the parcel creator TypedParcelCreator.kt uses.
package androidx.media3.extractor.metadata.emsg;

public class EventMessage {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.TypedParcelCreator(20);

    public String schemeIdUri;
    public String value;
    public long durationMs;
    public long id;
    public byte[] messageData;

    public EventMessage(android.os.Parcel source) {
        schemeIdUri = source.readString();
        value = source.readString();
        durationMs = source.readLong();
        id = source.readLong();
        messageData = source.createByteArray();
    }
}
