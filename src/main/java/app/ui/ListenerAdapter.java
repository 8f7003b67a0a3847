package app.ui;

import java.util.HashMap;

import analytics.AnalyticsHub;
import apm.tasks.EvilStackReporter;
import com.qualara.lib.apm.matrixtracer.flutterTracer.models.CommonConfig;
import evilstack.EvilStack;
import evilstack.FrameDropInfo;
import tracking.AlertListener;

/**
 * Completion listener of one background job, picked by kind. Kind 27: the upload of one frame
 * drop's stack file (target: its EvilStack) ended with the file's url, empty when it failed.
 */
public final class ListenerAdapter {
    public final int kind;
    public final Object target;

    public ListenerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void onComplete(String url) {
        if (kind != 27) {
            return;
        }
        EvilStack stack = (EvilStack) target;
        FrameDropInfo info = stack.info;
        // Without an uploaded stack the plain jank event is sent.
        if (url == null || url.isEmpty()) {
            EvilStackReporter.reportJankEvent(info);
            return;
        }
        HashMap data = new HashMap();
        data.put("stack_url", url);
        data.put("is_flutter", "TRUE");
        data.put("stack_key", Long.toString(stack.stackKey));
        data.put("current_page_name", info.scene);
        data.put("ram_usage", info.memUsage);
        data.put("ram_available", info.memFree);
        data.put("ram_total", info.memTotal);
        data.put("total_span", "" + info.totalSpan);
        data.put("cpu_usage", "" + info.cpuUsage);
        data.put("app_id", CommonConfig.appId);
        ((AlertListener) AnalyticsHub.INSTANCE.alertListener).onEvent("zt_apm_jank_monitor", data);
    }
}
