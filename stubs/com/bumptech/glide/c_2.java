// Stand-in for Dagger's Preconditions under an obfuscated name (c_2.f = checkNotNullFromProvides).
package com.bumptech.glide;

public final class c_2 {
    private c_2() {}

    public static Object f(Object value) {
        if (value == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return value;
    }
}
