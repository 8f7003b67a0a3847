/*
 * Parses serialized Flutter stack samples and finds the most repeated stack. It saves the result
 * to a local file and reports it as a jank event, batching uploads. Control runs from converger to
 * convert, converge_, the marker and mergeNewConvergeData. That method writes the file and appends
 * to pendingBuffer. It then flushes at once when the buffer reaches its limit, or schedules one
 * delayed flush. init must run before anything is merged, since pendingBuffer starts null, and
 * each early return in converger reports an empty record through uploadEmpty.
 */
package com.qualara.lib.apm.matrixtracer.flutterTracer;

import androidx.annotation.NonNull;

import com.qualara.lib.apm.matrixtracer.flutterTracer.models.CommonConfig;
import com.qualara.lib.apm.matrixtracer.flutterTracer.models.ConvergedFrameDetails;
import com.qualara.lib.apm.matrixtracer.flutterTracer.models.DeviceInfosSnapshot;
import com.qualara.lib.apm.matrixtracer.flutterTracer.models.FrameDetail;
import com.qualara.lib.apm.matrixtracer.flutterTracer.models.StackConvergeData;
import com.qualara.lib.apm.matrixtracer.flutterTracer.models.StackConvergeDataMark;
import com.qualara.lib.apm.upload.EvilStackUpload;
import com.dalvenix.core.thread.ExecutorCenter;
import com.velvidex.lib.insight.api.Insight;

import task.Task;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 汇聚算法，统一调用入口，支持批量、定时上传
 */
public class StackConverger {
    /**
     * Shared by all flushes; each buffered item is handed to it with its local file path.
     */
    public static EvilStackUpload uploader = new EvilStackUpload();

    /**
     * Results written to disk but not yet uploaded; replaced with a fresh list on every flush.
     */
    public static ArrayList<StackConvergeData> pendingBuffer;

    // 延迟上传定时任务
    public static boolean flushing = false;
    /**
     * Prevents queuing a second delayed flush while one is pending; the task clears it after
     * flushing.
     */
    public static boolean delayScheduled = false;

    public static void init() {
        pendingBuffer = new ArrayList<>();
    }

    // 汇聚算法
    public static StackConvergeData converge_(List<List<FrameDetail>> stacks_, DeviceInfosSnapshot meta) {
        // Walks the stacks in order, grouping consecutive ones into runs. A run's key is the last
        // frame id of its first stack, and each following stack that ConvergeUtil.isStacksContain
        // reports as holding that key extends the run. Every run goes into allStacks with its
        // length, and the longest becomes maxRepeatStack, the earliest winning ties. For example,
        // stacks ending in ids 5,5,7,7,7 give runs (first stack, 2) and (third stack, 3), so
        // stackKey is 7 and maxRepeat is 3. stacks_ must be non-empty.
        StackConvergeData result = new StackConvergeData(meta);
        // 查找重复次数最多的堆栈
        int index = 0;
        int startIndex = 0;  // 当前重复栈的序号，最终为频次最高的栈的序号
        int repeat = 1;
        int lastIndex = 0;  // 历史频次最高的
        // Starts at 1 with lastIndex 0, so when every run has length 1 the first stack is chosen.
        int historyMaxRepeat = 1;
        int len = stacks_.get(0).size() - 1;
        // An empty first stack is skipped by recursing on the rest; if it is the only stack, null
        // is returned, which converger reports as empty.
        if (len < 0) {
            if (stacks_.size() == 1) {
                return null;
            } else {
                return converge_(stacks_.subList(1, stacks_.size()), meta);
            }
        }
        long key = stacks_.get(0).get(len).methodId;
        for (index = 1; index < stacks_.size(); ++index) {
            int len_ = stacks_.get(index).size() - 1;
            if (ConvergeUtil.isStacksContain(stacks_.get(index), key)) {
                repeat += 1;
            } else {
                // Closing a run: it is recorded, and it becomes the best only if strictly longer
                // than the best so far, so earlier runs win ties.
                result.allStacks.add(new ConvergedFrameDetails(stacks_.get(startIndex), repeat));
                if (repeat > historyMaxRepeat) {
                    historyMaxRepeat = repeat;
                    lastIndex = startIndex;
                }
                key = stacks_.get(index).get(len_).methodId;
                startIndex = index;
                repeat = 1;
            }
        }
        if (index > stacks_.size()) {
            repeat = historyMaxRepeat;
            startIndex = lastIndex;
        } else {
            // The last run is still open when the loop ends, so it is recorded here and compared
            // with the best; the <= keeps an earlier run on a tie.
            result.allStacks.add(new ConvergedFrameDetails(stacks_.get(startIndex), repeat));
            if (repeat <= historyMaxRepeat) {
                repeat = historyMaxRepeat;
                startIndex = lastIndex;
            }
        }
        int lastStackIndex = stacks_.get(startIndex).size() - 1;
        // The key is the last frame id of the chosen run's first stack, the same id that defined
        // the run.
        result.stackKey = stacks_.get(startIndex).get(lastStackIndex).methodId;
        result.maxRepeat = repeat;
        result.maxRepeatStack = stacks_.get(startIndex);
        return result;
    }

    /**
     * 解析堆栈字符串并汇聚，没有有效堆栈时上报空数据
     */
    public static void converger(String stacks, DeviceInfosSnapshot meta) {
        // The literal text "null" is treated like an empty string, meaning no samples.
        if (stacks.equals("null") || stacks.isEmpty()) {
            uploadEmpty(meta);
            return;
        }

        List<List<FrameDetail>> stackFrames = convert(stacks);
        if (stackFrames.size() == 0) {
            uploadEmpty(meta);
            return;
        }
        StackConvergeData data = converge_(stackFrames, meta);
        if (data == null || data.maxRepeatStack == null) {
            uploadEmpty(meta);
            return;
        }
        // Marking may set data.mark; with the marker disabled it stays NORMAL and the DANGER
        // branch is not taken.
        ConvergeDatasMarker.checkMarkFromHistory(data);
        // 被标记为 DANGER 时只上报空堆栈
        if (data.mark == StackConvergeDataMark.DANGER) {
            uploadEmpty(meta);
            return;
        }
        mergeNewConvergeData(data);
    }

    /**
     * Input is stacks separated by ';', each a flat comma list of id,name pairs. Empty segments
     * are skipped, and an odd trailing token is dropped, e.g. "1,a,2,b,3" yields frames (1,a) and
     * (2,b). A segment with a single token yields an empty frame list.
     */
    public static List<List<FrameDetail>> convert(String stacks) {
        // convert to custom FrameDetails object
        String[] stackArray = stacks.split(";");
        List<List<FrameDetail>> result = new ArrayList<>();
        for (int i = 0; i < stackArray.length; ++i) {
            if (stackArray[i].isEmpty()) continue;
            List<FrameDetail> details = new ArrayList<>();
            String[] stackAndMethodIds = stackArray[i].split(",");
            int len = stackAndMethodIds.length - stackAndMethodIds.length % 2;
            for (int j = 0; j < len; j += 2) {
                // A non-numeric id makes FrameDetail throw, and nothing on this path catches it.
                FrameDetail d = new FrameDetail(stackAndMethodIds[j], stackAndMethodIds[j + 1]);
                details.add(d);
            }
            result.add(details);
        }
        return result;
    }

    /**
     * The delay comes from CommonConfig.flushDelay; merges arriving meanwhile only add to the
     * buffer and go out with that same flush.
     */
    public static void delayFlush() {
        if (delayScheduled) return;
        delayScheduled = true;
        ExecutorCenter.getInstance().executeDelayed(new Task() {
            @Override
            public void run() {
                StackConverger.flush();
                StackConverger.delayScheduled = false;
            }

            @NonNull
            @Override
            public String getName() {
                return "StackConverger.delayFlush";
            }
        }, CommonConfig.flushDelay);
    }

    /**
     * Hands the whole buffer to upload and starts a new list, so items added later wait for the
     * next flush; an empty buffer does nothing.
     */
    public static void flush() {
        if (pendingBuffer.size() > 0) {
            flushing = true;
            upload(pendingBuffer);
            pendingBuffer = new ArrayList<>();
            flushing = false;
        }
    }

    /**
     * With >=, the merge that brings the buffer up to CommonConfig.bufferLimit flushes at once,
     * e.g. the fifth merge when the limit is 5.
     */
    public static boolean isBufferFull() {
        return pendingBuffer.size() >= CommonConfig.bufferLimit;
    }

    public static void mergeNewConvergeData(StackConvergeData newData) {
        ConvergeDatasMarker.markConvergeData(newData);

        // Must run before buffering, because upload reads stackUrl, which writeBufferToFile sets.
        writeBufferToFile(newData);

        pendingBuffer.add(newData);
        if (isBufferFull()) {
            flush();
        } else {
            delayFlush();
        }
    }

    /**
     * Each item's local file path goes to the uploader, and the jank event is sent from the
     * callback, one per item, with the url the callback receives.
     */
    public static void upload(ArrayList<StackConvergeData> stacks) {
        for (int i = 0; i < stacks.size(); ++i) {
            StackConvergeData data = stacks.get(i);
            uploader.handleFlutterEvilStack(data.stackUrl, url -> {
                Map<String, Object> map = new HashMap<>();
                map.put("stack_url", url);
                map.put("is_flutter", "TRUE");
                // Sent as text, matching the "0" that uploadEmpty uses.
                map.put("stack_key", Long.toString(data.stackKey));
                map.put("current_page_name", data.deviceInfo.currentPageName);
                map.put("ram_usage", data.deviceInfo.ramUsage);
                map.put("ram_available", data.deviceInfo.ramAvailable);
                map.put("ram_total", data.deviceInfo.ramTotal);
                map.put("total_span", "" + data.deviceInfo.totalSpan);
                map.put("cpu_usage", "" + data.deviceInfo.cpuUsage);
                map.put("app_id", CommonConfig.appId);
                Insight.getInstance().getStatDelegate().apply("zt_apm_jank_monitor", map);
            });
        }
    }

    /**
     * Sends the same event and device fields as a real upload, but with stack_url "null" and
     * stack_key "0", so stalls without a usable stack are still counted.
     */
    public static void uploadEmpty(DeviceInfosSnapshot info) {
        Map<String, Object> map = new HashMap<>();
        map.put("stack_url", "null");
        map.put("is_flutter", "TRUE");
        map.put("stack_key", "0");
        map.put("current_page_name", info.currentPageName);
        map.put("ram_usage", info.ramUsage);
        map.put("ram_available", info.ramAvailable);
        map.put("ram_total", info.ramTotal);
        map.put("total_span", "" + info.totalSpan);
        map.put("cpu_usage", "" + info.cpuUsage);
        map.put("app_id", CommonConfig.appId);
        Insight.getInstance().getStatDelegate().apply("zt_apm_jank_monitor", map);
    }

    /**
     * 将 StackConvergeData 写入本地文件
     */
    public static void writeBufferToFile(StackConvergeData data) {
        // The name combines app version and sample timestamp, so two results with the same
        // timestamp share one file and the later write replaces the earlier one.
        String fileName = "flutter_eviStack_" + CommonConfig.appVersion + "_" + Long.toString(data.deviceInfo.timestamp) + ".txt";
        String path = CommonConfig.storageDir + "/" + fileName;
        // Recorded on the data before writing; upload later passes this path to the uploader.
        data.stackUrl = path;
        try {
            FileOutputStream out = new FileOutputStream(new File(path));
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out));
            // Builds a JSON object by hand, one field per line with a leading comma; the keys mem,
            // mem_free, usage, scene and stackKey use the same names that
            // InsightReport.report(Issue) reads from issue content.
            writer.write("{");
            writer.newLine();

            // Any mark other than NORMAL is written as HIGH.
            writer.write("\"machine\":" + (data.mark == StackConvergeDataMark.NORMAL ? "\"NORMAL\"" : "\"HIGH\""));
            writer.newLine();
            writer.write(",\"cpuType\":\"" + CommonConfig.cpuType + "\"");
            writer.newLine();
            writer.write(",\"app_ver\":" + "\"" + CommonConfig.appVersion + "\"");
            writer.newLine();
            writer.write(",\"appId\":" + "\"" + CommonConfig.appId + "\"");
            writer.newLine();
            writer.write(",\"mem\":\"" + data.deviceInfo.ramTotal + "\"");
            writer.newLine();
            writer.write(",\"mem_free\":\"" + data.deviceInfo.ramAvailable + "\"");
            writer.newLine();
            writer.write(",\"usage\":\"" + data.deviceInfo.ramUsage + "\"");
            writer.newLine();
            writer.write(",\"scene\":\"" + data.deviceInfo.currentPageName + "\"");
            writer.newLine();
            writer.write(",\"maxRepeat\":\"" + data.maxRepeat + "\"");
            writer.newLine();

            // 堆栈
            if (data.maxRepeatStack.size() > 0) {
                writer.write(",\"maxRepeatStack\":" + "\"");
                for (int i = 0; i < data.maxRepeatStack.size(); ++i) {
                    FrameDetail s = data.maxRepeatStack.get(i);
                    if (i == 0) {
                        writer.write(Long.toString(s.methodId) + "(" + s.methodName + ")");
                    } else {
                        writer.write("," + Long.toString(s.methodId) + "(" + s.methodName + ")");
                    }
                }
                writer.write("\"");
            }
            writer.newLine();

            // Each run found by converge_ becomes one entry holding its frames and its
            // repeatCount.
            if (data.allStacks.size() > 0) {
                writer.write(",\"all_stack\":[");
                writer.newLine();
                for (int i = 0; i < data.allStacks.size(); ++i) {
                    if (i == 0) {
                        writer.write("{\"stack\":\"");
                    } else {
                        writer.write(",{\"stack\":\"");
                    }
                    for (int j = 0; j < data.allStacks.get(i).frames.size(); ++j) {
                        FrameDetail s = data.allStacks.get(i).frames.get(j);
                        if (j == 0) {
                            writer.write(Long.toString(s.methodId) + "(" + s.methodName + ")");
                        } else {
                            writer.write("," + Long.toString(s.methodId) + "(" + s.methodName + ")");
                        }
                    }
                    writer.write("\"");
                    writer.newLine();
                    writer.write(",\"repeat\":" + Integer.toString(data.allStacks.get(i).repeatCount) + "}");
                    writer.newLine();
                }
                writer.write("]");
                writer.newLine();
            }

            writer.write(",\"stackKey\":\"" + Long.toString(data.stackKey) + "\"");
            writer.newLine();
            writer.write(",\"tag\":\"Flutter_Trace_EvilMethod\"");
            writer.newLine();
            // time is written as a bare number, unlike the quoted fields above.
            writer.write(",\"time\":" + Long.toString(data.deviceInfo.timestamp));
            writer.newLine();
            writer.write("}");
            writer.flush();
            out.close();
            writer.close();
        } catch (FileNotFoundException e) {
            // Write failures are only printed; the data is still buffered and later uploaded with
            // this path.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
