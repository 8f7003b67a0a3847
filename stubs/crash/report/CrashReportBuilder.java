// Stand-in for the Facebook SDK's InstrumentData.Builder (renamed crash.report.CrashReportBuilder): a crash report kept in memory when saved.
package crash.report;

import crash.report.type.CrashReportType;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CrashReportBuilder {
    public static final List<CrashReportBuilder> SAVED = new CopyOnWriteArrayList<>();

    public final Throwable throwable;
    public final CrashReportType type;

    private CrashReportBuilder(Throwable throwable, CrashReportType type) {
        this.throwable = throwable;
        this.type = type;
    }

    public static CrashReportBuilder build(Throwable throwable, CrashReportType type) {
        return new CrashReportBuilder(throwable, type);
    }

    public void save() {
        SAVED.add(this);
    }
}
