// Stand-in for a report callback that ignores the outcome (renamed callback.EmptyCallback); it keeps the last one.
package callback;

public class EmptyCallback {
    public volatile Object lastResult;

    public void onResult(Object result) {
        lastResult = result;
    }
}
