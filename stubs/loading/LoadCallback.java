// Stand-in for a media source's load callback (renamed loading.LoadCallback): the source it loads for; onCompleted() marks the load done.
package loading;

public class LoadCallback {
    public final Object source;
    public volatile boolean completed;

    public LoadCallback(Object source) {
        this.source = source;
    }

    public void onCompleted() {
        completed = true;
    }
}
