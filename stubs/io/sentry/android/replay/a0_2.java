// Stand-in for Sentry's WindowManager spy holder (renamed io.sentry.android.replay.a0_2): b the WindowManagerGlobal instance, c its mViews field, both found by reflection on first use (null when absent).
package io.sentry.android.replay;

import java.lang.reflect.Field;
import kotlin.LazyKt;

public final class a0_2 {
    public static final Object b = LazyKt.lazy(() -> {
        try {
            Class<?> type = Class.forName("android.view.WindowManagerGlobal");
            return type.getMethod("getInstance").invoke(null);
        } catch (Throwable e) {
            return null;
        }
    });

    public static final Object c = LazyKt.lazy(() -> {
        try {
            Field field = Class.forName("android.view.WindowManagerGlobal").getDeclaredField("mViews");
            field.setAccessible(true);
            return field;
        } catch (Throwable e) {
            return null;
        }
    });

    private a0_2() {}
}
