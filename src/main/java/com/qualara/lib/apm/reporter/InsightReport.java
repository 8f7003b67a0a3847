/*
 * Turns monitoring results into analytics events sent through the Insight stat delegate. start
 * must run first: it stores the options that report(Issue) checks. When an Insight config is
 * present, start also initialises the stat delegate, the batching time source and the OSS client.
 * report(Issue) handles only slow-method issues: it hashes a normalised stack and sends the event
 * after the stack file has uploaded. report(TraceBean) maps each numeric trace type to its own
 * event name and field set, with convertJsonToMap feeding the H5 performance branch.
 */
package com.qualara.lib.apm.reporter;

import android.text.TextUtils;

import com.qualara.lib.apm.APMMgr;
import com.qualara.lib.apm.APMOptions;
import com.qualara.lib.apm.trace.TraceBean;
import com.qualara.lib.apm.upload.EvilStackUpload;
import com.qualara.lib.apm.util.Md5Utils;
import com.qualara.lib.apm.util.VersionUtils;
import com.qualara.lib.oss.api.OssUtils;
import com.dalvenix.core.log.L;
import com.tencent.matrix.report.Issue;
import com.tencent.matrix.trace.constants.Constants;
import com.lanlatec.lib.http.function.ZTEasyFunction;
import com.velvidex.lib.insight.api.Insight;
import com.velvidex.lib.insight.api.InsightBatch;
import com.velvidex.lib.insight.global.InsightConfig;

import report.InsightDelegate;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import batch.TimeSource;

import org.json.JSONException;
import org.json.JSONObject;

public class InsightReport implements InsightDelegate {
    /**
     * Null until start runs; report(Issue) drops every issue while it is null.
     */
    public APMOptions options;
    public EvilStackUpload stackUploader = new EvilStackUpload();

    /**
     * Copies each top-level key of the JSON text into a map, skipping keys whose value is JSON
     * null; nested objects and arrays stay as JSONObject or JSONArray values. For example
     * {"a":1,"b":null} gives {a=1}. On malformed text the error is logged and an empty map is
     * returned.
     */
    public final HashMap<String, Object> convertJsonToMap(String jsonStr) {
        HashMap<String, Object> map = new HashMap<>();
        try {
            JSONObject jo = new JSONObject(jsonStr);
            Iterator<String> keys = jo.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = jo.get(key);
                //json的数组字符串中带有null，表示是个空值时，不做处理
                if (jo.isNull(key)) {
                    continue;
                }
                map.put(key, value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            L.error("InsightReport", "h5 convertJsonToMap error : %s", e.toString());
        }
        return map;
    }

    @Override
    public void report(Issue issue) {
        // Nothing is reported before start has run, or at all for Flutter projects.
        if (options == null || options.isFlutterProject()) return;
        try {
            JSONObject content = issue.getContent();
            if (issue.getTag().equals("Trace_EvilMethod")) {
                // An identity comparison against the enum constant, so only content whose "detail"
                // holds that exact object passes; the string comparison below then decides whether
                // cpu_usage is added.
                if (content.opt("detail") == Constants.Type.NORMAL) {
                    String stackKey = content.getString("stackKey");
                    String stack = content.getString("stack");

                    // 过滤掉无效堆栈，直接丢弃
                    if (stackKey.isEmpty() || stack.isEmpty()) {
                        return;
                    }

                    // 去掉每行最后一个","以及其后的内容
                    String[] singleStackLines = stack.split("\n");
                    // Each line is cut at its last comma, e.g. "x,y,z" becomes "x,y", so stacks
                    // differing only in the trailing field get the same hash. A line with no comma
                    // makes substring throw; the outer catch logs it and the issue is dropped.
                    StringBuilder stackForMD5 = new StringBuilder();
                    for (String line : singleStackLines) {
                        stackForMD5.append(line.substring(0, line.lastIndexOf(","))).append("\n");
                    }

                    final String _stackMd5 = Md5Utils.md5(stackForMD5.toString());
                    final Map<String, Object> params = new HashMap<>();
                    if (content.getString("detail").equals(Constants.Type.NORMAL.toString())) {
                        params.put("cpu_usage", content.getString("usage"));
                    }
                    params.put("ver_code", VersionUtils.sVersionCode + "");
                    params.put("type", "trace_block");
                    params.put("top_view", content.getString("scene"));
                    params.put("stack_key", stackKey);
                    params.put("stack_md5", _stackMd5);
                    params.put("cost", content.getLong("cost"));
                    // 获取内存数据
                    long memTotal = content.getLong("mem") / 1024 / 1024;
                    long memFree = content.getLong("mem_free") / 1024;
                    long memUsage = memTotal - memFree;
                    params.put("ram_usage", memUsage);
                    params.put("ram_available", memFree);
                    params.put("ram_total", memTotal);

                    // The lag event is sent only from onSuccess, which adds stack_url to the
                    // already built params; without a successful upload no cl_apm_lag event goes
                    // out.
                    stackUploader.handleEvilStack(content, new EvilStackUpload.UploadCallback() {
                        @Override
                        public void onSuccess(String relativeFilePath) {
                            params.put("stack_url", relativeFilePath);
                            Insight.getInstance().getStatDelegate().apply("cl_apm_lag", params);
                        }
                    });
                }
            }
        } catch (Exception e) {
            // A missing or mistyped JSON field lands here too, so the issue is dropped with only a
            // log line.
            e.printStackTrace();
            L.error("InsightReport", "report error");
        }
    }

    @Override
    public void report(TraceBean traceBean) {
        // Dispatches on trace type. Type 10 is dropped, and 11 and 12 commit the param map as is.
        // Type 20 sends the bean's own event id with cost_time. Types 30 and 31 send network and
        // long-link events, and 40 parses JSON text into the H5 event. Any other type sends
        // nothing.
        if (traceBean.getTraceType() == 10) {
            // 不上报
        } else if (traceBean.getTraceType() == 11) {
            Object object = traceBean.getParam();
            if (object instanceof Map) {
                // Params that are not a map are ignored without logging.
                Insight.getInstance().getStatDelegate().commit("zt_apm_launch_trace", ((Map<String, Object>) traceBean.getParam()));
                L.info("InsightReport", "reportingLaunchTrace :" + object.toString());
            }
        } else if (traceBean.getTraceType() == 12) {
            Object object = traceBean.getParam();
            if (object instanceof Map) {
                Insight.getInstance().getStatDelegate().commit("cl_apm_launch_android", ((Map<String, Object>) traceBean.getParam()));
                L.info("InsightReport", "reportingLaunchAndroid :" + object.toString());
            }
        } else if (traceBean.getTraceType() == 20) {
            Map<String, Object> params = new HashMap<>();
            params.put("cost_time", traceBean.getCostTime());
            // A non-map param throws ClassCastException here, which this method does not catch; a
            // null param leaves only cost_time. Entries from the param map are added after
            // cost_time, so a cost_time key there replaces the bean's value.
            Map<String, Object> elseParams = (Map<String, Object>) traceBean.getParam();
            if (elseParams != null) {
                params.putAll(elseParams);
            }
            String eventId = traceBean.getEventId();
            Insight.getInstance().getStatDelegate().apply(eventId, params);
        } else if (traceBean.getTraceType() == 30) {
            Map<String, Object> params = new HashMap<>();
            params.put("rx", traceBean.getRxLength());
            params.put("tx", traceBean.getTxLength());
            // String.valueOf turns a null param into the text "null".
            params.put("path", String.valueOf(traceBean.getParam()));
            // The event id must be numeric text; otherwise Integer.parseInt throws out of this
            // method.
            params.put("event_type", Integer.parseInt(traceBean.getEventId()));
            params.put("cost_time", traceBean.getCostTime());
            params.put("error_code", traceBean.getErrorCode());
            params.put("net_channel", traceBean.getExtParams().getInt("net_channel"));
            params.put("platform_key_str_1", traceBean.getCallerPath());
            Insight.getInstance().getStatDelegate().apply("zt_apm_network", params);
        } else if (traceBean.getTraceType() == 31) {
            Map<String, Object> params = new HashMap<>();
            params.put("event_type", Integer.parseInt(traceBean.getEventId()));
            params.put("longlink_status", traceBean.getParam());
            Insight.getInstance().getStatDelegate().apply("zt_apm_longlink", params);
        } else if (traceBean.getTraceType() == 40) {
            String format = String.valueOf(traceBean.getParam());
            // Malformed JSON still sends the event, with an empty map.
            HashMap<String, Object> params = convertJsonToMap(format);
            Insight.getInstance().getStatDelegate().apply("cl_h5_perform", params);
        }
    }

    @Override
    public void start(APMOptions options) {
        // Stored before the config check, so the options are kept even when the Insight setup
        // below is skipped.
        this.options = options;

        // Without an Insight config none of the setup below runs, including OSS and the app id.
        if (options.getInsightConfig() == null) {
            L.info("InsightReport", "inSightConfig is null ");
            return;
        }

        InsightConfig insightConfig = Insight.newApmConfig()
                .setApplication(options.getContext()) // 设置应用上下文
                .setOverSea(options.isOversea())// 设置是否海外环境
                .setTest(options.isTestEnv())  // 设置是否是测试环境
                .setCustomAppId(options.getInsightConfig().getCustomAppId());
        // A custom stat host is applied only when non-empty; otherwise the config keeps its
        // default host.
        if (!TextUtils.isEmpty(options.getInsightConfig().getsHost())) {
            insightConfig.setsHost(options.getInsightConfig().getsHost());
        }


        // The stat delegate must be initialised before the zt_apm_init commit below.
        Insight.getInstance().getStatDelegate().init(insightConfig);

        Insight.getInstance().enableTaskWork();

        InsightBatch.getInstance().setTimeSource(new TimeSource() {
            @Override
            public String getClient() {
                return VersionUtils.getClient();
            }

            @Override
            public long getNetworkTime() {
                // The batch layer gets a network time of 0 from here, not a server time.
                return 0;
            }
        });

        L.info("InsightReport", "zt_apm_init run !");

        // Sent once per start call to mark initialisation.
        Insight.getInstance().getStatDelegate().commit("zt_apm_init", new HashMap<String, Object>());

        OssUtils.getInstance().init(
                OssUtils.getInstance().getConfig()
                        .setApplication(APMMgr.getsApmOptions().getContext())
                        .setIsUserServerEndPoint(!this.options.isTestEnv())
                        .setTestEnv(APMMgr.getsApmOptions().isTestEnv())
        );

        ZTEasyFunction.setsAppId("13");
    }
}
