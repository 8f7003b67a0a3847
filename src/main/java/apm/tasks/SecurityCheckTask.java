/*
 * Runs one of two jobs, chosen by taskType. Type 0 flushes EvilStackReporter's pending stacks and
 * clears its flushScheduled flag. Any other value runs the initial risk check for
 * GlobalSecurityMonitor and stores the result there.
 */
package apm.tasks;

import android.util.Log;

import java.util.Collections;
import java.util.Set;

import monitor.GlobalSecurityMonitor;

import monitorconfig.MonitorConfig;

import risk.RiskLevel;
import risk.RiskResult;

import executor.ExecutorTask;

public final class SecurityCheckTask extends ExecutorTask {

    public final int taskType;

    public SecurityCheckTask(int type) {
        this.taskType = type;
    }

    @Override
    public final String getTaskName() {
        if (this.taskType == 0) {
            return "StackConverger.delayFlush";
        }
        return "security_initial_check";
    }

    @Override
    public final void run() {
        if (this.taskType != 0) {
            GlobalSecurityMonitor monitor = GlobalSecurityMonitor.INSTANCE;
            try {
                RiskResult result = RiskResult.check(monitor.context);
                MonitorConfig config = monitor.config;
                // A low-risk result is let through only when the config is both lenient and allows
                // low risk; otherwise shouldBlock stays as the check set it.
                if (config.lenientMode && result.level == RiskLevel.LOW && config.allowLowRisk) {
                    result.shouldBlock = false;
                }
                monitor.currentResult = result;
                monitor.notifyResult(null, result, "initial");
                Log.i("GlobalSecurityMonitor", "Initial security check completed: " + result);
            } catch (Exception e) {
                // Any failure leaves a CRITICAL result with no flags, and notifyResult is not
                // called.
                Log.e("GlobalSecurityMonitor", "Error during initial security check", e);
                Set emptyFlags = Collections.EMPTY_SET;
                monitor.currentResult = new RiskResult(RiskLevel.CRITICAL, emptyFlags, "Security check error");
            }
        } else {
            EvilStackReporter.uploadPendingStacks();
            // The flag is cleared after the upload so that the next saveEvilStack can schedule
            // another flush.
            EvilStackReporter.flushScheduled = false;
        }
    }
}
