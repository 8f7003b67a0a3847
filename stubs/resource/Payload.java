// Stand-in for Glide's Resource (renamed resource.Payload): a loaded resource and its value.
package resource;

public interface Payload {
    Object get();

    void recycle();
}
