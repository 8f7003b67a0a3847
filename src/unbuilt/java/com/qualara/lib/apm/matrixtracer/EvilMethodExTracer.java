/*
 * Detects main-thread messages that run too long and reports the stack seen most often while they
 * ran. dispatchBegin schedules AnalyserTask on the Matrix handler thread 50 ms later, and from
 * then on it samples the main thread's stack every 50 ms until dispatchEnd cancels it. dispatchEnd
 * computes the message cost. When the cost reaches evilThresholdMs, it passes a copy of the
 * samples and the latest frame phase costs from doFrame to reportIssue, which logs a summary and
 * sends a Trace_EvilMethod issue to the TracePlugin. The sample list is cleared after every
 * message.
 */
package com.qualara.lib.apm.matrixtracer;

import android.os.Looper;

import com.dalvenix.core.log.L;
import com.tencent.matrix.Matrix;
import com.tencent.matrix.report.Issue;
import com.tencent.matrix.trace.TracePlugin;
import com.tencent.matrix.trace.config.TraceConfig;
import com.tencent.matrix.trace.constants.Constants;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.matrix.trace.tracer.EvilMethodTracer;
import com.tencent.matrix.trace.util.Utils;
import com.tencent.matrix.util.DeviceUtil;
import com.tencent.matrix.util.MatrixHandlerThread;
import com.tencent.matrix.util.MatrixLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EvilMethodExTracer extends EvilMethodTracer {

    public final TraceConfig config;
    public AnalyserTask analyser = new AnalyserTask();

    /**
     * Latest input, animation and traversal costs, at indexes 0 to 2 as doFrame stores them. They
     * are overwritten each frame, so a report carries whichever frame came last.
     */
    public long[] frameCosts = new long[3];

    /**
     * Filled on the handler thread by AnalyserTask and emptied in dispatchEnd. A message shorter
     * than 50 ms normally leaves it empty, because the first sample is taken 50 ms after
     * dispatchBegin.
     */
    public List<StackTraceElement[]> stackSamples = new ArrayList<>();
    public long evilThresholdMs;

    public EvilMethodExTracer(TraceConfig config) {
        super(config);
        this.config = config;
        // Read once here, so later changes to the config's threshold are not seen by this
        // instance.
        this.evilThresholdMs = config.getEvilThresholdMs();
    }

    @Override
    public void doFrame(String focusedActivity, long startNs, long endNs, boolean isVsyncFrame, long intendedFrameTimeNs, long inputCostNs, long animationCostNs, long traversalCostNs) {
        frameCosts[0] = inputCostNs;
        frameCosts[1] = animationCostNs;
        frameCosts[2] = traversalCostNs;

    }

    @Override
    public void dispatchBegin(long beginNs, long cpuBeginMs, long token) {
        super.dispatchBegin(beginNs, cpuBeginMs, token);
        // Removing first keeps only one analyser pending, so a new message never starts a second
        // sampling loop alongside an older one.
        MatrixHandlerThread.getDefaultHandler().removeCallbacks(analyser);
        MatrixHandlerThread.getDefaultHandler().postDelayed(analyser, 50L);
    }

    @Override
    public void dispatchEnd(long beginNs, long cpuBeginMs, long endNs, long cpuEndMs, long token, boolean isBelongFrame) {
        super.dispatchEnd(0, 0, 0, 0, 0, isBelongFrame);
        MatrixHandlerThread.getDefaultHandler().removeCallbacks(analyser);
        // Converts nanoseconds to whole milliseconds by integer division. Begin 1,000,000,000 and
        // end 1,450,900,000 give 450 ms, which is reported when evilThresholdMs is 400 or less.
        long cost = (endNs - beginNs) / (1000L * 1000L);
        if (cost >= evilThresholdMs) {
            long[] data = new long[3];
            // Copies are taken because frameCosts keeps changing with new frames and stackSamples
            // is cleared just below, while the report runs later on the handler thread.
            System.arraycopy(frameCosts, 0, data, 0, data.length);
            analyser.reportIssue(new ArrayList(stackSamples), data, AppMethodBeat.getVisibleScene(), cost, (cpuEndMs - cpuBeginMs));
        }
        // Clearing here, whether or not a report was made, starts the next message with no stale
        // samples.
        stackSamples.clear();
    }

    public class AnalyserTask implements Runnable {

        public AnalyserTask() {
        }

        @Override
        public void run() {
            // 每 50ms 采样一次主线程堆栈
            stackSamples.add(Looper.getMainLooper().getThread().getStackTrace());
            // Reposts itself, so sampling repeats every 50 ms until dispatchEnd removes it from
            // the handler.
            MatrixHandlerThread.getDefaultHandler().postDelayed(this, 50L);
        }

        /**
         * processStat needs at least two entries, read as priority and nice. The stack text is
         * appended only when the trace config is in debug mode.
         */
        public final String printEvil(String scene, int[] processStat, boolean isForeground, String logcatStack, long memoryInfo, String historyMsg
                , String cpuMsg, long inputCost, long animationCost, long traversalCost, long allCost) {
            StringBuilder ss = new StringBuilder();
            ss.append(String.format(("-\n>>>>>>>>>>>>>>>>>>>>> maybe happens Jankiness!(%sms) <<<<<<<<<<<<<<<<<<<<<\n"), allCost));
            ss.append("|* scene: ").append(scene).append("\n");
            ss.append("|* " + "[ProcessStat]").append("\n");
            ss.append("|*\t\tPriority: ").append(processStat[0]).append("\n");
            ss.append("|*\t\tNice: ").append(processStat[1]).append("\n");
            ss.append("|*\t\tForeground: ").append(isForeground).append("\n");
            ss.append("|* " + "[CPU]").append("\n");
            ss.append("|*\t\tusage: ").append(cpuMsg).append("\n");
            ss.append("|* " + "[doFrame]").append("\n");
            ss.append("|*\t\tinputCost: ").append(inputCost).append("\n");
            ss.append("|*\t\tanimationCost: ").append(animationCost).append("\n");
            ss.append("|*\t\ttraversalCost: ").append(traversalCost).append("\n");
            ss.append("|* " + "[Trace]").append("\n");
            if (config.isDebug()) {
                ss.append(logcatStack);
            }
            ss.append("=========================================================================");
            return ss.toString();
        }

        public void reportIssue(final List<StackTraceElement[]> stackTraceElements,
                                final long[] frameCosts, final String visibleScene, final long cost, final long lastCpuTime) {
            MatrixHandlerThread.getDefaultHandler().post(new Runnable() {
                @Override
                public void run() {
                    // With no samples there is nothing to rank, so there is no log and no issue.
                    if (stackTraceElements.size() < 1) {
                        return;
                    }
                    final Map<String, Integer> countMap = new HashMap<>();
                    // Each sample is turned into a string through Utils.getStack, and identical
                    // strings are counted. For example, 9 samples with 6 of stack A and 3 of stack
                    // B give A as stackKey after the descending sort below.
                    for (StackTraceElement[] trace : stackTraceElements) {
                        String stack = Utils.getStack(trace, "", 30);
                        Integer count = countMap.get(stack);
                        if (count == null) {
                            countMap.put(stack, 1);
                        } else {
                            countMap.put(stack, count + 1);
                        }
                    }

                    List<Map.Entry<String, Integer>> list = new ArrayList<>(countMap.entrySet());
                    Collections.sort(list, new Comparator<Map.Entry<String, Integer>>() {
                        @Override
                        public int compare(Map.Entry<String, Integer> o1, Map.Entry<String, Integer> o2) {
                            return o2.getValue().compareTo(o1.getValue());
                        }
                    });
                    String stackKey =
                            list.get(0).getKey();
                    // Usage is computed from the CPU time spent during the message and its
                    // wall-clock cost in ms.
                    String usage = Utils.calculateCpuUsage(lastCpuTime, cost);

                    int[] processStat = Utils.getProcessPriority(android.os.Process.myPid());
                    // The summary is logged before the plugin lookup, so it appears even when no
                    // TracePlugin is installed and nothing is sent.
                    L.warn("Matrix.EvilMethodExTracer", "%s", printEvil(visibleScene, processStat, outerTracer().isForeground(), stackKey, 0L, "", usage,
                            frameCosts[0], frameCosts[1], frameCosts[2], cost));

                    try {
                        TracePlugin plugin = Matrix.with().getPluginByClass(TracePlugin.class);
                        if (null == plugin) {
                            return;
                        }
                        JSONObject jsonObject = DeviceUtil.getDeviceInfo(new JSONObject(), Matrix.with().getApplication());
                        jsonObject.put("detail", Constants.Type.NORMAL);
                        jsonObject.put("cost", cost);
                        jsonObject.put("usage", usage);
                        jsonObject.put("scene", visibleScene);
                        jsonObject.put("stack", stackKey);
                        // The ranked stack text goes into stack, while stackKey is sent as an
                        // empty string.
                        jsonObject.put("stackKey", "");

                        Issue issue = new Issue();
                        issue.setTag("Trace_EvilMethod");
                        issue.setContent(jsonObject);
                        plugin.onDetectIssue(issue);
                    } catch (JSONException e) {
                        MatrixLog.e("Matrix.EvilMethodExTracer", "[JSONException error: %s", e);
                    }

                }
            });

        }

        /**
         * Lets the Runnable in reportIssue reach the enclosing tracer's isForeground.
         */
        final EvilMethodExTracer outerTracer() {
            return EvilMethodExTracer.this;
        }

    }
}
