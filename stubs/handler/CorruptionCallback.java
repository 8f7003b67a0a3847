// Stand-in for Firebase sessions' corruption lambda (renamed handler.CorruptionCallback, kind 1): a corrupt settings file is replaced by empty settings.
package handler;

public final class CorruptionCallback {
    public final int kind;

    public CorruptionCallback(int kind) {
        this.kind = kind;
    }

    public Object produceNewData(Throwable corruption) {
        return new java.util.HashMap<String, Object>();
    }
}
