// Stand-in for Sentry's SentryTracer (obfuscated io.sentry.n5_2): its child spans c, finish status f, transaction options r,
// performance collector q; m() schedules the idle finish, q(status, date) finishes it.
package io.sentry;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class n5_2 {
    public final List<q5_2> c = new CopyOnWriteArrayList<>();
    public final FinishStatus f = new FinishStatus();
    public final Options r = new Options();
    public Collector q;
    public boolean finished;
    public Object finishStatus;
    public Date finishDate;
    public int idleFinishScheduled;

    public void m() {
        idleFinishScheduled++;
    }

    public void q(Object status, Date date) {
        finished = true;
        finishStatus = status;
        finishDate = date != null ? date : new Date();
    }

    /** Whether finish was asked for (a) and with which status (b). */
    public static final class FinishStatus {
        public boolean a;
        public Object b;
    }

    /** The idle timeout g and whether to wait for children f. */
    public static final class Options {
        public Long g;
        public boolean f;
    }

    /** Told when a span finishes. */
    public interface Collector {
        void a(q5_2 span);
    }
}
