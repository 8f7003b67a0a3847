/*
 * Probes the runtime and returns the findings as a long bit mask under the single id 51. get
 * combines SdkBridge checks, a scan of the current call stack for fixed class and method names,
 * flags from DeviceInfoCollector, a look at the first dex element of the system class loader and
 * its parent, and Class.forName lookups, with an optional HelperJNI call at the end. Each probe
 * catches its own failures, so a failed probe leaves its bit clear. One branch returns early once
 * an in-memory dex loader yields a class, which skips the helper call.
 */
package com.telriren.android;

import android.content.Context;

import com.telriren.android.shell.common.HelperJNI;

import dalvik.system.BaseDexClassLoader;
import dalvik.system.InMemoryDexClassLoader;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * Combines stack trace, class loader and helper probes into a bit mask.
 */
public final class EnvironmentRiskProvider extends AbstractDataProvider
{
    public final int[] ids = {51};
    public final boolean useHelper;

    public EnvironmentRiskProvider(Context context, boolean useHelper)
    {
        super(context);
        this.useHelper = useHelper;
    }

    /**
     * Hex pairs become bytes, then the first byte is XORed with 88 and each later byte with the
     * previous decoded byte and p2 XOR 5, so the result depends on the second argument. Odd-length
     * input drops the last character, and empty input throws inside and so returns an empty
     * string.
     */
    public static String decode(String hex, int p2) {
        try {
            int len = hex.length() / 2;
            byte[] raw = new byte[len];
            char[] chars = hex.toCharArray();
            String hexChars = "0123456789abcdef";
            for (int i = 0; i < len; i++) {
                raw[i] = (byte) ((hexChars.indexOf(chars[i * 2]) << 4) | hexChars.indexOf(chars[i * 2 + 1]));
            }
            byte b = (byte) (p2 ^ 5);
            raw[0] = (byte) (raw[0] ^ 88);
            for (int i = 1; i < len; i++) {
                raw[i] = (byte) (raw[i] ^ raw[i - 1] ^ b);
            }
            return new String(raw, "UTF-8");
        } catch (Exception ignored) { return ""; }
    }

    @Override
    public Object get()
    {
        Context ctx = context;
        boolean helper = useHelper;

        // Stays 0 unless an in-memory loader yields the class below, in which case it holds bit
        // 1048576 (0x100000).
        int dexHits = 0;
        int flags = 0;

        // A failure in the first probe skips the second one
        probes:
        {
            try {
                // If the first check throws, the labeled block is left at once and flags stays 0.
                // Otherwise the first check sets bit 1 and the second sets 0x100.
                flags = SdkBridge.check(ctx, decode("3c266c7b3a2a337f68282d313a212a6d712f383b31266d60203a20322a272e30", 34)) ? 1 : 0;
            } catch (Throwable ig) {
                break probes;
            }
            try {
                if (SdkBridge.check(ctx, decode("3b67692836797f6c70692e366d7c7a6c6d787e7a", 110)))
                    flags |= 0x100;
            } catch (Throwable ig) {}
        }

        // The exception is never thrown; it only captures the current call stack so that the
        // frames can be matched against fixed names.
        Exception ex = new Exception(decode("3c4353534455160a454246", 71));
        StackTraceElement[] frames = ex.getStackTrace();
        int matchCount = 0;
        for (StackTraceElement e : frames) {
            if (decode("3c3c7661203029657232372b203b30776b3522212b3c774b1522212b3c1b0d26303e3f", 56).equals(e.getClassName())
                    && decode("3567636c", 110).equals(e.getMethodName()))
                flags |= 2;
            if (decode("3c0b415617071e524505001c170c07405c0215161c0b407c2215161c0b2c3a11070908", 15).equals(e.getClassName())
                    && decode("306e686d6f6e4a40676369664e4f767b606c", 98).equals(e.getMethodName()))
                flags |= 4;
            // Counts frames from one class without checking the method name; two or more such
            // frames set 0x200.
            if (decode("3b121c5d51111408031813545919040f090211135c5f02436a3d0016050f32391903", 27).equals(e.getClassName()))
                matchCount++;
            if (decode("3b0d03425c1315061a03445c07161006071214104a621f7617", 4).equals(e.getClassName())
                    && decode("314857564b414e", 74).equals(e.getMethodName()))
                flags |= 0x400;
        }

        if (matchCount >= 2)
            flags |= 0x200;
        // Merges flags from the DeviceInfoCollector singleton; if that already sets bit 8, the dex
        // lookup below is skipped.
        flags |= DeviceInfoCollector.getInstance(AppContextHolder.getContext()).flags;

        // Looks for the marker in the first dex element of the system loader or its parent
        if ((flags & 8) == 0) {
            // Either loader returning 1 sets bit 8; a parent that is null or not a
            // BaseDexClassLoader returns 0.
            String marker = decode("000b3c3f35220513382e202168672830", 38);
            ClassLoader appLoader = ClassLoader.getSystemClassLoader();
            if (findDexMatch(appLoader, marker) == 1 || findDexMatch(appLoader.getParent(), marker) == 1)
                flags |= 8;
        }

        try {
            // Bit 16 is set only when the class can be loaded; a missing class throws and leaves
            // it clear.
            Class.forName(decode("350142501b051312145242140116151f084362340116151f082f3912040a0b", 12));
            flags |= 16;
        } catch (Throwable ig) {}

        try {
            // Finding this class sets 524288 (0x80000) and skips both the in-memory loader scan
            // and the helper call.
            Class.forName(decode("3c29637435253c706727223e352e25627e2037343e29625e0037343e290e1833252b2a", 45));
            flags |= 524288;
        } catch (Throwable ig) {
            // On API 26 and later, tries each InMemoryDexClassLoader found by ClassLoaderScanner
            // without initializing the class, and stops at the first loader that can load it.
            if (SdkVersion.isAtLeast(26)) {
                try {
                    ArrayList loaders = ClassLoaderScanner.findLoaders(InMemoryDexClassLoader.class);
                    int idx = 0;
                    while (idx < loaders.size()) {
                        InMemoryDexClassLoader l = (InMemoryDexClassLoader) loaders.get(idx);
                        try {
                            Class.forName(decode("3c5e140342524b07105055494259521509574043495e1529774043495e796f44525c5d", 90), false, l).getClass();
                            dexHits = 1048576;
                            break;
                        } catch (Throwable l2) { idx++; }
                    }
                } catch (Throwable ig2) {}
                // A hit returns at once, so the helper result is never merged in that case.
                if (dexHits > 0) {
                    flags |= dexHits;
                    Long.toBinaryString(flags);
                    return (long) flags;
                }
            }
            // Only positive helper results are ORed in; zero, a negative value or a failed call
            // leaves flags unchanged.
            if (helper) {
                try {
                    int result = (Integer) HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(77, null);
                    if (result > 0) flags |= result;
                } catch (Throwable ig2) {}
            }
        }

        Long.toBinaryString(flags);
        return (long) flags;
    }

    @Override
    public final int[] getIds()
    {
        return ids;
    }

    /**
     * Checks whether the string returned for the first element of the loader's internal array
     * contains the given text. Returns 1 if so, 0 otherwise.
     */
    public static int findDexMatch(ClassLoader loader, String marker) {
        // Loaders that are not BaseDexClassLoader, including null, give 0 without any reflection.
        if (!(loader instanceof BaseDexClassLoader)) return 0;
        try {
            Class<?> containerClass = Class.forName(
                    decode("3c080017120f485007070a1c054e672c10253c18112928170a", 8));
            Class<?> elementClass = Class.forName(
                    decode("3c222a3d3825627a2d2d20362f644d063a0f16323b03023d2077460e2e2f2f2c3d", 34));
            Method nameMethod = elementClass.getMethod(decode("2c684f547568747a", 118));
            Field arrayField = containerClass.getDeclaredField(
                    decode("3c1c00203414151516071a", 24));
            // Both fields are found with getDeclaredField and made accessible before they are
            // read; if any lookup, access or invoke fails, the catch returns 0.
            arrayField.setAccessible(true);
            Field holderField = BaseDexClassLoader.class
                    .getDeclaredField(decode("280d09003839061b", 25));
            holderField.setAccessible(true);

            Object holder = holderField.get(loader);
            Object elements = arrayField.get(holder);
            // A null or empty array, or a null result from the name method, gives 0.
            if (elements == null) return 0;
            int len = Array.getLength(elements);
            if (len <= 0) return 0;

            Object elem = Array.get(elements, 0);
            String value = (String) nameMethod.invoke(elem);
            if (value != null && value.contains(marker))
                return 1;
        } catch (Throwable ig) {}
        return 0;
    }
}
