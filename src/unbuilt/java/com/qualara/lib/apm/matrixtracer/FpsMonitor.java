/*
 * Turns Matrix frame callbacks into a current frame rate and, on a timer, reports fps, memory and
 * CPU stats through Insight. doFrameAsync keeps the latest rate in fps. collectTask runs on the
 * Matrix handler thread every collectInterval seconds, reads that value and reports whichever
 * collections are switched on. A SwitchChangeEvent restarts the timer.
 */
package com.qualara.lib.apm.matrixtracer;

import com.qualara.lib.apm.APMMgr;
import com.qualara.lib.apm.util.CpuUtil;
import com.dalvenix.core.CoreUtils;
import com.tencent.matrix.AppActiveMatrixDelegate;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.matrix.trace.core.UIThreadMonitor;
import com.tencent.matrix.trace.listeners.IDoFrameListener;
import com.tencent.matrix.util.MatrixHandlerThread;
import com.velvidex.lib.insight.api.Insight;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import event.Subscribe;

public class FpsMonitor extends IDoFrameListener {
    public long frameIntervalNanos;
    public int fps;


    public static class SwitchChangeEvent {

    }

    /**
     * Registers for SwitchChangeEvent and schedules the first collection after collectInterval
     * seconds (30 gives 30000 ms). The APMMgr options must be ready before construction.
     */
    public FpsMonitor() {
        CoreUtils.register(this);
        long delayInMillis = APMMgr.getsApmOptions().getCollectInterval() * 1000L;
        // Dividing by 1000000 leaves the frame interval in whole milliseconds, so 16,666,666 ns
        // becomes 16.
        frameIntervalNanos = UIThreadMonitor.getMonitor().getFrameIntervalNanos() / 1000000L;
        MatrixHandlerThread.getDefaultHandler().postDelayed(collectTask, delayInMillis);
    }

    public Runnable collectTask = new Runnable() {
        @Override
        public void run() {
            int curFps = fps;
            // fps stays 0 until a frame arrives. While it is 0, all three reports are skipped for
            // this run, but the timer still continues.
            if (curFps > 0) {
                String curScene = AppMethodBeat.getVisibleScene();
                // 采集 fps
                if (AppActiveMatrixDelegate.INSTANCE.isAppForeground() && APMMgr.getsApmOptions().isEnableFpsCollect()) {
                    Map<String, Object> statMap = new HashMap<>();
                    statMap.put("top_view", curScene);
                    statMap.put("fps", curFps);
                    statMap.put("usage", CpuUtil.INSTANCE.getCpuUsage());
                    Insight.getInstance().getStatDelegate().apply("cl_apm_fps", statMap);
                }
                // 采集内存
                if (APMMgr.getsApmOptions().isEnableMemCollect()) {
                    long[] memoryData = getMemoryInfo();
                    Map<String, Object> statMap = new HashMap<>();
                    statMap.put("top_view", curScene);
                    statMap.put("total", memoryData[0]);
                    statMap.put("available", memoryData[2]);
                    statMap.put("usage", memoryData[1]);
                    Insight.getInstance().getStatDelegate().apply("cl_apm_memory", statMap);
                }
                // 采集cpu
                if (APMMgr.getsApmOptions().isEnableCpuCollect()) {
                    Map<String, Object> statMap = new HashMap<>();
                    statMap.put("top_view", curScene);
                    statMap.put("usage", CpuUtil.INSTANCE.getCpuUsage());
                    Insight.getInstance().getStatDelegate().apply("cl_apm_cpu", statMap);
                }
            }
            // The switches are read on every run. CPU collection alone does not keep the timer
            // going; only the memory or fps switch does.
            if (APMMgr.getsApmOptions().isEnableMemCollect() || APMMgr.getsApmOptions().isEnableFpsCollect()) {
                MatrixHandlerThread.getDefaultHandler().postDelayed(this, APMMgr.getsApmOptions().getCollectInterval() * 1000L);
            }
        }
    };


    @Override
    public void doFrameAsync(String focusedActivity, long startNs, long endNs, int droppedFrames, boolean isVsyncFrame) {
        // With a 16 ms interval and no dropped frames, 1000/16 gives 62, which is capped to 60.
        // With 2 dropped frames, 1000/48 gives 20.
        fps = Math.min(60, (int) (1000.f / ((droppedFrames + 1) * frameIntervalNanos)));
    }

    public Executor executor = runnable -> MatrixHandlerThread.getDefaultHandler().post(runnable);

    @Override
    public Executor getExecutor() {
        return executor;
    }


    /**
     * Returns the heap maximum, used and available amounts in MB at indexes 0, 1 and 2. For
     * example, max 512 MB, total 200 MB and free 50 MB give 512, 150 and 362.
     */
    public final long[] getMemoryInfo() {
        long[] memoryData = new long[3];
        //单位byte
        final Runtime runtime = Runtime.getRuntime();
        long total = runtime.maxMemory() / 1024 / 1024; // MB
        long used = (runtime.totalMemory() - runtime.freeMemory()) / 1024 / 1024; // MB
        long avail = total - used; //MB
        memoryData[0] = total;
        memoryData[1] = used;
        memoryData[2] = avail;
        return memoryData;
    }

    @Subscribe
    public void onSwitchChange(SwitchChangeEvent event) {
        // Removing and then reposting leaves only one collectTask pending. With both switches off,
        // a run that is already pending is left in place and stops rescheduling after it runs.
        if (APMMgr.getsApmOptions().isEnableMemCollect() || APMMgr.getsApmOptions().isEnableFpsCollect()) {
            MatrixHandlerThread.getDefaultHandler().removeCallbacks(collectTask);
            MatrixHandlerThread.getDefaultHandler().postDelayed(collectTask, APMMgr.getsApmOptions().getCollectInterval() * 1000L);
        }
    }
}
