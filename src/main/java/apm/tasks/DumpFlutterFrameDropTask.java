/*
 * Builds a frame-drop record for one Flutter jank span from device memory and CPU figures and
 * passes it to EvilStackReporter. It sends the record as a plain jank event, or, when frame
 * tracing is enabled, together with the tracer's stack text for the span. Nothing happens unless
 * FlutterFrameDropTracer has started.
 */
package apm.tasks;

import com.qualara.lib.apm.matrixtracer.flutterTracer.FlutterFrameDropTracer;
import com.tencent.matrix.Matrix;
import com.tencent.matrix.util.DeviceUtil;

import evilstack.FrameDropInfo;

import org.json.JSONException;
import org.json.JSONObject;

import com.qualara.lib.apm.APMMgr;

import executor.ExecutorTask;

public final class DumpFlutterFrameDropTask extends ExecutorTask {
    public final long startTime;
    public final long endTime;
    public final int spanCount;
    public final String pageName;

    public DumpFlutterFrameDropTask(long start, long end, int span, String page, Boolean reported) {
        this.startTime = start;
        this.endTime = end;
        this.spanCount = span;
        this.pageName = page;
    }

    @Override
    public final String getTaskName() {
        return "FlutterFrameDropTracer.dumpFlutterframdrop";
    }

    @Override
    public final void run() {
        long start = this.startTime;
        long end = this.endTime;
        int span = this.spanCount;
        String pageName = this.pageName;

        if (!FlutterFrameDropTracer.started) {
            return;
        }

        // Reads the "mem", "mem_free" and "cpu_app" keys below; a missing key throws
        // JSONException, which is caught at the end, so the drop is then not reported at all.
        JSONObject deviceInfo = DeviceUtil.getDeviceInfo(new JSONObject(), Matrix.with().getApplication());

        try {
            long totalRam = deviceInfo.getLong("mem");
            long availRam = deviceInfo.getLong("mem_free");
            // Total memory is divided by 1024 twice and available memory once, and usage is their
            // difference: mem 4294967296 gives memTotal 4096, mem_free 2097152 gives memFree 2048
            // and memUsage 2048.
            long totalMb = totalRam / 1024 / 1024;
            long availKb = availRam / 1024;
            long usedMb = totalMb - availKb;
            double cpuUsage = deviceInfo.getDouble("cpu_app");

            FrameDropInfo frameDropInfo = new FrameDropInfo();
            frameDropInfo.totalSpan = span;
            frameDropInfo.memFree = availKb;
            frameDropInfo.memTotal = totalMb;
            frameDropInfo.memUsage = usedMb;
            frameDropInfo.time = start;
            frameDropInfo.scene = pageName;
            frameDropInfo.cpuUsage = cpuUsage;

            // With frame tracing off, only the metrics are sent; otherwise the stack text for
            // start to end is handed on, and saveEvilStack still falls back to a plain jank event
            // when that text holds no usable stack.
            if (!APMMgr.getsApmOptions().frameTraceEnabled) {
                EvilStackReporter.reportJankEvent(frameDropInfo);
            } else {
                String stackData = FlutterFrameDropTracer.report(start, end);
                EvilStackReporter.saveEvilStack(stackData, frameDropInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
