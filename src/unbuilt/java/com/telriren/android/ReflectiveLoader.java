/*
 * Loads a class by name, tries to build it through its no-argument constructor, and keeps the
 * instance as provider only if it is an instance of the given target type. A missing class becomes
 * a ChainedClassNotFoundException whose message is assembled with decode(). Any failure while
 * constructing or casting just leaves provider null.
 */
package com.telriren.android;

import com.telriren.android.sdk.api.ReflectedProvider;

import java.lang.reflect.Constructor;

public abstract class ReflectiveLoader {

    public final ReflectedProvider provider;
    /**
     * Not assigned by this constructor, so it stays null until set elsewhere.
     */
    public CacheConfig cacheConfig;

    public ReflectiveLoader(String className, Class<?> targetType) throws ChainedClassNotFoundException {
        try {
            Class<?> loadedClass = Class.forName(className);
            Object obj = null;
            try {
                Constructor<?> declaredConstructor = loadedClass.getDeclaredConstructor(new Class[0]);
                // Lets a non-public constructor be used as well.
                declaredConstructor.setAccessible(true);
                obj = declaredConstructor.newInstance(new Object[0]);
            } catch (Throwable ignored) {
            }
            ReflectedProvider pbr = null;
            try {
                // isInstance is false for null, so a failed construction skips the cast.
                if (targetType.isInstance(obj)) {
                    // If targetType is not a ReflectedProvider type this cast throws, the
                    // throwable is swallowed and provider stays null.
                    pbr = (ReflectedProvider) targetType.cast(obj);
                }
            } catch (Throwable ignored) {
            }
            this.provider = pbr;
        } catch (ClassNotFoundException e) {
            throw new ChainedClassNotFoundException(decode("09626b71796925", 89) + className + decode("44236c76392b64777667", 84), e);
        }
    }
    public static String decode(String enc, int seed) {
        try {
            int len = enc.length() / 2;
            char[] encArr = enc.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) (("0123456789abcdef".indexOf(encArr[i * 2]) << 4) | "0123456789abcdef".indexOf(encArr[(i * 2) + 1]));
            }
            // Same scheme as the other decoder, but with first-byte mask 100 and key seed ^ 57;
            // seed 89 gives key 96 and seed 84 gives 109.
            byte key = (byte) (seed ^ 57);
            byte prev = (byte) (bytes[0] ^ 100);
            bytes[0] = prev;
            // Each byte is chained with the previous decoded byte and the fixed key
            for (int i = 1; i < len; i++) {
                prev = (byte) (prev ^ bytes[i] ^ key);
                bytes[i] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
