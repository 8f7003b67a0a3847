// Stand-in for the SDK's native library bridge (libHelperJNI): every native call takes a call id and its
// arguments; the device-level native part is absent, so each call is recorded and answered plainly with null.
package com.telriren.android.shell.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HelperJNI {
    public static final class Call {
        public final int id;
        public final Object[] args;

        Call(int id, Object[] args) {
            this.id = id;
            this.args = args == null ? new Object[0] : args.clone();
        }
    }

    private static final List<Call> CALLS = Collections.synchronizedList(new ArrayList<Call>());

    private HelperJNI() {
    }

    private static Object call(int id, Object[] args) {
        CALLS.add(new Call(id, args));
        return null;
    }

    public static Object EE₤E₤₤₤E£₤£E₤££E£₤E(int id, Object[] args) {
        return call(id, args);
    }

    public static Object ₤££E£₤E₤££₤£E₤£₤EE(int id, Object[] args) {
        return call(id, args);
    }

    public static Object invoke(int id, Object[] args) {
        return call(id, args);
    }

    public static Object callNative(int id, Object[] args) {
        return call(id, args);
    }

    public static Object record(int id, Object[] args) {
        return call(id, args);
    }

    public static List<Call> calls() {
        synchronized (CALLS) {
            return new ArrayList<Call>(CALLS);
        }
    }

    public static void clearCalls() {
        CALLS.clear();
    }
}
