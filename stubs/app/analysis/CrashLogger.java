// Stand-in for the Facebook SDK's ErrorAnalyzer (renamed app.analysis.CrashLogger): notes the SDK classes a crash went through.
package app.analysis;

import java.util.ArrayList;
import java.util.List;

public final class CrashLogger {
    /** SDK class names seen in analysed crashes, in order. */
    public static final List<String> seen = new ArrayList<>();

    private CrashLogger() {}

    public static void analyze(Throwable e) {
        for (Throwable t = e; t != null; t = t.getCause() == t ? null : t.getCause()) {
            for (StackTraceElement element : t.getStackTrace()) {
                if (element.getClassName().startsWith("com.facebook")) {
                    synchronized (seen) {
                        seen.add(element.getClassName());
                    }
                }
            }
        }
    }
}
