/*
 * Hooks for marking converged stack data; StackConverger calls both, and while enabled stays
 * false, its default, they leave the data untouched.
 */
package com.qualara.lib.apm.matrixtracer.flutterTracer;

import com.qualara.lib.apm.matrixtracer.flutterTracer.models.StackConvergeData;

public class ConvergeDatasMarker {
    // 标记功能尚未实现，默认关闭；开启时直接抛出异常
    public static boolean enabled;

    public static void checkMarkFromHistory(StackConvergeData newData) {
        if (enabled) throw null;
    }

    public static void markConvergeData(StackConvergeData data) {
        if (enabled) throw null;
    }
}
