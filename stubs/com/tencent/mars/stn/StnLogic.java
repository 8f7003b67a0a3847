// Stand-in for Tencent Mars com.tencent.mars.stn.StnLogic (native, AAR-only): records the calls, opens the long link as a plain TCP connection to the configured address and reports each status change (3 connecting, 4 connected, 2 server failed) to the callback; reportConnectInfo lets a run fire one itself.
package com.tencent.mars.stn;

import com.tencent.mars.Mars;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class StnLogic {
    public static final int RESP_FAIL_HANDLE_NORMAL = 0;
    public static final int TASK_END_SUCCESS = 0;
    public static final int ECHECK_NEVER = 2;

    public static ICallBack callBack;
    public static String longLinkHost = "";
    public static int[] longLinkPorts = new int[0];
    /** Tasks started and not yet stopped or cleared, by taskID, with the bytes req2Buf gave. */
    public static final Map<Integer, byte[]> tasks = new ConcurrentHashMap<>();
    private static Socket link;

    public interface ICallBack {
        boolean makesureAuthed(String host);

        String[] onNewDns(String host);

        void onPush(int cmdid, int channelSelect, byte[] data);

        boolean req2Buf(int taskID, Object userContext, ByteArrayOutputStream reqBuffer, int[] errCode, int channelSelect, String host);

        int buf2Resp(int taskID, Object userContext, byte[] inBuffer, int[] errCode, int channelSelect);

        int onTaskEnd(int taskID, Object userContext, int errType, int errCode, CgiProfile profile);

        void trafficData(int send, int recv);

        void reportConnectInfo(int status, int longlinkstatus);

        int getLongLinkIdentifyCheckBuffer(ByteArrayOutputStream identifyReqBuf, ByteArrayOutputStream hashCodeBuffer, int[] reqRespCmdID);

        boolean onLongLinkIdentifyResp(byte[] buffer, byte[] hashCodeBuffer);

        void requestDoSync();

        String[] requestNetCheckShortLinkHosts();

        boolean isLogoned();

        void reportTaskProfile(String taskString);
    }

    public static class CgiProfile {
    }

    public static class Task {
        private static final AtomicInteger nextId = new AtomicInteger(0);

        public int taskID = nextId.incrementAndGet();
        public int cmdID;
        public int channelSelect;
        public boolean needAuthed;
        public boolean limitFlow;
        public boolean limitFrequency;
        public int serverProcessCost;
        public int totalTimeout;
        public int retryCount;
        public Map<String, String> headers;
    }

    public static void setCallBack(ICallBack callback) {
        Mars.record("StnLogic.setCallBack");
        callBack = callback;
    }

    public static void setLonglinkSvrAddr(String host, int[] ports) {
        Mars.record("StnLogic.setLonglinkSvrAddr:" + host);
        longLinkHost = host == null ? "" : host;
        longLinkPorts = ports == null ? new int[0] : ports;
    }

    /** Connects on the calling thread when no link is open: 3, then 4 on a TCP connect, or 2 when it fails. */
    public static synchronized void makesureLongLinkConnected() {
        Mars.record("StnLogic.makesureLongLinkConnected");
        if (link != null) {
            return;
        }
        reportConnectInfo(3, 3);
        try {
            if (longLinkHost.isEmpty() || longLinkPorts.length == 0) {
                throw new java.io.IOException("no long-link address");
            }
            Socket socket = new Socket();
            socket.connect(new InetSocketAddress(longLinkHost, longLinkPorts[0]), 3000);
            link = socket;
            reportConnectInfo(4, 4);
        } catch (Exception e) {
            reportConnectInfo(2, 2);
        }
    }

    /** What the native side does on a status change; a run may also fire one itself. */
    public static void reportConnectInfo(int status, int longlinkstatus) {
        ICallBack cb = callBack;
        if (cb != null) {
            cb.reportConnectInfo(status, longlinkstatus);
        }
    }

    public static void startTask(Task task) {
        Mars.record("StnLogic.startTask:" + task.cmdID);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ICallBack cb = callBack;
        if (cb != null && cb.req2Buf(task.taskID, null, out, new int[1], task.channelSelect, longLinkHost)) {
            tasks.put(task.taskID, out.toByteArray());
        }
    }

    public static void stopTask(int taskID) {
        Mars.record("StnLogic.stopTask:" + taskID);
        tasks.remove(taskID);
    }

    public static void clearTask() {
        Mars.record("StnLogic.clearTask");
        tasks.clear();
    }

    public static synchronized void closeLongLink() {
        if (link != null) {
            try {
                link.close();
            } catch (Exception ignored) {
            }
            link = null;
        }
    }
}
