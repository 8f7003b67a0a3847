/*
 * Runnable that asks a native helper for a value and stores it in slot 3 of the results array the
 * caller supplied. It stores null if the call throws or returns something other than a String.
 */
package com.telriren.android;

import android.content.Context;

import com.telriren.android.shell.common.HelperJNI;

public final class ResultWriter implements Runnable {
    public final String[] results;

    /**
     * The context is not kept; the array is held by reference so the caller sees the write, and it
     * needs at least four slots.
     */
    public ResultWriter(String[] results, Context context) {
        this.results = results;
    }

    @Override
    public final void run() {
        String value;
        String[] results = this.results;
        Object instance = NetworkStateCollector.instance;
        try {
            Object result = HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(70, null);
            if (result instanceof String) {
                value = (String) result;
            } else {
                value = null;
            }
        } catch (Throwable ignored) {
            value = null;
        }
        // The value is written even when null, so whatever was in slot 3 before is always
        // replaced.
        results[3] = value;
    }
}
