/*
 * Pairs one run of consecutive stack samples with how many samples that run covered, as the
 * converger records it.
 */
package com.qualara.lib.apm.matrixtracer.flutterTracer.models;

import java.util.List;

public class ConvergedFrameDetails {
    public List<FrameDetail> frames;
    public int repeatCount;

    public ConvergedFrameDetails(List<FrameDetail> frames, int repeatCount) {
        this.frames = frames;
        this.repeatCount = repeatCount;
    }
}
