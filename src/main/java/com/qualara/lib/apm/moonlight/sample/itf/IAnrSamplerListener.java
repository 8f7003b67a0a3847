/*
 * Callback set for ANR sampling: adds four hooks on top of the main-thread sample callbacks, each
 * receiving a thread id, thread name and collected text.
 */
package com.qualara.lib.apm.moonlight.sample.itf;

public interface IAnrSamplerListener extends IMainThreadSampleListener {

    void onMemorySample(long threadId, String threadName, String memoryInfo);

    void onCpuSample(long threadId, String threadName, String cpuInfo);

    void onMainThreadStackSample(long threadId, String threadName, String mainThreadStackInfo);

    void onMessageQueueSample(long threadId, String threadName, String messageQueueInfo);

}
