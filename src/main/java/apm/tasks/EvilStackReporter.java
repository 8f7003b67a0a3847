/*
 * Turns sampled stack text for a Flutter frame drop into a repeat analysis, writes it as a
 * JSON-like text file, batches the results and uploads each one zipped, or sends a metrics-only
 * jank event when no usable stack exists. saveEvilStack parses the text, calls findMaxRepeat,
 * writes the file and appends the result to pendingStacks. Ten pending results upload at once;
 * otherwise one SecurityCheckTask of type 0 is scheduled ten seconds out, which calls
 * uploadPendingStacks and then clears flushScheduled. pendingStacks and flushScheduled are static
 * state shared with that task.
 */
package apm.tasks;

import tracking.AlertListener;

import analytics.AnalyticsHub;


import com.qualara.lib.apm.matrixtracer.flutterTracer.models.CommonConfig;

import app.task3.DispatchRunnable;

import evilstack.EvilStack;
import evilstack.FrameDropInfo;
import evilstack.RepeatedStack;
import evilstack.StackFrame;

import executors.DelayedExecutor;

import app.util2.CommonHelper;

import app.ui.ListenerAdapter;

import com.qualara.lib.oss.api.OssReqBean;
import com.qualara.lib.oss.api.OssUtils;

import com.dalvenix.core.log.L;

import taskqueue.MainThreadDispatcher;

import textutil.StringUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public abstract class EvilStackReporter {

    /**
     * Holds EvilStack results whose files are written but not yet uploaded; uploadPendingStacks
     * swaps in a new list after walking it.
     */
    public static ArrayList pendingStacks;
    public static final CommonHelper scheduler = new CommonHelper(23);
    /**
     * Set while a delayed flush is scheduled, so saveEvilStack does not schedule a second one;
     * SecurityCheckTask clears it after flushing.
     */
    public static boolean flushScheduled = false;

    /**
     * Groups consecutive stacks that contain the reference frame of their group
     * and selects the group that repeats most often.
     */
    public static EvilStack findMaxRepeat(List stacks, FrameDropInfo frameDropInfo) {
        // machineLevel starts at 1, which saveEvilStack writes out as NORMAL.
        EvilStack result = new EvilStack();
        result.machineLevel = 1;
        result.allStacks = new ArrayList();
        result.info = frameDropInfo;

        // An empty first stack is skipped by recursing on the rest, and null is returned when it
        // is the only stack; stacks itself must not be empty.
        if (((List) stacks.get(0)).size() - 1 < 0) {
            if (stacks.size() == 1) {
                return null;
            }
            List subList = stacks.subList(1, stacks.size());
            return findMaxRepeat(subList, frameDropInfo);
        }

        // The group's reference frame is the last frame of the group's first stack, matched by
        // both id and name.
        StackFrame firstFrame = StringUtil.lastOf((List) stacks.get(0));
        int groupStart = 0;
        int repeat = 1;
        int maxRepeat = 1;
        int maxRepeatIndex = 0;

        // A later stack that holds the reference frame anywhere extends the current group; the
        // first that does not closes it, records it, and opens a new group there. Example:
        // A=[1,5], B=[2,5], C=[3,4] take reference 5, B raises repeat to 2, and C records group A
        // with 2 and opens group C.
        for (int i = 1; i < stacks.size(); i++) {
            Iterator iterator = ((List) stacks.get(i)).iterator();
            while (true) {
                if (iterator.hasNext()) {
                    StackFrame currentFrame = (StackFrame) iterator.next();
                    if (currentFrame.id != firstFrame.id || !currentFrame.name.equals(firstFrame.name)) {
                        continue;
                    }
                    repeat++;
                } else {
                    result.allStacks.add(new RepeatedStack(repeat, (List) stacks.get(groupStart)));
                    if (repeat > maxRepeat) {
                        maxRepeat = repeat;
                        maxRepeatIndex = groupStart;
                    }
                    repeat = 1;
                    firstFrame = StringUtil.lastOf((List) stacks.get(i));
                    groupStart = i;
                }
                break;
            }
        }

        // The loop records only groups it closes, so the last open group is added here; in the
        // example C is added with repeat 1, and because ties keep the earlier group, A stays the
        // maximum.
        result.allStacks.add(new RepeatedStack(repeat, (List) stacks.get(groupStart)));
        if (repeat > maxRepeat) {
            maxRepeat = repeat;
            maxRepeatIndex = groupStart;
        }

        // stackKey is the id of the last frame of the winning group's first stack.
        List maxRepeatCallstack = (List) stacks.get(maxRepeatIndex);
        result.stackKey = StringUtil.lastOf(maxRepeatCallstack).id;
        result.maxRepeat = maxRepeat;
        result.maxRepeatStack = maxRepeatCallstack;

        return result;
    }

    public static void saveEvilStack(String stackData, FrameDropInfo frameDropInfo) {
        // A null, literal "null" or empty trace carries no stack, so only the metrics are
        // reported.
        if (stackData == null || stackData.equals("null") || stackData.isEmpty()) {
            reportJankEvent(frameDropInfo);
            return;
        }

        ArrayList stacks = new ArrayList();
        long threadId;
        String frameName;

        if (!stackData.isEmpty()) {
            // Stacks are split on ';', and each is a flat run of id,name pairs split on ','; the
            // -1 limit keeps empty fields so the pairs stay aligned. For example
            // "3,foo,-1,bar,x,baz" yields only 3(foo): -1 is dropped as negative, and x fails to
            // parse and is skipped.
            String[] stackArray = stackData.split(";");

            for (String stackEntry : stackArray) {
                ArrayList frames = new ArrayList();
                String[] frameData = stackEntry.split(",", -1);

                int i = 0;
                while (i + 1 < frameData.length) {
                    if (!frameData[i + 1].isEmpty()) {
                        try {
                            threadId = Long.parseLong(frameData[i]);
                            frameName = frameData[i + 1];
                            StackFrame frame = new StackFrame();
                            frame.id = threadId;
                            frame.name = frameName;
                            if (threadId >= 0) {
                                frames.add(frame);
                            }
                        } catch (NumberFormatException e) {}
                    }
                    i += 2;
                }
                // Stacks left with no valid frame are dropped, so an empty stack never reaches
                // findMaxRepeat from here.
                if (!frames.isEmpty()) {
                    stacks.add(frames);
                }
            }
        }

        if (stacks.isEmpty()) {
            reportJankEvent(frameDropInfo);
            return;
        } else {
            EvilStack result = findMaxRepeat(stacks, frameDropInfo);
            if (result == null || result.maxRepeatStack == null) {
                reportJankEvent(frameDropInfo);
                return;
            } else if (result.machineLevel == 3) {
                reportJankEvent(frameDropInfo);
                return;
            } else {
                // The file is named by app version and the drop's start time.
                String filePath = CommonConfig.stackDir + "/flutter_eviStack_" + CommonConfig.appVersion + "_" + Long.toString(frameDropInfo.time) + ".txt";
                result.filePath = filePath;

                try {
                    FileOutputStream fos = new FileOutputStream(new File(filePath));
                    OutputStreamWriter osw = new OutputStreamWriter(fos);
                    BufferedWriter bw = new BufferedWriter(osw);

                    // The object is written by hand, one field per line with leading commas, and
                    // each frame is written as id(name) with commas between frames.
                    bw.write("{");
                    bw.newLine();
                    String machine = result.machineLevel == 1 ? "\"NORMAL\"" : "\"HIGH\"";
                    bw.write("\"machine\":" + machine);
                    bw.newLine();
                    bw.write(",\"cpuType\":\"" + CommonConfig.cpuType + "\"");
                    bw.newLine();
                    bw.write(",\"app_ver\":\"" + CommonConfig.appVersion + "\"");
                    bw.newLine();
                    bw.write(",\"appId\":\"" + CommonConfig.appId + "\"");
                    bw.newLine();
                    bw.write(",\"mem\":\"" + frameDropInfo.memTotal + "\"");
                    bw.newLine();
                    bw.write(",\"mem_free\":\"" + frameDropInfo.memFree + "\"");
                    bw.newLine();
                    bw.write(",\"usage\":\"" + frameDropInfo.memUsage + "\"");
                    bw.newLine();
                    bw.write(",\"scene\":\"" + frameDropInfo.scene + "\"");
                    bw.newLine();
                    bw.write(",\"maxRepeat\":\"" + result.maxRepeat + "\"");
                    bw.newLine();

                    if (!result.maxRepeatStack.isEmpty()) {
                        bw.write(",\"maxRepeatStack\":\"");
                        for (int i = 0; i < result.maxRepeatStack.size(); i++) {
                            StackFrame frame = (StackFrame) result.maxRepeatStack.get(i);
                            if (i == 0) {
                                bw.write(Long.toString(frame.id) + "(" + frame.name + ")");
                            } else {
                                bw.write("," + Long.toString(frame.id) + "(" + frame.name + ")");
                            }
                        }
                        bw.write("\"");
                    }

                    bw.newLine();

                    // all_stack lists every group from findMaxRepeat in stack order, each with its
                    // repeat count.
                    if (!result.allStacks.isEmpty()) {
                        bw.write(",\"all_stack\":[");
                        bw.newLine();
                        for (int j = 0; j < result.allStacks.size(); j++) {
                            if (j == 0) {
                                bw.write("{\"stack\":\"");
                            } else {
                                bw.write(",{\"stack\":\"");
                            }
                            for (int k = 0; k < ((RepeatedStack) result.allStacks.get(j)).frames.size(); k++) {
                                StackFrame frame = (StackFrame) ((RepeatedStack) result.allStacks.get(j)).frames.get(k);
                                if (k == 0) {
                                    bw.write(Long.toString(frame.id) + "(" + frame.name + ")");
                                } else {
                                    bw.write("," + Long.toString(frame.id) + "(" + frame.name + ")");
                                }
                            }
                            bw.write("\"");
                            bw.newLine();
                            bw.write(",\"repeat\":" + Integer.toString(((RepeatedStack) result.allStacks.get(j)).repeat) + "}");
                            bw.newLine();
                        }
                        bw.write("]");
                        bw.newLine();
                    }

                    bw.write(",\"stackKey\":\"" + Long.toString(result.stackKey) + "\"");
                    bw.newLine();
                    bw.write(",\"tag\":\"Flutter_Trace_EvilMethod\"");
                    bw.newLine();
                    bw.write(",\"time\":" + Long.toString(frameDropInfo.time));
                    bw.newLine();
                    bw.write("}");

                    bw.flush();
                    // Write errors are only printed and the result is still queued; if the file
                    // was never created, uploadPendingStacks finds it missing and reports an empty
                    // result to the listener.
                    fos.close();
                    bw.close();

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                pendingStacks.add(result);

                // Ten pending results upload at once; below that, a flush is scheduled ten seconds
                // out unless one is already pending.
                if (pendingStacks.size() >= 10) {
                    uploadPendingStacks();
                } else {
                    if (!flushScheduled) {
                        flushScheduled = true;
                        DelayedExecutor scheduledExecutor = (DelayedExecutor) MainThreadDispatcher.getInstance().executorHolder.value;
                        SecurityCheckTask checkTask = new SecurityCheckTask(0);
                        DispatchRunnable wrappedTask = new DispatchRunnable(22, checkTask);
                        scheduledExecutor.schedule(wrappedTask, 10000, TimeUnit.MILLISECONDS);
                    }
                }
                return;
            }
        }
    }

    public static void uploadPendingStacks() {
        // Nothing to do when no results are pending.
        if (pendingStacks.size() <= 0) {
            return;
        }

        ArrayList stacks = pendingStacks;
        for (int i = 0; i < stacks.size(); i++) {
            EvilStack stack = (EvilStack) stacks.get(i);
            String stackFilePath = stack.filePath;
            // The listener receives the outcome for this stack and gets an empty string when
            // zipping fails.
            ListenerAdapter listener = new ListenerAdapter(27, stack);

            L.info("EvilStackUpload", "handleFlutterEvilStack:" + stackFilePath);
            File stackFile = new File(stackFilePath);
            File zipFile = null;
            try {
                if (!stackFile.isFile()) {
                    throw new IOException("Stack file missing");
                }
                // The zip is a temp file next to the stack file and holds one entry named after
                // it; the try-with-resources block closes both streams before the upload starts.
                zipFile = File.createTempFile("apm_stack_", ".zip", stackFile.getParentFile());
                try (ZipOutputStream zipOut = new ZipOutputStream(new java.io.FileOutputStream(zipFile));
                     FileInputStream fileIn = new FileInputStream(stackFile)) {
                    zipOut.putNextEntry(new ZipEntry(stackFile.getName()));
                    byte[] buffer = new byte[8192];
                    int bytesRead;
                    while ((bytesRead = fileIn.read(buffer)) != -1) {
                        zipOut.write(buffer, 0, bytesRead);
                    }
                    zipOut.closeEntry();
                }
            } catch (Exception e) {
                // On any failure the partial zip is deleted, even though zipFile may still be
                // null; the listener then gets an empty string, and the loop moves to the next
                // stack.
                CommonHelper.deleteQuietly(zipFile);
                L.warn("EvilStackUpload", "Cannot zip stack: " + e.getClass().getSimpleName());
                listener.onComplete("");
                continue;
            }
            AtomicBoolean uploadComplete = new AtomicBoolean(false);
            // The callback receives the flag, both files and the listener; if uploadFile throws,
            // finishUpload("") is called on it directly.
            StackUploadCallback callback = new StackUploadCallback(uploadComplete, zipFile, stackFile, listener);
            try {
                OssUtils.getInstance().uploadFile(new OssReqBean().setFilePath(zipFile.getAbsolutePath()).setApmReq(true).setProvider(callback).setPrivate(true));
            } catch (Exception e) {
                L.warn("EvilStackUpload", "Stack upload failed: " + e.getClass().getSimpleName());
                callback.finishUpload("");
            }
        }
        // The list is replaced by a new one once every entry has been zipped and handed to the
        // uploader, or reported as failed.
        pendingStacks = new ArrayList();
    }

    public static void reportJankEvent(FrameDropInfo frameDropInfo) {
        HashMap data = new HashMap();
        // stack_url "null" and stack_key "0" mark an event that has no uploaded stack; the three
        // RAM values are put in as numbers, while span and CPU are put in as strings.
        data.put("stack_url", "null");
        data.put("is_flutter", "TRUE");
        data.put("stack_key", "0");
        data.put("current_page_name", frameDropInfo.scene);
        data.put("ram_usage", frameDropInfo.memUsage);
        data.put("ram_available", frameDropInfo.memFree);
        data.put("ram_total", frameDropInfo.memTotal);
        data.put("total_span", "" + frameDropInfo.totalSpan);
        data.put("cpu_usage", "" + frameDropInfo.cpuUsage);
        data.put("app_id", CommonConfig.appId);
        ((AlertListener) AnalyticsHub.INSTANCE.alertListener).onEvent("zt_apm_jank_monitor", data);
    }

}
