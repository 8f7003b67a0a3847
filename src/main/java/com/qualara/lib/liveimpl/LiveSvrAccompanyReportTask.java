/*
 * A Runnable that does one of two jobs, picked by the constructor used. The (LiveSvr, String,
 * boolean, int) constructor sets mode 0, and run then starts accompaniment on the service's live
 * manager. The (int, String, String, boolean) constructor sets mode 1, and run then stores a
 * report event and notifies the stats listener. Each constructor pairs its mode with the matching
 * target type, so run's casts to LiveSvr or String line up with the mode.
 */
package com.qualara.lib.liveimpl;

import java.util.UUID;

import http.HttpExecutors;
import http.HttpService;
import report.ReportManager;
import stats.StatsReporter;
import storage.SpStore;
import tasks.DispatchTask;
import tech.sud.gip.core.ISudListenerReportStatsEvent;
import tech.sud.logger.LogUtils;
import util.HashUtils;

public final class LiveSvrAccompanyReportTask implements Runnable {
    public final int count;
    public final String data;
    /**
     * Only 0 or 1, set by the constructor; run treats any non-zero value as the report path.
     */
    public final int mode;
    public final boolean loop;
    public final Object target;

    public LiveSvrAccompanyReportTask(int count, String data, String target, boolean loop) {
        this.mode = 1;
        this.data = data;
        this.loop = loop;
        this.target = target;
        this.count = count;
    }

    public LiveSvrAccompanyReportTask(LiveSvr liveSvr, String data, boolean loop, int count) {
        this.mode = 0;
        this.target = liveSvr;
        this.data = data;
        this.loop = loop;
        this.count = count;
    }

    @Override
    public final void run() {
        if (this.mode != 0) {
            // Store the event; hand it to the HTTP service only once the SDK is initialized, otherwise log it
            HttpService service = ReportManager.httpService;
            SpStore store = SpStore.of("reportEvent.sp");
            // Hashing a fresh random UUID gives each run its own key instead of reusing one.
            String key = HashUtils.hash(UUID.randomUUID().toString());
            String eventData = this.data;
            store.put(key, eventData, this.loop);
            String token = service.token;
            // A null or empty token means the SDK is not ready yet; the event stays stored and no
            // dispatch task is started.
            if (token != null && !token.isEmpty()) {
                DispatchTask task = new DispatchTask(25, service);
                HttpExecutors.executor.execute(task);
            } else {
                LogUtils.file("HttpService",
                        "\u8fd8\u672a\u521d\u59cb\u5316sdk\u6210\u529f\uff0c\u7b49\u5f85\u4e0a\u62a5\u7684\u6570\u636e\u4e3a\uff1a"
                        + eventData);
            }
            // The stats listener is told in both token branches, when one is set, with the String
            // target, the count and the event data.
            ISudListenerReportStatsEvent listener = StatsReporter.listener;
            if (listener != null) {
                listener.onReportStatsEvent((String) this.target, this.count, eventData);
            }
        } else if (LiveSvr.getLiveManager2((LiveSvr) this.target) != null) {
            LiveSvr.getLiveManager2((LiveSvr) this.target).startAccompany(this.data, this.loop, this.count);
        }
    }
}
