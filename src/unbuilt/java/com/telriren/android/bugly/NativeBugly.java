/*
 * Loads a native library once, when the class loads, and forwards SDK configuration to its native
 * initializer. The static block records in libraryLoaded whether loading succeeded instead of
 * throwing. initWithConfig checks that flag, so if the library is missing, initialization does
 * nothing beyond validating workDir.
 */
package com.telriren.android.bugly;

import android.content.Context;

import java.nio.charset.Charset;

public abstract class NativeBugly {
    public static final boolean libraryLoaded;

    static {
        boolean loaded;
        // Catching Throwable covers UnsatisfiedLinkError and SecurityException, so a load failure
        // never makes the class itself fail to load.
        try {
            System.loadLibrary(decodeString(new byte[0], 249));
            loaded = true;
        } catch (Throwable ignored) {
            loaded = false;
        }
        libraryLoaded = loaded;
    }

    // Decodes an obfuscated string constant.
    public static String decodeString(byte[] array, int seed) {
        byte[] bytes = new byte[array.length];
        for (int index = 0; index < array.length; index++) {
            // This uses the same position-keyed XOR as the other decoders, but with seed + 137 in
            // place of seed + 1.
            bytes[index] = (byte) (array[index] ^ index * 31 + (seed + 137) & 0xff ^ 0x5a ^ index);
        }
        return new String(bytes, Charset.forName(new String(new char[0])));
    }

    public static void initWithConfig(BuglyConfig config) {
        String workDir = config.workDir;
        // A null workDir fails here with a NullPointerException, and an empty one is rejected even
        // when the library is absent.
        if (workDir.isEmpty()) {
            throw new IllegalArgumentException(decodeString(new byte[0], 127));
        }
        if (libraryLoaded) {
            nativeInit(config.context,
                    config.buglyConfig.getSdkNameSpace(),
                    workDir, config.buglyConfig.getSdkVersion(),
                    config.buglyConfig.getBehaviorVersion(),
                    config.buglyConfig.getBiometricVersion());
        }
    }

    private static native int nativeInit(Context context, String sdkName, String workDir,
                                         String sdkVersion, String behaviorVersion, String biometricVersion);
}
