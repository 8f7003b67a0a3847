/*
 * Takes one Flutter frame-rate sample from the caller and reports it off the calling thread.
 * reportFps queues a task on ExecutorCenter, and that task sends the eight values as the
 * cl_apm_flutter_fps stat through Insight's stat delegate.
 */
package com.qualara.lib.apm.matrixtracer;

import androidx.annotation.NonNull;

import com.qualara.lib.apm.APMMgr;
import com.dalvenix.core.thread.ExecutorCenter;
import com.velvidex.lib.insight.api.Insight;

import executor.ExecutorTask;

import java.util.HashMap;
import java.util.Map;

public class FlutterFpsMonitor {
    public static void reportFps(String topView, int refreshRate, int fps, int initFps, int residingFps, int shutter, int initShutter, int residingShutter) {
        ExecutorCenter.getInstance().executeTask(new ExecutorTask() {
            @Override
            public void run() {
                // The switch is checked when the task runs, not when reportFps is called. A sample
                // queued before the flag was turned off is therefore dropped, and the options must
                // be set by the time the task runs.
                if (APMMgr.getsApmOptions().enableFlutterFps()) {
                    Map<String, Object> statMap = new HashMap<>();
                    statMap.put("top_view", topView);
                    statMap.put("refresh_rate", refreshRate);
                    statMap.put("fps", fps);
                    statMap.put("init_fps", initFps);
                    statMap.put("residing_fps", residingFps);
                    statMap.put("shutter", shutter);
                    statMap.put("init_shutter", initShutter);
                    statMap.put("residing_shutter", residingShutter);
                    Insight.getInstance().getStatDelegate().apply("cl_apm_flutter_fps", statMap);
                }
            }

            @NonNull
            @Override
            public String getTaskName() {
                return "FlutterFpsMonitor";
            }
        });
    }
}
