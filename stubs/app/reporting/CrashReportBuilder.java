// Stand-in for the Facebook SDK's InstrumentData.Builder (renamed app.reporting.CrashReportBuilder): a crash report saved as a JSON file.
package app.reporting;

import android.content.Context;
import android.util.Log;

import app.analytics.AppContext;
import app.reportkind.CrashReportType;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;

public final class CrashReportBuilder {
    private final JSONObject data = new JSONObject();
    private final CrashReportType type;

    private CrashReportBuilder(Throwable e, CrashReportType type) throws Exception {
        this.type = type;
        data.put("reason", String.valueOf(e));
        data.put("callstack", Log.getStackTraceString(e));
        data.put("type", type.name());
        data.put("timestamp", System.currentTimeMillis() / 1000);
    }

    public static CrashReportBuilder create(Throwable e, CrashReportType type) {
        try {
            return new CrashReportBuilder(e, type);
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
        File file = new File(dir, type.name() + data.optLong("timestamp") + ".json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data.toString().getBytes("UTF-8"));
        } catch (Exception ignored) {
        }
    }
}
