// Stand-in for Meizu push's log interface (renamed core.IsEnabledMessage).
package core;

public interface IsEnabledMessage {
    void logVerbose(String message);

    void logDebug(String tag, String message);

    void logInfo(String tag, String message);

    void logWarning(String tag, String message);

    void logError(String tag, String message);

    void logThrowable(String tag, String message, Throwable throwable);

    void setDebug(boolean debug);

    void setEnabled(boolean enabled);
}
