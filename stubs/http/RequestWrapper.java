// Stand-in for a renamed download-library request (http.RequestWrapper): requestRaw is the OkHttp Request.Builder being built.
package http;

public class RequestWrapper {
    public Object requestRaw;

    public RequestWrapper(Object requestRaw) {
        this.requestRaw = requestRaw;
    }
}
