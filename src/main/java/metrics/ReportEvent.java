package metrics;

import android.os.Bundle;

/**
 * One event for the report listener: its type picks how the payload is reported under the name.
 */
public class ReportEvent {
    public int type;
    public String name;
    public Object payload;
    public long costTime;
    public int errorCode;
    public String errorMsg;
    public long rx;
    public long tx;
    public String platformKey;
    public String traceId;
    private final Bundle extras = new Bundle();

    public Bundle getExtras() {
        return extras;
    }
}
