// Stand-in for androidx.media3.extractor.metadata.dvbsi.AppInfoTable (media3): only the fields and constructor the parcel creator TypedParcelCreator.kt uses.
package androidx.media3.extractor.metadata.dvbsi;

public class AppInfoTable {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.TypedParcelCreator(16);

    public final int controlCode;
    public final String url;

    public AppInfoTable(int controlCode, String url) {
        this.controlCode = controlCode;
        this.url = url;
    }
}
