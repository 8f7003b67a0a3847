// Stand-in for an obfuscated converter of the Sud SDK (a_2(variant).apply: variant 7 wraps an item in a Bundle).
package org.apache.commons.sudcompress.archivers.zip;

import android.os.Bundle;

public class a_2 {
    private final int variant;

    public a_2(int variant) {
        this.variant = variant;
    }

    public Object apply(Object item) {
        if (item instanceof Bundle) {
            return item;
        }
        Bundle bundle = new Bundle();
        bundle.putString("v", String.valueOf(item));
        return bundle;
    }
}
