package com.telriren.android;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * The separators and brackets come from decrypt and must match whatever parses these strings.
 */
public class MethodSignatures {

    // Builds a signature string from the declaring class, the method name
    // and the generic parameter types.
    public static String signatureOf(Method method) {
        StringBuilder builder = new StringBuilder();

        Type[] paramTypes = method.getGenericParameterTypes();
        builder.append(method.getDeclaringClass().getName());
        builder.append(decrypt("2b", 7));
        builder.append(method.getName());
        builder.append(decrypt("2d", 114));

        for (Type clazz : paramTypes) {
            // Generic form, so a Class prints as "class java.lang.String" and a parameterized type
            // keeps its arguments.
            builder.append(clazz.toString());
            builder.append(decrypt("29", 112));
        }

        // Drops the separator after the last parameter. With no parameters nothing is removed.
        if (paramTypes.length > 0) {
            if (!builder.toString().isEmpty()) {
                builder.delete(builder.length() - 1, builder.length());
            }
        }
        builder.append(decrypt("2c", 50));
        return builder.toString();
    }

    public static String decrypt(String str, int param) {
        String decrypt = "";
        try {
            final String key = "0123456789abcdef";
            final int length = str.length() / 2;
            final char[] chars = str.toCharArray();
            final byte[] bs = new byte[length];
            for (int i = 0; i < length; i++) {
                bs[i] = (byte) (key.indexOf(chars[i * 2]) << 4 | key.indexOf(chars[i * 2 + 1]));
            }
            // Same scheme as the other decrypt helpers, with keys 6 and 5.
            byte p = (byte) (param ^ 6);
            bs[0] = (byte) (5 ^ bs[0]);
            for (int i = 1; i < length; i++) {
                bs[i] = (byte) (bs[i] ^ bs[i - 1] ^ p);
            }
            decrypt = new String(bs, "UTF-8");
        } catch (Exception e) {
        }
        return decrypt;
    }
}
