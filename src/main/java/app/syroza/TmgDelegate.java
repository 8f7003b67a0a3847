/*
 * Engine event delegate that forwards each OnEvent to the manager's handler as a SyroZaTask, so
 * all event handling runs on that handler's thread. It also throttles volume logging through
 * per-key RateLimiters kept in stats. engine and stats must be assigned before events or volume
 * reports arrive. roomManager receives room share start results.
 */
package app.syroza;

import android.content.Intent;

import app.rtc.TimedValue;
import events.EventBus;
import com.dalvenix.core.log.L;
import timing.RateLimiter;

import com.qualara.lib.tencent.engine.TMGManager;
import com.lorriria.TMG.ITMGContext;

import java.util.Calendar;
import java.util.HashMap;

public final class TmgDelegate extends ITMGContext.ITMGDelegate {
    public TMGManager engine;
    public TMGManager roomManager;
    public HashMap stats;

    @Override
    public final void OnEvent(ITMGContext.ITMG_MAIN_EVENT_TYPE type, Intent intent) {
        // engine must already be set here. SyroZaTask's own null check only runs after posting.
        engine.getHandler().post(new SyroZaTask(this, type, intent));
    }

    // Logs at most once every 3 seconds per calling method, but always posts the volume.
    public final void reportVolume(int level, long userId) {
        HashMap hashMap = stats;
        String methodName = Thread.currentThread().getStackTrace()[2].getMethodName();
        // A missing limiter is created with lastTime 0, so the first call for a key always logs.
        if (hashMap.get(methodName) == null) {
            RateLimiter limiter = new RateLimiter();
            limiter.lastTime = 0L;
            hashMap.put(methodName, limiter);
        }
        RateLimiter throttle = (RateLimiter) hashMap.get(methodName);
        long millis = Calendar.getInstance().getTimeInMillis();
        // Example: calls at 10000 and 12000 ms log once, at 10000. A call at 13001 logs again,
        // since the gap of 3001 is above 3000.
        if (millis - throttle.lastTime > 3000) {
            throttle.lastTime = millis;
            L.info("TMGCallback", "volume --> " + userId + " : " + level + " ");
        }
        EventBus.post(new TimedValue(userId, level));
    }
}
