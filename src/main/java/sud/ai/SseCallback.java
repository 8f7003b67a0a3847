/*
 * Receives the end of an SSE request with its event, or a failure with a return code and message.
 */
package sud.ai;

public interface SseCallback {
    void onCompleted(String event);

    void onFailure(int retCode, String retMsg);
}
