// Stand-in for androidx.media3.container.MdtaMetadataEntry (media3): only the fields and constructor the parcel creator TypedParcelCreator.kt (app.parcel4) uses.
package androidx.media3.container;

public class MdtaMetadataEntry {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel4.TypedParcelCreator(26);

    public String key;
    public byte[] value;
    public int localeIndicator;
    public int typeIndicator;

    public MdtaMetadataEntry(android.os.Parcel source) {
        key = source.readString();
        value = source.createByteArray();
        localeIndicator = source.readInt();
        typeIndicator = source.readInt();
    }
}
