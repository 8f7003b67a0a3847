// Stand-in for WorkManager's Preference entity (renamed workdata.KeyValueEntry): a key and a long value.
package workdata;

public final class KeyValueEntry {
    public final String key;
    public final Long value;

    public KeyValueEntry(String key, long value) {
        this.key = key;
        this.value = value;
    }
}
