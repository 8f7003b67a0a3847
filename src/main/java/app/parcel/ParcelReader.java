package app.parcel;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The resumed activity, as APM's lifecycle listener tracks it.
 */
public final class ParcelReader {
    public static WeakReference<Activity> currentActivity;

    private ParcelReader() {
    }
}
