// Stand-in for Play Services' location listener record (renamed callbacks.ResultListener): the location source and the request whose error callback is told failures.
package callbacks;

public class ResultListener {
    public final Object source;
    public final Request request;

    public ResultListener(Object source, Request request) {
        this.source = source;
        this.request = request;
    }

    public interface ErrorCallback {
        void onError(int code);
    }

    public static class Request {
        public final ErrorCallback errorCallback;

        public Request(ErrorCallback errorCallback) {
            this.errorCallback = errorCallback;
        }
    }
}
