// Stand-in for AndroidX's androidx.preference.Preference (an AAR): its context and the SummaryProvider interface.
package androidx.preference;

import android.content.Context;

public class Preference {
    public interface SummaryProvider<T extends Preference> {
        CharSequence provideSummary(T preference);
    }

    private final Context context;

    public Preference(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
