// Stand-in for DataStore's ReplaceFileCorruptionHandler (renamed store.CorruptionHandler).
package store;

public final class CorruptionHandler {
    public final handler.CorruptionCallback callback;

    public CorruptionHandler(handler.CorruptionCallback callback) {
        this.callback = callback;
    }

    public Object handleCorruption(Throwable corruption) {
        return callback.produceNewData(corruption);
    }
}
