package format;

import android.content.Intent;

/** Small builders shared by the app's code. */
public final class Formatter {
    private Formatter() {}

    /** An intent for the given action. */
    public static Intent createIntent(String action) {
        return new Intent(action);
    }

    /** The builder's text followed by the two parts. */
    public static String combine(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
