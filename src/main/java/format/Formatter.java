package format;

import android.content.Intent;

/** Small builders shared by the app's code. */
public final class Formatter {
    private Formatter() {}

    /** An intent for the given action. */
    public static Intent createIntent(String action) {
        return new Intent(action);
    }
}
