package report;

import com.qualara.lib.apm.APMOptions;
import com.qualara.lib.apm.trace.TraceBean;
import com.tencent.matrix.report.Issue;

/**
 * An APM reporter: started with the options when APM starts, then handed every Matrix issue and
 * every trace bean.
 */
public interface InsightDelegate {
    void report(Issue issue);

    void report(TraceBean traceBean);

    void start(APMOptions options);
}
