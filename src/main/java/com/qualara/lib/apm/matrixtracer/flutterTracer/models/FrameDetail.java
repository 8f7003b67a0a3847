/*
 * Holds one stack frame; the id text is parsed with Long.parseLong, so non-numeric ids throw
 * NumberFormatException.
 */
package com.qualara.lib.apm.matrixtracer.flutterTracer.models;

public class FrameDetail {
    public long methodId;
    public String methodName;
    public FrameDetail(String methodId_, String methodName_) {
        methodId = Long.parseLong(methodId_);
        methodName = methodName_;
    }
}
