/*
 * Combines a status string from a native helper with the Java-level debugger check into one
 * integer flag set, and ends the process when that set is nonzero unless the guard was built with
 * debugging allowed. Callers read the flags through get() and the fixed values array through
 * getValues().
 */
package com.telriren.android;

import android.os.Debug;
import android.os.Process;
import android.text.TextUtils;

import com.telriren.android.shell.common.HelperJNI;

public final class DebugGuard implements InfoSource {
    public final boolean allowDebug;
    /**
     * getValues returns this same array instance, so a caller that writes into it changes what
     * every later call sees.
     */
    public final int[] values = {60};

    @Override
    public final int[] getValues() {
        return this.values;
    }

    public DebugGuard(boolean z) {
        this.allowDebug = z;
    }

    // Returns the native check flags; when debugging is not allowed and any flag is set, the process is killed.
    @Override
    public final Object get() {
        int i;
        boolean z = this.allowDebug;
        Integer num = 0;
        Object[] objArr2 = {num};
        String str = (String) HelperJNI.₤££E£₤E₤££₤£E₤£₤EE(8, objArr2);
        // A null or empty native reply counts as no flags; a non-numeric reply makes parseInt
        // throw NumberFormatException out of get().
        if (TextUtils.isEmpty(str)) {
            i = 0;
        } else {
            i = Integer.parseInt(str);
        }
        if (Debug.isDebuggerConnected()) {
            // The debugger bit is ORed in, so a native reply of 4 with a debugger attached gives
            // 36.
            i |= 32;
        }
        // With debugging allowed, nonzero flags are only returned, never acted on.
        if (!z && i != 0) {
            Object[] objArr3 = {num};
            HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(9, objArr3);
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
        return Integer.valueOf(i);
    }
}
