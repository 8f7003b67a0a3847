// Stand-in for the Facebook SDK's InstrumentUtility under an obfuscated name: SDK-frame checks and report-file removal.
package com.google.crypto.tink.shaded.protobuf;

import java.io.File;

public final class j1_2 {
    private j1_2() {}

    /** Whether the frame belongs to the Facebook SDK. */
    public static boolean n(StackTraceElement element) {
        return element != null && element.getClassName().startsWith("com.facebook");
    }

    /** Whether the thread is running Facebook SDK code now. */
    public static boolean o(Thread thread) {
        if (thread == null) {
            return false;
        }
        for (StackTraceElement element : thread.getStackTrace()) {
            if (n(element)) {
                return true;
            }
        }
        return false;
    }

    /** Deletes one report file. */
    public static boolean i(File file) {
        return file != null && file.delete();
    }
}
