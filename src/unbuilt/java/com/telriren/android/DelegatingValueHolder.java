package com.telriren.android;

import android.content.Context;

/**
 * Data provider whose value is loaded from the held TaskDispatcher.
 */
public final class DelegatingValueHolder extends AbstractDataProvider implements TokenProvider {

    public final TaskDispatcher dispatcher;

    public DelegatingValueHolder(Context ctx, TaskDispatcher dispatcher) {
        super(ctx);
        this.dispatcher = dispatcher;
    }

    /**
     * Decodes a constant hex string with a chained XOR.
     */
    public static String decodeText() {
        // Uses the same chained XOR as JsonBeanMapper.decodePrefix, with its own seed and key. Any
        // failure gives an empty string.
        try {
            final String hex = "34485f";
            final int key = 88;
            final int len = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] raw = new byte[len];
            for (int i = 0; i < len; i++) {
                int hi = "0123456789abcdef".indexOf(chars[i * 2]);
                int lo = "0123456789abcdef".indexOf(chars[i * 2 + 1]);
                raw[i] = (byte) ((hi << 4) | lo);
            }
            byte prev = (byte) 87;
            raw[0] = (byte) (raw[0] ^ prev);
            prev = raw[0];
            for (int i = 1; i < len; i++) {
                byte stored = raw[i];
                byte decoded = (byte) (stored ^ prev ^ key);
                raw[i] = decoded;
                prev = decoded;
            }
            return new String(raw, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final String getToken() {
        // The token is decoded on every call and never cached.
        return decodeText();
    }

    @Override
    public final Object get() {
        TaskDispatcher d = dispatcher;
        // A null dispatcher yields null instead of throwing.
        if (d == null) return null;
        return d.load();
    }
}
