/*
 * Runnable that delivers one AI SSE callback for a request, with mode choosing the kind. Mode 0
 * wraps a line of stream data in a JSON envelope and passes it to the listener. Any other mode
 * hands the listener holder a result built from -1, the request id and the payload. The listener
 * is reached through the context's weak reference, so nothing is delivered once that listener has
 * been collected.
 */
package sud.ai;

import c1.AiListenerHolder;

import c1.SseRequestContext;

import lu.AlertListener;

import l.StateNotifier;

import org.json.JSONObject;

import i1.GoogleSignInApi2;

import tech.sud.gip.core.ai.ISudListenerAiSse;
import tech.sud.logger.LogUtils;

/**
 * AI SSE 回调任务
 */
public final class AiSseTask implements Runnable {

    public final int mode;
    public final SseRequestContext context;
    public final String payload;

    public AiSseTask(SseRequestContext context, String payload, int mode) {
        this.mode = mode;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                String payload = this.payload;
                SseRequestContext ctx = this.context;
                // Mode 0 dereferences context without a null check, so unlike the other branch it
                // needs a non-null context.
                AiListenerHolder holder = (AiListenerHolder) ctx.listenerRef.get();
                if (holder == null) return;
                JSONObject json = new JSONObject();
                // If a put throws, the error is logged and the envelope is still sent with
                // whatever keys were added before it.
                try {
                    json.put("ret_code", 0);
                    json.put("ret_msg", "success");
                    json.put("request_id", ctx.requestId);
                    json.put("event", ctx.event);
                    json.put("data", payload);
                } catch (Exception e) {
                    LogUtils.file("SudAiManager", LogUtils.getErrorInfo(e));
                }
                String line = json.toString();
                // Holder type 0 gets the line through onSseLine; every other type has it forwarded
                // as a state change named a2ms-ai-sse with a null third argument.
                switch (holder.type) {
                    case 0:
                        LogUtils.file("SudAiModelImpl", "aiSse onSseLine:" + line);
                        ((ISudListenerAiSse) holder.listener).onSseLine(line);
                        break;
                    default:
                        ((StateNotifier) ((AlertListener) holder.listener).notifier)
                                .notifyStateChange("a2ms-ai-sse", line, null);
                        break;
                }
                break;
            default:
                if (this.context != null) {
                    AiListenerHolder tag = (AiListenerHolder) this.context.listenerRef.get();
                    if (tag != null) {
                        tag.deliver(GoogleSignInApi2.createResult(
                                -1,
                                this.context.requestId,
                                this.payload
                        ));
                    }
                }
        }
    }
}
