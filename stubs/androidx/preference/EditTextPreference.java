// Stand-in for AndroidX's androidx.preference.EditTextPreference (an AAR).
package androidx.preference;

import android.content.Context;

public class EditTextPreference extends Preference {
    public EditTextPreference(Context context) {
        super(context);
    }
}
