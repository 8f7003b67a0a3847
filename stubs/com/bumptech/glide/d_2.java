// Stand-in for the Kotlin stdlib's EnumEntriesKt under an obfuscated name (d_2.e = enumEntries(array)).
package com.bumptech.glide;

import enums.EnumEntries;
import enums.EnumEntriesList;

public final class d_2 {
    private d_2() {}

    public static <E extends Enum<E>> EnumEntries<E> e(E[] entries) {
        return new EnumEntriesList<>(entries);
    }
}
