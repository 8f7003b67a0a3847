/*
 * Turns a batch of insight events into one signed tracking request and sends it. doSend fills the
 * request with the app name, a timestamp in seconds, one parameter list per event and the global
 * public parameters, and then signs it. The request goes out through an anonymous
 * StatAPIFunction.Tracking whose header override adds project, device, name, time and a SHA-256
 * key. Its result methods pass the outcome to the caller's callback together with a short event
 * key and the batch size.
 */
package com.velvidex.lib.insight.stat.sender;

import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.dalvenix.core.log.L;
import com.velvidex.lib.insight.api.InsightBatch;
import com.velvidex.lib.insight.api.InsightBean;
import com.velvidex.lib.insight.function.StatAPIFunction;
import com.velvidex.lib.insight.global.GlobalParams;
import com.velvidex.lib.insight.global.InsightConfig;
import com.velvidex.lib.insight.util.Util;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import callback.InsightSendCallback;
import stat_pb.nano.StatCommon$TrackingParam;
import stat_pb.nano.StatCommon$TrackingParamList;
import stat_pb.nano.StatCommon$TrackingReq;
import stat_pb.nano.StatCommon$TrackingRes;

public class InsightSender {
    /**
     * Supplies the app name, app key and header values for every request.
     */
    public InsightConfig config;

    public InsightSender(InsightConfig insightConfig) {
        config = insightConfig;
    }

    public void send(final List<InsightBean> list, final InsightSendCallback callback) {
        L.info("InsightSender" , "start to send size:" + list.size());
        doSend(list, callback);
    }

    public final void doSend(final List<InsightBean> list, final InsightSendCallback callback) {
        StringBuilder sb = new StringBuilder();
        final int listSize = list.size();
        // The event key lists at most the first five event keys, each followed by a comma: keys a,
        // b, c give "a,b,c,".
        int validSize = Math.min(5, listSize);
        for (int i = 0; i < validSize; i++) {
            InsightBean bean = list.get(i);
            sb.append(bean.getKey());
            sb.append(",");
        }
        long serverTime = InsightBatch.getInstance().getTimeSource().getNetworkTime();
        // A network time of 0 falls back to the device clock.
        if (serverTime == 0) {
            serverTime = System.currentTimeMillis();
        }
        // Milliseconds become whole seconds, so 12,345 ms gives 12.
        final long currentTimestamp = serverTime / 1000;
        final StatCommon$TrackingReq req = new StatCommon$TrackingReq();
        req.application = config.getsAppName();
        req.timestamp = currentTimestamp;
        req.trackingParamList = buildReqParamList(list);
        req.publicTrackingParams = buildPubParamList();
        // The sign is computed from the request as serialized before this field is set, so it has
        // to be the last field assigned; any field changed after this would not be covered by it.
        req.sign = buildReqSign(currentTimestamp, req);
        byte[] requestBody = MessageNano.toByteArray(req);
        L.debug("InsightSender", "sign_decode=%s, bodyLength:%d, size:%d", req.sign, requestBody.length, listSize);

        final String eventKey = sb.toString();
        new StatAPIFunction.Tracking(req, config) {
            // Runs after the sign is set, so the key here covers the signed request. Head is the
            // service host, a dot, the servant and function names, then project id, device type
            // and name; tail is the timestamp followed by the configured header key.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = super.getHeaders();
                headers.put("project_id", InsightSender.this.config.getsHeaderProjectId());
                headers.put("device_type", InsightSender.this.config.getsHeaderDeviceType());
                headers.put("name", InsightSender.this.config.getsHeaderName());
                headers.put("unix", String.valueOf(currentTimestamp));
                String head = getServiceHost() + "." + getServantName() + getFunctionName()//service + servant + func + 
                        +headers.get("project_id") + headers.get("device_type") + headers.get("name");
                String tail = String.valueOf(currentTimestamp) + InsightSender.this.config.getsHeaderKey();
                L.debug("ZTEasyFunction", "getServiceHost=" + getServiceHost() + " getServantName=" + getServantName() + " getFuncName=" + getFunctionName());
                L.debug("ZTEasyFunction", "head_String=" + head + " tail_String=" + tail);
                headers.put("key", buildHeadKey(head, tail, req));
                return headers;
            }

            // Both result paths report the event key and batch size computed before sending.
            @Override
            public void onSuccess(StatCommon$TrackingRes res) {
                L.info("ZTEasyFunction", "onResponse= %s, statSize:%d , eventKey:%s,", res.toString(), list.size(), eventKey);
                callback.onSuccess(eventKey, listSize);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                L.info("ZTEasyFunction", "error= %d, errorMsg:%s,statSize:%d, eventKey:%s, ", errorCode, errorMsg, list.size(), eventKey);
                callback.onFailure(errorCode, errorMsg, eventKey, listSize);
            }
        }.execute();
    }

    /**
     * Hashes head bytes, then the serialized request, then tail bytes, in that order, passing the
     * SHA-256 algorithm name to Util.shaEncrypt. The buffer is sized to exactly these three
     * lengths, so it is full when its array is read. getBytes uses the platform default charset.
     */
    public final String buildHeadKey(String head_string, String tail_string,final StatCommon$TrackingReq req) {
        byte[] head_bytes = head_string.getBytes();
        int head_len = head_bytes.length;
        byte[] tail_bytes = tail_string.getBytes();
        int tail_len = tail_bytes.length;
        byte[] request_bytes = MessageNano.toByteArray(req);
        int request_len = request_bytes.length;
        L.debug("InsightSender","head_len=" + head_len + " request_len=" + request_len + " tail_len=" + tail_len);
        ByteBuffer buffer = ByteBuffer.allocate(head_len + request_len + tail_len);

        buffer.put(head_bytes);
        buffer.put(request_bytes);
        buffer.put(tail_bytes);
        return Util.shaEncrypt("SHA-256", buffer.array());
    }

    public final StatCommon$TrackingParam[] buildPubParamList() {
        Map<String, Object> paramsMap = GlobalParams.getInstance().getParams();
        // The array is sized from the map before iterating; the index check stops writes if the
        // map gains entries in the meantime.
        int size = paramsMap.size();
        StatCommon$TrackingParam[] resultParams = new StatCommon$TrackingParam[size];
        int index = 0;
        for (Map.Entry<String, Object> entry : paramsMap.entrySet()) {
            if (index >= size) {
                L.warn("InsightSender","public params has changed length, break!");
                break;
            }
            String value = String.valueOf(entry.getValue());
            // String.valueOf turns a null value into "null", so only empty strings are skipped;
            // each skipped entry leaves a null slot at the end of the array because index does not
            // advance.
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            StatCommon$TrackingParam param = new StatCommon$TrackingParam();
            param.key = entry.getKey();
            param.value = value;
            param.trackingParamType = getType(entry.getValue());
            resultParams[index++] = param;
        }
        L.debug("InsightSender", "pubParams size:%d, content: %s", size, paramsMap.toString());
        return resultParams;
    }

    public final StatCommon$TrackingParamList[] buildReqParamList(List<InsightBean> list) {
        List<StatCommon$TrackingParamList> paramListList = new ArrayList<>();
        for(InsightBean b : list) {
            StatCommon$TrackingParamList bean = new StatCommon$TrackingParamList();
            // Sized and filtered like the public parameters, so each empty value leaves a trailing
            // null slot in that event's array.
            StatCommon$TrackingParam[] params = new StatCommon$TrackingParam[b.getMap().size()];
            int paramIndex = 0;
            for (Map.Entry<String, Object> entry : b.getMap().entrySet()) {
                String value = String.valueOf(entry.getValue());
                if (TextUtils.isEmpty(value)) {
                    continue;
                }
                StatCommon$TrackingParam param = new StatCommon$TrackingParam();
                param.key = entry.getKey();
                param.value = value;
                param.trackingParamType = getType(entry.getValue());
                params[paramIndex++] = param;
            }

            bean.event = b.getKey();
            bean.trackingParams = params;
            paramListList.add(bean);
        }
        StatCommon$TrackingParamList[] res = new StatCommon$TrackingParamList[paramListList.size()];
        for(int i = 0;i < paramListList.size();i++){
            res[i] = paramListList.get(i);
        }
        return res;
    }

    public final String buildReqSign(long currentTimestamp, final StatCommon$TrackingReq req) {
        // The sign covers the app key followed by the timestamp text, then the serialized request,
        // hashed with the MD5 algorithm name.
        String head_String = config.getsAppKey() + String.valueOf(currentTimestamp);
        byte[] head_bytes = head_String.getBytes();
        byte[] body_bytes = MessageNano.toByteArray(req);
        ByteBuffer buffer = ByteBuffer.allocate(head_bytes.length + body_bytes.length);
        buffer.put(head_bytes);
        buffer.put(body_bytes);
        return Util.shaEncrypt("MD5", buffer.array());
    }

    /**
     * Maps a value to its parameter type code: String gives 2, Integer or Long 1, Float or Double
     * 3, and anything else, null included, 0.
     */
    public final int getType(Object object){
        if(object instanceof String){
            return 2;
        }else if(object instanceof Integer || object instanceof Long){
            return 1;
        }else if(object instanceof Float || object instanceof Double){
            return 3;
        }
        return 0;
    }
}
