// Stand-in for Glide's Resource (renamed resource.Payload).
package resource;

public interface Payload {
    void recycle();
}
