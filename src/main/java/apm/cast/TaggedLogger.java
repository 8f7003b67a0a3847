/*
 * Wraps Android logging with a fixed tag and an optional bracketed prefix on each message. The
 * constructor rejects an empty tag and records whether it fits in 23 characters. Debug output
 * appears only on non-user builds, for a tag within that limit, when the tag is loggable at debug
 * level.
 */
package apm.cast;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

import checks.Preconditions;

import text.Formatter;

public final class TaggedLogger {
    public final String tag;

    public final boolean isTagValid;
    public final String prefix;

    public TaggedLogger(String str, String str2) {
        Preconditions.checkNotEmpty(str, "The log tag cannot be null or empty.");
        this.tag = str;
        this.prefix = str2;
        // A tag longer than 23 characters silences logDebug, but logBundleNull still logs with it.
        this.isTagValid = str.length() <= 23;
    }

    public final String format(String str, Object... objArr) {
        // With no arguments the text is not formatted, so a message containing "%" is logged as
        // written.
        if (objArr.length != 0) {
            str = String.format(Locale.ROOT, str, objArr);
        }
        String str2 = this.prefix;
        // With prefix "net", "ok" becomes "[net] ok"; a null or empty prefix adds nothing.
        String j = TextUtils.isEmpty(str2) ? "" : Formatter.concat("[", str2, "] ").toString();
        return j.length() > 0 ? j.concat(String.valueOf(str)) : str;
    }

    public final void logDebug(String str, Object... objArr) {
        if (!Build.TYPE.equals("user")) {
            if (isTagValid) {
                String str2 = this.tag;

                // Level 3 is Log.DEBUG.
                if (Log.isLoggable(str2, 3)) {
                    Log.d(str2, format(str, objArr));
                }
            }
        }
    }

    public final void logBundleNull(Object... objArr) {

        Log.e(this.tag, format("Bundle is null", objArr));
    }
}
