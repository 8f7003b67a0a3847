// Stand-in for the Facebook SDK's InstrumentData.Builder for ANR reports (renamed report.CrashReportBuilder): an ANR report saved as a JSON file.
package report;

import android.content.Context;

import app.analytics.AppContext;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

public final class CrashReportBuilder {
    private final JSONObject data = new JSONObject();

    private CrashReportBuilder(String reason, String callstack) throws Exception {
        data.put("reason", reason);
        data.put("callstack", callstack);
        data.put("type", "AnrReport");
        data.put("timestamp", System.currentTimeMillis() / 1000);
    }

    public static CrashReportBuilder build(String reason, String callstack) {
        try {
            return new CrashReportBuilder(reason, callstack);
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Writes the report into the cache folder "instrument"; nothing is written before the SDK has a context. */
    public void save() {
        Context context = AppContext.getContext();
        if (context == null) {
            return;
        }
        File dir = new File(context.getCacheDir(), "instrument");
        dir.mkdirs();
        File file = new File(dir, "anr_report_" + data.optLong("timestamp") + ".json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data.toString().getBytes("UTF-8"));
        } catch (Exception ignored) {
        }
    }
}
