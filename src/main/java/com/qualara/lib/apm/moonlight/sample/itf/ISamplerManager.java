/*
 * Contract for a sampler manager: start and stop sampling, register samplers, begin keyed ANR
 * sampling, and receive both configuration changes and main-thread sample callbacks.
 */
package com.qualara.lib.apm.moonlight.sample.itf;

import com.qualara.lib.apm.moonlight.block.BlockBoxConfig;
import com.qualara.lib.apm.moonlight.sample.AbsSampler;

public interface ISamplerManager extends BlockBoxConfig.IConfigChangeListener, IMainThreadSampleListener {
    /**
     * 开始采样(恢复)
     */
    void start();

    /**
     * 停止采样（暂停）
     */
    void stop();

    void addSample(AbsSampler sampler);

    void startAnrSample(String key, long sampleBegin);
}
