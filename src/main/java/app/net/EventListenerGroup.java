/*
 * Fans out each OkHttp call event to a list of child listeners so that several listeners can
 * observe one call. Every override first calls the base EventListener method, whose default does
 * nothing, then passes the same arguments to each child in the order the children were added. A
 * trace id set on a group is copied into each child and, through setTraceId, down every level of
 * nested groups, and children added later also receive the group's current id.
 */
package app.net;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class EventListenerGroup extends EventListener {
    /**
     * Every entry must be an EventListenerGroup, since setTraceId casts each one; the list is
     * public, so anything added to it directly bypasses addListener and its checks.
     */
    public final ArrayList<EventListener> listeners = new ArrayList<>();
    /**
     * Shared by this group and every group nested under it; it stays null until setTraceId is
     * called.
     */
    public String traceId;

    /**
     * Adds a child group unless it is null or already present by equals, then hands it this
     * group's trace id, which also overwrites the ids of that child's own children. Nesting must
     * never lead back to this group, because setTraceId would then recurse without end.
     */
    public final void addListener(EventListenerGroup listener) {
        if ((listener != null) && (!this.listeners.contains(listener))) {
            this.listeners.add(listener);
            listener.setTraceId(this.traceId);
        }
    }

    public final void setTraceId(String traceId) {
        this.traceId = traceId;
        // Recurses depth-first into every child, so one call updates the whole tree below this
        // group.
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            ((EventListenerGroup) this.listeners.get(i)).setTraceId(traceId);
        }
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        // The size is read once before the loop, so a child added during dispatch does not receive
        // the current event.
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            this.listeners.get(i).callEnd(call);
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        // Children all see the same IOException; an exception thrown by one child ends the loop,
        // and the children after it miss the event.
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            this.listeners.get(i).callFailed(call, ioe);
        }
    }

    @Override
    public void callStart(Call call) {
        super.callStart(call);
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            this.listeners.get(i).callStart(call);
        }
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress address, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, address, proxy, protocol);
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            this.listeners.get(i).connectEnd(call, address, proxy, protocol);
        }
    }

    @Override
    public void connectStart(Call call, InetSocketAddress address, Proxy proxy) {
        super.connectStart(call, address, proxy);
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            this.listeners.get(i).connectStart(call, address, proxy);
        }
    }

    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        // Every child receives the same list instance, so a child that changes it changes what
        // later children see.
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            this.listeners.get(i).dnsEnd(call, domainName, inetAddressList);
        }
    }

    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            this.listeners.get(i).dnsStart(call, domainName);
        }
    }

    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            this.listeners.get(i).requestBodyEnd(call, byteCount);
        }
    }

    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            this.listeners.get(i).requestBodyStart(call);
        }
    }

    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            this.listeners.get(i).requestHeadersEnd(call, request);
        }
    }

    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            this.listeners.get(i).requestHeadersStart(call);
        }
    }

    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            this.listeners.get(i).responseBodyEnd(call, byteCount);
        }
    }

    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            this.listeners.get(i).responseBodyStart(call);
        }
    }

    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            this.listeners.get(i).responseHeadersEnd(call, response);
        }
    }

    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            this.listeners.get(i).responseHeadersStart(call);
        }
    }

    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            this.listeners.get(i).secureConnectEnd(call, handshake);
        }
    }

    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        int size = this.listeners.size();
        for (int i = 0; i < size; i++) {
            this.listeners.get(i).secureConnectStart(call);
        }
    }
}
