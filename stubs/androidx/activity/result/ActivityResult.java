// Stand-in for androidx.activity.result.ActivityResult: library class named by TypedParcelableCreator.java, only the members it uses.
package androidx.activity.result;

import android.os.Parcel;

public class ActivityResult {
    public Parcel a;
    public ActivityResult(Parcel a) {
        this.a = a;
    }
}
