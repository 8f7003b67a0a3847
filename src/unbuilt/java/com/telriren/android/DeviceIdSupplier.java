/*
 * Supplies one identifier for a single type code by asking the registered SessionCollector's pbr
 * handle, and records each result in value.
 */
package com.telriren.android;

import android.content.Context;

import com.telriren.android.sdk.api.g99q9ggq99qgq9gq9q_PBR;
import com.telriren.android.sdk.api.g99q9ggq99qgq9gq9q_PB_GL;

public final class DeviceIdSupplier extends AbstractDataProvider {
    public String value;
    public final int[] types = new int[]{82};

    public DeviceIdSupplier(Context context) {
        // Keeps the application context when one exists and otherwise the given context, which may
        // itself be null.
        super((context == null || context.getApplicationContext() == null) ? context : context.getApplicationContext());
    }

    @Override
    public final Object get() {
        Context context = this.context;
        String str;
        SessionCollector b = (SessionCollector) ComponentRegistry.get(SessionCollector.class);
        // A missing collector yields an empty string. A missing handle, a disabled config or a
        // thrown error each yield null, so callers can tell these cases apart.
        if (b == null) {
            str = "";
        } else {
            g99q9ggq99qgq9gq9q_PBR g99q9ggq99qgq9gq9q_pbr = b.pbr;
            if (g99q9ggq99qgq9gq9q_pbr == null) {
                str = null;
            } else if (b.config.enabled) {
                try {
                    // Any Throwable from n0 is swallowed and stored as null.
                    str = ((g99q9ggq99qgq9gq9q_PB_GL) g99q9ggq99qgq9gq9q_pbr).n0(context, 53);
                } catch (Throwable th) {
                    str = null;
                }
                this.value = str;
                return str;
            } else {
                str = null;
            }
        }
        this.value = str;
        return str;
    }

    @Override
    public final int[] getTypes() {
        return this.types;
    }
}
