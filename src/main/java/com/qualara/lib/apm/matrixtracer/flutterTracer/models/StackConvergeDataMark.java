/*
 * Severity marks for converged stack data; data marked DANGER is reported only as an empty record.
 */
package com.qualara.lib.apm.matrixtracer.flutterTracer.models;

public enum StackConvergeDataMark {
    NORMAL,
    HIGH,
    DANGER
}
