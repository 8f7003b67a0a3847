/*
 * Controls a block monitor. Each method returns an IBlock, so calls can be chained.
 */
package com.qualara.lib.apm.moonlight.block;

import android.content.Context;

public interface IBlock {

    /**
     * 启动卡顿监控
     */
    IBlock startMonitor();

    /**
     * 关闭卡顿监控
     */
    IBlock stopMonitor();

    /**
     * 更新卡顿监控配置
     */
    IBlock updateConfig(BlockBoxConfig config);

    IBlock setLooperMonitorListener();

    Context getApplicationContext();
}
