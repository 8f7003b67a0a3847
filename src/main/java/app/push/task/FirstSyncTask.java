/*
 * Scheduled task that, when run, hands itself to the scheduler's executor wrapped in
 * DispatchRunnable(14, this), but only while firstPendingCount() is above zero; a() returns a
 * constant string.
 */
package app.push.task;

import com.xiaomi.push.ae_2;

import app.task3.DispatchRunnable;

public final class FirstSyncTask extends ae_2.a_2 {
    public final JobScheduler2 scheduler;
    
    public FirstSyncTask(JobScheduler2 job) {
        this.scheduler = job;
    }
    
    @Override
    public final String a() {
        return "100888";
    }
    
    @Override
    public final void run() {
        JobScheduler2 job = this.scheduler;
        if (job.firstPendingCount() > 0) {
            job.executor.execute(new DispatchRunnable(14, this));
        }
    }
}
