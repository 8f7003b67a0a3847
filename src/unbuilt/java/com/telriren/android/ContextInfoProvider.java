/*
 * Supplies data from a TouchEventTracker by passing it the EnvironmentChecker, and exposes a token
 * string built by decodeToken. get returns null when no tracker was given.
 */
package com.telriren.android;

import android.content.Context;

public final class ContextInfoProvider extends AbstractDataProvider implements TokenProvider
{
    public final TouchEventTracker tracker;
    public final EnvironmentChecker checker;

    public ContextInfoProvider(Context context, EnvironmentChecker hookDetector, TouchEventTracker eventTracker)
    {
        super(context);
        this.checker = hookDetector;
        this.tracker = eventTracker;
    }

    @Override
    public Object get()
    {
        TouchEventTracker t = tracker;
        if (t == null)
            return null;
        return t.collect(checker);
    }

    @Override
    public String getToken()
    {
        return decodeToken();
    }

    /**
     * Parses three bytes from the fixed hex string, XORs the first with 0x77 and each later one
     * with the previous decoded byte and 100, and returns an empty string if anything throws.
     */
    public static String decodeToken() {
        try {
            char[] chars = "167065".toCharArray();
            byte[] raw = new byte[3];
            String hexChars = "0123456789abcdef";
            for (int i = 0; i < 3; i++) {
                raw[i] = (byte) ((hexChars.indexOf(chars[i * 2]) << 4) | hexChars.indexOf(chars[i * 2 + 1]));
            }
            byte b = (byte) 100;
            raw[0] = (byte) (raw[0] ^ 0x77);
            for (int i = 1; i < 3; i++) {
                raw[i] = (byte) (raw[i] ^ raw[i - 1] ^ b);
            }
            return new String(raw, "UTF-8");
        } catch (Exception ignored) { return ""; }
    }
}
