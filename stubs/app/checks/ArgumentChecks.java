// Stand-in for Play Services' Preconditions (renamed app.checks.ArgumentChecks): rejects an empty or null string.
package app.checks;

import android.text.TextUtils;

public final class ArgumentChecks {
    public static String checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
