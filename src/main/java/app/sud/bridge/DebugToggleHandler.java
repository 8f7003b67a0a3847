/*
 * Sets the process-wide DebugConfig.debug flag from the payload's debug boolean and replies
 * success. Bad JSON or a missing or non-boolean field sends the fixed failure JSON and leaves the
 * flag unchanged.
 */
package app.sud.bridge;

import alert.AlertListener;

import core.DebugConfig;
import core.MessageHandler;

import org.json.JSONObject;

public final class DebugToggleHandler implements MessageHandler {
    public DebugToggleHandler() {
    }

    @Override
    public final void handle(String type, String gameId, String reasons, String argMap, AlertListener callback) {
        try {
            DebugConfig.debug = new JSONObject(argMap).getBoolean("debug");
            callback.success("{\"ret_code\":0, \"ret_msg\":\"success\"}");
        } catch (Exception e) {
            callback.failure("{\"ret_code\":-1, \"ret_msg\":\"json serialize fail\"}");
        }
    }
}
