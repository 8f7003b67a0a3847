// Stand-in for AndroidX's ListPreference (an AAR; shrunk member names): a context, entries m, entry values n and the value o.
package androidx.preference;

import android.content.Context;
import android.text.TextUtils;

public class ListPreference extends Preference {
    public final Context a;
    public CharSequence[] m;
    public CharSequence[] n;
    public String o;

    public ListPreference(Context context) {
        super(context);
        this.a = context;
    }

    /** Index of the entry value equal to value, or -1. */
    public int i(String value) {
        if (value != null && n != null) {
            for (int index = n.length - 1; index >= 0; index--) {
                if (TextUtils.equals(n[index].toString(), value)) {
                    return index;
                }
            }
        }
        return -1;
    }
}
