// Stand-in for the Facebook SDK's sensitive-view check (renamed be.f): b is true for password fields.
package be;

import android.text.InputType;
import android.view.View;
import android.widget.TextView;

public final class f {
    private f() {}

    public static boolean b(View view) {
        if (!(view instanceof TextView)) {
            return false;
        }
        int variation = ((TextView) view).getInputType() & InputType.TYPE_MASK_VARIATION;
        return variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                || variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
    }
}
