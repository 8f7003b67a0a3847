// Stand-in for androidx.activity.result.ActivityResult: result code a and data intent b, read from a parcel as AndroidX writes them.
package androidx.activity.result;

import android.content.Intent;
import android.os.Parcel;

public class ActivityResult {
    public final int a;
    public final Intent b;

    public ActivityResult(int a, Intent b) {
        this.a = a;
        this.b = b;
    }

    public ActivityResult(Parcel parcel) {
        this.a = parcel.readInt();
        this.b = parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel);
    }
}
