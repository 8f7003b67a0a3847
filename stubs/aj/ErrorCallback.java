// Stand-in for a renamed library error callback (aj.ErrorCallback).
package aj;

public interface ErrorCallback {
    void onError(Exception exception);
}
