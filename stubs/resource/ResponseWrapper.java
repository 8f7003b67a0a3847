// Stand-in for a Glide resource wrapper (renamed resource.ResponseWrapper): entry.value is the wrapped value.
package resource;

public final class ResponseWrapper {
    public static final class Entry {
        public final Object value;

        public Entry(Object value) {
            this.value = value;
        }
    }

    public final Entry entry;

    public ResponseWrapper(Object value) {
        this.entry = new Entry(value);
    }
}
