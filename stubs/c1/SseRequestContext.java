// Stand-in for the SUD game SDK's obfuscated AI SSE request (c1.SseRequestContext): its listener, request id and event.
package c1;

import java.lang.ref.WeakReference;

public class SseRequestContext {
    public WeakReference<Object> listenerRef = new WeakReference<>(null);
    public String requestId;
    public String event;
}
