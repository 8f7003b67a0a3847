// Stand-in for androidx.media3.exoplayer.offline.DownloadRequest: library class named by SwitchParcelCreator.java, only the members it uses.
package androidx.media3.exoplayer.offline;

import android.os.Parcel;

public class DownloadRequest {
    public Parcel a;
    public DownloadRequest(Parcel a) {
        this.a = a;
    }
}
