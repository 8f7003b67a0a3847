package com.telriren.android;

import android.app.Instrumentation;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflectively reaches an Instrumentation object and reports its toString() plus its class name.
 */
public final class InstrumentationProbe implements InfoSource2 {
    public final int[] ids = new int[]{0xd5};

    public static String decode(String str, int seed) {
        try {
            int len = str.length() / 2;
            char[] chars = str.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                int off = i * 2;
                int high = "0123456789abcdef".indexOf(chars[off]);
                int low = "0123456789abcdef".indexOf(chars[off + 1]);
                data[i] = (byte) ((high << 4) | low);
            }
            // Same decoding scheme as the other classes, but with this class's own constants, so
            // strings cannot be shared between them.
            byte key = (byte) (seed ^ 0x16);
            byte last = (byte) (data[0] ^ 0x3b);
            data[0] = last;
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ data[i] ^ key);
                data[i] = last;
            }
            return new String(data, "UTF-8");
        } catch (Exception ignore) {
        }
        return "";
    }

    @Override
    public final Object get() {
        try {
            Class<?> holderClass =
                    Class.forName(
                            decode(
                                    "5a0b0e121902094e4b15045a6b26131"
                                            + "91b1b190929381e130001",
                                    18));

            Method instanceMethod =
                    holderClass.getDeclaredMethod(
                            decode(
                                    "58312027302c3d1205303a38383a2a0a"
                                            + "1b3d302322",
                                    49));

            // Needed because a declared member may be non-public.
            instanceMethod.setAccessible(true);

            // The null receiver means the method must be static, and null arguments means it takes
            // none.
            Object obj = instanceMethod.invoke(null, null);

            Field field =
                    holderClass.getDeclaredField(
                            decode("56393a001a1b1a051516070808001b1c", 11));
            field.setAccessible(true);
            // If the field holds null, the toString() call below throws and is caught.
            Instrumentation instrumentation = (Instrumentation) field.get(obj);

            return instrumentation.toString()
                    + decode("18", 81)
                    + instrumentation.getClass().getName();
        } catch (Throwable t) {
            // Every failure is returned as the throwable's message, which may be null. Callers get
            // a String either way and cannot tell failure apart by type.
            return t.getMessage();
        }
    }

    @Override
    public final int[] getIds() {
        return ids;
    }
}
