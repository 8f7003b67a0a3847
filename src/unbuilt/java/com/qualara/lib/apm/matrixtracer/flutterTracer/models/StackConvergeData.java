/*
 * Holds the result of converging one batch of stacks: every run with its count, the most repeated
 * stack and its key, and the device snapshot. It also holds the local file path, which is set when
 * the result is written.
 */
package com.qualara.lib.apm.matrixtracer.flutterTracer.models;

import java.util.ArrayList;
import java.util.List;

public class StackConvergeData {
    // stack details
    public StackConvergeDataMark mark = StackConvergeDataMark.NORMAL;
    public ArrayList<ConvergedFrameDetails> allStacks = new ArrayList<>();
    public int maxRepeat;
    public List<FrameDetail> maxRepeatStack;
    public long stackKey;
    // device meta info
    public DeviceInfosSnapshot deviceInfo;
    // Stack Url
    public String stackUrl;

    public StackConvergeData(DeviceInfosSnapshot deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
