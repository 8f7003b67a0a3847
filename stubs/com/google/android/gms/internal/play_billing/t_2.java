// Stand-in for Play Billing's internal logger (renamed play_billing.t_2): h and i log a warning; e reads the billing result from a result intent.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class t_2 {
    private t_2() {}

    public static void h(String tag, String message) {
        Log.w(tag, message);
    }

    public static void i(String tag, String message, Throwable throwable) {
        Log.w(tag, message, throwable);
    }

    /** The billing result an intent carries (RESPONSE_CODE, DEBUG_MESSAGE); a missing intent is an error (6). */
    public static Result e(android.content.Intent intent, String tag) {
        if (intent == null) {
            h(tag, "Got null intent!");
            return new Result(6, "An internal error occurred.");
        }
        android.os.Bundle extras = intent.getExtras();
        int code = extras == null ? 6 : extras.getInt("RESPONSE_CODE", 6);
        return new Result(code, extras == null ? null : extras.getString("DEBUG_MESSAGE"));
    }

    /** BillingResult: a the response code. */
    public static final class Result {
        public final int a;
        public final String debugMessage;

        Result(int a, String debugMessage) {
            this.a = a;
            this.debugMessage = debugMessage;
        }
    }
}
